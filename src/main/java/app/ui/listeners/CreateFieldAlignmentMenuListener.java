/*
 * Turns a choice in the field-alignment popup into a CreateFieldActivity.setAlignment call: the
 * horizontal item gives HORIZONTAL, the vertical item gives VERTICAL, and any other item changes
 * nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.Alignment;

public class CreateFieldAlignmentMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final CreateFieldActivity activity;

    public CreateFieldAlignmentMenuListener(CreateFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_horizontal) {
            activity.setAlignment(Alignment.HORIZONTAL);
        } else if(item.getItemId() == R.id.action_vertical) {
            activity.setAlignment(Alignment.VERTICAL);
        }
        // Returning false reports the click as not handled, even after an alignment was set.
        return false;
    }
}
