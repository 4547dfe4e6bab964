/*
 * Supplies the table cells for the tax report. Each of its five view factories returns a new
 * TaxTableCell, k treats a row as a section when its TaxTable reports isSection, and c returns the
 * integer list given to the constructor.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;

import com.zero.invoice.model.TaxTable;

import java.util.List;

/**
 * This adapter class provides tax report
 */
public class TaxTableAdapter extends j.a.a.a_2 {

    /**
     * Held as passed, not copied, and returned unchanged by c.
     */
    public final List<Integer> taxes;
    public final Context context;

    public TaxTableAdapter(Context context, List<Integer> tax) {
        this.context = context;
        this.taxes = tax;
    }

    @Override
    public View f() {
        return new TaxTableCell(context);
    }

    @Override
    public View g() {
        return new TaxTableCell(context);
    }

    @Override
    public View h() {
        return new TaxTableCell(context);
    }

    @Override
    public View i() {
        return new TaxTableCell(context);
    }

    @Override
    public View j() {
        return new TaxTableCell(context);
    }

    @Override
    public boolean k(List list, int position) {
        // Each list element must be a TaxTable, or this cast throws ClassCastException.
        TaxTable row = (TaxTable) list.get(position);
        return row.isSection();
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

    @Override
    public List<Integer> c() {
        return taxes;
    }
}
