/*
 * Binds a list of sale orders, each paired with its client, into rows. The rows fall into sections
 * keyed by the formatted order date, or by company name in group mode 1. setGroupMode fills the
 * per-section totals and marks the first order of each section as the one that shows the section
 * header; onBindViewHolder then reads those sets and totals for each row. Footer buttons and bulk
 * printing are forwarded to the hosting context, which must implement SaleOrderItemListener. While
 * the contextual action bar is open, long-press selection is tracked by unique order key. Status
 * messages are built from templates in the settings and sent by SMS or through a WhatsApp send
 * link.
 */
package app.invoice.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.MessagePojo;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.invoice.api.ResultListener;
import app.invoice.ui2.SaleOrderListFragment.SaleOrderItemListener;
import app.text.TextFormatUtils;
import app.ui.binding.SaleOrderItemBinding;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * The adapter is also its own ActionMode.Callback, so the bulk-print action bar shares the
 * selection state held here.
 */
public class SaleOrderListAdapter extends RecyclerView.Adapter implements ActionMode.Callback {

    /**
     * The list is stored by reference and read by position everywhere. Footer clicks index it with
     * the position saved at bind time, so it must not change without a refresh.
     */
    public final ArrayList<SaleOrderWithClient> saleOrders;
    public final String currencySymbol;
    public final String dateFormat;
    public final String numberFormat;
    public final Context context;
    public final SaleOrderItemListener orderActionListener;
    public int unusedCounter;
    /**
     * The index of the row whose footer is open; -1 means no footer is shown. setGroupMode resets
     * it to -1.
     */
    public int selectedPosition = -1;
    public final ApplicationSetting settings;
    public ActionMode actionMode;
    /**
     * Holds the unique keys of selected orders rather than positions, so a selection survives
     * rebinding. The same list is handed to onBulkAction.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    public boolean inActionMode = false;
    public final ResultListener selectionCallback;
    /**
     * Maps each section key to the sum of its orders' total amounts. It is filled only by
     * setGroupMode and stays empty until that runs.
     */
    public HashMap<String, Double> groupTotals;
    /**
     * The section keys that already have a header row.
     */
    public final HashSet<String> headerKeys;
    /**
     * Holds order unique keys, not section keys: an order shows its section header only if its key
     * is in this set.
     */
    public final HashSet<String> expandedKeys;
    /**
     * Maps user id to display name. The constructor replaces the initial empty map with the one
     * AppUtils returns.
     */
    public HashMap<Long, String> userNames = new HashMap<>();
    public int groupMode;

