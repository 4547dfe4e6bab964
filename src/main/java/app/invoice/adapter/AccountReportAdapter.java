/*
 * Shows one row per account in a financial report, with its period amount and, for some rows, an
 * opening and closing balance. onCreateViewHolder looks up every required child view and fails
 * with the missing id's resource name if any lookup returns null. onBindViewHolder derives the
 * three figures from the item's amount fields and formats them with the currency, number format
 * and decimal places from the stored settings. A click on a row's main area goes to the hosting
 * context, which the constructor casts to the fragment's report listener.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import app.ui.binding.FourOptionBinding;
import app.crypto.AppPreferences;
import app.invoice.ui2.ExpenseReportFragment;
import app.text.TextFormatUtils;

import java.util.List;

public class AccountReportAdapter extends RecyclerView.Adapter {

    public final List<AccountReportData> reportList;
    public final Setting setting;
    /**
     * The hosting context itself, cast in the constructor, so building the adapter with a context
     * that does not implement the listener throws ClassCastException.
     */
    public final ExpenseReportFragment.ReportListener listener;
    public final int reportType;

    public AccountReportAdapter(Context context,
                                List<AccountReportData> reportList, int reportType) {
        this.reportList = reportList;
        // Settings are read once here, so a currency or format change shows only in adapters built
        // after it.
        this.setting = AppPreferences.getSetting(context).getSetting();
        listener = (ExpenseReportFragment.ReportListener) context;
        this.reportType = reportType;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position and visibility set in bind never carries over to another
        // row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_account_report_item, parent, false);
        // Tracks the id of the view being looked up, so a missing one can be reported
        int missingId = R.id.ll_closing;
        LinearLayout llClosing = (LinearLayout) view.findViewById(R.id.ll_closing);
        // Each lookup first stores its id in missingId, so the first null lookup leaves the loop
        // nest with exactly that id for the error message.
        if (llClosing != null) {
            missingId = R.id.ll_main;
            LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_main);
            if (llMain != null) {
                missingId = R.id.ll_opening;
                LinearLayout llOpening = (LinearLayout) view.findViewById(R.id.ll_opening);
                if (llOpening != null) {
                    // The inflated root must be a LinearLayout; it is passed to the binding twice,
                    // as root view and as the first layout slot.
                    LinearLayout rootLayout = (LinearLayout) view;
                    missingId = R.id.tv_amount;
                    TextView tvAmount = (TextView) view.findViewById(R.id.tv_amount);
                    if (tvAmount != null) {
                        missingId = R.id.tv_categoryName;
                        TextView tvCategoryName = (TextView) view.findViewById(R.id.tv_categoryName);
                        if (tvCategoryName != null) {
                            missingId = R.id.tv_closingBalance;
                            TextView tvClosingBalance = (TextView) view.findViewById(R.id.tv_closingBalance);
                            if (tvClosingBalance != null) {
                                missingId = R.id.tv_openingBalance;
                                TextView tvOpeningBalance = (TextView) view.findViewById(R.id.tv_openingBalance);
                                if (tvOpeningBalance != null) {
                                    FourOptionBinding binding = new FourOptionBinding(rootLayout, llClosing, llMain,
                                            llOpening, rootLayout, tvAmount, tvCategoryName, tvClosingBalance,
                                            tvOpeningBalance);
                                    return new AccountReportViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form so the error names
        // the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AccountReportViewHolder holder = (AccountReportViewHolder) viewHolder;
        // Stored so onClick can look up the item this holder last showed.
        holder.position = position;
        try {
            AccountReportData item = reportList.get(holder.position);
            // Only type 1 rows reveal the opening and closing sections; other rows keep the
            // visibility set in the layout.
            if (item.getType() == 1) {
                holder.binding.llClosing.setVisibility(View.VISIBLE);
                holder.binding.llOpening.setVisibility(View.VISIBLE);
            }

            double total = 0;
            // Report type 2 shows only the expense; otherwise income plus incoming transfers minus
            // expenses and outgoing transfers, e.g. 500 + 100 − 200 − 50 = 350.
            if (reportType == 2) {
                total = item.getExpenseAmount();
            } else {
                total = item.getAmount() + item.getToTransferAmount()
                        - item.getExpenseAmount() - item.getFromTransferAmount();
            }
            // Opening balance uses the same signs on the opening fields, e.g. 1000 + 0 + 0 − 0 −
            // 200 = 800.
            double openingBalance = item.getOpeningBalance()
                    + item.getPaymentOpeningBalance() + item.getToTransferOpeningBalance() - item.getFromTransferOpeningBalance()
                    - item.getExpenseOpeningBalance();
            // Continuing the examples, the closing balance is 800 + 350 = 1150; for type 2 reports
            // it is the opening balance plus the expense.
            double closingBalance = openingBalance + total;

            holder.binding.llMain.setOnClickListener(holder);

            holder.binding.tvCategoryName.setText(item.getName());
            holder.binding.tvAmount.setText(AppUtils.addCurrencyToDouble(setting.getCurrency(),
                    setting.getNumberFormat(), total, setting.getDecimalPlace()));
            holder.binding.tvOpeningBalance.setText(AppUtils.addCurrencyToDouble(setting.getCurrency(),
                    setting.getNumberFormat(), openingBalance, setting.getDecimalPlace()));
            holder.binding.tvClosingBalance.setText(AppUtils.addCurrencyToDouble(setting.getCurrency(),
                    setting.getNumberFormat(), closingBalance, setting.getDecimalPlace()));


        } catch (Exception e) {
            // A failure anywhere above leaves the row partly filled but is reported instead of
            // crashing the list.
            TextFormatUtils.reportException(e, e);
        }
    }


    @Override
    public int getItemCount() {
        return reportList.size();
    }


    public class AccountReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public FourOptionBinding binding;

        public int position;

        public AccountReportViewHolder(FourOptionBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            // Uses the position saved in bind, so the listener gets the item currently shown by
            // this holder.
            listener.onReportItemClick(reportList.get(position));
        }
    }
}
