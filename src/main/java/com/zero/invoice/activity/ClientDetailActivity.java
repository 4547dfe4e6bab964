/*
 * Shows one client or supplier and builds its ledger from the database each time the screen
 * resumes. onCreate reads the settings, organization id and the Client from the intent and wires
 * the buttons. onResume reloads the client by its unique key and calls loadLedger, which merges
 * bill, payment and expense rows, sorts them by date and adds a running balance after an opening
 * row. The resulting ledgerEntries list is shared by the adapter, the Excel writer and the PDF
 * export, so both exports show what the last load built. Taps on ledger rows come back through
 * onEntryClick, which opens the matching bill or payment screen.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Tesmp;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.adapter.LedgerAdapter;
import app.invoice.ui.BaseActivity;
import app.report.html.ReportData;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.ClientDetailBinding;
import app.ui.listeners.ClientContactMenuListener;
import app.ui.listeners.ClientExportMenuListener;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * One client's (or supplier's) details and ledger: opening balance, bills as debits, payments and
 * expenses as credits, with the running balance. Call, SMS and WhatsApp open the phone's apps;
 * the ledger is exported to Excel or PDF. Extra "client" is the Client shown.
 */
public class ClientDetailActivity extends BaseActivity implements LedgerAdapter.LedgerEntryListener, View.OnClickListener {

