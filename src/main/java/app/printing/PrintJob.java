/*
 * Print request that pairs EscPosPrinterSize settings with the connection to print on, a note and
 * the text lines. When device is null, PrinterSelectingTask rebuilds the job around the printer it
 * selected.
 */
package app.printing;

import java.util.ArrayList;
import java.util.List;

import com.dantsu.escposprinter.EscPosPrinterSize;
import com.dantsu.escposprinter.connection.DeviceConnection;

public class PrintJob extends EscPosPrinterSize
{
    public final DeviceConnection device;
    public String note = "";
    public List<String> lines = new ArrayList<>();
    /**
     * The three size values go to EscPosPrinterSize, and PrinterSelectingTask reads them back as
     * dpi, width in millimetres and characters per line.
     */
    public PrintJob(DeviceConnection device, int copies, float cutWidth, int cut)
    {
        super(copies, cutWidth, cut);
        this.device = device;
    }
}
