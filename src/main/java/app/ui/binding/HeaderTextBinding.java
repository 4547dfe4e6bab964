/*
 * Holds a RelativeLayout root and two text views; the constructor stores labelOne as textOne and
 * labelTwo as textTwo.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HeaderTextBinding {
    public final RelativeLayout rootView;
    public final TextView textOne;
    public final TextView textTwo;

    public HeaderTextBinding(RelativeLayout rootView, TextView labelOne, TextView labelTwo) {
        this.rootView = rootView;
        this.textOne = labelOne;
        this.textTwo = labelTwo;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
