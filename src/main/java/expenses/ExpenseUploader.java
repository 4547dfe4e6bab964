package expenses;

import com.zero.invoice.model.Expense;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;

import app.report.html.ReportPrinter;

/**
 * ExpenseCreationActivity: the expense voucher as on screen goes to ReportPrinter: status 2 send,
 * 3 preview, 4 print (the printer actions). With a client the voucher carries the signature.
 */
public class ExpenseUploader {

    public final ReportPrinter printer;

    public ExpenseUploader(Expense expense, boolean hasClient, int status, ExpenseCreationActivity activity, long organizationId) {
        printer = new ReportPrinter(expense, hasClient, status, activity, organizationId);
    }
}
