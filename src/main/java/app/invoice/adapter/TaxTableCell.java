/*
 * One FrameLayout class fills every kind of tax table cell. The constructor inflates
 * text_view_group into itself and keeps its text view and root, and each callback sets the text,
 * font weight, a text size of 10 and a bordered background drawable. a and c read a TaxTable, b
 * and e take a String title shown in upper case, and d draws a section row whose first column
 * shows the section type.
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
import com.zero.invoice.model.TaxTable;

/**
 * TableCell design provides the basic structure of the tabular data
 * It is mainly used to render the layout.
 */
public class TaxTableCell extends FrameLayout implements j.a.a.a_2.c_2, j.a.a.a_2.d_2, j.a.a.a_2.b_2, j.a.a.a_2.a_3, j.a.a.a_2.e_2 {

    public TextView label;
    public final Context context;
    public View rootView;

    public TaxTableCell(Context context) {
        super(context);
        this.context = context;
        // Passing true attaches the inflated views under this FrameLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.text_view_group, this, true);
        label = (TextView) findViewById(R.id.tv_text);
        rootView = findViewById(R.id.vg_root);
    }

    @Override
    public void a(Object value, int rowPosition, int columnPosition) {
        TaxTable columns = (TaxTable) value;
        try {
            // Column n reads data index n+1 because index 0 holds the row label that c shows; for
            // example, column 0 shows data.get(1). A list too short throws
            // IndexOutOfBoundsException, which is printed and leaves the label's earlier text and
            // style.
            label.setText(columns.data.get(columnPosition+1));
            label.setTypeface(null, Typeface.NORMAL);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(10);
            rootView.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Object value, int columnPosition) {
        String title = (String) value;
        // Header titles are shown in upper case in bold on the header background.
        label.setText(title.toUpperCase());
        label.setTypeface(null, Typeface.BOLD);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }

    @Override
    public void c(Object value, int rowPosition) {
        TaxTable rows = (TaxTable) value;
        try {
            // Index 0 of the row data is the row label. Gravity is not set here, unlike the other
            // cells, so the layout's own gravity applies on a fresh cell.
            label.setText(rows.data.get(0));
            label.setTextSize(10);
            label.setTypeface(null, Typeface.NORMAL);
            rootView.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void d(Object value, int rowPosition, int columnPosition) {
        TaxTable section = (TaxTable) value;
        // Only the first column shows the type, and the other columns are blanked, so the section
        // reads as one labelled band.
        if (columnPosition == 0) {
            label.setText(section.type.toUpperCase());
        } else {
            label.setText("");
        }
        label.setTypeface(null, Typeface.BOLD);
        label.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_blue_border_bottom_right_gray);
    }

    @Override
    public void e(Object value) {
        // Styled the same as the column headers in b, but without a column position.
        String title = (String) value;
        label.setText(title.toUpperCase());
        label.setTypeface(null, Typeface.BOLD);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(10);
        rootView.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }
}
