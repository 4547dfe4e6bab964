/*
 * Builds one self-contained HTML page for a payment report from a ReportFilter, an Android context
 * and the stored application settings. The constructor reads the settings once and fixes the text
 * direction and the start and end alignment words. buildHtml then appends, in order: the head with
 * styling scripts, a company header with an inlined logo, a title and date band, a table of sale
 * and/or purchase groups with per-client rows and totals, and an optional watermark footer. The
 * include flags on the filter decide which money columns appear, both in the header row and in
 * each body row.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.PurhcasePaymentParentModel;
import com.zero.invoice.model.SalePaymentParentModel;
import com.zero.invoice.model.SalePaymentReportModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

public class PaymentReportHtml {


    public ReportFilter options;
    public String numberFormat ;
    public Context context;
    public ApplicationSetting appSettings;
    public Company company;
    public int reportType ;
    /**
     * These are static, so each constructor call rewrites them for every instance. They hold the
     * CSS text-align word for the reading start and end of a line, and are swapped to right and
     * left for right-to-left languages.
     */
    public static   String textAlignStart ="left";
    public static   String textAlignEnd   ="right";
    public boolean rtl = false;
    /**
     * Either empty or a dir attribute with a leading space, so it can be placed straight after
     * "<html" without extra spacing.
     */
    public String dirAttribute = "";


    /**
     * Must run before buildHtml, which reads every field set here. Any exception during setup,
     * such as unreadable settings, is printed and swallowed, so the later fields keep their
     * defaults: rtl false, reportType 0 and a null company.
     */
    public PaymentReportHtml(ReportFilter options,Context context) {
        try {
            this.options = options;
            this.context   =   context;
            appSettings = AppPreferences.getSetting(context);
            appSettings.getSetting().getCurrency() ;
            numberFormat      =   appSettings.getSetting().getNumberFormat();

            // Right-to-left applies only for the Persian and Arabic language codes; any other
            // selected language stays left-to-right.
            rtl = appSettings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE ||
                  appSettings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;

            dirAttribute = rtl ? " dir=\"rtl\"" : "";
            // reportType picks how each group's date is shown in buildHtml: 0 shows a single day,
            // 1 shows a span built from a start date, and any other value shows a month.
            reportType   =   options.reportType ;
            company = options.company;

            // In RTL the start side is right, so first-column text sits at the reading edge, and
            // money columns align to the opposite edge.
            if(rtl){
                textAlignStart="right";
                textAlignEnd="left";
            } else {
                textAlignStart="left";
                textAlignEnd="right";
            }

        } catch (Exception  e) {
            e.printStackTrace();
        }
    }
    /**
     * Two builders carry the output. stack collects the finished page in document order, while
     * buffer holds one fragment at a time and is reassigned once that fragment has been copied
     * into stack or table. The header row (tr) and the body rows (table) are built separately and
     * joined inside the table element only at the end.
     */
    public  String buildHtml(){

        StringBuilder stack = new StringBuilder();

        // The opening html tag is formed from "<html", dirAttribute and ">", so RTL pages get
        // dir=rtl at the root element before the head begins.
        TextFormatUtils.appendAndCopyTwice(
                TextFormatUtils.newBuilderWith("<html"),
                dirAttribute,
                ">",
                stack,
                "<head>");
     // The viewport is pinned to the device width with zoom capped at 1.0, so the page lays out at
     // screen width without scaling.
     stack.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
     stack.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");

        // The href is relative, so the stylesheet resolves against whatever base URL the page is
        // loaded with; the CSS variables set by the scripts below are read from it.
        stack.append("<link rel=\"stylesheet\" href=\"style.css\">");
        // Each script sets a CSS custom property on :root, so colour and page size, height and
        // width can be changed by running these functions against the loaded page without
        // rebuilding the HTML. The font-size scripts come from AppUtils. The small style block
        // lays the header out as a flex row with its two divs pushed to opposite ends.
        TextFormatUtils.appendAndCopyTwice(
                new StringBuilder()
                        .append("<script> " +
                                "function changeColor(selectedColor) { " +
                                "document.querySelector(':root').style.setProperty('--blue-color', selectedColor);" +
                                "}" +
                                "</script> " +
                                "<script> " +
                                "function changePageSize(size) { " +
                                "var root = document.querySelector(':root');" +
                                "root.style.setProperty('--page-size', size)" +
                                "}" +
                                "</script> "
                        )
                        .append("<script> " +
                                "function changePageHeight(size) { " +
                                "var root = document.querySelector(':root');" +
                                "root.style.setProperty('--page-height', size)" +
                                "}" +
                                "</script> "
                        )
                        .append("<script> " +
                                "function changePageWidth(size) { " +
                                "var root = document.querySelector(':root');" +
                                "root.style.setProperty('--page-width', size)" +
                                "}" +
                                "</script> "
                        ).append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString),
                AppUtils.scriptFontXXLString,
                "<style>" +
                        "header {" +
                        "display: flex;" +
                        "justify-content: space-between;" +
                        "align-items: center;" +
                        "}" +
                        "</style>"
            ,stack
            ,"</head>");

        // buffer now collects the body opening and the header. The header's left div holds the
        // company name, address, contact number, email, website and business id, separated by br
        // tags.
        StringBuilder buffer = TextFormatUtils.appendAndStart(stack,
                "<body class=\"page\">",
                "<header style=' width: 95%; margin:auto'><div><br><h1>");

        TextFormatUtils.appendCompanyName(company,buffer,"</h1><p>");
        TextFormatUtils.appendAddress(company,buffer,"<br>");
        TextFormatUtils.appendContactNumber(company,buffer,"<br>");

        // The logo img tag is left open at src=' so that the data URI computed below can be
        // appended before the tag is closed. The onerror handler sets opacity to 0, so a bad
        // source renders as blank space instead of a broken image.
        buffer
                .append(company.getDisplayEmail())
                .append("<br>")
                .append(company.getWebsite())
                .append("<br>")
                .append(company.getBusinessId())
                .append("</p></div><div>")
                .append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                ;

        String profile_path = company.getLogo_path();

        String  photo = null;

        // The logo file is decoded and re-encoded as PNG, then as Base64 with flag 0, giving a
        // data URI so the page needs no file access. If the path cannot be decoded, decodeFile
        // returns null, compress throws, and photo stays null.
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(profile_path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            photo = "data:image/png;base64,"+ Base64.encodeToString(byteArray, 0);

        }catch (Exception exception){
            exception.printStackTrace();
        }

        // When photo is still null, StringBuilder writes the text null into src. That source fails
        // to load, so the onerror handler above hides the image.
        buffer.append(photo).append("'>")
                .append("</div>")
                .append("</header><br>")
                .append("<hr><br>")
        ;

        // stack now holds the head and the header; buffer is replaced for the next section.
        stack.append(buffer.toString());

        String dateRang = "" ;

        // The range text is shown only when both ends are set; for example, fromDate A and toDate
        // B give "A - B". If either end is missing, the left paragraph holds just a line break.
        if (StringUtils.isNotEmpty(options.fromDate) && StringUtils.isNotEmpty(options.toDate)) {
            dateRang = options.fromDate + " - " + options.toDate;
        }

        buffer = new StringBuilder();
        TextFormatUtils.appendResourceTo(context, R.string.title_reports, TextFormatUtils.newBuilderWith("<h1 style='text-align: center;'>"), "</h1><br>", buffer);

        StringBuilder datePart = new StringBuilder();
        // The generation date sits at the end edge, under the localized date label, and is
        // formatted with the user's date format setting.
        datePart.append("<p style='text-align:").append(textAlignEnd).append(" ;'>");
        TextFormatUtils.appendResource(context, R.string.title_date, datePart, "<br>");

        // This section has two half-width items: the date range on the start side and today's date
        // on the end side.
        buffer.append("<section id=\"bottom_header\"" +
                        "style=' width: 95%; margin:auto'>")
                .append("<div class=\"item-50\">")
                .append("<p><br>"+dateRang+"</p>")
                .append("</div>")
                .append("<div class=\"item-50\">")
                .append(datePart.append(DateUtils.getCurrentSystemDate(appSettings.getSetting().getDateFormat())).append("</p>").toString())
                .append("</div>")
                .append("</section><br>")
        ;
        stack.append(buffer.toString());

        StringBuilder table = new StringBuilder();

        // The Particular column is always present. Each include flag adds its columns in a fixed
        // order: gross and net sales, gross and net purchases, then payment. For example, sales
        // plus payments give four header cells.
        StringBuilder tr = TextFormatUtils.newBuilderWith("<tr>");

        StringBuilder th = TextFormatUtils.newBuilderWith("<th style='text-align:").append(textAlignStart).append("'>");
        TextFormatUtils.appendResourceTo(context, R.string.title_particular, th, "</th>",  tr);

        if (options.includeSales) {
            th = TextFormatUtils.newBuilderWith("<th style='text-align:").append(textAlignEnd).append("'>");
            // The returned builder is given the next th opening tag, ready for the net-sale label.
            th = TextFormatUtils.appendResourceAndReset(context, R.string.title_gross_sale, th, "</th>", tr)
                    .append("<th style='text-align:").append(textAlignEnd).append("'>");
            TextFormatUtils.appendResourceTo(context, R.string.title_net_sale, th, "</th>", tr);
        }
        if (options.includePurchases) {
            th = TextFormatUtils.newBuilderWith("<th style='text-align:").append(textAlignEnd).append("'>");
            th = TextFormatUtils.appendResourceAndReset(context, R.string.title_gross_purchase, th, "</th>", tr)
                .append("<th style='text-align:").append(textAlignEnd).append("'>");
            TextFormatUtils.appendResourceTo(context, R.string.title_net_purchase, th, "</th>", tr);
        }

        if (options.includePayments) {
            th = TextFormatUtils.newBuilderWith("<th style='text-align:").append(textAlignEnd).append("'>");
            TextFormatUtils.appendResourceTo(context, R.string.title_payment, th, "</th>", tr);
        }

        tr.append("</tr>");

         // The sale section runs only when salePayments is non-null, and an empty list still
         // produces the totals row. Each group gets a row shaded with --border-color, holding its
         // period and group amounts, followed by one plain row per client.
         if (options.salePayments != null) {
            for (int i = 0; i < options.salePayments.size(); i++) {
                SalePaymentParentModel payment = options.salePayments.get(i);
                buffer = TextFormatUtils.appendAndStart(table, "<tr style='background-color:var(--border-color)'>", "<td style='text-align:").append(textAlignStart).append("'>");

                String date = "";

                // Types 0 and 1 read the group date with the pattern yyyy-MM-dd, while any other
                // type parses yyyy-MM; each is reformatted for display.
                if (reportType == 0) {
                    date = DateUtils.convertStringToStringDate("dd MMM yyyy", payment.getDate(), "yyyy-MM-dd");
                } else if (reportType == 1) {
                    Date date1   =   DateUtils.convertStringToDate( "yyyy-MM-dd",payment.getDate());
                    // The span label is the start's day of month, a dash, then the result of
                    // increaseDateByCount with a count of 6, formatted as dd MMM yyyy.
                    String date2 =   DateUtils.increaseDateByCount(date1,"dd MMM yyyy",6);
                    date         =   TextFormatUtils.concatStrings3(DateUtils.convertDateToString("dd", date1), " - ", date2);
                }
                else {
                    // SimpleDateFormat without a Locale uses the device default, so month names
                    // follow the system language. A value that fails to parse leaves date empty,
                    // so the first cell is blank.
                    SimpleDateFormat  input_date_format = new SimpleDateFormat("MMM yyyy");
                    SimpleDateFormat input_date_format2   = new SimpleDateFormat("yyyy-MM");

                    try {
                        Date date1 = input_date_format2.parse(payment.getDate());
                        date = input_date_format.format(date1);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                TextFormatUtils.appendTwoAndCopy(
                        buffer,
                        date,
                        "</td>",
                        table);
                // Group amounts use the user's number format with an empty currency argument, so
                // no symbol appears here; only the totals row carries the currency.
                if (options.includeSales) {
                    buffer = TextFormatUtils.appendCurrencyAndStart(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getSale(),
                            TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>"),
                            "</td>"
                            , table
                            , "<td style='text-align:")
                            .append(textAlignEnd)
                            .append("'>")
                    ;
                    TextFormatUtils.appendCurrencyTo(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getNetSale(),
                            buffer,
                            "</td>"
                            , table
                    );
                }

                // Payment-in fills the last column, matching the payment header position.
                if (options.includePayments) {
                    buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                            .append(textAlignEnd)
                            .append("'>")
                    ;
                    TextFormatUtils.appendCurrencyTo(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getPaymentIn(),
                            buffer,
                            "</td>"
                            , table
                    );
                }
                // The group row is closed before its client rows, so clients appear directly under
                // their period.
                table.append("</tr>");
                // Each client row stacks the name and business id in the first cell, then repeats
                // the group row's money columns using that client's totals.
                if (payment.getReportModelList() != null) {
                    for (int j = 0; j < payment.getReportModelList().size(); j++) {
                        SalePaymentReportModel model = payment.getReportModelList().get(j);
                        buffer = TextFormatUtils.appendAndStart(table, "<tr>", "<td style='text-align:").append(textAlignStart).append("'>").append(model.getClientName()).append("<br>").append(model.getBusinessId());
                        TextFormatUtils.appendAndCopy(
                                buffer,
                                "</td>",
                                table)
                        ;
                        if (options.includeSales) {
                            buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>")
                            ;
                            buffer = TextFormatUtils.appendCurrencyAndStart(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    model.getTotalSales(),
                                    buffer,
                                    "</td>"
                                    , table
                                    , "<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>");
                                    TextFormatUtils.appendCurrencyTo(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    model.getTotalNetSales(),
                                    buffer,
                                    "</td>"
                                    , table)
                            ;
                        }

                        if (options.includePayments) {
                            buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>")
                            ;
                            TextFormatUtils.appendCurrencyTo(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    model.getTotalPaymentIn(),
                                    buffer,
                                    "</td>"
                                    , table
                            );
                        }
                        table.append("</tr>");
                    }
                }
            }

            // The totals row opens with an empty first cell with a transparent border, so the
            // label column shows no box; the cells after it are th cells.
            TextFormatUtils.appendTwoAndCopy(
                    TextFormatUtils.appendAndStart(table ,"<tr>","<td style='text-align:"),
                    textAlignStart,
                    "; border:transparent;'></td>",
                    table);

            Objects.requireNonNull(options);
            // Totals pass the currency setting, unlike the body cells, so only summary figures
            // show the symbol.
            String currency = appSettings.getSetting().getCurrency();

            // Under the gross and net sales columns the totals row shows subtotal and then
            // taxTotal.
            if(options.includeSales) {
                buffer = TextFormatUtils.newBuilderWith("<th style='text-align:")
                        .append(textAlignEnd)
                        .append(";'>")
                ;
                buffer = TextFormatUtils.appendCurrencyAndStart(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.subtotal,
                        buffer,
                        "</th>"
                        , table
                        , "<th style='text-align:")
                        .append(textAlignEnd)
                        .append(";'>")
                ;
                TextFormatUtils.appendCurrencyTo(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.taxTotal,
                        buffer,
                        "</th>"
                        , table);
            }

            // balanceTotal fills the payment column of the sale totals row.
            if(options.includePayments){
                buffer = TextFormatUtils.newBuilderWith("<th style='text-align:").append(textAlignEnd).append(";'>");
                TextFormatUtils.appendCurrencyTo(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.balanceTotal,
                        buffer,
                        "</th>"
                        , table)
                ;
            }
            table.append("</tr>");
        }

        // The purchase section follows the sale rows in the same table. It works like the sale
        // section, using includePurchases for the gross and net columns and payment-out values for
        // the payment column.
        if (options.purchasePayments != null) {
            for (int i = 0; i < options.purchasePayments.size(); i++) {
                PurhcasePaymentParentModel payment = options.purchasePayments.get(i);
                buffer = TextFormatUtils.appendAndStart(table, "<tr style='background-color:var(--border-color)'>", "<td style='text-align:").append(textAlignStart).append("'>");

                String date = "";

                // The same three date layouts as the sale groups apply, chosen by reportType.
                if (reportType == 0) {
                    date = DateUtils.convertStringToStringDate("dd MMM yyyy", payment.getDate(), "yyyy-MM-dd");
                } else if (reportType == 1) {
                    Date date1   =   DateUtils.convertStringToDate( "yyyy-MM-dd",payment.getDate());
                    String date2 =   DateUtils.increaseDateByCount(date1,"dd MMM yyyy",6);
                    date         =   TextFormatUtils.concatStrings3(DateUtils.convertDateToString("dd", date1), " - ", date2);
                }

                else {
                    SimpleDateFormat  input_date_format = new SimpleDateFormat("MMM yyyy");
                    SimpleDateFormat input_date_format2   = new SimpleDateFormat("yyyy-MM");

                    try {
                        Date date1 = input_date_format2.parse(payment.getDate());
                        date = input_date_format.format(date1);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                TextFormatUtils.appendTwoAndCopy(
                        buffer,
                        date,
                        "</td>",
                        table
                );
                if (options.includePurchases) {
                    buffer = TextFormatUtils.appendCurrencyAndStart(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getPurchase(),
                            TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>"),
                            "</td>"
                            , table
                            , "<td style='text-align:")
                            .append(textAlignEnd)
                            .append("'>");
                    TextFormatUtils.appendCurrencyTo(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getNetPurchase(),
                            buffer,
                            "</td>"
                            , table);
                }
                if (options.includePayments) {
                    buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                            .append(textAlignEnd)
                            .append("'>");
                    TextFormatUtils.appendCurrencyTo(
                            appSettings,
                            "",
                            numberFormat,
                            payment.getPaymentOut(),
                            buffer,
                            "</td>"
                            , table);
                }
                table.append("</tr>");
                if (payment.getReportModelList() != null) {
                    for (int j = 0; j < payment.getReportModelList().size(); j++) {
                        PurchasePaymentReportModel report = payment.getReportModelList().get(j);
                        // Each purchase client row shows the name and business id, then that
                        // model's purchase and payment-out totals.
                        buffer = TextFormatUtils.appendAndStart(table, "<tr>", "<td style='text-align:").append(textAlignStart).append("'>").append(report.getClientName()).append("<br>").append(report.getBusinessId());
                        TextFormatUtils.appendAndCopy(
                                buffer,
                                "</td>",
                                table
                        );
                        if (options.includePurchases) {
                            buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>");
                            buffer = TextFormatUtils.appendCurrencyAndStart(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    report.getTotalPurchase(),
                                    buffer,
                                    "</td>"
                                    , table
                                    , "<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>");
                            TextFormatUtils.appendCurrencyTo(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    report.getTotalNetPurchase(),
                                    buffer,
                                    "</td>"
                                    , table);
                        }

                        if (options.includePayments) {
                            buffer = TextFormatUtils.newBuilderWith("<td style='text-align:")
                                    .append(textAlignEnd)
                                    .append("'>");
                            TextFormatUtils.appendCurrencyTo(
                                    appSettings,
                                    "",
                                    numberFormat,
                                    report.getTotalPaymentOut(),
                                    buffer,
                                    "</td>"
                                    , table
                            );
                        }
                        table.append("</tr>");
                    }
                }
            }

            TextFormatUtils.appendTwoAndCopy(
                    TextFormatUtils.appendAndStart(table,"<tr>" ,"<td style='text-align:"),
                    textAlignStart,
                    "; border:transparent;'></td>",
                    table);

            Objects.requireNonNull(options);
            String currency = appSettings.getSetting().getCurrency();

            // The purchase totals row places paidTotal and discountTotal under gross and net
            // purchase, and grandTotal under payment.
            if (options.includePurchases) {
                buffer = TextFormatUtils.newBuilderWith("<th style='text-align:")
                        .append(textAlignEnd)
                        .append(";'>");
                buffer = TextFormatUtils.appendCurrencyAndStart(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.paidTotal,
                        buffer,
                        "</th>"
                        ,table
                        , "<th style='text-align:")
                        .append(textAlignEnd)
                        .append(";'>");
                 TextFormatUtils.appendCurrencyTo(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.discountTotal,
                        buffer,
                        "</th>"
                        , table);
            }

            if (options.includePayments) {
                buffer = TextFormatUtils.newBuilderWith("<th style='text-align:")
                        .append(textAlignEnd)
                        .append(";'>");
                TextFormatUtils.appendCurrencyTo(
                        appSettings,
                        currency,
                        appSettings.getSetting().getNumberFormat(),
                        options.grandTotal,
                        buffer,
                        "</th>"
                        , table);
            }
            table.append("</tr>");
        }

        // The header row is placed before the body rows inside one table at 95% width, matching
        // the widths of the header and the date band.
        stack.append("<table class=\"product\"")
                .append("style=' width: 95%; margin:auto'>")
                .append(tr + table.toString() + "</table>")
                .append("</body>");

        // water starts with a full-width table whose tfoot holds a water-footer-space div; when a
        // watermark is present, the image follows in a water-footer div.
        StringBuilder water = new StringBuilder();
        water.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");

        try {

            // The watermark is added only when the backgroundOption setting holds a non-empty URI
            // string. The image is decoded through AppUtils, re-encoded as a PNG data URI, and
            // drawn at the opacity from AppPreferences.
            if (StringUtils.isNotEmpty(appSettings.getSetting().getBackgroundOption())) {
                Bitmap bitmap = null;
                String background = "";

                try {
                    bitmap = AppUtils.decodeUriToBitmap(context, Uri.parse(appSettings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                    byte[] byteArray = byteArrayOutputStream.toByteArray();

                    background = "data:image/png;base64,"+ Base64.encodeToString(byteArray, 0);
                }catch (Exception exception){
                    exception.printStackTrace();
                }


                // If decoding failed, bitmap is null here and getWidth throws; the outer catch
                // then skips the image, and the spacer table is still appended.
                float width = bitmap.getWidth() ;
                float height = bitmap.getHeight();

                      // scale the watermark to fit inside a 300x300 box
                      float widthRatio  = 300f / width;
                      float heightRatio = 300f / height;
                      int w ;
                      float h ;

                      // The smaller ratio is applied to both sides, keeping the aspect ratio with
                      // the longer side at 300 px. For 600x400 the ratios are 0.5 and 0.75, so the
                      // else branch gives 300x200. For 200x600 they are 1.5 and 0.5, giving
                      // 100x300. Smaller images are scaled up, so 150x150 becomes 300x300.
                      if(widthRatio>heightRatio){
                          w = (int) (width*heightRatio);
                          h = height*heightRatio;
                      }
                      else {
                          w = (int) (width*widthRatio);
                          h =  height*widthRatio;
                      }
                      // The height is cast to int only here, while w was truncated when it was
                      // computed.
                      water.append("<div class=\"water-footer\"><img style='width:"+w+"px; height:"+(int)h+"px;opacity:"+AppPreferences.getOpacity(context)+";' src='"+background+"'></div>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The watermark markup is appended after the body content, and then the html element is
        // closed.
        stack.append(water.toString());

        stack.append("</html>");
     return  stack.toString();
    }


}
