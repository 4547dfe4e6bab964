/*
 * Draws a badge as a filled oval with centred text, sized and placed inside the drawable's bounds
 * by a BadgeParams. BaseBuilder resolves the background and text colours from the context theme,
 * falling back to colour resources, and subclasses hand those colours to the constructor. draw
 * does nothing while text is empty. Otherwise it fits a box of the params' aspect ratio, positions
 * it with Gravity into shape.bounds and paints it. Alpha and colour-filter changes go to both
 * paints and are also recorded by the base class.
 */
package ui.badge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.zero.invoice.R;

@SuppressLint("NewApi")
public class BadgeDrawable extends BaseBadgeDrawable {

    /**
     * Context.getColor exists from API 23; older releases read colours through Resources.getColor.
     */
    public static final boolean LEGACY_COLOR_API = Build.VERSION.SDK_INT < 23;
    public static final boolean ALLOW_THEME_ACCENT = true;

    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final BadgeParams shape;
    /**
     * Set once the paints have had their one-time setup on the first draw that has text.
     */
    public boolean dirty = true;

    /**
     * Subclasses set this; an empty string means draw paints nothing.
     */
    public String text = "";

    public abstract static class BaseBuilder<T extends BadgeDrawable> implements
            BaseBadgeDrawable.Factory<T> {

        public final BadgeParams shapeParams;
        public final int backgroundColor;
        public final int textColor;
        public BaseBuilder(Context context, BadgeParams shapeParams) {
            int backgroundColor;
            Resources.Theme theme = context.getTheme();
            TypedValue value = new TypedValue();
            // Background colour lookup order is the app's badgeShapeColor attribute, the app's
            // colorAccent, the platform colorAccent, then the badgeShapeColor colour resource.
            if (theme.resolveAttribute(R.attr.badgeShapeColor, value, true)) {
                backgroundColor = value.data;
            } else if (theme.resolveAttribute(R.attr.colorAccent, value, true)) {
                backgroundColor = value.data;
            } else if (BadgeDrawable.ALLOW_THEME_ACCENT &&
                    theme.resolveAttribute(android.R.attr.colorAccent, value, true)) {
                backgroundColor = value.data;
            } else {
                if (BadgeDrawable.LEGACY_COLOR_API) {
                    backgroundColor = context.getResources()
                            .getColor(R.color.badgeShapeColor);
                } else {
                    backgroundColor = context.getColor(R.color.badgeShapeColor);
                }
            }

            int textColor;
            Resources.Theme textTheme = context.getTheme();
            TypedValue textValue = new TypedValue();
            // Text colour lookup order is badgeTextColor, the app's titleTextColor, then on API
            // 23+ the platform titleTextColor, then the badgeTextColor resource. Below API 23 the
            // platform attribute is not checked.
            if (textTheme.resolveAttribute(R.attr.badgeTextColor, textValue, true)) {
                textColor = textValue.data;
            } else if (textTheme.resolveAttribute(R.attr.titleTextColor, textValue, true)) {
                textColor = textValue.data;
            } else {
                if (BadgeDrawable.LEGACY_COLOR_API) {
                    textColor = context.getResources().getColor(R.color.badgeTextColor);
                } else {
                    if (textTheme.resolveAttribute(android.R.attr.titleTextColor, textValue, true)) {
                        textColor = textValue.data;
                    } else {
                        textColor = context.getColor(R.color.badgeTextColor);
                    }
                }
            }

            this.shapeParams = shapeParams;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
        }
    }

    @SuppressLint("NewApi")
    public BadgeDrawable(BadgeParams shapeCreateStrategy, int backgroundColor,
                         int textColor) {

        backgroundPaint = new Paint();
        textPaint = new Paint();
        this.shape = shapeCreateStrategy;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (text.length() == 0) {
            return;
        }

        if (dirty) {
            dirty = false;
            backgroundPaint.setAntiAlias(true);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        Rect bounds = getBounds();
        int layoutDirection = getLayoutDirection();
        // Both dimensions are scaled by widthFraction, and the larger one is then trimmed to the
        // aspect ratio. Example: bounds 100x80, widthFraction 0.5, aspectRatio 2 give width 50 and
        // height 40, so widthFromHeight is 80. Because 50 < 80, height becomes 25 and the box is
        // 50x25.
        float width = bounds.width() * shape.widthFraction;
        float height = bounds.height() * shape.widthFraction;
        float widthFromHeight = height * shape.aspectRatio;
        if (width < widthFromHeight) {
            height = width / shape.aspectRatio;
        } else {
            width = widthFromHeight;
        }
        // place the badge inside the drawable's bounds and draw its oval
        Gravity.apply(shape.gravity, (int) width, (int) height, bounds, shape.bounds,
                layoutDirection);
        // The shape must be an OvalBadgeParams, or this cast throws ClassCastException.
        OvalBadgeParams ovalShape = (OvalBadgeParams) shape;
        ovalShape.ovalBounds.set(shape.bounds);
        canvas.drawOval(ovalShape.ovalBounds, backgroundPaint);
        String str = text.toString();
        // Text height is 60% of the badge box height.
        textPaint.setTextSize(shape.bounds.height() * 0.6f);
        float x = shape.bounds.exactCenterX();
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically. Example: ascent -12 and descent 4 give a sum of -8, so the baseline
        // sits 4 below the centre.
        float y = shape.bounds.exactCenterY()
                - (textPaint.ascent() + textPaint.descent()) * 0.5f;
        canvas.drawText(str, x, y, textPaint);
    }


    @Override
    @SuppressLint("NewApi")
    public int getLayoutDirection() {
        // Drawable.getLayoutDirection is used only from API 23; earlier releases treat the badge
        // as left-to-right for Gravity placement.
        return Build.VERSION.SDK_INT >= 23
                ? super.getLayoutDirection()
                : View.LAYOUT_DIRECTION_LTR;
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        // Placement through Gravity depends on direction, so the badge must be redrawn.
        invalidateSelf();
        return true;
    }


    @Override
    public void setAlpha(int alpha) {
        // Both paints get the new value. The base class then clamps it to 0–255, stores it and
        // invalidates.
        if (this.alpha != alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
            super.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Compared by reference, so only a different filter object is applied to the paints and
        // stored.
        if (this.colorFilter != colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
            super.setColorFilter(colorFilter);
        }
    }
}
