/*
 * Holds a single mutable field, res07; every class in this package declares a res07.
 */
package app.ids;

public abstract class MenuIds
{
	public static int res07 = 2131296278;
}
