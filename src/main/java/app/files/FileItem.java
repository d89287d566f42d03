/*
 * Represents one file or directory whose path is either a plain filesystem path or a URI string,
 * and classifies, opens, deletes and lists it. The two-argument constructor resolves URI paths
 * through DocumentFile and keeps that handle, and delete, open and listChildren use it for URI
 * items. listChildren and listFilesFast build child items, the per-child work running on a fresh
 * pool of eight threads, and deleteTree walks children depth first. compareWith sorts folders
 * before files, then by name.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.draririo.filecontrol.ui.video.VpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import android.text.TextUtils;
import FormatUtils.FileOpener;
import FormatUtils.FileScanner;
import util.FileTypes;
import androidx.documentfile.provider.DocumentFile;
import ageF9.DrawableRes;

/**
 * 文件描述类
 *
 */
public class FileItem implements Comparable {

    /**
     * Either a filesystem path or a URI string; isUri tells which, and that choice picks the
     * branch in the constructor, open and delete.
     */
    public String path = null;
    public String name;
    public long size;
    public String description;//描述信息
    public long lastModified;

    /**
     * 1 for a directory, 0 otherwise; compareWith relies on it being exactly 0 or 1.
     */
    public int dirFlag = 0;//标记是否是目录
    /**
     * Filled only by countChildren, so only directories from listFilesFast carry a count.
     */
    public int childCount = 0;//目录中非隐藏子项的个数
    /**
     * Marks a date header row of the media grids; childCount then holds its day's item count.
     */
    public boolean dateHeader = false;
    public int duration = 0;

    public int flags = 0;

    public int kind = 0;
    public boolean selected = false;

    public List children = new ArrayList();


    /**
     * Set only by the two-argument constructor when the path is a URI.
     */
    public Uri uri;
    private Context context;

    /**
     * Maps the extension to a FileCategory code. The early tests need an exact match and the later
     * ones only a substring, so order matters: ".xlsx" contains ".xls" and gives XLS (6), while
     * ".docx" is not equal to ".doc", matches none of the later tests and gives OTHER (99).
     */
    public int getFileType(){
        String extension = FileScanner.getExtension(this.name);
        FileCategory theCategory;
        if(extension.equals(".apk")) {
            theCategory = FileCategory.APK;
        }else if(extension.equals(".doc")){
            theCategory = FileCategory.DOC;
        }else if(extension.equals(".pdf")){
            theCategory = FileCategory.PDF;
        }else if(extension.equals(".txt")){
            theCategory = FileCategory.TXT;
        }else if(extension.equals(".tar") || extension.equals(".tgz") || extension.equals(".z") || extension.equals(".zip") || extension.equals(".rar") || extension.equals(".gz")){
            theCategory = FileCategory.ZIP;
        }else if(extension.contains(".xls")){
            theCategory = FileCategory.XLS;
        }else if(extension.contains(".ppt")){
            theCategory = FileCategory.PPT;
        }else if(extension.contains(".png") || extension.contains(".jpg") || extension.contains(".jpeg") ){
            theCategory = FileCategory.IMAGE;
        }else if(extension.contains(".mp4")){
            theCategory = FileCategory.VIDEO;
        }else {
            theCategory = FileCategory.OTHER;
        }
        return theCategory.getCode();
    }

    /**
     * Matches a substring of the MIME type from FileScanner, as isPackage, isVideo and isMedia
     * also do.
     */
    public boolean isImage() {
        return FileScanner.getMimeType(this.name).contains("image");
    }

    public boolean isPackage() {
        return FileScanner.getMimeType(this.name).contains("package");
    }

    public boolean isVideo() {
        return FileScanner.getMimeType(this.name).contains("video");
    }

    /**
     * Unlike the single checks, this also counts audio.
     */
    public boolean isMedia() {
        String mime = FileScanner.getMimeType(this.name);
        return mime.contains("audio") || mime.contains("image") || mime.contains("video");
    }

    /**
     * Same chain as getFileType, but images and videos have no branch of their own and get the
     * OTHER icon.
     */
    public int getIconRes() {
        String extension = FileScanner.getExtension(this.name);
        int theCategory;
        if(extension.equals(".apk")) {
            theCategory = DrawableRes.APK;
        }else if(extension.equals(".doc")){
            theCategory = DrawableRes.DOC;
        }else if(extension.equals(".pdf")){
            theCategory = DrawableRes.PDF;
        }else if(extension.equals(".txt")){
            theCategory = DrawableRes.TXT;
        }else if(extension.equals(".tar") || extension.equals(".tgz") || extension.equals(".z") || extension.equals(".zip") || extension.equals(".rar") || extension.equals(".gz")){
            theCategory = DrawableRes.ZIP;
        }else if(extension.contains(".xls")){
            theCategory = DrawableRes.XLS;
        }else if(extension.contains(".ppt")){
            theCategory = DrawableRes.PPT;
        }else {
            theCategory = DrawableRes.OTHER;
        }
        return theCategory;
    }

