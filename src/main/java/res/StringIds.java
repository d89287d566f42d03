/*
 * Maps the names the screens and dialogs use to generated string ids, also reachable as Strings.
 * Several names share one resource, so changing a resource's text changes every name that points
 * at it.
 */
package res;

import com.draririo.filecontrol.R;

/**
 * Strings by the names the screens and dialogs read them with.
 */
public abstract class StringIds
{
	/**
	 * The upper-case names are the type labels, each bound to its own label_ string.
	 */
	public static int IMAGE = R.string.label_image;
	public static int VIDEO = R.string.label_video;
	public static int AUDIO = R.string.label_audio;
	public static int DOC = R.string.label_doc;
	public static int ZIP = R.string.label_zip;
	public static int BIG_FILE = R.string.label_big_file;
	public static int APK = R.string.label_apk;
	public static int FOLDER = R.string.label_folder;
	public static int cannotShareFolder = R.string.cannot_share_folder;
	/**
	 * count_suffix, itemCount and itemCountSuffix all resolve to item_count. Likewise emptyFolder
	 * and folderNoCount share folder_no_count, and errorDirectory and directoryNotSupported share
	 * directory_not_supported.
	 */
	public static int count_suffix = R.string.item_count;
	public static int deleteMessage = R.string.delete_message;
	public static int directoryNotSupported = R.string.directory_not_supported;
	public static int emptyFolder = R.string.folder_no_count;
	public static int folderCreateFailed = R.string.folder_create_failed;
	public static int folderCreated = R.string.folder_created;
	public static int folderNoCount = R.string.folder_no_count;
	public static int folder_create_failed = R.string.folder_create_failed;
	public static int folder_created = R.string.folder_created;
	/**
	 * headerTitle reuses the folder label and title reuses the big-file label, so neither has text
	 * of its own.
	 */
	public static int headerTitle = R.string.label_folder;
	public static int itemCount = R.string.item_count;
	public static int itemCountSuffix = R.string.item_count;
	public static int orderNormal = R.string.order_normal;
	public static int orderReverse = R.string.order_reverse;
	public static int errorDirectory = R.string.directory_not_supported;
	public static int title = R.string.label_big_file;
	public static int delete_title = R.string.delete_title;
	public static int delete = R.string.delete;
	public static int cancel = R.string.cancel;
	public static int deleting = R.string.deleting;
	public static int deleted_report = R.string.deleted_report;
	public static int permission_message = R.string.permission_message;
	public static int permission_grant = R.string.permission_grant;
	public static int new_folder = R.string.new_folder;
	public static int create = R.string.create;
}
