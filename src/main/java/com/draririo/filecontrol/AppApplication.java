/*
 * Application subclass that publishes itself in a static field, initialises AppContext, and may
 * start library setup off the main thread.
 */
package com.draririo.filecontrol;

import app.AppContext;

import android.app.Application;
import android.os.AsyncTask;

import FormatUtils.Libraries;
import FormatUtils.Prefs;

public class AppApplication extends Application {

    /**
     * Set in onCreate, so it is null until the process's Application has been created.
     */
    public static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppContext.init(this);

        // Libraries are initialised in the background only when the stored flag is "1"
        if ("1".equals(Prefs.getInstance(this).getString(Prefs.KEY_LIBS_READY))) {
            AsyncTask.execute(() -> initLibraries());
        }
    }

    private static void initLibraries() {
        Libraries.initLibraries();
    }

}
