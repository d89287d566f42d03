package request;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import callback.OnPermissionResult;

public class PermissionRequest {

    private final ComponentActivity activity;
    private String[] permissions = new String[0];
    private ActivityResultLauncher<String[]> launcher;

    public PermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks the system for the permissions not held yet, then answers the callback once. */
    public void callback(OnPermissionResult callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true, new ArrayList<>(), new ArrayList<>());
            return;
        }
        launcher = activity.getActivityResultRegistry().register("permissions" + UUID.randomUUID(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> answer(result, callback));
        launcher.launch(missing.toArray(new String[0]));
    }

    private void answer(Map<String, Boolean> result, OnPermissionResult callback) {
        launcher.unregister();
        List<String> denied = new ArrayList<>();
        List<String> permanentlyDenied = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                denied.add(entry.getKey());
                if (!activity.shouldShowRequestPermissionRationale(entry.getKey())) {
                    permanentlyDenied.add(entry.getKey());
                }
            }
        }
        // An empty result means the request was interrupted: nothing was granted.
        callback.onResult(!result.isEmpty() && denied.isEmpty(), permanentlyDenied, denied);
    }
}
