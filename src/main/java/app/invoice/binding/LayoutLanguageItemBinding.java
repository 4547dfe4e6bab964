/*
 * Holds the views of one language row as fields; the field tvTransatedName is spelled as it
 * stands. The class only stores the references it is given and adds no behaviour.
 */
package app.invoice.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Row binding for layout_langauge_item (LanguageAdapter): the language's name, its translated name
 * and the selected / use-this labels. LanguageAdapter looks the views up.
 */
public final class LayoutLanguageItemBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout llRow;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSelect;
    @NonNull
    public final TextView tvTransatedName;
    @NonNull
    public final TextView tvUseThis;

    /**
     * The four TextView arguments share one type, so swapping two of them still compiles but wires
     * the wrong view. They must follow the declared order: name, select, translated name,
     * use-this.
     */
    public LayoutLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llRow, @NonNull TextView tvName,
            @NonNull TextView tvSelect, @NonNull TextView tvTransatedName, @NonNull TextView tvUseThis) {
        this.rootView = rootView;
        this.llRow = llRow;
        this.tvName = tvName;
        this.tvSelect = tvSelect;
        this.tvTransatedName = tvTransatedName;
        this.tvUseThis = tvUseThis;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the rootView given at construction.
        return rootView;
    }
}
