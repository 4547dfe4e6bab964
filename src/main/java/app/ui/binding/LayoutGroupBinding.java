/*
 * Holds three LinearLayouts supplied by the caller; it does no inflation or lookup of its own.
 */
package app.ui.binding;

import android.widget.LinearLayout;

public final class LayoutGroupBinding {
    public final LinearLayout llGroup1;
    public final LinearLayout llGroup2;
    public final LinearLayout llGroup3;

    // The fourth layout is accepted but not kept.
    public LayoutGroupBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4) {
        this.llGroup1 = linearLayout;
        this.llGroup2 = linearLayout2;
        this.llGroup3 = linearLayout3;
    }

    /**
     * The first group layout also serves as the root returned here.
     */
    public LinearLayout getRoot() {
        return this.llGroup1;
    }
}
