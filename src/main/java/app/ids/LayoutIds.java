/*
 * Keeps nineteen integer values as public static fields with exactly the suffixes that DimenIds
 * uses, so each suffix names one value in each of the two classes.
 */
package app.ids;

public abstract class LayoutIds
{
	/**
	 * These fields are not final, so they are read at run time and cannot appear as switch case
	 * labels.
	 */
	public static int res01 = 2131755648;
	public static int res02 = 2131755640;
	public static int res03 = 2131755646;
	public static int res04 = 2131755661;
	public static int res05 = 2131755411;
	public static int res06 = 2131755647;
	public static int res07 = 2131755346;
	public static int res08 = 2131755573;
	public static int res09 = 2131755410;
	public static int res10 = 2131755660;
	public static int res17 = 2131755687;
	public static int res21 = 2131755669;
	public static int res22 = 2131755758;
	public static int res24 = 2131755702;
	public static int res29 = 2131755701;
	public static int res31 = 2131755693;
	public static int res32 = 2131755694;
	public static int res38 = 2131755763;
	public static int res39 = 2131755683;
}
