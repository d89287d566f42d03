/*
 * Stores twenty integer values as public static fields that other code reads through the class
 * name; nothing here computes, checks or orders them.
 */
package app.ids;

public abstract class ArrayIds
{
	public static int res01 = 2131689575;
	public static int res02 = 2131689522;
	public static int res03 = 2131689549;
	public static int res04 = 2131689600;
	public static int res05 = 2131689519;
	public static int res06 = 2131689551;
	public static int res07 = 2131689517;
	public static int res08 = 2131689520;
	public static int res09 = 2131689518;
	public static int res10 = 2131689599;
	/**
	 * The numbering jumps from res10 to res17, so names such as res11 do not exist in this class
	 * and any reference to them fails to compile.
	 */
	public static int res17 = 2131689602;
	public static int res18 = 2131689644;
	public static int res21 = 2131689601;
	public static int res22 = 2131689632;
	public static int res24 = 2131689631;
	public static int res29 = 2131689630;
	public static int res31 = 2131689611;
	public static int res32 = 2131689616;
	public static int res38 = 2131689633;
	public static int res39 = 2131689605;
}
