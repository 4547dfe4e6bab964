package app.data;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.InvoiceTaxSale;
import com.zero.invoice.model.NotificationItemModel;
import com.zero.invoice.model.ProductProfitModel;
import com.zero.invoice.model.SalePurchaseReportModel;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

// Background tasks that load due-date, product, stock, tax and account-transfer data
// and pass their results to a callback.
public class ReportTasks {


    /**
     * The tasks are inner, non-static classes, so each one needs an enclosing ReportTasks
     * instance. In this task, due invoices come before due purchases in the result. Neither query
     * sorts its rows.
     */
    public class DueNotificationTask extends AsyncTask<Void, Void, List<NotificationItemModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final String currentDate;

       public DueNotificationTask(AppDatabase database, StatusCallback callback, long organizationId) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            // The date is fixed when the task is built, in yyyy-MM-dd form, so a task built before
            // midnight and run after it still uses the earlier day. The SQL compares due dates as
            // text, so stored dates must use the same zero-padded form for <= to follow calendar
            // order.
            currentDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
        }

        @Override
        public List<NotificationItemModel> doInBackground(Void... voids) {
            ArrayList<NotificationItemModel> resultList = new ArrayList<>();

            // invoices that are due and still have a balance
            InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
            // Sale invoices get code 0 when invoiceReturn is '0' and code 2 for any other value.
            // Purchases use 1 and 3 the same way. Only undeleted rows with a positive balance that
            // are due on or before today are returned. The 2 passed to acquire must equal the
            // number of placeholders.
            RoomSQLiteQuery invoiceQuery = RoomSQLiteQuery.acquire("select invoiceDueDate as dueDate, invoiceDate as date , invoiceNumber as number , balance as balance , cl_companyName as companyName, cl_nmae as clientName , cl_contactNo as clientNumber , cl_email as clientEmail , uniqueKeyClient as uniqueKeyClient , uniqueKeyInvoice as uniqueKeyBill , case when invoiceReturn = '0' then 0 else 2 end as invoicePurchase from invoice inner join client on invoice.uniqueKeyClient = cl_uniqueKey where invoiceDueDate<=? and organizationId =? and deleted =0 and balance > 0 ",
                    2);
            // A NULL date makes "invoiceDueDate <= NULL" never true, so no invoice rows come back.
            if (currentDate == null) {
                invoiceQuery.bindNull(1);
            } else {
                invoiceQuery.bindString(1, currentDate);
            }
            invoiceQuery.bindLong(2, organizationId);
            invoiceDao.__db.assertNotSuspendingTransaction();
            Cursor invoiceCursor = DBUtil.query(invoiceDao.__db, invoiceQuery, false);
            // Nothing in this method catches exceptions, unlike the other tasks. A query failure
            // leaves doInBackground, and onPostExecute does not run.
            ArrayList<NotificationItemModel> dueInvoices;
            try {
                int dueDateIndex = b.u.a_2.g(invoiceCursor, "dueDate");
                int dateIndex = b.u.a_2.g(invoiceCursor, "date");
                int numberIndex = b.u.a_2.g(invoiceCursor, "number");
                int balanceIndex = b.u.a_2.g(invoiceCursor, "balance");
                int companyNameIndex = b.u.a_2.g(invoiceCursor, "companyName");
                int clientNameIndex = b.u.a_2.g(invoiceCursor, "clientName");
                int clientNumberIndex = b.u.a_2.g(invoiceCursor, "clientNumber");
                int clientEmailIndex = b.u.a_2.g(invoiceCursor, "clientEmail");
                int clientKeyIndex = b.u.a_2.g(invoiceCursor, "uniqueKeyClient");
                int billKeyIndex = b.u.a_2.g(invoiceCursor, "uniqueKeyBill");
                int invoicePurchaseIndex = b.u.a_2.g(invoiceCursor, "invoicePurchase");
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
                // Releasing hands the query back to Room's shared pool, so it must not be used
                // after this point.
                invoiceQuery.release();
            }
            resultList.addAll(dueInvoices);

            // purchases that are due and still have a balance
            PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
            // Purchases get code 1 when purchaseReturn is '0' and code 3 otherwise. The filters
            // are the same as for invoices.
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
                int dueDateIndex = b.u.a_2.g(purchaseCursor, "dueDate");
                int dateIndex = b.u.a_2.g(purchaseCursor, "date");
                int clientNameIndex = b.u.a_2.g(purchaseCursor, "clientName");
                int numberIndex = b.u.a_2.g(purchaseCursor, "number");
                int balanceIndex = b.u.a_2.g(purchaseCursor, "balance");
                int companyNameIndex = b.u.a_2.g(purchaseCursor, "companyName");
                int clientNumberIndex = b.u.a_2.g(purchaseCursor, "clientNumber");
                int clientEmailIndex = b.u.a_2.g(purchaseCursor, "clientEmail");
                int clientKeyIndex = b.u.a_2.g(purchaseCursor, "uniqueKeyClient");
                int billKeyIndex = b.u.a_2.g(purchaseCursor, "uniqueKeyBill");
                int invoicePurchaseIndex = b.u.a_2.g(purchaseCursor, "invoicePurchase");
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
            return resultList;
        }

        @Override
        public void onPostExecute(List<NotificationItemModel> models) {
            super.onPostExecute(models);
            // doInBackground never returns null here, so no due items still reaches onData as an
            // empty list.
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    public class ProductListTask2 extends AsyncTask<Void, Void, List<ProductProfitModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;

       /**
        * startDate and endDate are accepted but not used. All type-1 products of the organization
        * are listed, deleted ones included.
        */
       public ProductListTask2(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<ProductProfitModel> doInBackground(Void... voids) {
            List<ProductProfitModel> resultList = null;
            try {
                String query2 = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as invoiceDiscount, " +
                        "0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, product.deleted as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product  where product.type=1 and   product.organizationId =" + organizationId;
                SimpleSQLiteQuery sqlQuery2 = new SimpleSQLiteQuery(query2);
                List<ProductProfitModel> profitModels = database.productDao().getProfitReport(sqlQuery2);
                resultList = new ArrayList<>(profitModels);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The result is null only when the query throws, and onPostExecute then reports status
            // 100.
            return resultList;
        }

        @Override
        public void onPostExecute(List<ProductProfitModel> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    public class StockReportTask extends AsyncTask<Void, Void, List<ProductProfitModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public final String startDate, endDate;



       public StockReportTask(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public List<ProductProfitModel> doInBackground(Void... voids) {
            List<ProductProfitModel> resultList = null;
            try {
                String invoiceDateCondition = "", purchaseDateCondition = "", inventoryCondition = "";
                Object[] dateArgs = null;
                // The date conditions are added only when this check passes for both startDate and
                // endDate. Otherwise dateArgs stays null and the SQL has no placeholders, so the
                // report covers all dates.
                if (m.a.a.b.a_2.c(startDate)
                        && m.a.a.b.a_2.c(endDate))
                {
                    invoiceDateCondition = " and  invoiceDate >=? and invoiceDate <= ? ";
                    purchaseDateCondition = " and  purchaseDate >=? and purchaseDate <= ? ";
                    // The six date arguments bind by position across the whole union: first the
                    // inventory pair, then the invoice pair, then the purchase pair. query5 has no
                    // placeholders. Any placeholder added to a sub-query must be matched in
                    // dateArgs at the same position. Three sub-queries with two placeholders each
                    // gives six.
                    inventoryCondition = " and  inventory.date >=? and inventory.date <= ? ";
                    // each of the three filtered sub-queries binds the same start and end date
                    dateArgs = new Object[]{startDate, endDate, startDate, endDate, startDate, endDate};
                }
                // Each sale line counts as rate*quantity minus its discount amount, so rate 10,
                // quantity 3 and discount 5 gives 25. Lines with invoiceReturn '1' go to the
                // return columns. Any other value than '0' or '1' counts in neither. Invoices with
                // invoiceMode '2', and invoices dated before the product's opening-stock date, are
                // left out. invoice.discount is not aggregated, so SQLite reports it from one row
                // of the group.
                String invoiceQuery = " select invoiceProduct.productName as name , invoiceProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , " +
                        "purchaseRate as openingRate , openingStockDate as openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , sum(case when invoiceReturn='0' then quantity else 0 end) as saleQuantity," +
                        " sum(case when invoiceReturn='0' then ((invoiceProduct.rate*quantity)-invoiceProduct.discountAmount) else 0 end) as saleRate  , 0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , " +
                        "invoiceProduct.unit as unit, 0 as minStock, invoice.discount as invoiceDiscount, 0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, 0 as deleted," +
                        " sum(case when invoiceReturn='1' then quantity else 0 end) as saleReturnQuantity, sum(case when invoiceReturn='1' then ((invoiceProduct.rate*quantity)-invoiceProduct.discountAmount) else 0 end) as saleReturnRate   from invoice " +
                        " inner join invoiceProduct on invoice. uniqueKeyInvoice = invoiceProduct.uniqueKeyBill " +
                        " inner join product on product.uniqueKeyProduct = invoiceProduct.uniqueKeyProduct where invoice.organizationId ="
                        + organizationId + " and invoice.invoiceMode != '2' and invoiceDate >= openingStockDate and invoice.deleted = '0' "+invoiceDateCondition+" group by uniqueKey ";

                // This mirrors the sale branch for purchases: rate*quantity minus the discount
                // amount, split on purchaseReturn '0' and '1'. purchaseMode '2' and purchases
                // dated before the opening-stock date are left out. purchase.discount comes from
                // one row of the group.
                String purchaseQuery = " select purchaseProduct.productName as name , purchaseProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate , sum(case when purchaseReturn='0' then quantity else 0 end)" +
                        "  as purchaseQuantity, sum(case when purchaseReturn='0' then ((purchaseProduct.rate*quantity)-purchaseProduct.discountAmount) else 0 end) as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, " +
                        "0 as outRate , purchaseProduct.unit as unit, 0 as minStock, 0 as invoiceDiscount, purchase.discount as purchaseDiscount, " +
                        "sum(case when purchaseReturn='1' then quantity else 0 end) as purchaseReturnQuantity, sum(case when purchaseReturn='1' then ((purchaseProduct.rate*quantity)-purchaseProduct.discountAmount) else 0 end) as purchaseReturnRate ," +
                        "  0 as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from purchase" +
                        " inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill inner join product on product.uniqueKeyProduct = purchaseProduct.uniqueKeyProduct" +
                        " where purchase.organizationId =" + organizationId + " and purchase.purchaseMode != '2' and  purchaseDate >= openingStockDate and purchase.deleted = '0' "+purchaseDateCondition+"  group by uniqueKey ";


                // inOut '1' counts as stock in and '0' as stock out, each valued at quantity*rate.
                // Only products and inventory rows with deleted '0' take part.
                String query3 = " select productName as name , inventory.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity," +
                        " 0 as saleRate ,  sum(case when inOut='1' then quantity else 0 end) as inQuantity, sum(case when inOut='1' then quantity*inventory.rate else 0 end) as inRate , sum(case when inOut='0' then quantity else 0 end) as outQuantity, " +
                        "sum(case when inOut='0' then quantity*inventory.rate else 0 end) as outRate , inventory.unit as unit,   " +
                        "0 as minStock, 0 as invoiceDiscount, 0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, 0 as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product inner join inventory on product.uniqueKeyProduct =" +
                        " inventory.uniqueKeyProduct where product.deleted ='0' and  product.organizationId =" + organizationId + " and inventory.deleted='0' and  inventory.date>= openingStockDate "+inventoryCondition+"  group by uniqueKey ";

                // This branch gives one row for every type-0 product, even one with no movement,
                // so such products still appear with zero totals. It is the only branch that
                // carries minimumStock and product.deleted, so their outer sums equal the
                // product's own values.
                String query5 = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as invoiceDiscount, " +
                        "0 as purchaseDiscount, 0 as purchaseReturnQuantity, 0 as purchaseReturnRate, product.deleted as deleted, 0 as saleReturnQuantity, 0 as saleReturnRate    from product  where product.type=0 and   product.organizationId =" + organizationId;

                // sums inventory, sale, purchase and opening-stock rows per product
                String unionQuery = " select  name , uniqueKey , openingStock , openingRate , openingStockDate as openingDate, sum(purchaseQuantity) as purchaseQuantity , sum(purchaseRate) as purchaseRate ," +
                        " sum(saleQuantity) as saleQuantity , sum(saleRate) as saleRate , sum(inQuantity) as inQuantity , sum(inRate) as inRate , sum(outQuantity) as outQuantity , sum(outRate) as outRate , " +
                        "unit as unit , sum(minStock) as minStock , sum(invoiceDiscount) as invoiceDiscount, sum(purchaseDiscount) as purchaseDiscount, sum(purchaseReturnQuantity) as purchaseReturnQuantity, " +
                        "sum(purchaseReturnRate) as purchaseReturnRate, sum(deleted) as deleted, sum(saleReturnQuantity) as saleReturnQuantity , sum(saleReturnRate) as saleReturnRate  " +
                        "from ( " + query3 + " UNION ALL " + invoiceQuery + " UNION ALL " + purchaseQuery + " UNION ALL " + query5 + " ) group by  uniqueKey order by name  ";
                // UNION ALL matches columns by position, and SQLite takes the column names from
                // the first branch (query3). So all four branches must list the same 22 columns in
                // the same order. The outer query groups by product key and sums the movement
                // columns. It takes openingStock, openingRate, openingDate, name and unit from one
                // row of each group.
                SimpleSQLiteQuery sqlQuery = new SimpleSQLiteQuery(unionQuery, dateArgs);
                List<ProductProfitModel> profitModels = database.productDao().getProfitReport(sqlQuery);

                Collection<ProductProfitModel> modelList = d.i.b.c.l_2.a(profitModels, new DeletedProductFilter(this));
                 resultList = new ArrayList<>(modelList);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return resultList;
        }

        @Override
        public void onPostExecute(List<ProductProfitModel> models) {
            super.onPostExecute(models);
            if (models != null) {
                callback.onData(models, "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }

    public class TaxSaleReportTask extends AsyncTask<Void, Void, List<SalePurchaseReportModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;

        /**
         * isWithPayment, dateFilterType, startDate and endDate are accepted but not used. Every
         * tax sale of the organization is included.
         */
        public TaxSaleReportTask(AppDatabase database, StatusCallback callback, long organizationId, boolean isWithPayment, int dateFilterType, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<SalePurchaseReportModel> doInBackground(Void... voids) {
            List<SalePurchaseReportModel> resultList = null;
            try {
                // Rows are merged per client key. HashMap allows a null key, so all rows without a
                // client key merge into one entry. The result order follows the map and is
                // unspecified.
                HashMap<String, SalePurchaseReportModel> clientMap = new HashMap<>();
                HashMap<String, Double> clientTaxMap = new HashMap<>();
                List<InvoiceTaxSale> summaryList = database.invoiceDao().getTaxSales(organizationId);
                for (InvoiceTaxSale invoiceTaxSale : summaryList) {
                    if (!clientMap.containsKey(invoiceTaxSale.getUniqueKeyClient())) {
                        SalePurchaseReportModel model = new SalePurchaseReportModel();
                        model.setClientKey(invoiceTaxSale.getUniqueKeyClient());
                        model.setClientName(invoiceTaxSale.getClientName());
                        // Name, date and business id come from the client's first row. Later rows
                        // only add to the tax and net totals.
                        model.setDate(invoiceTaxSale.getDate());
                        model.setTotalNet(invoiceTaxSale.getTotalAmount());
                        model.setBusinessId(invoiceTaxSale.getBusinessId());
                        double totalTax = 0;

                        // Both tax lists count, and a null list counts as empty. Taxes 5 and 3
                        // give 8.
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
                        SalePurchaseReportModel model = clientMap.get(invoiceTaxSale.getUniqueKeyClient());
                        double totalTax = 0;

                        ArrayList<TaxEntity> taxEntityList1=new ArrayList<>();
                        if(invoiceTaxSale.getTaxEntityList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityList());

                        if(invoiceTaxSale.getTaxEntityArrayList()!=null)
                            taxEntityList1.addAll(invoiceTaxSale.getTaxEntityArrayList());

                        for (TaxEntity taxEntity : taxEntityList1) {
                            totalTax = totalTax + taxEntity.getValue();
                        }
                        // Totals build up across rows, so a later row with tax 2 raises 8 to 10.
                        model.setTaxAmount(model.getTaxAmount() + totalTax);
                        model.setTotalNet(invoiceTaxSale.getTotalAmount() + model.getTotalNet());
                        clientMap.put(invoiceTaxSale.getUniqueKeyClient(), model);

                    }
                }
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
     * doInBackground always returns null, so the callback always gets onStatus(100, "").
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

       /**
        * type is accepted but not used.
        */
       public AccountTransferListTask(AppDatabase database, StatusCallback callback, long organizationId, int type) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
        }

        @Override
        public List<AccountTransferData> doInBackground(Void... voids) {
            List<AccountTransferData> resultList = null;
            try {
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


    public class AccountTransferSaveTask extends AsyncTask<Void, Void, Boolean> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final AccountTransfer transaction;

       /**
        * organizationId is accepted but not used. The row to change is identified only through
        * transaction.
        */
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
                    updatedRows += transferDao.__updateAdapterOfAccountTransfer.e(transaction);
                    // Marking success before endTransaction commits. If the adapter call throws,
                    // endTransaction runs without it and rolls back, and the catch below leaves
                    // status false.
                    transferDao.__db.setTransactionSuccessful();
                } finally {
                    transferDao.__db.endTransaction();
                }
                // Success requires a positive count from the adapter call. A transfer that matches
                // no stored row gives 0 and is reported as status 100.
                status = updatedRows > 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return status;
        }

        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // status starts as false and is never set to null, so unboxing it here cannot fail.
            if (status) {
                callback.onData("", "");
            } else {
                callback.onStatus(100, "");
            }
        }
    }


}
