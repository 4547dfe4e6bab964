/*
 * Shows or hides the company profile screen's toggle section to follow the checked state of a
 * compound button.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.setting.activity.CompanyProfileActivity;

public class CompanyProfileToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CompanyProfileActivity activity;

    public CompanyProfileToggleListener(CompanyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked makes the section visible; unchecked uses GONE, so the hidden section also takes
        // no layout space.
        if (b)
            activity.binding.toggleSection.setVisibility(View.VISIBLE);
        else
            activity.binding.toggleSection.setVisibility(View.GONE);

    }
}
