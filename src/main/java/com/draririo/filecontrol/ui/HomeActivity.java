/*
 * Home screen that shows a four-column grid of file categories and a storage summary. A tapped
 * category is routed by its label: document-like categories check broad storage access and launch
 * directly, while image, video and audio go through a runtime permission request whose callback
 * launches the target when granted. Storage sizes are first shown from preferences, then
 * recomputed on a worker thread that posts text to the UI and writes the new values back to
 * preferences. The folder button opens FolderActivity.
 */
package com.draririo.filecontrol.ui;

import request.PermissionRequest;

import res.ColorIds;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.CategoryAdapter;
import app.files.FileType;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.draririo.filecontrol.ui.audio.MusicListActivity;
import com.draririo.filecontrol.ui.big.BigFileListActivity;
import com.draririo.filecontrol.ui.doc.DocumentListActivity;
import com.draririo.filecontrol.ui.image.ImageListActivity;
import com.draririo.filecontrol.ui.video.VideoListActivity;

import FormatUtils.FileUris;
import FormatUtils.Prefs;
import FormatUtils.StorageInfo;
import FormatUtils.FileScanner;
import android.text.TextUtils;

import permissions.Permissions;

import java.util.ArrayList;
import java.util.List;

import event.DataListener;

import callback.OnPermissionResult;

import base.BaseActivity;

public class HomeActivity extends BaseActivity implements DataListener {

    LinearLayout folderButton;
    private RecyclerView categoryList;
    TextView totalSizeText, freeSizeText;
    ArcProgress storageProgress;
    private CategoryAdapter categoryAdapter;
    /**
     * Filled by loadCategories, which clears it first, so calling that again does not duplicate
     * entries.
     */
    private List<CategoryAdapter.CategoryItem> categories = new ArrayList<>();

    /**
     * Runs on the UI thread; the shown text is also cached so the next launch can display it
     * before recalculation.
     */
    private void showFreeSize(String size) {
        freeSizeText.setText(size);
        Prefs.getInstance(activity).putString(Prefs.KEY_FREE_SIZE, size);
    }

    /**
     * Matching is by label text, so two categories sharing a label would take the same branch.
     */
    private void openCategory(CategoryAdapter.CategoryItem item) {
        if (!item.title.equals(FileType.VIDEO.getLabel())
                && !item.title.equals(FileType.IMAGE.getLabel())
                && !item.title.equals(FileType.AUDIO.getLabel())) {
            if (hasStoragePermission()) {
                Intent intent = new Intent(this, item.targetClass);
                // ZIP and APK share DocumentListActivity with documents; the extra picks tab 4 or
                // 5, and documents get no extra.
                if (item.title.equals(FileType.ZIP.getLabel()))
                    intent.putExtra("tabIndex", 4);
                if (item.title.equals(FileType.APK.getLabel()))
                    intent.putExtra("tabIndex", 5);
                startActivity(intent);
            } else {
                // Nothing opens in this case; the user must tap the category again after granting
                // access.
                requestStoragePermission();
            }
        } else {
            // From TIRAMISU on, all three media permissions are asked for whatever the category;
            // before that, item.permissions holds the read and write storage permissions.
            PermissionRequest permissionRequest = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Permissions.request(this).permission(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO)
                    : Permissions.request(this)
                    .permission(item.permissions);

            // Both callbacks start item.targetClass only when granted is true; the denied lists
            // are not consulted.
            OnPermissionResult callback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? (granted, permanentlyDenied, deniedPermissions) -> openMediaActivityIfGranted(item, granted, permanentlyDenied, deniedPermissions)
                    : (granted, permanentlyDenied, deniedPermissions) -> openActivityIfGranted(item, granted, permanentlyDenied, deniedPermissions);

            permissionRequest.callback(callback);
        }
    }

    /**
     * Cached strings are shown only when non-empty; the arc then gets the free share in whole
     * percent, truncated, e.g. 33 free of 128 total gives 3300 / 128 = 25.
     */
    private void refreshStorageInfo() {
        String total = Prefs.getInstance(this).getString(Prefs.KEY_TOTAL_SIZE);
        if (!TextUtils.isEmpty(total)) {
            totalSizeText.setText(total);
        }
        String free = Prefs.getInstance(this).getString(Prefs.KEY_FREE_SIZE);
        if (!TextUtils.isEmpty(free)) {
            freeSizeText.setText(free);
        }

        storageProgress.setProgress(StorageInfo.freeSize(this) * 100L / StorageInfo.totalSize(this));
    }

