/*
 * Holds thirty-nine integer values, res01 through res39 with none skipped, as public static fields
 * that other code reads through the class name. Besides this class, only ColorIds has an unbroken
 * run of suffixes from res01, and ColorIds continues past it with res40 to res49.
 */
package app.ids;

public abstract class ViewIds
{
	/**
	 * The values are not ordered by suffix: res07 holds 2131230826 and res12 holds 2131231257. So
	 * no value can be derived from another by its suffix, and each one has to be read by its own
	 * name.
	 */
	public static int res01 = 2131231027;
	public static int res02 = 2131230879;
	public static int res03 = 2131231025;
	public static int res04 = 2131231032;
	public static int res05 = 2131230852;
	public static int res06 = 2131231026;
	public static int res07 = 2131230826;
	public static int res08 = 2131230878;
	public static int res09 = 2131230841;
	public static int res10 = 2131231030;
	public static int res11 = 2131231069;
	public static int res12 = 2131231257;
	public static int res13 = 2131231253;
	public static int res14 = 2131231191;
	public static int res15 = 2131231256;
	public static int res16 = 2131231252;
	public static int res17 = 2131231035;
	public static int res18 = 2131231067;
	public static int res19 = 2131231190;
	public static int res20 = 2131231070;
	public static int res21 = 2131231033;
	public static int res22 = 2131231061;
	public static int res23 = 2131231068;
	public static int res24 = 2131231060;
	public static int res25 = 2131231254;
	public static int res26 = 2131231083;
	public static int res27 = 2131231074;
	public static int res28 = 2131231087;
	public static int res29 = 2131231059;
	public static int res30 = 2131231179;
	public static int res31 = 2131231056;
	public static int res32 = 2131231058;
	public static int res33 = 2131231255;
	public static int res34 = 2131231081;
	public static int res35 = 2131231250;
	public static int res36 = 2131231071;
	public static int res37 = 2131231151;
	public static int res38 = 2131231066;
	public static int res39 = 2131231043;
}
