/*
 * Saves the edited user rights. It merges the selected user's rightsAccess into the full rights
 * map, stores the resulting list in the application setting, and writes that setting to the
 * database. Only a positive update result leads to caching the setting in preferences, a data sync
 * and closing the screen.
 */
package app.ui.listeners;

import android.view.View;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import com.zero.invoice.R;
import com.zero.invoice.activity.UserRightActivity;
import com.zero.invoice.model.UserRights;
import com.zero.invoice.utils.AppUtils;

import java.util.ArrayList;
import java.util.Map;

public class UserRightsSaveListener implements View.OnClickListener {
    private final UserRightActivity activity;

    public UserRightsSaveListener(UserRightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<UserRights> userRights = new ArrayList<>();
        // Only the entry whose key equals selectedId takes the edited rightsAccess. Every entry
        // goes into the list, in the map's iteration order.
        for (Map.Entry<Long, UserRights> userRightsEntry : activity.userRightsMap.entrySet()) {
            if (userRightsEntry.getKey().longValue() == activity.selectedId)
                userRightsEntry.getValue().setRightsAccess(activity.rightsAccess);
            userRights.add(userRightsEntry.getValue());
        }

        activity.setting.setUserRights(userRights);
        activity.applicationSetting.setSetting(activity.setting);

        // The update runs directly in the click handler, on the UI thread.
        int settingId = DatabaseManager.getInstance(activity).database
                .applicationSettingDao()
                .updateSetting(activity.organizationId, activity.setting, 1);
        // Preferences are written only after the database accepts the update, so a failed update
        // leaves them untouched and keeps the screen open.
        if (settingId > 0) {
            AppPreferences.setSetting(activity, activity.applicationSetting);
            AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.title_setting_updated));
            AppUtils.syncData(activity);
            activity.finish();
        } else {
            AppUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.error_record_not_save));
        }
    }
}
