package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * Holder for a form screen: three EditTexts, an AutoCompleteTextView, a SwitchMultiButton, and
 * nested toolbar and save/cancel bindings. It does no lookups, so the caller supplies every view.
 */
public final class FormBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final EditText firstEdit;

    @NonNull
    public final AutoCompleteTextView suggestionInput;

    @NonNull
    public final EditText secondEdit;

    @NonNull
    public final EditText thirdEdit;

    @NonNull
    public final FilterToolbarBinding toolbar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SaveCancelBinding actionBar;

    @NonNull
    public final SwitchMultiButton switchButton;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * Arguments are positional, and four LinearLayouts and the three EditTexts share a type.
     * AutoCompleteTextView also extends EditText. Any swap among these still compiles, so the
     * argument order must match the intended views.
     */
    public FormBinding(@NonNull RelativeLayout root, @NonNull EditText firstEdit, @NonNull AutoCompleteTextView suggestionInput, @NonNull EditText secondEdit, @NonNull EditText thirdEdit, @NonNull FilterToolbarBinding toolbar, @NonNull LinearLayout firstLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull SaveCancelBinding actionBar, @NonNull SwitchMultiButton switchButton, @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
        this.root = root;
        this.firstEdit = firstEdit;
        this.suggestionInput = suggestionInput;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.switchButton = switchButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
