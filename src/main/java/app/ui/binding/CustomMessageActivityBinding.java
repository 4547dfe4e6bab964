/*
 * Wraps an inflated activity_custom_message tree and resolves its toolbar, footer, status spinner,
 * message field and tags text once, so callers reach them through final fields instead of repeated
 * lookups. Creation goes through inflate, which hands the unattached root to the private
 * constructor, and getRoot returns that same root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zero.invoice.R;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View binding of activity_custom_message (CustomMessageActivity): the order status and its message.
 */
public final class CustomMessageActivityBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FilterToolbarBinding toolbar;
    @NonNull
    public final SaveCancelBinding footer;
    @NonNull
    public final Spinner statusSpinner;
    @NonNull
    public final EditText messageText;
    @NonNull
    public final TextView tagsText;

    /**
     * The lookups are stored as found with no presence check, so a layout lacking one of these ids
     * leaves that field null instead of throwing here. The cast requires the layout's root to be a
     * RelativeLayout.
     */
    private CustomMessageActivityBinding(@NonNull View view) {
        rootView = (RelativeLayout) view;
        toolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        footer = SaveCancelBinding.bind(view.findViewById(R.id.layout_common_footer));
        statusSpinner = view.findViewById(R.id.sp_status);
        messageText = view.findViewById(R.id.et_message);
        tagsText = view.findViewById(R.id.tv_tags);
    }

    /** Inflates activity_custom_message unattached. */
    @NonNull
    public static CustomMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return new CustomMessageActivityBinding(inflater.inflate(R.layout.activity_custom_message, null, false));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
