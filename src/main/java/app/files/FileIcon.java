/*
 * Holds the icon drawable and title shown for one file, with a settable path and display state,
 * all set and read through plain accessors.
 */
package app.files;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

/**
 * 文件描述类
 */
public class FileIcon {

    private String path = null;
    private Drawable icon;
    private String title;


    /**
     * Static, so every FileIcon shares one formatter per pattern; DecimalFormat is not
     * synchronized, so the formatters must not be used from several threads at once.
     */
    private static DecimalFormat oneDecimal = new DecimalFormat("#.0");
    private static DecimalFormat twoDecimal = new DecimalFormat("#.00");

    private boolean loaded = false;


    public void setPath(String path) {
        this.path = path;
    }



    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }





}
