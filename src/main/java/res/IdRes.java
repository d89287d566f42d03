/*
 * Copies generated view ids from R.id into fields named as the screens look them up, so screen
 * code can write IdRes.fileRecycler, or reach the same field through the Ids and ViewIds
 * subclasses. Each field is static and not final, so it takes its R.id value once, when the class
 * initialises. Several views appear under two spellings, such as back_button and backButton. These
 * are distinct generated ids, so each screen must use the spelling its own layout declares.
 */
package res;

import com.draririo.filecontrol.R;

/**
 * View ids by the names the screens look them up with.
 */
public abstract class IdRes
{
	/**
	 * Snake-case and camelCase ids that look alike are separate entries here. A lookup with
	 * back_button does not find a view declared as backButton, which has its own field further
	 * down.
	 */
	public static int back_button = R.id.back_button;
	public static int bottom_bar = R.id.bottom_bar;
	public static int cancel_button = R.id.cancel_button;
	public static int categoryIcon = R.id.categoryIcon;
	public static int categoryTitle = R.id.categoryTitle;
	public static int category_list = R.id.category_list;
	public static int confirm_button = R.id.confirm_button;
	public static int delete_button = R.id.delete_button;
	public static int empty_view = R.id.empty_view;
	public static int fileCheck = R.id.fileCheck;
	public static int fileDate = R.id.fileDate;
	public static int fileIcon = R.id.fileIcon;
	public static int fileInfo = R.id.fileInfo;
	public static int fileName = R.id.fileName;
	public static int fileSubtitle = R.id.fileSubtitle;
	public static int fileThumbnail = R.id.fileThumbnail;
	/**
	 * file_list, path_list, root_path_text, new_folder_button and confirm_button are the ids
	 * through which FolderBrowserTest finds the move picker's list, breadcrumbs and buttons.
	 */
	public static int file_list = R.id.file_list;
	public static int folder_button = R.id.folder_button;
	public static int free_size = R.id.free_size;
	public static int header_view = R.id.header_view;
	public static int new_folder_button = R.id.new_folder_button;
	public static int open_button = R.id.open_button;
	public static int pathName = R.id.pathName;
	public static int path_bar = R.id.path_bar;
	public static int path_list = R.id.path_list;
	public static int progress_layout = R.id.progress_layout;
	public static int recycler_view = R.id.recycler_view;
	public static int root_path_text = R.id.root_path_text;
	public static int storage_progress = R.id.storage_progress;
	public static int title_text = R.id.title_text;
	public static int total_size = R.id.total_size;
	public static int trailingIcon = R.id.trailingIcon;
	public static int fragment_container = R.id.fragment_container;
	/**
	 * From here a camelCase set runs parallel to the names above. deleteButton and bottomBar are
	 * different ids from delete_button and bottom_bar.
	 */
	public static int backButton = R.id.backButton;
	public static int bottomBar = R.id.bottomBar;
	public static int content_view = R.id.content_view;
	public static int deleteButton = R.id.deleteButton;
	public static int emptyLayout = R.id.emptyLayout;
	public static int iv_check = R.id.iv_check;
	public static int iv_switch_layout = R.id.iv_switch_layout;
	public static int openButton = R.id.openButton;
	public static int recyclerView = R.id.recyclerView;
	public static int tab_layout = R.id.tab_layout;
	public static int titleText = R.id.titleText;
	public static int tv_info = R.id.tv_info;
	public static int tv_name = R.id.tv_name;
	public static int tv_size = R.id.tv_size;
	public static int tv_tab_title = R.id.tv_tab_title;
	public static int tv_title = R.id.tv_title;
	public static int check = R.id.check;
	public static int closeButton = R.id.closeButton;
	public static int date = R.id.date;
	public static int emptyView = R.id.emptyView;
	/**
	 * fileRecycler and pathRecycler are the folder browser's file list and breadcrumb list. The
	 * sort, grid-toggle, selection-bar and move ids below belong to the same screen in
	 * FolderBrowserTest.
	 */
	public static int fileRecycler = R.id.fileRecycler;
	public static int gridToggleButton = R.id.gridToggleButton;
	public static int headerTitle = R.id.headerTitle;
	public static int moveButton = R.id.moveButton;
	public static int newFolderButton = R.id.newFolderButton;
	public static int orderLabel = R.id.orderLabel;
	public static int parent_name = R.id.parent_name;
	public static int pathRecycler = R.id.pathRecycler;
	public static int reverseSwitch = R.id.reverseSwitch;
	public static int rootButton = R.id.rootButton;
	public static int selectionBar = R.id.selectionBar;
	public static int shareButton = R.id.shareButton;
	public static int sortButton = R.id.sortButton;
	public static int sortDirectionIcon = R.id.sortDirectionIcon;
	public static int sortNameLabel = R.id.sortNameLabel;
	public static int sortNameOption = R.id.sortNameOption;
	public static int sortPanel = R.id.sortPanel;
	public static int sortSizeIcon = R.id.sortSizeIcon;
	public static int sortSizeLabel = R.id.sortSizeLabel;
	public static int sortSizeOption = R.id.sortSizeOption;
	public static int sortTimeIcon = R.id.sortTimeIcon;
	public static int sortTimeLabel = R.id.sortTimeLabel;
	public static int sortTimeOption = R.id.sortTimeOption;
	public static int subtitle = R.id.subtitle;
	public static int thumbnail = R.id.thumbnail;
	public static int title = R.id.title;
}
