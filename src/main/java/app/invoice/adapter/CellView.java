/*
 * A single table cell view that inflates one text layout and restyles the same TextView and
 * background container according to which of five callbacks fills it. Item callbacks read strings
 * from OutstandingClientItem.data, and the two string callbacks upper-case the heading they
 * receive. Each callback sets its own text, typeface, size and background, so whatever a previous
 * fill set is replaced. c and d never set gravity, so they keep the gravity an earlier call left
 * on the same view.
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
import com.zero.invoice.model.OutstandingClientItem;

import j.a.a.a_2;

public class CellView extends FrameLayout implements a_2.c_2, a_2.d_2, a_2.b_2, a_2.a_3, a_2.e_2 {

    public final Context context;
    public TextView textView;
    public View container;

    public CellView(Context context) {
        super(context);
        this.context = context;
        // The layout is attached to this FrameLayout, so both lookups below search inside it and
        // the two fields point at views inside this cell.
        LayoutInflater.from(context).inflate(R.layout.text_view_group, this, true);
        textView = (TextView) findViewById(R.id.tv_text);
        container = findViewById(R.id.vg_root);
    }

    @Override
    public void a(Object data, int row, int col) {
        OutstandingClientItem clientItem = (OutstandingClientItem) data;
        // Index 0 of data holds the value that c shows, so column col reads index col + 1. For
        // example, col 0 reads index 1 and col 2 reads index 3.
        textView.setText(clientItem.data.get(col + 1));
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        container.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
    }

    @Override
    public void b(Object data, int col) {
        String header = (String) data;
        // Header text is upper-cased here rather than in the data, so callers pass the heading in
        // any case.
        textView.setText(header.toUpperCase());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        textView.setTypeface(null, Typeface.BOLD);
        container.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }

    @Override
    public void c(Object data, int row) {
        OutstandingClientItem clientItem = (OutstandingClientItem) data;
        // Reads index 0, the value that a skips over, and uses the plain white border like a.
        textView.setText(clientItem.data.get(0));
        textView.setTextSize(10);
        textView.setTypeface(null, Typeface.NORMAL);
        container.setBackgroundResource(R.drawable.cell_white_border_bottom_right_gray);
    }

    @Override
    public void d(Object data, int row, int col) {
        OutstandingClientItem clientItem = (OutstandingClientItem) data;
        // Only column 0 of a section row shows the upper-cased type. Every other column gets the
        // empty string, so the label appears once across the row on the blue background.
        String sec = "";
        if (col == 0) {
            sec = clientItem.type.toUpperCase();
        }
        textView.setText(sec);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextSize(10);
        container.setBackgroundResource(R.drawable.cell_blue_border_bottom_right_gray);
    }

    @Override
    public void e(Object data) {
        String type = (String) data;
        textView.setText(type.toUpperCase());
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(10);
        container.setBackgroundResource(R.drawable.cell_header_border_bottom_right_gray);
    }
}
