/*
 * Binds the user rights screen by checking six required views during inflate and passing them to a
 * private constructor that only stores them. The lookups run in a fixed order: toolbar include,
 * user name, rights list, button row, close, and save. The first view not found ends the sequence
 * and throws, naming that view. getRoot returns the inflated root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.zero.invoice.R;

/**
 * Binding for activity_user_right (UserRightActivity): the user, one row per right and save/close.
 */
public final class UserRightBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final RecyclerView rightsList;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView closeButton;
    /**
     * closeButton and saveButton are TextViews found by tv_cancel and tv_save; no footer binding
     * is used here, so they are plain fields.
     */
    @NonNull
    public final TextView saveButton;

    private UserRightBinding(@NonNull LinearLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull TextView userNameText, @NonNull RecyclerView rightsList, @NonNull LinearLayout buttonLayout, @NonNull TextView closeButton, @NonNull TextView saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.userNameText = userNameText;
        this.rightsList = rightsList;
        this.buttonLayout = buttonLayout;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRightBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_user_right, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested toolbar binding is created only after its include has been found.
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.tv_userName;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }
            id = R.id.rv_rights;
            RecyclerView rightsList = rootView.findViewById(id);
            if (rightsList == null) {
                break missingId;
            }
            // buttonLayout is checked before its two buttons, so if the whole row is missing the
            // message names ll_buttons rather than one of the buttons.
            id = R.id.ll_buttons;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.tv_save;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }
            // This return is reached only when all six lookups succeed; the cast assumes the
            // layout's top element is a LinearLayout.
            return new UserRightBinding((LinearLayout) rootView, toolbar, userNameText, rightsList, buttonLayout, closeButton, saveButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
