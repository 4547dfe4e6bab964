package app.data;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProfitLoss;
import com.zero.invoice.model.SaleTaxReportModel;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.InvoiceDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds the sales tax report task and the profit and loss task, which load report data in the
// background and pass the result to a status callback.
public class ReportTasks {

    /**
     * Loads one organization's invoices within a date range and returns their tax totals per
     * month, keyed by "yyyy-MM".
     */
    public class SaleTaxReportTask extends AsyncTask<Void, Void, HashMap<String, SaleTaxReportModel>> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        public String startDate;
        public String endDate;

        public SaleTaxReportTask(AppDatabase database, StatusCallback callback, long organizationId, String startDate, String endDate) {
            this.database = database;
            this.callback = callback;
            this.organizationId = organizationId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public HashMap<String, SaleTaxReportModel> doInBackground(Void... objects) {
            HashMap<String, SaleTaxReportModel> taxReportModelHashMap = new HashMap<>();
            InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
            // Invoice dates are cut to year and month, so the report is grouped per month.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select substr(invoiceDate,1,7) as invoiceDate, invoiceReturn, uniqueKeyInvoice  ,invoice.taxEntityList  from invoice where invoice.deleted ='0'  and invoice.organizationId =?  and invoiceDate>=? and invoiceDate<=? order by invoiceDate desc",
                    3);
            // Binding order follows the placeholders: organization, start, end. A null date binds
            // NULL, and a comparison with NULL is never true, so the query then returns no rows.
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
            // The invoice rows and their products are read inside one transaction, so both reads
            // see the same data.
            invoiceDao.roomDatabase.assertNotSuspendingTransaction();
            invoiceDao.roomDatabase.beginTransaction();
            List<SaleTaxReportModel> saleTaxReportModelList;
            try {
                Cursor cursor = DBUtil.query(invoiceDao.roomDatabase, query, true);
                try {
                    int invoiceDateIndex = b.u.a_2.g(cursor, "invoiceDate");
                    int invoiceReturnIndex = b.u.a_2.g(cursor, "invoiceReturn");
                    int uniqueKeyInvoiceIndex = b.u.a_2.g(cursor, "uniqueKeyInvoice");
                    int taxEntityListIndex = b.u.a_2.g(cursor, "taxEntityList");
                    // The first pass collects each distinct invoice key once, with an empty list,
                    // so that fetchInvoiceProducts can fill every list in a single call. Rows with
                    // a null key are left out.
                    ArrayMap<String, ArrayList<InvoiceProduct>> invoiceProductMap = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                            String uniqueKeyInvoice = cursor.getString(uniqueKeyInvoiceIndex);
                            if (invoiceProductMap.get(uniqueKeyInvoice) == null) {
                                invoiceProductMap.put(uniqueKeyInvoice, new ArrayList<>());
                            }
                        }
                    }
                    // The cursor is rewound to before the first row so the second pass reads every
                    // row again.
                    cursor.moveToPosition(-1);
                    invoiceDao.fetchInvoiceProducts(invoiceProductMap);
                    saleTaxReportModelList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ArrayList<InvoiceProduct> invoiceProductList = null;
                        if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                            invoiceProductList = invoiceProductMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                        }
                        // Invoices with a null key or without products get an empty list, so the
                        // report model never holds a null product list.
                        if (invoiceProductList == null) {
                            invoiceProductList = new ArrayList<>();
                        }
                        SaleTaxReportModel reportModel = new SaleTaxReportModel();
                        reportModel.setInvoiceDate(cursor.getString(invoiceDateIndex));
                        reportModel.setInvoiceReturn(cursor.getInt(invoiceReturnIndex));
                        reportModel.setUniqueKeyInvoice(cursor.getString(uniqueKeyInvoiceIndex));
                        String taxEntityJson = cursor.getString(taxEntityListIndex);
                        reportModel.setTaxEntityList(invoiceDao.converters.toTaxEntityList(taxEntityJson));
                        reportModel.setInvoiceProductList(invoiceProductList);
                        saleTaxReportModelList.add(reportModel);
                    }
                    // The transaction is marked successful only after every row has been read. An
                    // exception before this point makes endTransaction roll back.
                    invoiceDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                invoiceDao.roomDatabase.endTransaction();
            }

            // Rows come ordered by month, newest first. The first row of a month stores its own
            // tax sums. Later rows of that month add their sums, or subtract them when
            // invoiceReturn is not 0. For example, VAT 10, then a sale with VAT 5, gives 15; a
            // return with VAT 4 then gives 11. A tax name not yet present for the month is stored
            // with its value unchanged.
            for (int i = 0; i < saleTaxReportModelList.size(); i++) {
                SaleTaxReportModel saleTaxReportModel = saleTaxReportModelList.get(i);
                List<TaxEntity> saleTaxEntityList = saleTaxReportModel.getTaxEntityList();

                // Product-level tax entries are counted with the invoice-level ones under the same
                // names. If the invoice has no tax list of its own, a new list is started.
                if (saleTaxReportModel.getProductTaxEntityList() != null) {
                    if (saleTaxEntityList == null) {
                        saleTaxEntityList = new ArrayList<>();
                    }
                    saleTaxEntityList.addAll(saleTaxReportModel.getProductTaxEntityList());
                }
                if (taxReportModelHashMap.containsKey(saleTaxReportModel.getInvoiceDate())) {
                    SaleTaxReportModel existSaleTaxReportModel = taxReportModelHashMap.get(saleTaxReportModel.getInvoiceDate());
                    HashMap<String, Double> stringDoubleHashMap = existSaleTaxReportModel.getTaxEntityHashMap();
                    HashMap<String, Double> currentReportModel = sumTaxByName(saleTaxEntityList);

                    if (currentReportModel != null) {
                        for (Map.Entry<String, Double> entry : currentReportModel.entrySet()) {
                            if (stringDoubleHashMap.containsKey(entry.getKey())) {
                                double newValue;
                                if (saleTaxReportModel.getInvoiceReturn() == 0) {
                                    newValue = entry.getValue() + stringDoubleHashMap.get(entry.getKey());
                                } else {
                                    newValue = stringDoubleHashMap.get(entry.getKey()) - entry.getValue();
                                }
                                stringDoubleHashMap.put(entry.getKey(), newValue);
                            } else {
                                stringDoubleHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                        // The month's entry is replaced by the current row's model, carrying the
                        // merged map. The stored entry therefore keeps the other fields of the
                        // last row processed for that month. A row whose tax lists are both null
                        // changes nothing for its month.
                        saleTaxReportModel.setTaxEntityHashMap(stringDoubleHashMap);
                        taxReportModelHashMap.put(saleTaxReportModel.getInvoiceDate(), saleTaxReportModel);
                    }
                } else {
                    // When both tax lists are null, sumTaxByName returns null, and the month is
                    // stored with a null map.
                    saleTaxReportModel.setTaxEntityHashMap(sumTaxByName(saleTaxEntityList));
                    taxReportModelHashMap.put(saleTaxReportModel.getInvoiceDate(), saleTaxReportModel);
                }
            }
            return taxReportModelHashMap;
        }

        @Override
        public void onPostExecute(HashMap<String, SaleTaxReportModel> stringSaleTaxReportModelHashMap) {
            super.onPostExecute(stringSaleTaxReportModelHashMap);
            // A null result is reported as status 100; otherwise the map goes to onData.
            if (stringSaleTaxReportModelHashMap != null) {
                callback.onData(stringSaleTaxReportModelHashMap, "");
            } else {
                callback.onStatus(100, "");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before doInBackground. When the check passes for both
            // dates, the range becomes 1970-01-01 through today. Dates in "yyyy-MM-dd" form sort
            // as strings in date order, which the SQL comparisons rely on.
            if (m.a.a.b.a_2.b(startDate) && m.a.a.b.a_2.b(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }

        /**
         * Adds up tax values per tax name. For example, GST 5, GST 3 and CESS 1 give {GST=8,
         * CESS=1}. A null list returns null, and an empty list returns an empty map.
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
     * Builds the profit matrix per product, plus sale and purchase discounts and expenses, for one
     * organization within a date range.
     */
    public class ProfitLossTask extends AsyncTask<Void, Void, ProfitLoss> {

        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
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
                if (m.a.a.b.a_2.c(startDate)) {
                    m.a.a.b.a_2.c(endDate);
                }

                // Single quotes are doubled so the dates stay inside their SQL string literals.
                String start = startDate == null ? null : startDate.replace("'", "''");
                String end = endDate == null ? null : endDate.replace("'", "''");

                // UNION ALL pairs columns by position, and the column names come from the first
                // branch (productQuery). A value therefore lands in whatever column holds its
                // position in productQuery, not the alias given here. Any column added or moved
                // must keep the same position in all four branches and must also be summed in
                // finalQuery.
                String saleQuery = " select invoiceProduct.productName as name , invoiceProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , sum(case when invoiceReturn='0' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then quantity else 0 end) as saleQuantity, sum(case when invoiceReturn='0' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleRate  , 0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , invoiceProduct.unit as unit, 0 as minStock,sum(case when invoiceReturn='0' and   invoiceDate <'" + start + "' then quantity else 0 end) as saleOpeningQuantity, sum(case when invoiceReturn='0' and   invoiceDate < '" + start + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleOpeningRate  ,0 as purchaseOpeningRate,0 as purchaseOpeningQuantity,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,0 as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,sum(case when invoiceReturn='1' and   invoiceDate <'" + start + "' then quantity else 0 end ) as saleOpeningReturnQuantity,sum(case when invoiceReturn='1' and   invoiceDate <'" + start + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleOpeningReturnRate,sum(case when invoiceReturn='1' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then quantity else 0 end ) as saleReturnQuantity, sum(case when invoiceReturn='1' and   invoiceDate >='" + start + "' and invoiceDate <= '" + end + "' then (invoiceProduct.rate*quantity)-invoiceProduct.discountAmount else 0 end ) as saleReturnRate  " +
                                " from invoice " +
                                " inner join invoiceProduct on invoice. uniqueKeyInvoice = invoiceProduct.uniqueKeyBill " +
                                " inner join product on product.uniqueKeyProduct = invoiceProduct.uniqueKeyProduct where invoice.organizationId =" + organizationId +
                                " and invoice.invoiceMode != '2'" + " and invoice.deleted = '" + 0 + "' " + " group by uniqueKey ";


                // This is the purchase counterpart of saleQuery. Rows with purchaseReturn '1' are
                // returns, and purchases with purchaseMode '2' are left out.
                String purchaseQuery = " select purchaseProduct.productName as name , purchaseProduct.uniqueKeyProduct as uniqueKey , openingStock as openingStock , purchaseRate as openingRate , openingStockDate as openingStockDate ,sum(case when purchaseReturn='0' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then quantity else 0 end) as purchaseQuantity, sum(case when purchaseReturn='0' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseRate  , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , purchaseProduct.unit as unit, 0 as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  ,sum(case when purchaseReturn='0' and   purchaseDate <'" + start + "' then quantity else 0 end) as purchaseOpeningQuantity, sum(case when purchaseReturn='0' and   purchaseDate < '" + start + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseOpeningRate  ,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,0 as deleted ,sum(case when purchaseReturn='1' and   purchaseDate <'" + start + "' then quantity else 0 end ) as purchaseOpeningReturnQuantity,sum(case when purchaseReturn='1' and   purchaseDate <'" + start + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseOpeningReturnRate,sum(case when purchaseReturn='1' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then quantity else 0 end ) as purchaseReturnQuantity, sum(case when purchaseReturn='1' and   purchaseDate >='" + start + "' and purchaseDate <= '" + end + "' then (purchaseProduct.rate*quantity)-purchaseProduct.discountAmount else 0 end ) as purchaseReturnRate , 0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from purchase inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill" +
                        " inner join product on product.uniqueKeyProduct = purchaseProduct.uniqueKeyProduct where purchase.organizationId =" + organizationId +
                        " and purchase.purchaseMode != '2'" + " and purchase.deleted = '" + 0 + "' " +
                        "  group by uniqueKey ";

                // Rows with inOut '1' count as stock in and rows with '0' as stock out. A row's
                // value is quantity times the inventory rate, split into the range and the opening
                // part before start.
                String inventoryQuery = " select productName as name , inventory.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  sum(case when inOut='1' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity else 0 end ) as inQuantity, sum(case when inOut='1' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity*inventory.rate else 0 end ) as inRate , sum(case when inOut='0' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity else 0 end ) as outQuantity, sum(case when inOut='0' and  inventory.date >='" + start + "' and inventory.date <= '" + end + "' then quantity*inventory.rate else 0 end ) as outRate , inventory.unit as unit,   0 as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  , 0 as purchaseOpeningQuantity, 0 as purchaseOpeningRate , sum(case when inOut='1' and  inventory.date <'" + start + "' then quantity else 0 end ) as inOpeningQuantity, sum(case when inOut='1' and  inventory.date <'" + start + "' then quantity*inventory.rate else 0 end ) as inOpeningRate , sum(case when inOut='0' and  inventory.date <'" + start + "' then quantity else 0 end ) as outOpeningQuantity, sum(case when inOut='0' and  inventory.date <'" + start + "' then quantity*inventory.rate else 0 end ) as outOpeningRate ,0 as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from product inner join inventory on product.uniqueKeyProduct = inventory.uniqueKeyProduct where product.organizationId =" + organizationId +
                        " and inventory.deleted='0' " +
                        "  group by uniqueKey ";

                // Gives one row per product whose opening stock date is on or before end. It
                // carries the opening stock, minimumStock and the deleted flag, with every
                // movement figure set to 0.
                String productQuery = " select productName as name , product.uniqueKeyProduct as uniqueKey , openingStock , purchaseRate as openingRate , openingStockDate , 0 as purchaseQuantity, 0 as purchaseRate , 0 as saleQuantity, 0 as saleRate ,  0 as inQuantity, 0 as inRate , 0 as outQuantity, 0 as outRate , product.unit as unit, minimumStock as minStock, 0 as saleOpeningQuantity,  0 as saleOpeningRate  , 0 as purchaseOpeningQuantity, 0 as purchaseOpeningRate ,0 as inOpeningRate,0 as inOpeningQuantity,0 as outOpeningRate,0 as outOpeningQuantity,product.deleted as deleted ,0 as purchaseOpeningReturnQuantity ,0 as purchaseOpeningReturnRate ,0 as purchaseReturnQuantity ,0 as purchaseReturnRate ,0 as saleOpeningReturnQuantity,0 as saleOpeningReturnRate, 0 as saleReturnQuantity, 0 as saleReturnRate   " +
                        " from product  where product.organizationId =" + organizationId + " and openingStockDate <= '" + end + "'";


                // The outer select groups by uniqueKey and sums each column across the four
                // branches, so every product ends up in one row. The zeros a branch puts in for
                // figures it does not own leave the sums unchanged; for example, saleQuantity is 0
                // in the product branch and 7 in the sale branch, which gives 7. The unsummed
                // columns (name, openingStock, openingRate, openingDate, unit) are taken by SQLite
                // from one row of the group.
                String finalQuery = " select  name , uniqueKey , openingStock , openingRate , openingStockDate as openingDate, sum(purchaseQuantity) as purchaseQuantity , sum(purchaseRate) as purchaseRate , sum(saleQuantity) as saleQuantity , sum(saleRate) as saleRate , sum(inQuantity) as inQuantity , sum(inRate) as inRate , sum(outQuantity) as outQuantity , sum(outRate) as outRate , unit as unit , sum(minStock) as minStock ,sum(saleOpeningQuantity) as saleOpeningQuantity,sum(saleOpeningRate) as saleOpeningRate,sum(purchaseOpeningQuantity) as purchaseOpeningQuantity,sum(purchaseOpeningRate) as purchaseOpeningRate,sum(inOpeningQuantity) as inOpeningQuantity,sum(inOpeningRate) as inOpeningRate,sum(outOpeningQuantity) as outOpeningQuantity,sum(deleted) as deleted,sum(purchaseOpeningReturnQuantity) as purchaseOpeningReturnQuantity ,sum(purchaseOpeningReturnRate) as purchaseOpeningReturnRate ,sum(purchaseReturnQuantity) as purchaseReturnQuantity ,sum(purchaseReturnRate) as purchaseReturnRate ,sum(outOpeningRate) as outOpeningRate,sum(saleOpeningReturnQuantity) as saleOpeningReturnQuantity,sum(saleOpeningReturnRate) as saleOpeningReturnRate, sum(saleReturnQuantity) as saleReturnQuantity , sum(saleReturnRate) as saleReturnRate " +
                        " from ( " + productQuery + " UNION ALL " + inventoryQuery + " UNION ALL " + saleQuery + " UNION ALL " + purchaseQuery + " )  group by  uniqueKey ";
                SupportSQLiteQuery supportSQLiteQuery = new SimpleSQLiteQuery(finalQuery);
                List<ProductProfit> productProfitList = database.productDao().geProfitMatrix(supportSQLiteQuery);
                // The discount and expense lookups receive the dates as given. They do not use the
                // quote-doubled copies made for the SQL text.
                InvoiceDiscount invoiceDiscount = database.invoiceDao().getInvoiceDiscountOfBills(organizationId, startDate, endDate);
                InvoiceDiscount invoiceOpeningBillDiscount = database.invoiceDao().getInvoiceOpeningDiscount(organizationId, startDate);
                InvoiceDiscount purchaseDiscount = database.purchaseDao().getPurchaseDiscount(organizationId, startDate, endDate);
                InvoiceDiscount purchaseOpeningBillDiscount = database.purchaseDao().getPurchaseOpeningDiscount(organizationId, startDate);
                double expenseAmount = database.expenseDao().getExpenseAmount(organizationId, startDate, endDate);
                double expenseOpening = database.expenseDao().getExpenseOpening(organizationId, startDate);

                profitLoss = new ProfitLoss();
                profitLoss.setInvoiceDiscount(invoiceDiscount);
                profitLoss.setPurchaseDiscount(purchaseDiscount);

                profitLoss.setInvoiceOpeningDiscount(invoiceOpeningBillDiscount);
                profitLoss.setPurchaseOpeningDiscount(purchaseOpeningBillDiscount);

                profitLoss.setProductProfitList(productProfitList);
                profitLoss.setExpenseAmount(expenseAmount);
                profitLoss.setExpenseOpeningAmount(expenseOpening);
            } catch (Exception exception) {
                // Any exception while querying makes the task return null, which onPostExecute
                // reports through onStatus(100).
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
            // The same default applies as in the tax report: when the check passes for both dates,
            // the range becomes 1970-01-01 through today.
            if (m.a.a.b.a_2.b(startDate) && m.a.a.b.a_2.b(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }
    }
}
