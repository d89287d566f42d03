package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for file rows and the day headers of the date-grouped lists.
 */
public class DateFormatter {

    /** One calendar day; the lists group by it and their headers show it. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** A timestamp in milliseconds as date and time, e.g. "2024-03-05 14:07". */
    public static String format(long time) {
        return format(new Date(time), dateTimeFormat);
    }

    public static String formatTimestamp(long time) {
        return format(time);
    }

    public static String format(Date date, SimpleDateFormat format) {
        // SimpleDateFormat is not thread-safe, and the lists group by date on worker threads.
        synchronized (format) {
            return format.format(date);
        }
    }
}
