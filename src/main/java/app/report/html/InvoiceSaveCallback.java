/*
 * Handles the result of PDF generation for a report. Both callbacks first close the printer's
 * progress dialog if it is showing, then either share the result through ReportPrinter.openOrShare
 * or show a storage warning toast.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import java.io.File;

import pdf.export.PdfFileGenerator;

public class InvoiceSaveCallback implements PdfFileGenerator.FileCallback {

    public final ReportPrinter printer;
    public final ReportData invoice;

    public InvoiceSaveCallback(ReportPrinter printer, ReportData invoice) {
        this.printer = printer;
        this.invoice = invoice;
    }

    @Override
    public void onFileReady(File file) {
        try {
            if (printer.progressDialog != null && printer.progressDialog.isShowing())
                printer.progressDialog.dismiss();

            // An empty path counts as a failed save and gets the same toast as onError.
            if (StringUtils.isEmpty(file.getPath())) {
                AppUtils.showToast(printer.context, "Something went wrong , please check the memory of your device");
            } else {
                // The File object itself is not passed on; openOrShare gets the printer, its
                // printerType, the report title, the client email and the transaction-record title
                // string.
                ReportPrinter.openOrShare(printer, printer.printerType, invoice.title, invoice.client.getEmail(), printer.context.getString(R.string.title_transaction_record));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On error the dialog is closed and a message is shown to the user; nothing is shared.
     */
    @Override
    public void onError(Exception e) {
        //Fails to save pdf file.
        if (printer.progressDialog != null && printer.progressDialog.isShowing())
            printer.progressDialog.dismiss();
        AppUtils.showToast(printer.context, "Something went wrong , please check the memory of your device");
    }
}
