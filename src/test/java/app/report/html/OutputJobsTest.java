package app.report.html;

import com.zero.invoice.activity.BillFormTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;


import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.zero.invoice.activity.PaymentActivity;
import com.zero.invoice.activity.ThermalPrintPayment;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.ApplicationSettingDaoImpl;
import pdf.export.HtmlWebViewClient;

/**
 * A payment receipt as the payment screen puts it out: saved and shared (the receipt HTML reaches
 * the WebView, the PDF goes to the share chooser), saved and previewed (the PDF goes to a viewer),
 * and saved and printed on the thermal printer chosen in the settings. Robolectric's WebView draws
 * nothing and its PdfDocument writes no file, so the tests read the HTML the WebView was given and
 * stand in for the PDF writer by writing the file the WebView client names before it is handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OutputJobsTest.RecordingWebView.class)
public class OutputJobsTest {

    private static final long ORG = 0;

    /** Keeps the last WebView given a page, so the test can read what the renderer loaded. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public static RecordingWebView last;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            last = this;
        }
    }

    private Application context;
    private ApplicationSetting setting;
    private Client client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        RecordingWebView.last = null;
        BillFormTestSupport.forgetFileProviderRoots();
        DatabaseManager.instance = null;
        setting = AppUtils.setupDefaultSetting(context);
        AppPreferences.setSetting(context, setting);
        AppPreferences.setOrganizationPurchaseStatus(context, 3);
        AppPreferences.setOrganizationExpiryTime(context, System.currentTimeMillis() + 86400000L);
        AppDatabase db = DatabaseManager.getInstance(context).database;
        setting.setOrganizationId(ORG);
        ((ApplicationSettingDaoImpl) db.applicationSettingDao()).insert(setting);
        Company company = new Company();
        company.setCompanyName("Zero Traders");
        company.setOrganizationId(ORG);
        db.companyDao().insert(company);
        client = new Client();
        client.setUniqueKey("client-1");
        client.setCompanyName("Acme Stores");
        client.setEmail("buyer@acme.test");
        client.setOrganizationId(ORG);
        db.clientDao().insertClient(client);
        Invoice invoice = new Invoice();
        invoice.setUniqueKeyInvoice("inv-1");
        invoice.setUniqueKeyClient("client-1");
        invoice.setInvoiceNumber("INV-42");
        invoice.setInvoiceDate("2024-03-01");
        invoice.setTotalAmount(300);
        invoice.setBalance(300);
        invoice.setOrganizationId(ORG);
        db.invoiceDao().insertInvoices(Collections.singletonList(invoice));
    }

    @After
    public void tearDown() {
        BillFormTestSupport.forgetFileProviderRoots();
    }


    /** The payment screen with 300 received against INV-42, as the user fills it. */
    private PaymentActivity paymentOf300() {
        Intent intent = new Intent(context, PaymentActivity.class).putExtra("ViewMode", 1).putExtra("AdvanceMode", 0);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        screen.selectedClient = client;
        screen.clientType = 0;
        screen.showClientDetails(true);
        screen.loadClientInvoices();
        screen.applyAmount(300);
        return screen;
    }

    /** Stands in for the PDF writer: writes the file the WebView client names and hands it on. */
    private static HtmlWebViewClient finishPdf() throws Exception {
        HtmlWebViewClient client = (HtmlWebViewClient) RecordingWebView.last.getWebViewClient();
        client.file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(client.file)) {
            out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        client.callback.onFileReady(client.file);
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void sharedReceiptHtmlHoldsThePaymentAndThePdfGoesToTheChooser() throws Exception {
        PaymentActivity screen = paymentOf300();
        BillFormTestSupport.tap(screen.binding.shareButton);

        assertNotNull("no page reached the WebView", RecordingWebView.last);
        String html = RecordingWebView.last.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Zero Traders"));
        assertTrue(html.contains("Acme Stores"));
        assertTrue(html.contains("INV-42"));
        assertTrue(html.contains("300.00"));

        HtmlWebViewClient client = finishPdf();
        Intent chooser = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(client.file.getName(), stream.getLastPathSegment());
        assertEquals("buyer@acme.test", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(client.file.getPath().contains("Receipt"));
    }

    @Test
    public void previewedReceiptOpensInAPdfViewer() throws Exception {
        PaymentActivity screen = paymentOf300();
        BillFormTestSupport.tap(screen.binding.previewButton);

        HtmlWebViewClient client = finishPdf();
        Intent view = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(client.file.getName(), view.getData().getLastPathSegment());
    }

    @Test
    public void printedReceiptReachesTheThermalPrinterAsText() throws Exception {
        PrinterSetting printer = new PrinterSetting();
        printer.setPrinter_option(1);
        printer.setTemplate(1);
        printer.setPrinter_width(58);
        printer.setPrinter_max_char(32);
        setting.getSetting().setPrinterSetting(printer);
        AppPreferences.setSetting(context, setting);
        BluetoothDevice chosen = BillFormTestSupport.chosenPrinter(context, "00:11:22:33:44:02");
        PaymentActivity screen = paymentOf300();
        BillFormTestSupport.tap(screen.binding.printButton);

        // The text template prints as soon as the receipt screen opens.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThermalPrintPayment.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(ThermalPrintPayment.class, started).setup();
        assertTrue(BillFormTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));

        assertEquals("Printed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        String sent = new String(new BluetoothConnection(chosen).getSentBytes(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Zero Traders"));
        assertTrue(sent, sent.contains("Acme Stores"));
        assertTrue(sent, sent.contains("INV-42"));
        // the rules and the total line are laid out to the 32 characters of the paper width
        assertTrue(sent, sent.contains("\u001ba\u0000" + repeat('-', 32) + "\u001ba"));
        assertTrue(sent, sent.matches("(?s).*" + context.getString(com.zero.invoice.R.string.title_total_paid) + " +\\$ 300\\.00\n.*"));
        int total = sent.indexOf(context.getString(com.zero.invoice.R.string.title_total_paid));
        assertEquals(32, sent.indexOf('\n', total) - total);
    }

    @Test
    public void receiptWithNoPairedPrinterShowsTheMessage() throws Exception {
        PrinterSetting printer = new PrinterSetting();
        printer.setPrinter_option(1);
        printer.setTemplate(1);
        printer.setThermal_connection(0);
        setting.getSetting().setPrinterSetting(printer);
        AppPreferences.setSetting(context, setting);
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH);
        PaymentActivity screen = paymentOf300();
        BillFormTestSupport.tap(screen.binding.printButton);
        Intent started = shadowOf(screen).getNextStartedActivity();
        Robolectric.buildActivity(ThermalPrintPayment.class, started).setup();

        long deadline = System.currentTimeMillis() + 30000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no message shown", ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No printer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("printer settings"));
    }

    private static String repeat(char c, int n) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            text.append(c);
        }
        return text.toString();
    }
}
