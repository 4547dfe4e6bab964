/*
 * Shows payment reminders in a RecyclerView. The constructor reads the currency, date format and
 * number format once from AppPreferences. onBindViewHolder uses them, together with the
 * decimal-place setting, to show each NotificationItemModel's balance, number, company name and
 * due date. onCreateViewHolder inflates notification_item and wraps its six text views in a
 * DetailsBinding. Each bound row gets two click listeners that reach this adapter through the
 * holder and pass the item to listener, which they cast to NotificationActivity.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.NotificationItemModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.DetailsBinding;

import app.crypto.AppPreferences;

import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Held by reference, not copied. A change to it shows only after a notify call on the adapter.
     */
    public final List<NotificationItemModel> items;
    public final Context context;
    /**
     * This must be a NotificationActivity, because both click listeners cast it to that type
     * before calling onNotificationAction.
     */
    public final NotificationListener listener;

    public final ApplicationSetting appSetting;

    public final String currency;
    public final String dateFormat;
    public final String numberFormat;

    public NotificationAdapter(List<NotificationItemModel> items, Context context, NotificationListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Currency, date format and number format are fixed when the adapter is built. The
        // decimal-place setting is read again on every bind.
        appSetting = AppPreferences.getSetting(context);
        currency = appSetting.getSetting().getCurrency();
        dateFormat = appSetting.getSetting().getDateFormat();
        numberFormat = appSetting.getSetting().getNumberFormat();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position, so each row has its own type. A recycled holder is reused
        // only at the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(final @NonNull NotificationViewHolder holder, int position) {
        // Any exception while binding goes to TextFormatUtils.reportException and leaves this row
        // partly filled, so the list does not crash.
        try {
            NotificationItemModel item = items.get(position);

            holder.binding.firstText.setText(AppUtils.addCurrencyToDouble(currency,numberFormat,item.getBalance(),appSetting.getSetting().getDecimalPlace()));
            holder.binding.secondText.setText(item.getNumber());
            holder.binding.thirdText.setText(item.getCompanyName());

            // Due dates are stored as yyyy-MM-dd text. They are parsed here and shown again in the
            // user's date format after the due-date label.
            Date dueDate = DateUtils.convertStringToDate("yyyy-MM-dd",item.getDueDate());

            holder.binding.fourthText.setText(context.getString(R.string.title_due_date) + " : " + DateUtils.convertDateToString(dateFormat,dueDate));

            // A value of 0 gets the outstanding-balance label, green text and a visible reminder
            // button. Any other value gets the outstanding-payment label, red text and the
            // reminder hidden.
            if (item.getInvoicePurchase() == 0) {
                holder.binding.fifthText.setText(context.getString(R.string.title_out_balance));
                holder.binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                holder.binding.fifthText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                holder.binding.sixthText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.fifthText.setText(context.getString(R.string.title_out_payment));
                holder.binding.firstText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                holder.binding.fifthText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                holder.binding.sixthText.setVisibility(View.GONE);

            }

            // Both listeners are replaced on every bind, so they always carry the item now at this
            // position. The reminder sends action 1 and a tap on the row sends action 2.
            holder.binding.sixthText.setOnClickListener(new NotificationReminderClickListener(holder, item));
            holder.binding.itemLayout.setOnClickListener(new NotificationDismissClickListener(holder, item));

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public @NonNull
    NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatUtils.inflateLayout(parent, R.layout.notification_item, parent, false);
        // The root must be a LinearLayout, since it is cast to one here and again for the binding.
        LinearLayout itemLayout = (LinearLayout) view;
        // Look up each child view; the id of the first missing one is reported
        int missingId = R.id.tv_amount;
        TextView amountText = (TextView) view.findViewById(R.id.tv_amount);
        if (amountText != null) {
            missingId = R.id.tv_billNo;
            TextView billNoText = (TextView) view.findViewById(R.id.tv_billNo);
            if (billNoText != null) {
                missingId = R.id.tv_companyName;
                TextView companyNameText = (TextView) view.findViewById(R.id.tv_companyName);
                if (companyNameText != null) {
                    missingId = R.id.tv_date;
                    TextView dateText = (TextView) view.findViewById(R.id.tv_date);
                    if (dateText != null) {
                        missingId = R.id.tv_paymentTag;
                        TextView paymentTagText = (TextView) view.findViewById(R.id.tv_paymentTag);
                        if (paymentTagText != null) {
                            missingId = R.id.tv_sendReminder;
                            TextView sendReminderText = (TextView) view.findViewById(R.id.tv_sendReminder);
                            if (sendReminderText != null) {
                                DetailsBinding binding = new DetailsBinding((LinearLayout) view, itemLayout, amountText, billNoText, companyNameText, dateText, paymentTagText, sendReminderText);
                                return new NotificationViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view. For
        // example, if the first four views are found but tv_paymentTag is not, the message names
        // tv_paymentTag.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Non-static inner class, so every holder is tied to the adapter instance that created it.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final static  int viewType = 0;
        public DetailsBinding binding;
        // Owning adapter, used by the click listeners
        public final NotificationAdapter adapter = NotificationAdapter.this;

        public NotificationViewHolder(DetailsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Has no methods. Row actions reach the receiver through a cast to NotificationActivity rather
     * than through this interface.
     */
    public interface NotificationListener {
    }
}
