package com.draririo.filecontrol.ui.file;

import res.ColorIds;
import res.IdRes;
import res.LayoutRes;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import base.BaseActivity;
import PriteZa.PhotoGridAdapter;
import app.files.FileItem;
import app.files.FileType;
import util.DateFormatter;

/**
 * Hiển thị danh sách file dạng lưới, nhóm theo ngày
 */
public class FileListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PhotoGridAdapter adapter;
    private LinearLayout emptyView;
    List mediaItems = new ArrayList<>();
    private int mediaType = 0;

    /**
     * Groups a date-sorted list by calendar day. A header item is appended after the last item of
     * each day, then the whole list is reversed so each header lands before its items and the
     * newest day comes first.
     */
    private List addDateHeaders(List mediaItems) {
        List list = new ArrayList<>();

        // Duyệt toàn bộ danh sách
        int count = 1;
        // Example with days D1 before D2 and items a(D1), b(D2), c(D2): the loop builds a,
        // H(D1,1), b, c, H(D2,2), and the reversal gives H(D2,2), c, b, H(D1,1), a. Empty input
        // gives an empty list.
        for (int i = 0; i < mediaItems.size(); i++) {

            FileItem mediaItem = (FileItem) mediaItems.get(i);
            // Thêm mục vào danh sách mới
            list.add(mediaItem);
            // Lấy ngày của item hiện tại
            String currentDate = DateFormatter.format(new Date(mediaItem.lastModified), DateFormatter.dateFormat);
            // Lấy ngày của phần tử kế tiếp hoặc "" nếu là phần tử cuối
            String nextDate = (i == mediaItems.size() - 1) ? "" : DateFormatter.format(new Date(((FileItem) mediaItems.get(i + 1)).lastModified), DateFormatter.dateFormat);

            // Nếu ngày của phần tử hiện tại và phần tử kế tiếp khác nhau, thêm tiêu đề ngày
            if (!currentDate.equals(nextDate)) {

                // Thêm tiêu đề ngày vào danh sách mới
                FileItem dateHeaderItem = new FileItem();
                dateHeaderItem.lastModified = ((FileItem) mediaItems.get(i)).lastModified;
                // dateHeader = true is what marks this entry as a day header, and childCount holds
                // how many items of that day were added before it.
                dateHeaderItem.dateHeader = true;
                dateHeaderItem.childCount = count;
                list.add(dateHeaderItem);
                // Restart at 1 because the next item opens a new day and counts itself.
                count = 1;
            } else {
                count = count + 1;
            }
        }
        Collections.reverse(list);

        return list;
    }

    private static void ignoreClick(View view) {
    }

    private void readMediaType() {
        // Keeps the current value, 0, when the intent carries no "mediaType" extra.
        mediaType = getIntent().getIntExtra("mediaType", mediaType);
    }

    /**
     * Despite the name, this returns -1 when item1 is older, so the sort runs oldest first and
     * addDateHeaders reverses it. Comparing instead of returning (int) diff avoids int overflow on
     * large millisecond gaps.
     */
    private static int compareByDateDesc(FileItem item1, FileItem item2) {
        long diff = item2.lastModified - item1.lastModified;
        return diff == 0 ? 0 : diff > 0 ? -1 : 1;
    }

    private void setupRecyclerView() {
        adapter = new PhotoGridAdapter(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The adapter must exist before loadFiles, which hands the finished list to it.
        setupTitle();
        loadFiles();
    }

    private void loadFiles() {
        Uri contentUri = MediaStore.Files.getContentUri("external");

        // A null projection and selection return every column of every file on the external
        // volume.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);

        // Cleared so that loading again does not duplicate entries.
        mediaItems.clear();

        int nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        int pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        int dateModifiedColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
        int typeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);


        while (cursor.moveToNext()) {
            // Lấy thông tin file từ con trỏ
            FileItem mediaItem = new FileItem();
            mediaItem.name = cursor.getString(nameColumn);
            mediaItem.path = cursor.getString(pathColumn);
            mediaItem.duration = cursor.getInt(durationColumn);
            // DATE_MODIFIED is in seconds and Date needs milliseconds, e.g. 86,400 becomes
            // 86,400,000.
            mediaItem.lastModified = cursor.getLong(dateModifiedColumn) * 1000;
            mediaItem.size = cursor.getLong(sizeColumn);
            mediaItem.description = cursor.getString(typeColumn);

            mediaItems.add(mediaItem);
        }
        cursor.close();

        mediaItems.sort((Comparator<FileItem>) (o1, o2) -> compareByDateDesc(o1, o2));

        // Thêm tiêu đề ngày từ đã sắp xếp 'mediaItems'  tạo mới danh sách 'mediaItems'
        mediaItems = addDateHeaders(mediaItems);

        adapter.setItems(mediaItems);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_media_list);

        // Chỉnh màu của status bar
        setStatusBarColor(ColorIds.status_bar, false);

        // Khởi tạo RecyclerView
        recyclerView = findViewById(IdRes.recycler_view);

        emptyView = findViewById(IdRes.empty_view);
        emptyView.setVisibility(View.GONE);

        readMediaType();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();

        TextView titleText = findViewById(IdRes.title_text);
        titleText.setText(FileType.IMAGE.getLabel());

        // The empty listener makes the header clickable, so taps on it are consumed there.
        findViewById(IdRes.header_view).setOnClickListener(FileListActivity::ignoreClick);

    }
}
