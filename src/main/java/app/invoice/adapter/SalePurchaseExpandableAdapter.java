/*
 * Feeds a sale and purchase report into an ExpandableListView. Each group is one period, daily,
 * weekly or monthly according to periodType, with its totals, and its children are per-client
 * rows. getGroupView and getChildView inflate a new binding on each call, show the sale and
 * purchase columns and hide the payment column. Amounts are formatted with an empty currency
 * argument, the shared number format and the decimal places from AppPreferences. All ids are 0,
 * hasStableIds is false and no child is selectable.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.SalePurchaseParentModel;
import com.zero.invoice.model.SalePurchaseReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.ReportChildBinding;
import app.ui.binding.ReportParentBinding;

import app.crypto.AppPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SalePurchaseExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so it is shared by every instance and overwritten by each constructor. The most
     * recently built adapter sets the format used by all of them.
     */
    public static String numberFormat;
    public final List<SalePurchaseParentModel> parentModels;
    // 0 = daily, 1 = weekly, otherwise monthly
    public int periodType = 0;
    public final ApplicationSetting appSetting;

    public SalePurchaseExpandableAdapter(List<SalePurchaseParentModel> parentModels, Context context, int i) {
        this.parentModels = parentModels;
        this.appSetting = AppPreferences.getSetting(context);
        this.periodType = i;
        numberFormat = appSetting.getSetting().getNumberFormat();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a report list. getChildrenCount returns 0 when the list is null,
        // so children are not requested for such a group.
        return parentModels.get(groupPosition).getReportModelList().get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call instead of reusing convertView.
        ReportChildBinding inflate = ReportChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        try {
            SalePurchaseReportModel reportModel = parentModels.get(groupPosition).getReportModelList().get(childPosition);
            inflate.particularText.setText(reportModel.getClientName());
            // The sale column shows the client's total net and the purchase column shows its tax
            // amount. The currency argument is empty here, while NotificationAdapter passes the
            // configured currency.
            inflate.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, reportModel.getTotalNet(),appSetting.getSetting().getDecimalPlace()));
            inflate.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, reportModel.getTaxAmount(),appSetting.getSetting().getDecimalPlace()));
            inflate.saleText.setVisibility(View.VISIBLE);
            inflate.purchaseText.setVisibility(View.VISIBLE);
            inflate.payText.setVisibility(View.GONE);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return inflate.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null report list counts as zero children, so the group can be shown but not expanded
        // into rows.
        return parentModels.get(groupPosition).getReportModelList() != null ? parentModels.get(groupPosition).getReportModelList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentModels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentModels.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
        // The label is built from the group's date string: yyyy-MM-dd for daily and weekly groups,
        // yyyy-MM for monthly ones.
        String convertDateToString;
        ReportParentBinding inflate = ReportParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        try {
            SalePurchaseParentModel reportModel = parentModels.get(groupPosition);
            inflate.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat, reportModel.getNetAmount(), appSetting.getSetting().getDecimalPlace()));
            inflate.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, reportModel.getTaxAmount(),appSetting.getSetting().getDecimalPlace()));
            inflate.saleLayout.setVisibility(View.VISIBLE);
            inflate.purchaseLayout.setVisibility(View.VISIBLE);
            inflate.paymentLayout.setVisibility(View.GONE);
            String str = "";
            if (periodType == 0) {
                // Daily groups show their date in the fixed pattern dd MMM yyyy, not in the user's
                // date-format setting.
                convertDateToString = DateUtils.convertStringToStringDate("dd MMM yyyy", reportModel.getDate(), "yyyy-MM-dd");
            } else {
                int i =periodType;
                if (i == 1) {
                    Date convertStringToDate = DateUtils.convertStringToDate("yyyy-MM-dd", reportModel.getDate());
                    // The weekly label is the start date's day as dd, then " - ", then the text
                    // increaseDateByCount returns for that date with pattern dd MMM yyyy and a
                    // count of 6.
                    str = DateUtils.increaseDateByCount(convertStringToDate, "dd MMM yyyy", 6);
                    convertDateToString = DateUtils.convertDateToString("dd", convertStringToDate);
                    StringBuilder sb = new StringBuilder();
                    sb.append(convertDateToString);
                    sb.append(" - ");
                    sb.append(str);
                    convertDateToString = sb.toString();
                } else {
                    convertDateToString = "";
                    // MMM gives month names in the device's default locale, because no locale is
                    // passed to SimpleDateFormat.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy");
                    SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM");
                    try {
                        convertDateToString = simpleDateFormat.format(simpleDateFormat3.parse(reportModel.getDate()));
                    } catch (ParseException e) {
                        // A monthly date that is not in yyyy-MM form is only printed, and the
                        // group label stays empty.
                        e.printStackTrace();
                    }
                }
            }
            inflate.particularText.setText(convertDateToString);
        } catch (Exception e2) {
            // Any other failure, such as a null date for a daily or weekly group, is reported. The
            // view is still returned with whatever was set.
            TextFormatUtils.reportException(e2, e2);
        }
        return inflate.getRoot();
    }
}
