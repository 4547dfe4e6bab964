/*
 * Shows a given RecyclerView adapter in a plain titleless dialog built from
 * layout_custom_list_dialog, with rows stacked vertically by a LinearLayoutManager. The adapter
 * passed to the constructor is attached when the dialog is first created, so rows and click
 * handling depend entirely on that adapter.
 */
package app.billform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

public class RecyclerListDialog extends Dialog {
    public Activity activity;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;

    public RecyclerListDialog(Activity activity, RecyclerView.Adapter adapter) {
        super(activity);
        this.activity = activity;
        this.adapter =adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android requires window features to
        // be requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_list_dialog);

        TextView title = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
