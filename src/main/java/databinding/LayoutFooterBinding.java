/*
 * Binds the footer layout's two buttons to one holder. inflate builds the view tree with no parent
 * and passes it to bind, which looks up both buttons by id. bind returns a complete binding, or
 * throws a NullPointerException that names the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.zero.invoice.R;

/**
 * Include binding for layout_footer_buttons: the cancel and save buttons of a form (ProductCreateActivity).
 */
public final class LayoutFooterBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnSave;

    private LayoutFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnSave) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own top view is returned. bind
        // casts that view to LinearLayout, so the layout must be built on one.
        return bind(inflater.inflate(R.layout.layout_footer_buttons, null, false));
    }

    @NonNull
    public static LayoutFooterBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Any break leaves this block with id still holding the id of the lookup that failed,
        // which is why the constructor call is reachable only after both buttons are found.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_save;
            TextView btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }
            return new LayoutFooterBinding((LinearLayout) rootView, btnCancel, btnSave);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
