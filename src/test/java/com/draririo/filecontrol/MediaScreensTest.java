/*
 * Drives the home screen and the image, video, music and file list screens under Robolectric, each
 * test first mounting fresh external storage through TestHost.storage. media() puts a row into a
 * media-store collection, then writes a file of the same size and time at the path the store gives
 * back. rows() idles the main looper and collects the RecyclerView's laid-out children, and
 * texts() joins each row's visible texts with " / ". click() taps a row and returns the Intent it
 * started, and open() finds a home category by label and clicks it. The tests assert which screen
 * or system action each tap starts, how lists group by day, and how permissions and the all-files
 * app op gate navigation.
 */
package com.draririo.filecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.draririo.filecontrol.ui.FolderActivity;
import com.draririo.filecontrol.ui.HomeActivity;
import com.draririo.filecontrol.ui.audio.MusicListActivity;
import com.draririo.filecontrol.ui.big.BigFileListActivity;
import com.draririo.filecontrol.ui.doc.DocumentListActivity;
import com.draririo.filecontrol.ui.file.FileListActivity;
import com.draririo.filecontrol.ui.image.ImageListActivity;
import com.draririo.filecontrol.ui.video.VideoListActivity;
import com.draririo.filecontrol.ui.video.VpActivity;

import FormatUtils.FileScanner;
import FormatUtils.Prefs;
import FormatUtils.StorageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /**
     * The Robolectric application: its content resolver backs the media store that media() fills,
     * and its shadow grants the media permissions later on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses the default time zone both to parse and, through setLastModified, to stamp files, so
     * the rows read back "12:00"; for example "2024-03-07" becomes 2024-03-07 12:00 local time in
     * epoch milliseconds.
     */
    private static long noon(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day + " 12:00").getTime();
    }

    /** A media store row as the scanner makes it, and its file where the store puts it. */
    private File media(Uri collection, String dir, String name, String mime, String day) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir + "/");
        // The media store counts DATE_MODIFIED in seconds, so the milliseconds from noon() are
        // divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, noon(day) / 1000);
        // Matches the 2048 bytes written below, which is why the rows read "2KB" unless a test
        // rewrites the file.
        values.put(MediaStore.MediaColumns.SIZE, 2048);
        File file;
        // Inserts the row and then queries it back at once, only to learn the DATA path the store
        // chose; the file must be written exactly there so that file-based reads match the row.
        try (Cursor c = app.getContentResolver().query(app.getContentResolver().insert(collection, values), null, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        // Must come after the write, because writing resets the modification time to now and the
        // rows would then show the test's run date.
        file.setLastModified(noon(day));
        return file;
    }

    /**
     * Idles first so that pending adapter work and layout are done. Only the children that are
     * attached are returned, meaning the rows on screen and not every adapter item.
     */
    private static List<View> rows(Activity activity, int recyclerId) {
        TestHost.idle();
        RecyclerView recycler = activity.findViewById(recyclerId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(String.join(" / ", TestHost.texts(row)));
        }
        return texts;
    }

    /**
     * getNextStartedActivity also consumes the Intent and returns null when the tap started
     * nothing, which fileListOpensByType checks.
     */
    private static Intent click(Activity activity, View row) {
        row.performClick();
        TestHost.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A row matches when one of its visible texts equals the label exactly. If no row matches, the
     * test fails with the label as its message.
     */
    private static Intent open(HomeActivity home, String label) {
        for (View row : rows(home, IdRes.category_list)) {
            if (TestHost.texts(row).contains(label)) {
                return click(home, row);
            }
        }
        throw new AssertionError(label);
    }

    /**
     * Works only for explicit Intents; an Intent without a component, such as an action-only one,
     * would throw here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * The first child of the window's content frame, which is the view the activity set as its
     * content; the preview and player tests cast it to an ImageView or a VideoView.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void homeCategoriesOpenTheirScreensOrAskForAccess() throws Exception {
        TestHost.storage();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(DocumentListActivity.class.getName(), screen(open(home, "Docs")));
        Intent zip = open(home, "ZIP");
        assertEquals(DocumentListActivity.class.getName(), screen(zip));
        // ZIP and APK reuse the document list screen and choose its tab through the "tabIndex"
        // extra, 4 for ZIP and 5 for APK; the default of 0 means a missing extra would fail these
        // checks.
        assertEquals(4, zip.getIntExtra("tabIndex", 0));
        assertEquals(5, open(home, "APK").getIntExtra("tabIndex", 0));
        assertEquals(BigFileListActivity.class.getName(), screen(open(home, "Big files")));
        assertEquals(FolderActivity.class.getName(), screen(open(home, "Folders")));

        // Media: the system asks; denied opens nothing, granted opens the screen.
        Intent ask = open(home, "Images");
        // The media permissions are not yet granted, so the tap starts the system request Intent,
        // which Robolectric records like any other started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO), Arrays.asList(asked));
        // The reply the permission dialog would send: the asked names, each with -1, which is
        // PackageManager.PERMISSION_DENIED.
        Intent denied = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1, -1});
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, denied);
        TestHost.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Asked again, and the answer reaches the recreated screen: the next tap asks anew.
        ask = open(home, "Images");
        // recreate() returns a new instance, so home must be reassigned; the old reference points
        // to the destroyed activity.
        home = controller.recreate().get();
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, denied);
        TestHost.idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", open(home, "Images").getAction());
        // Grants the permissions straight on the application shadow, so each of the next three
        // taps opens its screen without a request.
        shadowOf(app).grantPermissions(asked);
        assertEquals(ImageListActivity.class.getName(), screen(open(home, "Images")));
        assertEquals(VideoListActivity.class.getName(), screen(open(home, "Videos")));
        assertEquals(MusicListActivity.class.getName(), screen(open(home, "Audio")));

        // Without all-files access the file categories open the settings screen.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(92, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // With the app op set to ignored, each of these five labels now starts the settings action
        // instead of its screen; the media categories are left out because they depend on the
        // media permissions instead.
        for (String label : new String[]{"Docs", "ZIP", "APK", "Big files", "Folders"}) {
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, open(home, label).getAction());
        }
    }

    @Test
    public void homeShowsCachedStorageFiguresFirstThenCachesTheNewOnes() throws Exception {
        TestHost.storage();
        // Seeded before the activity is created, so the first values the screen shows can only
        // come from the cache.
        Prefs.getInstance(app).putString(Prefs.KEY_TOTAL_SIZE, "9GB");
        Prefs.getInstance(app).putString(Prefs.KEY_FREE_SIZE, "3GB");
        // Only create() is run, with no start or resume, so the texts asserted next are what
        // onCreate set from Prefs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        TextView total = home.findViewById(IdRes.total_size);
        TextView free = home.findViewById(IdRes.free_size);
        assertEquals("9GB", total.getText().toString());
        assertEquals("3GB", free.getText().toString());
        String realFree = FileScanner.formatSize(StorageInfo.freeSize(app));
        // The real figures arrive later, so the test polls until the free-size text turns into the
        // freshly formatted value.
        TestHost.waitFor(() -> free.getText().toString().equals(realFree));
        assertEquals(FileScanner.formatSize(StorageInfo.totalSize(app)), Prefs.getInstance(app).getString(Prefs.KEY_TOTAL_SIZE));
        assertEquals(realFree, Prefs.getInstance(app).getString(Prefs.KEY_FREE_SIZE));
    }

    /**
     * NATIVE graphics give real bitmap encoding and decoding, which the 3 by 2 PNG check below
     * relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesListNewestDayFirstAndTapOpensThePreview() throws Exception {
        TestHost.storage();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        media(images, "Pictures", "old.png", "image/png", "2024-03-05");
        File newest = media(images, "Pictures", "new.png", "image/png", "2024-03-07");
        Activity screen = Robolectric.buildActivity(ImageListActivity.class).setup().get();
        List<View> rows = rows(screen, IdRes.recycler_view);
        // A header "day | n items" heads each day, newest day first, followed by that day's rows
        // reading name / size / date and time.
        assertEquals(Arrays.asList("2024-03-07 | 1 items", "new.png / 2KB / 2024-03-07 12:00",
                "2024-03-05 | 1 items", "old.png / 2KB / 2024-03-05 12:00"), texts(rows));
        // Index 1 is new.png, because index 0 is the header for 2024-03-07.
        Intent preview = click(screen, rows.get(1));
        assertEquals(BGAPhotoPreviewActivity.class.getName(), screen(preview));
        assertEquals(newest.getPath(), preview.getStringExtra("photo_path"));
        // Replaces the 2048 zero bytes with a real 3 by 2 PNG, so the preview built from the same
        // Intent has something to decode, and the width of 3 proves that this file was the one
        // loaded.
        try (FileOutputStream out = new FileOutputStream(newest)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView photo = (ImageView) content(Robolectric.buildActivity(BGAPhotoPreviewActivity.class, preview).setup().get());
        assertEquals(3, photo.getDrawable().getIntrinsicWidth());
        // A long press starts selection: every photo shows its check overlay.
        TestHost.longPress(rows.get(3));
        // The rows are read again after the long press on old.png (index 3), and the check is made
        // on new.png (index 1), a row that was not pressed.
        assertEquals(View.VISIBLE, rows(screen, IdRes.recycler_view).get(1).findViewById(IdRes.check).getVisibility());
    }

    @Test
    public void videosListAndPlayFromPathOrContentUri() throws Exception {
        TestHost.storage();
        File video = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "clip.mp4", "video/mp4", "2024-03-07");
        Activity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals("Videos", ((TextView) screen.findViewById(IdRes.title_text)).getText().toString());
        List<View> rows = rows(screen, IdRes.recycler_view);
        assertEquals(Arrays.asList("2024-03-07 | 1 items", "clip.mp4 / 2KB / 2024-03-07 12:00"), texts(rows));
        Intent play = click(screen, rows.get(1));
        // A list tap sends videoType 1 with a file path, which the player passes to setVideoPath.
        assertEquals(1, play.getIntExtra("videoType", -1));
        VideoView view = (VideoView) content(Robolectric.buildActivity(VpActivity.class, play).setup().get());
        assertEquals(video.getPath(), shadowOf(view).getVideoPath());

        String uri = "content://media/external/video/media/1";
        // videoType 0 carries a content URI string, which the player hands to setVideoURI instead;
        // no media row is needed for this case.
        play = new Intent(app, VpActivity.class).putExtra("videoType", 0).putExtra("videoPath", uri);
        view = (VideoView) content(Robolectric.buildActivity(VpActivity.class, play).setup().get());
        assertEquals(uri, shadowOf(view).getVideoURIString());
    }

    @Test
    public void musicListTakesSizeAndDateFromTheFile() throws Exception {
        TestHost.storage();
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        File song = media(audio, "Music", "song.mp3", "audio/mpeg", "2024-03-05");
        media(audio, "Music", "tune.mp3", "audio/mpeg", "2024-03-07");
        // The file now has 6144 bytes and a 2024-03-09 time, while its row still says 2048 bytes
        // and 2024-03-05. The list reads "6KB" and puts song.mp3 above tune.mp3, which shows that
        // size and date come from the file.
        Files.write(song.toPath(), new byte[6144]);
        song.setLastModified(noon("2024-03-09"));
        Activity screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        assertEquals(Arrays.asList("2024-03-09 | 1 items", "song.mp3 / 6KB / 2024-03-09 12:00",
                "2024-03-07 | 1 items", "tune.mp3 / 2KB / 2024-03-07 12:00"), texts(rows(screen, IdRes.recyclerView)));
    }

    @Test
    public void fileListOpensByType() throws Exception {
        TestHost.storage();
        Uri files = MediaStore.Files.getContentUri("external");
        File apk = media(files, "Download", "app.apk", "application/vnd.android.package-archive", "2024-03-07");
        media(files, "Download", "notes.txt", "text/plain", "2024-03-07");
        Activity screen = Robolectric.buildActivity(FileListActivity.class).setup().get();
        List<View> rows = rows(screen, IdRes.recycler_view);
        // Both files fall on the same day, so there is one header counting 2 items.
        assertEquals(Arrays.asList("2024-03-07 | 2 items", "notes.txt / 2KB / 2024-03-07 12:00",
                "app.apk / 2KB / 2024-03-07 12:00"), texts(rows));
        // Tapping notes.txt starts nothing at all.
        assertNull(click(screen, rows.get(1)));
        Intent install = click(screen, rows.get(2));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The FileProvider path puts the file under the "external" root, relative to the mounted
        // storage, so Download/app.apk appears as-is.
        assertEquals("content://com.draririo.filecontrol.fileprovider/external/Download/" + apk.getName(),
                install.getData().toString());
    }
}
