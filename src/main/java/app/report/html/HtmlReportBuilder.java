/*
 * Builds one HTML page for a sales or purchase report from a ReportData2 and the saved app
 * settings. The constructor reads the settings, chooses the text direction and sets the shared
 * alignment values. buildHtml then writes, in order: a head with page-styling scripts, a company
 * header with an inline logo, a title and date section, one table whose columns depend on
 * reportType, and a footer with an optional watermark. The constructor has to run first because
 * buildHtml reads setting, company and the alignment values it sets. The logo and the watermark
 * are embedded as base64 PNG data URIs, so the page needs no image file paths.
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
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.TaxTable;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;

import app.crypto.AppPreferences;

public class HtmlReportBuilder {

    /**
     * Supplies the report type, sale mode, date range and rows. Its own context is used for the
     * report title strings, while the builder's context field is used for every other label.
     */
    public ReportData2 reportData;
    public Context context;
    public ApplicationSetting setting;
    public Company company;
    /**
     * True only when the selected language equals the Persian or the Arabic code. It decides
     * dirAttribute and which side alignStart and alignEnd point to.
     */
    public boolean isRtl = false;
    /**
     * The text placed inside the opening html tag: " dir=\"rtl\"" for right-to-left languages and
     * empty otherwise, giving "<html dir=\"rtl\">" or "<html>".
     */
    public String dirAttribute = "";
    /**
     * These are static and shared by every instance. Each builder sets them for its own language
     * when it is constructed.
     */
    public static String alignStart = "left";
    /**
     * Because the constructor writes these, buildHtml reads whatever values the most recently
     * constructed builder left here, not necessarily the values for its own language.
     */
    public static String alignEnd = "right";

    /**
     * @param reportData   All report related data
     *                     Used currency format, date format, selected language in {@link ApplicationSetting}
     * @param context      Used to get Resources String
     */
    public HtmlReportBuilder(ReportData2 reportData, Context context) {
        // The whole constructor sits in one try. If any step throws, the trace is printed and the
        // fields assigned after that step keep their defaults. For example, if reading the
        // settings fails, company stays null and buildHtml fails at the company header.
        try {
            this.reportData = reportData;
            this.context = context;
            setting = AppPreferences.getSetting(context);
            setting.getSetting().getCurrency();
            setting.getSetting().getNumberFormat();
            // Both checks compare the selected language code against fixed codes from
            // LanguageUtils. Any other language leaves isRtl false and the layout left-to-right.
            isRtl = setting.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || setting.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            dirAttribute = isRtl ? " dir=\"rtl\"" : "";
            this.company = reportData.company;
            // Mirrors the alignment for right-to-left pages: "start" columns then sit on the right
            // and amount columns on the left.
            if (isRtl) {
                alignStart = "right";
                alignEnd = "left";
            } else {
                alignStart = "left";
                alignEnd = "right";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return HTML of the report filled with the actual data
     */
    public String buildHtml() {
        StringBuilder body = new StringBuilder();
        // Adds the direction attribute to the root tag so the browser lays out the whole page,
        // tables included, from right to left for Persian and Arabic.
        body.append("<html").append(dirAttribute).append(">");
        body.append("<head>");
        body.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        body.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />")
                .append("<link rel=\"stylesheet\" href=\"style.css\">");
        // Each inline function sets one CSS custom property on :root (--blue-color, --page-size,
        // --page-width, --page-height). A host can restyle the loaded page by calling them,
        // without rebuilding the HTML. The AppUtils font scripts follow. The style rule makes the
        // header a flex row, with the company text at one end and the logo at the other.
        body.append(new StringBuilder()
                        .append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> ")
                        .append("<script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> ")
                        .append("<script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> ")
                        .append("<script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString)
                        .append("<style>header {display: flex;justify-content: space-between;align-items: center;}</style>")
                        .toString());
        body.append("</head>");
        body.append("<body class=\"page\">");
        // The company name, address, contact number, email, website and business id are written in
        // that order, each followed by a line break.
        StringBuilder header = new StringBuilder("<header style=' width: 95%; margin:auto'><div><br><h1>");
        header.append(company.getCompanyName()).append("</h1><p>");
        header.append(company.getAddress()).append("<br>");
        header.append(company.getContactNumber()).append("<br>");
        header.append(company.getDisplayEmail()).append("<br>")
                .append(company.getWebsite()).append("<br>")
                .append(company.getBusinessId())
                .append("</p></div><div><img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");
        // The logo is read from a file path and embedded inline, so the page does not depend on
        // access to that path when rendered.
        String image_path = company.getLogo_path();
        String encodedImage = null;
        try {
            // BitmapFactory.decodeFile returns null when the path is missing or unreadable. The
            // compress call then throws, and the catch below leaves encodedImage null.
            Bitmap bitmap = BitmapFactory.decodeFile(image_path);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The quality argument has no effect here because PNG compression is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] imageBytes = outputStream.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            encodedImage = "data:image/png;base64," + encodedImage;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When encoding failed, appending the null encodedImage writes the text "null", so the src
        // is 'null'. The image fails to load, and its onerror handler hides it by setting opacity
        // to 0.
        body.append(header.append(encodedImage).append("'></div></header><br>").toString())
                .append("<hr><br>");
        String fromDate = "";
        String toDate = "";
        // A fromDate of "1970-01-01" leaves both displayed dates empty, so the range line reads "
        // - ". Otherwise each date is parsed as yyyy-MM-dd and reformatted in the user's date
        // format, e.g. "2023-04-05" shown as 05/04/2023 under a dd/MM/yyyy setting.
        if (!reportData.fromDate.equals("1970-01-01")) {
            fromDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), reportData.fromDate, "yyyy-MM-dd");
        }
        if (!reportData.fromDate.equals("1970-01-01")) {
            toDate = DateUtils.convertStringToStringDate(setting.getSetting().getDateFormat(), reportData.toDate, "yyyy-MM-dd");
        }
        StringBuilder subTitle1 = new StringBuilder();
        String reportHeader = "";
        // report types: 0 overall, 3 transaction list, 1 outstanding, 4 tax; sale mode 1 is sale, otherwise purchase
        if (reportData.reportType == 0) {
            if (reportData.saleMode == 1) {
                reportHeader = reportData.context.getString(R.string.title_overall_sale_report);
            } else {
                reportHeader = reportData.context.getString(R.string.title_overall_purchase_report);

            }
        } else if (reportData.reportType == 3) {
            if (reportData.saleMode == 1) {
                reportHeader = reportData.context.getString(R.string.title_invoice_report);
            } else {
                reportHeader = reportData.context.getString(R.string.title_purchase_report);
            }
        } else if (reportData.reportType == 1) {
            if (reportData.saleMode == 1) {
                reportHeader = reportData.context.getString(R.string.outstandig_balance_report);
            } else {
                reportHeader = reportData.context.getString(R.string.outstandig_report);
            }
        } else if (reportData.reportType == 4) {
            if (reportData.saleMode == 1) {
                reportHeader = reportData.context.getString(R.string.title_tax_sale_report);
            } else {
                reportHeader = reportData.context.getString(R.string.title_tax_purchase_report);
            }
        }
        // reportHeader stays empty for any report type other than 0, 1, 3 or 4, which gives an
        // empty centered title.
        subTitle1.append("<h1 style='text-align: center;'>").append(reportHeader).append("</h1><br>");
        subTitle1.append("<section id=\"bottom_header\"style=' width: 95%; margin:auto'>");
        subTitle1.append("<div class=\"item-50\">");
        // The report's date range goes in the start-side half. The other half, aligned with
        // alignEnd, shows the date the page is generated.
        StringBuilder status = new StringBuilder().append("<p>").append(fromDate).append(" - ");
        status.append(toDate).append("</p>");
        subTitle1.append(status.toString());
        subTitle1.append("</div>");
        subTitle1.append("<div class=\"item-50\">");
        StringBuilder header2 = new StringBuilder("<p style='text-align:");
        header2.append(alignEnd);
        header2.append(" ;'>");
        header2.append(context.getString(R.string.title_date)).append("<br>");
        // getCurrentSystemDate supplies today's date in the user's format, independent of the
        // report's from and to dates.
        subTitle1.append(header2.append(DateUtils.getCurrentSystemDate(setting.getSetting().getDateFormat())).append("</p>").toString()).append("</div>");
        subTitle1.append("</section><br>");
        body.append(subTitle1.toString());
        // Overall report: eight header cells. The invoice, product, quantity and rate headers
        // align to the start side and the four amount headers to the end side, while every body
        // cell below is centered.
        if (reportData.reportType == 0) {
            StringBuilder itemBuilder = new StringBuilder();
            StringBuilder row = new StringBuilder();
            String invoice = context.getString(R.string.title_invoice);
            row.append("<tr>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(invoice).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(context.getString(R.string.title_product_name)).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(context.getString(R.string.title_quantity)).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(context.getString(R.string.title_rate)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_taxableAmount)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_discount)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_tax)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_total)).append("</th>");
            row.append("</tr>");

            // A row with null data is a group heading: item.type fills the first cell and seven
            // empty cells follow (j runs 1 to 7), so it spans the eight header columns. A data row
            // gets one cell per entry with no padding, so it lines up only when data holds eight
            // values.
            for (int i = 0; i < reportData.items.size(); i++) {
                DetailSaleTableItem item = reportData.items.get(i);
                if (item.data == null) {
                    itemBuilder.append("<tr style='background:#dcdcdc;'>");
                    itemBuilder.append("<td style='text-align:center'>").append(item.type).append("</td>");
                    for (int j = 1; j < 8; j++) {
                        itemBuilder.append("<td style='text-align:center'></td>");
                    }
                    itemBuilder.append("</tr>");
                } else {
                    itemBuilder.append("<tr>");
                    for (int k = 0; k < item.data.size(); k++) {
                        itemBuilder.append(new StringBuilder("<td style='text-align:center'>")
                                .append(item.data.get(k)).append("</td>").toString());
                    }
                    itemBuilder.append("</tr>");
                }
            }
            body.append(
                    new StringBuilder()
                            .append("<table class=\"product\"")
                                    .append("style=' width: 95%; margin:auto'")
                                    .append(">")
                            .append(row)
                            .append(itemBuilder)
                            .append("</table>")
                            .toString());

        } else if (reportData.reportType == 1) {
            // Outstanding report: six columns. The first two are client or supplier and due date,
            // in an order chosen by clientFirst.
            StringBuilder itemBuilder = new StringBuilder();
            StringBuilder row = new StringBuilder();
            String first;
            String second;
            {
                // With clientFirst true the party column comes first and the due date second; with
                // false they swap. saleMode 1 labels the party as client and the document as
                // invoice, any other mode as supplier and purchase.
                if (reportData.clientFirst)
                    first = context.getString(reportData.saleMode == 1 ? R.string.title_client : R.string.title_supplier);
                else
                    first = context.getString(R.string.title_due_date);
                second = reportData.clientFirst
                        ? context.getString(R.string.title_due_date)
                        : context.getString(reportData.saleMode == 1 ? R.string.title_client : R.string.title_supplier);
            }
            String invoice = context.getString(reportData.saleMode == 1 ? R.string.title_invoice : R.string.title_purchase);
            row.append("<tr>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(first).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(second).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(context.getString(R.string.title_date)).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(invoice).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_total)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_balance)).append("</th>");

            row.append("</tr>");

            for (int i = 0; i < reportData.items.size(); i++) {
                DetailSaleTableItem item = reportData.items.get(i);
                if (item.data == null) {
                    itemBuilder.append("<tr style='background:#dcdcdc;'>");
                    itemBuilder.append("<td style='text-align:center'>").append(item.type).append("</td>");
                    // A group row gets item.type plus five empty cells, to span the six headers
                    // built above.
                    for (int j = 1; j < 6; j++) {
                        itemBuilder.append("<td style='text-align:center'></td>");
                    }
                    itemBuilder.append("</tr>");
                } else {
                    itemBuilder.append("<tr>");
                    for (int k = 0; k < item.data.size(); k++) {
                        itemBuilder.append(new StringBuilder("<td style='text-align:center'>")
                                .append(item.data.get(k)).append("</td>").toString());
                    }
                    itemBuilder.append("</tr>");
                }
            }
            body.append(
                    new StringBuilder()
                            .append("<table class=\"product\"")
                            .append("style=' width: 95%; margin:auto'")
                            .append(">")
                            .append(row)
                            .append(itemBuilder)
                            .append("</table>")
                            .toString());

        } else if (reportData.reportType == 3) {
            // Transaction list report: five columns. The swap works like the outstanding report,
            // but it pairs the party with the plain date instead of the due date.
            StringBuilder itemBuilder = new StringBuilder();
            StringBuilder row = new StringBuilder();
            String first;
            String second;
            {
                if (reportData.clientFirst)
                    first = context.getString(reportData.saleMode == 1 ? R.string.title_client : R.string.title_supplier);
                else
                    first = context.getString(R.string.title_date);
                second = reportData.clientFirst
                        ? context.getString(R.string.title_date)
                        : context.getString(reportData.saleMode == 1 ? R.string.title_client : R.string.title_supplier);
            }
            String invoice = context.getString(reportData.saleMode == 1 ? R.string.title_invoice : R.string.title_purchase);
            row.append("<tr>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(first).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(second).append("</th>");
            row.append("<th style='text-align:").append(alignStart).append("'>").append(invoice).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_total)).append("</th>");
            row.append("<th style='text-align:").append(alignEnd).append("'>").append(context.getString(R.string.title_balance)).append("</th>");

            row.append("</tr>");
            for (int i = 0; i < reportData.items.size(); i++) {
                DetailSaleTableItem item = reportData.items.get(i);
                if (item.data == null) {
                    itemBuilder.append("<tr style='background:#dcdcdc;'>");
                    itemBuilder.append("<td style='text-align:center'>").append(item.type).append("</td>");
                    // A group row gets item.type plus four empty cells, to span the five headers.
                    for (int j = 1; j < 5; j++) {
                        itemBuilder.append("<td style='text-align:center'></td>");
                    }
                    itemBuilder.append("</tr>");
                } else {
                    itemBuilder.append("<tr>");
                    for (int k = 0; k < item.data.size(); k++) {
                        itemBuilder.append(new StringBuilder("<td style='text-align:center'>")
                                .append(item.data.get(k)).append("</td>").toString());
                    }
                    itemBuilder.append("</tr>");
                }
            }
            body.append(
                    new StringBuilder()
                            .append("<table class=\"product\"")
                            .append("style=' width: 95%; margin:auto'")
                            .append(">")
                            .append(row)
                            .append(itemBuilder)
                            .append("</table>")
                            .toString());
        } else if (reportData.reportType == 4) {
            // The column count is one leading label column plus one per month label. For example,
            // 12 labels give 13 columns, so a group row receives its type cell plus 12 empty
            // cells.
            int col_size = reportData.monthLabels.size() + 1;
            StringBuilder itemBuilder = new StringBuilder();
            StringBuilder row = new StringBuilder("<tr>");
            StringBuilder headerBuilder = new StringBuilder();
            headerBuilder.append("<th style='text-align:").append(alignStart).append("'>");
            headerBuilder.append(context.getString(R.string.title_monthly)).append("</th>");
            row.append(headerBuilder.toString());
            // Each month label becomes one start-aligned header, in list order, after the leading
            // monthly header.
            for (int i = 0; i < reportData.monthLabels.size(); i++) {
                String month = reportData.monthLabels.get(i);
                row.append(new StringBuilder("<th style='text-align:")
                        .append(alignStart).append("'>").append(month).append("</th>").toString());
            }
            row.append("</tr>");

            // Tax reports read their rows from taxTables rather than items. The same rule applies:
            // null data makes a grey group row, otherwise one centered cell per value.
            for (int i = 0; i < reportData.taxTables.size(); i++) {
                TaxTable item = reportData.taxTables.get(i);

                if (item.data == null) {
                    itemBuilder.append("<tr style='background:#dcdcdc;'>");
                    itemBuilder.append("<td style='text-align:center'>").append(item.type).append("</td>");
                    for (int j = 1; j < col_size; j++) {
                        itemBuilder.append("<td style='text-align:center'></td>");
                    }
                    itemBuilder.append("</tr>");
                } else {
                    itemBuilder.append("<tr>");
                    for (int k = 0; k < item.data.size(); k++) {
                        itemBuilder.append(new StringBuilder("<td style='text-align:center'>")
                                .append(item.data.get(k)).append("</td>").toString());
                    }
                    itemBuilder.append("</tr>");
                }
            }
            body.append(
                    new StringBuilder()
                            .append("<table class=\"product\"")
                                    .append("style=' width: 95%; margin:auto'")
                                    .append(">")
                            .append(row)
                            .append(itemBuilder)
                            .append("</table>")
                            .toString());
        }
        body.append("</body>");
        // This table and the optional watermark div are appended after the closing body tag and
        // before the closing html tag. The tfoot holds a spacer div with the water-footer-space
        // class.
        StringBuilder footer = new StringBuilder(
                "<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");

        try {

            // A watermark is added only when the background option is a non-empty string, which is
            // parsed as a Uri and decoded through AppUtils.
            if (StringUtils.isNotEmpty(setting.getSetting().getBackgroundOption())) {

                Bitmap imageBitmap = null;
                String encodedImage2 = "";
                // If decoding or encoding throws here, encodedImage2 stays empty and imageBitmap
                // may stay null. In that case getWidth below throws, the outer catch prints it,
                // and the footer is written without a watermark.
                try {
                    imageBitmap = AppUtils.decodeUriToBitmap(context, Uri.parse(setting.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream outputStream2 = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream2);
                    byte[] imageBytes2 = outputStream2.toByteArray();
                    encodedImage2 = Base64.encodeToString(imageBytes2, Base64.DEFAULT);
                    encodedImage2 = "data:image/png;base64," + encodedImage2;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                float imageWidth = imageBitmap.getWidth();
                float imageHeight = imageBitmap.getHeight();

                // scale the watermark to fit inside 300 x 300
                float maxWidth = 300;
                float maxHeight = 300;
                float scale;
                int width;
                float height;
                // The longer side is scaled to 300 px and the other side keeps the aspect ratio. A
                // 600x400 image gives scale 0.5 and 300x200 px; a 200x800 image gives scale 0.375
                // and 75x300 px. Smaller images are scaled up, e.g. 150x100 becomes 300x200.
                if (imageWidth > imageHeight) {
                    scale = maxWidth / imageWidth;
                    width = (int) (imageWidth * scale);
                    height = imageHeight * scale;
                } else {
                    scale = maxHeight / imageHeight;
                    width = (int) (imageWidth * scale);
                    height = imageHeight * scale;
                }
                // The size is given in whole pixels, with the height cast only here. The opacity
                // comes from the saved preference and is written as-is into the inline style.
                footer.append("<div class=\"water-footer\"><img style='width:" + width + "px; height:" + (int) height + "px;opacity:" + AppPreferences.getOpacity(context) + ";' src='" + encodedImage2 + "'></div>");

            }
        } catch (
                Exception ew) {
            ew.printStackTrace();
        }
        // The footer is added whether or not the watermark step succeeded, so the page always ends
        // with the footer table and the closing html tag.
        body.append(footer.toString()).append("</html>");
        return body.toString();
    }

}
