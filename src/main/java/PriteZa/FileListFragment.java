/*
 * Shows one category of files as a date-grouped grid or list and lets the user open, share or
 * delete a selection. On each resume checkPermissionAndLoad either asks for storage access or
 * starts a worker thread running loadFiles. loadFiles filters the repository's cached files, sorts
 * them by time, inserts date headers and hands the list to refreshList on the UI thread.
 * refreshList also runs on each layout-change event and builds a fresh adapter over fileList. The
 * bottom bar and the open and delete buttons all work from fileAdapter.selectedItems, so that list
 * must be the one the shown adapter fills.
 */
package PriteZa;

import res.IdRes;
import res.LayoutRes;
import res.StringIds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.filecontrol.ui.doc.DocumentListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.files.FileCategory;
import app.files.FileItem;

import dialogs.DeleteDialog;
import dialogs.PermissionDialog;

import event.Analytics;
import event.DataListener;

import util.DateFormatter;
import FormatUtils.FileOpener;
import util.FileRepository;
import FormatUtils.FileUris;

public class FileListFragment extends Fragment implements DataListener {

    /**
     * Category code compared with FileCategory.ALL.getCode() and with each item's getFileType();
     * the no-argument constructor leaves it at 0.
     */
    private int fileType;
    /**
     * After loadFiles it holds date header entries between the files, and refreshList and
     * deleteFiles both work on it in place.
     */
    private List fileList = new ArrayList<FileItem>();
    private RecyclerView recyclerView;
    /**
     * Its selectedItems backs the bottom bar and the open and delete actions in both layouts.
     */
    private SelectionGridAdapter fileAdapter;
    private LinearLayout emptyView;
    private LinearLayout bottomBar;
    private LinearLayout openButton;
    private LinearLayout deleteButton;
    /**
     * Kept so a later successful permission check can dismiss it.
     */
    private PermissionDialog permissionDialog;
    private DeleteDialog deleteDialog;
    private LinearLayout progressLayout;

    public FileListFragment() {
    }

    public FileListFragment(int fileType) {
        super();
        this.fileType = fileType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_file_list, container, false);
        this.recyclerView = view.findViewById(IdRes.recycler_view);
        this.emptyView = view.findViewById(IdRes.empty_view);
        this.initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the list shows once access is granted in the settings screen.
        this.checkAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so a layout-change event rebuilds this list with
        // the current layout.
        Analytics.register("file_layout_change", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.unregister("file_layout_change", this);
    }

    @Override
    public void onEvent(Object data) {
        this.refreshList();
    }

    private void loadFiles() {
        // Copies the shared cache; an empty cache triggers a full scan instead.
        List cached = new ArrayList(FileRepository.cachedFiles);
        if (cached.size() == 0) {
            cached = FileRepository.scanFiles();
        }

        if (this.fileType == FileCategory.ALL.getCode()) {
            // For the all-files category the whole list is taken, with no filtering.
            this.fileList = cached;
        } else {
            // Otherwise keeps only items whose type code equals fileType, in cache order.
            this.fileList.clear();
            Iterator iterator = cached.iterator();
            while (iterator.hasNext()) {
                FileItem item = (FileItem) iterator.next();
                if (item.getFileType() == this.fileType) {
                    this.fileList.add(item);
                }
            }
        }
        // Sorts ascending by lastModified (see compareByDateDesc), so same-day items sit next to
        // each other, which groupByDate needs.
        Collections.sort(this.fileList, new Comparator() {
            public int compare(Object left, Object right) {
                return compareByDateDesc((FileItem) left, (FileItem) right);
            }
        });
        this.fileList = this.groupByDate(this.fileList);
        // loadFiles runs on the worker thread started in checkPermissionAndLoad, so the view
        // update has to go back to the UI thread. A screen left meanwhile has nothing to update.
        Activity activity = this.getActivity();
        if (activity != null) activity.runOnUiThread(new Runnable() {
            public void run() {
                onFilesLoaded();
            }
        });
    }

    private void checkAndLoad() {
        this.checkPermissionAndLoad();
    }

