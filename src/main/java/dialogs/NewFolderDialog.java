package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import res.StringIds;

/**
 * Asks for a folder name. Create hands the typed name to the listener and leaves the dialog open:
 * the listener dismisses it once the folder is made.
 */
public class NewFolderDialog extends AlertDialog {

    public interface OnCreateListener {
        void onCreate(String name);
    }

    private final EditText nameInput;
    private OnCreateListener onCreateListener;

    public NewFolderDialog(Context context) {
        super(context);
        nameInput = new EditText(context);
        nameInput.setSingleLine();
        setTitle(StringIds.new_folder);
        setView(nameInput);
        setButton(BUTTON_POSITIVE, context.getString(StringIds.create), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(StringIds.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the button's handler, which would close the dialog on every click.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> onCreateListener.onCreate(nameInput.getText().toString()));
    }

    public void setOnCreateListener(OnCreateListener listener) {
        onCreateListener = listener;
    }
}
