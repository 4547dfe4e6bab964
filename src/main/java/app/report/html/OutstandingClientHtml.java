/*
 * Renders a list of outstanding-client rows into one HTML page string, with text direction and
 * column alignment chosen from the language in the app settings. The constructor reads the
 * settings and sets the alignment words; toHtml then writes the head with styling scripts, a
 * header row, one table row per item and a footer that can carry a watermark image. Items with
 * null data become shaded group rows, the others plain rows of their values. The alignment words
 * are static, so each construction resets them for the whole class.
 */
package app.report.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.OutstandingClientItem;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;
import org.apache.commons.lang3.StringUtils;

public class OutstandingClientHtml {
    public Context context;
    public List<OutstandingClientItem> items;
    public ApplicationSetting settings;
    /**
     * Static and mutable: all instances read the same value, so the most recent constructor run
     * decides the alignment any later toHtml uses.
     */
    public static String leftAlign = "left";
    public static String rightAlign = "right";
    public boolean isRtl = false;
    public String dirAttribute = "";
    public OutstandingClientHtml(List<OutstandingClientItem> items, Company company,Context context) {
        try {
            this.items = items;
            this.context = context;
            // Reset before the language check so an earlier right-to-left instance cannot leave
            // swapped values behind for a left-to-right one.
            leftAlign = "left";
            rightAlign = "right";
            settings = AppPreferences.getSetting(context);

            // Only the Persian and Arabic language codes switch to right-to-left; every other
            // language keeps the defaults.
            isRtl = settings.getSetting().getSelectedLanguage()== LanguageUtils.LANGUAGE_PERSIAN_CODE || settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            // The value begins with a space, or is empty for left-to-right languages.
            dirAttribute = (isRtl) ? " dir=\"rtl\"" : "";
            if (isRtl) {
                leftAlign = "right";
                rightAlign = "left";
            }
        } catch (Exception e){
            // Failures are printed and ignored: settings can be left null and isRtl false, and
            // toHtml's watermark step then fails inside its own catch.
            e.printStackTrace();
        }
    }

