package app.data;
import android.os.AsyncTask;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.OldBalanceInfo;
import com.zero.invoice.model.OrderStatistic;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.WidgetModel;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.data.dao.ExpenseDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.data.dao.PaymentDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The task classes are inner, not static, so each one is created through a ReportTasks instance.
 * Each reports back the same way: onData(result, "") on success, or onStatus(100, "") when the
 * result is null or false.
 */
public class ReportTasks {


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
                purchaseOrderDao.db.assertNotSuspendingTransaction();
                purchaseOrderDao.db.beginTransaction();
                int updated;
                try {
                    // Only the order row update is inside this transaction. The product delete and
                    // insert below run after endTransaction, each on its own, so a failure between
                    // them can leave the order with no products.
                    updated = purchaseOrderDao.purchaseOrderUpdateAdapter.e(purchaseOrder);
                    purchaseOrderDao.db.setTransactionSuccessful();
                } finally {
                    purchaseOrderDao.db.endTransaction();
                }
                // A positive count means an existing row matched. If nothing matched, the stored
                // products are left alone and the task reports failure.
                long id = updated;
                if (id > 0) {
                    // Replace the order's products with the current list
                    ((PurchaseOrderProductDaoImpl) database.purchaseOrderProductDao()).deleteByPurchaseOrderKey(purchaseOrder.getUniqueKeyPurchaseOrder());
                    // A null or empty list still clears the order's products, because the delete
                    // above has already run.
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
            // Reached only when an exception was caught. The caller then gets onStatus(100, "") as
            // it would for an unmatched update.
            return false;
        }

        @Override
        public void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            if (data) {
                // A successful save carries no payload, only the empty string.
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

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
                purchase = ((PurchaseOrderDaoImpl) database.purchaseOrderDao()).getPurchaseOrder(accountId, uniqueKey);

                // This branch returns the same value as the line below. A null from the DAO or a
                // caught exception both end in onStatus.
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
                // An empty list is not null, so it still reaches onData. Only a thrown exception,
                // or a null from the DAO, leads to onStatus.
                list = ((PurchaseOrderDaoImpl) database.purchaseOrderDao()).getPurchaseOrders(accountId, uniqueKeys);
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
                purchase = ((PurchaseDaoImpl) database.purchaseDao()).getPurchase(accountId, uniqueKey);
                // If no purchase matches, getClient() here throws NullPointerException. The catch
                // turns that into a null result. The 1 is the same value used for the
                // purchase-side opening balance in OrderStatisticTask.
                OldBalanceInfo oldBalance = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(accountId, 1, purchase.getClient().getUniqueKey(), purchase.getPurchase().getPurchaseDate());
                double openingBal = 0;
                if (oldBalance != null) {
                    // Balance due before this purchase is balance + opening balance - advance. For
                    // example, 500 + 200 - 100 = 600.
                    openingBal = (oldBalance.getBalance() + oldBalance.getOpeningBalance()) - oldBalance.getAdvance();
                }
                // This purchase's own balance is taken off the figure. Continuing the example,
                // with a purchase balance of 150 the old balance is 600 - 150 = 450. With no
                // OldBalanceInfo it becomes -150.
                purchase.setOldBalance(openingBal - purchase.getPurchase().getBalance());
            } catch (Exception e) {
                e.printStackTrace();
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
                list = ((PurchaseDaoImpl) database.purchaseDao()).getPurchases(accountId, uniqueKeys);
                // A null list from the DAO, or a missing client on any row, throws here. The catch
                // then drops the whole list rather than only that row.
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
                // The result is all or nothing. One failed row means the caller gets onStatus, not
                // a partial list.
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

    public class EstimateListTask extends AsyncTask<Void, Void, List<EstimateData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final List<String> uniqueKeys;
        public final long accountId;

        public EstimateListTask(AppDatabase database, StatusCallback callback, long accountId,
                                List<String> uniqueKeys) {
            this.database = database;
            this.callback = callback;
            this.uniqueKeys = uniqueKeys;
            this.accountId = accountId;
        }

        @Override
        public List<EstimateData> doInBackground(Void... params) {
            List<EstimateData> list = null;
            try {
                // Failures are only logged. A null list from here is reported through onStatus.
                list = ((EstimateDaoImpl) database.estimateDao()).getEstimates(accountId, uniqueKeys);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return list;
        }

        @Override
        public void onPostExecute(List<EstimateData> data) {
            super.onPostExecute(data);
            if (data != null) {
                callback.onData(data, "");
            } else {
                callback.onStatus(100, "");
            }
        }

    }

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

                estimate = ((EstimateDaoImpl) database.estimateDao()).getEstimate(accountId, uniqueKey);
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

    public class OrderStatisticTask extends AsyncTask<Void, Void, OrderStatistic> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long accountId;
        public String startDate;
        public String endDate;
        public Setting setting;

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

        public WidgetModel widget;

        /**
         * setting must not be null, because getWidgetModel() is called on it directly. All the
         * date ranges are fixed here, at construction, not when the task runs.
         */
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
                // Without a stored widget model, the default from AppUtils decides which ranges
                // are monthly.
                widget = AppUtils.getDefualtWidget();
            }

            // A widget value of 0 limits the range to the current month; otherwise it runs from 1970-01-01 to today
            saleStart = "1970-01-01";
            // The end of an all-time range is today. A monthly range ends on the month's last day,
            // so it can include dates later than today.
            saleEnd = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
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

        public String today;

