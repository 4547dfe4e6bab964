/*
 * Exports the client shown on the detail screen through the activity's static export method,
 * called with the argument 2. The spreadsheet item passes true and the PDF item passes false.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.ClientDetailActivity;

public class ClientExportMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final ClientDetailActivity activity;

    public ClientExportMenuListener(ClientDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_excel) {
            ClientDetailActivity.exportClient(activity, 2, true);
        } else if (item.getItemId() == R.id.action_pdf) {
            ClientDetailActivity.exportClient(activity, 2, false);
        }
        // Other items do nothing, and returning false reports the click as not handled.
        return false;
    }
}
