/*
 * Shows a company's products with the stock moved in a chosen date range, can narrow the list to
 * products with no remaining stock value, and exports the shown rows as a PDF or .xls report. The
 * date picker sets startDate and endDate; once both are set, loadProductProfits runs the stock
 * report task. Its callback refills allProfits, passes it through applyFilter into filteredProfits
 * and hands that list to the adapter. The same stock arithmetic (units out, units in, remaining
 * units, and remaining value at average cost) is written out separately in applyFilter, the Excel
 * task and the PDF builder. Exports read filteredProfits, so a report holds exactly the rows on
 * screen.
 */
package app.invoice.ui2;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.ExcelHelper;
import com.zero.invoice.utils.FileUtils;

import app.billform.ui.DatePickerDialogFragment;
import app.callback.StatusCallback;
import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.adapter.InventoryAdapter;
import app.invoice.dao.CompanyDaoImpl;
import app.report.html.InvoiceFileCallback;
import app.report.html.InvoicePdfRenderer;
import app.report.html.ProfitReportLayout;
import app.report.html.ReportPrinter;
import app.text.TextFormatUtils;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.SortFilterBinding;
import app.ui.binding.SortSearchBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InventoryProductListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    // Loaded data (allProfits is the source of truth; filteredProfits is what the adapter shows).
    public List<ProductProfit> allProfits;
    public List<ProductProfit> filteredProfits;
    /**
     * Rows removed from the result in both filter modes. removeAll matches by
     * ProductProfit.equals, so entries only need to be equal, not the same object. Nothing in this
     * class adds to the list.
     */
    public List<ProductProfit> excludedProfits = new ArrayList<>();

    /**
     * Both bounds are kept as yyyy-MM-dd strings, written by onDateSet and parsed with that
     * pattern in showDatePicker. They are passed unchanged to the report task. An empty bound
     * stops onDateSet from reloading.
     */
    public String startDate, endDate;
    public int dateTarget = 0; // 0 = from, 1 = to — the date field the picker edits
    public ProgressListBinding binding;
    public int filterMode = 0; // 1 = only out-of-stock (current stock value <= 0)
    public InventoryAdapter productAdapter;
    public long companyId;
    /**
     * Read from the fragment arguments in onCreate, defaulting to empty strings, and passed to the
     * adapter as they are.
     */
    public String symbol, number;
    public Setting setting;
    /**
     * Set in onAttach. The export task and onResume use it instead of getContext(), so it must be
     * set before those run.
     */
    public Context attachedContext;

    /** Opens the date picker for the currently targeted date field and switches the filter to the custom range. */
    public static void showDatePicker(InventoryProductListFragment fragment) {
        // Selecting item 7 of the time-option spinner happens before the dialog opens, so the
        // spinner already shows the custom entry while the user picks.
        fragment.binding.footerBinding.spinnerFilter.setSelection(7);
        try {
            DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
            datePicker.dateSetListener = fragment;
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            // Today's date is formatted with the user's format and parsed back with the same
            // format, then split into day, month and year. If parsing yields null, all three stay
            // 0 and are passed to setOptions unchanged.
            String currentDateDefaultString = DateUtils.getCurrentSystemDate(fragment.setting.getDateFormat());
            Date convertedCurrentDate = DateUtils.convertStringToDate(fragment.setting.getDateFormat(), currentDateDefaultString);
            int currentDay = 0, currentMonth = 0, currentYear = 0;
            if (convertedCurrentDate != null) {
                currentDay = Integer.parseInt(dateFormat.format(convertedCurrentDate));
                currentMonth = Integer.parseInt(monthFormat.format(convertedCurrentDate));
                currentYear = Integer.parseInt(yearFormat.format(convertedCurrentDate));
            }
            datePicker.setOptions(currentDay, currentMonth, currentYear, false);
            // When the end date is being picked and a start date exists, the dialog's minDate is
            // set to the start, so the end cannot come before it. The yyyy-MM-dd pattern matches
            // how onDateSet stores startDate. A parse failure is logged and the dialog opens with
            // no lower bound.
            if (fragment.dateTarget == 1 && org.apache.commons.lang3.StringUtils.isNotEmpty(fragment.startDate)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date convertedStartDate = simpleDateFormat.parse(fragment.startDate);
                    datePicker.minDate = convertedStartDate.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
            datePicker.show(fragment.getFragmentManager(), "Date");
        } catch (NumberFormatException numberFormatException) {
            TextFormatUtils.reportNumberError(numberFormatException, numberFormatException);
        }
    }

    /** Toggles between the list and the empty placeholder and hides the progress bar. */
    public static void updateListVisibility(InventoryProductListFragment fragment, int size) {
        // Async callbacks can arrive after onDestroyView has set binding to null. The catch
        // absorbs the resulting NullPointerException, so late results are dropped silently.
        try {
            if (size > 0) {
                fragment.binding.emptyState.container.setVisibility(View.GONE);
                fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                fragment.binding.emptyState.container.setVisibility(View.VISIBLE);
                fragment.binding.recyclerView.setVisibility(View.GONE);
            }
            // The progress bar is hidden in both branches, so every finished load clears the
            // spinner shown by loadProductProfits.
            fragment.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Applies the active Remaining Stock / Out-of-Stock filter to the loaded data. */
    public List<ProductProfit> applyFilter(List<ProductProfit> profits) {
        // Remaining value is remaining units times average cost. Opening rate is multiplied by
        // opening stock, while purchase and in rates are added as they are, so those act as
        // totals. Example: opening 10 at 5 gives 50, plus purchase total 140, so rate2 is 190 over
        // 30 units. Selling 12 leaves 18 units, and 18 × 190/30 gives 114, which is kept out. Rows
        // are kept when this value is zero or below.
        if (filterMode == 1) {
            List<ProductProfit> filterProfit = new ArrayList<>();
            for (int i = 0; i < profits.size(); i++) {
                ProductProfit profit = profits.get(i);
                double rate1;
                double rate = profit.getSaleRate() + profit.getOutRate() - profit.getSaleReturnRate();
                double quantity = profit.getSaleQuantity() + profit.getOutQuantity() - profit.getSaleReturnQuantity();
                double quantity1;
                quantity1 = profit.getPurchaseQuantity() + profit.getInQuantity();
                rate1 = profit.getPurchaseRate() + profit.getInRate();
                double quantity2;
                double rate2;
                quantity2 = profit.getOpeningStock();
                rate2 = profit.getOpeningRate() * quantity2 + rate1;
                double v2;
                double totalStock = quantity1 + quantity2;
                double v = totalStock - quantity;
                // With no opening or incoming stock the value is forced to 0 rather than dividing
                // by zero, so such products count as out of stock.
                v2 = totalStock != 0 ? v * (rate2 / totalStock) : 0.0D;
                if (v2 <= 0) {
                    filterProfit.add(profit);
                }
            }
            filterProfit.removeAll(excludedProfits);
            return filterProfit;
        } else {
            // In any other mode the excluded rows are removed from the passed list itself, and
            // that same list is returned. Called with allProfits, this makes filteredProfits and
            // allProfits one list, and excluded rows leave allProfits too.
            profits.removeAll(excludedProfits);
            return profits;
        }
    }

    /** Runs the profit range query off the main thread and refreshes the list. */
    public void loadProductProfits(int mode) {
        // The mode is stored before the task starts, so the filter used in onData is the one
        // requested here.
        filterMode = mode;
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.container.setVisibility(View.GONE);
        TaskLauncher.getInstance();
        ReportTasks.getInstance().new StockReportTask(DatabaseManager.getInstance(getContext()).database, new StatusCallback() {
            @Override
            public void onStatus(int status, String data) {
                // A status callback only updates visibility, based on the unfiltered count. It
                // does not touch the adapter.
                updateListVisibility(InventoryProductListFragment.this, allProfits.size());
            }

            @Override
            public void onData(Object data, String info) {
                // allProfits is refilled in place instead of replaced, so every holder of that
                // list (the adapter got it in onViewCreated) sees the new rows.
                allProfits.clear();
                allProfits.addAll((Collection<? extends ProductProfit>) data);
                filteredProfits = applyFilter(allProfits);
                // The adapter is pointed at the filtered list, which differs from allProfits only
                // in mode 1.
                productAdapter.profits = filteredProfits;
                productAdapter.notifyDataSetChanged();
                updateListVisibility(InventoryProductListFragment.this, filteredProfits.size());
            }
        }, companyId, startDate, endDate).execute();
    }

    /**
     * Writes the given product profits to an .xls report in the background and shares it when requested.
     */
    public class ExcelExportTask extends AsyncTask<Object, Void, Object> {

        /**
         * Read from params[1] in doInBackground and checked in onPostExecute. Only 2 triggers
         * sharing; other values just write the file.
         */
        public int action;
        public ApplicationSetting appSetting;
        /**
         * Built in onPreExecute on the main thread. If that step throws, it stays null, new
         * File(null) throws here, and the catch turns that into an empty path and the error toast.
         */
        public String filePath;
        public File reportDirectory = null;

        @Override
        public Object doInBackground(Object[] params) {
            String path = "";
            List<ProductProfit> profits = (List<ProductProfit>) params[0];
            action = (int) params[1];
            try {
                File file = new File(filePath);
                ExcelHelper helper = new ExcelHelper(file);
                WritableWorkbook workbook = helper.getWorkbook();
                WritableCellFormat cellFormatCenter = helper.getTextFormatCenter(Colour.GREY_25_PERCENT);
                WritableCellFormat cellFormatText = helper.getTextFormatCell(Colour.WHITE);
                // Numbers use two fixed decimals with grouping, independent of the user's
                // decimal-place setting.
                WritableCellFormat cellFormatNumber = helper.getNumberFormatCell("###,###,###.00", Colour.WHITE);

                WritableSheet sheet = helper.creteSheet(getString(R.string.title_inventory));

                // Ten columns are used: the product name column is 50 wide, the rest 30.
                for (int i = 0; i < 10; i++) {
                    int width = 30;
                    if (i == 0) {
                        width = 50;
                    }
                    helper.setColumnWidth(sheet, i, width);
                }
                // Row 0 holds the title, row 1 today's date in the user's format, and row 2 the
                // column labels. Data starts at row 3.
                int rowIndex = 0;
                helper.setRowHeight(sheet, rowIndex);
                int headerIndex = 1;
                helper.setRowHeight(sheet, headerIndex);
                int titleIndex = 2;
                helper.setRowHeight(sheet, titleIndex);
                // The 10 passed here matches the ten columns sized above.
                helper.addHeaderText(sheet, 10, rowIndex, getString(R.string.title_inventory), cellFormatCenter);
                String currentDateDefaultString = "";
                currentDateDefaultString = DateUtils.getCurrentSystemDate(appSetting.getSetting().getDateFormat());
                helper.addHeaderText(sheet, 10, headerIndex, currentDateDefaultString, cellFormatCenter);

                int productIndex = 0;
                helper.addLabel(sheet, productIndex, titleIndex, getString(R.string.title_product), cellFormatCenter);
                int unitIndex = 1;
                helper.addLabel(sheet, unitIndex, titleIndex, getString(R.string.title_unit), cellFormatCenter);
                int openingStockIndex = 2;
                helper.addLabel(sheet, openingStockIndex, titleIndex, attachedContext.getString(R.string.title_opening_stock), cellFormatCenter);

                int openingRateIndex = 3;
                helper.addLabel(sheet, openingRateIndex, titleIndex, attachedContext.getString(R.string.title_opening_rate), cellFormatCenter);

                int stockOutIndex = 4;
                helper.addLabel(sheet, stockOutIndex, titleIndex, attachedContext.getString(R.string.title_stock_out), cellFormatCenter);
                int sellRateIndex = 5;
                helper.addLabel(sheet, sellRateIndex, titleIndex, attachedContext.getString(R.string.title_sell_rate), cellFormatCenter);
                int stockInIndex = 6;
                helper.addLabel(sheet, stockInIndex, titleIndex, attachedContext.getString(R.string.title_stock_in), cellFormatCenter);
                int purchaseRateIndex = 7;
                helper.addLabel(sheet, purchaseRateIndex, titleIndex, attachedContext.getString(R.string.title_purchase_rate), cellFormatCenter);
                int remainingStockIndex = 8;
                helper.addLabel(sheet, remainingStockIndex, titleIndex, attachedContext.getString(R.string.title_remaining_stock), cellFormatCenter);
                int stockValueIndex = 9;
                helper.addLabel(sheet, stockValueIndex, titleIndex, attachedContext.getString(R.string.title_stock_value), cellFormatCenter);

                // Starts at the label row and is incremented before each write, so the first
                // product lands on row 3.
                int row = 2;
                if (profits != null) {
                    for (int i = 0; i < profits.size(); i++) {
                        row++;
                        helper.setRowHeight(sheet, row);
                        ProductProfit profit = profits.get(i);
                        double rate;
                        double quantity;
                        double quantity1;
                        double rate1;
                        double quantity2;
                        double rate2;
                        // Same arithmetic as applyFilter, except v3 here is the average unit cost
                        // (0 when no units came in). Column 9 is v3 × v2, the remaining value.
                        rate = profit.getSaleRate() + profit.getOutRate() - profit.getSaleReturnRate();
                        quantity = profit.getSaleQuantity() + profit.getOutQuantity() - profit.getSaleReturnQuantity();
                        quantity1 = profit.getPurchaseQuantity() + profit.getInQuantity();
                        rate1 = profit.getPurchaseRate() + profit.getInRate();
                        quantity2 = profit.getOpeningStock();
                        rate2 = profit.getOpeningRate() * quantity2 + rate1;
                        double v2, v3;
                        double v = quantity1 + quantity2;
                        v2 = quantity1 + quantity2 - quantity;
                        v3 = v != 0 ? rate2 / v : 0.0D;

                        helper.addLabel(sheet, productIndex, row, profit.getName(), cellFormatText);
                        helper.addLabel(sheet, unitIndex, row, profit.getUnit(), cellFormatText);
                        helper.addNumberCell(sheet, openingStockIndex, row, profit.getOpeningStock(), cellFormatNumber);
                        helper.addNumberCell(sheet, openingRateIndex, row, profit.getOpeningRate(), cellFormatNumber);
                        helper.addNumberCell(sheet, stockOutIndex, row, quantity, cellFormatNumber);

                        helper.addNumberCell(sheet, sellRateIndex, row, rate, cellFormatNumber);
                        helper.addNumberCell(sheet, stockInIndex, row, quantity1, cellFormatNumber);
                        helper.addNumberCell(sheet, purchaseRateIndex, row, rate1, cellFormatNumber);
                        helper.addNumberCell(sheet, remainingStockIndex, row, v2, cellFormatNumber);
                        helper.addNumberCell(sheet, stockValueIndex, row, v3 * v2, cellFormatNumber);
                    }
                }
                // write must come before close for the workbook contents to reach the file. Any
                // failure in the block leaves path empty, which onPostExecute treats as the error
                // case.
                workbook.write();
                workbook.close();
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            }
            return path;
        }

        @Override
        public void onPostExecute(Object path) {
            super.onPostExecute(path);
            // An empty path means the write failed. Otherwise, with action 2 the file is shared;
            // other actions only save it.
            if (org.apache.commons.lang3.StringUtils.isEmpty((String) path)) {
                AppUtils.showToast(attachedContext, getString(R.string.error_something_went_wrong));
            } else {
                if (action == 2) {
                    AppUtils.shareExcel((String) path, attachedContext);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                appSetting = AppPreferences.getSetting(attachedContext);
                appSetting.getSetting().getCurrency();
                appSetting.getSetting().getNumberFormat();
                appSetting.getSetting().getDecimalPlace();
                // Reports go to a Reports folder under the app storage path, created if absent.
                // The timestamped name keeps successive exports from overwriting each other.
                reportDirectory = new File(FileUtils.getStoragePath(attachedContext) + File.separator + "Reports");
                if (!reportDirectory.exists()) {
                    reportDirectory.mkdirs();
                }
                long currentTime = new Date().getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
                String date = sdf.format(currentTime);
                filePath = reportDirectory + "/Report_Inventory_" + date + ".xls";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With isExcel false, the PDF path builds one HTML document in memory and hands it to
     * InvoicePdfRenderer. Otherwise the .xls task runs. Both read filteredProfits, so each report
     * holds only the rows currently shown.
     */
    public void exportReport(int action, boolean isExcel) {
        if (!isExcel) {
            ReportPrinter printer = new ReportPrinter(getActivity(), action, companyId);
            List<ProductProfit> profits = filteredProfits;
            DatabaseManager dbManager = DatabaseManager.getInstance(printer.context);
            AppDatabase database = dbManager.database;
            CompanyDaoImpl companyDao = database.companyDao();
            database.accountCategoryDao();
            // The company record for the printer's organization feeds the PDF header (name,
            // address, contacts, tax id and logo).
            printer.company = companyDao.getByOrganizationId(printer.organizationId);
            File file = new File(FileUtils.getStoragePath(printer.context) + File.separator + "Reports");
            if (!file.exists()) {
                file.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
            String formattedDate = TextFormatUtils.formatDate(new Date(), sdf);
            String fileName = file + "/Report_Inventory_" + formattedDate + ".pdf";
            // The spinner dialog cannot be dismissed by the user and is shown before rendering
            // begins. Closing it is left to the rendering path.
            printer.progressDialog.setCancelable(false);
            printer.progressDialog.setMessage(printer.context.getString(R.string.title_generating_pdf));
            printer.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            printer.progressDialog.setIndeterminate(true);
            printer.progressDialog.show();
            File pdfFile = new File(fileName);

            InvoicePdfRenderer instance = InvoicePdfRenderer.getInstance();
            Context context = printer.context;
            ProfitReportLayout layout = new ProfitReportLayout(profits, context, printer.company);

            StringBuilder pdfHtml = new StringBuilder();
            // The dir attribute from the layout sets text direction. startAlign and endAlign are
            // used below for cell alignment to match it.
            pdfHtml.append("<html").append(layout.dirAttribute).append(">");
            pdfHtml.append("<head>");
            pdfHtml.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
            pdfHtml.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
            pdfHtml.append("<link rel=\"stylesheet\" href=\"style.css\">");
            pdfHtml.append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> "
                    + AppUtils.scriptFontSString + AppUtils.scriptFontMString + AppUtils.scriptFontXMString
                    + AppUtils.scriptFontLString + AppUtils.scriptFontXLString + AppUtils.scriptFontXXLString);
            pdfHtml.append("</head>");

            pdfHtml.append("<body class=\"page\">");
            String headerString;
            // With the header preference on, only an empty header of the configured height is
            // emitted, leaving room at the top of the page. Otherwise the company block is written
            // out in full.
            if (AppPreferences.getHeaderStatus(layout.context)) {
                StringBuilder myHeader = new StringBuilder();
                myHeader.append("<header style=' width: 95%; height:").append(AppPreferences.getHeaderHeight(layout.context)).append("; margin:auto'><div/></header>");
                headerString = myHeader.toString();
            } else {
                StringBuilder header = new StringBuilder();
                header.append("<header style=' width: 95%; margin:auto'><div><br><h1>");
                TextFormatUtils.appendCompanyName(layout.company, header, "</h1><p>");
                String company_address = "";
                // Each contact part is added only when its field is non-empty, each ending with a
                // line break from the text helpers. The business id is appended last without a
                // break.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getAddress())) {
                    company_address = TextFormatUtils.addressText(layout.company, new StringBuilder(), "<br>");
                }
                header.append(company_address);

                // create contact text
                String company_contact_number = "";
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getContactNumber())) {
                    company_contact_number = TextFormatUtils.contactText(layout.company, new StringBuilder(), "<br>");
                }
                header.append(company_contact_number);
                String company_email = "";
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getDisplayEmail())) {
                    company_email = TextFormatUtils.emailText(layout.company, new StringBuilder(), "<br>");
                }
                header.append(company_email);

                // create website text
                String company_website = "";
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getWebsite())) {
                    company_website = TextFormatUtils.websiteText(layout.company, new StringBuilder(), "<br>");
                }
                header.append(company_website);
                String company_GSTIN_text = "";
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getBusinessId())) {
                    company_GSTIN_text = layout.company.getBusinessId();
                }
                header.append(company_GSTIN_text);
                header.append("</p></div>");

                header.append("<div>");

                String company_logo = "";


                // The logo is embedded as a base64 PNG data URI, so the renderer needs no file
                // access. The onerror handler turns a broken image transparent instead of showing
                // a broken icon.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.company.getLogo_path())) {
                    StringBuilder image_view = TextFormatUtils.newBuilderWith("<img ").append("class").append("=\"img_logo\"").append(" onerror=\"this.style.opacity='0'\"").append(" src=");


                    String imagePath = layout.company.getLogo_path();
                    String imageBase64 = null;
                    try {
                        // Decode the image from the file path to a Bitmap
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        // Convert the Bitmap to a byte array
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] imageBytes = stream.toByteArray();

                        // Encode the byte array to a base64 string
                        String base64Image = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
                        // Use the base64 image in your HTML/CSS
                        imageBase64 = "data:image/png;base64," + base64Image;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    image_view.append("'").append(imageBase64).append("'>");

                    company_logo = image_view.toString();
                }
                header.append(company_logo);
                header.append("</div>");
                header.append("</header>");
                header.append("<br>");
                header.append("<hr>");
                header.append("<br>");

                headerString = header.toString();
            }

            pdfHtml.append(headerString);
            pdfHtml.append("<br><br>");
            StringBuilder myHeader = new StringBuilder();
            myHeader.append("<h1 style='text-align: center;'>");
            // The inventory title is closed into a centered h1 and appended to the page directly.
            TextFormatUtils.appendResourceTo(layout.context, R.string.title_inventory, myHeader, "</h1><br><br>", pdfHtml);

            // Two half-width blocks: the left one is left empty, and the right one shows today's
            // date aligned to the end side.
            pdfHtml.append("<section id=\"bottom_header\"").append("style=' width: 95%; margin:auto'>");
            pdfHtml.append("<div class=\"item-50\">");
            pdfHtml.append("<p>").append("</p>");
            pdfHtml.append("</div>");
            pdfHtml.append("<div class=\"item-50\">");
            pdfHtml.append("<p style='text-align:").append(ProfitReportLayout.endAlign).append(" ;'>");
            pdfHtml.append(DateUtils.getCurrentSystemDate(layout.settings.getSetting().getDateFormat())).append("</p>");
            pdfHtml.append("</div>");
            pdfHtml.append("</section>");
            pdfHtml.append("<br>");

            // Header row: each helper call closes the current cell into the row and hands back a fresh cell builder.
            StringBuilder myStringBuilder = new StringBuilder();
            myStringBuilder.append("<tr>");
            StringBuilder myStringBuilder1 = new StringBuilder();
            myStringBuilder1.append("<th style='text-align:").append(ProfitReportLayout.startAlign).append(";'>");
            // Columns are product, then four double-line cells: opening stock over opening rate,
            // stock out over sell rate, stock in over purchase rate, and remaining stock over
            // stock value.
            StringBuilder openingHeader = TextFormatUtils.appendResourceAndReset(layout.context, R.string.title_product, myStringBuilder1, "</th>", myStringBuilder);
            openingHeader.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>");
            TextFormatUtils.appendResource(layout.context, R.string.title_opening_stock, openingHeader, "<br>");
            StringBuilder stockOutHeader = TextFormatUtils.appendResourceAndReset(layout.context, R.string.title_opening_rate, openingHeader, "</th>", myStringBuilder);
            stockOutHeader.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>");
            TextFormatUtils.appendResource(layout.context, R.string.title_stock_out, stockOutHeader, "<br>");
            StringBuilder stockInHeader = TextFormatUtils.appendResourceAndReset(layout.context, R.string.title_sell_rate, stockOutHeader, "</th>", myStringBuilder);
            stockInHeader.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>");
            TextFormatUtils.appendResource(layout.context, R.string.title_stock_in, stockInHeader, "<br>");
            StringBuilder remainingHeader = TextFormatUtils.appendResourceAndReset(layout.context, R.string.title_purchase_rate, stockInHeader, "</th>", myStringBuilder);
            remainingHeader.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>");
            TextFormatUtils.appendResource(layout.context, R.string.title_remaining_stock, remainingHeader, "\n");
            TextFormatUtils.appendResourceTo(layout.context, R.string.title_stock_value, remainingHeader, "</th>", myStringBuilder);

            myStringBuilder.append("</tr>");

            // total_sale_return accumulates units out, total_purchase units in, and
            // total_stock_value the remaining value. Together they fill the totals row.
            double total_sale_return = 0;
            double total_purchase = 0;
            double total_stock_value = 0;
            if (layout.profits != null) {
                for (int i = 0; i < layout.profits.size(); i++) {
                    ProductProfit profit = layout.profits.get(i);
                    double rate;
                    double quantity;
                    double quantity1;
                    double rate1;
                    double quantity2;
                    double rate2;

                    rate = profit.getSaleRate() + profit.getOutRate() - profit.getSaleReturnRate();
                    quantity = profit.getSaleQuantity() + profit.getOutQuantity() - profit.getSaleReturnQuantity();
                    quantity1 = profit.getPurchaseQuantity() + profit.getInQuantity();
                    rate1 = profit.getPurchaseRate() + profit.getInRate();
                    quantity2 = profit.getOpeningStock();
                    rate2 = profit.getOpeningRate() * quantity2 + rate1;
                    double v2;
                    double v = quantity1 + quantity2;
                    v2 = quantity1 + quantity2 - quantity;

                    // Dividing first and multiplying after gives the same average-cost value as in
                    // applyFilter. When both rate2 and v are 0 the result is NaN, and that is
                    // replaced by zero so the total stays a number.
                    double stock_value = rate2 / v * v2;
                    if (Double.isNaN(stock_value)) {
                        stock_value = 0;
                    }
                    total_sale_return = total_sale_return + quantity;
                    total_purchase = total_purchase + quantity1;
                    total_stock_value = total_stock_value + stock_value;


                    // Each cell shows a quantity with the unit, then a line break, then a currency
                    // amount. Opening shows the opening value (rate × stock), and the last cell
                    // shows remaining units with their value.
                    String opening_stock = AppUtils.valueWithoutZero("", layout.numberFormat, profit.getOpeningStock(), layout.decimalPlaces) + profit.getUnit() + "<br>" +
                            AppUtils.addCurrencyToDouble(layout.currency, layout.numberFormat, profit.getOpeningRate() * profit.getOpeningStock(), layout.decimalPlaces);

                    String sale = AppUtils.valueWithoutZero("", layout.numberFormat, quantity, layout.decimalPlaces) + profit.getUnit() + "<br>" +
                            AppUtils.addCurrencyToDouble(layout.currency, layout.numberFormat, rate, layout.decimalPlaces);

                    String purchase = AppUtils.valueWithoutZero("", layout.numberFormat, quantity1, layout.decimalPlaces) + profit.getUnit() + "<br>" +
                            AppUtils.addCurrencyToDouble(layout.currency, layout.numberFormat, rate1, layout.decimalPlaces);

                    String stock_value_string = AppUtils.valueWithoutZero("", layout.numberFormat, v2, layout.decimalPlaces) + profit.getUnit() + "<br>" +
                            AppUtils.addCurrencyToDouble(layout.currency, layout.numberFormat, stock_value, layout.decimalPlaces);


                    myStringBuilder.append("<tr>");
                    StringBuilder tdBuilder = new StringBuilder();
                    tdBuilder.append("<td style='text-align:center'>").append(profit.getName()).append("</td>");
                    myStringBuilder.append(tdBuilder.toString());
                    StringBuilder myStringBuilder2 = new StringBuilder();
                    myStringBuilder2.append("<td style='text-align:").append(ProfitReportLayout.startAlign).append("'>").append(opening_stock).append("</td>");
                    myStringBuilder.append(myStringBuilder2.toString());
                    myStringBuilder.append("<td style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(sale).append("</td>").append("<td style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(purchase).append("</td>").append("<td style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(stock_value_string).append("</td>");
                    myStringBuilder.append("</tr>");
                }
            }
            // The totals row leaves the product and opening cells blank. The three sums are
            // appended as raw doubles, without the number format or currency used in the data
            // rows.
            myStringBuilder.append("<tr>");
            myStringBuilder.append("<th style='text-align:center'>").append("  ").append("</th>");
            myStringBuilder.append("<th style='text-align:").append(ProfitReportLayout.startAlign).append("'>").append("").append("</th>");
            myStringBuilder.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(total_sale_return).append("</th>");
            myStringBuilder.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(total_purchase).append("</th>");
            myStringBuilder.append("<th style='text-align:").append(ProfitReportLayout.endAlign).append("'>").append(total_stock_value).append("</th>");
            myStringBuilder.append("</tr>");
            StringBuilder myStringBuilder3 = new StringBuilder();
            myStringBuilder3.append("<table class=\"product\"");
            myStringBuilder3.append("style=' width: 95%; margin:auto'");
            myStringBuilder3.append(">").append(myStringBuilder.toString()).append("</table>");

            pdfHtml.append(myStringBuilder3.toString());

            pdfHtml.append("</body>");
            String backgroundString = "";


            // The table whose footer holds a water-footer-space div is always added. The watermark
            // image below is added only when a background is configured.
            StringBuilder footerBuilder = new StringBuilder();
            footerBuilder.append("<table style='width:100%; z-index=-1'>")
                    .append("<tbody>")
                    .append("<tr>")
                    .append("<td>").append("</td>")
                    .append("</tr>")
                    .append("</tbody>")
                    .append("<tfoot>")
                    .append("<tr>")
                    .append("<td>")
                    .append(" <div class=\"water-footer-space\">&nbsp;</div> ")
                    .append("</td>")
                    .append("</tr>")
                    .append("</tfoot>")
                    .append("</table>");
            try {

                // The configured background is stored as a URI string, decoded to a bitmap and
                // embedded as a base64 PNG. If decoding fails, exportBitmap stays null, getWidth
                // throws, and the outer catch skips the watermark.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(layout.settings.getSetting().getBackgroundOption())) {
                    Bitmap exportBitmap = null;
                    try {
                        Uri backgroundUri = Uri.parse(layout.settings.getSetting().getBackgroundOption());
                        exportBitmap = AppUtils.decodeUriToBitmap(layout.context, backgroundUri);
                        // Convert the Bitmap to a byte array
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] imageBytes = stream.toByteArray();

                        // Encode the byte array to a base64 string
                        String base64Image = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
                        // Use the base64 image in your HTML/CSS
                        backgroundString = "data:image/png;base64," + base64Image;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Get the width and height of the original Bitmap

                    float originalWidth = exportBitmap.getWidth();
                    float originalHeight = exportBitmap.getHeight();

                    // Calculate the scaling factor to fit within 300 x 300
                    float scaleWidth = 300 / originalWidth;
                    float scaleHeight = 300 / originalHeight;

                    // The smaller factor makes the image fit inside 300 by 300 with its aspect
                    // ratio kept. For example, 600 by 400 gives factors 0.5 and 0.75, so 0.5 wins
                    // and the result is 300 by 200.
                    float scale = scaleWidth > scaleHeight ? scaleHeight : scaleWidth;
                    // Calculate the new width and height
                    int scaledWidth = (int) (originalWidth * scale);
                    int scaledHeight = (int) (originalHeight * scale);

                    footerBuilder.append("<div class=\"water-footer\">")
                            .append("<img style='")
                            .append("width:")
                            .append(scaledWidth)
                            .append("px; ")
                            .append("height:")
                            .append(scaledHeight)
                            .append("px;")
                            .append("opacity:")
                            .append(AppPreferences.getOpacity(layout.context))
                            .append(";'")
                            .append(" src='")
                            .append(backgroundString)
                            .append("'")
                            .append(">")
                            .append("</div>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfHtml.append(footerBuilder.toString());
            pdfHtml.append("</html>");
            // The renderer writes the HTML to pdfFile. InvoiceFileCallback gets the printer, which
            // owns the progress dialog, together with the file name.
            instance.render(context, pdfFile, pdfHtml.toString(), new InvoiceFileCallback(printer, fileName));
        } else {
            // A copy of the shown list is passed, so the background thread reads a fixed snapshot
            // even if a later load replaces filteredProfits.
            new ExcelExportTask().execute(new ArrayList<>(filteredProfits), action);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because the export task and onResume need a context and read this field
        // rather than getContext().
        attachedContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so this fragment has to be created with an arguments
        // bundle. Missing keys fall back to empty strings.
        symbol = getArguments().getString("symbol", "");
        number = getArguments().getString("number", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Required child views are checked in order, and id is moved to each one before its
        // lookup. The exception therefore names the first view that is missing. The root is cast
        // to RelativeLayout, so the layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_inventory_product_list, container, false);
        int id = R.id.layout_place_holder;
        View viewById = view.findViewById(R.id.layout_place_holder);
        if (viewById != null) {
            PlaceholderBinding bind = PlaceholderBinding.bind(viewById);
            id = R.id.ll_filter;
            View viewById2 = view.findViewById(R.id.ll_filter);
            if (viewById2 != null) {
                SortFilterBinding bind2 = SortFilterBinding.bind(viewById2);
                id = R.id.ll_searchBox;
                View viewById3 = view.findViewById(R.id.ll_searchBox);
                if (viewById3 != null) {
                    SortSearchBinding bind3 = SortSearchBinding.bind(viewById3);
                    id = R.id.progressBar;
                    ProgressBar progressBar = view.findViewById(R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.rv_product;
                        RecyclerView recyclerView = view.findViewById(R.id.rv_product);
                        if (recyclerView != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            binding = new ProgressListBinding(relativeLayout, bind, bind2, bind3, progressBar, recyclerView);
                            return relativeLayout;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds that view's resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String monthString, yearString, dateString;
            int day = dayOfMonth;
            // The picker's month is zero-based, hence the +1. Month and day are zero-padded to two
            // digits, so monthOfYear 2 and day 5 become 03 and 05, matching the dd-MM-yyyy pattern
            // parsed below.
            int month = monthOfYear + 1;
            monthString = month + "";
            dateString = day + "";
            if (month < 10) {
                monthString = "0" + month;
            }
            if (day < 10) {
                dateString = "0" + day;
            }
            yearString = year + "";
            // Build the picked date as a "dd-MM-yyyy" string
            String date = dateString + "-" + monthString + "-" + yearString;
            Date dateFormat = DateUtils.convertStringToDate("dd-MM-yyyy", date);
            // dateTarget picks the bound: the value is stored as yyyy-MM-dd for the query and
            // shown in the user's date format in the matching footer field.
            if (dateTarget == 0) {
                startDate = DateUtils.convertDateToString("yyyy-MM-dd", dateFormat);
                binding.footerBinding.tvDateFrom.setText(DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), dateFormat));
            } else {
                endDate = DateUtils.convertDateToString("yyyy-MM-dd", dateFormat);
                binding.footerBinding.tvDateTo.setText(DateUtils.convertDateToStringForDisplay(setting.getDateFormat(), dateFormat));
            }
            // The list reloads only once both bounds are set, keeping the current filter mode. The
            // first pick of a range just updates its label.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(startDate) && org.apache.commons.lang3.StringUtils.isNotEmpty(endDate)) {
                loadProductProfits(filterMode);
            }
        } catch (Exception exception) {
            TextFormatUtils.reportException(exception, exception);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the view tree is not held after destruction. Code reaching binding later,
        // including late task callbacks, must cope with null.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TaskLauncher.getInstance();
        // Runs a second report task with empty date bounds whose results go to ProfitLoadCallback,
        // then reloads the ranged list. Both depend on the adapter and lists set up in
        // onViewCreated, which runs before onResume.
        ReportTasks.getInstance().new ProductListTask2(DatabaseManager.getInstance(attachedContext).database, new ProfitLoadCallback(this),
                companyId, "", "").execute();
        loadProductProfits(filterMode);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The organization id saved in preferences scopes every query and export to the current
        // company.
        companyId = AppPreferences.getOrganizationId(getContext());
        ApplicationSetting applicationSetting = AppPreferences.getSetting(attachedContext);
        setting = applicationSetting.getSetting();
        allProfits = new ArrayList<>();
        // The adapter starts on allProfits, which must be an ArrayList for this cast. onData later
        // swaps in filteredProfits.
        productAdapter = new InventoryAdapter((ArrayList<ProductProfit>) allProfits, number, symbol, getContext());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager1);
        binding.recyclerView.setAdapter(productAdapter);
        binding.headerBinding.sortTopLayout.setVisibility(View.GONE);

        // The last filter mode is restored from preferences, so the first load in onResume uses
        // the mode saved under this key.
        filterMode = AppPreferences.getIntByKey(attachedContext, "filter_inventory_list");
        binding.headerBinding.searchInput.addTextChangedListener(new ProfitSearchWatcher(this));
        binding.headerBinding.clearIcon.setOnClickListener(new SearchClearClickListener(this));
        binding.footerBinding.tvFilter.setOnClickListener(new DateFilterClickListener(this));
        binding.footerBinding.spinnerFilter.setOnItemSelectedListener(new DateFilterSelectedListener(this));
        // The labels are crossed: the date-to field gets ResetModeClickListener and the date-from
        // field gets ResetClickListener, each given this fragment.
        binding.footerBinding.tvDateTo.setOnClickListener(new ResetModeClickListener(this));
        binding.footerBinding.tvDateFrom.setOnClickListener(new ResetClickListener(this));
        binding.emptyState.messageText.setText(getString(R.string.common_place_holder));
        binding.emptyState.image.setImageResource(R.drawable.ic_box);
        List<String> timeList = Arrays.asList(getResources().getStringArray(R.array.time_option));
        // Options come from the time_option string array. Item 7 is the one showDatePicker selects
        // for a custom range.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(attachedContext, R.layout.layout_time_filter, timeList);
        binding.footerBinding.spinnerFilter.setAdapter(arrayAdapter);
    }
}
