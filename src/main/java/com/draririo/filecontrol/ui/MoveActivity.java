/*
 * Hosts a FilePickerFragment, handing it an optional starting path from the launching intent and
 * routing Back to it.
 */
package com.draririo.filecontrol.ui;

import filelist.FilePickerFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.SingleFragmentActivity;

import android.text.TextUtils;

import res.ColorIds;

public class MoveActivity extends SingleFragmentActivity {

    private FilePickerFragment fragment;

    @Override
    protected Fragment createFragment() {
        fragment = new FilePickerFragment();
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Back calls the picker's close instead of the default finish.
        fragment.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ColorIds.folder, false);
        String path = getIntent().getStringExtra("path");
        // An absent or empty "path" extra leaves the picker where it starts by itself.
        if (!TextUtils.isEmpty(path)) {
            fragment.openPath(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
