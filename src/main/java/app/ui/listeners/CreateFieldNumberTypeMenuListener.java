/*
 * Turns a choice in the number-type popup into a CreateFieldActivity.setNumberType call: the flat
 * item gives FLAT, the percentage item gives PERCENTAGE, and any other item changes nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.NumberType;

public class CreateFieldNumberTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final CreateFieldActivity activity;

    public CreateFieldNumberTypeMenuListener(CreateFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_flat) {
            activity.setNumberType(NumberType.FLAT);
        } else if(item.getItemId() == R.id.action_percentage) {
            activity.setNumberType(NumberType.PERCENTAGE);
        }
        // False is returned whether or not a type was set.
        return false;
    }
}
