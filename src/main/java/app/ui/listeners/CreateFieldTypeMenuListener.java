/*
 * Turns a choice in the field-type popup into a CreateFieldActivity.setFieldType call: the text,
 * number and date items give TEXT, NUMBER and DATE, and any other item changes nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.FieldType;

public class CreateFieldTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final CreateFieldActivity activity;

    public CreateFieldTypeMenuListener(CreateFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_text) {
            activity.setFieldType(FieldType.TEXT);
        } else if(item.getItemId() == R.id.action_number) {
            activity.setFieldType(FieldType.NUMBER);
        } else if(item.getItemId() == R.id.action_date) {
            activity.setFieldType(FieldType.DATE);
        }
        // Returning false leaves the click reported as not handled by this listener.
        return false;
    }
}
