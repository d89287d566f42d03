/*
 * Shows a browsable file list with a breadcrumb trail, sorting, list/grid switching and bulk
 * share, move and delete. loadDirectory reads a folder in a Handler-posted task, sorts it
 * folders-first and then by name, and hands the result to fileAdapter. onEvent delivers loaded
 * trees from outside, and onFileLoaded keeps one only if its path matches the top of pathStack.
 * pathStack lists the opened folders from the root downward: its last entry is the current
 * directory, and an empty stack means FileScanner.getRootPath(). Item clicks, crumb taps, goToRoot
 * and handleBack each edit pathStack, call refreshPath, then load the matching directory, while
 * share, move and delete read the static FileSelectAdapter.selectedItems.
 */
package filelist;

import res.ColorIds;
import res.DrawableIds;
import res.ViewIds;
import res.LayoutIds;
import res.StringIds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.FileItem;

import app.filelist.FileSelectAdapter;
import app.filelist.PathAdapter;

import com.draririo.filecontrol.ui.MoveActivity;

import dialogs.DeleteDialog;
import dialogs.NewFolderDialog;
import dialogs.PermissionDialog;

import FormatUtils.Dimens;
import FormatUtils.FileOpener;
import FormatUtils.FileScanner;
import FormatUtils.FileUris;
import android.text.TextUtils;

import app.AppContext;

import effects.ShadowHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.DataListener;

public class FileListFragment extends Fragment implements DataListener {

    // ─── 常量 ───
    private static final int REQUEST_MOVE = 1001;

    // ─── 列表数据 ───
    private FileSelectAdapter fileAdapter;
    private PathAdapter pathAdapter;
    /**
     * Replaced wholesale by loadDirectory and onFileLoaded, sorted in place by sortFiles, and
     * passed to fileAdapter by reference.
     */
    private List<FileItem> displayedFiles = new ArrayList<FileItem>();
    /**
     * Each entry is one folder level; openPath fills it with FileItems built from a path and a
     * name only, and several methods read the last entry as the current directory.
     */
    private List<FileItem> pathStack = new ArrayList<>();

    // ─── 对话框 ───
    private PermissionDialog pendingDialog;
    /**
     * A new dialog is created for each delete confirmation; deleteFiles reports progress through
     * it, so it must run after showDeleteConfirm has set this field.
     */
    private DeleteDialog operationDialog;

    // ─── 顶部操作栏 ───
    private TextView rootButton;
    private ImageView newFolderButton;
    private ImageView gridToggleButton;
    private ImageView sortButton;

    // ─── 文件列表 ───
    private RecyclerView fileRecycler;
    private RecyclerView pathRecycler;

    private LinearLayout emptyView;
    private LinearLayout selectionBar;

    private LinearLayout shareButton;
    private LinearLayout moveButton;
    private LinearLayout deleteButton;

    // ─── 排序面板 ───
    private LinearLayout sortPanel;
    private LinearLayout sortNameOption;
    private LinearLayout sortSizeOption;
    private LinearLayout sortTimeOption;

    private TextView sortNameLabel;
    private TextView sortSizeLabel;
    private TextView sortTimeLabel;
    private TextView orderLabel;

    private Switch reverseSwitch;
    private ImageView sortDirectionIcon;
    private ImageView sortSizeIcon;
    private ImageView sortTimeIcon;
    /**
     * Read only by compareFiles: 1 puts folders before files, 0 puts files first; reverseSwitch
     * sets 0 when checked and 1 when unchecked.
     */
    private int reverseOrder = 1;
    // ─── 排序状态 ───
    // sortField: 1=名称, 2=大小, 3=时间
    // sortDirection: 1=升序, 0=降序
    private int sortField = 1;
    /**
     * Tapping the option that is already active flips sortDirection between 1 and 0, while tapping
     * a different option keeps the current direction.
     */
    private int sortDirection = 1;

    // ─── Fragment 构造 ───
    public FileListFragment() {}

