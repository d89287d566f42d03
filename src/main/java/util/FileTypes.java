package util;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers for entries given as content Uri strings (folders reached through a document tree)
 * rather than file paths.
 */
public class FileTypes {

    public static boolean isUri(String path) {
        return path != null && path.startsWith("content://");
    }

    public static Uri toUri(String path) {
        return Uri.parse(path);
    }

    public static String toPath(Uri uri) {
        return uri.toString();
    }

    public static List<DocumentFile> listDocuments(Context context, Uri uri) {
        return Arrays.asList(DocumentFile.fromTreeUri(context, uri).listFiles());
    }

    /** A folder whose children are not counted: those reached by Uri are listed without counts. */
    public static boolean isSpecialPath(String path) {
        return isUri(path);
    }
}