    private void startSizeCalculation() {
        // computeStorageSizes posts its own UI updates, so nothing is returned here.
        new Thread(this::computeStorageSizes).start();
    }

    /**
     * From R on, all-files access is what counts; earlier, read and write must both be granted,
     * and either one alone counts as no access.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void openActivityIfGranted(CategoryAdapter.CategoryItem item, boolean granted, List<String> permanentlyDenied, List<String> deniedPermissions) {
        if (granted)
            startActivity(new Intent(this, item.targetClass));
    }

    /**
     * FolderActivity starts with whatever its static initialPath currently holds, null meaning the
     * fragment's default.
     */
    private void openFolder(View v) {
        startActivity(new Intent(activity, FolderActivity.class));
    }

    private void loadCategories() {
        categories.clear();

        // Insertion order is grid order. A null permission array is only used by categories that
        // never reach item.permissions.
        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_document, FileType.DOC.getLabel(), DocumentListActivity.class, null));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_image, FileType.IMAGE.getLabel(), ImageListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_video, FileType.VIDEO.getLabel(), VideoListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_audio, FileType.AUDIO.getLabel(), MusicListActivity.class, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_zip, FileType.ZIP.getLabel(), DocumentListActivity.class, null));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_apk, FileType.APK.getLabel(), DocumentListActivity.class, null));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_big_file, FileType.BIG_FILE.getLabel(), BigFileListActivity.class, null));

        categories.add(new CategoryAdapter.CategoryItem(
                DrawableRes.ic_folder, FileType.FOLDER.getLabel(), FolderActivity.class, null));

        // The click listener is set after the items; each tap passes its CategoryItem to
        // openCategory.
        categoryAdapter.setItems(categories);
        categoryAdapter.setItemClickListener(this::openCategory);
    }

    /**
     * From R on this goes through FileUris' all-files access request; earlier,
     * WRITE_EXTERNAL_STORAGE is requested with request code 100.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            FileUris.requestAllFilesAccess(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private void setupListeners() {
        folderButton.setOnClickListener(this::openFolder);
    }

    /**
     * Same effect as openActivityIfGranted; chosen from TIRAMISU on.
     */
    private void openMediaActivityIfGranted(CategoryAdapter.CategoryItem item, boolean granted, List<String> permanentlyDenied, List<String> deniedPermissions) {
        if (granted)
            startActivity(new Intent(this, item.targetClass));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_home);

        setStatusBarColor(ColorIds.home, false);
        // Views must be found before the adapter and storage calls below use them.
        findViews();

        // Four columns, so the eight categories fill two rows.
        categoryList.setLayoutManager(new GridLayoutManager(this, 4));
        categoryAdapter = new CategoryAdapter(this);
        categoryList.setAdapter(categoryAdapter);

        // categoryAdapter must exist before this because loadCategories hands it the items; cached
        // sizes then show before the worker recomputes them.
        loadCategories();
        refreshStorageInfo();
        startSizeCalculation();
        setupListeners();

    }

    private void findViews() {
        folderButton = findViewById(IdRes.folder_button);
        categoryList = findViewById(IdRes.category_list);
        totalSizeText = findViewById(IdRes.total_size);
        freeSizeText = findViewById(IdRes.free_size);
        storageProgress = findViewById(IdRes.storage_progress);
    }

    // Runs on a worker thread; view updates are posted to the UI thread
    private void computeStorageSizes() {
        // Total is posted to the view before it is cached; free is cached later by showFreeSize
        // on the UI thread.
        String total = FileScanner.formatSize(StorageInfo.totalSize(activity));
        // Posted because view changes must happen on the UI thread; the preference write stays on
        // the worker.
        activity.runOnUiThread(() -> totalSizeText.setText(total));
        Prefs.getInstance(activity).putString(Prefs.KEY_TOTAL_SIZE, total);
        String free = FileScanner.formatSize(StorageInfo.freeSize(activity));
        activity.runOnUiThread(() -> showFreeSize(free));
    }

    /**
     * Events received through DataListener change nothing on this screen.
     */
    @Override
    public void onEvent(Object data) {

    }
}
