package ageF9;

/**
 * Another name for the string resources of res.StringIds; every field lives there.
 */
public abstract class StringIds extends res.StringIds
{
}
