package app.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dantsu.escposprinter.connection.DeviceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The print task's rules: a job in lines (slow printing) sends every line in order; a job without
 * a printer reports "no printer". The jobs themselves (an invoice and a receipt at the chosen
 * printer) are ThermalInvoicePrintTest and OutputJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalPrintTest {

    static class TestConnection extends DeviceConnection {
    }

    @Test
    public void slowPrintingSendsEveryLine() {
        TestConnection connection = new TestConnection();
        PrintJob job = new PrintJob(connection, 203, 58, 32);
        job.lines = Arrays.asList("[L]first\n", "[L]second\n");
        int result = new PrinterTask(RuntimeEnvironment.getApplication()).doInBackground(job);

        assertEquals(PrinterTask.PRINTED, result);
        String sent = new String(connection.getSentBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(sent.indexOf("first") >= 0 && sent.indexOf("second") > sent.indexOf("first"));
    }

    @Test
    public void noPrinterIsReported() {
        PrintJob job = new PrintJob(null, 203, 58, 32);
        assertEquals(PrinterTask.NO_PRINTER, (int) new PrinterTask(RuntimeEnvironment.getApplication()).doInBackground(job));
    }
}
