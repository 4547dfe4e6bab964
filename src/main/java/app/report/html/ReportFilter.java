package app.report.html;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;

import com.zero.invoice.R;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.PurhcasePaymentParentModel;
import com.zero.invoice.model.SalePaymentParentModel;

import java.util.List;


/**
 * Holds one report's period, payment lists, totals and section flags.
 */
public class ReportFilter {
    public int reportType;
    public String title;
    public String fromDate;
    public String toDate;
    public List<SalePaymentParentModel> salePayments;
    public List<PurhcasePaymentParentModel> purchasePayments;
    public Company company;
    public Context context;

    public double subtotal;
    public double discountTotal;
    public double taxTotal;
    public double grandTotal;
    public double paidTotal;
    public double balanceTotal;

    public boolean includeSales;
    public boolean includePurchases;
    public boolean includePayments;

    /**
     * Returns "from-to" only when StringUtils.isNotEmpty accepts both dates. Otherwise it returns the localized
     * all-time title, so a single date on its own is never shown. That fallback needs context to
     * be set.
     */
    public String buildDateRange() {

        if (StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate)) {
            return fromDate + "-" + toDate;
        }
        return context.getString(R.string.title_all_time);
    }
}
