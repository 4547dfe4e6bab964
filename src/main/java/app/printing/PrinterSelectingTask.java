package app.printing;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;

import com.zero.invoice.utils.MyBluetoothPrintersConnection;

import d.c.a.f.b.a_2;
import d.i.d.o;

/**
 * Picks a printer when the task is created; doInBackground fills it in for jobs that have no
 * device.
 */
public class PrinterSelectingTask
        extends PrinterTask
{
    public a_2 printer;

    public PrinterSelectingTask(Context context)
    {
        super(context);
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
            // A saved address that matches no listed printer leaves printer null; doInBackground
            // then picks one.
            for (int i = 0; i < printerConnection.getList().length; i++)
            {
                a_2 add = printerConnection.getList()[i];
                if (add.c.getAddress().equals(nm))
                {
                    printer = add;
                    return;
                }
            }
        }
        catch (o e)
        {
            // printer stays null here too, so the choice moves to doInBackground.
            e.printStackTrace();
        }
    }

    @Override
    public Integer doInBackground(PrintJob... printJobs)
    {
        try
        {
            if (printJobs.length == 0)
            {
                // An empty job array ends here and never reaches PrinterTask.
                return 2;
            }
            final PrintJob job = printJobs[0];
            if (job.device == null)
            {
                publishProgress(1);
                if (printer == null)
                {
                    printer = d.c.a.f.b.c_2.selectFirstPaired();
                }
                // device is final, so the job is rebuilt; note and lines are not constructor
                // arguments and must be copied by hand.
                printJobs[0] = new PrintJob(printer, job.a, job.b, job.c);
                printJobs[0].note = job.note;
                printJobs[0].lines = job.lines;
            }
        }
        catch (Exception e)
        {
            // Errors while choosing are only logged; the jobs still go to PrinterTask.
            d.a.c.a.a_2.j0(e, e);
        }
        return super.doInBackground(printJobs);
    }
}
