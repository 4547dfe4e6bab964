/*
 * Shows the more-options popup anchored to the third label, with item clicks handled by a
 * MoreOptionsMenuListener bound to the same activity.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.ThemeAndTemplateActivity;

public class MoreOptionsClickListener implements View.OnClickListener {

    private final ThemeAndTemplateActivity activity;

    public MoreOptionsClickListener(ThemeAndTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int templateIndex = ThemeAndTemplateActivity.templateIndex;
        PopupMenu popupMenu = new PopupMenu(activity, activity.binding.thirdLabel);
        // A new popup and a new listener are built on each click.
        popupMenu.getMenuInflater().inflate(R.menu.menu_more_option, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MoreOptionsMenuListener(activity));
        popupMenu.show();
    }
}
