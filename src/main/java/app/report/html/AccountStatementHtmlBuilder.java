/*
 * Renders an account statement as a single HTML string. The constructor reads the application
 * settings once and uses the selected language to set the text direction and column alignment.
 * buildHtml then combines those settings with the AccountStatementData to write, in page order,
 * the head with its page scripts, a header with company contact details and today's date, a table
 * of numbered category rows, a closing row and an optional watermark image. TextFormatUtils
 * helpers join the fragments, so the markup appears in the order of those calls. buildHtml expects
 * the constructor to have assigned settings.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.AccountCategory;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

public class AccountStatementHtmlBuilder {
    /**
     * Supplies the title, category rows, contact details, report type and closing amount that
     * buildHtml writes.
     */
    public AccountStatementData invoiceData;
    public Context context;
    /**
     * Loaded in the constructor. buildHtml reads the currency, number format, decimal places, date
     * format and background option from it each time it runs.
     */
    public ApplicationSetting settings;
    /**
     * True only when the selected language matches the Persian or Arabic code. It drives both
     * dirAttribute and the alignment swap.
     */
    public boolean rtl = false;
        /**
         * Either empty or the dir="rtl" attribute; the leading space separates it from the tag
         * name when it follows "<html".
         */
        public String dirAttribute = "";
        /**
         * Used for the number header, the date column and the empty cell of the closing row.
         * rightAlign is used for the particular, amount and balance columns and for the header
         * date.
         */
        public static String leftAlign = "left";
        public static String rightAlign = "right";
    /**
     * Stores the data and context, loads settings, then sets direction and alignment. If any step
     * throws, the exception is printed and the remaining steps are skipped. rtl, dirAttribute and
     * the alignment values then keep whatever they held before.
     */
    public AccountStatementHtmlBuilder(AccountStatementData invoiceData, Context context) {
        try {
            this.invoiceData = invoiceData;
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
                // AccountStatementHtmlBuilder instance.
                leftAlign = "right";
                rightAlign = "left";
            } else {
                // Resetting here matters because the values are shared: a left-to-right builder
                // created after a right-to-left one would otherwise keep the swapped alignment.
                leftAlign = "left";
                rightAlign = "right";
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Builds the whole page in one pass and returns it. Nothing is cached, so each call re-reads
     * the data and settings and yields a fresh string.
     */
    public String buildHtml(){
        StringBuilder htmlCodeBuilder = new StringBuilder();
        // The opening html tag, carrying dirAttribute, goes first, followed by the head tag.
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.newBuilderWith("<html"), dirAttribute, ">", htmlCodeBuilder, "<head>");
        // The inline functions set CSS variables on :root (--blue-color, --page-size,
        // --page-height, --page-width). A host can therefore restyle the rendered page without
        // rebuilding the HTML. The AppUtils font-size scripts follow them inside the same script
        // block.
        htmlCodeBuilder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />")
                .append("<link rel=\"stylesheet\" href=\"style.css\">")
                .append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script>"+
                        " <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> " +
                        "<script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> "+
                        "<script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> "+
                        AppUtils.scriptFontSString + AppUtils.scriptFontMString + AppUtils.scriptFontXMString + AppUtils.scriptFontLString + AppUtils.scriptFontXLString+ AppUtils.scriptFontXXLString)
                .append("</head>")
                .append("<body class=\"page\">")
                ;

        // The header section holds a centred title, then two item-50 blocks: the company block and
        // the current date.
        StringBuilder headerSection = new StringBuilder();
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.appendAndStart(headerSection, "<br><br>", "<h1 style='text-align: center;'>"),
                invoiceData.title,
                "</h1><br><br>",
                headerSection,
                "<section id=\"bottom_header\"style=' width: 95%; margin:auto'>");
        // Phone and e-mail appear only when both pass StringUtils.isNotEmpty; otherwise the contact line is
        // empty.
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.appendAndStart(headerSection, "<div class=\"item-50\">", "<p><b>")
                .append(invoiceData.companyName)
                .append("</b><br>"), (StringUtils.isNotEmpty(invoiceData.contactPhone) && StringUtils.isNotEmpty(invoiceData.contactEmail))?(invoiceData.contactPhone+" - "+invoiceData.contactEmail):"", "</p>", headerSection, "</div>");
        // The date is the current system date in the configured date format, so it shows when the
        // page was rendered, not a date from the data. rightAlign places it at the trailing edge
        // in either direction.
        headerSection.append(TextFormatUtils.appendAndStart(headerSection, "<div class=\"item-50\">", "<p style='text-align:").append(rightAlign).append(" ;'>")
                        .append(DateUtils.getCurrentSystemDate(settings.getSetting().getDateFormat())).append("</p>").toString())
                .append("</div>")
                .append("</section><br>")
        ;
        // The header is appended to the page only once it is complete.
        htmlCodeBuilder.append(headerSection.toString());

        // itemsTable collects the body rows and productRow holds the header row. Both are
        // concatenated inside one table near the end.
        StringBuilder itemsTable = new StringBuilder();
        StringBuilder productRow = TextFormatUtils.newBuilderWith("<tr>");
        // The header labels run in the order number, date, particular, amount, then balance or
        // total. Each call receives the builder holding the opened th that its label fills, so a
        // variable's name refers to the cell it opens after the call, not to the label passed into
        // it.
        StringBuilder dateHeader = TextFormatUtils.appendResourceAndReset(context,
                R.string.title_no,
                TextFormatUtils.newBuilderWith("<th style='text-align:").append(leftAlign).append(";width:5%'>"),
                "</th>",
                productRow)
            .append("<th style='text-align:").append(leftAlign).append("'>");
        StringBuilder particularHeader = TextFormatUtils.appendResourceAndReset(context,
                R.string.title_date,
                dateHeader,
                "</th>",
                productRow).
                append("<th style='text-align:").append(rightAlign).append("; width:30% '>");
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
        // A reportType of 1 labels the last column Balance and the closing row Closing amount. Any
        // other value, including 0, uses Total for both.
        String balanceTitle = invoiceData.reportType == 1? context.getString(R.string.title_balance) : context.getString(R.string.title_total);
        String closingTitle = invoiceData.reportType == 1? context.getString(R.string.closing_amount) : context.getString(R.string.title_total);
        productRow.append(TextFormatUtils.appendFour(TextFormatUtils.newBuilderWith("<th style='text-align:"),rightAlign , "'>" ,balanceTitle , "</th>"))
                ;

        // Rows follow list order. An empty list yields a table with only the header row and the
        // closing row.
        for (int r = 0; r < invoiceData.categories.size(); r++) {
            AccountCategory ac = invoiceData.categories.get(r);
            // r + 1 numbers the rows from 1, so the first category reads 1 and the tenth reads 10.
            itemsTable.append(TextFormatUtils.appendAndStart(itemsTable, "<tr>", "<td style='text-align:center; width:5% '>").append(r + 1).append("</td>").toString());
            // DateUtils converts the category date between the configured date format and the
            // yyyy-MM-dd pattern before it goes into the date cell.
            String dataText = DateUtils.convertStringToStringDate(settings.getSetting().getDateFormat(), ac.getDate(), "yyyy-MM-dd");
            // Writes the date cell and the particular cell, then opens the amount cell, whose
            // alignment is added on the next two lines.
            StringBuilder amountCell = TextFormatUtils.appendAndStart(itemsTable,
                    TextFormatUtils.appendAndStart(itemsTable,
                            TextFormatUtils.appendFour(TextFormatUtils.newBuilderWith("<td style='text-align:"),leftAlign , "'><p>", dataText,"</p></td>"),
                            "<td style='text-align:").append(rightAlign).append(" ; width:30% '><p>").append(ac.getParticular()).append("</p></td>").toString(),
                    "<td style='text-align:");
            amountCell.append(rightAlign);
            amountCell.append("'>");
            // The amount goes through the currency helper with the settings. The balance is
            // formatted by AppUtils.addCurrencyToDouble with the configured decimal places. Both
            // values are read from the category as stored; no running balance is computed here.
            itemsTable.append(TextFormatUtils.appendCurrencyAndStart(settings,
                    settings.getSetting().getCurrency(),
                    settings.getSetting().getNumberFormat(),
                    ac.getAmount(),
                    amountCell,
                    "</td>",
                    itemsTable,
                    "<td style='text-align:")
                    .append(rightAlign).append("'>").append(AppUtils.addCurrencyToDouble(
                            settings.getSetting().getCurrency(),
                            settings.getSetting().getNumberFormat(),
                            ac.getBalance(),
                            settings.getSetting().getDecimalPlace())).append("</td>").toString());

            // Each category row is closed before the next one starts.
            itemsTable.append("</tr>");
        }
        // Closing row with the final amount.
        itemsTable.append(TextFormatUtils.appendAndStartCopy(
                TextFormatUtils.appendAndStart(itemsTable,
                        TextFormatUtils.appendFour(TextFormatUtils.appendAndStartCopy(TextFormatUtils.appendTwoAndStart(itemsTable, "<tr>", "<td style='text-align:center; width:5% ; border:transparent;'></td>" , "<td style='text-align:"),
                                leftAlign, ";  border:transparent; '><p></p></td>", itemsTable, "<th style='text-align:"),
                                rightAlign, " ; width:30% '><p>", closingTitle, "</p></td>"),
                        "<th style='text-align:"),
                rightAlign, "'></td>", itemsTable, "<th style='text-align:")
                .append(rightAlign)
                .append("'>")
                .append(AppUtils.addCurrencyToDouble(
                        settings.getSetting().getCurrency(),
                        settings.getSetting().getNumberFormat(),
                        invoiceData.closingAmount,
                        settings.getSetting().getDecimalPlace())).append("</td>").toString())
                .append("</tr>")
        ;


        // The header row and body rows are joined into one table whose width and centring match
        // the header section.
        htmlCodeBuilder.append("<table class=\"product\""+"style=' width: 95%; margin:auto'>"+productRow+itemsTable+"</table>")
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
                    // The image is re-encoded as PNG and embedded as a base64 data URI, so the
                    // HTML carries the image itself rather than a reference to the device URI.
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

                // The smaller scale factor is applied to both sides so the image fits the box. A
                // 600 x 300 image gives widthScale 0.5 and heightScale 1, so the else branch
                // scales it to 300 x 150. Smaller images are enlarged: 100 x 50 also ends at 300 x
                // 150.
                if (widthScale > heightScale) {
                    // The int cast truncates, so 299.9 becomes 299 pixels.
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
        // The watermark markup comes after the table, just before the document is closed.
        htmlCodeBuilder.append(backgroundImage.toString())
                .append("</body></html>");
        return htmlCodeBuilder.toString();
    }
}
