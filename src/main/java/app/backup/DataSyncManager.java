/*
 * Replaces one organization's local data with the contents of a JSON backup. importBackupData
 * parses the top-level object and compares the backup's user, organization and email with the
 * stored preferences. Inside one database transaction it then deletes the organization's rows
 * table by table and inserts each entry of the "data" array through the matching DAO. After the
 * commit it may call updateOrganizationData, for a backup that carries no owner, and
 * createDefaultAccounts, for a backup written before app version 25. All three methods read the
 * public context, database and organizationId fields, which the caller must fill in before calling
 * importBackupData.
 */
package app.backup;

import android.content.Context;

import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AdvanceSetting;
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
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionProduct;
import com.zero.invoice.model.User;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.crypto.AppPreferences;
import app.invoice.dao.PaymentDao;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Restores backup data given as JSON into the local database.
 */
public class DataSyncManager {

    public BackupCallback syncListener;
    /**
     * Passed to the preference lookups in importBackupData and to AppUtils.getKeyWait and
     * DatabaseManager in the other methods, so it must be set before any of them runs.
     */
    public Context context;
    /**
     * Target of every delete and insert in importBackupData and of the account work in
     * createDefaultAccounts; updateOrganizationData gets its own handle from DatabaseManager
     * instead.
     */
    public AppDatabase database;
    public String cachedUserEmail, deviceKey, lastSyncTime;
    /**
     * Organization whose rows are wiped and refilled. importBackupData passes it to both follow-up
     * methods, and createDefaultAccounts also reads the field directly for its payment updates.
     */
    public long organizationId;
    public int retryCount, lastAppVersion;

