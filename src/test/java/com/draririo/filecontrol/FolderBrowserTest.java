/*
 * Drives FolderActivity and MoveActivity under Robolectric only through their views. Helpers make
 * files of set size and time, click, long-press and touch, then wait until a list shows the
 * expected names in adapter order. setUp resets the adapter's static view type and selection, and
 * tearDown resets Glide, since both outlive an activity. The move test chains the two screens by
 * feeding the picker's result back into the browser.
 */
package com.draririo.filecontrol;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.*;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.FileSelectAdapter;
import com.bumptech.glide.Glide;
import com.draririo.filecontrol.ui.*;
import com.draririo.filecontrol.ui.video.VpActivity;
import dialogs.*;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import res.IdRes;
import util.DateFormatter;

/** The folder browser (FolderActivity) and the move picker (MoveActivity), through their views. */
@RunWith(RobolectricTestRunner.class)
public class FolderBrowserTest {
    /**
     * The Uri prefix under which files handed to other apps appear. A file's path below the
     * storage root is appended, so notes.txt gives PROVIDED + "notes.txt".
     */
    private static final String PROVIDED = "content://com.draririo.filecontrol.fileprovider/external/";
    private File root;
    private ActivityController<FolderActivity> ctl;
    private FolderActivity folder;
    private RecyclerView files;

    @Before
    public void setUp() throws Exception {
        // These adapter fields are static and outlive an activity. Without the reset, an earlier
        // test's layout choice or checked rows would carry into this one.
        FileSelectAdapter.viewType = 0;
        FileSelectAdapter.selectedItems.clear();
        root = TestHost.storage();
    }

    @After
    public void tearDown() {
        // Glide's loader is a singleton that the grid and picker tests use for pictures. Tearing
        // it down keeps one test's loads out of the next.
        Glide.tearDown();
    }