    /**
     * Picks a target by MIME type: images go to the photo preview, videos to VpActivity, packages
     * to FileOpener, and anything else returns without starting anything.
     */
    public void open(Context mContext){
        Intent intent = null;
        if (isImage()) {
            String path;
            // For URI items the preview gets only the path part of the DocumentFile's URI, not the
            // full URI string.
            if(isUri(this.path)){
                path = documentFile.getUri().getPath();
            }else {
                path = this.path;
            }
            BGAPhotoPreviewActivity.IntentBuilder photoPickerPreviewBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(null);
            photoPickerPreviewBuilder.previewPhoto(path);
            intent = photoPickerPreviewBuilder.build();

        }else if(isVideo()){
            intent = new Intent(mContext, VpActivity.class);
            String uris;
            if(isUri(this.path)){
                // videoType 0 marks videoPath as a URI string, 1 as a plain path.
                intent.putExtra("videoType",0);
                uris = this.uri.toString();
            }else{
                intent.putExtra("videoType",1);
                // No local shadows the field in this branch, so this is the item's own path field.
                uris = path;
            }

            intent.putExtra("videoPath",uris );
        }else if(isPackage()){
            FileOpener.open(mContext, new File(this.path));
            // Returns here so startActivity below is never reached with a null intent.
            return;
        }else {
            return;
        }

        mContext.startActivity(intent);
    }

    /**
     * Non-null only for items built by the two-argument constructor with a URI path.
     */
    private DocumentFile documentFile;

    /**
     * For a URI path this queries DocumentFile for name, directory flag and modified time; size
     * stays 0. For a plain path only path and context are stored and name stays null.
     */
    public FileItem(String path,Context context) {
        this.path = path;
        this.context = context;

        if(isUri(path)) {
            uri = FileTypes.toUri(this.path);
            documentFile = DocumentFile.fromTreeUri(context, uri);
            this.name = documentFile.getName();
            this.dirFlag = documentFile.isDirectory()?1:0;
            this.lastModified = documentFile.lastModified();
        }
    }

    /**
     * Leaves name, context and the DocumentFile unset; callers fill the public fields afterwards,
     * as listChildren does.
     */
    public FileItem(String path) {
        this.path = path;
    }

    public FileItem() {
    }

    public static boolean isUri(String path){
        return FileTypes.isUri(path);
    }

    /**
     * Raw Comparable, so comparing with anything but a FileItem throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareWith((FileItem) o);
    }

    /**
     * Both branches report failure as false rather than throwing.
     */
    public boolean delete(){
        if(isUri(path)){
            return documentFile.delete();
        }else {
            return new File(path).delete();
        }
    }


    /**
     * Takes the second-to-last segment after splitting on "/": "/sdcard/Music/a.mp3" gives
     * "Music", and since split drops trailing empty parts "/sdcard/Music/" gives "sdcard". A name
     * with no slash gives "root".
     */
    public String getParentName(){
        String[] paths = this.path.split( "/" );
        String parentName;
        if(paths.length> 1){
            parentName = paths[paths.length-2];
        }else {
            parentName = "root";
        }
        return parentName;
    }
    /**
     * A sum of 1 means exactly one is a folder; if this is the folder, 0 - 1 = -1 puts it first.
     * Names compare case-sensitively, so "Zed" sorts before "apple", and a null name throws.
     */
    public int compareWith(FileItem other) {
        // Folders before files; two of a kind go by name.
        if (this.dirFlag + other.dirFlag == 1) {
            return other.dirFlag - this.dirFlag;
        }
        return this.name.compareTo(other.name);
    }

    /**
     * Integer division truncates: 1536 gives "1KB" and 5.5 MB (5767168) gives "5MB". Sizes of 1 GB
     * and above stay in MB, so 2147483648 gives "2048MB".
     */
    public String formatSize(){
        String size;
        if(this.size < 1024){
            size = this.size + "B";
        }else if(this.size < 1024 * 1024){
            size = this.size/1024 + "KB";
        }else {
            size = this.size/1024/1024 + "MB";
        }
        return size;
    }


    /**
     * 统计目录中非隐藏子项的个数，并标记为目录
     *
     * @param fi
     * @param myDir
     * @return fi
     */
    private static FileItem countChildren(final FileItem fi,final File myDir) {
        // Runs on pool threads from listFilesFast and touches only its own item. A failed listing
        // (null) still marks the item a directory, with count 0.
        int count = 0;
        fi.dirFlag = 1;
        String[] children = myDir.list();
        if (children != null) {
            for (int i = 0, size = children.length; i < size; i++) {
                if (!children[i].startsWith("."))
                    count++;
            }
        }
        fi.childCount = count;
        return fi;
    }

