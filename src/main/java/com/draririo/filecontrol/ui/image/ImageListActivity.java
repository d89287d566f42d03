package com.draririo.filecontrol.ui.image;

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
 * Hiển thị danh sách hình ảnh dạng lưới, nhóm theo ngày
 */
public class ImageListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PhotoGridAdapter adapter;
    private LinearLayout emptyView;
    List mediaItems = new ArrayList<>();
    private int mediaType = 0;

    /**
     * Groups a date-sorted list of images by calendar day. A header item is appended after the
     * last image of each day, then the list is reversed so each header comes before its images and
     * the newest day is on top.
     */
    private List addDateHeaders(List mediaItems) {
        List list = new ArrayList<>();

        // Duyệt toàn bộ danh sách hình ảnh
        int count = 1;
        // Example with days D1 before D2 and images a(D1), b(D2), c(D2): the loop builds a,
        // H(D1,1), b, c, H(D2,2), and the reversal gives H(D2,2), c, b, H(D1,1), a. An empty list
        // stays empty.
        for (int i = 0; i < mediaItems.size(); i++) {

            FileItem mediaItem = (FileItem) mediaItems.get(i);
            // Thêm mục hình ảnh vào danh sách mới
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
                // dateHeader = true marks this entry as a day header, and childCount is the number
                // of images of that day.
                dateHeaderItem.dateHeader = true;
                dateHeaderItem.childCount = count;
                list.add(dateHeaderItem);
                // Reset to 1 since the next image starts a new day and counts itself.
                count = 1;
            } else {
                count = count + 1;
            }
        }
        Collections.reverse(list);

        return list;
    }

    /** The media store collection listed here; VideoListActivity lists the videos. */
    protected Uri collection() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    protected String title() {
        return FileType.IMAGE.getLabel();
    }

    private static void ignoreClick(View view) {
    }

    private void readMediaType() {
        // Falls back to the current value, 0, when the intent has no "mediaType" extra.
        mediaType = getIntent().getIntExtra("mediaType", mediaType);
    }

    /**
     * Returns -1 when item1 is older, so the sort is oldest first in spite of the name, and
     * addDateHeaders later reverses it. Comparing avoids the overflow a cast of the long
     * difference to int could cause.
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

        // The adapter has to be created before loadImages passes the list to it.
        setupTitle();
        loadImages();
    }

    private void loadImages() {
        // Định nghĩa URI cho bộ sưu tập hình ảnh của thiết bị
        Uri imageCollection = collection();

        // A null projection and selection return all columns for every image in the collection.
        Cursor cursor = getContentResolver().query(
                imageCollection,
                null,
                null,
                null,
                null);

        // Emptied first so that loading again does not add duplicates.
        mediaItems.clear();

        long startTime = System.currentTimeMillis();

        int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
        int imagePathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
        int dateModifiedColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
        int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);

        while (cursor.moveToNext()) {
            // Lấy thông tin hình ảnh từ con trỏ
            FileItem mediaItem = new FileItem();
            mediaItem.name = cursor.getString(nameColumn);
            mediaItem.path = cursor.getString(imagePathColumn);
            mediaItem.duration = cursor.getInt(durationColumn);
            // DATE_MODIFIED is stored in seconds, e.g. 86,400 becomes 86,400,000 milliseconds for
            // Date.
            mediaItem.lastModified = cursor.getLong(dateModifiedColumn) * 1000;
            mediaItem.size = cursor.getLong(sizeColumn);

            mediaItems.add(mediaItem);
        }
        long endTime = System.currentTimeMillis();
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
        titleText.setText(title());

        // The empty listener makes the header clickable, so it consumes taps on it.
        findViewById(IdRes.header_view).setOnClickListener(ImageListActivity::ignoreClick);

    }
}
