/*
 * Holds id resource identifiers in the 0x7f03 block as static ints, and each value is the decimal
 * form of the hex in its field name, such as 0x7f03011a = 2130903040 + 282 = 2130903322.
 */
package app.res;

@SuppressWarnings("all")
public abstract class IdIds {
    /**
     * Many of these values also occur inside StyleableIds.styleable01010057, e.g. 2130903322 here
     * and 2130903047 from id7f030007. The same numbers therefore serve both as ids in this class
     * and as entries of that array.
     */
    public static int id7f03011a = 2130903322;

    public static int id7f030021 = 2130903073;

    public static int id7f03000c = 2130903052;

    public static int id7f03001a = 2130903066;

    public static int id7f030028 = 2130903080;

    public static int id7f030007 = 2130903047;

    public static int id7f0303da = 2130904026;

    public static int id7f030352 = 2130903890;

    public static int id7f030374 = 2130903924;

    public static int id7f03002a = 2130903082;

    public static int id7f03010a = 2130903306;

    public static int id7f030338 = 2130903864;

    public static int id7f030161 = 2130903393;

    public static int id7f030029 = 2130903081;

    public static int id7f030108 = 2130903304;

    public static int id7f03010b = 2130903307;

    public static int id7f030106 = 2130903302;

    public static int id7f03040b = 2130904075;

    public static int id7f030287 = 2130903687;

    public static int id7f03018e = 2130903438;

    public static int id7f03001e = 2130903070;

    public static int id7f030288 = 2130903688;

    public static int id7f0300cc = 2130903244;

    public static int id7f030336 = 2130903862;

    public static int id7f030004 = 2130903044;

    public static int id7f0300a9 = 2130903209;

    public static int id7f0300c3 = 2130903235;

    public static int id7f03000b = 2130903051;

    /**
     * This is the highest entry in this class: 2130903040 + 0x40c (1036) = 2130904076. It and
     * id7f03040b sit side by side near the end of styleable01010057.
     */
    public static int id7f03040c = 2130904076;

    public static int id7f030022 = 2130903074;

    public static int id7f030203 = 2130903555;

    public static int id7f030353 = 2130903891;

    public static int id7f030189 = 2130903433;

    public static int id7f030303 = 2130903811;

    public static int id7f030109 = 2130903305;

    public static int id7f030048 = 2130903112;

    public static int id7f030005 = 2130903045;
}
