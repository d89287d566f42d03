package res;

/**
 * Another name for the view id resources of res.IdRes; every field lives there.
 */
public abstract class Ids extends res.IdRes
{
}
