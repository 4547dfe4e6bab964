/*
 * Inflates the notification screen and resolves its toolbar, empty-state text and list once into
 * final fields. inflate is the only entry point because the constructor is private, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * View binding of activity_notification (NotificationActivity): due bills and the empty message.
 */
public final class NotificationListBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Lookups are stored unchecked, so a missing id leaves its field null here rather than
     * throwing. The cast needs the layout's root to be a LinearLayout.
     */
    private NotificationListBinding(@NonNull View view) {
        rootView = (LinearLayout) view;
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        emptyText = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.rv_list);
    }

    /** Inflates activity_notification unattached. */
    @NonNull
    public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
        return new NotificationListBinding(inflater.inflate(R.layout.activity_notification, null, false));
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
