/*
 * Holds the inputs HtmlReportBuilder reads to render one report: company, rows, date range, report
 * type, sale mode, and for tax reports the tax tables with their month labels. The constructor
 * sets only the context and setData sets four fields, so callers assign the others directly.
 */
package app.report.html;

import android.content.Context;

import com.zero.invoice.model.Company;
import com.zero.invoice.model.DetailSaleTableItem;
import com.zero.invoice.model.TaxTable;

import java.util.List;

public class ReportData2 {

    public Company company;
    public List<DetailSaleTableItem> items;
    public String fromDate;
    public String toDate;
    public String subtitle;
    /**
     * Chooses the table layout and title in HtmlReportBuilder: 0, 1, 3 or 4.
     */
    public int reportType;
    public boolean clientFirst = false;
    public int saleMode;
    public Context context;
    public List<TaxTable> taxTables;
    public List<String> monthLabels;

    public ReportData2(Context context) {
        this.context = context;
    }

    public void setData(Company company, List<DetailSaleTableItem> items, String fromDate, String toDate) {
        this.company = company;
        this.items = items;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

}
