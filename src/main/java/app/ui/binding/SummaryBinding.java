/*
 * Holds two label and value text pairs inside a panel under a RelativeLayout root. Unlike the
 * other bindings, the panel comes before the root in the constructor, so arguments must follow
 * that signature order.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SummaryBinding {
    public final LinearLayout panel;
    public final RelativeLayout rootView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView valueOne;
    public final TextView valueTwo;

    public SummaryBinding(LinearLayout panel, RelativeLayout rootView, TextView labelOne, TextView labelTwo, TextView valueOne,
            TextView valueTwo) {
        this.panel = panel;
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
