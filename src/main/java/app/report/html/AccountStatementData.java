/*
 * Holds the values AccountStatementHtmlBuilder renders: title, category rows, report type, company
 * contact details and closing amount. The Context argument is not kept.
 */
package app.report.html;

import android.content.Context;

import com.zero.invoice.model.AccountCategory;

import java.util.List;

public class AccountStatementData {
    public AccountStatementData(Context context) {
    }
    public String title;
    public List<AccountCategory> categories;
    public int reportType;
    public String note;
    public String companyName;
    public String contactPhone;
    public String contactEmail;
    public double closingAmount;

}
