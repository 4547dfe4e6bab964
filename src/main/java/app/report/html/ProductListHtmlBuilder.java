/*
 * Builds one complete HTML page that lists products for export. The page has a header with the
 * company's details and logo, a centered title, a six-column table with one row per product, and a
 * footer that may carry a scaled watermark image. The constructor reads the app settings and picks
 * text direction and alignment from the selected language. buildHtml then uses those fields, plus
 * the settings' currency, number format and decimal places, to format the sell and purchase rates.
 * The logo and watermark are embedded as base64 PNG data URIs.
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
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

public class ProductListHtmlBuilder {

    public List<ProductService> products;
    public ApplicationSetting settings;
    public Context context;
    public Company company;
    /**
     * rtl is true only for the Persian or Arabic language codes. dirAttribute then holds the dir
     * attribute with a leading space, and otherwise stays empty so the tag is plain <html>.
     */
    public boolean rtl = false;
    public String dirAttribute = "";
    /**
     * These are static, so a value set by any instance's constructor is seen by every instance.
     * The constructor sets the pair for the selected language direction.
     */
    public static String startAlign = "left";
    public static String endAlign = "right";

    /**
     * The only statements that can throw come before rtl is computed, so a failure leaves rtl
     * false, dirAttribute empty and the shared alignments as they were. The exception is only
     * printed.
     */
    public ProductListHtmlBuilder(List<ProductService> products, Company company, Context context) {
        try {
            this.products = products;
            this.context = context;
            this.company = company;
            settings = AppPreferences.getSetting(context);
            settings.getSetting().getCurrency();
            settings.getSetting().getNumberFormat();
            rtl = settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE
                    || settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            dirAttribute = rtl ? " dir=\"rtl\"" : "";
            if (rtl) {
                startAlign = "right";
                endAlign = "left";
            } else {
                startAlign = "left";
                endAlign = "right";
            }
        } catch (Exception e) {e.printStackTrace();}

    }

    /**
     * Assembles the page in one pass into a single builder: head, then body with header, title and
     * product table, then the footer, and finally </html>. The table header and rows are collected
     * in separate builders and appended only after the loop.
     */
    public String buildHtml() {
        StringBuilder invoiceBuilder = new StringBuilder();

        invoiceBuilder.append(TextFormatUtils.newBuilderWith("<html"))
                .append(dirAttribute)
                .append(">");
        invoiceBuilder.append("<head>");
        invoiceBuilder.append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        invoiceBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        invoiceBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">");
        // changeColor sets the --blue-color CSS variable on the document root; the AppUtils font
        // scripts follow it inside the head.
        invoiceBuilder.append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString);
        invoiceBuilder.append("<style>header {display: flex;justify-content: space-between;align-items: center;}</style>");
        invoiceBuilder.append("</head>");

        invoiceBuilder.append("<body class=\"page\">");

        invoiceBuilder.append("<header style=' width: 95%; margin:auto'>");

        invoiceBuilder.append("<div>");
        invoiceBuilder.append("<br>");
        invoiceBuilder.append("<h1>");
        TextFormatUtils.appendCompanyName(company, invoiceBuilder, "</h1><p>");
        TextFormatUtils.appendAddress(company, invoiceBuilder, "<br>");
        TextFormatUtils.appendContactNumber(company, invoiceBuilder, "<br>");
        // Email, website and business id are appended exactly as the company returns them, each
        // separated by <br>, without the TextFormatUtils helpers used for the lines above.
        invoiceBuilder.append(company.getDisplayEmail())
                .append("<br>")
                .append(company.getWebsite())
                .append("<br>")
                .append(company.getBusinessId())
                .append("</p>");
        invoiceBuilder.append("</div>");

        // encodedImage stays null when the logo cannot be read or encoded, and appending null
        // writes the text null into src. The onerror handler then makes the broken image fully
        // transparent instead of removing it.
        String encodedImage = null;
        invoiceBuilder.append("<div>")
                .append("<img class=\"img_logo\"")
                .append(" onerror=\"this.style.opacity='0'\" ")
                .append("src='");
        // The logo file is decoded, re-encoded as PNG and base64-encoded into a data URI, so the
        // page carries the image itself rather than a file path.
        try {
            String path = company.getLogo_path();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        invoiceBuilder.append(encodedImage).append("'>")
                .append("</div>");
        invoiceBuilder.append("</header>");

        invoiceBuilder.append("<br>");
        invoiceBuilder.append("<hr>");
        invoiceBuilder.append("<br>");

        String title = "";
        title = TextFormatUtils.newBuilderWith("<h1 style='text-align: center;'>")
                .append(context.getString(R.string.title_product))
                .append("</h1><br>").toString();
        invoiceBuilder.append(title);

        StringBuilder tableRows = new StringBuilder();

        // The header columns follow the row order: number, product, code, unit, sell rate,
        // purchase rate. Text columns use startAlign and the two rate columns use endAlign, so in
        // right-to-left mode the rates sit on the left.
        StringBuilder tableHeader = TextFormatUtils.newBuilderWith("<tr>");
        tableHeader.append("<th style='text-align:").append(startAlign).append(";width:5%'>");
        tableHeader.append(context.getResources().getString(R.string.title_no));
        tableHeader.append("</th>");

        tableHeader.append("<th style='text-align:").append(startAlign).append("'>");
        tableHeader.append(context.getResources().getString(R.string.title_product));
        tableHeader.append("</th>");

        tableHeader.append("<th style='text-align:").append(startAlign).append("'>");
        tableHeader.append(context.getResources().getString(R.string.title_product_code));
        tableHeader.append("</th>");

        tableHeader.append("<th style='text-align:").append(startAlign).append("'>");
        tableHeader.append(context.getResources().getString(R.string.title_unit));
        tableHeader.append("</th>");

        tableHeader.append("<th style='text-align:").append(endAlign).append("'>");
        tableHeader.append(context.getResources().getString(R.string.title_sell_rate));
        tableHeader.append("</th>");

        tableHeader.append("<th style='text-align:").append(endAlign).append("'>");
        tableHeader.append(context.getResources().getString(R.string.title_purchase_rate));
        tableHeader.append("</th>");

        tableHeader.append("</tr>");

        for (int i = 0; i < products.size(); i++) {
            ProductService dto = products.get(i);

            // Rows are numbered from 1, so the first product gets 1. The number cell is always
            // centered, unlike its header, which follows startAlign.
            StringBuilder temp = TextFormatUtils.appendAndStart(tableRows, "<tr>", "<td style='text-align:center; width:5% ;'>");
            temp.append(i + 1);
            temp.append("</td>");
            tableRows.append(temp);

            String productName = dto.getProductName();
            temp = TextFormatUtils.appendAndStart(tableRows,"<td style='text-align:" + startAlign + "'>" + productName + "</td>", "<td style='text-align:");
            temp.append(startAlign).append(" '>");
            temp.append(dto.getProductCode());
            temp.append("</td>");
            tableRows.append(temp);

            temp = TextFormatUtils.newBuilderWith("<td style='text-align:").append(startAlign).append("  '>");
            temp.append(dto.getUnit());
            temp.append("</td>");
            tableRows.append(temp);

            // Appending the sell rate formatted
            String currencySymbol = settings.getSetting().getCurrency();
            String currencyFormat = settings.getSetting().getNumberFormat();
            double rate = dto.getRate();
            StringBuilder tempRate = TextFormatUtils.newBuilderWith("<td style='text-align:").append(endAlign).append("'>");
            // The purchase-rate cell is opened on the builder this call returns. The purchase rate
            // is then written into that same builder before it joins tableRows.
            tempRate = TextFormatUtils.appendCurrencyAndStart(settings, currencySymbol, currencyFormat, rate, tempRate, "</td>", tableRows,"<td style='text-align:").append(endAlign).append("'>");

            // Appending the purchase rate formatted
            String purchaseRate = AppUtils.addCurrencyToDouble(settings.getSetting().getCurrency(), settings.getSetting().getNumberFormat(), dto.getPurchaseRate(), settings.getSetting().getDecimalPlace());
            // The purchase rate uses the same currency and number format, plus the setting's
            // decimal places.
            StringBuilder tempPrate = tempRate.append(purchaseRate).append("</td>");
            tableRows.append(tempPrate);

            // Append the row
            tableRows.append("</tr>");
        }

        // Header and rows are joined only here, so an empty product list still yields a table with
        // just the header row.
        invoiceBuilder.append("<table class=\"product\"").append("style=' width: 95%; margin:auto'>");
        invoiceBuilder.append(tableHeader);
        invoiceBuilder.append(tableRows);
        invoiceBuilder.append("</table>");
        invoiceBuilder.append("</body>");

        StringBuilder footer = new StringBuilder();
        // The footer table reserves space through a water-footer-space cell. The watermark div,
        // when there is one, is appended after it in the same builder.
        footer.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody>")
                .append("<tfoot><tr><td>")
                .append(" <div class=\"water-footer-space\">&nbsp;</div> ")
                .append("</td></tr></tfoot></table>");
        // Any failure in this block skips the watermark and leaves just the footer table.
        try {
            // The watermark is added only when StringUtils.isNotEmpty accepts the background option.
            if (StringUtils.isNotEmpty(settings.getSetting().getBackgroundOption())) {
                String encodedImage2 = "";
                Bitmap bitmap = null;
                try {
                    // The background option is parsed as a URI and encoded like the logo. If
                    // decoding fails, bitmap stays null and reading its size below throws into the
                    // outer catch.
                    bitmap = AppUtils.decodeUriToBitmap(context, Uri.parse(settings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    encodedImage2 = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                float imageWidth = bitmap.getWidth();
                float imageHeight = bitmap.getHeight();

                // Define maximum dimensions for scaling
                float maxWidth = 300;
                float maxHeight = 300;

                // Calculate the scaling factor to fit within the max dimensions while preserving the aspect ratio
                float widthRatio = maxWidth / imageWidth;
                float heightRatio = maxHeight / imageHeight;

                // Determine the scaling factor (smallest ratio)
                float scaleFactor = Math.min(widthRatio, heightRatio);

                // Apply the scaling factor to both dimensions
                int width = (int) (imageWidth * scaleFactor);
                // The smaller ratio fits the image inside 300 by 300 with its aspect ratio kept,
                // and small images are enlarged too. For 600x400 the ratios are 0.5 and 0.75,
                // giving 300x200; for 150x100 they are 2 and 3, also giving 300x200. The int casts
                // drop any fraction.
                int height = (int) (imageHeight * scaleFactor);

                // Append the watermark to the footer
                footer.append("<div class=\"water-footer\"><img style='" + "width:" + width + "px; height:" + height + "px;"
                        + "opacity:" + AppPreferences.getOpacity(context) + ";"
                        + "' " + "src='" + encodedImage2 + "'></div>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The footer goes after </body> and before </html>, with the watermark opacity read from
        // AppPreferences at build time.
        invoiceBuilder.append(footer.toString());
        invoiceBuilder.append("</html>");
        return invoiceBuilder.toString();
    }
}
