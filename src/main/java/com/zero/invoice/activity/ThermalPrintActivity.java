/*
 * Turns a prepared invoice into a receipt for an ESC/POS thermal printer and sends it over
 * Bluetooth or USB. Setup reads the settings and sums the selected taxes into grouped tables.
 * Template 0 then renders the receipt as HTML into bitmaps on a background task and shows a
 * preview. Any other template builds tagged text and prints at once. buildPrinterJob turns either
 * form into a PrintJob. The subtotal, the tax maps and the invoice's text fields are shared state:
 * the item loops write them and the totals builders read them, so items must be built before
 * totals.
 */
package com.zero.invoice.activity;

import com.izettle.html2bitmap.Html2Bitmap;
import com.izettle.html2bitmap.content.WebViewContent;
import org.apache.commons.lang3.StringUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.LanguageUtils;

import app.invoice.ui.BaseActivity;
import app.ui.binding.ThermalPrinterBinding;
import app.ui.listeners.ThermalPrintClickListener;
import app.printing.DefaultPrinterTask;
import app.printing.PrintJob;
import app.printing.PrinterSelectingTask;
import app.report.html.InvoiceDocument;
import app.report.html.ReportPrinter;
import app.crypto.AppPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Activity state is public, and the static HTML builders take the activity as a parameter and read
 * these fields directly.
 */
public class ThermalPrintActivity extends BaseActivity {

    public Context context;
    public PrinterSetting printerSetting;
    public ProgressDialog progressDialog;
    public ThermalPrinterBinding binding;
    public Bitmap pageBitmap, previewBitmap;
    public String numberFormat, currency;
    /**
     * Static, so the value outlives one activity instance. It starts at 16px, and only onCreate
     * changes it, to 20px for printers wider than 58, for example 80. The HTML builders and the
     * static helpers all read it.
     */
    public static String fontSize = "16px";
    public double subtotal = 0;
    /**
     * Static sums of the selected exclusive and inclusive tax values. calculateTaxTotals resets
     * and refills them, and rounds only the inclusive sum to the configured decimal places.
     */
    public static double exclusiveTaxTotal, inclusiveTaxTotal;
    /**
     * Tax rows keyed by display label, each holding one percentage-to-amount entry. Labels sort in
     * reverse order. Both maps stay null when the invoice has no tax list, and the totals builders
     * check for that.
     */
    public TreeMap<String, HashMap<Double, Double>> exclusiveTaxes, inclusiveTaxes;
    /**
     * Working maps that addTaxEntry fills while the taxes are scanned; they are then copied into
     * the sorted maps above.
     */
    public HashMap<String, HashMap<Double, Double>> inclusiveTaxesByName, exclusiveTaxesByName;
    /**
     * text-align values for the HTML template. onCreate swaps them to right/left for right-to-left
     * languages, so start and end follow the reading direction.
     */
    public String tableWidth, alignEnd = "right", alignStart = "left";
    /**
     * Render width in pixels for the HTML bitmap, and the base for logo, signature and QR sizes,
     * which are a third of it. Printer width 58 gives 464 here, so those images are resized to 154
     * by 154.
     */
    public static int imageSize = 320;
    public ApplicationSetting appSetting;
    public Setting setting;
    public boolean rightToLeft = false;
    /**
     * The invoice being printed. The item builders rewrite its subtotalText and discountText,
     * which the totals builders later print.
     */
    public InvoiceDocument invoiceData;

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            binding = ThermalPrinterBinding.inflate(getLayoutInflater());
            View v = binding.getRoot();
            setContentView(v);
            context = this;
            setupToolbar();
            // The dialog cannot be dismissed by the user. ReceiptRenderTask shows it before
            // rendering and dismisses it once the bitmap is ready.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));

            // The invoice comes from the static ReportPrinter.thermalJob, which must be set
            // before this activity starts.
            invoiceData = ReportPrinter.thermalJob;
            // Settings come from stored preferences. The currency, number format and decimal
            // places feed every AppUtils formatting call in this class.
            appSetting = AppPreferences.getSetting(context);
            setting = appSetting.getSetting();
            currency = setting.getCurrency();
            numberFormat = setting.getNumberFormat();
            printerSetting = setting.getPrinterSetting();

            // Persian and Arabic switch to right-to-left: the HTML gets dir='rtl' and the start
            // and end alignments swap.
            if (setting.getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE || setting.getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE) {
                rightToLeft = true;
                alignEnd = "left";
                alignStart = "right";
            }

            // This must run before any image or HTML work, because every resize and the
            // Html2Bitmap width read imageSize.
            imageSize = printerSetting.getPrinter_width() * 8;
            if (setting.getPrinterSetting().getPrinter_width() > 58) {
                fontSize = "20px";
            }

            tableWidth = "100%";

            binding.print.setOnClickListener(new ThermalPrintClickListener(this));
            // Both working maps must exist before calculateTaxTotals, which fills them through
            // addTaxEntry.
            inclusiveTaxesByName = new HashMap<>();
            exclusiveTaxesByName = new HashMap<>();

            calculateTaxTotals();

            // The input is the combined tax total turned into a string, e.g. 12.5 plus 3.0 gives
            // "15.5". It must follow calculateTaxTotals so both static sums are current;
            // invoiceData.checksum is what the invoice QR code encodes later.
            invoiceData.computeSignature(exclusiveTaxTotal + inclusiveTaxTotal + "");

