/*
 * Runs the app's database reads, writes and report queries off the main thread, each as an
 * AsyncTask subclass that reports back through a StatusCallback. Every task is a non-static inner
 * class, so it is created through an enclosing instance, such as the one getInstance returns, and
 * then started with execute. Some tasks fill a default date range in onPreExecute on the main
 * thread. doInBackground either calls Room DAOs or builds raw SQL, and onPostExecute hands a
 * non-null result to onData or calls onStatus(100, "") otherwise. Most background methods catch
 * their own exceptions and turn them into that null or false result. The report tasks stack
 * sub-selects with UNION ALL and sum them per client or product and period, while the tax tasks
 * fold rows into per-month maps in Java; the static loadPaymentBills is shared with the payment
 * list task.
 */
package app.data;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.ClientOutstandingModel;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.DeliveryWithClient;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.InvoiceTaxSale;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.NotificationItemModel;
import com.zero.invoice.model.OldBalanceInfo;
import com.zero.invoice.model.OrderStatistic;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentBillData;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.ProfitLoss;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseOrderWithClient;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.PurchaseTaxReportModel;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.model.ReportProductModel;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.model.SalePaymentReportModel;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.SalePurchaseReportModel;
import com.zero.invoice.model.SaleTaxReportModel;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.model.User;
import com.zero.invoice.model.WidgetModel;
import com.zero.invoice.utils.AppUtils;
import com.google.common.collect.Collections2;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.AdvanceSettingDaoImpl;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.dao.DeliveryDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.EstimateProductDaoImpl;
import app.invoice.dao.ExpenseDao;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.InvoiceProductDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;
import app.text.TextFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no state besides the shared instance. It is needed because every task below is an inner
 * class: outside this class a task can only be created as outer.new Task(...), and PaymentLoadTask
 * passes ReportTasks.this when it calls loadPaymentBills. Tasks keep no link to each other, so
 * running several at once shares nothing except the database object each one is given.
 */
public class ReportTasks {


    /**
     * Public and not final, so any code can read or replace it. getInstance assigns it only while
     * it is still null, and nothing else in this class writes it.
     */
    public static ReportTasks instance;

    /**
     * Creates the shared instance on first use. The method is synchronized on the class, so two
     * threads that arrive together cannot both see null and each build their own object; every
     * later call returns the same instance.
     */
    public static synchronized ReportTasks getInstance() {
        if (instance == null)
            instance = new ReportTasks();
        return instance;
    }

