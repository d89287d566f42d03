package cn.bingoogolapple.photopicker.activity;

// Stand-in for the photo-picker library's preview screen, which no registry here serves: shows
// the one photo whose path it is given, under the builder names that FileItem.open calls.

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
    public static class Z4469ed2n5dAg7M8_2 {
        private final Intent intent;

        public Z4469ed2n5dAg7M8_2(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /** Takes a folder; FileItem passes null, and this preview keeps no folder. */
        public Z4469ed2n5dAg7M8_2 NNM8LH9b8W(File saveDir) {
            return this;
        }

        /** The photo to show. */
        public Z4469ed2n5dAg7M8_2 yRNvv5XGejh6(String photoPath) {
            intent.putExtra(EXTRA_PHOTO_PATH, photoPath);
            return this;
        }

        public Intent d0398RCIm63jaSGw143() {
            return intent;
        }
    }
}
