package com.zero.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.PrinterSetting;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.crypto.AppPreferences;
import app.printing.PrintJob;
import app.printing.PrinterTask;
import app.report.html.InvoiceDocument;
import app.report.html.ReportPrinter;

/**
 * A saved invoice handed to the thermal screen (text template) prints on the ESC/POS stand-in: the
 * bytes the connection receives hold the company, the client, the item and the total.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalInvoicePrintTest {

    static class TestConnection extends DeviceConnection {
    }

    @Test
    public void invoiceTextReachesThePrinter() {
        Application context = RuntimeEnvironment.getApplication();
        ApplicationSetting applicationSetting = AppUtils.setupDefaultSetting(context);
        PrinterSetting printerSetting = new PrinterSetting();
        printerSetting.setPrinter_option(1);
        printerSetting.setTemplate(1);
        applicationSetting.getSetting().setPrinterSetting(printerSetting);
        AppPreferences.setSetting(context, applicationSetting);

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
        document.populate(company, client, products, "INV-42", "2024-03-01", "2024-03-15", "", 100, 0, 0, 15,
                0, 115, 0, "", 0, 0, "", 0, new ArrayList<>(), 0, "", "1709251200", "");
        document.setDocumentType(1);
        ReportPrinter.thermalJob = document;

        ThermalPrintActivity activity = Robolectric.buildActivity(ThermalPrintActivity.class).setup().get();
        TestConnection connection = new TestConnection();
        PrintJob job = activity.buildPrinterJob(connection);
        int result = new PrinterTask(activity).doInBackground(job);

        assertEquals(PrinterTask.PRINTED, result);
        String sent = new String(connection.getSentBytes(), StandardCharsets.UTF_8);
        assertTrue(sent, sent.contains("Zero Traders"));
        assertTrue(sent, sent.contains("Acme Stores"));
        assertTrue(sent, sent.contains("Blue Pen"));
        assertTrue(sent, sent.contains("115"));
    }
}