            // Template 0 renders HTML to bitmaps asynchronously and waits for the print button.
            // Any other template skips the preview and goes straight to printing with the text
            // layout.
            if (printerSetting.getTemplate() == 0) {
                new ReceiptRenderTask().execute();
            } else {
                printReceipt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Sums the selected taxes into the two static totals and groups them by label. Type 0 counts
     * as exclusive and any other type as inclusive; unselected taxes are ignored. Example:
     * selected exclusive taxes of 5 and 3 under one label give exclusiveTaxTotal 8 and one row of
     * 8.
     */
    public final void calculateTaxTotals() {
        try {
            // The totals are static, so they are reset first; without this, a second calculation
            // would add onto the previous sums.
            exclusiveTaxTotal = 0.0;
            inclusiveTaxTotal = 0.0;

            List<TaxEntity> taxEntities = invoiceData.taxEntities;
            if (taxEntities != null) {
                for (TaxEntity tax : taxEntities) {
                    if (tax.isSelected()) {
                        if (tax.getType() == 0) { //exclusive
                            exclusiveTaxTotal += tax.getValue();
                            addTaxEntry(exclusiveTaxesByName, tax);
                        } else { //inclusive
                            inclusiveTaxTotal += tax.getValue();
                            addTaxEntry(inclusiveTaxesByName, tax);
                        }
                    }
                }

                // Reverse natural ordering of the label strings, so a label starting "VAT" is
                // listed before one starting "GST".
                exclusiveTaxes = new TreeMap<>(Collections.reverseOrder());
                if (exclusiveTaxesByName != null) {
                    exclusiveTaxes.putAll(exclusiveTaxesByName);
                }

                inclusiveTaxes = new TreeMap<>(Collections.reverseOrder());
                if (inclusiveTaxesByName != null) {
                    inclusiveTaxes.putAll(inclusiveTaxesByName);
                }

                // Only the inclusive sum is rounded here; the exclusive sum keeps full precision.
                inclusiveTaxTotal = AppUtils.round(inclusiveTaxTotal, setting.getDecimalPlace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the layout's toolbar as the action bar with an up arrow, which onOptionsItemSelected
     * turns into finish. The add layout is hidden on this screen.
     */
    public final void setupToolbar() {
        setSupportActionBar(binding.rlToolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.rlToolbar.titleText.setText(getString(R.string.title_preview));
        binding.rlToolbar.addLayout.setVisibility(View.GONE);
    }

    /**
     * Merges one tax into a label-keyed map. The key is the tax name plus its percentage string in
     * parentheses and a trailing space, so taxes with the same name and the same rendered
     * percentage share a row. Same key and same raw percentage: the amounts add, e.g. 2.5 then 1.5
     * give 4.0. Same key but a different raw percentage: the row is replaced by a fresh map
     * holding only the new tax. Each inner map therefore holds exactly one entry.
     */
    public final void addTaxEntry(HashMap<String, HashMap<Double, Double>> taxes, TaxEntity tax) {
        try {
            if (taxes.isEmpty() || !taxes.containsKey(tax.getName() + " (" + AppUtils.getPercentageString(tax.getPercentage(), tax.isFlat(), appSetting) + ") ")) {
                HashMap<Double, Double> map = new HashMap<>();
                map.put(tax.getPercentage(), tax.getValue());
                taxes.put(tax.getName() + " (" + AppUtils.getPercentageString(tax.getPercentage(), tax.isFlat(), appSetting) + ") ", map);
            } else {
                HashMap<Double, Double> map = taxes.get(tax.getName() + " (" + AppUtils.getPercentageString(tax.getPercentage(), tax.isFlat(), appSetting) + ") ");
                if (map.containsKey(tax.getPercentage())) {
                    double value = tax.getValue() + map.get(tax.getPercentage());
                    map.put(tax.getPercentage(), value);
                    taxes.put(tax.getName() + " (" + AppUtils.getPercentageString(tax.getPercentage(), tax.isFlat(), appSetting) + ") ", map);
                } else {
                    // Replacing rather than adding keeps the one-entry rule that the totals
                    // builders rely on when they read an inner map.
                    HashMap<Double, Double> newMap = new HashMap<>();
                    newMap.put(tax.getPercentage(), tax.getValue());
                    taxes.put(tax.getName() + " (" + AppUtils.getPercentageString(tax.getPercentage(), tax.isFlat(), appSetting) + ") ", newMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the HTML template off the main thread. onPreExecute shows the blocking dialog,
     * doInBackground assembles the HTML and renders it twice with Html2Bitmap, and onPostExecute
     * stores and shows the preview. Template 0 printing reads pageBitmap and previewBitmap, so it
     * needs this task to have finished.
     */
    public class ReceiptRenderTask extends AsyncTask<String, String, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            String customFieldTable, customFieldTableTop, customFieldTableBottom, totals, notes, footer;
            // The company QR image as a data URI, or null when the file cannot be read; the null
            // check decides whether the QR block is added. The builder below calls
            // getQrCodeDataUri again, which decodes the file a second time.
            String qrCode = getQrCodeDataUri(ThermalPrintActivity.this);
            String qrCodeStr = "";
            if (qrCode != null) {
                qrCodeStr = new StringBuilder("<div style = 'text-align: center'>").append("<img src='").append(getQrCodeDataUri(ThermalPrintActivity.this)).append("' /><br><br></div>").toString();
            }

            String invoiceQrCode;
            // The invoice QR encodes invoiceData.checksum. A null bitmap from generateQrBitmap
            // throws on compress, and the catch turns that into null; a disabled setting gives an
            // empty string. In both cases invoiceQrCodeStr stays empty.
            if (setting.isGenerateInvoiceQrCode()) {
                try {
                    Bitmap bmp = generateQrBitmap(invoiceData.checksum);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    String base64 = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
                    invoiceQrCode = "data:image/png;base64," + base64;
                } catch (Exception e) {
                    e.printStackTrace();
                    invoiceQrCode = null;
                }
            } else {
                invoiceQrCode = "";
            }
            String invoiceQrCodeStr = "";
            if (StringUtils.isNotEmpty(invoiceQrCode)) {
                invoiceQrCodeStr = "<div style = 'text-align: center'>" + "<img src='" + invoiceQrCode + "' /><br><br></div>";
            }
            StringBuilder html = new StringBuilder();
            // The license line appears only when the company has a business id, as "<licenseLabel>
            // : <id>".
            String businessInfo = StringUtils.isNotEmpty(invoiceData.company.getBusinessId()) ? invoiceData.licenseLabel + " : " + invoiceData.company.getBusinessId() : "";

            // dir='rtl' flips table columns and text flow for right-to-left languages, together
            // with the swapped alignments.
            String direction = rightToLeft ? "<html dir='rtl'>" : "<html>";
            // The logo is optional: getLogoDataUri returns null on any failure, and then no image
            // tag is emitted. The call is evaluated twice here, so the logo is decoded twice.
            String src = getLogoDataUri() != null ? new StringBuilder("<img src='").append(getLogoDataUri()).append("' /><br><br>").toString() : "";
            StringBuilder header = new StringBuilder();
            header.append(direction).append("<body><div style = 'text-align: center'>").append(src).append("<h2 style='margin: 0'>");
            header.append(invoiceData.company.getCompanyName()).append("</h2><p style =' margin: 0 ; font-size:");
            header.append(fontSize).append("'>");
            header.append(invoiceData.company.getAddress()).append("<br>");
            header.append(invoiceData.company.getContactNumber()).append("<br>");
            header.append(invoiceData.company.getDisplayEmail()).append("<br>").append(businessInfo).append("</p><br><h2 style='  margin: 0'>").append(invoiceData.documentTitle).append("</h2></div><br>");
            html.append(header);

            // Two-column row in a fixed layout: document number and client code on the start side,
            // formatted date on the end side, each cell 45% wide.
            html.append("<div> <table style='width:").append(tableWidth).append(" ; table-layout: fixed '> <tr>").append("<td style='text-align:").append(alignStart).append("; width:45%").append("'><p style ='font-size:").append(fontSize).append("'>").append(invoiceData.numberLabel).append(" : ").append(invoiceData.clientCode).append("</p></td>").append("<td style=' text-align:").append(alignEnd).append("; width:45%").append("'><p style ='font-size:").append(fontSize).append("'>");
            html.append(invoiceData.formattedDate).append("</p></td></tr>");
            html.append("</table></div>");

            html.append("<div><h2>").append(invoiceData.billToTitle).append("</h2>").append("<p style ='font-size:").append(fontSize).append("'>").append(invoiceData.client.getCompanyName()).append("<br>").append(invoiceData.client.getAddress()).append("<br>").append(invoiceData.client.getContactNo()).append("<br></p></div>");

            // CUSTOM FIELDS AT TABLE TOP
            customFieldTableTop = buildCustomFieldsHtml(ThermalPrintActivity.this, 0);
            html.append(customFieldTableTop);

            //ITEM TABLE STARTING
            html.append("<hr style='border-top: 2px dashed #000000'/> <div><table style='width:").append(tableWidth).append(" ; table-layout: fixed'> <tr>").append("<td style='text-align: ").append(alignStart).append(" ; border-bottom: 2px dashed #000000 ; width:30%").append(" ; word-wrap: break-word ;'><h3>").append(invoiceData.productsTitle).append("</h3></td>").append("<td style='text-align: ").append(alignEnd).append(" ; border-bottom: 2px dashed #000000 ; width:18%").append(" ; word-wrap: break-word ;'><h3>").append(invoiceData.quantityTitle).append("</h3></td>").append("<td style='text-align: ").append(alignEnd).append(" ; border-bottom: 2px dashed #000000 ; width:18%").append(" ; word-wrap: break-word ;'><h3>").append(invoiceData.rateTitle).append("</h3></td>").append("<td style='text-align: ").append(alignEnd).append(" ; border-bottom: 2px dashed #000000 ; width:18%").append(" ; word-wrap: break-word ;'><h3>").append(invoiceData.amountTitle).append("</h3></td></tr>");

            // The discount is summed only when taxCount is 0. Otherwise discountText keeps
            // whatever the invoice already holds.
            double totalDiscount = 0;
            for (int i = 0; i < invoiceData.products.size(); i++) {
                ProductService service = invoiceData.products.get(i);
                // subtotal is the activity field; it accumulates from its current value and is
                // rounded after each item. Items of 2 × 5.00 and 1 × 3.25 give 10.00, then 13.25.
                // buildTotalsHtml and the additional charges read it.
                subtotal += service.getRate() * service.getQuantity();

                if (invoiceData.taxCount == 0) {
                    totalDiscount += service.getDiscountAmount();
                }

                // discountText is overwritten only once the running discount is positive, so an
                // invoice without item discounts keeps its existing text.
                if (totalDiscount > 0) {
                    totalDiscount = AppUtils.round(totalDiscount, setting.getDecimalPlace());
                    invoiceData.discountText = AppUtils.addCurrencyToDouble(currency, numberFormat, totalDiscount, setting.getDecimalPlace());
                }
                subtotal = AppUtils.round(subtotal, setting.getDecimalPlace());
                // Rewritten on every item, so after the loop subtotalText matches the final
                // subtotal that the totals table shows.
                invoiceData.subtotalText = AppUtils.addCurrencyToDouble(currency, numberFormat, subtotal, setting.getDecimalPlace());

                html.append("<tr><td style='text-align: ").append(alignStart).append(" ; width:38% ; word-wrap: break-word ; '><p style='font-size:").append(fontSize).append(";'>").append(service.getProductName()).append("</p>").append("</td>");
                html.append("<td style='text-align: ").append(alignEnd).append(" ; width:18% ; word-wrap: break-word ;' > <p style='font-size:").append(fontSize).append("; '>").append(AppUtils.valueWithoutZero("", numberFormat, service.getQuantity(), setting.getDecimalPlace())).append(" ").append(service.getUnit()).append("</p></td>");

                // Rate and line amount are formatted without a currency symbol. The line amount
                // comes from getTotalAmount, not from rate times quantity.
                html.append("<td style='text-align:").append(alignEnd).append(" ; width:18% ; word-wrap: break-word ;' > <p style='font-size:").append(fontSize).append("; '>").append(AppUtils.addCurrencyToDouble("", numberFormat, service.getRate(), setting.getDecimalPlace())).append("</p></td>").append("<td style='text-align: ").append(alignEnd).append("; width:18% ; word-wrap: break-word ;' > <p style='font-size:").append(fontSize).append("; '>").append(AppUtils.addCurrencyToDouble("", numberFormat, service.getTotalAmount(), setting.getDecimalPlace())).append("</p></td></tr>");
            }
            html.append("</table></div>");
            // ITEM TABLE ENDING

            // CUSTOM FIELDS AT BOTTOM OF TABLE
            customFieldTableBottom = buildCustomFieldsHtml(ThermalPrintActivity.this, 1);
            html.append(customFieldTableBottom);
            // CALCULATION TABLE
            totals = buildTotalsHtml(ThermalPrintActivity.this);
            html.append(totals);
            // PAYMENT METHOD
            notes = StringUtils.isNotEmpty(invoiceData.paymentMethod) ? new StringBuilder("<div><p style ='white-space: pre-wrap ; " + "font-size:").append(fontSize).append("'><b>").append(invoiceData.termsTitle).append("</b><br>").append(invoiceData.paymentMethod).append("</p></div></body></html>").toString() : "";
            html.append(notes);
            // SIGNATURE
            String imageStr = "";
            // The signature image is aligned to the end side. getSignDataUri runs twice here as
            // well, and a null result leaves only the signature caption.
            if (getSignDataUri() != null) {
                imageStr = new StringBuilder("<div style = 'text-align:").append(alignEnd).append("'>").append("<img src='").append(getSignDataUri()).append("' /><br><br></div>").toString();
            }
            html.append("<div>").append(imageStr).append("<p style ='text-align: right ; font-size:").append(fontSize).append("; white-space: pre-wrap '>").append(invoiceData.signatureTitle).append("</p></div></body></html>");

            // CUSTOM FIELDS AT BOTTOM
            customFieldTable = buildCustomFieldsHtml(ThermalPrintActivity.this, 2);

            html.append(customFieldTable);
            // footer holds the complete receipt HTML, not only its footer.
            footer = html.toString();

            // First render: everything except the two QR blocks. Slow printing sends this image
            // and then prints the QR codes as separate lines. Html2Bitmap loads the HTML in a
            // WebView at imageSize width and waits 300 ms before measuring and again before the
            // screenshot.
            pageBitmap = new Html2Bitmap.Builder().setContext(context).setContent(WebViewContent.html(footer)).setBitmapWidth(imageSize)
                    .setMeasureDelay(300).setScreenshotDelay(300).setTimeout(15).build().getBitmap();
            // The second render appends the company QR and the invoice QR. This image is the
            // preview and is also what normal-speed printing sends.
            String finalHtml = footer + qrCodeStr + invoiceQrCodeStr;
            Bitmap bitmap = new Html2Bitmap.Builder().setContext(context).setContent(WebViewContent.html(finalHtml)).setBitmapWidth(imageSize)
                    .setMeasureDelay(300).setScreenshotDelay(300).setTimeout(15).build().getBitmap();
            // The bitmap may be null if rendering fails; onPostExecute then leaves the previous
            // preview in place.
            return bitmap;
        }

        /**
         * Runs on the main thread. previewBitmap and the ImageView are updated only for a non-null
         * bitmap, and the dialog is dismissed either way.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                if (bitmap != null) {
                    previewBitmap = bitmap;
                    binding.ivTest.setImageBitmap(bitmap);
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static HTML builder for the custom fields stored under one position key: 0 top, 1 below the
     * items, 2 bottom. Each field with a non-empty text value becomes "name : value". Type 2
     * fields are passed through DateUtils with the configured date format and the pattern
     * yyyy-MM-dd. No lists, no key or only empty values still return an empty div.
     */
    public static String buildCustomFieldsHtml(ThermalPrintActivity activity, int listNo) {
        StringBuilder html = new StringBuilder();
        html.append("<div>");
        List<CustomField> fields = null;
        if (activity.invoiceData.customFields != null && activity.invoiceData.customFieldsByPosition != null && activity.invoiceData.customFieldsByPosition.containsKey(listNo)) {
            fields = activity.invoiceData.customFieldsByPosition.get(listNo);
            for (CustomField field : fields) {
                if (StringUtils.isNotEmpty(field.getTextValue())) {
                    String value = field.getTextValue();
                    // date field
                    if (field.getFieldType() == 2) {
                        value = DateUtils.convertStringToStringDate(activity.setting.getDateFormat(), field.getTextValue(), "yyyy-MM-dd");
                    }
                    html.append("<p style ='font-size:").append(fontSize).append("'>").append(field.getName()).append(" : ").append(value).append("</p>");
                }
            }
        }
        html.append("</div>");
        return html.toString();
    }

    /**
     * Decodes the company logo file, shrinks it to a third of imageSize each way and returns it as
     * a PNG base64 data URI for an img tag. Any exception gives null, which the HTML builder
     * treats as no logo.
     */
    public final String getLogoDataUri() {
        try {
            Bitmap bmp = BitmapFactory.decodeFile(invoiceData.company.getLogo_path());
            bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            String base64 = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            return "data:image/png;base64," + base64;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static builder of the totals table. The rows are subtotal, discount, inclusive taxes with
     * the taxable amount, exclusive taxes, an overall-rate discount row, a taxText row, additional
     * charges, grand total and, for document types 1 and 3, paid and balance. It reads subtotal
     * and the tax maps from the activity and the text fields from invoiceData, so the item rows
     * must be built first. An exception stops the table where it failed and returns what was
     * built, without the closing tags.
     */
    public static String buildTotalsHtml(ThermalPrintActivity activity) {
        StringBuilder html = new StringBuilder();
        html.append("<hr style='border-top: 2px dashed #000000'/>");
        html.append("<div><table style='width:").append(activity.tableWidth).append(" ; table-layout: fixed'>");

        try {
            //subtotal
            html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.baseAmountTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.subtotalText).append("</p></td></tr>");

            // discountText is parsed back into a number. The discount row is skipped when it is 0,
            // and also when itemCount is 0 and taxCount is 1; that case gets its own row further
            // down.
            double discountTotal = AppUtils.getStringToDouble(activity.invoiceData.discountText, activity.appSetting);
            //discount
            if (discountTotal > 0 && !(activity.invoiceData.itemCount == 0 && activity.invoiceData.taxCount == 1)) {
                html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.discountTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.discountText).append("</p></td></tr>");
            }

            double inclusiveTaxable;
            if (activity.inclusiveTaxes != null) {
                if (activity.inclusiveTaxes.size() > 0) {
                    // Taxable amount = subtotal − discount − inclusive tax total, and the discount
                    // counts as 0 in the itemCount 0 / taxCount 1 case. Example: subtotal 100,
                    // discount 10 and inclusive taxes 9 give 81.
                    inclusiveTaxable = (activity.invoiceData.itemCount == 0 && activity.invoiceData.taxCount == 1) ? 0.0 : AppUtils.getDoubleValue(activity.invoiceData.discountText, activity.appSetting);
                    html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("; '>").append(activity.context.getString(R.string.title_taxableAmount)).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(AppUtils.addCurrencyToDouble(activity.currency, activity.numberFormat, activity.subtotal - inclusiveTaxable - inclusiveTaxTotal, activity.setting.getDecimalPlace())).append("</p></td></tr>");
                    // Heading row with an empty amount cell; one row per inclusive tax follows.
                    html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("; '>").append(activity.context.getString(R.string.title_inclsuive_taxes)).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'>").append(" </td></tr>");
                }

                for (Map.Entry<String, HashMap<Double, Double>> entry : activity.inclusiveTaxes.entrySet()) {
                    double taxTotal = 0;
                    // addTaxEntry keeps a single entry per label, so this loop picks up that
                    // entry's amount.
                    for (Map.Entry<Double, Double> taxEntry : entry.getValue().entrySet()) {
                        taxTotal = taxEntry.getValue();
                    }
                    html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("'>").append(entry.getKey()).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("'>").append(AppUtils.addCurrencyToDouble(activity.currency, activity.numberFormat, taxTotal, activity.setting.getDecimalPlace())).append("</p></td></tr>");
                }
            }

            if (activity.exclusiveTaxes != null) {
                for (Map.Entry<String, HashMap<Double, Double>> entry : activity.exclusiveTaxes.entrySet()) {
                    double taxTotal = 0;
                    // The same single-entry read as for the inclusive taxes.
                    for (Map.Entry<Double, Double> taxEntry : entry.getValue().entrySet()) {
                        taxTotal = taxEntry.getValue();
                    }
                    html.append("<tr><td style='text-align: left'><p style ='font-size:").append(fontSize).append("; width:45%").append(" ; word-wrap: break-word ;'>").append(entry.getKey()).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(AppUtils.addCurrencyToDouble(activity.currency, activity.numberFormat, taxTotal, activity.setting.getDecimalPlace())).append("</p></td></tr>");
                }
            }

            //overall taxrate
            if (AppUtils.getStringToDouble(activity.invoiceData.discountText, activity.appSetting) > 0 && activity.invoiceData.taxCount == 1 && activity.invoiceData.itemCount == 0) {
                // Shown only when the discount is positive, taxCount is 1 and itemCount is 0. The
                // discount title is followed by taxRateText and a percent sign, e.g.
                // "<discountTitle> (10 %)".
                html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.discountTitle).append(" (").append(activity.invoiceData.taxRateText).append(" %)</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.discountText).append("</p></td></tr>");
            }

            // A positive taxText adds a row labelled with shippingTitle.
            if (AppUtils.getStringToDouble(activity.invoiceData.taxText, activity.appSetting) > 0) {
                html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.shippingTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.taxText).append("</p></td></tr>");
            }

            // ADDITIONAL CHARGES
            if (activity.invoiceData.customFields != null && activity.invoiceData.customFieldsByPosition != null && activity.invoiceData.customFieldsByPosition.containsKey(3)) {
                for (CustomField field : activity.invoiceData.customFieldsByPosition.get(3)) {
                    if (field.getValue() > 0) {
                        // number type 0 is a flat amount, otherwise a share of the subtotal
                        double value = field.getNumberType() == 0 ? field.getValue() : (field.getValue() * activity.subtotal);
                        String valueStr = AppUtils.addCurrencyToDouble(activity.currency, activity.numberFormat, value, activity.setting.getDecimalPlace());
                        html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("'>").append(field.getName()).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("'>").append(valueStr).append("</p></td></tr>");
                    }
                }
            }

            //grandtotal
            html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("'>").append(activity.invoiceData.totalTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.paidText).append("</p></td></tr>");

            //paid and balance
            if (activity.invoiceData.documentType == 1 || activity.invoiceData.documentType == 3) {
                html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append("; '>").append(activity.invoiceData.paidTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.shippingText).append("</p></td></tr>");
                if (activity.appSetting.getSetting().isShowPreviousBalance()) {
                    String prevBalance = AppUtils.addCurrencyToDouble(activity.appSetting.getSetting().getCurrency(), activity.appSetting.getSetting().getNumberFormat(), activity.invoiceData.grandTotal, activity.appSetting.getSetting().getDecimalPlace());
                    html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.balanceTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(prevBalance).append("</p></td></tr>");
                } else {
                    html.append("<tr><td style='text-align: left").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.balanceTitle).append("</p></td>").append("<td style='text-align: right").append(" ; width:45%").append(" ; word-wrap: break-word ;'><p style ='font-size:").append(fontSize).append(";'>").append(activity.invoiceData.totalText).append("</p></td></tr>");
                }
            }

            html.append("</table></div><br>");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return html.toString();
    }

    /**
     * Builds the PrintJob for the given connection, which is null on the Bluetooth path. Logo,
     * company QR, invoice QR and signature are each converted to printer image hex in their own
     * try, so one bad image drops only that image. Template 0 slices a rendered bitmap into image
     * lines, while other templates assemble tagged text. Any other failure returns null.
     */
    @SuppressLint("SimpleDateFormat")
    public PrintJob buildPrinterJob(DeviceConnection connection) {
        PrintJob printJob;
        try {
            // PrintJob takes the connection, a fixed 203, the printer width and the characters per
            // line. The job is also passed to bitmapToHexadecimalString, so each image is encoded
            // for this printer.
            printJob = new PrintJob(connection, 203, printerSetting.getPrinter_width(), printerSetting.getPrinter_max_char());

            String headerImg = "", signature = "", qrCode = "", invoiceQrCode = "";
            try {
                if (StringUtils.isNotEmpty(invoiceData.company.getLogo_path())) {
                    Bitmap bmp = BitmapFactory.decodeFile(invoiceData.company.getLogo_path());
                    bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
                    String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, bmp);
                    // [C] centres the image, and <img> wraps the hex data in the form the ESC/POS
                    // text parser reads.
                    headerImg = "[C]<img>" + img + "</img>\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (StringUtils.isNotEmpty(invoiceData.company.getQrCodePath())) {
                    Bitmap bmp = BitmapFactory.decodeFile(invoiceData.company.getQrCodePath());
                    bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
                    String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, bmp);
                    qrCode = "[C]<img>" + img + "</img>\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (setting.isGenerateInvoiceQrCode()) {
                    Bitmap bmp = generateQrBitmap(invoiceData.checksum);
                    String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, bmp);
                    invoiceQrCode = "[C]<img>" + img + "</img>\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (StringUtils.isNotEmpty(invoiceData.company.getSign_path())) {
                    Bitmap bmp = BitmapFactory.decodeFile(invoiceData.company.getSign_path());
                    bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
                    String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, bmp);
                    // [R] right-aligns the signature image.
                    signature = "[R]<img>" + img + "</img>\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (printerSetting.getTemplate() == 0) {
                // Slow printing sends pageBitmap, which has no QR codes, as separate 200-pixel
                // strips in lines, then the QR images as their own lines. The normal path sends
                // previewBitmap, which already contains the QR codes, as one note string. Both
                // need ReceiptRenderTask to have set these bitmaps.
                if (AppPreferences.isSlowPrinting(context)) {
                    List<String> lines = new ArrayList<>();
                    int imageWidth = pageBitmap.getWidth();
                    int totalImageHeight = pageBitmap.getHeight();
                    int chunkHeight = 200;
                    for (int y = 0; y < totalImageHeight; y += chunkHeight) {
                        // The last strip takes whatever height remains. Height 450 gives strips at
                        // y 0, 200 and 400 with heights 200, 200 and 50. Height 400 ends with a
                        // full 200 strip at y 200, because the test uses >=.
                        int currentChunkHeight = y + chunkHeight >= totalImageHeight ? totalImageHeight - y : chunkHeight;
                        Bitmap imageChunk = Bitmap.createBitmap(pageBitmap, 0, y, imageWidth, currentChunkHeight);
                        String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, imageChunk);
                        lines.add("[C]<img>" + img + "</img>\n");
                    }
                    // qrCode and invoiceQrCode are empty strings when absent, so these lines then
                    // add nothing.
                    lines.add(qrCode);
                    lines.add(invoiceQrCode);
                    printJob.lines = lines;
                } else {
                    int imageWidth = previewBitmap.getWidth();
                    int totalImageHeight = previewBitmap.getHeight();
                    int chunkHeight = 200;
                    StringBuilder imageContent = new StringBuilder();
                    for (int y = 0; y < totalImageHeight; y += chunkHeight) {
                        int currentChunkHeight = y + chunkHeight >= totalImageHeight ? totalImageHeight - y : chunkHeight;
                        Bitmap imageChunk = Bitmap.createBitmap(previewBitmap, 0, y, imageWidth, currentChunkHeight);
                        String img = PrinterTextParserImg.bitmapToHexadecimalString(printJob, imageChunk);
                        imageContent.append("[C]<img>").append(img).append("</img>\n");
                    }
                    printJob.note = imageContent.toString();
                }
            } else {
                // Text template order: logo, company block, number/date and bill-to, top fields,
                // items, fields below the items, totals, signature image, terms, signature
                // caption, bottom fields, then both QR codes. These initializers run left to
                // right, so buildItemsTable sets subtotal and the texts before buildTotalsText
                // reads them.
                String companyInfoString = buildCompanyInfo(), itemTable = buildItemsTable(), notes = buildNotes()
                        , totals = buildTotalsText(), signatureForm = "\n\n[R]" + invoiceData.signatureTitle + "\n";
                String customFieldTableTop = buildCustomFieldsText(0);
                String customFieldTableBottom = buildCustomFieldsText(1);
                String customFieldTableFooter = buildCustomFieldsText(2);
                printJob.note = headerImg + "\n" + companyInfoString + buildHeader() + customFieldTableTop + itemTable + customFieldTableBottom + totals + signature + "\n" + notes + signatureForm + customFieldTableFooter + qrCode + invoiceQrCode;
            }
        } catch (Exception e) {
            // Any failure returns null, and that null is what the printing tasks receive.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            printJob = null;
        }
        return printJob;
    }

    /**
     * Text counterpart of buildCustomFieldsHtml: one left-aligned "name : value" line per filled
     * field at the given position, with the same date handling. The result always ends with a
     * blank line.
     */
    public final String buildCustomFieldsText(int position) {
        StringBuilder text = new StringBuilder();
        List<CustomField> fields = null;
        if (invoiceData.customFields != null && invoiceData.customFieldsByPosition != null && invoiceData.customFieldsByPosition.containsKey(position)) {
            fields = invoiceData.customFieldsByPosition.get(position);
            for (CustomField field : fields) {
                if (StringUtils.isNotEmpty(field.getTextValue())) {
                    String value = field.getTextValue();
                    // date field
                    if (field.getFieldType() == 2) {
                        value = DateUtils.convertStringToStringDate(setting.getDateFormat(), field.getTextValue(), "yyyy-MM-dd");
                    }
                    text.append("[L]").append(field.getName()).append(" : ").append(value).append("\n");
                }
            }
        }
        text.append("\n");
        return text.toString();
    }

    /**
     * Centred company block: bold name, address, contact number, email and the optional license
     * line, then a blank line and the bold document title.
     */
    public final String buildCompanyInfo() {
        String businessInfo = StringUtils.isNotEmpty(invoiceData.company.getBusinessId()) ? invoiceData.licenseLabel + " : " + invoiceData.company.getBusinessId() : "";
        StringBuilder companyInfo = new StringBuilder("[C]<b>");
        companyInfo.append(invoiceData.company.getCompanyName()).append("</b>\n[C]");
        companyInfo.append(invoiceData.company.getAddress()).append("\n[C]");
        companyInfo.append(invoiceData.company.getContactNumber()).append("\n[C]");
        companyInfo.append(invoiceData.company.getDisplayEmail()).append("\n[C]").append(businessInfo).append("\n\n[C]<b>");
        return companyInfo.append(invoiceData.documentTitle).append("</b>\n").toString();
    }

    /**
     * One row of dashes as wide as the printer's character count, so 32 characters give 32 dashes
     * plus a newline. A count of zero gives just the newline.
     */
    public final String buildDashedLine() {
        StringBuffer dashedLine = new StringBuffer();
        for (int i = 0; i < printerSetting.getPrinter_max_char(); i++) {
            dashedLine.append("-");
        }
        dashedLine.append("\n");
        return dashedLine.toString();
    }

    /**
     * Each product takes two lines: the serial number and name, then quantity, unit, " X " and
     * rate, with the amount on the right. Like the HTML path, this adds into the subtotal field,
     * which it first resets because a receipt can be printed again, and rewrites subtotalText and
     * discountText.
     */
    public final String buildItemsTable() {
        String dashedLine = buildDashedLine();
        String itemTable = dashedLine + "[L]<b>" + invoiceData.numberLabel + "</b>[L]<b>" + invoiceData.productsTitle + "</b>[R]<b>" + invoiceData.amountTitle + "</b>\n" + dashedLine;
        double totalDiscount = 0;
        subtotal = 0;

        for (int i = 0; i < invoiceData.products.size(); i++) {
            ProductService service = invoiceData.products.get(i);
            subtotal += service.getRate() * service.getQuantity();

            if (invoiceData.taxCount == 0) {
                totalDiscount += service.getDiscountAmount();
            }

            if (totalDiscount > 0) {
                totalDiscount = AppUtils.round(totalDiscount, setting.getDecimalPlace());
                invoiceData.discountText = AppUtils.addCurrencyToDouble(currency, numberFormat, totalDiscount, setting.getDecimalPlace());
            }
            subtotal = AppUtils.round(subtotal, setting.getDecimalPlace());
            invoiceData.subtotalText = AppUtils.addCurrencyToDouble(currency, numberFormat, subtotal, setting.getDecimalPlace());

            String productName = service.getProductName();
            String quantity = AppUtils.valueWithoutZero("", numberFormat, service.getQuantity(), setting.getDecimalPlace()) + " " + service.getUnit();
            String rate = AppUtils.addCurrencyToDouble("", numberFormat, service.getRate(), setting.getDecimalPlace());
            String totalAmount = AppUtils.addCurrencyToDouble("", numberFormat, service.getTotalAmount(), setting.getDecimalPlace());
            // With the serial column shown, the name line starts with "3. " and the details line
            // is indented four spaces; with it hidden, both lines start flush.
            String nameSide = setting.isHideSerialColumn() ? "" : (i + 1) + ". ";
            String quantitySide = setting.isHideSerialColumn() ? "" : "    ";
            String productDetails = quantitySide + quantity + " X " + rate;

            // Example: "[L]1. Tea\n    2 pcs X 5.00[R]10.00\n", where [R] pushes the amount to the
            // right edge of the second line.
            itemTable += "[L]" + nameSide + productName + "\n" + productDetails + "[R]" +
                    totalAmount + "\n";

        }
        return itemTable;
    }

    /**
     * Document number and client code on the left, with the date right-aligned on the same line.
     * Then come the bold bill-to title and the client name, address and contact number. The result
     * ends without a trailing newline.
     */
    public final String buildHeader() {
        StringBuilder documentNoLabel = new StringBuilder("[L]").append(invoiceData.numberLabel).append(" : ")
                .append(invoiceData.clientCode).append("[R]");
        String documentNoText = documentNoLabel.append(invoiceData.formattedDate).append("\n\n").toString();
        String billTo = new StringBuilder("[L]<b>")
                .append(invoiceData.billToTitle).append("</b>\n[L]")
                .append(invoiceData.client.getCompanyName()).append("\n[L]")
                .append(invoiceData.client.getAddress()).append("\n[L]")
                .append(invoiceData.client.getContactNo())
                .toString();
        return documentNoText + billTo;
    }

    /**
     * Terms title and payment method after two blank lines, or an empty string when paymentMethod
     * is empty.
     */
    public final String buildNotes() {
        return StringUtils.isNotEmpty(invoiceData.paymentMethod) ? new StringBuilder("\n\n[L]<b>").append(invoiceData.termsTitle).append("</b>\n[L]").append(invoiceData.paymentMethod).append("\n").toString() : "";
    }

    /**
     * Text counterpart of buildTotalsHtml, with the same rows and conditions written as
     * "[L]label[R]value" lines. The grand total and the balance are framed by dashed lines, and a
     * leading dashed line is added at the end. It relies on buildItemsTable having set subtotal,
     * subtotalText and discountText. On an exception it returns what was built so far, without the
     * leading dashed line.
     */
    public final String buildTotalsText() {
        String dashedLine = buildDashedLine(), html = "";
        try {
            html = "[L]" + invoiceData.baseAmountTitle + "[R]" + invoiceData.subtotalText + "\n";

            double discountTotal = AppUtils.getStringToDouble(invoiceData.discountText, appSetting);
            if (discountTotal > 0 && !(invoiceData.itemCount == 0 && invoiceData.taxCount == 1)) {
                html += "[L]" + invoiceData.discountTitle + "[R]" + invoiceData.discountText + "\n";
            }

            double inclusiveTaxable;
            if (inclusiveTaxes != null) {
                if (inclusiveTaxes.size() > 0) {
                    inclusiveTaxable = (invoiceData.itemCount == 0 && invoiceData.taxCount == 1) ? 0.0 : AppUtils.getDoubleValue(invoiceData.discountText, appSetting);
                    // The same taxable formula as the HTML path, e.g. 100 − 10 − 9 = 81.
                    html += "[L]" + context.getString(R.string.title_taxableAmount) + "[R]" + AppUtils.addCurrencyToDouble(currency, numberFormat, subtotal - inclusiveTaxable - inclusiveTaxTotal, setting.getDecimalPlace()) + "\n";
                    html += "[L]" + context.getString(R.string.title_inclsuive_taxes) + "[R]\n";
                }

                for (Map.Entry<String, HashMap<Double, Double>> entry : inclusiveTaxes.entrySet()) {
                    double taxTotal = 0;
                    for (Map.Entry<Double, Double> taxEntry : entry.getValue().entrySet()) {
                        taxTotal = taxEntry.getValue();
                    }
                    html += "[L]" + entry.getKey() + "[R]" + AppUtils.addCurrencyToDouble(currency, numberFormat, taxTotal, setting.getDecimalPlace()) + "\n";
                }
            }

            if (exclusiveTaxes != null) {
                for (Map.Entry<String, HashMap<Double, Double>> entry : exclusiveTaxes.entrySet()) {
                    double taxTotal = 0;
                    for (Map.Entry<Double, Double> taxEntry : entry.getValue().entrySet()) {
                        taxTotal = taxEntry.getValue();
                    }
                    html += "[L]" + entry.getKey() + "[R]" + AppUtils.addCurrencyToDouble(currency, numberFormat, taxTotal, setting.getDecimalPlace()) + "\n";
                }
            }

            if (AppUtils.getStringToDouble(invoiceData.discountText, appSetting) > 0 && invoiceData.taxCount == 1 && invoiceData.itemCount == 0) {
                html += "[L]" + invoiceData.discountTitle + " (" + invoiceData.taxRateText + " %)[R]" + invoiceData.discountText + "\n";
            }

            if (AppUtils.getStringToDouble(invoiceData.taxText, appSetting) > 0) {
                html += "[L]" + invoiceData.shippingTitle + "[R]" + invoiceData.taxText + "\n";
            }

            // ADDITIONAL CHARGES
            if (invoiceData.customFields != null && invoiceData.customFieldsByPosition != null && invoiceData.customFieldsByPosition.containsKey(3)) {
                for (CustomField field : invoiceData.customFieldsByPosition.get(3)) {
                    if (field.getValue() > 0) {
                        // number type 0 is a flat amount, otherwise a share of the subtotal
                        double value = field.getNumberType() == 0 ? field.getValue() : (field.getValue() * subtotal);
                        String valueStr = AppUtils.addCurrencyToDouble(currency, numberFormat, value, setting.getDecimalPlace());
                        html += "[L]" + field.getName() + "[R]" + valueStr + "\n";
                    }
                }
            }

            html += dashedLine + "[L]" + invoiceData.totalTitle + "[R]" + invoiceData.paidText + "\n" + dashedLine;
            if (invoiceData.documentType == 1 || invoiceData.documentType == 3) {
                html += "[L]" + invoiceData.paidTitle + "[R]" + invoiceData.shippingText + "\n";
                if (appSetting.getSetting().isShowPreviousBalance()) {
                    String prevBalance = AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), invoiceData.grandTotal, appSetting.getSetting().getDecimalPlace());
                    html += dashedLine + "[L]" + invoiceData.balanceTitle + "[R]" + prevBalance + "\n" + dashedLine;
                } else {
                    html += dashedLine + "[L]" + invoiceData.balanceTitle + "[R]" + invoiceData.totalText + "\n" + dashedLine;
                }
            }
            // Prepended last so the totals block opens with a rule under the item table.
            html = dashedLine + html;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return html;
    }

    /**
     * The same conversion as getLogoDataUri, applied to the signature image. Null on any
     * exception, which drops the signature image from the HTML.
     */
    public final String getSignDataUri() {
        try {
            Bitmap bmp = BitmapFactory.decodeFile(invoiceData.company.getSign_path());
            bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            String base64 = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            return "data:image/png;base64," + base64;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static version of the same conversion for the company's QR image file, sized from the static
     * imageSize. Returns null on failure.
     */
    public static String getQrCodeDataUri(ThermalPrintActivity activity) {
        Bitmap bmp;
        String cQrCode;
        try {
            bmp = BitmapFactory.decodeFile(activity.invoiceData.company.getQrCodePath());
            bmp = AppUtils.resize(bmp, imageSize / 3, imageSize / 3);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            String base64 = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT);
            cQrCode = "data:image/png;base64," + base64;
        } catch (Exception e) {
            e.printStackTrace();
            cQrCode = null;
        }
        return cQrCode;
    }

    /**
     * Encodes the text as a 200 × 200 QR matrix with ZXing and copies it, row by row, into an ARGB
     * bitmap with one black or white pixel per matrix cell. Returns null when encoding fails, for
     * example on empty input.
     */
    public final Bitmap generateQrBitmap(String data) {
        Bitmap bitmap;
        try {
            BitMatrix bitMatrix;
            // any failure of the encoder is reported as a WriterException
            try {
                bitMatrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, 200, 200, null);
            } catch (WriterException e) {
                throw e;
            } catch (Exception e) {
                throw new WriterException(e);
            }
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // pixels is row-major with index y × width + x, so x 5 on row 2 of a 200-wide
                // matrix is index 405.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Connection type 0 goes through the Bluetooth permission check. Any other value looks for the
     * first connected USB printer, registers usbPermissionReceiver and asks the system for USB
     * permission; printing then continues in the receiver. With no USB printer, a dialog says so.
     */
    public final void printReceipt() {
        if (printerSetting.getThermal_connection() == 0) {
            printReceiptIfPermitted();
        } else {
            UsbConnection connection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
            if (connection != null && manager != null) {
                // The permission broadcast is mutable so the system can attach the device and the
                // grant flag to it.
                int intentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_MUTABLE :
                        0;
                // setPackage makes the broadcast explicit to this app. From Android 13 the
                // receiver is registered as not exported, using the flag that version accepts.
                PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0,
                        new Intent("com.android.example.USB_PERMISSION").setPackage(getPackageName()), intentFlags);
                IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(usbPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(usbPermissionReceiver, filter);
                }
                // The answer arrives as a broadcast carrying the custom action, which the receiver
                // filters on.
                manager.requestPermission(connection.getDevice(), permissionIntent);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(ThermalPrintActivity.this)
                        .setTitle("USB Connection")
                        .setMessage("No USB printer found.")
                        .show();

            }
        }
    }

    /**
     * Handles the USB permission result. On a grant with a known device it opens a UsbConnection,
     * builds the job for it and runs DefaultPrinterTask; a denial or a missing device does
     * nothing.
     */
    public final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                String action = intent.getAction();
                Toast.makeText(c, "clicked", Toast.LENGTH_LONG);
                if ("com.android.example.USB_PERMISSION".equals(action)) {
                    synchronized (this) {
                        UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
                        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            Toast.makeText(c, "Permsision", Toast.LENGTH_LONG);
                            if (manager != null && usbDevice != null) {
                                Toast.makeText(c, "LAst", Toast.LENGTH_LONG);
                                UsbConnection connection = new UsbConnection(manager, usbDevice);
                                // buildPrinterJob runs here on the main thread, and a null job
                                // from it is still passed to the task.
                                new DefaultPrinterTask(ThermalPrintActivity.this).execute(buildPrinterJob(connection));
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.getMessage());
            }
        }
    };

    /**
     * Bluetooth path. Below Android 12 no runtime check is made; from Android 12 the permissions
     * from getBluetoothPermissions must pass AppUtils.hasPermissions. Without them it requests
     * them with code 1, and onRequestPermissionsResult calls back here. With them it builds a job
     * with no connection and hands it to PrinterSelectingTask.
     */
    public void printReceiptIfPermitted() {
        try {
            boolean isPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    AppUtils.hasPermissions(this, getBluetoothPermissions());

            if (!isPermissionGranted) {
                ActivityCompat.requestPermissions(
                        this,
                        getBluetoothPermissions(),
                        1
                );
            } else {
                new PrinterSelectingTask(this).execute(buildPrinterJob(null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Chooses permissions by both the device version and the target SDK. Android 12+ with target
     * 12+ needs scan and connect; Android 10+ with target 10+ needs fine location; older
     * combinations need coarse location. Every set also includes BLUETOOTH.
     */
    public final String[] getBluetoothPermissions() {
        final int targetSdk = getApplicationInfo().targetSdkVersion;
        String[] requiredPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdk >= Build.VERSION_CODES.S) {
            requiredPermissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdk >= Build.VERSION_CODES.Q) {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH
            };
        } else {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH
            };
        }
        return requiredPermissions;
    }

    /**
     * The toolbar's up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first result is checked. If it is granted for request code 1, the print attempt is
     * retried, and that retry checks all the permissions again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                printReceiptIfPermitted();
            }
        }
    }
}
