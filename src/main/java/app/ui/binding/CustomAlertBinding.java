/*
 * Inflates dialog_custom_alert and keeps typed references to its icon, title, message and two
 * tappable texts: tv_yes becomes positiveText and tv_no becomes negativeText. inflate finds eight
 * views in a fixed order, so the layout must contain every one of them. The first absent id ends
 * the chain and is named in a NullPointerException.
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

public final class CustomAlertBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView negativeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView positiveText;

    /**
     * Arguments are matched by position. bottomPanel and topPanel share the LinearLayout type, and
     * four of the texts share TextView, so swapping two of them still compiles but binds the wrong
     * views.
     */
    public CustomAlertBinding(@NonNull RelativeLayout root, @NonNull ImageView iconView, @NonNull LinearLayout bottomPanel, @NonNull LinearLayout topPanel, @NonNull ScrollView scrollView, @NonNull TextView messageText, @NonNull TextView negativeText, @NonNull TextView titleText, @NonNull TextView positiveText) {
        this.root = root;
        this.iconView = iconView;
        this.messageText = messageText;
        this.negativeText = negativeText;
        this.titleText = titleText;
        this.positiveText = positiveText;
    }

    /**
     * Checks iv_icon, ll_bottomPanel, ll_topPanel, sv_view, tv_message, tv_no, tv_title and tv_yes
     * in that order. Only the first absent id is reported, and the ids after it are not looked up.
     */
    @NonNull
    public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_custom_alert, null, false);
        int id = R.id.iv_icon;
        ImageView iconView = root.findViewById(id);
        if (iconView != null) {
            id = R.id.ll_bottomPanel;
            LinearLayout bottomPanel = root.findViewById(id);
            if (bottomPanel != null) {
                id = R.id.ll_topPanel;
                LinearLayout topPanel = root.findViewById(id);
                if (topPanel != null) {
                    id = R.id.sv_view;
                    ScrollView scrollView = root.findViewById(id);
                    if (scrollView != null) {
                        id = R.id.tv_message;
                        TextView messageText = root.findViewById(id);
                        if (messageText != null) {
                            // tv_no feeds negativeText and tv_yes feeds positiveText. Keep that
                            // pairing if the layout ids change.
                            id = R.id.tv_no;
                            TextView negativeText = root.findViewById(id);
                            if (negativeText != null) {
                                id = R.id.tv_title;
                                TextView titleText = root.findViewById(id);
                                if (titleText != null) {
                                    id = R.id.tv_yes;
                                    TextView positiveText = root.findViewById(id);
                                    if (positiveText != null) {
                                        // The cast requires the inflated root to be a
                                        // RelativeLayout.
                                        return new CustomAlertBinding((RelativeLayout) root, iconView, bottomPanel, topPanel, scrollView, messageText, negativeText, titleText, positiveText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails, with id naming the view that was null. Example: if the
        // first four views were found, the message names tv_message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return this.root;
    }
}
