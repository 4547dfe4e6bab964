/*
 * Binds the action-button row by looking up the four child layouts by id inside the given root and
 * wrapping them together with the root itself, which must be a LinearLayout. The lookups run in
 * order and stop at the first missing view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zero.invoice.R;

/**
 * Positional holder for layout_action_buttons (ExpenseCreationActivity): first the root, second
 * preview, third print, fourth save, fifth send.
 */
public final class ActionButtonsBinding {
    public final LinearLayout first;
    public final LinearLayout second;
    public final LinearLayout third;
    public final LinearLayout fourth;
    public final LinearLayout fifth;

    public ActionButtonsBinding(LinearLayout first, LinearLayout second, LinearLayout third, LinearLayout fourth, LinearLayout fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View view) {
        // id always holds the view being looked for, so the thrown message names the first child
        // that was not found.
        int id = R.id.ll_actionPreview;
        LinearLayout preview = view.findViewById(id);
        if (preview != null) {
            id = R.id.ll_actionPrint;
            LinearLayout print = view.findViewById(id);
            if (print != null) {
                id = R.id.ll_actionSave;
                LinearLayout save = view.findViewById(id);
                if (save != null) {
                    id = R.id.ll_actionSend;
                    LinearLayout send = view.findViewById(id);
                    if (send != null) {
                        // The root is cast, not looked up, so a root of another type fails here
                        // with a ClassCastException.
                        return new ActionButtonsBinding((LinearLayout) view, preview, print, save, send);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
