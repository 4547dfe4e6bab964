/*
 * Binds a list of ExpenseWithDetail records into RecyclerView rows inflated from
 * InvoiceItemBinding2, with ExpenseViewHolder.populate filling each row. The constructor reads
 * application settings and user names from the context and casts that context to the fragment's
 * ExpenseListListener, which receives row taps through ExpenseClickListener. shownDates and
 * selectedKeys persist across every bind and together decide which row carries a date header,
 * shown only when filterType is 7. Any exception during binding is reported and leaves that row
 * partly filled.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.invoice.ui2.ExpenseListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.InvoiceItemBinding2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class ExpenseListAdapter extends RecyclerView.Adapter {

    public final ArrayList<ExpenseWithDetail> expenses;
    public final String currencySymbol;
    public final String numberFormat;
    public final String displayDateFormat;
    public final ApplicationSetting applicationSetting;
    public final ExpenseListFragment.ExpenseListListener host;
    /**
     * Formatted display dates already claimed by a row; nothing here clears it, so it grows across
     * scrolls and rebinds.
     */
    public final HashSet<String> shownDates;
    /**
     * Unique expense keys of the rows that claimed a date in shownDates, i.e. the rows allowed to
     * show the date header.
     */
    public final HashSet<String> selectedKeys;
    public int filterType;
    /**
     * Position whose footer option is expanded; -1 means no row shows it.
     */
    public int selectedPosition = -1;
    public HashMap<Long, String> userNames = new HashMap<>();

    public ExpenseListAdapter(ArrayList<ExpenseWithDetail> accountData,
                              String currencySymbol,
                              String displayDateFormat,
                              String numberFormat, int filterType, Context context) {
        this.expenses = accountData;
        this.applicationSetting = AppPreferences.getSetting(context);
        this.currencySymbol = currencySymbol;
        this.displayDateFormat = displayDateFormat;
        this.numberFormat = numberFormat;
        this.filterType = filterType;

        this.shownDates = new HashSet<>();
        this.selectedKeys = new HashSet<>();
        // The context must implement ExpenseListListener, otherwise construction fails with a
        // ClassCastException.
        host = (ExpenseListFragment.ExpenseListListener) context;
        userNames = AppUtils.getUserName(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        InvoiceItemBinding2 binding = InvoiceItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ExpenseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ExpenseViewHolder) holder).populate(position);

    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an expense if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder from one
        // position at another; onCreateViewHolder ignores the type anyway.
        return position;
    }

    public class ExpenseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ExpenseListAdapter adapter;
        public static final int viewType = 0;
        public InvoiceItemBinding2 binding;

        public ExpenseViewHolder(InvoiceItemBinding2 binding) {
            super(binding.getRoot());

            this.binding = binding;
            adapter = ExpenseListAdapter.this;
        }

        void populate(int position) {

            try {
                ExpenseWithDetail expenseDetail = this.adapter.expenses.get(position);

                Expense expense = expenseDetail.getExpense();
                // An expense with no account throws IndexOutOfBoundsException here, which the
                // catch below reports, leaving the row's views as they were.
                String expenseTo = expenseDetail.getAccount().get(0).getAccountName();
                String payFrom = "";
                // The payer label prefers the first payment account, then the first non-null
                // client's company name, and stays empty when neither exists.
                if (expenseDetail.getPaymentAccount().size() > 0) {
                    payFrom = expenseDetail.getPaymentAccount().get(0).getAccountName();
                } else if (expenseDetail.getClient().size() > 0 && expenseDetail.getClient().get(0) != null) {
                    payFrom = expenseDetail.getClient().get(0).getCompanyName();
                }


                String invoiceNumber = expense.getExpenseNumber();
                String date = expense.getExpenseDate();
                double grandTotal = expense.getAmount();
                // A new listener is set on every bind so a tap always carries the expense
                // currently shown in this row.
                binding.rowLayout.setOnClickListener(new ExpenseClickListener(this, expense));

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(expenseTo)) {
                    binding.companyNameText.setText(expenseTo);
                } else {
                    binding.companyNameText.setText("");
                }

                if (org.apache.commons.lang3.StringUtils.isNotEmpty(invoiceNumber)) {
                    binding.billNoText.setText(invoiceNumber);
                } else {
                    binding.billNoText.setText("");
                }

                binding.orderStatusText.setText("");
                binding.paymentTagText.setText(payFrom);
                binding.balanceText.setText("");
                // Amount text combines the adapter's currency symbol and number format with the
                // decimal places from the saved settings.
                binding.amountText.setText(AppUtils.addCurrencyToDouble(adapter.currencySymbol, adapter.numberFormat, grandTotal, adapter.applicationSetting.getSetting().getDecimalPlace()));
                binding.userNameText.setText(userNames.get(expense.getUserId()));
                // The stored date is parsed as yyyy-MM-dd and re-shown in displayDateFormat; that
                // formatted string is also the key used for date headers below.
                Date expenseDate = DateUtils.convertStringToDate("yyyy-MM-dd", date);
                String tempDate = DateUtils.convertDateToString(adapter.displayDateFormat, expenseDate);
                binding.dateText.setText(tempDate);
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(expense.getRemarks())) {
                    binding.noteText.setText(expense.getRemarks());
                    binding.noteText.setVisibility(View.VISIBLE);
                } else {
                    binding.noteText.setVisibility(View.GONE);
                }
                // Only the row at selectedPosition shows its footer options; every other row hides
                // them on each bind.
                if (selectedPosition == position) {
                    binding.footerOption.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.footerOption.getRoot().setVisibility(View.GONE);
                }

                binding.dateItem.titleText.setText(tempDate);

                // the first expense of each date gets the date header
                if (!adapter.shownDates.contains(tempDate)) {
                    // Because the sets are never reset, header ownership follows bind order: if
                    // rows 3 and 4 share a date and row 4 is bound first, row 4 keeps the header
                    // and row 3 never shows it.
                    adapter.shownDates.add(tempDate);
                    adapter.selectedKeys.add(expense.getUniqueKeyExpense());
                }
                // Keys are recorded for every filter, but headers appear only under filterType 7;
                // all other filters hide them.
                if (adapter.filterType == 7) {
                    if (adapter.filterType == 7 && adapter.selectedKeys.contains(expense.getUniqueKeyExpense())) {
                        binding.dateItem.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.dateItem.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    binding.dateItem.getRoot().setVisibility(View.GONE);
                }

            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }

        /**
         * The holder-level click does nothing; taps are handled by the ExpenseClickListener set on
         * rowLayout.
         */
        @Override
        public void onClick(View v) {
        }

    }
}
