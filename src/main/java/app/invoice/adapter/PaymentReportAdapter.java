/*
 * Fills an expandable list with a purchase-payment report. Each group holds one period's purchase,
 * net purchase and payment-out amounts, and its children hold the same three amounts per client.
 * All amounts are formatted with the number format and decimal places read from the application
 * settings when the adapter is built. showAmounts and showPaymentOut decide which amount views are
 * made visible, and groupMode decides how a group's date string becomes its label. Every group and
 * child view is inflated anew on each call, and the view offered for reuse is ignored.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.PurhcasePaymentParentModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.ui.binding.ReportChildBinding;
import app.ui.binding.ReportParentBinding;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentReportAdapter extends BaseExpandableListAdapter {

    private final List<PurhcasePaymentParentModel> parentModels;
    private final Context context;
    ApplicationSetting settings;

    /**
     * Static, so it is shared by all instances and holds the format of the most recently
     * constructed adapter.
     */
    private static String numberFormat;
    private final boolean showAmounts;
    private final boolean showPaymentOut;
    private int groupMode = 0;

    public PaymentReportAdapter(List<PurhcasePaymentParentModel> list, Context context, boolean showAmounts, boolean showPaymentOut, int groupMode) {
        this.parentModels = list;
        this.context = context;
        // Settings are read once here, so later changes apply only to a new adapter.
        settings = AppPreferences.getSetting(context);
        this.showAmounts = showAmounts;
        this.showPaymentOut = showPaymentOut;
        this.groupMode = groupMode;
        numberFormat = settings.getSetting().getNumberFormat();
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable, and getGroupId and getChildId return 0 for every item.
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ReportChildBinding binding = ReportChildBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        try {
            // Child data comes from the group's report list at childPosition; an index error or a
            // null list is caught and reported, which leaves the freshly inflated row unfilled.
            PurchasePaymentReportModel childMap = this.parentModels.get(groupPosition).getReportModelList().get(childPosition);
            binding.particularText.setText(childMap.getClientName());

            // saleText carries the client's total purchase and purchaseText its net purchase, the
            // same as in the group row.
            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, childMap.getTotalPurchase(),
                    settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, childMap.getTotalNetPurchase(),
                    settings.getSetting().getDecimalPlace()));
            binding.payText.setText(AppUtils.addCurrencyToDouble("", numberFormat, childMap.getTotalPaymentOut(), settings.getSetting().getDecimalPlace()));
            binding.payText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));

            // These flags only make views visible; because the row is inflated fresh, anything not
            // switched on keeps the visibility declared in the layout.
            if (showAmounts) {
                binding.purchaseText.setVisibility(View.VISIBLE);
                binding.saleText.setVisibility(View.VISIBLE);

            }
            if (showPaymentOut)
                binding.payText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null report list counts as zero children.
        return this.parentModels.get(groupPosition).getReportModelList() != null ?
                this.parentModels.get(groupPosition).getReportModelList().size() :
                0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.parentModels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.parentModels.size();
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ReportParentBinding binding = ReportParentBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        try {
            PurhcasePaymentParentModel parentModel = this.parentModels.get(groupPosition);
            String dateString = "";
            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, parentModel.getPurchase(), settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, parentModel.getNetPurchase(), settings.getSetting().getDecimalPlace()));
            binding.payInText.setText(AppUtils.addCurrencyToDouble("", numberFormat, parentModel.getPaymentOut(), settings.getSetting().getDecimalPlace()));

            if (showAmounts) {
                binding.purchaseLayout.setVisibility(View.VISIBLE);
                binding.saleLayout.setVisibility(View.VISIBLE);

            }
            // With showPaymentOut off, the whole payment layout is hidden; with it on, payOutText
            // is hidden and payInText shown. For example, showPaymentOut true and showAmounts
            // false still shows payInText.
            if (showPaymentOut && showAmounts) {
                binding.payInText.setVisibility(View.VISIBLE);
            }
            if (!showPaymentOut) {
                binding.paymentLayout.setVisibility(View.GONE);
            } else {
                binding.payOutText.setVisibility(View.GONE);
                binding.payInText.setVisibility(View.VISIBLE);
            }

            // groupMode 0 reformats a yyyy-MM-dd date as dd MMM yyyy; 1 shows the start day
            // number, a dash and the date six days later in dd MMM yyyy; any other value parses
            // yyyy-MM and shows MMM yyyy.
            if (groupMode == 0) {
                dateString = DateUtils.convertStringToStringDate("dd MMM yyyy", parentModel.getDate(), "yyyy-MM-dd");
            } else if (groupMode == 1) {
                Date date = DateUtils.convertStringToDate("yyyy-MM-dd", parentModel.getDate());
                String endDate = DateUtils.increaseDateByCount(date, "dd MMM yyyy", 6);
                dateString = DateUtils.convertDateToString("dd", date) + " - " + endDate;
            } else {
                // Both formats use the default locale, so month names follow the device language.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");

                try {
                    // If the month string fails to parse, the label stays empty.
                    Date date = sdf1.parse(parentModel.getDate());

                    dateString = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            binding.particularText.setText(dateString);
        } catch (Exception e) {
           TextFormatUtils.reportException(e, e);
        }
        return binding.getRoot();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Unlike getChildrenCount, this does not check for a null report list.
        return this.parentModels.get(groupPosition).getReportModelList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

}
