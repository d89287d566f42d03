package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import res.StringIds;

/**
 * Explains why the app needs all-files access; confirming hands over to the caller's listener,
 * which opens the system settings for it.
 */
public class PermissionDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public PermissionDialog(Context context) {
        super(context);
        setMessage(context.getString(StringIds.permission_message));
        setButton(BUTTON_POSITIVE, context.getString(StringIds.permission_grant), this::onConfirmClick);
        setButton(BUTTON_NEGATIVE, context.getString(StringIds.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setOnConfirm(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    private void onConfirmClick(DialogInterface dialog, int which) {
        onConfirmListener.onConfirm();
    }
}