    public ArrayList listChildren(){



        // A DocumentFile means a URI item. Each child is built with the two-argument constructor,
        // which queries DocumentFile per child, so that work is spread over the pool.
        if(documentFile!=null){
            List<DocumentFile> documentFiles = FileTypes.listDocuments(this.context,this.uri);

            if(documentFiles!=null&&documentFiles.size()>0){
                final ArrayList<FileItem> results = new ArrayList();
                ExecutorService fixedThreadPool = Executors.newFixedThreadPool(8);

                List<Callable<FileItem>> calls = new ArrayList<>();
                List<Future<FileItem>> futures = new ArrayList<>();

                for (final DocumentFile doc : documentFiles) {
                    calls.add(()-> {
                        FileItem fi = null;

                            fi = toFileItem(doc);


                        return fi;

                    });
                }
                try {
                    // invokeAll waits for every task and returns futures in the order of calls, so
                    // results keep the listing order. If interrupted, futures stays empty and the
                    // result is empty.
                    futures = fixedThreadPool.invokeAll(calls);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A new pool is made on each call, so it is shut down here to release its threads.
                fixedThreadPool.shutdown();
                for (Future<FileItem> future : futures) {
                    try {
                        // A child whose task failed is logged and skipped, so the result can be
                        // shorter than the listing.
                        FileItem f = future.get();
                        results.add(f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return results;
            }else {
                // Here a null or empty listing gives an empty list, while the file branch below
                // returns null.
                return new ArrayList<>();
            }
        }else {


            ArrayList results = new ArrayList();
            File[] listFiles = new File(this.path).listFiles();
            if (listFiles == null) {
                // Null when the path is not a readable directory; callers such as deleteRecursive
                // must check for it.
                return null;
            }
            for (File file : listFiles) {
                String fileName = file.getName();
                if (!fileName.startsWith(".")) {
                    FileItem fi = new FileItem();
                    fi.name = file.getName();
                    fi.path = file.getPath();
                    fi.size = file.length();
                    fi.lastModified = file.lastModified();

                    // Anything that is not a regular file counts as a directory, but childCount is
                    // not computed here, unlike in listFilesFast.
                    if (!file.isFile()) {
                        fi.dirFlag = 1;
                    }
                    results.add(fi);
                }
            }
            return results;
        }

    }

    /**
     * Passing the context makes the child take the URI branch and get its own DocumentFile, so it
     * can be listed in turn.
     */
    private FileItem toFileItem(DocumentFile doc) {
        return new FileItem(FileTypes.toPath(doc.getUri()),this.context);
    }

    /**
     * Removes this item and everything under it; the delete results are discarded, so partial
     * failure goes unreported.
     */
    public void deleteTree() {
        deleteRecursive(this);
    }

    private void deleteRecursive(FileItem file) {
        // Children go first because a non-empty directory can't be deleted. A folder that can't be
        // listed (null) has none to go first.
        if (file.dirFlag == 1) {
            //先删除子节点
            ArrayList<FileItem> children = file.listChildren();
            for (FileItem child : children != null ? children : new ArrayList<FileItem>()) {
                deleteRecursive(child);
            }
        }
        // If a child failed to delete, this folder is still non-empty and its delete fails
        // silently too.
        file.delete();
    }

    public String getMimeType(){
        // An empty name gives "".
        if(TextUtils.isEmpty(this.name)){
            return "";
        }else {
            return FileScanner.getMimeType(this.name);
        }
    }

    /** 快速取目录中的所有非隐藏条目，子目录在前，并统计子目录的子项数 */
    public ArrayList<FileItem> listFilesFast(){
        final ArrayList<FileItem> files = new ArrayList<FileItem>();
        ArrayList<FileItem> results = new ArrayList();
        // A missing or unreadable directory gives an empty list, unlike listChildren's null.
        File[] listFiles = new File(this.path).listFiles();
        if (listFiles == null) {
            return results;
        }
        // Only directories go to the pool. Files are held apart and appended after them,
        // so directories come first, each group in listing order.
        ExecutorService fixedThreadPool = Executors.newFixedThreadPool(8);

        List<Callable<FileItem>> calls = new ArrayList<>();
        List<Future<FileItem>> futures = new ArrayList<>();

        for (File file : listFiles) {
            String fileName = file.getName();
            // Names starting with "." are hidden and skipped.
            if (!fileName.startsWith(".")) {
                FileItem fi = new FileItem();
                fi.name = file.getName();
                fi.path = file.getPath();
                fi.size = file.length();
                fi.lastModified = file.lastModified();

                if (file.isFile() == false) {
                    // Each subdirectory is counted on a pool thread; the lambda captures this
                    // iteration's fi and file.
                    calls.add(
                            ()-> {
                                return countChildren(fi,file);
                            }
                    );

                } else {
                    files.add(fi);
                }
            }
        }
        // Times only the parallel counting; the elapsed milliseconds are logged under "extimesub".
        long start = System.currentTimeMillis();
        try {
            // If interrupted, futures stays empty and the result holds only the plain files.
            futures= fixedThreadPool.invokeAll(calls);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fixedThreadPool.shutdown();

        for(Future<FileItem> future:futures){
            try{
                FileItem f = future.get();
                results.add(f);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        Log.d("extimesub",(System.currentTimeMillis()-start)+"");
        // Files go after all directories, each group in listing order.
        results.addAll(files);

        return results;
    }

}
