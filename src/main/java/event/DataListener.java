package event;

public interface DataListener {

    void onEvent(Object data);
}