    /**
     * Returns 0 on success, 1 when the backup belongs to another user and 2 when the data can't be parsed.
     */
    public final int importBackupData(String data) {
        // Set only for an owner-less backup; it is read after the transaction to decide whether
        // the restored rows are re-homed.
        boolean hasNoOwner = false;

        try {

            // Text that is not a JSON object throws JSONException here, which ends in result 2
            // before the database is touched.
            JSONObject object = new JSONObject(data);
            // A backup without appVersion counts as version 0, so it is treated as older than 25
            // and gets the default accounts after import.
            int appVersion = 0;
            if (object.has("appVersion")) {
                appVersion = object.getInt("appVersion");
            }

            // A missing email stays empty and missing ids stay 0, which is exactly the combination
            // the ownership check treats as owner-less.
            String userEmailId = "";

            if (object.has("userEmailId")) {
                userEmailId = object.getString("userEmailId");
            }

            // Example: stored userId 7 and orgId 3. A backup with userId 9 and orgId 3 passes
            // because the organization matches. A backup with userId 9, orgId 4 and a different
            // email returns 1 before anything is deleted.
            long userId = 0, orgId = 0;

            if (object.has("userId")) {
                userId = object.getLong("userId");
            }

            if (object.has("orgId")) {
                orgId = object.getLong("orgId");
            }

            // An owner-less backup, with userId and orgId both 0 and the email passing the StringUtils.isEmpty
            // check, is accepted and re-homed later. Otherwise it is refused only when userId,
            // orgId and email all differ from the stored ones; one match is enough to proceed.
            if (userId == 0 && orgId == 0 && org.apache.commons.lang3.StringUtils.isEmpty(userEmailId))
                hasNoOwner = true;
            else if (userId != AppPreferences.getUserId(context) && orgId != AppPreferences.getOrganizationId(context) && !userEmailId.equals(AppPreferences.getUserEmail(context)))
                return 1;

            // The deletes and all inserts form one unit. If parsing throws midway, endTransaction
            // runs without setTransactionSuccessful, SQLite rolls back, and the organization's old
            // rows survive.
            database.beginTransaction();
            try {
            // Deletes run before any insert so restored rows do not mix with existing ones. Each
            // delete is keyed on the organizationId field, not on any id found in the backup.
            database.applicationSettingDao().deleteByOrganization(organizationId);
            database.advanceSettingDao().deleteByOrganization(organizationId);
            database.companyDao().deleteByOrganizationId(organizationId);
            database.clientDao().deleteByOrganization(organizationId);
            database.productDao().deleteByOrganization(organizationId);
            database.invoiceDao().deleteByOrganization(organizationId);
            database.invoiceProductDao().deleteByOrganization(organizationId);
            database.estimateDao().deleteByOrganization(organizationId);
            database.estimateProductDao().deleteByOrganizationId(organizationId);
            database.purchaseDao().deleteByOrganization(organizationId);
            database.purchaseProductDao().deleteByOrganization(organizationId);
            database.purchaseOrderDao().deleteByOrganization(organizationId);
            database.purchaseOrderProductDao().deleteByOrganization(organizationId);
            database.saleOrderDao().deleteByOrganizationId(organizationId);
            database.saleProductDao().deleteByOrganizationId(organizationId);
            database.paymentDao().deleteByOrganization(organizationId);
            database.inventoryDao().deleteByOrganization(organizationId);
            database.accountCategoryDao().deleteByOrganization(organizationId);
            database.userDao().deleteByOrganization(organizationId);
            database.expenseDao().deleteByOrganization(organizationId);
            database.deliveryDao().deleteByOrganization(organizationId);
            database.deliveryProductDao().deleteByOrganization(organizationId);
            database.accountTransferDao().deleteByOrganizationId(organizationId);
            database.subscriptionDao().deleteByOrganization(organizationId);

            // A backup without a "data" array throws here, after the deletes, and the rollback
            // undoes them.
            JSONArray array = object.getJSONArray("data");
            // Each element is expected to hold one table under one key. Keys are tested in the
            // fixed order below and only the first match is imported; an element matching none of
            // them is skipped.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.getJSONObject(i);

                if (object1.has("applicationSetting")) {
                    Gson gSon = new Gson();
                    // getString hands Gson the value as text, and Gson maps it onto the model
                    // class.
                    ApplicationSetting settings = gSon.fromJson(object1.getString("applicationSetting"), ApplicationSetting.class);
                    // A table without a row was backed up as "null": nothing to insert.
                    if (settings == null) continue;
                    // The backup's row id is dropped before insert. Flag 1 is set here and on
                    // company and user rows, but not on the other restored rows.
                    settings.setId(0);
                    settings.setFlag(1);
                    database.applicationSettingDao().insert(settings);
                } else if (object1.has("advanceSetting")) {
                    Type type = new TypeToken<AdvanceSetting>() {}.getType();
                    Gson gSon = new Gson();
                    AdvanceSetting settings = gSon.fromJson(object1.getString("advanceSetting"), AdvanceSetting.class);
                    if (settings == null) continue;
                    settings.setId(0);
                    // Advance settings keep whatever flag the backup had; only the id is cleared.
                    database.advanceSettingDao().insert(settings);
                } else if (object1.has("company")) {
                    Type type = new TypeToken<Company>() {}.getType();
                    Gson gSon = new Gson();
                    Company company = gSon.fromJson(object1.getString("company"), Company.class);
                    if (company == null) continue;
                    company.setFlag(1);
                    company.setId(0);
                    database.companyDao().insert(company);
                } else if (object1.has("client")) {
                    // The TypeToken keeps the generic element type, so Gson builds Client objects
                    // instead of plain maps.
                    Type type = new TypeToken<ArrayList<Client>>() {}.getType();
                    Gson gSon = new Gson();
                    ArrayList<Client> clients = gSon.fromJson(object1.getString("client"), type);
                    if (clients != null)
                        for (Client client : clients) {
                            // Every element's own id is cleared in place before the whole list
                            // goes to the DAO in one call.
                            client.setId(0);
                        }
                    database.clientDao().insertClients(clients);
                } else if (object1.has("product")) {
                    Type type = new TypeToken<List<ProductService>>() {}.getType();
                    Gson gSon = new Gson();
                    List<ProductService> products = gSon.fromJson(object1.getString("product"), type);
                    if (products != null)
                        for (ProductService product : products) {
                            product.setId(0);
                        }
                    database.productDao().insertAll(products);
                } else if (object1.has("invoice")) {
                    Type type = new TypeToken<List<Invoice>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Invoice> invoices = gSon.fromJson(object1.getString("invoice"), type);
                    if (invoices != null)
                        for (Invoice invoice : invoices) {
                            invoice.setId(0);
                        }
                    // Invoices and their product lines are restored from separate elements;
                    // nothing here relinks them, so any link between them comes from fields Gson
                    // copied unchanged.
                    database.invoiceDao().insertInvoices(invoices);
                } else if (object1.has("invoiceProduct")) {
                    Type type = new TypeToken<List<InvoiceProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<InvoiceProduct> invoiceProducts = gSon.fromJson(object1.getString("invoiceProduct"), type);
                    if (invoiceProducts != null)
                        for (InvoiceProduct invoiceProduct : invoiceProducts) {
                            invoiceProduct.setId(0);
                        }
                    database.invoiceProductDao().insertAll(invoiceProducts);
                } else if (object1.has("estimate")) {
                    Type type = new TypeToken<List<Estimate>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Estimate> estimates = gSon.fromJson(object1.getString("estimate"), type);
                    if (estimates != null)
                        for (Estimate estimate : estimates) {
                            estimate.setId(0);
                        }
                    database.estimateDao().insertEstimates(estimates);
                } else if (object1.has("estimateProduct")) {
                    Type type = new TypeToken<List<EstimateProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<EstimateProduct> estimateProducts = gSon.fromJson(object1.getString("estimateProduct"), type);
                    if (estimateProducts != null)
                        for (EstimateProduct estimateProduct : estimateProducts) {
                            estimateProduct.setId(0);
                        }
                    database.estimateProductDao().insertAll(estimateProducts);
                } else if (object1.has("purchase")) {
                    Type type = new TypeToken<List<Purchase>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Purchase> purchases = gSon.fromJson(object1.getString("purchase"), type);
                    if (purchases != null)
                        for (Purchase purchase : purchases) {
                            purchase.setId(0);
                        }
                    database.purchaseDao().insertAll(purchases);
                } else if (object1.has("purchaseProduct")) {
                    Type type = new TypeToken<List<PurchaseProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<PurchaseProduct> purchaseProducts = gSon.fromJson(object1.getString("purchaseProduct"), type);
                    if (purchaseProducts != null)
                        for (PurchaseProduct purchaseProduct : purchaseProducts) {
                            purchaseProduct.setId(0);
                        }
                    database.purchaseProductDao().insertAll(purchaseProducts);
                } else if (object1.has("purchaseOrder")) {
                    Type type = new TypeToken<List<PurchaseOrder>>() {}.getType();
                    Gson gSon = new Gson();
                    List<PurchaseOrder> purchaseOrders = gSon.fromJson(object1.getString("purchaseOrder"), type);
                    if (purchaseOrders != null)
                        for (PurchaseOrder purchase : purchaseOrders) {
                            purchase.setId(0);
                        }
                    // Purchase orders and sale orders go through insert-or-replace methods, while
                    // most other lists use plain insert methods; the conflict handling of each is
                    // set on its DAO.
                    database.purchaseOrderDao().insertOrReplaceAll(purchaseOrders);
                } else if (object1.has("purchaseOrderProduct")) {
                    Type type = new TypeToken<List<PurchaseOrderProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<PurchaseOrderProduct> purchaseOrderProducts = gSon.fromJson(object1.getString("purchaseOrderProduct"), type);
                    if (purchaseOrderProducts != null)
                        for (PurchaseOrderProduct purchaseProduct : purchaseOrderProducts) {
                            purchaseProduct.setId(0);
                        }
                    database.purchaseOrderProductDao().insertAll(purchaseOrderProducts);
                } else if (object1.has("saleOrder")) {
                    Type type = new TypeToken<List<SaleOrder>>() {}.getType();
                    Gson gSon = new Gson();
                    List<SaleOrder> saleOrders = gSon.fromJson(object1.getString("saleOrder"), type);
                    if (saleOrders != null)
                        for (SaleOrder saleOrder : saleOrders) {
                            saleOrder.setId(0);
                        }
                    database.saleOrderDao().insertOrReplaceOrders(saleOrders);
                } else if (object1.has("saleProduct")) {
                    Type type = new TypeToken<List<SaleProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<SaleProduct> saleProducts = gSon.fromJson(object1.getString("saleProduct"), type);
                    if (saleProducts != null)
                        for (SaleProduct saleProduct : saleProducts) {
                            saleProduct.setId(0);
                        }
                    database.saleProductDao().insertAll(saleProducts);
                } else if (object1.has("payment")) {
                    Type type = new TypeToken<List<Payment>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Payment> payments = gSon.fromJson(object1.getString("payment"), type);
                    if (payments != null)
                        for (Payment payment : payments) {
                            payment.setId(0);
                        }
                    database.paymentDao().insertPayments(payments);
                } else if (object1.has("inventory")) {
                    Type type = new TypeToken<List<Inventory>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Inventory> inventories = gSon.fromJson(object1.getString("inventory"), type);
                    if (inventories != null)
                        for (Inventory inventory : inventories) {
                            inventory.setId(0);
                        }
                    database.inventoryDao().insertInventories(inventories);
                } else if (object1.has("accountCategory")) {
                    Type type = new TypeToken<List<Account>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Account> Accounts = gSon.fromJson(object1.getString("accountCategory"), type);
                    if (Accounts != null)
                        for (Account accounts : Accounts) {
                            accounts.setId(0);
                        }
                    // These restored accounts are deleted again later by createDefaultAccounts
                    // when the backup's appVersion is below 25.
                    database.accountCategoryDao().insertAccounts(Accounts);
                } else if (object1.has("user")) {
                    Type type = new TypeToken<List<User>>() {}.getType();
                    Gson gSon = new Gson();
                    List<User> users = gSon.fromJson(object1.getString("user"), type);
                    if (users != null)
                        for (User user : users) {
                            user.setId(0);
                            // Users are restored with flag 1, as are application settings and
                            // companies.
                            user.setFlag(1);
                        }
                    database.userDao().insertUsers(users);
                } else if (object1.has("expense")) {
                    Type type = new TypeToken<List<Expense>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Expense> expenses = gSon.fromJson(object1.getString("expense"), type);
                    if (expenses != null)
                        for (Expense exp : expenses) {
                            exp.setId(0);
                        }
                    database.expenseDao().insertExpenses(expenses);
                } else if (object1.has("accountTransfer")) {
                    Type type = new TypeToken<List<AccountTransfer>>() {}.getType();
                    Gson gSon = new Gson();
                    List<AccountTransfer> accountTransfers = gSon.fromJson(object1.getString("accountTransfer"), type);
                    if (accountTransfers != null)
                        for (AccountTransfer at : accountTransfers) {
                            at.setId(0);
                        }
                    database.accountTransferDao().insertAll(accountTransfers);
                } else if (object1.has("delivery")) {
                    Type type = new TypeToken<List<DeliveryChallan>>() {}.getType();
                    Gson gSon = new Gson();
                    List<DeliveryChallan> deliveryChallans = gSon.fromJson(object1.getString("delivery"), type);
                    if (deliveryChallans != null)
                        for (DeliveryChallan dc : deliveryChallans) {
                            dc.setId(0);
                        }
                    database.deliveryDao().insertDeliveries(deliveryChallans);
                } else if (object1.has("deliveryProduct")) {
                    Type type = new TypeToken<List<DeliveryProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<DeliveryProduct> deliveryChallans = gSon.fromJson(object1.getString("deliveryProduct"), type);
                    if (deliveryChallans != null)
                        for (DeliveryProduct dc : deliveryChallans) {
                            dc.setId(0);
                        }
                    database.deliveryProductDao().insertAll(deliveryChallans);
                } else if (object1.has("subscription")) {
                    Type type = new TypeToken<List<Subscription>>() {}.getType();
                    Gson gSon = new Gson();
                    List<Subscription> subscriptions = gSon.fromJson(object1.getString("subscription"), type);
                    if (subscriptions != null)
                        for (Subscription subscription : subscriptions) {
                            subscription.setId(0);
                            // Subscriptions are inserted one at a time with a second argument of
                            // null, unlike the bulk inserts used for the other tables.
                            database.subscriptionDao().insert(subscription, null);
                        }
                } else if (object1.has("subscriptionProduct")) {
                    Type type = new TypeToken<List<SubscriptionProduct>>() {}.getType();
                    Gson gSon = new Gson();
                    List<SubscriptionProduct> subscriptionProducts = gSon.fromJson(object1.getString("subscriptionProduct"), type);
                    if (subscriptionProducts != null)
                        for (SubscriptionProduct sp : subscriptionProducts) {
                            sp.setId(0);
                        }
                    // Subscription products go through the subscription DAO rather than a DAO of
                    // their own.
                    database.subscriptionDao().insertProducts(subscriptionProducts);
                }
            }
            // Marks the work for commit; reached only when every element was handled without
            // throwing.
            database.setTransactionSuccessful();
            } finally {
                // Runs on both the normal and the exception path, so the transaction always ends,
                // committed or rolled back.
                database.endTransaction();
            }

            // This runs after the commit, outside the transaction, so if it throws the restored
            // rows stay in place.
            if (hasNoOwner) {
                updateOrganizationData(organizationId);
            }

            // Example: a backup with appVersion 24, or with no appVersion at all, gets the three
            // default accounts; one with 25 or more keeps only the accounts it restored.
            if (appVersion < 25) {
                createDefaultAccounts(organizationId);
            }

            // Success is reported only after both optional follow-up steps have finished.
            return 0;
        } catch (JSONException | com.google.gson.JsonParseException e) {
            // Only JSONException and Gson's JsonParseException lead to result 2; any other exception thrown while parsing or
            // inserting leaves this method uncaught. The exception is also handed to i_2 before
            // falling through.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Reached only through the catch. A successful import returns 0 above, and an ownership
        // mismatch returns 1 before the transaction starts.
        return 2;
    }

