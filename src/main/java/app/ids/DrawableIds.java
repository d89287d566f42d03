/*
 * Provides twenty-eight integer values as public static fields read through the class name; the
 * class is abstract, so it is used only for its static fields.
 */
package app.ids;

public abstract class DrawableIds
{
	/**
	 * Because every field is static and not final, any code can reassign it, and a caller that
	 * copied a value earlier keeps the old one afterwards.
	 */
	public static int res01 = 2130903306;
	public static int res02 = 2130903248;
	public static int res03 = 2130903263;
	public static int res04 = 2130903315;
	public static int res05 = 2130903187;
	public static int res06 = 2130903305;
	public static int res07 = 2130903112;
	public static int res08 = 2130903235;
	public static int res09 = 2130903131;
	public static int res10 = 2130903314;
	public static int res11 = 2130903789;
	public static int res17 = 2130903321;
	public static int res18 = 2130903722;
	public static int res20 = 2130903862;
	public static int res21 = 2130903318;
	public static int res22 = 2130903705;
	public static int res23 = 2130903723;
	public static int res24 = 2130903704;
	public static int res26 = 2130904041;
	public static int res27 = 2130904009;
	public static int res28 = 2130904076;
	public static int res29 = 2130903570;
	public static int res31 = 2130903440;
	public static int res32 = 2130903441;
	public static int res34 = 2130904030;
	public static int res36 = 2130903989;
	public static int res38 = 2130903717;
	public static int res39 = 2130903438;
}
