/*
 * Renders an account report as a single HTML string. The output has a titled header with an
 * optional date range and today's date, a numbered table of account names and amounts, a total row
 * summed here, and an optional watermark image. The constructor loads settings and sets direction
 * and alignment the same way as AccountStatementHtmlBuilder, but on this class's own static
 * fields. buildHtml reads the ReportInfo and those settings, and chains TextFormatUtils builders
 * so fragments appear in call order. The table has three columns, and its total is computed from
 * the rows rather than supplied.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

public class ReportHtmlBuilder {
    /**
     * Supplies the report title, the start and end dates and the account rows.
     */
    public ReportInfo reportData;
    public Context context;
    public ApplicationSetting settings;
    public boolean rtl = false;
        public String dirAttribute = "";
        public static String leftAlign = "left";
        public static String rightAlign = "right";
    /**
     * Stores the data and context, loads settings, then sets direction and alignment. If any step
     * throws, the exception is printed and the remaining steps are skipped.
     */
    public ReportHtmlBuilder(ReportInfo reportData, Context context) {
        try {
            this.reportData = reportData;
            this.context = context;
            settings = AppPreferences.getSetting(context);
            String currency = this.settings.getSetting().getCurrency();
            String number_format = this.settings.getSetting().getNumberFormat();
            // Every other language stays left-to-right.
            this.rtl = settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            dirAttribute = rtl?" dir=\"rtl\"":"";
            // Right-to-left languages mirror the column alignment.
            if(rtl){
                // These alignment fields are static, so this swap is shared by every
                // ReportHtmlBuilder instance, apart from AccountStatementHtmlBuilder's own copies.
                leftAlign = "right";
                rightAlign = "left";
            } else {
                // Resetting keeps a left-to-right builder from inheriting values left by an
                // earlier right-to-left one.
                leftAlign = "left";
                rightAlign = "right";
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Builds the page afresh on every call; no result is cached.
     */
    public String buildHtml() {
        StringBuilder htmlCodeBuilder = new StringBuilder();
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.newBuilderWith("<html"), dirAttribute, ">", htmlCodeBuilder, "<head>");
        // The inline functions set CSS variables on :root so a host can change colour, page size,
        // height and width after rendering. The AppUtils font-size scripts sit between them.
        htmlCodeBuilder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />")
                .append("<link rel=\"stylesheet\" href=\"style.css\">")
                .append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> "+
                        "<script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> "+
                        AppUtils.scriptFontSString + AppUtils.scriptFontMString + AppUtils.scriptFontXMString + AppUtils.scriptFontLString + AppUtils.scriptFontXLString + AppUtils.scriptFontXXLString+
                        "<script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> "+
                        "<script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> ");
        // The head is closed and the body opened through this call. The returned builder,
        // siteHeader, then gathers the header section, which is appended to the page afterwards.
        StringBuilder siteHeader = TextFormatUtils.appendTwoAndStart(htmlCodeBuilder, "</head>", "<body class=\"page\">", "<br><br>");
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.newBuilderWith("<h1 style='text-align: center;'>"), reportData.reportTitle, "</h1><br><br>", siteHeader, "<section id=\"bottom_header\"style=' width: 95%; margin:auto'>");
        // The range appears only when both start and end dates pass StringUtils.isNotEmpty; otherwise the
        // paragraph is empty.
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.appendAndStart(siteHeader, "<div class=\"item-50\">", "<p>"), (StringUtils.isNotEmpty(reportData.startDate) && StringUtils.isNotEmpty(reportData.endDate))?reportData.startDate+" - "+reportData.endDate:"", "</p>", siteHeader, "</div>");
        // Shows the current system date in the configured format, not a date taken from the
        // report.
        siteHeader.append(TextFormatUtils.appendAndStart(siteHeader, "<div class=\"item-50\">", "<p style='text-align:").append(rightAlign).append(" ;'>").append(DateUtils.getCurrentSystemDate(settings.getSetting().getDateFormat())).append("</p>").toString());
        siteHeader.append("</div>")
                .append("</section><br>")
                ;
        // The complete header is copied into the page in one step.
        htmlCodeBuilder.append(siteHeader.toString())
                ;

        StringBuilder itemsTable = new StringBuilder();
        StringBuilder productRow = TextFormatUtils.newBuilderWith("<tr>");
        // The header labels run in the order number, particular, amount. Each returned builder
        // holds the opened th for the next label, so a variable's name refers to the cell it opens
        // after its call.
        StringBuilder particularHeader = TextFormatUtils.appendResourceAndReset(context,
                R.string.title_no,
                TextFormatUtils.newBuilderWith("<th style='text-align:").append(leftAlign).append(";width:5%'>"),
                "</th>",
                productRow)
            .append("<th style='text-align:").append(leftAlign).append(";'>");
        StringBuilder amountHeader = TextFormatUtils.appendResourceAndReset(context,
                R.string.title_particular,
                particularHeader,
                "</th>",
                productRow).
                append("<th style='text-align:").append(rightAlign).append("'>");
        TextFormatUtils.appendResourceTo(context,
                R.string.title_amount,
                amountHeader,
                "</th>",
                productRow);
        // Sums the raw double of each row in list order. An empty list leaves it at 0, which is
        // still formatted with the currency settings.
        double total = 0;
        for (int r = 0; r < reportData.accountReports.size(); r++) {
            AccountReportData reportData1 = reportData.accountReports.get(r);
            // Rows are numbered from 1 by r + 1.
            itemsTable.append(TextFormatUtils.appendAndStart(itemsTable, "<tr>", "<td style='text-align:center; width:5% '>").append(r + 1).append("</td>").toString());
            // The amount is formatted with the configured currency, number format and decimal
            // places.
            itemsTable.append(TextFormatUtils.appendAndStart(itemsTable, "<td style='text-align:" + leftAlign + "'><p>" + reportData1.getName() + "</p></td>","<td style='text-align:").append(rightAlign).append("'>")
                    .append(AppUtils.addCurrencyToDouble(
                            settings.getSetting().getCurrency(),
                            settings.getSetting().getNumberFormat(),
                            reportData1.getExpenseAmount(),
                            settings.getSetting().getDecimalPlace())
                    ).append("</td>").toString() );
            itemsTable.append("</tr>")
             ;
            // Amounts are summed before any formatting, so rounding happens once on the total. For
            // example, 120.5 and 79.5 give 200.0.
            total += reportData1.getExpenseAmount();
        }
        // Total row.
        StringBuilder totalCell = TextFormatUtils.appendTwoAndStart(itemsTable, "<tr>", "<td style='text-align:center; width:5% ; border:transparent;'></td>" , "<th style='text-align:").append(leftAlign).append(" '><p>");
        itemsTable.append(TextFormatUtils.appendResourceAndReset(context, R.string.title_total, totalCell, "</p></td>", itemsTable)
                .append("<th style='text-align:")
                .append(rightAlign)
                .append("'>")
                .append(AppUtils.addCurrencyToDouble(
                        settings.getSetting().getCurrency(),
                        settings.getSetting().getNumberFormat(),
                        total,
                        settings.getSetting().getDecimalPlace())).append("</td>").toString())
                .append("</tr>")
        ;


        // The header row and body rows are joined into one table, and the body is closed right
        // after it.
        htmlCodeBuilder.append("<table class=\"product\""+"style=' width: 95%; margin:auto'>"+productRow+itemsTable+"</table>")
                .append("</body>")
        ;
        // This table is written even without a watermark; its tfoot holds a water-footer-space div
        // containing a non-breaking space.
        StringBuilder backgroundImage = new StringBuilder();
        backgroundImage.append("<table style='width:100%; z-index=-1'>" +
                "<tbody><tr><td></td></tr></tbody>" +
                "<tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot>" +
                "</table>");
        // Any exception in this block is printed, and the page is still returned without the
        // watermark div.
        try {
            // The background option is read as an image URI and is used only when it passes
            // StringUtils.isNotEmpty.
            if (StringUtils.isNotEmpty(settings.getSetting().getBackgroundOption())) {
                Bitmap bitmap = null;
                String encodedImage = "";
                try {
                    // The image is re-encoded as PNG and embedded as a base64 data URI inside the
                    // HTML.
                    bitmap = AppUtils.decodeUriToBitmap(context, Uri.parse(settings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encodedImage = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                float originalWidth = bitmap.getWidth();
                float originalHeight = bitmap.getHeight();

                // Fit the watermark into a 300 x 300 box, keeping its aspect ratio.
                float widthScale = 300 / originalWidth;
                float heightScale = 300 / originalHeight;

                int newWidth;
                float newHeight;

                // The smaller scale factor is applied to both sides. A 200 x 800 image gives
                // widthScale 1.5 and heightScale 0.375, so the first branch scales it to 75 x 300.
                if (widthScale > heightScale) {
                    newWidth = (int) (originalWidth * heightScale);
                    newHeight = originalHeight * heightScale;
                } else {
                    newWidth = (int) (originalWidth * widthScale);
                    newHeight = originalHeight * widthScale;
                }
                // Opacity is read from AppPreferences at render time. The height is truncated to
                // whole pixels like the width.
                backgroundImage.append("<div class=\"water-footer\">" +
                        "<img style='width:" + newWidth + "px; " +
                        "height:" + (int) newHeight + "px;" +
                        "opacity:" + AppPreferences.getOpacity(context) + ";" +
                        "' src='" + encodedImage + "'>" +
                        "</div>");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        htmlCodeBuilder.append(backgroundImage.toString())
                .append("</html>");
        return htmlCodeBuilder.toString();
    }
}
