package com.draririo.filecontrol.ui.video;

import android.net.Uri;
import android.provider.MediaStore;

import app.files.FileType;

import com.draririo.filecontrol.ui.image.ImageListActivity;

/**
 * The videos of the media store, newest day first under date headers; a tap plays one.
 */
public class VideoListActivity extends ImageListActivity {

    @Override
    protected Uri collection() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String title() {
        return FileType.VIDEO.getLabel();
    }
}
