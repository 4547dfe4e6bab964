/*
 * Builds a view for every cell up front and keeps it in cells, offset by one so that row or column
 * -1 sits at index 0. onLayout places each cell from the summed adapter widths and heights. Only
 * body rows and columns shift by the drag offset, which clampScroll keeps between 0 and the
 * content size minus the view size.
 */
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.TableAdapter;

/**
 * Stand-in for the TableFixHeaders view of com.inqbarna.tablefixheaders (not on Maven Central),
 * written from its callers: a table whose header row and first column stay in place while the
 * body scrolls both ways under them. Cells come from a TableAdapter and are rebuilt whenever the
 * adapter reports a change (report tables are small, so every cell is kept).
 */
public class TableFixHeaders extends ViewGroup {

    private TableAdapter adapter;
    private int rows;
    private int columns;
    private View[][] cells = new View[0][0];
    private int scrollOffsetX;
    private int scrollOffsetY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffsetX = 0;
        scrollOffsetY = 0;
        rebuild();
    }

    /** Creates every cell; the body is added first so the fixed row, column and corner draw over it. */
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            rows = 0;
            columns = 0;
            cells = new View[0][0];
            requestLayout();
            return;
        }
        rows = adapter.getRowCount();
        columns = adapter.getColumnCount();
        cells = new View[rows + 1][columns + 1];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                addCell(row, column);
            }
        }
        for (int row = 0; row < rows; row++) {
            addCell(row, -1);
        }
        for (int column = 0; column < columns; column++) {
            addCell(-1, column);
        }
        addCell(-1, -1);
        clampScroll();
        requestLayout();
        invalidate();
    }

    private void addCell(int row, int column) {
        // Every cell is built here with convertView always null, so no view is ever reused. The
        // library instead creates views only for the cells on screen and hands recycled ones back
        // as convertView.
        View view = adapter.getView(row, column, null, this);
        if (view == null) {
            return;
        }
        cells[row + 1][column + 1] = view;
        addView(view, new LayoutParams(adapter.getWidth(column), adapter.getHeight(row)));
    }

    private int columnLeft(int column) {
        int x = 0;
        for (int c = -1; c < column; c++) {
            x += adapter.getWidth(c);
        }
        return x;
    }

    private int rowTop(int row) {
        int y = 0;
        for (int r = -1; r < row; r++) {
            y += adapter.getHeight(r);
        }
        return y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (adapter != null) {
            width = columnLeft(columns);
            height = rowTop(rows);
            for (int row = -1; row < rows; row++) {
                for (int column = -1; column < columns; column++) {
                    View view = cells[row + 1][column + 1];
                    if (view != null) {
                        view.measure(MeasureSpec.makeMeasureSpec(adapter.getWidth(column), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(adapter.getHeight(row), MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        clampScroll();
        for (int row = -1; row < rows; row++) {
            for (int column = -1; column < columns; column++) {
                View view = cells[row + 1][column + 1];
                if (view == null) {
                    continue;
                }
                int left = columnLeft(column) - (column >= 0 ? scrollOffsetX : 0);
                int top = rowTop(row) - (row >= 0 ? scrollOffsetY : 0);
                view.layout(left, top, left + adapter.getWidth(column), top + adapter.getHeight(row));
            }
        }
    }

    private void clampScroll() {
        if (adapter == null) {
            return;
        }
        int maxX = Math.max(0, columnLeft(columns) - getWidth());
        int maxY = Math.max(0, rowTop(rows) - getHeight());
        scrollOffsetX = Math.max(0, Math.min(scrollOffsetX, maxX));
        scrollOffsetY = Math.max(0, Math.min(scrollOffsetY, maxY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffsetX += (int) (lastX - event.getX());
                scrollOffsetY += (int) (lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
