/*
 * Bulk-inserts clients or products from a picked .xls file. onCreate reads the organization id,
 * prepares a progress dialog the user cannot cancel, preselects the type from the "type" extra,
 * and hands the import button to ImportClickListener. onActivityResult passes either a content Uri
 * string or a file path to ImportTask. ImportTask shows the dialog, runs importData on a
 * background thread and reports the count or the failure in a toast. importData maps fixed column
 * positions to record fields through text and number, then inserts all rows of one type in a
 * single DAO call.
 */
package com.zero.invoice.setting.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.listener.ImportClickListener;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Imports clients or products from the first sheet of an .xls file. The first row holds the
 * column names; each further row with a name becomes one record. Clients: company name, contact
 * person, contact number, email, address, business id. Products: product name, product code,
 * unit, sell rate, purchase rate.
 */
public class ImportActivity extends BaseActivity {
    /**
     * The type constants double as the values of the "type" extra.
     */
    public static final int TYPE_CLIENT = 0;
    public static final int TYPE_PRODUCT = 1;

    public Context context;
    public long organizationId;
    /** Set by ImportClickListener when the file picker opens. */
    public String importDateTime = "";
    /**
     * Written into each imported record's epoch time as a decimal string, so all rows of one
     * import share it.
     */
    public long importEpochSeconds;
    public ProgressDialog progressDialog;
    public RadioGroup typeGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import);
        context = this;
        organizationId = AppPreferences.getOrganizationId(context);
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_import);
        }
        typeGroup = findViewById(R.id.rg_import_type);
        // Without the extra the default is TYPE_CLIENT, leaving the client choice in place.
        if (getIntent().getIntExtra("type", TYPE_CLIENT) == TYPE_PRODUCT) {
            typeGroup.check(R.id.rb_import_products);
        }
        findViewById(R.id.btn_import).setOnClickListener(new ImportClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public int getImportType() {
        // Any checked id other than products, including no selection (-1), means clients.
        return typeGroup.getCheckedRadioButtonId() == R.id.rb_import_products ? TYPE_PRODUCT : TYPE_CLIENT;
    }

    /**
     * 100: the system document picker (API 30 and up) with RESULT_OK and a Uri; 110: the in-app
     * picker, which answers 100 with the "filePath" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data returns here, before either branch.
        if (data == null) {
            return;
        }
        // The Uri travels as a string; doInBackground recognises it by its "content:" prefix.
        if (requestCode == 100 && resultCode == RESULT_OK && data.getData() != null) {
            new ImportTask(getImportType()).execute(data.getData().toString());
        } else if (requestCode == 110 && resultCode == 100 && data.getStringExtra("filePath") != null) {
            new ImportTask(getImportType()).execute(data.getStringExtra("filePath"));
        }
    }

    private static String text(Sheet sheet, int column, int row) {
        // A row shorter than the requested column yields "" instead of an out-of-range error, so
        // short sheets still import.
        if (column >= sheet.getColumns()) {
            return "";
        }
        Cell cell = sheet.getCell(column, row);
        return cell.getContents() == null ? "" : cell.getContents().trim();
    }

    private static double number(Sheet sheet, int column, int row) {
        try {
            // Thousands separators are removed first: "1,234.50" becomes 1234.5, while an empty or
            // non-numeric cell gives 0.
            String value = text(sheet, column, row).replace(",", "");
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads the rows of the first sheet into the database; returns how many were imported. */
    public int importData(InputStream in, int type) throws Exception {
        // The workbook is closed in finally; the caller closes the stream itself.
        Workbook workbook = Workbook.getWorkbook(in);
        try {
            Sheet sheet = workbook.getSheet(0);
            long userId = AppPreferences.getUserId(context);
            String epochTime = String.valueOf(importEpochSeconds);
            AppDatabase database = DatabaseManager.getInstance(context).database;
            if (type == TYPE_PRODUCT) {
                List<ProductService> products = new ArrayList<>();
                // Row 0 is the header. Rows with an empty first column are skipped and not
                // counted: a header plus three rows, one without a name, imports 2.
                for (int row = 1; row < sheet.getRows(); row++) {
                    String name = text(sheet, 0, row);
                    if (name.isEmpty()) {
                        continue;
                    }
                    ProductService product = new ProductService();
                    product.setProductName(name);
                    product.setProductCode(text(sheet, 1, row));
                    product.setUnit(text(sheet, 2, row));
                    product.setRate(number(sheet, 3, row));
                    product.setPurchaseRate(number(sheet, 4, row));
                    // Each record gets a fresh unique key, independent of the sheet's contents.
                    product.setUniqueKeyProduct(AppUtils.generateUniqueKey(context));
                    product.setOrganizationId(organizationId);
                    product.setUserId(userId);
                    product.setCreatedDate(importDateTime);
                    product.setEpochTime(epochTime);
                    // An empty tax list rather than none, so each product starts untaxed.
                    product.setTaxEntityArrayList(new ArrayList<>());
                    products.add(product);
                }
                // All products go to the database in one call, and the returned count is the
                // number of rows that had a name.
                database.productDao().insertAll(products);
                return products.size();
            }
            // Every type other than TYPE_PRODUCT ends up here as clients.
            List<Client> clients = new ArrayList<>();
            for (int row = 1; row < sheet.getRows(); row++) {
                String name = text(sheet, 0, row);
                if (name.isEmpty()) {
                    continue;
                }
                Client client = new Client();
                client.setCompanyName(name);
                client.setName(text(sheet, 1, row));
                client.setContactNo(text(sheet, 2, row));
                client.setEmail(text(sheet, 3, row));
                client.setAddress(text(sheet, 4, row));
                client.setBusinessId(text(sheet, 5, row));
                client.setUniqueKey(AppUtils.generateUniqueKey(context));
                client.setOrganizationId(organizationId);
                client.setUserId(userId);
                client.setCreatedDate(importDateTime);
                client.setEpochTime(epochTime);
                clients.add(client);
            }
            database.clientDao().insertClients(clients);
            return clients.size();
        } finally {
            workbook.close();
        }
    }

    /**
     * An inner class, so it uses the activity's dialog, context and importData directly.
     */
    public class ImportTask extends AsyncTask<String, Void, Integer> {
        public final int type;

        public ImportTask(int type) {
            this.type = type;
        }

        @Override
        public void onPreExecute() {
            progressDialog.setMessage(getString(R.string.title_loading));
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(String... paths) {
            // Both kinds of input stream are closed by try-with-resources, whether or not the
            // import succeeds.
            try (InputStream in = paths[0].startsWith("content:")
                    ? getContentResolver().openInputStream(android.net.Uri.parse(paths[0]))
                    : new FileInputStream(paths[0])) {
                return importData(in, type);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
                return -1;
            }
        }

        @Override
        public void onPostExecute(Integer count) {
            // The dialog is dismissed only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Negative counts mean failure; 0 or more shows the done message with that count, 0
            // included.
            AppUtils.showToast(context, count < 0 ? getString(R.string.title_import_failed)
                    : getString(R.string.title_import_done, count));
        }
    }
}
