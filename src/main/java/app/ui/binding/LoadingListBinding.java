/*
 * Holds a list screen with a progress bar, an empty-state placeholder, a RecyclerView and four
 * text labels, all assigned once by the constructor.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBinding {
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final PlaceholderBinding emptyState;
    public final RecyclerView recyclerView;
    public final TextView actionText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView footerText;

    /**
     * Label parameters are renamed when stored: totalAmountText becomes titleText, totalWeightText
     * subtitleText, dateText footerText and paymentTypeText actionText. headerPanel has no field.
     */
    public LoadingListBinding(RelativeLayout rootView, PlaceholderBinding emptyState, ProgressBar progressBar, RecyclerView recyclerView,
           LinearLayout headerPanel, TextView totalAmountText, TextView totalWeightText, TextView dateText, TextView paymentTypeText) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = totalAmountText;
        this.subtitleText = totalWeightText;
        this.footerText = dateText;
        this.actionText = paymentTypeText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
