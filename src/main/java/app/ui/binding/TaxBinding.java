/*
 * Gives the tax screen direct access to its views. inflate builds the layout, the constructor
 * casts the root to RelativeLayout and looks up the toolbar, footer, add row and list once, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of activity_tax (TaxActivity): the tax list and its add row.
 */
public final class TaxBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final SaveCancelBinding footer;
    @NonNull
    public final TextView addTaxText;
    /**
     * The list is only looked up here; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private TaxBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        footer = SaveCancelBinding.bind(view.findViewById(R.id.layout_common_footer));
        addTaxText = view.findViewById(R.id.tv_addTax);
        recyclerView = view.findViewById(R.id.rv_tax);
    }

    /** Inflates activity_tax unattached. */
    @NonNull
    public static TaxBinding inflate(@NonNull LayoutInflater inflater) {
        return new TaxBinding(inflater.inflate(R.layout.activity_tax, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
