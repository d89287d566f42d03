package res;

import com.draririo.filecontrol.R;

/**
 * Colours by the names the screens read them with.
 */
public abstract class ColorIds
{
	public static int colorPanelActive = R.color.panel_active;
	public static int colorPanelInactive = R.color.panel_inactive;
	public static int colorRootActive = R.color.label_link_text;
	public static int colorRootInactive = R.color.label_current_text;
	public static int colorTextActive = R.color.text_active;
	public static int colorTextInactive = R.color.text_inactive;
	public static int folder = R.color.primary;
	public static int home = R.color.primary;
	public static int pathCurrentText = R.color.label_current_text;
	public static int pathText = R.color.label_link_text;
	public static int root_label_normal = R.color.label_link_text;
	public static int root_label_selected = R.color.label_current_text;
	public static int status_bar = R.color.status_bar;
	public static int primary = R.color.primary;
	public static int white = R.color.white;
}
