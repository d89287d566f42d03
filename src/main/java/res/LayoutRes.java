/*
 * Holds generated layout ids in fields the screens inflate by, reachable also through the Layouts
 * and LayoutIds subclasses. Each static field takes its R.layout value once, when the class
 * initialises.
 */
package res;

import com.draririo.filecontrol.R;

/**
 * Layouts by the names the screens inflate them with.
 */
public abstract class LayoutRes
{
	public static int activity_home = R.layout.activity_home;
	public static int activity_media_list = R.layout.activity_media_list;
	/**
	 * The camelCase names here map to snake-case resources, for example fileGridItem to
	 * file_grid_item.
	 */
	public static int fileGridItem = R.layout.file_grid_item;
	public static int fileListItem = R.layout.file_list_item;
	public static int fragment_file_list = R.layout.fragment_file_list;
	public static int fragment_file_picker = R.layout.fragment_file_picker;
	public static int itemCategory = R.layout.item_category;
	public static int itemFile = R.layout.item_file;
	public static int itemPath = R.layout.item_path;
	public static int splash = R.layout.splash;
	public static int activity_single_fragment = R.layout.activity_single_fragment;
	public static int activity_document_list = R.layout.activity_document_list;
	public static int activity_file_list = R.layout.activity_file_list;
	public static int item_file_list = R.layout.item_file_list;
	public static int item_header = R.layout.item_header;
	public static int item_photo = R.layout.item_photo;
	public static int item_selection = R.layout.item_selection;
	public static int tab_item_view = R.layout.tab_item_view;
	/**
	 * fragmentFileList points at fragment_folder, not at fragment_file_list, which is held by the
	 * field of that name above. The two names lead to different layouts.
	 */
	public static int fragmentFileList = R.layout.fragment_folder;
}
