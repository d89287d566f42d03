/*
 * One mutable public static int, res07, read through the class name.
 */
package app.ids;

public abstract class StringIds
{
	public static int res07 = 2131623936;
}
