/*
 * Produces the full HTML of a payment receipt as one string, from an InvoiceViewData and the
 * stored application settings. The constructor must run first: it reads the settings, decides
 * right-to-left layout and sets the alignment strings that buildHtml reads. buildHtml then lays
 * out, in order, the company header, the party block, the receipt number and date, a payment table
 * parsed from JSON, the amount in words, the signature block and an optional watermark. Images are
 * embedded as base64 PNG data URIs, while style.css is referenced relatively and resolves against
 * the base URL used to load the page.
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
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;
import com.zero.invoice.utils.WordGenerator;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.AppPreferences;

public class ReceiptHtmlBuilder {

    public InvoiceViewData data;
    public Context context;
    /**
     * These are static, so all instances share them; each constructor call overwrites them, and
     * any earlier instance's buildHtml then uses the latest direction.
     */
    public static String alignStart = "left";
    public static String alignEnd = "right";
    public ApplicationSetting settings;
    public Company company;
    public Client client;
    public boolean isRtl = false;
    public String dirAttribute = "";


    /**
     * If setup throws, the exception is printed and the remaining fields keep their defaults
     * (null, false or empty).
     */
    public ReceiptHtmlBuilder(InvoiceViewData data, Context context) {
        try {
            this.data = data;
            this.context = context;
            settings = AppPreferences.getSetting(context);
            String currency = settings.getSetting().getCurrency();
            String numberFormat = settings.getSetting().getNumberFormat();
            isRtl = false;
            // Only the Persian and Arabic language codes switch to right-to-left; every other
            // language keeps left-to-right.
            if (settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE ||
                    settings.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE)
                isRtl = true;

            dirAttribute = isRtl ? " dir=\"rtl\"" : "";

            company = data.company;
            client = data.client;

            // Start and end swap for right-to-left, so text columns sit at the reading start and
            // amounts at the reading end. For example, Arabic gives alignStart "right" and
            // alignEnd "left".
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
     * String.valueOf turns null into the text "null", so a missing value prints as that word.
     * htmlEncode escapes markup characters such as < > & so user text is shown literally.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Re-encodes the image file as a PNG (the quality value has no effect for this lossless
     * format). On any failure, such as decodeFile returning null for a missing file, it returns
     * null; callers concatenate that as text, and their img tags set opacity 0 on a load error.
     */
    public final String toDataUri(String path) {
        try {
            Bitmap decodeFile = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            decodeFile.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return "data:image/png;base64," + encodedImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Builds the page in document order and needs data, company and client to be non-null.
     */
    public String buildHtml() {
        StringBuilder html = new StringBuilder();
        // Generate HTML head part
        html.append("<html").append(dirAttribute).append(">").append("<head>").append(" <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        html.append("<link rel=\"stylesheet\" href=\"style.css\">");
        // Each inline script sets a CSS custom property on :root (accent colour, page size, width,
        // height), so the caller can restyle the loaded page by running JavaScript. The AppUtils
        // script strings follow these scripts.
        html.append("<script> function changeColor(selectedColor) { document.querySelector(':root').style.setProperty('--blue-color', selectedColor);}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ").append(AppUtils.scriptFontSString).append(AppUtils.scriptFontMString).append(AppUtils.scriptFontXMString).append(AppUtils.scriptFontLString).append(AppUtils.scriptFontXLString).append(AppUtils.scriptFontXXLString);
        html.append("<style>header {display: flex;justify-content: space-between;align-items: center;}</style>");
        html.append("</head>");


        // Generate HTML body
        html.append("<body class=\"page\">");


        html.append("<header style=' width: 95%; margin:auto'><div>");
        // When showNotes is set, the duplicate-copy label appears in the accent colour; otherwise
        // an empty paragraph keeps the header layout.
        if (data.showNotes) {
            html.append("<p style='width: max-content; padding-top:0.5rem ;padding-bottom:0.5rem;color: var(--blue-color);'>").append(context.getString(R.string.duplicate_copy)).append("</p>");
        } else {
            html.append("<p></p>");
        }
        // The logo goes through toDataUri, so a missing logo still produces an img element, which
        // onerror then makes transparent.
        html.append("<br><h1>").append(escapeHtml(company.getCompanyName())).append("</h1><p>").append(escapeHtml(company.getAddress())).append("<br>").append(escapeHtml(company.getContactNumber())).append("<br>").append(escapeHtml(company.getDisplayEmail())).append("<br>").append(escapeHtml(company.getWebsite())).append("<br>").append(escapeHtml(company.getBusinessId())).append("</p></div><div><img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='").append(toDataUri(company.getLogo_path())).append("'></div></header><br>").append("<hr><br>");


        String strFrom = context.getString(R.string.title_from);
        // showAmount picks the party heading (title_to when true, title_from otherwise); the same
        // flag later chooses paid over received.
        if (data.showAmount) {
            strFrom = context.getString(R.string.title_to);
        }
        // Add address section
        html.append("<section id=\"bottom_header\"style=' width: 95%; margin:auto'>").append("<div class=\"item-50\">").append("<h4>").append(strFrom).append("</h4><h4>").append(escapeHtml(client.getCompanyName())).append("</h4><p>").append(escapeHtml(client.getAddress())).append("<br>").append(escapeHtml(client.getContactNo())).append("<br>").append(escapeHtml(client.getEmail())).append("<br>").append(escapeHtml(client.getBusinessId())).append("</p>");
        // The details column shows data.notes under the data.receiptNoTitle label and
        // data.paymentNoteText under the date label.
        html.append("</div>");

        // Add details section
        html.append("<div class=\"item\">").append("<h4 style='text-align:").append(alignEnd).append(" ;'>").append(context.getString(R.string.title_receipt)).append("</h4>").append("<table class=\"invoice_details\">").append(" <tr>").append("<th>").append("<p>").append(data.receiptNoTitle).append(":</p>").append("</th>").append("<td>").append("<p>").append(escapeHtml(data.notes)).append("</p>").append("</td>").append("</tr>").append("<tr>").append("<th><p>").append(context.getString(R.string.title_date)).append(":</p></th>").append("<td><p>").append(escapeHtml(data.paymentNoteText)).append("</p></td>").append("</tr>").append("</table>").append("</div>");
        html.append("</section><br>");


        StringBuilder header = new StringBuilder();
        StringBuilder detail = new StringBuilder();

        try {

            // data.header is expected to be JSON of the form
            // {"detail":[{"amount":"…","info":"…"}]}. If it is empty, both builders stay empty and
            // the product table has no rows.
            if (StringUtils.isNotEmpty(data.header)) {
                JSONObject jsonObject = new JSONObject(data.header);
                // A missing detail array throws before the header row is written. An item without
                // "amount" throws mid-loop and keeps only the rows built so far; either way the
                // catch below only prints the exception.
                JSONArray jsonArray = jsonObject.getJSONArray("detail");

                // The configured serial-number label is used if set; an empty label falls back to
                // title_no.
                String no = StringUtils.isNotEmpty(settings.getSetting().getSerialNoLabel()) ? settings.getSetting().getSerialNoLabel() : context.getString(R.string.title_no);
                int count = 0;

                header.append("<tr>");
                header.append(("<th style='text-align:" + alignStart + ";width:5%;'>") + no + "</th>");
                header.append(("<th style='text-align:" + alignStart + "'>") + context.getString(R.string.title_particular) + "</th>");
                header.append(("<th style='text-align:" + alignStart + "'>") + context.getString(R.string.title_payment_mode) + "</th>");
                header.append(("<th style='text-align:" + alignEnd + "'>") + context.getString(R.string.title_amount) + "</th>");
                header.append("</tr>");

                for (int index = 0; index < jsonArray.length(); index++) {
                    count = count + 1;

                    JSONObject item = jsonArray.getJSONObject(index);
                    String info = "";
                    // An entry with info shows that text, with the adjusted label added when
                    // showSignature is set. An entry without info is labelled as an advance
                    // payment.
                    if (item.has("info")) {
                        info = item.getString("info");

                        if (data.showSignature)
                            info = info + " " + context.getString(R.string.title_adjusted);

                    } else {
                        info = context.getString(R.string.title_advance_payment);
                    }

                    // The amount string is parsed with the app's number settings and then
                    // formatted again with the configured currency, number format and decimal
                    // places.
                    double amount = AppUtils.getStringToDouble(item.getString("amount"), settings);
                    detail.append(("<tr><td style='text-align:center; width:5% ;'>") + count + "</td>");
                    detail.append(("<td style='text-align:" + alignStart + "'>") + escapeHtml(info) + "</td>");
                    // The payment-mode cell shows data.footer, plus data.signature beneath it when
                    // that is non-null; every row repeats the same values.
                    detail.append("<td style='text-align:" + alignStart + "'>" + escapeHtml(data.footer) + "<br>" + (data.signature == null ? "" : escapeHtml(data.signature)) + "</td>");
                    detail.append(("<td style='text-align:" + alignEnd + "'>") + AppUtils.addCurrencyToDouble(settings.getSetting().getCurrency(), settings.getSetting().getNumberFormat(), amount, settings.getSetting().getDecimalPlace()) + "</td>");
                    detail.append("</tr>");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        html.append("<table class=\"product\"style=' width: 95%; margin:auto'>" + header + detail + "</table>");

        // Add direct amount section
        html.append("<br>");
        html.append("<section id=\"bottom_header\"style=' width: 95%; margin:auto'>");
        html.append("<div class=\"item-50\">");

        if (StringUtils.isNotEmpty(data.title)) {
            html.append("<p><b>").append(context.getString(R.string.title_remark)).append("</b> : ").append(escapeHtml(data.title)).append("</p><br>");
        }
        // data.toastText is the amount shown under the paid/received label. It is parsed here for
        // the words and printed escaped further down.
        double toast = AppUtils.getStringToDouble(data.toastText, settings);
        String words = "";
        String decimalFormat;
        // A setting of 3 or 4 decimal places gets matching precision; 2 and every other value use
        // two places. Locale.ENGLISH forces a '.' separator, so 1234.5 with 3 places becomes
        // "1234.500" whatever the device locale.
        switch (settings.getSetting().getDecimalPlace()) {
            case 2:
            default:
                decimalFormat = "%.2f";
                break;
            case 3:
                decimalFormat = "%.3f";
                break;
            case 4:
                decimalFormat = "%.4f";
                break;
        }

        words = WordGenerator.getNumberToWord(String.format(Locale.ENGLISH, decimalFormat, toast), context);

        if (!words.equals("")) {
            html.append("<p style='text-align:").append(alignStart).append("'>").append(context.getString(R.string.title_amount_in_words)).append("<br><b>").append(words).append("</b></p>");
        }

        html.append("</div>");
        html.append("<div class=\"item-50\">");
        html.append("<p style='text-align:").append(alignEnd).append(" ;'>").append(data.showAmount ? context.getString(R.string.title_payment_paid) : context.getString(R.string.title_payment_received)).append("</p>");
        html.append("<h4  style='text-align:").append(alignEnd).append(" ;'>").append(escapeHtml(data.toastText)).append("</h4><br><br>");
        html.append("<div style='align-self: stretch;text-align:").append(alignEnd).append("'>");

        // With no signature image, a 100px box containing a dot keeps the space, so the name and
        // title lines stay in position.
        if (StringUtils.isNotEmpty(company.getSign_path())) {
            html.append(("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='") + toDataUri(company.getSign_path()) + "'>");
        } else {
            html.append("<div style='width:100px; height:100px;'>.</div>");
        }

        String personName = "";
        // isShowCompanyName puts the company name under the signature; otherwise the person name
        // is used. A null or empty value gives an empty line.
        if (settings.getSetting().isShowCompanyName()) {
            personName = StringUtils.isNotEmpty(company.getCompanyName()) ? company.getCompanyName() : "";
        } else {
            personName = StringUtils.isNotEmpty(company.getPersonName()) ? company.getPersonName() : "";
        }

        html.append("<p>").append(escapeHtml(personName)).append("</p>").append("<p>").append(data.signatureTitle).append("</p>");


        html.append("</div></div>");


        html.append("</section><br>");

        html.append("</body>");


        StringBuilder waterFooter = new StringBuilder();
        // This table, with an empty body and a footer holding a spacer div, always goes after the
        // body; its look comes from style.css classes.
        waterFooter.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody><tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot></table>");

        try {
            String watermarkdataUri = "";
            if (StringUtils.isNotEmpty(settings.getSetting().getBackgroundOption())) {
                Bitmap watermarkBitmap = null;
                try {
                    // If decoding fails, the inner catch leaves watermarkBitmap null. The getWidth
                    // call below then throws, and the outer catch skips the watermark div.
                    watermarkBitmap = AppUtils.decodeUriToBitmap(context, Uri.parse(settings.getSetting().getBackgroundOption()));
                    ByteArrayOutputStream watermarkBaos = new ByteArrayOutputStream();
                    watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, watermarkBaos);
                    byte[] watermarkImageBytes = watermarkBaos.toByteArray();
                    String watermarkEncodedImage = Base64.encodeToString(watermarkImageBytes, Base64.DEFAULT);
                    watermarkdataUri = "data:image/png;base64," + watermarkEncodedImage;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                float originalWidth = watermarkBitmap.getWidth();
                float originalHeight = watermarkBitmap.getHeight();
                float desiredWidth = 300f;
                float desiredHeight = 300f;

                float scaleWidth = desiredWidth / originalWidth;
                float scaleHeight = desiredHeight / originalHeight;
                // Maintain aspect ratio
                int actualWidth, actualHeight;
                // The smaller scale factor is applied to both sides, so the image fits a 300×300
                // box and keeps its aspect ratio. For example, 600×400 gives factors 0.5 and 0.75,
                // uses 0.5 and yields 300×200; 100×100 is enlarged to 300×300.
                if (scaleWidth > scaleHeight) {
                    actualWidth = (int) (originalWidth * scaleHeight);
                    actualHeight = (int) (originalHeight * scaleHeight);
                } else {
                    actualWidth = (int) (originalWidth * scaleWidth);
                    actualHeight = (int) (originalHeight * scaleWidth);
                }

                waterFooter.append("<div class=\"water-footer\">" + "<img style='width:" + actualWidth + "px; height:" + actualHeight + "px;" + "opacity:" + AppPreferences.getOpacity(context) + ";' " + "src='" + watermarkdataUri + "'></div>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        html.append(waterFooter.toString());
        // The watermark markup is added after the closing body tag but before the html element
        // closes.
        html.append("</html>");
        return html.toString();

    }

}
