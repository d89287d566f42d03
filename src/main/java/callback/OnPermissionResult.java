package callback;

import java.util.List;

public interface OnPermissionResult {

    /**
     * granted is true when every asked permission is held; denied lists those that are not, and
     * permanentlyDenied those of them the system will no longer ask for.
     */
    void onResult(boolean granted, List<String> permanentlyDenied, List<String> denied);
}
