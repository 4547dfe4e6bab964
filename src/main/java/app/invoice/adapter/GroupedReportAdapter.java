/*
 * Feeds an ExpandableListView with report groups, each a SalePaymentParentModel holding a list of
 * SalePaymentReportModel children. Group rows show a period label and sale, net sale and
 * payment-in totals, while child rows show a client name and that client's three amounts. Two
 * flags set which amount columns appear, and mode sets the format of the period label. Amounts use
 * the number format and decimal places from the app setting loaded at construction. Views are
 * inflated anew on every call, and convertView is ignored.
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
import com.zero.invoice.model.SalePaymentParentModel;
import com.zero.invoice.model.SalePaymentReportModel;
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

public class GroupedReportAdapter extends BaseExpandableListAdapter {
    /**
     * 0 formats the group date as a day, 1 as a range starting on that date, and any other value
     * as a month.
     */
    public int mode = 0;
    public final List<SalePaymentParentModel> groups;
    public final Context context;
    public final ApplicationSetting settings;
    public final boolean showSaleFields;
    /**
     * Static, so every instance shares it, and each construction overwrites it with the format
     * from its own setting.
     */
    public static String numberFormat;
    public final boolean showPaymentIn;

    public GroupedReportAdapter(List<SalePaymentParentModel> groups, Context context, boolean showSale, boolean showPayment, int calculation) {
        this.groups = groups;
        this.context = context;
        this.settings = AppPreferences.getSetting(context);
        this.showSaleFields = showSale;
        this.showPaymentIn = showPayment;
        this.mode = calculation;

        numberFormat = settings.getSetting().getNumberFormat();
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return groups.get(listPosition).getReportModelList().get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Both ID methods return 0 for every item, so items cannot be told apart by ID.
        return 0;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Inflated fresh on each call, so nothing carries over from a reused view; visibility
        // starts from the layout's defaults.
        ReportChildBinding binding = ReportChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);;

        try {
            SalePaymentReportModel childItem = (SalePaymentReportModel) getChild(listPosition, expandedListPosition);

            binding.particularText.setText(childItem.getClientName());
            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    childItem.getTotalSales(), settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    childItem.getTotalNetSales(), settings.getSetting().getDecimalPlace()));
            binding.payText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    childItem.getTotalPaymentIn(), settings.getSetting().getDecimalPlace()));

            binding.payText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));

            // These flags only ever make views visible; when a flag is false, the view keeps the
            // visibility set in the layout.
            if(showSaleFields) {
                binding.saleText.setVisibility(View.VISIBLE);
                binding.purchaseText.setVisibility(View.VISIBLE);
            }

            if(showPaymentIn) {
                binding.payText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // A group with a null child list counts as having no children instead of throwing.
        return groups.get(listPosition).getReportModelList() != null ?
                groups.get(listPosition).getReportModelList().size() : 0;
    }

    @Override
    public Object getGroup(int listPosition) {
        return groups.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        ReportParentBinding binding = ReportParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        String date = "";
        try {
            SalePaymentParentModel data = groups.get(listPosition);

            binding.saleText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    data.getSale(), settings.getSetting().getDecimalPlace()));
            binding.purchaseText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    data.getNetSale(), settings.getSetting().getDecimalPlace()));
            binding.payInText.setText(AppUtils.addCurrencyToDouble("", numberFormat,
                    data.getPaymentIn(), settings.getSetting().getDecimalPlace()));
            // Payment-out is hidden on every group row, whatever the flags.
            binding.payOutText.setVisibility(View.GONE);

            if(showSaleFields) {
                binding.saleLayout.setVisibility(View.VISIBLE);
                binding.purchaseLayout.setVisibility(View.VISIBLE);
            }

            if(showPaymentIn && showSaleFields) {
                binding.payInText.setVisibility(View.VISIBLE);
            }

            // Without payment-in the whole payment block is hidden; with it, payment-in is shown
            // whether or not showSaleFields is set.
            if(!showPaymentIn) {
                binding.paymentLayout.setVisibility(View.GONE);
            }else {
                binding.payOutText.setVisibility(View.GONE);
                binding.payInText.setVisibility(View.VISIBLE);
            }

            if(mode == 0) {
                // Day mode: a stored date in yyyy-MM-dd form is rewritten as dd MMM yyyy.
                date = DateUtils.convertStringToStringDate("dd MMM yyyy", data.getDate(), "yyyy-MM-dd");
            }else if(mode == 1) {
                Date dataDate = DateUtils.convertStringToDate("yyyy-MM-dd", data.getDate());
                // Week mode: the label is the start date's day of month, a dash, then the date
                // increaseDateByCount returns for a count of 6, formatted dd MMM yyyy, so the
                // start date's month and year are not repeated.
                String endDate = DateUtils.increaseDateByCount(dataDate, "dd MMM yyyy", 6);
                date = DateUtils.convertDateToString("dd",dataDate) + " - "+ endDate;
            }else {
                // Month mode expects yyyy-MM and shows MMM yyyy; the month name follows the
                // device's default locale.
                SimpleDateFormat outFormat = new SimpleDateFormat("MMM yyyy");
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM");
                Date d = null;
                try {
                    d = inFormat.parse(data.getDate());
                    date = outFormat.format(d);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            binding.particularText.setText(date);
        } catch (Exception e) {
            // Any other failure is reported, and the partly filled row is still returned.
            TextFormatUtils.reportException(e, e);
        }

        return binding.getRoot();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return false;
    }
}
