/*
 * Builds the full HTML of a sales document for rendering on the device, in one of several page
 * layouts chosen through buildTemplate. The constructor reads the application settings and copies
 * company, client, currency and number format from the InvoiceDocument. It also sets text
 * direction and totals the selected tax entities into label-keyed maps that the balance tables
 * print later. Every layout writes the same head (stylesheet link, scripts that set CSS variables,
 * font scripts) plus its own inline CSS. It then joins shared fragments in a fixed order: header,
 * bill-to/ship-to block, custom fields, product table, payment and balance section, footer and
 * watermark. buildProductTable has to run before any balance table, because it recomputes subtotal
 * and rewrites invoice.subtotalText and invoice.discountText, which the balance rows read;
 * alignment strings and tax totals are static, so the latest constructor call sets them for all
 * instances.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;
import com.zero.invoice.utils.WordGenerator;

import app.crypto.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * One instance serves one document. After construction any build method may be called, and each
 * layout calls buildProductTable (when products exist) before it emits balance rows, so that
 * subtotal and the subtotal and discount texts are current.
 */
public class InvoiceHtmlGenerator {
    /**
     * Alignment used in style attributes for headings and text columns. It is static, so the most
     * recent constructor call sets it for every instance: "left" normally, "right" for
     * right-to-left languages.
     */
    public static String alignStart = "left";
    /**
     * Edge opposite alignStart. Numeric product columns, the amount-in-words paragraph and the
     * signature block in buildPaymentSection use it.
     */
    public static String alignEnd = "right";
    /**
     * Rounded sum of the values of the selected invoice.taxEntities whose type is not 0. It is
     * static and reset to 0 by computeTaxTotals before summing. It is subtracted from subtotal
     * when the inclusive-tax rows show the amount before those taxes.
     */
    public static double inclusiveTaxTotal;
    /**
     * Rounded sum of the values of the selected type-0 invoice.taxEntities. It is static, and its
     * sum with inclusiveTaxTotal is handed to invoice.computeSignature in the constructor.
     */
    public static double exclusiveTaxTotal;
    /**
     * Rounded sum of the values of the selected type-0 entries of invoice.taxRates, computed by
     * computeSurchargeTaxes. It is static like the other totals.
     */
    public static double surchargeTotal;
    /**
     * Exclusive-tax rows in descending label order, because the TreeMap uses
     * Collections.reverseOrder(); a label starting with "V" prints before one starting with "G".
     * It is null when invoice.taxEntities is null, and every balance builder checks for that
     * before it iterates.
     */
    public TreeMap<String, HashMap<Double, Double>> exclusiveTaxes;
    /**
     * Surcharge rows, printed after the total row. They are built from invoice.taxRates in the
     * same descending label order and stay null when that list is null.
     */
    public TreeMap<String, HashMap<Double, Double>> surchargeTaxes;
    /**
     * Inclusive-tax rows, printed under a heading after a row with the amount before inclusive
     * taxes. It is null when invoice.taxEntities is null.
     */
    public TreeMap<String, HashMap<Double, Double>> inclusiveTaxes;
    /**
     * Sum of rate times quantity over invoice.products, rounded by buildProductTable. It is
     * compared with the parsed paidText to decide whether a base-amount row appears, and it is the
     * base for percentage custom calculation fields. On a fresh instance it stays 0 if no product
     * table is built.
     */
    public double subtotal;
    /**
     * True when the selected language is Persian or Arabic. It drives dirAttribute, the swap of
     * alignStart and alignEnd, and the side that gets the inner border in buildInvoiceHtml.
     */
    public boolean rtl = false;
    /**
     * Fragment placed directly inside each opening html tag. It carries its own leading space, so
     * the empty default still yields a plain "<html>".
     */
    public String dirAttribute = "";
    /**
     * The document being rendered. buildProductTable writes discountText and subtotalText back
     * into it, so the rendering has a side effect on this object.
     */
    public InvoiceDocument invoice;
    public Context context;
    /**
     * Gathers inclusive taxes by label while computeTaxTotals runs. Each inner map holds exactly
     * one percentage-to-amount pair, because addTax either adds to that pair or replaces the inner
     * map with a new single pair.
     */
    public HashMap<String, HashMap<Double, Double>> inclusiveTaxMap;
    /**
     * Gathers exclusive (type 0) taxes by label. It is then copied into the sorted exclusiveTaxes
     * map.
     */
    public HashMap<String, HashMap<Double, Double>> exclusiveTaxMap;
    /**
     * Gathers selected type-0 entries of invoice.taxRates by label. It is then copied into the
     * sorted surchargeTaxes map.
     */
    public HashMap<String, HashMap<Double, Double>> surchargeTaxMap;
    /**
     * Settings loaded once from AppPreferences. The setting object taken from it supplies
     * currency, number format, decimal places and the many show/hide switches the builders
     * consult.
     */
    public ApplicationSetting appSetting;
    public Setting setting;
    public Company company;
    public Client client;
    /**
     * Currency and number format cached for addCurrencyToDouble calls. Payment bifurcation rows
     * format their amounts with invoice.setting instead.
     */
    public String currency;
    public String numberFormat;

