/*
 * Holds a section layout's root, four row layouts and three labels that the caller has already
 * found. This class has no inflate method and checks nothing for null.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewBinding class for section rows.
 */
public final class SectionRowBinding {
    public final LinearLayout rootLayout;

    /**
     * firstRow through fourthRow come from the third to sixth constructor arguments in that order,
     * so callers must pass rows by position.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * rootLayout is kept as the root (getRoot()); innerLayout is accepted but not stored.
     */
    public SectionRowBinding(LinearLayout rootLayout, LinearLayout innerLayout, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
