package app.data;

import android.database.Cursor;
import android.os.AsyncTask;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.ClientOutstandingModel;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.DeliveryWithClient;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.PaymentBillData;
import com.zero.invoice.model.PaymentListModel;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.User;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.DeliveryDaoImpl;
import app.data.dao.PaymentDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class ReportTasks {

    public static ReportTasks instance;

    /**
     * synchronized makes concurrent first calls share one lazily created instance.
     */
    public static synchronized ReportTasks getInstance() {
        if (instance == null)
            instance = new ReportTasks();
        return instance;
    }

    // Attaches to every payment the bills it settled: sale invoices for type 0, purchases otherwise.
    public static void loadPaymentBills(ReportTasks tasks, AppDatabase db, List<PaymentListModel> paymentList) {
        for (PaymentListModel item : paymentList) {
            ArrayList<PaymentBillData> bills;
            // Type 0 is matched against invoices, and every other type against purchases.
            if (item.getPayment().getType() == 0) {
                PaymentDaoImpl paymentDao = (PaymentDaoImpl) db.paymentDao();
                String uniqueKeyVoucher = item.getPayment().getUniqueKeyVoucher();
                // Only non-deleted payment rows for this voucher are read. The name subquery
                // yields null when the bill has no non-deleted invoice, so name can be null while
                // amount and key are set.
                b.w.j_2 query = b.w.j_2.v("select  payment.paidAmount as amount, payment.uniqueKeyBill as uniqueKey ,(select invoice.invoiceNumber  from invoice where uniqueKeyInvoice = payment.uniqueKeyBill and invoice.deleted= '0') as name  from payment where payment.uniqueKeyVoucher = ? and payment.deleted='0'",
                        1);
                if (uniqueKeyVoucher == null) {
                    query.X(1);
                } else {
                    query.Y(1, uniqueKeyVoucher);
                }
                paymentDao.database.assertNotSuspendingTransaction();
                Cursor cursor = b.w.o.b_2.b(paymentDao.database, query, false);
                try {
                    int amountIndex = b.u.a_2.g(cursor, "amount");
                    int uniqueKeyIndex = b.u.a_2.g(cursor, "uniqueKey");
                    int nameIndex = b.u.a_2.g(cursor, "name");
                    // The list is presized to the row count. A voucher with no payment rows yields
                    // an empty list, not null.
                    bills = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PaymentBillData data = new PaymentBillData();
                        data.setAmount(cursor.getDouble(amountIndex));
                        data.setUniqueKey(cursor.getString(uniqueKeyIndex));
                        data.setName(cursor.getString(nameIndex));
                        bills.add(data);
                    }
                } finally {
                    // Both are freed in finally, so a failed read still closes the cursor and
                    // hands back the query.
                    cursor.close();
                    query.release();
                }
            } else {
                PaymentDaoImpl paymentDao = (PaymentDaoImpl) db.paymentDao();
                String uniqueKeyVoucher = item.getPayment().getUniqueKeyVoucher();
                // This mirrors the invoice branch but takes the name from a non-deleted purchase
                // instead. The name is null when none matches.
                b.w.j_2 query = b.w.j_2.v("select  payment.paidAmount as amount,uniqueKeyBill as uniqueKey, (select purchaseNumber  from purchase where uniqueKeyPurchase = payment.uniqueKeyBill and purchase.deleted= '0') as name from payment where payment.uniqueKeyVoucher = ? and payment.deleted='0'",
                        1);
                if (uniqueKeyVoucher == null) {
                    query.X(1);
                } else {
                    query.Y(1, uniqueKeyVoucher);
                }
                paymentDao.database.assertNotSuspendingTransaction();
                Cursor cursor = b.w.o.b_2.b(paymentDao.database, query, false);
                try {
                    int amountIndex = b.u.a_2.g(cursor, "amount");
                    int uniqueKeyIndex = b.u.a_2.g(cursor, "uniqueKey");
                    int nameIndex = b.u.a_2.g(cursor, "name");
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
            // This replaces any list the item held before.
            item.setPaymentBillDataList(bills);
        }
    }

    /**
     * Like every task here, this is an inner class, so it is created through an instance, e.g.
     * ReportTasks.getInstance().new EstimateListTask(...).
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
                list =  db.estimateDao().getEstimateDataList(organizationId, uniqueKeys);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<EstimateData> list) {
            super.onPostExecute(list);
            // A null list means the query threw, and it is reported as status 100. An empty list
            // still counts as success and goes to onData.
            if (list != null) {
                callback.onData(list, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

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
                list =  db.deliveryDao().getDeliveryDataList(organizationId, uniqueKeys);
                for (int i = 0; i < list.size(); i++) {
                    DeliveryData data = list.get(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The reset makes any exception, including one after the query returned, report
                // status 100 rather than data.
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
                // Type 7 and any unrecognised value both end in getDeliveriesByDate. Only 1 and 5
                // select the other queries.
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

    public class InvoiceListLoadTask extends AsyncTask<Void, Void, List<InvoiceWithClient>> {
        public boolean unpaidOnly = false;
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public String fromDate, toDate;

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
            // Only organizationId, a long, is joined into the SQL text. The two dates are bound to
            // the ? placeholders in the order fromDate, toDate, so the placeholders must keep that
            // order.
            String appending_query = "SELECT invoice.*, client.cl_companyName AS companyName FROM invoice " +
                    "INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey " +
                    "WHERE  client.cl_organizationId = " + organizationId +
                    " and invoice.organizationId = " + organizationId +
                    " and invoiceReturn = '0' ";
            String deleteQuery = " and invoice.deleted = '0' ";
            // Longer numbers sort first before the text comparison, so "INV10" lands above "INV9"
            // on the same date. A plain descending text sort would put "INV9" first.
            String orderByQuery = " order by invoice.invoiceDate desc , LENGTH(invoiceNumber) desc , invoiceNumber desc ";
            List<InvoiceWithClient> list = null;
            try {
                // unpaidOnly keeps only invoices whose balance is above zero. Both branches share
                // the same filters, date range and ordering.
                if (unpaidOnly)
                    query = appending_query + deleteQuery + " and invoice.balance > '0' and " +
                            "invoice.invoiceDate >= ?" +
                            " and invoice.invoiceDate <= ?" + orderByQuery;
                else
                    query = appending_query + deleteQuery + " and invoice.invoiceDate >= ?" +
                            " and invoice.invoiceDate <= ?" + orderByQuery;
                // The argument array order has to match the placeholders. The first ? is the lower
                // bound and the second the upper bound, both inclusive.
                b.y.a.a_2 sqlQuery = new b.y.a.a_2(query, new Object[]{fromDate, toDate});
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
            // onPreExecute runs on the calling thread before doInBackground, so the replaced dates
            // are the ones bound into the query. When the check holds for both dates, the range
            // becomes 1970-01-01 through today in yyyy-MM-dd form. If it holds for only one, both
            // dates are kept as passed.
            if (m.a.a.b.a_2.b(fromDate) && m.a.a.b.a_2.b(toDate)) {
                toDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                fromDate = "1970-01-01";
            }
        }
    }

    public class PurchaseListLoadTask extends AsyncTask<Void, Void, List<PurchaseWithClient>> {
        public boolean unpaidOnly = false;
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public String fromDate, toDate;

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
            String appending_query = "SELECT purchase.*, client.cl_companyName AS companyName FROM purchase " +
                    "INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey " +
                    "WHERE cl_organizationId=" + organizationId + " and purchaseReturn='0' " +
                    "and purchase.organizationId=" + organizationId + " and purchase.deleted='0' ";
            // This uses the same ordering as the invoice list: newest date first, then longer
            // purchase numbers, then text descending, so "P10" precedes "P9".
            String orderByQuery = " order by purchase.purchaseDate desc , LENGTH(purchaseNumber) desc , purchaseNumber desc ";
            List<PurchaseWithClient> list = null;
            try {
                DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                if (unpaidOnly)
                    query = appending_query + " and purchase.balance > 0 and " +
                            "purchase.purchaseDate >= ?" +
                            " and purchase.purchaseDate <= ?" + orderByQuery;
                else
                    query = appending_query + " and purchase.purchaseDate >= ?" +
                            " and purchase.purchaseDate <= ?" + orderByQuery;
                b.y.a.a_2 sqlQuery = new b.y.a.a_2(query, new Object[]{fromDate, toDate});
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
            // This applies the same default range as the invoice task, 1970-01-01 through today,
            // and only when the check holds for both dates.
            if (m.a.a.b.a_2.b(fromDate) && m.a.a.b.a_2.b(toDate)) {
                toDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                fromDate = "1970-01-01";
            }
        }
    }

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
                // Type 0 uses the sale-side outstanding query and every other value the
                // purchase-side one. The type itself is passed on to both.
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

    public class ProductLookupTask extends AsyncTask<Void, Void, ProductService> {
        public final AppDatabase db;
        public final StatusCallback callback;
        public final long organizationId;
        public final String code;

        /**
         * The argument order differs from the other tasks: organizationId and code come before
         * callback.
         */
        public ProductLookupTask(AppDatabase db, long organizationId, String code, StatusCallback callback) {
            this.db = db;
            this.callback = callback;
            this.organizationId = organizationId;
            this.code = code;
        }

        @Override
        public ProductService doInBackground(Void... aVoid) {
            ProductService product = null;
            try {
                product = db.productDao().getByNameAndOrganization(code, organizationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return product;
        }

        @Override
        public void onPostExecute(ProductService data) {
            super.onPostExecute(data);
            // A missing product and a failed lookup both end in status 100, so the caller cannot
            // tell them apart.
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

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
                    // The update count, not an exception, tells whether the challan existed. Zero
                    // means no row matched, and the products are then left untouched.
                    updatedRows = deliveryDao.challanUpdateAdapter.e(challan);
                    deliveryDao.database.setTransactionSuccessful();
                } finally {
                    deliveryDao.database.endTransaction();
                }
                isDataInserted = updatedRows;
                // These steps run after the challan transaction has ended, so an exception in them
                // is reported as failure while the challan change stays committed.
                if (isDataInserted > 0) {
                    // Products are replaced rather than merged: all rows for this delivery are
                    // deleted first, and a null or empty list leaves the delivery with no
                    // products.
                    db.deliveryProductDao().deleteByBill(challan.getUniqueKeyDelivery());
                    if (products != null && products.size() > 0) {
                        db.deliveryProductDao().insertAll(products);
                    }
                }
                // Success requires at least one changed challan row.
                result = isDataInserted > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            // doInBackground returns a boxed primitive and never null, so unboxing here cannot
            // throw.
            if (data) {
                // Success carries no payload, so callers get empty strings.
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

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
                    isDataInserted = deliveryDao.challanInsertAdapter.f(challan);
                    deliveryDao.database.setTransactionSuccessful();
                } finally {
                    deliveryDao.database.endTransaction();
                }
                // Products are inserted only after the challan row got a positive id. A null or
                // empty list simply skips the insert. As with the update, this runs outside the
                // challan transaction.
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
}
