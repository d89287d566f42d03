package app;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own (FileType labels, for
 * example). AppApplication sets it first thing in onCreate.
 */
public class AppContext {

    public static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
