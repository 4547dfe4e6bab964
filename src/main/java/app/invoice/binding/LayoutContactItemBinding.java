/*
 * Holds the views of one contact row as fields so the adapter reaches them without repeated
 * lookups. The class only stores what it is given and adds no behaviour.
 */
package app.invoice.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for layout_contact_item (ContactAdapter): initial, name and number of a phone
 * contact. ContactAdapter looks the views up.
 */
public final class LayoutContactItemBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rlRow;
    @NonNull
    public final TextView tvInitial;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;

    public LayoutContactItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlRow, @NonNull TextView tvInitial,
            @NonNull TextView tvName, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.rlRow = rlRow;
        this.tvInitial = tvInitial;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the rootView passed to the constructor, the view a holder is built around.
        return rootView;
    }
}
