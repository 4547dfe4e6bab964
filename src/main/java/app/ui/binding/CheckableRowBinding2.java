/*
 * Holds the views of one checkable row that the caller has already found: a check box, an input,
 * an icon, four text labels and the root returned by getRoot. No view is looked up or null-checked
 * here.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewBinding class for a checkable row.
 */
public final class CheckableRowBinding2 {
    public final LinearLayout rootLayout;
    public final CheckBox checkBox;
    public final EditText input;
    public final ImageView icon;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView amountLabel;
    public final TextView statusLabel;

    /**
     * primarySubtitleLabel is stored as subtitleLabel, and secondaryInputLayout gets no field.
     * Arguments are matched only by position, so callers must keep this order.
     */
    public CheckableRowBinding2(LinearLayout rootLayout, CheckBox checkBox, EditText input, ImageView icon, LinearLayout secondaryInputLayout, TextView titleLabel, TextView primarySubtitleLabel, TextView amountLabel, TextView statusLabel) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.input = input;
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.subtitleLabel = primarySubtitleLabel;
        this.amountLabel = amountLabel;
        this.statusLabel = statusLabel;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
