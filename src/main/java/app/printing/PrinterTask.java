/*
 * Runs one print job off the UI thread. onPreExecute shows a progress dialog. doInBackground
 * connects, prints and disconnects, and publishes stage numbers along the way. onProgressUpdate
 * turns those numbers into dialog messages. onPostExecute closes the dialog and reports the result
 * code. The dialog field is shared only by these UI-thread callbacks; doInBackground never touches
 * it.
 */
package app.printing;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/**
 * Sends one PrintJob to its ESC/POS printer in the background: connects the job's device, prints
 * the job's lines one after another (slow printing) or its note in one go, and cuts the paper.
 * Result codes: 1 printed, 2 no printer, 3 connection failed, 4 printing failed. The outcome is
 * shown to the user in a dialog.
 */
public class PrinterTask extends AsyncTask<PrintJob, Integer, Integer> {
    public static final int PRINTED = 1;
    public static final int NO_PRINTER = 2;
    public static final int CONNECTION_FAILED = 3;
    public static final int PRINT_FAILED = 4;

    /**
     * Both the progress dialog and the result dialog are built from this context.
     */
    public final Context context;
    public ProgressDialog dialog;

    public PrinterTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setTitle("Printing in progress...");
        dialog.setMessage("...");
        // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public Integer doInBackground(PrintJob... printJobs) {
        // A missing argument, a null job and a job without a device all give NO_PRINTER before any
        // connection attempt. Only the first job is used; any others are ignored.
        if (printJobs.length == 0 || printJobs[0] == null || printJobs[0].device == null) {
            return NO_PRINTER;
        }
        PrintJob job = printJobs[0];
        // Stage 1 is never published, so the message goes from "..." straight to the connecting
        // text.
        publishProgress(2);
        try {
            job.device.connect();
        } catch (EscPosConnectionException e) {
            e.printStackTrace();
            // This return comes before the second try, so its finally does not run and disconnect
            // is called only after connect succeeded.
            return CONNECTION_FAILED;
        }
        try {
            EscPosPrinter printer = new EscPosPrinter(job.device, job.getPrinterDpi(), job.getPrinterWidthMM(),
                    job.getPrinterNbrCharactersPerLine());
            publishProgress(3);
            // Lines take priority over the note. A non-empty list prints each line, then cuts
            // after a lone newline. A null or empty list prints and cuts the note instead.
            if (job.lines != null && !job.lines.isEmpty()) {
                for (String line : job.lines) {
                    printer.printFormattedText(line);
                }
                printer.printFormattedTextAndCut("\n");
            } else {
                printer.printFormattedTextAndCut(job.note);
            }
            publishProgress(4);
            return PRINTED;
        } catch (Exception e) {
            e.printStackTrace();
            return PRINT_FAILED;
        } finally {
            // Runs after both the PRINTED and PRINT_FAILED returns, so the device is released
            // either way.
            job.device.disconnect();
        }
    }

    /** 1 looking for a printer, 2 connecting, 3 printing, 4 printed. */
    @Override
    public void onProgressUpdate(Integer... progress) {
        if (dialog == null || progress.length == 0) {
            return;
        }
        // Values outside 1 to 4 leave the current message unchanged.
        switch (progress[0]) {
            case 1:
                dialog.setMessage("Looking for a printer...");
                break;
            case 2:
                dialog.setMessage("Connecting to the printer...");
                break;
            case 3:
                dialog.setMessage("Printing...");
                break;
            case 4:
                dialog.setMessage("Printed.");
                break;
        }
    }

    @Override
    public void onPostExecute(Integer result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String title;
        String message;
        // PRINT_FAILED and any unlisted code both land in the default branch.
        switch (result) {
            case PRINTED:
                title = "Printed";
                message = "The document was sent to the printer.";
                break;
            case NO_PRINTER:
                title = "No printer";
                message = "No printer was found. Pair a thermal printer and choose it in the printer settings.";
                break;
            case CONNECTION_FAILED:
                title = "Connection failed";
                message = "The printer could not be reached.";
                break;
            default:
                title = "Printing failed";
                message = "The document could not be printed.";
                break;
        }
        // A dialog is shown for every outcome, including success.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).show();
    }
}
