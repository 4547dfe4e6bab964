/*
 * Inflates dialog_country_currency and collects its search box, progress bar and list into one
 * object. The search box is an included layout, so it is wrapped in its own SortSearchBinding
 * rather than kept as a plain view. inflate checks each required view in a fixed order and throws
 * on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;

public final class CountryCurrencyBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final SortSearchBinding searchBox;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    public CountryCurrencyBinding(@NonNull RelativeLayout root, @NonNull SortSearchBinding searchBox, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.root = root;
        this.searchBox = searchBox;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * The inflated root must be a RelativeLayout. Otherwise the cast in the return statement
     * throws ClassCastException, and that happens only after every lookup has succeeded.
     */
    @NonNull
    public static CountryCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_country_currency, null, false);
        int id = R.id.layout_search_box;
        View searchBox = root.findViewById(id);
        if (searchBox != null) {
            // The search box is bound here, before pg_bar is checked. Anything that
            // SortSearchBinding.bind throws therefore surfaces ahead of any later missing view.
            SortSearchBinding searchBoxBinding = SortSearchBinding.bind(searchBox);
            id = R.id.pg_bar;
            ProgressBar progressBar = root.findViewById(id);
            if (progressBar != null) {
                id = R.id.rv_countryList;
                RecyclerView recyclerView = root.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.tv_title;
                    TextView titleText = root.findViewById(id);
                    if (titleText != null) {
                        return new CountryCurrencyBinding((RelativeLayout) root, searchBoxBinding, progressBar, recyclerView, titleText);
                    }
                }
            }
        }
        // id holds the last lookup tried, which is the one that returned null. Example: a missing
        // rv_countryList gives a message ending with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
