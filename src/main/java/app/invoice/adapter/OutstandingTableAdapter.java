/*
 * Implements the abstract members of a_2 for a table of OutstandingClientItem rows. c returns a
 * fixed list of eight integers, f through j each build a new CellView, and k asks the item at a
 * position whether it is a section. a, b and e return fixed integers.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;

import com.zero.invoice.model.OutstandingClientItem;

import java.util.Arrays;
import java.util.List;

import j.a.a.a_2;

public class OutstandingTableAdapter extends a_2 {

    public final Context context;

    public OutstandingTableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public List<Integer> c() {
        // Arrays.asList returns a fixed-size list, so a caller cannot add or remove entries.
        return Arrays.asList(350, 300, 200, 200, 200, 200, 200, 200);
    }

    @Override
    public View f() {
        // Each call returns a new view, and no cell view is shared between the five factory
        // methods.
        return new CellView(context);
    }

    @Override
    public View g() {
        return new CellView(context);
    }

    @Override
    public View h() {
        return new CellView(context);
    }

    @Override
    public View i() {
        return new CellView(context);
    }

    @Override
    public View j() {
        return new CellView(context);
    }

    @Override
    public boolean k(List data, int position) {
        // Each element is cast, so the list must hold only OutstandingClientItem objects; any
        // other type throws ClassCastException.
        return ((OutstandingClientItem) data.get(position)).isSection();
    }

    @Override
    public int a() {
        return 65;
    }

    @Override
    public int b() {
        return 60;
    }

    @Override
    public int e() {
        return 100;
    }
}
