/*
 * Places children left to right and wraps to a new row when the next one would pass the available
 * width. onMeasure measures each visible child, tracks the tallest child height plus vertical
 * margin, stores it in lineHeight and derives its own height. onLayout, which the framework runs
 * after measuring, repeats the same wrap rule and uses lineHeight as the step between rows.
 */
package com.zero.invoice.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomLinearLayout extends ViewGroup {

    /**
     * Written by onMeasure and read by onLayout; every row uses this one value, the largest child
     * height plus vertical margin.
     */
    public int lineHeight;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Only CustomLayoutParams pass this check, so a child added with other params gets
     * replacements from generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and
     * onLayout valid.
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof CustomLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new CustomLayoutParams(1, 1);
    }

    /**
     * The passed params are ignored, so every replaced child gets a horizontal margin of 1 and a
     * vertical margin of 1.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        return new CustomLayoutParams(1, 1);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                int childWidth = v.getMeasuredWidth();
                int childHeight = v.getMeasuredHeight();
                CustomLayoutParams lp = (CustomLayoutParams) v.getLayoutParams();
                if (x + childWidth > maxWidth) {
                    x = getPaddingLeft();
                    y += lineHeight;
                }
                v.layout(x, y, x + childWidth, y + childHeight);
                x += childWidth + lp.horizontalMargin;
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        int maxHeight = 0;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int childHeightMeasureSpec;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != View.GONE) {

                CustomLayoutParams lp = (CustomLayoutParams) v.getLayoutParams();
                v.measure(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childWidth = v.getMeasuredWidth();
                // maxHeight is a running maximum over all children so far, not per row, so a wrap
                // moves y down by the tallest height seen up to that child.
                maxHeight = Math.max(maxHeight,v.getMeasuredHeight() + lp.verticalMargin);
                // Example with no padding, sizeWidth 300, margins of 1 and three 120x40 children:
                // x goes 0, 121, 242. The third wraps because 242+120 > 300. maxHeight is 41, so y
                // becomes 41.
                if(x + childWidth > sizeWidth) {
                    x = getPaddingLeft();
                    y += maxHeight;
                }
                x += childWidth + lp.horizontalMargin;
            }
        }
        lineHeight = maxHeight;

        // Wrap content
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unbounded height takes the content height, 41+41 = 82 in the example above. An
            // AT_MOST height shrinks to the content height only when that is smaller, and an exact
            // height is kept.
            sizeHeight = y + maxHeight - getPaddingTop();
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (y + maxHeight - getPaddingTop() < sizeHeight) {
                sizeHeight = y + maxHeight - getPaddingTop();
            }
        }
        // Both sizes include padding, and the width is always the full available width, not the
        // content width.
        setMeasuredDimension(sizeWidth + getPaddingLeft() + getPaddingRight(),
                sizeHeight + getPaddingTop() + getPaddingBottom());

    }

    public static class CustomLayoutParams extends LayoutParams {
        /**
         * Horizontal margin.
         */
        public final int horizontalMargin;

        /**
         * Vertical margin.
         */
        public final int verticalMargin;

        public CustomLayoutParams(int horizontalMargin, int verticalMargin) {
            super(0, 0);

            this.horizontalMargin = horizontalMargin;
            this.verticalMargin = verticalMargin;
        }
    }

}
