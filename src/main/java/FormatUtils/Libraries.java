package FormatUtils;

import app.AppContext;

import com.bumptech.glide.Glide;

/**
 * Start-up of the libraries the app uses; AppApplication runs it in the background when the
 * stored flag is "1".
 */
public class Libraries {

    public static void initLibraries() {
        // Builds Glide's singleton (caches, executors) before the first thumbnail asks for it.
        Glide.get(AppContext.context);
    }
}
