/*
 * Holds forty-nine integer values, res01 through res49 with no gaps, as public static fields read
 * through the class name. The class is abstract, so it cannot be created with new and is reached
 * only through its static fields.
 */
package app.ids;

public abstract class ColorIds
{
	/**
	 * These fields are static but not final, so they are not compile-time constants. Each read
	 * fetches the current value, any code may reassign it, and none can serve as a switch case
	 * label.
	 */
	public static int res01 = 2131099825;
	public static int res02 = 2131099803;
	public static int res03 = 2131099805;
	public static int res04 = 2131099827;
	public static int res05 = 2131099799;
	public static int res06 = 2131099806;
	public static int res07 = 2131099775;
	public static int res08 = 2131099800;
	public static int res09 = 2131099785;
	public static int res10 = 2131099826;
	public static int res11 = 2131099854;
	public static int res12 = 2131099931;
	public static int res13 = 2131099927;
	public static int res14 = 2131099913;
	public static int res15 = 2131099930;
	public static int res16 = 2131099915;
	public static int res17 = 2131099839;
	public static int res18 = 2131099847;
	public static int res19 = 2131099909;
	public static int res20 = 2131099855;
	public static int res21 = 2131099832;
	public static int res22 = 2131099845;
	public static int res23 = 2131099848;
	public static int res24 = 2131099844;
	public static int res25 = 2131099928;
	public static int res26 = 2131099868;
	public static int res27 = 2131099866;
	public static int res28 = 2131099872;
	public static int res29 = 2131099843;
	public static int res30 = 2131099907;
	public static int res31 = 2131099841;
	public static int res32 = 2131099842;
	public static int res33 = 2131099929;
	public static int res34 = 2131099867;
	public static int res35 = 2131099914;
	public static int res36 = 2131099865;
	public static int res37 = 2131099906;
	public static int res38 = 2131099846;
	public static int res39 = 2131099840;

	/**
	 * From res40 on, the values sit in a higher band, 2131099953 to 2131100043, than res01 to
	 * res39, which run from 2131099775 to 2131099931.
	 */
	public static int res40 = 2131100043;
	public static int res41 = 2131100041;
	public static int res42 = 2131099987;
	public static int res43 = 2131100033;
	public static int res44 = 2131100042;
	public static int res45 = 2131099956;
	public static int res46 = 2131100044;
	public static int res47 = 2131100021;
	public static int res48 = 2131099954;
	public static int res49 = 2131099953;
}
