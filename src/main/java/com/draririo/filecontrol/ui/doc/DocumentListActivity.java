/*
 * Shows document files as seven swipeable tabs, each page a FileListFragment for one file
 * category. onCreate reads the starting tab from the launching Intent, fills tabItems and the
 * pager, and then links tabs to pages through TabLayoutMediator. Only the selected tab carries a
 * custom title view; it is inflated on selection and dropped when another tab is chosen. The
 * switch-layout button in the title bar flips a static flag and logs an analytics event.
 */
package com.draririo.filecontrol.ui.doc;

import PriteZa.FileListFragment;
import PriteZa.FilePagerAdapter;
import PriteZa.TabEntry;

import res.Colors;
import res.Ids;
import res.Layouts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.files.FileCategory;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import event.Analytics;

import base.BaseActivity;

public class DocumentListActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance; toggleLayout keeps it at 0 or 1.
     */
    public static int layoutToggle = 0;
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private FilePagerAdapter pagerAdapter;
    private List tabItems = new ArrayList();
    private int initialTab = 0;

    private void setupTabs() {
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            configureTab(tab, position);
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The tab that is selected from the start only comes here, yet needs its title view.
                if (tab.getCustomView() == null) onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its plain text, so only the selected
                // tab shows the inflated title.
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The title text comes from tab.getText(), which configureTab set from the
                // matching TabEntry.
                View view = LayoutInflater.from(DocumentListActivity.this).inflate(Layouts.tab_item_view, null);
                TextView textView = view.findViewById(Ids.tv_tab_title);
                textView.setText(tab.getText());
                tab.setCustomView(view);
            }
        });

        // initialTab must index one of the seven tabs, because getTabAt returns null for a
        // position with no tab.
        tabLayout.getTabAt(initialTab).select();
    }

    private static void toggleLayout(View v) {
        // Subtracting from 1 flips the flag: 0 becomes 1 and 1 becomes 0.
        layoutToggle = 1 - layoutToggle;
        Analytics.logEvent("file_layout_change", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_document_list);
        setStatusBarColor(Colors.white, false);
        viewPager = findViewById(Ids.content_view);
        tabLayout = findViewById(Ids.tab_layout);

        // This must run before setupPager, because setupTabs selects initialTab at its end.
        readTabIndex();
        setupPager();
        setupTitle();
    }

    private void readTabIndex() {
        Intent intent = getIntent();
        // The current field value, 0, is the default, so an Intent without "tabIndex" opens the
        // "All" tab.
        initialTab = intent.getIntExtra("tabIndex", initialTab);
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        TextView v = findViewById(Ids.tv_title);
        v.setText("Docs");
        findViewById(Ids.iv_switch_layout).setOnClickListener((targetView) -> {
            toggleLayout(targetView);
        });

    }

    private void setupPager() {
        // List order sets page order and tab order: "All" is position 0 and "Others" is position
        // 6.
        tabItems.add(new TabEntry("All", new FileListFragment(FileCategory.ALL.getCode())));
        tabItems.add(new TabEntry("TXT", new FileListFragment(FileCategory.TXT.getCode())));
        tabItems.add(new TabEntry("PDF", new FileListFragment(FileCategory.PDF.getCode())));
        tabItems.add(new TabEntry("PPT", new FileListFragment(FileCategory.PPT.getCode())));
        tabItems.add(new TabEntry("ZIP", new FileListFragment(FileCategory.ZIP.getCode())));
        tabItems.add(new TabEntry("APK", new FileListFragment(FileCategory.APK.getCode())));
        tabItems.add(new TabEntry("Others", new FileListFragment(FileCategory.OTHER.getCode())));

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        pagerAdapter = new FilePagerAdapter(this);
        pagerAdapter.setItems(tabItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        // This runs after the adapter is set, so the mediator can create one tab for each of its
        // pages.
        setupTabs();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // The mediator passes the page position, which is also the index of that page's TabEntry
        // in tabItems.
        tab.setText(((TabEntry) tabItems.get(position)).getTitle());
    }
}
