/*
 * Runs a two-way sync between the local Room database and a remote API on a JobIntentService
 * worker thread. onHandleWork first uploads local rows whose flag is not 2, one entity type per
 * step, with most uploads limited to paid organizations. It then asks fetchIdsResponse for the ids
 * changed on the server and downloads those records in chunks. Downloaded rows are stored with
 * flag 2 and matched to local rows by unique key. Every network outcome goes through handleStatus,
 * which records the title and code later sent to an optional ResultReceiver and, for paid users,
 * stops the remaining steps on an error status. A syncing preference keeps a second run from
 * starting while one is in progress.
 */
package com.zero.invoice.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.JobIntentService;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Company;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.ProductService;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.User;
import com.zero.invoice.model.UserHalfDetails;
import com.zero.invoice.model.UserRights;
import com.zero.invoice.reponse.AccountResponse;
import com.zero.invoice.reponse.ClientResponse;
import com.zero.invoice.reponse.CompanyResponse;
import com.zero.invoice.reponse.DeliveryResponse;
import com.zero.invoice.reponse.EstimateResponse;
import com.zero.invoice.reponse.ExpenseResponse;
import com.zero.invoice.reponse.FundTransferResponse;
import com.zero.invoice.reponse.IdResponse;
import com.zero.invoice.reponse.InventoryResponse;
import com.zero.invoice.reponse.InvoiceResponse;
import com.zero.invoice.reponse.PaymentResponse;
import com.zero.invoice.reponse.ProductResponse;
import com.zero.invoice.reponse.PurchaseOrderResponse;
import com.zero.invoice.reponse.PurchaseResponse;
import com.zero.invoice.reponse.SaleOrderResponse;
import com.zero.invoice.reponse.SettingResponse;
import com.zero.invoice.reponse.UserListResponse;
import com.zero.invoice.synModel.SynEstimate;
import com.zero.invoice.synModel.SynInvoice;
import com.zero.invoice.synModel.SynPurchase;
import com.zero.invoice.synModel.SynPurchaseOrder;
import com.zero.invoice.synModel.SynSaleOrder;
import com.zero.invoice.synModel.SyncDelivery;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.invoice.api.ApiService;
import app.data.DatabaseManager;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.ApplicationSettingDaoImpl;
import app.invoice.dao.ClientDaoImpl;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.dao.DeliveryDaoImpl;
import app.invoice.dao.DeliveryProductDaoImpl;
import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.EstimateProductDaoImpl;
import app.invoice.dao.ExpenseDao;
import app.invoice.dao.InventoryDaoImpl;
import app.invoice.dao.InvoiceDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;
import app.billing.ServiceLocator;
import app.crypto.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The public fields hold per-run state that onHandleWork and the step methods share without
 * locking. They rely on JobIntentService handing work items to one background thread one after
 * another, so one run's steps never interleave with another's. The service object can handle more
 * than one work item, so several fields are reset at the start of each run, while title and
 * statusCode are not cleared between runs.
 */
public class SyncingService extends JobIntentService {

    /**
     * Assigned from getApplicationContext at the top of each run. Every step uses it for
     * preference reads and writes, for string resources in handleStatus, and for the database
     * lookup in pullUsers. The catch block in onHandleWork also uses it to clear the syncing flag.
     */
    public Context context;
    /**
     * Read from AppPreferences at the start of each run. It is bound into every local select,
     * delete and lookup, so rows of other organizations are neither uploaded nor matched when
     * downloaded records are merged. pullCompany also stamps it onto the downloaded company.
     */
    public long organizationId;
    /**
     * Access token read from AppPreferences at each run and passed as the first argument of every
     * ApiService call, upload and download alike. A token change takes effect only on the next
     * run, because the value is not re-read between steps.
     */
    public String token;
    /**
     * Retrofit service built at each run from ServiceLocator's client. Every step calls execute(),
     * which blocks this worker thread until a response arrives or an IOException is thrown. This
     * is why the steps can run one after another without callbacks.
     */
    public ApiService apiService;
    /**
     * Room database from DatabaseManager. The upload steps reach into the generated dao
     * implementations' own database fields (named database, __db or db depending on the dao) to
     * run raw queries and transactions. The download steps go through dao methods.
     */
    public AppDatabase database;
    /**
     * Set by handleStatus for paid users on 562, 557 or 558. Each step in onHandleWork checks it
     * before starting, so the first such status skips all remaining steps. It is cleared at the
     * start of each run.
     */
    public boolean hasError = false;
    /**
     * Written only by fetchIdsResponse. Each pull step after it reads its id list from this
     * object, so those steps depend on fetchIdsResponse having run first in the same run. After a
     * failed fetch this object keeps whatever value it held before.
     */
    public IdResponse idResponse;
    /**
     * Message handed to the receiver under the key message. handleStatus overwrites it, so the
     * value from the last handleStatus call of the run is the one sent. Nothing resets it at the
     * start of a run.
     */
    public String title;
    /**
     * Status handed to the receiver under the key code. It follows the same last-call-wins rule as
     * title. For paid users it changes only for 200, 562, 557 and 558; for other users it takes
     * whatever status is passed.
     */
    public int statusCode;
    /**
     * Captured once, when the service object is constructed, rather than at each run. If a run
     * finishes without hasError, it is saved as the data sync time. The next run's pullCompany and
     * fetchIdsResponse send that saved time to the server. Because it is taken before any step
     * runs, the saved mark is never later than this run's own server calls.
     */
    public final long startTime = Calendar.getInstance().getTimeInMillis();
    /**
     * True when the organization purchase status preference equals 1. It decides which upload
     * steps run in onHandleWork. In handleStatus it decides whether error statuses set hasError or
     * are only recorded.
     */
    public boolean paidUser;

    /**
     * Queues the intent for this service. The logged value only shows whether a run is already in
     * progress. Queueing is never blocked here, because the syncing check happens later in
     * onHandleWork, where a queued intent that finds a run in progress is dropped.
     */
    public static void enqueue(Context context, Intent intent) {
        Log.d("Http SYNC STATUs", AppPreferences.isSyncing(context) + "");
        // JobIntentService expects the same job id for all work queued to one service class. That
        // is why the id is fixed here and does not depend on the intent.
        enqueueWork(context, SyncingService.class, 102, intent);
    }

    /**
     * Runs one full sync for the intent. If the syncing preference is already set, the body is
     * skipped entirely and the receiver gets no answer. Otherwise the steps run in a fixed order,
     * each guarded by hasError. The sync time is saved only when no step failed, the syncing flag
     * is cleared, and the receiver, if any, gets the last recorded title and statusCode.
     */
    @Override
    public void onHandleWork(Intent intent) {
        try {
            context = getApplicationContext();
            // Setting the flag before any work means a second intent handled during this run reads
            // true and returns at once. The flag is cleared only at the end of this block or in
            // the catch below.
            if (!AppPreferences.isSyncing(context)) {
                AppPreferences.setSyncing(context, true);
                // Reset here because the field lives on the service object and may still hold true
                // from an earlier failed run. Without this reset, a new run on a reused instance
                // would skip every step.
                hasError = false;
                organizationId = AppPreferences.getOrganizationId(context);
                token = AppPreferences.getAccessToken(context);
                // A new ApiService is created per run from ServiceLocator's shared client, so a
                // client that ServiceLocator replaces between runs is picked up.
                apiService = ServiceLocator.getClient().create(ApiService.class);
                database = DatabaseManager.getInstance(getApplicationContext()).database;
                Log.d("Http SYNC STATUs leve", AppPreferences.isSyncing(context) + "");
                // Only a purchase status of exactly 1 counts as paid. For any other value, the
                // only upload is pushCompany, while all download steps still run.
                paidUser = AppPreferences.getOrganizationPurchaseStatus(context) == 1;
                // Uploads run before downloads. A pull step overwrites local rows that share a
                // unique key and marks them flag 2, and the upload queries skip flag 2. If the
                // pulls came first, a local edit not yet sent would be overwritten and would never
                // be uploaded.
                if (!hasError && paidUser) pushSettings();
                // pushCompany has no paidUser check, so the company row is uploaded for every
                // organization, including ones that are not paid.
                if (!hasError) pushCompany();
                // Clients and products go up before the documents that carry their unique keys,
                // such as invoices with uniqueKeyClient, so the server receives referenced records
                // first.
                if (!hasError && paidUser) pushClients();
                if (!hasError && paidUser) pushProducts();
                if (!hasError && paidUser) pushInvoices();
                if (!hasError && paidUser) pushEstimates();
                if (!hasError && paidUser) pushPurchases();
                if (!hasError && paidUser) pushPurchaseOrders();
                if (!hasError && paidUser) pushSaleOrders();
                if (!hasError && paidUser) pushInventories();
                if (!hasError && paidUser) pushExpenses();
                if (!hasError && paidUser) pushAccounts();
                if (!hasError && paidUser) pushAccountTransfers();
                // pushPayments sends only payments without a bill key; payments tied to invoices
                // and purchases already went up inside pushInvoices and pushPurchases above.
                if (!hasError && paidUser) pushPayments();
                if (!hasError && paidUser) pushDeliveries();
                // From here the steps run for all users. For non-paid users handleStatus never
                // sets hasError, so these steps keep running whatever statuses the server returns.
                if (!hasError) pullSettings();
                // pullUsers does nothing unless the fetch_user preference is true, so in most runs
                // it makes no request.
                if (!hasError) pullUsers();
                if (!hasError) pullCompany();
                // Must run before every pull below, since each one reads its list of ids from
                // idResponse. For a paid user a failed fetch sets hasError, which skips all of
                // them.
                if (!hasError) fetchIdsResponse();
                // Entity downloads follow the same order as the uploads: clients and products
                // first, then the documents and money records that refer to them.
                if (!hasError) pullClients();
                if (!hasError) pullProducts();
                if (!hasError) pullInvoices();
                if (!hasError) pullEstimates();
                if (!hasError) pullPurchases();
                if (!hasError) pullPurchaseOrders();
                if (!hasError) pullSaleOrders();
                if (!hasError) pullInventories();
                if (!hasError) pullExpenses();
                if (!hasError) pullAccounts();
                if (!hasError) pullAccountTransfers();
                if (!hasError) pullPayments();
                if (!hasError) pullDeliveries();
                // The mark is saved only on an error-free run. After a failure, the next run asks
                // the server for changes since the last fully successful run, so nothing missed is
                // skipped. Example: run 1 succeeds and saves its start; run 2 fails during
                // pullInvoices; run 3 still sends run 1's mark.
                if (!hasError)
                    AppPreferences.setDataSyncTime(context, startTime);
                // Cleared on the normal path here and on the exception path in the catch below, so
                // a finished run lets the next intent proceed.
                AppPreferences.setSyncing(context, false);

                // The receiver is optional. Its message and code come from the last handleStatus
                // call. Example: a paid user's pushClients answers 200 and pushProducts answers
                // 557. hasError then skips every later step, and the receiver gets code 557 with
                // the matching title.
                if (intent.hasExtra("receiver")) {
                    Bundle bundle = new Bundle();
                    // getParcelableExtra can still give null when the extra exists but holds
                    // something that is not a ResultReceiver; the null check below covers that
                    // case.
                    ResultReceiver rec = intent.getParcelableExtra("receiver");
                    if (rec != null) {
                        bundle.putString("message", title);
                        bundle.putInt("code", statusCode);
                        rec.send(-1, bundle);
                    }

                }

            }

        } catch (Exception e) {
            // Any unchecked exception from a step lands here. This includes a missing column
            // reported by getColumnIndexOrThrow and a failing dao or converter call. The remaining
            // steps are skipped, the sync time is not saved, and the receiver is not called on
            // this path.
            e.printStackTrace();
            // Reports failure through the same 562 value the steps use for failed calls. For paid
            // users this also sets hasError and records the failure title, though no receiver
            // hears of it from here.
            handleStatus(562);
            AppPreferences.setSyncing(context, false);
        }
    }

