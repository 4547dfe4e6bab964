/*
 * Computes the report for a date range the user picks. The time spinner and both date fields are
 * wired to listener objects, and picked dates arrive in onDateSet. Only when both ends are set
 * does refreshData start a background ProfitLossTask, with this activity as its StatusCallback.
 * onData folds the per-product figures into netSales, costOfGoods, expenses and netProfit and
 * builds one row per product; onStatus zeros all of them. Both end in showTotals, which writes the
 * four totals and rebuilds the list adapter.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProfitListModel;
import com.zero.invoice.model.ProfitLoss;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.adapter.ProfitListAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportExport;
import app.ui.binding.ListWithTotalsBinding;
import app.ui.listeners.ProfitLossHideClickListener;
import app.ui.listeners.ProfitLossShowClickListener;
import app.ui.listeners.ProfitLossSpinnerListener;
import app.ui.listeners.ProfitLossTriggerClickListener;

/**
 * Profit and loss of a period: net sales (sales less returns and invoice discounts), cost of the
 * goods sold (units sold at the average cost of the stock taken in), expenses, and the net profit
 * (net sales - cost of goods sold - expenses). Below them, the same per product.
 */
public class ProfitLossActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, StatusCallback {

    public ListWithTotalsBinding binding;
    /**
     * Dates in yyyy-MM-dd form, empty until picked; refreshData runs only once both are set.
     */
    public String startDate = "";
    public String endDate = "";
    /** 0: the date picker sets the from-date, 1: the to-date. */
    public int mode = 0;
    public Setting appSetting;
    public long organizationId;
    /**
     * Totals of the latest result; onStatus resets them to zero.
     */
    public double netSales, costOfGoods, expenses, netProfit;
    public List<ProfitListModel> profitList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListWithTotalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appSetting = AppPreferences.getSetting(this).getSetting();
        organizationId = AppPreferences.getOrganizationId(this);
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_profit_loss));
        binding.totalsBinding.spinnerFilter.setAdapter(new ArrayAdapter<>(this, R.layout.layout_time_filter,
                Arrays.asList(getResources().getStringArray(R.array.time_option))));
        binding.totalsBinding.spinnerFilter.setOnItemSelectedListener(new ProfitLossSpinnerListener(this));
        binding.totalsBinding.tvFilter.setOnClickListener(new ProfitLossTriggerClickListener(this));
        binding.totalsBinding.tvDateFrom.setOnClickListener(new ProfitLossHideClickListener(this));
        binding.totalsBinding.tvDateTo.setOnClickListener(new ProfitLossShowClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Loads the product movements, discounts and expenses of the period. */
    public void refreshData() {
        ReportTasks.getInstance().new ProfitLossTask(DatabaseManager.getInstance(this).database, this,
                organizationId, startDate, endDate).execute();
    }

    @Override
    public void onData(Object data, String message) {
        // costOfGoods and the row list are reset here, so totals never build up across refreshes.
        ProfitLoss profitLoss = (ProfitLoss) data;
        double sales = 0;
        costOfGoods = 0;
        profitList = new ArrayList<>();
        if (profitLoss.getProductProfitList() != null) {
            for (ProductProfit profit : profitLoss.getProductProfitList()) {
                // Stock taken out counts as sale value and sale returns are taken off. Example:
                // sales 500, out 50 and returns 30 give 520.
                double sale = profit.getSaleRate() + profit.getOutRate() - profit.getSaleReturnRate();
                // Purchase and stock-in rates are added as total values, while opening stock is
                // valued as quantity times its unit rate. A zero intake gives an average cost of 0
                // instead of a division by zero.
                double inQuantity = profit.getPurchaseQuantity() + profit.getInQuantity() + profit.getOpeningStock();
                // Average unit cost of everything taken in: purchases, stock in and opening stock.
                double averageCost = inQuantity == 0 ? 0 : (profit.getPurchaseRate() + profit.getInRate()
                        + profit.getOpeningStock() * profit.getOpeningRate()) / inQuantity;
                // Units sold net of returns times the average cost. Example: purchases of 40 units
                // worth 400 and opening stock of 10 at 5 give (400 + 50) / 50 = 9 per unit; 12
                // sold and 2 returned give 10 × 9 = 90.
                double cog = (profit.getSaleQuantity() + profit.getOutQuantity() - profit.getSaleReturnQuantity()) * averageCost;
                sales += sale;
                costOfGoods += cog;
                ProfitListModel model = new ProfitListModel();
                model.setName(profit.getName());
                model.setSale(sale);
                model.setCog(cog);
                model.setProfitLoss(sale - cog);
                profitList.add(model);
            }
        }
        InvoiceDiscount discount = profitLoss.getInvoiceDiscount();
        netSales = sales;
        // Discounts given, less discounts reversed on returns, come off sales; with no discount
        // record net sales equal gross sales. Example: sales 1000, discount 60 and return discount
        // 10 give 950.
        if (discount != null) {
            netSales = sales - (discount.getDiscount() - discount.getReturnDiscount());
        }
        expenses = profitLoss.getExpenseAmount();
        // Continuing the example: 950 net sales - 90 cost of goods - 100 expenses = 760 profit.
        netProfit = netSales - costOfGoods - expenses;
        showTotals();
    }

    @Override
    public void onStatus(int status, String message) {
        // Any status report from the task zeros every total and empties the list, so figures from
        // an earlier period are not left on screen.
        netSales = costOfGoods = expenses = netProfit = 0;
        profitList = new ArrayList<>();
        showTotals();
    }

    /**
     * Each amount is formatted with the stored currency, number format and decimal places. A
     * negative result switches the label to net loss, but the amount keeps its minus sign.
     */
    public void showTotals() {
        String currency = appSetting.getCurrency();
        String numberFormat = appSetting.getNumberFormat();
        int decimals = appSetting.getDecimalPlace();
        binding.subtotalText.setText(getString(R.string.title_net_sales) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, netSales, decimals));
        binding.taxText.setText(getString(R.string.title_cost_of_goods_sold) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, costOfGoods, decimals));
        binding.discountText.setText(getString(R.string.title_expense) + " : " + AppUtils.addCurrencyToDouble(currency, numberFormat, expenses, decimals));
        binding.totalText.setText(getString(netProfit < 0 ? R.string.title_net_loss : R.string.title_net_profit) + " : "
                + AppUtils.addCurrencyToDouble(currency, numberFormat, netProfit, decimals));
        // A new adapter is set on every call, so the list always shows the current profitList.
        binding.recyclerView.setAdapter(new ProfitListAdapter(AppPreferences.getSetting(this), profitList, this));
    }

    /** Opens the date picker for the from-date (mode 0) or the to-date (mode 1). */
    public static void updateReport(ProfitLossActivity activity) {
        // Spinner position 7 is selected before the picker opens. The to-date picker (mode 1) gets
        // startDate, while the from-date picker gets an empty string.
        activity.binding.totalsBinding.spinnerFilter.setSelection(7);
        ReportExport.showDatePicker(activity, activity, activity.appSetting, activity.mode == 1 ? activity.startDate : "");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked date is stored as an ISO string and shown in the user's date format,
        // converted from yyyy-MM-dd.
        String date = ReportExport.toIsoDate(year, month, dayOfMonth);
        String shown = DateUtils.convertStringToStringDate(appSetting.getDateFormat(), date, "yyyy-MM-dd");
        if (mode == 0) {
            startDate = date;
            binding.totalsBinding.tvDateFrom.setText(shown);
        } else {
            endDate = date;
            binding.totalsBinding.tvDateTo.setText(shown);
        }
        // Choosing only one end updates its label without reloading; the report runs once both
        // dates are non-empty.
        if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
            refreshData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
