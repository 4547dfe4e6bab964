package com.inqbarna.tablefixheaders.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the adapter contract of com.inqbarna.tablefixheaders (not on Maven Central),
 * written for the TableFixHeaders stand-in beside it. Row -1 is the fixed header row and column -1
 * the fixed first column; cell (-1, -1) is the corner.
 */
public interface TableAdapter {
    int getRowCount();

    int getColumnCount();

    /** The view of one cell; convertView is an earlier view of the same type that may be reused. */
    View getView(int row, int column, View convertView, ViewGroup parent);

    /** Width of a column in pixels; column -1 is the first column. */
    int getWidth(int column);

    /** Height of a row in pixels; row -1 is the header row. */
    int getHeight(int row);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
