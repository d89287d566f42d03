/*
 * Tests the big-file screen under Robolectric. Each test mounts storage, makes sparse files with
 * file(), opens the screen and waits until the expected number of rows is laid out. Helpers find a
 * row by one of its visible texts, tap it or long-press it, click a button by id and read a row
 * icon's resource id. The tests cover the size cut-off and the largest-first order, the states of
 * the selection bar, what the open button does for each file type and selection, the delete
 * dialog, and the prompt for all-files access.
 */
package com.draririo.filecontrol.ui.big;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draririo.filecontrol.R;
import com.draririo.filecontrol.TestHost;
import com.draririo.filecontrol.ui.video.VpActivity;

import dialogs.DeleteDialog;
import dialogs.PermissionDialog;
import loading.LoadingDialog;
import util.DateFormatter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigFilesTest {
    private static final long MB = 1024 * 1024;
    /**
     * Set by each test from TestHost.storage before file() runs, since file() places every path
     * under it.
     */
    private File root;
    /**
     * Assigned by open(), or directly in the permission test; the row and click helpers all read
     * it.
     */
    private BigFileListActivity screen;

    @After
    public void tearDown() {
        // Resets Glide's singleton after each test, so that thumbnail loading from one test does
        // not carry into the next.
        Glide.tearDown();
    }

    /** A sparse file of the given size; a .png starts as a real image, 4000 pixels wide. */
    private File file(String path, long size) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        // The PNG is written first and then stretched by setLength, so the image data stays at the
        // start of the file and can still be decoded.
        if (path.endsWith(".png")) {
            ImageIO.write(new BufferedImage(4000, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        }
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Sets the exact length without writing the bytes: 12 * MB makes a file of 12582912
            // bytes.
            raf.setLength(size);
        }
        return f;
    }

    /**
     * Waits for an exact row count because the listing arrives later; waitFor fails after its 200
     * tries.
     */
    private void open(int rows) throws Exception {
        screen = Robolectric.buildActivity(BigFileListActivity.class).setup().get();
        TestHost.waitFor(() -> recycler().getChildCount() == rows);
    }

    private RecyclerView recycler() {
        return screen.findViewById(R.id.recyclerView);
    }

    private View row(String name) {
        for (int i = 0; i < recycler().getChildCount(); i++) {
            if (TestHost.texts(recycler().getChildAt(i)).contains(name)) {
                return recycler().getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        TestHost.idle();
    }

    private void tap(String name) {
        row(name).performClick();
        TestHost.idle();
    }

    private void longPress(String name) {
        TestHost.longPress(row(name));
    }

    /**
     * Returns 0 when the thumbnail has no drawable, the resource id when it was made from a
     * resource, and -1 for any other drawable.
     */
    private int iconOf(String name) {
        ImageView thumb = row(name).findViewById(R.id.content_view);
        return thumb.getDrawable() == null ? 0 : shadowOf(thumb.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsLoadingThenBigFilesLargestFirstWithIcons() throws Exception {
        root = TestHost.storage();
        File zip = file("a.zip", 12 * MB);
        file("Movies/pic.png", 20 * MB);
        file("edge.pdf", 10 * MB);
        // 10 MB is listed and one byte under it is not, so the cut-off includes 10 MB exactly;
        // with small.txt also left out, 3 rows remain.
        file("under.pdf", 10 * MB - 1);
        file("small.txt", 1024);
        open(3);
        // The first dialog shown was the loading dialog, and by the time the rows appear it has
        // been closed.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(TestHost.texts(recycler().getChildAt(i)).get(0));
        }
        // Ordered by size: 20 MB, then 12 MB, then 10 MB.
        assertEquals(Arrays.asList("pic.png", "a.zip", "edge.pdf"), names);
        assertEquals(Arrays.asList("a.zip", "12MB", DateFormatter.format(zip.lastModified())), TestHost.texts(row("a.zip")));
        assertEquals(R.drawable.ic_zip, iconOf("a.zip"));
        assertEquals(R.drawable.ic_pdf, iconOf("edge.pdf"));
        // -1: a drawable not made from a resource, i.e. the decoded thumbnail.
        TestHost.waitFor(() -> iconOf("pic.png") == -1);
    }

    @Test
    public void longPressSelectsTapTogglesBackLeavesThenCloses() throws Exception {
        root = TestHost.storage();
        file("a.zip", 12 * MB);
        file("b.zip", 11 * MB);
        open(2);
        View bar = screen.findViewById(R.id.emptyLayout);
        longPress("a.zip");
        assertEquals(View.VISIBLE, bar.getVisibility());
        tap("b.zip");
        tap("a.zip");
        tap("b.zip");
        // The taps go b on, a off, b off, which leaves nothing selected: the bar becomes INVISIBLE
        // while selection mode stays on, and is not GONE.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        tap("a.zip");
        // After a is selected again, back ends selection mode (the bar is GONE) and does not close
        // the screen.
        screen.onBackPressed();
        TestHost.idle();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(screen.isFinishing());
        longPress("b.zip");
        click(R.id.deleteButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message counts the selected files and their total size, which here is 11MB for b.zip
        // alone.
        assertEquals("确定删除1个文件（11MB）吗", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancel leaves b.zip selected, so the first back ends the selection and only the second
        // one finishes the screen.
        screen.onBackPressed();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openShowsImagePlaysVideoViewsOthersSharesSeveralRefusesFolders() throws Exception {
        root = TestHost.storage();
        file("pic.png", 13 * MB);
        File clip = file("clip.mp4", 12 * MB);
        file("doc.pdf", 11 * MB);
        open(3);
        longPress("pic.png");
        click(R.id.openButton);
        ImageView shown = (ImageView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Decoded about as wide as the screen, not at its full 4000 pixels.
        int width = ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth();
        // The source image is 4000 pixels wide; a width below twice the screen width shows that it
        // was decoded at a reduced size.
        assertTrue(width > 0 && width < 2 * screen.getResources().getDisplayMetrics().widthPixels);
        screen.onBackPressed();

        longPress("clip.mp4");
        click(R.id.openButton);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(VpActivity.class.getName(), video.getComponent().getClassName());
        // Videos go to the player with videoType 1 and the file's path.
        assertEquals(1, video.getIntExtra("videoType", 0));
        assertEquals(clip.getPath(), video.getStringExtra("videoPath"));
        screen.onBackPressed();

        longPress("doc.pdf");
        click(R.id.openButton);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Other files open through FileProvider under its "external" root, with the MIME type of
        // the extension.
        assertEquals(Uri.parse("content://com.draririo.filecontrol.fileprovider/external/doc.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());

        // No back press came after doc.pdf was opened, so it is still selected; adding clip.mp4
        // makes two, and the open button then shares through a chooser.
        tap("clip.mp4");
        click(R.id.openButton);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // The scan lists files only; the item is marked a folder as a listed folder would be.
        screen.files.get(0).dirFlag = 1;
        tap("pic.png");
        click(R.id.openButton);
        assertEquals("Folders are not supported here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenDeletesReportsAndDropsRows() throws Exception {
        root = TestHost.storage();
        File a = file("a.zip", 12 * MB);
        File b = file("b.zip", 11 * MB);
        file("c.zip", 10 * MB);
        open(3);
        longPress("a.zip");
        tap("b.zip");
        click(R.id.deleteButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteDialog);
        // 12 MB + 11 MB = 23MB, the total for a.zip and b.zip together.
        assertEquals("确定删除2个文件（23MB）吗", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertFalse(a.exists() || b.exists());
        assertEquals("Deleted 2 files, freed 23MB", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(1, recycler().getChildCount());
        row("c.zip");
        // Deleting also ends the selection, so the bar is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void withoutAllFilesAccessAsksAndOpensSettings() throws Exception {
        root = TestHost.storage();
        Context app = RuntimeEnvironment.getApplication();
        // With this app op set to ignored, setup shows the permission dialog instead of listing
        // files.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        file("a.zip", 12 * MB);
        ActivityController<BigFileListActivity> controller = Robolectric.buildActivity(BigFileListActivity.class).setup();
        screen = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:com.draririo.filecontrol"), settings.getData());

        // Granted there: back on the screen, the files are listed.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Stands for the return from the settings screen; on resume the screen checks again,
        // closes the dialog and lists the files.
        controller.pause().stop().restart().start().resume();
        TestHost.waitFor(() -> recycler().getChildCount() == 1);
        assertFalse(dialog.isShowing());
        row("a.zip");
    }
}
