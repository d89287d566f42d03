package cn.bingoogolapple.photopicker.activity;

// Stand-in for the photo-picker library's preview screen: Maven Central's only version (1.1.9)
// has no IntentBuilder and needs support libraries that no registry here serves. Shows the one
// photo whose path it is given, through the builder that FileItem.open calls.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_PHOTO_PATH = "photo_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView photo = new ImageView(this);
        photo.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PHOTO_PATH)));
        setContentView(photo);
    }

    /** Builds the Intent that opens the preview. */
    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /** Takes a folder; FileItem passes null, and this preview keeps no folder. */
        public IntentBuilder saveImgDir(File saveDir) {
            return this;
        }

        /** The photo to show. */
        public IntentBuilder previewPhoto(String photoPath) {
            intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
