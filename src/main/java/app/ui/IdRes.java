package app.ui;

/**
 * Another name for the view id resources of res.IdRes; every field lives there.
 */
public abstract class IdRes extends res.IdRes
{
}
