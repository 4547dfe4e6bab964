package app.report.html;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;

import java.io.File;

import pdf.export.PdfFileGenerator;
import common.base.text.util.TextChecks;

public class InvoiceSaveCallback implements PdfFileGenerator.FileCallback {

    public final ReportPrinter printer;
    public final ReportData invoice;

    public InvoiceSaveCallback(ReportPrinter printer, ReportData invoice) {
        this.printer = printer;
        this.invoice = invoice;
    }

    @Override
    public void onFileSaved(File file) {
        try {
            // The progress dialog is closed first, whatever the outcome.
            if (printer.progressDialog != null && printer.progressDialog.isShowing())
                printer.progressDialog.dismiss();

            // An empty path is treated as a failed save and reported with a toast. Otherwise the
            // report is shared, addressed to the client's email.
            if (TextChecks.isEmpty(file.getPath())) {
                AppUtils.showToast(printer.context, "Something went wrong , please check the memory of your device");
            } else {
                printer.shareReport(printer, printer.printType, invoice.reportType, invoice.client.getEmail(), printer.context.getString(R.string.title_transaction_record));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On error only the dialog is closed. Nothing is shown to the user or shared.
     */
    @Override
    public void onError(Exception e) {
        //Fails to save pdf file.
        if (printer.progressDialog != null && printer.progressDialog.isShowing())
            printer.progressDialog.dismiss();
    }
}
