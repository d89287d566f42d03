package FormatUtils;

import android.content.Context;

public class Dimens {

    /** Converts dp to whole pixels for the screen's density. */
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
