/*
 * Holds two LinearLayouts and two TextViews given by the caller, with no inflation or lookup.
 * Arguments map by position: secondLayout becomes menuAnchor, secondText becomes rightValueText,
 * and getRoot returns firstLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FooterBinding {
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout menuAnchor;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView rightValueText;

    public FooterBinding(@NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.firstLayout = firstLayout;
        this.menuAnchor = secondLayout;
        this.firstText = firstText;
        this.rightValueText = secondText;
    }

    public LinearLayout getRoot() {
        return this.firstLayout;
    }
}
