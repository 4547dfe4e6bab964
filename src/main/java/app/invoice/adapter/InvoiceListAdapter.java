/*
 * Shows invoices with their clients in a RecyclerView, grouped by formatted invoice date or, when
 * groupBy is 1, by company name. The first row of each group shows a header with the group label
 * and its summed total. setGroupBy fills groupTotals and the header sets (shownGroups,
 * shownInvoiceKeys) from the shared invoices list, and onBindViewHolder reads them while it fills
 * the rows. The adapter is also the ActionMode.Callback for multi-selection: selectedKeys holds
 * unique invoice keys, toggleSelection adds or removes them and updates the title, and ending the
 * mode clears them and rebinds every row. Footer buttons send the row's invoice and an action code
 * to the OnInvoiceListener taken from the context.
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
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.crypto.AppPreferences;
import app.invoice.ui2.InvoiceListFragment;
import app.ui.binding.InvoiceItemBinding2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Invoice list adapter for invoice list items.
 *
 */
public class InvoiceListAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
    /**
     * toggleSelection casts this to InvoiceListFragment, so it must be one.
     */
    public final InvoiceCallback actionCallback;
    public final Context context;
    public final ApplicationSetting setting;
    /**
     * Formats both the row date and the date group label, so invoices with the same formatted date
     * fall into one group.
     */
    public final String dateFormat;
    /**
     * Invoice currency
     */
    public final String currency;
    public final String numberFormat;
    /**
     * Unique keys of selected invoices; toggleSelection checks contains before adding, so a key
     * appears at most once.
     */
    public final List<String> selectedKeys = new ArrayList<>();
    /**
     * The constructor casts the context to this interface, so a context that does not implement it
     * throws ClassCastException.
     */
    public final InvoiceListFragment.OnInvoiceListener listener;
    /**
     * Invoice keys of the first row of each group in list order, marked by setGroupBy. Only these
     * rows show the expand icon.
     */
    public final HashSet<String> shownInvoiceKeys;
    /**
     * Invoice list.
     */
    public final ArrayList<InvoiceWithClient> invoices;
    /**
     * Group labels already given a header row since the last setGroupBy.
     */
    public final HashSet<String> shownGroups;
    /**
     * Set in onCreateActionMode; toggleSelection finishes it when the last key is removed.
     */
    public ActionMode actionMode;
    public int displayMode;
    /**
     * 1 groups by company name, 6 hides all headers, and any other value groups by formatted date.
     */
    public int groupBy;
    /**
     * true if list is in action mode(multiselection).
     */
    public boolean actionModeActive = false;
    /**
     * Row whose footer options are visible; -1 means none, and setGroupBy resets it to -1.
     */
    public int selectedPosition = -1;
    /**
     * Maps user ID to name for the row's user label; an ID with no entry gives null text.
     */
    public HashMap<Long, String> userNames = new HashMap<>();
    /**
     * Sum of total amounts per group label, filled only by setGroupBy.
     */
    public HashMap<String, Double> groupTotals;
    public final int userType;

    public InvoiceListAdapter(ArrayList<InvoiceWithClient> invoices, String currency, String dateFormat,
                              String numberFormat, int groupby, Context context, int userId, InvoiceCallback actionCallback) {

        this.invoices = invoices;
        this.setting = AppPreferences.getSetting(context);
        this.currency = currency;
        this.dateFormat = dateFormat;
        this.numberFormat = numberFormat;
        this.context = context;
        this.groupBy = groupby;
        shownGroups = new HashSet<>();
        shownInvoiceKeys = new HashSet<>();
        // groupTotals stays empty until setGroupBy runs, so headers bound earlier find no total
        // for their label.
        groupTotals = new HashMap<>();
        listener = ((InvoiceListFragment.OnInvoiceListener) context);
        this.userType = userId;
        this.actionCallback = actionCallback;
        this.userNames = AppUtils.getUserName(context);
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InvoiceViewHolder viewHolder = (InvoiceViewHolder) holder;
        // Kept for the footer buttons' onClick, which reads the invoice at this index.
        viewHolder.position = position;
        try {
            InvoiceWithClient invoiceWithClient = invoices.get(position);
            // The checkbox follows selectedKeys on every bind, so rows rebound after
            // onDestroyActionMode lose their marks.
            if (selectedKeys.contains(invoiceWithClient.getInvoice().getUniqueKeyInvoice())) {
                viewHolder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.selectCheckBox.setVisibility(View.GONE);
            }
            String company = invoiceWithClient.getCompanyName();
            String billNo = invoiceWithClient.getInvoice().getInvoiceNumber();
            String invoiceDate = invoiceWithClient.getInvoice().getInvoiceDate();
            double total = invoiceWithClient.getInvoice().getTotalAmount();
            double pending = invoiceWithClient.getInvoice().getBalance();
            viewHolder.binding.rowLayout.setOnLongClickListener(new app.invoice.adapter.InvoiceLongClickListener(viewHolder, invoiceWithClient));

            viewHolder.binding.rowLayout.setOnClickListener(new app.invoice.adapter.InvoiceItemClickListener(viewHolder, invoiceWithClient, position));

            // Status depends on how much of the total is still owed. Total 500 with 500 pending is
            // unpaid (grey), 0 pending is paid (green), and 200 pending is partial (accent). A
            // total of 0 with 0 pending matches this first branch.
            if (total == pending) {
                viewHolder.binding.paymentTagText.setText(getStatusLabel(InvoiceListAdapter.this, invoiceWithClient.getInvoice()));
                viewHolder.binding.paymentTagText.setTextColor(context.getResources().getColor(R.color.colorDarkGrey));
                viewHolder.binding.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorUnpaid));
                // Only the unpaid branch sets the balance visible; the other branches leave its
                // visibility unchanged.
                viewHolder.binding.balanceText.setVisibility(View.VISIBLE);
            } else if (pending == 0) {
                viewHolder.binding.paymentTagText.setText(getStatusLabel(InvoiceListAdapter.this, invoiceWithClient.getInvoice()));
                viewHolder.binding.paymentTagText.setTextColor(context.getResources().getColor(R.color.colorGreen));
                viewHolder.binding.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
            } else {
                viewHolder.binding.paymentTagText.setText(getStatusLabel(InvoiceListAdapter.this, invoiceWithClient.getInvoice()));
                viewHolder.binding.paymentTagText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.binding.paymentStatusText.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            }
            viewHolder.binding.userNameText.setText(userNames.get(invoiceWithClient.getInvoice().getUserId()));

            if (StringUtils.isNotBlank(company)) {
                viewHolder.binding.companyNameText.setText(company);
            } else {
                viewHolder.binding.companyNameText.setText("");
            }
            if (StringUtils.isNotBlank(billNo)) {
                viewHolder.binding.billNoText.setText(billNo);
            } else {
                viewHolder.binding.billNoText.setText("");
            }

            // Return invoices show the amount with a "(-) " prefix and label the balance as
            // payable.
            if (invoiceWithClient.getInvoice().getInvoiceReturn() == 1) {
                viewHolder.binding.amountText.setText("(-) " + AppUtils.addCurrencyToDouble(currency, numberFormat, total, setting.getSetting().getDecimalPlace()));
                viewHolder.binding.balanceText.setText(context.getString(R.string.title_payable) + " " + AppUtils.addCurrencyToDouble(currency, numberFormat, pending, setting.getSetting().getDecimalPlace()));
            } else {
                viewHolder.binding.balanceText.setText(context.getString(R.string.title_balance) + " " + AppUtils.addCurrencyToDouble(currency, numberFormat, pending, setting.getSetting().getDecimalPlace()));
                viewHolder.binding.amountText.setText(AppUtils.addCurrencyToDouble(currency, numberFormat, total, setting.getSetting().getDecimalPlace()));
            }
            // Stored dates are parsed as yyyy-MM-dd and reformatted in dateFormat, the same way
            // setGroupBy builds its keys, so the label matches a groupTotals key.
            Date invoiceDateObj = DateUtils.convertStringToDate("yyyy-MM-dd", invoiceDate);
            String date = DateUtils.convertDateToString(dateFormat, invoiceDateObj);
            viewHolder.binding.dateText.setText(DateUtils.convertDateToString(dateFormat, invoiceDateObj));
            String uniqueKey = invoiceWithClient.getInvoice().getUniqueKeyInvoice();
            if (groupBy == 1) // if group by client then group label is the company name.
                date = invoiceWithClient.getCompanyName();

            if (StringUtils.isNotBlank(invoiceWithClient.getInvoice().getNotes())) {
                viewHolder.binding.noteText.setText(invoiceWithClient.getInvoice().getNotes());
                viewHolder.binding.noteText.setVisibility(View.VISIBLE);
            } else
                viewHolder.binding.noteText.setVisibility(View.GONE);

            // Footer options show only on the row at selectedPosition.
            if (selectedPosition == position) {
                viewHolder.binding.footerOption.rootView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.footerOption.rootView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(invoiceWithClient.getInvoice().getReference())) {
                viewHolder.binding.orderStatusText.setText(invoiceWithClient.getInvoice().getReference());
                viewHolder.binding.orderStatusText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.orderStatusText.setVisibility(View.GONE);
            }

            viewHolder.binding.dateItem.titleText.setText(date);
            // The header total is looked up by the same label shown in its title.
            viewHolder.binding.dateItem.totalAmountText.setText(AppUtils.addCurrencyToDouble(currency, numberFormat, groupTotals.get(date), setting.getSetting().getDecimalPlace()));
            // setGroupBy marks the first row of each label in list order; before it runs, the
            // first row bound for a label marks its invoice key.
            if (!shownGroups.contains(date)) {
                shownGroups.add(date);
                shownInvoiceKeys.add(uniqueKey);
            }

            // With groupBy 6 the date header is never shown.
            if (groupBy == 6) viewHolder.binding.dateItem.rootView.setVisibility(View.GONE);
            else if (shownInvoiceKeys.contains(uniqueKey))
                viewHolder.binding.dateItem.rootView.setVisibility(View.VISIBLE);
            else
                viewHolder.binding.dateItem.rootView.setVisibility(View.GONE);

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Get  label which  set payment status Paid,Unpaid,Refunded or Partial.
     */
    public static String getStatusLabel(InvoiceListAdapter adapter, Invoice invoice) {

        // The same comparisons as onBindViewHolder. A balance equal to the total is unpaid
        // whatever the return flag; a zero balance is refunded for a return invoice (return flag
        // 1) and paid otherwise; anything else is partial.
        double total = invoice.getTotalAmount();
        double balance = invoice.getBalance();
        if (total == balance)
            return adapter.context.getString(R.string.title_unpaid);
        else if (balance == 0)
            return (invoice.getInvoiceReturn() == 1) ? adapter.context.getString(R.string.title_refunded) : adapter.context.getString(R.string.title_paid);
        else
            return adapter.context.getString(R.string.title_partial);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because each position has its own view type, a holder is inflated for each position.
        InvoiceItemBinding2 binding = InvoiceItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InvoiceViewHolder(binding);
    }

    /**
     * Resets selection and group state, then recomputes groupTotals from invoices and marks the
     * first invoice of each group in list order as its header. Call this after
     * the grouping or the invoice list changes, so labels and totals agree.
     */
    public void setGroupBy(int groupBy) {
        this.groupBy = groupBy;
        selectedPosition = -1;
        shownInvoiceKeys.clear();
        shownGroups.clear();
        groupTotals.clear();
        try {
            if (groupTotals == null) groupTotals = new HashMap<>();
            // Example: A (100) and B (50) share label X and C (30) has label Y; X totals 150, Y
            // totals 30, and only A and C get headers.
            for (InvoiceWithClient invoice : invoices) {
                String key;
                Invoice invoiceObj = invoice.getInvoice();
                Date date = DateUtils.convertStringToDate("yyyy-MM-dd", invoiceObj.getInvoiceDate());
                key = DateUtils.convertDateToString(dateFormat, date);

                // Grouping by client replaces the date key with the company name, as
                // onBindViewHolder does.
                if (this.groupBy == 1) {
                    key = invoice.getCompanyName();
                }

                if (!shownGroups.contains(key)) {
                    shownGroups.add(key);
                    shownInvoiceKeys.add(invoiceObj.getUniqueKeyInvoice());
                }

                // Adds each invoice's total to the running sum for its label; the first invoice of
                // a label starts the sum.
                if (groupTotals.containsKey(key)) {
                    Double value = groupTotals.get(key);
                    value = value + invoiceObj.getTotalAmount();
                    groupTotals.put(key, value);
                } else {
                    groupTotals.put(key, invoiceObj.getTotalAmount());
                }
            }

        } catch (Exception e) {
            // A failure stops the loop, so invoices after it add nothing to groupTotals or the
            // header sets.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Kept so toggleSelection can finish the mode when the selection becomes empty.
        actionMode = mode;
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.menu_multi_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_print: {
                // Print passes the current selected keys and the mode to the listener.
                listener.onItemsSelected(selectedKeys, mode);
                return true;
            }

            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Leaving action mode drops every selection and rebinds all rows so their checkboxes hide.
        actionModeActive = false;
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared across positions.
        return position;
    }

    /**
     * Declares no methods; toggleSelection casts the implementing object to InvoiceListFragment.
     */
    public interface InvoiceCallback {
    }

    public class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public InvoiceItemBinding2 binding;
        public int position;

        public InvoiceViewHolder(InvoiceItemBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
            // All footer buttons share this holder as listener; onClick tells them apart by
            // comparing the clicked view.
            binding.footerOption.editButton.setOnClickListener(this);
            binding.footerOption.sendButton.setOnClickListener(this);
            binding.footerOption.deleteButton.setOnClickListener(this);
            binding.footerOption.previewButton.setOnClickListener(this);
            binding.footerOption.printButton.setOnClickListener(this);
            // Rights are read each time a holder is created. Access values 0, 4 and 6 show delete,
            // and 0, 3, 5 and 6 show edit.
            Rights rights = AppUtils.getRightsAccess(context);
            if (rights.getInvoiceAccess() == 4 || rights.getInvoiceAccess() == 0 || rights.getInvoiceAccess() == 6)
                this.binding.footerOption.deleteButton.setVisibility(View.VISIBLE);
            else
                this.binding.footerOption.deleteButton.setVisibility(View.GONE);

            if (rights.getInvoiceAccess() == 0 || rights.getInvoiceAccess() == 6 || rights.getInvoiceAccess() == 5 || rights.getInvoiceAccess() == 3)
                this.binding.footerOption.editButton.setVisibility(View.VISIBLE);
            else
                this.binding.footerOption.editButton.setVisibility(View.GONE);

        }

        /**
         * Adds or removes the invoice's key and sets its checkbox to match. Removing the last key
         * finishes the adapter's action mode, whose onDestroyActionMode clears the selection and
         * rebinds every row.
         */
        public static void toggleSelection(InvoiceViewHolder viewHolder, InvoiceWithClient invoice) {
            Invoice invoiceObj = invoice.getInvoice();
            if (viewHolder.adapter().selectedKeys.contains(invoiceObj.getUniqueKeyInvoice())) {
                viewHolder.adapter().selectedKeys.remove(invoiceObj.getUniqueKeyInvoice());
                viewHolder.binding.selectCheckBox.setVisibility(View.GONE);
                if (viewHolder.adapter().selectedKeys.size() == 0) {
                    if (viewHolder.adapter().actionMode != null) {
                        viewHolder.adapter().actionMode.finish();
                    }
                }
            } else {
                viewHolder.adapter().selectedKeys.add(invoiceObj.getUniqueKeyInvoice());
                viewHolder.binding.selectCheckBox.setVisibility(View.VISIBLE);
            }

            // Counted after the change, so the title shows the new number of selected invoices.
            final int count = viewHolder.adapter().selectedKeys.size();
            InvoiceListFragment fragment = (InvoiceListFragment) viewHolder.adapter().actionCallback;
            // The title is set on the fragment's actionMode, not on the adapter's field.
            if (fragment.actionMode != null) {
                fragment.actionMode.setTitle(count + "");
                fragment.actionMode.invalidate();
            }
        }

        @Override
        public void onClick(View view) {
            // Action codes: preview 3, edit 0, print 4, send 2, delete 1.
            if (view == binding.footerOption.previewButton) {
                listener.onItemClick(view, invoices.get(position), 3);
            } else if (view == binding.footerOption.editButton) {
                listener.onItemClick(view, invoices.get(position), 0);
            } else if (view == binding.footerOption.printButton) {
                listener.onItemClick(view, invoices.get(position), 4);
            } else if (view == binding.footerOption.sendButton) {
                listener.onItemClick(view, invoices.get(position), 2);
            } else if (view == binding.footerOption.deleteButton) {
                listener.onItemClick(view, invoices.get(position), 1);
            }
        }

        InvoiceListAdapter adapter() {
            return InvoiceListAdapter.this;
        }

    }
}
