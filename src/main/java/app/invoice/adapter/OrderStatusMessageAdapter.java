/*
 * Lists order status messages with their tag placeholders filled in. For each OrderStatus that has
 * a message, onBindViewHolder runs replaceTags on the text. It also shows the status name on a
 * badge whose background depends on the code AppUtils.getStatusCode returns for that name.
 * replaceTags walks the tags from AppUtils.originalTags and swaps in values from
 * AppUtils.convertTags. Rows without a message are not changed.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.ui.binding.HeaderTextBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderStatusMessageAdapter extends RecyclerView.Adapter<OrderStatusMessageAdapter.MessageViewHolder> {

    public final Context context;
    public final ArrayList<OrderStatus> orderStatuses;

    public OrderStatusMessageAdapter(Context context, ArrayList<OrderStatus> orderStatuses) {
        this.context = context;
        this.orderStatuses = orderStatuses;
    }

    /**
     * Returns an empty string for null input. Otherwise it returns the text with each known tag
     * replaced by its mapped value. For example, if tag T maps to V, "Hi T, T" becomes "Hi V, V".
     */
    private String replaceTags(String text) {
        String finalText = "";
        if (text != null) {
            // The tag-to-value map is built from the context once per call and shared by every tag
            // in the loop.
            HashMap<String, String> map = AppUtils.convertTags(context);

            finalText = text;
            for (int i = 0; i < AppUtils.originalTags(context).length; i++) {
                String tags = AppUtils.originalTags(context)[i];
                // The contains check skips tags absent from the text. String.replace then swaps
                // every occurrence of the tag, not only the first.
                if (finalText.contains(tags)) {
                    try {
                        // A missing value throws, but the error is only printed, so the remaining
                        // tags are still replaced.
                        finalText = finalText.replace(tags, map.get(tags));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return finalText;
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
        return position;
    }

    @Override
    public void onBindViewHolder(final @NonNull MessageViewHolder holder, int position) {
        try {
            OrderStatus orderStatus = orderStatuses.get(position);
            // A status with a null message leaves both text views and the badge background as they
            // already are.
            if (orderStatus.getMessage() != null) {
                holder.binding.textOne.setText(replaceTags(orderStatus.getMessage()));

                holder.binding.textTwo.setText(orderStatus.getName());
                // The badge is chosen by code: 0 unpaid, 1 partial, 2 paid, 4 warning. Any other
                // code, such as 3 or -1, falls through to the delivered shape.
                int orderId = AppUtils.getStatusCode(orderStatus.getName(), context);
                if (orderId == 0) {
                    holder.binding.textTwo.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_unpaid));
                } else if (orderId == 1) {
                    holder.binding.textTwo.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_partial));
                } else if (orderId == 2) {
                    holder.binding.textTwo.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_paid));
                } else if (orderId == 4) {
                    holder.binding.textTwo.setBackground(context.getResources().getDrawable(R.drawable.shape_warning));
                } else {
                    holder.binding.textTwo.setBackground(context.getResources().getDrawable(R.drawable.shape_normal_delivered));
                }
            }


        } catch (Exception e) {
            // Failures, including one from a missing drawable or an unknown status name, are
            // reported, and the list keeps running.
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public @NonNull
    MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root must be a RelativeLayout, because it is cast to one when the HeaderTextBinding
        // is built.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_message_list_item, parent, false);
        // Look up each child view; the id of the first missing one is reported
        int missingId = R.id.tv_message;
        TextView messageText = (TextView) view.findViewById(R.id.tv_message);
        if (messageText != null) {
            missingId = R.id.tv_title;
            TextView titleText = (TextView) view.findViewById(R.id.tv_title);
            if (titleText != null) {
                HeaderTextBinding binding = new HeaderTextBinding((RelativeLayout) view, messageText, titleText);
                return new MessageViewHolder(binding);
            }
        }
        // For example, if tv_message exists but tv_title does not, missingId was already set to
        // tv_title and the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public final static int viewType = 0;
        public HeaderTextBinding binding;

        public MessageViewHolder(HeaderTextBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
