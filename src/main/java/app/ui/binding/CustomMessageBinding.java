/*
 * Inflates dialog_custom_message and keeps its title, message and done text for the caller. Like
 * the alert binding, it walks a fixed chain of seven lookups and throws a NullPointerException
 * naming the first id it cannot find. Here the bottom panel is looked up as a RelativeLayout under
 * rl_bottomPanel, not as a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

public final class CustomMessageBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView doneText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order must match the call in inflate: icon, top panel, bottom panel and scroll
     * view, then the done, message and title texts.
     */
    public CustomMessageBinding(@NonNull RelativeLayout root, @NonNull ImageView iconView, @NonNull LinearLayout topPanel, @NonNull RelativeLayout bottomPanel, @NonNull ScrollView scrollView, @NonNull TextView doneText, @NonNull TextView messageText, @NonNull TextView titleText) {
        this.root = root;
        this.doneText = doneText;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Lookup order is iv_icon, ll_topPanel, rl_bottomPanel, sv_view, tv_done, tv_message,
     * tv_title, and the first null stops the chain.
     */
    @NonNull
    public static CustomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_custom_message, null, false);
        int id = R.id.iv_icon;
        ImageView iconView = root.findViewById(id);
        if (iconView != null) {
            id = R.id.ll_topPanel;
            LinearLayout topPanel = root.findViewById(id);
            if (topPanel != null) {
                id = R.id.rl_bottomPanel;
                // findViewById is generic, so the cast happens at this assignment. A view of
                // another class under this id fails with ClassCastException here instead of being
                // reported as missing.
                RelativeLayout bottomPanel = root.findViewById(id);
                if (bottomPanel != null) {
                    id = R.id.sv_view;
                    ScrollView scrollView = root.findViewById(id);
                    if (scrollView != null) {
                        id = R.id.tv_done;
                        TextView doneText = root.findViewById(id);
                        if (doneText != null) {
                            id = R.id.tv_message;
                            TextView messageText = root.findViewById(id);
                            if (messageText != null) {
                                id = R.id.tv_title;
                                TextView titleText = root.findViewById(id);
                                if (titleText != null) {
                                    return new CustomMessageBinding((RelativeLayout) root, iconView, topPanel, bottomPanel, scrollView, doneText, messageText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // When execution gets here, id holds the id of the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
