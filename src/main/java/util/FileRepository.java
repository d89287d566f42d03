package util;

import FormatUtils.FileScanner;

import app.files.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of the whole storage, scanned once and shared by the document tabs.
 */
public class FileRepository {

    public static List<FileItem> cachedFiles = new ArrayList<>();

    /** Scans every non-hidden file under the root, keeps the result and returns a copy of it. */
    public static synchronized List<FileItem> scanFiles() {
        cachedFiles = FileScanner.scan();
        return new ArrayList<>(cachedFiles);
    }
}
