package FormatUtils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Total and free space of external storage, in bytes.
 */
public class StorageInfo {

    public static long totalSize(Context context) {
        return stat().getTotalBytes();
    }

    public static long freeSize(Context context) {
        return stat().getAvailableBytes();
    }

    private static StatFs stat() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }
}
