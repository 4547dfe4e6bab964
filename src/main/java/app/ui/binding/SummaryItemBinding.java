/*
 * Groups the views of a summary row: a root LinearLayout, a content layout, and title, value,
 * subtitle and amount texts. All of them are supplied by the caller, with no lookup or null check.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryItemBinding {
    public final LinearLayout llContent;
    public final LinearLayout rootView;
    public final TextView tvAmount;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvValue;

    /**
     * The TextView parameters come in the order title, value, subtitle, amount, which differs from
     * the field declaration order.
     */
    public SummaryItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.llContent = linearLayout2;
        this.tvTitle = textView;
        this.tvValue = textView2;
        this.tvSubtitle = textView3;
        this.tvAmount = textView4;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
