/*
 * Badge whose text shows a non-negative count. A count of zero sets empty text, so nothing is
 * drawn. CountBadgeBuilder creates one using the colours resolved from the theme.
 */
package ui.badge;

import android.content.Context;

public class CountBadgeDrawable extends BadgeDrawable {

    public int count = 0;

    public CountBadgeDrawable(BadgeParams shapeCreateStrategy, int backgroundColor,
                              int textColor) {
        super(shapeCreateStrategy, backgroundColor, textColor);
    }

    public final void setCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("must be 0 <= count");
        }
        // Example: setCount(3) sets text to "3" and invalidates, setCount(0) sets it to "", and
        // repeating the current count does nothing.
        if (this.count != count) {
            this.count = count;
            String newText = count == 0 ? null : String.valueOf(count);
            newText = newText == null ? "" : newText.trim();
            if (!text.equals(newText)) {
                text = newText;
                invalidateSelf();
            }
        }
    }

    public static final class CountBadgeBuilder extends BadgeDrawable.BaseBuilder<CountBadgeDrawable> {

        public CountBadgeBuilder(Context context, BadgeParams shapeCreateStrategy) {
            super(context, shapeCreateStrategy);
        }

        public BaseBadgeDrawable build() {
            return new CountBadgeDrawable(shapeParams, backgroundColor, textColor);
        }
    }
}
