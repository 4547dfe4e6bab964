/*
 * Holds a badge's layout inputs: the fraction of the bounds to use, the width-to-height ratio and
 * Gravity flags. BadgeDrawable.draw overwrites bounds on every draw.
 */
package ui.badge;

import android.graphics.Rect;

public abstract class BadgeParams {

    public final float aspectRatio;
    public final Rect bounds;
    public final int gravity;
    public final float widthFraction;

    public BadgeParams(float widthFraction, float aspectRatio, int gravity) {
        bounds = new Rect();
        this.widthFraction = widthFraction;
        this.aspectRatio = aspectRatio;
        this.gravity = gravity;
    }
}
