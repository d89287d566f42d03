package res;

import com.draririo.filecontrol.R;

/**
 * Drawables by the names the screens and adapters use.
 */
public abstract class DrawableRes
{
	public static int APK = R.drawable.ic_apk;
	public static int DOC = R.drawable.ic_document;
	public static int PDF = R.drawable.ic_pdf;
	public static int TXT = R.drawable.ic_txt;
	public static int ZIP = R.drawable.ic_zip;
	public static int XLS = R.drawable.ic_xls;
	public static int PPT = R.drawable.ic_ppt;
	public static int OTHER = R.drawable.ic_other;
	public static int ic_apk = R.drawable.ic_apk;
	public static int ic_audio = R.drawable.ic_audio;
	public static int ic_big_file = R.drawable.ic_big_file;
	public static int ic_document = R.drawable.ic_document;
	public static int ic_folder = R.drawable.ic_folder;
	public static int ic_image = R.drawable.ic_image;
	public static int ic_video = R.drawable.ic_video;
	public static int ic_zip = R.drawable.ic_zip;
	public static int folderIcon = R.drawable.ic_folder;
	public static int checkedIcon = R.drawable.ic_checked;
	public static int ic_checked = R.drawable.ic_checked;
	public static int ic_selected = R.drawable.ic_checked;
	public static int uncheckedIcon = R.drawable.ic_unchecked;
	public static int ic_unchecked = R.drawable.ic_unchecked;
	public static int ic_unselect = R.drawable.ic_unchecked;
	public static int bg_unchecked = R.drawable.ic_unchecked;
	public static int selectionOffIcon = R.drawable.ic_selection_off;
	public static int iconArrowUp = R.drawable.ic_arrow_up;
	public static int iconArrowDown = R.drawable.ic_arrow_down;
	public static int iconArrowNone = R.drawable.ic_arrow_none;
	public static int bg_root_label_normal = R.drawable.bg_label_link;
	public static int pathBackground = R.drawable.bg_label_link;
	public static int rootBgActive = R.drawable.bg_label_link;
	public static int bg_root_label_selected = R.drawable.bg_label_current;
	public static int pathCurrentBackground = R.drawable.bg_label_current;
	public static int rootBgInactive = R.drawable.bg_label_current;
}
