/*
 * Public abstract drawable base for the app; it adds nothing to BaseDrawable.
 */
package app.drawable;

public abstract class AppDrawable extends BaseDrawable  {
}
