/*
 * Holds color resource identifiers as static ints, and each value is the decimal form of the hex
 * in its field name, e.g. 0x7f06003c = 2131099708.
 */
package app.res;

@SuppressWarnings("all")
public abstract class ColorIds {
    public static int color7f06003c = 2131099708;

    public static int color7f060036 = 2131099702;

    public static int color7f060037 = 2131099703;

    public static int color7f060029 = 2131099689;

    public static int color7f06003b = 2131099707;

    public static int color7f060016 = 2131099670;

    public static int color7f06002a = 2131099690;

    public static int color7f06003d = 2131099709;

    public static int color7f060017 = 2131099671;
}
