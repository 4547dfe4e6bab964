/*
 * Shows a preview of a payment receipt and prints it on a thermal printer, using the receipt data
 * left in ReportPrinter.thermalReceipt and the printer options from the stored app settings. With
 * printer template 0, onCreate builds an HTML receipt and QrCodeTask renders it off the UI thread
 * into mBitmap and the preview; buildPrintJob later cuts that bitmap into image strips. With any
 * other template, onCreate prints at once, and buildPrintJob joins tagged text from the build*
 * helpers. Bluetooth printing may first request runtime permissions and retry, while USB printing
 * waits for the system's USB permission broadcast before handing the job to DefaultPrinterTask.
 */
package com.zero.invoice.activity;

import androidx.core.app.ActivityCompat;
import com.izettle.html2bitmap.Html2Bitmap;
import com.izettle.html2bitmap.content.WebViewContent;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.DeviceConnection;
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
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.LanguageUtils;

import app.invoice.ui.BaseActivity;
import app.ui.binding.ThermalPrinterBinding;
import app.crypto.AppPreferences;
import app.ui.listeners.ThermalPrintClickListener2;
import app.printing.DefaultPrinterTask;
import app.printing.PrintJob;
import app.printing.PrinterSelectingTask;
import app.report.html.InvoiceViewData;
import app.report.html.ReportPrinter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThermalPrintPayment extends BaseActivity {
    public ThermalPrinterBinding binding;
    /**
     * Set only by QrCodeTask.onPostExecute, and only when rendering returned a bitmap;
     * buildPrintJob needs it for template 0, otherwise the slicing throws inside buildPrintJob's
     * catch and the job comes back null.
     */
    public Bitmap mBitmap;
    public Context context;
    public InvoiceViewData invoice;
    public PrinterSetting printerSetting;
    public ApplicationSetting appSetting;
    public ProgressDialog progressDialog;
    /**
     * The two alignments are swapped by onCreate for right-to-left languages, so "start" and "end"
     * always mean reading order in the HTML.
     */
    public String endAlign = "right";
    public String startAlign = "left";
    public boolean rightToLeft = false;
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static String fontSize = "20px";
    /**
     * Static pixel width for the rendered receipt, with a third of it used for the logo; onCreate
     * sets it to the printer width times 8.
     */
    public static int imageSize = 320;


    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThermalPrinterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = ThermalPrintPayment.this;
        setSupportActionBar(binding.rlToolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.rlToolbar.titleText.setText(getString(R.string.title_preview));
        binding.rlToolbar.addLayout.setVisibility(View.GONE);
        // Not cancelable, so the preview stays blocked from QrCodeTask.onPreExecute until
        // onPostExecute dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.title_loading));


        // Read from a static set elsewhere; every builder below dereferences invoice, company and
        // client, so it must be filled before this activity starts.
        invoice = ReportPrinter.thermalReceipt;
        appSetting = AppPreferences.getSetting(context);
        printerSetting = appSetting.getSetting().getPrinterSetting();
        String currency = appSetting.getSetting().getCurrency();
        String decimal = appSetting.getSetting().getNumberFormat();

        // A Persian or Arabic setting turns on right-to-left layout: the HTML root gets dir='rtl'
        // and the start and end alignments trade places.
        if (appSetting.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_PERSIAN_CODE ||
                appSetting.getSetting().getSelectedLanguage() == LanguageUtils.LANGUAGE_ARABIC_CODE) {
            rightToLeft = true;
            endAlign = "left";
            startAlign = "right";
        }
        if (appSetting.getSetting().getPrinterSetting().getPrinter_width() > 58) {
            fontSize = "20px";
        }
        // For example, a width of 58 gives 464 px and a width of 80 gives 640 px for the rendered
        // bitmap.
        imageSize = appSetting.getSetting().getPrinterSetting().getPrinter_width() * 8;

        binding.print.setOnClickListener(new ThermalPrintClickListener2(this));

        // Template 0 renders an HTML receipt to a bitmap and only shows it here; printing waits
        // for the print button, because buildPrintJob needs the finished mBitmap.
        if (printerSetting.getTemplate() == 0) {
            QrCodeTask task = new QrCodeTask();
            StringBuilder data = new StringBuilder();
            String lang = "<html>";
            if (rightToLeft) {
                lang = "<html dir='rtl'>";
            }
            String businessId = "";
            // The license line is added only when a business ID exists; otherwise an empty string
            // keeps its place in the header.
            if (StringUtils.isNotEmpty(invoice.company.getBusinessId())) {
                businessId = invoice.licenseLabel + " : " + invoice.company.getBusinessId();
            }
            String logo = "";
            // The logo is embedded as a PNG data URI; when decoding or resizing fails the image
            // tag is left out.
            if (getLogoDataUri() != null) {
                logo = new StringBuilder("<img src='")
                        .append(getLogoDataUri()).append("' /><br><br>")
                        .toString();
            }
            // Centered block: logo, bold company name, then address, phone, email and license in
            // the receipt font size, then the receipt title.
            StringBuilder header = new StringBuilder();
            header.append(lang).append("<body><div style = 'text-align: center'>")
                    .append(logo)
                    .append("<h2 style='margin: 0'>");
            header.append(invoice.company.getCompanyName()).append("</h2><p style =' margin: 0 ; font-size:");
            header.append(fontSize).append("'>");
            header.append(invoice.company.getAddress()).append("<br>");
            header.append(invoice.company.getContactNumber()).append("<br>");
            header.append(invoice.company.getDisplayEmail()).append("<br>")
                    .append(businessId)
                    .append("</p><br><h2 style='  margin: 0'>")
                    .append(invoice.receiptTitle)
                    .append("</h2></div><br>");

            data.append(header);
            header = new StringBuilder();
            // Two-cell row with "No : " and the notes at the start edge and paymentNoteText at the
            // end edge.
            data.append("<div> <table style='width:100%'> <tr><td style='text-align: ").append(startAlign).append("; width:45%'><p style ='font-size:").append(fontSize).append("'>");
            header.append(context.getString(R.string.title_no)).append(" : ");
            header.append(invoice.notes)
                    .append("</p></td><td style=' text-align:").append(endAlign).append("; width:45%'><p style ='font-size:").append(fontSize).append("'>");
            header.append(invoice.paymentNoteText).append("</p></td></tr></table></div>");
            data.append(header.toString());
            header = new StringBuilder();
            // Client block under the fromTitle heading: company name, address and contact number.
            header.append("<div>")
                    .append("<h2>")
                    .append(invoice.fromTitle)
                    .append("</h2><p style ='font-size:")
                    .append(fontSize)
                    .append("'>")
                    .append(invoice.client.getCompanyName())
                    .append("<br>")
                    .append(invoice.client.getAddress())
                    .append("<br>")
                    .append(invoice.client.getContactNo())
                    .append("<br></p></div>");
            data.append(header.toString());
            header = new StringBuilder();
            // Column headings for number, particular, payment mode and amount; the fixed table
            // layout with word-wrap keeps long text inside each column.
            header.append("<hr style='border-top: 1px dashed #000000'/> <div><table style='width:100% ; table-layout: fixed'> <tr><td style='text-align: ").append(startAlign).append(" ; border-bottom: 1px dashed #000000  ; width:30% ; word-wrap: break-word ;'><h3>")
                    .append(invoice.receiptNoTitle).append("</h3></td><td style='text-align: ").append(startAlign).append(" ; border-bottom: 1px dashed #000000  ; width:30% ; word-wrap: break-word ;'><h3>")
                    .append(invoice.particularTitle).append("</h3></td><td style='text-align: ").append(startAlign).append(" ; border-bottom: 1px dashed #000000  ; width:30% ; word-wrap: break-word ;'><h3>")
                    .append(invoice.paymentModeTitle).append("</h3></td><td style='text-align: ").append(endAlign).append(" ; border-bottom: 1px dashed #000000  ; width:18% ; word-wrap: break-word ;'><h3>");

            header.append(invoice.amountTitle).append("</h3></td></tr>");

            // Shared prefix for the first cell of each detail row, which carries the start
            // alignment.
            String tab = "<tr><td style='text-align: " + startAlign;

            JSONArray details;
            try {
                // invoice.header holds JSON whose "detail" array gives one row per entry, each
                // with "info" and "amount" strings.
                JSONObject jsonObject = new JSONObject(invoice.header);
                details = jsonObject.getJSONArray("detail");
                int segNo = 0;
                for (int i = 0; i < details.length(); i++) {
                    // Rows are numbered from 1, since segNo is incremented before use.
                    String receiptNo = String.valueOf(++segNo);
                    JSONObject object = details.getJSONObject(i);
                    String info = object.getString("info");
                    // The amount string is parsed with the app settings, then formatted below with
                    // currency, number format and decimal places.
                    double payment = AppUtils.getStringToDouble(object.getString("amount"), appSetting);
                    // The mode cell shows invoice.footer and then the signature text, with a null
                    // signature printed as nothing.
                    String signText = invoice.signature;
                    if (signText == null) {
                        signText = "";
                    }
                    header.append(tab).append(" ; width:18% ; word-wrap: break-word ;").append("'><p style='font-size:").append(fontSize).append("'>")
                            .append(receiptNo).append("</p></td>")
                            .append("<td style='text-align: ").append(startAlign).append("; width:30% ; word-wrap: break-word ;'").append(" > <p style='font-size:").append(fontSize).append("'>")
                            .append(info).append("</p></td>")
                            .append("<td style='text-align: ").append(startAlign).append(" ; width:30% ; word-wrap: break-word ;'").append(" > <p style='font-size:").append(fontSize).append("'>")
                            .append(invoice.footer).append("<br>").append(signText).append("</p></td>")
                            .append("<td style='text-align: ").append(endAlign).append(" ; width:18% ; word-wrap: break-word ;'").append(" > <p style='font-size:").append(fontSize).append("'>")
                            .append(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), payment, appSetting.getSetting().getDecimalPlace()))
                            .append("</p></td></tr>");
                }
            } catch (JSONException e) {
                // On bad JSON the rows appended so far stay in the table, and the receipt still
                // renders.
                e.printStackTrace();
            }
            data.append(header).append("</table></div>");
            header = new StringBuilder();
            // The total paid line is right aligned in every language and shows toastText.
            header.append("<div> <p style ='text-align: right ; font-size:")
                    .append(fontSize)
                    .append("'>");
            header.append(context.getString(R.string.title_total_paid)).append(" : ");
            header.append(invoice.toastText).append("</p></div>");
            data.append(header.toString());
            header = new StringBuilder();
            // pre-wrap keeps the line breaks typed into the remark text.
            header.append("<div><p style ='white-space: pre-wrap ; font-size:");
            header.append(fontSize).
                    append("'><b>");
            header.append(context.getString(R.string.title_remark)).append(": </b><br>");
            header.append(invoice.title).append("</p></div></body></html>");
            data.append(header.toString());
            header = new StringBuilder();
            // The signature title closes the receipt, right aligned after two blank lines.
            header.append("<div> <p style ='text-align: right ; font-size:")
                    .append(fontSize)
                    .append("'><br><br>")
                    .append(invoice.signatureTitle)
                    .append("</p></div></body></html>");
            data.append(header.toString());
            // Rendering runs on a background thread, so onCreate returns before mBitmap is ready.
            task.execute(new String[]{data.toString()});
        } else {
            // Connection 0 prints over Bluetooth and any other value over USB, straight from
            // onCreate with no preview.
            if (printerSetting.getThermal_connection() == 0) {
                printBluetooth();
            } else {
                printUsb();
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    public PrintJob buildPrintJob(DeviceConnection deviceConnection) {
        try {
            // The printer width and maximum characters per line come from the printer settings;
            // 203 is passed as is.
            PrintJob printJob = new PrintJob(deviceConnection, 203, appSetting.getSetting().getPrinterSetting().getPrinter_width(), appSetting.getSetting().getPrinterSetting().getPrinter_max_char());

            String image = "";
            // Separate try, so a missing or unreadable logo only drops the image and does not stop
            // the job.
            try {
                if (StringUtils.isNotEmpty(invoice.company.getLogo_path())) {
                    Bitmap logoBit = BitmapFactory.decodeFile(invoice.company.getLogo_path());
                    // The logo is cut down to a square a third of the receipt width, for example
                    // 154 px when imageSize is 464.
                    image = "[C]<img>"
                            + PrinterTextParserImg.bitmapToHexadecimalString(printJob, AppUtils.resize(logoBit, imageSize / 3, imageSize / 3))
                            + "</img>\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = "";
            String head = "";
            String header = "";
            String address = "";
            String remark = "";
            String note = "";

            // The text built above is ignored here; only the bitmap strips are printed.
            if (printerSetting.getTemplate() == 0) {

                // The rendered preview is printed in horizontal strips
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                // Full strips are 256 px high unless slow printing is on.
                int segmentHeight = 256;

                // Slow printing uses smaller strips, each sent as its own line
                if (AppPreferences.isSlowPrinting(context)) {
                    segmentHeight = 200;
                    ArrayList<String> bitmapList = new ArrayList<>();
                    for (int y = 0; y < height; y += segmentHeight) {
                        // The last strip takes whatever height is left: for a 600 px bitmap,
                        // strips start at 0, 256 and 512 with heights 256, 256 and 88, while in
                        // slow mode they start at 0, 200 and 400, all 200 high.
                        int rest = y + segmentHeight >= height ? height - y : segmentHeight;
                        Bitmap segment = Bitmap.createBitmap(mBitmap, 0, y, width, rest);
                        image = "[C]<img>"
                                + PrinterTextParserImg.bitmapToHexadecimalString(printJob, segment)
                                + "</img>\n";
                        bitmapList.add(image);
                    }
                    // In slow mode each strip is a separate entry in lines and note stays unset.
                    printJob.lines = bitmapList;
                    return printJob;
                }

                // Normal mode joins all strips into one note string.
                StringBuilder imageBuilder = new StringBuilder();
                for (int i = 0; i < height; i += segmentHeight) {
                    int rest = i + segmentHeight >= height ? height - i : segmentHeight;
                    Bitmap segment = Bitmap.createBitmap(mBitmap, 0, i, width, rest);
                    image = "[C]<img>"
                            + PrinterTextParserImg.bitmapToHexadecimalString(printJob, segment)
                            + "</img>\n";

                    imageBuilder.append(image);
                }
                printJob.note = imageBuilder.toString();
                return printJob;
            }

            // Text template order: logo, blank line, company header, number and client block,
            // detail table, total, optional remark, then the signature title on the right.
            head = buildCompanyHeader();
            header = buildInvoiceInfo();
            title = buildDetailLines();
            note = buildTotalSection();
            remark = buildRemarkSection();
            address = "\n\n[R]" + invoice.signatureTitle + "\n";

            printJob.note = image + "\n" + head + header + title + note + remark + address;
            return printJob;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
        return null;
    }

    /**
     * Returns one line of dashes as long as the printer's maximum characters per line, so 32
     * characters gives 32 dashes and a newline.
     */
    public final String buildDivider() {
        StringBuffer title = new StringBuffer();
        for (int i = 0; i < printerSetting.getPrinter_max_char(); i++) {
            title.append("-");
        }
        title.append("\n");
        return title.toString();
    }

    /**
     * Starts with "No : " and the notes at the left and paymentNoteText at the right, then a blank
     * line, then the bold fromTitle with client name, address and contact number, each on its own
     * left-aligned line. The last line has no newline of its own.
     */
    public final String buildInvoiceInfo() {
        String header = "";
        String clientAddress = new StringBuilder("[L]<b>")
                .append(invoice.fromTitle)
                .append("</b>\n[L]")
                .append(invoice.client.getCompanyName())
                .append("\n[L]")
                .append(invoice.client.getAddress())
                .append("\n[L]")
                .append(invoice.client.getContactNo())
                .toString();
        StringBuilder head = new StringBuilder("[L]");
        head.append(context.getString(R.string.title_no)).append(" : ");
        head.append(invoice.notes)
                .append("[R]");
        head.append(invoice.paymentNoteText).append("\n\n");
        header = head.toString() + clientAddress;
        return header;
    }

    /**
     * Every line is centered; the license line is still emitted, empty, when the business ID is
     * blank, and the bold receipt title follows a blank line.
     */
    public final String buildCompanyHeader() {
        String businessId = "";
        if (StringUtils.isNotEmpty(invoice.company.getBusinessId())) {
            businessId = invoice.licenseLabel + " : " + invoice.company.getBusinessId();
        }
        StringBuilder head = new StringBuilder("[C]<b>");
        head.append(invoice.company.getCompanyName()).append("</b>\n[C]");
        head.append(invoice.company.getAddress()).append("\n[C]");
        head.append(invoice.company.getContactNumber()).append("\n[C]");
        head.append(invoice.company.getDisplayEmail()).append("\n[C]")
                .append(businessId);
        head.append("\n\n[C]<b>").append(invoice.receiptTitle).append("</b>\n");
        return head.toString();
    }

    /**
     * Produces a two-column table: particular and amount headings between dividers, then one line
     * per JSON detail with info and the footer in brackets on the left and the formatted amount on
     * the right.
     */
    public final String buildDetailLines() {
        String subTitle = "";
        subTitle += buildDivider();
        subTitle += "[L]<b>" + invoice.particularTitle + "</b>";

        subTitle += "[R]<b>" + invoice.amountTitle + "</b>\n";

        subTitle += buildDivider();
        try {
            // A JSON error ends the rows early and returns the lines built so far.
            JSONObject jsonObject = new JSONObject(invoice.header);
            JSONArray details = jsonObject.getJSONArray("detail");
            for (int i = 0; i < details.length(); i++) {
                JSONObject object = details.getJSONObject(i);
                String info = object.getString("info");
                double payment = AppUtils.getStringToDouble(object.getString("amount"), appSetting);
                String paymentMode = invoice.signature;
                subTitle += "[L]" + info + " (" + invoice.footer + ")";
                subTitle += "[R]" + AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(), appSetting.getSetting().getNumberFormat(), payment, appSetting.getSetting().getDecimalPlace()) + "\n";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subTitle;
    }

    /**
     * A divider, then the total paid label on the left and toastText on the right.
     */
    public final String buildTotalSection() {
        StringBuilder head = new StringBuilder();
        head.append(buildDivider());
        head.append("[L]");
        head.append(context.getString(R.string.title_total_paid)).append("[R]");
        head.append(invoice.toastText).append("\n");
        return head.toString();
    }

    /**
     * Returns an empty string when the remark text is empty, so no heading is printed; otherwise a
     * bold remark label and the text after two blank lines.
     */
    public final String buildRemarkSection() {
        String remark = "";
        if (StringUtils.isNotEmpty(invoice.title)) {

            StringBuilder remarkBuilder = new StringBuilder("\n\n[L]<b>");
            remarkBuilder.append(context.getString(R.string.title_remark)).append("</b>\n[L]");
            remark = remarkBuilder.append(invoice.title).append("\n").toString();
        }
        return remark;
    }

    /**
     * Renders the HTML string passed as the first execute argument into a bitmap and puts it in
     * the preview, with the progress dialog shown meanwhile.
     */
    public class QrCodeTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            String content = ((String[]) objects)[0];
            // Html2Bitmap loads the HTML in a WebView at imageSize width, waits the set measure
            // and screenshot delays, and gives up after the set timeout.
            return new Html2Bitmap.Builder().setContext(context).setContent(WebViewContent.html(content)).setBitmapWidth(imageSize)
                    .setMeasureDelay(300).setScreenshotDelay(300).setTimeout(15).build().getBitmap();
        }

        @Override
        public void onPostExecute(Object o) {
            // Runs on the UI thread; a null bitmap leaves mBitmap and the preview unchanged but
            // still dismisses the dialog.
            Bitmap bitmap = (Bitmap) o;
            try {
                if (bitmap != null) {
                    mBitmap = bitmap;
                    binding.ivTest.setImageBitmap(bitmap);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Turns the company logo file into a PNG data URI a third of imageSize square, for use as an
     * img source in the HTML; any failure in decoding, resizing or encoding returns null.
     */
    public final String getLogoDataUri() {
        try {
            Bitmap logoBit = BitmapFactory.decodeFile(invoice.company.getLogo_path());
            logoBit = AppUtils.resize(logoBit, imageSize / 3, imageSize / 3);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            logoBit.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            return "data:image/png;base64," + encodedImage;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks Bluetooth permissions by both device SDK and target SDK: scan, connect and Bluetooth
     * on Android 12 and later, fine location and Bluetooth on Android 10 and 11, and coarse
     * location and Bluetooth below that.
     */
    public final String[] getRequiredPermissions() {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        String[] permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
            permission = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q) {
            permission = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH
            };
        } else {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH
            };
        }
        return permission;
    }

    /**
     * Receives the result of the USB permission request made in printUsb; when permission is
     * granted and the device extra is present, it builds the job on that device and prints it with
     * DefaultPrinterTask. A denial does nothing.
     */
    public final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("com.android.example.USB_PERMISSION".equals(action)) {
                    synchronized (this) {
                        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                        // A missing grant extra counts as denied.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            if (usbManager != null && device != null) {
                                UsbConnection connection = new UsbConnection(usbManager, device);

                                new DefaultPrinterTask(ThermalPrintPayment.this).execute(buildPrintJob(connection));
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
     * On Android 12 and later without the needed permissions, asks for them with request code 1
     * and prints only after onRequestPermissionsResult calls back here; otherwise it passes a job
     * without a connection to PrinterSelectingTask.
     */
    public void printBluetooth() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    !AppUtils.hasPermissions(this, getRequiredPermissions())) {
                ActivityCompat.requestPermissions(this, getRequiredPermissions(), 1);
            } else {
                new PrinterSelectingTask(this).execute(buildPrintJob(null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first connected USB printer, then asks the system for access to it; printing
     * happens later in usbPermissionReceiver.
     */
    public void printUsb() {
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);

        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // Without a USB printer or USB service, it shows a dialog and stops, so no receiver is
        // registered.
        if (usbConnection == null || usbManager == null) {
            new AlertDialog.Builder(this)
                    .setTitle("USB Connection")
                    .setMessage("No USB printer found.")
                    .show();

            return;
        }

        // Mutable, as in ThermalPrintActivity.printReceipt: the system adds the device and the grant
        // to this broadcast, and Android 12 and later want the mutability flag.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0,
                new Intent("com.android.example.USB_PERMISSION").setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
        // The filter matches the same action string as the pending intent and the check in
        // usbPermissionReceiver; all three must agree.
        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver is registered as not exported, so only
            // broadcasts from this app's own package reach it.
            registerReceiver(usbPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(usbPermissionReceiver, filter);
        }

        usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                printBluetooth();
            }
        }
    }

}
