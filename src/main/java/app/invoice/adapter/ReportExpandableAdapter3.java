/*
 * Shows a two-level product report. Each group is a time period with its total quantity and
 * amount, and its children are the products in that period with their own quantity, unit and
 * amount. isSales and isPurchase choose which figures are read; they are checked in turn, so when
 * both are true the purchase figures win, and when neither is, zeros are shown. reportType picks
 * how a group's stored date is labelled. Group and child views are inflated fresh on each call,
 * and an error while filling one is reported while the partly filled view is still returned.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportProductModel;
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

public class ReportExpandableAdapter3 extends BaseExpandableListAdapter {
    public final ApplicationSetting setting;
    public final List<ParentListModel> groups;
    public final boolean isSales;
    public final boolean isPurchase;
    public int reportType = 0;
    /**
     * Static, so every instance shares it: the most recent constructor call sets the number format
     * that all of them use.
     */
    public static String numberFormat;

    public ReportExpandableAdapter3(List<ParentListModel> groups, Context context, boolean isSales, boolean isPurchase, int reportType) {
        this.groups = groups;
        this.setting = AppPreferences.getSetting(context);
        this.isSales = isSales;
        this.isPurchase = isPurchase;
        this.reportType = reportType;
        numberFormat = setting.getSetting().getNumberFormat();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.groups.get(groupPosition).getReportProductModelList().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReportChildBinding binding = ReportChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        try {
            ReportProductModel model = groups.get(groupPosition).getReportProductModelList().get(childPosition);
            double quantity = 0, amount = 0;
            String unit = "";

            if (isSales) {
                quantity = model.getTotalSalesQuantity();
                amount = model.getTotalSalesAmount();
            }
            if (isPurchase) {
                quantity = model.getTotalPurchaseQuantity();
                amount = model.getTotalPurchaseAmount();
            }
            unit = model.getUnit();

            binding.particularText.setText(model.getProductName());
            // The quantity is followed by a space and the product's unit; both texts pass an empty
            // currency string.
            binding.saleText.setText(AppUtils.valueWithoutZero("", numberFormat, quantity, setting.getSetting().getDecimalPlace()) + " " + unit);
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, amount, setting.getSetting().getDecimalPlace()));
            binding.saleText.setVisibility(View.VISIBLE);
            binding.purchaseText.setVisibility(View.VISIBLE);
        } catch (Exception err) {
            TextFormatUtils.reportException(err, err);
        }
        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null product list counts as having no children.
        return (this.groups.get(groupPosition).getReportProductModelList() != null) ? this.groups.get(groupPosition).getReportProductModelList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReportParentBinding binding = ReportParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        try {
            ParentListModel group = groups.get(groupPosition);

            String date = "";
            double sale = 0;

            double saleAmount = 0;

            binding.saleLayout.setVisibility(View.VISIBLE);
            binding.purchaseLayout.setVisibility(View.VISIBLE);

            if (isSales) {
                sale = group.getSale();
                saleAmount = group.getSaleAmount();
            }
            if (isPurchase) {
                sale = group.getPurchase();
                saleAmount = group.getPurchaseAmount();
            }

            binding.saleText.setText(AppUtils.valueWithoutZero("", numberFormat, sale, setting.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat, saleAmount, setting.getSetting().getDecimalPlace()));
            // In this report the payment layout is always hidden, while the sale and purchase
            // layouts are always shown.
            binding.paymentLayout.setVisibility(View.GONE);

            // 0: single day, 1: seven-day range, otherwise a month
            if (reportType == 0) {
                // Stored group dates use yyyy-MM-dd; the single-day label is reformatted to dd MMM
                // yyyy.
                date = DateUtils.convertStringToStringDate("dd MMM yyyy", group.getDate(), "yyyy-MM-dd");
            } else if (reportType == 1) {
                Date fDate = DateUtils.convertStringToDate("yyyy-MM-dd", group.getDate());
                String tDate = DateUtils.increaseDateByCount(fDate, "dd MMM yyyy", 6);
                // The start appears only as its two-digit day. It is followed by the end date,
                // which increaseDateByCount builds with a count of 6 and writes in full as dd MMM
                // yyyy.
                date = DateUtils.convertDateToString("dd", fDate) + " - " + tDate;
            } else {
                // Month groups store their date as yyyy-MM; these formatters use the device's
                // default locale for the month name.
                SimpleDateFormat inputFormat = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM");
                try {
                    date = inputFormat.format(parseFormat.parse(group.getDate()));
                } catch (ParseException e) {
                    // If parsing fails, the trace is printed and the label stays empty.
                    e.printStackTrace();
                }
            }

            binding.particularText.setText(date);
        } catch (Exception err) {
            TextFormatUtils.reportException(err, err);
        }
        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0, so ids are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Product rows are reported as not selectable.
        return false;
    }
}
