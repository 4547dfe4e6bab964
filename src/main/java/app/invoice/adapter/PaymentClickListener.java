/*
 * Handles a tap on a payment row of the bill form. It casts the adapter's listener to
 * BillFormActivity, takes the payment at the stored position from the activity's payments, and
 * looks up that payment's account by its account key and the activity's organization id. When the
 * activity reports payment access, it calls onAddPaymentButtonClick with 2, the paid amount, the
 * parsed payment date, the position, the remarks, the parsed bill date, the account, and whether
 * an advance payment key is set.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.Payment;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.invoice.dao.AccountDaoImpl;
import org.apache.commons.lang3.StringUtils;

public class PaymentClickListener implements View.OnClickListener{

    public final PaymentListAdapter2.PaymentViewHolder holder;
    public final int position;

    public PaymentClickListener(PaymentListAdapter2.PaymentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the adapter was built with a BillFormActivity
        // as its listener.
        BillFormActivity activity = (BillFormActivity) holder.adapter.listener;
        // The position indexes the activity's payments, so that list must keep the adapter's
        // order.
        Payment payment = activity.payments.get(position);
        AccountDaoImpl accountDao = DatabaseManager.getInstance(activity.context).database.accountCategoryDao();
        String uniqueKeyAccount = payment.getUniqueKeyAccount();
        long organizationId = activity.organizationId;
        // The account lookup runs before the access check, so it happens even when nothing is
        // opened.
        Account account = accountDao.getAccount(uniqueKeyAccount, organizationId);
        // The last argument is true only for an advance payment key that is non-null and not
        // whitespace-only, as StringUtils.isNotBlank decides.
        if (activity.hasPaymentAccess()) {
            // Both dates are parsed with the activity's date format. The bill date is taken from
            // the text shown in tvCreatedDate.
            activity.onAddPaymentButtonClick(2, payment.getPaidAmount(),
                    DateUtils.convertStringToDate(activity.dateFormat, payment.getDate()), position,
                    payment.getRemarks(),
                    DateUtils.convertStringToDate(activity.dateFormat, activity.binding.tvCreatedDate.getText().toString()),
                    account, StringUtils.isNotBlank(payment.getAdvancePaymentKey()));
        }
    }
}
