/*
 * Supplies a table base class with a fixed list of column widths, new TableCellView instances from
 * each of its view factory methods, a section check on DetailSaleTableItem rows, and three fixed
 * numbers.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;

import com.zero.invoice.model.DetailSaleTableItem;

import java.util.Arrays;
import java.util.List;

public class DetailTableAdapter extends j.a.a.a_2 {
    public final Context context;

    public DetailTableAdapter(Context context) {
        this.context = context;
    }

    // column widths
    @Override
    public List<Integer> c() {
        // Eight widths: 350 for the first column, 300 for the second and 200 for each of the other
        // six.
        Integer columnsWidthArray[] = { 350, 300, 200, 200, 200, 200, 200, 200};
        return Arrays.<Integer>asList(columnsWidthArray);
    }

    @Override
    public View f() {
        return new TableCellView(context);
    }

    @Override
    public View g() {
        return new TableCellView(context);
    }

    @Override
    public View h() {
        return new TableCellView(context);
    }

    @Override
    public View i() {
        return new TableCellView(context);
    }

    @Override
    public View j() {
        return new TableCellView(context);
    }

    @Override
    public boolean k(List modelList, int pos) {
        // Every entry in modelList must be a DetailSaleTableItem or the cast throws; the result is
        // just the item's isSection flag.
        if(((DetailSaleTableItem) modelList.get(pos)).isSection())
            return true;
        else
            return false;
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
