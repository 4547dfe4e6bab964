/*
 * Holds references for a list screen: a toolbar binding, a header layout, a RecyclerView and two
 * texts. The caller passes all of them in, and nothing is looked up here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding3 {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FilterToolbarBinding toolbar;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Arguments map by position, not by name. The seventh argument becomes firstText and the ninth
     * becomes secondText, so the four TextView slots must be filled in exactly this order.
     */
    public ListScreenBinding3(@NonNull RelativeLayout root, @NonNull FilterToolbarBinding toolbar, @NonNull LinearLayout headerLayout, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView thirdText, @NonNull TextView secondText, @NonNull TextView fourthText) {
        this.root = root;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
