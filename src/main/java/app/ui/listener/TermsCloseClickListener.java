/*
 * Closes the terms and conditions screen when the bound view is clicked, by finishing the activity
 * it was built with.
 */
package app.ui.listener;

import android.view.View;

import com.zero.invoice.setting.activity.TermsAndConditionActivity;

public class TermsCloseClickListener implements View.OnClickListener {

    public final TermsAndConditionActivity activity;

    public TermsCloseClickListener(TermsAndConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
