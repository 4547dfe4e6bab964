/*
 * Binds a list of account transfers to RecyclerView rows built from layout_fund_item.
 * onCreateViewHolder looks up every required child view and wraps them in a FundItemBinding held
 * by a FundTransferViewHolder. onBindViewHolder then fills that binding from the transfer at the
 * same position, reading the first from-account and to-account, the serial number, the amount, the
 * stored date and the remarks. Whether the date header shows depends on the previous transfer in
 * the list, and whether the options footer shows depends on selectedPosition, so both rely on list
 * order and on rows being rebound after either changes. Any failure while binding is reported
 * rather than thrown.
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
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.invoice.ui2.AccountTransferListFragment;
import org.apache.commons.lang3.StringUtils;
import app.text.TextFormatUtils;
import app.ui.binding.HeaderTotalBinding;
import app.ui.binding.InvoiceOptionsBinding;
import app.ui.binding.FundItemBinding;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lists account transfers, one row per transfer. A date header sits above the first row of each
 * date in list order, and an options footer shows on the selected row.
 */
public class FundTransferAdapter extends RecyclerView.Adapter {
    /**
     * Rows are read from this list by adapter position; its order decides where date headers
     * appear, since each row compares its date only with the row above.
     */
    public ArrayList<AccountTransferData> transfers;
    public ApplicationSetting setting;
    public String currency;
    public String dateFormat;
    public String dateFormatSource;
    /**
     * Holds the constructor's context cast to the listener type. If the context does not implement
     * it, the cast throws and the exception is printed; this field stays null while the fields set
     * before it keep their values.
     */
    public AccountTransferListFragment.AccountTransferListListener activity;

    /**
     * Position of the row whose options footer is shown; -1 matches no position, so no footer
     * shows until it is set to a row index.
     */
    public int selectedPosition = -1;

