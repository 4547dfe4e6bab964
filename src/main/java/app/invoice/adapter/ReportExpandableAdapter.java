/*
 * Feeds an expandable list of report periods: each group is a ParentListModel with sale, purchase
 * and payment totals and a date, and its children are the ReportModel rows for clients in that
 * period. Group and child views are inflated fresh on every call. They are filled with amounts
 * formatted through AppUtils, using the shared number format and the setting's decimal places, and
 * the three column flags decide which amount fields show. groupMode picks how a group's date is
 * labelled. Failures while filling a view are reported, and the partly filled view is still
 * returned.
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
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import app.ui.binding.ReportChildBinding;
import app.ui.binding.ReportParentBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so it is shared by every instance and holds the format from the most recently
     * constructed adapter.
     */
    public static String numberFormat;
    public final Context context;
    public final List<ParentListModel> groups;
    public final ApplicationSetting settings;
    public final boolean showSaleColumn;
    public final boolean showPurchaseColumn;
    public final boolean showPaymentColumn;
    public int groupMode= 0;

    public ReportExpandableAdapter(List<ParentListModel> groups, Context context, boolean showSaleColumn, boolean showPurchaseColumn, boolean showPaymentColumn, int groupMode) {
        this.groups = groups;
        this.context = context;
        this.settings = AppPreferences.getSetting(context);
        this.showSaleColumn = showSaleColumn;
        this.showPurchaseColumn = showPurchaseColumn;
        this.showPaymentColumn = showPaymentColumn;
        this.groupMode = groupMode;
        numberFormat = settings.getSetting().getNumberFormat();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getReportModelList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is not reused; a new child layout is inflated on each call, so nothing from
        // an earlier row carries over.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ReportChildBinding binding = ReportChildBinding.inflate(layoutInflater, parent, false);
        try {
            ReportModel model = groups.get(groupPosition).getReportModelList().get(childPosition);
            binding.particularText.setText(model.getClientName());
            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getTotalSales(), settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getTotalPurchase(), settings.getSetting().getDecimalPlace()));
            // Client type 0 shows payments received in green; any other type shows payments made
            // in red, so type 1 shows getTotalPaymentOut.
            if (model.getClientType() == 0) {
                binding.payText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getTotalPaymentIn(), settings.getSetting().getDecimalPlace()));
                binding.payText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            } else {
                binding.payText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getTotalPaymentOut(), settings.getSetting().getDecimalPlace()));
                binding.payText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            }

            // The flags only switch columns on, so a column whose flag is off keeps the layout's
            // own visibility.
            if (showSaleColumn) {
                binding.saleText.setVisibility(View.VISIBLE);
            }

            if (showPurchaseColumn) {
                binding.purchaseText.setVisibility(View.VISIBLE);
            }

            if (showPaymentColumn) {
                binding.payText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so the group can still be shown without
        // expanding into rows.
        return groups.get(groupPosition).getReportModelList() != null ? groups.get(groupPosition).getReportModelList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds returns false, so the list cannot tell groups or children
        // apart by id.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ReportParentBinding binding = ReportParentBinding.inflate(layoutInflater, parent, false);

        try {
            ParentListModel model = groups.get(groupPosition);

            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getSale(), settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getPurchase(), settings.getSetting().getDecimalPlace()));
            binding.payInText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getPaymentIn(), settings.getSetting().getDecimalPlace()));
            binding.payOutText.setText(AppUtils.addCurrencyToDouble("", numberFormat, model.getPaymentOut(), settings.getSetting().getDecimalPlace()));

            if (showSaleColumn) {
                binding.saleLayout.setVisibility(View.VISIBLE);
            }

            if (showPurchaseColumn) {
                binding.purchaseLayout.setVisibility(View.VISIBLE);
            }

            // Each payment text first needs the payment flag plus its matching sale or purchase
            // flag.
            if (showPaymentColumn && showSaleColumn) {
                binding.payInText.setVisibility(View.VISIBLE);
            }

            if (showPaymentColumn && showPurchaseColumn) {
                binding.payOutText.setVisibility(View.VISIBLE);
            }

            // Without the payment flag the whole payment block is removed; with it, both the
            // pay-in and pay-out texts end up visible regardless of the sale and purchase flags
            // checked above.
            if (!showPaymentColumn) {
                binding.paymentLayout.setVisibility(View.GONE);
            } else {
                binding.payOutText.setVisibility(View.VISIBLE);
                binding.payInText.setVisibility(View.VISIBLE);
            }

            // groupMode: 0 = single day, 1 = seven-day range, otherwise month
            String date = "";
            // In mode 1 a group covers seven days inclusive: the start shows only its day of month
            // and the end, six days later, is written in full. A week starting on the 4th of a
            // month therefore reads 04 - followed by the 10th in dd MMM yyyy form.
            if (groupMode == 0) {
                date = DateUtils.convertStringToStringDate("dd MMM yyyy", model.getDate(), "yyyy-MM-dd");
            } else if (groupMode == 1) {
               Date date1 = DateUtils.convertStringToDate("yyyy-MM-dd", model.getDate());
                String endDate = DateUtils.increaseDateByCount(date1,  "dd MMM yyyy", 6);
                String startDate = DateUtils.convertDateToString( "dd",date1);
                date = startDate + " - " + endDate;
            } else {
                // Month mode parses the stored date with yyyy-MM; DateFormat.parse may stop before
                // the end of the text, so a trailing day part does not cause a failure. Both
                // formats use the default locale, which sets the month name.
                SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM");

                try {
                    date = monthYearFormat.format(sdfMonth.parse(model.getDate()));
                } catch (ParseException e){
                    e.printStackTrace();
                }
            }

            binding.particularText.setText(date);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list does not treat any child row as selectable.
        return false;
    }
}
