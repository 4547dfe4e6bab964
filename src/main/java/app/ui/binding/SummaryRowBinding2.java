/*
 * Holds a summary layout's root, a toolbar sub-binding, three row layouts and three labels passed
 * in by the caller, with no lookup or null check of its own.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewBinding class for summary rows with a toolbar.
 */
public final class SummaryRowBinding2 {
    public final LinearLayout rootLayout;
    public final FilterToolbarBinding commonToolbar;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView tertiaryLabel;

    /**
     * Fields are taken by position. thirdRow comes from the seventh argument, and primaryLabel,
     * secondaryLabel and tertiaryLabel come from the tenth, eleventh and thirteenth. cancelButton,
     * quaternaryRow, quaternaryLabel, secondaryLabelAlt and quinaryLabel get no field.
     */
    public SummaryRowBinding2(LinearLayout rootLayout, ImageView cancelButton, FilterToolbarBinding commonToolbar, LinearLayout firstRow, LinearLayout secondRow, LinearLayout quaternaryRow, LinearLayout thirdRow, TextView quaternaryLabel, TextView secondaryLabelAlt, TextView primaryLabel, TextView secondaryLabel, TextView quinaryLabel, TextView tertiaryLabel) {
        this.rootLayout = rootLayout;
        this.commonToolbar = commonToolbar;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
