/*
 * Holds one layout resource identifier; 0x7f040000 equals 2130968576.
 */
package app.res;

@SuppressWarnings("all")
public abstract class LayoutIds {
    public static int layout7f040000 = 2130968576;
}
