package j.a.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.inqbarna.tablefixheaders.adapters.TableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated table adapter base (j.a.a.a_2) that the report tables extend, an
 * adapter of the TableFixHeaders stand-in written from its subclasses and callers. A table has a
 * title in the corner, one header per body column, and rows; a row is either a section row (k)
 * or a data row whose first value stands in the fixed first column. Subclasses give the sizes in
 * pixels (a: header height, b: row height, e: section row height, c: column widths, first column
 * first) and the cell views (f: corner, g: header, h: first column, i: body, j: section), each
 * view binding its value through the interfaces below.
 */
public abstract class a_2 implements TableAdapter {

    /** Body cell: the row item, its row and its body column (0 = first column after the fixed one). */
    public interface a_3 {
        void a(Object item, int row, int column);
    }

    /** Header cell: the column's header text and its body column. */
    public interface b_2 {
        void b(Object header, int column);
    }

    /** Fixed first-column cell: the row item and its row. */
    public interface c_2 {
        void c(Object item, int row);
    }

    /** Section row cell: the row item, its row and its column (0 = the fixed first column). */
    public interface d_2 {
        void d(Object item, int row, int column);
    }

    /** Corner cell: the table title. */
    public interface e_2 {
        void e(Object title);
    }

    /** Tells the table to rebuild; callers reach it under either name. */
    public final DataSetObservable observable = new DataSetObservable();
    public final DataSetObservable a = observable;

    public String title = "";
    public List<String> headers = new ArrayList<>();
    /**
     * The table's rows. Callers hand the same list under several of these names; the first one set
     * is used.
     */
    public List items;
    public List rowItems;
    public List cellItems;
    public List allItems;
    public List firstColumnItems;

    public abstract int a();

    public abstract int b();

    public abstract List<Integer> c();

    public abstract int e();

    public abstract View f();

    public abstract View g();

    public abstract View h();

    public abstract View i();

    public abstract View j();

    public abstract boolean k(List list, int position);

    public void setTitle(String title) {
        this.title = title;
        observable.notifyChanged();
    }

    private List rows() {
        List[] named = {items, rowItems, cellItems, allItems, firstColumnItems};
        for (List list : named) {
            if (list != null) {
                return list;
            }
        }
        return new ArrayList();
    }

    @Override
    public int getRowCount() {
        return rows().size();
    }

    @Override
    public int getColumnCount() {
        return headers == null ? 0 : headers.size();
    }

    @Override
    public int getWidth(int column) {
        List<Integer> widths = c();
        if (widths == null || widths.isEmpty()) {
            return 200;
        }
        return widths.get(Math.min(column + 1, widths.size() - 1));
    }

    @Override
    public int getHeight(int row) {
        if (row < 0) {
            return a();
        }
        return k(rows(), row) ? e() : b();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        List list = rows();
        if (row < 0) {
            if (column < 0) {
                View view = convertView instanceof e_2 ? convertView : f();
                ((e_2) view).e(title);
                return view;
            }
            View view = convertView instanceof b_2 ? convertView : g();
            ((b_2) view).b(headers.get(column), column);
            return view;
        }
        Object item = list.get(row);
        if (k(list, row)) {
            View view = convertView instanceof d_2 ? convertView : j();
            ((d_2) view).d(item, row, column + 1);
            return view;
        }
        if (column < 0) {
            View view = convertView instanceof c_2 ? convertView : h();
            ((c_2) view).c(item, row);
            return view;
        }
        View view = convertView instanceof a_3 ? convertView : i();
        ((a_3) view).a(item, row, column);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
