/*
 * Gives the notification reminder screen direct access to its views. inflate builds the layout,
 * the constructor casts the root to RelativeLayout and looks up each child once, and getRoot
 * returns that root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

/**
 * View binding of activity_notification_reminder (NotificationReminderActivity): reminder on/off and its time.
 */
public final class ReminderBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final SaveCancelBinding footer;
    @NonNull
    public final SwitchCompat reminderSwitch;
    @NonNull
    public final TextView tvTime;

    private ReminderBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        // The toolbar and footer includes are wrapped by their own bindings, so their buttons are
        // reached through toolbar and footer rather than through fields here.
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        footer = SaveCancelBinding.bind(view.findViewById(R.id.layout_common_footer));
        reminderSwitch = view.findViewById(R.id.swc_reminder);
        tvTime = view.findViewById(R.id.tv_time);
    }

    /** Inflates activity_notification_reminder unattached. */
    @NonNull
    public static ReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return new ReminderBinding(inflater.inflate(R.layout.activity_notification_reminder, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
