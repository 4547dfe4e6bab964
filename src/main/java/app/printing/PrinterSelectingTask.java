/*
 * Print task that chooses a Bluetooth printer before delegating to PrinterTask. The constructor
 * reads a saved device address from the "application_preference" shared preferences and looks for
 * a paired printer with that address. Without a saved address or a device list, it takes the first
 * paired printer instead. doInBackground swaps a job that has no device for a copy bound to the
 * chosen printer, then lets the superclass print it.
 */
package app.printing;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import org.apache.commons.lang3.StringUtils;

import android.content.Context;

import com.zero.invoice.utils.MyBluetoothPrintersConnection;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.google.gson.JsonParseException;

public class PrinterSelectingTask
        extends PrinterTask
{
    public BluetoothConnection printer;

    public PrinterSelectingTask(Context context)
    {
        super(context);
        // An empty string means no device has been saved.
        String nm =
                context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).getString("device", "");
        MyBluetoothPrintersConnection printerConnection = new MyBluetoothPrintersConnection();
        try
        {
            // Without a saved printer address, fall back to the first paired printer
            if (!StringUtils.isNotEmpty(nm) || printerConnection.getList() == null)
            {
                printer = MyBluetoothPrintersConnection.selectFirstPaired();
                return;
            }
            // If no listed device matches the saved address, printer stays null and doInBackground
            // picks one later.
            for (int i = 0; i < printerConnection.getList().length; i++)
            {
                BluetoothConnection add = printerConnection.getList()[i];
                if (add.getDevice().getAddress().equals(nm))
                {
                    printer = add;
                    return;
                }
            }
        }
        catch (JsonParseException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Integer doInBackground(PrintJob... printJobs)
    {
        try
        {
            // With no jobs, the method returns 2 without calling the superclass.
            if (printJobs.length == 0)
            {
                return 2;
            }
            final PrintJob job = printJobs[0];
            if (job.device == null)
            {
                publishProgress(1);
                // A null printer here means the constructor found no match, so the library's first
                // paired printer is used.
                if (printer == null)
                {
                    printer = BluetoothPrintersConnections.selectFirstPaired();
                }
                // Size settings, note and lines are copied into the new job, and the array slot is
                // replaced in place so the superclass receives the bound job.
                printJobs[0] = new PrintJob(printer, job.getPrinterDpi(), job.getPrinterWidthMM(), job.getPrinterNbrCharactersPerLine());
                printJobs[0].note = job.note;
                printJobs[0].lines = job.lines;
            }
        }
        catch (Exception e)
        {
            // Selection errors are reported, and printing still goes ahead with whatever the array
            // holds.
            app.text.TextFormatUtils.reportException(e, e);
        }
        return super.doInBackground(printJobs);
    }
}
