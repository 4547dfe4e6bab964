/*
 * Handles the dashboard's payment popup menu by starting PaymentActivity for either a new payment
 * or an advance payment.
 */
package app.invoice.ui2;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zero.invoice.R;
import com.zero.invoice.activity.PaymentActivity;

public class PaymentMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DashboardFragment fragment;


    public PaymentMenuListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_new_payment) {
            Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
            // With CLEAR_TOP, if PaymentActivity is already in the task the activities above it
            // are closed instead of another copy being stacked on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ViewMode", 1);
            fragment.startActivity(intent);

        } else if (item.getItemId() == R.id.action_advance_payment) {
            Intent intent = new Intent(fragment.getActivity(), PaymentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ViewMode", 1);
            // The only difference from a new payment is this AdvanceMode extra.
            intent.putExtra("AdvanceMode", 1);
            fragment.startActivity(intent);
        }
        return false;
    }
}
