/*
 * Binds the user list screen and checks every required view during inflate before building the
 * object. inflate looks up the toolbar include, the fragment container and the add button in that
 * order, wrapping the toolbar in its nested binding. The private constructor only stores what it
 * is given. A missing view stops the lookups at that point and throws with that view's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zero.invoice.R;

/**
 * Binding for activity_users (UserListActivity): toolbar, the UserListFragment container and the add button.
 */
public final class UserListBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final FloatingActionButton addButton;

    private UserListBinding(@NonNull RelativeLayout rootView, @NonNull FilterToolbarBinding toolbar, @NonNull FrameLayout listContainer, @NonNull FloatingActionButton addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listContainer = listContainer;
        this.addButton = addButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_users, null, false);
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Breaking out of this labelled block skips the return and lands on the throw, with id
        // still holding the view that was not found.
        missingId: {
            id = R.id.layout_common_toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            FilterToolbarBinding toolbar = FilterToolbarBinding.bind(toolbarView);
            id = R.id.fl_container;
            FrameLayout listContainer = rootView.findViewById(id);
            if (listContainer == null) {
                break missingId;
            }
            id = R.id.fl_add;
            FloatingActionButton addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }
            // This return is reached only when all three lookups succeed; the cast assumes the
            // layout's top element is a RelativeLayout.
            return new UserListBinding((RelativeLayout) rootView, toolbar, listContainer, addButton);
        }
        // getResourceName yields the package:type/entry name of the id that failed.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
