/*
 * Shows a directory browser for picking a destination folder, with a horizontal breadcrumb bar, a
 * root label and a file list. Directory contents reach fileAdapter two ways: through
 * loadDirectory, which first checks storage access and otherwise asks for it, and through onEvent,
 * which receives items listed elsewhere. pathSegments is the shared state that decides the current
 * directory for navigation, createFolder, onResume and onItemsReady. Tapping a folder pushes a
 * breadcrumb, tapping a breadcrumb trims the list, and tapping the root label clears it. On
 * confirm, the items in FileSelectAdapter.selectedItems are copied into the chosen directory, each
 * source whose copy returns 0 is deleted, and the activity finishes with result code 1001.
 */
package filelist;

import res.ColorIds;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringIds;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.FileAdapter;
import app.filelist.FileSelectAdapter;
import app.filelist.PathAdapter;

import app.files.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialogs.NewFolderDialog;
import dialogs.PermissionDialog;

import event.DataListener;

import android.text.TextUtils;
import FormatUtils.FileOpener;
import FormatUtils.FileScanner;

/**
 * Implements DataListener so that listings delivered through onEvent can refill the file list.
 */
public class FilePickerFragment extends Fragment implements DataListener {
    private RecyclerView fileList;
    private RecyclerView pathList;
    private PathAdapter pathAdapter;
    private FileAdapter fileAdapter;
    /**
     * Holds the listing shown in fileAdapter; each successful load and each accepted onItemsReady
     * call replaces it rather than adding to it.
     */
    private List<FileItem> currentFiles = new ArrayList<>();
    /**
     * Assigned only in confirmSelection, which fills it from the breadcrumbs when it is empty;
     * after that it keeps that value for later confirmations.
     */
    private String currentPath;
    private LinearLayout cancelButton;
    private LinearLayout confirmButton;
    private LinearLayout pathBar;
    private LinearLayout emptyView;
    private ImageView newFolderButton;
    /**
     * Breadcrumb stack: the last element is the directory being shown, and an empty list means the
     * root from FileScanner.getRootPath.
     */
    private List<FileItem> pathSegments = new ArrayList<>();
    /**
     * Kept so loadDirectory and onResume can dismiss it; it stays null until access has been
     * requested on API 30 or higher.
     */
    private PermissionDialog permissionDialog;
    private TextView pathText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_file_picker, container, false);

        // 初始化视图组件
        pathText = view.findViewById(IdRes.root_path_text);
        fileList = view.findViewById(IdRes.file_list);
        pathList = view.findViewById(IdRes.path_list);
        emptyView = view.findViewById(IdRes.empty_view);
        newFolderButton = view.findViewById(IdRes.new_folder_button);
        pathBar = view.findViewById(IdRes.path_bar);

        // Must run before setupListeners, which registers click listeners on the adapters created
        // here.
        setupRecyclerViews();

        // 设置确认和取消按钮
        confirmButton = view.findViewById(IdRes.confirm_button);
        cancelButton = view.findViewById(IdRes.cancel_button);

        // 设置事件监听器
        confirmButton.setOnClickListener(this::confirmSelection);
        cancelButton.setOnClickListener(this::onCancelClick);

        setupListeners();

        // initHeader makes newFolderButton visible, so it relies on the lookup done above.
        initHeader(view);

        return view;
    }

    private void setupRecyclerViews() {
        // 初始化文件列表
        fileAdapter = new FileAdapter(getActivity());
        fileList.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileList.setHasFixedSize(true);
        fileList.setAdapter(fileAdapter);

        // 初始化路径栏
        pathAdapter = new PathAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal so the breadcrumbs read left to right in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathList.setLayoutManager(layoutManager);
        pathList.setHasFixedSize(true);
        pathList.setAdapter(pathAdapter);
    }

    /**
     * On API 30 (R) and higher, access means the all-files permission, which is granted from a
     * settings screen, so a dialog leads there; below that, a runtime request for write access is
     * made with request code 100.
     */
    private void requestAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionDialog = new PermissionDialog(getContext());
            permissionDialog.show();
            permissionDialog.setOnConfirm(this::openAllFilesSettings);
        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }
    }

    private void openAllFilesSettings() {
        // Opens the settings page for this package through a package: URI; if starting it throws,
        // the general all-files access screen is opened instead.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            Uri uri = Uri.parse(String.format("package:%s", getActivity().getApplicationContext().getPackageName()));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        }
    }

    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Read and write grants are not checked on this branch; all-files access alone
            // decides.
            return Environment.isExternalStorageManager();
        } else {
            int readPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both grants are required; if either is missing, loadDirectory calls
            // requestAllFilesAccess.
            return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Without storage access this only starts a request and leaves the list as it was; onResume
     * calls it again when the user comes back. A null listing also returns early and keeps the
     * previous items and empty-view state.
     */
    private void loadDirectory(String path) {
        if (hasStoragePermission()) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            FileItem item = new FileItem(path, getContext());
            // Paths that FileItem.isUri accepts are listed with listChildren, and plain filesystem
            // paths with listFilesFast.
            currentFiles = FileItem.isUri(path) ? item.listChildren() : item.listFilesFast();
            if (currentFiles == null) {
                return;
            }
            // 排序：文件夹在前，文件在后
            Collections.sort(currentFiles, (o1, o2) -> {
                // With dirFlag values of 0 and 1, a sum of 1 means exactly one of the two is a
                // folder. If o1 is the folder, 0 - 1 = -1 puts it first. Two folders or two files
                // fall through to a case-sensitive name comparison, so "B" sorts before "a".
                if ((o1.dirFlag + o2.dirFlag) == 1) {
                    return o2.dirFlag - o1.dirFlag;
                }
                return o1.name.compareTo(o2.name);
            });

            fileAdapter.setItems(currentFiles);
            emptyView.setVisibility(currentFiles.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            requestAllFilesAccess();
        }
    }

    private void setupListeners() {
        // 文件项点击监听器
        fileAdapter.setItemClickListener(new FileAdapter.FileClickListener() {
            @Override
            public void onItemClick(FileItem item) {
                if (item.dirFlag == 1) {
                    // 文件夹：导航到子目录
                    pathText.setTextColor(getResources().getColor(ColorIds.root_label_normal));
                    pathText.setBackground(getResources().getDrawable(DrawableRes.bg_root_label_normal));
                    // The folder is loaded before its breadcrumb is pushed, and the breadcrumb is
                    // added whether or not the load ran.
                    loadDirectory(item.path);
                    pathSegments.add(item);
                    refreshPath();
                } else {
                    // 文件：打开文件
                    File file = new File(item.path);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The file is shared through FileProvider under the authority packageName +
                    // ".fileprovider", and its MIME type is derived from the item name alone.
                    intent.setDataAndType(
                            FileProvider.getUriForFile(
                                    getActivity(),
                                    getActivity().getPackageName() + ".fileprovider",
                                    file
                            ),
                            FileScanner.getMimeType(item.name)
                    );
                    startActivity(intent);
                }
            }
        });

        // 路径栏项点击监听器
        pathAdapter.setItemClickListener(this::navigateToSegment);

        // 根目录文本点击监听器（返回根目录）
        pathText.setOnClickListener(this::resetToRoot);

        // 新建文件夹按钮监听器
        newFolderButton.setOnClickListener(this::showNewFolderDialog);
    }

    private void showNewFolderDialog(View view) {
        NewFolderDialog dialog = new NewFolderDialog(getActivity());
        dialog.show();

        // 设置回调
        dialog.setOnCreateListener(name -> createFolder(dialog, name));
    }

    private void createFolder(NewFolderDialog dialog, String name) {
        // 当前目录：路径栏最后一项，没有则为根目录
        int lastIndex = pathSegments.size() - 1;
        // This local shadows the field of the same name, and the field is not changed here.
        String currentPath = lastIndex >= 0 ?
                pathSegments.get(lastIndex).path :
                FileScanner.getRootPath();

        // Example: current directory /x and name docs give /x/docs; the name is appended as typed.
        String newFolderPath = currentPath + "/" + name;
        boolean success = FileScanner.createDirectory(newFolderPath);

        if (success) {
            FileOpener.showToast(getContext(), getResources().getString(StringIds.folder_created));
            dialog.dismiss();
            // 重新加载目录以显示新文件夹
            loadDirectory(currentPath);
        } else {
            FileOpener.showToast(getContext(), getResources().getString(StringIds.folder_create_failed));
        }
    }

    private void refreshPath() {
        // The adapter is handed the list object itself; navigateToSegment swaps in a new list, so
        // this must be called again after each swap.
        pathAdapter.setItems(pathSegments);

    }

    private void resetToRoot(View view) {
        // Only this method marks the root label as selected; folder taps, breadcrumb taps and
        // setBreadcrumbs restore the normal style.
        pathText.setTextColor(getResources().getColor(ColorIds.root_label_selected));
        pathText.setBackground(getResources().getDrawable(DrawableRes.bg_root_label_selected));
        pathSegments.clear();
        refreshPath();
        loadDirectory(FileScanner.getRootPath());
    }

    private void navigateToSegment(FileItem item) {
        pathText.setTextColor(getResources().getColor(ColorIds.root_label_normal));
        pathText.setBackground(getResources().getDrawable(DrawableRes.bg_root_label_normal));

        // Breadcrumbs are cut after the one whose path matches the tapped item. With segments A, B,
        // A, tapping the second A keeps all three. If nothing matches, all segments are kept.
        List<FileItem> newSegments = new ArrayList<>();
        for (FileItem segment : pathSegments) {
            newSegments.add(segment);
            if (segment.path.equals(item.path)) {
                break;
            }
        }
        pathSegments = newSegments;
        refreshPath();
        // The tapped item's path is loaded even if it matched no breadcrumb.
        loadDirectory(item.path);
    }

    private void confirmSelection(View view) {
        // When the stored path is empty, the result path falls back to the last breadcrumb
        // or the root.
        if (TextUtils.isEmpty(currentPath)) {
            int lastIndex = pathSegments.size() - 1;
            currentPath = lastIndex >= 0 ?
                    pathSegments.get(lastIndex).path :
                    FileScanner.getRootPath();
        }

        // The selection is read from a static list on FileSelectAdapter, not from this fragment's
        // adapters.
        List<FileItem> selectedFiles = FileSelectAdapter.selectedItems;
        if (selectedFiles != null && selectedFiles.size() > 0) {
            for (FileItem item : selectedFiles) {
                boolean isDirectory = item.dirFlag == 1;
                String itemPath = item.path;

                // 构建目标路径
                String targetPath = currentPath + "/" + item.name;
                int copyResult;

                if (isDirectory) {
                    // 如果选中的是目录，确保路径以斜杠结尾
                    copyResult = FileScanner.copyFolder(itemPath, targetPath + "/");
                } else {
                    // 如果选中的是文件，直接复制文件
                    copyResult = FileScanner.copyFile(itemPath, targetPath);
                }

                // A return of 0 counts as a completed copy, and the source tree is deleted, which
                // turns the copy into a move; any other value leaves the source in place.
                if (copyResult == 0) {
                    item.deleteTree();
                }

                Intent intent = new Intent();
                intent.putExtra("path", currentPath);
                // The caller receives result code 1001 with the destination directory under the
                // extra "path"; this runs inside the loop, once per selected item.
                getActivity().setResult(1001, intent);
                getActivity().finish();
            }
        }
    }

    private void onCancelClick(View view) {
        // 取消选择并关闭页面
        getActivity().finish();
    }

    @Override
    public void onResume() {
        // Dismisses any permission dialog and reloads the current directory, which also checks
        // access again after returning from the screen opened by openAllFilesSettings.
        super.onResume();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }

        String path;
        if (pathSegments.size() == 0) {
            path = FileScanner.getRootPath();
        } else {
            path = pathSegments.get(pathSegments.size() - 1).path;
        }
        loadDirectory(path);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initHeader(View view) {
        View back = view.findViewById(IdRes.back_button);
        TextView titleText = view.findViewById(IdRes.title_text);
        back.setOnClickListener(v -> onBackClick(v));
        // The title is left blank and the new-folder button is shown.
        titleText.setText("");
        newFolderButton.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    public void openPath(String path) {
        // new Handler() binds to the calling thread's Looper, so openPath must be called from a
        // thread that has one; the breadcrumbs are built 80 ms later.
        new Handler().postDelayed(() -> {
            setBreadcrumbs(path);
        }, 80);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void close() {
        getActivity().finish();
    }

    /**
     * 对路径进行分割并导航
     *
     * @param path 路径
     */
    private void setBreadcrumbs(String path) {
        pathText.setTextColor(getResources().getColor(ColorIds.root_label_normal));
        pathText.setBackground(getResources().getDrawable(DrawableRes.bg_root_label_normal));
        loadDirectory(path);
        // replaceFirst treats the root path as a regular expression. Example with root /r and path
        // /r/a/b: the relative part is /a/b, split gives "", a and b, the empty piece is skipped,
        // and breadcrumbs /r/a and /r/a/b are added.
        String relativePath = path.replaceFirst(FileScanner.getRootPath(), "");
        String[] segments = relativePath.split("/");

        String currentSegmentPath = FileScanner.getRootPath();
        for (String segment : segments) {
            if (!TextUtils.isEmpty(segment)) {
                currentSegmentPath += "/" + segment;
                // These items are built without a Context, and each gets its name from the last
                // component of its path.
                FileItem item = new FileItem(currentSegmentPath);
                item.name = new File(currentSegmentPath).getName();
                // Breadcrumbs are appended to whatever pathSegments already holds.
                pathSegments.add(item);
            }
        }

        refreshPath();
    }

    @Override
    public void onEvent(Object data) {
        // onEvent may be called off the UI thread, so adapter updates are posted to it. This
        // needs the fragment to still be attached.
        getActivity().runOnUiThread(() -> onItemsReady(data));
    }

    private void onItemsReady(Object data) {
        FileItem item = (FileItem) data;
        // Results are applied only when there is no breadcrumb or the item matches the last
        // breadcrumb, so listings for a directory the user has already left are dropped; the empty
        // view is not updated here.
        if (pathSegments.size() == 0 || item.path.equals(pathSegments.get(pathSegments.size() - 1).path)) {
            currentFiles = item.children;
            // Sorted with FileItem.compareWith instead of the folders-first comparator in
            // loadDirectory.
            Collections.sort(currentFiles, FileItem::compareWith);
            fileAdapter.setItems(currentFiles);
        }
    }
}
