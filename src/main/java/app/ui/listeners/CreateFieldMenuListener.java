/*
 * Routes the arithmetic popup menu on the create-field screen: the sum item applies SUM, the diff
 * item applies MINUS, and any other item does nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.ArithematicFunc;

/**
 * Item select listener for arithmetic function selection.
 *
 */
public class CreateFieldMenuListener implements PopupMenu.OnMenuItemClickListener {

    private final CreateFieldActivity activity;

    public CreateFieldMenuListener(CreateFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_sum) {
            activity.applyArithmetic(ArithematicFunc.SUM);
        } else if (item.getItemId() == R.id.action_diff) {
            activity.applyArithmetic(ArithematicFunc.MINUS);
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
