/*
 * Holds three style resource identifiers, e.g. 0x7f1001b5 = 2131755445.
 */
package app.res;

@SuppressWarnings("all")
public abstract class StyleIds {
    public static int style7f1001b5 = 2131755445;

    public static int style7f1001a8 = 2131755432;

    public static int style7f1001b4 = 2131755444;
}
