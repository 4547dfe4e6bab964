/*
 * Holds the views of one selectable row handed in by the caller: a check box, an input, an icon,
 * title, subtitle and amount labels, and the root returned by getRoot. It does no lookup and no
 * null check.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewBinding class for selectable rows.
 */
public final class SelectableRowBinding {
    public final CheckBox checkBox;
    public final EditText input;
    public final ImageView icon;
    public final LinearLayout rootLayout;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView amountLabel;

    /**
     * Of the three labels after titleLabel, the first is kept as subtitleLabel and the third as
     * amountLabel. secondaryInputLayout and secondarySubtitleLabel get no field.
     */
    public SelectableRowBinding(LinearLayout rootLayout, CheckBox checkBox, EditText input, ImageView icon, LinearLayout secondaryInputLayout, TextView titleLabel, TextView primarySubtitleLabel, TextView secondarySubtitleLabel, TextView amountLabel) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.input = input;
        this.icon = icon;
        this.titleLabel = titleLabel;
        this.subtitleLabel = primarySubtitleLabel;
        this.amountLabel = amountLabel;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
