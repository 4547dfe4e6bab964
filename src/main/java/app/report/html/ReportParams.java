/*
 * Holds the inputs for a summary report: the company, sales and purchase figures, context and
 * grouped parent models, plus include, grouping and date-range options, with helpers for today's
 * date and the period label. Public fields not set by a constructor keep their defaults until
 * assigned.
 */
package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;

import com.zero.invoice.R;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.ParentListModel;
import com.zero.invoice.utils.DateUtils;

import java.util.List;

public class ReportParams {
    public boolean withSummary = false;
    public double grossSales, netSales ,grossPurchases ,netPurchases;
    public boolean includeSales ,includePurchases ,includePayments ;
    public Company company ;
    public Context context;
    public String startDate;
    public String endDate;
    public List<ParentListModel> parentModels ;
    public String reportTitle;
    public int groupBy ;
    public boolean allTime = false ;
    public boolean filtered = false ;



    /**
     * Sales-only form; the purchase figures stay 0.
     */
    public ReportParams(Company company, double grossSales, double netSales, Context context
    , List<ParentListModel> parentModels,boolean withSummary) {
        this.company = company;
        this.grossSales = grossSales;
        this.netSales = netSales;
        this.context = context;
        this.parentModels = parentModels;
        this.withSummary=withSummary;
    }

    public String getToday(){
        return DateUtils.getCurrentSystemDate("yyyy-MM-dd");
    }

    /**
     * Both ends must be non-empty to give a label joined by a bare hyphen, such as A-B for
     * startDate A and endDate B. Otherwise the localized all-time title is returned, which needs a
     * non-null context.
     */
    public String getPeriodLabel(){
        if(StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)){
            return startDate+"-"+endDate;
        }
        else {
            return context.getString(R.string.title_all_time);
        }
    }

    /**
     * Sales and purchase form; withSummary keeps its default of false.
     */
    public ReportParams(Company company, double grossSales, double netSales,double grossPurchases,double netPurchases, Context context
    , List<ParentListModel> parentModels) {
        this.company = company;
        this.grossSales = grossSales;
        this.netSales = netSales;
        this.grossPurchases= grossPurchases;
        this.netPurchases=netPurchases;
        this.context = context;
        this.parentModels = parentModels;
    }
}
