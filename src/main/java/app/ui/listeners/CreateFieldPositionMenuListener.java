/*
 * Turns a choice in the PDF-position popup into a CreateFieldActivity.setPdfPosition call: above
 * table gives TABLE_TOP, below table gives TABLE_BOTTOM, footer gives FOOTER, and calculation
 * gives CALCULATION.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.CreateFieldActivity;
import com.zero.invoice.model.PdfPosition;

public class CreateFieldPositionMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final CreateFieldActivity activity;

    public CreateFieldPositionMenuListener(CreateFieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_aboveTable) {
            activity.setPdfPosition(PdfPosition.TABLE_TOP);
        } else if(item.getItemId() == R.id.action_belowTable) {
            activity.setPdfPosition(PdfPosition.TABLE_BOTTOM);
        } else if(item.getItemId() == R.id.action_calculation && activity.binding.calculationCheckBox.isChecked()) {
            activity.setPdfPosition(PdfPosition.CALCULATION);
        } else if(item.getItemId() == R.id.action_footer) {
            activity.setPdfPosition(PdfPosition.FOOTER);
        }
        return false;
    }
}