    /**
     * Everything runs inside one try block. If any step throws, the exception is printed and the
     * object is left with only the fields assigned before the failure. For example, a null setting
     * leaves currency, rtl and the tax maps at their defaults.
     */
    public InvoiceHtmlGenerator(InvoiceDocument invoice, Context context) {
        try {
            this.invoice = invoice;
            this.context = context;
            inclusiveTaxMap = new HashMap<>();
            exclusiveTaxMap = new HashMap<>();
            surchargeTaxMap = new HashMap<>();
            // Settings come from preferences, not from the invoice. This is why the currency here
            // and invoice.setting used for payment rows are separate sources.
            appSetting = AppPreferences.getSetting(context);
            setting = appSetting.getSetting();
            // company is dereferenced directly by every header and payment builder, so it must be
            // non-null. A null client, in contrast, is handled by buildBillTo and buildShipTo.
            company = invoice.company;
            client = invoice.client;
            currency = setting.getCurrency();
            numberFormat = setting.getNumberFormat();
            boolean signature = invoice.showSignature;
            // Only the Persian and Arabic language codes switch the document to right-to-left;
            // every other language keeps left-to-right.
            rtl = setting.getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || setting.getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE;
            // Produces " dir=\"rtl\"" for right-to-left; otherwise the empty string leaves the
            // html tag unchanged.
            dirAttribute = rtl ? " dir=\"rtl\"" : "";
            // These are static fields, so flipping them here also changes alignment for any
            // instance created earlier.
            if (rtl) {
                alignStart = "right";
                alignEnd = "left";
            } else {
                alignStart = "left";
                alignEnd = "right";
            }
            // The tax totals must be computed before computeSignature below, because it receives
            // their sum. computeSurchargeTaxes is independent of them and only fills the surcharge
            // map and total.
            computeTaxTotals();
            computeSurchargeTaxes();
            // String concatenation of the double sum. For example, exclusive 12.5 plus inclusive
            // 7.5 passes the text "20.0".
            invoice.computeSignature("" + (exclusiveTaxTotal + inclusiveTaxTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //**Load Bitmap**//
    public static Bitmap loadBitmap(Context context, Uri picUri) {
        // Returns null when the URI cannot be opened or an exception occurs.
        // BitmapFactory.decodeStream also returns null for data it cannot decode, so callers must
        // expect a null bitmap.
        Bitmap bitmap = null;
        try {
            // try-with-resources closes the content-resolver stream even when decoding throws. The
            // inner catch handles a missing file and the outer one handles any other failure.
            try (InputStream in = context.getContentResolver().openInputStream(picUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Boxed layout with black borders (buildTemplate case 11). The company header sits beside a
     * details table, then come the bill/ship columns, a bordered product table and a payment area.
     * Unlike most layouts, the balance table here is written inline instead of through
     * buildPaymentSection.
     */
    public String buildInvoiceHtml() {

        // CSS border declaration for the inner edge of columns. It is reused in several rules of
        // the style block below so dividers follow the text direction.
        String additionalAttribute;

        // Right-to-left pages draw the divider on the right edge; left-to-right pages draw it on
        // the left.
        if (rtl) {
            additionalAttribute = "border-right: 1px solid black;";
        } else {
            additionalAttribute = "border-left: 1px solid black;";
        }
        StringBuilder htmlBuilder = new StringBuilder();

        // Every layout begins with this same html/head prefix; only dirAttribute changes it.
        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        // The viewport meta tag is left out when invoice.showSignature is set. Every layout except
        // buildDefaultHtml follows the same rule.
        if (!invoice.showSignature)
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");

        // Defines changeColor, changePageSize, changePageWidth and changePageHeight. Each sets the
        // CSS variable --blue-color, --page-size, --page-width or --page-height on :root, so the
        // hosting page can restyle the document after it loads. The AppUtils font scripts follow.
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> " +
                        "function changeColor(selectedColor) { " +
                        "var root = document.querySelector(':root');" + "root.style.setProperty('--blue-color', selectedColor)}" +
                        "</script> " + "<script> " + "function changePageSize(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-size', size)}" + "</script> " +
                        "<script> " + "function changePageWidth(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-width', size)}" + "</script> " +
                        "<script> " + "function changePageHeight(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-height', size)}" + "</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString);
        // Inline CSS for this layout only. alignStart and additionalAttribute are spliced into the
        // rules for .invoice_details, .shipTo and .right, so alignment and dividers follow the
        // text direction.
        htmlBuilder.append("<style>" +
                "        header {\n" +
                "            display: flex;\n" +
                "            justify-content: space-between;\n" +
                "            align-items: center;\n" +
                "            border: 1px solid black;\n" +
                "        }\n" +
                "\n" +
                "        .a {\n" +
                "            transform: translateX(50%);\n" +
                "        }\n" +
                "\n" +
                "        h1 {\n" +
                "            color: black;\n" +
                "        }\n" +
                "\n" +
                "        p {\n" +
                "            font-size: small;\n" +
                "        }\n" +
                "\n" +
                "        .invoice_details {\n" +
                "            text-align:").append(alignStart).append(";" +
                "        }\n" +
                "\n" +
                "        .invoice_details tr {\n" +
                "").append(additionalAttribute).append(
                "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details tr:nth-last-child(1) {\n" +
                        "            border-bottom: none;\n" +
                        "        }\n" +
                        "\n" +
                        "        .invoice_details th {\n" +
                        "            padding-left: 0.3rem;\n" +
                        "            padding-right: 5rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .header_company {\n" +
                        "            padding-left: 0.5rem;\n" +
                        " flex:  0 0 70%;" +
                        "        }\n" +
                        "\n" +
                        "        .bottom_header {\n" +
                        "            border: 1px solid black;\n" +
                        "            border-top: none;\n" +
                        "            border-bottom: none;\n" +
                        "            display: flex;\n" +
                        "            justify-content: space-between;\n" +
                        "        }\n" +
                        "\n" +
                        "        .billTo {\n" +
                        "            padding: 0.5rem;\n" +
                        " box-sizing: border-box;\n" +
                        " flex:  0 0 50%;" +
                        "        }\n" +
                        "\n" +
                        "        .shipTo {\n" +
                        "            padding: 0.5rem;\n" +
                        "").append(additionalAttribute).append(
                "            text-align: left;\n" +
                        " box-sizing: border-box;\n" +
                        " flex:  0 0 50%;" +
                        "        }\n" +
                        "\n" +
                        "        .product_table {\n" +
                        " width: 100%;" +
                        "            border-collapse: collapse;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product_table th {\n" +
                        "            border-top: none;\n" +
                        "padding: 0.3rem;" +
                        "            border-bottom: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "            border-left: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product_table td {\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "            border-left: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "padding: 0.3rem;" +
                        "        }\n" +
                        "\n" +
                        "        .table_ship_product {\n" +
                        "            width: 100%;\n" +
                        "            display: flex;\n" +
                        "            flex-direction: column;\n" +
                        "        }\n" +
                        "\n" +
                        "\n" +
                        "        .payable tr {\n" +
                        "            font-size: 0.82rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .payment_detail_balance {\n" +
                        "            width: 95%;\n" +
                        "            display: grid;\n" +
                        "            margin: auto;\n" +
                        "padding-left:2px;\n" +
                        "padding-right:2px;\n" +
                        "            border-left: 1px solid black;\n" +
                        "            border-right: 1px solid black;\n" +
                        "            grid-template-columns: 2fr;\n" +
                        "        }\n" +
                        "\n" +
                        "        #payment_detail {\n" +
                        "            display: flex;\n" +
                        "            border-top: none;\n" +
                        "\n" +
                        "        }\n" +
                        "\n" +
                        "        .payment {\n" +
                        "  flex:  0 0 65%;" +
                        "            padding: 0.3rem;\n" +
                        "\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance {\n" +
                        "            width: 100%;\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance th {\n" +
                        "            padding-left: 2px;\n" +
                        "        }\n" +
                        "\n" +
                        "        .balance td {\n" +
                        "            padding-right: 2px;\n" +
                        "        }\n" +
                        "\n" +
                        "        #footer {\n" +
                        "            border: 1px solid black;\n" +
                        "            margin: 0 1rem;\n" +
                        "            border-top: none;\n" +
                        "            display: flex;\n" +
                        "            flex-direction: row;\n" +
                        "        }\n" +
                        "\n" +
                        "        .right {\n" +
                        "  flex:  0 0 33.333333%;").append(additionalAttribute).append(
                "        }\n" +
                        "\n" +
                        "        .right_footer {\n" +
                        "            text-align: center;\n" +
                        "            padding: 5px;\n" +
                        "        }\n" +
                        "\n" +
                        "        .thank {\n" +
                        "            padding: 0.5rem\n" +
                        "        }\n" +
                        "\n" +
                        "        .qr_code {\n" +
                        "            margin-right: 0rem;" + "padding:0rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .filler {\n" +
                        "            height: 5rem;\n" +
                        "        }" +
                        "</style>");
        htmlBuilder.append("</head>");
        htmlBuilder.append("<body class=\"page\">");
        // An organization purchase status of 3 adds the "Trial Version" background text, unless
        // invoice.showSignature is set. Every layout repeats this check.
        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

        htmlBuilder.append("<br>");
        // When paidInFull is set, the duplicate_copy string resource is printed above the title.
        if (invoice.paidInFull) {
            StringBuilder paidBuilder = new StringBuilder(
                    "<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:black;'>");

            htmlBuilder
                    .append(paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                            .append("</p>").toString());
        }
        // documentTitle is centered in an h1 above the company header.
        htmlBuilder
                .append("<h1 style='text-align:center'>").append(invoice.documentTitle).append("</h1>");

        // The default is a single space, so the details table below can be concatenated without a
        // condition. The row is filled only when deliveryDate is non-empty, and it shows
        // deliveryDate under dueDateTitle.
        String shipHtml = " ";
        if (StringUtils.isNotEmpty(invoice.deliveryDate)) {
            shipHtml = "<tr>\n" +
                    "<th>" + invoice.dueDateTitle + "<br>"
                    + invoice.deliveryDate + "</th></tr>\n";
        }
        // Row with amountLabel under referenceTitle. It is empty text when amountLabel is empty.
        String reference = "";
        if (StringUtils.isNotEmpty(invoice.amountLabel)) {
            reference = " <tr>\n" +
                    "<th>" + invoice.referenceTitle + "<br>"
                    + invoice.amountLabel + "</th>\n" +
                    "</tr>\n";
        }

        // Details table: numberLabel over clientCode, the date title over formattedDate, then the
        // optional delivery and reference rows built above.
        String addressText = new StringBuilder(" <table class=\"invoice_details\">\n" +
                "            <tr>\n" +
                "                <th>").append(invoice.numberLabel).append("<br>")
                .append(invoice.clientCode).append("</th>\n" +
                        "            </tr>\n" +
                        "            <tr>\n" +
                        "                <th>").append(context.getResources().getString(R.string.title_date)).append("<br>")
                .append(invoice.formattedDate).append("</th>\n" +
                        "            </tr>\n").append(shipHtml).append(reference)
                .append("        </table>")
                .toString();

        // Company block. Address, contact number, email and website each get a trailing <br> only
        // when non-empty, and the business id is appended last without a break. Any empty field
        // simply leaves no line behind.
        String header = new StringBuilder("<header style=' width: 95%; margin:auto'><div  class=\"header_company\"><br><h1>").append(company.getCompanyName()).append("</h1><p>")
                .append(StringUtils.isNotEmpty(company.getAddress()) ? new StringBuilder().append(company.getAddress()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getContactNumber()) ? new StringBuilder().append(company.getContactNumber()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? new StringBuilder().append(company.getDisplayEmail()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getWebsite()) ? new StringBuilder().append(company.getWebsite()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "")
                .append("</p></div>")
                .append(addressText)
                .append("</header>").toString();

        // The company header is emitted first, then one wrapper for the bill/ship row, transport
        // details, top custom fields and product table.
        htmlBuilder.append(header);
        // This wrapper stacks its children vertically (flex column in the style block).
        htmlBuilder.append("<div class=\"table_ship_product\">");
        //Bill To table
        htmlBuilder.append(" <div class=\"bottom_header\"style=' width: 95%; margin:auto'>"
                + buildBillTo(invoice, client) + buildShipTo(invoice, client) + "</div>");

        // Transport details appear only for documentType 7. Here both divider flags are true, so
        // the block gets the full black border that matches this layout.
        if (invoice.documentType == 7) {
            htmlBuilder.append(buildTransportDetails(true, true));
        }
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, true));
        //product table
        if (invoice.products.size() > 0) {
            // Bordered table without a subtotal row. It must run before the balance table further
            // down, because it sets subtotal and rewrites invoice.subtotalText and
            // invoice.discountText.
            htmlBuilder.append(buildProductTable(false, true, true));
        }
        htmlBuilder.append("</div>");

        htmlBuilder.append("<div class=\"payment_detail_balance\">");

        htmlBuilder.append("<section id=\"payment_detail\">");
        //payment
        htmlBuilder.append("<div class=\"payment\">");
        // With no products, invoice.referenceNo takes the place of the table content in the
        // payment column.
        if (invoice.products.size() <= 0)
            htmlBuilder
                    .append("<p>").append(invoice.referenceNo).append("</p>");

        //custom fields, table bottom
        htmlBuilder.append(buildCustomFields(1, false, false));
        // Notes need both the showNotesInPdf setting and a non-empty signatureText. The text of
        // invoice.signatureText is what prints under the notes heading.
        if (setting.isShowNotesInPdf() && StringUtils.isNotEmpty(invoice.signatureText)) {
            htmlBuilder
                    .append("<h2>").append(context.getResources().getString(R.string.title_notes)).append("</h2><p>");
            htmlBuilder
                    .append(invoice.signatureText).append("</p>");
        }

        // The payment-method heading and table appear when at least one of payable-to, account
        // number, other details or UPI id is non-empty.
        boolean showPayable =
                StringUtils.isNotEmpty(company.getPayable()) ||
                        StringUtils.isNotEmpty(company.getAccountNo()) ||
                        StringUtils.isNotEmpty(company.getOtherDetails()) ||
                        StringUtils.isNotEmpty(company.getUpiId());

        if (showPayable) {
            htmlBuilder
                    .append("<h2 >").append(invoice.paymentMethodTitle).append("</h2>");
        }

        // Inner section that puts the payable table and the payment QR image side by side.
        htmlBuilder.append("<section id=\"payment_detail\">");
        if (showPayable) {
            htmlBuilder.append("<table class=\"payable\" style=\"width:'50%'; float:'left'\">");
            if (StringUtils.isNotEmpty(company.getPayable())) {
                // Each payable row is added only when its company field is non-empty. The title
                // sits in a th and the value in a td, both aligned to alignStart.
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.payableToTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getPayable()).append("</p></td></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getAccountNo())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.accountNoTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getAccountNo()).append("</p></td></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getOtherDetails())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.otherDetailsTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getOtherDetails()).append("</p></td></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getUpiId())) {
                // The UPI row takes its title from a string resource, while the other rows use
                // titles carried on the invoice.
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(context.getResources().getString(R.string.title_upi)).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getUpiId()).append("</p></td></tr>").toString());
            }
            htmlBuilder.append("</table>");

        }
        //qr code
        htmlBuilder.append("<div >");
        // The image is added when the company has a QR path or invoice.showSignature is set.
        // Passing (false, false) makes imageToDataUri pick the third bundled drawable in that
        // mode. The onerror handler makes a broken image invisible rather than showing an icon.
        if (StringUtils.isNotEmpty(company.getQrCodePath()) || invoice.showSignature)
            htmlBuilder
                    .append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getQrCodePath(), false, false)).append("'>");

        htmlBuilder.append("</div>");
        htmlBuilder.append("</section>");

        htmlBuilder
                .append("<br>");
        // In this layout thanksText is always written, even when empty. The other layouts check it
        // first.
        htmlBuilder
                .append("<h1 class=\"thank_you\">").append(invoice.thanksText).append("</h1>");
        htmlBuilder
                .append("<div class=\"terms_and_conditions\">");

        // Terms appear only when invoice.paymentMethod is non-empty; its text prints under
        // termsTitle.
        if (StringUtils.isNotEmpty(invoice.paymentMethod)) {
            htmlBuilder
                    .append("<br><h4 class=\"terms_title\">").append(invoice.termsTitle).append("</h4>");
            htmlBuilder
                    .append("<p>").append(invoice.paymentMethod).append("</p>");
        }

        htmlBuilder
                .append("</div>");

        htmlBuilder
                .append("</div>");

        // Documents of type 7 get no balance table; their product tables also omit rates and
        // amounts.
        if (invoice.documentType != 7) {
            htmlBuilder
                    .append("<div class=\"right\">");
            htmlBuilder.append("<table class=\"balance\">");

            // The base-amount row appears when the parsed paidText differs from subtotal or
            // inclusive taxes exist. For example, paidText 1180 against subtotal 1000 shows it,
            // while paidText 1000 against subtotal 1000 with no inclusive taxes hides it.
            if ((AppUtils.getStringToDouble(invoice.paidText, appSetting)) != subtotal || (inclusiveTaxes != null && inclusiveTaxes.size() > 0)) {
                htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.baseAmountTitle).append("</p></th><td><p>").append(invoice.subtotalText).append("</p></td></tr>").toString());
            }

            // The discount row goes before the tax rows, except when taxCount is 1 and itemCount
            // is 0; that case prints it after the exclusive taxes instead. A positive
            // invoice.taxAmount is appended to the title followed by " %".
            if (((AppUtils.getStringToDouble(invoice.discountText, appSetting)) > 0) && !(invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append(" %").toString();
                } else taxRate = "";
                htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }
            //inclusive taxes
            if (inclusiveTaxes != null) {
                if (inclusiveTaxes.size() > 0) {
                    // No global discount is subtracted in the itemCount 0 / taxCount 1 case,
                    // matching the discount row's later position there.
                    double globalDiscount = 0;
                    if (!(invoice.itemCount == 0 && invoice.taxCount == 1)) {
                        globalDiscount = AppUtils.getDoubleValue(invoice.discountText, appSetting);
                    }
                    // Worked example: subtotal 1000, discount 100 and inclusive taxes 50 give 850,
                    // shown under taxRateText before the inclusive tax list.
                    double amountWithoutInclusives = subtotal - globalDiscount - inclusiveTaxTotal;

                    String amountString = AppUtils.addCurrencyToDouble(
                            currency,
                            numberFormat,
                            amountWithoutInclusives, setting.getDecimalPlace());

                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.taxRateText).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                    // Heading row for the inclusive taxes, with an empty amount cell. The
                    // individual taxes follow as separate rows.
                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(context.getResources().getString(R.string.title_inclsuive_taxes)).append("</p></th><td><p></p></td></tr>").toString());
                }

                // Each inner map has one entry (see addTax), so the inner loop just picks that
                // single amount. With an empty inner map the amount would stay 0.
                for (Map.Entry<String, HashMap<Double, Double>> entry : inclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }
            //exclusive taxes
            if (exclusiveTaxes != null) {

                // Exclusive taxes, one row per label, in descending label order because of the
                // reversed TreeMap.
                for (Map.Entry<String, HashMap<Double, Double>> entry : exclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }

            // The other half of the discount placement rule. With taxCount 1 and itemCount 0 the
            // discount is listed after all taxes.
            if (((AppUtils.getStringToDouble(invoice.discountText, appSetting)) > 0) && (invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append(" %").toString();
                } else taxRate = "";
                htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }
            // invoice.taxText is shown under shippingTitle, and only when it parses to a positive
            // number.
            if (AppUtils.getStringToDouble(invoice.taxText, appSetting) > 0)
                htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.shippingTitle).append("</p></th><td><p>").append(invoice.taxText).append("</p></td></tr>").toString());

            //Custom calculation fields
            if (invoice.customFields != null &&
                    invoice.customFieldsByPosition != null &&
                    invoice.customFieldsByPosition.containsKey(3)) {
                // Position 3 holds calculation fields for the balance table. Positions 0, 1 and 2
                // are the top, bottom and footer text fields drawn by buildCustomFields.
                for (CustomField field : Objects.requireNonNull(invoice.customFieldsByPosition.get(3))) {
                    // Only positive values print. For example, a percentage field with value 5 on
                    // a subtotal of 200 shows 10, and a flat field with value 5 shows 5.
                    if (field.getValue() > 0) {
                        // number type 0 is a flat amount, otherwise a percentage of the subtotal
                        double fieldValue = field.getNumberType() == 0 ? field.getValue() : (field.getValue() * subtotal / 100);
                        String fieldValueString = AppUtils.addCurrencyToDouble(setting.getCurrency(),
                                setting.getNumberFormat(),
                                fieldValue,
                                setting.getDecimalPlace()
                        );
                        htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(field.getName()).append("</p></th><td><p>").append(fieldValueString).append("</p></td></tr>").toString());
                    }
                }
            }

            // The total row always prints and shows invoice.paidText under totalTitle.
            htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.totalTitle).append("</p></th><td><p>").append(invoice.paidText).append("</p></td></tr>").toString());

            // Surcharges are listed after the total, unlike the inclusive and exclusive taxes that
            // come before it.
            if (surchargeTaxes != null) {

                for (Map.Entry<String, HashMap<Double, Double>> entry : surchargeTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }

            // Payment and balance rows are added only for document types 1, 3 and 6.
            if (invoice.documentType == 1 || invoice.documentType == 6 || invoice.documentType == 3) {
                // With bifurcation on and a payment list present, each payment gets its own row
                // showing receipt number and date, with the amount formatted using
                // invoice.setting. Otherwise one row shows invoice.shippingText under paidTitle.
                if (setting.isShowPaymentBifurcation() && invoice.payments != null) {
                    for (int i = 0; i < invoice.payments.size(); i++) {
                        Payment p = invoice.payments.get(i);
                        htmlBuilder.append(new StringBuilder().append("<tr class=\"pay\"><th>").append(p.getReceiptNumber()).append("<br>").append(p.getDate()).append("</th><td>").append(AppUtils.addCurrencyToDouble(invoice.setting.getCurrency(), invoice.setting.getNumberFormat(), p.getPaidAmount(), invoice.setting.getDecimalPlace())).append("</td></tr>").toString());
                    }
                } else
                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.paidTitle).append("</p></th><td><p>").append(invoice.shippingText).append("</p></td></tr>").toString());
                //old amount
                if (setting.isShowPreviousBalance()) {
                    // With the previous balance shown, three rows follow: previousBalanceText
                    // under oldBalanceTitle, totalText under balanceTitle, and grandTotal under
                    // the total-balance string resource.
                    htmlBuilder.append(new StringBuilder().append("<tr ><th ><p>").append(invoice.oldBalanceTitle).append("</p></th><td><p>").append(invoice.previousBalanceText).append("</p></td></tr>").toString());
                    htmlBuilder.append(new StringBuilder().append("<tr ><th><p>").append(invoice.balanceTitle).append("</p></th><td><p>").append(invoice.totalText).append("</p></td></tr>").toString());
                    htmlBuilder.append("<tr><th >").append(context.getResources().getString(R.string.title_total_balance)).append("</th><td>").append(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), invoice.grandTotal, setting.getDecimalPlace())).append("</td></tr>");
                } else {
                    // Without the previous balance, only totalText under balanceTitle closes the
                    // table.
                    htmlBuilder.append(new StringBuilder().append("<tr><th><p>").append(invoice.balanceTitle).append("</p></th><td><p>").append(invoice.totalText).append("</p></td></tr>").toString());
                }
            }
            htmlBuilder.append("</table>");
        }

        // Footer column holding the signature image, signer name, amount in words and the optional
        // invoice QR code.
        htmlBuilder.append("<div class=\"right_footer\">");
        htmlBuilder.append("<div class=\"signature\">");
        if (!StringUtils.isNotEmpty(company.getSign_path()) && !invoice.showSignature) {
            htmlBuilder.append("<div style='width:100px; height:100px;'>.</div>");
        } else {
            htmlBuilder.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getSign_path(), false, true)).append("'>");
        }

        // The showCompanyName setting chooses company name over person name. If the chosen value
        // is empty the line stays blank; the code does not fall back to the other name.
        String name = "";
        if (setting.isShowCompanyName()) {
            if (StringUtils.isNotEmpty(company.getCompanyName()))
                name = company.getCompanyName();
        } else {
            if (StringUtils.isNotEmpty(company.getPersonName()))
                name = company.getPersonName();
        }
        htmlBuilder.append("<p>").append(name).append("</p>");
        htmlBuilder.append("<p>").append(invoice.signatureTitle).append("</p></div>");
        // Amount in words: amountPaid when showBalanceWords is off; otherwise grandTotal if the
        // previous balance is shown, else totalAmount.
        double totalAmount;
        if (!setting.isShowBalanceWords()) {
            totalAmount = invoice.amountPaid;
        } else {
            if (setting.isShowPreviousBalance()) {
                totalAmount = invoice.grandTotal;
            } else {
                totalAmount = invoice.totalAmount;
            }
        }
        // The amount is formatted the same way as the displayed totals and parsed back, so the
        // number given to the word generator comes from that formatted text.
        double amount = AppUtils.getStringToDouble(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), totalAmount, setting.getDecimalPlace()), appSetting);

        // Locale.ENGLISH keeps "." as the decimal separator whatever the device locale. For
        // example, 1234.5 with two decimal places becomes "1234.50" before conversion to words.
        String numword = WordGenerator.getNumberToWord(String.format(Locale.ENGLISH, numberFormatPattern(), amount), context);
        // An empty result from WordGenerator suppresses the whole words paragraph, including its
        // title.
        if (!numword.equals("")) {
            htmlBuilder.append("<br><p style='text-align:").append(alignEnd).append("'>").append(invoice.amountInWordsTitle).append("<br><b>").append(numword).append("</b></p>");
        }

        // The invoice QR code, generated from invoice.checksum, appears only when the setting is
        // on and documentType is 1.
        if (setting.isGenerateInvoiceQrCode() && invoice.documentType == 1) {
            htmlBuilder.append("<div class=\"qr_code_footer\">");
            htmlBuilder.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(qrCodeDataUri()).append("'>");
            htmlBuilder.append("</div>");
        }

        htmlBuilder.append("</div>");
        htmlBuilder.append("</div>");
        htmlBuilder.append("</div>");

        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, true));

        htmlBuilder.append("</body>");
        // The watermark markup is appended after the closing body tag in this layout.
        // buildDefaultHtml puts it before the tag instead.
        htmlBuilder.append(buildWatermark());
        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }

    /**
     * Light layout without borders (buildTemplate case 12). It has a logo header with contact
     * lines, a strip with the title and company, the bill/ship/details section and a plain product
     * table. Notes, terms, payable table, QR image and a balance column are assembled inline
     * rather than through buildPaymentSection.
     */
    public String buildCompactHtml() {

        // Declared early, but assigned only after the balance table, for the amount-in-words line.
        double totalAmount;
        StringBuilder htmlBuilder = new StringBuilder();

        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        if (!invoice.showSignature)
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
        // Same CSS-variable and font scripts as the other layouts. The inline style then defines
        // .product borders, .bg and .white-text highlight classes, and the large .a title.
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> " +
                        "function changeColor(selectedColor) { " +
                        "var root = document.querySelector(':root');" + "root.style.setProperty('--blue-color', selectedColor)}" +
                        "</script> " + "<script> " + "function changePageSize(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-size', size)}" + "</script> " +
                        "<script> " + "function changePageWidth(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-width', size)}" + "</script> " +
                        "<script> " + "function changePageHeight(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-height', size)}" + "</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString).append("<style> header {\n" +
                        "            margin: 1rem;\n" +
                        "            display: flex;\n" +
                        "            justify-content: space-between;\n" +
                        "            align-items: center;\n" +
                        "            text-align: right;\n" +
                        "        }\n" +
                        "\n" +
                        "        hr {\n" +
                        "            height: 0.1rem;\n" +
                        "            color: black;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product {\n" +
                        "            margin: 0;\n" +
                        "            width: 100%;\n" +
                        "        }\n" +
                        "\n" +
                        "        .product th,\n" +
                        "        .product td {\n" +
                        "            border-bottom: 1px solid rgb(199, 194, 194);\n" +
                        "            border-left: 0;\n" +
                        "            border-right: 0;\n" +
                        "        }\n" +
                        "\n" +
                        "        .white-text {\n" +
                        "            color: var(--white-color);\n" +
                        "        }\n" +
                        "\n" +
                        "        .bg {\n" +
                        "            background-color: var(--blue-color);\n" +
                        "            padding: 0.3rem;\n" +
                        "        }\n" +
                        "\n" +
                        "        .display {\n" +
                        "            display: flex;\n" +
                        "            flex-direction: column;\n" +
                        "        }\n" +
                        "\n" +
                        "        .a {\n" +
                        "            font-size: xx-large;\n" +
                        "").append(
                        "text-align:left;" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .bolder {\n" +
                                "            font-weight: 600;\n" +
                                "        }" +
                                "</style>")
                .append("</head>");

        htmlBuilder.append("<body class=\"page\">");
        // The trial banner rule is the same as in every other layout: purchase status 3 without
        // showSignature.
        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

        String header;
        // When the header status preference is on, a blank spacer of the saved height replaces the
        // company header and title strip.
        if (AppPreferences.getHeaderStatus(context)) {
            header = buildSpacerHeader();
        } else {
            StringBuilder headerBuilder = new StringBuilder("<header>");

            // Logo Section
            if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                // The logo is embedded as a data URI. The flags (true, false) pick the bundled
                // logo drawable when showSignature is set.
                StringBuilder logoBuilder = new StringBuilder("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");
                logoBuilder.append(imageToDataUri(company.getLogo_path(), true, false));
                logoBuilder.append("'>");

                headerBuilder.append("<div>").append(logoBuilder.toString()).append("</div>");
            } else headerBuilder.append("<div></div>");
            headerBuilder.append("<div>");

            // The duplicate-copy label uses the theme colour variable here, unlike the black label
            // in buildInvoiceHtml.
            if (invoice.paidInFull) {
                StringBuilder paidBuilder = new StringBuilder(
                        "<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>");

                headerBuilder.append(paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                        .append("</p>").toString());
            } else headerBuilder.append("<p></p>");
            // Contact lines follow the same rule as every header: each field and its <br> appear
            // only when the field is non-empty.
            headerBuilder.append("<p>");
            headerBuilder
                    .append(StringUtils.isNotEmpty(company.getAddress()) ? new StringBuilder().append(company.getAddress()).append("<br>").toString() : "");
            headerBuilder
                    .append(StringUtils.isNotEmpty(company.getContactNumber()) ? new StringBuilder().append(company.getContactNumber()).append("<br>").toString() : "");
            headerBuilder
                    .append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? new StringBuilder().append(company.getDisplayEmail()).append("<br>").toString() : "");
            headerBuilder
                    .append(StringUtils.isNotEmpty(company.getWebsite()) ? new StringBuilder().append(company.getWebsite()).append("<br>").toString() : "");
            headerBuilder
                    .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");

            // Title strip: documentTitle in the large .a paragraph, then company name and company
            // address. The address here is printed without the emptiness check used in the header
            // lines.
            headerBuilder.append("</p></div></header>" +
                    "<section ").append("style=' width: 95%; margin:auto'").append(">\n" +
                    "        <div>\n" +
                    "            <p class=\"a\">").append(invoice.documentTitle).append("</p>\n" +
                    "            <h3>").append(company.getCompanyName()).append("</h3>\n").append(
                    "        </div>\n" +
                            "        <p>").append(company.getAddress()).append(
                    "</p>\n" +
                            "\n" +
                            "    </section>\n" +
                            "    <hr>");

            header = headerBuilder.toString();
        }

        htmlBuilder.append(header);

        htmlBuilder
                .append("<br>");

        // Bill-to, ship-to and details without a title, centered at 95% width.
        htmlBuilder.append(buildBottomBuilderSection(false, true));

        // Transport details for documentType 7. Only the horizontal flag is set, so the block is
        // centered without a border.
        if (invoice.documentType == 7) {
            htmlBuilder.append(buildTransportDetails(true, false));
        }
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, false));

        htmlBuilder
                .append("<br>");

        //product table
        if (invoice.products.size() > 0) {
            // Plain product table without a subtotal row. Running it here, before the balance
            // column, refreshes subtotal, subtotalText and discountText.
            htmlBuilder.append(buildProductTable(false, false, true));
            htmlBuilder
                    .append("<br>");
        }
        //payment

        htmlBuilder.append("<section id=\"payment_detail\"style=' width: 95%; margin:auto'>");
        // Left item of the payment section: reference text, bottom custom fields, notes, terms,
        // thanks and payable details.
        htmlBuilder.append("<div class=\"item\">");

        if (invoice.products.size() <= 0)
            htmlBuilder
                    .append("<p>").append(invoice.referenceNo).append("</p>");
        //custom fields, table bottom
        htmlBuilder.append(buildCustomFields(1, false, false));

        // Same notes rule as the other layouts, but with an h4 heading.
        if (setting.isShowNotesInPdf() && StringUtils.isNotEmpty(invoice.signatureText)) {
            htmlBuilder
                    .append("<h4>").append(context.getResources().getString(R.string.title_notes)).append("</h4><p>");
            htmlBuilder
                    .append(invoice.signatureText).append("</p>");
        }
        // Terms go inside this column only when showTermsInRow is off. When it is on,
        // buildTermsSection adds them after the section instead.
        if (!setting.isShowTermsInRow() && StringUtils.isNotEmpty(invoice.paymentMethod)) {
            htmlBuilder.append("<h4 class=\"terms_title\">").append(invoice.termsTitle).append("</h4><p style= 'white-space: pre-wrap'>").append(invoice.paymentMethod).append("</p><br>");
        }
        //thanks text
        if (StringUtils.isNotEmpty(invoice.thanksText)) {
            // The thanks heading and its rule line appear only when thanksText is non-empty.
            htmlBuilder.append("<h1 class=\"thank_you\">").append(invoice.thanksText).append("</h1>" + "<hr class=\"thank_you_line\"><br>");
        }

        boolean showPayable =
                StringUtils.isNotEmpty(company.getPayable()) ||
                        StringUtils.isNotEmpty(company.getAccountNo()) ||
                        StringUtils.isNotEmpty(company.getOtherDetails()) ||
                        StringUtils.isNotEmpty(company.getUpiId());

        // In this layout each payable entry is one cell, with a bold title over its value. The
        // other layouts use separate th and td cells.
        if (showPayable) {
            htmlBuilder.append("<h4>").append(invoice.paymentMethodTitle).append("</h4>");
            htmlBuilder.append("<table class=\"payable\">");
            if (StringUtils.isNotEmpty(company.getPayable())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p><b>").append(invoice.payableToTitle).append("</b><br>").append(company.getPayable()).append("</p></th></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getAccountNo())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p><b>").append(invoice.accountNoTitle).append("</b><br>").append(company.getAccountNo()).append("</p></th></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getOtherDetails())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p><b>").append(invoice.otherDetailsTitle).append("</b><br>").append(company.getOtherDetails()).append("</p></th></tr>").toString());
            }
            if (StringUtils.isNotEmpty(company.getUpiId())) {
                htmlBuilder.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p><b>").append(context.getResources().getString(R.string.title_upi)).append("</b><br>").append(company.getUpiId()).append("</p></th></tr>").toString());
            }
            htmlBuilder.append("</table>");

        }
        htmlBuilder.append("</div>"); // ending payment item

        //qr code
        htmlBuilder.append("<div class=\"qr_code\">");
        // The payment QR image sits between the two items of the section.
        if (StringUtils.isNotEmpty(company.getQrCodePath()) || invoice.showSignature)
            htmlBuilder
                    .append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getQrCodePath(), false, false)).append("'>");

        htmlBuilder.append("</div>");

        //balance section
        StringBuilder rightItem = new StringBuilder();
        // The balance rows go into rightItem, so the amount in words, signature and invoice QR can
        // be appended into the same right-hand item afterwards.
        if (invoice.documentType != 7) {
            double fieldValue;
            rightItem.append("<div class=\"item\">");
            rightItem.append("<table class=\"balance\">");
            // Same base-amount rule as buildInvoiceHtml: the row appears when parsed paidText
            // differs from subtotal or inclusive taxes exist.
            if ((AppUtils.getStringToDouble(invoice.paidText, appSetting)) != subtotal || (inclusiveTaxes != null && inclusiveTaxes.size() > 0)) {
                rightItem
                        .append("<tr><th><p>").append(invoice.baseAmountTitle).append("</p></th><td><p>").append(invoice.subtotalText).append("</p></td></tr>");
            }

            // Discount before taxes, except in the taxCount 1 / itemCount 0 case, which is handled
            // after the exclusive taxes.
            if ((AppUtils.getStringToDouble(invoice.discountText, appSetting) > 0) && !(invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append(" %").toString();
                } else taxRate = "";
                rightItem
                        .append(new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }

            //inclusive taxes
            if (inclusiveTaxes != null) {
                if (inclusiveTaxes.size() > 0) {
                    double globalDiscount = 0;
                    if (!(invoice.itemCount == 0 && invoice.taxCount == 1)) {
                        globalDiscount = AppUtils.getDoubleValue(invoice.discountText, appSetting);
                    }
                    // For example, subtotal 500, discount 0 and inclusive taxes 25 give 475 under
                    // taxRateText.
                    double amountWithoutInclusives = subtotal - globalDiscount - inclusiveTaxTotal;

                    String amountString = AppUtils.addCurrencyToDouble(
                            currency,
                            numberFormat,
                            amountWithoutInclusives, setting.getDecimalPlace());

                    rightItem.append("<tr><th><p>").append(invoice.taxRateText).append("</p></th><td><p>").append(amountString).append("</p></td></tr>");
                    rightItem.append(new StringBuilder().append("<tr><th><p>").append(context.getResources().getString(R.string.title_inclsuive_taxes))
                            .append("</p></th><td><p></p></td></tr>").toString());
                }

                // Each inner map holds one pair, so the last value read is the label's full
                // amount.
                for (Map.Entry<String, HashMap<Double, Double>> entry : inclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    rightItem.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }
            //exclusive taxes
            if (exclusiveTaxes != null) {

                // Exclusive taxes follow the inclusive list, in descending label order.
                for (Map.Entry<String, HashMap<Double, Double>> entry : exclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    rightItem.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }
            // Discount placed after the taxes for the taxCount 1 / itemCount 0 case.
            if ((AppUtils.getStringToDouble(invoice.discountText, appSetting) > 0) && (invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append(" %").toString();
                } else taxRate = "";
                rightItem
                        .append(new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }

            // invoice.taxText is shown under shippingTitle only when it parses above zero.
            if (AppUtils.getStringToDouble(invoice.taxText, appSetting) > 0)
                rightItem
                        .append(new StringBuilder().append("<tr><th><p>").append(invoice.shippingTitle).append("</p></th><td><p>").append(invoice.taxText).append("</p></td></tr>").toString());

            //Custom calculation fields
            if (invoice.customFields != null &&
                    invoice.customFieldsByPosition != null &&
                    invoice.customFieldsByPosition.containsKey(3)) {
                // Percentage calculation fields use the subtotal set by buildProductTable. For
                // example, 2.5 on 400 gives 10.
                for (CustomField field : Objects.requireNonNull(invoice.customFieldsByPosition.get(3))) {
                    if (field.getValue() > 0) {
                        fieldValue = field.getNumberType() == 0 ? field.getValue() : (field.getValue() * subtotal / 100);
                        String fieldValueString = AppUtils.addCurrencyToDouble(setting.getCurrency(),
                                setting.getNumberFormat(),
                                fieldValue,
                                setting.getDecimalPlace()
                        );
                        rightItem
                                .append(new StringBuilder().append("<tr><th><p>").append(field.getName()).append("</p></th><td><p>").append(fieldValueString).append("</p></td></tr>").toString());
                    }
                }
            }

            // The total row is bold through the .bolder class defined in this layout's style
            // block.
            rightItem
                    .append("<tr class=\"bolder\"><th><p>").append(invoice.totalTitle).append("<p></th><td><p>").append(invoice.paidText).append("</p></td></tr>");

            // Surcharge rows come after the total, one per label.
            if (surchargeTaxes != null) {

                for (Map.Entry<String, HashMap<Double, Double>> entry : surchargeTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    rightItem.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }

            // Payments and balances only for document types 1, 3 and 6; bifurcated payments are
            // formatted with invoice.setting.
            if (invoice.documentType == 1 || invoice.documentType == 6 || invoice.documentType == 3) {
                if (setting.isShowPaymentBifurcation() && invoice.payments != null) {
                    for (int i = 0; i < invoice.payments.size(); i++) {
                        Payment p = invoice.payments.get(i);
                        rightItem
                                .append(new StringBuilder().append("<tr class=\"pay\"><th>").append(p.getReceiptNumber()).append("<br>").append(p.getDate()).append("</th><td>").append(AppUtils.addCurrencyToDouble(invoice.setting.getCurrency(), invoice.setting.getNumberFormat(), p.getPaidAmount(), invoice.setting.getDecimalPlace())).append("</td></tr>").toString());
                    }
                } else
                    rightItem
                            .append(new StringBuilder().append("<tr><th><p>").append(invoice.paidTitle).append("</p></th><td><p>").append(invoice.shippingText).append("</p></td></tr>").toString());
                //old amount
                if (setting.isShowPreviousBalance()) {
                    // The previous-balance rows carry the old-balance class. The final
                    // total-balance title cell is highlighted with the bg and white-text classes.
                    rightItem
                            .append(new StringBuilder().append("<tr ><th class=\"old-balance\"><p>").append(invoice.oldBalanceTitle).append("</p></th><td><p>").append(invoice.previousBalanceText).append("</p></td></tr>").toString());
                    rightItem
                            .append(new StringBuilder().append("<tr class=\"old-balance\"><th><p>").append(invoice.balanceTitle).append("</p></th><td><p>").append(invoice.totalText).append("</p></td></tr>").toString());
                    rightItem
                            .append("<tr><th class=\"bg white-text\">").append(context.getResources().getString(R.string.title_total_balance)).append("</th><td>").append(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), invoice.grandTotal, setting.getDecimalPlace())).append("</td></tr>");
                } else {
                    // Without the previous balance, the balance title and amount cells are both
                    // highlighted.
                    rightItem.append(new StringBuilder().append("<tr><th class=\"bg white-text\"><p>").append(invoice.balanceTitle).append("</p></th><td class=\"bg white-text\"><p>").append(invoice.totalText).append("</p></td></tr>").toString());
                }
            }
            rightItem
                    .append("</table>");
        }

        // Same amount-in-words choice as in the other builders: grandTotal or totalAmount when
        // showBalanceWords is on, otherwise amountPaid.
        if (setting.isShowBalanceWords()) {
            if (setting.isShowPreviousBalance())
                totalAmount = invoice.grandTotal;
            else
                totalAmount = invoice.totalAmount;
        } else
            totalAmount = invoice.amountPaid;

        // The amount goes through the displayed format and back to a number before the word
        // conversion below.
        double amount = AppUtils.getStringToDouble(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), totalAmount, setting.getDecimalPlace()), appSetting);

        String numword = WordGenerator.getNumberToWord(String.format(Locale.ENGLISH, numberFormatPattern(), amount), context);
        if (!numword.equals("")) {
            rightItem
                    .append("<div><p style='text-align:").append(alignEnd).append("'>").append(invoice.amountInWordsTitle).append("<br><b>").append(numword).append("</b></p></div>");
        }

        //signature
        rightItem.append("<div class=\"signature\">");
        // A 100 by 100 px placeholder is used when no signature is available and showSignature is
        // off.
        if (!StringUtils.isNotEmpty(company.getSign_path()) && !invoice.showSignature) {
            rightItem.append("<div style='width:100px; height:100px;'>.</div>");
        } else {
            rightItem.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getSign_path(), false, true)).append("'>");
        }

        // The signer line shows company name or person name depending on the setting. If the
        // chosen field is empty, the line stays blank.
        String name = "";
        if (setting.isShowCompanyName()) {
            if (StringUtils.isNotEmpty(company.getCompanyName()))
                name = company.getCompanyName();
        } else {
            if (StringUtils.isNotEmpty(company.getPersonName()))
                name = company.getPersonName();
        }
        rightItem
                .append("<p>").append(name).append("</p>");
        rightItem
                .append("<p>").append(invoice.signatureTitle).append("</p></div>");

        // As in buildInvoiceHtml, the invoice QR code here needs the setting and documentType 1.
        if (setting.isGenerateInvoiceQrCode() && invoice.documentType == 1) {
            rightItem.append("<div class=\"qr_code_footer\">");
            rightItem.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(qrCodeDataUri()).append("'>");
            rightItem.append("</div>");
        }

        rightItem.append("</div>");
        // The right-hand item is appended after the payment item and QR div, completing the
        // section.
        htmlBuilder.append(rightItem);
        htmlBuilder.append("</section>");

        // With showTermsInRow on, the terms appear as a full-width row below the payment section.
        if (setting.isShowTermsInRow())
            htmlBuilder.append(buildTermsSection(true));
        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, false));

        htmlBuilder.append("</body>");
        htmlBuilder.append(buildWatermark());
        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }

    /**
     * Layout with a shaded header band (buildTemplate case 8). The band holds the title and the
     * bill/ship/details section. The page body sits in a table, and a footer with logo and
     * contacts comes after it.
     */
    public String buildSimpleHtml() {
        StringBuilder htmlBuilder = new StringBuilder();

        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        if (!invoice.showSignature)
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> " +
                        "function changeColor(selectedColor) { " +
                        "var root = document.querySelector(':root');" + "root.style.setProperty('--blue-color', selectedColor)}" +
                        "</script> " + "<script> " + "function changePageSize(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-size', size)}" + "</script> " +
                        "<script> " + "function changePageWidth(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-width', size)}" + "</script> " +
                        "<script> " + "function changePageHeight(size) { " +
                        "var root = document.querySelector(':root');" +
                        "root.style.setProperty('--page-height', size)}" + "</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString).append(
                        "<style> header {\n" +
                                "            background-color: var(--border-color);\n" +
                                "            display: flex;\n" +
                                "padding-top:1rem;padding-bottom:1rem;padding-left:1.2rem;padding-right:1.2rem;" +
                                "            flex-direction: column;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            align-self: center;\n" +
                                "            font-size: 3rem;\n" +
                                "display:inline-block;\n" +
                                "text-align: justify;\n" +
                                "text-align-last: justify;\n" +
                                "letter-spacing: 0.7em;" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        h1 {\n" +
                                "            color: black\n" +
                                "        }\n" +
                                "\n" +
                                "        .thank_you {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }" +
                                "</style>");

        htmlBuilder.append("</head>");

        // The bottom padding keeps the last content away from the page footer area.
        htmlBuilder.append("<body style='padding-bottom:100px;' class=\"page\">");

        // All body content sits in one table cell. The tfoot spacer added at the end is in that
        // same table; when printed, a table's tfoot repeats on each page and so reserves room at
        // every page bottom.
        htmlBuilder.append("<table>\n" +
                "<tbody><tr><td>");

        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

        String header;

        // Bill-to, ship-to and the right-aligned details table, placed inside the shaded header
        // instead of below it.
        String billToSection = "<section id=\"bottom_header\">"
                + buildBillTo(invoice, client) + buildShipTo(invoice, client) + "<div>"
                + buildInvoiceDetails(context, invoice) + "</div></section>";
        StringBuilder headerBuilder = new StringBuilder("<header>");
        // An empty paragraph takes the place of the duplicate-copy label, so the title keeps the
        // same position.
        if (invoice.paidInFull) {
            StringBuilder paidBuilder = new StringBuilder(
                    "<p style='width: max-content; padding:0.3rem ; color: var(--blue-color);'>");

            headerBuilder.append(paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                    .append("</p>").toString());
        } else headerBuilder.append("<p></p>");
        // The title uses the justified, widely spaced .a style from this layout's CSS.
        headerBuilder.append(" <p class=\"a\">").append(invoice.documentTitle)
                .append("</p><br>")
                .append(billToSection)
                .append("</header>");
        header = headerBuilder.toString();

        htmlBuilder.append(header);
        // The transport block gets a leading break here because it follows the shaded header
        // directly.
        if (invoice.documentType == 7) {
            htmlBuilder.append("<br>");
            htmlBuilder.append(buildTransportDetails(true, false));
        }

        htmlBuilder
                .append("<br>");
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, false));
        htmlBuilder
                .append("<br>");
        //product table
        if (invoice.products.size() > 0) {
            htmlBuilder.append(buildProductTable(false, false, true));
            htmlBuilder
                    .append("<br>");
        }
        //payment section
        htmlBuilder.append(buildPaymentSection(true));
        if (setting.isShowTermsInRow())
            htmlBuilder.append(buildTermsSection(true));
        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, false));

        // Closes the content table, adding the tfoot spacer row described at its opening.
        htmlBuilder.append("</td></tr></tbody><tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot></table> </body>");

        // Footer with logo column (applyFooterStyle true), company name and address, and contact
        // lines.
        htmlBuilder.append(buildFooter(true));
        htmlBuilder.append(buildWatermark());

        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }

    /**
     * Terms block used when showTermsInRow is on. applyStyle centers it at 95% width. When
     * paymentMethod is empty, the wrapper div is still returned, with nothing inside.
     */
    public final String buildTermsSection(boolean applyStyle) {
        StringBuilder termsBuilder = new StringBuilder();
        // The style text is appended straight after the class attribute.
        termsBuilder.append("<div class=\"terms_and_conditions\"").append(applyStyle ? "style=' width: 95%; margin:auto'" : "").append(" >");
        if (StringUtils.isNotEmpty(invoice.paymentMethod)) {
            termsBuilder
                    .append("<br><h4 class=\"terms_title\">").append(invoice.termsTitle).append("</h4>");
            termsBuilder
                    .append("<p>").append(invoice.paymentMethod).append("</p>");
        }
        termsBuilder
                .append("</div>");
        return termsBuilder.toString();
    }

    /**
     * Bill-to, ship-to and a details column in one bottom_header section. showTitle puts
     * documentTitle above the details table, and applyStyle centers the section at 95% width.
     */
    public String buildBottomBuilderSection(boolean showTitle, boolean applyStyle) {

        StringBuilder bottomBuilder = new StringBuilder();
        //Bill To shipping table

        String billTo = buildBillTo(invoice, client);

        String shipTo = buildShipTo(invoice, client);

        // The details come from buildInvoiceDetails: number, date and the optional delivery-date
        // and reference rows.
        String address = buildInvoiceDetails(context, invoice);
        // The title is empty text unless showTitle is set. Case 1 and buildDefaultHtml pass true;
        // the other layouts print the title elsewhere.
        String title = showTitle ? new StringBuilder().append("<p class=\"a\">").append(invoice.documentTitle).append("</p>").toString() : "";

        bottomBuilder.append("<section id=\"bottom_header\"").append(applyStyle ? "style=' width: 95%; margin:auto'" : "").append(">").append(billTo).append(shipTo);

        // The details column comes after bill-to and ship-to, so it is the last item in the row.
        bottomBuilder.append("<div class=\"item\">").append(title).append(address).append("</div>");

        bottomBuilder.append("</section>");
        return bottomBuilder.toString();
    }

    /**
     * Empty header whose height comes from the saved header-height preference. Layouts use it in
     * place of the company header when the header status preference is on.
     */
    public String buildSpacerHeader() {
        StringBuilder headerBuilder = new StringBuilder();
        // The preference value is inserted as-is into the CSS height property.
        headerBuilder.append("<header style=' width: 95%; height:").append(AppPreferences.getHeaderHeight(context)).append("; margin:auto'>").append("<div/></header>");
        return headerBuilder.toString();
    }

    /**
     * Footer strip: a rule, an optional logo column, a column with company name and address, and a
     * contact column. The new-footer class and its spacer rows are used by the table-based
     * layouts.
     */
    public String buildFooter(boolean applyFooterStyle) {
        StringBuilder footer = new StringBuilder("<div class=\"new-footer\">");

        footer.append("<hr class=\"hr_footer\"/>");
        footer.append("<section style='width:95%;margin:auto;'>");

        String logoTag = "";
        // Only callers passing true get the logo column; case 2 of buildTemplate passes false
        // because its header already shows the logo.
        if (applyFooterStyle) {
            StringBuilder logoBuilder = new StringBuilder("<div>");
            // The logo column div is always emitted when applyFooterStyle is set. It stays empty
            // without a logo path, unless showSignature supplies the bundled logo.
            if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                StringBuilder logoTagBuilder = new StringBuilder("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");
                logoTagBuilder.append(imageToDataUri(company.getLogo_path(), true, false));
                logoTagBuilder.append("'>");
                logoTag = logoTagBuilder.toString();
            }
            logoBuilder.append(logoTag).append("</div>");
            footer.append(logoBuilder.toString());

        }
        footer.append("<div>");

        // The company name is always printed. The address gets its own paragraph only when
        // non-empty.
        footer.append("<h1 style='padding-top:5px'>").append(company.getCompanyName()).append("</h1>");
        if (StringUtils.isNotEmpty(company.getAddress()))
            footer.append("<p>").append(company.getAddress()).append("</p>");
        footer.append("</div>");

        footer.append("<div>");
        // Contact lines follow the header rule: each field and its break appear only when
        // non-empty, and the business id comes last.
        footer.append("<p style='padding-top:5px'>");
        footer
                .append(StringUtils.isNotEmpty(company.getContactNumber()) ? new StringBuilder().append(company.getContactNumber()).append("<br>").toString() : "");
        footer
                .append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? new StringBuilder().append(company.getDisplayEmail()).append("<br>").toString() : "");
        footer
                .append(StringUtils.isNotEmpty(company.getWebsite()) ? new StringBuilder().append(company.getWebsite()).append("<br>").toString() : "");
        footer
                .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "").append("</p>");
        footer.append("</div>");
        footer.append("</section>");

        footer.append("</div>"); //footer ending div
        return footer.toString();
    }

    /**
     * Always returns the full-width spacer table with a water-footer-space tfoot. When a
     * background option URI is set, it also returns an absolutely sized, semi-transparent image
     * built from that URI.
     */
    public String buildWatermark() {
        StringBuilder builder = new StringBuilder();
        builder.append("<table style='width:100%; z-index=-1'><tbody><tr><td></td></tr></tbody>"
                + "<tfoot><tr><td> <div class=\"water-footer-space\">&nbsp;</div> </td></tr></tfoot>"
                + "</table>");

        try {
            // The background option is read as a content URI string; an empty value skips the
            // image entirely.
            if (StringUtils.isNotEmpty(setting.getBackgroundOption())) {
                String base64EncodedImage = "";
                Bitmap bitmap = null;

                try {
                    // The image is loaded through the content resolver and re-encoded as PNG so it
                    // can be inlined as a data URI.
                    bitmap = loadBitmap(context, Uri.parse(setting.getBackgroundOption()));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    base64EncodedImage = "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float originalWidth = bitmap.getWidth();
                float originalHeight = bitmap.getHeight();
                // The image is scaled to fit a 300 px square while keeping its aspect ratio.
                // Smaller images are scaled up as well.
                float maxSize = 300;

                // Calculate the desired width and height for resizing
                float scaleWidth = maxSize / originalWidth;
                float scaleHeight = maxSize / originalHeight;
                int newWidth;
                float newHeight;
                // The smaller of the two ratios wins, so the longer side becomes 300. For example,
                // 600x400 gives ratios 0.5 and 0.75, so scaleWidth is used and the result is
                // 300x200. An image of 200x800 gives 1.5 and 0.375, so scaleHeight is used and the
                // result is 75x300.
                if (scaleWidth > scaleHeight) {
                    newWidth = (int) (originalWidth * scaleHeight);
                    newHeight = originalHeight * scaleHeight;
                } else {
                    newWidth = (int) (originalWidth * scaleWidth);
                    newHeight = originalHeight * scaleWidth;
                }
                // The opacity comes from the saved opacity preference, and the computed width and
                // height are truncated to whole pixels.
                String waterMark = "<div class=\"water-footer\"><img style='width:" + newWidth + "px; height:" + ((int) newHeight) + "px;opacity:" + AppPreferences.getOpacity(context) + ";' src='" + base64EncodedImage + "'></div>";

                builder.append(waterMark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Right-aligned details table: numberLabel over clientCode and the date title over
     * formattedDate. The delivery-date row and the amountLabel row each become empty text when
     * their value is empty.
     */
    public String buildInvoiceDetails(Context context, InvoiceDocument invoice) {
        return new StringBuilder("<div style='display: flex; justify-content:flex-end'><table class=\"invoice_details\" style='width:auto;'> <tr><th><p>")
                .append(invoice.numberLabel).append(":</p></th><td><p>").append(invoice.clientCode).append("</p></td></tr><tr><th><p>")
                .append(context.getString(R.string.title_date)).append(":</p></th><td><p>").append(invoice.formattedDate)
                .append("</p></td></tr>").append(buildReferenceRow(invoice)).append(buildSecondaryRow(invoice)).append("</table></div>").toString();
    }

    /**
     * Bill-to block: billToTitle, the client's company name, then address, contact number and
     * email, each only when non-empty. The business id is shown as licenseLabel, a colon and the
     * id.
     */
    public String buildBillTo(InvoiceDocument invoice, Client client) {
        if (client != null) {
            return new StringBuilder().append("<div class=\"billTo\">").append("<h4>").append(invoice.billToTitle).append("</h4>").append("<h4>").append(client.getCompanyName()).append("</h4>").append("<p>").append(StringUtils.isNotEmpty(client.getAddress()) ? new StringBuilder().append(client.getAddress()).append("<br>").toString() : "").append(StringUtils.isNotEmpty(client.getContactNo()) ? new StringBuilder().append(client.getContactNo()).append("<br>").toString() : "").append(StringUtils.isNotEmpty(client.getEmail()) ? new StringBuilder().append(client.getEmail()).append("<br>").toString() : "").append(StringUtils.isNotEmpty(client.getBusinessId()) ? new StringBuilder().append(invoice.licenseLabel).append(":").append(client.getBusinessId()).append("<br>").toString() : "").append("</p>").append("</div>").toString();
        } else {
            // A null client yields an empty div, so the flex row keeps a placeholder column.
            return "<div></div>";
        }
    }

    //Transport Details
    public final String buildTransportDetails(boolean horizontalDivider, boolean verticalDivider) {
        // Shows invoice.paymentMode under the transport-mode title and invoice.paymentHint under
        // the vehicle-number title. Every caller invokes it only for documentType 7.
        StringBuilder builder = new StringBuilder();
        StringBuilder itemBuilder = new StringBuilder();
        String style = "";
        // Both flags give a bordered, padded block at 95% width. Horizontal alone gives an
        // unbordered block at 95% width, and neither flag gives no style attribute.
        if (horizontalDivider && verticalDivider) {
            style = " style='width: 95%; margin:auto ;border: 1px solid black; padding-left:8px ; padding-right:8px'";
        } else if (horizontalDivider) {
            style = "style=' width: 95%; margin:auto'";
        }
        builder.append("<div " + style + ">");
        itemBuilder.append("<div class='flex-container'>");
        itemBuilder.append("<p class=\"item\"><b>").append(context.getResources().getString(R.string.title_transport_mode)).append("</b><br>").append(invoice.paymentMode).append("</p>");
        itemBuilder.append("<p class=\"item\"><b>").append(context.getResources().getString(R.string.title_vehicle_number)).append("</b><br>").append(invoice.paymentHint).append("</p>");
        itemBuilder.append("</div>");
        builder.append(itemBuilder);
        builder.append("</div>");
        return builder.toString();
    }

    /**
     * Row showing invoice.deliveryDate under dueDateTitle, with a trailing colon on the title. It
     * returns empty text when deliveryDate is empty.
     */
    public String buildReferenceRow(InvoiceDocument invoice) {
        return StringUtils.isNotEmpty(invoice.deliveryDate) ? new StringBuilder().append("<tr><th><p>").append(invoice.dueDateTitle).append(":</p></th><td><p>").append(invoice.deliveryDate).append("</p></td></tr>").toString() : "";
    }

    /**
     * Renders the text custom fields stored at one position (0 top, 1 bottom, 2 footer). Fields
     * with an empty text value are skipped. The divider flags choose the wrapper style the same
     * way as buildTransportDetails.
     */
    public final String buildCustomFields(int type, boolean horizontalDivider, boolean verticalDivider) {
        StringBuilder builder = new StringBuilder();
        StringBuilder itemBuilder = new StringBuilder();
        String style = "";
        if (horizontalDivider && verticalDivider) {
            style = " style='width: 95%; margin:auto ;border: 1px solid black; padding-left:8px ; padding-right:8px'";
        } else if (horizontalDivider) {
            style = "style=' width: 95%; margin:auto'";
        }
        builder.append("<div " + style + ">");
        itemBuilder.append("<div class='flex-container'>");

        // Both the field list and the position map must be non-null, and the position must be
        // present, before anything is drawn. Otherwise only the empty wrappers are returned.
        if (invoice.customFields != null) {
            if (invoice.customFieldsByPosition != null && invoice.customFieldsByPosition.containsKey(type)) {
                for (CustomField field : Objects.requireNonNull(invoice.customFieldsByPosition.get(type))) {
                    if (StringUtils.isNotEmpty(field.getTextValue())) {
                        // field type 2 holds a date
                        String value = field.getFieldType() == 2 ? DateUtils.convertStringToStringDate(setting.getDateFormat(), field.getTextValue(), "yyyy-MM-dd") : field.getTextValue();
                        //display style, 1 is horizontal
                        if (field.getAlignment() == 1)
                            itemBuilder.append("<p class=\"item\"><b>").append(field.getName()).append("</b><br>").append(value).append("</p>");
                        else builder.append("<p><b>").append(field.getName()).append("</b><br>").append(value).append("</p>");
                    }
                }
            }
        }
        // The row of horizontal fields is appended after the loop, so fields with any other
        // alignment, which were written straight into builder, render above that row.
        builder.append(itemBuilder.append("</div>"));
        builder.append("</div>");
        return builder.toString();
    }

    /**
     * Returns an inlined PNG data URI for the image at imagePath. When showSignature is set, the
     * path is ignored and a bundled drawable is used instead: the logo drawable when useDefault is
     * set, else the signature drawable when isSignature is set, else a third drawable. Any
     * failure, including a file that cannot be decoded, ends in the catch and returns null.
     */
    public final String imageToDataUri(String imagePath, boolean useDefault, boolean isSignature) {
        try {
            Bitmap bitmap;
            if (invoice.showSignature) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), useDefault ? R.drawable.logo_demo : isSignature ? R.drawable.signature : R.drawable.zero);
            } else {
                // BitmapFactory.decodeFile returns null for a missing or unreadable file, which
                // leads into the catch below through compress.
                bitmap = BitmapFactory.decodeFile(imagePath);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            // The base64 text of the PNG bytes is prefixed with the data-URI header, so it can be
            // used directly as an img src.
            return "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the text as a 200 by 200 QR code using ZXing and returns a black-on-white bitmap, or
     * null if encoding fails.
     */
    public final Bitmap generateQrBitmap(String text) {
        Bitmap bmp = null;
        try {
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            BitMatrix bitMatrix;
            try {
                // Hints are null, so ZXing's defaults for error correction and margin apply.
                bitMatrix = new MultiFormatWriter().encode(text, format, 200, 200, null);
            } catch (WriterException e) {
                throw e;
            } catch (Exception e) {
                // Any other encoder exception is wrapped in WriterException, so the single outer
                // catch handles every encoding failure.
                throw new WriterException(e);
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // The pixel array is row-major. For example, with width 200 the module at x 3, y 2
            // lands at index 2*200+3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 matches the int colour values written by setPixels below.
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Row showing invoice.amountLabel under referenceTitle. It returns empty text when amountLabel
     * is empty.
     */
    public String buildSecondaryRow(InvoiceDocument invoice) {
        return StringUtils.isNotEmpty(invoice.amountLabel) ? new StringBuilder().append("<tr><th><p>").append(invoice.referenceTitle).append(":</p></th><td><p>").append(invoice.amountLabel).append("</p></td></tr>").toString() : "";
    }

    /**
     * Ship-to block with the client's company name and invoice.paymentNote as the address.
     */
    public String buildShipTo(InvoiceDocument invoice, Client client) {
        if (client != null) {
            // Without a paymentNote, a shipTo div holding a single dot keeps the column in the
            // flex row.
            return StringUtils.isNotEmpty(invoice.paymentNote) ? new StringBuilder().append("<div class=\"shipTo\">").append("<h4>").append(invoice.shipToTitle).append("</h4>").append("<h4>").append(client.getCompanyName()).append("</h4>").append("<p>").append(invoice.paymentNote).append("</p>").append("</div>").toString() : "<div class=\"shipTo\">" + "." + "</div>";
        } else {
            return "<div><div/>";
        }
    }

    /**
     * Format pattern for the amount given to the word generator. Decimal places 3 and 4 get
     * matching precision; 2 and any other value, such as 0 or 5, fall back to two decimals.
     */
    public final String numberFormatPattern() {
        String pattern;
        switch (setting.getDecimalPlace()) {
            case 2:
                pattern = "%.2f";
                break;
            case 3:
                pattern = "%.3f";
                break;
            case 4:
                pattern = "%.4f";
                break;
            default:
                pattern = "%.2f";
                break;
        }
        return pattern;
    }

    /**
     * Dispatches a layout number to its HTML. Cases 1 to 7 are built inline, cases 8 to 12
     * delegate to the named builders, and any other number gives buildDefaultHtml.
     */
    public String buildTemplate(int type) {

        switch (type) {
            // Layout with the logo and company block in the header, a rule below it, then a bottom
            // section that includes the title, followed by the shared blocks.
            case 1: {
                StringBuilder halfSpace = new StringBuilder();
                halfSpace.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    halfSpace.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                halfSpace.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>" +
                                        "header {" +
                                        "display: flex;" +
                                        "justify-content: space-between;" +
                                        "align-items: center;" +
                                        "text-align: right;" +
                                        "}" + "</style>")
                        .append("</head>");

                halfSpace.append("<body class=\"page\">");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    halfSpace.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                String headerString;
                // The spacer header replaces the logo and company block when the header status
                // preference is on.
                if (AppPreferences.getHeaderStatus(context)) {
                    headerString = buildSpacerHeader();
                } else {

                    StringBuilder headerBuilder = new StringBuilder("<header style=' width: 95%; margin:auto'>");
                    // Stays empty without a logo path unless showSignature supplies the bundled
                    // logo, so the header then starts with the company text.
                    String logoImage = "";
                    // Logo Section
                    if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                        StringBuilder logoBuilder = new StringBuilder("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='");
                        logoBuilder.append(imageToDataUri(company.getLogo_path(), true, false));
                        logoBuilder.append("'>");
                        logoImage = logoBuilder.toString();
                    }

                    headerBuilder.append(logoImage);
                    headerBuilder.append("<div>");

                    if (invoice.paidInFull) {
                        StringBuilder paidBuilder = new StringBuilder(
                                "<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>");

                        headerBuilder.append(paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                                .append("</p>").toString());
                    } else headerBuilder.append("<p></p>");
                    headerBuilder.append("<br><h1>");
                    headerBuilder
                            .append(company.getCompanyName());
                    headerBuilder.append("</h1><p>");
                    headerBuilder
                            .append(StringUtils.isNotEmpty(company.getAddress()) ? new StringBuilder().append(company.getAddress()).append("<br>").toString() : "");
                    headerBuilder
                            .append(StringUtils.isNotEmpty(company.getContactNumber()) ? new StringBuilder().append(company.getContactNumber()).append("<br>").toString() : "");
                    headerBuilder
                            .append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? new StringBuilder().append(company.getDisplayEmail()).append("<br>").toString() : "");
                    headerBuilder
                            .append(StringUtils.isNotEmpty(company.getWebsite()) ? new StringBuilder().append(company.getWebsite()).append("<br>").toString() : "");
                    headerBuilder
                            .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    // The header ends with a break, a horizontal rule and another break,
                    // separating it from the bill/ship section.
                    headerBuilder.append("</p></div></header><br><hr><br>");
                    headerString = headerBuilder.toString();
                }
                halfSpace.append(headerString);
                // showTitle true prints documentTitle above the details table, because this header
                // has no title of its own.
                halfSpace.append(buildBottomBuilderSection(true, true));

                if (invoice.documentType == 7) {
                    halfSpace.append("<br>");
                    halfSpace.append(buildTransportDetails(true, false));
                }
                halfSpace
                        .append("<br>");
                //custom fields, table top
                halfSpace.append(buildCustomFields(0, true, false));
                halfSpace
                        .append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    halfSpace.append(buildProductTable(false, false, true));
                    halfSpace
                            .append("<br>");
                }

                // buildPaymentSection supplies notes, payable details, payment QR, the balance
                // table, amount in words, signature and the optional invoice QR code.
                halfSpace.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    halfSpace.append(buildTermsSection(true));
                //custom fields, footer
                halfSpace.append(buildCustomFields(2, true, false));

                halfSpace.append("</body>");
                halfSpace.append(buildWatermark());
                halfSpace.append("</html>");
                return halfSpace.toString();
            }
            // Layout whose header has a coloured box with the title on one side and the duplicate
            // label and logo on the other. It uses the table-page structure with a footer that has
            // no logo.
            case 2: {
                StringBuilder halfSpaceOppDir = new StringBuilder();
                halfSpaceOppDir.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    halfSpaceOppDir.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                halfSpaceOppDir.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>" +
                                        "header {" +
                                        "display: flex;" +
                                        "justify-content:space-between;" +
                                        "text-align:right;" +
                                        "}   .box {" +
                                        "display:flex;" +
                                        "width:50%;" +
                                        "background-color:var(--blue-color);" +
                                        "height:50px;" +
                                        "align-items:center;" +
                                        "justify-content:center;" +
                                        "}" +
                                        ".a {" +
                                        "background-color:var(--blue-color);" +
                                        "color:var(--white-color);" +
                                        "}" +
                                        "</style> ")
                        .append("</head>");

                halfSpaceOppDir.append("<body style='margin-bottom:100px;' class=\"page\">");

                halfSpaceOppDir.append("<table>\n" +
                        "<tbody><tr><td>");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    halfSpaceOppDir.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                // The .box and .a rules from this layout's style block give the title its
                // theme-coloured background with white text.
                StringBuilder oppDirBuilder = new StringBuilder("<header>")
                        .append("<div class=\"box\"><p class=\"a\" >").append(invoice.documentTitle).append("</p></div>");
                // Inside the right-hand div, the duplicate-copy paragraph (or an empty one) comes
                // first, then the logo when a path exists or showSignature is set.
                halfSpaceOppDir.append(oppDirBuilder.append("<div>")
                        .append(invoice.paidInFull ? new StringBuilder("<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>").append(context.getResources().getString(R.string.duplicate_copy))
                                .append("</p>").toString() : "<p></p>")).append(StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature ? new StringBuilder().append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getLogo_path(), true, false)).append("'>").toString() : "").append("</div></header><br>");

                halfSpaceOppDir.append(buildBottomBuilderSection(false, true));

                if (invoice.documentType == 7) {
                    halfSpaceOppDir.append("<br>");
                    halfSpaceOppDir.append(buildTransportDetails(true, false));
                }
                halfSpaceOppDir
                        .append("<br>");
                //custom fields, table top
                halfSpaceOppDir.append(buildCustomFields(0, true, false));
                halfSpaceOppDir
                        .append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    halfSpaceOppDir.append(buildProductTable(false, false, true));
                    halfSpaceOppDir
                            .append("<br>");
                }
                halfSpaceOppDir.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    halfSpaceOppDir.append(buildTermsSection(true));
                //custom fields, footer
                halfSpaceOppDir.append(buildCustomFields(2, true, false));

                // Closes the content table with the tfoot spacer that reserves footer room on
                // printed pages.
                halfSpaceOppDir.append("</td></tr></tbody><tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot></table> </body>");

                // The footer is passed false, so it omits the logo column; the logo is already in
                // the header.
                halfSpaceOppDir.append(buildFooter(false));
                halfSpaceOppDir.append(buildWatermark());

                halfSpaceOppDir.append("</html>");
                return halfSpaceOppDir.toString();
            }
            // Layout with a company header from buildHeaderSection and a full-width coloured bar
            // carrying the title. The bottom section follows without a title.
            case 3: {
                StringBuilder halfSpaceCenter = new StringBuilder();
                halfSpaceCenter.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    halfSpaceCenter.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                halfSpaceCenter.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>" +
                                        "header {\n" +
                                        "            display: flex;\n" +
                                        "            justify-content: space-between;\n" +
                                        "            align-items: center;\n" +
                                        "        }\n" +
                                        "        .box{\n" +
                                        "           display:flex;\n" +
                                        "           margin-right: auto;\n" +
                                        "           margin-left: auto;\n" +
                                        "           width: 100%;\n" +
                                        "           background-color:var(--blue-color);\n" +
                                        "           height: 2.5rem;\n" +
                                        "           align-items: center;\n" +
                                        "           justify-content:center;\n" +
                                        "        }\n" +
                                        "        .a{\n" +
                                        "            background-color: var(--blue-color);\n" +
                                        "            color: var(--white-color);\n" +
                                        "        }" +
                                        "}</style> ")
                        .append("</head>");

                halfSpaceCenter.append("<body style='padding-bottom:100px;' class=\"page\">");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    halfSpaceCenter.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                // Passing true means no rule is added after the header, because buildHeaderSection
                // adds its rule only when the flag is false.
                halfSpaceCenter.append(buildHeaderSection(true));

                // The title bar uses .box and .a from this layout's CSS: theme background, white
                // text, 2.5rem high.
                StringBuilder centerBuilder = new StringBuilder("<section><div class=\"box\"> <p class=\"a\">").append(invoice.documentTitle)
                        .append("</p>").append("    </div>").append("    </section><br>");
                halfSpaceCenter.append(centerBuilder);

                halfSpaceCenter.append(buildBottomBuilderSection(false, true));

                halfSpaceCenter
                        .append("<br>");

                if (invoice.documentType == 7) {
                    halfSpaceCenter.append("<br>");
                    halfSpaceCenter.append(buildTransportDetails(true, false));
                }

                //custom fields, table top
                halfSpaceCenter.append(buildCustomFields(0, true, false));
                halfSpaceCenter
                        .append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    halfSpaceCenter.append(buildProductTable(false, false, true));
                    halfSpaceCenter
                            .append("<br>");
                }
                halfSpaceCenter.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    halfSpaceCenter.append(buildTermsSection(true));
                //custom fields, footer
                halfSpaceCenter.append(buildCustomFields(2, true, false));

                halfSpaceCenter.append("</body>");
                halfSpaceCenter.append(buildWatermark());
                halfSpaceCenter.append("</html>");
                return halfSpaceCenter.toString();
            }
            // Layout with the title centered in the header element, an optional duplicate label
            // above it, and a table-page structure with a footer that includes the logo.
            case 4: {
                StringBuilder headingDiff = new StringBuilder();
                headingDiff.append("<html" + dirAttribute + ">"
                        + "<head>" + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    headingDiff.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                headingDiff.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style> " +
                                        "header {\n" +
                                        "            text-align: center;\n" +
                                        "            font-size: 25px;\n" +
                                        "            margin-top: 2rem;\n" +
                                        "            color: var(--blue-color);\n" +
                                        "        }\n" +
                                        "        .hr_footer{\n" +
                                        "            height: 0.2rem;\n" +
                                        "\n" +
                                        "        }" +
                                        "</style> ")
                        .append("</head>");

                headingDiff.append("<body style='padding-bottom:100px;' class=\"page\">");

                headingDiff.append("<table>\n" +
                        "<tbody><tr><td>");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    headingDiff.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");
                // The duplicate-copy label comes before the title here. The company details appear
                // only in the footer.
                if (invoice.paidInFull) {
                    StringBuilder paidBuilder = new StringBuilder(
                            "<p style='width: max-content; padding-top:0.5rem; padding-bottom:0.5rem ; color: var(--blue-color);'>");

                    headingDiff
                            .append(paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                                    .append("</p>").toString());
                }

                // The header element contains just the title, styled by this layout's CSS as
                // centered 25px text in the theme colour.
                headingDiff
                        .append("<header><br>").append(invoice.documentTitle).append("</header><br>");

                String bottomSection1 = buildBottomBuilderSection(false, true);
                headingDiff.append(bottomSection1);

                if (invoice.documentType == 7) {
                    headingDiff.append("<br>");
                    headingDiff.append(buildTransportDetails(true, false));
                }
                headingDiff
                        .append("<br>");
                //custom fields, table top
                headingDiff.append(buildCustomFields(0, true, false));
                headingDiff.append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    headingDiff.append(buildProductTable(false, false, true));
                    headingDiff
                            .append("<br>");
                }
                headingDiff.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    headingDiff.append(buildTermsSection(true));
                //custom fields, footer
                headingDiff.append(buildCustomFields(2, true, false));

                headingDiff.append("</td></tr></tbody><tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot></table> </body>");
                headingDiff.append(buildFooter(true));
                headingDiff.append(buildWatermark());
                headingDiff.append("</html>");
                return headingDiff.toString();
            }
            // Layout with the logo and company block on the left, the duplicate label and title on
            // the right, and a rule underneath.
            case 5: {
                StringBuilder titleInHeader = new StringBuilder();
                titleInHeader.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    titleInHeader.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                titleInHeader.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>header {\n" +
                                        "            display: flex;\n" +
                                        "            justify-content: space-between;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .a {\n" +
                                        "            color: black;\n" +
                                        "        }</style>")
                        .append("</head>");

                titleInHeader.append("<body class=\"page\">");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    titleInHeader.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                String headerString;
                if (AppPreferences.getHeaderStatus(context)) {
                    // With the header status on, the spacer replaces both the company block and
                    // the title. No title is printed in that case, because the bottom section is
                    // built without one.
                    headerString = buildSpacerHeader();
                } else {
                    StringBuilder headerBuilder = new StringBuilder("<br><header style=' width: 95%; margin:auto'>");
                    if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                        headerBuilder.append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                                .append(imageToDataUri(company.getLogo_path(), true, false)).append("'>");
                    }
                    headerBuilder.append("<div><br><h1>").append(company.getCompanyName()).append("</h1><p>");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    headerBuilder.append("</p></div><div>");
                    if (invoice.paidInFull) {
                        headerBuilder.append("<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>")
                                .append(context.getResources().getString(R.string.duplicate_copy)).append("</p>");
                    } else headerBuilder.append("<p></p>");
                    // The title paragraph is black, following this layout's .a rule, and sits
                    // below the optional duplicate label.
                    headerBuilder.append("<p class=\"a\">").append(invoice.documentTitle).append("</p></div></header><br>").append("<hr><br>");
                    headerString = headerBuilder.toString();
                }
                titleInHeader.append(headerString);
                titleInHeader.append(buildBottomBuilderSection(false, true));

                if (invoice.documentType == 7) {
                    titleInHeader.append("<br>");
                    titleInHeader.append(buildTransportDetails(true, false));
                }
                titleInHeader.append("<br>");
                //custom fields, table top
                titleInHeader.append(buildCustomFields(0, true, false));
                titleInHeader.append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    titleInHeader.append(buildProductTable(false, false, true));
                    titleInHeader.append("<br>");
                }
                titleInHeader.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    titleInHeader.append(buildTermsSection(true));
                //custom fields, footer
                titleInHeader.append(buildCustomFields(2, true, false));

                titleInHeader.append("</body>");
                titleInHeader.append(buildWatermark());
                titleInHeader.append("</html>");
                return titleInHeader.toString();
            }
            // Layout that starts with the title and details, then lists ship-to before bill-to. A
            // footer with logo carries the company details.
            case 6: {
                StringBuilder detailsHeader = new StringBuilder();
                detailsHeader.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    detailsHeader.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                detailsHeader.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>.billTo,\n" +
                                        "        .shipTo {\n" +
                                        "            text-align: right;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .invoice_details,\n" +
                                        "        .a {\n" +
                                        "            text-align:").append(alignStart).append(
                                ";            color: var(--blue-color);\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .hr_footer {\n" +
                                        "            height: 0.2rem;\n" +
                                        "\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .a {\n" +
                                        "            transform: translate(0%, -20%);\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        p {\n" +
                                        "            font-size: small;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .signature {\n" +
                                        "            text-align: right\n" +
                                        "        }</style>")
                        .append("</head>");

                detailsHeader.append("<body style='padding-bottom:100px;' class=\"page\">");

                detailsHeader.append("<table>\n" +
                        "<tbody><tr><td>");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    detailsHeader.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                detailsHeader.append("<br>");
                String billTo = buildBillTo(invoice, client);
                String shipTo = buildShipTo(invoice, client);
                // Same rows as buildInvoiceDetails, but without the right-aligning wrapper div,
                // because here the table sits in the first column.
                String details = new StringBuilder("<table class=\"invoice_details\" style='width:auto;'> <tr><th><p>")
                        .append(invoice.numberLabel).append(":</p></th><td><p>").append(invoice.clientCode)
                        .append("</p></td></tr><tr><th><p>").append(context.getResources().getString(R.string.title_date))
                        .append(":</p></th><td><p>").append(invoice.formattedDate).append("</p></td></tr>")
                        .append(buildReferenceRow(invoice)).append(buildSecondaryRow(invoice)).append("</table>").toString();
                // The column order is reversed from buildBottomBuilderSection: details first, then
                // ship-to, then bill-to.
                detailsHeader.append("<section id=\"bottom_header\" style=' width: 95%; margin:auto'><div class=\"item\">")
                        .append("<p class=\"a\">").append(invoice.documentTitle).append("</p>")
                        .append(details).append("</div>").append(shipTo).append(billTo).append("</section>");

                if (invoice.documentType == 7) {
                    detailsHeader.append("<br>");
                    detailsHeader.append(buildTransportDetails(true, false));
                }
                detailsHeader.append("<br>");
                //custom fields, table top
                detailsHeader.append(buildCustomFields(0, true, false));
                detailsHeader.append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    detailsHeader.append(buildProductTable(false, false, true));
                    detailsHeader.append("<br>");
                }
                detailsHeader.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    detailsHeader.append(buildTermsSection(true));
                //custom fields, footer
                detailsHeader.append(buildCustomFields(2, true, false));

                detailsHeader.append("</td></tr></tbody><tfoot><tr><td><div class=\"new-footer-space\">&nbsp;</div></td></tr></tfoot></table> </body>");
                detailsHeader.append(buildFooter(true));
                detailsHeader.append(buildWatermark());
                detailsHeader.append("</html>");
                return detailsHeader.toString();
            }
            // Layout with the company header, then documentTitle in large theme-coloured text
            // above a thick grey rule.
            case 7: {
                StringBuilder titleBelowHeader = new StringBuilder();
                titleBelowHeader.append("<html" + dirAttribute + ">"
                        + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
                if (!invoice.showSignature)
                    titleBelowHeader.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
                titleBelowHeader.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                        .append(AppUtils.scriptFontSString)
                        .append(AppUtils.scriptFontMString)
                        .append(AppUtils.scriptFontXMString)
                        .append(AppUtils.scriptFontLString)
                        .append(AppUtils.scriptFontXLString)
                        .append(AppUtils.scriptFontXXLString).append(
                                "<style>header {\n" +
                                        "            display: flex;\n" +
                                        "            text-align: right;\n" +
                                        "            justify-content: space-between;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        h1 {\n" +
                                        "            color: black;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .logo {\n" +
                                        "            color: black\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        hr {\n" +
                                        "            background-color: lightgray;\n" +
                                        "            height: 0.7rem;\n" +
                                        "            margin-top: 0;\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .a {\n" +
                                        "            padding: 15px;\n" +
                                        "            font-size: 3rem;\n" +
                                        "            color: var(--blue-color);\n" +
                                        "        }\n" +
                                        "\n" +
                                        "        .thank_you_line {\n" +
                                        "            background-color: var(--blue-color);\n" +
                                        "        }</style>")
                        .append("</head>");

                titleBelowHeader.append("<body class=\"page\">");

                boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
                if (isTrial && !invoice.showSignature)
                    titleBelowHeader.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

                String headerString;
                if (AppPreferences.getHeaderStatus(context)) {
                    // Unlike case 5, the spacer variant still prints the title and rule below the
                    // blank space.
                    headerString = buildSpacerHeader() + "<br> <p class=\"a\"'>" + invoice.documentTitle + "</p>\n<hr><br>";
                } else {
                    StringBuilder headerBuilder = new StringBuilder("<br><header style=' width: 95%; margin:auto'>");
                    if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                        headerBuilder.append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                                .append(imageToDataUri(company.getLogo_path(), true, false)).append("'>");
                    }
                    headerBuilder.append("<div>");
                    if (invoice.paidInFull) {
                        headerBuilder.append("<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>")
                                .append(context.getResources().getString(R.string.duplicate_copy)).append("</p>");
                    } else headerBuilder.append("<p></p>");
                    headerBuilder.append("<br><h1>").append(company.getCompanyName()).append("</h1><p>");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
                    headerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
                    // The title follows the header rather than sitting inside it, with the grey
                    // rule from this layout's hr style beneath.
                    headerBuilder.append("</p></div></header><br> <p class=\"a\">").append(invoice.documentTitle).append("</p>\n<hr><br>");
                    headerString = headerBuilder.toString();
                }
                titleBelowHeader.append(headerString);
                titleBelowHeader.append(buildBottomBuilderSection(false, true));

                if (invoice.documentType == 7) {
                    titleBelowHeader.append("<br>");
                    titleBelowHeader.append(buildTransportDetails(true, false));
                }
                titleBelowHeader.append("<br>");
                //custom fields, table top
                titleBelowHeader.append(buildCustomFields(0, true, false));
                titleBelowHeader.append("<br>");
                //product table
                if (invoice.products.size() > 0) {
                    titleBelowHeader.append(buildProductTable(false, false, true));
                    titleBelowHeader.append("<br>");
                }
                titleBelowHeader.append(buildPaymentSection(true));
                if (setting.isShowTermsInRow())
                    titleBelowHeader.append(buildTermsSection(true));
                //custom fields, footer
                titleBelowHeader.append(buildCustomFields(2, true, false));

                titleBelowHeader.append("</body>");
                titleBelowHeader.append(buildWatermark());
                titleBelowHeader.append("</html>");
                return titleBelowHeader.toString();
            }
            // Cases 8 to 12 reuse the standalone layout methods, so each one is reachable both
            // directly and through this switch.
            case 8:
                return buildSimpleHtml();
            case 9:
                return buildColoredHeaderHtml();
            case 10:
                return buildBottomBarHtml();
            case 11:
                return buildInvoiceHtml();
            case 12:
                return buildCompactHtml();
            // Any number outside 1 to 12, including 0 and negatives, falls back to the default
            // layout.
            default:
                return buildDefaultHtml();
        }
    }

    /**
     * Company header: duplicate label, company name and contact lines in a 60% column, with the
     * logo on the other side. With the header status on, it returns the spacer alone. The trailing
     * rule is added only when includeHr is false, so buildDefaultHtml (false) gets it and case 3
     * (true) does not.
     */
    public String buildHeaderSection(boolean includeHr) {
        String logoImage = "";
        String hr = !includeHr ? "<hr><br>" : "";
        if (AppPreferences.getHeaderStatus(context)) {
            return buildSpacerHeader();
        }
        StringBuilder headerSection = new StringBuilder("<header style=' width: 95%; margin:auto'><div style='width:60%'>");

        // The duplicate label is built unconditionally but only used when paidInFull is set;
        // otherwise an empty paragraph keeps the layout.
        StringBuilder paidBuilder = new StringBuilder(
                "<p style='width: max-content; padding-top:0.5rem ;padding-bottom:0.5rem;color: var(--blue-color);'>");
        headerSection.append(invoice.paidInFull ?
                paidBuilder.append(context.getResources().getString(R.string.duplicate_copy))
                        .append("</p>").toString() : "<p></p>");
        headerSection.append("<br><h1>");
        headerSection.append(company.getCompanyName()).append("</h1><p>")
                .append(StringUtils.isNotEmpty(company.getAddress()) ? new StringBuilder().append(company.getAddress()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getContactNumber()) ? new StringBuilder().append(company.getContactNumber()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? new StringBuilder().append(company.getDisplayEmail()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getWebsite()) ? new StringBuilder().append(company.getWebsite()).append("<br>").toString() : "")
                .append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "")
                .append("</p></div><div>");
        // The logo div is always emitted, and stays empty when there is no logo path and
        // showSignature is off.
        if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
            logoImage = new StringBuilder()
                    .append("<img class=\"img_logo\"  onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getLogo_path(), true, false)).append("'>")
                    .toString();
        }
        headerSection.append(logoImage).append("</div></header><br>").append(hr);
        return headerSection.toString();
    }

    /**
     * Builds a QR data URI from invoice.checksum. It returns null when generation or encoding
     * fails, including when generateQrBitmap returns null.
     */
    public final String qrCodeDataUri() {
        try {
            Bitmap bitmap = generateQrBitmap(invoice.checksum);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            return "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the product table and recomputes the totals stored on this object and the invoice.
     * showSubtotal appends a totals row, bordered selects the product_table class (else product),
     * and applyStyle centers the table at 95% width.
     */
    public String buildProductTable(boolean showSubtotal, boolean bordered, boolean applyStyle) {
        // The serial-number column header uses the configured label, or the default string
        // resource when that label is empty.
        String serialLabel = StringUtils.isNotEmpty(setting.getSerialNoLabel()) ? setting.getSerialNoLabel()
                : context.getString(R.string.title_no);
        StringBuilder rows = new StringBuilder();
        StringBuilder headerRow = new StringBuilder("<tr>");
        // Serial and product columns take 5% and 35% of the width; the other columns share the
        // rest.
        headerRow.append("<th style='text-align:").append(alignStart).append(";width:5%'>").append(serialLabel).append("</th>");
        headerRow.append("<th style='text-align:").append(alignStart).append("; width:35%'>").append(invoice.productsTitle).append("</th>");
        // Each optional column is controlled by its own hide setting. The header and every row
        // check the same flags, so the cells stay aligned.
        if (!setting.isHideHsnColumn()) {
            headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.productCodeTitle).append("</th>");
        }
        if (!setting.isHideQuantityColumn()) {
            headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.quantityTitle).append("</th>");
        }
        // Documents of type 7 show only serial, product, code and quantity; rate, discount, tax
        // and amount columns are left out.
        if (invoice.documentType != 7) {
            if (!setting.isHideRateColumn()) {
                headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.rateTitle).append("</th>");
            }
            // The discount column depends on invoice.taxCount being 0, and the tax column on
            // invoice.itemCount being 0, as well as on their hide settings.
            if (invoice.taxCount == 0 && !setting.isHideDiscountColumn()) {
                headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.discountTitle).append("</th>");
            }
            if (invoice.itemCount == 0 && !setting.isHideTaxColumn()) {
                headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.taxTitle).append("</th>");
            }
            headerRow.append("<th style='text-align:").append(alignEnd).append("'>").append(invoice.amountTitle).append("</th>");
        }
        double discountTotal = 0;
        // Reset before the loop, so repeated calls do not add the products twice.
        subtotal = 0;
        int index = 0;
        double quantityTotal = 0;
        double rateTotal = 0;
        while (index < invoice.products.size()) {
            ProductService service = invoice.products.get(index);
            // Subtotal is the sum of rate times quantity, not of each product's total amount. For
            // example, rates 50 and 20 with quantities 3 and 2 give 150 + 40 = 190.
            subtotal = service.getRate() * service.getQuantity() + subtotal;
            quantityTotal += service.getQuantity();
            rateTotal += service.getRate();
            rows.append("<tr>");
            // index is incremented before the serial cell is written, so numbering starts at 1.
            index++;
            rows.append("<td style='text-align:center; width:5% '>").append(index).append("</td>");
            // The product name is bold, and the description goes in a paragraph below it.
            rows.append("<td style='text-align:" + alignStart + " ; width:35% '><b>" + service.getProductName() + "</b><p>"
                    + service.getDescription() + "</p></td>");
            if (!setting.isHideHsnColumn()) {
                rows.append("<td style='text-align:").append(alignEnd).append("'>").append(service.getProductCode()).append("</td>");
            }
            // Quantity and rate are formatted without a currency symbol. Only the totals row uses
            // the currency.
            String quantity = AppUtils.valueWithoutZero("", numberFormat, service.getQuantity(), setting.getDecimalPlace());
            String rate = AppUtils.addCurrencyToDouble("", numberFormat, service.getRate(), setting.getDecimalPlace());
            if (!setting.isHideQuantityColumn()) {
                rows.append("<td style='text-align:").append(alignEnd).append("'><b>").append(quantity).append("</b><p>")
                        .append(service.getUnit()).append("</p></td>");
            }
            if (invoice.documentType != 7) {
                if (!setting.isHideRateColumn()) {
                    rows.append("<td style='text-align:").append(alignEnd).append("'>").append(rate).append("</td>");
                }
                // Discounts are added up whenever taxCount is 0, even when the discount column is
                // hidden, so discountText stays correct.
                if (invoice.taxCount == 0) {
                    discountTotal = service.getDiscountAmount() + discountTotal;
                    String discount = AppUtils.addCurrencyToDouble("", setting.getNumberFormat(),
                            service.getDiscountAmount(), setting.getDecimalPlace());
                    // discount mode 0 shows the rate as a percentage
                    String discountRate = service.getDiscountRate() > 0 && service.getDiscountMode() == 0
                            ? AppUtils.valueWithoutZero("", setting.getNumberFormat(), service.getDiscountRate(),
                            setting.getDecimalPlace()) + "%" : "";
                    if (!setting.isHideDiscountColumn()) {
                        rows.append("<td style='text-align:").append(alignEnd).append("'><b>").append(discount).append("</b><p>")
                                .append(discountRate).append("</p></td>");
                    }
                }
                // The tax cell shows the summed tax amount on the first line, then one line per
                // tax as name and percentage. Taxes of type 1 get the inclusive prefix.
                if (invoice.itemCount == 0 && !setting.isHideTaxColumn()) {
                    StringBuilder taxCell = new StringBuilder("<td style='text-align:").append(alignEnd)
                            .append("'><p style= 'white-space: pre-wrap'>");
                    List<TaxEntity> taxEntityArrayList = service.getTaxEntityArrayList();
                    StringBuilder taxLines = new StringBuilder();
                    double taxAmount = 0;
                    if (taxEntityArrayList != null) {
                        for (TaxEntity entity : taxEntityArrayList) {
                            String prefix = entity.getType() == 1 ? context.getString(R.string.title_inclusive_tax) : "";
                            // For example, taxes valued 9 and 4.5 on one product show 13.5 above
                            // the two detail lines.
                            taxAmount = entity.getValue() + taxAmount;
                            taxLines.append(prefix).append(entity.getName()).append(" : ")
                                    .append(AppUtils.getPercentageString(entity.getPercentage(), entity.isFlat(), appSetting))
                                    .append("\n");
                        }
                    }
                    // The cell's paragraph uses pre-wrap, so the "\n" separators display as line
                    // breaks.
                    taxCell.append(AppUtils.addCurrencyToDouble("", setting.getNumberFormat(), taxAmount,
                            setting.getDecimalPlace()) + "\n" + taxLines);
                    rows.append(taxCell.append("</p></td>").toString());
                }
                // The amount column shows the product's stored total, so it can differ from rate
                // times quantity when discounts or taxes apply.
                String total = AppUtils.addCurrencyToDouble("", setting.getNumberFormat(), service.getTotalAmount(),
                        setting.getDecimalPlace());
                rows.append("<td style='text-align:").append(alignEnd).append("'>").append(total).append("</td></tr>");
            }
        }
        // discountText is replaced only when some discount exists; otherwise the invoice keeps its
        // previous discountText.
        if (discountTotal > 0) {
            discountTotal = AppUtils.round(discountTotal, setting.getDecimalPlace());
            invoice.discountText = AppUtils.addCurrencyToDouble(currency, numberFormat, discountTotal, setting.getDecimalPlace());
        }
        // The rounded subtotal is also written to invoice.subtotalText, which the base-amount row
        // of every balance table prints.
        subtotal = AppUtils.round(subtotal, setting.getDecimalPlace());
        invoice.subtotalText = AppUtils.addCurrencyToDouble(currency, numberFormat, subtotal, setting.getDecimalPlace());
        // The totals row repeats the column checks. It shows the total quantity, the sum of the
        // rates, the total discount and the subtotal under the amount column.
        if (showSubtotal) {
            rows.append("<tr><td style='text-align:").append(alignStart).append("'></td>");
            rows.append("<td style='text-align:").append(alignStart).append("'>")
                    .append(context.getString(R.string.title_subtotal)).append("</td>");
            if (!setting.isHideHsnColumn()) {
                rows.append("<td style='text-align:").append(alignEnd).append("'></td>");
            }
            if (!setting.isHideQuantityColumn()) {
                rows.append("<td style='text-align:").append(alignEnd).append("'>")
                        .append(AppUtils.valueWithoutZero("", numberFormat, quantityTotal, setting.getDecimalPlace())).append("</td>");
            }
            if (invoice.documentType != 7) {
                // This cell is the plain sum of the unit rates. For example, rates 50 and 20 show
                // 70.
                if (!setting.isHideRateColumn()) {
                    rows.append("<td style='text-align:").append(alignEnd).append("'>")
                            .append(AppUtils.addCurrencyToDouble(currency, numberFormat, rateTotal, setting.getDecimalPlace())).append("</td>");
                }
                if (invoice.taxCount == 0 && !setting.isHideDiscountColumn()) {
                    rows.append("<td style='text-align:").append(alignEnd).append("'>")
                            .append(AppUtils.addCurrencyToDouble("", numberFormat, discountTotal, setting.getDecimalPlace())).append("</td>");
                }
                if (invoice.itemCount == 0 && !setting.isHideTaxColumn()) {
                    rows.append("<td style='text-align:").append(alignEnd).append("'></td>");
                }
                rows.append("<td style='text-align:").append(alignEnd).append("'>")
                        .append(AppUtils.addCurrencyToDouble(currency, numberFormat, subtotal, setting.getDecimalPlace()))
                        .append("</td></tr>");
            }
        }
        // buildInvoiceHtml passes bordered true to get the product_table class with cell borders;
        // the other layouts use the lighter product class.
        StringBuilder table = new StringBuilder(bordered ? "<table class=\"product_table\"" : "<table class=\"product\"");
        table.append(applyStyle ? "style=' width: 95%; margin:auto'" : "").append(">").append(headerRow).append(rows);
        return table.append("</table>").toString();
    }

    /**
     * Adds one tax entity to a label-keyed map. The label is the tax name plus its percentage
     * text, so taxes with the same name but different rates stay separate.
     */
    public final void addTax(HashMap<String, HashMap<Double, Double>> taxMap, TaxEntity entity) {
        // For example, an entity named "Levy" produces the key "Levy (" + percentage text + ") ",
        // trailing space included.
        String key = entity.getName() + " ("
                + AppUtils.getPercentageString(entity.getPercentage(), entity.isFlat(), appSetting) + ") ";
        // For example, two "Levy" entities at 5 percent valued 10 and 15 end up as one key holding
        // 5.0 mapped to 25.0.
        if (!taxMap.isEmpty() && taxMap.containsKey(key)) {
            HashMap<Double, Double> rates = taxMap.get(key);
            if (rates.containsKey(entity.getPercentage())) {
                double value = entity.getValue();
                double sum = rates.get(entity.getPercentage()) + value;
                rates.put(entity.getPercentage(), sum);
                taxMap.put(key, rates);
            } else {
                HashMap<Double, Double> newRates = new HashMap<>();
                newRates.put(entity.getPercentage(), entity.getValue());
                taxMap.put(key, newRates);
            }
        } else {
            HashMap<Double, Double> rates = new HashMap<>();
            rates.put(entity.getPercentage(), entity.getValue());
            taxMap.put(key, rates);
        }
    }

    /**
     * Totals the selected type-0 entries of invoice.taxRates into surchargeTotal and
     * surchargeTaxMap, then copies them into surchargeTaxes in descending label order. Entries of
     * any other type are ignored here.
     */
    public final void computeSurchargeTaxes() {
        surchargeTotal = 0.0;
        List<TaxEntity> surchargeTaxList = invoice.taxRates;
        if (surchargeTaxList != null) {
            for (TaxEntity entity : surchargeTaxList) {
                // Unselected entries and entries of non-zero type contribute neither to the total
                // nor to a row.
                if (entity.isSelected() && entity.getType() == 0) {
                    surchargeTotal = entity.getValue() + surchargeTotal;
                    addTax(surchargeTaxMap, entity);
                }
            }
            (surchargeTaxes = new TreeMap<>(Collections.reverseOrder())).putAll(surchargeTaxMap);
            // Rounded to the configured decimal places. When taxRates is null, the total stays 0
            // and surchargeTaxes stays null.
            surchargeTotal = AppUtils.round(surchargeTotal, setting.getDecimalPlace());
        }
    }

    /**
     * Splits the selected entries of invoice.taxEntities into exclusive and inclusive totals and
     * maps, then sorts each map into its TreeMap. A null list leaves both totals at 0 and both
     * sorted maps null.
     */
    public final void computeTaxTotals() {
        inclusiveTaxTotal = 0.0;
        exclusiveTaxTotal = 0.0;
        List<TaxEntity> taxList = invoice.taxEntities;
        if (taxList != null) {
            for (TaxEntity entity : taxList) {
                if (entity.isSelected()) {
                    // type 0 is exclusive, anything else inclusive
                    if (entity.getType() == 0) {
                        exclusiveTaxTotal = entity.getValue() + exclusiveTaxTotal;
                        addTax(exclusiveTaxMap, entity);
                        // continue skips the inclusive branch, so each entity lands in exactly one
                        // of the two maps.
                        continue;
                    }
                    inclusiveTaxTotal = entity.getValue() + inclusiveTaxTotal;
                    addTax(inclusiveTaxMap, entity);
                }
            }
            (exclusiveTaxes = new TreeMap<>(Collections.reverseOrder())).putAll(exclusiveTaxMap);
            (inclusiveTaxes = new TreeMap<>(Collections.reverseOrder())).putAll(inclusiveTaxMap);
            // Totals are rounded after summing, not per entity. For example, 0.333 + 0.333 rounds
            // once, to 0.67 with two decimals.
            inclusiveTaxTotal = AppUtils.round(inclusiveTaxTotal, setting.getDecimalPlace());
            exclusiveTaxTotal = AppUtils.round(exclusiveTaxTotal, setting.getDecimalPlace());
        }
    }

    /**
     * Builds the shared payment section used by most layouts. The left item holds reference,
     * bottom custom fields, notes, payable details, thanks and terms. An optional QR column
     * follows, then a right item with the balance table, amount in words, signature and invoice QR
     * code. style centers the section at 95% width.
     */
    public final String buildPaymentSection(boolean style) {
        StringBuilder paymentSection = new StringBuilder();
        paymentSection.append("<section id=\"payment_detail\"").append(style ? "style=' width: 95%; margin:auto'" : "").append(">");
        StringBuilder payment = new StringBuilder().append("<div class=\"item\">");
        // With no products, referenceNo is shown as a heading instead.
        if (invoice.products.size() <= 0) {
            payment
                    .append("<h4>").append(invoice.referenceNo).append("</h4><br>");
        }
        //custom fields, table bottom
        payment.append(buildCustomFields(1, false, false));
        if (setting.isShowNotesInPdf() && StringUtils.isNotEmpty(invoice.signatureText)) {
            payment
                    .append("<h2>").append(context.getResources().getString(R.string.title_notes)).append("</h2><p>");
            payment.append(invoice.signatureText).append("</p>");
        }
        //payment details
        double totalAmount = AppUtils.getStringToDouble(invoice.totalText, appSetting);
        boolean showPaymentDetail = false;
        // Payable details and the QR column appear for document types 1, 3, 4 and 5 when the
        // parsed totalText is positive. They also appear for type 2 when showPaymentInEstimate is
        // on, whatever the total.
        if (totalAmount > 0
                && (invoice.documentType == 1 ||
                invoice.documentType == 5 ||
                invoice.documentType == 3 ||
                invoice.documentType == 4)) {
            showPaymentDetail = true;
        } else if (invoice.documentType == 2 && setting.isShowPaymentInEstimate()) {
            showPaymentDetail = true;
        }
        // Payable rows have the same structure and conditions as in buildInvoiceHtml, but only
        // when the rule above allows payment details.
        if (showPaymentDetail) {
            boolean showPayable =
                    StringUtils.isNotEmpty(company.getPayable()) ||
                            StringUtils.isNotEmpty(company.getAccountNo()) ||
                            StringUtils.isNotEmpty(company.getOtherDetails()) ||
                            StringUtils.isNotEmpty(company.getUpiId());

            if (showPayable) {
                payment
                        .append("<h2>").append(invoice.paymentMethodTitle).append("</h2>");
                payment
                        .append("<table class=\"payable\">");
                if (StringUtils.isNotEmpty(company.getPayable())) {
                    payment.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.payableToTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getPayable()).append("</p></td></tr>").toString());
                }
                if (StringUtils.isNotEmpty(company.getAccountNo())) {
                    payment.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.accountNoTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getAccountNo()).append("</p></td></tr>").toString());
                }
                if (StringUtils.isNotEmpty(company.getOtherDetails())) {
                    payment.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(invoice.otherDetailsTitle).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getOtherDetails()).append("</p></td></tr>").toString());
                }
                if (StringUtils.isNotEmpty(company.getUpiId())) {
                    payment.append(new StringBuilder().append("<tr><th style='text-align:").append(alignStart).append("'><p>").append(context.getResources().getString(R.string.title_upi)).append("</p></th><td style='text-align:").append(alignStart).append("'><p>").append(company.getUpiId()).append("</p></td></tr>").toString());
                }

                payment.append("</table>");
            }
        }
        payment.append("<br>");
        //thanks text
        if (StringUtils.isNotEmpty(invoice.thanksText)) {
            payment.append("<h1 class=\"thank_you\">").append(invoice.thanksText).append("</h1>" + "<hr class=\"thank_you_line\"><br>");
        }
        // When showTermsInRow is off, the terms stay inside this column. Otherwise the caller
        // appends buildTermsSection after the section.
        if (!setting.isShowTermsInRow()) {

            payment.append(
                    "<div class=\"terms_and_conditions\">");

            if (StringUtils.isNotEmpty(invoice.paymentMethod)) {
                payment
                        .append("<br><h4 class=\"terms_title\">").append(invoice.termsTitle).append("</h4>");
                payment
                        .append("<p>").append(invoice.paymentMethod).append("</p>");
            }

            payment
                    .append("</div>");
        }
        paymentSection.append(payment.append("</div>"));

        //qr code
        if (showPaymentDetail) {
            paymentSection.append("<div class=\"qr_code\">");
            if (StringUtils.isNotEmpty(company.getQrCodePath()) || invoice.showSignature)
                paymentSection
                        .append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getQrCodePath(), false, false)).append("'>");

            // The pay-now button needs both a non-empty link handle and the active flag on the
            // company.
            if (StringUtils.isNotEmpty(company.getPaypalLink()) && company.isPaypalActive()) {

                String paypalImageUri;
                try {
                    // The button image is a bundled drawable, inlined as a PNG data URI. A failure
                    // leaves paypalImageUri null.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pay_now);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();

                    paypalImageUri = "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    paypalImageUri = null;
                }
                // The anchor target is a fixed payment-profile base URL followed by the company's
                // link handle, unquoted in the href attribute.
                paymentSection
                        .append(new StringBuilder().append("<br><br><a href=https://paypal.me/").append(company.getPaypalLink()).append("><img class=\"img_paypal\" onerror=\"this.style.opacity='0'\" src='").append(paypalImageUri).append("'></a>"));
            }
            paymentSection
                    .append("</div>");
        }

        //order table
        StringBuilder paymentTable = new StringBuilder();
        // The balance table is skipped for documentType 7. The amount in words, signature and QR
        // code below are still added.
        if (invoice.documentType != 7) {
            paymentTable.append(
                    "<div class=\"item\">");
            paymentTable.append(
                    "<table class=\"balance\">");

            // Base-amount row rule: it appears when the parsed paidText differs from subtotal or
            // inclusive taxes exist. The row uses the blue-text class, which buildBottomBarHtml's
            // CSS recolours.
            if ((AppUtils.getStringToDouble(invoice.paidText, appSetting)) != subtotal || (inclusiveTaxes != null && inclusiveTaxes.size() > 0)) {
                paymentTable.append(new StringBuilder().append("<tr class=\"blue-text\"><th><p>").append(invoice.baseAmountTitle).append("</p></th><td><p>").append(invoice.subtotalText).append("</p></td></tr>").toString());
            }

            // The discount row normally precedes the taxes. In the taxCount 1 / itemCount 0 case
            // it is printed after them instead.
            if (((AppUtils.getStringToDouble(invoice.discountText, appSetting)) > 0) && !(invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append("% ").toString();
                } else taxRate = "";

                paymentTable.append(
                        new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }

            //inclusive taxes
            if (inclusiveTaxes != null) {
                if (inclusiveTaxes.size() > 0) {
                    double globalDiscount = 0;
                    if (!(invoice.itemCount == 0 && invoice.taxCount == 1)) {
                        globalDiscount = AppUtils.getDoubleValue(invoice.discountText, appSetting);
                    }
                    // For example, subtotal 1200, discount 200 and inclusive taxes 100 give 900
                    // under taxRateText.
                    double amountWithoutInclusives = subtotal - globalDiscount - inclusiveTaxTotal;

                    String amountString = AppUtils.addCurrencyToDouble(
                            currency,
                            numberFormat,
                            amountWithoutInclusives, setting.getDecimalPlace());

                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(invoice.taxRateText).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(context.getResources().getString(R.string.title_inclsuive_taxes)).append("</p></th><td></td></tr>").toString());
                }

                // Each label's inner map has one pair, so the loop yields that label's full
                // inclusive amount.
                for (Map.Entry<String, HashMap<Double, Double>> entry : inclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }
            //exclusive taxes
            if (exclusiveTaxes != null) {

                for (Map.Entry<String, HashMap<Double, Double>> entry : exclusiveTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }
            if (((AppUtils.getStringToDouble(invoice.discountText, appSetting)) > 0) && (invoice.taxCount == 1 && invoice.itemCount == 0)) {
                String taxRate;

                if (invoice.taxAmount > 0) {
                    taxRate = new StringBuilder().append(" ").append(invoice.taxAmount).append(" %").toString();
                } else taxRate = "";
                paymentTable.append(
                        new StringBuilder().append("<tr><th><p>").append(invoice.discountTitle).append(taxRate).append("</p></th><td><p>").append(invoice.discountText).append("</p></td></tr>").toString());
            }
            // invoice.taxText is shown under shippingTitle only when positive.
            if (AppUtils.getStringToDouble(invoice.taxText, appSetting) > 0)
                paymentTable.append(
                        new StringBuilder().append("<tr><th><p>").append(invoice.shippingTitle).append("</p></th><td><p>").append(invoice.taxText).append("</p></td></tr>").toString());

            //Custom calculation fields
            if (invoice.customFields != null &&
                    invoice.customFieldsByPosition != null &&
                    invoice.customFieldsByPosition.containsKey(3)) {
                // Calculation fields at position 3 print only when positive. Percentage fields
                // take their share of subtotal: 10 on 300 gives 30.
                for (CustomField field : Objects.requireNonNull(invoice.customFieldsByPosition.get(3))) {
                    if (field.getValue() > 0) {
                        double fieldValue = field.getNumberType() == 0 ? field.getValue() : (field.getValue() * subtotal / 100);
                        String fieldValueString = AppUtils.addCurrencyToDouble(setting.getCurrency(),
                                setting.getNumberFormat(),
                                fieldValue,
                                setting.getDecimalPlace()
                        );
                        paymentTable.append(
                                new StringBuilder().append("<tr><th><p>").append(field.getName()).append("</p></th><td><p>").append(fieldValueString).append("</p></td></tr>").toString());
                    }
                }
            }

            // The total row carries the blue-text class and shows paidText under totalTitle.
            paymentTable.append("<tr class=\"blue-text\"><th>").append(invoice.totalTitle).append("</th><td>").append(invoice.paidText).append("</td></tr>");

            if (surchargeTaxes != null) {
                for (Map.Entry<String, HashMap<Double, Double>> entry : surchargeTaxes.entrySet()) {
                    double taxAmount = 0;

                    for (Map.Entry<Double, Double> taxRate : entry.getValue().entrySet()) {
                        taxAmount = taxRate.getValue();
                    }

                    String amountString = AppUtils.addCurrencyToDouble(currency,
                            numberFormat,
                            taxAmount,
                            setting.getDecimalPlace()
                    );

                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(entry.getKey()).append("</p></th><td><p>").append(amountString).append("</p></td></tr>").toString());
                }
            }

            // Payment and balance rows, only for document types 1, 3 and 6.
            if (invoice.documentType == 1 || invoice.documentType == 6 || invoice.documentType == 3) {
                if (setting.isShowPaymentBifurcation() && invoice.payments != null) {
                    for (int i = 0; i < invoice.payments.size(); i++) {
                        Payment p = invoice.payments.get(i);
                        paymentTable
                                .append(new StringBuilder().append("<tr class=\"pay\"><th>").append(p.getReceiptNumber()).append("<br>").append(p.getDate()).append("</th><td>").append(AppUtils.addCurrencyToDouble(invoice.setting.getCurrency(), invoice.setting.getNumberFormat(), p.getPaidAmount(), invoice.setting.getDecimalPlace())).append("</td></tr>").toString());
                    }
                } else
                    paymentTable.append(new StringBuilder().append("<tr><th><p>").append(invoice.paidTitle).append("</p></th><td><p>").append(invoice.shippingText).append("</p></td></tr>").toString());
                //old amount
                if (setting.isShowPreviousBalance()) {
                    paymentTable
                            .append(new StringBuilder().append("<tr class=\"old-balance\"><th><p>").append(invoice.oldBalanceTitle).append("</p></th><td><p>").append(invoice.previousBalanceText).append("</p></td></tr>").toString());
                    paymentTable
                            .append(new StringBuilder().append("<tr class=\"old-balance\"><th><p>").append(invoice.balanceTitle).append("</p></th><td><p>").append(invoice.totalText).append("</p></td></tr>").toString());
                    // The final total-balance row gets the blue-text and line classes. In
                    // buildBottomBarHtml they add a top rule and keep the theme colour on the last
                    // blue-text row.
                    paymentTable
                            .append("<tr class=\"blue-text line\"><th>").append(context.getResources().getString(R.string.title_total_balance)).append("</th><td>").append(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), invoice.grandTotal, setting.getDecimalPlace())).append("</td></tr>");
                } else {
                    paymentTable.append(new StringBuilder().append("<tr class=\"blue-text line\"><th>").append(invoice.balanceTitle).append("</th><td>").append(invoice.totalText).append("</td></tr>").toString());
                }
            }
            paymentTable.append("</table>");
        }
        // The amount in words uses grandTotal or totalAmount when showBalanceWords is on
        // (depending on the previous-balance setting), otherwise amountPaid.
        double finalTotalAmount;
        if (setting.isShowBalanceWords()) {
            if (setting.isShowPreviousBalance())
                finalTotalAmount = invoice.grandTotal;
            else
                finalTotalAmount = invoice.totalAmount;
        } else
            finalTotalAmount = invoice.amountPaid;

        double amount = AppUtils.getStringToDouble(AppUtils.addCurrencyToDouble(setting.getCurrency(), setting.getNumberFormat(), finalTotalAmount, setting.getDecimalPlace()), appSetting);

        // Locale.ENGLISH fixes "." as the decimal separator before the word generator sees the
        // number.
        String numword = WordGenerator.getNumberToWord(String.format(Locale.ENGLISH, numberFormatPattern(), amount), context);
        if (!numword.equals("")) {
            paymentTable.append("<br><div><p style='text-align:").append(alignEnd).append("'>").append(invoice.amountInWordsTitle).append("<br><b>").append(numword).append("</b></p></div>");
        }
        //signature
        paymentTable.append(
                "<div style='align-self: stretch;text-align:").append(alignEnd)
                .append("'>");
        if (!StringUtils.isNotEmpty(company.getSign_path()) && !invoice.showSignature) {
            paymentTable.append("<div style='width:100px; height:100px;'>.</div>");
        } else {
            paymentTable.append(
                    "<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(imageToDataUri(company.getSign_path(), false, true)).append("'>");
        }

        String name = "";
        if (setting.isShowCompanyName()) {
            if (StringUtils.isNotEmpty(company.getCompanyName()))
                name = company.getCompanyName();
        } else {
            if (StringUtils.isNotEmpty(company.getPersonName()))
                name = company.getPersonName();
        }

        paymentTable.append(
                "<p>").append(name).append("</p>");
        paymentTable.append(
                "<p>").append(invoice.signatureTitle).append("</p>" + "</div>");

        // Unlike buildInvoiceHtml and buildCompactHtml, this invoice QR code depends only on the
        // setting, not on documentType.
        if (setting.isGenerateInvoiceQrCode()) {
            paymentTable.append("<div class=\"qr_code_footer\">");

            paymentTable.append("<img class=\"img_qr\" onerror=\"this.style.opacity='0'\" src='").append(qrCodeDataUri()).append("'>");

            paymentTable.append("</div>");
        }
        paymentSection.append(paymentTable);
        // Closes the right item and the section, so the whole payment area is one self-contained
        // fragment.
        paymentSection.append(
                "</div>" +
                        "</section>");
        return paymentSection.toString();
    }

    /**
     * Fallback layout (buildTemplate's default branch). It has the company header with a rule, a
     * bottom section with the title, and the shared blocks. It has no footer.
     */
    public String buildDefaultHtml() {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        // This layout always includes the viewport tag, without target-densityDpi, whatever
        // invoice.showSignature is.
        htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0\" />");
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">");
        htmlBuilder.append("<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString)
                .append("<style>header {display: flex;justify-content: space-between;align-items: center;}</style>")
                .append("</head>");
        htmlBuilder.append("<body class=\"page\">");
        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");
        // Passing false adds the rule after the header, unless the header status preference
        // replaces it with the spacer.
        htmlBuilder.append(buildHeaderSection(false));
        // showTitle true prints documentTitle above the details table.
        htmlBuilder.append(buildBottomBuilderSection(true, true));
        if (invoice.documentType == 7) {
            htmlBuilder.append("<br>");
            htmlBuilder.append(buildTransportDetails(true, false));
        }
        htmlBuilder.append("<br>");
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, false));
        htmlBuilder.append("<br>");
        //product table
        if (invoice.products.size() > 0) {
            htmlBuilder.append(buildProductTable(false, false, true));
            htmlBuilder.append("<br>");
        }
        htmlBuilder.append(buildPaymentSection(true));
        if (setting.isShowTermsInRow())
            htmlBuilder.append(buildTermsSection(true));
        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, false));
        // Here the watermark is appended before the closing body tag, unlike the other layouts.
        htmlBuilder.append(buildWatermark());
        htmlBuilder.append("</body>");
        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }

    /**
     * Layout with a theme-coloured header band in white text holding logo, duplicate label and
     * company block. A centered title and the shared blocks follow (buildTemplate case 9).
     */
    public String buildColoredHeaderHtml() {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        if (!invoice.showSignature)
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString).append(
                        "<style>header {\n" +
                                "            display: flex;\n" +
                                "            padding-top: 1rem;\n" +
                                "            padding-bottom: 1rem;\n" +
                                "            padding-left: 1.2rem;\n" +
                                "            padding-right: 1.2rem;\n" +
                                "            justify-content: space-between;\n" +
                                "            align-items: center;\n" +
                                "            text-align: right;\n" +
                                "            color:white;\n" +
                                "            background-color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        h1 {\n" +
                                "            color:white;\n" +
                                "        }\n" +
                                "\n" +
                                "        .thank_you {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            align-self: center;\n" +
                                "        }\n" +
                                "\n" +
                                "        p {\n" +
                                "            font-size: small;\n" +
                                "        }</style>")
                .append("</head>");
        htmlBuilder.append("<body class=\"page\">");
        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");
        String header;
        // With the header status on, the spacer replaces the coloured band, and the centered title
        // below still prints.
        if (AppPreferences.getHeaderStatus(context)) {
            header = buildSpacerHeader();
        } else {
            StringBuilder headerBuilder = new StringBuilder("<header>");
            if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                headerBuilder.append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                        .append(imageToDataUri(company.getLogo_path(), true, false)).append("'>");
            }
            headerBuilder.append("<div>");
            // The duplicate label is white so it stays readable on the coloured band.
            if (invoice.paidInFull) {
                headerBuilder.append("<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:white;'>")
                        .append(context.getResources().getString(R.string.duplicate_copy)).append("</p>");
            } else headerBuilder.append("<p></p>");
            headerBuilder.append("<br><h1 style='color:white'>").append(company.getCompanyName()).append("</h1><p style='color:white'>");
            headerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
            headerBuilder.append("</p></div></header><br>");
            header = headerBuilder.toString();
        }
        htmlBuilder.append(header);
        // The title sits centered between the header and the bill/ship section as an h3.
        htmlBuilder.append("<h3 style='text-align:center'>").append(invoice.documentTitle).append("</h3>");
        htmlBuilder.append("<br>");
        htmlBuilder.append(buildBottomBuilderSection(false, true));
        if (invoice.documentType == 7) {
            htmlBuilder.append(buildTransportDetails(true, false));
        }
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, false));
        htmlBuilder.append("<br>");
        //product table
        if (invoice.products.size() > 0) {
            htmlBuilder.append(buildProductTable(false, false, true));
            htmlBuilder.append("<br>");
        }
        htmlBuilder.append(buildPaymentSection(true));
        if (setting.isShowTermsInRow())
            htmlBuilder.append(buildTermsSection(true));
        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, false));
        htmlBuilder.append("</body>");
        htmlBuilder.append(buildWatermark());
        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }

    /**
     * Layout with a company header followed by a shaded bar carrying the title, number and date.
     * It has a product table with a totals row and the shared payment section (buildTemplate case
     * 10).
     */
    public String buildBottomBarHtml() {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html" + dirAttribute + ">"
                + "<head>" + " <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n");
        if (!invoice.showSignature)
            htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,target-densityDpi=device-dpi\" />");
        htmlBuilder.append("<link rel=\"stylesheet\" href=\"style.css\">" + "<script> function changeColor(selectedColor) { var root = document.querySelector(':root');root.style.setProperty('--blue-color', selectedColor)}</script> <script> function changePageSize(size) { var root = document.querySelector(':root');root.style.setProperty('--page-size', size)}</script> <script> function changePageWidth(size) { var root = document.querySelector(':root');root.style.setProperty('--page-width', size)}</script> <script> function changePageHeight(size) { var root = document.querySelector(':root');root.style.setProperty('--page-height', size)}</script> ")
                .append(AppUtils.scriptFontSString)
                .append(AppUtils.scriptFontMString)
                .append(AppUtils.scriptFontXMString)
                .append(AppUtils.scriptFontLString)
                .append(AppUtils.scriptFontXLString)
                .append(AppUtils.scriptFontXXLString).append(
                        "<style> header {\n" +
                                "            display: flex;\n" +
                                "            align-items: center;\n" +
                                "        }\n" +
                                "\n" +
                                "        .logo {\n" +
                                "            width: 15rem\n" +
                                "        }\n" +
                                "\n" +
                                "        .bottom {\n" +
                                "            width: 95%;\n" +
                                "            margin: auto;\n" +
                                "            display: flex;\n" +
                                "            justify-content: space-between;\n" +
                                "            background-color:var(--border-color);\n" +
                                "            align-items: center;\n" +
                                "            padding: 5px;\n" +
                                "        }\n" +
                                "\n" +
                                "        .a {\n" +
                                "            font-size: medium;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product {\n" +
                                "            border-bottom: 3px solid var(--blue-color);\n" +
                                "            border-top: 3px solid var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .product th,\n" +
                                "        .product tr:nth-last-child(1) {\n" +
                                "            background-color:  var(--border-color);\n" +
                                "            color: black;\n" +
                                "            font-weight: 600;\n" +
                                "            border: none;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product tr {\n" +
                                "            border-bottom: 2px solid var(--border-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        p {\n" +
                                "            font-size: small;\n" +
                                "        }\n" +
                                "\n" +
                                "        .product td {\n" +
                                "            border: none\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .blue-text {\n" +
                                "            color: black\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .blue-text:nth-last-child(1) {\n" +
                                "            color: var(--blue-color);\n" +
                                "        }\n" +
                                "\n" +
                                "        .balance .line {\n" +
                                "            border-top: 2px solid black;\n" +
                                "        }</style>")
                .append("</head>");
        htmlBuilder.append("<body class=\"page\">");
        boolean isTrial = AppPreferences.getOrganizationPurchaseStatus(context) == 3;
        if (isTrial && !invoice.showSignature)
            htmlBuilder.append("<div id=\"background\">\n" + "  <p id=\"bg-text\">Trial Version</p>\n" + "\t</div>");

        // The bar repeats number and date, so the details table further down carries only the
        // optional delivery and reference rows.
        String bottomBar = new StringBuilder("<div class=\"bottom\">" +
                "        <p class=\"a\">").append(invoice.documentTitle)
                .append("</p>" +
                        "        <div>" +
                        "            <th>").append(invoice.numberLabel).append(":</th>" +
                        "            <td>").append(invoice.clientCode).append("</td>" +
                        "        </div>" +
                        "        <div>" +
                        "            <th>").append(context.getResources().getString(R.string.title_date)).append(":</th>" +
                        "            <td>").append(invoice.formattedDate).append("</td>" +
                        "        </div>" +
                        "    </div>")
                .toString();
        String header;
        if (AppPreferences.getHeaderStatus(context)) {
            // With the header status on, the bar still follows the spacer, so number and date stay
            // visible.
            header = buildSpacerHeader() + bottomBar;
        } else {
            StringBuilder headerBuilder = new StringBuilder("<br><header style=' width: 95%; margin:auto'>");
            if (StringUtils.isNotEmpty(company.getLogo_path()) || invoice.showSignature) {
                headerBuilder.append("<img class=\"img_logo\" onerror=\"this.style.opacity='0'\" src='")
                        .append(imageToDataUri(company.getLogo_path(), true, false)).append("'>");
            }
            headerBuilder.append("<div style='padding: 0px 0px 0px 20px'>");
            if (invoice.paidInFull) {
                headerBuilder.append("<p style='display:inline-block;  text-align:end;  padding-top:0.5rem; padding-bottom:0.5rem; color:var(--blue-color);'>")
                        .append(context.getResources().getString(R.string.duplicate_copy)).append("</p>");
            } else headerBuilder.append("<p></p>");
            headerBuilder.append("<br><h1>").append(company.getCompanyName()).append("</h1><p>");
            headerBuilder.append(StringUtils.isNotEmpty(company.getAddress()) ? company.getAddress() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getContactNumber()) ? company.getContactNumber() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getDisplayEmail()) ? company.getDisplayEmail() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getWebsite()) ? company.getWebsite() + "<br>" : "");
            headerBuilder.append(StringUtils.isNotEmpty(company.getBusinessId()) ? company.getBusinessId() : "");
            headerBuilder.append("</p></div></header>").append(bottomBar);
            header = headerBuilder.toString();
        }
        htmlBuilder.append(header);
        htmlBuilder.append("<br>");
        // The details column reuses buildReferenceRow and buildSecondaryRow only, and can be an
        // empty table when both values are empty.
        htmlBuilder.append("<section id=\"bottom_header\"style=' width: 95%; margin:auto'>")
                .append(buildBillTo(invoice, client)).append(buildShipTo(invoice, client))
                .append("<div class=\"item\">")
                .append("<div style='display: flex; justify-content:flex-end'><table class=\"invoice_details\" style='width:auto'>")
                .append(buildReferenceRow(invoice)).append(buildSecondaryRow(invoice)).append("</table></div>")
                .append("</div></section>");
        if (invoice.documentType == 7) {
            htmlBuilder.append(buildTransportDetails(true, false));
        }
        //custom fields, table top
        htmlBuilder.append(buildCustomFields(0, true, false));
        htmlBuilder.append("<br>");
        //product table
        if (invoice.products.size() > 0) {
            // showSubtotal true adds the totals row, and this layout's CSS shades the last row of
            // the .product table.
            htmlBuilder.append(buildProductTable(true, false, true));
            htmlBuilder.append("<br>");
        }
        htmlBuilder.append(buildPaymentSection(true));
        if (setting.isShowTermsInRow())
            htmlBuilder.append(buildTermsSection(true));
        //custom fields, footer
        htmlBuilder.append(buildCustomFields(2, true, false));
        htmlBuilder.append("</body>");
        htmlBuilder.append(buildWatermark());
        htmlBuilder.append("</html>");
        return htmlBuilder.toString();
    }
}
