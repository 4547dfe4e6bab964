/*
 * Lists purchases in a RecyclerView with a group header above one row per group, a paid, partial
 * or unpaid tag, and an expandable footer of actions. It also runs a contextual action mode for
 * selecting many rows and printing them. setViewMode rebuilds the per-group totals and chooses
 * which row carries each header, and onBindViewHolder reads both. Row taps go to
 * PurchaseClickListener and long taps to PurchaseLongClickListener. Footer buttons are routed
 * through the view holder to the hosting context's listener with an action code. Selection state
 * lives in selectedKeys, which is shared by the holders, the action-mode callbacks and the
 * selection listener.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.invoice.api.ResultListener;
import app.ui.binding.InvoiceItemBinding2;
import app.crypto.AppPreferences;
import app.invoice.ui2.PurchaseListFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class PurchaseAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
    public final ArrayList<PurchaseWithClient> purchases;
    public final String currencyCode, dateFormat, numberFormat;
    /**
     * Group keys that have already been given a header. A key enters this set once, so each
     * group's header is assigned to a single purchase.
     */
    public final HashSet<String> displayedDates;
    /**
     * Unique purchase keys of the rows that show a group header. At bind time, membership here,
     * not position, decides whether a header is visible.
     */
    public final HashSet<String> headerKeys;
    public final Context context;
    public final int listType;
    public final ApplicationSetting settings;
    public final PurchaseListFragment.PurchaseListListener actionListener;
    public final ResultListener selectionListener;
    /**
     * Unique purchase keys of the selected rows. onBindViewHolder shows a row's checkbox when its
     * key is here, and onDestroyActionMode empties the list.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    public int viewMode;
    /**
     * Sum of total amounts per group key. setViewMode fills it, and each group header shows the
     * sum for its key.
     */
    public HashMap<String, Double> totalsByDate;
    public ActionMode activeActionMode;
    /**
     * selectedPosition is the row whose action footer is expanded, and -1 means none. setViewMode
     * resets it to -1.
     */
    public int previousPosition, selectedPosition = -1;
    public boolean selectionMode = false;
    /**
     * Maps user id to display name. The constructor loads it, and each bind reads it for the row's
     * user label.
     */
    public HashMap<Long, String> userNames = new HashMap<>();

    public PurchaseAdapter(ArrayList<PurchaseWithClient> purchases, String currencyCode, String dateFormat, String numberFormat, int viewMode, int listType, Context context, ResultListener listener) {
        this.purchases = purchases;
        this.settings = AppPreferences.getSetting(context);
        this.currencyCode = currencyCode;
        this.dateFormat = dateFormat;
        this.numberFormat = numberFormat;
        this.context = context;
        this.viewMode = viewMode;
        displayedDates = new HashSet<>();
        totalsByDate = new HashMap<>();
        headerKeys = new HashSet<>();
        this.listType = listType;
        // The context must implement PurchaseListListener or this cast throws. Footer actions and
        // print requests are delivered to it.
        this.actionListener = (PurchaseListFragment.PurchaseListListener) context;
        this.selectionListener = listener;

        userNames = AppUtils.getUserName(context);
    }

    /**
     * Holder for one purchase row. Its position is rewritten on every bind, and the footer buttons
     * use it to pick which purchase to act on.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public InvoiceItemBinding2 binding;
        public int position;

        public PurchaseViewHolder(InvoiceItemBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
            binding.footerOption.editButton.setOnClickListener(this);
            binding.footerOption.sendButton.setOnClickListener(this);
            binding.footerOption.deleteButton.setOnClickListener(this);
            binding.footerOption.previewButton.setOnClickListener(this);
            binding.footerOption.printButton.setOnClickListener(this);

            Rights rights = AppUtils.getRightsAccess(context);

            // Delete and edit buttons depend on the user's purchase access level
            if (rights.getPurchaseAccess() == 4 || rights.getPurchaseAccess() == 0 || rights.getPurchaseAccess() == 6) {
                binding.footerOption.deleteButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerOption.deleteButton.setVisibility(View.GONE);
            }

            // Edit is shown for access levels 0, 3, 5 and 6, and delete for 0, 4 and 6. So level 5
            // gets edit without delete, and level 4 gets delete without edit.
            if (rights.getPurchaseAccess() == 0 || rights.getPurchaseAccess() == 6 || rights.getPurchaseAccess() == 5 || rights.getPurchaseAccess() == 3) {
                binding.footerOption.editButton.setVisibility(View.VISIBLE);
            } else {
                binding.footerOption.editButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Each footer button maps to an action code for the listener: edit 0, delete 1, send
            // 2, preview 3, print 4.
            if (v == binding.footerOption.previewButton) {
                actionListener.onItemClick(v, purchases.get(position), 3);
            } else if (v == binding.footerOption.editButton) {
                actionListener.onItemClick(v, purchases.get(position), 0);
            } else if (v == binding.footerOption.printButton) {
                actionListener.onItemClick(v, purchases.get(position), 4);
            } else if (v == binding.footerOption.sendButton) {
                actionListener.onItemClick(v, purchases.get(position), 2);
            } else if (v == binding.footerOption.deleteButton) {
                actionListener.onItemClick(v, purchases.get(position), 1);
            }
        }

        /**
         * Adds or removes the purchase's key in the shared selection and shows or hides the
         * checkbox to match. Removing the last key finishes the action mode, and
         * onDestroyActionMode then clears the selection and rebinds every row. Every toggle
         * reports the new selection count to the selection listener.
         */
        public static void toggleSelection(PurchaseViewHolder holder, PurchaseWithClient invoiceWithClient) {
            Purchase invoice = invoiceWithClient.getPurchase();
            if (holder.outerAdapter().selectedKeys.contains(invoice.getUniqueKeyPurchase())) {
                holder.outerAdapter().selectedKeys.remove(invoice.getUniqueKeyPurchase());
                holder.binding.selectCheckBox.setVisibility(View.GONE);

                if (holder.outerAdapter().selectedKeys.size() == 0) {
                    if (holder.outerAdapter().activeActionMode != null) {
                        holder.outerAdapter().activeActionMode.finish();
                    }
                }
            } else {
                holder.outerAdapter().selectedKeys.add(invoice.getUniqueKeyPurchase());
                holder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            }

            holder.outerAdapter().selectionListener.onProgress(holder.outerAdapter().selectedKeys.size());
        }

        PurchaseAdapter outerAdapter() {
            return PurchaseAdapter.this;
        }

    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvoiceItemBinding2 itemBinding = InvoiceItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PurchaseViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        PurchaseViewHolder holder = (PurchaseViewHolder) rawHolder;
        // Stored on each bind so that footer clicks on a recycled holder act on the purchase now
        // bound, not the one it was created for.
        holder.position = position;

        try {
            PurchaseWithClient item = holder.outerAdapter().purchases.get(position);

            String companyName = item.getCompanyName();
            String purchaseNumber = item.getPurchase().getPurchaseNumber();
            String purchaseDate = item.getPurchase().getPurchaseDate();
            double amount = item.getPurchase().getTotalAmount();
            double balance = item.getPurchase().getBalance();

            holder.binding.userNameText.setText(holder.outerAdapter().userNames.get(Long.valueOf(item.getPurchase().getUserId())));

            if (holder.outerAdapter().selectedKeys.contains(item.getPurchase().getUniqueKeyPurchase())) {
                holder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.binding.selectCheckBox.setVisibility(View.GONE);
            }

            // New listeners are attached on every bind so they carry this row's purchase and
            // position.
            holder.binding.rowLayout.setOnClickListener(new PurchaseClickListener(holder, item, position));
            holder.binding.rowLayout.setOnLongClickListener(new PurchaseLongClickListener(holder, item));

            // The order of checks matters. A purchase whose balance equals its amount is unpaid
            // even when both are zero. Only after that does a zero balance mean paid, and anything
            // else is partial.
            if (amount == balance) {
                holder.binding.paymentTagText.setText(holder.outerAdapter().context.getString(R.string.title_unpaid));
                holder.binding.paymentTagText.setTextColor(holder.outerAdapter().context.getResources().getColor(R.color.colorDarkGrey));
                holder.binding.paymentStatusText.setBackgroundColor(holder.outerAdapter().context.getResources().getColor(R.color.colorUnpaid));
                holder.binding.balanceText.setVisibility(View.VISIBLE);
            } else if (balance == 0.0) {
                holder.binding.paymentTagText.setText(holder.outerAdapter().context.getString(R.string.title_paid));
                holder.binding.paymentTagText.setTextColor(holder.outerAdapter().context.getResources().getColor(R.color.colorGreen));
                holder.binding.paymentStatusText.setBackgroundColor(holder.outerAdapter().context.getResources().getColor(R.color.colorGreen));
            } else {
                holder.binding.paymentTagText.setText(holder.outerAdapter().context.getString(R.string.title_partial));
                holder.binding.paymentTagText.setTextColor(holder.outerAdapter().context.getResources().getColor(R.color.colorAccent));
                holder.binding.paymentStatusText.setBackgroundColor(holder.outerAdapter().context.getResources().getColor(R.color.colorAccent));
            }

            if (StringUtils.isNotBlank(companyName)) {
                holder.binding.companyNameText.setText(companyName);
            } else {
                holder.binding.companyNameText.setText("");
            }

            if (StringUtils.isNotBlank(purchaseNumber)) {
                holder.binding.billNoText.setText(purchaseNumber);
            } else {
                holder.binding.billNoText.setText("");
            }

            holder.binding.amountText.setText(AppUtils.addCurrencyToDouble(holder.outerAdapter().currencyCode, holder.outerAdapter().numberFormat, amount, holder.outerAdapter().settings.getSetting().getDecimalPlace()));
            holder.binding.balanceText.setText(holder.outerAdapter().context.getString(R.string.title_balance)
                    + " " + (AppUtils.addCurrencyToDouble(holder.outerAdapter().currencyCode, holder.outerAdapter().numberFormat, balance, holder.outerAdapter().settings.getSetting().getDecimalPlace())));

            // The stored date is parsed as yyyy-MM-dd and reformatted with the adapter's date
            // format. The formatted text, not the raw date, becomes the group key, so a format
            // without the day would merge a whole month into one group.
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", purchaseDate);
            String dateString = DateUtils.convertDateToString(holder.outerAdapter().dateFormat, date);
            holder.binding.dateText.setText(DateUtils.convertDateToString(holder.outerAdapter().dateFormat, date));

            // Rows are grouped by company in mode 1, otherwise by date
            String uniquePayment = dateString;
            if (holder.outerAdapter().viewMode == 1) {
                uniquePayment = item.getCompanyName();
            }

            if (StringUtils.isNotBlank(item.getPurchase().getNotes())) {
                holder.binding.noteText.setText(item.getPurchase().getNotes());
                holder.binding.noteText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.noteText.setVisibility(View.GONE);
            }

            // Only the row at selectedPosition shows the action footer. The click listeners move
            // that position and rebind the old and new rows.
            if (holder.outerAdapter().selectedPosition == position) {
                holder.binding.footerOption.rootView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.footerOption.rootView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(item.getPurchase().getReference())) {
                holder.binding.orderStatusText.setText(item.getPurchase().getReference());
                holder.binding.orderStatusText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.orderStatusText.setVisibility(View.GONE);
            }

            holder.binding.dateItem.titleText.setText(uniquePayment);
            // The header total comes from the sums built by setViewMode for the same key.
            holder.binding.dateItem.totalAmountText.setText(AppUtils.addCurrencyToDouble(holder.outerAdapter().currencyCode, holder.outerAdapter().numberFormat, holder.outerAdapter().totalsByDate.get(uniquePayment), holder.outerAdapter().settings.getSetting().getDecimalPlace()));

            // The first row bound for a group carries the group header
            if (!holder.outerAdapter().displayedDates.contains(uniquePayment)) {
                // setViewMode gives the header to the first row of each group in list order;
                // before it runs, whichever row of the group binds first takes it. headerKeys
                // keeps the header on that row across later rebinds.
                holder.outerAdapter().displayedDates.add(uniquePayment);
                holder.outerAdapter().headerKeys.add(item.getPurchase().getUniqueKeyPurchase());
            }

            // Mode 6 hides every header, whatever headerKeys holds.
            if (holder.outerAdapter().viewMode == 6) {
                holder.binding.dateItem.rootView.setVisibility(View.GONE);
            } else {
                if (holder.outerAdapter().headerKeys.contains(item.getPurchase().getUniqueKeyPurchase())) {
                    holder.binding.dateItem.rootView.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.dateItem.rootView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure partway through binding is reported and leaves the row partly filled
            // rather than stopping the list.
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Switches the grouping and rebuilds header and total state in one pass over the purchases in
     * list order, so the first purchase of each group key gets the header. For example, keys A, B,
     * A give headers to rows one and two, total A as the sum of rows one and three, and total B as
     * row two. The method does not notify the adapter itself, so rows show the new state only
     * after a rebind.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        selectedPosition = -1;
        headerKeys.clear();
        displayedDates.clear();
        totalsByDate.clear();

        if (totalsByDate == null) {
            totalsByDate = new HashMap<>();
        }

        // Sums the purchase totals per group key
        for (PurchaseWithClient item : purchases) {
            Purchase invoice = item.getPurchase();
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", invoice.getPurchaseDate());
            String dateString = DateUtils.convertDateToString(dateFormat, date);
            // Mode 1 groups by company name, as onBindViewHolder does. Both must use the same key
            // so each header finds its total.
            if (this.viewMode == 1) {
                dateString = item.getCompanyName();
            }
            if (!displayedDates.contains(dateString)) {
                displayedDates.add(dateString);
                headerKeys.add(invoice.getUniqueKeyPurchase());
            }
            if (totalsByDate.containsKey(dateString)) {
                totalsByDate.put(dateString, totalsByDate.get(dateString) + invoice.getTotalAmount());
            } else {
                totalsByDate.put(dateString, invoice.getTotalAmount());
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Kept so that toggleSelection can finish the mode when the last row is deselected.
        activeActionMode = mode;
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the print action is handled. It passes the adapter's own selectedKeys list, which
        // onDestroyActionMode clears when the mode ends.
        if (item.getItemId() == R.id.action_print) {
            actionListener.onItemsSelected(selectedKeys, mode);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // However the mode ends, the selection listener is told selection is off, the keys are
        // cleared, and all rows rebind so every checkbox is hidden.
        selectionMode = false;
        selectionListener.onToggle(false);
        selectedKeys.clear();
        notifyDataSetChanged();
    }
}
