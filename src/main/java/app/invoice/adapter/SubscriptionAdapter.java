/*
 * Binds SubscriptionWithClient entries to the platform's two-line list row. The total is formatted
 * with the setting's currency, number format and decimal places, and the renewal date is converted
 * with the setting's date format and the pattern yyyy-MM-dd. Taps are forwarded to the hosting
 * context, which the constructor casts to the list listener. A context of any other type therefore
 * fails with ClassCastException at construction, not at the first tap.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionWithClient;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.invoice.ui2.SubscriptionListFragment;

import java.util.List;

/**
 * Subscription list rows: client and number on the first line, total and next renewal on the
 * second. A tap opens the subscription (action 0), a long press asks to delete it (action 1).
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    /**
     * Held by reference; the caller's changes show only after the adapter is notified.
     */
    public final List<SubscriptionWithClient> subscriptions;
    public final SubscriptionListFragment.SubscriptionListListener listener;
    public final ApplicationSetting setting;

    /**
     * The context must implement SubscriptionListFragment.SubscriptionListListener.
     */
    public SubscriptionAdapter(List<SubscriptionWithClient> subscriptions, Context context) {
        this.subscriptions = subscriptions;
        this.listener = (SubscriptionListFragment.SubscriptionListListener) context;
        // Fetched once here; every bind formats with this same setting object.
        this.setting = AppPreferences.getSetting(context);
    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 provides the text1 and text2 views that the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        final SubscriptionWithClient item = subscriptions.get(position);
        Subscription subscription = item.getSubscription();
        // Company name and sequence number are joined by two spaces; a company named Client A with
        // number 12 shows "Client A  12".
        holder.titleText.setText(item.getCompanyName() + "  " + subscription.getSequenceNumber());
        String amount = AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), setting.getSetting().getNumberFormat(),
                subscription.getTotalAmount(), setting.getSetting().getDecimalPlace());
        // When the conversion returns null, the second line shows only the amount followed by two
        // spaces.
        String renewal = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), subscription.getRenewalDate(), "yyyy-MM-dd");
        holder.detailText.setText(amount + "  " + (renewal != null ? renewal : ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the entry captured at bind, so the callback receives the object shown in
                // this row without looking it up by position later.
                listener.onItemClick(v, item, 0);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(v, item, 1);
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same gesture.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView detailText;

        public SubscriptionViewHolder(View view) {
            super(view);
            titleText = view.findViewById(android.R.id.text1);
            detailText = view.findViewById(android.R.id.text2);
        }
    }
}
