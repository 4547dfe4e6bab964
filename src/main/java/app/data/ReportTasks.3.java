package app.data;

import android.database.Cursor;
import android.os.AsyncTask;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.PurchaseTaxReportModel;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.utils.DateUtils;

import app.callback.StatusCallback;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTasks {

    /**
     * This is an inner, non-static class, so an instance needs an enclosing ReportTasks, as in
     * reportTasks.new PurchaseTaxLoader(...).
     */
    public class PurchaseTaxLoader extends AsyncTask<Void, Void, HashMap<String, PurchaseTaxReportModel>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Not final because onPreExecute may replace both dates before doInBackground runs.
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
            if (m.a.a.b.a_2.b(startDate) && m.a.a.b.a_2.b(endDate)) {
                // Today is formatted as yyyy-MM-dd so that it compares as text against the stored
                // dates.
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }


        /**
         * Totals the values by tax name. For example, A=2.0, B=1.0 and A=3.0 give {A=5.0, B=1.0}.
         * A null list gives null rather than an empty map, and an empty list gives an empty map.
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
            HashMap<String, PurchaseTaxReportModel> hashMap = new HashMap<>();
            PurchaseDaoImpl purchaseDao = (PurchaseDaoImpl) database.purchaseDao();
            // There are three placeholders, in order: organization id, start date and end date.
            // Dates are compared as text, which orders correctly for fixed-width yyyy-MM-dd
            // values.
            b.w.j_2 query = b.w.j_2.v("Select substr(purchaseDate,1,7) as purchaseDate, purchaseReturn as invoiceReturn ,uniqueKeyPurchase  ,purchase.taxEntityList  from purchase where purchase.deleted ='0'  and purchase.organizationId =?  and purchaseDate>=? and purchaseDate<=? order by purchaseDate desc",
                    3);
            query.z(1, organizationId);
            if (startDate == null) {
                query.X(2);
            } else {
                query.Y(2, startDate);
            }
            if (endDate == null) {
                query.X(3);
            } else {
                query.Y(3, endDate);
            }
            // The row query and the product lookup run inside one transaction.
            purchaseDao.db.assertNotSuspendingTransaction();
            purchaseDao.db.beginTransaction();
            List<PurchaseTaxReportModel> invoiceDataList;
            try {
                Cursor cursor = b.w.o.b_2.b(purchaseDao.db, query, true);
                try {
                    int purchaseDateIndex = b.u.a_2.g(cursor, "purchaseDate");
                    int uniqueKeyPurchaseIndex = b.u.a_2.g(cursor, "uniqueKeyPurchase");
                    int taxEntityListIndex = b.u.a_2.g(cursor, "taxEntityList");
                    // Collect the purchase keys first so their products can be loaded in one pass
                    b.e.a_2<String, ArrayList<PurchaseProduct>> productMap = new b.e.a_2<>();
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                            String key = cursor.getString(uniqueKeyPurchaseIndex);
                            if (productMap.get(key) == null) {
                                productMap.put(key, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds to before the first row, because the key-collecting pass left the
                    // cursor at the end and the second pass must see every row again.
                    cursor.moveToPosition(-1);
                    // This must run after every key has been collected and before the second pass
                    // reads the lists back out of the map.
                    purchaseDao.fetchPurchaseProducts(productMap);
                    invoiceDataList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ArrayList<PurchaseProduct> products = null;
                        if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                            products = productMap.get(cursor.getString(uniqueKeyPurchaseIndex));
                        }
                        // The product list on the model is never null. A row with a null key, or
                        // with nothing fetched, gets an empty list.
                        if (products == null) {
                            products = new ArrayList<>();
                        }
                        PurchaseTaxReportModel model = new PurchaseTaxReportModel();
                        model.setPurchaseDate(cursor.getString(purchaseDateIndex));
                        // The purchase date read here has already been cut to year and month, so
                        // it serves as the month key below.
                        model.setUniqueKeyPurchase(cursor.getString(uniqueKeyPurchaseIndex));
                        String taxEntityList = cursor.getString(taxEntityListIndex);
                        model.setTaxEntityList(purchaseDao.taxEntityConverter.toTaxEntityList(taxEntityList));
                        model.setPurchaseProductList(products);
                        invoiceDataList.add(model);
                    }
                    // The transaction is marked successful only once the whole cursor has been
                    // read. An exception leaves it unmarked, and the outer finally still ends it.
                    purchaseDao.db.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                // Ends the transaction on every path, after the cursor and the query have been
                // released.
                purchaseDao.db.endTransaction();
            }
            // Rows are visited in the query's descending date order.
            for (int i = 0; i < invoiceDataList.size(); i++) {
                PurchaseTaxReportModel invoiceData = invoiceDataList.get(i);
                List<TaxEntity> taxList = invoiceData.getTaxEntityList();
                // Product-level taxes are appended to the purchase-level ones so that both are
                // totalled together. A row without a purchase-level list starts from an empty one.
                if (invoiceData.getProductTaxEntityList() != null) {
                    if (taxList == null)
                        taxList = new ArrayList<>();
                    taxList.addAll(invoiceData.getProductTaxEntityList());
                }
                // Rows are grouped by year and month, the first seven characters of a yyyy-MM-dd
                // date. The first row of a month is stored as it is, and later rows of that month
                // fold their tax totals into the map already held for it.
                if (hashMap.containsKey(invoiceData.getPurchaseDate())) {
                    HashMap<String, Double> taxEntityHashMap = hashMap.get(invoiceData.getPurchaseDate()).getTaxEntityHashMap();
                    HashMap<String, Double> purchaseTaxEntityHashMap = sumTaxes(taxList);
                    // A row with no tax list at all gives a null sum and leaves the month's entry
                    // unchanged.
                    if (purchaseTaxEntityHashMap != null) {
                        for (Map.Entry<String, Double> element : purchaseTaxEntityHashMap.entrySet()) {
                            if (taxEntityHashMap.containsKey(element.getKey())) {
                                // A zero invoiceReturn adds to the month's running total for that
                                // tax name, and any other value subtracts from it. For example, if
                                // the month holds A=5.0 and a return row carries A=2.0, the total
                                // becomes A=3.0.
                                if (invoiceData.getInvoiceReturn() == 0) {
                                    taxEntityHashMap.put(element.getKey(), taxEntityHashMap.get(element.getKey()) + element.getValue());
                                } else {
                                    taxEntityHashMap.put(element.getKey(), taxEntityHashMap.get(element.getKey()) - element.getValue());
                                }
                            } else {
                                taxEntityHashMap.put(element.getKey(), element.getValue());
                            }
                        }
                        // The running map is moved onto the current row's model, which then
                        // replaces the earlier model under the same month key. The result
                        // therefore keeps one model per month, with the other fields taken from
                        // the latest row merged.
                        invoiceData.setTaxEntityHashMap(taxEntityHashMap);
                        hashMap.put(invoiceData.getPurchaseDate(), invoiceData);
                    }
                } else {
                    invoiceData.setTaxEntityHashMap(sumTaxes(taxList));
                    hashMap.put(invoiceData.getPurchaseDate(), invoiceData);
                }
            }
            return hashMap;
        }

        @Override
        public void onPostExecute(HashMap<String, PurchaseTaxReportModel> items) {
            super.onPostExecute(items);
            // A null result reports status 100 instead of data, while an empty map still goes to
            // onData.
            if (items != null)
                callback.onData(items, "");
            else
                callback.onStatus(100, "");
        }
    }

    /**
     * This is an inner, non-static class, so an instance needs an enclosing ReportTasks.
     */
    public class InvoiceTaxLoader extends AsyncTask<Void, Void, List<InvoiceData>> {
        public final AppDatabase database;
        public final StatusCallback callback;
        public final long organizationId;
        /**
         * Not final because onPreExecute may replace both dates before doInBackground runs.
         */
        public String startDate;
        public String endDate;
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
            if (m.a.a.b.a_2.b(startDate) && m.a.a.b.a_2.b(endDate)) {
                endDate = DateUtils.getCurrentSystemDate("yyyy-MM-dd");
                startDate = "1970-01-01";
            }
        }

        @Override
        public List<InvoiceData> doInBackground(Void... voids) {
            if (!m.a.a.b.a_2.c(searchText)) {
                InvoiceDaoImpl invoiceDao = (InvoiceDaoImpl) database.invoiceDao();
                // There are four placeholders: the organization id twice, so that both the invoice
                // and its client must belong to it, then the start and end dates. The inner join
                // leaves out invoices that have no matching client.
                b.w.j_2 query = b.w.j_2.v("SELECT invoice.*, client.* FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =? and invoice.organizationId = ? and invoiceDate>=? and invoiceDate<=? and invoice.deleted=0 order by invoiceDate desc",
                        4);
                query.z(1, organizationId);
                query.z(2, organizationId);
                if (startDate == null) {
                    query.X(3);
                } else {
                    query.Y(3, startDate);
                }
                if (endDate == null) {
                    query.X(4);
                } else {
                    query.Y(4, endDate);
                }
                invoiceDao.db.assertNotSuspendingTransaction();
                invoiceDao.db.beginTransaction();
                try {
                    Cursor cursor = b.w.o.b_2.b(invoiceDao.db, query, true);
                    try {
                        // Indexes are looked up by column name, so each string must match the
                        // joined columns exactly, cl_nmae included.
                        int idIndex = b.u.a_2.g(cursor, "id");
                        int invoiceNumberIndex = b.u.a_2.g(cursor, "invoiceNumber");
                        int invoiceDateIndex = b.u.a_2.g(cursor, "invoiceDate");
                        int invoiceDueDateIndex = b.u.a_2.g(cursor, "invoiceDueDate");
                        int duePeriodIndex = b.u.a_2.g(cursor, "duePeriod");
                        int referenceIndex = b.u.a_2.g(cursor, "reference");
                        int invoiceModeIndex = b.u.a_2.g(cursor, "invoiceMode");
                        int descriptionIndex = b.u.a_2.g(cursor, "description");
                        int baseAmountIndex = b.u.a_2.g(cursor, "baseAmount");
                        int discountIndex = b.u.a_2.g(cursor, "discount");
                        int discountPercentageIndex = b.u.a_2.g(cursor, "discountPercentage");
                        int discountModeIndex = b.u.a_2.g(cursor, "discountMode");
                        int discountTypeIndex = b.u.a_2.g(cursor, "discountType");
                        int taxTypeIndex = b.u.a_2.g(cursor, "taxType");
                        int taxEntityListIndex = b.u.a_2.g(cursor, "taxEntityList");
                        int shippingAmountIndex = b.u.a_2.g(cursor, "shippingAmount");
                        int totalAmountIndex = b.u.a_2.g(cursor, "totalAmount");
                        int paidAmountIndex = b.u.a_2.g(cursor, "paidAmount");
                        int balanceIndex = b.u.a_2.g(cursor, "balance");
                        int notesIndex = b.u.a_2.g(cursor, "notes");
                        int termsIndex = b.u.a_2.g(cursor, "terms");
                        int shippingAddressIndex = b.u.a_2.g(cursor, "shippingAddress");
                        int organizationIdIndex = b.u.a_2.g(cursor, "organizationId");
                        int uniqueKeyInvoiceIndex = b.u.a_2.g(cursor, "uniqueKeyInvoice");
                        int uniqueKeyClientIndex = b.u.a_2.g(cursor, "uniqueKeyClient");
                        int uniqueKeySaleOrderIndex = b.u.a_2.g(cursor, "uniqueKeySaleOrder");
                        int createdDateIndex = b.u.a_2.g(cursor, "createdDate");
                        int epochTimeIndex = b.u.a_2.g(cursor, "epochTime");
                        int flagIndex = b.u.a_2.g(cursor, "flag");
                        int deletedIndex = b.u.a_2.g(cursor, "deleted");
                        int serverEpochTimeIndex = b.u.a_2.g(cursor, "serverEpochTime");
                        int invoiceReturnIndex = b.u.a_2.g(cursor, "invoiceReturn");
                        int customFieldListIndex = b.u.a_2.g(cursor, "customFieldList");
                        int userIdIndex = b.u.a_2.g(cursor, "userId");
                        int clientIdIndex = b.u.a_2.g(cursor, "cl_id");
                        int clientCompanyNameIndex = b.u.a_2.g(cursor, "cl_companyName");
                        int clientNameIndex = b.u.a_2.g(cursor, "cl_nmae");
                        int clientAddressIndex = b.u.a_2.g(cursor, "cl_address");
                        int clientShippingAddressIndex = b.u.a_2.g(cursor, "cl_shippingAddress");
                        int clientEmailIndex = b.u.a_2.g(cursor, "cl_email");
                        int clientContactNoIndex = b.u.a_2.g(cursor, "cl_contactNo");
                        int clientBusinessIdIndex = b.u.a_2.g(cursor, "cl_businessId");
                        int clientEpochTimeIndex = b.u.a_2.g(cursor, "cl_epochTime");
                        int clientUniqueKeyIndex = b.u.a_2.g(cursor, "cl_uniqueKey");
                        int clientOrganizationIdIndex = b.u.a_2.g(cursor, "cl_organizationId");
                        int clientFlagIndex = b.u.a_2.g(cursor, "cl_flag");
                        int clientDeletedIndex = b.u.a_2.g(cursor, "cl_deleted");
                        int clientCreatedDateIndex = b.u.a_2.g(cursor, "cl_createdDate");
                        int clientTypeIndex = b.u.a_2.g(cursor, "cl_type");
                        int clientServerEpochTimeIndex = b.u.a_2.g(cursor, "cl_serverEpochTime");
                        int clientOpeningBalanceIndex = b.u.a_2.g(cursor, "cl_openingBalance");
                        int clientOpeningDateIndex = b.u.a_2.g(cursor, "cl_openingDate");
                        int clientUserIdIndex = b.u.a_2.g(cursor, "cl_userId");
                        // Collect the invoice keys first so products and payments can be loaded in one pass
                        b.e.a_2<String, ArrayList<InvoiceProduct>> productMap = new b.e.a_2<>();
                        b.e.a_2<String, ArrayList<Payment>> paymentMap = new b.e.a_2<>();
                        // Both maps are keyed by the same invoice key, so rows that repeat a key
                        // share one list.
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
                        // Rewinds so that the second pass starts again from the first row.
                        cursor.moveToPosition(-1);
                        // Both fetches must run after the first pass has collected every key and
                        // before the second pass reads the lists back out of the maps.
                        invoiceDao.fetchInvoiceProducts(productMap);
                        invoiceDao.fetchPayments(paymentMap);
                        List<InvoiceData> invoiceDataList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ArrayList<Payment> payments = null;
                            Invoice invoice;
                            // An Invoice is built unless every invoice column in the row is null,
                            // in which case the data holds a null invoice.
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
                                invoice.setTaxEntityList(invoiceDao.taxEntityConverter.toTaxEntityList(taxEntityList));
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
                                invoice.setCustomFieldList(invoiceDao.customFieldConverter.toTaxList(customFieldList));
                                invoice.setUserId(cursor.getLong(userIdIndex));
                            }
                            Client client;
                            // The same rule applies to the client columns: the client is null only
                            // when all of them are null.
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
                            // The product list is never null; a null invoice key or no fetched
                            // products gives an empty list.
                            ArrayList<InvoiceProduct> products;
                            if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                                products = productMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                            } else {
                                products = null;
                            }
                            if (products == null) {
                                products = new ArrayList<>();
                            }
                            // Payments, like products, default to an empty list rather than null.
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
                        // Returning inside the try still runs both finally blocks. The cursor and
                        // query are released first, then the transaction ends as successful.
                        invoiceDao.db.setTransactionSuccessful();
                        return invoiceDataList;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                } finally {
                    invoiceDao.db.endTransaction();
                }
            } else {
                // Only this path receives searchText; the inline query above does not filter by
                // it.
                return database.invoiceDao().getInvoiceDataInRange(organizationId, startDate, endDate, searchText);
            }
        }

        @Override
        public void onPostExecute(List<InvoiceData> items) {
            super.onPostExecute(items);
            // A null result reports status 100 instead of data, while an empty list still goes to
            // onData.
            if (items != null)
                callback.onData(items, "");
            else
                callback.onStatus(100, "");
        }

    }
}
