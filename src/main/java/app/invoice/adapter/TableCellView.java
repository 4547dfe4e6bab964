/*
 * A FrameLayout that inflates text_view_group and styles its one TextView and root background
 * through five callbacks, each taking the row item and, where given, row and column indexes. a, c
 * and d read a DetailSaleTableItem, whose data list holds the row's label at index 0 and its
 * column values after it. b and e take a plain String, shown upper-cased in bold on the header
 * background. Each callback sets typeface, size and background itself, but gravity is set only by
 * a, b and e, so c and d keep whatever gravity the view last had.
 */
package app.invoice.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.model.DetailSaleTableItem;

import j.a.a.a_2.a_3;
import j.a.a.a_2.b_2;
import j.a.a.a_2.c_2;
import j.a.a.a_2.d_2;
import j.a.a.a_2.e_2;

public class TableCellView extends FrameLayout implements c_2, d_2, b_2, a_3, e_2 {
    public View rootView;
    public TextView textView;

    public final Context context;

    public TableCellView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.text_view_group, this, true);
        textView = (TextView) findViewById(R.id.tv_text);
        rootView = findViewById(R.id.vg_root);
    }

    @Override
    public void a(Object item, int row, int column) {
        DetailSaleTableItem tableItem = (DetailSaleTableItem) item;

        // Column values start at index 1 because index 0 is the row label shown by c, so column 0
        // shows data.get(1).
        textView.setText(tableItem.data.get(column + 1));
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
    }

    @Override
    public void b(Object item, int column) {
        String text = (String) item;

        textView.setText(text.toUpperCase());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        textView.setTypeface(null, Typeface.BOLD);
        rootView.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }

    @Override
    public void c(Object item, int row) {
        DetailSaleTableItem tableItem = (DetailSaleTableItem) item;

        textView.setText(tableItem.data.get(0));
        textView.setTextSize(10);
        textView.setTypeface(null, Typeface.NORMAL);
        rootView.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
    }

    @Override
    public void d(Object item, int row, int column) {
        DetailSaleTableItem tableItem = (DetailSaleTableItem) item;
        String text = "";
        // Only column 0 shows the item's type; the other columns of this row stay blank on the
        // blue background.
        if (column == 0)
            text = tableItem.type.toUpperCase();

        textView.setText(text);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_blue_border_bottom_right_gray);
    }

    @Override
    public void e(Object item) {
        String text = (String) item;

        textView.setText(text.toUpperCase());
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }

}
