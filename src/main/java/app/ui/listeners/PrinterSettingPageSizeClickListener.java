/*
 * Opens a popup menu of page sizes anchored to the printer settings page-size button. The items
 * come from menu_page_size, and a choice is handled by a new PaperSizeMenuListener that holds the
 * activity.
 */
package app.ui.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PrinterSettingActivity;

public class PrinterSettingPageSizeClickListener implements View.OnClickListener {
    public final PrinterSettingActivity activity;

    public PrinterSettingPageSizeClickListener(PrinterSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int pageSize = PrinterSettingActivity.pageSize;
        final PopupMenu popup = new PopupMenu(activity, activity.binding.pageSizeButton);
        final MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_page_size, popup.getMenu());
        // A new listener is built each time the popup opens, so each popup carries its own handler
        // tied to this activity.
        popup.setOnMenuItemClickListener(new PaperSizeMenuListener(activity));
        // Called last, after the menu is inflated and the listener attached, so the list is
        // complete and clickable when it appears.
        popup.show();
    }
}
