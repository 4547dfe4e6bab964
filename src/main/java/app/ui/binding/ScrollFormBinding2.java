/*
 * Groups a scroll form's root, a toolbar sub-binding, two section layouts and one label, all
 * supplied by the caller. Nothing is looked up or null-checked here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * ViewBinding class for a scrollable form with a toolbar.
 */
public final class ScrollFormBinding2 {
    public final ScrollView rootLayout;
    public final FilterToolbarBinding commonToolbar;
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final TextView label;

    /**
     * Arguments bind by position. The fifth, particularLabel, gets no field, and the sixth becomes
     * label.
     */
    public ScrollFormBinding2(ScrollView rootLayout, FilterToolbarBinding commonToolbar, LinearLayout firstSection, LinearLayout secondSection, TextView particularLabel, TextView label) {
        this.rootLayout = rootLayout;
        this.commonToolbar = commonToolbar;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.label = label;
    }

    public ScrollView getRoot() {
        return this.rootLayout;
    }
}
