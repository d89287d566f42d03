package res;

/**
 * Another name for the drawable resources of res.DrawableRes; every field lives there.
 */
public abstract class Drawables extends res.DrawableRes
{
}
