/*
 * Package-private abstract Drawable subclass with no members, extended by AppDrawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

abstract class BaseDrawable extends Drawable {

}