    /**
     * openPath runs before any view exists: it fills pathStack at once but defers highlightRoot by
     * 50 ms, which touches rootButton and pathAdapter, so onCreateView must have run by then.
     * onResume then loads the top of this stack.
     */
    public FileListFragment(String restorePath) {
        Log.d("timi","FileListFragment: "+restorePath);
        openPath(restorePath,50);
    }

    // ─── 通用比较 ───
    private int compareLong(long a, long b) {
        // Returns only the sign of a-b: sizes 10 and 4 give 1, 4 and 10 give -1, equal values give
        // 0.
        return a-b>0?1:(a==b?0:-1);
    }

    // ─── 布局管理 ───
    private void updateLayoutManager() {
        // viewType is static, so it is shared by every instance. 0 selects a vertical list, and
        // any other value selects a 4-column grid; a new layout manager is built on each call.
        if (FileSelectAdapter.viewType == 0) {
            fileRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            fileRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
    }

    // ═══════════════════════════════════════════
    // 文件列表操作
    // ═══════════════════════════════════════════

    private void deleteFiles(List<FileItem> selected) {
        // The current directory is resolved before deleting so it can be reloaded afterwards.
        // Progress is reported with false before the loop and true after it, each selected tree is
        // removed, then the list reloads and the selection bar is hidden.
        int stackSize = pathStack.size();
        String currentPath = stackSize > 0 ? pathStack.get(stackSize - 1).path :FileScanner.getRootPath();
        operationDialog.updateProgress(0,"",false);

        for (FileItem item : selected) {
            item.deleteTree();
        }

        operationDialog.updateProgress(0,"",true);
        loadDirectory(currentPath);
        selectionBar.setVisibility(View.GONE);
    }

    // ═══════════════════════════════════════════
    // 面板与布局
    // ═══════════════════════════════════════════

    private void toggleViewMode(View v) {
        // 1 - viewType swaps 0 and 1, e.g. 0 becomes 1 (grid); the layout manager is then rebuilt
        // to match.
        fileAdapter.setViewType(1 - FileSelectAdapter.viewType);
        updateLayoutManager();
    }

    /**
     * Marks the name row active and the other two inactive. If name was already the sort field,
     * the direction flips, e.g. direction 1 becomes 0 and the arrow turns down. The size and time
     * arrows are cleared, then the list is resorted.
     */
    private void selectSortByName(View v) {
        sortNameOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelActive));
        sortTimeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortSizeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortNameLabel.setTextColor(getResources().getColor(ColorIds.colorTextActive));
        sortSizeLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));
        sortTimeLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));

        if (sortField == 1) sortDirection = 1-sortDirection;
        sortDirectionIcon.setImageResource(sortDirection == 1 ? DrawableIds.iconArrowUp :DrawableIds.iconArrowDown);
        sortSizeIcon.setImageResource(DrawableIds.iconArrowNone);
        sortTimeIcon.setImageResource(DrawableIds.iconArrowNone);
        sortField = 1;
        sortFiles();
    }

    private boolean hasSelection() {
        // A null or empty shared list counts as no selection, and onMoveClick and
        // showDeleteConfirm return early in that case.
        return FileSelectAdapter.selectedItems != null && FileSelectAdapter.selectedItems.size() > 0;
    }

    private void onCloseClick(View v) {
        getActivity().finish();
    }

    private void sortFiles() {
        // Sorts in place through compareFiles, so the sort field, direction and reverseOrder all
        // apply; the adapter then gets the same list again.
        Collections.sort(displayedFiles, (a, b) -> compareFiles(a, b));
        fileAdapter.setItems(displayedFiles);
    }

    private void onFileLoaded(Object tag) {
        FileItem tree = (FileItem) tag;
        // Ignores a tree whose path is not the current top of pathStack, so a late result for a
        // folder the user has left does not replace the list. When the stack is empty, any tree is
        // accepted. The kept children are sorted with FileItem.compareWith, not with the sort
        // panel's settings.
        if (pathStack.size() != 0&&!tree.path.equals(pathStack.get(pathStack.size() - 1).path)) {
            return;
        }
        displayedFiles = tree.children;
        Collections.sort(displayedFiles,FileItem::compareWith);
        fileAdapter.setItems(displayedFiles);
    }

    private void onMoveClick(View v) {
        if (!hasSelection()) return;

        Intent intent = new Intent(getActivity(), MoveActivity.class);
        String destPath;
        // The current directory, or the root when the stack is empty, is sent under the "path"
        // extra, and the result comes back under REQUEST_MOVE.
        if (pathStack.size()==0) {
            destPath = FileScanner.getRootPath();
        } else {
            destPath = pathStack.get(pathStack.size() - 1).path;
        }
        intent.putExtra("path", destPath);
        startActivityForResult(intent, REQUEST_MOVE);
    }

    // ═══════════════════════════════════════════
    // 点击事件
    // ═══════════════════════════════════════════

    private void setupListeners() {
        fileAdapter.setSelectionListener(new FileSelectAdapter.SelectionListener() {

            @Override
            public void onItemClicked(FileItem item) {
                // dirFlag 1 marks a folder. The root button takes its active look because a folder
                // below the root is now open; the folder is loaded, pushed onto pathStack and
                // added to the breadcrumb. Any other item is opened with item.open.
                if (item.dirFlag == 1) {
                    rootButton.setTextColor(getResources().getColor(ColorIds.colorRootActive));
                    rootButton.setBackground(getResources().getDrawable(DrawableIds.rootBgActive));
                    loadDirectory(item.path);
                    pathStack.add(item);
                    refreshPath();
                } else {
                    item.open(getContext());
                }
            }

            @Override
            public void onSelectionChanged() {
                // Scans the shared selection for an item whose selected flag is true. If one is
                // found the bar becomes VISIBLE, otherwise INVISIBLE, which keeps its space,
                // unlike the GONE used by updateSelectionBar and deleteFiles.
                boolean hasHiddenSelected = false;
                for (FileItem item : FileSelectAdapter.selectedItems) {
                    if (item.selected) {
                        hasHiddenSelected = true;
                        break;
                    }
                }
                selectionBar.setVisibility(hasHiddenSelected ? View.VISIBLE : View.INVISIBLE);
            }
        });

        pathAdapter.setItemClickListener(item -> navigateToCrumb(item));

        rootButton.setOnClickListener(v -> goToRoot(v));

        newFolderButton.setOnClickListener(v -> showCreateFolderDialog(v));

        gridToggleButton.setOnClickListener(v -> toggleViewMode(v));

        sortButton.setOnClickListener(v -> showSortPanel(v));
    }

    private void setupSortPanel() {
        // The sort panel gets a white fill and a translucent black shadow from ShadowHelper. The
        // switch drives onReverseChanged, and each option row chooses its sort field.
        ShadowHelper.apply(sortPanel,Color.parseColor("#ffffff"),Dimens.dp(getContext(), 8), Color.parseColor("#66000000"), Dimens.dp(getContext(), 10), 0, 0);

        reverseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onReverseChanged(buttonView, isChecked));

        sortNameOption.setOnClickListener(v -> selectSortByName(v));
        sortSizeOption.setOnClickListener(v -> selectSortBySize(v));
        sortTimeOption.setOnClickListener(v -> selectSortByTime(v));
    }

    private void updateSelectionBar() {
        // Called from onResume so the bar follows the adapter's selection mode after the fragment
        // returns to the foreground.
        selectionBar.setVisibility(fileAdapter.inSelectionMode ? View.VISIBLE : View.GONE);
    }

    private void showSortPanel(View v) {
        sortPanel.setVisibility(View.VISIBLE);
    }

    private void showCreateFolderDialog(View v) {
        // The dialog is passed into createFolder so it closes only when creation succeeds; on
        // failure it stays open for another name.
        NewFolderDialog dialog = new NewFolderDialog(getActivity());
        dialog.show();
        dialog.setOnCreateListener(name -> createFolder(dialog, name));
    }

    private void setupRecyclers() {
        fileAdapter = new FileSelectAdapter(getActivity());
        // A linear manager is set first, then updateLayoutManager replaces it with a grid if the
        // shared viewType is not 0.
        fileRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fileRecycler.setHasFixedSize(true);
        fileRecycler.setAdapter(fileAdapter);

        updateLayoutManager();

        pathAdapter = new PathAdapter(getActivity());
        // The breadcrumb scrolls horizontally, one crumb per pathStack entry.
        LinearLayoutManager pathLayout = new LinearLayoutManager(getActivity());
        pathLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        pathRecycler.setLayoutManager(pathLayout);
        pathRecycler.setHasFixedSize(true);
        pathRecycler.setAdapter(pathAdapter);
    }

    private void bindButtons(View v) {
        selectionBar = v.findViewById(ViewIds.selectionBar);

        shareButton = v.findViewById(ViewIds.shareButton);
        moveButton =  v.findViewById(ViewIds.moveButton);
        deleteButton = v.findViewById(ViewIds.deleteButton);

        shareButton.setOnClickListener(view -> shareSelected(view));
        moveButton.setOnClickListener(view -> onMoveClick(view));
        deleteButton.setOnClickListener(view -> showDeleteConfirm(view));
    }

    private void showDeleteConfirm(View v) {
        if (!hasSelection()) return;

        // Holds a reference to the shared list, which is later passed to deleteFiles on confirm.
        // Items with dirFlag 1 count as folders and all others as files, e.g. two folders and
        // three files give counts 2 and 3.
        final List<FileItem> selected = FileSelectAdapter.selectedItems;
        int folderCount = 0;
        int fileCount = 0;

        for (FileItem item : selected) {
            if (item.dirFlag == 1) {
                folderCount++;
            } else {
                fileCount++;
            }
        }

        operationDialog = new DeleteDialog(getContext());
        operationDialog.show();
        operationDialog.setContent(null,formatDeleteMessage(folderCount, fileCount),null);
        operationDialog.setOnConfirm(() -> deleteFiles(selected));
    }

    private boolean isTouchInside(View view, MotionEvent e) {
        // Compares the event's x and y with the view's on-screen rectangle, edges included: a view
        // at left 100 with width 200 accepts x from 100 to 300.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        if (e.getX() < left || e.getX() > left + view.getWidth()) return false;
        if (e.getY() < top || e.getY() > top + view.getHeight()) return false;
        return true;
    }

    private void onReverseChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sets reverseOrder to 0, so files sort before folders; unchecked sets it back to
        // 1. The label changes to match and the list is resorted.
        if (isChecked) {
            reverseOrder = 0;
            orderLabel.setText(StringIds.orderReverse);
        } else {
            reverseOrder = 1;
            orderLabel.setText(StringIds.orderNormal);
        }
        sortFiles();
    }

    /**
     * Same pattern as selectSortByName for sortField 2: if size is already active, ascending
     * becomes descending; only the size arrow is shown.
     */
    private void selectSortBySize(View v) {
        sortNameOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortSizeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelActive));
        sortTimeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortNameLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));
        sortSizeLabel.setTextColor(getResources().getColor(ColorIds.colorTextActive));
        sortTimeLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));

        if (sortField == 2) sortDirection = 1-sortDirection;
        sortDirectionIcon.setImageResource(DrawableIds.iconArrowNone);
        sortSizeIcon.setImageResource(sortDirection == 1 ?DrawableIds.iconArrowUp :DrawableIds.iconArrowDown);
        sortTimeIcon.setImageResource(DrawableIds.iconArrowNone);
        sortField = 2;
        sortFiles();
    }

    private void createFolder(NewFolderDialog dialog, String folderName) {
        // The new folder goes in the current directory, or the root when the stack is empty,
        // joined with "/"; a success reloads that directory so it appears.
        int stackSize = pathStack.size();
        String currentPath = stackSize > 0 ? pathStack.get(stackSize - 1).path :FileScanner.getRootPath();

        boolean success = FileScanner.createDirectory(currentPath+"/"+folderName);
        if (success) {
            FileOpener.showToast(getContext(), getResources().getString(StringIds.folderCreated));
            dialog.dismiss();
            loadDirectory(currentPath);
        } else {
            FileOpener.showToast(getContext(), getResources().getString(StringIds.folderCreateFailed));
        }
    }

    /**
     * Same pattern for sortField 3, sorting by lastModified; only the time arrow is shown.
     */
    private void selectSortByTime(View v) {
        sortNameOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortSizeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelInactive));
        sortTimeOption.setBackgroundColor(getResources().getColor(ColorIds.colorPanelActive));
        sortNameLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));
        sortSizeLabel.setTextColor(getResources().getColor(ColorIds.colorTextInactive));
        sortTimeLabel.setTextColor(getResources().getColor(ColorIds.colorTextActive));

        if (sortField == 3) sortDirection = 1-sortDirection;
        sortDirectionIcon.setImageResource(DrawableIds.iconArrowNone);
        sortSizeIcon.setImageResource(DrawableIds.iconArrowNone);
        sortTimeIcon.setImageResource(sortDirection == 1 ? DrawableIds.iconArrowUp :DrawableIds.iconArrowDown);
        sortField = 3;
        sortFiles();
    }

    private void goToRoot(View v) {
        // The root button takes its inactive look, the stack and breadcrumb are emptied, and the
        // root path is loaded.
        rootButton.setTextColor(getResources().getColor(ColorIds.colorRootInactive));
        rootButton.setBackground(getResources().getDrawable(DrawableIds.rootBgInactive));
        pathStack.clear();
        refreshPath();
        loadDirectory(FileScanner.getRootPath());
    }

    private void refreshPath() {
        // The adapter receives the pathStack list itself, so refreshPath must be called again
        // after each change to the stack.
        pathAdapter.setItems(pathStack);
    }

    private void shareSelected(View v) {
        // If any selected item is a folder, a toast is shown and nothing is shared. A single file
        // is opened by type: an image is decoded first, a video is opened by path, and anything
        // else goes to openFile. Two or more files are turned into Uris and shared together. An
        // empty selection does nothing.
        List<FileItem> selected = FileSelectAdapter.selectedItems;

        for (FileItem item : selected) {
            if (item.dirFlag == 1) {
                FileOpener.showToast(getContext(), getResources().getString(StringIds.cannotShareFolder));
                return;
            }
        }

        if (selected.size() == 1) {
            FileItem item = selected.get(0);
            if (item.isImage()) {
                FileOpener.openImage(getActivity(), FileOpener.decodeImage(getActivity(), item.path));
            } else if (item.isVideo()) {
                FileOpener.openVideo(getActivity(), item.path);
            } else {
                FileOpener.openFile(getActivity(), item.path);
            }
        } else if (selected.size() > 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (FileItem item : selected) {
                uris.add(FileUris.toUri(item.path));
            }
            FileOpener.shareFiles(getActivity(), uris);
        }
    }

    private int compareBySort(FileItem a, FileItem b) {
        // Field 1 compares names with String.compareTo, field 2 sizes and field 3 lastModified;
        // any other field gives 0. Direction 0 negates the result: sizes 10 and 4 give 1 when
        // ascending and -1 when descending.
        int result = 0;
        if (sortField == 1) {
            result = a.name.compareTo(b.name);
        } else if (sortField == 2) {
            result = compareLong(a.size, b.size);
        } else if (sortField == 3) {
            result = compareLong(a.lastModified, b.lastModified);
        }
        return sortDirection == 1 ? result : -result;
    }

    /** 导航到面包屑指定项 */
    private void navigateToCrumb(FileItem item) {
        rootButton.setTextColor(getResources().getColor(ColorIds.colorRootActive));
        rootButton.setBackground(getResources().getDrawable(DrawableIds.rootBgActive));
        List<FileItem> newStack = new ArrayList<>();
        // The stack is cut after the entry whose path equals the tapped crumb's path, and that
        // path is then loaded.
        for (FileItem p : pathStack) {
            newStack.add(p);
            if (p.path.equals(item.path)) break;
        }
        // Example: with stack [/a, /a/b, /a/b/c], tapping /a/b leaves [/a, /a/b]. If no entry
        // matches, the whole stack is kept while item.path is still loaded.
        pathStack = newStack;
        refreshPath();
        loadDirectory(item.path);
    }

    private void loadDirectory(String path) {
        Log.d("timi","load data: "+path);
        // The FileItem is built at once, but listing and sorting run in a task posted 20 ms later
        // on the Handler of the calling thread's looper.
        FileItem tmp=new FileItem(path,getContext());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FileItem.isUri(path)){
                    // Paths that FileItem.isUri accepts are listed with listChildren, and all
                    // others with listFilesFast.
                    displayedFiles = tmp.listChildren();
                }else{
                    displayedFiles = tmp.listFilesFast();
                }

                Collections.sort(displayedFiles,(a,b)->{
                    // A dirFlag sum of 1 means one folder and one file: for a folder a and file b,
                    // b.dirFlag - a.dirFlag is -1, so the folder comes first. Two folders or two
                    // files compare by name.
                    if (a.dirFlag+b.dirFlag==1) {
                        return b.dirFlag-a.dirFlag;
                    } else {
                        return a.name.compareTo(b.name);
                    }
                });

                Activity activity = getActivity();
                // Results are shown only while the fragment is attached to an activity; otherwise
                // the list is left as it is.
                if (activity != null) {
                    activity.runOnUiThread(() -> showResults());
                }
            }
            private void showResults(){
                fileAdapter.setItems(displayedFiles);
                // The empty view appears only when the directory has zero children.
                emptyView.setVisibility(displayedFiles.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, 20);
    }

    /** 文件比较：目录与文件之间按 reverseOrder 决定先后，其余按当前排序字段比较 */
    private int compareFiles(FileItem a, FileItem b) {
        // With reverseOrder 1, a folder a and file b give 0-1 = -1, so the folder comes first;
        // with 0 the result is 1, so the file comes first.
        if (a.dirFlag + b.dirFlag ==1) {
            return reverseOrder == 1
                    ? b.dirFlag - a.dirFlag
                    : a.dirFlag - b.dirFlag;
        }
        return compareBySort(a, b);
    }

    /** 生成删除确认对话框的消息文本 */
    private String formatDeleteMessage(int folderCount, int fileCount) {
        return getResources().getString(StringIds.deleteMessage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setupRecyclers must run before setupListeners and the later methods, because the
        // listeners are attached to the adapters created there. setupHeader finds some buttons
        // again and makes them visible.
        View rootView = inflater.inflate(LayoutIds.fragmentFileList, container, false);

        // ── 绑定视图 ──
        rootButton = rootView.findViewById(ViewIds.rootButton);
        fileRecycler = rootView.findViewById(ViewIds.fileRecycler);
        pathRecycler = rootView.findViewById(ViewIds.pathRecycler);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        // 顶部栏按钮
        newFolderButton = rootView.findViewById(ViewIds.newFolderButton);
        gridToggleButton = rootView.findViewById(ViewIds.gridToggleButton);
        sortButton = rootView.findViewById(ViewIds.sortButton);
        //排序面板
        sortPanel = rootView.findViewById(ViewIds.sortPanel);
        sortNameOption = rootView.findViewById(ViewIds.sortNameOption);
        sortSizeOption = rootView.findViewById(ViewIds.sortSizeOption);
        sortTimeOption = rootView.findViewById(ViewIds.sortTimeOption);
        sortNameLabel = rootView.findViewById(ViewIds.sortNameLabel);
        sortSizeLabel = rootView.findViewById(ViewIds.sortSizeLabel);
        sortTimeLabel = rootView.findViewById(ViewIds.sortTimeLabel);
        orderLabel = rootView.findViewById(ViewIds.orderLabel);
        reverseSwitch = rootView.findViewById(ViewIds.reverseSwitch);
        sortDirectionIcon = rootView.findViewById(ViewIds.sortDirectionIcon);
        sortSizeIcon = rootView.findViewById(ViewIds.sortSizeIcon);
        sortTimeIcon = rootView.findViewById(ViewIds.sortTimeIcon);

        // ── 初始化 ──
        setupRecyclers();
        bindButtons(rootView);
        setupListeners();
        setupHeader(rootView);
        setupSortPanel();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The directory to reload is the top of pathStack, or the root when the stack is empty.
        // The layout manager and selection bar are reapplied because viewType and selection mode
        // may have changed while the fragment was paused.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }

        //初始化 或 恢复
        String lastPath;
        if (pathStack.size()==0){
            Log.d("timi","onresume");
            lastPath = FileScanner.getRootPath();
        }else{
            int stackSize = pathStack.size();
            Log.d("timi","onresume："+pathStack.get(stackSize - 1).path);
            lastPath = pathStack.get(stackSize - 1).path;
        }

        loadDirectory(lastPath);
        updateLayoutManager();
        updateSelectionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void handleBack(){
        // Back leaves selection mode first. Otherwise it pops one level: stack [/a, /a/b] reloads
        // /a, stack [/a] reloads the root, and an empty stack finishes the activity.
        if (fileAdapter.inSelectionMode) {
            fileAdapter.setSelectionMode(false);
            selectionBar.setVisibility(View.GONE);
        } else {
            if (pathStack != null && pathStack.size() > 0) {
                pathStack.remove(pathStack.size() - 1);
                String backPath; //跳转目录
                if (pathStack.size() > 0) {
                    FileItem parent = pathStack.get(pathStack.size() - 1);
                    refreshPath();
                    backPath = parent.path;
                } else {
                    pathStack.clear();
                    refreshPath();
                    backPath = FileScanner.getRootPath();
                }
                loadDirectory(backPath);
            } else {
                getActivity().finish();
            }
        }
    }

    // 设置标题栏：关闭按钮、标题、操作按钮（新建文件夹、排序、视图切换）
    protected void setupHeader(View view) {
        // The close button finishes the activity through onCloseClick, and the header shows the
        // title and makes the three action buttons visible.
        view.findViewById(ViewIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });
        ((TextView) view.findViewById(ViewIds.headerTitle)).setText(StringIds.headerTitle);
        view.findViewById(ViewIds.newFolderButton).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.sortButton).setVisibility(View.VISIBLE);
        view.findViewById(ViewIds.gridToggleButton).setVisibility(View.VISIBLE);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean dismissSortPanelOnTouch(MotionEvent e, boolean current) {
        // A touch outside a visible panel hides the panel and returns false. In every other case
        // the caller's current value is returned unchanged.
        if (!isTouchInside(sortPanel, e) && sortPanel.getVisibility() == View.VISIBLE) {
            sortPanel.setVisibility(View.GONE);
            return false;
        }
        return current;
    }

    @Override
    public void onEvent(Object data) {
        // Switches to the UI thread before onFileLoaded, which casts data to FileItem and updates
        // the adapter.
        getActivity().runOnUiThread(() -> onFileLoaded(data));
    }

    public void openPath(String path,int delayTime) {
        // The first match of the root path is removed, with replaceFirst treating it as a regular
        // expression, and the rest is split on "/", skipping empty parts. Example: root /r and
        // path /r/a/b give "/a/b", parts "", "a", "b", and a stack of /r/a and /r/a/b named a and
        // b.
        String[] paths=path.replaceFirst(FileScanner.getRootPath(),"").split("/");
        String prepath=FileScanner.getRootPath();
        pathStack.clear();
        for(String name:paths){
            if(TextUtils.isEmpty(name)){
                continue;
            }

            prepath=prepath+"/"+name;
            FileItem tmp=new FileItem(prepath);
            tmp.name=new File(prepath).getName();
            pathStack.add(tmp);
        }

        Handler handler = new Handler();
        // highlightRoot is deferred by delayTime ms because it touches rootButton and pathAdapter,
        // which exist only after onCreateView.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                highlightRoot();
            }
        }, delayTime);
    }

    private void highlightRoot(){
        // Reads resources through AppContext.context instead of getResources(), so it does not
        // depend on the fragment being attached.
        rootButton.setTextColor(AppContext.context.getResources().getColor(ColorIds.colorRootActive));
        rootButton.setBackground(AppContext.context.getResources().getDrawable(DrawableIds.rootBgActive));
        refreshPath();
    }
}
