/*
 * Shows files found by a scan in a single-column list, largest first, and lets the user select
 * entries to open, share or delete. onCreate sets up the adapter and starts a scan, or asks for
 * storage access if it is missing. onResume starts the scan once access exists and no loading
 * dialog has been created yet. The scan runs through AsyncTask.execute on a worker thread and
 * posts the adapter refresh back to the UI thread. Selection state lives in the adapter, and
 * emptyLayout serves as the bar shown while files are selected.
 */
package com.draririo.filecontrol.ui.big;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialogs.DeleteDialog;
import dialogs.PermissionDialog;

import loading.LoadingDialog;

import app.files.FileItem;

import FormatUtils.FileScanner;
import FormatUtils.FileOpener;
import FormatUtils.FileUris;

import base.BaseActivity;

import res.Colors;
import res.Ids;
import res.Layouts;
import res.Strings;

public class BigFileListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LinearLayout openButton;
    private LinearLayout bottomBar;
    private LinearLayout deleteButton;
    private FileListAdapter adapter;
    private LoadingDialog loadingDialog;
    private PermissionDialog permissionDialog;
    List<FileItem> files = new ArrayList<>();
    private DeleteDialog deleteDialog;

    /**
     * Runs on a worker thread: scanning, filtering and sorting replace files off the UI thread,
     * and only the adapter update is posted with runOnUiThread.
     */
    private void scanFiles(Activity pActivity){
        files = FileScanner.filter(FileScanner.scan());
        Collections.sort(files, (o1, o2) -> compareBySizeDesc(o1, o2));
        pActivity.runOnUiThread(() -> refreshListOnUiThread());
        dismissLoading();
    }



    /**
     * Returns -1 when o1 is larger, so bigger files sort first: sizes 500 and 200 give diff 300
     * and -1.
     */
    private static int compareBySizeDesc(FileItem o1, FileItem o2) {
        long diff = o1.size - o2.size;
        int result = 0;
        if (diff == 0L) {
            return 0;
        } else {
            if (diff > 0L) {
                result = -1;
            } else {
                result = 1;
            }
        }
        return result;
    }

    private boolean hasStoragePermission() {
        // From Android 11 on, the app needs all-files access; below that, both the read and the
        // write runtime permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        int readPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED
                && writePermission == PackageManager.PERMISSION_GRANTED;
    }


    private void deleteFiles(List<FileItem> selectedItems) {
        int totalCount = 0;
        long totalSize = 0;
        deleteDialog.updateProgress(0, "", false);
        for (FileItem fileModel : selectedItems) {
            File file = new File(fileModel.path);
            // Length is read before deleting because File.length returns 0 once the file is gone.
            long length = file.length();
            // Only successful deletions add to the totals and leave the list; a file that fails to
            // delete stays in files and is not counted.
            if (file.delete()) {
                totalSize += length;
                ++totalCount;
                files.remove(fileModel);
            }

        }
        // Reports the deleted count and the formatted total bytes, e.g. two files of 1000 and 3000
        // bytes give 2 and the formatted size of 4000.
        deleteDialog.updateProgress(totalCount, FileScanner.formatSize(totalSize), true);
        refreshList();
        // The selection bar is hidden once the deletion loop is done.
        emptyLayout.setVisibility(View.GONE);
    }

    private void refreshList() {
        adapter.setItems(files);
    }

    private void startScan(int pTaskFlag) {
        if (hasStoragePermission()) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            // The loading dialog created here also tells onResume that a scan has already been
            // started.
            showLoading();
            AsyncTask.execute(() -> scanFiles(this));
        } else {
            requestAllFilesAccess();
        }
    }

    private void confirmDelete(View pView) {
        if (hasSelectedFiles()) {
            List<FileItem> selectedFiles = adapter.selectedItems;
            long totalSize = 0;
            for (FileItem file : selectedFiles) {
                // Totals the sizes recorded at scan time for the confirmation text, which states
                // the file count and the formatted total.
                totalSize += file.size;
            }
            deleteDialog = new DeleteDialog(this);
            deleteDialog.show();
            deleteDialog.setContent(null, "确定删除" + selectedFiles.size() + "个文件（" + FileScanner.formatSize(totalSize) + "）吗", null);
            // The confirm action captures this same selected list, so the files deleted are the
            // ones counted in the message.
            deleteDialog.setOnConfirm(() -> deleteFiles(selectedFiles));
        }
    }

    private boolean hasSelectedFiles() {
        List<FileItem> selectedItems = adapter.selectedItems;
        // A null or empty selection counts as nothing selected, so confirmDelete shows no dialog.
        return selectedItems != null && selectedItems.size() > 0;
    }

    private void toggleSelectionBar() {
        // Restores the bar's visibility from the adapter's selection mode, e.g. when returning to
        // the screen.
        if (adapter.selectionMode) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    private void refreshListOnUiThread() {

        refreshList();
    }

    private void setupRecyclerView() {
        adapter = new FileListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setListener(() -> {
            updateSelectionBar();
        });

        startScan(0);
    }

    private void updateSelectionBar() {
        List<FileItem> selectedFiles = adapter.selectedItems;
        boolean hasSelected = false;
        // Checks each item's own selected flag, so a non-empty list whose items are all unselected
        // still hides the bar.
        for (FileItem fileModel : selectedFiles) {
            if (fileModel.selected) {
                hasSelected = true;
                break;
            }
        }

        // INVISIBLE keeps the bar's space in the layout, unlike the GONE used elsewhere.
        emptyLayout.setVisibility(hasSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void openFiles(View pView) {
        List<FileItem> selectedFiles = adapter.selectedItems;
        for (FileItem selectedFile : selectedFiles) {
            // Any selected directory stops the whole action with an error toast before anything is
            // opened or shared.
            if (selectedFile.dirFlag==1){
                FileOpener.showToast(this, getResources().getString(Strings.errorDirectory));
                return;
            }
        }
        // One file opens according to its type, several are shared together as URIs, and an empty
        // selection does nothing.
        if (selectedFiles.size() == 1) {
            FileItem file = selectedFiles.get(0);
            if (file.isImage()) {
                // decodeImage returns null when the file cannot be decoded as an image.
                FileOpener.openImage(this, FileOpener.decodeImage(this, file.path));

            } else if (file.isVideo()) {
                FileOpener.openVideo(this, file.path);
            } else {
                FileOpener.openFile(this, file.path);
            }
        } else if (selectedFiles.size() > 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (FileItem selectedFile : selectedFiles) {
                uris.add(FileUris.toUri(selectedFile.path));
            }
            FileOpener.shareFiles(this, uris);
        }

    }


    private void requestAllFilesAccess() {
        // On Android 11 and up, a dialog leads to the system settings screen; below that, the
        // write permission is requested at runtime with request code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionDialog = new PermissionDialog(this);
            permissionDialog.show();
            permissionDialog.setOnConfirm(() -> openAllFilesSettings());
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    private void openAllFilesSettings() {
        // Tries the per-app all-files access page first; if starting it throws, falls back to the
        // general all-files access list.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        }
    }

    private void initViews() {
        openButton = findViewById(Ids.openButton);
        bottomBar = findViewById(Ids.bottomBar);
        deleteButton = findViewById(Ids.deleteButton);
        bottomBar.setVisibility(View.GONE);

        openButton.setOnClickListener(view -> {
            openFiles(view);
        });
        deleteButton.setOnClickListener(view -> {
            confirmDelete(view);
        });
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Created once and reused for later scans.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // While selecting, back leaves selection mode and hides the bar; otherwise it closes the
        // screen.
        if (adapter.selectionMode) {
            adapter.setSelectionMode(false);
            emptyLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(Layouts.activity_file_list);
        setStatusBarColor(Colors.primary, false);
        recyclerView = findViewById(Ids.recyclerView);
        emptyLayout = findViewById(Ids.emptyLayout);
        // setupRecyclerView must run before anything uses the adapter, and it already starts the
        // first scan or the access request.
        setupRecyclerView();
        setupTitle();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        toggleSelectionBar();
        // No scan has run yet while access was missing: it starts once access has been granted.
        if (loadingDialog == null && hasStoragePermission()) startScan(0);
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        TextView titleText = findViewById(Ids.titleText);
        titleText.setText(getResources().getString(Strings.title));
    }
}
