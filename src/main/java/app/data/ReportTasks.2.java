package app.data;

import android.os.AsyncTask;

import androidx.sqlite.db.SimpleSQLiteQuery;
import app.callback.StatusCallback;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.SalePaymentReportModel;
import java.util.List;
import m.a.a.b.a_2;

// Background tasks that build and run purchase and sale payment report queries for a date range
// and grouping, then pass the results to a status callback.
public class ReportTasks {

    /**
     * Non-static inner class, so an enclosing ReportTasks instance is needed to create it. It
     * reports purchases and outgoing payments per client and per date bucket.
     */
    public class PurchaseReportTask extends AsyncTask<Void, Void, List<PurchasePaymentReportModel>> {
        public final AppDatabase database;
        public final long organizationId;
        public final StatusCallback callback;
        public final boolean includeTransactions;
        public final boolean includePayments;
        public final int dateGrouping;
        public final String fromDate, toDate;

        public PurchaseReportTask(AppDatabase database, StatusCallback callback, long organizationId, boolean includeTransactions, boolean includePayments, int dateGrouping, String fromDate, String toDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.includeTransactions = includeTransactions;
            this.includePayments = includePayments;
            this.dateGrouping = dateGrouping;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public List<PurchasePaymentReportModel> doInBackground(Void... unused) {
            List<PurchasePaymentReportModel> list = null;
            try{
                String dateGroup;
                String sqlDateSelect;
                String sqlDatePayment;

                // 0 groups by day, 1 by week (starting Monday), anything else by month
                if(dateGrouping == 0 ){
                    dateGroup = ", date";
                    sqlDateSelect = "purchaseDate";
                    sqlDatePayment = " payment.date";
                }else if(dateGrouping == 1){
                    // SQLite's 'weekday 0' moves a date forward to the next Sunday, or keeps it if
                    // it is already a Sunday. Then '-6 day' steps back to that week's Monday. A
                    // Wednesday goes forward four days to Sunday and back six, landing two days
                    // earlier on the Monday.
                    dateGroup = ", date(date, 'weekday 0', '-6 day')";
                    sqlDateSelect = "date(purchaseDate, 'weekday 0', '-6 day')";
                    sqlDatePayment = "date(payment.date, 'weekday 0', '-6 day')";
                }else {
                    // For dates stored as 'yyyy-MM-dd' text, the first seven characters are the
                    // year and month, so all days of a month share one key.
                    dateGroup = ", substr(date,1,7)";
                    sqlDateSelect = "substr(purchaseDate,1,7)";
                    sqlDatePayment = "substr(payment.date,1,7)";
                }

                String dateFilterPurchase = "";
                String dateFilterPayment = "";
                // A range filter is applied only when both ends pass a_2.c. If only one end
                // passes, no date filter is applied at all.
                boolean hasDateRange = a_2.c(fromDate) && a_2.c(toDate);

                if(hasDateRange){
                    dateFilterPurchase =  " and  purchaseDate >= ? and purchaseDate <= ? ";
                    dateFilterPayment =  " and  payment.date >= ? and payment.date <= ? ";
                }

                // Return rows (purchaseReturn other than '0') are subtracted, so a 100 purchase
                // and a 30 return total 70. The '0' payment column keeps the column count and
                // order equal to the payment branch for UNION ALL.
                String sqlPurchase = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , sum( case when purchaseReturn='0' then purchase.baseAmount else purchase.baseAmount * (-1) end ) as totalPurchase ," + sqlDateSelect + " as date,sum(case when purchaseReturn='0' then purchase.totalAmount else purchase.totalAmount * (-1) end) as totalNetPurchase  , '0' as totalPaymentOut  from client inner join purchase on client.cl_uniqueKey = purchase.uniqueKeyClient where purchase.deleted ='0'and purchase.organizationId=" + organizationId + " " + dateFilterPurchase + " group by clientKey ," + sqlDateSelect;
                // Only type '1' payments count. Refunds are negated, all other types add 0, and
                // rows with an advancePaymentKey are left out.
                String sqlpayment = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalPurchase," + sqlDatePayment + " as date,'0' as totalNetPurchase,sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + organizationId + " " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // UNION ALL takes column names from its first branch, so this branch must keep the
                // same column order as sqlPurchase. Only clients with cl_type '1' are included
                // here, unlike sqlpayment.
                String sqlpaymentLeft = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalPruchase," + sqlDatePayment + " as date,'0' as totalNetPurchase , sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client left join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId="  + organizationId + "  and cl_type='1' " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // The outer query groups the already-converted inner date again. This is harmless
                // because both conversions give back their own result: a Monday goes to the
                // following Sunday and back to the same Monday, and a seven-character 'yyyy-MM'
                // value is unchanged by substr(date,1,7).
                String finalq = " )group by  clientKey " + dateGroup + " order by date";

                String query = "";
                // With no date range the SQL has no '?' placeholders, so the argument array must
                // stay empty.
                Object[] bindArgs = new Object[0];

                if(includeTransactions && includePayments){
                    // If neither flag is set, query stays empty and the DAO is called with an
                    // empty statement.
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlPurchase + " UNION ALL " + sqlpaymentLeft + finalq;
                    if(hasDateRange){
                        // Placeholders appear in text order: the purchase filter's two come before
                        // the payment filter's two, so the range is bound twice in this order.
                        bindArgs = new Object[]{fromDate, toDate, fromDate, toDate};
                    }
                }else if(includeTransactions){
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlPurchase + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }else if(includePayments){
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlpayment + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }

                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, bindArgs);
                // Any exception, including one from the DAO, is swallowed and leaves list null,
                // which the caller receives as a failure.
                list = ((PurchaseDaoImpl) database.purchaseDao()).getPurchasePaymentReport(sqlQuery);
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }



        /**
         * Runs on the main thread after doInBackground. A null result, whether from an exception
         * or from the DAO, is reported as failure code 100.
         */
        @Override
        public void onPostExecute(List list) {
            super.onPostExecute(list);
            if(list != null){
                callback.onSuccess(list,"");
            }else {
                callback.onFailure(100,"");
            }
        }
    }

