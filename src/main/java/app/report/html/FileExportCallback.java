/*
 * Handles the outcome of a PDF export: the generator calls onFileReady with the produced file or
 * onError with the failure. Both paths first dismiss the ReportPrinter's progress dialog if it is
 * showing. They then either hand off to ReportPrinter.openOrShare or show a memory warning toast.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.app.ProgressDialog;

import com.zero.invoice.utils.AppUtils;

import java.io.File;

import pdf.export.PdfFileGenerator;

public class FileExportCallback implements PdfFileGenerator.FileCallback {

    public final AccountStatementData listener;
    public final ReportPrinter reportPrinter;


    public FileExportCallback(ReportPrinter reportPrinter, AccountStatementData listener) {
        this.reportPrinter = reportPrinter;
        this.listener = listener;
    }

    @Override
    public void onFileReady(File file) {
        // A null file makes getPath throw after the dialog is dismissed; the catch only prints the
        // trace, so the user sees neither a toast nor the export.
        try {
            ProgressDialog progressDialog = reportPrinter.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                reportPrinter.progressDialog.dismiss();
            }
            String path = file.getPath();
            // When the path is empty, the user sees a memory warning instead of the export.
            if (StringUtils.isEmpty(path)) {
                AppUtils.showToast(reportPrinter.context, "Something went wrong , please check the memory of your device");
            } else {
                // The print action and the listener's note are passed through, and the e-mail and
                // subject are always empty.
                ReportPrinter.openOrShare(reportPrinter, reportPrinter.printerType, listener.note, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Exception e) {
        ProgressDialog progressDialog = reportPrinter.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            reportPrinter.progressDialog.dismiss();
        }
        // This path has no catch, so an exception thrown here propagates to the caller.
        AppUtils.showToast(reportPrinter.context, "Something went wrong , please check the memory of your device");
    }
}
