/*
 * Moves the onboarding pager forward one step per tap until step 2. On step 2 the tap instead
 * saves the setting and the company, clears the first-run flag, and opens the main screen.
 * currentStep lives on BoardingScreen and is shared with BoardingPageChangeListener, which also
 * writes it when the user swipes.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.data.DatabaseManager;
import app.invoice.ui2.SignatureFragment;
import app.crypto.AppPreferences;

import com.zero.invoice.MainActivity;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.database.AppDatabase;

import app.text.TextFormatUtils;

public class BoardingNextClickListener implements View.OnClickListener {

    private final BoardingScreen activity;

    public BoardingNextClickListener(BoardingScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // goToStep receives the step being left, because currentStep is only incremented
        // afterwards. Example: on step 0, goToStep(activity, 0) runs, then currentStep becomes 1
        // and the pager moves to page 1.
        if (activity.currentStep != 2) {
            BoardingScreen.goToStep(activity, activity.currentStep);
            activity.currentStep++;
            activity.updateStepUi();
            activity.binding.pager.setCurrentItem(activity.currentStep);
        } else {
            SignatureFragment signatureFragment = activity.signatureFragment;
            try {
                // The writes happen in order: setting row, preferences copy, company insert. An
                // exception partway leaves the earlier writes in place, is only reported, and
                // keeps the user on the last step.
                AppDatabase appDatabase = DatabaseManager.getInstance(activity).database;
                appDatabase.applicationSettingDao().updateSetting(signatureFragment.organizationId, BoardingScreen.setting.getSetting(), 1);
                AppPreferences.setSetting(activity, BoardingScreen.setting);
                appDatabase.companyDao().insert(BoardingScreen.company);
                // Onboarding is done: registration and login go straight on from now on.
                activity.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit()
                        .putBoolean("first_time", false).apply();
                signatureFragment.startActivity(new Intent(signatureFragment.getContext(), MainActivity.class));
                signatureFragment.getActivity().finish();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
