package app.report.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.zero.invoice.activity.PrintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import pdf.export.HtmlWebViewClient;
import pdf.export.PdfFileGenerator;

/**
 * Document output: the HTML is loaded into a WebView; when the page is finished the WebView is
 * printed into the PDF file and the outcome goes to the callback once; a ready file is handed on
 * (here: to the print screen with its path). Robolectric's WebView draws nothing and its
 * PdfDocument cannot write, so the first test accepts either outcome but requires exactly one.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfHandOverTest {

    @Test
    public void finishedPageGivesOneOutcome() {
        Application context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "Reports/test_report.pdf");
        final int[] calls = new int[1];
        final File[] ready = new File[1];
        PdfFileGenerator.FileCallback callback = new PdfFileGenerator.FileCallback() {
            @Override
            public void onFileReady(File f) {
                calls[0]++;
                ready[0] = f;
            }

            @Override
            public void onError(Exception e) {
                calls[0]++;
            }
        };
        WebView webView = new WebView(context);
        HtmlWebViewClient client = new HtmlWebViewClient(new PdfFileGenerator(), context, callback, null, webView, file);
        webView.setWebViewClient(client);
        webView.loadDataWithBaseURL("file:///android_asset/", "<html><body><h1>Invoice 42</h1></body></html>", "text/HTML", "UTF-8", "");
        client.onPageFinished(webView, "");
        // A second finish (e.g. a redirect) must not write or hand over the file again.
        client.onPageFinished(webView, "");

        assertEquals(1, calls[0]);
        if (ready[0] != null) {
            assertEquals(file, ready[0]);
            assertTrue(file.exists());
        }
    }

    @Test
    public void readyPdfIsHandedToThePrintScreen() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(context.getFilesDir(), "outstanding_report.pdf");
        file.createNewFile();
        ReportPrinter printer = new ReportPrinter(context, 4, 1L);
        new InvoiceFileCallback(printer, file.getPath()).onFileReady(file);

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("path"));

        // The print screen shows the preview under the file's name and hands the file on to the
        // print service. Robolectric's PdfRenderer cannot open a file, so the pages stay empty;
        // this host has no print service, which PrintManager says when the job reaches it.
        PrintActivity print = Robolectric.buildActivity(PrintActivity.class, started).setup().get();
        assertEquals("outstanding_report.pdf", print.binding.titleText.getText().toString());
        assertEquals(file.getPath(), print.path);
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }
}
