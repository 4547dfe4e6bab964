/*
 * Binds payments with client names and linked bills to rows of a common list item layout. Each row
 * shows receipt number, client, total paid, date, remarks, a received/paid/refunded tag and one
 * chip per linked bill. onCreateViewHolder looks up every required child view in turn and builds a
 * CommonListItemBinding, or throws naming the first view not found. Date headers appear only when
 * status is 7, on the first row bound for each formatted date, as tracked in checkPoint and
 * keyPoint. Footer buttons of the row at selectedPosition report edit/send/delete/preview/print to
 * the hosting context.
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
import com.zero.invoice.model.PaymentBillData;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.invoice.core.binding.CommonListItemBinding;
import app.ui.binding.HeaderTotalBinding;
import app.ui.binding.InvoiceOptionsBinding;
import app.crypto.AppPreferences;
import app.invoice.ui2.PaymentListFragment;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PaymentListAdapter extends RecyclerView.Adapter {
    public int reservedValue;
    public final ArrayList<PaymentListModel> payments;
    public final ApplicationSetting setting;
    public final String currencySymbol;
    public final String dateFormat;
    public final String numberFormat;
    public final Context context;
    /**
     * Header mode: only 7 shows date headers.
     */
    public int status;
    public final PaymentListFragment.OnPaymentClickListener listener;
    /**
     * -1 means no row shows its footer.
     */
    public int selectedPosition = -1;
    /** The previously selected row, refreshed together with the new one. */
    public int unusedCount = -1;
    /**
     * Formatted dates already given a header row; these sets persist across binds.
     */
    public final HashSet<String> checkPoint;
    /**
     * Voucher keys of the rows that show a date header.
     */
    public final HashSet<String> keyPoint;
    public HashMap<Long, String> userNames = new HashMap<>();

    /**
     * The context must implement PaymentListFragment.OnPaymentClickListener or the cast throws
     * ClassCastException.
     */
    public PaymentListAdapter(ArrayList<PaymentListModel> payments, String currencySymbol,
                              String dateFormat, String numberFormat, int status, Context context) {
        this.payments = payments;
        setting = AppPreferences.getSetting(context);
        this.currencySymbol = currencySymbol;
        this.dateFormat = dateFormat;
        this.numberFormat = numberFormat;
        this.context = context;
        this.status = status;
        checkPoint = new HashSet<>();
        keyPoint = new HashSet<>();
        listener = (PaymentListFragment.OnPaymentClickListener) context;
        userNames = AppUtils.getUserName(context);
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are looked up by hand. missingId is set before each lookup, so the error after the
        // chain names the view that was not found.
        View view = TextFormatUtils.inflateLayout(parent, R.layout.layout_common_list_item, parent, false);
        int missingId = R.id.layout_date_item;
        View dateItem = view.findViewById(R.id.layout_date_item);
        if (dateItem != null) {
            HeaderTotalBinding headerBinding = HeaderTotalBinding.bind(dateItem);
            missingId = R.id.layout_footer_option;
            View footerOption = view.findViewById(R.id.layout_footer_option);
            if (footerOption != null) {
                InvoiceOptionsBinding footerBinding = InvoiceOptionsBinding.bind(footerOption);
                missingId = R.id.ll_bottom_content;
                LinearLayout bottomContent = (LinearLayout) view.findViewById(R.id.ll_bottom_content);
                if (bottomContent != null) {
                    // The layout root must be a LinearLayout; it fills two slots of the binding
                    // constructor.
                    LinearLayout rootLayout = (LinearLayout) view;
                    missingId = R.id.ll_row;
                    LinearLayout rowLayout = (LinearLayout) view.findViewById(R.id.ll_row);
                    if (rowLayout != null) {
                        missingId = R.id.tv_amount;
                        TextView amountText = (TextView) view.findViewById(R.id.tv_amount);
                        if (amountText != null) {
                            missingId = R.id.tv_billNo;
                            TextView billNoText = (TextView) view.findViewById(R.id.tv_billNo);
                            if (billNoText != null) {
                                missingId = R.id.tv_companyName;
                                TextView companyNameText = (TextView) view.findViewById(R.id.tv_companyName);
                                if (companyNameText != null) {
                                    missingId = R.id.tv_date;
                                    TextView dateText = (TextView) view.findViewById(R.id.tv_date);
                                    if (dateText != null) {
                                        missingId = R.id.tv_note;
                                        TextView noteText = (TextView) view.findViewById(R.id.tv_note);
                                        if (noteText != null) {
                                            missingId = R.id.tv_orderStatus;
                                            TextView orderStatusText = (TextView) view.findViewById(R.id.tv_orderStatus);
                                            if (orderStatusText != null) {
                                                missingId = R.id.tv_paymentStatus;
                                                TextView paymentStatusText = (TextView) view.findViewById(R.id.tv_paymentStatus);
                                                if (paymentStatusText != null) {
                                                    missingId = R.id.tv_paymentTag;
                                                    TextView paymentTagText = (TextView) view.findViewById(R.id.tv_paymentTag);
                                                    if (paymentTagText != null) {
                                                        missingId = R.id.tv_userName;
                                                        TextView userNameText = (TextView) view.findViewById(R.id.tv_userName);
                                                        if (userNameText != null) {
                                                            CommonListItemBinding binding = new CommonListItemBinding(rootLayout, headerBinding,
                                                                    footerBinding, bottomContent, rootLayout, rowLayout, amountText,
                                                                    billNoText, companyNameText, dateText, noteText, orderStatusText,
                                                                    paymentStatusText, paymentTagText, userNameText);
                                                            return new PaymentListViewHolder(binding);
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
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentListViewHolder paymentViewHolder = (PaymentListViewHolder) holder;
        // The stored position lets onClick find the payment for the footer buttons.
        paymentViewHolder.position = position;
        try {
            PaymentListModel paymentListModel = payments.get(position);
            String partyName = paymentListModel.getClientName();
            String receiptNo = paymentListModel.getPayment().getReceiptNumber();
            String billDate = paymentListModel.getPayment().getDate();
            double paidAmount = paymentListModel.getTotalPaid();
            int type = paymentListModel.getPayment().getType();

            paymentViewHolder.binding.userNameText.setText(userNames.get(Long.valueOf(paymentListModel.getPayment().getUserId())));
            // Row taps go to SelectionClickListener with this holder and position.
            paymentViewHolder.binding.rowLayout.setOnClickListener(new SelectionClickListener(paymentViewHolder, position));
            // isNotEmpty lets whitespace-only names and receipt numbers through, unlike the
            // isNotBlank checks in EstimateAdapter.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(partyName)) {
                paymentViewHolder.binding.clientNameText.setText(partyName);
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(receiptNo)) {
                paymentViewHolder.binding.receiptNumberText.setText(receiptNo);
            }
            paymentViewHolder.binding.amountText.setText(AppUtils.addCurrencyToDouble(currencySymbol, numberFormat, paidAmount, setting.getSetting().getDecimalPlace()));

            // Payment dates are stored as yyyy-MM-dd and shown in dateFormat; the formatted string
            // is also the header title and the group key.
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd", billDate);
            String formatedDate = DateUtils.convertDateToString(dateFormat, date);

            paymentViewHolder.binding.dateText.setText(formatedDate);
            paymentViewHolder.binding.headerBinding.titleText.setText(formatedDate);

            if (org.apache.commons.lang3.StringUtils.isNotEmpty(paymentListModel.getPayment().getRemarks())) {
                paymentViewHolder.binding.remarksText.setText(paymentListModel.getPayment().getRemarks());
                paymentViewHolder.binding.remarksText.setVisibility(View.VISIBLE);
            } else {
                paymentViewHolder.binding.remarksText.setVisibility(View.GONE);
            }

            if (selectedPosition == position) {
                paymentViewHolder.binding.footerBinding.rootView.setVisibility(View.VISIBLE);
            } else {
                paymentViewHolder.binding.footerBinding.rootView.setVisibility(View.GONE);
            }

            // The first row bound for a date claims its header. Because the sets are kept across
            // binds, the header goes to whichever row of that date was bound first.
            if (!checkPoint.contains(formatedDate)) {
                checkPoint.add(formatedDate);
                keyPoint.add(paymentListModel.getPayment().getUniqueKeyVoucher());
            }

            // Outside status 7 every header is hidden; within it, only rows whose voucher key is
            // in keyPoint show one.
            if (status != 7) {
                paymentViewHolder.binding.headerBinding.rootView.setVisibility(View.GONE);
            } else if (status == 7 && keyPoint.contains(paymentListModel.getPayment().getUniqueKeyVoucher())) {
                paymentViewHolder.binding.headerBinding.rootView.setVisibility(View.VISIBLE);
            } else {
                paymentViewHolder.binding.headerBinding.rootView.setVisibility(View.GONE);
            }

            // Type 0 reads as received in green, or refunded in accent when refund is 1. Any other
            // type reads as paid in red, or refunded_receive in accent.
            if (type == 0) {
                if (paymentListModel.getPayment().getRefund() != 1) {
                    paymentViewHolder.binding.paymentStatusText.setText(context.getString(R.string.title_received));
                    paymentViewHolder.binding.paymentStatusText.setTextColor(context.getResources().getColor(R.color.colorGreen));
                    paymentViewHolder.binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                } else {
                    paymentViewHolder.binding.paymentStatusText.setText(context.getString(R.string.title_refunded));
                    paymentViewHolder.binding.paymentStatusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    paymentViewHolder.binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                }
            } else {
                if (paymentListModel.getPayment().getRefund() != 1) {
                    paymentViewHolder.binding.paymentStatusText.setText(context.getString(R.string.title_paid));
                    paymentViewHolder.binding.paymentStatusText.setTextColor(context.getResources().getColor(R.color.colorRed));
                    paymentViewHolder.binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.colorRed));

                } else {
                    paymentViewHolder.binding.paymentStatusText.setText(context.getString(R.string.title_refunded_receive));
                    paymentViewHolder.binding.paymentStatusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    paymentViewHolder.binding.statusBar.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                }
            }

            if (paymentListModel.getPaymentBillDataList() != null) {
                // Old chips are removed first so a rebind does not stack a second set.
                paymentViewHolder.binding.bottomContent.removeAllViews();
                List<PaymentBillData> paymentBills = paymentListModel.getPaymentBillDataList();
                for (int i = 0; i < paymentBills.size(); ++i) {
                    PaymentBillData bill = paymentBills.get(i);
                    TextView billNumber = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margin and padding are in pixels; setTextSize with one argument uses
                    // scaled pixels.
                    layoutParams.setMargins(0, 0, 5, 0);
                    billNumber.setLayoutParams(layoutParams);
                    int padding = 10;
                    billNumber.setPadding(padding, 0, padding, 0);

                    billNumber.setBackgroundColor(context.getResources().getColor(R.color.colorBackground));
                    // A bill with an empty unique key is labelled as an advance instead of by its
                    // name.
                    if (org.apache.commons.lang3.StringUtils.isEmpty(bill.getUniqueKey())) {
                        billNumber.setText(context.getString(R.string.title_advance));
                    } else {
                        billNumber.setText(bill.getName());
                    }


                    billNumber.setTextSize(10);
                    billNumber.setSingleLine(true);
                    billNumber.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    paymentViewHolder.binding.bottomContent.addView(billNumber);
                }
            }
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }

    /**
     * Holds the row binding and sends all five footer buttons through onClick.
     */
    public class PaymentListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public CommonListItemBinding binding;

        /**
         * Kept so code holding the holder can reach the adapter.
         */
        public final PaymentListAdapter adapter = PaymentListAdapter.this;

        public PaymentListViewHolder(CommonListItemBinding itemView) {
            super(itemView.rootView);
            binding = itemView;
            binding.footerBinding.editButton.setOnClickListener(this);
            binding.footerBinding.sendButton.setOnClickListener(this);
            binding.footerBinding.deleteButton.setOnClickListener(this);
            binding.footerBinding.previewButton.setOnClickListener(this);
            binding.footerBinding.printButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (v == binding.footerBinding.previewButton) {
                listener.onPaymentClick(v, payments.get(position), 3);
            } else if (v == binding.footerBinding.editButton) {
                listener.onPaymentClick(v, payments.get(position), 0);
            } else if (v == binding.footerBinding.printButton) {
                listener.onPaymentClick(v, payments.get(position), 4);
            } else if (v == binding.footerBinding.sendButton) {
                listener.onPaymentClick(v, payments.get(position), 2);
            } else if (v == binding.footerBinding.deleteButton) {
                listener.onPaymentClick(v, payments.get(position), 1);
            }
        }
    }
}
