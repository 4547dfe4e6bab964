/*
 * Renders a client's transaction ledger as one self-contained HTML page string. The constructor
 * reads the app settings, the report's company and client, and the text direction. buildHtml then
 * writes the page in this order: the head with page-styling scripts, a company header with an
 * inline Base64 logo, the client and date section, the ledger table, and an optional watermark
 * footer. The constructor must run before buildHtml, because buildHtml uses the alignment fields
 * it sets. The constructor also resets the static alignment values that every other instance sees.
 * Row balances are carried as a running total through the table loop.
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
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Tesmp;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

public class LedgerHtmlBuilder {
    /**
     * Alignment keywords used in every inline text-align style. They are static, so all instances
     * share them. The constructor swaps them for right-to-left languages, so a "left" column then
     * sits on the right.
     */
    public static String leftAlign = "left";
    public static String rightAlign = "right";
    public boolean rtl = false;
    /**
     * Holds either an empty string or ' dir="rtl"'. It is pasted straight into the opening html
     * tag, so it keeps its leading space.
     */
    public String dirAttribute = "";
    /**
     * Source of the dates, totals, transactions and flags for the table. buildHtml only reads it.
     */
    public ReportData data;
    public Company company;
    public Client client;
    public Context context;
    public ApplicationSetting settings;

    /**
     * Any exception in the try block is printed and swallowed. A failure at the settings lookup
     * leaves company and client null and the layout left-to-right, and buildHtml dereferences
     * company.
     */
    public LedgerHtmlBuilder(ReportData reportData, Context ctx) {
        try {
            this.data = reportData;
            this.context = ctx;
            this.settings = AppPreferences.getSetting(ctx);
            this.settings.getSetting().getCurrency();
            this.settings.getSetting().getNumberFormat();
            // Persian and Arabic are the only languages that switch the page to right-to-left.
            boolean rightToLeft = this.settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || this.settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            this.rtl = rightToLeft;
            this.dirAttribute = rightToLeft ? " dir=\"rtl\"" : "";
            this.company = this.data.company;
            this.client = this.data.client;
            // Swapping the static keywords mirrors every column: with rtl set, a cell styled with
            // leftAlign gets text-align:right.
            if (this.rtl) {
                leftAlign = "right";
                rightAlign = "left";
            } else {
                leftAlign = "left";
                rightAlign = "right";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the finished page. Nothing is cached, so each call re-reads the settings and encodes
     * the logo and watermark again.
     */
    public String buildHtml() {
        StringBuilder sb = new StringBuilder();
        // The opening html tag carries dirAttribute so the browser lays text out right-to-left for
        // Persian and Arabic.
        StringBuilder htmlTag = TextFormatUtils.newBuilderWith("<html");
        TextFormatUtils.appendAndCopyTwice(htmlTag, this.dirAttribute, ">", sb, "<head>");
        sb.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        sb.append("<link rel=\"stylesheet\" href=\"style.css\">");
        StringBuilder scripts = new StringBuilder();
        // These scripts let the host change the theme color and page size at runtime. Each sets a
        // CSS variable on :root: --blue-color, --page-size, --page-width or --page-height. The
        // AppUtils font scripts follow them.
        StringBuilder scriptsWithFonts = scripts.append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ").append(AppUtils.scriptFontSString).append(AppUtils.scriptFontMString).append(AppUtils.scriptFontXMString).append(AppUtils.scriptFontLString).append(AppUtils.scriptFontXLString);
        // The flex header rule puts the company text block and the logo at opposite ends of one
        // row.
        TextFormatUtils.appendAndCopyTwice(scriptsWithFonts, AppUtils.scriptFontXXLString, "<style>header {display: flex;justify-content: space-between;align-items: center;}</style>", sb, "</head>");
        StringBuilder header = TextFormatUtils.appendAndStart(sb, "<body class=\"page\">", "<header style=' width: 95%; margin:auto'><div><br><h1>");
        TextFormatUtils.appendCompanyName(this.company, header, "</h1><p>");
        TextFormatUtils.appendAddress(this.company, header, "<br>");
        TextFormatUtils.appendContactNumber(this.company, header, "<br>");
        header.append(this.company.getDisplayEmail()).append("<br>").append(this.company.getWebsite()).append("<br>").append(this.company.getBusinessId());
        // The onerror handler makes a logo that fails to load invisible instead of showing a
        // broken image.
        header.append("</p></div><div><img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");
        String logo_path = this.company.getLogo_path();
        String logoData = null;
        try {
            // The logo is embedded as a PNG data URI, so the page needs no file access. If the
            // file can't be decoded, decodeFile returns null and compress throws. The catch prints
            // the error and logoData stays null.
            Bitmap logo = BitmapFactory.decodeFile(logo_path);
            ByteArrayOutputStream logoStream = new ByteArrayOutputStream();
            logo.compress(Bitmap.CompressFormat.PNG, 100, logoStream);
            logoData = "data:image/png;base64," + Base64.encodeToString(logoStream.toByteArray(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null logoData is appended as the text "null". That src fails to load, so the onerror
        // handler above hides the image.
        header.append(logoData).append("'>");
        header.append("</div></header><br>");
        header.append("<hr><br>");
        sb.append(header.toString());
        // The date 1970-01-01 marks an open end of the range and prints as an empty string. Other
        // dates are converted from yyyy-MM-dd to the user's date format.
        String fromDateText = this.data.fromDate.equals("1970-01-01") ? "" : DateUtils.convertStringToStringDate(this.settings.getSetting().getDateFormat(), this.data.fromDate, "yyyy-MM-dd");
        String toDateText = this.data.toDate.equals("1970-01-01") ? "" : DateUtils.convertStringToStringDate(this.settings.getSetting().getDateFormat(), this.data.toDate, "yyyy-MM-dd");
        StringBuilder section = new StringBuilder();
        StringBuilder title = TextFormatUtils.newBuilderWith("<h1 style='text-align: center;'>");
        TextFormatUtils.appendResourceTo(this.context, R.string.title_transaction_record, title, "</h1><br>", section);
        // Client block: company name in bold, contact name, then the period as "from - to". An
        // open range prints only " - " or one side of it.
        StringBuilder clientInfo = TextFormatUtils.appendTwoAndStart(section, "<section id=\"bottom_header\"style=' width: 95%; margin:auto'>", "<div class=\"item-50\">", "<p><b>").append(this.client.getCompanyName()).append("</b><br>").append(this.client.getName()).append("<br>").append(fromDateText).append(" - ");
        TextFormatUtils.appendAndCopyTwice(clientInfo, toDateText, "</p>", section, "</div>");
        // The right-hand block shows today's date in the user's format, not the end of the period.
        StringBuilder dateInfo = TextFormatUtils.appendAndStart(section, "<div class=\"item-50\">", "<p style='text-align:");
        dateInfo.append(rightAlign);
        dateInfo.append(" ;'>");
        TextFormatUtils.appendResource(this.context, R.string.title_date, dateInfo, "<br>");
        TextFormatUtils.appendAndCopy(section.append(dateInfo.append(DateUtils.getCurrentSystemDate(this.settings.getSetting().getDateFormat())).append("</p>").toString()).append("</div>"), "</section><br>", sb);
        // Net effect of the report totals: received minus total minus discount. Example: opening
        // 100, received 50, total 80 and discount 10 give 100 + (50 − 80 − 10) = 60 as the
        // starting balance.
        double netAmount = this.data.receivedAmount - this.data.totalAmount - this.data.discountAmount;
        double startBalance = this.client.getOpeningBalance() + netAmount;
        StringBuilder tableBody = new StringBuilder();
        StringBuilder tableHead = new StringBuilder();
        // The amount column is labelled Purchase for clients of type 1 and Sales for any other
        // type.
        String typeTitle = this.context.getString(R.string.title_sales);
        if (this.client.getType() == 1) {
            typeTitle = this.context.getString(R.string.title_purchase);
        }
        // Header columns in order: No, Date, Particular, Sales/Purchase, Payment, optional
        // Adjustment, Balance. The body rows below emit their cells in this same order.
        StringBuilder noHeader = TextFormatUtils.appendAndStart(tableHead, "<tr>", "<th style='text-align:");
        noHeader.append(leftAlign);
        noHeader.append(";width:5%'>");
        StringBuilder dateHeader = TextFormatUtils.appendResourceAndReset(this.context, R.string.title_no, noHeader, "</th>", tableHead).append("<th style='text-align:");
        dateHeader.append(leftAlign);
        dateHeader.append("'>");
        StringBuilder particularHeader = TextFormatUtils.appendResourceAndReset(this.context, R.string.title_date, dateHeader, "</th>", tableHead).append("<th style='text-align:");
        particularHeader.append(leftAlign);
        particularHeader.append("; width:30% '>");
        StringBuilder typeHeader = TextFormatUtils.appendResourceAndReset(this.context, R.string.title_particular, particularHeader, "</th>", tableHead).append("<th style='text-align:");
        StringBuilder paymentHeader = TextFormatUtils.appendAndStart(tableHead, TextFormatUtils.appendFour(typeHeader, rightAlign, "'>", typeTitle, "</th>"), "<th style='text-align:");
        paymentHeader.append(rightAlign);
        paymentHeader.append("'>");
        TextFormatUtils.appendResourceTo(this.context, R.string.title_payment, paymentHeader, "</th>", tableHead);
        // hasData adds the Adjustment column. The opening, transaction, total and summary rows
        // each check the same flag, so their cell counts match the header.
        if (this.data.hasData) {
            StringBuilder adjustmentHeader = TextFormatUtils.newBuilderWith("<th style='text-align:");
            adjustmentHeader.append(rightAlign);
            adjustmentHeader.append("'>");
            TextFormatUtils.appendResourceTo(this.context, R.string.title_adjustment, adjustmentHeader, "</th>", tableHead);
        }
        StringBuilder balanceHeader = TextFormatUtils.newBuilderWith("<th style='text-align:");
        balanceHeader.append(rightAlign);
        balanceHeader.append("'>");
        TextFormatUtils.appendResourceTo(this.context, R.string.title_balance, balanceHeader, "</th>", tableHead);
        tableHead.append("</tr>");
        String openingDateText = this.data.fromDate.equals("1970-01-01") ? "" : DateUtils.convertStringToStringDate(this.settings.getSetting().getDateFormat(), this.data.fromDate, "yyyy-MM-dd");
        // Grey opening row: the range start date, the opening amount label, empty amount cells and
        // the starting balance.
        StringBuilder openingDateCell = TextFormatUtils.appendTwoAndStart(tableBody, "<tr style='background:#dcdcdc;'>", "<td style='text-align:center; width:5% '></td>", "<td style='text-align:");
        StringBuilder openingLabel = TextFormatUtils.appendAndStart(tableBody, TextFormatUtils.appendFour(openingDateCell, leftAlign, "'>", openingDateText, "</td>"), "<td style='text-align:").append(leftAlign).append(" ; width:30% '>");
        StringBuilder openingCells = TextFormatUtils.appendResourceAndReset(this.context, R.string.opening_amount, openingLabel, "</td>", tableBody).append("<td style='text-align:");
        TextFormatUtils.appendTwoAndCopy(TextFormatUtils.appendAndStartCopy(openingCells, rightAlign, "'></td>", tableBody, "<td style='text-align:"), rightAlign, "'></td>", tableBody);
        if (this.data.hasData) {
            TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<td style='text-align:"), rightAlign, "'></td>", tableBody);
        }
        StringBuilder openingBalanceCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
        openingBalanceCell.append(rightAlign);
        openingBalanceCell.append("'>");
        String currency = this.settings.getSetting().getCurrency();
        String numberFormat = this.settings.getSetting().getNumberFormat();
        // Same formula as netAmount, so this cell shows the same value as startBalance, which is
        // where the running balance begins.
        double openingNet = this.data.receivedAmount - this.data.totalAmount - this.data.discountAmount;
        tableBody.append(openingBalanceCell.append(AppUtils.addCurrencyToDouble(currency, numberFormat, this.client.getOpeningBalance() + openingNet, this.settings.getSetting().getDecimalPlace())).append("</td>").toString());
        tableBody.append("</tr>");
        // runningBalance holds the balance after the row just written.
        double runningBalance = startBalance;
        // The counter is advanced inside the body before the number cell is written, so rows are
        // numbered from 1.
        for (int index = 0; index < this.data.transactions.size(); ) {
            Tesmp transaction = this.data.transactions.get(index);
            StringBuilder numberCell = TextFormatUtils.appendAndStart(tableBody, "<tr>", "<td style='text-align:center; width:5% ;'>");
            index++;
            tableBody.append(numberCell.append(index).append("</td>").toString());
            String transactionDate = DateUtils.convertStringToStringDate(this.settings.getSetting().getDateFormat(), transaction.getDate(), "yyyy-MM-dd");
            StringBuilder dateCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
            tableBody.append(TextFormatUtils.appendFour(dateCell, leftAlign, "'>", transactionDate, "</td>"));
            // Notes appear under the serial number only when the ledger-notes setting is on.
            String notes = this.settings.getSetting().isShowNotesLedger() ? TextFormatUtils.newBuilderWith("<br>").append(transaction.getNotes()).toString() : "";
            tableBody.append(TextFormatUtils.newBuilderWith("<td style='text-align:").append(leftAlign).append(" ; width:30% '>").append(transaction.getSerialNumber()).append(notes).append("</td>").toString());
            // For creditDebit 1, the amount goes in the Sales/Purchase column, the payment and
            // adjustment cells stay empty, and the balance rises. Example: a balance of 60 plus an
            // entry of 30 shows 90.
            if (transaction.getCreditDebit() == 1) {
                StringBuilder amountCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
                amountCell.append(rightAlign);
                amountCell.append("'>");
                TextFormatUtils.appendTwoAndCopy(TextFormatUtils.appendCurrencyAndStart(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), transaction.getAmount(), amountCell, "</td>", tableBody, "<td style='text-align:"), rightAlign, "'></td>", tableBody);
                if (this.data.hasData) {
                    TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<td style='text-align:"), rightAlign, "'></td>", tableBody);
                }
                runningBalance += transaction.getAmount();
                StringBuilder balanceCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
                balanceCell.append(rightAlign);
                balanceCell.append("'>");
                TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), runningBalance, balanceCell, "</td>", tableBody);
            } else {
                // For any other creditDebit value, the Sales/Purchase cell is empty and the amount
                // lowers the balance.
                tableBody.append(TextFormatUtils.newBuilderWith("<td style='text-align:").append(rightAlign).append("'></td>").toString());
                // Non-expense entries show under Payment. Expense entries leave Payment empty and
                // show under Adjustment, but only when that column exists. Without it, an expense
                // appears in no amount column yet still lowers the balance.
                if (transaction.getIsExpense() == 0) {
                    StringBuilder paymentCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
                    paymentCell.append(rightAlign);
                    paymentCell.append("'>");
                    TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), transaction.getAmount(), paymentCell, "</td>", tableBody);
                } else {
                    TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<td style='text-align:"), rightAlign, "'></td>", tableBody);
                }
                if (this.data.hasData) {
                    if (transaction.getIsExpense() == 1) {
                        StringBuilder adjustmentCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
                        adjustmentCell.append(rightAlign);
                        adjustmentCell.append("'>");
                        TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), transaction.getAmount(), adjustmentCell, "</td>", tableBody);
                    } else {
                        TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<td style='text-align:"), rightAlign, "'></td>", tableBody);
                    }
                }
                // Shows the balance after this entry by subtracting the amount before
                // runningBalance itself is reduced. Example: running balance 90 and a payment of
                // 20 show 70, then runningBalance becomes 70.
                tableBody.append(TextFormatUtils.newBuilderWith("<td style='text-align:").append(rightAlign).append("'>").append(AppUtils.addCurrencyToDouble(this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), runningBalance - transaction.getAmount(), this.settings.getSetting().getDecimalPlace())).append("</td>").toString());
                runningBalance -= transaction.getAmount();
            }
            tableBody.append("</tr>");
        }
        // Grey total row. Its credit, debit and expense totals come from the report data, not from
        // summing the rows above.
        StringBuilder totalDateCell = TextFormatUtils.appendTwoAndStart(tableBody, "<tr style='background:#dcdcdc;'>", "<td style='text-align:center; width:5% ;'></td>", "<td style='text-align:");
        StringBuilder totalLabel = TextFormatUtils.appendAndStartCopy(totalDateCell, leftAlign, "'></td>", tableBody, "<td style='text-align:").append(leftAlign).append(" ; width:30% '>");
        StringBuilder creditCell = TextFormatUtils.appendResourceAndReset(this.context, R.string.title_total, totalLabel, "</td>", tableBody);
        creditCell.append("<td style='text-align:");
        creditCell.append(rightAlign);
        creditCell.append("'>");
        StringBuilder debitCell = TextFormatUtils.appendCurrencyAndStart(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), this.data.creditTotal, creditCell, "</td>", tableBody, "<td style='text-align:");
        debitCell.append(rightAlign);
        debitCell.append("'>");
        TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), this.data.debitTotal, debitCell, "</td>", tableBody);
        if (this.data.hasData) {
            StringBuilder adjustmentTotalCell = TextFormatUtils.newBuilderWith("<td style='text-align:");
            adjustmentTotalCell.append(rightAlign);
            adjustmentTotalCell.append("'>");
            TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), this.data.expenseTotal, adjustmentTotalCell, "</td>", tableBody);
        }
        StringBuilder balanceTotalCell = TextFormatUtils.newBuilderWith("<td style='text-align:").append(rightAlign).append("'>");
        // Balance after the last transaction. With no transactions it equals startBalance.
        double closingBalance = runningBalance;
        // This balance cell shows data.balance minus data.previousBalance, taken from the report
        // data rather than from runningBalance.
        tableBody.append(balanceTotalCell.append(AppUtils.addCurrencyToDouble(this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), this.data.balance - this.data.previousBalance, this.settings.getSetting().getDecimalPlace())).append("</td>").toString());
        tableBody.append("</tr>");
        // A negative previousBalance adds a tax deduction row showing that amount in the balance
        // column, with borderless blank cells on the left.
        if (this.data.previousBalance < 0.0d) {
            StringBuilder taxLabel = TextFormatUtils.appendAndStartCopy(TextFormatUtils.appendAndStartCopy(TextFormatUtils.appendAndStart(tableBody, "<tr>", "<td style='text-align:"), leftAlign, ";width:5% ; border:transparent'></td>", tableBody, "<td style='text-align:"), leftAlign, "; border:transparent'></td>", tableBody, "<th style='text-align:").append(leftAlign).append("; width:30% '>");
            TextFormatUtils.appendTwoAndCopy(TextFormatUtils.appendResourceAndReset(this.context, R.string.title_tax_deduction, taxLabel, "</th>", tableBody).append("<th style='text-align:"), rightAlign, "'></th>", tableBody);
            if (this.data.hasData) {
                TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<th style='text-align:"), rightAlign, "'></th>", tableBody);
            }
            StringBuilder taxCell = TextFormatUtils.appendAndStartCopy(TextFormatUtils.newBuilderWith("<th style='text-align:"), rightAlign, "'></th>", tableBody, "<th style='text-align:");
            taxCell.append(rightAlign);
            taxCell.append("'>");
            TextFormatUtils.appendCurrencyTo(this.settings, this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), this.data.previousBalance, taxCell, "</th>", tableBody);
        }
        // The total balance row shows closingBalance plus previousBalance. Example: a closing
        // balance of 70 and a previousBalance of −5 give a tax row of −5 and a total of 65. With
        // previousBalance 0 or more, only this row is added.
        StringBuilder totalBalanceLabel = TextFormatUtils.appendAndStartCopy(TextFormatUtils.appendAndStartCopy(TextFormatUtils.appendAndStart(tableBody, "<tr>", "<td style='text-align:"), leftAlign, ";width:5% ; border:transparent'></td>", tableBody, "<td style='text-align:"), leftAlign, "; border:transparent'></td>", tableBody, "<th style='text-align:").append(leftAlign).append("; width:30% '>");
        TextFormatUtils.appendTwoAndCopy(TextFormatUtils.appendResourceAndReset(this.context, R.string.title_total_balance, totalBalanceLabel, "</th>", tableBody).append("<th style='text-align:"), rightAlign, "'></th>", tableBody);
        if (this.data.hasData) {
            TextFormatUtils.appendTwoAndCopy(TextFormatUtils.newBuilderWith("<th style='text-align:"), rightAlign, "'></th>", tableBody);
        }
        StringBuilder totalBalanceCell = TextFormatUtils.appendAndStartCopy(TextFormatUtils.newBuilderWith("<th style='text-align:"), rightAlign, "'></th>", tableBody, "<th style='text-align:").append(rightAlign).append("'>");
        totalBalanceCell.append(AppUtils.addCurrencyToDouble(this.settings.getSetting().getCurrency(), this.settings.getSetting().getNumberFormat(), closingBalance + this.data.previousBalance, this.settings.getSetting().getDecimalPlace()));
        totalBalanceCell.append("</th>");
        tableBody.append(totalBalanceCell.toString());
        tableBody.append("</tr>");
        // The head and body builders are joined into a single table here, so both must be complete
        // before this line.
        sb.append("<table class=\"product\"style=' width: 95%; margin:auto'>" + tableHead + tableBody + "</table>").append("</body>");
        StringBuilder footer = new StringBuilder();
        // A one-cell table whose tfoot holds a water-footer-space spacer. Its sizing comes from
        // style.css.
        footer.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");
        try {
            // A non-empty background option is read as the URI of the watermark image. If decoding
            // fails, bitmap stays null, getWidth throws, and the outer catch skips the watermark.
            // If only compress fails, the img gets an empty src.
            if (StringUtils.isNotEmpty(this.settings.getSetting().getBackgroundOption())) {
                Bitmap bitmap = null;
                String watermarkData = "";
                try {
                    bitmap = AppUtils.decodeUriToBitmap(this.context, Uri.parse(this.settings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream watermarkStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, watermarkStream);
                    watermarkData = "data:image/png;base64," + Base64.encodeToString(watermarkStream.toByteArray(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float width = (float) bitmap.getWidth();
                float height = (float) bitmap.getHeight();
                // Scale the watermark so it fits within 300 x 300 while keeping its aspect ratio
                float scale = 300.0f / width;
                float heightScale = 300.0f / height;
                // The smaller ratio wins, so the longer side becomes 300. Example: 600×400 gives
                // ratios 0.5 and 0.75, so the scale is 0.5 and the image is 300×200. A 150×100
                // image is enlarged by 2 to the same 300×200.
                if (scale > heightScale) {
                    scale = heightScale;
                }
                int scaledWidth = (int) (width * scale);
                int scaledHeight = (int) (scale * height);
                // Size is set as pixel styles. Opacity comes from a saved preference.
                footer.append("<div class=\"water-footer\"><img style='width:" + scaledWidth + "px; height:" + scaledHeight + "px;opacity:" + AppPreferences.getOpacity(this.context) + ";' src='" + watermarkData + "'></div>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append(footer.toString());
        sb.append("</html>");
        return sb.toString();
    }
}