    private void refreshList() {
        // Each refresh builds a new adapter, so any selection held by the old adapter is dropped,
        // check marks included.
        for (Object item : this.fileList) {
            ((FileItem) item).selected = false;
        }
        // Toggle 0 gives a 4-column grid; any other value gives a single-column list.
        if (DocumentListActivity.layoutToggle == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 4);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.setHasFixedSize(true);
            // In the grid, selection changes reach the bar through updateSelectionBar.
            this.fileAdapter = new SelectionGridAdapter(this.getActivity());
            this.fileAdapter.setItems(this.fileList);
            this.recyclerView.setAdapter(this.fileAdapter);
            this.fileAdapter.setSelectionListener(new SelectionGridAdapter.SelectionListener() {
                public void onSelectionChanged() {
                    updateSelectionBar();
                }
            });
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.setHasFixedSize(true);
            PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this.getActivity());
            // The bar and its actions read fileAdapter's selection, so it shares the list adapter's.
            this.fileAdapter = new SelectionGridAdapter(this.getActivity());
            this.fileAdapter.selectedItems = photoAdapter.selectedItems;
            photoAdapter.setItems(this.fileList);
            this.recyclerView.setAdapter(photoAdapter);
            photoAdapter.setSelectionListener(new SelectionGridAdapter.SelectionListener() {
                public void onSelectionChanged() {
                    updateActionBar();
                }
            });
        }
        // The empty view shows only when the list has neither files nor headers.
        if (this.fileList.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the bottom bar and hides the progress layout; it runs from onCreateView, before
     * onResume reaches checkPermissionAndLoad, which uses bottomBar.
     */
    private void initViews(View view) {
        this.bottomBar = view.findViewById(IdRes.bottom_bar);
        this.openButton = view.findViewById(IdRes.open_button);
        this.progressLayout = view.findViewById(IdRes.progress_layout);
        this.deleteButton = view.findViewById(IdRes.delete_button);
        this.progressLayout.setVisibility(View.GONE);
        this.openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View click) {
                openFiles(click);
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View click) {
                confirmDelete(click);
            }
        });
    }

    private void checkPermissionAndLoad() {
        // Hides the bar first because the reload builds a new adapter and drops the current
        // selection.
        this.bottomBar.setVisibility(View.GONE);
        try {
            if (this.hasStoragePermission()) {
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                }
                // Scanning can be slow, so it runs off the UI thread; loadFiles posts the result
                // back.
                new Thread(new Runnable() {
                    public void run() {
                        loadFiles();
                    }
                }).start();
            } else {
                this.requestPermission();
            }
        } catch (Exception error) {
            // ignore
        }
    }

    // Appends a date header after each run of same-day items, then reverses the list
    // so that every header comes before its group.
    private List groupByDate(List items) {
        List result = new ArrayList();
        int groupCount = 1;
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
            Date itemDate = new Date(((FileItem) items.get(i)).lastModified);
            // Items land in the same group only when their dates, formatted with the shared
            // DateFormatter pattern, give equal strings.
            SimpleDateFormat dateFormat = DateFormatter.dateFormat;
            String currentDate = DateFormatter.format(itemDate, dateFormat);
            String nextDate = "";
            if (i != items.size() - 1) {
                nextDate = DateFormatter.format(new Date(((FileItem) items.get(i + 1)).lastModified), dateFormat);
            }
            // Example with input sorted oldest first: X and Y on an earlier day, Z on a later one,
            // give X, Y, header(2), Z, header(1); after the reverse this becomes header(1), Z,
            // header(2), Y, X, so the newest day comes first.
            if (currentDate.equals(nextDate)) {
                groupCount++;
            } else {
                FileItem header = new FileItem();
                header.lastModified = ((FileItem) items.get(i)).lastModified;
                // dateHeader = true together with childCount marks this entry as a header rather
                // than a file. childCount is the size of the run it heads.
                header.dateHeader = true;
                header.childCount = groupCount;
                result.add(header);
                // Starts the count over for the next run.
                groupCount = 1;
            }
        }
        Collections.reverse(result);
        return result;
    }

    /**
     * Used in the list layout; updateSelectionBar does the same for the grid. Any non-empty
     * selection shows the bar.
     */
    private void updateActionBar() {
        if (this.fileAdapter.selectedItems.size() > 0) {
            this.bottomBar.setVisibility(View.VISIBLE);
        } else {
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    private void updateSelectionBar() {
        if (this.fileAdapter.selectedItems.size() > 0) {
            this.bottomBar.setVisibility(View.VISIBLE);
        } else {
            this.bottomBar.setVisibility(View.GONE);
        }
    }

    private void onFilesLoaded() {
        this.refreshList();
    }

    private boolean hasStoragePermission() {
        // From API 30 the app needs all-files access. Below that, read and write must both be
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        int read = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
        int write = ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        return read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // On API 30 and above all-files access is granted in system settings, so a dialog leads
        // there when the user confirms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.permissionDialog = new PermissionDialog(this.getContext());
            this.permissionDialog.show();
            this.permissionDialog.setOnConfirm(new PermissionDialog.OnConfirmListener() {
                public void onConfirm() {
                    openAllFilesSettings();
                }
            });
        } else {
            // Below API 30 only write access is requested, with request code 100.
            ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    private void openAllFilesSettings() {
        try {
            // Opens the all-files access screen for this package.
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(String.format("package:%s", this.getActivity().getApplicationContext().getPackageName())));
            this.startActivity(intent);
        } catch (Exception error) {
            // If the package-specific screen cannot be started, falls back to the general
            // all-files access screen.
            Intent settingsIntent = new Intent();
            settingsIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            this.startActivity(settingsIntent);
        }
    }

    // Newest first.
    private static int compareByDateDesc(FileItem left, FileItem right) {
        // Example: left 1000, right 2000 give diff 1000 > 0 and return -1, so left sorts first and
        // the order is ascending by lastModified.
        long diff = right.lastModified - left.lastModified;
        if (diff == 0) {
            return 0;
        } else if (diff > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Null-checked selection test; only confirmDelete calls it.
     */
    private boolean hasSelection() {
        return this.fileAdapter.selectedItems != null && this.fileAdapter.selectedItems.size() > 0;
    }

    private void openFiles(View click) {
        List selected = this.fileAdapter.selectedItems;
        Iterator iterator = selected.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();
            // Any directory in the selection stops the whole action with a toast before anything
            // is opened.
            if (item.dirFlag == 1) {
                FileOpener.showToast(this.getContext(), this.getResources().getString(StringIds.directoryNotSupported));
                return;
            }
        }
        // A single file opens by kind: an image is decoded first, while a video or other file
        // opens by path.
        if (selected.size() == 1) {
            FileItem selectedFile = (FileItem) selected.get(0);
            if (selectedFile.isImage()) {
                FileOpener.openImage(this.getActivity(), FileOpener.decodeImage(this.getActivity(), selectedFile.path));
            } else if (selectedFile.isVideo()) {
                FileOpener.openVideo(this.getActivity(), selectedFile.path);
            } else {
                FileOpener.openFile(this.getActivity(), selectedFile.path);
            }
        } else if (selected.size() > 1) {
            ArrayList uris = new ArrayList();
            Iterator iterator2 = selected.iterator();
            while (iterator2.hasNext()) {
                uris.add(FileUris.toUri(((FileItem) iterator2.next()).path));
            }
            FileOpener.shareFiles(this.getActivity(), uris);
        }
    }

    private void confirmDelete(View click) {
        if (this.hasSelection()) {
            // Holds the adapter's selection list itself, not a copy, so the callback deletes
            // whatever that list holds on confirm.
            final List selected = this.fileAdapter.selectedItems;
            this.deleteDialog = new DeleteDialog(this.getContext());
            this.deleteDialog.show();
            // The message includes the number of selected files.
            this.deleteDialog.setContent(null, "确定要删除所选的" + selected.size() + "个文件吗?", null);
            this.deleteDialog.setOnConfirm(new DeleteDialog.OnConfirmListener() {
                public void onConfirm() {
                    deleteFiles(selected);
                }
            });
        }
    }

    private void deleteFiles(List items) {
        this.deleteDialog.updateProgress(0, "", false);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();
            // Each item is removed from disk by deleteTree, then from this list and from the
            // shared cache, so a reload does not bring it back.
            item.deleteTree();
            this.fileList.remove(item);
            FileRepository.cachedFiles.remove(item);
        }
        // The first updateProgress call starts the progress display and this one ends it after every
        // item has been handled.
        this.deleteDialog.updateProgress(0, "", true);
        this.bottomBar.setVisibility(View.GONE);
        // Groups again, so no date header is left with a stale count or without its files.
        this.loadFiles();
    }
}
