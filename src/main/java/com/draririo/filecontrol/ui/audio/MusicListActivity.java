/*
 * Loads audio entries from the shared media store each time the screen resumes, builds a FileItem
 * per entry from its display name and stored path, and reads size and modification time from the
 * file on disk. The items are sorted oldest first and grouped into per-day runs, with a header
 * item closing each run. The list is then reversed so the newest day leads with its header, and it
 * is handed to a four-column grid adapter. onCreate builds the adapter before onResume first calls
 * loadMusicFiles, which needs it for setItems.
 */
package com.draririo.filecontrol.ui.audio;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import util.DateFormatter;

import PriteZa.PhotoGridAdapter;
import base.BaseActivity;
import app.files.FileItem;
import app.files.FileType;
import res.Colors;
import res.Ids;
import res.Layouts;

public class MusicListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private PhotoGridAdapter adapter;
    List<FileItem> files = new ArrayList<>();

    private void loadMusicFiles() {
        // A null projection, selection and sort order return every column of every audio row, in
        // the provider's own order.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        files.clear();
        while (cursor.moveToNext()) {
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            byte[] data = cursor.getBlob(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            // the last byte of the blob is not part of the path
            String path = new String(data, 0, data.length - 1);
            // The File is only used for its timestamp and length; java.io.File returns 0 for both
            // when the path does not exist on disk.
            File file = new File(path);

            FileItem fileListItem = new FileItem();
            fileListItem.name = fileName;
            fileListItem.path = path;
            fileListItem.lastModified = file.lastModified();
            fileListItem.size = file.length();
            files.add(fileListItem);
        }
        cursor.close();
        Collections.sort(files, (o1, o2) -> compareByTimeDesc(o1, o2));
        // From here on the field holds the grouped list, headers included, rather than the plain
        // file list.
        files = groupByDate(files);
        adapter.setItems(files);
    }

    /**
     * Returns -1 when o1 is older, so the sort runs oldest first: o1=100, o2=200 gives diff 100
     * and -1. The final reverse in groupByDate turns this into newest first.
     */
    private static int compareByTimeDesc(FileItem o1, FileItem o2) {
        long diff = o2.lastModified - o1.lastModified;
        int result = 0;
        if (diff == 0L) {
            return 0;
        } else {
            if (diff > 0L) {
                result = -1;
            } else {
                result = 1;
            }
        }
        return result;
    }

    private void setupRecyclerView() {
        adapter = new PhotoGridAdapter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // The title is set from here because setupRecyclerView runs in onCreate after the content
        // view is set, so the title views already exist.
        setupTitle();
    }

    /**
     * Input must already be sorted so that equal formatted dates sit together. Each header has
     * dateHeader=true and a childCount equal to the length of the run it closes. Sorted [a(d1),
     * b(d3), c(d3)] becomes [a, H1(1), b, c, H3(2)], and the reverse gives [H3, c, b, H1, a].
     * Empty input returns an empty list.
     */
    private List<FileItem> groupByDate(List<FileItem> items) {
        ArrayList arrayList = new ArrayList();
        int size = items.size();
        // count is the length of the current same-day run; it restarts at 1 after each header is
        // added.
        int count = 1;
        int i = 0;
        long start = System.currentTimeMillis();
        while (i < size) {
            arrayList.add(items.get(i));
            Date date = new Date(items.get(i).lastModified);
            String currentDate = DateFormatter.format(date, DateFormatter.dateFormat);
            String nextDate;
            if (i == items.size() - 1) {
                nextDate = "";
            } else {
                nextDate = DateFormatter.format(
                        new Date(items.get(i + 1).lastModified), DateFormatter.dateFormat);
            }

            // a header item closes each day's run; the list is reversed at the end
            if (!currentDate.equals(nextDate)) {
                FileItem header = new FileItem();
                // The header takes the time of the run's last item, which formats to the same day
                // as the whole run.
                header.lastModified = items.get(i).lastModified;
                header.dateHeader = true;

                header.childCount = count;
                arrayList.add(header);
                count = 1;
            } else {
                ++count;
            }

            ++i;
        }

        long delta = System.currentTimeMillis() - start;
        // Logs only how many milliseconds the grouping took.
        Log.d("timedur2", "" + delta);
        // Reversing moves each header in front of its run and puts the newest day first.
        Collections.reverse(arrayList);
        return arrayList;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(Layouts.activity_file_list);
        setStatusBarColor(Colors.primary, false);

        recyclerView = findViewById(Ids.recyclerView);
        emptyLayout = findViewById(Ids.emptyLayout);
        emptyLayout.setVisibility(View.GONE);

        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt from the media store after returning from
        // another screen.
        loadMusicFiles();
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        TextView titleText = findViewById(Ids.titleText);
        titleText.setText(FileType.AUDIO.getLabel());

        View view = findViewById(Ids.backButton);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
