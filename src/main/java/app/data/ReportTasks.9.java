package app.data;
import android.os.AsyncTask;

import app.callback.StatusCallback;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.OldBalanceInfo;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseOrderWithClient;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.utils.DateUtils;

import java.util.List;

public class ReportTasks {
    /**
     * This is a non-static inner class, so creating it needs an enclosing ReportTasks instance.
     * doInBackground runs off the main thread, and onPostExecute delivers the result on the main
     * thread.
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
                // A missing invoice or client throws here. The catch turns that into a null
                // result, and the caller then gets onStatus(100).
                OldBalanceInfo oldDueInfo = database.clientDao().getOldBalanceInfo(organizationId, 0, invoice.getClient().getUniqueKey(),invoice.getInvoice().getInvoiceDate());

                // Any prior balance is opening balance plus balance minus advance, or 0 when no
                // info row exists. For example, 100 + 250 - 50 gives 300.
                double oldDueBalance = (oldDueInfo==null)?0d:(oldDueInfo.getOpeningBalance() + oldDueInfo.getBalance() - oldDueInfo.getAdvance());
                // This invoice's own balance is taken out so it is not counted twice. For example,
                // 300 - 80 gives an old balance of 220. With no info row the result is the
                // negative of the invoice balance.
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
            // A null result stands for any failure, including a missing row. The callback receives
            // only the code 100 with an empty message, so the cause is not passed on.
            if (invoice != null) {
                callback.onData(invoice, "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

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
                // One failing invoice throws out the whole list, because the catch sets the result
                // to null. An empty key list gives an empty list, which is reported through
                // onData.
                for (int i = 0; i < invoices.size(); i++) {
                    InvoiceData invoice = invoices.get(i);
                    // The old balance rule matches InvoiceLoadTask and runs one query per invoice.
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

    public class InvoiceSaveTask2 extends AsyncTask<Void, Void, Boolean> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final Invoice invoice;
        public final List<InvoiceProduct> products;
        public final List<Payment> payments;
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
                invoiceDao.db.assertNotSuspendingTransaction();
                invoiceDao.db.beginTransaction();
                long rowCount;
                // Only this update runs inside the transaction. The product and payment writes
                // below each commit on their own, so a failure after this point leaves the updated
                // row with partly rewritten children.
                try {
                    rowCount = invoiceDao.updateAdapter.e(invoice);
                    invoiceDao.db.setTransactionSuccessful();
                } finally {
                    invoiceDao.db.endTransaction();
                }
                // A row count of 0 means no row matched the invoice. In that case no products or
                // payments are touched and the result is false.
                if (rowCount > 0) {
                    // Products are always cleared first, but new ones are inserted only when the
                    // list is non-empty. An empty or null list therefore leaves the invoice with
                    // no products.
                    database.invoiceProductDao().deleteByBillAndOrganization(invoice.getUniqueKeyInvoice(), invoice.getOrganizationId());

                    if (advancePayments != null) {
                        for (Payment advPay : advancePayments) {
                            // The adjusted amount is subtracted from the linked advance payment
                            // only when this check passes. The payment row itself is deleted in
                            // every case.
                            if(m.a.a.b.a_2.c(advPay.getAdvancePaymentKey())) {
                                database.paymentDao().subtractAdjustedAmount(advPay.getPaidAmount(), invoice.getOrganizationId(), advPay.getAdvancePaymentKey());
                            }
                            database.paymentDao().deleteByPaymentKey(invoice.getOrganizationId(), advPay.getUniqueKeyPayment());
                        }
                    }

                    if (products != null && products.size() > 0) {
                        database.invoiceProductDao().insertAll(products);
                    }

                    // Existing payments for the bill are deleted only when replacements are
                    // supplied. A null or empty list keeps the stored payments unchanged.
                    if (payments != null && payments.size() > 0) {
                        database.paymentDao().deleteByBill(invoice.getOrganizationId(), invoice.getUniqueKeyInvoice());
                        database.paymentDao().insertPayments(payments);
                    }
                }
                // The result reports only whether the main row was updated. A throw in the child
                // writes is caught and leaves the result false, even though the row update has
                // already committed.
                result = (rowCount > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The result is always non-null because doInBackground returns a boxed primitive, so
            // unboxing here cannot throw.
            if (result) {
                callback.onData("", "");
            } else {
                callback.onStatus(100,"");
            }
        }
    }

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
                estimateDao.db.assertNotSuspendingTransaction();
                estimateDao.db.beginTransaction();
                long rowCount;
                try {
                    rowCount = estimateDao.updateAdapter.e(estimate);
                    estimateDao.db.setTransactionSuccessful();
                } finally {
                    estimateDao.db.endTransaction();
                }
                if (rowCount > 0) {
                    // Products are deleted by the estimate key alone, with no organization filter.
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

                // Type 7 and any unlisted type both sort by company. Only 1 and 5 select the date
                // and total sorts.
                if (type == 7) {
                    list = database.purchaseOrderDao().getOrdersSortedByCompany(organizationId);
                } else if (type == 1) {
                    list = database.purchaseOrderDao().getOrdersSortedByDate(organizationId);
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
                purchaseOrderDao.db.assertNotSuspendingTransaction();
                purchaseOrderDao.db.beginTransaction();
                long rowId;
                try {
                    // Children are inserted only after the order row gets a positive row id. With
                    // a null or empty product list the order is saved with no products.
                    rowId = purchaseOrderDao.insertionAdapter.f(purchaseOrder);
                    purchaseOrderDao.db.setTransactionSuccessful();
                } finally {
                    purchaseOrderDao.db.endTransaction();
                }
                // A rowId of 0 or less counts as a failed insert.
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
                purchaseDao.db.assertNotSuspendingTransaction();
                purchaseDao.db.beginTransaction();
                long rowCount;
                try {
                    rowCount = purchaseDao.updateAdapter.e(purchase);
                    purchaseDao.db.setTransactionSuccessful();
                } finally {
                    purchaseDao.db.endTransaction();
                }
                if (rowCount > 0) {

                    // Same order as the invoice save: clear products, undo the advance
                    // adjustments, then insert products and replace payments.
                    database.purchaseProductDao().deleteByBill(purchase.getUniqueKeyPurchase());


                    if (advancePayments != null) {
                        for (Payment advPay : advancePayments) {
                            if (m.a.a.b.a_2.c(advPay.getAdvancePaymentKey())){
                                database.paymentDao().subtractAdjustedAmount(advPay.getPaidAmount(),purchase.getOrganizationId(),advPay.getAdvancePaymentKey());
                            }
                            database.paymentDao().deleteByPaymentKey(purchase.getOrganizationId(), advPay.getUniqueKeyPayment());
                        }
                    }

                    if (products != null && products.size() > 0) {
                        database.purchaseProductDao().insertAll(products);
                    }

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
                purchaseDao.db.assertNotSuspendingTransaction();
                purchaseDao.db.beginTransaction();
                long rowId;
                try {
                    // This task inserts a new purchase row rather than updating one. Products and
                    // payments are added without deleting any existing rows, so calling it twice
                    // for the same purchase adds rows twice.
                    rowId = purchaseDao.insertionAdapter.f(purchase);
                    purchaseDao.db.setTransactionSuccessful();
                } finally {
                    purchaseDao.db.endTransaction();
                }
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

    public class PurchaseSearchTask extends AsyncTask<Void, Void, List<PurchaseWithClient>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final int purchaseReturn;
        public final int sortOrder;

        public final int balanceFilter;


        /**
         * The constructor takes sortOrder, balanceFilter, purchaseReturn in that order, which is
         * not the order of the fields. Callers must match the parameter order.
         */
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