    // Attaches to every payment the bills it settled: sale invoices for type 0, purchases otherwise.
    public static void loadPaymentBills(ReportTasks tasks, AppDatabase db, List<PaymentListModel> paymentList) {
        // Runs on the calling thread and issues one query per payment, so it belongs on a
        // background thread, as in PaymentLoadTask.doInBackground. A null list throws at once and
        // an empty list does nothing. Each item's bill list is replaced, never merged with one
        // from an earlier load, and any query exception propagates to the caller.
        for (PaymentListModel item : paymentList) {
            ArrayList<PaymentBillData> bills;
            // Payment type 0 resolves bill numbers against invoices. Every other type value, not
            // only 1, takes the purchase branch. The two branches differ only in the SQL text and
            // the table the name comes from.
            if (item.getPayment().getType() == 0) {
                PaymentDao paymentDao = (PaymentDao) db.paymentDao();
                String uniqueKeyVoucher = item.getPayment().getUniqueKeyVoucher();
                // Selects every non-deleted payment row that shares this payment's voucher key,
                // one bill per row. The correlated sub-select gives the invoice number as name. It
                // comes back null when the bill key matches no invoice or only a deleted one,
                // while amount and key are still filled. acquire takes a pooled query object sized
                // for one argument.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select  payment.paidAmount as amount, payment.uniqueKeyBill as uniqueKey ,(select invoice.invoiceNumber  from invoice where uniqueKeyInvoice = payment.uniqueKeyBill and invoice.deleted= '0') as name  from payment where payment.uniqueKeyVoucher = ? and payment.deleted='0'",
                        1);
                // A null voucher key is bound as SQL NULL. Because NULL never satisfies an '='
                // comparison, such a payment ends up with an empty bill list rather than an error.
                if (uniqueKeyVoucher == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, uniqueKeyVoucher);
                }
                // Room's guard that throws when called from inside a suspending transaction on
                // this thread. The query is run by hand against the DAO's database rather than
                // through a generated DAO method, so the check is repeated here.
                paymentDao.database.assertNotSuspendingTransaction();
                // The last argument, false, tells DBUtil not to copy the cursor into memory. The
                // cursor therefore stays backed by the database until the finally block closes it.
                Cursor cursor = DBUtil.query(paymentDao.database, query, false);
                try {
                    // Indexes are looked up by the aliases in the SELECT. Renaming an alias in the
                    // SQL without changing these strings makes getColumnIndexOrThrow throw before
                    // any row is read.
                    int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // Sized to the row count, so the list never has to grow while it fills. A
                    // voucher with three payment rows yields three PaymentBillData entries, in
                    // cursor order.
                    bills = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PaymentBillData data = new PaymentBillData();
                        data.setAmount(cursor.getDouble(amountIndex));
                        data.setUniqueKey(cursor.getString(uniqueKeyIndex));
                        data.setName(cursor.getString(nameIndex));
                        bills.add(data);
                    }
                } finally {
                    // The cursor is closed first and the pooled RoomSQLiteQuery released second,
                    // which returns it for reuse. Both steps run even when a column lookup throws,
                    // and neither object may be touched afterwards.
                    cursor.close();
                    query.release();
                }
            } else {
                PaymentDao paymentDao = (PaymentDao) db.paymentDao();
                String uniqueKeyVoucher = item.getPayment().getUniqueKeyVoucher();
                // Purchase version of the query above. name is the purchase number of a
                // non-deleted purchase with the bill key, and null when there is none.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select  payment.paidAmount as amount,uniqueKeyBill as uniqueKey, (select purchaseNumber  from purchase where uniqueKeyPurchase = payment.uniqueKeyBill and purchase.deleted= '0') as name from payment where payment.uniqueKeyVoucher = ? and payment.deleted='0'",
                        1);
                // Same NULL rule as the invoice branch: a payment without a voucher key matches no
                // rows.
                if (uniqueKeyVoucher == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, uniqueKeyVoucher);
                }
                paymentDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(paymentDao.database, query, false);
                try {
                    int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    bills = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PaymentBillData data = new PaymentBillData();
                        data.setAmount(cursor.getDouble(amountIndex));
                        data.setUniqueKey(cursor.getString(uniqueKeyIndex));
                        data.setName(cursor.getString(nameIndex));
                        bills.add(data);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Every payment gets a new list, empty when nothing matched. Callers therefore never
            // see a stale list left from an earlier load of the same model.
            item.setPaymentBillDataList(bills);
        }
    }

    /**
     * Loads full estimate data for the given keys in one DAO call, passing the key list through
     * unchanged. An exception becomes a null result, which the callback receives as status 100.
     */
    public class EstimateListTask extends AsyncTask<Void, Void, List<EstimateData>> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final List<String> uniqueKeys;

        public EstimateListTask(AppDatabase db, StatusCallback callback, long organizationId, List<String> uniqueKeys) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.uniqueKeys = uniqueKeys;
        }

        @Override
        public List<EstimateData> doInBackground(Void... aVoid) {
            List<EstimateData> list = null;
            try {
                // The DAO call runs on the worker thread. An empty result list still counts as
                // success and reaches onData.
                list =  db.estimateDao().getEstimateDataList(organizationId, uniqueKeys);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<EstimateData> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Loads delivery challan data for the given keys. Any exception is turned into null, so the
     * callback receives status 100.
     */
    public class DeliveryListLoadTask extends AsyncTask<Void, Void, List<DeliveryData>> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final List<String> uniqueKeys;

        public DeliveryListLoadTask(AppDatabase db, StatusCallback callback, long organizationId, List<String> uniqueKeys) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.uniqueKeys = uniqueKeys;
        }

        @Override
        public List<DeliveryData> doInBackground(Void... aVoid) {
            List<DeliveryData> list = null;
            try {
                // A null list from the DAO throws on size() in the loop below. That exception is
                // caught and ends in the same null result as a query failure.
                list =  db.deliveryDao().getDeliveryDataList(organizationId, uniqueKeys);
                for (int i = 0; i < list.size(); i++) {
                    DeliveryData data = list.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Resetting to null discards any list fetched before the failure, so the callback
                // never sees partial data.
                list = null;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<DeliveryData> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Loads deliveries joined with their clients, sorted in the order that deliveryType selects.
     */
    public class DeliveryWithClientLoadTask extends AsyncTask<Void, Void, List<DeliveryWithClient>> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final int deliveryType;

        public DeliveryWithClientLoadTask(AppDatabase db, StatusCallback callback, long organizationId, int deliveryType) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.deliveryType = deliveryType;
        }

        @Override
        public List<DeliveryWithClient> doInBackground(Void... voids) {
            List<DeliveryWithClient> list = null;
            try {
                // 7 sorts by date, 1 by client name and 5 by amount. Every other value, 0
                // included, falls back to the date order, so the first and last branches run the
                // same query.
                if (deliveryType == 7)
                   list =  db.deliveryDao().getDeliveriesByDate(organizationId);
                else if (deliveryType == 1)
                    list =  db.deliveryDao().getDeliveriesByClientName(organizationId);
                else if (deliveryType == 5)
                    list =  db.deliveryDao().getDeliveriesByAmount(organizationId);
                else
                    list =  db.deliveryDao().getDeliveriesByDate(organizationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<DeliveryWithClient> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Lists non-return, non-deleted sale invoices between two dates, each with its client's
     * company name, optionally only those that still carry a balance.
     */
    public class InvoiceListLoadTask extends AsyncTask<Void, Void, List<InvoiceWithClient>> {
        public boolean unpaidOnly = false;
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Not final because onPreExecute may replace both dates with defaults before
         * doInBackground reads them.
         */
        public String fromDate, toDate;

        /**
         * The invoiceNumber argument is accepted but not stored. Only the organization id, the two
         * dates and the unpaid flag shape the query.
         */
        public InvoiceListLoadTask(AppDatabase db, StatusCallback callback, long organizationId,
                                   String fromDate, String toDate, String invoiceNumber, boolean unpaid) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.fromDate = fromDate;
            this.toDate = toDate;
            unpaidOnly = unpaid;
        }

        @Override
        public List<InvoiceWithClient> doInBackground(Void... voids) {
            DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            String query = "";
            // The organization id is a long, so concatenating it puts only digits into the SQL,
            // and both the client and the invoice must belong to it. The inner join drops any
            // invoice whose client row is missing.
            String appending_query = "SELECT invoice.*, client.cl_companyName AS companyName FROM invoice " +
                    "INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey " +
                    "WHERE  client.cl_organizationId = " + organizationId +
                    " and invoice.organizationId = " + organizationId +
                    " and invoiceReturn = '0' ";
            String deleteQuery = " and invoice.deleted = '0' ";
            // Within one date, longer numbers sort first and numbers of equal length sort
            // descending as text, which orders numeric suffixes by value. For 9, 10 and 11, length
            // puts 10 and 11 ahead of 9, and text order then gives 11, 10, 9.
            String orderByQuery = " order by invoice.invoiceDate desc , LENGTH(invoiceNumber) desc , invoiceNumber desc ";
            List<InvoiceWithClient> list = null;
            try {
                // The unpaid variant only adds a positive-balance condition. Both variants end
                // with the same two date placeholders, so one bind array serves either.
                if (unpaidOnly)
                    query = appending_query + deleteQuery + " and invoice.balance > '0' and " +
                            "invoice.invoiceDate >= ?" +
                            " and invoice.invoiceDate <= ?" + orderByQuery;
                else
                    query = appending_query + deleteQuery + " and invoice.invoiceDate >= ?" +
                            " and invoice.invoiceDate <= ?" + orderByQuery;
                // fromDate and toDate bind to the two ? markers in that order, lower bound first.
                // A null date binds as SQL NULL, and any comparison with NULL fails, so one
                // missing date returns an empty list rather than an open-ended range.
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, new Object[]{fromDate, toDate});
                list = db.invoiceDao().getInvoicesWithClient(sqlQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<InvoiceWithClient> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (StringUtils.isEmpty(fromDate) && StringUtils.isEmpty(toDate)) {
                toDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                fromDate = "1970-01-01";
            }
        }
    }

    /**
     * Purchase counterpart of InvoiceListLoadTask. It lists non-return, non-deleted purchases of
     * the organization between two dates with the client's company name, optionally only unpaid
     * ones.
     */
    public class PurchaseListLoadTask extends AsyncTask<Void, Void, List<PurchaseWithClient>> {
        public boolean unpaidOnly = false;
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public String fromDate, toDate;

        /**
         * The purchaseNumber argument is not kept; the query does not use it.
         */
        public PurchaseListLoadTask(AppDatabase db, StatusCallback callback, long organizationId,
                                   String fromDate, String toDate, String purchaseNumber, boolean unpaid) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.fromDate = fromDate;
            this.toDate = toDate;
            unpaidOnly = unpaid;
        }

        @Override
        public List<PurchaseWithClient> doInBackground(Void... voids) {
            String query = "";
            // Both the client and the purchase must belong to the organization. The id is
            // concatenated as a number, and the deleted and return filters are literals in the
            // text.
            String appending_query = "SELECT purchase.*, client.cl_companyName AS companyName FROM purchase " +
                    "INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey " +
                    "WHERE cl_organizationId=" + organizationId + " and purchaseReturn='0' " +
                    "and purchase.organizationId=" + organizationId + " and purchase.deleted='0' ";
            // Same ordering rule as the invoice list: newest date first, then longer numbers ahead
            // of shorter ones, then descending text within equal length.
            String orderByQuery = " order by purchase.purchaseDate desc , LENGTH(purchaseNumber) desc , purchaseNumber desc ";
            List<PurchaseWithClient> list = null;
            try {
                DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                // The unpaid flag adds balance > 0. Either way two date placeholders remain, and
                // they are matched by the two bound values.
                if (unpaidOnly)
                    query = appending_query + " and purchase.balance > 0 and " +
                            "purchase.purchaseDate >= ?" +
                            " and purchase.purchaseDate <= ?" + orderByQuery;
                else
                    query = appending_query + " and purchase.purchaseDate >= ?" +
                            " and purchase.purchaseDate <= ?" + orderByQuery;
                // Binds the lower and then the upper date. With both null nothing matches, unless
                // onPreExecute has filled them in first.
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, new Object[]{fromDate, toDate});
                list = db.purchaseDao().getPurchasesWithClient(sqlQuery);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<PurchaseWithClient> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Same defaulting as the invoice list: both dates must be empty for the epoch-to-today
            // range to apply.
            if (StringUtils.isEmpty(fromDate) && StringUtils.isEmpty(toDate)) {
                toDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                fromDate = "1970-01-01";
            }
        }
    }

    /**
     * Loads per-client outstanding summaries, choosing the sale-side or the purchase-side DAO
     * query by outstandingType.
     */
    public class ClientOutstandingLoadTask extends
            AsyncTask<Void, Void, List<ClientOutstandingModel>> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final int outstandingType;

        public ClientOutstandingLoadTask(AppDatabase db, StatusCallback callback, long organizationId, int outstandingType) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.outstandingType = outstandingType;
        }

        @Override
        public List<ClientOutstandingModel> doInBackground(Void... aVoid) {
            List<ClientOutstandingModel> list = null;
            try {
                // 0 selects the sale-client query and any other value the purchase-client query.
                // The type value itself is also passed on as a query argument.
                if (outstandingType == 0) {
                    list = db.clientDao().getClientOutstandingByUnpaid(organizationId, outstandingType);
                }else{
                    list = db.clientDao().getPurchaseClientOutstandingByUnpaid(organizationId, outstandingType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<ClientOutstandingModel> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Loads the users of one organization through a single DAO call. It yields null on failure and
     * otherwise the list, even when that list is empty.
     */
    public class UserLoadTask extends AsyncTask<Void, Void, List<User>> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;

        public UserLoadTask(AppDatabase db, StatusCallback callback, long organizationId) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<User> doInBackground(Void... aVoid) {
            List<User> list = null;
            try {
                list = db.userDao().getUsersByOrganization(organizationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<User> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Loads one delivery challan with its data by organization and unique key. A missing row and
     * an exception both end as null, and so as status 100.
     */
    public class DeliveryLoadTask extends AsyncTask<Void, Void, DeliveryData> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final String uniqueKey;

        public DeliveryLoadTask(AppDatabase db, StatusCallback callback, long organizationId, String uniqueKey) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public DeliveryData doInBackground(Void... aVoid) {
            DeliveryData data = null;
            try {
                data = db.deliveryDao().getDeliveryData(organizationId, uniqueKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void onPostExecute(DeliveryData data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Updates an existing challan and then replaces its product lines. It reports success only
     * when the update changed at least one row.
     */
    public class DeliverySaveTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final DeliveryChallan challan;
        public final List<DeliveryProduct> products;

        public DeliverySaveTask(AppDatabase db, StatusCallback callback, DeliveryChallan challan, List<DeliveryProduct> products) {
            this.db = db;
            this.callback = callback;
            this.challan = challan;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... aVoid) {
            boolean result = false;
            long isDataInserted = 0;
            try {
                // Updates the challan in its own transaction; the count of changed rows decides success.
                DeliveryDaoImpl deliveryDao = (DeliveryDaoImpl) db.deliveryDao();
                deliveryDao.database.assertNotSuspendingTransaction();
                deliveryDao.database.beginTransaction();
                int updatedRows;
                try {
                    // handle returns the number of rows the update changed. That is zero when no
                    // stored row has the challan's primary key.
                    updatedRows = deliveryDao.updateAdapter.handle(challan);
                    deliveryDao.database.setTransactionSuccessful();
                } finally {
                    deliveryDao.database.endTransaction();
                }
                isDataInserted = updatedRows;
                // Product lines are touched only after a successful update, so an update that
                // matches no row leaves the stored lines as they were.
                if (isDataInserted > 0) {
                    // Deleting every line under the challan's key before inserting makes the save
                    // a replacement; otherwise saving twice would keep both the old and the new
                    // lines. A null or empty products list therefore leaves the challan with no
                    // lines.
                    db.deliveryProductDao().deleteByBill(challan.getUniqueKeyDelivery());
                    if (products != null && products.size() > 0) {
                        db.deliveryProductDao().insertAll(products);
                    }
                }
                result = isDataInserted > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            // doInBackground returns a primitive boolean that is never null, so unboxing it here
            // always has a value. true sends onData with empty strings, and false sends status
            // 100.
            if (data) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Inserts a new challan and then, if the insert produced a row id, its product lines.
     */
    public class DeliveryInsertTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final DeliveryChallan challan;
        public final List<DeliveryProduct> products;

        public DeliveryInsertTask(AppDatabase db, StatusCallback callback, DeliveryChallan challan, List<DeliveryProduct> products) {
            this.db = db;
            this.callback = callback;
            this.challan = challan;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... aVoid) {
            boolean result = false;
            long isDataInserted = 0;
            try {
                // Inserts the challan in its own transaction; a positive row id means success.
                DeliveryDaoImpl deliveryDao = (DeliveryDaoImpl) db.deliveryDao();
                deliveryDao.database.assertNotSuspendingTransaction();
                deliveryDao.database.beginTransaction();
                try {
                    // insertAndReturnId gives the id of the new row, which is positive for a real
                    // insert. A non-positive value means nothing was inserted, and the products
                    // are skipped.
                    isDataInserted = deliveryDao.insertAdapter.insertAndReturnId(challan);
                    deliveryDao.database.setTransactionSuccessful();
                } finally {
                    deliveryDao.database.endTransaction();
                }
                // Products are inserted only once the challan row exists. A null or empty list
                // still counts as success when the challan itself went in.
                if (isDataInserted > 0 && (products != null && products.size() > 0))
                    db.deliveryProductDao().insertAll(products);
                result = isDataInserted > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            if (data)
                callback.onData("", "");
            else
                callback.onStatus(100, "");
        }
    }

    // Background tasks that build and run purchase and sale payment report queries for a date range
    // and grouping, then pass the results to a status callback.


    public class PurchaseReportTask extends AsyncTask<Void, Void, List<PurchasePaymentReportModel>> {
        public final AppDatabase database;
        public final long organizationId;
        public final StatusCallback callback;
        /**
         * Adds the purchase sub-query to the union: bill amounts per client and period, with
         * returns counted negative.
         */
        public final boolean includeTransactions;
        /**
         * Adds payment-out rows to the union. When includeTransactions is also set, the payment
         * side is limited to clients of type 1.
         */
        public final boolean includePayments;
        /**
         * 0 groups by day, 1 by week and anything else by month. The value picks both the date
         * expression inside each sub-query and the outer grouping.
         */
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
                    // Starts with a comma because it is appended after clientKey in the outer
                    // GROUP BY. Day grouping uses the date alias as it stands.
                    dateGroup = ", date";
                    sqlDateSelect = "purchaseDate";
                    sqlDatePayment = " payment.date";
                }else if(dateGrouping == 1){
                    // SQLite moves a date forward to the next Sunday, or keeps it when it already
                    // is one, then steps back six days. Every day of a Monday-to-Sunday week thus
                    // maps to that week's Monday: a Wednesday goes to the following Sunday and
                    // back to the Monday two days before the Wednesday.
                    dateGroup = ", date(date, 'weekday 0', '-6 day')";
                    sqlDateSelect = "date(purchaseDate, 'weekday 0', '-6 day')";
                    sqlDatePayment = "date(payment.date, 'weekday 0', '-6 day')";
                }else {
                    // Keeps the first seven characters of a yyyy-MM-dd value, its year and month,
                    // so all days of one month share one key.
                    dateGroup = ", substr(date,1,7)";
                    sqlDateSelect = "substr(purchaseDate,1,7)";
                    sqlDatePayment = "substr(payment.date,1,7)";
                }

                String dateFilterPurchase = "";
                String dateFilterPayment = "";
                // A range filter is applied only when both ends pass StringUtils.isNotEmpty. If only one end
                // passes, no date filter is applied at all.
                boolean hasDateRange = StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate);

                // Each filter adds two ? markers. The bind arrays below must supply one date pair
                // per filtered sub-query, in the order those sub-queries appear in the final SQL.
                if(hasDateRange){
                    dateFilterPurchase =  " and  purchaseDate >= ? and purchaseDate <= ? ";
                    dateFilterPayment =  " and  payment.date >= ? and payment.date <= ? ";
                }

                // For each client and period, baseAmount is summed as totalPurchase and
                // totalAmount as totalNetPurchase, with return bills counted negative. A bill of
                // 500 and a return of 120 in the same month give a totalPurchase of 380.
                // totalPaymentOut is a constant so the columns line up with the payment
                // sub-queries.
                String sqlPurchase = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , sum( case when purchaseReturn='0' then purchase.baseAmount else purchase.baseAmount * (-1) end ) as totalPurchase ," + sqlDateSelect + " as date,sum(case when purchaseReturn='0' then purchase.totalAmount else purchase.totalAmount * (-1) end) as totalNetPurchase  , '0' as totalPaymentOut  from client inner join purchase on client.cl_uniqueKey = purchase.uniqueKeyClient where purchase.deleted ='0'and purchase.organizationId=" + organizationId + " " + dateFilterPurchase + " group by clientKey ," + sqlDateSelect;
                // Sums type-1 payments and counts refunds negative, so 300 paid and a 50 refund
                // give 250. Payments tied to an advance payment key are left out. The purchase
                // columns are constant placeholders so UNION ALL can stack these rows under the
                // purchase rows.
                String sqlpayment = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalPurchase," + sqlDatePayment + " as date,'0' as totalNetPurchase,sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + organizationId + " " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // Same sums as sqlpayment, but only for clients of type 1. UNION ALL pairs columns
                // by position and takes the result names from the first select, so the alias
                // spelled differently in this second select does not change the names in the
                // result.
                String sqlpaymentLeft = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalPruchase," + sqlDatePayment + " as date,'0' as totalNetPurchase , sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client left join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId="  + organizationId + "  and cl_type='1' " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // Begins with the closing parenthesis that ends the FROM sub-select. The outer
                // query then adds up the stacked rows per client and period and sorts by the date
                // text; for day, week and month keys in yyyy-MM-dd or yyyy-MM form that text order
                // is chronological.
                String finalq = " )group by  clientKey " + dateGroup + " order by date";

                String query = "";
                // Stays empty unless a date range was given, which matches SQL that then contains
                // no ? markers.
                Object[] bindArgs = new Object[0];

                // With both flags set, the purchase rows come first and the type-1 payment rows
                // second. So four values are bound: the purchase range and then the payment range,
                // each lower bound first.
                if(includeTransactions && includePayments){
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlPurchase + " UNION ALL " + sqlpaymentLeft + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate, fromDate, toDate};
                    }
                }else if(includeTransactions){
                    // Purchases alone use one filtered sub-query and so need one date pair.
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlPurchase + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }else if(includePayments){
                    // Payments alone use sqlpayment, which keeps every client type; one date pair.
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalPurchase) as totalPurchase, date , sum(totalNetPurchase) as totalNetPurchase, sum(totalPaymentOut) as totalPaymentOut from ( " + sqlpayment + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }

                // If neither flag is set, query is still the empty string and bindArgs is still
                // empty when they reach the DAO.
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, bindArgs);
                // The cast reaches a method of the concrete DAO class. An exception anywhere above
                // leaves list null, which the callback receives as status 100.
                list = ((PurchaseDaoImpl) database.purchaseDao()).getPurchasePaymentReport(sqlQuery);
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }



        @Override
        public void onPostExecute(List list) {
            super.onPostExecute(list);
            if(list != null){
                callback.onData(list,"");
            }else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Sale counterpart of PurchaseReportTask. For each client and day, week or month, it adds up
     * invoiced amounts and payments received.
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
                    // Week keys are the Monday of each week, built the same way as in the purchase
                    // report.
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
                boolean hasDateRange = StringUtils.isNotEmpty(fromDate) && StringUtils.isNotEmpty(toDate);

                // Both ends must be non-empty. Otherwise no date condition is added, bindArgs
                // stays empty and the report covers all dates.
                if(hasDateRange){
                    dateFilterInvoice =  " and  invoiceDate >= ? and invoiceDate <= ? ";
                    dateFilterPayment =  " and  payment.date >= ? and payment.date <= ? ";
                }

                // totalNetSales sums totalAmount and totalSales sums baseAmount, both with return
                // invoices subtracted. totalPaymentIn is a constant so the row shape matches the
                // payment sub-queries. When this sub-query is included, its two date markers come
                // first in the SQL.
                String sqlInvoice = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType, cl_uniqueKey as clientKey " +
                        ", sum(case when invoiceReturn='0' then invoice.totalAmount else invoice.totalAmount*(-1) end) as totalNetSales " +
                        "," + sqlDateSelect + " as date " +
                        ", sum(case when invoiceReturn='0' then invoice.baseAmount else invoice.baseAmount*(-1) end) as totalSales ," +
                        "'0' as totalPaymentIn  from client " +
                        "inner join invoice on client.cl_uniqueKey = invoice.uniqueKeyClient " +
                        "where invoice.deleted ='0' and invoice.organizationId="+ organizationId +" " + dateFilterInvoice + "group by clientKey ,"+sqlDateSelect;

                // Payments of type 0 for every client type, with refunds counted negative:
                // receipts of 400 and a refund of 100 give 300. The sale columns are constant
                // zeros.
                String sqlpayment = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalNetSales," + sqlDatePayment + " as date,'0' as totalSales,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn    from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + organizationId + " " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // Same sum as sqlpayment but only for clients of type 0. It is used when invoices
                // and payments are combined in one report.
                String sqlpaymentLeft = " select  cl_companyName as clientName ,  cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalNetSales," + sqlDatePayment + " as date,'0' as totalSales,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount                          when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn    from client inner join payment on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + organizationId + " and cl_type='0' " + dateFilterPayment + " group by clientKey ," + sqlDatePayment;
                // Closes the sub-select, then re-sums the stacked rows per client and period,
                // ordered by the date text.
                String finalq = " )group by  clientKey " + dateGroup + " order by date";

                String query = "";
                Object[] bindArgs = new Object[0];

                // Invoices plus type-0 client payments make two filtered sub-queries, so the date
                // pair is bound twice, invoice range first.
                if(includeTransactions && includePayments){
                    query =  " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlInvoice + " UNION ALL " + sqlpaymentLeft + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate, fromDate, toDate};
                    }
                }else if(includeTransactions){
                    // Invoices alone need one date pair.
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlInvoice + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }else if(includePayments){
                    // Payments alone use sqlpayment across every client type, with one date pair.
                    query = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalNetSales) as totalNetSales,sum(totalPaymentIn) as totalPaymentIn from ( " + sqlpayment + finalq;
                    if(hasDateRange){
                        bindArgs = new Object[]{fromDate, toDate};
                    }
                }

                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(query, bindArgs);
                // The concrete invoice DAO maps the rows. Any failure above leaves list null.
                list = ((InvoiceDaoImpl) database.invoiceDao()).getSalePaymentReports(sqlQuery);
            }catch (Exception e){
                e.printStackTrace();
            }
            return list;
        }


        @Override
        public void onPostExecute(List list) {
            super.onPostExecute(list);
            if(list != null){
                callback.onData(list,"");
            }else {
                callback.onStatus(100,"");
            }
        }
    }


    /**
     * Builds a per-month purchase tax summary. It reads each non-deleted purchase in the range
     * with its tax list and products, then folds the tax amounts into one map per month, keyed by
     * tax name.
     */
    public class PurchaseTaxLoader extends AsyncTask<Void, Void, HashMap<String, PurchaseTaxReportModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Mutable so onPreExecute can put the default range in place.
         */
        public String startDate;
        public String endDate;

        public PurchaseTaxLoader(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Without a date range, report from the epoch up to today
            if (StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }


        /**
         * Adds up tax values by tax name. A null list gives null rather than an empty map, so
         * callers must check for it. Entries A 5, B 2 and A 3 give a map with A 8 and B 2.
         */
        public HashMap<String, Double> sumTaxes(List<TaxEntity> taxEntityLists) {
            HashMap<String, Double> hashMap = null;
            if (taxEntityLists != null) {
                hashMap = new HashMap<>();
                for (int i = 0; i < taxEntityLists.size(); i++) {
                    TaxEntity taxEntity = taxEntityLists.get(i);
                    if (hashMap.containsKey(taxEntity.getName())) {
                        hashMap.put(taxEntity.getName(), hashMap.get(taxEntity.getName()) + taxEntity.getValue());
                    } else
                        hashMap.put(taxEntity.getName(), taxEntity.getValue());
                }
            }

            return hashMap;
        }


        @Override
        public HashMap<String, PurchaseTaxReportModel> doInBackground(Void... voids) {
            // Keyed by year-month. Each value is the model of the purchase merged most recently
            // for that month, and it carries the month's combined tax map.
            HashMap<String, PurchaseTaxReportModel> hashMap = new HashMap<>();
            PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
            // Dates are cut to yyyy-MM and the alias reuses the name purchaseDate. The ORDER BY
            // therefore resolves to the month key, newest first, and the model receives the same
            // key. purchaseReturn is selected under the alias invoiceReturn.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select substr(purchaseDate,1,7) as purchaseDate, purchaseReturn as invoiceReturn ,uniqueKeyPurchase  ,purchase.taxEntityList  from purchase where purchase.deleted ='0'  and purchase.organizationId =?  and purchaseDate>=? and purchaseDate<=? order by purchaseDate desc",
                    3);
            // Argument 1 is the organization, and 2 and 3 are the range ends. A missing end is
            // bound as NULL, and then no purchase passes the range test.
            query.bindLong(1, organizationId);
            if (startDate == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, startDate);
            }
            if (endDate == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, endDate);
            }
            purchaseDao.__db.assertNotSuspendingTransaction();
            // The purchase read and the product lookup run inside one transaction, so the products
            // belong to the same database state as the purchases. The transaction is marked
            // successful only after all the mapping is done.
            purchaseDao.__db.beginTransaction();
            List<PurchaseTaxReportModel> invoiceDataList;
            try {
                // Passing true lets DBUtil hand back a cursor copied into memory while the
                // transaction is open.
                Cursor cursor = DBUtil.query(purchaseDao.__db, query, true);
                try {
                    int purchaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseDate");
                    int uniqueKeyPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchase");
                    int taxEntityListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityList");
                    // Collect the purchase keys first so their products can be loaded in one pass
                    ArrayMap<String, ArrayList<PurchaseProduct>> productMap = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                            String key = cursor.getString(uniqueKeyPurchaseIndex);
                            // A purchase key seen twice still gets a single list entry, so each
                            // purchase's products are gathered once.
                            if (productMap.get(key) == null) {
                                productMap.put(key, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds to before the first row. Without this the second loop's moveToNext
                    // would start past the end and build no models.
                    cursor.moveToPosition(-1);
                    // Receives the map of keys to empty lists. The product lists read below are
                    // taken from this same map.
                    purchaseDao.loadPurchaseProductMap(productMap);
                    invoiceDataList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ArrayList<PurchaseProduct> products = null;
                        if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                            // Products come from the shared map. A null key, or a key with no
                            // list, falls back to an empty list, so every model has a non-null
                            // product list.
                            products = productMap.get(cursor.getString(uniqueKeyPurchaseIndex));
                        }
                        if (products == null) {
                            products = new ArrayList<>();
                        }
                        PurchaseTaxReportModel model = new PurchaseTaxReportModel();
                        model.setPurchaseDate(cursor.getString(purchaseDateIndex));
                        model.setUniqueKeyPurchase(cursor.getString(uniqueKeyPurchaseIndex));
                        String taxEntityList = cursor.getString(taxEntityListIndex);
                        // The tax list column holds JSON text, which the DAO's converter turns
                        // back into TaxEntity objects.
                        model.setTaxEntityList(purchaseDao.taxConverter.fromJson(taxEntityList));
                        model.setPurchaseProductList(products);
                        invoiceDataList.add(model);
                    }
                    // Marked successful only after every row is mapped. An exception while mapping
                    // ends the transaction without this mark.
                    purchaseDao.__db.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                purchaseDao.__db.endTransaction();
            }
            // Folding happens after the transaction has ended, in memory only, following the
            // query's newest-month-first order.
            for (int i = 0; i < invoiceDataList.size(); i++) {
                PurchaseTaxReportModel invoiceData = invoiceDataList.get(i);
                List<TaxEntity> taxList = invoiceData.getTaxEntityList();
                // Product-level taxes are appended to the bill-level list so both count toward the
                // month. A null bill list is first replaced by a new one.
                if (invoiceData.getProductTaxEntityList() != null) {
                    if (taxList == null)
                        taxList = new ArrayList<>();
                    taxList.addAll(invoiceData.getProductTaxEntityList());
                }
                // For a month already present, this bill's taxes are summed by name and merged
                // into the stored map. With a stored A of 10 and a bill carrying A 4, the result
                // is 14 when the model's invoiceReturn is 0 and 6 otherwise. A tax name not yet
                // stored is put in with the bill's value.
                if (hashMap.containsKey(invoiceData.getPurchaseDate())) {
                    HashMap<String, Double> taxEntityHashMap = hashMap.get(invoiceData.getPurchaseDate()).getTaxEntityHashMap();
                    HashMap<String, Double> purchaseTaxEntityHashMap = sumTaxes(taxList);
                    // When the bill has no tax entries at all, sumTaxes returns null and the month
                    // keeps its stored model and map unchanged.
                    if (purchaseTaxEntityHashMap != null) {
                        for (Map.Entry<String, Double> element : purchaseTaxEntityHashMap.entrySet()) {
                            if (taxEntityHashMap.containsKey(element.getKey())) {
                                if (invoiceData.getInvoiceReturn() == 0) {
                                    taxEntityHashMap.put(element.getKey(), taxEntityHashMap.get(element.getKey()) + element.getValue());
                                } else {
                                    taxEntityHashMap.put(element.getKey(), taxEntityHashMap.get(element.getKey()) - element.getValue());
                                }
                            } else {
                                taxEntityHashMap.put(element.getKey(), element.getValue());
                            }
                        }
                        // The merged map object moves to the current model, which then replaces
                        // the month's entry. The map carries over while the model in the entry
                        // changes.
                        invoiceData.setTaxEntityHashMap(taxEntityHashMap);
                        hashMap.put(invoiceData.getPurchaseDate(), invoiceData);
                    }
                } else {
                    // First bill of a month: it stores its own summed map, which is null when the
                    // bill had no tax entries.
                    invoiceData.setTaxEntityHashMap(sumTaxes(taxList));
                    hashMap.put(invoiceData.getPurchaseDate(), invoiceData);
                }
            }
            // Always a map, empty when no purchase matched, so onPostExecute sends onData even for
            // an empty range.
            return hashMap;
        }

        @Override
        public void onPostExecute(HashMap<String, PurchaseTaxReportModel> items) {
            super.onPostExecute(items);
            if (items != null)
                callback.onData(items, "");
            else
                callback.onStatus(100, "");
        }
    }

    /**
     * Loads invoices with their client, products and payments for a date range. With no search
     * text it uses its own two-pass cursor mapping; otherwise it uses a DAO search.
     */
    public class InvoiceTaxLoader extends AsyncTask<Void, Void, List<InvoiceData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public String startDate;
        public String endDate;
        /**
         * Decides the path in doInBackground: null or empty uses the hand-built query, anything
         * else the DAO search.
         */
        public final String searchText;

        public InvoiceTaxLoader(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate, String searchText) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
            this.searchText = searchText;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Without a date range, report from the epoch up to today
            if (StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }

        @Override
        public List<InvoiceData> doInBackground(Void... voids) {
            // Read the double negative as: when searchText is null or empty.
            if (!StringUtils.isNotEmpty(searchText)) {
                InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
                // Selects every invoice and client column. The client columns carry a cl_ prefix,
                // which keeps their names apart from the invoice columns in the joined row.
                // Deleted invoices are excluded and the newest date comes first.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT invoice.*, client.* FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =? and invoice.organizationId = ? and invoiceDate>=? and invoiceDate<=? and invoice.deleted=0 order by invoiceDate desc",
                        4);
                // The organization id fills both the client condition and the invoice condition.
                query.bindLong(1, organizationId);
                query.bindLong(2, organizationId);
                if (startDate == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, startDate);
                }
                if (endDate == null) {
                    query.bindNull(4);
                } else {
                    query.bindString(4, endDate);
                }
                invoiceDao.__db.assertNotSuspendingTransaction();
                // Products and payments are loaded for the same invoices inside this transaction.
                // It is marked successful only once every row has been mapped.
                invoiceDao.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(invoiceDao.__db, query, true);
                    try {
                        // Each index is found by column name, so a column missing from the joined
                        // row makes this throw before any row is read. The order of these lookups
                        // does not matter.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int invoiceNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceNumber");
                        int invoiceDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceDate");
                        int invoiceDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceDueDate");
                        int duePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duePeriod");
                        int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                        int invoiceModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceMode");
                        int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int baseAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseAmount");
                        int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
                        int discountPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
                        int discountModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountMode");
                        int discountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountType");
                        int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
                        int taxEntityListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityList");
                        int shippingAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAmount");
                        int totalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalAmount");
                        int paidAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paidAmount");
                        int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                        int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                        int termsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
                        int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
                        int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                        int uniqueKeyInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyInvoice");
                        int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                        int uniqueKeySaleOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeySaleOrder");
                        int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                        int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                        int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                        int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                        int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                        int invoiceReturnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceReturn");
                        int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                        int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                        int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_id");
                        int clientCompanyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_companyName");
                        int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_nmae");
                        int clientAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_address");
                        int clientShippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_shippingAddress");
                        int clientEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_email");
                        int clientContactNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_contactNo");
                        int clientBusinessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_businessId");
                        int clientEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_epochTime");
                        int clientUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_uniqueKey");
                        int clientOrganizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_organizationId");
                        int clientFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_flag");
                        int clientDeletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_deleted");
                        int clientCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_createdDate");
                        int clientTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_type");
                        int clientServerEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_serverEpochTime");
                        int clientOpeningBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_openingBalance");
                        int clientOpeningDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_openingDate");
                        int clientUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_userId");
                        // Collect the invoice keys first so products and payments can be loaded in one pass
                        ArrayMap<String, ArrayList<InvoiceProduct>> productMap = new ArrayMap<>();
                        ArrayMap<String, ArrayList<Payment>> paymentMap = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                                String key = cursor.getString(uniqueKeyInvoiceIndex);
                                if (productMap.get(key) == null) {
                                    productMap.put(key, new ArrayList<>());
                                }
                            }
                            if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                                String key = cursor.getString(uniqueKeyInvoiceIndex);
                                if (paymentMap.get(key) == null) {
                                    paymentMap.put(key, new ArrayList<>());
                                }
                            }
                        }
                        // Rewinds so the mapping loop starts again at the first row.
                        cursor.moveToPosition(-1);
                        // Both lists are read back from these same maps in the loop below.
                        invoiceDao.fillInvoiceProducts(productMap);
                        invoiceDao.fillPayments(paymentMap);
                        // One InvoiceData per row, in the query's newest-first order.
                        List<InvoiceData> invoiceDataList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ArrayList<Payment> payments = null;
                            Invoice invoice;
                            // The invoice is left null only when every one of its columns is null.
                            // A single non-null column is enough to build a full Invoice.
                            if (cursor.isNull(idIndex) && cursor.isNull(invoiceNumberIndex) && cursor.isNull(invoiceDateIndex)
                                    && cursor.isNull(invoiceDueDateIndex) && cursor.isNull(duePeriodIndex) && cursor.isNull(referenceIndex)
                                    && cursor.isNull(invoiceModeIndex) && cursor.isNull(descriptionIndex) && cursor.isNull(baseAmountIndex)
                                    && cursor.isNull(discountIndex) && cursor.isNull(discountPercentageIndex) && cursor.isNull(discountModeIndex)
                                    && cursor.isNull(discountTypeIndex) && cursor.isNull(taxTypeIndex) && cursor.isNull(taxEntityListIndex)
                                    && cursor.isNull(shippingAmountIndex) && cursor.isNull(totalAmountIndex) && cursor.isNull(paidAmountIndex)
                                    && cursor.isNull(balanceIndex) && cursor.isNull(notesIndex) && cursor.isNull(termsIndex)
                                    && cursor.isNull(shippingAddressIndex) && cursor.isNull(organizationIdIndex) && cursor.isNull(uniqueKeyInvoiceIndex)
                                    && cursor.isNull(uniqueKeyClientIndex) && cursor.isNull(uniqueKeySaleOrderIndex) && cursor.isNull(createdDateIndex)
                                    && cursor.isNull(epochTimeIndex) && cursor.isNull(flagIndex) && cursor.isNull(deletedIndex)
                                    && cursor.isNull(serverEpochTimeIndex) && cursor.isNull(invoiceReturnIndex) && cursor.isNull(customFieldListIndex)
                                    && cursor.isNull(userIdIndex)) {
                                invoice = null;
                            } else {
                                invoice = new Invoice();
                                // Each setter copies one column: numeric getters for int, long and
                                // double fields and getString for text.
                                invoice.setId(cursor.getInt(idIndex));
                                invoice.setInvoiceNumber(cursor.getString(invoiceNumberIndex));
                                invoice.setInvoiceDate(cursor.getString(invoiceDateIndex));
                                invoice.setInvoiceDueDate(cursor.getString(invoiceDueDateIndex));
                                invoice.setDuePeriod(cursor.getInt(duePeriodIndex));
                                invoice.setReference(cursor.getString(referenceIndex));
                                invoice.setInvoiceMode(cursor.getInt(invoiceModeIndex));
                                invoice.setDescription(cursor.getString(descriptionIndex));
                                invoice.setBaseAmount(cursor.getDouble(baseAmountIndex));
                                invoice.setDiscount(cursor.getDouble(discountIndex));
                                invoice.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                                invoice.setDiscountMode(cursor.getInt(discountModeIndex));
                                invoice.setDiscountType(cursor.getInt(discountTypeIndex));
                                invoice.setTaxType(cursor.getInt(taxTypeIndex));
                                String taxEntityList = cursor.getString(taxEntityListIndex);
                                // The tax column and the custom field column hold serialized text,
                                // which the DAO's converters turn back into lists.
                                invoice.setTaxEntityList(invoiceDao.__taxConverter.fromJson(taxEntityList));
                                invoice.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                                invoice.setTotalAmount(cursor.getDouble(totalAmountIndex));
                                invoice.setPaidAmount(cursor.getDouble(paidAmountIndex));
                                invoice.setBalance(cursor.getDouble(balanceIndex));
                                invoice.setNotes(cursor.getString(notesIndex));
                                invoice.setTerms(cursor.getString(termsIndex));
                                invoice.setShippingAddress(cursor.getString(shippingAddressIndex));
                                invoice.setOrganizationId(cursor.getLong(organizationIdIndex));
                                invoice.setUniqueKeyInvoice(cursor.getString(uniqueKeyInvoiceIndex));
                                invoice.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                                invoice.setUniqueKeySaleOrder(cursor.getString(uniqueKeySaleOrderIndex));
                                invoice.setCreatedDate(cursor.getString(createdDateIndex));
                                invoice.setEpochTime(cursor.getString(epochTimeIndex));
                                invoice.setFlag(cursor.getInt(flagIndex));
                                invoice.setDeleted(cursor.getInt(deletedIndex));
                                invoice.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                                invoice.setInvoiceReturn(cursor.getInt(invoiceReturnIndex));
                                String customFieldList = cursor.getString(customFieldListIndex);
                                invoice.setCustomFieldList(invoiceDao.__fieldConvertor.toTaxList(customFieldList));
                                invoice.setUserId(cursor.getLong(userIdIndex));
                            }
                            Client client;
                            // Same all-null rule for the client: it stays null only when every
                            // client column is null.
                            if (cursor.isNull(clientIdIndex) && cursor.isNull(clientCompanyNameIndex) && cursor.isNull(clientNameIndex)
                                    && cursor.isNull(clientAddressIndex) && cursor.isNull(clientShippingAddressIndex) && cursor.isNull(clientEmailIndex)
                                    && cursor.isNull(clientContactNoIndex) && cursor.isNull(clientBusinessIdIndex) && cursor.isNull(clientEpochTimeIndex)
                                    && cursor.isNull(clientUniqueKeyIndex) && cursor.isNull(clientOrganizationIdIndex) && cursor.isNull(clientFlagIndex)
                                    && cursor.isNull(clientDeletedIndex) && cursor.isNull(clientCreatedDateIndex) && cursor.isNull(clientTypeIndex)
                                    && cursor.isNull(clientServerEpochTimeIndex)
                                    && cursor.isNull(clientOpeningBalanceIndex) && cursor.isNull(clientOpeningDateIndex) && cursor.isNull(clientUserIdIndex)) {
                                client = null;
                            } else {
                                client = new Client();
                                client.setId(cursor.getInt(clientIdIndex));
                                client.setCompanyName(cursor.getString(clientCompanyNameIndex));
                                client.setName(cursor.getString(clientNameIndex));
                                client.setAddress(cursor.getString(clientAddressIndex));
                                client.setShippingAddress(cursor.getString(clientShippingAddressIndex));
                                client.setEmail(cursor.getString(clientEmailIndex));
                                client.setContactNo(cursor.getString(clientContactNoIndex));
                                client.setBusinessId(cursor.getString(clientBusinessIdIndex));
                                client.setEpochTime(cursor.getString(clientEpochTimeIndex));
                                client.setUniqueKey(cursor.getString(clientUniqueKeyIndex));
                                client.setOrganizationId(cursor.getLong(clientOrganizationIdIndex));
                                client.setFlag(cursor.getInt(clientFlagIndex));
                                client.setDeleted(cursor.getInt(clientDeletedIndex));
                                client.setCreatedDate(cursor.getString(clientCreatedDateIndex));
                                client.setType(cursor.getInt(clientTypeIndex));
                                client.setServerEpochTime(cursor.getLong(clientServerEpochTimeIndex));
                                client.setOpeningBalance(cursor.getDouble(clientOpeningBalanceIndex));
                                client.setOpeningDate(cursor.getString(clientOpeningDateIndex));
                                client.setUserId(cursor.getLong(clientUserIdIndex));
                            }
                            // A null key, or a key absent from the map, gives an empty list, so
                            // products are never null in the result.
                            ArrayList<InvoiceProduct> products;
                            if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                                products = productMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                            } else {
                                products = null;
                            }
                            if (products == null) {
                                products = new ArrayList<>();
                            }
                            // Payments use the same fallback. payments is declared null at the top
                            // of each iteration, so no previous row's list carries over.
                            if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                                payments = paymentMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                            }
                            if (payments == null) {
                                payments = new ArrayList<>();
                            }
                            InvoiceData data = new InvoiceData();
                            data.setInvoice(invoice);
                            data.setClient(client);
                            data.setInvoiceProductList(products);
                            data.setPaymentList(payments);
                            invoiceDataList.add(data);
                        }
                        invoiceDao.__db.setTransactionSuccessful();
                        // Returning from inside the try still runs the finally blocks: the cursor
                        // closes and the query is released, then the transaction ends with its
                        // success mark already set.
                        return invoiceDataList;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    invoiceDao.__db.endTransaction();
                }
            } else {
                // The search path uses the dates as onPreExecute left them, passes the search text
                // to the DAO, and opens no transaction here.
                return database.invoiceDao().getInvoiceDataInRange(organizationId, startDate, endDate, searchText);
            }
        }

        @Override
        public void onPostExecute(List<InvoiceData> items) {
            super.onPostExecute(items);
            if (items != null)
                callback.onData(items, "");
            else
                callback.onStatus(100, "");
        }

    }

    // Holds the sales tax report task and the profit and loss task, which load report data in the
    // background and pass the result to a status callback.


    public class SaleTaxReportTask extends AsyncTask<Void, Void, HashMap<String, SaleTaxReportModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Mutable so onPreExecute can put in the epoch-to-today default.
         */
        public String startDate;
        public String endDate;

        public SaleTaxReportTask(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Reads non-deleted invoices in the range with their tax lists and products, then merges
         * their tax values per month into one map keyed by year-month.
         */
        @Override
        public HashMap<String, SaleTaxReportModel> doInBackground(Void... objects) {
            HashMap<String, SaleTaxReportModel> taxReportModelHashMap = new HashMap<>();
            InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
            // Invoice dates are cut to year and month, so the report is grouped per month.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select substr(invoiceDate,1,7) as invoiceDate, invoiceReturn, uniqueKeyInvoice  ,invoice.taxEntityList  from invoice where invoice.deleted ='0'  and invoice.organizationId =?  and invoiceDate>=? and invoiceDate<=? order by invoiceDate desc",
                    3);
            // Argument 1 is the organization, 2 and 3 the range ends. A null end binds NULL, and
            // then no invoice passes the range test.
            query.bindLong(1, organizationId);
            if (startDate == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, startDate);
            }
            if (endDate == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, endDate);
            }
            invoiceDao.__db.assertNotSuspendingTransaction();
            // The invoice read and the product load share one transaction, so the products come
            // from the same database state. It is marked successful only after every row is
            // mapped.
            invoiceDao.__db.beginTransaction();
            List<SaleTaxReportModel> saleTaxReportModelList;
            try {
                // Passing true lets DBUtil hand back a cursor copied into memory while the
                // transaction is open.
                Cursor cursor = DBUtil.query(invoiceDao.__db, query, true);
                try {
                    int invoiceDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceDate");
                    int invoiceReturnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceReturn");
                    int uniqueKeyInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyInvoice");
                    int taxEntityListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityList");
                    // Collects each distinct invoice key once, so the products for all invoices
                    // are fetched in one call.
                    ArrayMap<String, ArrayList<InvoiceProduct>> invoiceProductMap = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                            String uniqueKeyInvoice = cursor.getString(uniqueKeyInvoiceIndex);
                            if (invoiceProductMap.get(uniqueKeyInvoice) == null) {
                                invoiceProductMap.put(uniqueKeyInvoice, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds the cursor, because the second loop has to start again at the first
                    // row.
                    cursor.moveToPosition(-1);
                    invoiceDao.fillInvoiceProducts(invoiceProductMap);
                    saleTaxReportModelList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ArrayList<InvoiceProduct> invoiceProductList = null;
                        if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                            invoiceProductList = invoiceProductMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                        }
                        if (invoiceProductList == null) {
                            invoiceProductList = new ArrayList<>();
                        }
                        SaleTaxReportModel reportModel = new SaleTaxReportModel();
                        reportModel.setInvoiceDate(cursor.getString(invoiceDateIndex));
                        // The return flag is read for each row here. It later decides whether this
                        // invoice's taxes add to or subtract from its month.
                        reportModel.setInvoiceReturn(cursor.getInt(invoiceReturnIndex));
                        reportModel.setUniqueKeyInvoice(cursor.getString(uniqueKeyInvoiceIndex));
                        String taxEntityJson = cursor.getString(taxEntityListIndex);
                        // The stored JSON tax list becomes TaxEntity objects through the DAO's
                        // converter.
                        reportModel.setTaxEntityList(invoiceDao.__taxConverter.fromJson(taxEntityJson));
                        reportModel.setInvoiceProductList(invoiceProductList);
                        saleTaxReportModelList.add(reportModel);
                    }
                    invoiceDao.__db.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                invoiceDao.__db.endTransaction();
            }

            // Folding runs in memory after the transaction, in the query's newest-month-first
            // order.
            for (int i = 0; i < saleTaxReportModelList.size(); i++) {
                SaleTaxReportModel saleTaxReportModel = saleTaxReportModelList.get(i);
                List<TaxEntity> saleTaxEntityList = saleTaxReportModel.getTaxEntityList();

                // Product taxes join the invoice taxes so both count. A null invoice list is first
                // replaced by an empty one.
                if (saleTaxReportModel.getProductTaxEntityList() != null) {
                    if (saleTaxEntityList == null) {
                        saleTaxEntityList = new ArrayList<>();
                    }
                    saleTaxEntityList.addAll(saleTaxReportModel.getProductTaxEntityList());
                }
                // Month already seen: this invoice's per-name totals are merged into the stored
                // map.
                if (taxReportModelHashMap.containsKey(saleTaxReportModel.getInvoiceDate())) {
                    SaleTaxReportModel existSaleTaxReportModel = taxReportModelHashMap.get(saleTaxReportModel.getInvoiceDate());
                    HashMap<String, Double> stringDoubleHashMap = existSaleTaxReportModel.getTaxEntityHashMap();
                    HashMap<String, Double> currentReportModel = sumTaxByName(saleTaxEntityList);

                    // sumTaxByName gives null for a null list. In that case nothing is merged and
                    // the stored entry stays as it was.
                    if (currentReportModel != null) {
                        for (Map.Entry<String, Double> entry : currentReportModel.entrySet()) {
                            if (stringDoubleHashMap.containsKey(entry.getKey())) {
                                double newValue;
                                // Normal invoices add and returns subtract: a stored B of 20 and
                                // this invoice's B of 5 give 25, or 15 for a return.
                                if (saleTaxReportModel.getInvoiceReturn() == 0) {
                                    newValue = entry.getValue() + stringDoubleHashMap.get(entry.getKey());
                                } else {
                                    newValue = stringDoubleHashMap.get(entry.getKey()) - entry.getValue();
                                }
                                stringDoubleHashMap.put(entry.getKey(), newValue);
                            } else {
                                // A tax name new to the month is stored with this invoice's value
                                // as it is.
                                stringDoubleHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // The merged map moves onto the current model, which then replaces the
                        // month's entry, so the earlier model for that month drops out of the
                        // result.
                        saleTaxReportModel.setTaxEntityHashMap(stringDoubleHashMap);
                        taxReportModelHashMap.put(saleTaxReportModel.getInvoiceDate(), saleTaxReportModel);
                    }
                } else {
                    // The first invoice of a month seeds the entry with its own totals, which are
                    // null when it has no tax entries.
                    saleTaxReportModel.setTaxEntityHashMap(sumTaxByName(saleTaxEntityList));
                    taxReportModelHashMap.put(saleTaxReportModel.getInvoiceDate(), saleTaxReportModel);
                }
            }
            return taxReportModelHashMap;
        }

        @Override
        public void onPostExecute(HashMap<String, SaleTaxReportModel> stringSaleTaxReportModelHashMap) {
            super.onPostExecute(stringSaleTaxReportModelHashMap);
            if (stringSaleTaxReportModelHashMap != null) {
                callback.onData(stringSaleTaxReportModelHashMap, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }

        /**
         * Totals tax values per tax name, and gives null for null input. Entries X 1.5, Y 2 and X
         * 0.5 give X 2.0 and Y 2.
         */
        public HashMap<String, Double> sumTaxByName(List<TaxEntity> taxEntityList) {
            if (taxEntityList != null) {
                HashMap<String, Double> hashMap = new HashMap<>();
                for (int i = 0; i < taxEntityList.size(); i++) {
                    TaxEntity taxEntity = taxEntityList.get(i);
                    if (hashMap.containsKey(taxEntity.getName())) {
                        hashMap.put(taxEntity.getName(), hashMap.get(taxEntity.getName()) + taxEntity.getValue());
                    } else {
                        hashMap.put(taxEntity.getName(), taxEntity.getValue());
                    }
                }
                return hashMap;
            }
            return null;
        }
    }

    /**
     * Builds the profit and loss data. One UNION ALL query gives, per product, the opening stock
     * and the in-range and pre-range sale, purchase, return and inventory figures. Separate DAO
     * calls add bill discounts and expense totals.
     */
    public class ProfitLossTask extends AsyncTask<Void, Void, ProfitLoss> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Mutable so onPreExecute can fill in the default range.
         */
        public String startDate;
        public String endDate;

        public ProfitLossTask(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public ProfitLoss doInBackground(Void... objects) {
            ProfitLoss profitLoss;
            try {
                if (StringUtils.isNotEmpty(startDate)) {
                    StringUtils.isNotEmpty(endDate);
                }

                // Single quotes are doubled so the dates stay inside their SQL string literals.
                String start = startDate == null ? null : startDate.replace("'", "''");
                String end = endDate == null ? null : endDate.replace("'", "''");

                // For each product sold on a non-deleted invoice whose mode is not 2, this gives
                // in-range sale quantity and value and pre-range (before start) sale quantity and
                // value, plus the same two pairs for returns. Line value is rate × quantity −
                // discountAmount, so 3 units at 50 with a 10 discount count 140. All non-sale
                // columns are zeros.
                String saleQuery = " select invoiceProduct.productName as name , invoiceProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , sum(case when invoiceReturn='0' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then quantity else 0 end) as saleQuantity, sum(case when invoiceReturn='0' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleRate  , 0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , invoiceProduct.unit as unit, 0 as minStock,sum(case when invoiceReturn='0' and   invoiceDate <'" + start + "' then quantity else 0 end) as saleOpeningQuantity, sum(case when invoiceReturn='0' and   invoiceDate < '" + start + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleOpeningRate  ,0 as purchaseOpeningRate,0 as purchaseOpeningQuantity,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,0 as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,sum(case when invoiceReturn='1' and   invoiceDate <'" + start + "' then quantity else 0 end ) as saleOpeningReturnQuantity,sum(case when invoiceReturn='1' and   invoiceDate <'" + start + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleOpeningReturnRate,sum(case when invoiceReturn='1' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then quantity else 0 end ) as saleReturnQuantity, sum(case when invoiceReturn='1' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleReturnRate  " +
                                " from invoice " +
                                " inner join invoiceProduct on invoice. uniqueKeyInvoice = invoiceProduct.uniqueKeyBill " +
                                " inner join product on product.uniqueKeyProduct = invoiceProduct.uniqueKeyProduct where invoice.organizationId =" + organizationId +
                                " and invoice.invoiceMode != '2'" + " and invoice.deleted = '" + 0 + "' " + " group by uniqueKey ";


                // Mirror of the sale query for purchase bills whose mode is not 2. It gives
                // in-range and pre-start purchases and purchase returns, valued as rate × quantity
                // − discountAmount, with the sale columns set to zero.
                String purchaseQuery = " select purchaseProduct.productName as name , purchaseProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate ,sum(case when purchaseReturn='0' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then quantity else 0 end) as purchaseQuantity, sum(case when purchaseReturn='0' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseRate  , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , purchaseProduct.unit as unit, 0 as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  ,sum(case when purchaseReturn='0' and   purchaseDate <'" + start + "' then quantity else 0 end) as purchaseOpeningQuantity, sum(case when purchaseReturn='0' and   purchaseDate < '" + start + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseOpeningRate  ,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,0 as deleted ,sum(case when purchaseReturn='1' and   purchaseDate <'" + start + "' then quantity else 0 end ) as purchaseOpeningReturnQuantity,sum(case when purchaseReturn='1' and   purchaseDate <'" + start + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseOpeningReturnRate,sum(case when purchaseReturn='1' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then quantity else 0 end ) as purchaseReturnQuantity, sum(case when purchaseReturn='1' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseReturnRate , 0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from purchase inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill" +
                        " inner join product on product.uniqueKeyProduct = purchaseProduct.uniqueKeyProduct where purchase.organizationId =" + organizationId +
                        " and purchase.purchaseMode != '2'" + " and purchase.deleted = '" + 0 + "' " +
                        "  group by uniqueKey ";

                // Inventory moves of the organization's products. inOut 1 counts as stock in and 0
                // as stock out, each valued at quantity × rate and split into in-range and
                // before-start totals. Deleted inventory rows are skipped.
                String inventoryQuery = " select productName as name , inventory.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  sum(case when inOut='1' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity else 0 end ) as inQuantity, sum(case when inOut='1' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity*inventory.rate else 0 end ) as inRate , sum(case when inOut='0' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity else 0 end ) as outQuantity, sum(case when inOut='0' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity*inventory.rate else 0 end ) as outRate , inventory.unit as unit,   0 as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  , 0 as purchaseOpeningQuantity, 0 as purchaseOpeningRate , sum(case when inOut='1' and  inventory.date <'" + start + "' then quantity else 0 end ) as inOpeningQuantity, sum(case when inOut='1' and  inventory.date <'" + start + "' then quantity*inventory.rate else 0 end ) as inOpeningRate , sum(case when inOut='0' and  inventory.date <'" + start + "' then quantity else 0 end ) as outOpeningQuantity, sum(case when inOut='0' and  inventory.date <'" + start + "' then quantity*inventory.rate else 0 end ) as outOpeningRate ,0 as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from product inner join inventory on product.uniqueKeyProduct = inventory.uniqueKeyProduct where product.organizationId =" + organizationId +
                        " and inventory.deleted='0' " +
                        "  group by uniqueKey ";

                // One row per product whose opening stock date is not after the range end. These
                // rows are the only source of minStock and of the product's deleted flag, and they
                // carry zeros in every movement column.
                String productQuery = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  , 0 as purchaseOpeningQuantity, 0 as purchaseOpeningRate ,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,product.deleted as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from product  where product.organizationId =" + organizationId + " and openingStockDate <= '" + end + "'";


                // Stacks the four sub-queries and sums each column per product key. UNION ALL
                // pairs columns by position and names them from the first select, the product
                // query, so a column added or moved has to sit at the same position in all four
                // selects.
                String finalQuery = " select  name , uniqueKey , openingStock , openingRate , openingStockDate as openingDate, sum(purchaseQuantity) as purchaseQuantity , sum(purchaseRate) as purchaseRate , sum(saleQuantity) as saleQuantity , sum(saleRate) as saleRate , sum(inQuantity) as inQuantity , sum(inRate) as inRate , sum(outQuantity) as outQuantity , sum(outRate) as outRate , unit as unit , sum(minStock) as minStock ,sum(saleOpeningQuantity) as saleOpeningQuantity,sum(saleOpeningRate) as saleOpeningRate,sum(purchaseOpeningQuantity) as purchaseOpeningQuantity,sum(purchaseOpeningRate) as purchaseOpeningRate,sum(inOpeningQuantity) as inOpeningQuantity,sum(inOpeningRate) as inOpeningRate,sum(outOpeningQuantity) as outOpeningQuantity,sum(deleted) as deleted,sum(purchaseOpeningReturnQuantity) as purchaseOpeningReturnQuantity ,sum(purchaseOpeningReturnRate) as purchaseOpeningReturnRate ,sum(purchaseReturnQuantity) as purchaseReturnQuantity ,sum(purchaseReturnRate) as purchaseReturnRate ,sum(outOpeningRate) as outOpeningRate,sum(saleOpeningReturnQuantity) as saleOpeningReturnQuantity,sum(saleOpeningReturnRate) as saleOpeningReturnRate, sum(saleReturnQuantity) as saleReturnQuantity , sum(saleReturnRate) as saleReturnRate " +
                        " from ( " + productQuery + " UNION ALL " + inventoryQuery + " UNION ALL " + saleQuery + " UNION ALL " + purchaseQuery + " )  group by  uniqueKey ";
                // No bind arguments, because every value in this SQL was inlined above.
                SupportSQLiteQuery supportSQLiteQuery = new SimpleSQLiteQuery(finalQuery);
                List<ProductProfit> productProfitList = database.productDao().getProfitReport(supportSQLiteQuery);
                // Bill-level discounts are fetched separately for the range and for the time
                // before it, for sales and for purchases, with the task's date strings passed
                // straight to the DAO.
                InvoiceDiscount invoiceDiscount = database.invoiceDao().getInvoiceDiscountSummary(organizationId, startDate, endDate);
                InvoiceDiscount invoiceOpeningBillDiscount = database.invoiceDao().getInvoiceDiscountBefore(organizationId, startDate);
                InvoiceDiscount purchaseDiscount = database.purchaseDao().getDiscountSummaryInRange(organizationId, startDate, endDate);
                InvoiceDiscount purchaseOpeningBillDiscount = database.purchaseDao().getDiscountSummaryBefore(organizationId, startDate);
                // Expense totals for the range and for the time before its start.
                double expenseAmount = database.expenseDao().sumAmountBetween(organizationId, startDate, endDate);
                double expenseOpening = database.expenseDao().sumAmountBefore(organizationId, startDate);

                // Reached only when every query above succeeded. Any exception skips this step and
                // leaves profitLoss null.
                profitLoss = new ProfitLoss();
                profitLoss.setInvoiceDiscount(invoiceDiscount);
                profitLoss.setPurchaseDiscount(purchaseDiscount);

                profitLoss.setInvoiceOpeningDiscount(invoiceOpeningBillDiscount);
                profitLoss.setPurchaseOpeningDiscount(purchaseOpeningBillDiscount);

                profitLoss.setProductProfitList(productProfitList);
                profitLoss.setExpenseAmount(expenseAmount);
                profitLoss.setExpenseOpeningAmount(expenseOpening);
            } catch (Exception exception) {
                exception.printStackTrace();
                profitLoss = null;
            }
            return profitLoss;
        }

        @Override
        public void onPostExecute(ProfitLoss profitLoss) {
            super.onPostExecute(profitLoss);
            if (profitLoss != null) {
                callback.onData(profitLoss, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Both dates empty means the epoch start through today's date in yyyy-MM-dd form.
            if (StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }
    }

    // Background tasks that load due-date, product, stock, tax and account-transfer data
    // and pass their results to a callback.



    public class DueNotificationTask extends AsyncTask<Void, Void, List<NotificationItemModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Fixed when the task is constructed, not when it runs. A task built on one day and
         * executed on the next still uses the first day.
         */
        public final String currentDate;

       public DueNotificationTask(AppDatabase database, StatusCallback callback, long organizationId) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            currentDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
        }

        @Override
        public List<NotificationItemModel> doInBackground(Void... voids) {
            // Collects overdue sales first and overdue purchases second into one list. Neither
            // query here is wrapped in a transaction or an exception handler.
            ArrayList<NotificationItemModel> resultList = new ArrayList<>();

            // invoices that are due and still have a balance
            InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
            // Selects invoices of the organization whose due date is on or before today and whose
            // balance is positive, joined to their client. invoicePurchase tags each row: 0 for a
            // normal invoice and 2 for a return invoice.
            RoomSQLiteQuery invoiceQuery = RoomSQLiteQuery.acquire("select invoiceDueDate as dueDate, invoiceDate as date , invoiceNumber as number , balance as balance , cl_companyName as companyName, cl_nmae as clientName , cl_contactNo as clientNumber , cl_email as clientEmail , uniqueKeyClient as uniqueKeyClient , uniqueKeyInvoice as uniqueKeyBill , case when invoiceReturn = '0' then 0 else 2 end as invoicePurchase from invoice inner join client on invoice.uniqueKeyClient = cl_uniqueKey where invoiceDueDate<=? and organizationId =? and deleted =0 and balance > 0 ",
                    2);
            // If currentDate were null, it would bind as NULL and the due-date test would match no
            // invoice.
            if (currentDate == null) {
                invoiceQuery.bindNull(1);
            } else {
                invoiceQuery.bindString(1, currentDate);
            }
            invoiceQuery.bindLong(2, organizationId);
            invoiceDao.__db.assertNotSuspendingTransaction();
            // false means no in-memory copy: the cursor reads live data and is closed in the
            // finally below.
            Cursor invoiceCursor = DBUtil.query(invoiceDao.__db, invoiceQuery, false);
            ArrayList<NotificationItemModel> dueInvoices;
            try {
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "dueDate");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "date");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "number");
                int balanceIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "balance");
                int companyNameIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "companyName");
                int clientNameIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "clientName");
                int clientNumberIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "clientNumber");
                int clientEmailIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "clientEmail");
                int clientKeyIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "uniqueKeyClient");
                int billKeyIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "uniqueKeyBill");
                int invoicePurchaseIndex = CursorUtil.getColumnIndexOrThrow(invoiceCursor, "invoicePurchase");
                // Sized to the row count. Each row is mapped field by field onto a
                // NotificationItemModel.
                dueInvoices = new ArrayList<>(invoiceCursor.getCount());
                while (invoiceCursor.moveToNext()) {
                    NotificationItemModel model = new NotificationItemModel();
                    model.setDueDate(invoiceCursor.getString(dueDateIndex));
                    model.setDate(invoiceCursor.getString(dateIndex));
                    model.setNumber(invoiceCursor.getString(numberIndex));
                    model.setBalance(invoiceCursor.getDouble(balanceIndex));
                    model.setCompanyName(invoiceCursor.getString(companyNameIndex));
                    model.setClientName(invoiceCursor.getString(clientNameIndex));
                    model.setClientNumber(invoiceCursor.getString(clientNumberIndex));
                    model.setClientEmail(invoiceCursor.getString(clientEmailIndex));
                    model.setUniqueKeyClient(invoiceCursor.getString(clientKeyIndex));
                    model.setUniqueKeyBill(invoiceCursor.getString(billKeyIndex));
                    model.setInvoicePurchase(invoiceCursor.getInt(invoicePurchaseIndex));
                    dueInvoices.add(model);
                }
            } finally {
                invoiceCursor.close();
                invoiceQuery.release();
            }
            // Invoices are added first, so they lead the returned list.
            resultList.addAll(dueInvoices);

            // purchases that are due and still have a balance
            PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
            // Same test for purchases. Their tags are 1 for a normal purchase and 3 for a return,
            // so the four values together tell each row's source and kind.
            RoomSQLiteQuery purchaseQuery = RoomSQLiteQuery.acquire("select purchaseDueDate as dueDate, purchaseDate as date , cl_nmae as clientName , purchaseNumber as number , balance as balance , cl_companyName as companyName , cl_contactNo as clientNumber , cl_email as clientEmail , uniqueKeyClient as uniqueKeyClient , uniqueKeyPurchase as uniqueKeyBill , case when purchaseReturn = '0' then 1 else 3 end as invoicePurchase from purchase inner join client on purchase.uniqueKeyClient = cl_uniqueKey where purchaseDueDate<=? and organizationId =? and deleted =0  and balance > 0 ",
                    2);
            if (currentDate == null) {
                purchaseQuery.bindNull(1);
            } else {
                purchaseQuery.bindString(1, currentDate);
            }
            purchaseQuery.bindLong(2, organizationId);
            purchaseDao.__db.assertNotSuspendingTransaction();
            Cursor purchaseCursor = DBUtil.query(purchaseDao.__db, purchaseQuery, false);
            ArrayList<NotificationItemModel> duePurchases;
            try {
                int dueDateIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "dueDate");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "date");
                int clientNameIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "clientName");
                int numberIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "number");
                int balanceIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "balance");
                int companyNameIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "companyName");
                int clientNumberIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "clientNumber");
                int clientEmailIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "clientEmail");
                int clientKeyIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "uniqueKeyClient");
                int billKeyIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "uniqueKeyBill");
                int invoicePurchaseIndex = CursorUtil.getColumnIndexOrThrow(purchaseCursor, "invoicePurchase");
                duePurchases = new ArrayList<>(purchaseCursor.getCount());
                while (purchaseCursor.moveToNext()) {
                    NotificationItemModel model = new NotificationItemModel();
                    model.setDueDate(purchaseCursor.getString(dueDateIndex));
                    model.setDate(purchaseCursor.getString(dateIndex));
                    model.setClientName(purchaseCursor.getString(clientNameIndex));
                    model.setNumber(purchaseCursor.getString(numberIndex));
                    model.setBalance(purchaseCursor.getDouble(balanceIndex));
                    model.setCompanyName(purchaseCursor.getString(companyNameIndex));
                    model.setClientNumber(purchaseCursor.getString(clientNumberIndex));
                    model.setClientEmail(purchaseCursor.getString(clientEmailIndex));
                    model.setUniqueKeyClient(purchaseCursor.getString(clientKeyIndex));
                    model.setUniqueKeyBill(purchaseCursor.getString(billKeyIndex));
                    model.setInvoicePurchase(purchaseCursor.getInt(invoicePurchaseIndex));
                    duePurchases.add(model);
                }
            } finally {
                purchaseCursor.close();
                purchaseQuery.release();
            }
            resultList.addAll(duePurchases);
            // Never null. An empty list reaches onData when nothing is due.
            return resultList;
        }

        @Override
        public void onPostExecute(List<NotificationItemModel> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Lists products of type 1 in the profit-report row shape, with every movement column zero, so
     * the DAO's profit report mapping can be reused.
     */
    public class ProductListTask2 extends AsyncTask<Void, Void, List<ProductProfit>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;

       public ProductListTask2(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<ProductProfit> doInBackground(Void... voids) {
            List<ProductProfit> resultList = null;
            try {
                // One row per product of type 1 in the organization, with opening stock, rate,
                // unit, minimum stock and deleted flag. Deleted products are included, since
                // nothing here filters on that flag.
                String query2 = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as invoiceDiscount, " +
                        "0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, product.deleted as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product  where product.type=1 and   product.organizationId =" + organizationId;
                SimpleSQLiteQuery sqlQuery2 = new SimpleSQLiteQuery(query2);
                List<ProductProfit> profitModels = database.productDao().getProfitReport(sqlQuery2);
                // Copies the DAO list. A null result from the DAO would throw here and leave
                // resultList null.
                resultList = new ArrayList<>(profitModels);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resultList;
        }

        @Override
        public void onPostExecute(List<ProductProfit> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Builds the stock report. Per product, it gives opening stock plus sums of sales, purchases,
     * returns and inventory moves, optionally limited to a date range, and keeps only the rows
     * that DeletedProductFilter accepts.
     */
    public class StockReportTask extends AsyncTask<Void, Void, List<ProductProfit>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Final, and no onPreExecute fills them in; empty dates simply mean no date condition.
         */
        public final String startDate, endDate;



       public StockReportTask(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public List<ProductProfit> doInBackground(Void... voids) {
            List<ProductProfit> resultList = null;
            try {
                String invoiceDateCondition = "", purchaseDateCondition = "", inventoryCondition = "";
                Object[] dateArgs = null;
                // The range conditions are added and bound only when both dates are non-empty.
                // Otherwise dateArgs stays null and the query binds nothing.
                if (StringUtils.isNotEmpty(startDate)
                        && StringUtils.isNotEmpty(endDate))
                {
                    invoiceDateCondition = " and  invoiceDate >=? and invoiceDate <= ? ";
                    purchaseDateCondition = " and  purchaseDate >=? and purchaseDate <= ? ";
                    inventoryCondition = " and  inventory.date >=? and inventory.date <= ? ";
                    // each of the three filtered sub-queries binds the same start and end date
                    dateArgs = new Object[]{startDate, endDate, startDate, endDate, startDate, endDate};
                }
                // Sales per product from non-deleted invoices whose mode is not 2 and whose date
                // is on or after the product's opening stock date. They are split into sold and
                // returned quantity and value, with value = rate × quantity − discountAmount.
                String invoiceQuery = " select invoiceProduct.productName as name , invoiceProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , " +
                        "purchaseRate as openingRate , openingStockDate as openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , sum(case when invoiceReturn='0' then quantity else 0 end) as saleQuantity," +
                        " sum(case when invoiceReturn='0' then ((invoiceProduct.rate*quantity)-invoiceProduct.discountAmount) else 0 end) as saleRate  , 0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , " +
                        "invoiceProduct.unit as unit, 0 as minStock, invoice.discount as invoiceDiscount, 0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, 0 as deleted," +
                        " sum(case when invoiceReturn='1' then quantity else 0 end) as saleReturnQuantity, sum(case when invoiceReturn='1' then ((invoiceProduct.rate*quantity)-invoiceProduct.discountAmount) else 0 end) as saleReturnRate   from invoice " +
                        " inner join invoiceProduct on invoice. uniqueKeyInvoice = invoiceProduct.uniqueKeyBill " +
                        " inner join product on product.uniqueKeyProduct = invoiceProduct.uniqueKeyProduct where invoice.organizationId ="
                        + organizationId + " and invoice.invoiceMode != '2' and invoiceDate >= openingStockDate and invoice.deleted = '0' "+invoiceDateCondition+" group by uniqueKey ";

                // Purchases per product from non-deleted bills whose mode is not 2 and whose date
                // is on or after the opening stock date, split into purchased and returned.
                String purchaseQuery = " select purchaseProduct.productName as name , purchaseProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate , sum(case when purchaseReturn='0' then quantity else 0 end)" +
                        "  as purchaseQuantity, sum(case when purchaseReturn='0' then ((purchaseProduct.rate*quantity)-purchaseProduct.discountAmount) else 0 end) as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, " +
                        "0 as outRate , purchaseProduct.unit as unit, 0 as minStock, 0 as invoiceDiscount, purchase.discount as purchaseDiscount, " +
                        "sum(case when purchaseReturn='1' then quantity else 0 end) as purchaseReturnQuantity, sum(case when purchaseReturn='1' then ((purchaseProduct.rate*quantity)-purchaseProduct.discountAmount) else 0 end) as purchaseReturnRate ," +
                        "  0 as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from purchase" +
                        " inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill inner join product on product.uniqueKeyProduct = purchaseProduct.uniqueKeyProduct" +
                        " where purchase.organizationId =" + organizationId + " and purchase.purchaseMode != '2' and  purchaseDate >= openingStockDate and purchase.deleted = '0' "+purchaseDateCondition+"  group by uniqueKey ";


                // Inventory moves of non-deleted products on or after the opening stock date.
                // inOut 1 counts as in and 0 as out, each valued at quantity × rate.
                String query3 = " select productName as name , inventory.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity," +
                        " 0 as saleRate ,  sum(case when inOut='1' then quantity else 0 end) as inQuantity, sum(case when inOut='1' then quantity*inventory.rate else 0 end) as inRate , sum(case when inOut='0' then quantity else 0 end) as outQuantity, " +
                        "sum(case when inOut='0' then quantity*inventory.rate else 0 end) as outRate , inventory.unit as unit,   " +
                        "0 as minStock, 0 as invoiceDiscount, 0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, 0 as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product inner join inventory on product.uniqueKeyProduct =" +
                        " inventory.uniqueKeyProduct where product.deleted ='0' and  product.organizationId =" + organizationId + " and inventory.deleted='0' and  inventory.date>= openingStockDate "+inventoryCondition+"  group by uniqueKey ";

                // One opening-stock row per product of type 0. These are the only rows that carry
                // minStock and the deleted flag.
                String query5 = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as invoiceDiscount, " +
                        "0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, product.deleted as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product  where product.type=0 and   product.organizationId =" + organizationId;

                // sums inventory, sale, purchase and opening-stock rows per product
                String unionQuery = " select  name , uniqueKey , openingStock , openingRate , openingStockDate as openingDate, sum(purchaseQuantity) as purchaseQuantity , sum(purchaseRate) as purchaseRate ," +
                        " sum(saleQuantity) as saleQuantity , sum(saleRate) as saleRate , sum(inQuantity) as inQuantity , sum(inRate) as inRate , sum(outQuantity) as outQuantity , sum(outRate) as outRate , " +
                        "unit as unit , sum(minStock) as minStock , sum(invoiceDiscount) as invoiceDiscount, sum(purchaseDiscount) as purchaseDiscount, sum(purchaseReturnQuantity) as purchaseReturnQuantity, " +
                        "sum(purchaseReturnRate) as purchaseReturnRate, sum(deleted) as deleted, sum(saleReturnQuantity) as saleReturnQuantity , sum(saleReturnRate) as saleReturnRate  " +
                        "from ( " + query3 + " UNION ALL " + invoiceQuery + " UNION ALL " + purchaseQuery + " UNION ALL " + query5 + " ) group by  uniqueKey order by name  ";
                // Every filtered sub-query gets the same start and end pair, so the order of the
                // sub-queries in the union does not change which value lands on which marker. A
                // null dateArgs is accepted and binds nothing.
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(unionQuery, dateArgs);
                List<ProductProfit> profitModels = database.productDao().getProfitReport(sqlQuery);

                // Collections2.filter returns a live view that applies the predicate whenever it
                // is read. Copying it into an ArrayList on the next line evaluates the filter once
                // and detaches the result from the DAO list.
                Collection<ProductProfit> modelList = Collections2.filter(profitModels, new DeletedProductFilter(this));
                 resultList = new ArrayList<>(modelList);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resultList;
        }

        @Override
        public void onPostExecute(List<ProductProfit> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Totals tax and net amount per client from the DAO's tax-sale rows, which come one row per
     * product line, with no date condition.
     */
    public class TaxSaleReportTask extends AsyncTask<Void, Void, List<SalePurchaseReportModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;

        public TaxSaleReportTask(AppDatabase database, StatusCallback callback, long organizationId, boolean isWithPayment, int dateFilterType, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<SalePurchaseReportModel> doInBackground(Void... voids) {
            List<SalePurchaseReportModel> resultList = null;
            try {
                // One summary model per client key, built up as the rows arrive.
                HashMap<String, SalePurchaseReportModel> clientMap = new HashMap<>();
                HashMap<String, Double> clientTaxMap = new HashMap<>();
                // Remembers the client-and-number pairs already counted, so an invoice's
                // bill-level figures are added once, however many product lines it has.
                HashSet<String> countedInvoices = new HashSet<>();
                List<InvoiceTaxSale> summaryList = database.invoiceDao().getTaxSales(organizationId);
                for (InvoiceTaxSale invoiceTaxSale : summaryList) {
                    // There is a row per product line; the invoice's total and its own taxes
                    // count on its first row only, the line taxes on every row.
                    boolean firstLine = countedInvoices.add(invoiceTaxSale.getUniqueKeyClient() + "/" + invoiceTaxSale.getNumber());
                    // A client seen for the first time cannot have an invoice already counted, so
                    // firstLine is always true in this branch, which is why the total and bill
                    // taxes are taken here without checking it.
                    if (!clientMap.containsKey(invoiceTaxSale.getUniqueKeyClient())) {
                        SalePurchaseReportModel model = new SalePurchaseReportModel();
                        model.setClientKey(invoiceTaxSale.getUniqueKeyClient());
                        model.setClientName(invoiceTaxSale.getClientName());
                        model.setDate(invoiceTaxSale.getDate());
                        model.setTotalNet(invoiceTaxSale.getTotalAmount());
                        model.setBusinessId(invoiceTaxSale.getBusinessId());
                        double totalTax = 0;

                        // Bill-level taxes and this line's taxes are gathered into one list and
                        // summed. Either source may be null and is then skipped.
                        ArrayList<TaxEntity> taxEntityList1=new ArrayList<>();
                        if(invoiceTaxSale.getTaxEntityList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityList());

                        if(invoiceTaxSale.getTaxEntityArrayList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityArrayList());

                        for (TaxEntity taxEntity : taxEntityList1) {
                            totalTax = totalTax + taxEntity.getValue();
                        }
                        model.setTaxAmount(totalTax);
                        clientMap.put(invoiceTaxSale.getUniqueKeyClient(), model);

                    } else {
                        // Existing client: this row's taxes are added, and the invoice total is
                        // added only on an invoice's first line.
                        SalePurchaseReportModel model = clientMap.get(invoiceTaxSale.getUniqueKeyClient());
                        double totalTax = 0;

                        ArrayList<TaxEntity> taxEntityList1=new ArrayList<>();
                        if(firstLine && invoiceTaxSale.getTaxEntityList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityList());

                        if(invoiceTaxSale.getTaxEntityArrayList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityArrayList());

                        for (TaxEntity taxEntity : taxEntityList1) {
                            totalTax = totalTax + taxEntity.getValue();
                        }
                        model.setTaxAmount(model.getTaxAmount() + totalTax);
                        // For a client with invoices of 100 and 250, the net total becomes 350,
                        // however many lines each invoice has.
                        model.setTotalNet((firstLine ? invoiceTaxSale.getTotalAmount() : 0) + model.getTotalNet());
                        clientMap.put(invoiceTaxSale.getUniqueKeyClient(), model);

                    }
                }
                // HashMap values come out in no fixed order, so the list is not sorted by client
                // or by date.
                resultList = new ArrayList<>(clientMap.values());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resultList;
        }

        @Override
        public void onPostExecute(List<SalePurchaseReportModel> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }


    /**
     * Does no database work. doInBackground always returns null, so every run ends in
     * onStatus(100, "").
     */
    public class EmptyTask extends AsyncTask<Void, Void, Object> {

        public final StatusCallback callback;

        public EmptyTask(AppDatabase database, StatusCallback callback, long organizationId) {
            this.callback = callback;
        }

        @Override
        public Object doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (object != null) {
                callback.onData(object, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /*****************************************************
     * ACCOUNT TRANSFER
     ********************************************************/

    public class AccountTransferListTask extends AsyncTask<Void, Void, List<AccountTransferData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;

       public AccountTransferListTask(AppDatabase database, StatusCallback callback, long organizationId, int type) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<AccountTransferData> doInBackground(Void... voids) {
            List<AccountTransferData> resultList = null;
            try {
                // Loads the organization's active transfers together with their data. An exception
                // leaves the result null, and the callback gets status 100.
                resultList = database.accountTransferDao().findActiveTransfersData(organizationId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return resultList;
        }

        @Override
        public void onPostExecute(List<AccountTransferData> transactionList) {
            super.onPostExecute(transactionList);
            if (transactionList != null) {
                callback.onData(transactionList, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }


    /**
     * Updates an existing account transfer row and reports success when at least one row changed.
     */
    public class AccountTransferSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final AccountTransfer transaction;

       public AccountTransferSaveTask(AppDatabase database, StatusCallback callback, long organizationId, AccountTransfer transaction) {
            this.database = database;
            this.callback = callback;
            this.transaction = transaction;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            Boolean status = false;
            try {
                AccountTransferDaoImpl transferDao = (AccountTransferDaoImpl) database.accountTransferDao();
                transferDao.__db.assertNotSuspendingTransaction();
                transferDao.__db.beginTransaction();
                int updatedRows = 0;
                try {
                    // handle returns the changed row count, which is zero when no row has the
                    // transfer's primary key.
                    updatedRows += transferDao.__updateAdapterOfAccountTransfer.handle(transaction);
                    transferDao.__db.setTransactionSuccessful();
                } finally {
                    transferDao.__db.endTransaction();
                }
                // Set only after the transaction has ended normally. An exception keeps the
                // initial false.
                status = updatedRows > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return status;
        }

        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            if (status) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    // Background database tasks: each one runs a query or update off the main thread
    // and passes its result to a status callback.

    
    public class ProductLookupTask extends AsyncTask<Void, Void, ProductService> {
        public final AppDatabase database;
        public final String code;
        public final long organizationId;
        public final StatusCallback callback;

        public ProductLookupTask(AppDatabase appDatabase, long organizationId, String code, StatusCallback statusCallback) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
            this.code = code;
        }

        @Override
        public ProductService doInBackground(Void... params) {
            ProductService service = null;
            try {
                // Looks the product up by unique key within the organization, with code passed as
                // that key. No match and an exception both give null, and so status 100.
                service = ((ProductDaoImpl) this.database.productDao()).getByUniqueKey(this.code, this.organizationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return service;
        }

        @Override
        public void onPostExecute(ProductService service) {
            super.onPostExecute(service);
            if (service != null) {
                this.callback.onData(service, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Inserts a new account transfer in its own transaction. Success means the insert returned a
     * positive row id.
     */
    public class SaveAccountTransferTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final AccountTransfer accountTransfer;
        public final StatusCallback callback;

        public SaveAccountTransferTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, AccountTransfer accountTransfer) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.accountTransfer = accountTransfer;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Boolean bool = Boolean.FALSE;
            try {
                AccountTransferDaoImpl transferDao = (AccountTransferDaoImpl) this.database.accountTransferDao();
                // Insert inside a transaction
                transferDao.__db.assertNotSuspendingTransaction();
                transferDao.__db.beginTransaction();
                long rowId;
                try {
                    rowId = transferDao.__insertionAdapterOfAccountTransfer.insertAndReturnId(this.accountTransfer);
                    transferDao.__db.setTransactionSuccessful();
                } finally {
                    transferDao.__db.endTransaction();
                }
                // A non-positive id means no row was inserted. The catch below turns any exception
                // into FALSE.
                return rowId > 0L;
            } catch (Exception e) {
                e.printStackTrace();
                return bool;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                this.callback.onData("", "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Loads details for one account category, with queryMode choosing the expense variant.
     */
    public class AccountCategoryQueryTask extends AsyncTask<Void, Void, Object> {
        public final AppDatabase database;
        public final String accountCategory;
        public final long organizationId;
        public final int queryMode;
        public final StatusCallback callback;

        public AccountCategoryQueryTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, String accountCategory, String unusedText, int queryMode) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
            this.accountCategory = accountCategory;
            this.queryMode = queryMode;
        }

        @Override
        public Object doInBackground(Void... params) {
            Object obj = null;
            try {
                // Mode 2 reads the expense account detail, and any other mode the general account
                // category detail, both keyed by organization and category.
                if (this.queryMode == 2) {
                    obj = ((AccountDaoImpl) this.database.accountCategoryDao()).getExpenseAccountDetail(this.organizationId, this.accountCategory);
                }else {
                    obj = ((AccountDaoImpl) this.database.accountCategoryDao()).getAccountCategoryDetail(this.organizationId, this.accountCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            // The result is typed as Object, so the callback receives whichever detail type the
            // chosen DAO method returned.
            if (obj != null) {
                this.callback.onData(obj, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Loads an account report for a date range. reportType 2 switches to the expense category
     * report.
     */
    public class AccountReportQueryTask extends AsyncTask<Void, Void, List<AccountReportData>> {
        public final AppDatabase database;
        public String endDate;
        public final long organizationId;
        public final int reportType;
        public final StatusCallback callback;
        public String startDate;

        public AccountReportQueryTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, String startDate, String endDate, int reportType) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
            this.reportType = reportType;
        }

        @Override
        public List<AccountReportData> doInBackground(Void... params) {
            List<AccountReportData> list = null;
            try {
                // For type 2 the literal 2 is passed as the report type. Every other type is
                // passed through as given, with the dates left in place or filled by onPreExecute.
                if (this.reportType == 2) {
                    list = ((AccountDaoImpl) this.database.accountCategoryDao()).getExpenseCategoryReport(this.organizationId, 2, this.startDate, this.endDate);
                }else {
                    list = ((AccountDaoImpl) this.database.accountCategoryDao()).getAccountReport(this.organizationId, this.reportType, this.startDate, this.endDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<AccountReportData> list) {
            super.onPostExecute(list);
            if (list != null) {
                this.callback.onData(list, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Without a date range, report from the epoch up to today
            if (StringUtils.isEmpty(this.startDate) && StringUtils.isEmpty(this.endDate)) {
                this.endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                this.startDate = "1970-01-01";
            }
        }

        
    }

    /**
     * Loads expenses with their details, sorted in the order that expenseType selects.
     */
    public class ExpenseListQueryTask extends AsyncTask<Void, Void, List<ExpenseWithDetail>> {
        public final AppDatabase database;
        public final long organizationId;
        public final int expenseType;
        public final StatusCallback callback;

        public ExpenseListQueryTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, int expenseType) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
            this.expenseType = expenseType;
        }

        @Override
        public List<ExpenseWithDetail> doInBackground(Void... params) {
            List<ExpenseWithDetail> list = null;
            try {
                // 7 sorts by date, 6 by amount and 1 by category. Every other value also sorts by
                // date.
                if (this.expenseType == 7) {
                    list = ((ExpenseDao) this.database.expenseDao()).getExpensesByDate(this.organizationId);
                } else if (this.expenseType == 6) {
                    list = ((ExpenseDao) this.database.expenseDao()).getExpensesByAmount(this.organizationId);
                } else if (this.expenseType == 1) {
                    list = ((ExpenseDao) this.database.expenseDao()).getExpensesByCategory(this.organizationId);
                }else {
                    list = ((ExpenseDao) this.database.expenseDao()).getExpensesByDate(this.organizationId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<ExpenseWithDetail> list) {
            super.onPostExecute(list);
            if (list != null) {
                this.callback.onData(list, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Writes the given expense through the DAO's update adapter inside a transaction, so the
     * stored row takes the field values set on the object. Success means at least one row matched
     * its primary key.
     */
    public class DeleteExpenseTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final Expense expense;
        public final StatusCallback callback;

        public DeleteExpenseTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, Expense expense) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.expense = expense;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Boolean bool = Boolean.FALSE;
            try {
                ExpenseDao expenseDao = (ExpenseDao) this.database.expenseDao();
                // Change the row inside a transaction
                expenseDao.db.assertNotSuspendingTransaction();
                expenseDao.db.beginTransaction();
                int rows;
                try {
                    rows = expenseDao.updateAdapter.handle(this.expense);
                    expenseDao.db.setTransactionSuccessful();
                } finally {
                    expenseDao.db.endTransaction();
                }
                // The int count is widened to long for the comparison. Zero means no stored
                // expense had that primary key.
                return rows > 0L;
            } catch (Exception e) {
                e.printStackTrace();
                return bool;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                this.callback.onData("", "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Inserts a new expense and reports success when a positive row id comes back.
     */
    public class SaveExpenseTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final Expense expense;
        public final StatusCallback callback;

        public SaveExpenseTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, Expense expense) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.expense = expense;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Boolean bool = Boolean.FALSE;
            try {
                ExpenseDao expenseDao = (ExpenseDao) this.database.expenseDao();
                // Insert inside a transaction
                expenseDao.db.assertNotSuspendingTransaction();
                expenseDao.db.beginTransaction();
                long rowId;
                try {
                    rowId = expenseDao.insertAdapter.insertAndReturnId(this.expense);
                    expenseDao.db.setTransactionSuccessful();
                } finally {
                    expenseDao.db.endTransaction();
                }
                return rowId > 0L;
            } catch (Exception e) {
                e.printStackTrace();
                return bool;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                this.callback.onData("", "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Calls eighteen DAO methods in turn, each given the organization id, to update the related
     * tables one after another. It returns "Success" when all of them complete.
     */
    public class DeleteOrganizationDataTask extends AsyncTask<Void, Void, String> {
        public final AppDatabase database;
        public final long organizationId;
        public final StatusCallback callback;

        public DeleteOrganizationDataTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
        }

        @Override
        public String doInBackground(Void... params) {
            String str = null;
            // The calls run one after another with no enclosing transaction here. An exception
            // stops the sequence, leaving the earlier tables changed and the later ones untouched.
            try {
                ((ApplicationSettingDaoImpl) this.database.applicationSettingDao()).updateOrganizationId(this.organizationId);
                ((CompanyDaoImpl) this.database.companyDao()).resetOrganizationId(this.organizationId);
                ((ProductDaoImpl) this.database.productDao()).updateOrganization(this.organizationId);
                ((ClientDaoImpl) this.database.clientDao()).updateOrganizationId(this.organizationId);
                ((InvoiceDaoImpl) this.database.invoiceDao()).assignOrganizationId(this.organizationId);
                ((InvoiceProductDaoImpl) this.database.invoiceProductDao()).reassignOrganization(this.organizationId);
                ((PaymentDao) this.database.paymentDao()).assignOrganizationId(this.organizationId);
                ((EstimateDaoImpl) this.database.estimateDao()).assignOrganization(this.organizationId);
                ((EstimateProductDaoImpl) this.database.estimateProductDao()).updateOrganizationId(this.organizationId);
                ((PurchaseDaoImpl) this.database.purchaseDao()).updateOrganizationId(this.organizationId);
                ((PurchaseProductDaoImpl) this.database.purchaseProductDao()).updateOrganizationId(this.organizationId);
                ((PurchaseOrderDaoImpl) this.database.purchaseOrderDao()).updateOrganizationId(this.organizationId);
                ((PurchaseOrderProductDaoImpl) this.database.purchaseOrderProductDao()).updateOrganizationId(this.organizationId);
                ((SaleOrderDaoImpl) this.database.saleOrderDao()).updateOrganizationId(this.organizationId);
                ((SaleProductDaoImpl) this.database.saleProductDao()).updateOrganizationId(this.organizationId);
                ((InventoryDaoImpl) this.database.inventoryDao()).assignOrganization(this.organizationId);
                ((AccountDaoImpl) this.database.accountCategoryDao()).updateOrganization(this.organizationId);
                ((AdvanceSettingDaoImpl) this.database.advanceSettingDao()).reassignOrganization(this.organizationId);
                // This literal is what onPostExecute forwards to onData.
                return "Success";
            } catch (Exception e) {
                // Failures go to TextFormatUtils.reportException rather than printStackTrace. str
                // is still null, so the callback gets status 100.
                TextFormatUtils.reportException(e, e);
                return str;
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str != null) {
                this.callback.onData(str, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Loads the organization's accounts of type 1 through one DAO call.
     */
    public class AccountListQueryTask extends AsyncTask<Void, Void, List<Account>> {
        public final AppDatabase database;
        public final long organizationId;
        public final StatusCallback callback;

        public AccountListQueryTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
        }

        @Override
        public List<Account> doInBackground(Void... params) {
            List<Account> list = null;
            try {
                list = ((AccountDaoImpl) this.database.accountCategoryDao()).getAccountsByType(this.organizationId, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<Account> list) {
            super.onPostExecute(list);
            if (list != null) {
                this.callback.onData(list, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Inserts the given accounts and reports success when the DAO returns a non-empty array.
     */
    public class AccountsExistTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final List<Account> accounts;
        public final StatusCallback callback;

        public AccountsExistTask(AppDatabase appDatabase, StatusCallback statusCallback, List<Account> accounts) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.accounts = accounts;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            Boolean bool = Boolean.FALSE;
            try {
                // An empty array, for example from an empty accounts list, counts as failure. An
                // exception gives FALSE through the catch.
                return ((AccountDaoImpl) this.database.accountCategoryDao()).insertAccounts(this.accounts).length > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return bool;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                this.callback.onData("", "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Builds a per-product report of sales and purchase quantities and amounts, grouped by day,
     * week or month, from invoice, purchase and inventory rows.
     */
    public class ProductReportQueryTask extends AsyncTask<Void, Void, List<ReportProductModel>> {
        public final AppDatabase database;
        public final String fromDate;
        public final boolean includeInvoices;
        public final boolean includePurchases;
        public final long organizationId;
        public final int periodType;
        public final String toDate;
        public final StatusCallback callback;

        public ProductReportQueryTask(AppDatabase appDatabase, StatusCallback statusCallback, long organizationId, boolean includeInvoices, boolean includePurchases, int periodType, String fromDate, String toDate) {
            this.database = appDatabase;
            this.callback = statusCallback;
            this.organizationId = organizationId;
            this.includeInvoices = includeInvoices;
            this.includePurchases = includePurchases;
            this.periodType = periodType;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }

        @Override
        public List<ReportProductModel> doInBackground(Void... params) {
            List<ReportProductModel> list;
            String invoiceDateColumn;
            String groupByPeriod;
            String purchaseDateColumn;
            String inventoryDateColumn;
            String purchaseDateFilter = "";
            try {
                // Rows are grouped by day, by week (starting on Monday) or by month
                String periodColumn = ", date";
                if (this.periodType == 0) {
                    invoiceDateColumn = "invoiceDate";
                    inventoryDateColumn = "inventory.date";
                    purchaseDateColumn = "purchaseDate";
                    groupByPeriod = periodColumn;
                } else if (this.periodType == 1) {
                    // Maps each day to the Monday of its week: forward to Sunday, or stay on a
                    // Sunday, then back six days.
                    periodColumn = ", date(date, 'weekday 0', '-6 day')";
                    invoiceDateColumn = "date(invoiceDate, 'weekday 0', '-6 day')";
                    inventoryDateColumn = "date(inventory.date, 'weekday 0', '-6 day')";
                    purchaseDateColumn = "date(purchaseDate, 'weekday 0', '-6 day')";
                    groupByPeriod = periodColumn;
                } else {
                    // yyyy-MM keys, the first seven characters of each date.
                    invoiceDateColumn = "substr(invoiceDate,1,7)";
                    groupByPeriod = ", substr(date,1,7)";
                    inventoryDateColumn = "substr(inventory.date,1,7)";
                    purchaseDateColumn = "substr(purchaseDate,1,7)";
                }
                long orgId = this.organizationId;
                String from = this.fromDate;
                String to = this.toDate;
                String invoiceDateFilter = "";
                String inventoryDateFilter = "";
                // Two negations: the filters are added only when from and to are both non-empty.
                if (!(!StringUtils.isNotEmpty(from) || !StringUtils.isNotEmpty(to))) {
                    // Quotes are doubled so the dates stay inside their SQL string literals
                    String safeFrom = from.replace("'", "''");
                    String safeTo = to.replace("'", "''");
                    invoiceDateFilter = " and  invoiceDate >='" + safeFrom + "' and invoiceDate <= '" + safeTo + "' ";
                    purchaseDateFilter = " and  purchaseDate >='" + safeFrom + "' and purchaseDate <= '" + safeTo + "' ";
                    inventoryDateFilter = " and  inventory.date >='" + safeFrom + "' and inventory.date <= '" + safeTo + "' ";
                }

                // Lines of non-deleted invoices in mode 0, for products that are not deleted.
                // Returns count negative in both quantity and amount, with amount = rate ×
                // quantity − discountAmount, so selling 5 and taking back 2 nets 3.
                String invoiceQuery = "select invoiceProduct.productName as productName , invoiceProduct.uniqueKeyProduct as productKey , sum(case when invoiceReturn='0' then quantity else quantity*(-1) end) as totalSalesQuantity ," + invoiceDateColumn + " as date , '0' as totalPurchaseQuantity , sum(case when invoiceReturn='0' then (quantity*invoiceProduct.rate)-invoiceProduct.discountAmount else ((quantity*invoiceProduct.rate)-invoiceProduct.discountAmount)*(-1) end) as totalSalesAmount , '0' as totalPurchaseAmount , invoiceProduct.unit as unit from invoice inner join invoiceProduct on invoice.uniqueKeyInvoice = invoiceProduct.uniqueKeyBill join product on invoiceProduct.uniqueKeyProduct = product.uniqueKeyProduct where product.deleted='0' and invoice.organizationId =" + orgId + " and invoice.invoiceMode = '0' and invoice.deleted = '0' " + invoiceDateFilter + " group by productKey , date";
                // Lines of non-deleted purchase bills in mode 0, with the same sign rule for
                // returns.
                String purchaseQuery = "select  purchaseProduct.productName as productName , purchaseProduct.uniqueKeyProduct as productKey  , '0' as totalSalesQuantity ," + purchaseDateColumn + " as date ,  sum(case when purchaseReturn='0' then quantity else quantity*(-1) end) as totalPurchaseQuantity , '0' as totalSalesAmount , sum(case when purchaseReturn='0' then((quantity* purchaseProduct.rate)-purchaseProduct.discountAmount) else ((quantity* purchaseProduct.rate)-purchaseProduct.discountAmount) * (-1) end) as totalPurchaseAmount ,  purchaseProduct.unit as unit from  purchase inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill join product on purchaseProduct.uniqueKeyProduct = product.uniqueKeyProduct where product.deleted='0'and purchase.organizationId =" + orgId + "  and purchase.purchaseMode = '0' and purchase.deleted='0'" + purchaseDateFilter + "group by productKey, date ";
                // Inventory moves count toward both sides: inOut 0 as sales quantity and amount,
                // and inOut 1 as purchase quantity and amount, valued at quantity × rate.
                String inventoryQuery = "select  productName as productName , inventory.uniqueKeyProduct as productKey  , sum(case when inOut='0' then quantity else 0 end) as totalSalesQuantity ," + inventoryDateColumn + " as date ,  sum(case when inOut='1' then quantity else 0 end) as totalPurchaseQuantity , sum(case when inOut='0' then (quantity*inventory.rate) else 0 end) as totalSalesAmount , sum(case when inOut='1' then quantity*inventory.rate else 0 end) as totalPurchaseAmount ,  inventory.unit as unit  from  inventory inner join product on inventory.uniqueKeyProduct = product.uniqueKeyProduct where inventory.organizationId =" + orgId + "   and inventory.deleted='0' and product.deleted='0'" + inventoryDateFilter + " group by productKey, date ";
                // Closes the sub-select and re-sums per product and period. The inner queries
                // already group by product and date expression, so this step merges the rows from
                // the different sources.
                String groupSuffix = " )   group by  productKey " + groupByPeriod + " order by date";
                String query = "";
                // Inventory rows are included in every combination, while invoices and purchases
                // are included only when their flag is set. With neither flag, query stays the
                // empty string.
                if (this.includeInvoices && this.includePurchases) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + invoiceQuery + " UNION ALL " + purchaseQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                } else if (this.includeInvoices) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + invoiceQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                } else if (this.includePurchases) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + purchaseQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                }
                // The SQL carries no ? markers, because the dates were inlined, so no bind
                // arguments are passed.
                list = ((InvoiceDaoImpl) this.database.invoiceDao()).getReportProductModels(new SimpleSQLiteQuery(query));
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }

        @Override
        public void onPostExecute(List<ReportProductModel> list) {
            super.onPostExecute(list);
            if (list != null) {
                this.callback.onData(list, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }


    /**
     * Loads accounts: filter 0 returns all of them, and any other value filters on the disable
     * flag.
     */
    public class AccountListTask extends AsyncTask<Void, Void, List<Account>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;
        public final int filter;

        public AccountListTask(AppDatabase database, StatusCallback callback, long orgId, int filter) {
            this.database = database;
            this.callback = callback;
            this.orgId = orgId;
            this.filter = filter;
        }

        @Override
        public List<Account> doInBackground(Void... params) {
            try {
                if (filter == 0) {
                    return ((AccountDaoImpl) database.accountCategoryDao()).getAccounts(orgId);
                } else {
                    // Filter 9 asks for disable value 0, and every other non-zero filter asks for
                    // value 1.
                    return ((AccountDaoImpl) database.accountCategoryDao()).getAccountsByDisable(orgId, filter == 9 ? 0 : 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<Account> accounts) {
            super.onPostExecute(accounts);
            if (accounts != null) {
                callback.onData(accounts, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Takes the inventory row as the execute argument rather than through the constructor. Only
     * the first argument is inserted.
     */
    public class InventoryInsertTask extends AsyncTask<Inventory, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;

        public InventoryInsertTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(Inventory... groups) {
            try {
                InventoryDaoImpl inventoryDao = (InventoryDaoImpl) database.inventoryDao();
                inventoryDao.__db.assertNotSuspendingTransaction();
                inventoryDao.__db.beginTransaction();
                long ret;
                try {
                    // Calling execute with no argument makes groups[0] throw. That is caught and
                    // reported as false.
                    ret = inventoryDao.__insertionAdapterOfInventory.insertAndReturnId(groups[0]);
                    inventoryDao.__db.setTransactionSuccessful();
                } finally {
                    inventoryDao.__db.endTransaction();
                }
                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);
            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Builds one product's movement list: its opening stock entry first, then invoice, purchase
     * and inventory entries for the given period, in that order.
     */
    public class ClientTransactionsTask extends AsyncTask<Void, Void, List<InventoryData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;
        public final String uniqueKey;
        public final String period;

        public ClientTransactionsTask(AppDatabase database, StatusCallback callback, long orgId, String uniqueKey, String period) {
            this.database = database;
            this.callback = callback;
            this.orgId = orgId;
            this.uniqueKey = uniqueKey;
            this.period = period;
        }

        @Override
        public List<InventoryData> doInBackground(Void... params) {
            try {
                List<InventoryData> inventories = new ArrayList<>();
                // The opening stock entry is added even when the DAO returns null, so the first
                // element may be null.
                InventoryData inventory = ((ProductDaoImpl) database.productDao()).getOpeningStockInventory(orgId, uniqueKey);
                inventories.add(inventory);

                // The period string reaches each DAO unchanged. Within each source the list keeps
                // the order the DAO returned.
                inventories.addAll(((InvoiceDaoImpl) database.invoiceDao()).getInventoryData(orgId, uniqueKey, period));
                inventories.addAll(((PurchaseDaoImpl) database.purchaseDao()).getInventoryData(orgId, uniqueKey, period));
                inventories.addAll(((InventoryDaoImpl) database.inventoryDao()).getInventoryData(orgId, uniqueKey, period));
                return inventories;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<InventoryData> inventories) {
            super.onPostExecute(inventories);
            if (inventories != null) {
                callback.onData(inventories, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Inserts one account in a transaction. Success is a positive row id.
     */
    public class AccountInsertTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final Account account;

        public AccountInsertTask(AppDatabase database, StatusCallback callback, Account account) {
            this.database = database;
            this.callback = callback;
            this.account = account;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                AccountDaoImpl accountDao = (AccountDaoImpl) database.accountCategoryDao();
                accountDao.__db.assertNotSuspendingTransaction();
                accountDao.__db.beginTransaction();
                long ret;
                try {
                    ret = accountDao.__insertionAdapterOfAccount.insertAndReturnId(account);
                    accountDao.__db.setTransactionSuccessful();
                } finally {
                    accountDao.__db.endTransaction();
                }
                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);

            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Writes the account through the update adapter, so the stored row takes whatever field values
     * the caller set. Success means one or more rows changed.
     */
    public class AccountDeleteTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final Account account;

        public AccountDeleteTask(AppDatabase database, StatusCallback callback, Account account) {
            this.database = database;
            this.callback = callback;
            this.account = account;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                AccountDaoImpl accountDao = (AccountDaoImpl) database.accountCategoryDao();
                accountDao.__db.assertNotSuspendingTransaction();
                accountDao.__db.beginTransaction();
                int ret;
                try {
                    ret = accountDao.__updateAdapterOfAccount.handle(account);
                    accountDao.__db.setTransactionSuccessful();
                } finally {
                    accountDao.__db.endTransaction();
                }
                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);

            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Inserts a sale order and then, only once it has a row id, its product lines.
     */
    public class SaleOrderInsertTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final SaleOrder saleOrder;
        public final List<SaleProduct> saleProducts;

        public SaleOrderInsertTask(AppDatabase database, StatusCallback callback, SaleOrder saleOrder, List<SaleProduct> saleProducts) {
            this.database = database;
            this.callback = callback;
            this.saleOrder = saleOrder;
            this.saleProducts = saleProducts;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                SaleOrderDaoImpl saleOrderDao = (SaleOrderDaoImpl) database.saleOrderDao();
                saleOrderDao.database.assertNotSuspendingTransaction();
                saleOrderDao.database.beginTransaction();
                long ret;
                try {
                    ret = saleOrderDao.saleOrderInsertAdapter.insertAndReturnId(saleOrder);
                    saleOrderDao.database.setTransactionSuccessful();
                } finally {
                    saleOrderDao.database.endTransaction();
                }
                if (ret > 0) {
                    // A null or empty product list still reports success when the order itself was
                    // inserted.
                    if (saleProducts != null && saleProducts.size() > 0) {
                        ((SaleProductDaoImpl) database.saleProductDao()).insertAll(saleProducts);
                    }
                }
                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);

            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Loads one sale order with its data and works out the client's older balance to show
     * alongside it.
     */
    public class SaleOrderLoadTask extends AsyncTask<Void, Void, SaleOrderData> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;
        public final String uniqueKey;

        public SaleOrderLoadTask(AppDatabase database, StatusCallback callback, long orgId, String uniqueKey) {
            this.database = database;
            this.callback = callback;
            this.orgId = orgId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public SaleOrderData doInBackground(Void... params) {
            try {
                SaleOrderData saleOrderData = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrderDataByKey(orgId, uniqueKey);
                // Asks for the client's balance figures, with client type 0, up to the order date.
                // A null order or client makes this line throw, and the catch then returns null.
                OldBalanceInfo oldBalanceInfo = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(orgId, 0,
                        saleOrderData.getClient().getUniqueKey(), saleOrderData.getSaleOrder().getSaleOrderDate());
                double balance = 0;
                if (oldBalanceInfo != null) {
                    // Opening balance plus balance minus advance: 100 + 250 − 50 gives 300.
                    balance = oldBalanceInfo.getOpeningBalance() + oldBalanceInfo.getBalance() - oldBalanceInfo.getAdvance();
                }
                // This order's own balance is removed so only earlier dues remain. With 300 from
                // above and an order balance of 80, oldBalance is 220.
                saleOrderData.setOldBalance(balance - saleOrderData.getSaleOrder().getBalance());

                return saleOrderData;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(SaleOrderData saleOrderData) {
            super.onPostExecute(saleOrderData);

            if (saleOrderData != null) {
                callback.onData(saleOrderData, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Applies SaleOrderLoadTask's old-balance calculation to each order loaded for the given keys,
     * with one balance query per order.
     */
    public class SaleOrderListTask2 extends AsyncTask<Void, Void, List<SaleOrderData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;
        public final List<String> uniqueKeys;

        public SaleOrderListTask2(AppDatabase database, StatusCallback callback, long orgId, List<String> uniqueKeys) {
            this.database = database;
            this.callback = callback;
            this.orgId = orgId;
            this.uniqueKeys = uniqueKeys;
        }

        @Override
        public List<SaleOrderData> doInBackground(Void... params) {
            try {
                List<SaleOrderData> saleOrderData = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrderDataByKeys(orgId, uniqueKeys);

                for (int i = 0; i < saleOrderData.size(); i++) {
                    SaleOrderData data = saleOrderData.get(i);

                    OldBalanceInfo oldBalanceInfo = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(orgId, 0,
                            data.getClient().getUniqueKey(), data.getSaleOrder().getSaleOrderDate());

                    double balance = 0;
                    if (oldBalanceInfo != null) {
                        balance = oldBalanceInfo.getOpeningBalance() + oldBalanceInfo.getBalance() - oldBalanceInfo.getAdvance();
                    }
                    // An exception anywhere in the loop discards the whole list, so the callback
                    // gets status 100 rather than partly filled data.
                    data.setOldBalance(balance - data.getSaleOrder().getBalance());
                }

                return saleOrderData;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<SaleOrderData> listSaleOrderData) {
            super.onPostExecute(listSaleOrderData);
            if (listSaleOrderData != null) {
                callback.onData(listSaleOrderData, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Builds a per-client, per-period summary of sales, purchases and payments in and out. Three
     * flags choose which sources enter the union.
     */
    public class SalesReportTask extends AsyncTask<Void, Void, List<ReportModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;

        public final boolean sales;
        public final boolean purchase;
        public final boolean payment;
        /**
         * 0 keeps one row per day, 1 groups by week and every other value groups by month.
         */
        public final int todayFilter;
        public final String startDate;
        public final String endDate;

        public SalesReportTask(AppDatabase database, StatusCallback callback,
                               long orgId, boolean sales, boolean purchase,
                               boolean payment, int todayFilter, String startDate, String endDate) {

            this.database = database;
            this.callback = callback;
            this.orgId = orgId;
            this.sales = sales;
            this.purchase = purchase;
            this.payment = payment;
            this.todayFilter = todayFilter;
            this.startDate = startDate;
            this.endDate = endDate;

        }

        @Override
        public List<ReportModel> doInBackground(Void... params) {
            try {
                String invoiceSelect = "invoiceDate";
                String purchaseSelect = "purchaseDate";
                String paymentSelect = " payment.date";
                String groupByQuery = ", date";

                // 1 groups by week (starting Monday), any other non-zero value by month
                if (todayFilter == 1) {
                    invoiceSelect = "date(invoiceDate, 'weekday 0', '-6 day')";
                    purchaseSelect = "date(purchaseDate, 'weekday 0', '-6 day')";
                    paymentSelect = "date(payment.date, 'weekday 0', '-6 day')";
                    groupByQuery = ", date(date, 'weekday 0', '-6 day')";
                } else if (todayFilter != 0) {
                    invoiceSelect = "substr(invoiceDate,1,7)";
                    purchaseSelect = "substr(purchaseDate,1,7)";
                    paymentSelect = "substr(payment.date,1,7)";
                    groupByQuery = ", substr(date,1,7)";
                }

                String invoiceDatesString = "";
                String purchaseDatesString = "";
                String paymentDatesString = "";

                // Both dates must be non-empty for the range conditions to be added. The values
                // are inlined into the SQL, so no bind arguments are used.
                if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
                    // Escape quotes so the dates stay inside their SQL literals
                    String start = startDate.replace("'", "''");
                    String end = endDate.replace("'", "''");
                    invoiceDatesString = " and  invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' ";
                    purchaseDatesString = " and  purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' ";
                    paymentDatesString = " and  payment.date >='" + start + "' and payment.date <= '" + end + "' ";
                }

                // Net sales per client and period from totalAmount, with returns counted negative.
                // The other three amount columns are constant zeros.
                String invoiceSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType, " +
                        "cl_uniqueKey as clientKey , sum(case when invoiceReturn='0' then invoice.totalAmount else invoice.totalAmount*(-1) end) as totalSales ," +
                        invoiceSelect + " as date , '0' as totalPurchase ,'0' as totalPaymentIn, '0' as totalPaymentOut  from client inner join invoice " +
                        "on client.cl_uniqueKey = invoice.uniqueKeyClient where invoice.deleted ='0'" +
                        "and invoice.organizationId=" + orgId + " " + invoiceDatesString + "group by clientKey ," + invoiceSelect;

                // Net purchases per client and period from totalAmount, with returns counted
                // negative.
                String purchaseSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales ," +
                        purchaseSelect + " as date,sum(case when purchaseReturn='0' then purchase.totalAmount else purchase.totalAmount*(-1) end) as totalPurchase  , '0' as totalPaymentIn, '0' as totalPaymentOut  from client inner join purchase " +
                        "on client.cl_uniqueKey = purchase.uniqueKeyClient where purchase.deleted ='0'" +
                        "and purchase.organizationId=" + orgId + " " + purchaseDatesString + " group by clientKey ," + purchaseSelect;

                // Both payment directions for every client type: type 0 into totalPaymentIn and
                // type 1 into totalPaymentOut. Refunds count negative and payments linked to an
                // advance are excluded.
                String paymentInSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  " +
                        "when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn " +
                        ",sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount " +
                        "when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client inner join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + orgId + " " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // Payments in only, for clients of type 0. It is used when sales and payments are
                // combined without purchases.
                String paymentInClientSelectQuery = " select  cl_companyName as clientName ,  cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  " +
                        "when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn " +
                        ",'0' as totalPaymentOut   from client inner join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + orgId + " and cl_type='0' " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // Payments out only, for clients of type 1. It is used when purchases and payments
                // are combined without sales.
                String paymentOutSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,'0' as totalPaymentIn ,sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount " +
                        "when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client left join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and payment.organizationId=" + orgId + "  and cl_type='1' " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // Closes the sub-select, sums per client and period, and sorts by the date key
                // text.
                String commonQuery = " )group by  clientKey " + groupByQuery + " order by date";

                String newQuery = "";

                // With all three flags set, the two-way payment query is used. The two-flag cases
                // pair sales with type-0 receipts, or purchases with type-1 payments. Because this
                // is an else-if chain, only the first matching case applies.
                if (sales && purchase && payment) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + invoiceSelectQuery + " UNION ALL " + purchaseSelectQuery + " UNION ALL " + paymentInSelectQuery + commonQuery;
                } else if (sales && purchase) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + invoiceSelectQuery + " UNION ALL " + purchaseSelectQuery + commonQuery;
                } else if (sales && payment) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + invoiceSelectQuery + " UNION ALL " + paymentInClientSelectQuery + commonQuery;
                } else if (purchase && payment) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + purchaseSelectQuery + " UNION ALL " + paymentOutSelectQuery + commonQuery;
                } else if (sales) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + invoiceSelectQuery + commonQuery;
                } else if (purchase) {
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + purchaseSelectQuery + commonQuery;
                } else if (payment) {
                    // Payments alone use the two-way query across all client types.
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + paymentInSelectQuery + commonQuery;
                }

                // newQuery is still empty when all three flags are false.
                SimpleSQLiteQuery query = new SimpleSQLiteQuery(newQuery);
                return ((InvoiceDaoImpl) database.invoiceDao()).getReportModels(query);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<ReportModel> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Updates a sale order and, when the update matched a row, replaces its product lines.
     */
    public class SaleOrderUpdateTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final SaleOrder saleOrder;
        public final List<SaleProduct> saleProducts;

        public SaleOrderUpdateTask(AppDatabase database, StatusCallback callback, SaleOrder saleOrder, List<SaleProduct> saleProducts) {
            this.database = database;
            this.callback = callback;
            this.saleOrder = saleOrder;
            this.saleProducts = saleProducts;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                SaleOrderDaoImpl saleOrderDao = (SaleOrderDaoImpl) database.saleOrderDao();
                saleOrderDao.database.assertNotSuspendingTransaction();
                saleOrderDao.database.beginTransaction();
                long ret;
                try {
                    ret = saleOrderDao.saleOrderUpdateAdapter.handle(saleOrder);
                    saleOrderDao.database.setTransactionSuccessful();
                } finally {
                    saleOrderDao.database.endTransaction();
                }

                // Lines are deleted by the order's key and then re-inserted from the given list,
                // so an empty list leaves the order with no lines. An update that changed no row
                // leaves the existing lines alone.
                if (ret > 0) {
                    ((SaleProductDaoImpl) database.saleProductDao()).deleteByUniqueKeyBill(saleOrder.getUniqueKeySaleOrder());

                    if (saleProducts != null && saleProducts.size() > 0) {
                        ((SaleProductDaoImpl) database.saleProductDao()).insertAll(saleProducts);
                    }
                }

                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);

            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }




    /**
     * Updates a purchase order and, on success, replaces its product lines.
     */
    public class PurchaseOrderSaveTask2 extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final PurchaseOrder purchaseOrder;
        public final List<PurchaseOrderProduct> products;

        public PurchaseOrderSaveTask2(AppDatabase database, StatusCallback callback, PurchaseOrder purchaseOrder, List<PurchaseOrderProduct> products) {
            this.database = database;
            this.callback = callback;
            this.products = products;
            this.purchaseOrder = purchaseOrder;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                PurchaseOrderDaoImpl purchaseOrderDao = (PurchaseOrderDaoImpl) database.purchaseOrderDao();
                purchaseOrderDao.__db.assertNotSuspendingTransaction();
                purchaseOrderDao.__db.beginTransaction();
                int updated;
                try {
                    updated = purchaseOrderDao.__updateAdapterOfPurchaseOrder.handle(purchaseOrder);
                    purchaseOrderDao.__db.setTransactionSuccessful();
                } finally {
                    purchaseOrderDao.__db.endTransaction();
                }
                // The changed row count, widened to long. A value above zero means the order
                // existed.
                long id = updated;
                if (id > 0) {
                    // Replace the order's products with the current list
                    ((PurchaseOrderProductDaoImpl) database.purchaseOrderProductDao()).deleteByUniqueKeyBill(purchaseOrder.getUniqueKeyPurchaseOrder());
                    if (products != null && products.size() > 0) {
                        ((PurchaseOrderProductDaoImpl) database.purchaseOrderProductDao()).insertAll(products);
                    }
                    return id > 0;
                } else {
                    return id > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            if (data) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads one purchase order's data by key. Null means it was not found or loading failed.
     */
    public class PurchaseOrderTask extends AsyncTask<Void, Void, PurchaseOrderData> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public final String uniqueKey;

        public PurchaseOrderTask(AppDatabase database, StatusCallback callback, long accountId, String uniqueKey) {
            this.database = database;
            this.callback = callback;
            this.accountId = accountId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public PurchaseOrderData doInBackground(Void... voids) {
            PurchaseOrderData purchase = null;
            try {
                purchase = ((PurchaseOrderDaoImpl) database.purchaseOrderDao()).getOrderDataByKey(accountId, uniqueKey);

                if (purchase != null) {
                    return purchase;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return purchase;
        }

        @Override
        public void onPostExecute(PurchaseOrderData data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads purchase order data for a list of keys in one DAO call.
     */
    public class PurchaseOrderListTask2 extends AsyncTask<Void, Void, List<PurchaseOrderData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final List<String> uniqueKeys;
        public final long accountId;

        public PurchaseOrderListTask2(AppDatabase database, StatusCallback callback, long accountId,
                                      List<String> uniqueKeys) {
            this.database = database;
            this.callback = callback;
            this.uniqueKeys = uniqueKeys;
            this.accountId = accountId;
        }

        @Override
        public List<PurchaseOrderData> doInBackground(Void... params) {
            List<PurchaseOrderData> list = null;
            try {
                list = ((PurchaseOrderDaoImpl) database.purchaseOrderDao()).getOrderDataByKeys(accountId, uniqueKeys);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }

        @Override
        public void onPostExecute(List<PurchaseOrderData> data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads one purchase with its data and the supplier's older balance, using client type 1 for
     * purchase-side figures.
     */
    public class PurchaseTask extends AsyncTask<Void, Void, PurchaseData> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public final String uniqueKey;

        public PurchaseTask(AppDatabase database, StatusCallback callback, long accountId, String uniqueKey) {
            this.database = database;
            this.callback = callback;
            this.accountId = accountId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public PurchaseData doInBackground(Void... params) {
            PurchaseData purchase = null;
            try {
                purchase = ((PurchaseDaoImpl) database.purchaseDao()).getPurchaseData(accountId, uniqueKey);
                OldBalanceInfo oldBalance = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(accountId, 1, purchase.getClient().getUniqueKey(), purchase.getPurchase().getPurchaseDate());
                double openingBal = 0;
                if (oldBalance != null) {
                    // Balance plus opening balance minus advance, for example 400 + 100 − 0 = 500.
                    // The bill's own balance is then removed below, so with a bill balance of 150
                    // the old balance is 350.
                    openingBal = (oldBalance.getBalance() + oldBalance.getOpeningBalance()) - oldBalance.getAdvance();
                }
                purchase.setOldBalance(openingBal - purchase.getPurchase().getBalance());
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing purchase, gives null rather than a half-filled
                // object.
                purchase = null;
            }
            return purchase;
        }

        @Override
        public void onPostExecute(PurchaseData data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    /**
     * Applies PurchaseTask's old-balance step to each purchase loaded by key, with one balance
     * query per purchase.
     */
    public class PurchaseListTask2 extends AsyncTask<Void, Void, List<PurchaseData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final List<String> uniqueKeys;
        public final long accountId;

        public PurchaseListTask2(AppDatabase database, StatusCallback callback, long accountId,
                                 List<String> uniqueKeys) {
            this.database = database;
            this.callback = callback;
            this.uniqueKeys = uniqueKeys;
            this.accountId = accountId;
        }

        @Override
        public List<PurchaseData> doInBackground(Void... params) {
            List<PurchaseData> list = null;
            try {
                list = ((PurchaseDaoImpl) database.purchaseDao()).getPurchaseDataByKeys(accountId, uniqueKeys);
                for (int i = 0; i < list.size(); i++) {
                    PurchaseData purchase = list.get(i);

                    OldBalanceInfo oldBalance = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(accountId, 1, purchase.getClient().getUniqueKey(), purchase.getPurchase().getPurchaseDate());
                    double openingBal = 0;
                    if (oldBalance != null) {
                        openingBal = (oldBalance.getBalance() + oldBalance.getOpeningBalance()) - oldBalance.getAdvance();
                    }
                    purchase.setOldBalance(openingBal - purchase.getPurchase().getBalance());
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }

            return list;
        }

        @Override
        public void onPostExecute(List<PurchaseData> data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads one estimate's data by key. There is no old-balance step here.
     */
    public class EstimateTask extends AsyncTask<Void, Void, EstimateData> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public final String uniqueKey;

        public EstimateTask(AppDatabase database, StatusCallback callback, long accountId, String uniqueKey) {
            this.database = database;
            this.callback = callback;
            this.accountId = accountId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public EstimateData doInBackground(Void... voids) {
            EstimateData estimate = null;
            try {

                estimate = ((EstimateDaoImpl) database.estimateDao()).getEstimateData(accountId, uniqueKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return estimate;
        }

        @Override
        public void onPostExecute(EstimateData data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Collects dashboard figures: sales, purchases, payments, expenses, receivable and payable
     * balances and overdue counts, each over its own date range, together with the sale order
     * statistics.
     */
    public class OrderStatisticTask extends AsyncTask<Void, Void, OrderStatistic> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public String startDate;
        public String endDate;
        /**
         * Read only in the constructor, to find the widget model. A null setting throws there, on
         * the caller's thread.
         */
        public Setting setting;

        /**
         * Each start and end pair is the range that one dashboard figure is summed over. All pairs
         * are fixed in the constructor, not when the task runs.
         */
        public String saleStart;
        public String saleEnd;

        public String purchaseStart;
        public String purchaseEnd;

        public String outBalStart;
        public String outBalEnd;

        public String orderStart;
        public String orderEnd;

        public String paidStart;
        public String paidEnd;

        public String receivedStart;
        public String receivedEnd;

        public String expenseStart;
        public String expenseEnd;

        /**
         * The widget model whose per-figure values choose each range. The default from AppUtils is
         * used when the setting holds none.
         */
        public WidgetModel widget;

        public OrderStatisticTask(AppDatabase database, StatusCallback callback, long accountId, String startDate, String endDate, Setting setting) {
            this.database = database;
            this.callback = callback;
            this.accountId = accountId;
            this.startDate = startDate;
            this.endDate = endDate;
            this.setting = setting;
            if (setting.getWidgetModel() != null) {
                widget = setting.getWidgetModel();
            } else {
                widget = AppUtils.getDefualtWidget();
            }

            // A widget value of 0 limits the range to the current month; otherwise it runs from 1970-01-01 to today
            saleStart = "1970-01-01";
            // The default end is today's date, so the whole-history range runs from the epoch
            // start through today.
            saleEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            // A widget value of 0 narrows the range to the first and last day of the current
            // month, both taken from DateUtils for the same instant.
            if (widget.getSale() == 0) {
                Date now = new Date();
                saleStart = DateUtils.getCurrentMonthStartDay(now);
                saleEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            purchaseStart = "1970-01-01";
            purchaseEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getPurchase() == 0) {
                Date now = new Date();
                purchaseStart = DateUtils.getCurrentMonthStartDay(now);
                purchaseEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            outBalStart = "1970-01-01";
            outBalEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getOutBal() == 0) {

                Date now = new Date();
                outBalStart = DateUtils.getCurrentMonthStartDay(now);
                outBalEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            expenseStart = "1970-01-01";
            expenseEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getExpense() == 0) {
                Date now = new Date();
                expenseStart = DateUtils.getCurrentMonthStartDay(now);
                expenseEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            paidStart = "1970-01-01";
            paidEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getPaymentPaid() == 0) {
                Date now = new Date();
                paidStart = DateUtils.getCurrentMonthStartDay(now);
                paidEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            receivedStart = "1970-01-01";
            receivedEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getPaymentReceived() == 0) {
                Date now = new Date();
                receivedStart = DateUtils.getCurrentMonthStartDay(now);
                receivedEnd = DateUtils.getCurrentMonthLastDay(now);
            }

            orderStart = "1970-01-01";
            orderEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            if (widget.getOrderStatistic() == 0) {
                Date now = new Date();
                orderStart = DateUtils.getCurrentMonthStartDay(now);
                orderEnd = DateUtils.getCurrentMonthLastDay(now);
            }
        }

        /**
         * Today's date, set at the start of doInBackground and used for the overdue counts.
         */
        public String today;

        @Override
        public OrderStatistic doInBackground(Void... voids) {
            OrderStatistic order = null;
            try {
                // Fills the general range when both ends are empty. The figures below use the
                // per-widget ranges instead.
                if (StringUtils.isEmpty(startDate) && StringUtils.isEmpty(endDate)) {
                    startDate = "1970-01-01";
                    endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                }

                today = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                // Opening balances of sale-side clients (type 0) and purchase-side clients (type
                // 1) within the outstanding-balance range.
                double openingClientBal = ((ClientDaoImpl) database.clientDao()).sumOpeningBalance(accountId, 0, outBalStart, outBalEnd);
                double openingPurchaseClientBal = ((ClientDaoImpl) database.clientDao()).sumOpeningBalance(accountId, 1, outBalStart, outBalEnd);

                // Payments counted against opening balances, split the same way by type 0 and type
                // 1.
                double openingPaymentBal = ((PaymentDao) database.paymentDao()).getOpeningPaymentTotal(accountId, 0, outBalStart, outBalEnd);
                double openingPaymentPurchaseBal = ((PaymentDao) database.paymentDao()).getOpeningPaymentTotal(accountId, 1, outBalStart, outBalEnd);

                double openingExpanseBal = ((ExpenseDao) database.expenseDao()).sumAmountByClientTypeBetween(accountId, 0, outBalStart, outBalEnd);
                double openingExpanseBalPurchase = ((ExpenseDao) database.expenseDao()).sumAmountByClientTypeBetween(accountId, 1, outBalStart, outBalEnd);

                // Open balances of normal invoices and of normal purchases over the
                // outstanding-balance range.
                double invoiceTotal = ((InvoiceDaoImpl) database.invoiceDao()).sumOpenBalance(accountId, outBalStart, outBalEnd);
                double purchaseTotal = ((PurchaseDaoImpl) database.purchaseDao()).getBalanceSumNonReturn(accountId, outBalStart, outBalEnd);

                // Balances of return bills. They are added into the receivable and payable totals
                // below and also reported on their own.
                double rejectSaleUsafeOrder = ((InvoiceDaoImpl) database.invoiceDao()).sumReturnBalance(accountId, outBalStart, outBalEnd);
                double rejectPurchaseUsafeOrder = ((PurchaseDaoImpl) database.purchaseDao()).getBalanceSumReturn(accountId, outBalStart, outBalEnd);

                // Period totals for sales, purchases, payments paid and received, and expenses,
                // each over its own widget range.
                double cashSale = ((InvoiceDaoImpl) database.invoiceDao()).sumNetTotalAmount(accountId, saleStart, saleEnd);
                double cashPurchase = ((PurchaseDaoImpl) database.purchaseDao()).getTotalPurchase(accountId, purchaseStart, purchaseEnd);
                double cashPaidPayment = ((PaymentDao) database.paymentDao()).getPaidTotal(accountId, paidStart, paidEnd);
                double cashRecievedPayment = ((PaymentDao) database.paymentDao()).getReceivedTotal(accountId, receivedStart, receivedEnd);

                double expense = ((ExpenseDao) database.expenseDao()).sumAmountBetween(accountId, expenseStart, expenseEnd);

                // Receivable: opening balances plus invoice balances plus return balances, less
                // opening payments and expenses booked to sale clients. With 500, 1200, 100, 700
                // and 50 it comes to 1050.
                double outstandingImmediate = (openingClientBal + invoiceTotal) + rejectSaleUsafeOrder - openingPaymentBal - openingExpanseBal;
                // Payable is the same sum on the purchase side.
                double salePayableImmediate = (openingPurchaseClientBal + purchaseTotal) + rejectPurchaseUsafeOrder - openingPaymentPurchaseBal - openingExpanseBalPurchase;

                // Counts of invoices and purchases due by today, held as doubles so they can share
                // the Double array.
                double atlestPrintNow = ((InvoiceDaoImpl) database.invoiceDao()).countOverdueInvoices(accountId, today);
                double purchasePrintNow = ((PurchaseDaoImpl) database.purchaseDao()).countOverdue(accountId, today);
                double dueReturnMoney = rejectSaleUsafeOrder;

                // The array has no labels, so its order defines it: 0 sale, 1 purchase, 2 received, 3
                // paid, 4 expense, 5 receivable, 6 payable, 7 sale due, 8 purchase due, 9 sale
                // returns. Inserting or reordering entries shifts the meaning of every later
                // index.
                Double[] dataStats = {cashSale, cashPurchase, cashRecievedPayment, cashPaidPayment, expense, outstandingImmediate, salePayableImmediate, atlestPrintNow, purchasePrintNow, dueReturnMoney};

                // A null result from the DAO is replaced by an empty statistic, so the figures
                // still reach the caller.
                order = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrderStatistic(accountId, orderStart, orderEnd);
                if (order == null) {
                    order = new OrderStatistic();
                }
                order.setDataStats(dataStats);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception above nulls the whole result, so the dashboard gets status 100
                // rather than partial figures.
                order = null;
            }

            return order;
        }

        @Override
        public void onPostExecute(OrderStatistic data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads sale orders with their client, passing selectedIds to every query, in the order that
     * filterType picks.
     */
    public class SaleOrderListTask extends AsyncTask<Void, Void, List<SaleOrderWithClient>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public final int filterType;
        public final ArrayList<Integer> selectedIds;

        public SaleOrderListTask(AppDatabase database, StatusCallback callback, long accountId, int filterType, ArrayList<Integer> selectedIds) {
            this.database = database;
            this.callback = callback;
            this.selectedIds = selectedIds;
            this.accountId = accountId;
            this.filterType = filterType;
        }

        @Override
        public List<SaleOrderWithClient> doInBackground(Void... voids) {
            List<SaleOrderWithClient> orders = null;
            try {
                // Filter types 1, 5 and 8 have their own queries. Type 7 and any other value fall
                // back to the same date-ordered query.
                if (this.filterType == 7) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrdersWithClientByDate(accountId, selectedIds);
                } else if (this.filterType == 1) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrdersWithClientByCompany(accountId, selectedIds);
                } else if (this.filterType == 5) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrdersWithClientByTotal(accountId, selectedIds);
                } else if (this.filterType == 8) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrdersWithClientByDeliveryDate(accountId, selectedIds);
                } else {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrdersWithClientByDate(accountId, selectedIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return orders;
        }

        @Override
        public void onPostExecute(List<SaleOrderWithClient> data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

    /**
     * Loads one invoice with its data and the client's older balance as of the invoice date, using
     * client type 0.
     */
    public class InvoiceLoadTask extends AsyncTask<Void, Void, InvoiceData> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final String uniqueKey;

        public InvoiceLoadTask(AppDatabase database, StatusCallback callback, long organizationId, String uniqueKey) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.uniqueKey = uniqueKey;
        }

        @Override
        public InvoiceData doInBackground(Void... voids) {
            InvoiceData invoice = null;
            try {
                invoice = database.invoiceDao().getInvoiceDataByKey(organizationId, uniqueKey);
                OldBalanceInfo oldDueInfo = database.clientDao().getOldBalanceInfo(organizationId, 0, invoice.getClient().getUniqueKey(),invoice.getInvoice().getInvoiceDate());

                // Opening balance plus balance minus advance, or 0 when no balance row exists.
                double oldDueBalance = (oldDueInfo==null)?0d:(oldDueInfo.getOpeningBalance() + oldDueInfo.getBalance() - oldDueInfo.getAdvance());
                // Removes this invoice's own balance: an earlier total of 300 and an invoice
                // balance of 120 leave 180 as old dues.
                oldDueBalance -= invoice.getInvoice().getBalance();

                invoice.setOldBalance(oldDueBalance);
            } catch (Exception e) {
                e.printStackTrace();
                invoice = null;
            }
            return invoice;
        }

        @Override
        public void onPostExecute(InvoiceData invoice) {
            super.onPostExecute(invoice);
            if (invoice != null) {
                callback.onData(invoice, "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Loads invoice data for a list of keys and sets each one's old balance as InvoiceLoadTask
     * does, with one balance query per invoice.
     */
    public class InvoiceListTask2 extends AsyncTask<Void, Void, List<InvoiceData>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final List<String> uniqueKeys;

        public InvoiceListTask2(AppDatabase database, StatusCallback callback, long organizationId, List<String> uniqueKeys) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.uniqueKeys = uniqueKeys;
        }

        @Override
        public List<InvoiceData> doInBackground(Void... voids) {
            List<InvoiceData> invoices = null;
            try {
                invoices = database.invoiceDao().getInvoiceDataByKeys(organizationId, uniqueKeys);
                for (int i = 0; i < invoices.size(); i++) {
                    InvoiceData invoice = invoices.get(i);
                    OldBalanceInfo oldDueInfo = database.clientDao().getOldBalanceInfo(organizationId, 0, invoice.getClient().getUniqueKey(),invoice.getInvoice().getInvoiceDate());
                    double oldDueBalance = (oldDueInfo==null)?0d:(oldDueInfo.getOpeningBalance() + oldDueInfo.getBalance() - oldDueInfo.getAdvance());
                    oldDueBalance -= invoice.getInvoice().getBalance();

                    invoice.setOldBalance(oldDueBalance);
                }
            } catch (Exception e) {
                e.printStackTrace();
                invoices = null;
            }
            return invoices;
        }

        @Override
        public void onPostExecute(List<InvoiceData> invoices) {
            super.onPostExecute(invoices);
            if (invoices != null) {
                callback.onData(invoices, "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Updates an existing invoice and then rebuilds what hangs off it: it deletes its products,
     * undoes advance adjustments, inserts the new products and, when payments are given, replaces
     * its payments.
     */
    public class InvoiceSaveTask2 extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final Invoice invoice;
        public final List<InvoiceProduct> products;
        public final List<Payment> payments;
        /**
         * Adjustment payments to be removed from this invoice. Each one may name the advance
         * payment it drew from.
         */
        public final List<Payment> advancePayments;

        public InvoiceSaveTask2(AppDatabase database, StatusCallback callback, Invoice invoice, List<InvoiceProduct> products, List<Payment> payments, List<Payment> advPayments) {
            this.database = database;
            this.callback = callback;
            this.invoice = invoice;
            this.payments = payments;
            this.products = products;
            this.advancePayments = advPayments;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                // update the invoice row inside a transaction
                InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
                invoiceDao.__db.assertNotSuspendingTransaction();
                invoiceDao.__db.beginTransaction();
                long rowCount;
                try {
                    rowCount = invoiceDao.__updateAdapterOfInvoice.handle(invoice);
                    invoiceDao.__db.setTransactionSuccessful();
                } finally {
                    invoiceDao.__db.endTransaction();
                }
                if (rowCount > 0) {
                    // Product lines are removed by invoice key and organization before the new
                    // ones are inserted, so saving replaces lines rather than adding to them.
                    database.invoiceProductDao().deleteByBillAndOrganization(invoice.getUniqueKeyInvoice(), invoice.getOrganizationId());

                    if (advancePayments != null) {
                        for (Payment advPay : advancePayments) {
                            // When an adjustment names an advance payment, its paid amount is
                            // subtracted from that advance's adjusted amount, freeing it for
                            // reuse. The adjustment row itself is then deleted by its own key.
                            if(StringUtils.isNotEmpty(advPay.getAdvancePaymentKey())) {
                                database.paymentDao().subtractAdjustedAmount(advPay.getPaidAmount(), invoice.getOrganizationId(), advPay.getAdvancePaymentKey());
                            }
                            database.paymentDao().deleteByPaymentKey(invoice.getOrganizationId(), advPay.getUniqueKeyPayment());
                        }
                    }

                    if (products != null && products.size() > 0) {
                        database.invoiceProductDao().insertAll(products);
                    }

                    // Stored payments are replaced only when a non-empty list is given. A null or
                    // empty list keeps the payments already stored.
                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().deleteByBill(invoice.getOrganizationId(), invoice.getUniqueKeyInvoice());
                        database.paymentDao().insertPayments(payments);
                    }
                }
                result = (rowCount > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Updates an estimate and, when the update matched a row, replaces its product lines.
     */
    public class EstimateSaveTask2 extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final Estimate estimate;
        public final List<EstimateProduct> products;

        public EstimateSaveTask2(AppDatabase database, StatusCallback callback, Estimate estimate, List<EstimateProduct> products) {
            this.database = database;
            this.callback = callback;
            this.estimate = estimate;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                // update the estimate row inside a transaction
                EstimateDaoImpl estimateDao = (EstimateDaoImpl) database.estimateDao();
                estimateDao.__db.assertNotSuspendingTransaction();
                estimateDao.__db.beginTransaction();
                long rowCount;
                try {
                    rowCount = estimateDao.__updateAdapterOfEstimate.handle(estimate);
                    estimateDao.__db.setTransactionSuccessful();
                } finally {
                    estimateDao.__db.endTransaction();
                }
                if (rowCount > 0) {
                    database.estimateProductDao().deleteByUniqueKeyBill(estimate.getUniqueKeyEstimate());

                    if (products != null && products.size() > 0) {
                        database.estimateProductDao().insertAll(products);
                    }

                }
                result = (rowCount > 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Loads purchase orders with their client, in the order that type picks.
     */
    public class PurchaseOrderListTask extends AsyncTask<Void, Void, List<PurchaseOrderWithClient>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final int type;

        public PurchaseOrderListTask(AppDatabase database, StatusCallback callback, long organizationId, int type) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.type = type;
        }

        @Override
        public List<PurchaseOrderWithClient> doInBackground(Void... voids) {
            List<PurchaseOrderWithClient> list = null;
            try {

                // Type 7 sorts by date, 5 by total; 1 and any unlisted type sort by company.
                if (type == 7) {
                    list = database.purchaseOrderDao().getOrdersSortedByDate(organizationId);
                } else if (type == 1) {
                    list = database.purchaseOrderDao().getOrdersSortedByCompany(organizationId);
                } else if (type == 5) {
                    list = database.purchaseOrderDao().getOrdersSortedByTotal(organizationId);
                } else {
                    list = database.purchaseOrderDao().getOrdersSortedByCompany(organizationId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }


        @Override
        public void onPostExecute(List<PurchaseOrderWithClient> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Inserts a purchase order and then, once it has a positive row id, its product lines.
     */
    public class PurchaseOrderSaveTask extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final PurchaseOrder purchaseOrder;
        public final List<PurchaseOrderProduct> products;

        public PurchaseOrderSaveTask(AppDatabase database, StatusCallback callback, PurchaseOrder purchaseOrder, List<PurchaseOrderProduct> products) {
            this.database = database;
            this.callback = callback;
            this.purchaseOrder = purchaseOrder;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                // insert the purchase order row inside a transaction
                PurchaseOrderDaoImpl purchaseOrderDao = (PurchaseOrderDaoImpl) database.purchaseOrderDao();
                purchaseOrderDao.__db.assertNotSuspendingTransaction();
                purchaseOrderDao.__db.beginTransaction();
                long rowId;
                try {
                    rowId = purchaseOrderDao.__insertionAdapterOfPurchaseOrder.insertAndReturnId(purchaseOrder);
                    purchaseOrderDao.__db.setTransactionSuccessful();
                } finally {
                    purchaseOrderDao.__db.endTransaction();
                }
                if (rowId > 0 && products != null && products.size() > 0) {
                    database.purchaseOrderProductDao().insertAll(products);
                }

                result = (rowId > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }


    /**
     * Updates an existing purchase and then rebuilds its lines, following the same steps as
     * InvoiceSaveTask2.
     */
    public class PurchaseSaveTask extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final Purchase purchase;
        public final List<PurchaseProduct> products;
        public final List<Payment> payments;

        public final List<Payment> advancePayments;

        public PurchaseSaveTask(AppDatabase database, StatusCallback callback, Purchase purchase, List<PurchaseProduct> products, List<Payment> payments, List<Payment> advPayments) {
            this.database = database;
            this.callback = callback;
            this.purchase = purchase;
            this.payments = payments;
            this.products = products;
            this.advancePayments = advPayments;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                // update the purchase row inside a transaction
                PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
                purchaseDao.__db.assertNotSuspendingTransaction();
                purchaseDao.__db.beginTransaction();
                long rowCount;
                try {
                    rowCount = purchaseDao.__updateAdapterOfPurchase.handle(purchase);
                    purchaseDao.__db.setTransactionSuccessful();
                } finally {
                    purchaseDao.__db.endTransaction();
                }
                if (rowCount > 0) {

                    // Products are deleted by the purchase key alone, with no organization
                    // argument.
                    database.purchaseProductDao().deleteByBill(purchase.getUniqueKeyPurchase());


                    if (advancePayments != null) {
                        for (Payment advPay : advancePayments) {
                            // Same advance rule as for invoices: release the drawn amount on the
                            // advance, then delete the adjustment row.
                            if (StringUtils.isNotEmpty(advPay.getAdvancePaymentKey())){
                                database.paymentDao().subtractAdjustedAmount(advPay.getPaidAmount(),purchase.getOrganizationId(),advPay.getAdvancePaymentKey());
                            }
                            database.paymentDao().deleteByPaymentKey(purchase.getOrganizationId(), advPay.getUniqueKeyPayment());
                        }
                    }

                    if (products != null && products.size() > 0) {
                        database.purchaseProductDao().insertAll(products);
                    }

                    // Stored payments are swapped for the given ones only when the list is
                    // non-empty.
                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().deleteByBill(purchase.getOrganizationId(), purchase.getUniqueKeyPurchase());
                        database.paymentDao().insertPayments(payments);
                    }
                }
                result = (rowCount > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    public class PurchaseUpdateTask extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final Purchase purchase;
        public final List<PurchaseProduct> products;
        public final List<Payment> payments;

        public PurchaseUpdateTask(AppDatabase database, StatusCallback callback, Purchase purchase , List<PurchaseProduct> products, List<Payment> payments) {
            this.database = database;
            this.callback = callback;
            this.purchase = purchase;
            this.payments = payments;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                // insert the purchase row inside a transaction
                PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
                purchaseDao.__db.assertNotSuspendingTransaction();
                purchaseDao.__db.beginTransaction();
                long rowId;
                try {
                    rowId = purchaseDao.__insertionAdapterOfPurchase.insertAndReturnId(purchase);
                    purchaseDao.__db.setTransactionSuccessful();
                } finally {
                    purchaseDao.__db.endTransaction();
                }
                // Products and payments are added only after the purchase row has an id, and
                // nothing is deleted first.
                if (rowId > 0) {
                    if (products != null && products.size() > 0) {
                        database.purchaseProductDao().insertAll(products);
                    }

                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().insertPayments(payments);
                    }
                }
                result = (rowId > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

    /**
     * Lists purchases with their client's company name, filtered by return flag and paid state and
     * sorted as chosen, with all values inlined into the SQL.
     */
    public class PurchaseSearchTask extends AsyncTask<Void, Void, List<PurchaseWithClient>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final int purchaseReturn;
        public final int sortOrder;

        public final int balanceFilter;


        public PurchaseSearchTask(AppDatabase database, StatusCallback callback, long organizationId, int sortOrder, int balanceFilter, int purchaseReturn) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.sortOrder = sortOrder;
            this.purchaseReturn = purchaseReturn;
            this.balanceFilter = balanceFilter;
        }

        @Override
        public List<PurchaseWithClient> doInBackground(Void... voids) {
            List<PurchaseWithClient> list = null;
            try {

                // Today's date for the overdue filter, taken when the task runs.
                String date = DateUtils.getCurrentSystemDate("yyyy-MM-dd");

                String orderQueryPart = " order by purchase.purchaseDate desc , LENGTH(purchaseNumber) desc , purchaseNumber desc ";

                // 6 sorts by balance and 1 by company name. Any other value keeps the newest-date
                // order.
                if (sortOrder == 6) {
                    orderQueryPart = " order by purchase.balance desc , LENGTH(purchaseNumber) desc , purchaseNumber desc";
                }else if (sortOrder == 1){
                    orderQueryPart = " order by client.cl_companyName asc ,LENGTH(purchaseNumber) desc , purchaseNumber desc";
                }

                String balanceFilterQueryPart = "";
                if (balanceFilter == 1) {  //paid
                    balanceFilterQueryPart = " and purchase.balance = 0 ";
                } else if (balanceFilter == 2) { //unpaid
                    balanceFilterQueryPart = " and purchase.balance > 0 ";
                } else if (balanceFilter == 3) { //overdue
                    // Overdue means a positive balance and a due date on or before today. Dates in
                    // yyyy-MM-dd form compare correctly as text.
                    balanceFilterQueryPart = " and purchase.balance > 0 and purchaseDueDate <= '" + date + "'";
                }

                // purchaseReturn is an int inlined as a number, so 0 selects normal purchases and
                // 1 returns, matching the '0' filters used elsewhere.
                String SQL = "SELECT purchase.*, client.cl_companyName AS companyName FROM purchase INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=" + organizationId + " and purchase.organizationId=" + organizationId + " and purchaseReturn = " + purchaseReturn + " and purchase.deleted='0' " + balanceFilterQueryPart + orderQueryPart;
                SimpleSQLiteQuery sq = new SimpleSQLiteQuery(SQL);
                list = database.purchaseDao().getPurchasesWithClient(sq);
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
            return list;
        }


        @Override
        public void onPostExecute(List<PurchaseWithClient> list) {
            super.onPostExecute(list);
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }


    /**
     * Loads estimates with their client, passing ids to every query. Sort order: 7 date, 1
     * company, 5 amount, 8 follow-up date, anything else date.
     */
    public class EstimateLoadTask extends AsyncTask<Void, Void, List<EstimateWithClient>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final ArrayList<Integer> ids;
        public final long organizationId;

        public EstimateLoadTask(AppDatabase database, StatusCallback callback, long organizationId, int type,ArrayList<Integer> ids) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.type=type;
            this.ids=ids;
        }

        @Override
        public List<EstimateWithClient> doInBackground(Void... params) {
            try{
            List<EstimateWithClient> estimates;

            if (type == 7) {
                estimates = database.estimateDao().getEstimatesByDate(organizationId,ids);
            } else if (type == 1) {
                estimates =database.estimateDao().getEstimatesByCompany(organizationId,ids);
            } else if (type == 5) {
                estimates =database.estimateDao().getEstimatesByAmount(organizationId,ids);
            } else if (type == 8) {
                estimates = database.estimateDao().getEstimatesByFollowUpDate(organizationId,ids);
            } else {
                estimates = database.estimateDao().getEstimatesByDate(organizationId,ids);
            }
            return estimates;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<EstimateWithClient> estimates) {
            super.onPostExecute(estimates);
            if (estimates != null) {

                callback.onData(estimates,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    /**
     * Inserts an estimate and then, once it has a positive row id, its product lines.
     */
    public class EstimateSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final List<EstimateProduct> products;
        public final StatusCallback callback;
        public final Estimate estimate;
        public final AppDatabase database;

        public EstimateSaveTask(AppDatabase database, StatusCallback callback, Estimate estimate, List<EstimateProduct> products) {
            this.database = database;
            this.callback = callback;
            this.estimate = estimate;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                EstimateDaoImpl estimateDao = (EstimateDaoImpl) database.estimateDao();
                // insert the estimate in its own transaction and keep the new row id
                estimateDao.__db.assertNotSuspendingTransaction();
                estimateDao.__db.beginTransaction();
                long estimateId;
                try {
                    estimateId = estimateDao.__insertionAdapterOfEstimate.insertAndReturnId(estimate);
                    estimateDao.__db.setTransactionSuccessful();
                } finally {
                    estimateDao.__db.endTransaction();
                }
                if (estimateId > 0 && products != null && products.size() > 0) {
                    database.estimateProductDao().insertAll(products);
                }
                return estimateId > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Inserts a new invoice and then its products and payments. Those are skipped when the invoice
     * insert returns no positive id.
     */
    public class InvoiceSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final List<InvoiceProduct> products;
        public final List<Payment> payments;
        public final StatusCallback callback;
        public final Invoice invoice;
        public final AppDatabase database;

        public InvoiceSaveTask(AppDatabase database, StatusCallback callback, Invoice invoice, List<InvoiceProduct> products, List<Payment> payments) {
            this.database = database;
            this.callback = callback;
            this.invoice = invoice;
            this.payments = payments;
            this.products = products;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            try {
                InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
                // insert the invoice in its own transaction and keep the new row id
                invoiceDao.__db.assertNotSuspendingTransaction();
                invoiceDao.__db.beginTransaction();
                long invoiceId;
                try {
                    invoiceId = invoiceDao.__insertionAdapterOfInvoice.insertAndReturnId(invoice);
                    invoiceDao.__db.setTransactionSuccessful();
                } finally {
                    invoiceDao.__db.endTransaction();
                }
                if (invoiceId > 0) {
                    if (products != null && products.size() > 0) {
                        database.invoiceProductDao().insertAll(products);
                    }
                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().insertPayments(payments);
                    }
                }

                return invoiceId > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }


    /**
     * Loads client summaries for sales (type 0), purchases (type 1) or both (type 3), sorted
     * according to mode.
     */
    public class ClientListTask extends AsyncTask<Void, Void, List<ClientInvoiceList>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final int mode;
        public final long organizationId;

        public ClientListTask(AppDatabase database, StatusCallback callback, long organizationId, int type, int mode) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type = type;
            this.mode = mode;
        }


        @Override
        public List<ClientInvoiceList> doInBackground(Void... params) {
            try {
                // Modes 6, 1 and 4 pick the balance, name and unpaid queries. Any other mode falls
                // through to null, which the callback receives as status 100.
                if (type == 0) {
                    if (mode == 6) {
                        return database.clientDao().getClientInvoiceListByBalance(organizationId, type);
                    } else if (mode == 1) {
                        return database.clientDao().getClientInvoiceListByName(organizationId, type);
                    } else if (mode == 4) {
                        return database.clientDao().getClientInvoiceListByUnpaid(organizationId, type);
                    }
                } else if (type == 1) {
                    if (mode == 6) {
                        return database.clientDao().getPurchaseClientInvoiceListByBalance(organizationId, type);
                    } else if (mode == 1) {
                        return database.clientDao().getPurchaseClientInvoiceListByName(organizationId, type);
                    } else if (mode == 4) {
                        return database.clientDao().getPurchaseClientInvoiceListByUnpaid(organizationId, type);
                    }
                }else if(type ==3){
                    // Type 3 joins the sale-side and purchase-side lists, sales first, each in
                    // balance order.
                    List<ClientInvoiceList> purchases, sales;
                    sales = database.clientDao().getClientInvoiceListByBalance(organizationId, 0);
                    purchases = database.clientDao().getPurchaseClientInvoiceListByBalance(organizationId, 1);
                    List<ClientInvoiceList> invoices = new ArrayList<>();
                    invoices.addAll(sales);
                    invoices.addAll(purchases);
                    return  invoices;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ClientInvoiceList> result) {
            super.onPostExecute(result);
            if (result != null) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    /**
     * Loads payments, either all of them (mode 2) or only those whose payment type equals mode,
     * then attaches each payment's settled bills.
     */
    public class PaymentLoadTask extends AsyncTask<Void, Void, List<PaymentListModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final int type;
        public final int mode;
        public final long organizationId;

        public PaymentLoadTask(AppDatabase database, StatusCallback callback, long organizationId, int type, int mode) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type = type;
            this.mode = mode;
        }

        @Override
        public List<PaymentListModel> doInBackground(Void... params) {
            try{
            List<PaymentListModel> result;

            // Sort codes: 7 date, 5 amount, 2 client; anything else sorts by date.
            if (mode == 2) {
                if (type == 7) {
                    result = database.paymentDao().getPaymentListOrderedByDate(organizationId);
                } else if (type == 5) {

                    result = database.paymentDao().getPaymentListOrderedByAmount(organizationId);
                } else if (type == 2) {

                    result =database.paymentDao().getPaymentListOrderedByClient(organizationId);
                } else {
                    //order by date
                    result = database.paymentDao().getPaymentListOrderedByDate(organizationId);
                }
            } else {
                if (type == 7) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByDate(organizationId,mode);
                } else if (type == 5) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByAmount(organizationId,mode);
                } else if (type == 2) {

                    result =database.paymentDao().getPaymentListByTypeOrderedByClient(organizationId,mode);
                } else {
                    //order by date
                    result =database.paymentDao().getPaymentListByTypeOrderedByDate(organizationId,mode);
                }
            }

            // Runs one extra query per payment on this worker thread. An exception in any of them
            // discards the whole result.
            ReportTasks.loadPaymentBills(ReportTasks.this,database,result);
            return result;
            }catch (Exception e){
               e.printStackTrace();
               return null;

            }
        }

        @Override
        public void onPostExecute(List<PaymentListModel> result) {
            super.onPostExecute(result);
            if (result != null) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Lists invoices with their client's company name for one return flag, sorted and filtered by
     * balance state, with every value inlined into the SQL.
     */
    public class InvoiceListTask  extends AsyncTask<Void, Void, List<InvoiceWithClient>> {
        public final long organizationId;
        public final AppDatabase database;
        public final int sortOrder;
        public final int returnFlag;
        public final int balanceFilter;
        public final StatusCallback callback;

        public InvoiceListTask(AppDatabase database, StatusCallback callback, long organizationId, int sortOrder, int returnFlag,int balanceFilter) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.sortOrder=sortOrder;
            this.returnFlag=returnFlag;
            this.balanceFilter=balanceFilter;
        }

        @Override
        public List<InvoiceWithClient> doInBackground(Void... params) {
            // Taken before the query is built and used only by the overdue filter.
            String currentDate=DateUtils.getCurrentSystemDate("yyyy-MM-dd");
            try{
                String sort;
                String balance="";
                if (sortOrder == 6) {
                    sort = " order by invoice.balance desc , LENGTH(invoiceNumber) desc , invoiceNumber desc";
                } else if (sortOrder == 1) {
                    sort = " order by client.cl_companyName asc ,LENGTH(invoiceNumber) desc , invoiceNumber desc";
                } else {
                    sort = " order by invoice.invoiceDate desc , LENGTH(invoiceNumber) desc , invoiceNumber desc ";
                }
                // 1 means paid (balance zero), 2 unpaid, 3 unpaid and due on or before today.
                // Other values add no condition.
                if (balanceFilter==1) {
                    balance = " and invoice.balance = 0 ";
                } else if (balanceFilter == 2) {
                    balance = " and invoice.balance > 0 ";
                } else if (balanceFilter == 3) {
                    balance = " and invoice.balance > 0 and invoiceDueDate <= '"+currentDate+"'";
                }

                String sts="SELECT invoice.*, client.cl_companyName AS companyName FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey WHERE " +
                        " client.cl_organizationId = "+organizationId+" and invoice.organizationId = "+organizationId+" and invoiceReturn = " + returnFlag +
                         " and invoice.deleted = '0' "+balance+sort;
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(sts);
                List<InvoiceWithClient> list=database.invoiceDao().getInvoicesWithClient(sqlQuery);
                return list;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<InvoiceWithClient> estWithClientLists) {
            super.onPostExecute(estWithClientLists);
            if (estWithClientLists != null) {

                callback.onData(estWithClientLists,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Finds one client by company name within the organization.
     */
    public class ClientFetchTask extends AsyncTask<Void, Void, Client> {
        public final long organizationId;
        public final AppDatabase database;
        public final String name;
        public final StatusCallback callback;

        public ClientFetchTask(AppDatabase database, StatusCallback callback, long organizationId,String name) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.name=name;
        }

        @Override
        public Client doInBackground(Void... params) {
            try{

                return database.clientDao().getClientByCompanyName(name, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Client client) {
            super.onPostExecute(client);
            if (client != null) {

                callback.onData(client,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Finds one client by unique key; the name field carries that key.
     */
    public class ClientSearchTask extends AsyncTask<Void, Void, Client> {
        public final long organizationId;
        public final AppDatabase database;
        public final String name;
        public final StatusCallback callback;

        public ClientSearchTask(AppDatabase database, StatusCallback callback, long organizationId,String name) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.name=name;
        }

        @Override
        public Client doInBackground(Void... params) {
            try{

                return database.clientDao().getClientByUniqueKeyAndOrganization(name, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Client client) {
            super.onPostExecute(client);
            if (client != null) {

                callback.onData(client,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    /**
     * Takes the client as the execute argument. Success means the DAO update changed at least one
     * row.
     */
    public class ClientUpdateTask extends AsyncTask<Client, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ClientUpdateTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(Client... params) {
            try {

                boolean status = database.clientDao().updateClient(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Inserts the client passed to execute and forwards the new id to onData. Zero signals
     * failure.
     */
    public class ClientInsertTask extends AsyncTask<Client, Void, Long> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ClientInsertTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Long doInBackground(Client... params) {
            try {

                long status = database.clientDao().insertClient(params[0]);
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0L;
            }
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);
            // The id is unboxed here. doInBackground returns 0 instead of null on error, so this
            // comparison always has a value.
            if (result>0) {

                callback.onData(result,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    /**
     * Finds one product by name within the organization, with the code field passed as that name.
     */
    public class ProductFetchTask extends AsyncTask<Void, Void, ProductService> {
        public final long organizationId;
        public final AppDatabase database;
        public final String code;
        public final StatusCallback callback;

        public ProductFetchTask(AppDatabase database, long organizationId,String code, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.code=code;
        }

        @Override
        public ProductService doInBackground(Void... params) {
            try{

                return database.productDao().getByNameAndOrganization(code, organizationId);
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ProductService product) {
            super.onPostExecute(product);
            if (product != null) {

                callback.onData(product,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    /**
     * Updates the product passed to execute. Success means at least one row changed.
     */
    public class ProductUpdateTask extends AsyncTask<ProductService, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ProductUpdateTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(ProductService... params) {
            try {

                boolean status = database.productDao().update(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }

    public class ProductDeleteTask extends AsyncTask<ProductService, Void, Boolean> {
        public final StatusCallback callback;
        public final AppDatabase database;

        public ProductDeleteTask(AppDatabase database, StatusCallback callback) {
            this.database = database;
            this.callback = callback;
        }

        @Override
        public Boolean doInBackground(ProductService... params) {
            try {

                boolean status = database.productDao().insert(params[0]) > 0;
                return status;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                callback.onData("","");
                return;
            }
            callback.onStatus(100,"");
        }
    }
    /**
     * Type 3 lists every non-deleted product. Any other type lists the non-deleted products of
     * that type.
     */
    public class ProductListTask extends AsyncTask<Void, Void, List<ProductService>> {
        public final long organizationId;
        public final AppDatabase database;
        public final int type;
        public final StatusCallback callback;

        public ProductListTask(AppDatabase database, StatusCallback callback, long organizationId,int type) {
            this.database = database;
            this.callback = callback;
            this.organizationId=organizationId;
            this.type=type;
        }

        @Override
        public List<ProductService> doInBackground(Void... params) {
            try{
                List<ProductService> list;
                if(type==3) {
                    list=database.productDao().getByOrganizationAndDeleted(organizationId, 0);
                }else {
                    list= database.productDao().getByOrganizationDeletedType(organizationId, 0,type);
                }
                return list;
            }catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(List<ProductService> list) {
            super.onPostExecute(list);
            if (list != null) {

                callback.onData(list,"");
                return;
            }
            callback.onStatus(100,"");
        }
    }
}
