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
 * A print job reaches the printer: the ESC/POS bytes of its text arrive at the device connection;
 * a job without a printer reports "no printer".
 */
@RunWith(RobolectricTestRunner.class)
public class ThermalPrintTest {

    static class TestConnection extends DeviceConnection {
    }

    @Test
    public void jobTextReachesThePrinter() {
        TestConnection connection = new TestConnection();
        PrintJob job = new PrintJob(connection, 203, 58, 32);
        job.note = "[L]Invoice INV-7\n[L]Total 115.00\n";
        int result = new PrinterTask(RuntimeEnvironment.getApplication()).doInBackground(job);

        assertEquals(PrinterTask.PRINTED, result);
        String sent = new String(connection.getSentBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(sent, sent.contains("Invoice INV-7"));
        assertTrue(sent, sent.contains("Total 115.00"));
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
