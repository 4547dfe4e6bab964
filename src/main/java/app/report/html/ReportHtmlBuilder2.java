/*
 * Builds one self-contained HTML report page as a string, from a ReportParams object and the
 * stored application settings. The constructor reads the settings once and fixes text direction,
 * column alignment, number format and grouping mode. buildHtml then writes, in order: a head whose
 * scripts set CSS variables, a company header with the logo inlined as a base64 PNG, a title and
 * date band, one table whose columns depend on the include flags, and a trailing block with an
 * optional watermark. The table uses a quantity/amount layout when allTime or filtered is set, and
 * a grouped per-period layout otherwise. The constructor must have run first, because buildHtml
 * reads every field it sets.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.model.ReportProductModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.crypto.AppPreferences;

public class ReportHtmlBuilder2 {
    /**
     * These two fields are static, so the RTL swap in the constructor rewrites them for the whole
     * class. Every instance, and any other reader, sees the values set by the builder constructed
     * most recently.
     */
    public static String leftAlign = "left", rightAlign = "right";
    /**
     * Copied from options.groupBy. formatDate uses it to pick the label shape: 0 for a single day,
     * 1 for a span starting on the stored date, and any other value for a month.
     */
    public int reportType;
    public String numberFormat;
    /**
     * Holds either nothing or the attribute text dir="rtl" with a leading space, so it can be
     * appended directly after "<html".
     */
    public String dirAttribute = "";
    /**
     * Read throughout buildHtml for the include flags, mode flags, totals and row data. The
     * builder reads it and never modifies it.
     */
    public ReportParams options;
    /**
     * Supplies the number format, decimal places, currency, date format and background option used
     * while building the page.
     */
    public ApplicationSetting settings;
    public Company company;
    public Context context;
    public boolean rtl = false;

    public ReportHtmlBuilder2(ReportParams options, Context context) {
        // All setup sits inside one try. If reading the settings throws, the exception is only
        // printed, and every field not yet assigned keeps its declared default: empty
        // dirAttribute, rtl false, and null settings and company.
        try {
            this.options = options;
            this.context = context;
            settings = AppPreferences.getSetting(context);
            numberFormat = settings.getSetting().getNumberFormat();
            // RTL is turned on only when the selected language equals the Persian or the Arabic
            // code constant. Every other language leaves the page left-to-right.
            rtl = (settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE ||
                    settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE);
            dirAttribute = (rtl)?" dir=\"rtl\"":"";
            company = options.company;
            reportType = options.groupBy;
            // In RTL the two alignment words trade places, so label cells that use leftAlign sit
            // on the right and numeric cells sit on the left, mirroring the table. The else branch
            // resets both words explicitly, because the fields are static and an earlier RTL
            // builder may have swapped them.
            if (rtl) {
                leftAlign = "right";
                rightAlign = "left";
            } else {
                leftAlign = "left";
                rightAlign = "right";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the value through String.valueOf and then TextUtils.htmlEncode, so characters such as
     * < and & in names, addresses and units are written as entities instead of being read as
     * markup. A null value stays null, and StringBuilder.append writes it as the four characters
     * null.
     */
    private static String htmlText(Object value) {
        return value == null ? null : TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Turns a parent row's stored date string into the label for its first cell, choosing the
     * shape from reportType.
     */
    public final String formatDate(ParentListModel model){
        String datePrint = "";
        // Mode 0 reads the date as yyyy-MM-dd and prints it as dd MMM yyyy.
        if (reportType == 0) {
            datePrint = DateUtils.convertStringToStringDate("dd MMM yyyy",
                    model.getDate() ,
                    "yyyy-MM-dd");
        }else if (reportType == 1) {
            Date date = DateUtils.convertStringToDate("yyyy-MM-dd",
                    model.getDate());
            // Mode 1 treats the stored date as the start of a span. The end is the string that
            // DateUtils.increaseDateByCount returns for a count of 6, in dd MMM yyyy form.
            String date2 = DateUtils.increaseDateByCount(date, "dd MMM yyyy", 6);
            // Only the start's day number is printed, so a start on day 04 produces "04 - "
            // followed by the full end date.
            datePrint = DateUtils.convertDateToString("dd", date) + " - "+date2;
        }else {
            // Any other mode reads yyyy-MM and prints MMM yyyy. Both formatters are built with the
            // default locale, so month names follow the device language.
            SimpleDateFormat month_date = new SimpleDateFormat("MMM yyyy");
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = input.parse(model.getDate());
                datePrint = month_date.format(date);
            } catch (ParseException e) {
                // An unparseable month string is only logged, and the label falls back to the
                // empty string it was initialised with.
                e.printStackTrace();
            }
        }
        return datePrint;
    }

    /**
     * Assembles the page strictly top to bottom in one StringBuilder. The table's header row and
     * body go into separate builders first, so the set of columns is fixed before any row is
     * written. Both builders are spliced into the page at the end.
     */
    public String buildHtml() {
        StringBuilder myHTMLBuilder = new StringBuilder();

        myHTMLBuilder.append("<html").append(dirAttribute).append(">");
        myHTMLBuilder.append("<head>");
        myHTMLBuilder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        myHTMLBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        myHTMLBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">");
        // Each script defines a function that writes one CSS custom property on :root
        // (--blue-color, --page-size, --page-width, --page-height). This lets colour and page size
        // change after the page loads without rebuilding the HTML. The font script strings from
        // AppUtils follow directly after.
        myHTMLBuilder.append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString);
        // Makes the header a flex row, which pushes the company details and the logo to opposite
        // ends.
        myHTMLBuilder
                .append("<style>header {display: flex;justify-content: space-between;align-items: center;}</style>");
        myHTMLBuilder.append("</head>");

//        body class
        myHTMLBuilder.append("<body class=\"page\">");

//        header
        myHTMLBuilder.append("<header style=' width: 95%; margin:auto'><div>")
                .append("<br>").append("<h1>").append(htmlText(company.getCompanyName()))
                .append("</h1><p>").append(htmlText(company.getAddress()))
                .append("<br>").append(htmlText(company.getContactNumber()))
                .append("<br>").append(htmlText(company.getDisplayEmail()))
                .append("<br>").append(htmlText(company.getWebsite()))
                .append("<br>").append(htmlText(company.getBusinessId()))
                .append("</p></div>");
        // The logo's src attribute is left open here and closed once the data URI has been built
        // below. The onerror handler makes the image fully transparent if the browser cannot load
        // the source.
        myHTMLBuilder
                .append("<div><img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");

        String imgLogo = company.getLogo_path();

        // Stays null if reading or encoding the logo fails. In that case the src becomes the text
        // null, and the onerror handler hides the broken image.
        String imgString = null;

        try {
            // BitmapFactory.decodeFile returns null for a missing or undecodable file. The
            // compress call then throws, and the catch below handles it.
            Bitmap bm = BitmapFactory.decodeFile(imgLogo);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoding to PNG gives the data URI one fixed MIME type whatever the source format
            // was. PNG ignores the quality argument.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            imgString = "data:image/png;base64,"
                    + Base64.encodeToString(b, Base64.DEFAULT);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Closes the src quote and the img tag that were opened before the logo was encoded.
        myHTMLBuilder.append(imgString).append("'>").
                append("</div>");
        myHTMLBuilder.append("</header><br>");
        // A rule and a blank line separate the company block from the report title.
        myHTMLBuilder.append("<hr><br>");

        String title = "";
        // The title line stays empty unless both startDate and endDate pass StringUtils.isNotEmpty. It is then
        // written as "start - end".
        if (StringUtils.isNotEmpty(options.startDate))
        {
            if (StringUtils.isNotEmpty(options.endDate)) {
                String interval = options.startDate + " - " + options.endDate;
                title = interval;
            }
        }

        // The centred heading text comes from string resources, so it follows the app language and
        // not the report data.
        myHTMLBuilder.append("<h1 style='text-align: center;'>")
                .append(context.getString(R.string.title_reports)).append("</h1><br>");

        // The band has two halves. The left half holds the date range title, which is empty if
        // either end is missing. The right half holds the generation date.
        myHTMLBuilder.append("<section id=\"bottom_header\"" + "style=' width: 95%; margin:auto'>")
                .append("<div class=\"item-50\">").append("<p><br>" + title)
                .append("</p>").append("</div>");

        myHTMLBuilder.append("<div class=\"item-50\">");

        StringBuilder date = new StringBuilder();
        date.append("<p style='text-align:").append(rightAlign).append(" ;'>");
        date.append(context.getString(R.string.title_date)).append("<br>");
        // This is the current system date in the user's configured date format, not any date taken
        // from the report rows.
        date.append(DateUtils.getCurrentSystemDate(settings.getSetting().getDateFormat())).append("</p>");
        myHTMLBuilder.append(date);
        myHTMLBuilder.append("</div>");

        myHTMLBuilder.append("</section><br>");

        // The rows are collected here, apart from the header row, and joined only when the table
        // element is written.
        StringBuilder table = new StringBuilder();
        StringBuilder tableHeaderRow = new StringBuilder();

        // In the quantity/amount layout these two headings read Quantity and Amount. In the
        // grouped layout they read Sales and Purchase. Each is written only when its include flag
        // is set.
        String heading4;
        String heading5;
        if (options.allTime || options.filtered) {
            heading4 = context.getString(R.string.title_quantity);
            heading5 = context.getString(R.string.title_amount);
        }else {
            heading4 = context.getString(R.string.title_sales);
            heading5 = context.getString(R.string.title_purchase);
        }

        tableHeaderRow.append("<tr>").append("<th style='text-align:").append(leftAlign).append("'>")
                .append(context.getString(R.string.title_particular)).append("</th>");

        if (options.includeSales)
            tableHeaderRow.append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(heading4).append("</th>");
        if (options.includePurchases)
            tableHeaderRow.append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(heading5).append("</th>");

        // Payment columns follow the same three-way choice in the header, the rows and the totals.
        // Sales without purchases shows only payments received, and purchases without sales shows
        // only payments paid. Every other combination with includePayments, including neither
        // sales nor purchases, shows both, received first. Keeping this choice identical in all
        // three places keeps each cell under its heading.
        if (options.includePayments && options.includeSales && !options.includePurchases) {
            tableHeaderRow.append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(context.getString(R.string.title_payment_received)).append("</th>");
        } else if (options.includePayments && options.includePurchases && !options.includeSales) {
            tableHeaderRow.append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(context.getString(R.string.title_payment_paid)).append("</th>");
        } else if (options.includePayments) {
            tableHeaderRow.append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(context.getString(R.string.title_payment_received)).append("</th>")
                    .append("<th style='text-align:").append(rightAlign).append("'>")
                    .append(context.getString(R.string.title_payment_paid)).append("</th>");
        }

        tableHeaderRow.append("</tr>");
        // Quantity/amount layout. Nothing is written unless parentModels is non-null; with null
        // there are no rows and no totals row, only the header row.
        if (options.allTime || options.filtered) {
            if (options.parentModels != null) {
                for (int i = 0; i < options.parentModels.size(); i++) {
                    ParentListModel myList = options.parentModels.get(i);

//            parent
                    table.append("<tr style='background-color:var(--border-color)'>")
                            .append("<td style='text-align:").append(leftAlign).append("'>")
                            .append(formatDate(myList)).append("</td>");

                    // These parent rows always write both numeric cells, whatever the include
                    // flags are. When filtered is set they take the purchase count and amount;
                    // otherwise they take the sale count and amount.
                    double amount = options.filtered?myList.getPurchase():myList.getSale();
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                    amount, settings.getSetting().getDecimalPlace())).append("</td>");
                    amount = options.filtered?myList.getPurchaseAmount():myList.getSaleAmount();
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                    .append(AppUtils.addCurrencyToDouble("", numberFormat,
                            amount, settings.getSetting().getDecimalPlace())).append("</td>");
                    table.append("</tr>");

//            products
                    if (options.filtered) {
                        // Filtered product rows put the product's purchase quantity, followed by a
                        // space and its unit, under the first numeric heading, and its purchase
                        // amount under the second. Each cell depends on its own include flag.
                        if (myList.getReportProductModelList() != null) {
                            for (int x = 0; x < myList.getReportProductModelList().size(); x++) {
                                ReportProductModel myProduct = myList.getReportProductModelList().get(x);

                                table.append("<tr>");
                                table.append("<td style='text-align:").append(leftAlign).append("'>")
                                        .append(htmlText(myProduct.getProductName())).append("</td>");
                                if (options.includeSales) {
                                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                    myProduct.getTotalPurchaseQuantity(), settings.getSetting().getDecimalPlace()))
                                            .append(" ").append(htmlText(myProduct.getUnit())).append("</td>");
                                }
                                if (options.includePurchases)
                                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                    myProduct.getTotalPurchaseAmount(), settings.getSetting().getDecimalPlace())).append("</td>");
                                table.append("</tr>");
                            }
                        }
                    }else if (options.allTime){
                        // All-time product rows have the same shape but take the product's sales
                        // quantity and sales amount.
                        if (myList.getReportProductModelList() != null) {
                            for (int x = 0; x < myList.getReportProductModelList().size(); x++) {
                                ReportProductModel myProduct = myList.getReportProductModelList().get(x);

                                table.append("<tr>");
                                table.append("<td style='text-align:").append(leftAlign).append("'>")
                                        .append(htmlText(myProduct.getProductName())).append("</td>");
                                if (options.includeSales) {
                                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                    myProduct.getTotalSalesQuantity(), settings.getSetting().getDecimalPlace()))
                                            .append(" ").append(htmlText(myProduct.getUnit())).append("</td>");
                                }
                                if (options.includePurchases)
                                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                    myProduct.getTotalSalesAmount(), settings.getSetting().getDecimalPlace())).append("</td>");
                                table.append("</tr>");
                            }
                        }
                    }
                }

                // The totals row opens with an empty, borderless label cell. It then shows
                // grossSales without a prefix and netSales with the currency passed in.
                table.append("<tr>")
                        .append("<td style='text-align:").append(leftAlign).append("; border:transparent;'>").append("</td>");
                String currency = "";

                // A currency is passed only when withSummary is false. With withSummary set, every
                // total is formatted with an empty currency string, like the row values.
                if (options.withSummary)
                    currency = "";
                else
                    currency = settings.getSetting().getCurrency();
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble("", settings.getSetting().getNumberFormat(),
                                options.grossSales, settings.getSetting().getDecimalPlace()))
                         .append("</th>")
                        .append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.netSales, settings.getSetting().getDecimalPlace()))
                        .append("</th>");
                table.append("</tr>");
            }
        }else if (options.parentModels != null) {
            // Grouped layout. Each parent period row shows its sales, purchase and payment sums.
            // It is followed by either product rows or client rows, depending on withSummary.
            for (int i = 0; i < options.parentModels.size(); i++) {
                ParentListModel myList = options.parentModels.get(i);

                // The border-color variable from the stylesheet shades parent rows, setting them
                // apart from the detail rows beneath them.
                table.append("<tr style='background-color:var(--border-color)'>")
                        .append("<td style='text-align:").append(leftAlign).append("'>")
                        .append(formatDate(myList)).append("</td>");
                if (options.includeSales)
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("",numberFormat,
                                    myList.getSale(), settings.getSetting().getDecimalPlace())).append("</td>");
                if (options.includePurchases)
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("",numberFormat,
                                    myList.getPurchase(), settings.getSetting().getDecimalPlace())).append("</td>");
                if (options.includePayments && options.includeSales && !options.includePurchases) {
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                    myList.getPaymentIn(), settings.getSetting().getDecimalPlace())).append("</td>");
                } else if (options.includePayments && options.includePurchases && !options.includeSales) {
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                    myList.getPaymentOut(), settings.getSetting().getDecimalPlace())).append("</td>");
                } else if (options.includePayments) {
                    table.append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                    myList.getPaymentIn(), settings.getSetting().getDecimalPlace())).append("</td>")
                            .append("<td style='text-align:").append(rightAlign).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                    myList.getPaymentOut(), settings.getSetting().getDecimalPlace())).append("</td>");
                }
                table.append("</tr>");

                // With withSummary set, each product row shows its sales quantity and its purchase
                // quantity, each followed by the unit. These rows write no payment cells.
                if (options.withSummary) {
                    if (myList.getReportProductModelList() != null) {
                        for (int x = 0; x < myList.getReportProductModelList().size(); x++) {
                            ReportProductModel myProduct = myList.getReportProductModelList().get(x);

                            table.append("<tr>");
                            table.append("<td style='text-align:").append(leftAlign).append("'>")
                                    .append(htmlText(myProduct.getProductName())).append("</td>");
                            if (options.includeSales) {
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myProduct.getTotalSalesQuantity(), settings.getSetting().getDecimalPlace()))
                                        .append(" ").append(htmlText(myProduct.getUnit())).append("</td>");
                            }
                            if (options.includePurchases)
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myProduct.getTotalPurchaseQuantity(), settings.getSetting().getDecimalPlace()))
                                        .append(" ").append(htmlText(myProduct.getUnit())).append("</td>");
                            table.append("</tr>");
                        }
                    }
                } else {
                    // Otherwise each client row shows the escaped client name, with the business
                    // id on a second line. It then shows sales and purchase totals and payment
                    // cells in the same three-way layout as the header.
                    if (myList.getReportModelList() != null) {
                        for (int x = 0; x < myList.getReportModelList().size(); x++) {
                            ReportModel myData = myList.getReportModelList().get(x);

                            table.append("<tr>");
                            table.append("<td style='text-align:").append(leftAlign).append("'>")
                                    .append(htmlText(myData.getClientName())).append("").append("<br>").append(htmlText(myData.getBusinessId())).append("</td>");
                            if (options.includeSales)
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalSales(), settings.getSetting().getDecimalPlace())).append("</td>");
                            if (options.includePurchases)
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalPurchase(), settings.getSetting().getDecimalPlace())).append("</td>");
                            if (options.includePayments && options.includeSales && !options.includePurchases) {
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalPaymentIn(), settings.getSetting().getDecimalPlace())).append("</td>");
                            } else if (options.includePayments && options.includePurchases && !options.includeSales) {
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalPaymentOut(), settings.getSetting().getDecimalPlace())).append("</td>");
                            } else if (options.includePayments) {
                                table.append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalPaymentIn(), settings.getSetting().getDecimalPlace())).append("</td>")
                                        .append("<td style='text-align:").append(rightAlign).append("'>")
                                        .append(AppUtils.addCurrencyToDouble("", numberFormat,
                                                myData.getTotalPaymentOut(), settings.getSetting().getDecimalPlace())).append("</td>");
                            }
                            table.append("</tr>");
                        }
                    }
                }
            }

            // Grouped totals. grossSales goes under the sales column and netSales under the
            // purchases column. grossPurchases goes under payments received and netPurchases under
            // payments paid, with columns chosen exactly as in the header so the totals line up.
            table.append("<tr>")
                    .append("<td style='text-align:").append(leftAlign).append("; border:transparent;'>").append("</td>");
            String currency = "";

            if (options.withSummary)
                currency = "";
            else
                currency = settings.getSetting().getCurrency();

            if (options.includeSales)
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.grossSales, settings.getSetting().getDecimalPlace())).append("</th>");
            if (options.includePurchases)
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.netSales, settings.getSetting().getDecimalPlace())).append("</th>");
            if (options.includePayments && options.includeSales && !options.includePurchases) {
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.grossPurchases, settings.getSetting().getDecimalPlace())).append("</th>");
            } else if (options.includePayments && options.includePurchases && !options.includeSales) {
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.netPurchases, settings.getSetting().getDecimalPlace())).append("</th>");
            } else if (options.includePayments) {
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.grossPurchases, settings.getSetting().getDecimalPlace())).append("</th>");
                table.append("<th style='text-align:").append(rightAlign).append(";'>")
                        .append(AppUtils.addCurrencyToDouble(currency, settings.getSetting().getNumberFormat(),
                                options.netPurchases, settings.getSetting().getDecimalPlace())).append("</th>");
            }
            // Closes the totals row. This happens only when parentModels was non-null.
            table.append("</tr>");
        }

        // The header row comes first, then every body row, inside a single table that is 95% wide
        // and centred.
        myHTMLBuilder.append("<table class=\"product\"" + "style=' width: 95%; margin:auto'>")
                .append(tableHeaderRow).append(table).append("</table>");
        // The body is closed before the footer block, so that block ends up after body but still
        // inside html.
        myHTMLBuilder.append("</body>");

        // Always holds a one-row table whose tfoot contains a spacer div with the
        // water-footer-space class. The watermark div is added only when a background option is
        // set.
        StringBuilder repetitiveMargin = new StringBuilder();
        String imgPath = "";
        repetitiveMargin.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody>" + "<tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");

        try {
            // A watermark is added only when the background option passes StringUtils.isNotEmpty. Its value is
            // treated as a content Uri, not as a file path.
            if (StringUtils.isNotEmpty(settings.getSetting().getBackgroundOption())) {
                // A decoding failure in the inner try is only logged and leaves imgPath empty.
                // Anything thrown by the sizing steps below is caught by the outer try, and then
                // no watermark div is written.
                Bitmap bm = null;
                try {
                    Uri uri = Uri.parse(settings.getSetting().getBackgroundOption());
                    bm = AppUtils.decodeUriToBitmap(context, uri);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] b = baos.toByteArray();
                    // Same PNG data URI encoding as the logo, so the watermark can be embedded
                    // without any file access from the page.
                    imgPath = "data:image/png;base64,"
                            + Base64.encodeToString(b, Base64.DEFAULT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // fit the watermark into a 300x300 box, keeping its aspect ratio
                int originalWidth = bm.getWidth();
                int originalHeight = bm.getHeight();
                int resizeWidth = 300;
                int resizeHeight = 300;
                float widthChangeFactor = resizeWidth / (float) originalWidth;
                float heightChangeFactor = resizeHeight / (float) originalHeight;

                // The smaller factor wins, so the image touches the box on one side and fits
                // inside on the other. For example, 600x400 gives factors 0.5 and 0.75, so 0.5
                // yields 300x200, while 200x800 gives 1.5 and 0.375, so 0.375 yields 75x300.
                // Images smaller than the box are enlarged: 100x50 gives factors 3 and 6, so 3
                // yields 300x150.
                if (widthChangeFactor > heightChangeFactor) {
                    resizeWidth = (int) (originalWidth * heightChangeFactor);
                    resizeHeight = (int) (originalHeight * heightChangeFactor);
                } else {
                    // The int casts truncate. For 333x500 the factors are about 0.9009 and 0.6,
                    // and 0.6 yields 199 by 300 rather than 200 by 300.
                    resizeWidth = (int) (originalWidth * widthChangeFactor);
                    resizeHeight = (int) (originalHeight * widthChangeFactor);
                }

                // The size is written in fixed pixels. The value from AppPreferences.getOpacity
                // goes into the CSS opacity property unchanged.
                repetitiveMargin.append("<div class=\"water-footer\"><img style='width:" + resizeWidth + "px; height:" + resizeHeight + "px;" +
                        "opacity:" + AppPreferences.getOpacity(context)+";'" + " src='" + imgPath + "'></div>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The footer block is added whether or not a watermark was produced, so the footer spacer
        // is always present.
        myHTMLBuilder.append(repetitiveMargin.toString());

        myHTMLBuilder.append("</html>");

        // Returns the complete document as one string. The relative style.css link resolves
        // against whatever base the caller loads the page with.
        return myHTMLBuilder.toString();
    }

}
