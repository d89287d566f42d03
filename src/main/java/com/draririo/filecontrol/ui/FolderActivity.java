/*
 * Hosts one FileListFragment and forwards touches, back presses and a returned path to it; the
 * reference is kept when the base class calls createFragment.
 */
package com.draririo.filecontrol.ui;

import filelist.FileListFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import base.SingleFragmentActivity;

import res.ColorIds;

public class FolderActivity extends SingleFragmentActivity {

    private FileListFragment fragment;

    /**
     * Static and set before launch; null picks the fragment's default constructor.
     */
    public static String initialPath;

    @Override
    protected Fragment createFragment() {
        fragment = initialPath == null ? new FileListFragment() : new FileListFragment(initialPath);
        return fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        // Default dispatch runs first; the fragment gets its result and decides the returned
        // value.
        return fragment.dismissSortPanelOnTouch(ev, ret);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is handled, with the target taken from its "path" extra.
        if (resultCode == 1001) {
            fragment.openPath(data.getStringExtra("path"), 100);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is up to the fragment.
        fragment.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(ColorIds.folder, false);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
