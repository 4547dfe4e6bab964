/*
 * Base Drawable that stores an alpha and a colour filter and invalidates only when either one
 * actually changes. Subclasses do the painting and read these values. The constant state hands
 * back this same instance instead of a copy.
 */
package ui.badge;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BaseBadgeDrawable extends Drawable {

    public interface Factory<T extends BaseBadgeDrawable> {

    }

    public int alpha = 255;
    public ColorFilter colorFilter;

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ConstantState getConstantState() {
        return new BadgeConstantState();
    }

    @Override
    public int getOpacity() {
        // Full alpha is still reported as TRANSLUCENT; only alpha 0 gives TRANSPARENT.
        if (alpha == 255) {
            return PixelFormat.TRANSLUCENT;
        }
        return alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Clamped into 0–255, so 300 becomes 255 and -5 becomes 0.
        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha < 0 ? 0 : alpha;
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.colorFilter != colorFilter) {
            this.colorFilter = colorFilter;
            invalidateSelf();
        }
    }

    public class BadgeConstantState extends ConstantState {

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        public Drawable newDrawable() {
            // Returns this very object, so every drawable made from this state shares one instance
            // and its alpha and filter.
            return BaseBadgeDrawable.this;
        }
    }
}