    public ClientDetailBinding binding;
    public Context context;
    public Client client;
    public ApplicationSetting setting;
    public long organizationId;
    /**
     * Rebuilt by loadLedger on every resume: the opening row first, then transactions in date
     * order, each carrying its running balance. The adapter, writeExcel and exportClient all read
     * this same list.
     */
    public ArrayList<Tesmp> ledgerEntries = new ArrayList<>();
    public LedgerAdapter adapter;
    /**
     * Closing balance after loadLedger: the opening balance plus debits minus credits, with return
     * and refund rows counted the other way.
     */
    public double balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClientDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setting = AppPreferences.getSetting(context);
            organizationId = AppPreferences.getOrganizationId(context);
            client = (Client) getIntent().getSerializableExtra("client");
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Type 1 is a supplier and any other value is titled as a client; loadLedger and
            // onEntryClick use the same split.
            binding.toolbar.titleText.setText(getString(client.getType() == 1 ? R.string.title_supplier : R.string.title_client));
            binding.callButton.setOnClickListener(this);
            binding.messageButton.setOnClickListener(this);
            binding.exportButton.setOnClickListener(this);
            binding.editButton.setOnClickListener(this);
            binding.ledgerList.setLayoutManager(new LinearLayoutManager(context));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The client may have been edited meanwhile.
            Client fresh = DatabaseManager.getInstance(context).database.clientDao()
                    .getClientByUniqueKeyAndOrganization(client.getUniqueKey(), organizationId);
            // If the client is not found in the database, the copy from the intent is kept and
            // shown.
            if (fresh != null)
                client = fresh;
            binding.nameText.setText(client.getCompanyName());
            binding.contactText.setText(client.getContactNo());
            binding.emailText.setText(client.getEmail());
            binding.addressText.setText(client.getAddress());
            // The ledger is rebuilt on every resume, so returning from a bill, a payment or the
            // edit screen shows current figures.
            loadLedger();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Bills are debits, payments and expenses credits, in date order after the opening balance.
     * A return bill counts the other way.
     */
    public final void loadLedger() {
        AppDatabase database = DatabaseManager.getInstance(context).database;
        // These bounds take in every date written as year-month-day text, so the DAO queries
        // return the whole history.
        String from = "0000-00-00", to = "9999-12-31";
        // Cleared first because loadLedger runs on every resume; without this, rows would be added
        // again on each return.
        ledgerEntries.clear();
        List<Tesmp> rows = new ArrayList<>();
        // Suppliers (type 1) take purchase rows and all others take sale rows; both DAOs return
        // Tesmp rows that are merged as they are.
        if (client.getType() == 1)
            rows.addAll(database.purchaseDao().getTaxReport(organizationId, client.getUniqueKey(), from, to));
        else
            rows.addAll(database.invoiceDao().getTaxTransactions(organizationId, client.getUniqueKey(), from, to));
        // Payments are loaded for the whole organization and filtered here. Deleted ones and those
        // of other clients are skipped.
        List<Payment> payments = database.paymentDao().getAll(organizationId);
        if (payments != null) {
            for (Payment payment : payments) {
                if (payment.getDeleted() != 0 || !client.getUniqueKey().equals(payment.getUniqueKeyClient()))
                    continue;
                Tesmp row = new Tesmp();
                // A value of 0 marks a credit. A refund flag turns it into a debit in the balance
                // loop below.
                row.setCreditDebit(0);
                row.setSerialNumber(payment.getReceiptNumber());
                row.setDate(payment.getDate());
                row.setAmount(payment.getPaidAmount());
                // The voucher key lets onEntryClick open this payment, because creditDebit 0
                // routes to PaymentActivity.
                row.setUniqueKey(payment.getUniqueKeyVoucher());
                row.setPaymentRefund(payment.getRefund());
                row.setNotes(payment.getRemarks());
                rows.add(row);
            }
        }
        rows.addAll(database.expenseDao().getClientTransactions(organizationId, client.getUniqueKey(), from, to));
        // Rows are compared by their date text as strings, which gives date order for
        // year-month-day strings. Collections.sort is stable, so rows with the same date keep the
        // order they were added in: bills, then payments, then expenses.
        Collections.sort(rows, new Comparator<Tesmp>() {
            @Override
            public int compare(Tesmp a, Tesmp b) {
                return String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate()));
            }
        });

        // The opening row starts the balance. It is marked as a debit, so both exports count it on
        // the debit side.
        balance = client.getOpeningBalance();
        Tesmp opening = new Tesmp();
        opening.setCreditDebit(1);
        opening.setSerialNumber(getString(R.string.opening_amount));
        // A blank opening date falls back to the client's creation date.
        opening.setDate(StringUtils.isBlank(client.getOpeningDate()) ? client.getCreatedDate() : client.getOpeningDate());
        opening.setAmount(client.getOpeningBalance());
        opening.setBalance(balance);
        // The empty key makes onEntryClick ignore taps on the opening row.
        opening.setUniqueKey("");
        ledgerEntries.add(opening);
        for (Tesmp row : rows) {
            // A return or refund reverses the row's side. Example: opening 500, a bill of 300
            // gives 800, a payment of 200 gives 600, and a sale return of 100 (creditDebit 1,
            // saleReturn 1) counts as a credit and gives 500.
            boolean debit = row.getCreditDebit() == 1;
            if (row.getSaleReturn() == 1 || row.getPaymentRefund() == 1)
                debit = !debit;
            balance += debit ? row.getAmount() : -row.getAmount();
            row.setBalance(balance);
            ledgerEntries.add(row);
        }
        binding.balanceText.setText(AppUtils.addCurrencyToDouble(setting.getSetting().getCurrency(), setting.getSetting().getNumberFormat(), balance, setting.getSetting().getDecimalPlace()));
        // A new adapter is created on each load and bound to the rebuilt list.
        adapter = new LedgerAdapter(setting, ledgerEntries, context, client.getType());
        binding.ledgerList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.callButton) {
            // Nothing happens for a blank number. ACTION_DIAL only fills the dialer and places no
            // call.
            if (StringUtils.isNotBlank(client.getContactNo()))
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + client.getContactNo())));
        } else if (v == binding.messageButton) {
            PopupMenu popupMenu = new PopupMenu(context, binding.messageButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_client_contact, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ClientContactMenuListener(this));
            popupMenu.show();
        } else if (v == binding.exportButton) {
            PopupMenu popupMenu = new PopupMenu(context, binding.exportButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_client_export, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new ClientExportMenuListener(this));
            popupMenu.show();
        } else if (v == binding.editButton) {
            // Passes the current client; onResume reloads it from the database when this screen
            // returns.
            Intent intent = new Intent(context, ClientCreateActivity.class);
            intent.putExtra("ViewMode", 2);
            intent.putExtra("client", client);
            startActivity(intent);
        }
    }

    /**
     * Exports the ledger: Excel to Reports/ledger_<name>_<time>.xls and shares it, or the ledger
     * PDF through ReportPrinter (printerType is ReportPrinter's action: 2 send, 3 preview, 4 print).
     */
    public static void exportClient(ClientDetailActivity activity, int printerType, boolean isExcel) {
        try {
            // writeExcel returns an empty path on failure, which shows the error toast instead of
            // sharing.
            if (isExcel) {
                String path = activity.writeExcel();
                if (StringUtils.isBlank(path))
                    AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
                else
                    AppUtils.shareExcel(path, activity.context);
            } else {
                Company company = DatabaseManager.getInstance(activity.context).database.companyDao().getByOrganizationId(activity.organizationId);
                ReportData reportData = new ReportData(activity.context);
                // Totals use the same reversal rule as loadLedger. Example: opening 500, a bill of
                // 300 and a payment of 200 give debit 800 and credit 200.
                double debit = 0, credit = 0;
                for (Tesmp row : activity.ledgerEntries) {
                    if ((row.getCreditDebit() == 1) != (row.getSaleReturn() == 1 || row.getPaymentRefund() == 1))
                        debit += row.getAmount();
                    else
                        credit += row.getAmount();
                }
                reportData.populate(company, activity.client, activity.ledgerEntries, credit, debit, "", "", 0);
                new ReportPrinter(activity.context, printerType, activity.organizationId).generateLedgerPdf(reportData, printerType);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Writes a sheet named after the client: the title on row 0, column labels on row 1 and one
     * row per ledger entry from row 2. It returns the file path, or "" when anything throws.
     */
    public final String writeExcel() {
        try {
            File dir = new File(FileUtils.getStoragePath(context) + File.separator + "Reports");
            if (!dir.exists())
                dir.mkdirs();
            // Underscores replace the separators in the time, so the file name holds no slashes or
            // colons.
            String time = TextFormatUtils.formatDate(new Date(), new SimpleDateFormat("yyyy_MM_dd HH_mm_ss"));
            // Every character other than an ASCII letter or digit becomes an underscore, for
            // example "A&B Co." becomes "A_B_Co_".
            File file = new File(dir, "ledger_" + client.getCompanyName().replaceAll("[^A-Za-z0-9]", "_") + "_" + time + ".xls");
            ExcelHelper helper = new ExcelHelper(file);
            WritableWorkbook workbook = helper.getWorkbook();
            WritableCellFormat header = helper.getTextFormatCenter(Colour.GREY_25_PERCENT);
            WritableCellFormat cell = helper.getTextFormatCell(Colour.WHITE);
            WritableSheet sheet = helper.creteSheet(client.getCompanyName());
            helper.setColumnWidth(sheet, 0, 40);
            helper.setColumnWidth(sheet, 1, 20);
            helper.setColumnWidth(sheet, 2, 20);
            helper.setColumnWidth(sheet, 3, 20);
            helper.setColumnWidth(sheet, 4, 20);
            helper.addHeaderText(sheet, 5, 0, client.getCompanyName(), header);
            helper.addLabel(sheet, 0, 1, getString(R.string.title_particular), cell);
            helper.addLabel(sheet, 1, 1, getString(R.string.title_date), cell);
            helper.addLabel(sheet, 2, 1, getString(R.string.title_debit), cell);
            helper.addLabel(sheet, 3, 1, getString(R.string.title_credit), cell);
            helper.addLabel(sheet, 4, 1, getString(R.string.title_balance), cell);
            // Starts at the label row; the increment before each write puts the first entry on row
            // 2.
            int row = 1;
            for (Tesmp entry : ledgerEntries) {
                row++;
                helper.addLabel(sheet, 0, row, entry.getSerialNumber(), cell);
                helper.addLabel(sheet, 1, row, entry.getDate(), cell);
                // Debits go to column 2 and credits to column 3, using the same reversal as
                // loadLedger; the balance always goes to column 4.
                helper.addNumberCell(sheet, (entry.getCreditDebit() == 1) != (entry.getSaleReturn() == 1 || entry.getPaymentRefund() == 1) ? 2 : 3, row, entry.getAmount(), cell);
                helper.addNumberCell(sheet, 4, row, entry.getBalance(), cell);
            }
            workbook.write();
            workbook.close();
            return file.getPath();
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            return "";
        }
    }

    /**
     * A bill opens its form, a payment its voucher.
     */
    @Override
    public void onEntryClick(int creditDebit, String uniqueKey, int saleOrReturn) {
        // Rows without a key, such as the opening row, open nothing.
        if (StringUtils.isBlank(uniqueKey))
            return;
        Intent intent;
        // A debit row is a bill. The client type picks purchase or sale screens, and the return
        // flag picks the return form. All other rows open the payment voucher.
        if (creditDebit == 1) {
            if (client.getType() == 1)
                intent = new Intent(context, saleOrReturn == 1 ? PurchaseReturnActivity.class : PurchaseActivity.class);
            else
                intent = new Intent(context, saleOrReturn == 1 ? SaleReturnActivity.class : BillFormActivity.class);
        } else {
            intent = new Intent(context, PaymentActivity.class);
        }
        intent.putExtra("ViewMode", 2);
        intent.putExtra("UniqueKey", uniqueKey);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