                // Due dates are compared as text. This works only while both sides are zero-padded
                // year-month-day strings, which sort in date order.
                String date = DateUtils.getCurrentSystemDate("yyyy-MM-dd");

                // Equal primary keys are ordered by the length of purchaseNumber before its text,
                // so numeric-looking numbers order by value. For example, "10" comes before "9" in
                // descending order, where plain text order would put "9" first.
                String orderQueryPart = " order by purchase.purchaseDate desc , LENGTH(purchaseNumber) desc , purchaseNumber desc ";

                // Sort orders other than 6 and 1 keep the date-descending default.
                if (sortOrder == 6) {
                    orderQueryPart = " order by purchase.balance desc , LENGTH(purchaseNumber) desc , purchaseNumber desc";
                }else if (sortOrder == 1){
                    orderQueryPart = " order by client.cl_companyName asc ,LENGTH(purchaseNumber) desc , purchaseNumber desc";
                }

                // Balance filter values other than 1, 2 and 3 add no condition, so every balance
                // is listed.
                String balanceFilterQueryPart = "";
                if (balanceFilter == 1) {  //paid
                    balanceFilterQueryPart = " and purchase.balance = 0 ";
                } else if (balanceFilter == 2) { //unpaid
                    balanceFilterQueryPart = " and purchase.balance > 0 ";
                } else if (balanceFilter == 3) { //overdue
                    // Overdue includes purchases due today, because the comparison is on or before
                    // the current date.
                    balanceFilterQueryPart = " and purchase.balance > 0 and purchaseDueDate <= '" + date + "'";
                }

                // Both the client and the purchase must belong to the organization, and rows with
                // deleted set to '0' are the only ones listed. The inner join drops purchases
                // whose client row is missing.
                String SQL = "SELECT purchase.*, client.cl_companyName AS companyName FROM purchase INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=" + organizationId + " and purchase.organizationId=" + organizationId + " and purchaseReturn = " + purchaseReturn + " and purchase.deleted='0' " + balanceFilterQueryPart + orderQueryPart;
                b.y.a.a_2 sq = new b.y.a.a_2(SQL);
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


}
