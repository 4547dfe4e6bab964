/*
 * Params for the oval shape that BadgeDrawable.draw requires; ovalBounds is the float copy of
 * bounds that drawOval takes.
 */
package ui.badge;

import android.graphics.RectF;

public final class OvalBadgeParams extends BadgeParams {
    public final RectF ovalBounds;

    public OvalBadgeParams(float widthFraction, float aspectRatio, int gravity) {
        super(widthFraction, aspectRatio, gravity);
        ovalBounds = new RectF();
    }
}
