package FormatUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import app.AppContext;

import java.io.File;

public class FileUris {

    /** A content Uri for the file, served by the app's FileProvider so other apps can read it. */
    public static Uri toUri(String path) {
        return FileProvider.getUriForFile(AppContext.context,
                AppContext.context.getPackageName() + ".fileprovider", new File(path));
    }

    /** Opens the system screen where the user grants this app all-files access. */
    public static void requestAllFilesAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
