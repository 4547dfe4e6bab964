/*
 * Lists order status history, one row per status with its name and date. The constructor keeps the
 * list and the settings loaded from AppPreferences. onBindViewHolder reformats each stored
 * yyyy-MM-dd date into the user's date format, reading that format from the settings on every
 * bind. onCreateViewHolder inflates layout_order_status_row and throws at once if either text view
 * is missing.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.TwoLineItemBinding;

import app.crypto.AppPreferences;

import java.util.ArrayList;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.OrderStatusViewHolder> {

    public final ArrayList<OrderStatus> orderStatuses;

    public final ApplicationSetting appSetting;

    public OrderStatusAdapter(Context context, ArrayList<OrderStatus> orderStatuses  ) {
        this.orderStatuses = orderStatuses;
        appSetting = AppPreferences.getSetting(context);
    }

    @Override
    public int getItemCount() {
        return orderStatuses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position, so a holder built for one row is reused only at that same
        // row.
        return position;
    }

    @Override
    public void onBindViewHolder(final @NonNull OrderStatusViewHolder holder, int position) {
        // A bad entry or an unparseable date is reported through TextFormatUtils instead of
        // crashing the list. That row may be left partly set.
        try {
            OrderStatus orderStatus = orderStatuses.get(position);
            holder.binding.tvOne.setText(orderStatus.getName());
            holder.binding.tvTwo.setText(DateUtils.convertStringToStringDate(appSetting.getSetting().getDateFormat(),orderStatus.getDate(),"yyyy-MM-dd"));

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public @NonNull
    OrderStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes null as the third argument, where NotificationAdapter passes parent. The root
        // must be a LinearLayout because the binding takes one.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_order_status_row, null, false);
        // Look up each child view; the id of the first missing one is reported
        int missingId = R.id.tv_date;
        TextView dateText = (TextView) view.findViewById(R.id.tv_date);
        if (dateText != null) {
            missingId = R.id.tv_status;
            TextView statusText = (TextView) view.findViewById(R.id.tv_status);
            if (statusText != null) {
                TwoLineItemBinding binding = new TwoLineItemBinding((LinearLayout) view, dateText, statusText);
                return new OrderStatusViewHolder(binding);
            }
        }
        // For example, when tv_date is found but tv_status is not, missingId was already moved to
        // tv_status, so the message names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class OrderStatusViewHolder extends RecyclerView.ViewHolder {
        public final static  int viewType = 0;
        public TwoLineItemBinding binding;

        public OrderStatusViewHolder(TwoLineItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