    /**
     * Rewrites the organization id on restored rows of an owner-less backup so they belong to the
     * given organization. It runs one statement per DAO, outside the import transaction. It covers
     * the settings, company, product, client, invoice, payment, estimate, purchase, purchase
     * order, sale order, inventory and account tables. Which rows each call changes depends on
     * that DAO's query.
     */
    public final void updateOrganizationData(long organizationId) {
        // This local shadows the database field for the rest of the method.
        AppDatabase database = DatabaseManager.getInstance(context).database;
        database.applicationSettingDao().updateOrganizationId(organizationId);
        database.companyDao().resetOrganizationId(organizationId);
        database.productDao().updateOrganization(organizationId);
        database.clientDao().updateOrganizationId(organizationId);
        database.invoiceDao().assignOrganizationId(organizationId);
        database.invoiceProductDao().reassignOrganization(organizationId);
        database.paymentDao().assignOrganizationId(organizationId);
        database.estimateDao().assignOrganization(organizationId);
        database.estimateProductDao().updateOrganizationId(organizationId);
        database.purchaseDao().updateOrganizationId(organizationId);
        database.purchaseProductDao().updateOrganizationId(organizationId);
        database.purchaseOrderDao().updateOrganizationId(organizationId);
        database.purchaseOrderProductDao().updateOrganizationId(organizationId);
        database.saleOrderDao().updateOrganizationId(organizationId);
        database.saleProductDao().updateOrganizationId(organizationId);
        database.inventoryDao().assignOrganization(organizationId);
        database.accountCategoryDao().updateOrganization(organizationId);
        database.advanceSettingDao().reassignOrganization(organizationId);
    }