    public FundTransferAdapter(ArrayList<AccountTransferData> list, String currency, String dateFormat, String fullDateFormat, Context context) {
        try {
            this.transfers = list;
            this.setting = AppPreferences.getSetting(context);
            this.currency = currency;
            this.dateFormat = dateFormat;
            this.dateFormatSource = fullDateFormat;

            this.activity = (AccountTransferListFragment.AccountTransferListListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FundTransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FundItemBinding binding;
        public static final int VIEW_TYPE = 0;
        /**
         * Reference to the enclosing adapter, so code that holds only the view holder can reach
         * the adapter's state.
         */
        public final FundTransferAdapter adapter = FundTransferAdapter.this;

        public FundTransferViewHolder(FundItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for a row at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return transfers != null ? transfers.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FundTransferViewHolder transferHolder = (FundTransferViewHolder) holder;
        try {
            AccountTransferData accountTransferData = transfers.get(position);
            AccountTransfer trans = accountTransferData.getAccountTransfer();
            String fromAccount, toAccount, uniqueNo;

            // Only the first account of each list is shown. An empty list makes get(0) throw; the
            // catch below reports it, and the row keeps whatever was bound before that point.
            fromAccount = accountTransferData.getFromAccountList().get(0).getAccountName();
            toAccount = accountTransferData.getToAccountList().get(0).getAccountName();
            uniqueNo = trans.getSerialNumber();

            String rDate = trans.getDate();
            double amount = trans.getAmount();

            // A new listener is set on every bind, carrying this holder and this row's transfer,
            // so a recycled row never clicks through to an earlier transfer.
            transferHolder.binding.container.setOnClickListener(new AccountTransferClickListener(transferHolder, trans));

            // When empty, the from-account and serial views are cleared so a rebound row does not
            // keep earlier text.
            if (StringUtils.isNotBlank(fromAccount)) transferHolder.binding.fromAccountText.setText(fromAccount);
            else transferHolder.binding.fromAccountText.setText("");

            if (StringUtils.isNotBlank(uniqueNo)) transferHolder.binding.serialText.setText(uniqueNo);
            else transferHolder.binding.serialText.setText("");

            transferHolder.binding.toAccountText.setText(toAccount);
            // The amount is rounded to the decimal places from the application setting.
            transferHolder.binding.amountText.setText(AppUtils.addCurrencyToDouble(currency, dateFormatSource, amount, setting.getSetting().getDecimalPlace()));

            // Stored dates are parsed with the fixed yyyy-MM-dd pattern and shown with dateFormat;
            // the same formatted string fills both the row date and the header.
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", rDate);
            String basicVisibleDate = DateUtils.convertDateToString(dateFormat, date);
            transferHolder.binding.dateText.setText(basicVisibleDate);
            if (StringUtils.isNotBlank(trans.getRemarks())) {
                transferHolder.binding.noteText.setText(trans.getRemarks());
                transferHolder.binding.noteText.setVisibility(View.VISIBLE);
            } else
                transferHolder.binding.noteText.setVisibility(View.GONE);

            if (selectedPosition == position)
                transferHolder.binding.footerBinding.getRoot().setVisibility(View.VISIBLE);
            else
                transferHolder.binding.footerBinding.getRoot().setVisibility(View.GONE);

            // The date header is shown only on the first transfer of each date
            transferHolder.binding.dateBinding.titleText.setText(basicVisibleDate);
            // A row shows the header when it is first in the list or the row above has another date.
            boolean firstOfDate = position == 0 || !basicVisibleDate.equals(DateUtils.convertDateToString(dateFormat,
                    DateUtils.convertStringToDate("yyyy-MM-dd", transfers.get(position - 1).getAccountTransfer().getDate())));
            // Because the test compares formatted strings, two dates that format alike count as
            // one date. Given rows dated A, A, B, A, headers show on rows 0, 2 and 3, so grouping
            // holds only when the list is sorted by date. After a row's date changes, the row
            // below must be rebound too for its header to update.
            if (firstOfDate)
                transferHolder.binding.dateBinding.getRoot().setVisibility(View.VISIBLE);
            else
                transferHolder.binding.dateBinding.getRoot().setVisibility(View.GONE);
        } catch (Exception e) {
            // Exceptions here are reported and swallowed, so one bad transfer leaves a partly
            // filled row instead of stopping the list.
            TextFormatUtils.reportException(e, e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The view is inflated without attaching it, as RecyclerView attaches it itself.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_fund_item, parent, false);
        // Id of the first required view that is missing, for the error message
        int missingId = R.id.layout_date_item;
        View dateItemView = view.findViewById(R.id.layout_date_item);
        // Each required view is looked up in turn, and missingId is set just before each lookup.
        // If one is absent, the exception below names the first missing view; for example, a
        // layout lacking tv_note fails with that id's name even if later views are missing too.
        if (dateItemView != null) {
            HeaderTotalBinding dateBinding = HeaderTotalBinding.bind(dateItemView);
            missingId = R.id.layout_footer_option;
            View footerView = view.findViewById(R.id.layout_footer_option);
            if (footerView != null) {
                InvoiceOptionsBinding footerBinding = InvoiceOptionsBinding.bind(footerView);
                // The inflated root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout rootLayout = (LinearLayout) view;
                missingId = R.id.ll_row;
                LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.ll_row);
                if (rowLayout != null) {
                    missingId = R.id.tv_amount;
                    TextView amountView = (TextView) view.findViewById(R.id.tv_amount);
                    if (amountView != null) {
                        missingId = R.id.tv_date;
                        TextView dateView = (TextView) view.findViewById(R.id.tv_date);
                        if (dateView != null) {
                            missingId = R.id.tv_fromAccount;
                            TextView fromAccountView = (TextView) view.findViewById(R.id.tv_fromAccount);
                            if (fromAccountView != null) {
                                missingId = R.id.tv_note;
                                TextView noteView = (TextView) view.findViewById(R.id.tv_note);
                                if (noteView != null) {
                                    missingId = R.id.tv_paymentStatus;
                                    TextView paymentStatusView = (TextView) view.findViewById(R.id.tv_paymentStatus);
                                    if (paymentStatusView != null) {
                                        missingId = R.id.tv_paymentTag;
                                        TextView paymentTagView = (TextView) view.findViewById(R.id.tv_paymentTag);
                                        if (paymentTagView != null) {
                                            missingId = R.id.tv_to;
                                            TextView toView = (TextView) view.findViewById(R.id.tv_to);
                                            if (toView != null) {
                                                missingId = R.id.tv_toAccount;
                                                TextView toAccountView = (TextView) view.findViewById(R.id.tv_toAccount);
                                                if (toAccountView != null) {
                                                    // The root LinearLayout is passed twice, as the
                                                    // binding root and as one of the named views.
                                                    FundItemBinding binding = new FundItemBinding(rootLayout, dateBinding, footerBinding,
                                                            rootLayout, rowLayout, amountView, dateView, fromAccountView,
                                                            noteView, paymentStatusView, paymentTagView, toView, toAccountView);
                                                    return new FundTransferViewHolder(binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a lookup above returned null; the message carries the full resource
        // name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, not tied to the transfers, so a row's id changes when rows are
        // inserted or removed above it.
        return position;
    }
}
