package res;

/**
 * Another name for the colour resources of res.ColorIds; every field lives there.
 */
public abstract class Colors extends res.ColorIds
{
}
