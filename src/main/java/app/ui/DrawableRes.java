package app.ui;

/**
 * Another name for the drawable resources of res.DrawableRes; every field lives there.
 */
public abstract class DrawableRes extends res.DrawableRes
{
}
