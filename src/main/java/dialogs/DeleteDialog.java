package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import res.StringIds;

/**
 * Asks before files are deleted; the caller sets the message after show() and does the deleting
 * in its OnConfirmListener, reporting through updateProgress.
 */
public class DeleteDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener onConfirmListener;

    public DeleteDialog(Context context) {
        super(context);
        setTitle(StringIds.delete_title);
        setMessage(context.getString(StringIds.deleteMessage));
        setButton(BUTTON_POSITIVE, context.getString(StringIds.delete), this::onConfirmClick);
        setButton(BUTTON_NEGATIVE, context.getString(StringIds.cancel), (DialogInterface.OnClickListener) null);
    }

    /** A null title or button keeps the default text. */
    public void setContent(String title, String message, String button) {
        if (title != null) {
            setTitle(title);
        }
        setMessage(message);
        if (button != null) {
            getButton(BUTTON_POSITIVE).setText(button);
        }
    }

    public void setOnConfirm(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    /**
     * Before the work (done false) shows that deleting is under way; after it closes the dialog
     * and, when count is above 0, reports how many files went and the space they freed.
     */
    public void updateProgress(int count, String sizeText, boolean done) {
        if (!done) {
            setMessage(getContext().getString(StringIds.deleting));
            return;
        }
        dismiss();
        if (count > 0) {
            Toast.makeText(getContext(), getContext().getString(StringIds.deleted_report, count, sizeText),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void onConfirmClick(DialogInterface dialog, int which) {
        onConfirmListener.onConfirm();
    }
}
