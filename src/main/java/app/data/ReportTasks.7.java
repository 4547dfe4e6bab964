package app.data;

import android.os.AsyncTask;

import androidx.sqlite.db.SimpleSQLiteQuery;

import app.callback.StatusCallback;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.OldBalanceInfo;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Each task is an inner class, so it can only be created through a ReportTasks instance. Every
 * task reports success through onData and failure through onStatus with code 100.
 */
public class ReportTasks {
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
                // 0 loads every account of the organization. 9 loads those with disable flag 0,
                // and any other value loads those with flag 1.
                if (filter == 0) {
                    return ((AccountDaoImpl) database.accountCategoryDao()).getAccountsByOrganization(orgId);
                } else {
                    return ((AccountDaoImpl) database.accountCategoryDao()).getAccountsByOrganizationAndDisable(orgId, filter == 9 ? 0 : 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(List<Account> accounts) {
            super.onPostExecute(accounts);
            // null means the query threw. An empty list still goes to onData.
            if (accounts != null) {
                callback.onData(accounts, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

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
                // The transaction ends in finally, so an exception before setTransactionSuccessful
                // rolls the insert back. The exception then reaches the outer catch, and the task
                // returns false.
                inventoryDao.roomDatabase.assertNotSuspendingTransaction();
                inventoryDao.roomDatabase.beginTransaction();
                long ret;
                try {
                    // Only the first argument is inserted and any others are ignored. A call with
                    // no arguments throws, is caught, and yields false.
                    ret = inventoryDao.inventoryInsertAdapter.f(groups[0]);
                    inventoryDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    inventoryDao.roomDatabase.endTransaction();
                }
                // The insert returns the new row id, and a value above 0 counts as success.
                return ret > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean inserted) {
            super.onPostExecute(inserted);
            // doInBackground never returns null here, so unboxing inserted cannot throw.
            if (inserted) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    public class ClientTransactionsTask extends AsyncTask<Void, Void, List<Inventory>> {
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
        public List<Inventory> doInBackground(Void... params) {
            try {
                List<Inventory> inventories = new ArrayList<>();
                // The opening stock entry always comes first, even if the lookup returns null.
                // Invoices, purchases and inventory rows follow in that order, one source after
                // another and not sorted by date.
                Inventory inventory = ((ProductDaoImpl) database.productDao()).getOpeningStockInventory(orgId, uniqueKey);
                inventories.add(inventory);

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
        public void onPostExecute(List<Inventory> inventories) {
            super.onPostExecute(inventories);
            if (inventories != null) {
                callback.onData(inventories, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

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
                accountDao.roomDatabase.assertNotSuspendingTransaction();
                accountDao.roomDatabase.beginTransaction();
                long ret;
                try {
                    ret = accountDao.accountInsertAdapter.f(account);
                    accountDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    accountDao.roomDatabase.endTransaction();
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
                accountDao.roomDatabase.assertNotSuspendingTransaction();
                accountDao.roomDatabase.beginTransaction();
                int ret;
                try {
                    // The account is written through the update adapter, and ret is the number of
                    // rows changed. Zero changed rows reports failure.
                    ret = accountDao.accountUpdateAdapter.e(account);
                    accountDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    accountDao.roomDatabase.endTransaction();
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
                saleOrderDao.roomDatabase.assertNotSuspendingTransaction();
                saleOrderDao.roomDatabase.beginTransaction();
                long ret;
                try {
                    // The order row is committed in its own transaction. The products are written
                    // after it ends, and only when the order insert succeeded.
                    ret = saleOrderDao.saleOrderInsertAdapter.f(saleOrder);
                    saleOrderDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    saleOrderDao.roomDatabase.endTransaction();
                }
                if (ret > 0) {
                    // A null or empty product list stores the order alone and still reports
                    // success.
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
                // A null saleOrderData, client or sale order throws here. The catch then returns
                // null, and the caller gets onStatus(100).
                OldBalanceInfo oldBalanceInfo = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(orgId, 0,
                        saleOrderData.getClient().getUniqueKey(), saleOrderData.getSaleOrder().getSaleOrderDate());
                double balance = 0;
                if (oldBalanceInfo != null) {
                    // Example: opening 500 + balance 300 - advance 100 gives 700. When
                    // oldBalanceInfo is null, the balance stays 0.
                    balance = oldBalanceInfo.getOpeningBalance() + oldBalanceInfo.getBalance() - oldBalanceInfo.getAdvance();
                }
                // The order's own balance is subtracted so that it is not counted in the old
                // balance. Example: 700 - 200 = 500.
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

                // This runs one balance query per order, using the same formula as
                // SaleOrderLoadTask.
                for (int i = 0; i < saleOrderData.size(); i++) {
                    SaleOrderData data = saleOrderData.get(i);

                    OldBalanceInfo oldBalanceInfo = ((ClientDaoImpl) database.clientDao()).getOldBalanceInfo(orgId, 0,
                            data.getClient().getUniqueKey(), data.getSaleOrder().getSaleOrderDate());

                    double balance = 0;
                    if (oldBalanceInfo != null) {
                        balance = oldBalanceInfo.getOpeningBalance() + oldBalanceInfo.getBalance() - oldBalanceInfo.getAdvance();
                    }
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

    public class SalesReportTask extends AsyncTask<Void, Void, List<ReportModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long orgId;

        public final boolean sales;
        public final boolean purchase;
        public final boolean payment;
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
                // By default results are grouped per exact date. todayFilter switches all four
                // expressions together, so the inner and outer groupings stay on the same key.
                String groupByQuery = ", date";

                // 1 groups by week (starting Monday), any other non-zero value by month
                if (todayFilter == 1) {
                    // SQLite's 'weekday 0' moves a date forward to the next Sunday, or keeps it if
                    // it already is one, and '-6 day' then steps back to that week's Monday. So
                    // every day from Monday to Sunday maps to the same Monday.
                    invoiceSelect = "date(invoiceDate, 'weekday 0', '-6 day')";
                    purchaseSelect = "date(purchaseDate, 'weekday 0', '-6 day')";
                    paymentSelect = "date(payment.date, 'weekday 0', '-6 day')";
                    groupByQuery = ", date(date, 'weekday 0', '-6 day')";
                } else if (todayFilter != 0) {
                    // The first seven characters of an ISO date string are "YYYY-MM", so all days
                    // of a month share one key.
                    invoiceSelect = "substr(invoiceDate,1,7)";
                    purchaseSelect = "substr(purchaseDate,1,7)";
                    paymentSelect = "substr(payment.date,1,7)";
                    groupByQuery = ", substr(date,1,7)";
                }

                String invoiceDatesString = "";
                String purchaseDatesString = "";
                String paymentDatesString = "";

                // A date range is added only when both bounds pass the check. Otherwise all dates
                // are included. Both bounds are inclusive and compared as text.
                if (m.a.a.b.a_2.c(startDate) && m.a.a.b.a_2.c(endDate)) {
                    // Escape quotes so the dates stay inside their SQL literals
                    String start = startDate.replace("'", "''");
                    String end = endDate.replace("'", "''");
                    invoiceDatesString = " and  invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' ";
                    purchaseDatesString = " and  purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' ";
                    paymentDatesString = " and  payment.date >='" + start + "' and payment.date <= '" + end + "' ";
                }

                // Every branch of the union returns the same nine columns in the same order, with
                // '0' filling the totals it does not compute. UNION ALL matches columns by
                // position, so a reordered or added column must be changed in every branch.
                String invoiceSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType, " +
                        "cl_uniqueKey as clientKey , sum(case when invoiceReturn='0' then invoice.totalAmount else invoice.totalAmount*(-1) end) as totalSales ," +
                        invoiceSelect + " as date , '0' as totalPurchase ,'0' as totalPaymentIn, '0' as totalPaymentOut  from client inner join invoice " +
                        "on client.cl_uniqueKey = invoice.uniqueKeyClient where invoice.deleted ='0'" +
                        "and invoice.organizationId=" + orgId + " " + invoiceDatesString + "group by clientKey ," + invoiceSelect;

                String purchaseSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales ," +
                        purchaseSelect + " as date,sum(case when purchaseReturn='0' then purchase.totalAmount else purchase.totalAmount*(-1) end) as totalPurchase  , '0' as totalPaymentIn, '0' as totalPaymentOut  from client inner join purchase " +
                        "on client.cl_uniqueKey = purchase.uniqueKeyClient where purchase.deleted ='0'" +
                        "and purchase.organizationId=" + orgId + " " + purchaseDatesString + " group by clientKey ," + purchaseSelect;

                // Type '0' rows feed totalPaymentIn and type '1' rows feed totalPaymentOut.
                // refund='1' makes an amount negative, and any other combination adds 0. Rows with
                // an advancePaymentKey are left out.
                String paymentInSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  " +
                        "when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn " +
                        ",sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount " +
                        "when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client inner join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + orgId + " " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // This variant keeps only clients with cl_type='0' and only the incoming total. It
                // is used when sales and payment are combined without purchase.
                String paymentInClientSelectQuery = " select  cl_companyName as clientName ,  cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,sum(case when payment.type='0' and payment.refund='0' then payment.paidAmount  " +
                        "when payment.type='0' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentIn " +
                        ",'0' as totalPaymentOut   from client inner join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + orgId + " and cl_type='0' " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // This variant keeps only clients with cl_type='1' and only the outgoing total. It
                // is used when purchase and payment are combined without sales.
                String paymentOutSelectQuery = " select  cl_companyName as clientName , cl_businessId as businessId , cl_type as clientType,cl_uniqueKey as clientKey , '0' as totalSales," + paymentSelect +
                        " as date,'0' as totalPurchase,'0' as totalPaymentIn ,sum(case when payment.type='1' and payment.refund='0' then payment.paidAmount " +
                        "when payment.type='1' and payment.refund='1' then payment.paidAmount *(-1) else 0 end) as totalPaymentOut   from client left join payment " +
                        "on client.cl_uniqueKey = payment.uniqueKeyClient where payment.deleted='0' and payment.advancePaymentKey is null and payment.organizationId=" + orgId + "  and cl_type='1' " + paymentDatesString + " group by clientKey ," + paymentSelect;

                // This closes the parenthesis opened by " from ( " in each outer query. The outer
                // query then sums again per client and period, so rows from different sources with
                // the same key merge into one row. Dates sort as text.
                String commonQuery = " )group by  clientKey " + groupByQuery + " order by date";

                String newQuery = "";

                // The three-flag case must be tested before the pairs, and the pairs before the
                // single flags. Otherwise a broader selection would match a narrower branch first.
                // With no flag set, newQuery stays empty.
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
                    newQuery = " select  clientName, businessId , clientType,clientKey,sum(totalSales) as totalSales, date , sum(totalPurchase) as " +
                            "totalPurchase,sum(totalPaymentIn) as totalPaymentIn, sum(totalPaymentOut) as totalPaymentOut" +
                            " from ( " + paymentInSelectQuery + commonQuery;
                }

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
                saleOrderDao.roomDatabase.assertNotSuspendingTransaction();
                saleOrderDao.roomDatabase.beginTransaction();
                long ret;
                try {
                    // ret is the number of updated rows. When no row matches, the products are
                    // left untouched and the task reports failure.
                    ret = saleOrderDao.saleOrderUpdateAdapter.e(saleOrder);
                    saleOrderDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    saleOrderDao.roomDatabase.endTransaction();
                }

                // The products are replaced rather than merged. All rows for this sale order key
                // are deleted, then the given list is inserted. A null or empty list leaves the
                // order with no products.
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
}