        @Override
        public OrderStatistic doInBackground(Void... voids) {
            OrderStatistic order = null;
            try {
                if (m.a.a.b.a_2.b(startDate) && m.a.a.b.a_2.b(endDate)) {
                    startDate = "1970-01-01";
                    endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                }

                // Due totals are measured against today, not against any of the widget ranges.
                today = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                // Every balance input from here down to the return totals uses the outBal range.
                // The cash totals below each use their own widget range. The 0/1 argument pairs
                // with the invoice side and the purchase side respectively.
                double openingClientBal = ((ClientDaoImpl) database.clientDao()).getOpeningBalance(accountId, 0, outBalStart, outBalEnd);
                double openingPurchaseClientBal = ((ClientDaoImpl) database.clientDao()).getOpeningBalance(accountId, 1, outBalStart, outBalEnd);

                double openingPaymentBal = ((PaymentDaoImpl) database.paymentDao()).getOpeningPaymentTotal(accountId, 0, outBalStart, outBalEnd);
                double openingPaymentPurchaseBal = ((PaymentDaoImpl) database.paymentDao()).getOpeningPaymentTotal(accountId, 1, outBalStart, outBalEnd);

                double openingExpanseBal = ((ExpenseDaoImpl) database.expenseDao()).getOpeningExpenseTotal(accountId, 0, outBalStart, outBalEnd);
                double openingExpanseBalPurchase = ((ExpenseDaoImpl) database.expenseDao()).getOpeningExpenseTotal(accountId, 1, outBalStart, outBalEnd);

                double invoiceTotal = ((InvoiceDaoImpl) database.invoiceDao()).getOutstandingInvoiceTotal(accountId, outBalStart, outBalEnd);
                double purchaseTotal = ((PurchaseDaoImpl) database.purchaseDao()).getOutstandingPurchaseTotal(accountId, outBalStart, outBalEnd);

                double rejectSaleUsafeOrder = ((InvoiceDaoImpl) database.invoiceDao()).getReturnTotal(accountId, outBalStart, outBalEnd);
                double rejectPurchaseUsafeOrder = ((PurchaseDaoImpl) database.purchaseDao()).getReturnTotal(accountId, outBalStart, outBalEnd);

                double cashSale = ((InvoiceDaoImpl) database.invoiceDao()).getSaleTotal(accountId, saleStart, saleEnd);
                double cashPurchase = ((PurchaseDaoImpl) database.purchaseDao()).getPurchaseTotal(accountId, purchaseStart, purchaseEnd);
                double cashPaidPayment = ((PaymentDaoImpl) database.paymentDao()).getPaidTotal(accountId, paidStart, paidEnd);
                double cashRecievedPayment = ((PaymentDaoImpl) database.paymentDao()).getReceivedTotal(accountId, receivedStart, receivedEnd);

                double expense = ((ExpenseDaoImpl) database.expenseDao()).getExpenseTotal(accountId, expenseStart, expenseEnd);

                // Receivable is opening balance + invoices + sale returns - payments - expenses on
                // the sale side. For example, 1000 + 400 + 50 - 300 - 100 = 1050.
                double outstandingImmediate = (openingClientBal + invoiceTotal) + rejectSaleUsafeOrder - openingPaymentBal - openingExpanseBal;
                // This is the same formula on the purchase side, built from the 1-flagged opening,
                // payment and expense totals.
                double salePayableImmediate = (openingPurchaseClientBal + purchaseTotal) + rejectPurchaseUsafeOrder - openingPaymentPurchaseBal - openingExpanseBalPurchase;

                double atlestPrintNow = ((InvoiceDaoImpl) database.invoiceDao()).getDueTotal(accountId, today);
                double purchasePrintNow = ((PurchaseDaoImpl) database.purchaseDao()).getDueTotal(accountId, today);
                // This repeats the sale return total, which is already counted inside
                // outstandingImmediate.
                double dueReturnMoney = rejectSaleUsafeOrder;

                // The array has no labels, so its order defines it: 0 sale, 1 purchase, 2 paid, 3
                // received, 4 expense, 5 receivable, 6 payable, 7 sale due, 8 purchase due, 9 sale
                // returns. Inserting or reordering entries shifts the meaning of every later
                // index.
                Double[] dataStats = {cashSale, cashPurchase, cashPaidPayment, cashRecievedPayment, expense, outstandingImmediate, salePayableImmediate, atlestPrintNow, purchasePrintNow, dueReturnMoney};

                order = ((SaleOrderDaoImpl) database.saleOrderDao()).getOrderStatistic(accountId, orderStart, orderEnd);
                // A missing statistic row still yields an object, so the stats above are delivered
                // even when there are no orders in range.
                if (order == null) {
                    order = new OrderStatistic();
                }
                order.setDataStats(dataStats);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failing query discards every figure. The caller gets onStatus instead of a
                // partly filled result.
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
                // back to the same unfiltered getSaleOrders call.
                if (this.filterType == 7) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrders(accountId, selectedIds);
                } else if (this.filterType == 1) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrdersForFilter1(accountId, selectedIds);
                } else if (this.filterType == 5) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrdersForFilter5(accountId, selectedIds);
                } else if (this.filterType == 8) {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrdersForFilter8(accountId, selectedIds);
                } else {
                    orders = ((SaleOrderDaoImpl) database.saleOrderDao()).getSaleOrders(accountId, selectedIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null here only follows a caught exception, or a null from the DAO. An empty list
            // still goes to onData.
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
}