    public SaleOrderListAdapter(ArrayList<SaleOrderWithClient> saleOrders,
                                String currencySymbol,
                                String dateFormat,
                                String numberFormat,
                                int groupMode,
                                Context context,
                                ResultListener listener) {
        this.saleOrders = saleOrders;
        this.currencySymbol = currencySymbol;
        this.dateFormat = dateFormat;
        this.numberFormat = numberFormat;
        this.context = context;
        this.groupMode = groupMode;
        headerKeys = new HashSet<>();
        expandedKeys = new HashSet<>();
        groupTotals = new HashMap<>();
        // The cast throws ClassCastException unless the context passed in implements
        // SaleOrderItemListener.
        orderActionListener = (SaleOrderItemListener) context;
        // Settings are read once here and supply decimal places, message templates, enabled
        // statuses and the message mode.
        settings = AppPreferences.getSetting(context);
        selectionCallback = listener;
        userNames = AppUtils.getUserName(context);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is stable only while the list order does not change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return saleOrders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SaleOrderViewHolder holder = (SaleOrderViewHolder) viewHolder;
        // The position is stored on the holder because its footer onClick looks the order up with
        // saleOrders.get(position).
        holder.position = i;
        // Any exception while binding is reported, and the row keeps whatever was set before the
        // failure.
        try {
            SaleOrderWithClient saleOrderWithClient = holder.outer().saleOrders.get(i);
            String companyName = saleOrderWithClient.getCompanyName();
            String orderNumber = saleOrderWithClient.getSaleOrder().getSaleOrderNumber();
            String orderDate = saleOrderWithClient.getSaleOrder().getSaleOrderDate();
            String deliveryDate = saleOrderWithClient.getSaleOrder().getSaleOrderDeliveryDate();
            double creditAmount = saleOrderWithClient.getSaleOrder().getTotalAmount();
            saleOrderWithClient.getSaleOrder().getBalance();
            // A user id missing from userNames makes the map lookup return null.
            holder.binding.userNameText.setText(holder.outer().userNames.get(saleOrderWithClient.getSaleOrder().getUserId()));
            holder.binding.statusIcon.setVisibility(View.VISIBLE);
            // Selection is decided from the stored keys, so a recycled or rebound row shows the
            // check box correctly.
            if (holder.outer().selectedKeys.contains(saleOrderWithClient.getSaleOrder().getUniqueKeySaleOrder())) {
                holder.binding.selectBox.setVisibility(View.VISIBLE);
            } else {
                holder.binding.selectBox.setVisibility(View.GONE);
            }

            // New listeners are made on every bind so they capture this row's order and position
            // i.
            holder.binding.rowLayout.setOnClickListener(new SaleOrderClickListener(holder, saleOrderWithClient, i));
            holder.binding.rowLayout.setOnLongClickListener(new SaleOrderLongClickListener(holder, saleOrderWithClient));

            // Statuses 0, 1, 2 and 4 each get their own background; any other value, such as 3,
            // falls through to the delivered shape.
            if (saleOrderWithClient.getSaleOrder().getCurrentStatus() == 0) {
                holder.binding.statusLayout.setBackground(holder.outer().context.getResources().getDrawable(R.drawable.shape_normal_unpaid));
            } else if (saleOrderWithClient.getSaleOrder().getCurrentStatus() == 1) {
                holder.binding.statusLayout.setBackground(holder.outer().context.getResources().getDrawable(R.drawable.shape_normal_partial));
            } else if (saleOrderWithClient.getSaleOrder().getCurrentStatus() == 2) {
                holder.binding.statusLayout.setBackground(holder.outer().context.getResources().getDrawable(R.drawable.shape_normal_paid));
            } else if (saleOrderWithClient.getSaleOrder().getCurrentStatus() == 4) {
                holder.binding.statusLayout.setBackground(holder.outer().context.getResources().getDrawable(R.drawable.shape_warning));
            } else {
                holder.binding.statusLayout.setBackground(holder.outer().context.getResources().getDrawable(R.drawable.shape_normal_delivered));
            }


            holder.binding.paymentStatusText.setBackgroundColor(holder.outer().context.getResources().getColor(R.color.colorUnpaid));

            // Both blank and null names are shown as an empty string, so a recycled row keeps no
            // stale text.
            if (StringUtils.isNotBlank(companyName))
                holder.binding.companyNameText.setText(companyName);
            else
                holder.binding.companyNameText.setText("");
            if (StringUtils.isNotBlank(orderNumber))
                holder.binding.billNumberText.setText(orderNumber);
            else
                holder.binding.billNumberText.setText("");
            // The total is formatted with this list's currency symbol and number format, and the
            // decimal places come from settings.
            holder.binding.amountText.setText(AppUtils.addCurrencyToDouble(
                    holder.outer().currencySymbol,
                    holder.outer().numberFormat,
                    creditAmount,
                    holder.outer().settings.getSetting().getDecimalPlace()));
            holder.binding.balanceText.setText(AppUtils.getStatusCode(saleOrderWithClient.getSaleOrder().getCurrentStatus(), holder.outer().context));
            holder.binding.balanceText.setAllCaps(true);

            //generate Dates
            Date billDate = DateUtils.convertStringToDate("yyyy-MM-dd", orderDate);
            // The stored order date is parsed as yyyy-MM-dd and reformatted with dateFormat.
            // setGroupMode derives its keys the same way, so the two must stay in step or totals
            // and headers will not line up.
            String sectionKey = DateUtils.convertDateToString(holder.outer().dateFormat, billDate);
            holder.binding.dateText.setText(DateUtils.convertDateToString(holder.outer().dateFormat, billDate));
            // group mode 1 groups the list by company instead of by date
            if (holder.outer().groupMode == 1) {
                sectionKey = saleOrderWithClient.getCompanyName();
            }

            if (StringUtils.isNotBlank(saleOrderWithClient.getSaleOrder().getNotes())) {
                holder.binding.noteText.setText(saleOrderWithClient.getSaleOrder().getNotes());
                holder.binding.noteText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.noteText.setVisibility(View.GONE);
            }

            // Only the row at selectedPosition shows its action footer; while it is -1, every
            // footer is hidden.
            if (holder.outer().selectedPosition == i) {
                holder.binding.footerBinding.rootView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.footerBinding.rootView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(saleOrderWithClient.getSaleOrder().getReference())) {
                holder.binding.orderStatusText.setText(saleOrderWithClient.getSaleOrder().getReference());
                holder.binding.orderStatusText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.orderStatusText.setVisibility(View.GONE);
            }
            holder.binding.dateBinding.titleText.setText(sectionKey);
            // The total shown is the precomputed one for this row's section key, so it reflects
            // the last setGroupMode call.
            holder.binding.dateBinding.totalAmountText.setText(
                    AppUtils.addCurrencyToDouble(
                            holder.outer().currencySymbol,
                            holder.outer().numberFormat,
                            holder.outer().groupTotals.get(sectionKey),
                            holder.outer().settings.getSetting().getDecimalPlace()
                    ));
            // the first order seen for a section carries the section header
            if (!holder.outer().headerKeys.contains(sectionKey)) {
                // setGroupMode marks the first order of each section in list order; before it
                // runs, the header goes to whichever order of that section is bound first. The keys
                // persist until setGroupMode clears them, so later rebinds keep the same row as header.
                holder.outer().headerKeys.add(sectionKey);
                // The fallback stores the order's key, so from then on this order is the header
                // row for its section.
                holder.outer().expandedKeys.add(saleOrderWithClient.getSaleOrder().getUniqueKeySaleOrder());
            }
            // group mode 6 shows no section headers
            if (holder.outer().groupMode == 6) {
                holder.binding.dateBinding.rootView.setVisibility(View.GONE);
            } else {
                if (holder.outer().expandedKeys.contains(saleOrderWithClient.getSaleOrder().getUniqueKeySaleOrder())) {
                    holder.binding.dateBinding.rootView.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.dateBinding.rootView.setVisibility(View.GONE);
                }
            }
            // Tapping the status area gets its own listener for the same order.
            holder.binding.statusLayout.setOnClickListener(new StatusMenuClickListener(holder, saleOrderWithClient));
            // The delivery date is optional; without one, the text is cleared and its label hidden
            // so recycled rows show nothing stale.
            if (StringUtils.isNotBlank(deliveryDate)) {
                Date deliverDate = DateUtils.convertStringToDate("yyyy-MM-dd", deliveryDate);
                String s = DateUtils.convertDateToString(holder.outer().dateFormat, deliverDate);
                holder.binding.deliveryDateText.setText(s);
                holder.binding.devLabelText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.deliveryDateText.setText("");
                holder.binding.devLabelText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Errors are reported instead of rethrown, so one bad order does not abort the list.
            TextFormatUtils.reportException(e, e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        SaleOrderItemBinding layout = SaleOrderItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SaleOrderViewHolder(layout);
    }

    /**
     * Fills a MessagePojo from the order, gets a tag-to-value map from it, picks the template for
     * the order's current status and replaces each tag found in it. Returns null if anything fails
     * before the template is chosen.
     */
    public final String buildMessage(SaleOrderWithClient order) {
        MessagePojo messagePojo = new MessagePojo();
        String msg = null;
        try {
            messagePojo.setOrderNo(order.getSaleOrder().getSaleOrderNumber());
            messagePojo.setOrderDate(order.getSaleOrder().getSaleOrderDate());
            messagePojo.setClientName(order.getClientName());
            messagePojo.setClientCompanyName(order.getCompanyName());
            messagePojo.setDeliveryDate(order.getSaleOrder().getSaleOrderDeliveryDate());
            // The amount here uses the currency and number format from settings, not the symbol
            // and format passed to the constructor.
            messagePojo.setOrderAmount(AppUtils.addCurrencyToDouble(
                    settings.getSetting().getCurrency(),
                    settings.getSetting().getNumberFormat(),
                    order.getSaleOrder().getTotalAmount(),
                    settings.getSetting().getDecimalPlace()));
            messagePojo.setShippingAddress(order.getSaleOrder().getShippingAddress());

            HashMap<String, String> tags = AppUtils.generateMessage(context, messagePojo);
            // If the template is null, msg.contains throws below; the outer catch reports it and
            // null is returned.
            msg = getStatusMessage(order.getSaleOrder().getCurrentStatus());

            // originalTags is called on every pass and every check. Blank tags are skipped, and
            // only tags present in the template are replaced.
            for (int j = 0; j < AppUtils.originalTags(context).length; j++) {
                String key = AppUtils.originalTags(context)[j];
                if (StringUtils.isNotBlank(key))
                    if (msg.contains(key))
                        try {
                            // String.replace throws NullPointerException when the map has no value
                            // for the key; catching it per tag lets the remaining tags still be
                            // replaced.
                            msg = msg.replace(key, tags.get(key));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return msg;
    }

    /**
     * Statuses 1 to 4 map to the process, completed, delivered and cancelled templates; any other
     * value, 0 included, gets the booked template.
     */
    public final String getStatusMessage(int statusCode) {
        String msg;
        switch (statusCode) {
            case 1:
                msg = settings.getSetting().getMessageProcess();
                break;
            case 2:
                msg = settings.getSetting().getMessageCompleted();
                break;
            case 3:
                msg = settings.getSetting().getMessageDelivered();
                break;
            case 4:
                msg = settings.getSetting().getMessageCancelled();
                break;
            default:
                msg = settings.getSetting().getMessageBooked();
                break;
        }
        return msg;
    }

    /**
     * Each status 0 to 4 is checked against its own settings flag; any other value returns false.
     */
    public final boolean isStatusEnabled(int status) {
        boolean enable = false;
        if (status == 0 && settings.getSetting().isBooked()) {
            enable = true;
        } else if (status == 1 && settings.getSetting().isProcess()) {
            enable = true;
        } else if (status == 2 && settings.getSetting().isCompleted()) {
            enable = true;
        } else if (status == 3 && settings.getSetting().isDelivered()) {
            enable = true;
        } else if (status == 4 && settings.getSetting().isCancelled()) {
            enable = true;
        }
        return enable;
    }

    public void sendWhatsApp(String phone, SaleOrderWithClient order) {
        try {
            String s = buildMessage(order);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Only the text is URI-encoded, so characters such as & or spaces in the message
            // cannot break the query string; for example, "a&b" becomes "a%26b". The phone number
            // is added as given.
            Uri uri = Uri.parse("http://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(s));
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The status argument only decides whether sending is allowed; the message text itself follows
     * the order's own current status.
     */
    public final void sendMessage(int status, String mobileNo, SaleOrderWithClient order) {

        try {
            // When the status is disabled in settings, nothing is sent and no error is raised.
            if (isStatusEnabled(status)) {
                // message mode 0 sends by SMS, any other mode through WhatsApp
                if (settings.getSetting().getMessageMode() == 0) {
                    // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to mobileNo, and
                    // sms_body fills in the message text.
                    Intent it = new Intent(Intent.ACTION_SENDTO);
                    it.setData(Uri.parse("smsto:" + mobileNo));
                    String s = buildMessage(order);
                    it.putExtra("sms_body", s);
                    context.startActivity(it);
                } else {
                    sendWhatsApp(mobileNo, order);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Resets the open footer and header bookkeeping, then rebuilds per-section totals and marks
     * the first order of each section in list order as its header. For
     * example, two orders on the same date for 100 and 50 give that date key a total of 150. It
     * does not refresh the list itself.
     */
    public void setGroupMode(int groupMode) {
        this.groupMode = groupMode;
        selectedPosition = -1;
        expandedKeys.clear();
        headerKeys.clear();
        this.groupTotals.clear();
        // The list is cleared above, and the loop below rebuilds it.
        if (this.groupTotals == null) {
            this.groupTotals = new HashMap<>();
        }
        SaleOrder order = null;
        for (SaleOrderWithClient order1 : saleOrders) {
            order = order1.getSaleOrder();
            // Uses the same key derivation as onBindViewHolder; in mode 1, two orders from one
            // company on different dates fall into a single section and a single total.
            Date billDate = DateUtils.convertStringToDate("yyyy-MM-dd", order.getSaleOrderDate());
            String dateKey = DateUtils.convertDateToString(dateFormat, billDate);
            if (this.groupMode == 1) {
                dateKey = order1.getCompanyName();
            }

            if (!headerKeys.contains(dateKey)) {
                headerKeys.add(dateKey);
                expandedKeys.add(order.getUniqueKeySaleOrder());
            }

            if (this.groupTotals.containsKey(dateKey)) {
                this.groupTotals.put(dateKey, groupTotals.get(dateKey) + order.getTotalAmount());
            } else {
                this.groupTotals.put(dateKey, order.getTotalAmount());
            }
        }

    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = true;
        // Only the print item is handled; any other item returns false so it is not consumed.
        if (item.getItemId() == R.id.action_print) {
            orderActionListener.onBulkAction(selectedKeys, mode);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is kept so toggleSelection can finish it once the last order is deselected.
        this.actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returns true though the menu is not changed.
        return true;
    }

    /**
     * Clears the selection, tells the listener that selection mode is off, and rebinds every row
     * so all check boxes are hidden.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        inActionMode = false;
        selectionCallback.onToggle(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Footer listeners are set once per holder. Which footer buttons show depends on the sale
     * order access right, which is read when the holder is created.
     */
    public class SaleOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SaleOrderItemBinding binding;
        public int position;

        public SaleOrderViewHolder(SaleOrderItemBinding layout) {
            super(layout.root);
            binding = layout;
            binding.footerBinding.editButton.setOnClickListener(this);
            binding.footerBinding.sendButton.setOnClickListener(this);
            binding.footerBinding.deleteButton.setOnClickListener(this);
            binding.footerBinding.previewButton.setOnClickListener(this);
            binding.footerBinding.printButton.setOnClickListener(this);
            final Rights rights = AppUtils.getRightsAccess(context);
            // Delete is shown only for access values 4, 0 and 6.
            if (rights.getSaleOrderAccess() == 4 || rights.getSaleOrderAccess() == 0 || rights.getSaleOrderAccess() == 6) {
                binding.footerBinding.deleteButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerBinding.deleteButton.setVisibility(View.GONE);
            }
            // Edit is shown only for access values 0, 6, 5 and 3.
            if (rights.getSaleOrderAccess() == 0 || rights.getSaleOrderAccess() == 6 || rights.getSaleOrderAccess() == 5 || rights.getSaleOrderAccess() == 3) {
                binding.footerBinding.editButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerBinding.editButton.setVisibility(View.GONE);
            }
        }

        // adds or removes the order from the multi-select list and reports the new count
        public static void toggleSelection(SaleOrderViewHolder holder, SaleOrderWithClient saleOrderWithClient) {
            // Finishing the action mode on the last deselection runs onDestroyActionMode, which
            // clears the keys and refreshes the list. The count reported below is then 0.
            SaleOrder saleOrder = saleOrderWithClient.getSaleOrder();
            if (holder.outer().selectedKeys.contains(saleOrder.getUniqueKeySaleOrder())) {
                holder.outer().selectedKeys.remove(saleOrder.getUniqueKeySaleOrder());
                holder.binding.selectBox.setVisibility(View.GONE);
                if (holder.outer().selectedKeys.size() == 0) {
                    ActionMode mode = holder.outer().actionMode;
                    if (mode != null) {
                        mode.finish();
                    }
                }
            } else {
                holder.outer().selectedKeys.add(saleOrder.getUniqueKeySaleOrder());
                holder.binding.selectBox.setVisibility(View.VISIBLE);
            }
            SaleOrderListAdapter adapter = holder.outer();
            adapter.selectionCallback.onProgress(adapter.selectedKeys.size());
        }

        // action codes: 0 edit, 1 delete, 2 send, 3 preview, 4 print
        @Override
        public void onClick(View view) {
            // Looks the order up with the position saved in onBindViewHolder, and passes the
            // matching action code for each button.
            if (view == binding.footerBinding.previewButton) {
                orderActionListener.onItemClick(view, saleOrders.get(position), 3);
            } else if (view == binding.footerBinding.editButton) {
                orderActionListener.onItemClick(view, saleOrders.get(position), 0);
            } else if (view == binding.footerBinding.printButton) {
                orderActionListener.onItemClick(view, saleOrders.get(position), 4);
            } else if (view == binding.footerBinding.sendButton) {
                orderActionListener.onItemClick(view, saleOrders.get(position), 2);
            } else if (view == binding.footerBinding.deleteButton) {
                orderActionListener.onItemClick(view, saleOrders.get(position), 1);
            }
        }

        /**
         * Gives the static toggleSelection and the bind code access to the enclosing adapter's
         * state through a holder reference.
         */
        SaleOrderListAdapter outer() {
            return SaleOrderListAdapter.this;
        }

    }

}