    public String toHtml() {
        StringBuilder writer = new StringBuilder();
        TextFormatUtils.appendAndCopyTwice(TextFormatUtils.newBuilderWith("<html"), dirAttribute, ">", writer, "<head>");
        writer.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        writer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        writer.append("<link rel=\"stylesheet\" href=\"style.css\">");
        // The inline scripts set the CSS custom properties --blue-color, --page-size, --page-width
        // and --page-height on the root element, so the host can restyle the page after loading by
        // calling these functions; the AppUtils font scripts follow them.
        TextFormatUtils.appendAndCopyTwice(new StringBuilder().append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ").append(AppUtils.scriptFontSString).append(AppUtils.scriptFontMString).append(AppUtils.scriptFontXMString).append(AppUtils.scriptFontLString).append(AppUtils.scriptFontXLString), AppUtils.scriptFontXXLString, "<style>header {display: flex;justify-content: space-between;align-items: center;}</style>", writer, "</head>");
        // append returns the same builder, so header, writer and later itemListPrice are all one
        // StringBuilder holding head and body text.
        StringBuilder header = writer.append("<body class=\"page\">");
        StringBuilder reportBuilder = new StringBuilder();
        StringBuilder bodyWriter = new StringBuilder();
        String firstTitle = context.getString(R.string.title_company_name);
        // The header row is built into bodyWriter: company name, opening amount, sales and payment
        // received cells use leftAlign and the balance cell uses rightAlign, so right-to-left
        // pages swap each side.
        StringBuilder headerBuilder = TextFormatUtils.appendAndStart(bodyWriter, TextFormatUtils.appendFour(TextFormatUtils.appendAndStart(bodyWriter, "<tr>", "<th style='text-align:"), leftAlign, "'>", firstTitle, "</th>"), "<th style='text-align:").append(leftAlign).append("'>");
        StringBuilder openingAmountBuilder = TextFormatUtils.appendResourceAndReset(context, R.string.opening_amount, headerBuilder, "</th>", bodyWriter).append("<th style='text-align:").append(leftAlign).append("'>");
        StringBuilder saleTotalBuilder = TextFormatUtils.appendResourceAndReset(context, R.string.title_sales, openingAmountBuilder, "</th>", bodyWriter).append("<th style='text-align:").append(leftAlign).append("'>");
        StringBuilder paymentBuilder = TextFormatUtils.appendResourceAndReset(context, R.string.title_payment_received, saleTotalBuilder, "</th>", bodyWriter).append("<th style='text-align:").append(rightAlign).append("'>");
        TextFormatUtils.appendResourceTo(context, R.string.title_balance, paymentBuilder, "</th>", bodyWriter);
        // headerContent is bodyWriter itself, now holding the whole header row.
        StringBuilder headerContent = bodyWriter.append("</tr>");
        for (int s = 0; s < items.size(); s++) {
            OutstandingClientItem item = items.get(s);
            StringBuilder productDescBuilder;
            // items without data are group rows showing only their type
            if (item.data == null) {
                // A group row is shaded and holds the type cell plus the seven empty cells added
                // below, eight cells in all.
                StringBuilder descriptionBuilder = TextFormatUtils.appendAndStart(reportBuilder, "<tr style='background:#dcdcdc;'>", "<td style='text-align:center'>");
                TextFormatUtils.appendTwoAndCopy(descriptionBuilder, item.type, "</td>", reportBuilder);
                for (int x = 1; x < 8; x++) {
                    reportBuilder.append("<td style='text-align:center'></td>");
                }
                reportBuilder.append("</tr>");
            } else {
                reportBuilder.append("<tr>");
                // Data rows get one centred cell per element in list order, so the cell count
                // follows each item's data size; an empty list gives an empty row and a null
                // element prints as the text null.
                for (int x = 0; x < item.data.size(); x++) {
                    productDescBuilder = TextFormatUtils.newBuilderWith("<td style='text-align:center'>");
                    productDescBuilder.append(item.data.get(x)).append("</td>");
                    reportBuilder.append(productDescBuilder.toString());
                }
                reportBuilder.append("</tr>");
            }

        }
        // Header and item rows are joined in one table at 95% width, centred by auto margins, and
        // the body is closed here, before any footer.
        StringBuilder itemListPrice = header.append("<table class=\"product\"style=' width: 95%; margin:auto'>" + headerContent + reportBuilder + "</table>").append("</body>");
        StringBuilder footerBuilder = new StringBuilder();
        // This spacer table with its tfoot cell is added whether or not a watermark follows.
        footerBuilder.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");
        try {
            // A non-empty background option is parsed as the URI of the watermark image; null or
            // empty skips the watermark.
            if (StringUtils.isNotEmpty(settings.getSetting().getBackgroundOption())) {
                String base64Image = "";
                Bitmap pic = null;
                try {
                    // The image is re-encoded as PNG at quality 100 and embedded as a base64 data
                    // URL, so the page carries the picture inline.
                    pic = AppUtils.decodeUriToBitmap(context, Uri.parse(settings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    pic.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] byteArrayImage = baos.toByteArray();
                    String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                    base64Image = "data:image/png;base64," + encodedImage;

                } catch (Exception e) {
                    // If decoding fails, pic stays null and the size step below throws; the outer
                    // catch absorbs that, and the page is returned without a watermark.
                    e.printStackTrace();
                }

                // scale the watermark to fit inside 300x300 keeping its aspect ratio
                int w = pic.getWidth();
                // Example: a 600x200 image gives ratios 0.5 and 1.5, the smaller 0.5 wins, giving
                // 300x100. A 150x100 image gives 2 and 3, so it is enlarged to 300x200: small
                // images are scaled up, not kept.
                int h = pic.getHeight();
                float widthRatio = 300f / w;
                float heightRatio = 300f / h;
                float ratio;
                int newWidth, newHeight;
                if (widthRatio > heightRatio) {
                    ratio = heightRatio;
                    newWidth = (int) (w * ratio);
                    newHeight = (int) (h * ratio);
                } else {
                    ratio = widthRatio;
                    newWidth = (int) (w * ratio);
                    newHeight = (int) (h * ratio);
                }
                // Opacity is read from preferences on each call and written straight into the
                // inline style.
                footerBuilder.append("<div class=\"water-footer\"><img style='width:" + newWidth + "px; height:" + newHeight + "px;opacity:" + AppPreferences.getOpacity(context) + ";' src='" + base64Image + "'></div>");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Footer and watermark come after the closing body tag, then the html element is closed;
        // every call builds the page from new builders.
        String itemTotalPrice = itemListPrice + footerBuilder.toString() + "</html>";
        return itemTotalPrice;
    }
}
