package app.invoice.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding for layout_country_list_item, one row of the country picker (CountryAdapter).
 */
public final class LayoutCountryListItemBinding {
    public final LinearLayout rootView;
    public final TextView tvName;

    public LayoutCountryListItemBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
