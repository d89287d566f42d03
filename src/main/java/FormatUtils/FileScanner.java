package FormatUtils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import app.files.FileIcon;
import app.files.FileItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: the storage root, names and types, scanning, sizes and copying.
 */
public class FileScanner {

    /** Files at least this large count as big files. */
    public static final long BIG_FILE_THRESHOLD = 10L * 1024 * 1024;

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean createDirectory(String path) {
        return new File(path).mkdir();
    }

    /** The extension with its dot, in lower case (".apk"); "" when the name has none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).toLowerCase();
    }

    /** The MIME type for the name's extension, or the any-type wildcard when it is unknown. */
    public static String getMimeType(String name) {
        String extension = getExtension(name);
        String mime = extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        return mime == null ? "*/*" : mime;
    }

    /** The icon and label of an APK file, or null when the file is not a readable package. */
    public static FileIcon loadIcon(Activity activity, File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = file.getPath();
        app.publicSourceDir = file.getPath();
        FileIcon icon = new FileIcon();
        icon.setPath(file.getPath());
        icon.setIcon(app.loadIcon(pm));
        icon.setTitle(app.loadLabel(pm).toString());
        return icon;
    }

    /** Every non-hidden file under the storage root, folders walked recursively. */
    public static List<FileItem> scan() {
        List<FileItem> files = new ArrayList<>();
        scanInto(new File(getRootPath()), files);
        return files;
    }

    private static void scanInto(File dir, List<FileItem> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scanInto(child, files);
            } else {
                FileItem item = new FileItem(child.getPath());
                item.name = child.getName();
                item.size = child.length();
                item.lastModified = child.lastModified();
                files.add(item);
            }
        }
    }

    /** Keeps the big files. */
    public static List<FileItem> filter(List<FileItem> files) {
        List<FileItem> big = new ArrayList<>();
        for (FileItem file : files) {
            if (file.size >= BIG_FILE_THRESHOLD) {
                big.add(file);
            }
        }
        return big;
    }

    /** 512 gives "512B", 1536 "1.5KB", 3 GiB "3GB". */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + units[unit];
    }

    /** Copies the file src to dest; 0 on success, 1 when dest exists or the copy fails. */
    public static int copyFile(String src, String dest) {
        return copy(new File(src), new File(dest)) ? 0 : 1;
    }

    /**
     * Copies the folder srcDir with its whole tree to destDir (given with a trailing "/"); 0 on
     * success, 1 when destDir exists, lies inside srcDir or the copy fails.
     */
    public static int copyFolder(String srcDir, String destDir) {
        if (destDir.startsWith(srcDir + "/")) {
            return 1;
        }
        return copy(new File(srcDir), new File(destDir)) ? 0 : 1;
    }

    private static boolean copy(File src, File dest) {
        if (dest.exists()) {
            return false;
        }
        try {
            if (src.isDirectory()) {
                File[] children = src.listFiles();
                Files.createDirectory(dest.toPath());
                for (File child : children) {
                    if (!copy(child, new File(dest, child.getName()))) {
                        return false;
                    }
                }
            } else {
                Files.copy(src.toPath(), dest.toPath());
            }
            // A move keeps the time of each file and folder.
            dest.setLastModified(src.lastModified());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
