/*
 * Toggles the payment date row. When checked, it shows the row and fills in today's date in the
 * app's configured date format. When unchecked, it hides the row and empties the text.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.utils.DateUtils;

public class PaymentDateToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final PaymentActivity activity;

    public PaymentDateToggleListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.binding.dateLayout.setVisibility(View.VISIBLE);
            activity.binding.dateText.setText(DateUtils.getCurrentSystemDate(activity.applicationSetting.getSetting().getDateFormat()));
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so nearby views do not shift when
            // the date is switched off.
            activity.binding.dateLayout.setVisibility(View.INVISIBLE);
            activity.binding.dateText.setText("");
        }
    }
}