    /**
     * Mirrors PurchaseReportTask for invoices and incoming payments. It uses the same date
     * bucketing and the same placeholder order.
     */
    public class SaleReportTask extends AsyncTask<Void, Void, List<SalePaymentReportModel>> {
        public final AppDatabase database;
        public final long organizationId;
        public final StatusCallback callback;
        public final boolean includeTransactions;
        public final boolean includePayments;
        public final int dateGrouping;
        public final String fromDate, toDate;

        public SaleReportTask(AppDatabase database, StatusCallback callback, long organizationId, boolean includeTransactions, boolean includePayments, int dateGrouping, String fromDate, String toDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.includeTransactions = includeTransactions;
            this.includePayments = includePayments;
            this.dateGrouping = dateGrouping;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public List<SalePaymentReportModel> doInBackground(Void... unused) {
            List<SalePaymentReportModel> list = null;
            try{
                String dateGroup;
                String sqlDateSelect;
                String sqlDatePayment;

                // 0 groups by day, 1 by week (starting Monday), anything else by month
                if(dateGrouping == 0 ){
                    dateGroup = ", date";
                    sqlDateSelect = "invoiceDate";
                    sqlDatePayment = " payment.date";
                }else if (dateGrouping == 1) {
                    dateGroup = ", date(date, 'weekday 0', '-6 day')";
                    sqlDateSelect = "date(invoiceDate, 'weekday 0', '-6 day')";
                    sqlDatePayment = "date(payment.date, 'weekday 0', '-6 day')";
                } else {
                    dateGroup = ", substr(date,1,7)";
                    sqlDateSelect = "substr(invoiceDate,1,7)";
                    sqlDatePayment = "substr(payment.date,1,7)";
                }

                String dateFilterInvoice = "";
                String dateFilterPayment = "";
                boolean hasDateRange = a_2.c(fromDate) && a_2.c(toDate);

                if(hasDateRange){
                    dateFilterInvoice =  " and  invoiceDate >= ? and invoiceDate <= ? ";
                    dateFilterPayment =  " and  payment.date >= ? and payment.date <= ? ";
                }

                // Invoices with an invoiceReturn value other than '0' count negatively in both
                // sales totals.
                String sqlInvoice = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType, cl_uniqueKey as clientKey " +
                        ", sum(case when invoiceReturn='0' then invoice.totalAmount else invoice.totalAmount*(-1) end) as totalNetSales " +
                        "," + sqlDateSelect + " as date " +
                        ", sum(case when invoiceReturn='0' then invoice.baseAmount else invoice.baseAmount*(-1) end) as totalSales ," +
                        "'0' as totalPaymentIn  from client " +
                        "inner join invoice on client.cl_uniqueKey = invoice.uniqueKeyClient " +
                        "where invoice.deleted ='0' and invoice.organizationId="+ organizationId +" " + dateFilterInvoice + "group by clientKey ,"+sqlDateSelect;

                // Only type '0' payments count toward totalPaymentIn. Refunds are negated and
                // advance-linked payments are left out.
                String sqlpayment = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalNetSales," + sqlDatePayment + " as date,'0' as totalSales,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn    from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + organizationId + " " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // In the combined report, payments are limited to clients with cl_type '0'. Its
                // columns must follow sqlInvoice's order for UNION ALL.
                String sqlpaymentLeft = " select  cl_companyName as clientName ,  cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalNetSales," + sqlDatePayment + " as date,'0' as totalSales,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount                          when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn    from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + organizationId + " and cl_type='0' " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                String finalq = " )group by  clientKey " + dateGroup + " order by date";

                String query = "";
                Object[] bindArgs = new Object[0];

                if(includeTransactions && includePayments){
                    // As in the purchase report, the invoice range is bound before the payment
                    // range.
                    query =  " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlInvoice + " UNION ALL " + sqlpaymentLeft + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate, fromDate, toDate};
                    }
                }else if(includeTransactions){
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlInvoice + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }else if(includePayments){
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlpayment + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }

                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, bindArgs);
                list = ((InvoiceDaoImpl) database.invoiceDao()).getSalePaymentReport(sqlQuery);
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }


        @Override
        public void onPostExecute(List list) {
            super.onPostExecute(list);
            if(list != null){
                callback.onSuccess(list,"");
            }else {
                callback.onFailure(100,"");
            }
        }
    }

}
