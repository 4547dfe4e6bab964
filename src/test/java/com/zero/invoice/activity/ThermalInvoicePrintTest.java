package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.crypto.AppPreferences;
import app.report.html.InvoiceDocument;
import app.report.html.ReportPrinter;

/**
 * A saved invoice handed to the thermal screen prints on the printer chosen in the settings: with
 * the default template the screen draws the page, and Print sends it to that printer's connection
 * as pictures the paper's width; Print is reached below a page taller than the screen. This
 * machine's WebView draws nothing, so the page is plain here.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalInvoicePrintTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen
    public void printedInvoicePageReachesTheChosenPrinter() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        BluetoothDevice printer = printerWithTemplate(context, "00:11:22:33:44:01", 0);

        Company company = new Company();
        company.setCompanyName("Zero Traders");
        Client client = new Client();
        client.setCompanyName("Acme Stores");
        ArrayList<ProductService> products = new ArrayList<>();
        ProductService pen = new ProductService();
        pen.setProductName("Blue Pen");
        pen.setQuantity(4);
        pen.setRate(25);
        pen.setTotalAmount(100);
        products.add(pen);
        InvoiceDocument document = new InvoiceDocument(context);
        // as the invoice print callback passes them: shipping 15, paid 40, balance 75, total 115
        document.populate(company, client, products, "INV-42", "2024-03-01", "2024-03-15", "", 100, 0, 0, 15,
                40, 75, 115, "", 0, 0, "", 0, new ArrayList<>(), 0, "", "1709251200", "");
        document.setDocumentType(1);
        ReportPrinter.thermalJob = document;

        String sent = print(printer);
        // GS v 0 pictures of 58 bytes (the 463 dots of 58 mm paper) a row
        assertTrue(sent.contains("\u001dv0\u0000:\u0000"));

        // the text template prints the figures themselves: the paid row holds the payments
        printerWithTemplate(context, "00:11:22:33:44:01", 1);
        sent = print(printer);
        assertTrue(sent, sent.contains("Total") && sent.contains("115.00") && sent.matches("(?s).*Paid *\\$ 40\\.00.*"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void textReceiptPrintedAgainKeepsItsTotalsAndTaxLines() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        BluetoothDevice printer = printerWithTemplate(context, "00:11:22:33:44:02", 1);
        InvoiceDocument document = penInvoice(context, new ArrayList<>());
        // the 100 includes a 5 % tax of 4.76
        TaxEntity gst = new TaxEntity();
        gst.setName("GST");
        gst.setPercentage(5);
        gst.setValue(4.76);
        gst.setType(1);
        gst.setSelected(true);
        document.taxEntities = new ArrayList<>(List.of(gst));
        ReportPrinter.thermalJob = document;

        // printed on opening, then again with Print
        String sent = print(printer);
        assertEquals("[100.00, 100.00]", found(sent, "Base amount *\\$ ([0-9.,]+)").toString());
        assertEquals("[95.24, 95.24]", found(sent, "Taxable amount *\\$ ([0-9.,]+)").toString());
        List<String> headings = found(sent, "(Inclusive taxes[^\\n]*)");
        assertTrue(headings.toString(), headings.size() == 2 && !headings.toString().contains("GST"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dateFieldKeepsItsDateOverRepeatedPrints() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        BluetoothDevice printer = printerWithTemplate(context, "00:11:22:33:44:03", 0);
        CustomField delivery = new CustomField();
        delivery.setName("Delivery");
        delivery.setFieldType(2);
        delivery.setTextValue("2024-03-20");
        ReportPrinter.thermalJob = penInvoice(context, new ArrayList<>(List.of(delivery)));

        // the picture template first, then the text template on opening and with Print
        print(printer);
        printerWithTemplate(context, "00:11:22:33:44:03", 1);
        String sent = print(printer);
        assertEquals("[20-03-2024, 20-03-2024]", found(sent, "Delivery : ([0-9-]*)").toString());
    }

    private static BluetoothDevice printerWithTemplate(Application context, String address, int template) {
        ApplicationSetting applicationSetting = AppUtils.setupDefaultSetting(context);
        PrinterSetting printerSetting = new PrinterSetting();
        printerSetting.setPrinter_option(1);
        printerSetting.setTemplate(template);
        applicationSetting.getSetting().setPrinterSetting(printerSetting);
        AppPreferences.setSetting(context, applicationSetting);
        return BillFormTestSupport.chosenPrinter(context, address);
    }

    /** One pen line of 4 × 25 = 100, total 100. */
    private static InvoiceDocument penInvoice(Application context, ArrayList<CustomField> fields) {
        Company company = new Company();
        company.setCompanyName("Zero Traders");
        Client client = new Client();
        client.setCompanyName("Acme Stores");
        ArrayList<ProductService> products = new ArrayList<>();
        ProductService pen = new ProductService();
        pen.setProductName("Blue Pen");
        pen.setQuantity(4);
        pen.setRate(25);
        pen.setTotalAmount(100);
        products.add(pen);
        InvoiceDocument document = new InvoiceDocument(context);
        document.populate(company, client, products, "INV-43", "2024-03-01", "", "", 100, 0, 0, 0,
                0, 0, 100, "", 0, 0, "", 0, fields, 0, "", "1709251200", "");
        return document;
    }

    /** The first group of every match in what the printer got. */
    private static List<String> found(String sent, String regex) {
        List<String> found = new ArrayList<>();
        Matcher match = Pattern.compile(regex).matcher(sent);
        while (match.find()) {
            found.add(match.group(1));
        }
        return found;
    }

    private static String print(BluetoothDevice printer) throws Exception {
        ThermalPrintActivity activity = Robolectric.buildActivity(ThermalPrintActivity.class).setup().get();
        assertTrue(BillFormTestSupport.waitFor(() -> !activity.progressDialog.isShowing()));
        // A long receipt's page is taller than the screen: Print is scrolled to below it.
        activity.binding.ivTest.setImageBitmap(Bitmap.createBitmap(464, 4000, Bitmap.Config.ALPHA_8));
        Button print = activity.binding.print;
        shadowOf(Looper.getMainLooper()).idle();
        print.requestRectangleOnScreen(new Rect(0, 0, print.getWidth(), print.getHeight()), true);
        int[] at = new int[2];
        print.getLocationInWindow(at);
        assertTrue("Print is off the screen", at[1] >= 0 && at[1] + print.getHeight() <= activity.getWindow().getDecorView().getHeight());
        assertEquals("Print", print.getText().toString());
        BillFormTestSupport.tap(print);
        assertTrue(BillFormTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        assertEquals("Printed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return new String(new BluetoothConnection(printer).getSentBytes(), StandardCharsets.ISO_8859_1);
    }
}
