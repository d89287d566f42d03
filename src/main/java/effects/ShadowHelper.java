package effects;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.View;

import app.drawable.AppDrawable;

/**
 * Gives a view a rounded background that casts a soft shadow.
 */
public class ShadowHelper {

    public static void apply(View view, int backgroundColor, int radius, int shadowColor,
                             int shadowRadius, int dx, int dy) {
        // Shadow layers are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(backgroundColor, radius, shadowColor, shadowRadius, dx, dy));
    }

    private static class ShadowDrawable extends AppDrawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int radius;
        private final int shadowRadius;
        private final int dx;
        private final int dy;

        ShadowDrawable(int backgroundColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
            this.radius = radius;
            this.shadowRadius = shadowRadius;
            this.dx = dx;
            this.dy = dy;
            paint.setColor(backgroundColor);
            paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            // Inset so the shadow, offset by dx and dy, stays inside the view.
            RectF rect = new RectF(getBounds());
            rect.inset(shadowRadius + Math.abs(dx), shadowRadius + Math.abs(dy));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
