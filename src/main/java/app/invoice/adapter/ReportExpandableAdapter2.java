/*
 * Backs an expandable report list: each group is a ParentListModel period with sale, purchase and
 * payment totals, and its children are ReportProductModel quantities for that period. Group and
 * child views are inflated fresh on each call and convertView is never used. groupMode picks the
 * period label: 0 a single day, 1 a seven-day span, any other value a month. showFirstColumn and
 * showSecondColumn only switch the sale and purchase columns to visible and never hide them, so
 * the layout defaults apply when false. Numbers use the saved number format and decimal places,
 * and binding exceptions are reported, returning a partly filled view.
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

public class ReportExpandableAdapter2 extends BaseExpandableListAdapter {

    /**
     * Static, so every instance shares it and each constructor overwrites it with the current
     * settings' number format.
     */
    public static String numberFormat;
    public final Context context;
    public final List<ParentListModel> parentList;
    public final ApplicationSetting applicationSetting;
    public final boolean showFirstColumn, showSecondColumn;
    /**
     * The initializer is always replaced by the constructor argument.
     */
    public int groupMode = 0;


    public ReportExpandableAdapter2(List<ParentListModel> parentList, Context context,
                                    boolean showFirstColumn, boolean showSecondColumn,
                                    int groupMode) {
        this.parentList = parentList;
        this.context = context;
        applicationSetting = AppPreferences.getSetting(context);
        this.showFirstColumn = showFirstColumn;
        this.showSecondColumn = showSecondColumn;
        this.groupMode = groupMode;

        numberFormat = applicationSetting.getSetting().getNumberFormat();
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {

        int size;
        // A null product list counts as zero children.
        if (parentList.get(groupPosition).getReportProductModelList() != null)
            size = parentList.get(groupPosition).getReportProductModelList().size();
        else
            size = 0;

        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here; only positions below getChildrenCount reach this.
        return parentList.get(groupPosition).getReportProductModelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String particular = "";
        // A new view is inflated for every call, so scrolling creates views rather than reusing
        // convertView.
        ReportParentBinding parentBinding = ReportParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        try {
            ParentListModel parentListModel = parentList.get(groupPosition);
            parentBinding.saleText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    parentListModel.getSale(),applicationSetting.getSetting().getDecimalPlace()));
            parentBinding.purchaseText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    parentListModel.getPurchase(),applicationSetting.getSetting().getDecimalPlace()));
            parentBinding.payInText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    parentListModel.getPaymentIn(),applicationSetting.getSetting().getDecimalPlace()));
            parentBinding.payOutText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    parentListModel.getPaymentOut(),applicationSetting.getSetting().getDecimalPlace()));
            // Only VISIBLE is ever set; when a flag is false the column keeps whatever visibility
            // the layout gives it.
            if (showFirstColumn) {
                parentBinding.saleLayout.setVisibility(View.VISIBLE);
            }
            if (showSecondColumn) {
                parentBinding.purchaseLayout.setVisibility(View.VISIBLE);
            }

            // Payment totals are filled in above but their layout is hidden in every mode.
            parentBinding.paymentLayout.setVisibility(View.GONE);

            if (groupMode == 0) {
                // Day mode: a yyyy-MM-dd date is shown as dd MMM yyyy.
                particular = DateUtils.convertStringToStringDate("dd MMM yyyy",
                        parentListModel.getDate(), "yyyy-MM-dd");
            } else if (groupMode == 1) {
                // Week mode: the start date is shown as day only and the end is start plus 6 days
                // in dd MMM yyyy, covering seven days inclusive.
                Date date = DateUtils.convertStringToDate("yyyy-MM-dd",
                        parentListModel.getDate());
                String toDate = DateUtils.increaseDateByCount(date, "dd MMM yyyy", 6);
                String fromDate = DateUtils.convertDateToString("dd", date);
                particular = fromDate + " - " + toDate;
            } else {
                // Month mode expects yyyy-MM and shows MMM yyyy; a parse failure is printed and
                // the label stays empty.
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
                Date oneWayTripDate;

                try {
                    oneWayTripDate = inputFormat.parse(parentListModel.getDate());
                    particular = outputFormat.format(oneWayTripDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            parentBinding.particularText.setText(particular);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        return parentBinding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows are likewise inflated on each call.
        ReportChildBinding childBinding = ReportChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        try {
            ReportProductModel productModel = parentList.get(groupPosition).getReportProductModelList().get(childPosition);
            childBinding.particularText.setText(productModel.getProductName());
            // Quantities carry the product's unit; sales are colored red and purchases green.
            childBinding.saleText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    productModel.getTotalSalesQuantity(),applicationSetting.getSetting().getDecimalPlace()) + " " + productModel.getUnit());
            childBinding.purchaseText.setText(AppUtils.valueWithoutZero("", numberFormat,
                    productModel.getTotalPurchaseQuantity(),applicationSetting.getSetting().getDecimalPlace()) + " " + productModel.getUnit());
            childBinding.purchaseText.setTextColor(ContextCompat.getColor(context,
                    R.color.colorGreen));
            childBinding.saleText.setTextColor(ContextCompat.getColor(context,
                    R.color.colorRed));
            if (showFirstColumn) {
                childBinding.saleText.setVisibility(View.VISIBLE);
            }
            if (showSecondColumn) {
                childBinding.purchaseText.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        return childBinding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Product rows cannot be selected.
        return false;
    }

}
