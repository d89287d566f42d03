package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import res.IdRes;

/**
 * Base of the app's screens: the status bar colour and the title bar's back button.
 */
public class BaseActivity extends AppCompatActivity {

    /** This screen, for code that runs where "this" is a lambda or another object. */
    protected BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /** Colours the status bar; lightBar asks for dark icons, for light colours. */
    protected void setStatusBarColor(int colorRes, boolean lightBar) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
        if (lightBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** The title bar's back button closes the screen. */
    protected void setupTitle() {
        findViewById(IdRes.backButton).setOnClickListener(v -> finish());
    }
}
