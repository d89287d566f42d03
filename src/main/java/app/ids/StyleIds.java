/*
 * Holds six mutable public static int fields; res01, res04 and res06 are absent.
 */
package app.ids;

public abstract class StyleIds
{
	public static int res02 = 2131034335;
	public static int res03 = 2131034338;
	public static int res05 = 2131034311;
	public static int res07 = 2131034225;
	public static int res08 = 2131034334;
	public static int res09 = 2131034282;
}
