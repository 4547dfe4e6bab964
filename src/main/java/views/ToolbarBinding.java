package views;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.binding.FilterToolbarBinding;

/**
 * Positional view holder: the caller decides what each slot holds and casts it back. For
 * ExpenseCreationActivity's screen (kind 7): first root, second add-line button, third action
 * buttons, fourth toolbar, fifth date row, sixth expense lines, seventh attachments, eighth client
 * name, ninth date, tenth expense number. For the toolbar include (bind, kind 1): first root,
 * fourth the add layout, seventh the Toolbar, tenth the title.
 */
public final class ToolbarBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final int kind;

    public ToolbarBinding(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            Object seventh, Object eighth, Object ninth, Object tenth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.kind = kind;
    }

    /**
     * Binds the layout_common_toolbar include.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        FilterToolbarBinding toolbar = FilterToolbarBinding.bind(view);
        return new ToolbarBinding(view, null, null, toolbar.addLayout, null, null, toolbar.toolbar, null, null, toolbar.titleText, 1);
    }
}