    /**
     * Makes each path under root at size bytes by setting its length, with no content written,
     * then stamps its modified time. These sizes and times drive the sort tests and row texts like
     * "5B".
     */
    private void file(long size, long time, String... paths) throws Exception {
        for (String path : paths) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
                raf.setLength(size);
            }
            f.setLastModified(time);
        }
    }

    private void open(Intent intent) {
        ctl = Robolectric.buildActivity(FolderActivity.class, intent).setup();
        folder = ctl.get();
        files = v(IdRes.fileRecycler);
    }

    private <T extends View> T v(int id) {
        return folder.findViewById(id);
    }

    private static List<String> names(RecyclerView rv) {
        // Keyed by adapter position, so rows come out in list order whatever their child order. A
        // child being removed reports NO_POSITION and is dropped below.
        TreeMap<Integer, String> names = new TreeMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.put(rv.getChildAdapterPosition(rv.getChildAt(i)), TestHost.texts(rv.getChildAt(i)).get(0));
        }
        names.remove(RecyclerView.NO_POSITION);
        return new ArrayList<>(names.values());
    }

    private static void shows(RecyclerView rv, String... expected) throws InterruptedException {
        try {
            TestHost.waitFor(() -> names(rv).equals(asList(expected)));
        } catch (AssertionError e) {
            assertEquals(asList(expected), names(rv));
        }
    }

    private static View row(RecyclerView rv, String name) throws InterruptedException {
        TestHost.waitFor(() -> names(rv).contains(name));
        for (int i = 0; ; i++) {
            if (TestHost.texts(rv.getChildAt(i)).get(0).equals(name)) {
                return rv.getChildAt(i);
            }
        }
    }

    private void tap(int id) {
        click(v(id));
    }

    private static void click(View v) {
        v.performClick();
        TestHost.idle();
    }

    private static void press(RecyclerView rv, String name) throws InterruptedException {
        TestHost.longPress(row(rv, name));
    }

    /** Lets delayed work, such as a folder's load, and picture loads finish. */
    private static void settle() throws InterruptedException {
        // Each round gives worker threads 50 ms of real time to post their results, then runs the
        // main looper 100 ms ahead so delayed posts run too. There are five rounds in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the name into the new-folder dialog and taps Create. */
    private static AlertDialog create(String name) {
        // The name field is the first child of the dialog's custom view. The dialog is returned so
        // a caller can see whether it stayed open, as it does when creation fails.
        AlertDialog d = dialog();
        ((EditText) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText(name);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        return d;
    }

    @Test
    public void homeOpensRootListing() throws Exception {
        file(1, 1000, "Alpha/one.txt", "Alpha/two.txt");
        new File(root, "Beta").mkdir();
        file(5, 1_700_000_000_000L, "c.txt");
        // Set after the files are written, since writing into a folder changes its time. The row
        // then shows this date and "2 items" for its two files.
        new File(root, "Alpha").setLastModified(1_600_000_000_000L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Folders category and folder_button both start FolderActivity. Only the intent from
        // folder_button is opened.
        click(row(home.findViewById(IdRes.category_list), "Folders"));
        assertEquals(FolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home.findViewById(IdRes.folder_button));
        open(shadowOf(home).getNextStartedActivity());
        shows(files, "Alpha", "Beta", "c.txt");
        assertEquals(asList("Alpha", DateFormatter.format(1_600_000_000_000L), "2 items"), TestHost.texts(row(files, "Alpha")));
        assertEquals(asList("c.txt", DateFormatter.format(1_700_000_000_000L), "5B"), TestHost.texts(row(files, "c.txt")));
        click(row(files, "Beta"));
        shows(files);
        assertEquals(View.VISIBLE, v(IdRes.emptyView).getVisibility());
    }

    @Test
    public void foldersCrumbsRootAndBack() throws Exception {
        file(1, 1000, "A/B/f.txt", "A/g.txt");
        open(null);
        RecyclerView crumbs = v(IdRes.pathRecycler);
        // Entering A then B gives one crumb per folder below root. Tapping crumb A returns to A,
        // and rootButton clears all crumbs.
        click(row(files, "A"));
        click(row(files, "B"));
        shows(files, "f.txt");
        shows(crumbs, "A", "B");
        click(row(crumbs, "A"));
        shows(files, "B", "g.txt");
        shows(crumbs, "A");
        tap(IdRes.rootButton);
        shows(files, "A");
        shows(crumbs);
        click(row(files, "A"));
        press(files, "g.txt");
        assertEquals(View.VISIBLE, v(IdRes.selectionBar).getVisibility());
        // With rows checked, Back only closes the selection and leaves the folder as it is.
        folder.onBackPressed();
        assertEquals(View.GONE, v(IdRes.selectionBar).getVisibility());
        // What Back unchecked stays out of the next action.
        press(files, "B");
        tap(IdRes.deleteButton);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        shows(files, "g.txt");
        // After the delete, the first Back here leaves the crumbs at A, the second returns to root
        // and the third finishes the activity.
        folder.onBackPressed();
        shows(crumbs, "A");
        folder.onBackPressed();
        shows(files, "A");
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void sortPanelAndLayoutToggle() throws Exception {
        file(300, 2_000_000, "a.mp4");
        file(100, 1_000_000, "b.txt");
        file(200, 3_000_000, "c.txt");
        new File(root, "D").mkdir();
        open(null);
        shows(files, "D", "a.mp4", "b.txt", "c.txt");
        tap(IdRes.sortButton);
        View panel = v(IdRes.sortPanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first size tap sorts ascending: b at 100, c at 200, a at 300. The second tap
        // reverses it. The time and name taps keep that descending direction: c at 3,000,000 is
        // newest, and names run c, b, a. Folder D stays first through all of these.
        tap(IdRes.sortSizeOption);
        shows(files, "D", "b.txt", "c.txt", "a.mp4");
        tap(IdRes.sortSizeOption);
        shows(files, "D", "a.mp4", "c.txt", "b.txt");
        tap(IdRes.sortTimeOption);
        shows(files, "D", "c.txt", "a.mp4", "b.txt");
        tap(IdRes.sortNameOption);
        shows(files, "D", "c.txt", "b.txt", "a.mp4");
        // reverseSwitch flips the whole listing, so the folder moves to the end.
        tap(IdRes.reverseSwitch);
        shows(files, "c.txt", "b.txt", "a.mp4", "D");
        int[] at = new int[2];
        panel.getLocationOnScreen(at);
        touch(at[0] + panel.getWidth() / 2, at[1] + panel.getHeight() / 2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A tap on the panel's label stays on the panel, not on the row beneath it.
        int[] label = new int[2];
        v(IdRes.orderLabel).getLocationOnScreen(label);
        touch(label[0] + 2, label[1] + 2);
        // The matching up event completes a tap on the label. No activity starts and the order
        // holds, so the tap was not passed to the row under the panel.
        folder.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, label[0] + 2, label[1] + 2, 0));
        TestHost.idle();
        assertNull(shadowOf(folder).getNextStartedActivity());
        shows(files, "c.txt", "b.txt", "a.mp4", "D");
        touch(1, at[1] + panel.getHeight() + 10);
        assertEquals(View.GONE, panel.getVisibility());

        tap(IdRes.sortButton);
        // Sorted again before the grid's pictures are loaded: no cell but a.mp4's takes its picture.
        v(IdRes.gridToggleButton).performClick();
        // Forcing a layout after each click binds the cells at once, so the re-sort lands before
        // any picture has loaded.
        layout(files);
        v(IdRes.sortSizeOption).performClick();
        layout(files);
        settle();
        ownIcons(files, IdRes.fileThumbnail, "b.txt", "c.txt", "D");
        assertTrue(files.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(asList("c.txt"), TestHost.texts(row(files, "c.txt")));
        tap(IdRes.gridToggleButton);
        assertFalse(files.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, TestHost.texts(row(files, "c.txt")).size());
    }

    private static void ownIcons(RecyclerView rv, int icon, String... names) throws InterruptedException {
        for (String name : names) {
            ImageView view = row(rv, name).findViewById(icon);
            // -1: a decoded picture, not the row's own icon.
            assertNotEquals(name, -1, shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    /** Lays the list out at once, as the next frame would. */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    private void touch(float x, float y) {
        folder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void newFolder() throws Exception {
        file(1, 1000, "z.txt");
        open(null);
        tap(IdRes.newFolderButton);
        // The first "New" is created: the dialog closes, a toast confirms it, and the folder lists
        // before z.txt.
        assertFalse(create("New").isShowing());
        assertEquals("Folder created", ShadowToast.getTextOfLatestToast());
        shows(files, "New", "z.txt");
        tap(IdRes.newFolderButton);
        // A second "New" already exists, so the dialog stays open with an error toast. An empty
        // name also keeps the dialog open and adds a third toast.
        assertTrue(create("New").isShowing());
        assertEquals("Could not create the folder", ShadowToast.getTextOfLatestToast());
        assertTrue(create("").isShowing());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void selectionSharesByTypeButNoFolderAndDeletes() throws Exception {
        file(3, 1000, "notes.txt", "clip.mp4", "pic.png", "Dir/sub/in.txt", "keep.txt");
        // A link to nothing lists as a folder that can't be listed.
        Files.createSymbolicLink(new File(root, "Dir/sub/gone").toPath(), new File(root, "nowhere").toPath());
        open(null);
        // Selection after each tap, since the rows toggle. {notes.txt} opens it by a view intent.
        // {pic.png} alone brings up a dialog. {clip.mp4} alone starts VpActivity with its path and
        // videoType 1. {clip, pic, notes} goes out as one ACTION_SEND_MULTIPLE with 3 streams.
        press(files, "notes.txt");
        assertEquals(View.VISIBLE, v(IdRes.selectionBar).getVisibility());
        tap(IdRes.shareButton);
        Intent view = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + PROVIDED + "notes.txt", view.getAction() + view.getData());

        click(row(files, "notes.txt"));
        click(row(files, "pic.png"));
        tap(IdRes.shareButton);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(row(files, "pic.png"));
        click(row(files, "clip.mp4"));
        tap(IdRes.shareButton);
        Intent video = shadowOf(folder).getNextStartedActivity();
        assertEquals(VpActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(root + "/clip.mp4 1", video.getStringExtra("videoPath") + " " + video.getIntExtra("videoType", 0));

        click(row(files, "pic.png"));
        click(row(files, "notes.txt"));
        tap(IdRes.shareButton);
        Intent sent = shadowOf(folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(3, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Adding Dir makes the share refuse with a toast and start nothing. Delete then removes
        // all four checked entries, including Dir with the broken link inside, and leaves
        // keep.txt.
        click(row(files, "Dir"));
        tap(IdRes.shareButton);
        assertEquals("A folder cannot be shared", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(folder).getNextStartedActivity());
        tap(IdRes.deleteButton);
        AlertDialog d = dialog();
        assertTrue(d instanceof DeleteDialog && new File(root, "Dir/sub/in.txt").exists());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(d.isShowing());
        shows(files, "keep.txt");
        assertFalse(new File(root, "Dir").exists() || new File(root, "pic.png").exists());
    }

    @Test
    public void moveThroughPickerWhichOpensFiles() throws Exception {
        file(3, 1000, "src/x.txt", "src/sub/y.txt", "dest/dest/w.mp4");
        // Set after y.txt is written so that sub keeps a time distinct from the files', 2000
        // against 1000.
        new File(root, "src/sub").setLastModified(2000);
        open(null);
        click(row(files, "src"));
        press(files, "x.txt");
        click(row(files, "sub"));
        // x.txt and sub are checked. The move button starts MoveActivity for a result, and the
        // picker opens in the current folder, src.
        tap(IdRes.moveButton);
        ShadowActivity.IntentForResult req = shadowOf(folder).getNextStartedActivityForResult();

        MoveActivity move = Robolectric.buildActivity(MoveActivity.class, req.intent).setup().get();
        RecyclerView list = move.findViewById(IdRes.file_list);
        RecyclerView path = move.findViewById(IdRes.path_list);
        shows(path, "src");
        click(row(list, "x.txt"));
        Intent view = shadowOf(move).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + PROVIDED + "src/x.txt", view.getAction() + view.getData());
        click(move.findViewById(IdRes.root_path_text));
        shows(path);
        click(row(list, "dest"));
        // Back at the root before w.mp4's picture is loaded: the folders keep their icons.
        row(list, "dest").performClick();
        layout(list);
        move.findViewById(IdRes.root_path_text).performClick();
        layout(list);
        settle();
        ownIcons(list, IdRes.fileIcon, "dest", "src");
        click(row(list, "dest"));
        click(row(list, "dest"));
        click(move.findViewById(IdRes.new_folder_button));
        create("inner");
        click(row(list, "inner"));
        shows(path, "dest", "dest", "inner");
        // The deeper of two folders named alike.
        click(path.getChildAt(1));
        shows(path, "dest", "dest");
        shows(list, "inner", "w.mp4");
        click(move.findViewById(IdRes.confirm_button));
        assertTrue(move.isFinishing());
        // Confirm finishes the picker with result code 1001 and the chosen folder in the "path"
        // extra. x.txt and sub/y.txt now sit under dest/dest and are gone from src.
        assertEquals(1001, shadowOf(move).getResultCode());
        Intent result = shadowOf(move).getResultIntent();
        assertEquals(root + "/dest/dest", result.getStringExtra("path"));
        File dest = new File(root, "dest/dest");
        assertTrue(new File(dest, "x.txt").exists() && new File(dest, "sub/y.txt").exists());
        assertFalse(new File(root, "src/x.txt").exists() || new File(root, "src/sub").exists());
        // Moved, not made anew: each file and folder keeps its time.
        assertEquals(asList(1000L, 1000L, 2000L), asList(new File(dest, "x.txt").lastModified(),
                new File(dest, "sub/y.txt").lastModified(), new File(dest, "sub").lastModified()));

        // The result is delivered between pause and resume, as when returning from the picker. The
        // browser then shows dest/dest with the moved entries beside inner and w.mp4.
        ctl.pause();
        shadowOf(folder).receiveResult(req.intent, 1001, result);
        ctl.resume();
        shows(v(IdRes.pathRecycler), "dest", "dest");
        shows(files, "inner", "sub", "w.mp4", "x.txt");
    }

    @Test
    public void pickerCancelAndBackCloseWithoutResult() {
        // Cancel and Back both finish the picker with result code 0, RESULT_CANCELED.
        MoveActivity move = Robolectric.buildActivity(MoveActivity.class).setup().get();
        click(move.findViewById(IdRes.cancel_button));
        MoveActivity other = Robolectric.buildActivity(MoveActivity.class).setup().get();
        other.onBackPressed();
        for (MoveActivity m : asList(move, other)) {
            assertTrue(m.isFinishing());
            assertEquals(0, shadowOf(m).getResultCode());
        }
    }

    @Test
    public void pickerWithoutAllFilesAccess() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets that app op to ignored for this app, so the picker shows a PermissionDialog on
        // start. Its positive button opens the all-files-access settings screen for this package.
        shadowOf(context.getSystemService(AppOpsManager.class))
                .setMode(92, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        MoveActivity move = Robolectric.buildActivity(MoveActivity.class).setup().get();
        AlertDialog d = dialog();
        assertTrue(d instanceof PermissionDialog && d.isShowing());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent next = shadowOf(move).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, next.getAction());
        assertEquals("package:" + context.getPackageName(), next.getDataString());
    }
}
