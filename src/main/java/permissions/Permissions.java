package permissions;

import androidx.activity.ComponentActivity;

import request.PermissionRequest;

/**
 * Entry point of runtime permission requests:
 * {@code Permissions.request(activity).permission(...).callback(...)}.
 */
public class Permissions {

    public static PermissionRequest request(ComponentActivity activity) {
        return new PermissionRequest(activity);
    }
}