    /**
     * Gives the organization three accounts named Cash, Cheque and NetBanking, all of account type
     * 1, and links existing payments to them. It first deletes every account of the organization,
     * inserts the three, reads the type-1 accounts back and updates payments according to each
     * account's name.
     */
    public final void createDefaultAccounts(long organizationId) {
        //Default Account Creation
        Account Account1 = new Account();
        Account Account2 = new Account();
        Account Account3 = new Account();
        String createdDate;

        // All three accounts share this one timestamp. When the current date can't be obtained,
        // createdDate falls back to an empty string.
        Date currentDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (currentDate != null)
            createdDate = DateUtils.convertDateTimeToString(currentDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        else createdDate = "";

        // epoch time in seconds
        long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

        // The integer division truncates: a value of 1,234,567 becomes 1,234. The result is stored
        // as text on each account.
        Account1.setEpochTime(String.valueOf(epochTime));
        Account2.setEpochTime(String.valueOf(epochTime));
        Account3.setEpochTime(String.valueOf(epochTime));

        Account1.setAccountType(1);
        Account2.setAccountType(1);
        Account3.setAccountType(1);

        Account1.setCreatedDate(createdDate);
        Account2.setCreatedDate(createdDate);
        Account3.setCreatedDate(createdDate);

        // Each account gets its own getKeyWait call. The key read back later is what gets passed
        // to the payment updates.
        Account1.setUniqueKey(AppUtils.getKeyWait(100, context));
        Account2.setUniqueKey(AppUtils.getKeyWait(100, context));
        Account3.setUniqueKey(AppUtils.getKeyWait(100, context));

        // The opening date keeps only the day, in yyyy-MM-dd form, unlike the full timestamp in
        // createdDate.
        Account1.setOpeningDate(DateUtils.convertDateToString("yyyy-MM-dd", currentDate));
        Account2.setOpeningDate(DateUtils.convertDateToString("yyyy-MM-dd", currentDate));
        Account3.setOpeningDate(DateUtils.convertDateToString("yyyy-MM-dd", currentDate));

        Account1.setAccountName("Cash");
        Account2.setAccountName("Cheque");
        Account3.setAccountName("NetBanking");

        // The rows use the parameter, while the payment updates below use the field; the two are
        // equal when called from importBackupData.
        Account1.setOrganizationId(organizationId);
        Account2.setOrganizationId(organizationId);
        Account3.setOrganizationId(organizationId);


        List<Account> Accounts = new ArrayList<>();
        Accounts.add(Account1);
        Accounts.add(Account2);
        Accounts.add(Account3);

        // Clearing the organization's accounts first means any accounts restored from the backup
        // are replaced rather than kept alongside these three.
        database.accountCategoryDao().deleteByOrganization(organizationId);
        // insertAccounts returns one id per inserted row; an empty array skips the payment
        // linking.
        long[] accountIds = database.accountCategoryDao().insertAccounts(Accounts);
        if (accountIds.length > 0) {
            // Reading back from the database yields the stored rows with their keys, and only the
            // names Cash, Cheque and NetBanking are acted on.
            List<Account> accountList = database.accountCategoryDao().getAccountsByType(organizationId, 1);
            // As in updateOrganizationData, the payment DAO comes from DatabaseManager rather than
            // from the database field.
            PaymentDao paymentDao = DatabaseManager.getInstance(context).database.paymentDao();

            Date currentDate1 = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (currentDate1 != null)
                DateUtils.convertDateTimeToString(currentDate1, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);

            // epoch time in seconds
            long epoch_date = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;

            // link the default accounts to the payments of the current organization
            for (int i = 0; i < accountList.size(); i++) {
                Account account = accountList.get(i);
                // Cash is passed with third argument 1 and then 0, Cheque with 2 and NetBanking
                // with 3. Every call shares epoch_date, the second argument 1 and
                // this.organizationId.
                if (account.getAccountName().equals("Cash")) {
                    paymentDao.updateAccountByPaymentMode(epoch_date, 1, 1, account.getUniqueKey(), this.organizationId);
                    paymentDao.updateAccountByPaymentMode(epoch_date, 1, 0, account.getUniqueKey(), this.organizationId);
                } else if (account.getAccountName().equals("Cheque")) {
                    paymentDao.updateAccountByPaymentMode(epoch_date, 1, 2, account.getUniqueKey(), this.organizationId);
                } else if (account.getAccountName().equals("NetBanking")) {
                    paymentDao.updateAccountByPaymentMode(epoch_date, 1, 3, account.getUniqueKey(), this.organizationId);
                }
            }
        }
    }
}
