/*
 * Binds each tile in activity_report to a click handler and does nothing else. Most handlers are
 * listener classes built with this activity; three tiles start SaleReport, SaleOrderDetailReport
 * or ProductProfitReport directly, with no extras. No state is shared and no order between the
 * tiles matters, as each click stands alone.
 */
package com.zero.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zero.invoice.R;

import app.invoice.ui.BaseActivity;
import app.ui.listeners.InvoiceReportOpenListener;
import app.ui.listeners.OpenAccountReportListener;
import app.ui.listeners.OpenAccountReportListener2;
import app.ui.listeners.OpenPurchaseReportListener;
import app.ui.listeners.OpenSaleReportListener;
import app.ui.listeners.OutstandingReportAltOpenListener;
import app.ui.listeners.OutstandingReportOpenListener;
import app.ui.listeners.ProductSaleReportClickListener;
import app.ui.listeners.ReportClientListListener;
import app.ui.listeners.ReportInventoryClickListener;
import app.ui.listeners.ReportOpenClientListListener;
import app.ui.listeners.ReportOpenInvoiceReportClickListener;
import app.ui.listeners.ReportOpenProductReportClickListener;
import app.ui.listeners.ReportOpenProductSaleReportClickListener;
import app.ui.listeners.ReportOutstandingClickListener;
import app.ui.listeners.ReportOutstandingPaidClickListener;
import app.ui.listeners.ReportProfitLossListener;
import app.ui.listeners.ReportSaleDetailListener;
import app.ui.listeners.ReportSaleDetailOpenListener;
import app.ui.listeners.ReportSalePurchaseOpenClickListener;
import app.ui.listeners.ReportTaxDetailOpenListener;
import app.ui.listeners.ReportTaxOpenListener;
import app.ui.listeners.ReportToTotalClickListener;
import app.ui.listeners.SalePurchaseReportOpenClickListener;

/**
 * The reports hub the dashboard opens: one tile per report. Each tile's listener starts its report
 * screen with the extras that pick the sale (Type 1) or purchase (Type 3) side.
 */
public class ReportActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is used unchecked here; a theme without an action bar would throw
        // before any tile is bound.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_reports));

        // Sales
        tile(R.id.ll_saleDetailReport, new ReportSaleDetailListener(this));
        tile(R.id.ll_invoiceReport, new InvoiceReportOpenListener(this));
        tile(R.id.ll_salePaymentReport, new OpenSaleReportListener(this));
        tile(R.id.ll_productSaleReport, new ReportOpenProductSaleReportClickListener(this));
        tile(R.id.ll_taxSaleReport, new ReportTaxOpenListener(this));
        tile(R.id.ll_receivableReport, new OutstandingReportOpenListener(this));
        tile(R.id.ll_clientOutstanding, new ReportOutstandingClickListener(this));
        // This tile and the next start their screens with a plain intent, so those screens get no
        // Type extra.
        tile(R.id.ll_saleSummaryReport, v -> startActivity(new Intent(this, SaleReport.class)));
        tile(R.id.ll_overallSaleReport, v -> startActivity(new Intent(this, SaleOrderDetailReport.class)));
        // Purchases
        tile(R.id.ll_purchaseDetailReport, new ReportSaleDetailOpenListener(this));
        tile(R.id.ll_purchaseInvoiceReport, new ReportOpenInvoiceReportClickListener(this));
        tile(R.id.ll_purchasePaymentReport, new OpenPurchaseReportListener(this));
        tile(R.id.ll_productPurchaseReport, new ProductSaleReportClickListener(this));
        tile(R.id.ll_taxPurchaseReport, new ReportTaxDetailOpenListener(this));
        tile(R.id.ll_payableReport, new OutstandingReportAltOpenListener(this));
        tile(R.id.ll_supplierOutstanding, new ReportOutstandingPaidClickListener(this));
        // Overall
        tile(R.id.ll_salePurchaseReport, new SalePurchaseReportOpenClickListener(this));
        tile(R.id.ll_transactionReport, new ReportSalePurchaseOpenClickListener(this));
        tile(R.id.ll_totalReport, new ReportToTotalClickListener(this));
        tile(R.id.ll_profitLoss, new ReportProfitLossListener(this));
        // Same as the lambda tiles above: a plain intent with no extras.
        tile(R.id.ll_productProfit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportActivity.this, ProductProfitReport.class));
            }
        });
        tile(R.id.ll_productReport, new ReportOpenProductReportClickListener(this));
        tile(R.id.ll_inventoryReport, new ReportInventoryClickListener(this));
        tile(R.id.ll_clientList, new ReportClientListListener(this));
        tile(R.id.ll_clientLedger, new ReportOpenClientListListener(this));
        tile(R.id.ll_paymentAccountReport, new OpenAccountReportListener(this));
        tile(R.id.ll_expenseReport, new OpenAccountReportListener2(this));
    }

    /**
     * An id absent from activity_report makes findViewById return null, and the call then throws,
     * ending onCreate before the remaining tiles are bound.
     */
    public final void tile(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Home returns true here and skips the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
