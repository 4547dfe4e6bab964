/*
 * Sets up Room's storage layer for the invoicing schema and hands out the data access objects.
 * Room first asks this class for the open helper and the invalidation tracker. The helper later
 * drives the delegate's hooks when the SQLite file opens: a new file gets its tables and master
 * row, an older file is migrated and then compared column by column with the expected schema, and
 * every open stores the connection and starts table tracking before builder callbacks run.
 * clearAllTables works through the same helper's writable connection. The accessors share the
 * database object as their lock.
 */
package com.zero.invoice.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.invoice.dao.AccountDaoImpl;
import app.invoice.dao.AccountTransferDaoImpl;
import app.invoice.dao.AdvanceSettingDaoImpl;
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
import app.invoice.dao.InvoiceProductDaoImpl;
import app.invoice.dao.PaymentDao;
import app.invoice.dao.ProductDaoImpl;
import app.invoice.dao.PurchaseDaoImpl;
import app.invoice.dao.PurchaseOrderDaoImpl;
import app.invoice.dao.PurchaseOrderProductDaoImpl;
import app.invoice.dao.PurchaseProductDaoImpl;
import app.invoice.dao.SaleOrderDaoImpl;
import app.invoice.dao.SaleProductDaoImpl;
import app.invoice.dao.SubscriptionDaoImpl;
import app.invoice.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase. It builds three things: the open helper that creates,
 * migrates and checks 25 tables, the invalidation tracker over the same 25 tables, and one lazily
 * created DAO per accessor. The same table list appears in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables. A table added to or removed
 * from one of these must be changed in all five, or the lists fall out of step.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Each field is null until its accessor first runs, and from then on it holds the single DAO
   * returned to every caller. volatile lets the unlocked null check in the accessor see a fully
   * constructed object published by another thread. With a plain field, the reference could become
   * visible before the constructor's writes do.
   */
  public volatile ApplicationSettingDaoImpl applicationSettingDao;
  public volatile ProductDaoImpl productDao;
  public volatile CompanyDaoImpl companyDao;
  public volatile ClientDaoImpl clientDao;
  public volatile InvoiceDaoImpl invoiceDao;
  public volatile InvoiceProductDaoImpl invoiceProductDao;
  /**
   * PaymentDao and ExpenseDao are built with new and this database, the same way as the Impl
   * types, so their accessors follow the same caching rules.
   */
  public volatile PaymentDao paymentDao;
  public volatile EstimateDaoImpl estimateDao;
  public volatile EstimateProductDaoImpl estimateProductDao;

  public volatile PurchaseDaoImpl purchaseDao;
  public volatile PurchaseProductDaoImpl purchaseProductDao;
  public volatile PurchaseOrderDaoImpl purchaseOrderDao;
  public volatile PurchaseOrderProductDaoImpl purchaseOrderProductDao;
  public volatile SaleOrderDaoImpl saleOrderDao;
  public volatile SaleProductDaoImpl saleProductDao;
  public volatile AdvanceSettingDaoImpl advanceSettingDao;
  public volatile InventoryDaoImpl inventoryDao;
  /**
   * The field and its accessor are called accountCategoryDao, the table is account_category and
   * the type is AccountDaoImpl, so searches for account code need all three names.
   */
  public volatile AccountDaoImpl accountCategoryDao;
  public volatile UserDaoImpl userDao;
  public volatile ExpenseDao expenseDao;
  public volatile AccountTransferDaoImpl accountTransferDao;
  public volatile DeliveryDaoImpl deliveryDao;
  public volatile DeliveryProductDaoImpl deliveryProductDao;
  public volatile SubscriptionDaoImpl subscriptionDao;
  /**
   * Builds the helper but does not open it; the delegate's hooks run later, when the helper opens
   * the file. RoomOpenHelper calls them in a fixed order. A new file gets createAllTables and then
   * onCreate. An older version gets onPreMigrate, each migration, validateMigration and
   * onPostMigrate, or, with destructive fallback and no migration path, dropAllTables and then
   * createAllTables. Every successful open ends in onOpen.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number passed to the delegate is the schema version, 17. The first hash string must be
    // the exact text that createAllTables writes into room_master_table. On open, the stored value
    // is compared with this one, and a difference stops the open with an exception rather than
    // letting queries run against unexpected columns. The second string is used only to check
    // files that have no room_master_table row. Changing any CREATE statement without changing
    // version and hashes together leaves them out of step.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // No statement declares indices, foreign keys or DEFAULT values. Across all 25 tables every
      // INTEGER and REAL column is NOT NULL and every TEXT column allows null. An insert that
      // leaves out a numeric column therefore fails, while a text column that is left out becomes
      // null. The validateMigration blocks must list the same names, types and NOT NULL flags, or
      // a migrated file will not match and the check throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT, used on this id and every id below, stops SQLite from reusing keys. With
        // rows 1 to 5 present and row 5 deleted, the next insert still gets 6, because the highest
        // id ever handed out is kept in sqlite_sequence. applicationSetting's only nullable column
        // is setting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `applicationSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `organizationId` INTEGER NOT NULL, `setting` TEXT, `flag` INTEGER NOT NULL)");
        // Has 22 columns, the count the product block in validateMigration sizes its map for. Both
        // rates and the three stock columns are REAL, so they hold binary doubles: a stock
        // computed in Java as 0.1 + 0.2 is stored as 0.30000000000000004, and exact equality tests
        // against such values can fail. The per-user column here is p_userId, not the userId of
        // most other tables, so query text cannot assume one name across tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `purchaseRate` REAL NOT NULL, `rate` REAL NOT NULL, `productCode` TEXT, `unit` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `deleted` INTEGER NOT NULL, `uniqueKeyProduct` TEXT, `flag` INTEGER NOT NULL, `createdDate` TEXT, `epochTime` TEXT, `organizationId` INTEGER NOT NULL, `openingStockDate` TEXT, `openingStock` REAL NOT NULL, `minimumStock` REAL NOT NULL, `currentStock` REAL NOT NULL, `serverEpochTime` INTEGER NOT NULL, `barcode` TEXT, `p_userId` INTEGER NOT NULL)");
        // epochTime is INTEGER NOT NULL in this table only; every other epoch-time column in the
        // schema is TEXT, so a value copied from company into another table changes type. Unlike
        // most record tables below, company has no unique-key column and no serverEpochTime
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyName` TEXT, `personName` TEXT, `contactNumber` TEXT, `address` TEXT, `businessId` TEXT, `email` TEXT, `website` TEXT, `logo_path` TEXT, `sign_path` TEXT, `createdDate` TEXT, `epochTime` INTEGER NOT NULL, `payable` TEXT, `accountNo` TEXT, `otherDetails` TEXT, `paypalLink` TEXT, `paypalActive` INTEGER NOT NULL, `organizationId` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `qrCodePath` TEXT, `upiId` TEXT, `displayEmail` TEXT, `userCount` INTEGER NOT NULL)");
        // Every column here, the key included, carries the cl_ prefix. That makes this the only
        // one of the 25 tables whose key is not named id. Names such as cl_nmae must be written
        // exactly as they appear here, both in queries and in validateMigration. cl_openingBalance
        // is REAL NOT NULL, so every client row holds a numeric balance.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `client` (`cl_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cl_companyName` TEXT, `cl_nmae` TEXT, `cl_address` TEXT, `cl_shippingAddress` TEXT, `cl_email` TEXT, `cl_contactNo` TEXT, `cl_businessId` TEXT, `cl_epochTime` TEXT, `cl_uniqueKey` TEXT, `cl_organizationId` INTEGER NOT NULL, `cl_flag` INTEGER NOT NULL, `cl_deleted` INTEGER NOT NULL, `cl_createdDate` TEXT, `cl_type` INTEGER NOT NULL, `cl_serverEpochTime` INTEGER NOT NULL, `cl_openingBalance` REAL NOT NULL, `cl_openingDate` TEXT, `cl_userId` INTEGER NOT NULL)");
        // Has 34 columns. totalAmount, paidAmount and balance are stored independently and the
        // schema computes none of them. A row with total 100.0 and paid 40.0 reads back balance
        // 60.0 only if 60.0 was written, so a change to one needs the others written explicitly.
        // uniqueKeyClient and uniqueKeySaleOrder are plain TEXT with no foreign key; deleting the
        // row they name leaves the text as it was.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceNumber` TEXT, `invoiceDate` TEXT, `invoiceDueDate` TEXT, `duePeriod` INTEGER NOT NULL, `reference` TEXT, `invoiceMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `paidAmount` REAL NOT NULL, `balance` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyInvoice` TEXT, `uniqueKeyClient` TEXT, `uniqueKeySaleOrder` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `serverEpochTime` INTEGER NOT NULL, `invoiceReturn` INTEGER NOT NULL, `customFieldList` TEXT, `userId` INTEGER NOT NULL)");
        // Rows refer to other records only through unindexed TEXT keys (uniqueKeyBill,
        // uniqueKeyProduct, uniqueKeyBillProduct), so a lookup by any of them scans the whole
        // table. This table and purchaseProduct have 21 columns. Their two extra columns,
        // uniqueKeyReturnBill and uniqueKeyReturnBillProduct, do not appear in the five 19-column
        // line tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invoiceProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL, `uniqueKeyReturnBill` TEXT, `uniqueKeyReturnBillProduct` TEXT)");
        // Has 24 columns. voucherNo is INTEGER NOT NULL while receiptNumber is nullable TEXT, and
        // refund is INTEGER NOT NULL, so any flag kept there is a number. paidAmount and
        // adjustedAmount are separate REAL columns that the schema does not relate. uniqueKeyBill,
        // uniqueKeyClient, uniqueKeyAccount and advancePaymentKey are unindexed TEXT references.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `receiptNumber` TEXT, `voucherNo` INTEGER NOT NULL, `paidAmount` REAL NOT NULL, `remarks` TEXT, `type` INTEGER NOT NULL, `paymentMode` INTEGER NOT NULL, `transactionId` TEXT, `chequeDate` TEXT, `uniqueKeyPayment` TEXT, `uniqueKeyVoucher` TEXT, `uniqueKeyClient` TEXT, `uniqueKeyBill` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `uniqueKeyAccount` TEXT, `refund` INTEGER NOT NULL, `adjustedAmount` REAL NOT NULL, `advancePaymentKey` TEXT, `userId` INTEGER NOT NULL)");
        // Has 32 columns; followUpDate, followPeriod, currentStatus and estimateStatusList come
        // after userId. SQLite keeps the column order written here, so SELECT * and positional
        // cursor reads follow it, while validateMigration compares through a HashMap and ignores
        // order. Unlike invoice, this table has no paidAmount or balance.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `estimate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `estimateNumber` TEXT, `estimateDate` TEXT, `reference` TEXT, `estimateMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyEstimate` TEXT, `uniqueKeyClient` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `customFieldList` TEXT, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `followUpDate` TEXT, `followPeriod` INTEGER NOT NULL, `currentStatus` INTEGER NOT NULL, `estimateStatusList` TEXT)");
        // Has the same 19 column definitions, in the same order, as purchaseOrderProduct,
        // saleProduct, deliveryProduct and subscriptionProduct. A change meant for all of them has
        // to be made in each statement and in each matching validateMigration block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `estimateProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        // Has 34 columns with the same types as invoice under purchase names:
        // uniqueKeyPurchaseOrder stands where uniqueKeySaleOrder is, and purchaseReturn where
        // invoiceReturn is. The last columns come in a different order. Here it is
        // customFieldList, serverEpochTime, purchaseReturn, userId; invoice has serverEpochTime,
        // invoiceReturn, customFieldList, userId. Positional cursor code written for one table
        // does not fit the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseNumber` TEXT, `purchaseDate` TEXT, `purchaseDueDate` TEXT, `duePeriod` INTEGER NOT NULL, `reference` TEXT, `purchaseMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `paidAmount` REAL NOT NULL, `balance` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyPurchase` TEXT, `uniqueKeyClient` TEXT, `uniqueKeyPurchaseOrder` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `customFieldList` TEXT, `serverEpochTime` INTEGER NOT NULL, `purchaseReturn` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Has 31 columns. It keeps paidAmount and balance, which estimate and delivery lack, and
        // adds purchaseGenerated as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseOrder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchaseOrderNumber` TEXT, `purchaseOrderDate` TEXT, `reference` TEXT, `purchaseOrderMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `paidAmount` REAL NOT NULL, `balance` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyPurchaseOrder` TEXT, `uniqueKeyClient` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `purchaseGenerated` TEXT, `customFieldList` TEXT, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Another 19-column table whose definitions match estimateProduct column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseOrderProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        // Column definitions identical to invoiceProduct, including the two return-bill columns,
        // for 21 in total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL, `uniqueKeyReturnBill` TEXT, `uniqueKeyReturnBillProduct` TEXT)");
        // At 36 columns this is the widest table. This table has a uniqueKeyInvoice column and
        // invoice has a uniqueKeySaleOrder column. Both are unindexed TEXT, and the schema does
        // not keep the two sides consistent. currentStatus is INTEGER NOT NULL, while
        // orderStatusList and invoiceGenerated are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saleOrder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saleOrderNumber` TEXT, `saleOrderDate` TEXT, `saleOrderDeliveryDate` TEXT, `deliveryPeriod` INTEGER NOT NULL, `reference` TEXT, `saleOrderMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `paidAmount` REAL NOT NULL, `balance` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeySaleOrder` TEXT, `uniqueKeyClient` TEXT, `uniqueKeyInvoice` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `currentStatus` INTEGER NOT NULL, `invoiceGenerated` TEXT, `orderStatusList` TEXT, `customFieldList` TEXT, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Same 19-column line shape as estimateProduct.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saleProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        // All six columns are INTEGER NOT NULL, so installationTime, minDate, maxDate, days and
        // organizationId must all be supplied on insert. These time values are stored as numbers,
        // while the date columns of the record tables are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advanceSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `installationTime` INTEGER NOT NULL, `minDate` INTEGER NOT NULL, `maxDate` INTEGER NOT NULL, `days` INTEGER NOT NULL, `organizationId` INTEGER NOT NULL)");
        // inOut is INTEGER NOT NULL and rate and quantity are REAL NOT NULL, so every row carries
        // a numeric direction and amount. The link to product is only the uniqueKeyProduct text.
        // Nothing in the schema changes product.currentStock when rows are added here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT, `date` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKey` TEXT, `uniqueKeyProduct` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `inOut` INTEGER NOT NULL, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `unit` TEXT, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // The name uses an underscore rather than the camel case of most tables, and every
        // statement and the tracker list spell it account_category. disable is INTEGER NOT NULL
        // and openingBalance is REAL NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountName` TEXT, `accountType` INTEGER NOT NULL, `openingDate` TEXT, `openingBalance` REAL NOT NULL, `uniqueKey` TEXT, `organizationId` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `epochTime` TEXT, `createdDate` TEXT, `serverEpochTime` INTEGER NOT NULL, `disable` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Holds both the autoincrement id and a separate required userId column, so a row's id is
        // not its userId. userMode must also be supplied on insert. The name user is
        // backtick-quoted in every statement, like all table names here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `organizationId` INTEGER NOT NULL, `emailId` TEXT, `uniqueKey` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `userMode` INTEGER NOT NULL)");
        // Has 16 columns. Its client key column is named clientUniqueKey, while invoice, payment
        // and others use uniqueKeyClient and client uses cl_uniqueKey, so queries must use each
        // table's own name. amount is REAL NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expenseNumber` TEXT, `expenseDate` TEXT, `amount` REAL NOT NULL, `remarks` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyExpense` TEXT, `uniqueKeyCategory` TEXT, `uniqueKeyPaymentCategory` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `clientUniqueKey` TEXT)");
        // posNeg is INTEGER NOT NULL. The two sides of a transfer are two TEXT keys,
        // uniqueKeyFromCategory and uniqueKeyToCategory, and no foreign key backs either one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_transfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialNumber` TEXT, `date` TEXT, `amount` REAL NOT NULL, `remarks` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyTransaction` TEXT, `uniqueKeyToCategory` TEXT, `uniqueKeyFromCategory` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `posNeg` INTEGER NOT NULL, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Has 30 columns; transportMode and vehicleNumber are nullable TEXT and appear in no other
        // table. Like estimate, it has totalAmount but no paidAmount or balance.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `delivery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deliveryNumber` TEXT, `deliveryDate` TEXT, `reference` TEXT, `deliveryMode` INTEGER NOT NULL, `description` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeyDelivery` TEXT, `uniqueKeyClient` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `customFieldList` TEXT, `serverEpochTime` INTEGER NOT NULL, `transportMode` TEXT, `vehicleNumber` TEXT, `userId` INTEGER NOT NULL)");
        // Another 19-column line table whose definitions match estimateProduct column for column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deliveryProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        // Version 17: the recurring subscriptions and their product lines (lists as JSON text).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequenceNumber` TEXT, `startDate` TEXT, `renewalDate` TEXT, `duePeriod` INTEGER NOT NULL, `reference` TEXT, `baseAmount` REAL NOT NULL, `discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, `totalAmount` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, `uniqueKeySubscription` TEXT, `uniqueKeyClient` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `customFieldList` TEXT, `invoiceKeys` TEXT, `serverEpochTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `currentStatus` INTEGER NOT NULL)");
        // The last of the five 19-column line tables. The subscription table before it keeps
        // invoiceKeys as a single nullable TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptionProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, `rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, `uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, `createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table and not one of the 25. dropAllTables,
        // clearAllTables and the tracker list all leave it out, so its row survives a clear and a
        // destructive reset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the primary key, so INSERT OR REPLACE overwrites the one row on each run instead
        // of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8786cbf02fa4418f741b12680c92ca68')");
      }

      // Drops exactly the 25 tables that createAllTables makes and leaves room_master_table alone.
      // A table missing from this list would keep its old columns through a destructive reset,
      // because the create statements skip tables that already exist.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes each drop a no-op for a table the file does not have, so a reset works
        // on files from any earlier version. With no foreign keys, the order of the drops does not
        // matter. Every row in these tables is lost, and Room calls createAllTables next.
        _db.execSQL("DROP TABLE IF EXISTS `applicationSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `company`");
        _db.execSQL("DROP TABLE IF EXISTS `client`");
        _db.execSQL("DROP TABLE IF EXISTS `invoice`");
        _db.execSQL("DROP TABLE IF EXISTS `invoiceProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `payment`");
        _db.execSQL("DROP TABLE IF EXISTS `estimate`");
        _db.execSQL("DROP TABLE IF EXISTS `estimateProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `purchaseOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `purchaseOrderProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `purchaseProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `saleOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `saleProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `advanceSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `inventory`");
        _db.execSQL("DROP TABLE IF EXISTS `account_category`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `expense`");
        _db.execSQL("DROP TABLE IF EXISTS `account_transfer`");
        _db.execSQL("DROP TABLE IF EXISTS `delivery`");
        _db.execSQL("DROP TABLE IF EXISTS `deliveryProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `subscriptionProduct`");
      }

      // Called only for a file that had no schema, right after createAllTables. It only forwards
      // to the callbacks given to the builder, in list order, and the null check skips forwarding
      // when no list was set.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // _size is read once, so the loop calls exactly the callbacks present when it starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after Room has compared the stored identity hash. The order inside
      // matters. mDatabase is set first, so base-class code that reaches for the connection finds
      // it. Invalidation tracking is then set up on this connection. Only after that do builder
      // callbacks run, so they see a fully initialised database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Must come after the assignment above, which it relies on for the open connection, and
        // before the builder callbacks, so tracking is in place before any callback code touches
        // the tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops the sync triggers that Room keeps for FTS tables before migrations alter any table.
      // None of the 25 tables is an FTS table, and the shadow map in createInvalidationTracker is
      // empty, so onPostMigrate has nothing to recreate and stays empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table on disk with the schema this build expects and fails on any mismatch.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity 4 equals applicationSetting's column count. HashMap only uses it to size
        // its storage, so a wrong number changes nothing about the check.
        final HashMap<String, TableInfo.Column> _columnsApplicationSetting = new HashMap<String, TableInfo.Column>(4);
        // The arguments are column name, declared type, NOT NULL and primary key position. id is
        // the only key column, so it gets 1 and every other column 0. Because the CREATE statement
        // says NOT NULL on id explicitly, SQLite reports it as not null and true matches.
        _columnsApplicationSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsApplicationSetting.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        // setting is this table's only TEXT column and the only one expected to allow null.
        _columnsApplicationSetting.put("setting", new TableInfo.Column("setting", "TEXT", false, 0));
        _columnsApplicationSetting.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        // Both sets are empty, so the table on disk must carry no foreign keys and no CREATE INDEX
        // indices. An index added by a migration without being listed here makes the comparison
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationSetting = new TableInfo("applicationSetting", _columnsApplicationSetting, _foreignKeysApplicationSetting, _indicesApplicationSetting);
        // TableInfo.read looks up the table's columns, foreign keys and indices in SQLite. For a
        // table the file does not contain it finds no columns, so the comparison fails and the
        // migration is reported as unhandled.
        final TableInfo _existingApplicationSetting = TableInfo.read(_db, "applicationSetting");
        // The first mismatch throws and ends the method, so later tables are not checked in that
        // run. The exception also stops Room before it writes the new identity hash.
        if (! _infoApplicationSetting.equals(_existingApplicationSetting)) {
          // The message holds both TableInfo strings, expected then found, so a log shows every
          // column's type, NOT NULL flag and key position for comparing side by side.
          throw new IllegalStateException("Migration didn't properly handle applicationSetting(com.zero.invoice.model.ApplicationSetting).\n"
                  + " Expected:\n" + _infoApplicationSetting + "\n"
                  + " Found:\n" + _existingApplicationSetting);
        }
        // 22 entries for product. Every REAL and INTEGER column below is expected NOT NULL and
        // every TEXT column nullable, matching the product CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(22);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsProduct.put("purchaseRate", new TableInfo.Column("purchaseRate", "REAL", true, 0));
        _columnsProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProduct.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsProduct.put("openingStockDate", new TableInfo.Column("openingStockDate", "TEXT", false, 0));
        // openingStock, minimumStock and currentStock are expected as REAL. A migration that
        // declares them INTEGER fails this check, even though SQLite would accept the values.
        _columnsProduct.put("openingStock", new TableInfo.Column("openingStock", "REAL", true, 0));
        _columnsProduct.put("minimumStock", new TableInfo.Column("minimumStock", "REAL", true, 0));
        _columnsProduct.put("currentStock", new TableInfo.Column("currentStock", "REAL", true, 0));
        _columnsProduct.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsProduct.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        // p_userId, not userId: the name here and in createAllTables must stay identical, because
        // the check compares names exactly.
        _columnsProduct.put("p_userId", new TableInfo.Column("p_userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle product(com.zero.invoice.model.ProductService).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // 24 entries for company.
        final HashMap<String, TableInfo.Column> _columnsCompany = new HashMap<String, TableInfo.Column>(24);
        _columnsCompany.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCompany.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsCompany.put("personName", new TableInfo.Column("personName", "TEXT", false, 0));
        _columnsCompany.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0));
        _columnsCompany.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsCompany.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0));
        _columnsCompany.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCompany.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsCompany.put("logo_path", new TableInfo.Column("logo_path", "TEXT", false, 0));
        _columnsCompany.put("sign_path", new TableInfo.Column("sign_path", "TEXT", false, 0));
        _columnsCompany.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        // The only epoch-time entry expected as INTEGER and NOT NULL; every other one in this
        // method is nullable TEXT. A block copied from here for a new table would carry the wrong
        // type.
        _columnsCompany.put("epochTime", new TableInfo.Column("epochTime", "INTEGER", true, 0));
        _columnsCompany.put("payable", new TableInfo.Column("payable", "TEXT", false, 0));
        _columnsCompany.put("accountNo", new TableInfo.Column("accountNo", "TEXT", false, 0));
        _columnsCompany.put("otherDetails", new TableInfo.Column("otherDetails", "TEXT", false, 0));
        _columnsCompany.put("paypalLink", new TableInfo.Column("paypalLink", "TEXT", false, 0));
        // paypalActive, like the other NOT NULL columns, cannot be added to existing rows by ALTER
        // TABLE ADD COLUMN without a DEFAULT, because SQLite refuses a NOT NULL column that has no
        // default.
        _columnsCompany.put("paypalActive", new TableInfo.Column("paypalActive", "INTEGER", true, 0));
        _columnsCompany.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsCompany.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsCompany.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsCompany.put("qrCodePath", new TableInfo.Column("qrCodePath", "TEXT", false, 0));
        _columnsCompany.put("upiId", new TableInfo.Column("upiId", "TEXT", false, 0));
        _columnsCompany.put("displayEmail", new TableInfo.Column("displayEmail", "TEXT", false, 0));
        _columnsCompany.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCompany = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCompany = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCompany = new TableInfo("company", _columnsCompany, _foreignKeysCompany, _indicesCompany);
        final TableInfo _existingCompany = TableInfo.read(_db, "company");
        if (! _infoCompany.equals(_existingCompany)) {
          throw new IllegalStateException("Migration didn't properly handle company(com.zero.invoice.model.Company).\n"
                  + " Expected:\n" + _infoCompany + "\n"
                  + " Found:\n" + _existingCompany);
        }
        // 19 entries, all with the cl_ prefix.
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(19);
        // cl_id carries key position 1. This is the one block in the method where the key column
        // is not called id.
        _columnsClient.put("cl_id", new TableInfo.Column("cl_id", "INTEGER", true, 1));
        _columnsClient.put("cl_companyName", new TableInfo.Column("cl_companyName", "TEXT", false, 0));
        // cl_nmae must match the CREATE statement letter for letter, since the map key and the
        // name read from SQLite are compared as exact strings.
        _columnsClient.put("cl_nmae", new TableInfo.Column("cl_nmae", "TEXT", false, 0));
        _columnsClient.put("cl_address", new TableInfo.Column("cl_address", "TEXT", false, 0));
        _columnsClient.put("cl_shippingAddress", new TableInfo.Column("cl_shippingAddress", "TEXT", false, 0));
        _columnsClient.put("cl_email", new TableInfo.Column("cl_email", "TEXT", false, 0));
        _columnsClient.put("cl_contactNo", new TableInfo.Column("cl_contactNo", "TEXT", false, 0));
        _columnsClient.put("cl_businessId", new TableInfo.Column("cl_businessId", "TEXT", false, 0));
        _columnsClient.put("cl_epochTime", new TableInfo.Column("cl_epochTime", "TEXT", false, 0));
        _columnsClient.put("cl_uniqueKey", new TableInfo.Column("cl_uniqueKey", "TEXT", false, 0));
        _columnsClient.put("cl_organizationId", new TableInfo.Column("cl_organizationId", "INTEGER", true, 0));
        _columnsClient.put("cl_flag", new TableInfo.Column("cl_flag", "INTEGER", true, 0));
        _columnsClient.put("cl_deleted", new TableInfo.Column("cl_deleted", "INTEGER", true, 0));
        _columnsClient.put("cl_createdDate", new TableInfo.Column("cl_createdDate", "TEXT", false, 0));
        _columnsClient.put("cl_type", new TableInfo.Column("cl_type", "INTEGER", true, 0));
        _columnsClient.put("cl_serverEpochTime", new TableInfo.Column("cl_serverEpochTime", "INTEGER", true, 0));
        _columnsClient.put("cl_openingBalance", new TableInfo.Column("cl_openingBalance", "REAL", true, 0));
        _columnsClient.put("cl_openingDate", new TableInfo.Column("cl_openingDate", "TEXT", false, 0));
        _columnsClient.put("cl_userId", new TableInfo.Column("cl_userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "client");
        if (! _infoClient.equals(_existingClient)) {
          throw new IllegalStateException("Migration didn't properly handle client(com.zero.invoice.model.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        // 34 entries, equal to invoice's column count.
        final HashMap<String, TableInfo.Column> _columnsInvoice = new HashMap<String, TableInfo.Column>(34);
        _columnsInvoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInvoice.put("invoiceNumber", new TableInfo.Column("invoiceNumber", "TEXT", false, 0));
        _columnsInvoice.put("invoiceDate", new TableInfo.Column("invoiceDate", "TEXT", false, 0));
        _columnsInvoice.put("invoiceDueDate", new TableInfo.Column("invoiceDueDate", "TEXT", false, 0));
        _columnsInvoice.put("duePeriod", new TableInfo.Column("duePeriod", "INTEGER", true, 0));
        _columnsInvoice.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsInvoice.put("invoiceMode", new TableInfo.Column("invoiceMode", "INTEGER", true, 0));
        _columnsInvoice.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsInvoice.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsInvoice.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsInvoice.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsInvoice.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsInvoice.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsInvoice.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsInvoice.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsInvoice.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        // totalAmount, paidAmount and balance are each checked as REAL NOT NULL. The check covers
        // their types only, not any relation between their values.
        _columnsInvoice.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsInvoice.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
        _columnsInvoice.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsInvoice.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsInvoice.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsInvoice.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsInvoice.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsInvoice.put("uniqueKeyInvoice", new TableInfo.Column("uniqueKeyInvoice", "TEXT", false, 0));
        _columnsInvoice.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsInvoice.put("uniqueKeySaleOrder", new TableInfo.Column("uniqueKeySaleOrder", "TEXT", false, 0));
        _columnsInvoice.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsInvoice.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsInvoice.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsInvoice.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsInvoice.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        // invoiceReturn is INTEGER NOT NULL and exists only in invoice; purchase has its own
        // purchaseReturn column.
        _columnsInvoice.put("invoiceReturn", new TableInfo.Column("invoiceReturn", "INTEGER", true, 0));
        _columnsInvoice.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsInvoice.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoice = new TableInfo("invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
        final TableInfo _existingInvoice = TableInfo.read(_db, "invoice");
        if (! _infoInvoice.equals(_existingInvoice)) {
          throw new IllegalStateException("Migration didn't properly handle invoice(com.zero.invoice.model.Invoice).\n"
                  + " Expected:\n" + _infoInvoice + "\n"
                  + " Found:\n" + _existingInvoice);
        }
        // 21 entries. This block and the purchaseProduct block are the only two that include the
        // return-bill columns.
        final HashMap<String, TableInfo.Column> _columnsInvoiceProduct = new HashMap<String, TableInfo.Column>(21);
        _columnsInvoiceProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInvoiceProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsInvoiceProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsInvoiceProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsInvoiceProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsInvoiceProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsInvoiceProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsInvoiceProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsInvoiceProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsInvoiceProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsInvoiceProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsInvoiceProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsInvoiceProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsInvoiceProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsInvoiceProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsInvoiceProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsInvoiceProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsInvoiceProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsInvoiceProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        // uniqueKeyReturnBill and uniqueKeyReturnBillProduct are the last two columns. A migration
        // from a file without them has to add both as TEXT columns that allow null.
        _columnsInvoiceProduct.put("uniqueKeyReturnBill", new TableInfo.Column("uniqueKeyReturnBill", "TEXT", false, 0));
        _columnsInvoiceProduct.put("uniqueKeyReturnBillProduct", new TableInfo.Column("uniqueKeyReturnBillProduct", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvoiceProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvoiceProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvoiceProduct = new TableInfo("invoiceProduct", _columnsInvoiceProduct, _foreignKeysInvoiceProduct, _indicesInvoiceProduct);
        final TableInfo _existingInvoiceProduct = TableInfo.read(_db, "invoiceProduct");
        if (! _infoInvoiceProduct.equals(_existingInvoiceProduct)) {
          throw new IllegalStateException("Migration didn't properly handle invoiceProduct(com.zero.invoice.model.InvoiceProduct).\n"
                  + " Expected:\n" + _infoInvoiceProduct + "\n"
                  + " Found:\n" + _existingInvoiceProduct);
        }
        // 24 entries for payment.
        final HashMap<String, TableInfo.Column> _columnsPayment = new HashMap<String, TableInfo.Column>(24);
        _columnsPayment.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPayment.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsPayment.put("receiptNumber", new TableInfo.Column("receiptNumber", "TEXT", false, 0));
        _columnsPayment.put("voucherNo", new TableInfo.Column("voucherNo", "INTEGER", true, 0));
        _columnsPayment.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
        _columnsPayment.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsPayment.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsPayment.put("paymentMode", new TableInfo.Column("paymentMode", "INTEGER", true, 0));
        _columnsPayment.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0));
        _columnsPayment.put("chequeDate", new TableInfo.Column("chequeDate", "TEXT", false, 0));
        _columnsPayment.put("uniqueKeyPayment", new TableInfo.Column("uniqueKeyPayment", "TEXT", false, 0));
        _columnsPayment.put("uniqueKeyVoucher", new TableInfo.Column("uniqueKeyVoucher", "TEXT", false, 0));
        _columnsPayment.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsPayment.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsPayment.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsPayment.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsPayment.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsPayment.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsPayment.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsPayment.put("uniqueKeyAccount", new TableInfo.Column("uniqueKeyAccount", "TEXT", false, 0));
        // refund and adjustedAmount are NOT NULL, so adding them to a table that already has rows
        // needs a DEFAULT in the ALTER TABLE statement.
        _columnsPayment.put("refund", new TableInfo.Column("refund", "INTEGER", true, 0));
        _columnsPayment.put("adjustedAmount", new TableInfo.Column("adjustedAmount", "REAL", true, 0));
        _columnsPayment.put("advancePaymentKey", new TableInfo.Column("advancePaymentKey", "TEXT", false, 0));
        _columnsPayment.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayment = new TableInfo("payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final TableInfo _existingPayment = TableInfo.read(_db, "payment");
        if (! _infoPayment.equals(_existingPayment)) {
          throw new IllegalStateException("Migration didn't properly handle payment(com.zero.invoice.model.Payment).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        // 32 entries for estimate.
        final HashMap<String, TableInfo.Column> _columnsEstimate = new HashMap<String, TableInfo.Column>(32);
        _columnsEstimate.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEstimate.put("estimateNumber", new TableInfo.Column("estimateNumber", "TEXT", false, 0));
        _columnsEstimate.put("estimateDate", new TableInfo.Column("estimateDate", "TEXT", false, 0));
        _columnsEstimate.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsEstimate.put("estimateMode", new TableInfo.Column("estimateMode", "INTEGER", true, 0));
        _columnsEstimate.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEstimate.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsEstimate.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsEstimate.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsEstimate.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsEstimate.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsEstimate.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsEstimate.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsEstimate.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsEstimate.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsEstimate.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsEstimate.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsEstimate.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsEstimate.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsEstimate.put("uniqueKeyEstimate", new TableInfo.Column("uniqueKeyEstimate", "TEXT", false, 0));
        _columnsEstimate.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsEstimate.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsEstimate.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsEstimate.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsEstimate.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsEstimate.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsEstimate.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsEstimate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        // The follow-up and status columns are expected like the rest: followPeriod and
        // currentStatus NOT NULL, followUpDate and estimateStatusList nullable TEXT. Their place
        // in the map does not matter, since HashMap equality ignores order.
        _columnsEstimate.put("followUpDate", new TableInfo.Column("followUpDate", "TEXT", false, 0));
        _columnsEstimate.put("followPeriod", new TableInfo.Column("followPeriod", "INTEGER", true, 0));
        _columnsEstimate.put("currentStatus", new TableInfo.Column("currentStatus", "INTEGER", true, 0));
        _columnsEstimate.put("estimateStatusList", new TableInfo.Column("estimateStatusList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstimate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstimate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimate = new TableInfo("estimate", _columnsEstimate, _foreignKeysEstimate, _indicesEstimate);
        final TableInfo _existingEstimate = TableInfo.read(_db, "estimate");
        if (! _infoEstimate.equals(_existingEstimate)) {
          throw new IllegalStateException("Migration didn't properly handle estimate(com.zero.invoice.model.Estimate).\n"
                  + " Expected:\n" + _infoEstimate + "\n"
                  + " Found:\n" + _existingEstimate);
        }
        // 19 entries. This block and the other four 19-column line blocks differ only in the table
        // name and the message text.
        final HashMap<String, TableInfo.Column> _columnsEstimateProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsEstimateProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEstimateProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsEstimateProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsEstimateProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsEstimateProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsEstimateProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsEstimateProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsEstimateProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsEstimateProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEstimateProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsEstimateProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsEstimateProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsEstimateProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsEstimateProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsEstimateProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsEstimateProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsEstimateProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsEstimateProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsEstimateProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEstimateProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEstimateProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEstimateProduct = new TableInfo("estimateProduct", _columnsEstimateProduct, _foreignKeysEstimateProduct, _indicesEstimateProduct);
        final TableInfo _existingEstimateProduct = TableInfo.read(_db, "estimateProduct");
        if (! _infoEstimateProduct.equals(_existingEstimateProduct)) {
          throw new IllegalStateException("Migration didn't properly handle estimateProduct(com.zero.invoice.model.EstimateProduct).\n"
                  + " Expected:\n" + _infoEstimateProduct + "\n"
                  + " Found:\n" + _existingEstimateProduct);
        }
        // 34 entries, the same count as invoice but with purchase names.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(34);
        _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchase.put("purchaseNumber", new TableInfo.Column("purchaseNumber", "TEXT", false, 0));
        _columnsPurchase.put("purchaseDate", new TableInfo.Column("purchaseDate", "TEXT", false, 0));
        _columnsPurchase.put("purchaseDueDate", new TableInfo.Column("purchaseDueDate", "TEXT", false, 0));
        _columnsPurchase.put("duePeriod", new TableInfo.Column("duePeriod", "INTEGER", true, 0));
        _columnsPurchase.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsPurchase.put("purchaseMode", new TableInfo.Column("purchaseMode", "INTEGER", true, 0));
        _columnsPurchase.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPurchase.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsPurchase.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsPurchase.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsPurchase.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsPurchase.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsPurchase.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsPurchase.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsPurchase.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsPurchase.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsPurchase.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
        _columnsPurchase.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsPurchase.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsPurchase.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsPurchase.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsPurchase.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsPurchase.put("uniqueKeyPurchase", new TableInfo.Column("uniqueKeyPurchase", "TEXT", false, 0));
        _columnsPurchase.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsPurchase.put("uniqueKeyPurchaseOrder", new TableInfo.Column("uniqueKeyPurchaseOrder", "TEXT", false, 0));
        _columnsPurchase.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsPurchase.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsPurchase.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsPurchase.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsPurchase.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsPurchase.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        // purchaseReturn is INTEGER NOT NULL and appears only in this table.
        _columnsPurchase.put("purchaseReturn", new TableInfo.Column("purchaseReturn", "INTEGER", true, 0));
        _columnsPurchase.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          throw new IllegalStateException("Migration didn't properly handle purchase(com.zero.invoice.model.Purchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // 31 entries for purchaseOrder.
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrder = new HashMap<String, TableInfo.Column>(31);
        _columnsPurchaseOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchaseOrder.put("purchaseOrderNumber", new TableInfo.Column("purchaseOrderNumber", "TEXT", false, 0));
        _columnsPurchaseOrder.put("purchaseOrderDate", new TableInfo.Column("purchaseOrderDate", "TEXT", false, 0));
        _columnsPurchaseOrder.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsPurchaseOrder.put("purchaseOrderMode", new TableInfo.Column("purchaseOrderMode", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPurchaseOrder.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsPurchaseOrder.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsPurchaseOrder.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsPurchaseOrder.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsPurchaseOrder.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsPurchaseOrder.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsPurchaseOrder.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
        _columnsPurchaseOrder.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsPurchaseOrder.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsPurchaseOrder.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsPurchaseOrder.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsPurchaseOrder.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("uniqueKeyPurchaseOrder", new TableInfo.Column("uniqueKeyPurchaseOrder", "TEXT", false, 0));
        _columnsPurchaseOrder.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsPurchaseOrder.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsPurchaseOrder.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsPurchaseOrder.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        // purchaseGenerated is expected as nullable TEXT, unlike the INTEGER flags around it.
        _columnsPurchaseOrder.put("purchaseGenerated", new TableInfo.Column("purchaseGenerated", "TEXT", false, 0));
        _columnsPurchaseOrder.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsPurchaseOrder.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsPurchaseOrder.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrder = new TableInfo("purchaseOrder", _columnsPurchaseOrder, _foreignKeysPurchaseOrder, _indicesPurchaseOrder);
        final TableInfo _existingPurchaseOrder = TableInfo.read(_db, "purchaseOrder");
        if (! _infoPurchaseOrder.equals(_existingPurchaseOrder)) {
          throw new IllegalStateException("Migration didn't properly handle purchaseOrder(com.zero.invoice.model.PurchaseOrder).\n"
                  + " Expected:\n" + _infoPurchaseOrder + "\n"
                  + " Found:\n" + _existingPurchaseOrder);
        }
        // 19 entries, identical to the estimateProduct block.
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrderProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsPurchaseOrderProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchaseOrderProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsPurchaseOrderProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsPurchaseOrderProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsPurchaseOrderProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsPurchaseOrderProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsPurchaseOrderProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsPurchaseOrderProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsPurchaseOrderProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsPurchaseOrderProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrderProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrderProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrderProduct = new TableInfo("purchaseOrderProduct", _columnsPurchaseOrderProduct, _foreignKeysPurchaseOrderProduct, _indicesPurchaseOrderProduct);
        final TableInfo _existingPurchaseOrderProduct = TableInfo.read(_db, "purchaseOrderProduct");
        if (! _infoPurchaseOrderProduct.equals(_existingPurchaseOrderProduct)) {
          throw new IllegalStateException("Migration didn't properly handle purchaseOrderProduct(com.zero.invoice.model.PurchaseOrderProduct).\n"
                  + " Expected:\n" + _infoPurchaseOrderProduct + "\n"
                  + " Found:\n" + _existingPurchaseOrderProduct);
        }
        // 21 entries, identical to the invoiceProduct block apart from the table name and message.
        final HashMap<String, TableInfo.Column> _columnsPurchaseProduct = new HashMap<String, TableInfo.Column>(21);
        _columnsPurchaseProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPurchaseProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsPurchaseProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsPurchaseProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsPurchaseProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsPurchaseProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsPurchaseProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsPurchaseProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsPurchaseProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPurchaseProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsPurchaseProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsPurchaseProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsPurchaseProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsPurchaseProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsPurchaseProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsPurchaseProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsPurchaseProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsPurchaseProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsPurchaseProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsPurchaseProduct.put("uniqueKeyReturnBill", new TableInfo.Column("uniqueKeyReturnBill", "TEXT", false, 0));
        _columnsPurchaseProduct.put("uniqueKeyReturnBillProduct", new TableInfo.Column("uniqueKeyReturnBillProduct", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseProduct = new TableInfo("purchaseProduct", _columnsPurchaseProduct, _foreignKeysPurchaseProduct, _indicesPurchaseProduct);
        final TableInfo _existingPurchaseProduct = TableInfo.read(_db, "purchaseProduct");
        if (! _infoPurchaseProduct.equals(_existingPurchaseProduct)) {
          throw new IllegalStateException("Migration didn't properly handle purchaseProduct(com.zero.invoice.model.PurchaseProduct).\n"
                  + " Expected:\n" + _infoPurchaseProduct + "\n"
                  + " Found:\n" + _existingPurchaseProduct);
        }
        // 36 entries, the most of any table.
        final HashMap<String, TableInfo.Column> _columnsSaleOrder = new HashMap<String, TableInfo.Column>(36);
        _columnsSaleOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSaleOrder.put("saleOrderNumber", new TableInfo.Column("saleOrderNumber", "TEXT", false, 0));
        _columnsSaleOrder.put("saleOrderDate", new TableInfo.Column("saleOrderDate", "TEXT", false, 0));
        _columnsSaleOrder.put("saleOrderDeliveryDate", new TableInfo.Column("saleOrderDeliveryDate", "TEXT", false, 0));
        _columnsSaleOrder.put("deliveryPeriod", new TableInfo.Column("deliveryPeriod", "INTEGER", true, 0));
        _columnsSaleOrder.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsSaleOrder.put("saleOrderMode", new TableInfo.Column("saleOrderMode", "INTEGER", true, 0));
        _columnsSaleOrder.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSaleOrder.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsSaleOrder.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsSaleOrder.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsSaleOrder.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsSaleOrder.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsSaleOrder.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsSaleOrder.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsSaleOrder.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsSaleOrder.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsSaleOrder.put("paidAmount", new TableInfo.Column("paidAmount", "REAL", true, 0));
        _columnsSaleOrder.put("balance", new TableInfo.Column("balance", "REAL", true, 0));
        _columnsSaleOrder.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsSaleOrder.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsSaleOrder.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsSaleOrder.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsSaleOrder.put("uniqueKeySaleOrder", new TableInfo.Column("uniqueKeySaleOrder", "TEXT", false, 0));
        _columnsSaleOrder.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsSaleOrder.put("uniqueKeyInvoice", new TableInfo.Column("uniqueKeyInvoice", "TEXT", false, 0));
        _columnsSaleOrder.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsSaleOrder.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsSaleOrder.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsSaleOrder.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        // currentStatus is INTEGER NOT NULL, while invoiceGenerated and orderStatusList that
        // follow are nullable TEXT.
        _columnsSaleOrder.put("currentStatus", new TableInfo.Column("currentStatus", "INTEGER", true, 0));
        _columnsSaleOrder.put("invoiceGenerated", new TableInfo.Column("invoiceGenerated", "TEXT", false, 0));
        _columnsSaleOrder.put("orderStatusList", new TableInfo.Column("orderStatusList", "TEXT", false, 0));
        _columnsSaleOrder.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsSaleOrder.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsSaleOrder.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleOrder = new TableInfo("saleOrder", _columnsSaleOrder, _foreignKeysSaleOrder, _indicesSaleOrder);
        final TableInfo _existingSaleOrder = TableInfo.read(_db, "saleOrder");
        if (! _infoSaleOrder.equals(_existingSaleOrder)) {
          throw new IllegalStateException("Migration didn't properly handle saleOrder(com.zero.invoice.model.SaleOrder).\n"
                  + " Expected:\n" + _infoSaleOrder + "\n"
                  + " Found:\n" + _existingSaleOrder);
        }
        // 19 entries, the same line shape as estimateProduct.
        final HashMap<String, TableInfo.Column> _columnsSaleProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsSaleProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSaleProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsSaleProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsSaleProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsSaleProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsSaleProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsSaleProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsSaleProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsSaleProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSaleProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsSaleProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsSaleProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsSaleProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsSaleProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsSaleProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsSaleProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsSaleProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsSaleProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsSaleProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleProduct = new TableInfo("saleProduct", _columnsSaleProduct, _foreignKeysSaleProduct, _indicesSaleProduct);
        final TableInfo _existingSaleProduct = TableInfo.read(_db, "saleProduct");
        if (! _infoSaleProduct.equals(_existingSaleProduct)) {
          throw new IllegalStateException("Migration didn't properly handle saleProduct(com.zero.invoice.model.SaleProduct).\n"
                  + " Expected:\n" + _infoSaleProduct + "\n"
                  + " Found:\n" + _existingSaleProduct);
        }
        // 6 entries, all INTEGER and NOT NULL, so this table has no nullable column to relax.
        final HashMap<String, TableInfo.Column> _columnsAdvanceSetting = new HashMap<String, TableInfo.Column>(6);
        _columnsAdvanceSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdvanceSetting.put("installationTime", new TableInfo.Column("installationTime", "INTEGER", true, 0));
        _columnsAdvanceSetting.put("minDate", new TableInfo.Column("minDate", "INTEGER", true, 0));
        _columnsAdvanceSetting.put("maxDate", new TableInfo.Column("maxDate", "INTEGER", true, 0));
        _columnsAdvanceSetting.put("days", new TableInfo.Column("days", "INTEGER", true, 0));
        _columnsAdvanceSetting.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvanceSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvanceSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvanceSetting = new TableInfo("advanceSetting", _columnsAdvanceSetting, _foreignKeysAdvanceSetting, _indicesAdvanceSetting);
        final TableInfo _existingAdvanceSetting = TableInfo.read(_db, "advanceSetting");
        if (! _infoAdvanceSetting.equals(_existingAdvanceSetting)) {
          throw new IllegalStateException("Migration didn't properly handle advanceSetting(com.zero.invoice.model.AdvanceSetting).\n"
                  + " Expected:\n" + _infoAdvanceSetting + "\n"
                  + " Found:\n" + _existingAdvanceSetting);
        }
        // 16 entries for inventory.
        final HashMap<String, TableInfo.Column> _columnsInventory = new HashMap<String, TableInfo.Column>(16);
        _columnsInventory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInventory.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsInventory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsInventory.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsInventory.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsInventory.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsInventory.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsInventory.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsInventory.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsInventory.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        // inOut is INTEGER NOT NULL; rate and quantity below it are REAL NOT NULL.
        _columnsInventory.put("inOut", new TableInfo.Column("inOut", "INTEGER", true, 0));
        _columnsInventory.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsInventory.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsInventory.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsInventory.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsInventory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventory = new TableInfo("inventory", _columnsInventory, _foreignKeysInventory, _indicesInventory);
        final TableInfo _existingInventory = TableInfo.read(_db, "inventory");
        if (! _infoInventory.equals(_existingInventory)) {
          throw new IllegalStateException("Migration didn't properly handle inventory(com.zero.invoice.model.Inventory).\n"
                  + " Expected:\n" + _infoInventory + "\n"
                  + " Found:\n" + _existingInventory);
        }
        // 13 entries for account_category.
        final HashMap<String, TableInfo.Column> _columnsAccountCategory = new HashMap<String, TableInfo.Column>(13);
        _columnsAccountCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAccountCategory.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0));
        _columnsAccountCategory.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0));
        _columnsAccountCategory.put("openingDate", new TableInfo.Column("openingDate", "TEXT", false, 0));
        _columnsAccountCategory.put("openingBalance", new TableInfo.Column("openingBalance", "REAL", true, 0));
        _columnsAccountCategory.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsAccountCategory.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsAccountCategory.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsAccountCategory.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsAccountCategory.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsAccountCategory.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsAccountCategory.put("disable", new TableInfo.Column("disable", "INTEGER", true, 0));
        _columnsAccountCategory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountCategory = new HashSet<TableInfo.Index>(0);
        // The table is looked up as account_category. Passing the model or accessor name would
        // read a table that does not exist, and the check would fail.
        final TableInfo _infoAccountCategory = new TableInfo("account_category", _columnsAccountCategory, _foreignKeysAccountCategory, _indicesAccountCategory);
        final TableInfo _existingAccountCategory = TableInfo.read(_db, "account_category");
        if (! _infoAccountCategory.equals(_existingAccountCategory)) {
          throw new IllegalStateException("Migration didn't properly handle account_category(com.zero.invoice.model.Account).\n"
                  + " Expected:\n" + _infoAccountCategory + "\n"
                  + " Found:\n" + _existingAccountCategory);
        }
        // 9 entries for user.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // userId here is an ordinary NOT NULL column with key position 0; only id has position 1.
        _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsUser.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsUser.put("emailId", new TableInfo.Column("emailId", "TEXT", false, 0));
        _columnsUser.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", false, 0));
        _columnsUser.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsUser.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsUser.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsUser.put("userMode", new TableInfo.Column("userMode", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.zero.invoice.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 16 entries for expense.
        final HashMap<String, TableInfo.Column> _columnsExpense = new HashMap<String, TableInfo.Column>(16);
        _columnsExpense.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExpense.put("expenseNumber", new TableInfo.Column("expenseNumber", "TEXT", false, 0));
        _columnsExpense.put("expenseDate", new TableInfo.Column("expenseDate", "TEXT", false, 0));
        _columnsExpense.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsExpense.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsExpense.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsExpense.put("uniqueKeyExpense", new TableInfo.Column("uniqueKeyExpense", "TEXT", false, 0));
        _columnsExpense.put("uniqueKeyCategory", new TableInfo.Column("uniqueKeyCategory", "TEXT", false, 0));
        _columnsExpense.put("uniqueKeyPaymentCategory", new TableInfo.Column("uniqueKeyPaymentCategory", "TEXT", false, 0));
        _columnsExpense.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsExpense.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsExpense.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsExpense.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsExpense.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsExpense.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        // clientUniqueKey is the last column. Other tables name their client key uniqueKeyClient
        // or cl_uniqueKey, so entries cannot be copied between blocks unchanged.
        _columnsExpense.put("clientUniqueKey", new TableInfo.Column("clientUniqueKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpense = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpense = new TableInfo("expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
        final TableInfo _existingExpense = TableInfo.read(_db, "expense");
        if (! _infoExpense.equals(_existingExpense)) {
          throw new IllegalStateException("Migration didn't properly handle expense(com.zero.invoice.model.Expense).\n"
                  + " Expected:\n" + _infoExpense + "\n"
                  + " Found:\n" + _existingExpense);
        }
        // 16 entries for account_transfer.
        final HashMap<String, TableInfo.Column> _columnsAccountTransfer = new HashMap<String, TableInfo.Column>(16);
        _columnsAccountTransfer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAccountTransfer.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0));
        _columnsAccountTransfer.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsAccountTransfer.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsAccountTransfer.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsAccountTransfer.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsAccountTransfer.put("uniqueKeyTransaction", new TableInfo.Column("uniqueKeyTransaction", "TEXT", false, 0));
        _columnsAccountTransfer.put("uniqueKeyToCategory", new TableInfo.Column("uniqueKeyToCategory", "TEXT", false, 0));
        _columnsAccountTransfer.put("uniqueKeyFromCategory", new TableInfo.Column("uniqueKeyFromCategory", "TEXT", false, 0));
        _columnsAccountTransfer.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsAccountTransfer.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsAccountTransfer.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsAccountTransfer.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        // posNeg is INTEGER NOT NULL.
        _columnsAccountTransfer.put("posNeg", new TableInfo.Column("posNeg", "INTEGER", true, 0));
        _columnsAccountTransfer.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsAccountTransfer.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTransfer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTransfer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTransfer = new TableInfo("account_transfer", _columnsAccountTransfer, _foreignKeysAccountTransfer, _indicesAccountTransfer);
        final TableInfo _existingAccountTransfer = TableInfo.read(_db, "account_transfer");
        if (! _infoAccountTransfer.equals(_existingAccountTransfer)) {
          throw new IllegalStateException("Migration didn't properly handle account_transfer(com.zero.invoice.model.AccountTransfer).\n"
                  + " Expected:\n" + _infoAccountTransfer + "\n"
                  + " Found:\n" + _existingAccountTransfer);
        }
        // 30 entries for delivery.
        final HashMap<String, TableInfo.Column> _columnsDelivery = new HashMap<String, TableInfo.Column>(30);
        _columnsDelivery.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDelivery.put("deliveryNumber", new TableInfo.Column("deliveryNumber", "TEXT", false, 0));
        _columnsDelivery.put("deliveryDate", new TableInfo.Column("deliveryDate", "TEXT", false, 0));
        _columnsDelivery.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsDelivery.put("deliveryMode", new TableInfo.Column("deliveryMode", "INTEGER", true, 0));
        _columnsDelivery.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDelivery.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsDelivery.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsDelivery.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsDelivery.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsDelivery.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsDelivery.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsDelivery.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsDelivery.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsDelivery.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsDelivery.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsDelivery.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsDelivery.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsDelivery.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsDelivery.put("uniqueKeyDelivery", new TableInfo.Column("uniqueKeyDelivery", "TEXT", false, 0));
        _columnsDelivery.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsDelivery.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsDelivery.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsDelivery.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsDelivery.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDelivery.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        _columnsDelivery.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        // transportMode and vehicleNumber are nullable TEXT, and no other block lists them.
        _columnsDelivery.put("transportMode", new TableInfo.Column("transportMode", "TEXT", false, 0));
        _columnsDelivery.put("vehicleNumber", new TableInfo.Column("vehicleNumber", "TEXT", false, 0));
        _columnsDelivery.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDelivery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDelivery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDelivery = new TableInfo("delivery", _columnsDelivery, _foreignKeysDelivery, _indicesDelivery);
        final TableInfo _existingDelivery = TableInfo.read(_db, "delivery");
        if (! _infoDelivery.equals(_existingDelivery)) {
          throw new IllegalStateException("Migration didn't properly handle delivery(com.zero.invoice.model.DeliveryChallan).\n"
                  + " Expected:\n" + _infoDelivery + "\n"
                  + " Found:\n" + _existingDelivery);
        }
        // 19 entries, the same line shape as estimateProduct.
        final HashMap<String, TableInfo.Column> _columnsDeliveryProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsDeliveryProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDeliveryProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsDeliveryProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsDeliveryProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsDeliveryProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsDeliveryProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsDeliveryProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsDeliveryProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsDeliveryProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsDeliveryProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsDeliveryProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsDeliveryProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsDeliveryProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsDeliveryProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsDeliveryProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsDeliveryProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsDeliveryProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDeliveryProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsDeliveryProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeliveryProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeliveryProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeliveryProduct = new TableInfo("deliveryProduct", _columnsDeliveryProduct, _foreignKeysDeliveryProduct, _indicesDeliveryProduct);
        final TableInfo _existingDeliveryProduct = TableInfo.read(_db, "deliveryProduct");
        if (! _infoDeliveryProduct.equals(_existingDeliveryProduct)) {
          throw new IllegalStateException("Migration didn't properly handle deliveryProduct(com.zero.invoice.model.DeliveryProduct).\n"
                  + " Expected:\n" + _infoDeliveryProduct + "\n"
                  + " Found:\n" + _existingDeliveryProduct);
        }
        // 30 entries for subscription.
        final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<String, TableInfo.Column>(30);
        _columnsSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubscription.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "TEXT", false, 0));
        _columnsSubscription.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsSubscription.put("renewalDate", new TableInfo.Column("renewalDate", "TEXT", false, 0));
        _columnsSubscription.put("duePeriod", new TableInfo.Column("duePeriod", "INTEGER", true, 0));
        _columnsSubscription.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsSubscription.put("baseAmount", new TableInfo.Column("baseAmount", "REAL", true, 0));
        _columnsSubscription.put("discount", new TableInfo.Column("discount", "REAL", true, 0));
        _columnsSubscription.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsSubscription.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsSubscription.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0));
        _columnsSubscription.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0));
        _columnsSubscription.put("taxEntityList", new TableInfo.Column("taxEntityList", "TEXT", false, 0));
        _columnsSubscription.put("shippingAmount", new TableInfo.Column("shippingAmount", "REAL", true, 0));
        _columnsSubscription.put("totalAmount", new TableInfo.Column("totalAmount", "REAL", true, 0));
        _columnsSubscription.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsSubscription.put("terms", new TableInfo.Column("terms", "TEXT", false, 0));
        _columnsSubscription.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0));
        _columnsSubscription.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsSubscription.put("uniqueKeySubscription", new TableInfo.Column("uniqueKeySubscription", "TEXT", false, 0));
        _columnsSubscription.put("uniqueKeyClient", new TableInfo.Column("uniqueKeyClient", "TEXT", false, 0));
        _columnsSubscription.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsSubscription.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsSubscription.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        _columnsSubscription.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsSubscription.put("customFieldList", new TableInfo.Column("customFieldList", "TEXT", false, 0));
        // invoiceKeys is expected as nullable TEXT. The check confirms only its type, not its
        // content.
        _columnsSubscription.put("invoiceKeys", new TableInfo.Column("invoiceKeys", "TEXT", false, 0));
        _columnsSubscription.put("serverEpochTime", new TableInfo.Column("serverEpochTime", "INTEGER", true, 0));
        _columnsSubscription.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsSubscription.put("currentStatus", new TableInfo.Column("currentStatus", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscription = new TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final TableInfo _existingSubscription = TableInfo.read(_db, "subscription");
        if (! _infoSubscription.equals(_existingSubscription)) {
          throw new IllegalStateException("Migration didn't properly handle subscription(com.zero.invoice.model.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        // 19 entries; this is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsSubscriptionProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubscriptionProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsSubscriptionProduct.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsSubscriptionProduct.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0));
        _columnsSubscriptionProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0));
        _columnsSubscriptionProduct.put("discountMode", new TableInfo.Column("discountMode", "INTEGER", true, 0));
        _columnsSubscriptionProduct.put("taxEntityArrayList", new TableInfo.Column("taxEntityArrayList", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("uniqueKeyBillProduct", new TableInfo.Column("uniqueKeyBillProduct", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("uniqueKeyBill", new TableInfo.Column("uniqueKeyBill", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("uniqueKeyProduct", new TableInfo.Column("uniqueKeyProduct", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0));
        _columnsSubscriptionProduct.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsSubscriptionProduct.put("epochTime", new TableInfo.Column("epochTime", "TEXT", false, 0));
        _columnsSubscriptionProduct.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionProduct = new TableInfo("subscriptionProduct", _columnsSubscriptionProduct, _foreignKeysSubscriptionProduct, _indicesSubscriptionProduct);
        final TableInfo _existingSubscriptionProduct = TableInfo.read(_db, "subscriptionProduct");
        // If this last comparison passes, the method returns normally and Room moves on to
        // onPostMigrate and to writing the identity hash.
        if (! _infoSubscriptionProduct.equals(_existingSubscriptionProduct)) {
          throw new IllegalStateException("Migration didn't properly handle subscriptionProduct(com.zero.invoice.model.SubscriptionProduct).\n"
                  + " Expected:\n" + _infoSubscriptionProduct + "\n"
                  + " Found:\n" + _existingSubscriptionProduct);
        }
      }
    }, "8786cbf02fa4418f741b12680c92ca68", "246ee925b738760b0445afdd58d7c58a");
    // The helper configuration carries only the context, the name and the callback above; all
    // other settings stay in DatabaseConfiguration. With a null name, the framework helper keeps
    // the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite implementation
    // sits behind this helper. When none is given, it is the platform's framework-backed one.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes Room reports to observable queries. An observer that names a
   * table absent from this list is rejected with an exception when it is registered.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view names map to tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "applicationSetting","product","company","client","invoice","invoiceProduct","payment","estimate","estimateProduct","purchase","purchaseOrder","purchaseOrderProduct","purchaseProduct","saleOrder","saleProduct","advanceSetting","inventory","account_category","user","expense","account_transfer","delivery","deliveryProduct","subscription","subscriptionProduct");
  }

  /**
   * Empties all 25 tables but keeps their schema, room_master_table and the AUTOINCREMENT
   * counters.
   */
  @Override
  public void clearAllTables() {
    // Room throws IllegalStateException here when called on the main thread, unless the builder
    // allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the open callbacks above,
    // including any migration.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 25 deletes run in one transaction. If any fails, setTransactionSuccessful is never
      // reached and endTransaction rolls the batch back, leaving every table as it was. There are
      // no foreign keys, so the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `applicationSetting`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `company`");
      _db.execSQL("DELETE FROM `client`");
      _db.execSQL("DELETE FROM `invoice`");
      _db.execSQL("DELETE FROM `invoiceProduct`");
      _db.execSQL("DELETE FROM `payment`");
      _db.execSQL("DELETE FROM `estimate`");
      _db.execSQL("DELETE FROM `estimateProduct`");
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `purchaseOrder`");
      _db.execSQL("DELETE FROM `purchaseOrderProduct`");
      _db.execSQL("DELETE FROM `purchaseProduct`");
      _db.execSQL("DELETE FROM `saleOrder`");
      _db.execSQL("DELETE FROM `saleProduct`");
      _db.execSQL("DELETE FROM `advanceSetting`");
      _db.execSQL("DELETE FROM `inventory`");
      _db.execSQL("DELETE FROM `account_category`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `expense`");
      _db.execSQL("DELETE FROM `account_transfer`");
      _db.execSQL("DELETE FROM `delivery`");
      _db.execSQL("DELETE FROM `deliveryProduct`");
      _db.execSQL("DELETE FROM `subscription`");
      _db.execSQL("DELETE FROM `subscriptionProduct`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw. After a failure, the checkpoint and VACUUM below still
      // run before the exception reaches the caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction above closed only the inner level, inTransaction stays true and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, so pages freed by the deletes are given back and the file can
        // shrink.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. Take a first call from two threads: both read null at the outer
   * check, one wins the lock and builds the DAO, and the other then takes the lock, finds the
   * field set at the inner check and returns that same object. Every later call returns at the
   * outer check without locking.
   */
  @Override
  public ApplicationSettingDaoImpl applicationSettingDao() {
    if (applicationSettingDao != null) {
      return applicationSettingDao;
    } else {
      synchronized(this) {
        // Without this second check, the thread that waited for the lock would build another
        // instance and overwrite the field.
        if(applicationSettingDao == null) {
          applicationSettingDao = new ApplicationSettingDaoImpl(this);
        }
        // Returning from inside the block releases the lock as the method exits.
        return applicationSettingDao;
      }
    }
  }

  /**
   * Same pattern. Every accessor locks on this database object, so a first call here can wait
   * while another thread builds a different DAO. Once the field is set, no lock is taken.
   */
  @Override
  public ProductDaoImpl productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * The DAO is built while the shared lock is held, so a slow constructor delays the first call of
   * any other accessor made from another thread at the same moment.
   */
  @Override
  public CompanyDaoImpl companyDao() {
    if (companyDao != null) {
      return companyDao;
    } else {
      synchronized(this) {
        if(companyDao == null) {
          companyDao = new CompanyDaoImpl(this);
        }
        return companyDao;
      }
    }
  }

  /**
   * Returns the same ClientDaoImpl for the life of this database object. Nothing in this class
   * sets the field back to null, so clearAllTables leaves it in use.
   */
  @Override
  public ClientDaoImpl clientDao() {
    if (clientDao != null) {
      return clientDao;
    } else {
      synchronized(this) {
        if(clientDao == null) {
          clientDao = new ClientDaoImpl(this);
        }
        return clientDao;
      }
    }
  }

  /**
   * invoiceDao is read twice outside the lock, once for the test and once for the return. This
   * class assigns it only once, from null, so both reads see the same object.
   */
  @Override
  public InvoiceDaoImpl invoiceDao() {
    if (invoiceDao != null) {
      return invoiceDao;
    } else {
      synchronized(this) {
        if(invoiceDao == null) {
          invoiceDao = new InvoiceDaoImpl(this);
        }
        return invoiceDao;
      }
    }
  }

  /**
   * The DAO receives this database in its constructor and is tied to this instance; a second
   * database object builds its own DAOs.
   */
  @Override
  public InvoiceProductDaoImpl invoiceProductDao() {
    if (invoiceProductDao != null) {
      return invoiceProductDao;
    } else {
      synchronized(this) {
        if(invoiceProductDao == null) {
          invoiceProductDao = new InvoiceProductDaoImpl(this);
        }
        return invoiceProductDao;
      }
    }
  }

  /**
   * Same caching for PaymentDao, created with new like the Impl types.
   */
  @Override
  public PaymentDao paymentDao() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          paymentDao = new PaymentDao(this);
        }
        return paymentDao;
      }
    }
  }

  /**
   * However calls race, at most one EstimateDaoImpl is ever constructed here, because creation
   * happens only inside the lock after the inner null check.
   */
  @Override
  public EstimateDaoImpl estimateDao() {
    if (estimateDao != null) {
      return estimateDao;
    } else {
      synchronized(this) {
        if(estimateDao == null) {
          estimateDao = new EstimateDaoImpl(this);
        }
        return estimateDao;
      }
    }
  }

  /**
   * The first call pays for constructing the DAO under the lock; later calls cost one volatile
   * read.
   */
  @Override
  public EstimateProductDaoImpl estimateProductDao() {
    if (estimateProductDao != null) {
      return estimateProductDao;
    } else {
      synchronized(this) {
        if(estimateProductDao == null) {
          estimateProductDao = new EstimateProductDaoImpl(this);
        }
        return estimateProductDao;
      }
    }
  }

  /**
   * If the PurchaseDaoImpl constructor throws, the assignment never happens, the field stays null,
   * the lock is released and the next call tries to construct it again.
   */
  @Override
  public PurchaseDaoImpl purchaseDao() {
    if (purchaseDao != null) {
      return purchaseDao;
    } else {
      synchronized(this) {
        if(purchaseDao == null) {
          purchaseDao = new PurchaseDaoImpl(this);
        }
        return purchaseDao;
      }
    }
  }

  /**
   * Unlike clearAllTables, this method makes no main-thread check, and obtaining the DAO runs no
   * query here.
   */
  @Override
  public PurchaseProductDaoImpl purchaseProductDao() {
    if (purchaseProductDao != null) {
      return purchaseProductDao;
    } else {
      synchronized(this) {
        if(purchaseProductDao == null) {
          purchaseProductDao = new PurchaseProductDaoImpl(this);
        }
        return purchaseProductDao;
      }
    }
  }

  /**
   * Lazy creation means a purchaseOrderDao is never built unless it is asked for; the first caller
   * pays for construction.
   */
  @Override
  public PurchaseOrderDaoImpl purchaseOrderDao() {
    if (purchaseOrderDao != null) {
      return purchaseOrderDao;
    } else {
      synchronized(this) {
        if(purchaseOrderDao == null) {
          purchaseOrderDao = new PurchaseOrderDaoImpl(this);
        }
        return purchaseOrderDao;
      }
    }
  }

  /**
   * The cached PurchaseOrderProductDaoImpl is shared by all threads, so any state it keeps is
   * shared too.
   */
  @Override
  public PurchaseOrderProductDaoImpl purchaseOrderProductDao() {
    if (purchaseOrderProductDao != null) {
      return purchaseOrderProductDao;
    } else {
      synchronized(this) {
        if(purchaseOrderProductDao == null) {
          purchaseOrderProductDao = new PurchaseOrderProductDaoImpl(this);
        }
        return purchaseOrderProductDao;
      }
    }
  }

  /**
   * The outer read needs no lock because the field is volatile and written only inside the lock,
   * so a non-null value seen here is a completely constructed SaleOrderDaoImpl.
   */
  @Override
  public SaleOrderDaoImpl saleOrderDao() {
    if (saleOrderDao != null) {
      return saleOrderDao;
    } else {
      synchronized(this) {
        if(saleOrderDao == null) {
          saleOrderDao = new SaleOrderDaoImpl(this);
        }
        return saleOrderDao;
      }
    }
  }

  /**
   * The synchronized block guards creation only; calls made on the returned DAO are not serialised
   * by this lock.
   */
  @Override
  public SaleProductDaoImpl saleProductDao() {
    if (saleProductDao != null) {
      return saleProductDao;
    } else {
      synchronized(this) {
        if(saleProductDao == null) {
          saleProductDao = new SaleProductDaoImpl(this);
        }
        return saleProductDao;
      }
    }
  }

  /**
   * The same AdvanceSettingDaoImpl is returned for this database instance for as long as the
   * instance is in use.
   */
  @Override
  public AdvanceSettingDaoImpl advanceSettingDao() {
    if (advanceSettingDao != null) {
      return advanceSettingDao;
    } else {
      synchronized(this) {
        if(advanceSettingDao == null) {
          advanceSettingDao = new AdvanceSettingDaoImpl(this);
        }
        return advanceSettingDao;
      }
    }
  }

  /**
   * Two calls in a row from one thread return the same InventoryDaoImpl, and the second skips the
   * lock entirely.
   */
  @Override
  public InventoryDaoImpl inventoryDao() {
    if (inventoryDao != null) {
      return inventoryDao;
    } else {
      synchronized(this) {
        if(inventoryDao == null) {
          inventoryDao = new InventoryDaoImpl(this);
        }
        return inventoryDao;
      }
    }
  }

  /**
   * Builds an AccountDaoImpl but caches it under accountCategoryDao; the field and method share
   * that name, which keeps the test, the assignment and the return on one field.
   */
  @Override
  public AccountDaoImpl accountCategoryDao() {
    if (accountCategoryDao != null) {
      return accountCategoryDao;
    } else {
      synchronized(this) {
        if(accountCategoryDao == null) {
          accountCategoryDao = new AccountDaoImpl(this);
        }
        return accountCategoryDao;
      }
    }
  }

  /**
   * Lock, recheck, build, return: the same four steps as every accessor here, applied to
   * UserDaoImpl.
   */
  @Override
  public UserDaoImpl userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * ExpenseDao is constructed directly with this database like the Impl types; the caching rules
   * are the same.
   */
  @Override
  public ExpenseDao expenseDao() {
    if (expenseDao != null) {
      return expenseDao;
    } else {
      synchronized(this) {
        if(expenseDao == null) {
          expenseDao = new ExpenseDao(this);
        }
        return expenseDao;
      }
    }
  }

  /**
   * Each accessor has its own field, so building AccountTransferDaoImpl never replaces another
   * cached DAO.
   */
  @Override
  public AccountTransferDaoImpl accountTransferDao() {
    if (accountTransferDao != null) {
      return accountTransferDao;
    } else {
      synchronized(this) {
        if(accountTransferDao == null) {
          accountTransferDao = new AccountTransferDaoImpl(this);
        }
        return accountTransferDao;
      }
    }
  }

  /**
   * Java monitors are reentrant, so a DAO constructor that calls another accessor on this object
   * from the same thread does not block itself.
   */
  @Override
  public DeliveryDaoImpl deliveryDao() {
    if (deliveryDao != null) {
      return deliveryDao;
    } else {
      synchronized(this) {
        if(deliveryDao == null) {
          deliveryDao = new DeliveryDaoImpl(this);
        }
        return deliveryDao;
      }
    }
  }

  /**
   * Once set, deliveryProductDao is never assigned again by this class.
   */
  @Override
  public DeliveryProductDaoImpl deliveryProductDao() {
    if (deliveryProductDao != null) {
      return deliveryProductDao;
    } else {
      synchronized(this) {
        if(deliveryProductDao == null) {
          deliveryProductDao = new DeliveryProductDaoImpl(this);
        }
        return deliveryProductDao;
      }
    }
  }

  /**
   * Creation follows the same two checks, and the subscriptionDao field keeps its one
   * SubscriptionDaoImpl for every later call.
   */
  @Override
  public SubscriptionDaoImpl subscriptionDao() {
    if (subscriptionDao != null) {
      return subscriptionDao;
    } else {
      synchronized(this) {
        if(subscriptionDao == null) {
          subscriptionDao = new SubscriptionDaoImpl(this);
        }
        return subscriptionDao;
      }
    }
  }
}