    /**
     * Uploads every delivery of the organization whose flag is not 2, each with its delivery
     * products attached, in one request. The query and the product load run inside one
     * transaction, so the delivery rows and the product rows loaded for them come from the same
     * database state.
     */
    public final void pushDeliveries() {
        DeliveryDaoImpl deliveryDao = database.deliveryDao();
        // acquire takes the SQL and the number of placeholders, 1 here, and returns a pooled query
        // object. The pooled object must be given back, which the inner finally does with
        // release().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from  delivery where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        // Room's guard that this blocking read is not running inside a suspending transaction. The
        // method is meant for a plain worker thread such as onHandleWork's.
        deliveryDao.database.assertNotSuspendingTransaction();
        // The transaction spans both cursor passes and fetchDeliveryProducts. Without it, a write
        // from elsewhere between the two reads could leave products that do not match the
        // deliveries read.
        deliveryDao.database.beginTransaction();
        ArrayList<SyncDelivery> deliveries;
        try {
            Cursor cursor = DBUtil.query(deliveryDao.database, query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int deliveryNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryNumber");
                int deliveryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryDate");
                int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int deliveryModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryMode");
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
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
                int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                int uniqueKeyDeliveryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyDelivery");
                int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                int transportModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transportMode");
                int vehicleNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vehicleNumber");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                // collect the keys first so the products of all deliveries are loaded in one pass
                ArrayMap<String, ArrayList<DeliveryProduct>> productMap = new ArrayMap<>();
                // First pass: one empty list per distinct non-null delivery key, with repeated
                // keys reusing the existing entry. Example: keys A, B, A and null give the map {A:
                // [], B: []}. The null row gets a list only in the second pass.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(uniqueKeyDeliveryIndex)) {
                        String key = cursor.getString(uniqueKeyDeliveryIndex);
                        if (productMap.get(key) == null) {
                            productMap.put(key, new ArrayList<>());
                        }
                    }
                }
                // Rewinds to before the first row. Without this, the second loop would start past
                // the end, build no deliveries, and the upload would be skipped as if nothing were
                // pending.
                cursor.moveToPosition(-1);
                // Fills the lists already in the map in place, keyed by delivery unique key. The
                // second pass reads them back with the same key.
                deliveryDao.fetchDeliveryProducts(productMap);
                // getCount only sizes the list up front. Rows are still added one by one in the
                // loop below.
                deliveries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<DeliveryProduct> products = null;
                    if (!cursor.isNull(uniqueKeyDeliveryIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeyDeliveryIndex));
                    }
                    // A row with a null key, or a key that ended up with no list, still gets an
                    // empty product list rather than null, so the upload never carries a missing
                    // product list.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    SyncDelivery delivery = new SyncDelivery();
                    delivery.setId(cursor.getInt(idIndex));
                    delivery.setDeliveryNumber(cursor.getString(deliveryNumberIndex));
                    delivery.setDeliveryDate(cursor.getString(deliveryDateIndex));
                    delivery.setReference(cursor.getString(referenceIndex));
                    delivery.setDeliveryMode(cursor.getInt(deliveryModeIndex));
                    delivery.setDescription(cursor.getString(descriptionIndex));
                    delivery.setBaseAmount(cursor.getDouble(baseAmountIndex));
                    delivery.setDiscount(cursor.getDouble(discountIndex));
                    delivery.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    delivery.setDiscountMode(cursor.getInt(discountModeIndex));
                    delivery.setDiscountType(cursor.getInt(discountTypeIndex));
                    delivery.setTaxType(cursor.getInt(taxTypeIndex));
                    // taxEntityList and customFieldList are stored as serialized text. The dao's
                    // two converters turn them back into lists before the object is sent.
                    delivery.setTaxEntityList(deliveryDao.taxConverter.fromJson(cursor.getString(taxEntityListIndex)));
                    delivery.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                    delivery.setTotalAmount(cursor.getDouble(totalAmountIndex));
                    delivery.setNotes(cursor.getString(notesIndex));
                    delivery.setTerms(cursor.getString(termsIndex));
                    delivery.setShippingAddress(cursor.getString(shippingAddressIndex));
                    delivery.setOrganizationId(cursor.getLong(organizationIdIndex));
                    delivery.setUniqueKeyDelivery(cursor.getString(uniqueKeyDeliveryIndex));
                    delivery.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                    delivery.setCreatedDate(cursor.getString(createdDateIndex));
                    delivery.setEpochTime(cursor.getString(epochTimeIndex));
                    delivery.setFlag(cursor.getInt(flagIndex));
                    delivery.setDeleted(cursor.getInt(deletedIndex));
                    delivery.setCustomFieldList(deliveryDao.customFieldConverter.toTaxList(cursor.getString(customFieldListIndex)));
                    delivery.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                    delivery.setTransportMode(cursor.getString(transportModeIndex));
                    delivery.setVehicleNumber(cursor.getString(vehicleNumberIndex));
                    delivery.setUserId(cursor.getLong(userIdIndex));
                    delivery.setDeliveryProductList(products);
                    deliveries.add(delivery);
                }
                // Marks the transaction successful so endTransaction commits instead of rolling
                // back. Nothing is written here, so the outcome matters only for the transaction
                // state.
                deliveryDao.database.setTransactionSuccessful();
            } finally {
                // The cursor is closed and the pooled query released even if a column lookup or
                // converter throws. The exception still propagates to onHandleWork.
                cursor.close();
                query.release();
            }
        } finally {
            // Closes the transaction opened above on every path, including when the cursor block
            // throws.
            deliveryDao.database.endTransaction();
        }

        // When nothing is pending, no request is made and handleStatus is not called, so title and
        // statusCode keep whatever earlier steps set.
        if (deliveries.size() > 0) {
            Call<DeliveryResponse> deliveryResponseCall = apiService.uploadDeliveries(token, deliveries);
            try {
                Response<DeliveryResponse> response = deliveryResponseCall.execute();
                // Only an HTTP success with a body passes the server's own status to handleStatus.
                // A non-success HTTP response, a missing body and an IOException below all report
                // 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads purchase orders whose flag is not 2, each with its purchase order products. It uses
     * the same two-pass read as pushDeliveries: collect keys, load all products through the dao's
     * relationship method in one call, then build the upload objects, all inside one transaction.
     */
    public final void pushPurchaseOrders() {
        PurchaseOrderDaoImpl purchaseOrderDao = database.purchaseOrderDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from  purchaseOrder where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        // This dao exposes its database as __db; the guard and the transaction below use that
        // instance.
        purchaseOrderDao.__db.assertNotSuspendingTransaction();
        purchaseOrderDao.__db.beginTransaction();
        ArrayList<SynPurchaseOrder> orderProducts;
        try {
            Cursor cursor = DBUtil.query(purchaseOrderDao.__db, query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int purchaseOrderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseOrderNumber");
                int purchaseOrderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseOrderDate");
                int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int purchaseOrderModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseOrderMode");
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
                int uniqueKeyPurchaseOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchaseOrder");
                int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int purchaseGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseGenerated");
                int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                // collect the keys first so the products of all orders are loaded in one pass
                ArrayMap<String, ArrayList<PurchaseOrderProduct>> productMap = new ArrayMap<>();
                // Keys are deduplicated so each order's products are requested once even when
                // several rows share a key. A null key adds nothing to the map.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(uniqueKeyPurchaseOrderIndex)) {
                        String key = cursor.getString(uniqueKeyPurchaseOrderIndex);
                        if (productMap.get(key) == null) {
                            productMap.put(key, new ArrayList<>());
                        }
                    }
                }
                // Rewind so the building loop starts again from the first row; without it no
                // orders would be built.
                cursor.moveToPosition(-1);
                // One call loads the products for every key collected above into the matching
                // lists.
                purchaseOrderDao.__fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(productMap);
                orderProducts = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<PurchaseOrderProduct> products = null;
                    if (!cursor.isNull(uniqueKeyPurchaseOrderIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeyPurchaseOrderIndex));
                    }
                    // An order whose key is null, or has no entry, is still sent with an empty
                    // product list.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    SynPurchaseOrder order = new SynPurchaseOrder();
                    order.setId(cursor.getInt(idIndex));
                    order.setPurchaseOrderNumber(cursor.getString(purchaseOrderNumberIndex));
                    order.setPurchaseOrderDate(cursor.getString(purchaseOrderDateIndex));
                    order.setReference(cursor.getString(referenceIndex));
                    order.setPurchaseOrderMode(cursor.getInt(purchaseOrderModeIndex));
                    order.setDescription(cursor.getString(descriptionIndex));
                    order.setBaseAmount(cursor.getDouble(baseAmountIndex));
                    order.setDiscount(cursor.getDouble(discountIndex));
                    order.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    order.setDiscountMode(cursor.getInt(discountModeIndex));
                    order.setDiscountType(cursor.getInt(discountTypeIndex));
                    order.setTaxType(cursor.getInt(taxTypeIndex));
                    // The tax list and custom fields are decoded with this dao's own converter
                    // instances.
                    order.setTaxEntityList(purchaseOrderDao.__taxEntityConverter.fromJson(cursor.getString(taxEntityListIndex)));
                    order.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                    order.setTotalAmount(cursor.getDouble(totalAmountIndex));
                    order.setPaidAmount(cursor.getDouble(paidAmountIndex));
                    order.setBalance(cursor.getDouble(balanceIndex));
                    order.setNotes(cursor.getString(notesIndex));
                    order.setTerms(cursor.getString(termsIndex));
                    order.setShippingAddress(cursor.getString(shippingAddressIndex));
                    order.setOrganizationId(cursor.getLong(organizationIdIndex));
                    order.setUniqueKeyPurchaseOrder(cursor.getString(uniqueKeyPurchaseOrderIndex));
                    order.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                    order.setCreatedDate(cursor.getString(createdDateIndex));
                    order.setEpochTime(cursor.getString(epochTimeIndex));
                    order.setFlag(cursor.getInt(flagIndex));
                    order.setDeleted(cursor.getInt(deletedIndex));
                    // purchaseGenerated is read as text and sent as stored, with no interpretation
                    // here.
                    order.setPurchaseGenerated(cursor.getString(purchaseGeneratedIndex));
                    order.setCustomFieldList(purchaseOrderDao.__fieldConvertor.toTaxList(cursor.getString(customFieldListIndex)));
                    order.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                    order.setUserId(cursor.getLong(userIdIndex));
                    order.setPurchaseOrderProductList(products);
                    orderProducts.add(order);
                }
                // Commit point for the read transaction; it is reached only when every row was
                // built without an exception.
                purchaseOrderDao.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            purchaseOrderDao.__db.endTransaction();
        }
        // An empty list means no request and no change to the recorded status.
        if (orderProducts.size() > 0) {
            Call<PurchaseOrderResponse> purchaseProductResponseCall = apiService.uploadPurchaseOrders(token, orderProducts);
            try {
                Response<PurchaseOrderResponse> response = purchaseProductResponseCall.execute();

                // Same status rule as the other uploads: only an HTTP success with a body forwards
                // the body's status, and anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads sale orders whose flag is not 2. Each order carries its sale products, its status
     * history and its custom fields, decoded from stored text. The read uses the same two-pass,
     * single-transaction pattern as the other document uploads.
     */
    public final void pushSaleOrders() {
        SaleOrderDaoImpl saleOrderDao = database.saleOrderDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from  saleOrder where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        saleOrderDao.database.assertNotSuspendingTransaction();
        saleOrderDao.database.beginTransaction();
        ArrayList<SynSaleOrder> saleOrders;
        try {
            Cursor cursor = DBUtil.query(saleOrderDao.database, query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int saleOrderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderNumber");
                int saleOrderDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderDate");
                int saleOrderDeliveryDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderDeliveryDate");
                int deliveryPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryPeriod");
                int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int saleOrderModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saleOrderMode");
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
                int uniqueKeySaleOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeySaleOrder");
                int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                int uniqueKeyInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyInvoice");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int currentStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentStatus");
                int invoiceGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
                int orderStatusListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderStatusList");
                int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                // collect the keys first so the products of all orders are loaded in one pass
                ArrayMap<String, ArrayList<SaleProduct>> productMap = new ArrayMap<>();
                // Collects each distinct non-null sale order key once. loadSaleProducts then fills
                // all their product lists together.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(uniqueKeySaleOrderIndex)) {
                        String key = cursor.getString(uniqueKeySaleOrderIndex);
                        if (productMap.get(key) == null) {
                            productMap.put(key, new ArrayList<>());
                        }
                    }
                }
                // Rewind before building; the first pass left the cursor after the last row.
                cursor.moveToPosition(-1);
                // Fills the map's lists in place, keyed by sale order unique key.
                saleOrderDao.loadSaleProducts(productMap);
                saleOrders = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<SaleProduct> products = null;
                    if (!cursor.isNull(uniqueKeySaleOrderIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeySaleOrderIndex));
                    }
                    // Orders without a key or without loaded products get an empty product list.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    SynSaleOrder order = new SynSaleOrder();
                    order.setId(cursor.getInt(idIndex));
                    order.setSaleOrderNumber(cursor.getString(saleOrderNumberIndex));
                    order.setSaleOrderDate(cursor.getString(saleOrderDateIndex));
                    order.setSaleOrderDeliveryDate(cursor.getString(saleOrderDeliveryDateIndex));
                    order.setDeliveryPeriod(cursor.getInt(deliveryPeriodIndex));
                    order.setReference(cursor.getString(referenceIndex));
                    order.setSaleOrderMode(cursor.getInt(saleOrderModeIndex));
                    order.setDescription(cursor.getString(descriptionIndex));
                    order.setBaseAmount(cursor.getDouble(baseAmountIndex));
                    order.setDiscount(cursor.getDouble(discountIndex));
                    order.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    order.setDiscountMode(cursor.getInt(discountModeIndex));
                    order.setDiscountType(cursor.getInt(discountTypeIndex));
                    order.setTaxType(cursor.getInt(taxTypeIndex));
                    order.setTaxEntityList(saleOrderDao.taxEntityConvertor.fromJson(cursor.getString(taxEntityListIndex)));
                    order.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                    order.setTotalAmount(cursor.getDouble(totalAmountIndex));
                    order.setPaidAmount(cursor.getDouble(paidAmountIndex));
                    order.setBalance(cursor.getDouble(balanceIndex));
                    order.setNotes(cursor.getString(notesIndex));
                    order.setTerms(cursor.getString(termsIndex));
                    order.setShippingAddress(cursor.getString(shippingAddressIndex));
                    order.setOrganizationId(cursor.getLong(organizationIdIndex));
                    order.setUniqueKeySaleOrder(cursor.getString(uniqueKeySaleOrderIndex));
                    order.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                    // uniqueKeyInvoice is sent as stored and can be null when the column is null.
                    order.setUniqueKeyInvoice(cursor.getString(uniqueKeyInvoiceIndex));
                    order.setCreatedDate(cursor.getString(createdDateIndex));
                    order.setEpochTime(cursor.getString(epochTimeIndex));
                    order.setFlag(cursor.getInt(flagIndex));
                    order.setDeleted(cursor.getInt(deletedIndex));
                    order.setCurrentStatus(cursor.getInt(currentStatusIndex));
                    order.setInvoiceGenerated(cursor.getString(invoiceGeneratedIndex));
                    // orderStatusList and customFieldList are stored as text and decoded by two
                    // different dao converters. Swapping them would hand each field the wrong list
                    // type.
                    order.setOrderStatusList(saleOrderDao.orderStatusConverter.toOrderList(cursor.getString(orderStatusListIndex)));
                    order.setCustomFieldList(saleOrderDao.fieldConvertor.toTaxList(cursor.getString(customFieldListIndex)));
                    order.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                    order.setUserId(cursor.getLong(userIdIndex));
                    order.setSaleOrderProductList(products);
                    saleOrders.add(order);
                }
                // Commit point, reached only after every row was converted.
                saleOrderDao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            saleOrderDao.database.endTransaction();
        }
        // Skips the request when no sale order is pending.
        if (saleOrders.size() > 0) {
            Call<SaleOrderResponse> saleOrderResponseCall = apiService.uploadSaleOrders(token, saleOrders);
            try {
                Response<SaleOrderResponse> response = saleOrderResponseCall.execute();
                // Status handling is the same as in the other uploads: a success with a body
                // forwards its status, anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads the sale orders whose ids fetchIdsResponse returned, one request per chunk. Each
     * order takes the id of the local row with the same unique key, or 0 when there is none. Its
     * products are replaced, and the chunk's orders are then stored together with flag 2.
     */
    public final void pullSaleOrders() {
        // The id list is split with a chunk size of 50, and each element of chunks is sent as its
        // own request. A failed chunk sets hasError for paid users, but this loop still goes on to
        // the next chunk; only the steps after this one are skipped.
        List chunks = AppUtils.chunkedLists(idResponse.getSaleOrderIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<SaleOrderResponse> saleOrderResponseCall = apiService.fetchSaleOrderIds(token, (List) chunks.get(h));
            try {
                Response<SaleOrderResponse> response = saleOrderResponseCall.execute();
                if (response.isSuccessful()) {
                    // Rows are written only when the body reports 200. Any other body status is
                    // passed to handleStatus below without touching the database.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<SaleOrder> saleOrders = new ArrayList<>();
                        for (SaleOrder saleOrder : response.body().getSaleOrderList()) {
                            // Flag 2 keeps the downloaded order out of the next upload, whose
                            // query selects flag != 2.
                            saleOrder.setFlag(2);
                            // The local id is copied so the stored order keeps its primary key. An
                            // order not yet stored locally gets id 0.
                            SaleOrder syn = database.saleOrderDao().getSaleOrderByKey(organizationId, saleOrder.getUniqueKeySaleOrder());
                            if (syn == null) saleOrder.setId(0);
                            else saleOrder.setId(syn.getId());
                            saleOrders.add(saleOrder);
                            // Products are replaced per order, keyed by the order's unique key
                            // rather than its local id, before the chunk's orders are written.
                            replaceSaleProducts(saleOrder.getSaleOrderProductList(), saleOrder.getUniqueKeySaleOrder());
                        }
                        // All orders of the chunk are written in one call after their products
                        // were replaced.
                        database.saleOrderDao().insertOrReplaceOrders(saleOrders);
                    }
                    // Reports the body's status for the chunk, whether or not rows were written
                    // above.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Makes the stored sale products of one bill match the given list. It deletes every product
     * row for this organization and bill key, then inserts the given products with flag 2. A null
     * list only deletes; insertAll then receives an empty list.
     */
    public final void replaceSaleProducts(List<SaleProduct> saleProducts, String uniqueKeyBill) {
        ArrayList<SaleProduct> replaceList = new ArrayList<>();
        SaleProductDaoImpl saleProductDao = database.saleProductDao();
        saleProductDao.database.assertNotSuspendingTransaction();
        // The dao's prepared delete statement is acquired here and handed back in the finally.
        // Position 1 binds the organization and position 2 the bill key.
        SupportSQLiteStatement statement = saleProductDao.deleteOrgBillStatement.acquire();
        statement.bindLong(1, organizationId);
        // A null key is bound with bindNull, because bindString does not take null.
        if (uniqueKeyBill == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueKeyBill);
        }
        // The delete is committed in its own transaction. The insert below is a separate dao call
        // made after that commit.
        saleProductDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            saleProductDao.database.setTransactionSuccessful();
        } finally {
            saleProductDao.database.endTransaction();
            // Release happens after endTransaction, so the statement is returned to the dao even
            // if the delete throws.
            saleProductDao.deleteOrgBillStatement.release(statement);
        }

        if (saleProducts != null) {
            for (SaleProduct saleProduct : saleProducts) {
                // Downloaded products get flag 2 like their parent orders, matching the marking
                // used for every pulled row.
                saleProduct.setFlag(2);
                replaceList.add(saleProduct);
            }
        }
        database.saleProductDao().insertAll(replaceList);
    }

    /**
     * Uploads purchases whose flag is not 2 together with their payments and purchase products.
     * Both child sets are loaded through two key maps inside one transaction.
     */
    public final void pushPurchases() {
        PurchaseDaoImpl purchaseDao = database.purchaseDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select purchase.* from  purchase where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        // This dao's database field is __db; the guard and transaction use it.
        purchaseDao.__db.assertNotSuspendingTransaction();
        purchaseDao.__db.beginTransaction();
        ArrayList<SynPurchase> purchases;
        try {
            Cursor cursor = DBUtil.query(purchaseDao.__db, query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int purchaseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseNumber");
                int purchaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseDate");
                int purchaseDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseDueDate");
                int duePeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duePeriod");
                int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int purchaseModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseMode");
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
                int uniqueKeyPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchase");
                int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                int uniqueKeyPurchaseOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchaseOrder");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                int purchaseReturnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseReturn");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                // collect the keys first so payments and products of all purchases are loaded in one pass
                ArrayMap<String, ArrayList<Payment>> paymentMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<PurchaseProduct>> productMap = new ArrayMap<>();
                // A single pass fills both maps with the same distinct non-null purchase keys.
                // Payments and products are then loaded separately but for exactly the same
                // purchases.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                        String key = cursor.getString(uniqueKeyPurchaseIndex);
                        if (paymentMap.get(key) == null) {
                            paymentMap.put(key, new ArrayList<>());
                        }
                    }
                    if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                        String key = cursor.getString(uniqueKeyPurchaseIndex);
                        if (productMap.get(key) == null) {
                            productMap.put(key, new ArrayList<>());
                        }
                    }
                }
                // Rewind before building; the key pass left the cursor after the last row.
                cursor.moveToPosition(-1);
                // Each dao call fills its own map in place. The loop below looks up payments and
                // products separately for each row.
                purchaseDao.loadPaymentMap(paymentMap);
                purchaseDao.loadPurchaseProductMap(productMap);
                purchases = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<PurchaseProduct> products = null;
                    // Missing payments and missing products both become empty lists, so each
                    // uploaded purchase carries two non-null lists.
                    ArrayList<Payment> payments;
                    if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                        payments = paymentMap.get(cursor.getString(uniqueKeyPurchaseIndex));
                    } else {
                        payments = null;
                    }
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    if (!cursor.isNull(uniqueKeyPurchaseIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeyPurchaseIndex));
                    }
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    SynPurchase purchase = new SynPurchase();
                    purchase.setId(cursor.getInt(idIndex));
                    purchase.setPurchaseNumber(cursor.getString(purchaseNumberIndex));
                    purchase.setPurchaseDate(cursor.getString(purchaseDateIndex));
                    purchase.setPurchaseDueDate(cursor.getString(purchaseDueDateIndex));
                    purchase.setDuePeriod(cursor.getInt(duePeriodIndex));
                    purchase.setReference(cursor.getString(referenceIndex));
                    purchase.setPurchaseMode(cursor.getInt(purchaseModeIndex));
                    purchase.setDescription(cursor.getString(descriptionIndex));
                    purchase.setBaseAmount(cursor.getDouble(baseAmountIndex));
                    purchase.setDiscount(cursor.getDouble(discountIndex));
                    purchase.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    purchase.setDiscountMode(cursor.getInt(discountModeIndex));
                    purchase.setDiscountType(cursor.getInt(discountTypeIndex));
                    purchase.setTaxType(cursor.getInt(taxTypeIndex));
                    // The tax list and custom fields are decoded with the purchase dao's
                    // converters, the same ones its other reads use.
                    purchase.setTaxEntityList(purchaseDao.taxConverter.fromJson(cursor.getString(taxEntityListIndex)));
                    purchase.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                    purchase.setTotalAmount(cursor.getDouble(totalAmountIndex));
                    purchase.setPaidAmount(cursor.getDouble(paidAmountIndex));
                    purchase.setBalance(cursor.getDouble(balanceIndex));
                    purchase.setNotes(cursor.getString(notesIndex));
                    purchase.setTerms(cursor.getString(termsIndex));
                    purchase.setShippingAddress(cursor.getString(shippingAddressIndex));
                    purchase.setOrganizationId(cursor.getLong(organizationIdIndex));
                    purchase.setUniqueKeyPurchase(cursor.getString(uniqueKeyPurchaseIndex));
                    purchase.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                    purchase.setUniqueKeyPurchaseOrder(cursor.getString(uniqueKeyPurchaseOrderIndex));
                    purchase.setCreatedDate(cursor.getString(createdDateIndex));
                    purchase.setEpochTime(cursor.getString(epochTimeIndex));
                    purchase.setFlag(cursor.getInt(flagIndex));
                    purchase.setDeleted(cursor.getInt(deletedIndex));
                    purchase.setCustomFieldList(purchaseDao.customFieldConverter.toTaxList(cursor.getString(customFieldListIndex)));
                    purchase.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                    // purchaseReturn is read as an int and sent as stored; the read does not
                    // interpret its value.
                    purchase.setPurchaseReturn(cursor.getInt(purchaseReturnIndex));
                    purchase.setUserId(cursor.getLong(userIdIndex));
                    purchase.setPaymentList(payments);
                    purchase.setPurchaseProductList(products);
                    purchases.add(purchase);
                }
                // Commit point of the read transaction, reached only when every purchase was
                // built.
                purchaseDao.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            purchaseDao.__db.endTransaction();
        }
        // No pending purchases means no request and no status change.
        if (purchases.size() > 0) {
            Call<PurchaseResponse> purchaseProductResponseCall = apiService.uploadPurchases(token, purchases);
            try {
                Response<PurchaseResponse> response = purchaseProductResponseCall.execute();
                // Same status rule as the other uploads: an HTTP success with a body forwards its
                // status, otherwise 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads invoices whose flag is not 2, each with its invoice products and its payment list.
     * Both are loaded by invoice unique key inside the same transaction as the invoice rows.
     */
    public final void pushInvoices() {
        InvoiceDaoImpl invoiceDao = database.invoiceDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select invoice.* from  invoice where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        // Uses the invoice dao's __db field for the guard and the transaction.
        invoiceDao.__db.assertNotSuspendingTransaction();
        invoiceDao.__db.beginTransaction();
        ArrayList<SynInvoice> invoices;
        try {
            Cursor cursor = DBUtil.query(invoiceDao.__db, query, true);
            try {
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
                // collect the keys first so products and payments of all invoices are loaded in one pass
                ArrayMap<String, ArrayList<InvoiceProduct>> productMap = new ArrayMap<>();
                ArrayMap<String, ArrayList<Payment>> paymentMap = new ArrayMap<>();
                // One pass registers every distinct non-null invoice key in both maps. Repeated
                // keys reuse the existing lists.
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
                // Rewind so the building pass starts again from the first row.
                cursor.moveToPosition(-1);
                // Products and payments are filled by two separate dao calls, each into its own
                // map.
                invoiceDao.fillInvoiceProducts(productMap);
                invoiceDao.fillPayments(paymentMap);
                invoices = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<Payment> payments = null;
                    ArrayList<InvoiceProduct> products;
                    if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                    } else {
                        products = null;
                    }
                    // An invoice without a key, or without loaded children, is sent with empty
                    // product and payment lists rather than null.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    if (!cursor.isNull(uniqueKeyInvoiceIndex)) {
                        payments = paymentMap.get(cursor.getString(uniqueKeyInvoiceIndex));
                    }
                    if (payments == null) {
                        payments = new ArrayList<>();
                    }
                    SynInvoice invoice = new SynInvoice();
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
                    // The tax list and custom fields go through the dao's __taxConverter and
                    // __fieldConvertor.
                    invoice.setTaxEntityList(invoiceDao.__taxConverter.fromJson(cursor.getString(taxEntityListIndex)));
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
                    // invoiceReturn is read as an int and sent unchanged.
                    invoice.setInvoiceReturn(cursor.getInt(invoiceReturnIndex));
                    invoice.setCustomFieldList(invoiceDao.__fieldConvertor.toTaxList(cursor.getString(customFieldListIndex)));
                    invoice.setUserId(cursor.getLong(userIdIndex));
                    invoice.setInvoiceProductList(products);
                    invoice.setPaymentList(payments);
                    invoices.add(invoice);
                }
                // Commit point, reached only after every invoice row was converted.
                invoiceDao.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            invoiceDao.__db.endTransaction();
        }
        new Gson().toJson(invoices);
        // No pending invoices means no request and no change to title or statusCode.
        if (invoices.size() > 0) {
            Call<InvoiceResponse> invoiceResponseCall = apiService.uploadInvoices(token, invoices);
            try {
                Response<InvoiceResponse> response = invoiceResponseCall.execute();
                // Same rule as the other uploads: a success with a body forwards the body status,
                // anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }

        }
    }

    /**
     * Uploads the organization's stand-alone payments, those whose bill key is null or empty and
     * whose flag is not 2. There is no second load to keep in step with, so no transaction is
     * opened around the read.
     */
    public final void pushPayments() {
        PaymentDao paymentDao = database.paymentDao();
        // only payments that are not attached to a bill
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select 0 as id ,payment.* from payment where organizationId=? and flag !=2 and (uniqueKeyBill is null or uniqueKeyBill = '')",
                1);
        // The select puts a constant 0 named id ahead of the payment columns. Both id indexes
        // below are looked up by that same name.
        query.bindLong(1, organizationId);
        paymentDao.database.assertNotSuspendingTransaction();
        // The cursor is closed and the pooled query released in the finally below, also when a
        // column lookup throws.
        Cursor cursor = DBUtil.query(paymentDao.database, query, false);
        ArrayList<Payment> payments;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int paymentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int receiptNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptNumber");
            int voucherNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voucherNo");
            int paidAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paidAmount");
            int remarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int paymentModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMode");
            int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
            int chequeDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chequeDate");
            int uniqueKeyPaymentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPayment");
            int uniqueKeyVoucherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyVoucher");
            int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
            int uniqueKeyBillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyBill");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int uniqueKeyAccountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyAccount");
            int refundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refund");
            int adjustedAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adjustedAmount");
            int advancePaymentKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advancePaymentKey");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            // The list is sized from the row count; the loop below adds one Payment per row.
            payments = new ArrayList<>(cursor.getCount());
            // Every stored column is copied, including the bill, voucher, client and account keys,
            // the refund flag, the adjusted amount and the advance payment key.
            while (cursor.moveToNext()) {
                Payment payment = new Payment();
                payment.setId(cursor.getInt(idIndex));
                payment.setId(cursor.getInt(paymentIdIndex));
                payment.setDate(cursor.getString(dateIndex));
                payment.setReceiptNumber(cursor.getString(receiptNumberIndex));
                payment.setVoucherNo(cursor.getLong(voucherNoIndex));
                payment.setPaidAmount(cursor.getDouble(paidAmountIndex));
                payment.setRemarks(cursor.getString(remarksIndex));
                payment.setType(cursor.getInt(typeIndex));
                payment.setPaymentMode(cursor.getInt(paymentModeIndex));
                payment.setTransactionId(cursor.getString(transactionIdIndex));
                payment.setChequeDate(cursor.getString(chequeDateIndex));
                payment.setUniqueKeyPayment(cursor.getString(uniqueKeyPaymentIndex));
                payment.setUniqueKeyVoucher(cursor.getString(uniqueKeyVoucherIndex));
                payment.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                payment.setUniqueKeyBill(cursor.getString(uniqueKeyBillIndex));
                payment.setOrganizationId(cursor.getLong(organizationIdIndex));
                payment.setCreatedDate(cursor.getString(createdDateIndex));
                payment.setEpochTime(cursor.getString(epochTimeIndex));
                payment.setFlag(cursor.getInt(flagIndex));
                payment.setDeleted(cursor.getInt(deletedIndex));
                payment.setUniqueKeyAccount(cursor.getString(uniqueKeyAccountIndex));
                payment.setRefund(cursor.getInt(refundIndex));
                payment.setAdjustedAmount(cursor.getDouble(adjustedAmountIndex));
                payment.setAdvancePaymentKey(cursor.getString(advancePaymentKeyIndex));
                payment.setUserId(cursor.getLong(userIdIndex));
                payments.add(payment);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // An empty result skips the request, leaving the recorded status as it was.
        if (payments.size() > 0) {
            Log.d("paymentList", payments.size() + "");
            Call<PaymentResponse> paymentResponseCall = apiService.uploadPayments(token, payments);
            try {
                Response<PaymentResponse> response = paymentResponseCall.execute();
                // An HTTP success with a body forwards its status; a failure or missing body
                // reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads the organization's account transfers whose flag is not 2 as one list. Transfers have
     * no child rows, so a single query is read without a transaction.
     */
    public final void pushAccountTransfers() {
        AccountTransferDaoImpl accountTransferDao = database.accountTransferDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from account_transfer  where organizationId =? and flag!=2", 1);
        query.bindLong(1, organizationId);
        accountTransferDao.__db.assertNotSuspendingTransaction();
        // The cursor is closed and the pooled query released in the finally, also if a column is
        // missing.
        Cursor cursor = DBUtil.query(accountTransferDao.__db, query, false);
        ArrayList<AccountTransfer> accountTransfers;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int remarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int uniqueKeyTransactionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransaction");
            int uniqueKeyToCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyToCategory");
            int uniqueKeyFromCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFromCategory");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int posNegIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posNeg");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            accountTransfers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AccountTransfer transfer = new AccountTransfer();
                transfer.setId(cursor.getInt(idIndex));
                transfer.setSerialNumber(cursor.getString(serialNumberIndex));
                transfer.setDate(cursor.getString(dateIndex));
                transfer.setAmount(cursor.getDouble(amountIndex));
                transfer.setRemarks(cursor.getString(remarksIndex));
                transfer.setOrganizationId(cursor.getLong(organizationIdIndex));
                transfer.setUniqueKeyTransaction(cursor.getString(uniqueKeyTransactionIndex));
                transfer.setUniqueKeyToCategory(cursor.getString(uniqueKeyToCategoryIndex));
                // Both category keys are sent as stored. The transfer refers to its source and
                // target accounts only by these keys.
                transfer.setUniqueKeyFromCategory(cursor.getString(uniqueKeyFromCategoryIndex));
                transfer.setCreatedDate(cursor.getString(createdDateIndex));
                transfer.setEpochTime(cursor.getString(epochTimeIndex));
                transfer.setFlag(cursor.getInt(flagIndex));
                transfer.setDeleted(cursor.getInt(deletedIndex));
                // posNeg is read as an int and sent unchanged.
                transfer.setPosNeg(cursor.getInt(posNegIndex));
                transfer.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                transfer.setUserId(cursor.getLong(userIdIndex));
                accountTransfers.add(transfer);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Skips the request when there are no pending transfers.
        if (accountTransfers.size() > 0) {
            Call<FundTransferResponse> fundTransferResponseCall = apiService.uploadAccountTransfers(token, accountTransfers);
            try {
                Response<FundTransferResponse> response = fundTransferResponseCall.execute();
                // Same status rule as the other uploads: a success with a body forwards the body
                // status, otherwise 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads account categories of the organization whose flag is not 2, including opening
     * balance, opening date and the disable value, in one request.
     */
    public final void pushAccounts() {
        AccountDaoImpl accountDao = database.accountCategoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from account_category where organizationId =? and flag!=2 ", 1);
        query.bindLong(1, organizationId);
        accountDao.__db.assertNotSuspendingTransaction();
        // Plain read with no transaction, since no child rows are loaded for accounts.
        Cursor cursor = DBUtil.query(accountDao.__db, query, false);
        ArrayList<Account> accounts;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int accountNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountName");
            int accountTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountType");
            int openingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openingDate");
            int openingBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openingBalance");
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
            int disableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "disable");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            accounts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Account account = new Account();
                account.setId(cursor.getInt(idIndex));
                account.setAccountName(cursor.getString(accountNameIndex));
                account.setAccountType(cursor.getInt(accountTypeIndex));
                account.setOpeningDate(cursor.getString(openingDateIndex));
                account.setOpeningBalance(cursor.getDouble(openingBalanceIndex));
                account.setUniqueKey(cursor.getString(uniqueKeyIndex));
                account.setOrganizationId(cursor.getLong(organizationIdIndex));
                account.setFlag(cursor.getInt(flagIndex));
                account.setEpochTime(cursor.getString(epochTimeIndex));
                account.setCreatedDate(cursor.getString(createdDateIndex));
                account.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                // disable is read as an int and sent unchanged; nothing here filters disabled
                // accounts out.
                account.setDisable(cursor.getInt(disableIndex));
                account.setUserId(cursor.getLong(userIdIndex));
                accounts.add(account);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // No pending accounts means no request.
        if (accounts.size() > 0) {
            Call<AccountResponse> call = apiService.uploadAccounts(token, accounts);
            try {
                Response<AccountResponse> response = call.execute();
                // An HTTP success with a body forwards its status; anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads expenses of the organization whose flag is not 2 in one request. Each expense
     * carries its category, payment category and client keys as stored.
     */
    public final void pushExpenses() {
        ExpenseDao expenseDao = database.expenseDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from expense  where organizationId =? and flag!=2", 1);
        query.bindLong(1, organizationId);
        // The expense dao exposes its database as db, which is used for the guard and the query.
        expenseDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(expenseDao.db, query, false);
        ArrayList<Expense> expenseList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int expenseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expenseNumber");
            int expenseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expenseDate");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int remarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int uniqueKeyExpenseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyExpense");
            int uniqueKeyCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyCategory");
            int uniqueKeyPaymentCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPaymentCategory");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            // clientUniqueKey is the expense's client link, stored under a different naming
            // pattern than the other uniqueKey columns.
            int clientUniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientUniqueKey");
            expenseList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Expense expense = new Expense();
                expense.setId(cursor.getInt(idIndex));
                expense.setExpenseNumber(cursor.getString(expenseNumberIndex));
                expense.setExpenseDate(cursor.getString(expenseDateIndex));
                expense.setAmount(cursor.getDouble(amountIndex));
                expense.setRemarks(cursor.getString(remarksIndex));
                expense.setOrganizationId(cursor.getLong(organizationIdIndex));
                expense.setUniqueKeyExpense(cursor.getString(uniqueKeyExpenseIndex));
                expense.setUniqueKeyCategory(cursor.getString(uniqueKeyCategoryIndex));
                expense.setUniqueKeyPaymentCategory(cursor.getString(uniqueKeyPaymentCategoryIndex));
                expense.setCreatedDate(cursor.getString(createdDateIndex));
                expense.setEpochTime(cursor.getString(epochTimeIndex));
                expense.setFlag(cursor.getInt(flagIndex));
                expense.setDeleted(cursor.getInt(deletedIndex));
                expense.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                expense.setUserId(cursor.getLong(userIdIndex));
                expense.setClientUniqueKey(cursor.getString(clientUniqueKeyIndex));
                expenseList.add(expense);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Skips the request when nothing is pending.
        if (expenseList.size() > 0) {
            Call<ExpenseResponse> call = apiService.uploadExpenses(token, expenseList);
            try {
                Response<ExpenseResponse> response = call.execute();
                // Same status rule as the other uploads: success with a body forwards its status,
                // anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads estimates whose flag is not 2, each with its estimate products, follow-up data and
     * status history. The read uses the same two-pass, single-transaction pattern as the other
     * document uploads.
     */
    public final void pushEstimates() {
        EstimateDaoImpl estimateDao = database.estimateDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from  estimate where organizationId =? and flag !=2 ", 1);
        query.bindLong(1, organizationId);
        estimateDao.__db.assertNotSuspendingTransaction();
        estimateDao.__db.beginTransaction();
        ArrayList<SynEstimate> estimateArrayList;
        try {
            Cursor cursor = DBUtil.query(estimateDao.__db, query, true);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int estimateNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateNumber");
                int estimateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateDate");
                int referenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
                int estimateModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateMode");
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
                int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                int termsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "terms");
                int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shippingAddress");
                int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                int uniqueKeyEstimateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyEstimate");
                int uniqueKeyClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyClient");
                int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                int customFieldListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customFieldList");
                int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int followUpDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followUpDate");
                int followPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followPeriod");
                int currentStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentStatus");
                int estimateStatusListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimateStatusList");
                // collect the keys first so the products of all estimates are loaded in one pass
                ArrayMap<String, ArrayList<EstimateProduct>> productMap = new ArrayMap<>();
                // Registers each distinct non-null estimate key once, so the relationship load
                // below runs a single time for all estimates.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(uniqueKeyEstimateIndex)) {
                        String key = cursor.getString(uniqueKeyEstimateIndex);
                        if (productMap.get(key) == null) {
                            productMap.put(key, new ArrayList<>());
                        }
                    }
                }
                // Rewind so the building loop sees the first row again.
                cursor.moveToPosition(-1);
                // Fills every collected key's product list in place.
                estimateDao.__fetchRelationshipestimateAsappDataEstimateProduct(productMap);
                estimateArrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<EstimateProduct> products = null;
                    if (!cursor.isNull(uniqueKeyEstimateIndex)) {
                        products = productMap.get(cursor.getString(uniqueKeyEstimateIndex));
                    }
                    // An estimate without a key or without loaded products is sent with an empty
                    // product list.
                    if (products == null) {
                        products = new ArrayList<>();
                    }
                    SynEstimate estimate = new SynEstimate();
                    estimate.setId(cursor.getInt(idIndex));
                    estimate.setEstimateNumber(cursor.getString(estimateNumberIndex));
                    estimate.setEstimateDate(cursor.getString(estimateDateIndex));
                    estimate.setReference(cursor.getString(referenceIndex));
                    estimate.setEstimateMode(cursor.getInt(estimateModeIndex));
                    estimate.setDescription(cursor.getString(descriptionIndex));
                    estimate.setBaseAmount(cursor.getDouble(baseAmountIndex));
                    estimate.setDiscount(cursor.getDouble(discountIndex));
                    estimate.setDiscountPercentage(cursor.getDouble(discountPercentageIndex));
                    estimate.setDiscountMode(cursor.getInt(discountModeIndex));
                    estimate.setDiscountType(cursor.getInt(discountTypeIndex));
                    estimate.setTaxType(cursor.getInt(taxTypeIndex));
                    estimate.setTaxEntityList(estimateDao.__taxEntityConverter.fromJson(cursor.getString(taxEntityListIndex)));
                    estimate.setShippingAmount(cursor.getDouble(shippingAmountIndex));
                    estimate.setTotalAmount(cursor.getDouble(totalAmountIndex));
                    estimate.setNotes(cursor.getString(notesIndex));
                    estimate.setTerms(cursor.getString(termsIndex));
                    estimate.setShippingAddress(cursor.getString(shippingAddressIndex));
                    estimate.setOrganizationId(cursor.getLong(organizationIdIndex));
                    estimate.setUniqueKeyEstimate(cursor.getString(uniqueKeyEstimateIndex));
                    estimate.setUniqueKeyClient(cursor.getString(uniqueKeyClientIndex));
                    estimate.setCreatedDate(cursor.getString(createdDateIndex));
                    estimate.setEpochTime(cursor.getString(epochTimeIndex));
                    estimate.setFlag(cursor.getInt(flagIndex));
                    estimate.setDeleted(cursor.getInt(deletedIndex));
                    // Custom fields are decoded by the dao's field converter and the status
                    // history by its order status converter, the same converter type sale orders
                    // use.
                    estimate.setCustomFieldList(estimateDao.__fieldConvertor.toTaxList(cursor.getString(customFieldListIndex)));
                    estimate.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                    estimate.setUserId(cursor.getLong(userIdIndex));
                    estimate.setFollowUpDate(cursor.getString(followUpDateIndex));
                    estimate.setFollowPeriod(cursor.getInt(followPeriodIndex));
                    estimate.setCurrentStatus(cursor.getInt(currentStatusIndex));
                    estimate.setEstimateStatusList(estimateDao.__orderStatusConverter.toOrderList(cursor.getString(estimateStatusListIndex)));
                    estimate.setEstimateProductList(products);
                    estimateArrayList.add(estimate);
                }
                // Commit point of the read, reached only after all rows were built.
                estimateDao.__db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            estimateDao.__db.endTransaction();
        }
        // No pending estimates means no request.
        if (estimateArrayList.size() > 0) {
            Call<EstimateResponse> estimateResponseCall = apiService.uploadEstimates(token, estimateArrayList);

            try {
                Response<EstimateResponse> response = estimateResponseCall.execute();
                // A success with a body forwards its status; anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads clients whose flag is not 2. The client table prefixes its columns with cl_, so
     * every index below is looked up by the prefixed name.
     */
    public final void pushClients() {
        ClientDaoImpl clientDao = database.clientDao();
        // Two placeholders, so acquire gets 2. Position 1 takes the organization and position 2
        // the flag value 2, both bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select 0 as cl_id ,client.* from client where cl_organizationId =? and cl_flag !=? ", 2);
        query.bindLong(1, organizationId);
        query.bindLong(2, 2);
        clientDao.__database.assertNotSuspendingTransaction();
        // Plain read with no transaction; clients have no child rows loaded here.
        Cursor cursor = DBUtil.query(clientDao.__database, query, false);
        ArrayList<Client> clients;
        try {
            // Both id indexes are looked up by the name cl_id, which the select also produces as a
            // constant 0 ahead of the table columns.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_id");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_id");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_companyName");
            // cl_nmae is the stored column that fills the client's name.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_nmae");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_address");
            int shippingAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_shippingAddress");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_email");
            int contactNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_contactNo");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_businessId");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_epochTime");
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_uniqueKey");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_organizationId");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_flag");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_deleted");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_createdDate");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_type");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_serverEpochTime");
            int openingBalanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_openingBalance");
            int openingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_openingDate");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cl_userId");
            clients = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Client client = new Client();
                client.setId(cursor.getInt(idIndex));
                client.setId(cursor.getInt(clientIdIndex));
                client.setCompanyName(cursor.getString(companyNameIndex));
                client.setName(cursor.getString(nameIndex));
                client.setAddress(cursor.getString(addressIndex));
                client.setShippingAddress(cursor.getString(shippingAddressIndex));
                client.setEmail(cursor.getString(emailIndex));
                client.setContactNo(cursor.getString(contactNoIndex));
                client.setBusinessId(cursor.getString(businessIdIndex));
                client.setEpochTime(cursor.getString(epochTimeIndex));
                client.setUniqueKey(cursor.getString(uniqueKeyIndex));
                client.setOrganizationId(cursor.getLong(organizationIdIndex));
                client.setFlag(cursor.getInt(flagIndex));
                client.setDeleted(cursor.getInt(deletedIndex));
                client.setCreatedDate(cursor.getString(createdDateIndex));
                client.setType(cursor.getInt(typeIndex));
                client.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                client.setOpeningBalance(cursor.getDouble(openingBalanceIndex));
                client.setOpeningDate(cursor.getString(openingDateIndex));
                client.setUserId(cursor.getLong(userIdIndex));
                clients.add(client);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Skips the request when no client is pending.
        if (clients.size() > 0) {
            Call<ClientResponse> clientResponseCall = apiService.uploadClients(token, clients);
            try {
                Response<ClientResponse> response = clientResponseCall.execute();
                // Same status rule as the other uploads: success with a body forwards its status,
                // otherwise 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads the organization's company row if its flag is not 2. Only the first row returned is
     * used. With no row, nothing is sent and handleStatus is not called.
     */
    public final void pushCompany() {
        CompanyDaoImpl companyDao = database.companyDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From  Company where organizationId = ? and flag!=2", 1);
        query.bindLong(1, organizationId);
        companyDao.__db.assertNotSuspendingTransaction();
        // Plain read with no transaction; the company is a single row with no children.
        Cursor cursor = DBUtil.query(companyDao.__db, query, false);
        Company company;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int personNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personName");
            int contactNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contactNumber");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int businessIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "businessId");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int websiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "website");
            int logoPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_path");
            int signPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sign_path");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int payableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payable");
            int accountNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountNo");
            int otherDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "otherDetails");
            int paypalLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paypalLink");
            int paypalActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paypalActive");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int qrCodePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qrCodePath");
            int upiIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upiId");
            int displayEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayEmail");
            int userCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCount");
            // Only the first row is read; any further rows for the organization are ignored.
            if (cursor.moveToFirst()) {
                company = new Company();
                company.setId(cursor.getInt(idIndex));
                company.setCompanyName(cursor.getString(companyNameIndex));
                company.setPersonName(cursor.getString(personNameIndex));
                company.setContactNumber(cursor.getString(contactNumberIndex));
                company.setAddress(cursor.getString(addressIndex));
                company.setBusinessId(cursor.getString(businessIdIndex));
                company.setEmail(cursor.getString(emailIndex));
                company.setWebsite(cursor.getString(websiteIndex));
                company.setLogo_path(cursor.getString(logoPathIndex));
                company.setSign_path(cursor.getString(signPathIndex));
                company.setCreatedDate(cursor.getString(createdDateIndex));
                // epochTime is read as a long here, while most other tables in this class read it
                // as text.
                company.setEpochTime(cursor.getLong(epochTimeIndex));
                company.setPayable(cursor.getString(payableIndex));
                company.setAccountNo(cursor.getString(accountNoIndex));
                company.setOtherDetails(cursor.getString(otherDetailsIndex));
                company.setPaypalLink(cursor.getString(paypalLinkIndex));
                // paypalActive is stored as an integer; any non-zero value becomes true and 0
                // becomes false.
                company.setPaypalActive(cursor.getInt(paypalActiveIndex) != 0);
                company.setOrganizationId(cursor.getLong(organizationIdIndex));
                company.setDeleted(cursor.getInt(deletedIndex));
                company.setFlag(cursor.getInt(flagIndex));
                company.setQrCodePath(cursor.getString(qrCodePathIndex));
                company.setUpiId(cursor.getString(upiIdIndex));
                company.setDisplayEmail(cursor.getString(displayEmailIndex));
                company.setUserCount(cursor.getInt(userCountIndex));
            } else {
                company = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (company != null) {
            // local image paths are not sent to the server
            company.setLogo_path("");
            company.setSign_path("");
            // The paths were cleared only on this in-memory copy, so the stored row keeps them.
            // pullCompany later copies them back onto downloaded company data.
            Call<CompanyResponse> companyResponseCall = apiService.updateOrganization(token, company);
            try {
                Response<CompanyResponse> response = companyResponseCall.execute();
                // A success with a body forwards its status; a failure, a missing body or an
                // IOException reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads products and services whose flag is not 2, with their rates, stock figures, barcode
     * and tax list, in one request.
     */
    public final void pushProducts() {

        ProductDaoImpl productDao = database.productDao();
        // Two placeholders, so acquire gets 2. The organization and the flag value 2 are bound at
        // positions 1 and 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from product where organizationId =? and flag !=? ", 2);
        query.bindLong(1, organizationId);
        query.bindLong(2, 2);
        productDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(productDao.database, query, false);
        ArrayList<ProductService> productList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            int purchaseRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseRate");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int productCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productCode");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int taxEntityArrayListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityArrayList");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int uniqueKeyProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyProduct");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int openingStockDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openingStockDate");
            int openingStockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openingStock");
            int minimumStockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minimumStock");
            int currentStockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentStock");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
            int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            // In the product table the user id lives in a column named p_userId.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "p_userId");
            productList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ProductService service = new ProductService();
                service.setId(cursor.getInt(idIndex));
                service.setProductName(cursor.getString(productNameIndex));
                service.setPurchaseRate(cursor.getDouble(purchaseRateIndex));
                service.setRate(cursor.getDouble(rateIndex));
                service.setProductCode(cursor.getString(productCodeIndex));
                service.setUnit(cursor.getString(unitIndex));
                service.setDescription(cursor.getString(descriptionIndex));
                service.setType(cursor.getInt(typeIndex));
                // The stored tax list text is decoded by the dao's taxEntityConverter before
                // upload.
                service.setTaxEntityArrayList(productDao.taxEntityConverter.fromJson(cursor.getString(taxEntityArrayListIndex)));
                service.setDeleted(cursor.getInt(deletedIndex));
                service.setUniqueKeyProduct(cursor.getString(uniqueKeyProductIndex));
                service.setFlag(cursor.getInt(flagIndex));
                service.setCreatedDate(cursor.getString(createdDateIndex));
                service.setEpochTime(cursor.getString(epochTimeIndex));
                service.setOrganizationId(cursor.getLong(organizationIdIndex));
                service.setOpeningStockDate(cursor.getString(openingStockDateIndex));
                service.setOpeningStock(cursor.getDouble(openingStockIndex));
                service.setMinimumStock(cursor.getDouble(minimumStockIndex));
                service.setCurrentStock(cursor.getDouble(currentStockIndex));
                service.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                service.setBarcode(cursor.getString(barcodeIndex));
                service.setUserId(cursor.getLong(userIdIndex));
                productList.add(service);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Skips the request when no product is pending.
        if (productList.size() > 0) {
            Call<ProductResponse> productResponseCall = apiService.uploadProducts(token, productList);

            try {
                Response<ProductResponse> response = productResponseCall.execute();

                // Same status rule as the other uploads: success with a body forwards its status,
                // otherwise 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Uploads the organization's settings if the row's flag is not 2. Only the first row is read,
     * and only the inner Setting object is sent, not the wrapper row with its id and flag.
     */
    public final void pushSettings() {
        ApplicationSettingDaoImpl settingDao = database.applicationSettingDao();
        // Two placeholders, so acquire gets 2. The organization and the flag value 2 are bound
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from ApplicationSetting where organizationId = ? and flag!=?", 2);
        query.bindLong(1, organizationId);
        query.bindLong(2, 2);
        settingDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(settingDao.database, query, false);
        ApplicationSetting setting;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int settingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setting");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            if (cursor.moveToFirst()) {
                setting = new ApplicationSetting();
                setting.setId(cursor.getInt(idIndex));
                setting.setOrganizationId(cursor.getLong(organizationIdIndex));
                // The setting column holds serialized text that the dao's settingConverter turns
                // back into a Setting.
                setting.setSetting(settingDao.settingConverter.fromJson(cursor.getString(settingIndex)));
                setting.setFlag(cursor.getInt(flagIndex));
            } else {
                setting = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // With no pending setting row, no request is made and the recorded status is unchanged.
        if (setting != null) {
            Call<SettingResponse> settingResponseCall = apiService.updateSettings(token, setting.getSetting());
            try {
                Response<SettingResponse> response = settingResponseCall.execute();
                // A success with a body forwards its status; anything else reports 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }

    }

    /**
     * Uploads the organization's inventory movements whose flag is not 2, each with product key,
     * direction, rate, quantity and unit, in one request.
     */
    public final void pushInventories() {
        InventoryDaoImpl inventoryDao = database.inventoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from inventory where organizationId=? and flag!=2", 1);
        query.bindLong(1, organizationId);
        inventoryDao.__db.assertNotSuspendingTransaction();
        // Plain read with no transaction; inventory rows have no children loaded here.
        Cursor cursor = DBUtil.query(inventoryDao.__db, query, false);
        ArrayList<Inventory> inventoryList;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int uniqueKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKey");
            int uniqueKeyProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyProduct");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            // inOut is read as an int and sent unchanged; this method does not interpret its
            // value.
            int inOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inOut");
            int rateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            inventoryList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Inventory inventory = new Inventory();
                inventory.setId(cursor.getInt(idIndex));
                inventory.setDescription(cursor.getString(descriptionIndex));
                inventory.setDate(cursor.getString(dateIndex));
                inventory.setOrganizationId(cursor.getLong(organizationIdIndex));
                inventory.setUniqueKey(cursor.getString(uniqueKeyIndex));
                inventory.setUniqueKeyProduct(cursor.getString(uniqueKeyProductIndex));
                inventory.setCreatedDate(cursor.getString(createdDateIndex));
                inventory.setEpochTime(cursor.getString(epochTimeIndex));
                inventory.setFlag(cursor.getInt(flagIndex));
                inventory.setDeleted(cursor.getInt(deletedIndex));
                inventory.setInOut(cursor.getInt(inOutIndex));
                inventory.setRate(cursor.getDouble(rateIndex));
                inventory.setQuantity(cursor.getDouble(quantityIndex));
                inventory.setUnit(cursor.getString(unitIndex));
                inventory.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                inventory.setUserId(cursor.getLong(userIdIndex));
                inventoryList.add(inventory);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Skips the request when nothing is pending.
        if (inventoryList.size() > 0) {

            Call<InventoryResponse> inventoryResponseCall = apiService.uploadInventories(token, inventoryList);

            try {
                Response<InventoryResponse> response = inventoryResponseCall.execute();

                // Same status rule as the other uploads: success with a body forwards its status,
                // otherwise 562.
                if (response.isSuccessful() && response.body() != null) {
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }


        }
    }

    /**
     * Fetches the company details changed since the last saved sync time and stores them with flag
     * 2. An existing local row keeps its id and its local logo, sign and QR code paths; without
     * one, the company is inserted. The server's user count is saved to preferences.
     */
    public final void pullCompany() {
        // getDataSyncTime still returns the previous run's mark here, because onHandleWork saves
        // startTime only after every step.
        Call<CompanyResponse> companyResponseCall = apiService.getOrganization(token, AppPreferences.getDataSyncTime(context));
        try {
            Response<CompanyResponse> response = companyResponseCall.execute();
            if (response.isSuccessful()) {
                // The local row is read first so its id and image paths can be carried onto the
                // downloaded company.
                Company company = database.companyDao().getByOrganizationId(organizationId);
                if (response.body().getCompany() != null) {
                    Company fetchedCompany = response.body().getCompany();
                    // A downloaded company with a null or empty name is ignored, which leaves the
                    // local row as it is, but the response status is still reported below.
                    if (fetchedCompany != null && org.apache.commons.lang3.StringUtils.isNotEmpty(fetchedCompany.getCompanyName())) {
                        fetchedCompany.setFlag(2);
                        // The organization id comes from local state, so the stored row matches
                        // the queries that filter by organizationId.
                        fetchedCompany.setOrganizationId(organizationId);
                        if (company == null) database.companyDao().insert(fetchedCompany);
                        else {
                            // Copying the local id makes update target the existing row. The three
                            // paths are restored because uploads send them blank and they refer to
                            // local files.
                            fetchedCompany.setId(company.getId());
                            fetchedCompany.setSign_path(company.getSign_path());
                            fetchedCompany.setLogo_path(company.getLogo_path());
                            fetchedCompany.setQrCodePath(company.getQrCodePath());
                            database.companyDao().update(fetchedCompany);
                        }
                        long userCount = fetchedCompany.getUserCount();
                        // Written under user_count in the application_preference file. apply()
                        // stores it without blocking this thread.
                        SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                        editor.putLong("user_count", userCount);
                        editor.apply();
                    }
                }
                // The status is reported for every HTTP success, whether or not a company came
                // back.
                handleStatus(response.body().getStatus());
            } else {
                handleStatus(562);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleStatus(562);
        }

    }

    /**
     * Asks the server for the ids of every record changed since the last saved sync time. The
     * answer is kept in idResponse for the pull steps that follow.
     */
    public final void fetchIdsResponse() {
        // Sends the previous run's mark, since the current run saves its own only at the end.
        Call<IdResponse> idResponseCall = apiService.fetchAllIds(token, AppPreferences.getDataSyncTime(context));

        try {
            Response<IdResponse> response = idResponseCall.execute();
            if (response.isSuccessful()) {
                // idResponse is replaced only on an HTTP success. On failure it keeps its earlier
                // value, and for paid users hasError then skips every pull that would read it.
                idResponse = response.body();
                handleStatus(idResponse.getStatus());
            } else {
                handleStatus(562);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleStatus(562);
        }
    }

    /**
     * Fetches the changed clients in chunks of 50 ids and stores them one at a time. A local
     * client with the same unique key is updated under its own id; otherwise the client is
     * inserted.
     */
    public final void pullClients() {
        List chunks = AppUtils.chunkedLists(idResponse.getClientIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<ClientResponse> clientResponseCall = apiService.fetchClientIds(token, (List) chunks.get(h));
            try {
                Response<ClientResponse> response = clientResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes; other statuses are just reported
                    // below.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        for (Client client : response.body().getClientList()) {
                            // Flag 2 keeps downloaded clients out of pushClients, which selects
                            // cl_flag values other than 2.
                            client.setFlag(2);
                            Client client1 = database.clientDao().getClientByUniqueKey(client.getUniqueKey(), organizationId);
                            if (client1 == null) {
                                database.clientDao().insertClient(client);
                            } else {
                                // Copying the local id makes updateClient target the existing row
                                // instead of inserting a duplicate for the same unique key.
                                client.setId(client1.getId());
                                database.clientDao().updateClient(client);
                            }

                        }
                    }
                    // Reports the status per chunk. For a paid user an error here sets hasError,
                    // but the loop still fetches the remaining chunks.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }


    }

    /**
     * Deletes the invoice products stored for this bill key and organization through the dao, then
     * inserts the given products with flag 2. A null list leaves the bill with no products.
     */
    public final void replaceInvoiceProducts(List<InvoiceProduct> invoiceProducts, String uniqueKey) {

        ArrayList<InvoiceProduct> replaceList = new ArrayList<>();
        // This dao method takes the key first and the organization second. The delete in
        // replacePayments takes them in the other order.
        database.invoiceProductDao().deleteByBillAndOrganization(uniqueKey, organizationId);
        if (invoiceProducts != null) {
            for (InvoiceProduct product : invoiceProducts) {
                product.setFlag(2);
                replaceList.add(product);
            }
        }
        // insertAll always runs, with an empty list when the server sent no products.
        database.invoiceProductDao().insertAll(replaceList);
    }

    /**
     * Replaces the stored delivery products of one delivery. The dao's prepared delete runs for
     * this organization and key in its own transaction, then the given products are inserted with
     * flag 2.
     */
    public final void replaceDeliveryProducts(List<DeliveryProduct> deliveryProducts, String uniqueKey) {

        ArrayList<DeliveryProduct> replaceList = new ArrayList<>();
        DeliveryProductDaoImpl deliveryProductDao = database.deliveryProductDao();
        deliveryProductDao.__db.assertNotSuspendingTransaction();
        // The prepared statement is acquired here and released in the finally below. Position 1
        // takes the organization and position 2 the delivery key.
        SupportSQLiteStatement statement = deliveryProductDao.__preparedStmtOfDeleteByOrganizationAndBill.acquire();
        statement.bindLong(1, organizationId);
        // A null key is bound with bindNull, because bindString does not accept null.
        if (uniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueKey);
        }
        // The delete commits on its own before the insert below, which is a separate dao call.
        deliveryProductDao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            deliveryProductDao.__db.setTransactionSuccessful();
        } finally {
            deliveryProductDao.__db.endTransaction();
            deliveryProductDao.__preparedStmtOfDeleteByOrganizationAndBill.release(statement);
        }
        // A null list means the delivery ends with no products; insertAll still runs with an empty
        // list.
        if (deliveryProducts != null) {
            for (DeliveryProduct product : deliveryProducts) {
                product.setFlag(2);
                replaceList.add(product);
            }
        }
        database.deliveryProductDao().insertAll(replaceList);
    }

    /**
     * Replaces the stored purchase products of one purchase. It uses the dao's prepared delete for
     * this organization and key in its own transaction, then inserts the given products with flag
     * 2.
     */
    public final void replacePurchaseProducts(List<PurchaseProduct> purchaseProducts, String uniqueKey) {

        ArrayList<PurchaseProduct> replaceList = new ArrayList<>();
        PurchaseProductDaoImpl purchaseProductDao = database.purchaseProductDao();
        purchaseProductDao.__db.assertNotSuspendingTransaction();
        // Acquire and release bracket the statement. Position 1 is the organization and position 2
        // the purchase key.
        SupportSQLiteStatement statement = purchaseProductDao.__preparedStmtOfDeleteByOrganizationAndBill.acquire();
        statement.bindLong(1, organizationId);
        // A null key goes through bindNull, since bindString does not take null.
        if (uniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueKey);
        }
        // The delete is committed before the separate insert below.
        purchaseProductDao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            purchaseProductDao.__db.setTransactionSuccessful();
        } finally {
            purchaseProductDao.__db.endTransaction();
            purchaseProductDao.__preparedStmtOfDeleteByOrganizationAndBill.release(statement);
        }
        // With no products from the server only the delete takes effect; insertAll receives an
        // empty list.
        if (purchaseProducts != null) {
            for (PurchaseProduct product : purchaseProducts) {
                product.setFlag(2);
                replaceList.add(product);
            }
        }
        database.purchaseProductDao().insertAll(replaceList);
    }

    /**
     * Replaces the stored products of one purchase order. It uses the dao's
     * deleteByOrganizationAndBillStatement in its own transaction, then inserts the given products
     * with flag 2.
     */
    public final void replacePurchaseOrderProducts(List<PurchaseOrderProduct> purchaseOrderProducts, String uniqueKey) {

        ArrayList<PurchaseOrderProduct> replaceList = new ArrayList<>();
        PurchaseOrderProductDaoImpl purchaseOrderProductDao = database.purchaseOrderProductDao();
        purchaseOrderProductDao.database.assertNotSuspendingTransaction();
        // The statement is acquired here and released in the finally. Position 1 is the
        // organization and position 2 the order key.
        SupportSQLiteStatement statement = purchaseOrderProductDao.deleteByOrganizationAndBillStatement.acquire();
        statement.bindLong(1, organizationId);
        // A null key is bound with bindNull rather than bindString.
        if (uniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueKey);
        }
        // The delete commits on its own; the insert below follows as a separate call.
        purchaseOrderProductDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            purchaseOrderProductDao.database.setTransactionSuccessful();
        } finally {
            purchaseOrderProductDao.database.endTransaction();
            purchaseOrderProductDao.deleteByOrganizationAndBillStatement.release(statement);
        }
        // A null list leaves the order with no stored products after the delete.
        if (purchaseOrderProducts != null) {
            for (PurchaseOrderProduct product : purchaseOrderProducts) {
                product.setFlag(2);
                replaceList.add(product);
            }
        }
        database.purchaseOrderProductDao().insertAll(replaceList);
    }

    /**
     * Replaces the stored products of one estimate. It runs the dao's deleteOrgBillStatement in
     * its own transaction, then inserts the given products with flag 2.
     */
    public final void replaceEstimateProducts(List<EstimateProduct> estimateProducts, String uniqueKey) {

        ArrayList<EstimateProduct> replaceList = new ArrayList<>();
        EstimateProductDaoImpl estimateProductDao = database.estimateProductDao();
        estimateProductDao.database.assertNotSuspendingTransaction();
        // Acquired here and released in the finally. Position 1 is the organization and position 2
        // the estimate key.
        SupportSQLiteStatement statement = estimateProductDao.deleteOrgBillStatement.acquire();
        statement.bindLong(1, organizationId);
        // A null key goes through bindNull, since bindString does not take null.
        if (uniqueKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uniqueKey);
        }
        // The delete is committed before the separate insertAll below.
        estimateProductDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            estimateProductDao.database.setTransactionSuccessful();
        } finally {
            estimateProductDao.database.endTransaction();
            estimateProductDao.deleteOrgBillStatement.release(statement);
        }
        // With a null list only the delete takes effect.
        if (estimateProducts != null) {
            for (EstimateProduct product : estimateProducts) {
                product.setFlag(2);
                replaceList.add(product);
            }
        }
        database.estimateProductDao().insertAll(replaceList);
    }

    /**
     * Fetches the changed products in chunks of 50 ids and stores them one at a time, updating a
     * local product with the same unique key or inserting a new one.
     */
    public final void pullProducts() {
        List chunks = AppUtils.chunkedLists(idResponse.getProductIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<ProductResponse> clientResponseCall = apiService.fetchProductIds(token, (List) chunks.get(h));
            try {
                Response<ProductResponse> response = clientResponseCall.execute();
                if (response.isSuccessful()) {
                    // Writes happen only for a body status of 200; other statuses are reported
                    // without database changes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        for (ProductService product : response.body().getProductList()) {
                            product.setFlag(2);
                            // Matching is by product unique key within this organization. The
                            // local id is copied so update targets that row.
                            ProductService productService = database.productDao().getByUniqueKey(product.getUniqueKeyProduct(), organizationId);
                            if (productService == null) {
                                database.productDao().insert(product);
                            } else {
                                product.setId(productService.getId());
                                database.productDao().update(product);
                            }
                        }
                    }
                    // Reported per chunk. A paid user's error sets hasError, but the loop still
                    // runs the remaining chunks.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Fetches changed inventory movements in chunks of 50 ids. Each movement takes the id of the
     * local row with the same unique key, or 0, and each chunk is stored with one
     * insertInventories call.
     */
    public final void pullInventories() {
        List chunks = AppUtils.chunkedLists(idResponse.getInventoryIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<InventoryResponse> inventoryResponseCall = apiService.fetchInventoryIds(token, (List) chunks.get(h));
            try {
                Response<InventoryResponse> response = inventoryResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Inventory> inventories = new ArrayList<>();
                        for (Inventory inventory : response.body().getInventoryList()) {
                            inventory.setFlag(2);
                            Inventory inventory1 = database.inventoryDao().getInventory(organizationId, inventory.getUniqueKey());
                            // Id 0 is used for movements not yet stored; a known key reuses the
                            // local id so the stored row keeps its primary key.
                            if (inventory1 == null)
                                inventory.setId(0);
                            else inventory.setId(inventory1.getId());
                            inventories.add(inventory);
                        }
                        database.inventoryDao().insertInventories(inventories);
                    }
                    // Reports the chunk's status; later chunks still run after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed payments in chunks of 50 ids. Payments matched by unique key are updated
     * under their local id. New ones are inserted only when their organization id equals this
     * run's, so payments of other organizations are not stored.
     */
    public final void pullPayments() {
        List chunks = AppUtils.chunkedLists(idResponse.getPaymentIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<PaymentResponse> paymentResponseCall = apiService.fetchPaymentIds(token, (List) chunks.get(h));
            try {
                Response<PaymentResponse> response = paymentResponseCall.execute();
                if (response.isSuccessful()) {
                    // Writes happen only when the body reports 200.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        for (Payment payment : response.body().getPaymentList()) {
                            payment.setFlag(2);
                            Payment syn = database.paymentDao().findPayment(payment.getUniqueKeyPayment(), organizationId);
                            if (syn == null) {
                                payment.setId(0);
                                Log.d("paymentId", payment.getOrganizationId() + " " + organizationId);
                                // New payments from another organization are dropped silently.
                                // Existing ones are updated without this check, since the lookup
                                // above already filtered by organization.
                                if (payment.getOrganizationId() == organizationId)
                                    database.paymentDao().insertPayment(payment);
                            } else {
                                payment.setId(syn.getId());
                                // The update's return value is only logged; a zero count is not
                                // treated as an error.
                                Log.d("updated", database.paymentDao().updatePayment(payment) + "");
                            }
                        }
                    }
                    // Reports the chunk's status; an error does not stop the remaining chunks.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed deliveries in chunks of 50 ids. Each delivery takes the id of its local
     * row, or 0, its products are replaced, and the chunk is stored with one insertDeliveries
     * call.
     */
    public final void pullDeliveries() {
        List chunks = AppUtils.chunkedLists(idResponse.getDeliveryIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<DeliveryResponse> deliveryResponseCall = apiService.fetchDeliveryIds(token, (List) chunks.get(h));
            try {
                Response<DeliveryResponse> response = deliveryResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<DeliveryChallan> deliveryChallans = new ArrayList<>();
                        for (DeliveryChallan delivery : response.body().getDeliveryList()) {
                            delivery.setFlag(2);
                            DeliveryChallan challan = database.deliveryDao().getDeliveryByKey(organizationId, delivery.getUniqueKeyDelivery());
                            // Id 0 marks a delivery not yet stored; a known key reuses the local
                            // id.
                            if (challan == null) delivery.setId(0);
                            else delivery.setId(challan.getId());
                            deliveryChallans.add(delivery);
                            // Products are replaced per delivery, keyed by delivery unique key,
                            // before the chunk's deliveries are written.
                            replaceDeliveryProducts(delivery.getDeliveryProductList(), delivery.getUniqueKeyDelivery());
                        }
                        database.deliveryDao().insertDeliveries(deliveryChallans);
                    }
                    // Reports the chunk's status; later chunks run even after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed account transfers in chunks of 50 ids. Each transfer takes the id of its
     * local row, matched by transaction key, or 0, and each chunk is stored with one insertAll
     * call.
     */
    public final void pullAccountTransfers() {
        List chunks = AppUtils.chunkedLists(idResponse.getAccountTransferIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<FundTransferResponse> fundTransferResponseCall = apiService.fetchAccountTransferIds(token, (List) chunks.get(h));
            try {
                Response<FundTransferResponse> response = fundTransferResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<AccountTransfer> accountTransfers = new ArrayList<>();
                        for (AccountTransfer transfer : response.body().getAccountTransferList()) {
                            transfer.setFlag(2);
                            AccountTransfer syn = database.accountTransferDao().findByOrganizationAndUniqueKey(organizationId, transfer.getUniqueKeyTransaction());
                            // Id 0 for a new transfer; a known transaction key reuses the local id
                            // so that row is targeted.
                            if (syn == null) transfer.setId(0);
                            else transfer.setId(syn.getId());
                            accountTransfers.add(transfer);
                        }
                        database.accountTransferDao().insertAll(accountTransfers);
                    }
                    // Reports the chunk's status; the loop continues after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed account categories in chunks of 50 ids. Each account takes the id of its
     * local row, matched by unique key, or 0, and each chunk is stored with one insertAccounts
     * call.
     */
    public final void pullAccounts() {
        List chunks = AppUtils.chunkedLists(idResponse.getAccountIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<AccountResponse> accountResponseCall = apiService.fetchAccountIds(token, (List) chunks.get(h));
            try {
                Response<AccountResponse> response = accountResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Account> accounts = new ArrayList<>();
                        for (Account account : response.body().getAccountList()) {
                            account.setFlag(2);
                            Account syn = database.accountCategoryDao().getAccount(account.getUniqueKey(), organizationId);
                            // Id 0 for a new account; an existing key keeps the local id.
                            if (syn == null) account.setId(0);
                            else account.setId(syn.getId());
                            accounts.add(account);
                        }
                        database.accountCategoryDao().insertAccounts(accounts);
                    }
                    // Reports the chunk's status; an error does not stop the remaining chunks.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed expenses in chunks of 50 ids. Each expense takes the id of its local row,
     * matched by expense key, or 0, and each chunk is stored with one insertExpenses call.
     */
    public final void pullExpenses() {
        List chunks = AppUtils.chunkedLists(idResponse.getExpenseIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<ExpenseResponse> expenseResponseCall = apiService.fetchExpenseIds(token, (List) chunks.get(h));
            try {
                Response<ExpenseResponse> response = expenseResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Expense> expenses = new ArrayList<>();
                        for (Expense expense : response.body().getExpenseList()) {
                            expense.setFlag(2);
                            Expense syn = database.expenseDao().getExpenseByUniqueKey(organizationId, expense.getUniqueKeyExpense());
                            // Id 0 for a new expense; a known key reuses the local id.
                            if (syn == null) expense.setId(0);
                            else expense.setId(syn.getId());
                            expenses.add(expense);
                        }
                        database.expenseDao().insertExpenses(expenses);
                    }
                    // Reports the chunk's status; later chunks still run after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed estimates in chunks of 50 ids. Each estimate takes the id of its local
     * row, or 0, its products are replaced, and each chunk is stored with one insertEstimates
     * call.
     */
    public final void pullEstimates() {
        List chunks = AppUtils.chunkedLists(idResponse.getEstimateIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<EstimateResponse> estimateResponseCall = apiService.fetchEstimateIds(token, (List) chunks.get(h));
            try {
                Response<EstimateResponse> response = estimateResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Estimate> estimates = new ArrayList<>();
                        for (Estimate estimate : response.body().getEstimateList()) {
                            estimate.setFlag(2);
                            Estimate syn = database.estimateDao().getEstimateByKey(organizationId, estimate.getUniqueKeyEstimate());
                            // Id 0 for an estimate not yet stored; otherwise the local id is kept.
                            if (syn == null) estimate.setId(0);
                            else estimate.setId(syn.getId());
                            estimates.add(estimate);
                            // Products are replaced per estimate before the chunk is written,
                            // keyed by the estimate's unique key.
                            replaceEstimateProducts(estimate.getEstimateProductList(), estimate.getUniqueKeyEstimate());
                        }
                        database.estimateDao().insertEstimates(estimates);
                    }
                    // Reports the chunk's status; the loop continues after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed invoices in chunks of 50 ids. Each invoice takes the id of its local row,
     * or 0, both its products and its payments are replaced, and each chunk is stored with one
     * insertInvoices call.
     */
    public final void pullInvoices() {
        List chunks = AppUtils.chunkedLists(idResponse.getInvoiceIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<InvoiceResponse> invoiceResponseCall = apiService.fetchInvoiceIds(token, (List) chunks.get(h));
            try {
                Response<InvoiceResponse> response = invoiceResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Invoice> invoices = new ArrayList<>();
                        for (Invoice invoice : response.body().getInvoiceList()) {
                            invoice.setFlag(2);
                            Invoice syn = database.invoiceDao().getInvoiceByKey(organizationId, invoice.getUniqueKeyInvoice());
                            // Id 0 for an invoice not yet stored; otherwise the local id is kept.
                            if (syn == null) invoice.setId(0);
                            else invoice.setId(syn.getId());
                            invoices.add(invoice);
                            replaceInvoiceProducts(invoice.getInvoiceProductList(), invoice.getUniqueKeyInvoice());
                            // The invoice's payments are replaced too, using the invoice's unique
                            // key as the bill key. pushPayments skips these payments because they
                            // carry a bill key.
                            replacePayments(invoice.getPaymentList(), invoice.getUniqueKeyInvoice());
                        }
                        database.invoiceDao().insertInvoices(invoices);
                    }
                    // Reports the chunk's status; an error does not stop the remaining chunks.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Deletes every payment stored for this organization and bill key, then inserts the given
     * payments with flag 2. pullInvoices and pullPurchases both use it. A null list leaves the
     * bill with no payments.
     */
    public final void replacePayments(List<Payment> payments, String uniqueKey) {
        ArrayList<Payment> replaceList = new ArrayList<>();
        // This dao method takes the organization first and the key second, the opposite order of
        // the invoice product delete.
        database.paymentDao().deleteByBillAndOrganization(organizationId, uniqueKey);
        if (payments != null) {
            for (Payment payment : payments) {
                payment.setFlag(2);
                replaceList.add(payment);
            }
        }
        // Runs even when the list is empty, after the delete has already removed the bill's
        // payments.
        database.paymentDao().insertPayments(replaceList);

    }

    /**
     * Downloads changed purchases in chunks of 50 ids. Each purchase takes the id of its local
     * row, or 0, its products and payments are replaced, and each chunk is stored with one
     * insertAll call.
     */
    public final void pullPurchases() {
        List chunks = AppUtils.chunkedLists(idResponse.getPurchaseIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<PurchaseResponse> purchaseResponseCall = apiService.fetchPurchaseIds(token, (List) chunks.get(h));
            try {
                Response<PurchaseResponse> response = purchaseResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<Purchase> purchases = new ArrayList<>();
                        for (Purchase purchase : response.body().getPurchaseList()) {
                            purchase.setFlag(2);
                            Purchase syn = database.purchaseDao().getPurchaseByKey(organizationId, purchase.getUniqueKeyPurchase());
                            // Id 0 for a purchase not yet stored; otherwise the local id is kept.
                            if (syn == null) purchase.setId(0);
                            else purchase.setId(syn.getId());
                            purchases.add(purchase);
                            replacePurchaseProducts(purchase.getPurchaseProductList(), purchase.getUniqueKeyPurchase());
                            // Payments are replaced under the purchase's unique key as the bill
                            // key, the same way invoices do it.
                            replacePayments(purchase.getPaymentList(), purchase.getUniqueKeyPurchase());
                        }
                        database.purchaseDao().insertAll(purchases);
                    }
                    // Reports the chunk's status; later chunks still run after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Downloads changed purchase orders in chunks of 50 ids. Each order takes the id of its local
     * row, or 0, its products are replaced, and each chunk is stored with one insertOrReplaceAll
     * call.
     */
    public final void pullPurchaseOrders() {
        List chunks = AppUtils.chunkedLists(idResponse.getPurchaseOrderIds(), 50);
        for (int h = 0; h < chunks.size(); h++) {
            Call<PurchaseOrderResponse> purchaseOrderResponseCall = apiService.fetchPurchaseOrderIds(token, (List) chunks.get(h));
            try {
                Response<PurchaseOrderResponse> response = purchaseOrderResponseCall.execute();
                if (response.isSuccessful()) {
                    // Only a body status of 200 leads to writes.
                    if (response.body() != null && response.body().getStatus() == 200) {
                        ArrayList<PurchaseOrder> orders = new ArrayList<>();
                        for (PurchaseOrder order : response.body().getPurchaseOrderList()) {
                            order.setFlag(2);
                            PurchaseOrder syn = database.purchaseOrderDao().getByUniqueKey(organizationId, order.getUniqueKeyPurchaseOrder());
                            // Id 0 for an order not yet stored; otherwise the local id is kept.
                            if (syn == null) order.setId(0);
                            else order.setId(syn.getId());
                            orders.add(order);
                            // Products are replaced per order, keyed by the order's unique key.
                            replacePurchaseOrderProducts(order.getPurchaseOrderProductList(), order.getUniqueKeyPurchaseOrder());
                        }
                        database.purchaseOrderDao().insertOrReplaceAll(orders);
                    }
                    // Reports the chunk's status; the loop continues after an error.
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }

    }

    /**
     * Fetches the server's settings and merges them into the local setting row. The local
     * background option is kept, the row is updated with flag 2 and stored in preferences, and the
     * current user's rights are saved as JSON.
     */
    public final void pullSettings() {
        Call<SettingResponse> settingResponseCall = apiService.getSettings(token);
        try {
            Response<SettingResponse> response = settingResponseCall.execute();
            if (response.isSuccessful()) {
                // The local row is read first so that its id and its background option survive the
                // update.
                ApplicationSetting setting = database.applicationSettingDao().getByOrganization(organizationId);
                if (response.body().getSetting() != null) {
                    Setting setting1 = response.body().getSetting();
                    // the background option is kept from the local setting
                    setting1.setBackgroundOption(setting.getSetting().getBackgroundOption());
                    // The server Setting replaces the local one inside the same row, so the row's
                    // id and organization stay as stored.
                    setting.setSetting(setting1);
                    // Flag 2 keeps this row out of pushSettings, which selects rows whose flag is
                    // not 2.
                    setting.setFlag(2);
                    ApplicationSettingDaoImpl settingDao = database.applicationSettingDao();
                    settingDao.database.assertNotSuspendingTransaction();
                    settingDao.database.beginTransaction();
                    try {
                        // updateAdapter writes by the row's primary key. The transaction commits
                        // only if handle returns without throwing.
                        settingDao.updateAdapter.handle(setting);
                        settingDao.database.setTransactionSuccessful();
                    } finally {
                        settingDao.database.endTransaction();
                    }
                    // The merged setting is also cached in AppPreferences so that code reading
                    // preferences sees the same values as the database.
                    AppPreferences.setSetting(context, setting);
                    if (setting1.getUserRights() != null) {
                        // Each entry whose user id matches the current user overwrites
                        // rightAccess, so if several match, the last one wins. With no match, the
                        // previous rightAccess value stays.
                        for (UserRights userRights : setting1.getUserRights()) {
                            if (userRights.getUserId() == AppPreferences.getUserId(context)) {
                                Gson gson = new Gson();
                                String rightAccess = gson.toJson(userRights.getRightsAccess());
                                SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                                editor.putString("rightAccess", rightAccess);
                                editor.apply();
                            }
                        }
                    }
                }
                // The status is reported for every HTTP success, whether or not a setting came
                // back.
                handleStatus(response.body().getStatus());
            } else {
                handleStatus(562);
            }
        } catch (IOException e) {
            e.printStackTrace();
            handleStatus(562);
        }

    }

    /**
     * Fetches the organization's users only when the fetch_user preference is true. Users not yet
     * stored locally are inserted, the current user's mode is saved, and the whole list is saved
     * as JSON.
     */
    public final void pullUsers() {
        SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
        // Defaults to false, so without an explicit request this step makes no call and reports no
        // status.
        boolean fetchUser = preferences.getBoolean("fetch_user", false);
        if (fetchUser) {
            Call<UserListResponse> userListResponseCall = apiService.getOrganizationUsers(token, organizationId);
            try {
                Response<UserListResponse> response = userListResponseCall.execute();
                if (response.isSuccessful()) {
                    if (response.body().getUsers() != null) {
                        for (int i = 0; i < response.body().getUsers().size(); i++) {
                            UserHalfDetails userHalfDetails = response.body().getUsers().get(i);
                            User user = new User();
                            user.setEmailId(userHalfDetails.getEmail());
                            user.setUserId(userHalfDetails.getUserDetailsId());
                            user.setOrganizationId(organizationId);
                            // The creation date is taken as current UTC time. If no date comes
                            // back, the stored created date is an empty string.
                            Date date = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");

                            String dateInUTC = "";
                            if (date != null)
                                dateInUTC = DateUtils.convertDateTimeToString(date, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
                            long seconds = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");

                            // Integer division by 1000 drops the remainder. For example, 5,250
                            // becomes 5.
                            long epochTimeInSec = seconds / 1000;

                            // A new unique key is generated for every listed user, including users
                            // who already exist and are not inserted below.
                            String uniqueKey = AppUtils.generateUniqueKey(context);
                            // Only the entry whose id equals the current user's updates user_mode,
                            // which is stored as a long.
                            if (userHalfDetails.getUserDetailsId() == AppPreferences.getUserId(context)) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                                editor.putLong("user_mode", userHalfDetails.getUserMode());
                                editor.apply();
                            }
                            user.setCreatedDate(dateInUTC);
                            user.setUniqueKey(uniqueKey);
                            user.setUserMode(userHalfDetails.getUserMode());
                            user.setEpochTime(String.valueOf(epochTimeInSec));
                            AppDatabase appDatabase = DatabaseManager.getInstance(context).database;
                            User syn = appDatabase.userDao().getUser(user.getOrganizationId(), user.getUserId());
                            // Users already stored for the organization are left untouched: they
                            // are not updated, only missing ones are inserted.
                            if (syn == null) appDatabase.userDao().insertUser(user);
                        }
                    }
                    // The request flag is cleared after any HTTP success, so the list is fetched
                    // again only when fetch_user is set back to true.
                    AppPreferences.setFetchUser(context, false);
                    Gson gson = new Gson();
                    // The full server user list, not just the current user's entry, is saved as
                    // JSON under userRights.
                    String rightAccess = gson.toJson(response.body().getUsers());
                    SharedPreferences.Editor editor = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE).edit();
                    editor.putString("userRights", rightAccess);
                    editor.apply();
                    handleStatus(response.body().getStatus());
                } else {
                    handleStatus(562);
                }
            } catch (IOException e) {
                e.printStackTrace();
                handleStatus(562);
            }
        }
    }

    /**
     * Turns a status into the title and code the receiver will get, and decides whether the run
     * stops. The values 200, 562, 557 and 558 each map to their own title resource. Any other
     * status changes nothing for paid users. For other users every status is recorded under one
     * fixed title.
     */
    public final void handleStatus(int status) {
        if (paidUser) {
            switch (status) {
                case 200:
                    // A 200 records success but does not clear hasError. Once an error is set
                    // during a run, it stays set until the next run resets it.
                    title = getString(R.string.title_sync_succesffully);
                    statusCode = status;
                    break;
                case 562:
                    // 562 is also the value this class passes itself whenever a call throws an
                    // IOException, returns a non-success HTTP response or, for uploads, has no
                    // body.
                    title = getString(R.string.title_sync_failed);
                    hasError = true;
                    statusCode = status;
                    break;
                case 557:
                    title = getString(R.string.title_subscription_expire);
                    hasError = true;
                    statusCode = status;
                    break;
                case 558:
                    title = getString(R.string.title_access_token_invalid);
                    hasError = true;
                    statusCode = status;
                    break;

                // Unlisted statuses leave title, statusCode and hasError as they were, so an
                // earlier result is what the receiver sees.
                default:

                    break;
            }
        } else {
            // For non-paid users the title is the same resource whatever the status, statusCode
            // takes the raw value including 562, and hasError is never set, so every remaining
            // step runs.
            title = getString(R.string.title_sync_paid_user);
            statusCode = status;
        }
    }

}
