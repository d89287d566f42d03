/*
 * Follows app start: the splash screen must start HomeActivity and finish. Home, built from that
 * same Intent, must list the eight categories in order and show the total and free storage
 * reported by StatFs for the storage that TestHost.storage registered. The arc must show the free
 * share as a whole percent.
 */
package com.draririo.filecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import com.draririo.filecontrol.ui.HomeActivity;
import com.github.lzyzsd.circleprogress.ArcProgress;

import FormatUtils.FileScanner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToHomeWithCategoriesAndStorageFigures() throws Exception {
        TestHost.storage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        List<String> texts = TestHost.texts(home.findViewById(IdRes.category_list));
        assertEquals(Arrays.asList("Docs", "Images", "Videos", "Audio", "ZIP", "APK", "Big files", "Folders"), texts);

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        TextView total = home.findViewById(IdRes.total_size);
        TextView free = home.findViewById(IdRes.free_size);
        // The figures are filled in later, so the test polls until the free-size text is no longer
        // empty.
        TestHost.waitFor(() -> free.getText().length() > 0);
        assertEquals(FileScanner.formatSize(stat.getTotalBytes()), total.getText().toString());
        assertEquals(FileScanner.formatSize(stat.getAvailableBytes()), free.getText().toString());
        ArcProgress arc = home.findViewById(IdRes.storage_progress);
        // Integer percent with the multiplication first, so the result is not cut to 0: 3 GB free
        // of 10 GB gives 3×100/10 = 30.
        assertEquals(stat.getAvailableBytes() * 100 / stat.getTotalBytes(), arc.getProgress());
    }
}
