/*
 * Draws the tabs as equal-width outlined rectangles, with the selected one filled in selectedColor
 * and lettered in white. On ACTION_UP it turns the touch x into a tab index by dividing by the tab
 * width.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the SwitchMultiButton view of lib.kingja.switchbutton (not on Maven Central),
 * written from its callers: a row of N tabs of which one is selected. Tabs come from setText(...)
 * or from a string-array given in the layout as app:switchTabs; app:selectedTab picks the first
 * one shown. A tap selects a tab and reports it to the OnSwitchListener with its text.
 */
public class SwitchMultiButton extends View {

    /** Told of the tab the user selects: its position and its text. */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private String[] tabs = new String[0];
    private int selectedTab;
    private OnSwitchListener onSwitchListener;
    private int selectedColor = 0xFF1976D2;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            // Only switchTabs and selectedTab are read from the layout. The library's other
            // attributes, such as app:selectedColor, app:strokeRadius and app:textSize, have no
            // effect in this stub.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("switchTabs".equals(name)) {
                    int arrayId = attrs.getAttributeResourceValue(i, 0);
                    if (arrayId != 0) {
                        tabs = getResources().getStringArray(arrayId);
                    }
                } else if ("selectedTab".equals(name)) {
                    selectedTab = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        setClickable(true);
    }

    /** Sets the tabs' texts; their number is the number of tabs. */
    public SwitchMultiButton setText(String... texts) {
        tabs = texts == null ? new String[0] : texts;
        if (selectedTab >= tabs.length) {
            selectedTab = 0;
        }
        requestLayout();
        invalidate();
        return this;
    }

    public SwitchMultiButton setText(java.util.List<String> texts) {
        return setText(texts.toArray(new String[0]));
    }

    /** Selects a tab without telling the listener. */
    public SwitchMultiButton setSelectedTab(int position) {
        selectedTab = position;
        invalidate();
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
        return this;
    }

    public SwitchMultiButton setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = (int) (36 * density) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        int width = resolveSize((int) (80 * density * Math.max(1, tabs.length)), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = tabs.length;
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        float tabWidth = width / count;
        float half = strokePaint.getStrokeWidth() / 2;
        strokePaint.setColor(selectedColor);
        fillPaint.setColor(selectedColor);
        for (int i = 0; i < count; i++) {
            // Tabs are drawn as plain rectangles, whereas the library rounds the outer corners by
            // its strokeRadius.
            rect.set(left + i * tabWidth + half, top + half, left + (i + 1) * tabWidth - half, top + height - half);
            if (i == selectedTab) {
                canvas.drawRect(rect, fillPaint);
            }
            canvas.drawRect(rect, strokePaint);
            textPaint.setColor(i == selectedTab ? 0xFFFFFFFF : selectedColor);
            float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(tabs[i] == null ? "" : tabs[i], rect.centerX(), y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tabs.length == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            int position = (int) ((event.getX() - getPaddingLeft()) / (width / tabs.length));
            if (position >= 0 && position < tabs.length) {
                selectedTab = position;
                invalidate();
                if (onSwitchListener != null) {
                    onSwitchListener.onSwitch(position, tabs[position]);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
