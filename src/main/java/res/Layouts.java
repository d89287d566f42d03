package res;

/**
 * Another name for the layout resources of res.LayoutRes; every field lives there.
 */
public abstract class Layouts extends res.LayoutRes
{
}
