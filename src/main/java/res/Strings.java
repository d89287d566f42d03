package res;

/**
 * Another name for the string resources of res.StringIds; every field lives there.
 */
public abstract class Strings extends res.StringIds
{
}
