/*
 * Holds string resource identifiers in the 0x7f05 block, e.g. 0x7f050018 = 2131034112 + 24 =
 * 2131034136.
 */
package app.res;

@SuppressWarnings("all")
public abstract class StringIds {
    public static int string7f050018 = 2131034136;

    public static int string7f050015 = 2131034133;

    public static int string7f050016 = 2131034134;

    public static int string7f050013 = 2131034131;

    public static int string7f050017 = 2131034135;

    public static int string7f050005 = 2131034117;

    public static int string7f050014 = 2131034132;

    public static int string7f050006 = 2131034118;
}
