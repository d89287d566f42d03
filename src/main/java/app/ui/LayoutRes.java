package app.ui;

/**
 * Another name for the layout resources of res.LayoutRes; every field lives there.
 */
public abstract class LayoutRes extends res.LayoutRes
{
}
