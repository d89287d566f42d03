package event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small in-app event bus: listeners register under an event name, and logEvent hands the
 * event's data to each of them on the caller's thread.
 */
public class Analytics {

    private static final Map<String, List<DataListener>> listeners = new HashMap<>();

    public static synchronized void register(String name, DataListener listener) {
        listeners.computeIfAbsent(name, key -> new ArrayList<>()).add(listener);
    }

    public static synchronized void unregister(String name, DataListener listener) {
        listeners.getOrDefault(name, new ArrayList<>()).remove(listener);
    }

    public static void logEvent(String name, Object data) {
        List<DataListener> list;
        // A copy, so a listener may unregister while the event is handed out.
        synchronized (Analytics.class) {
            list = new ArrayList<>(listeners.getOrDefault(name, new ArrayList<>()));
        }
        for (DataListener listener : list) {
            listener.onEvent(data);
        }
    }
}
