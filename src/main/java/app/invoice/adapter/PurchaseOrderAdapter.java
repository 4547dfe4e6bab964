/*
 * Shows purchase orders in a RecyclerView grouped under headers, and supports selecting several
 * orders through an action mode. Each group's label is the order date in the given date format, or
 * the company name when listType is 1. setListType sums the order totals per label and picks the
 * one order per label that carries the header, and onBindViewHolder reads those maps when it fills
 * a row. The selection is kept as unique order keys that toggleSelection adds or removes, and the
 * adapter itself is the action mode callback, whose print item hands the keys to the
 * PurchaseOrderListener. The context passed in must implement PurchaseOrderListener.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.invoice.api.ResultListener;
import app.ui.binding.InvoiceItemBinding2;
import app.crypto.AppPreferences;
import app.invoice.ui2.PurchaseOrderListFragment.PurchaseOrderListener;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class PurchaseOrderAdapter extends RecyclerView.Adapter implements ActionMode.Callback {

    final ArrayList<PurchaseOrderWithClient> purchaseOrders;
    final Context context;

    final String currencySymbol;
    final String currencyText;
    final PurchaseOrderListener listener;

    final String dateFormat;
    /**
     * 1 groups by company name and 6 hides the group headers; any other value groups by date.
     */
    int listType;
    /**
     * Held so that toggleSelection can end the mode when the last key is removed.
     */
    ActionMode actionMode;
    final ApplicationSetting settings;

    /**
     * Told when the action mode closes, and given the selection count after each toggle.
     */
    final ResultListener selectionCallback;

    //Multi select
    int selectedPosition = -1;
    /**
     * Unique keys of the selected orders; toggleSelection checks before adding, so each key
     * appears at most once.
     */
    final List<String> selectedKeys = new ArrayList<>();
    boolean inActionMode = false;
    /**
     * Group labels that already have an order owning their header.
     */
    final HashSet<String> seenGroups;
    /**
     * Keys of the orders whose row shows the group header.
     */
    final HashSet<String> visibleKeys;
    int pendingMode;
    /**
     * Sum of order totals per group label, filled by setListType.
     */
    HashMap<String, Double> totalsByGroup;
    /**
     * Maps a user id to a display name; the constructor replaces this initial map.
     */
    HashMap<Long, String> userNames = new HashMap<>();

    public PurchaseOrderAdapter(ArrayList<PurchaseOrderWithClient> models,
                                String currency,
                                String dateFormat,
                                String currencyText,
                                int listType,
                                Context context,
                                ResultListener selectionCallback){

        purchaseOrders = models;
        settings= AppPreferences.getSetting(context);
        currencySymbol = currency;
        this.dateFormat = dateFormat;
        this.currencyText = currencyText;
        this.context = context;
        this.listType = listType;
        seenGroups = new HashSet<>();
        visibleKeys = new HashSet<>();
        totalsByGroup = new HashMap<>();
        // Throws ClassCastException unless the context implements PurchaseOrderListener.
        listener = (PurchaseOrderListener) context;
        this.selectionCallback = selectionCallback;
        userNames = AppUtils.getUserName(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        InvoiceItemBinding2 binding =  InvoiceItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PurchaseOrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PurchaseOrderViewHolder viewHolder = (PurchaseOrderViewHolder) holder;
        viewHolder.position = position;
        try {
            PurchaseOrderWithClient purchaseOrderWithClient = purchaseOrders.get(position);

            String companyName = purchaseOrderWithClient.getCompanyName();
            String invoiceNo = purchaseOrderWithClient.getPurchaseOrder().getPurchaseOrderNumber();
            String date = purchaseOrderWithClient.getPurchaseOrder().getPurchaseOrderDate();
            double totalAmount = purchaseOrderWithClient.getPurchaseOrder().getTotalAmount();
            // A user id absent from userNames yields null text.
            viewHolder.binding.userNameText.setText(userNames.get(purchaseOrderWithClient.getPurchaseOrder().getUserId()));

            // The checkbox follows selectedKeys on every bind, so clearing the keys and refreshing
            // hides all checkboxes.
            if (selectedKeys.contains(purchaseOrderWithClient.getPurchaseOrder().getUniqueKeyPurchaseOrder())) {
                viewHolder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.selectCheckBox.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on each bind so they capture this row's order and position.
            viewHolder.binding.rowLayout.setOnClickListener(new PurchaseOrderItemClickListener(viewHolder, purchaseOrderWithClient, position));
            viewHolder.binding.rowLayout.setOnLongClickListener(new PurchaseOrderLongClickListener(viewHolder, purchaseOrderWithClient));

            // The payment tag, status and order status are always hidden in this list.
            viewHolder.binding.paymentTagText.setVisibility(View.GONE);
            viewHolder.binding.statusLayout.setVisibility(View.GONE);
            viewHolder.binding.orderStatusText.setVisibility(View.GONE);

            if (StringUtils.isNotBlank(companyName)) {
                viewHolder.binding.companyNameText.setText(companyName);
            } else {
                viewHolder.binding.companyNameText.setText("");
            }

            if (StringUtils.isNotBlank(invoiceNo)) {
                viewHolder.binding.billNoText.setText(invoiceNo);
            } else {
                viewHolder.binding.billNoText.setText("");
            }
            viewHolder.binding.amountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, currencyText, totalAmount, settings.getSetting().getDecimalPlace()));
            // The yyyy-MM-dd date is parsed once and reformatted with dateFormat for both the date
            // text and the default group label; this must match how setListType forms labels, or
            // the header total lookup misses.
            Date d = DateUtils.convertStringToDate("yyyy-MM-dd", date);
            String meta = DateUtils.convertDateToString(dateFormat, d);
            viewHolder.binding.dateText.setText(DateUtils.convertDateToString(dateFormat, d));

            if (listType == 1) {
                meta = purchaseOrderWithClient.getCompanyName();
            }

            if (StringUtils.isNotBlank(purchaseOrderWithClient.getPurchaseOrder().getNotes())) {
                viewHolder.binding.noteText.setText(purchaseOrderWithClient.getPurchaseOrder().getNotes());
                viewHolder.binding.noteText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.noteText.setVisibility(View.GONE);
            }
            // Only the row at selectedPosition shows the footer with the edit, send, delete,
            // preview and print buttons.
            if (selectedPosition == position) {
                viewHolder.binding.footerOption.rootView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.footerOption.rootView.setVisibility(View.GONE);
            }
            viewHolder.binding.dateItem.titleText.setText(meta);
            viewHolder.binding.dateItem.totalAmountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, currencyText, totalsByGroup.get(meta), settings.getSetting().getDecimalPlace()));
            // setListType gives each label's header to its first order in list order; before it
            // runs, the first row bound for a label claims it. With two orders under one label,
            // only one gets the panel.
            if (!seenGroups.contains(meta)) {
                seenGroups.add(meta);
                visibleKeys.add(purchaseOrderWithClient.getPurchaseOrder().getUniqueKeyPurchaseOrder());
            }
            // List type 6 hides every header regardless of visibleKeys.
            if (listType == 6) {
                viewHolder.binding.dateItem.rootView.setVisibility(View.GONE);

            } else {
                if (visibleKeys.contains(purchaseOrderWithClient.getPurchaseOrder().getUniqueKeyPurchaseOrder())) {
                    viewHolder.binding.dateItem.rootView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.dateItem.rootView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure while filling is reported, and the row keeps whatever was already set.
            TextFormatUtils.reportException(e, e);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types equal the position, giving every row its own view type.
        return position;
    }

    @Override
    public int getItemCount() {
        return purchaseOrders.size();
    }


    /**
     * Switching the list type recomputes group totals, resets header and footer state and gives
     * each group's header to its first order in list order. For
     * example, orders of 100 and 50 under the same label give a header total of 150.
     */
    public void setListType(int listType) {
        this.listType = listType;
        // Closes any open footer and rebuilds both header maps and the totals from scratch, so the
        // result depends only on list order; nothing is redrawn here, so the caller must refresh
        // the rows.
        selectedPosition = -1;
        visibleKeys.clear();
        seenGroups.clear();
        totalsByGroup.clear();
        if (totalsByGroup == null)
            totalsByGroup = new HashMap<>();

        for (PurchaseOrderWithClient models : purchaseOrders) {
            PurchaseOrder invoice = models.getPurchaseOrder();

            Date d = DateUtils.convertStringToDate("yyyy-MM-dd", invoice.getPurchaseOrderDate());

            String meta = DateUtils.convertDateToString(dateFormat, d);
            if (this.listType == 1) {
                meta = models.getCompanyName();
            }
            if (!seenGroups.contains(meta)) {
                seenGroups.add(meta);
                visibleKeys.add(invoice.getUniqueKeyPurchaseOrder());
            }
            // Example: orders of 100, 50 and 30, where the first two share a label, give totals of
            // 150 and 30, with headers on the first and third orders.
            if (totalsByGroup.containsKey(meta)) {
                totalsByGroup.put(meta, totalsByGroup.get(meta) + invoice.getTotalAmount());
            } else {
                totalsByGroup.put(meta, invoice.getTotalAmount());
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Stores the mode so toggleSelection can finish it.
        this.actionMode = actionMode;
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returns true without changing the menu.
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Print passes the adapter's own selectedKeys list, which onDestroyActionMode clears when
        // the mode ends.
        if (id == R.id.action_print) {
            listener.exportSelected(selectedKeys, actionMode);
            return true;
        }
        // Other menu items are left unhandled.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Ending the mode clears the flag, tells the callback that selection is off, drops all
        // keys and rebinds every row so the checkboxes hide.
        inActionMode = false;
        selectionCallback.onToggle(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    public class PurchaseOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        InvoiceItemBinding2 binding;
        int position;

        PurchaseOrderViewHolder(InvoiceItemBinding2 binding) {
            super(binding.rootView);

            this.binding = binding;
            // Footer buttons are wired once per holder, and onClick tells them apart by identity.
            binding.footerOption.editButton.setOnClickListener(this);
            binding.footerOption.sendButton.setOnClickListener(this);
            binding.footerOption.deleteButton.setOnClickListener(this);
            binding.footerOption.previewButton.setOnClickListener(this);
            binding.footerOption.printButton.setOnClickListener(this);

            // Rights are read once when the holder is created, so a change of rights affects only
            // new holders. Delete shows for access 4, 0 or 6 and edit for 0, 6, 5 or 3; for
            // example, access 5 shows edit but hides delete.
            Rights currentRight = AppUtils.getRightsAccess(context);

            if (currentRight.getPurchaseOrderAccess() == 4
                    || currentRight.getPurchaseOrderAccess() == 0
                    || currentRight.getPurchaseOrderAccess() == 6) {
                this.binding.footerOption.deleteButton.setVisibility(View.VISIBLE);
            } else {
                this.binding.footerOption.deleteButton.setVisibility(View.GONE);
            }
            if (currentRight.getPurchaseOrderAccess() == 0
                    || currentRight.getPurchaseOrderAccess() == 6
                    || currentRight.getPurchaseOrderAccess() == 5
                    || currentRight.getPurchaseOrderAccess() == 3) {
                this.binding.footerOption.editButton.setVisibility(View.VISIBLE);
            } else {
                this.binding.footerOption.editButton.setVisibility(View.GONE);
            }

        }

        public void onClick(View view) {

            // Each footer button reports the order at the stored position with its own action
            // code: preview 3, edit 0, print 4, send 2, delete 1.
            if (view == binding.footerOption.previewButton) {
                listener.onItemClick(view, purchaseOrders.get(position), 3);
            } else if (view == binding.footerOption.editButton) {
                listener.onItemClick(view, purchaseOrders.get(position), 0);
            } else if (view == binding.footerOption.printButton) {
                listener.onItemClick(view, purchaseOrders.get(position), 4);
            } else if (view == binding.footerOption.sendButton) {
                listener.onItemClick(view, purchaseOrders.get(position), 2);
            } else if (view == binding.footerOption.deleteButton) {
                listener.onItemClick(view, purchaseOrders.get(position), 1);
            }
        }

        /**
         * Static, so it reaches the adapter through outer(). Removing a key hides the checkbox
         * and, when no keys remain, finishes the action mode; adding a key shows it. The callback
         * then gets the new count: with two selected, toggling one off gives onProgress(1).
         */
        public static void toggleSelection(PurchaseOrderViewHolder vh, PurchaseOrderWithClient m) {
            PurchaseOrder invoice = m.getPurchaseOrder();
            if (vh.outer().selectedKeys.contains(invoice.getUniqueKeyPurchaseOrder())) {
                vh.outer().selectedKeys.remove(invoice.getUniqueKeyPurchaseOrder());
                vh.binding.selectCheckBox.setVisibility(View.GONE);

                if (vh.outer().selectedKeys.size() == 0 && vh.outer().actionMode!= null) {

                    vh.outer().actionMode.finish();
                }
            } else {
                vh.outer().selectedKeys.add(invoice.getUniqueKeyPurchaseOrder());

                vh.binding.selectCheckBox.setVisibility(View.VISIBLE);
            }
            vh.outer().selectionCallback.onProgress(vh.outer().selectedKeys.size());
        }

        /**
         * Gives the static toggleSelection access to the enclosing adapter.
         */
        PurchaseOrderAdapter outer() {
            return PurchaseOrderAdapter.this;
        }

    }
}
