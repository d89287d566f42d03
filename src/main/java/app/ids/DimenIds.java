/*
 * Keeps nineteen integer values as mutable public static fields whose suffixes match those in
 * LayoutIds one for one; ArrayIds has the same suffixes plus res18.
 */
package app.ids;

public abstract class DimenIds
{
	public static int res01 = 2131427424;
	public static int res02 = 2131427394;
	public static int res03 = 2131427422;
	public static int res04 = 2131427427;
	public static int res05 = 2131427392;
	public static int res06 = 2131427423;
	/**
	 * The values do not follow suffix order: res01 holds 2131427424 while res07 holds 2131427384,
	 * so no value can be worked out from its name.
	 */
	public static int res07 = 2131427384;
	public static int res08 = 2131427393;
	public static int res09 = 2131427385;
	public static int res10 = 2131427426;
	public static int res17 = 2131427437;
	public static int res21 = 2131427428;
	public static int res22 = 2131427451;
	public static int res24 = 2131427446;
	public static int res29 = 2131427445;
	public static int res31 = 2131427440;
	public static int res32 = 2131427442;
	public static int res38 = 2131427452;
	public static int res39 = 2131427438;
}
