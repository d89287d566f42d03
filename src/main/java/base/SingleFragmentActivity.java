package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import res.IdRes;
import res.LayoutRes;

/**
 * A screen that shows one fragment, made by createFragment during onCreate so that subclasses
 * can use it right after super.onCreate.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_single_fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(IdRes.fragment_container, createFragment())
                .commitNow();
    }
}
