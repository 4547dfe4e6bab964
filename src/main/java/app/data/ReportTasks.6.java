package app.data;

import android.os.AsyncTask;

import app.text.TextFormatUtils;
import app.callback.StatusCallback;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.AdvanceSettingDaoImpl;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.EstimateProductDaoImpl;
import app.invoice.core.data.dao.ExpenseDaoImpl;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.InvoiceProductDaoImpl;
import app.invoice.core.data.dao.PaymentDaoImpl;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.ReportProductModel;
import com.zero.invoice.utils.DateUtils;
import java.util.List;

// Background database tasks: each one runs a query or update off the main thread
// and passes its result to a status callback.
public class ReportTasks {
    
    /**
     * Looks up one product by its code within one organization. These tasks are non-static inner
     * classes, so each needs an enclosing ReportTasks instance.
     */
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
            // Exceptions are printed and leave the result null. A failed lookup therefore reaches
            // onStatus exactly like a code with no matching product.
            try {
                service = ((ProductDaoImpl) this.database.productDao()).getByUniqueKey(this.code, this.organizationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return service;
        }

        @Override
        public void onPostExecute(ProductService service) {
            super.onPostExecute(service);
            // A non-null result goes to onData with an empty message, and null goes to onStatus
            // with code 100. Every task here uses this same split, so callers cannot tell an empty
            // result from a caught exception.
            if (service != null) {
                this.callback.onData(service, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Inserts one account transfer in its own transaction and reports whether a row was created.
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
                transferDao.roomDatabase.assertNotSuspendingTransaction();
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the insert back. The exception then reaches the outer catch and the task
                // reports false.
                transferDao.roomDatabase.beginTransaction();
                long rowId;
                try {
                    rowId = transferDao.accountTransferInsertionAdapter.f(this.accountTransfer);
                    transferDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    transferDao.roomDatabase.endTransaction();
                }
                // Only a positive row id counts as saved.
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
     * Reads account detail for one category of an organization, in expense or general form
     * depending on queryMode.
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
                // queryMode 2 reads expense account detail; any other value reads the general
                // account detail.
                if (this.queryMode == 2) {
                    obj = ((AccountDaoImpl) this.database.accountCategoryDao()).getExpenseAccountDetail(this.organizationId, this.accountCategory);
                }else {
                    obj = ((AccountDaoImpl) this.database.accountCategoryDao()).getAccountDetail(this.organizationId, this.accountCategory);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            if (obj != null) {
                this.callback.onData(obj, "");
            } else {
                this.callback.onStatus(100, "");
            }
        }

        
    }

    /**
     * Reads account report rows for an organization over a date range, with a default range filled
     * in before the query runs.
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
                // reportType 2 selects the expense report and passes 2 explicitly. Every other
                // value, unknown ones included, goes to the general report with the type as given.
                if (this.reportType == 2) {
                    list = ((AccountDaoImpl) this.database.accountCategoryDao()).getExpenseReportData(this.organizationId, 2, this.startDate, this.endDate);
                }else {
                    list = ((AccountDaoImpl) this.database.accountCategoryDao()).getAccountReportData(this.organizationId, this.reportType, this.startDate, this.endDate);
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

        /**
         * This runs on the main thread before doInBackground, so dates replaced here are the ones
         * the query uses; that is why startDate and endDate are not final.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Without a date range, report from the epoch up to today
            if (m.a.a.b.a_2.b(this.startDate) && m.a.a.b.a_2.b(this.endDate)) {
                // Both bounds are replaced together. When only one of them meets the condition,
                // the given values pass through unchanged.
                this.endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                this.startDate = "1970-01-01";
            }
        }

        
    }

    /**
     * Lists an organization's expenses, choosing the query by expenseType.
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
                // Type 7 and the fallback run the same query; only types 6 and 1 have their own.
                if (this.expenseType == 7) {
                    list = ((ExpenseDaoImpl) this.database.expenseDao()).getExpenses(this.organizationId);
                } else if (this.expenseType == 6) {
                    list = ((ExpenseDaoImpl) this.database.expenseDao()).getExpensesOfType6(this.organizationId);
                } else if (this.expenseType == 1) {
                    list = ((ExpenseDaoImpl) this.database.expenseDao()).getExpensesOfType1(this.organizationId);
                }else {
                    list = ((ExpenseDaoImpl) this.database.expenseDao()).getExpenses(this.organizationId);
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
     * Deletes one expense in its own transaction; success means at least one row was affected.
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
                ExpenseDaoImpl expenseDao = (ExpenseDaoImpl) this.database.expenseDao();
                // Change the row inside a transaction
                expenseDao.roomDatabase.assertNotSuspendingTransaction();
                // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the change back before the outer catch reports false.
                expenseDao.roomDatabase.beginTransaction();
                int rows;
                try {
                    rows = expenseDao.expenseDeletionAdapter.e(this.expense);
                    expenseDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    expenseDao.roomDatabase.endTransaction();
                }
                // Zero affected rows, such as an expense with no matching row, is reported as
                // failure. The int count widens to long for the comparison.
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
     * Inserts one expense in its own transaction; success means a positive row id.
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
                ExpenseDaoImpl expenseDao = (ExpenseDaoImpl) this.database.expenseDao();
                // Insert inside a transaction
                expenseDao.roomDatabase.assertNotSuspendingTransaction();
                // A throw before setTransactionSuccessful leaves the transaction unmarked, so
                // endTransaction rolls the insert back and the task reports false.
                expenseDao.roomDatabase.beginTransaction();
                long rowId;
                try {
                    rowId = expenseDao.expenseInsertionAdapter.f(this.expense);
                    expenseDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    expenseDao.roomDatabase.endTransaction();
                }
                // Only a positive row id counts as saved.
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
     * Passes the organization id to one method on each DAO in turn and reports "Success" only if
     * none of them throws.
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
            // The calls run one after another with no shared transaction. If one throws, the calls
            // before it stay applied, the rest are skipped, and null reaches onStatus.
            try {
                ((ApplicationSettingDaoImpl) this.database.applicationSettingDao()).updateOrganizationId(this.organizationId);
                ((CompanyDaoImpl) this.database.companyDao()).resetOrganizationId(this.organizationId);
                ((ProductDaoImpl) this.database.productDao()).updateOrganization(this.organizationId);
                ((ClientDaoImpl) this.database.clientDao()).updateOrganizationId(this.organizationId);
                ((InvoiceDaoImpl) this.database.invoiceDao()).assignOrganizationId(this.organizationId);
                ((InvoiceProductDaoImpl) this.database.invoiceProductDao()).reassignOrganization(this.organizationId);
                ((PaymentDaoImpl) this.database.paymentDao()).assignOrganizationId(this.organizationId);
                ((EstimateDaoImpl) this.database.estimateDao()).assignOrganization(this.organizationId);
                ((EstimateProductDaoImpl) this.database.estimateProductDao()).updateOrganizationId(this.organizationId);
                ((PurchaseDaoImpl) this.database.purchaseDao()).updateOrganizationId(this.organizationId);
                ((PurchaseProductDaoImpl) this.database.purchaseProductDao()).updateOrganizationId(this.organizationId);
                ((PurchaseOrderDaoImpl) this.database.purchaseOrderDao()).updateOrganizationId(this.organizationId);
                ((PurchaseOrderProductDaoImpl) this.database.purchaseOrderProductDao()).updateOrganizationId(this.organizationId);
                ((SaleOrderDaoImpl) this.database.saleOrderDao()).updateOrganizationId(this.organizationId);
                ((SaleProductDaoImpl) this.database.saleProductDao()).updateOrganizationId(this.organizationId);
                ((InventoryDaoImpl) this.database.inventoryDao()).assignOrganization(this.organizationId);
                ((AccountDaoImpl) this.database.accountCategoryDao()).updateOrganizationId(this.organizationId);
                ((AdvanceSettingDaoImpl) this.database.advanceSettingDao()).reassignOrganization(this.organizationId);
                // onData receives this literal; null is kept for the failure path.
                return "Success";
            } catch (Exception e) {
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
     * Lists the organization's accounts of type 1.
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
     * Inserts the given accounts and reports whether any ids came back.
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
                // Success needs a non-empty array back, so an empty account list is reported as
                // failure.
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
     * Builds per-product sales and purchase totals, quantities and amounts, grouped by day, week
     * or month and ordered by date. Invoices, purchases and inventory movements are merged into
     * one result.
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
                // Type 0 groups by the date value exactly as stored, one group per distinct value.
                if (this.periodType == 0) {
                    invoiceDateColumn = "invoiceDate";
                    inventoryDateColumn = "inventory.date";
                    purchaseDateColumn = "purchaseDate";
                    groupByPeriod = periodColumn;
                } else if (this.periodType == 1) {
                    // SQLite's 'weekday 0' moves a date forward to the next Sunday, or keeps it if
                    // it already is one, and '-6 day' then steps back to the Monday of that week.
                    // A Wednesday goes forward to the following Sunday, then back to the Monday
                    // two days before the Wednesday. A Sunday stays put and lands on the Monday
                    // six days earlier.
                    periodColumn = ", date(date, 'weekday 0', '-6 day')";
                    invoiceDateColumn = "date(invoiceDate, 'weekday 0', '-6 day')";
                    inventoryDateColumn = "date(inventory.date, 'weekday 0', '-6 day')";
                    purchaseDateColumn = "date(purchaseDate, 'weekday 0', '-6 day')";
                    groupByPeriod = periodColumn;
                } else {
                    // Any periodType other than 0 or 1 groups by month. The first seven characters
                    // of a year-first date keep only the year and month.
                    invoiceDateColumn = "substr(invoiceDate,1,7)";
                    groupByPeriod = ", substr(date,1,7)";
                    inventoryDateColumn = "substr(inventory.date,1,7)";
                    purchaseDateColumn = "substr(purchaseDate,1,7)";
                }
                // The id is a long, so concatenating it yields only digits and an optional minus
                // sign and needs no quoting.
                long orgId = this.organizationId;
                String from = this.fromDate;
                String to = this.toDate;
                String invoiceDateFilter = "";
                String inventoryDateFilter = "";
                // The date filter is added only when both bounds pass the same check; if either
                // fails, every date is included. The bounds are inclusive and compared as text.
                // They therefore order correctly only when written in the same zero-padded,
                // year-first form as the stored dates.
                if (!(!m.a.a.b.a_2.c(from) || !m.a.a.b.a_2.c(to))) {
                    // Quotes are doubled so the dates stay inside their SQL string literals
                    String safeFrom = from.replace("'", "''");
                    String safeTo = to.replace("'", "''");
                    invoiceDateFilter = " and  invoiceDate >='" + safeFrom + "' and invoiceDate <= '" + safeTo + "' ";
                    purchaseDateFilter = " and  purchaseDate >='" + safeFrom + "' and purchaseDate <= '" + safeTo + "' ";
                    inventoryDateFilter = " and  inventory.date >='" + safeFrom + "' and inventory.date <= '" + safeTo + "' ";
                }

                // UNION ALL matches columns by position. All three subqueries must list
                // productName, productKey, totalSalesQuantity, date, totalPurchaseQuantity,
                // totalSalesAmount, totalPurchaseAmount and unit in this order, and each fills the
                // side it does not cover with '0'. A return line counts negative: quantity 3 at
                // rate 10 with discount 5 adds 25 to the sales amount, or -25 when invoiceReturn
                // is not '0'.
                String invoiceQuery = "select invoiceProduct.productName as productName , invoiceProduct.uniqueKeyProduct as productKey , sum(case when invoiceReturn='0' then quantity else quantity*(-1) end) as totalSalesQuantity ," + invoiceDateColumn + " as date , '0' as totalPurchaseQuantity , sum(case when invoiceReturn='0' then (quantity*invoiceProduct.rate)-invoiceProduct.discountAmount else ((quantity*invoiceProduct.rate)-invoiceProduct.discountAmount)*(-1) end) as totalSalesAmount , '0' as totalPurchaseAmount , invoiceProduct.unit as unit from invoice inner join invoiceProduct on invoice.uniqueKeyInvoice = invoiceProduct.uniqueKeyBill join product on invoiceProduct.uniqueKeyProduct = product.uniqueKeyProduct where product.deleted='0' and invoice.organizationId =" + orgId + " and invoice.invoiceMode = '0' and invoice.deleted = '0' " + invoiceDateFilter + " group by productKey , date";
                String purchaseQuery = "select  purchaseProduct.productName as productName , purchaseProduct.uniqueKeyProduct as productKey  , '0' as totalSalesQuantity ," + purchaseDateColumn + " as date ,  sum(case when purchaseReturn='0' then quantity else quantity*(-1) end) as totalPurchaseQuantity , '0' as totalSalesAmount , sum(case when purchaseReturn='0' then((quantity* purchaseProduct.rate)-purchaseProduct.discountAmount) else ((quantity* purchaseProduct.rate)-purchaseProduct.discountAmount) * (-1) end) as totalPurchaseAmount ,  purchaseProduct.unit as unit from  purchase inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill join product on purchaseProduct.uniqueKeyProduct = product.uniqueKeyProduct where product.deleted='0'and purchase.organizationId =" + orgId + "  and purchase.purchaseMode = '0' and purchase.deleted='0'" + purchaseDateFilter + "group by productKey, date ";
                // Stock movements feed both sides. inOut '0' counts toward sales, '1' counts
                // toward purchases, and any other value adds zero to both. Unlike invoice and
                // purchase lines, no discount is subtracted here.
                String inventoryQuery = "select  productName as productName , inventory.uniqueKeyProduct as productKey  , sum(case when inOut='0' then quantity else 0 end) as totalSalesQuantity ," + inventoryDateColumn + " as date ,  sum(case when inOut='1' then quantity else 0 end) as totalPurchaseQuantity , sum(case when inOut='0' then (quantity*inventory.rate) else 0 end) as totalSalesAmount , sum(case when inOut='1' then quantity*inventory.rate else 0 end) as totalPurchaseAmount ,  inventory.unit as unit  from  inventory inner join product on inventory.uniqueKeyProduct = product.uniqueKeyProduct where inventory.organizationId =" + orgId + "   and inventory.deleted='0' and product.deleted='0'" + inventoryDateFilter + " group by productKey, date ";
                // This closes the parenthesis opened by "from ( " in the outer select. The outer
                // grouping reapplies the period transform to the inner date, which changes
                // nothing: a Monday maps to itself, and a seven-character year-month stays the
                // same when cut to seven characters. So the outer groups line up with the inner
                // ones.
                String groupSuffix = " )   group by  productKey " + groupByPeriod + " order by date";
                String query = "";
                // Inventory rows are part of every combination; only the invoice and purchase
                // parts depend on the flags.
                if (this.includeInvoices && this.includePurchases) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + invoiceQuery + " UNION ALL " + purchaseQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                } else if (this.includeInvoices) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + invoiceQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                } else if (this.includePurchases) {
                    query = " select  productName , productKey , sum(totalSalesQuantity) as totalSalesQuantity, date , sum(totalPurchaseQuantity) as totalPurchaseQuantity , sum(totalSalesAmount) as totalSalesAmount, sum(totalPurchaseAmount) as totalPurchaseAmount , unit from ( " + purchaseQuery + " UNION ALL " + inventoryQuery + groupSuffix;
                }
                list = ((InvoiceDaoImpl) this.database.invoiceDao()).getReportProductModels(new b.y.a.a_2(query));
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
}
