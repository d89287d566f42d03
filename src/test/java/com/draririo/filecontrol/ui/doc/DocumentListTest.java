/*
 * Tests the tabbed document screen under Robolectric. setUp resets the static layout toggle and
 * the FileRepository cache, which outlive a single test, then mounts storage. Tests open the
 * screen with the Intent that Home's category tap produces. page() selects a tab and waits for
 * that tab's ViewPager2 fragment to show rows or its empty view. The tests cover filtering by tab
 * with grouping by day, switching adapters on every page, tap and open-button behaviour including
 * sharing and the refusal of folders, deleting from a selection, and the all-files access prompt.
 */
package com.draririo.filecontrol.ui.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draririo.filecontrol.TestHost;
import com.draririo.filecontrol.ui.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import dialogs.PermissionDialog;
import PriteZa.PhotoGridAdapter;
import PriteZa.SelectionGridAdapter;
import app.files.FileItem;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import res.Drawables;
import res.IdRes;
import util.DateFormatter;
import util.FileRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentListTest {
    /**
     * OLD is exactly three days of 86,400,000 ms before NOW, so the two times always fall on
     * different days and get separate headers.
     */
    private static final long NOW = 1_700_000_000_000L, OLD = NOW - 3 * 86_400_000L;
    private File root;
    private ActivityController<DocumentListActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Static, so a value from an earlier test, such as the 1 set in the delete test, would
        // otherwise carry over.
        DocumentListActivity.layoutToggle = 0;
        // A fresh empty cache, so no files from an earlier test's storage root show up.
        FileRepository.cachedFiles = new ArrayList<>();
        root = TestHost.storage();
    }

    @After
    public void tearDown() {
        // Every test must have called start(), or controller is null here.
        controller.pause().stop().destroy();
    }

    /**
     * Makes an empty file, which is why sizes read "0B", and stamps it with the given time.
     */
    private File file(String path, long time) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(time);
        return f;
    }

    /** The Intent with which Home's category of that name opens the screen. */
    private static Intent open(String category) {
        // Builds its own Home and returns the Intent that the tap starts without launching it, so
        // extras such as tabIndex come along.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.idle();
        row(home.findViewById(IdRes.category_list), category).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private DocumentListActivity start(String category) {
        return start(open(category));
    }

    private DocumentListActivity start(Intent intent) {
        controller = Robolectric.buildActivity(DocumentListActivity.class, intent).setup();
        TestHost.idle();
        return controller.get();
    }

    /** Selects the tab and waits for its fragment to show its list (or its empty view). */
    private View page(DocumentListActivity a, int tab) throws Exception {
        TabLayout tabs = a.findViewById(IdRes.tab_layout);
        tabs.getTabAt(tab).select();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item id,
        // which is how the tab's fragment is found.
        String tag = "f" + ((ViewPager2) a.findViewById(IdRes.content_view)).getAdapter().getItemId(tab);
        TestHost.waitFor(() -> {
            androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null || f.getView() == null) return false;
            return list(f.getView()).getChildCount() > 0 || f.getView().findViewById(IdRes.empty_view).getVisibility() == View.VISIBLE;
        });
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static List<List<String>> rows(View page) {
        RecyclerView r = list(page);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            rows.add(TestHost.texts(r.getChildAt(i)));
        }
        return rows;
    }

    private static View row(RecyclerView r, String name) {
        for (int i = 0; i < r.getChildCount(); i++) {
            if (TestHost.texts(r.getChildAt(i)).contains(name)) return r.getChildAt(i);
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * The header text for a given day holding n files, in the same format the screen uses.
     */
    private static List<String> header(long time, int n) {
        return Arrays.asList(DateFormatter.format(new Date(time), DateFormatter.DATE_FORMAT) + " | " + n + " items");
    }

    private static RecyclerView list(View page) {
        return page.findViewById(IdRes.recycler_view);
    }

    @Test
    public void tabsListTheirCategoryNewestDayFirst() throws Exception {
        file("Download/new.txt", NOW);
        file("Download/old.txt", OLD);
        file("Docs/a.pdf", NOW);
        file("Download/b.zip", NOW);
        // Not among the TXT tab's rows checked below, so hidden files are left out.
        file("Download/.hidden.txt", NOW);
        DocumentListActivity a = start("ZIP");
        TabLayout tabs = a.findViewById(IdRes.tab_layout);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("ZIP", ((TextView) tabs.getTabAt(4).getCustomView()).getText().toString());
        assertEquals(Arrays.asList(header(NOW, 1), Arrays.asList("b.zip", "Download")), rows(page(a, 4)));

        View txt = page(a, 1);
        assertEquals("TXT", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // Selecting another tab removes the custom view from the tab that was selected before.
        assertNull(tabs.getTabAt(4).getCustomView());
        assertEquals(Arrays.asList(header(NOW, 1), Arrays.asList("new.txt", "Download"),
                header(OLD, 1), Arrays.asList("old.txt", "Download")), rows(txt));
        List<List<String>> all = rows(page(a, 0));
        // The all tab holds a NOW header with 3 files (new.txt, a.pdf, b.zip) and an OLD header
        // with 1, so there are 1+3+1+1 = 6 rows and the second header is at index 4.
        assertEquals(Arrays.asList(header(NOW, 3), header(OLD, 1)), Arrays.asList(all.get(0), all.get(4)));
        assertEquals(6, all.size());
        View ppt = page(a, 3);
        // No files fall in tab 3, so its empty view shows and the list has no rows.
        assertEquals(View.VISIBLE, ppt.findViewById(IdRes.empty_view).getVisibility());
        assertEquals(0, list(ppt).getChildCount());
    }

    @Test
    public void layoutSwitchTogglesEveryTabBetweenGridAndList() throws Exception {
        file("Download/new.txt", NOW);
        DocumentListActivity a = start("Docs");
        View all = page(a, 0);
        View txt = page(a, 1);
        View switcher = a.findViewById(IdRes.iv_switch_layout);
        // One click swaps the adapter on both pages already built, and the rows then read name,
        // size and date in place of name and folder.
        switcher.performClick();
        TestHost.waitFor(() -> list(txt).getChildCount() > 0);
        assertTrue(list(txt).getAdapter() instanceof PhotoGridAdapter);
        assertTrue(list(all).getAdapter() instanceof PhotoGridAdapter);
        assertEquals(Arrays.asList(header(NOW, 1), Arrays.asList("new.txt", "0B", DateFormatter.format(NOW))), rows(txt));

        // A second click swaps in the other adapter, and the rows go back to name and folder.
        switcher.performClick();
        TestHost.waitFor(() -> list(txt).getChildCount() > 0);
        assertTrue(list(all).getAdapter() instanceof SelectionGridAdapter);
        assertEquals(Arrays.asList(header(NOW, 1), Arrays.asList("new.txt", "Download")), rows(txt));
    }

    @Test
    public void tapOpensByTypeAndOpenActsOnTheGridSelection() throws Exception {
        file("Pictures/p.jpg", NOW);
        file("Download/a.txt", NOW);
        file("Download/b.txt", OLD);
        // The scan lists files only, so a folder reaches the cache only as another loader put it.
        FileRepository.scanFiles();
        // dirFlag 1 marks the item as a folder, which is what the open button refuses later on.
        FileItem folder = new FileItem(new File(root, "Music").getPath());
        folder.name = "Music";
        folder.dirFlag = 1;
        folder.lastModified = OLD;
        FileRepository.cachedFiles.add(folder);
        DocumentListActivity a = start("Docs");
        View all = page(a, 0);
        // A tap on an image row opens the photo preview directly.
        row(list(all), "p.jpg").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), next.getComponent().getClassName());

        TestHost.longPress(row(list(all), "a.txt"));
        assertEquals(View.VISIBLE, all.findViewById(IdRes.bottom_bar).getVisibility());
        View open = all.findViewById(IdRes.open_button);
        // With a single file selected, open views it through FileProvider with its MIME type.
        open.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("text/plain", next.getType());
        assertTrue(next.getData().toString().startsWith("content://com.draririo.filecontrol.fileprovider/"));
        assertTrue(next.getData().toString().endsWith("/Download/a.txt"));

        row(list(all), "b.txt").performClick();
        // With two files selected, open shares both through a chooser.
        open.performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        row(list(all), "Music").performClick();
        // Once the folder is in the selection, open shows the toast and starts nothing.
        open.performClick();
        assertEquals("Folders are not supported here", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Back on the rebuilt tab, a new selection shows only its own check mark.
        RecyclerView.Adapter before = list(all).getAdapter();
        page(a, 1);
        page(a, 0);
        // Switching tabs away and back gives the page a new adapter; the wait makes sure the long
        // press lands on the rebuilt list.
        TestHost.waitFor(() -> list(all).getAdapter() != before);
        TestHost.longPress(row(list(all), "p.jpg"));
        int checked = 0;
        for (int i = 0; i < list(all).getChildCount(); i++) {
            ImageView check = list(all).getChildAt(i).findViewById(IdRes.check);
            // Header rows have no check view, hence the null test; only rows whose check shows the
            // checked icon are counted.
            checked += check != null && shadowOf(check.getDrawable()).getCreatedFromResId() == Drawables.ic_checked ? 1 : 0;
        }
        // Only p.jpg is checked, so the earlier selection of a.txt, b.txt and Music did not carry
        // over.
        assertEquals(1, checked);
    }

    @Test
    public void deleteInTheListLayoutRemovesTheSelectedFiles() throws Exception {
        // Set before start(), so the first render already uses this layout, whose rows read name,
        // size and date.
        DocumentListActivity.layoutToggle = 1;
        File a1 = file("Download/a.txt", NOW);
        File b = file("Download/b.txt", NOW);
        File c = file("Download/c.txt", OLD);
        DocumentListActivity a = start("Docs");
        View txt = page(a, 1);
        TestHost.longPress(row(list(txt), "a.txt"));
        View bar = txt.findViewById(IdRes.bottom_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        row(list(txt), "b.txt").performClick();
        txt.findViewById(IdRes.delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除所选的2个文件吗?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertFalse(a1.exists() || b.exists());
        assertTrue(c.exists());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, bar.getVisibility());
        // Only c.txt is left, under its OLD header.
        assertEquals(Arrays.asList(header(OLD, 1), Arrays.asList("c.txt", "0B", DateFormatter.format(OLD))), rows(txt));
        // The deleted files are also removed from the shared cache.
        assertEquals(1, FileRepository.cachedFiles.size());
        assertEquals(c.getPath(), FileRepository.cachedFiles.get(0).path);
    }

    @Test
    public void withoutAllFilesAccessAskThenLoadOnReturn() throws Exception {
        file("Download/a.txt", NOW);
        // The Intent is taken while access is still granted, because once the app op is ignored,
        // Home's Docs tap starts the settings action instead of this screen.
        Intent docs = open("Docs");
        Context app = RuntimeEnvironment.getApplication();
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(92, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        DocumentListActivity a = start(docs);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(ops).setMode(92, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Stands for the return from settings; the screen then loads, and the all tab lists a.txt.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList(header(NOW, 1), Arrays.asList("a.txt", "Download")), rows(page(a, 0)));
    }
}
