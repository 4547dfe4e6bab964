/*
 * Holds a RelativeLayout root and three TextViews supplied by the caller, with no inflation or
 * lookup. Arguments map by position: the fourth to sixth become firstText, secondText and
 * thirdText, and getRoot returns the first.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SummaryBinding2 {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public SummaryBinding2(@NonNull RelativeLayout root, @NonNull LinearLayout headerLayout, @NonNull RelativeLayout footerLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
