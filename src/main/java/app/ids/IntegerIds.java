/*
 * Holds seven mutable public static int fields; res01, res04 and anything past res09 are absent.
 */
package app.ids;

public abstract class IntegerIds
{
	public static int res02 = 2131165359;
	public static int res03 = 2131165361;
	public static int res05 = 2131165342;
	public static int res06 = 2131165367;
	public static int res07 = 2131165312;
	public static int res08 = 2131165358;
	public static int res09 = 2131165340;
}
