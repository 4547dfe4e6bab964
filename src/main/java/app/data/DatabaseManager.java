/*
 * Builds the Room database behind a lazily created shared instance and supplies the sixteen
 * one-step migrations that Room chains to bring an older on-disk schema up to the current one. The
 * migration fields are instance initializers, so all of them are set before the constructor body
 * hands them to the builder. Room then runs the steps from the installed version upward in
 * ascending order. Later steps rely on tables made by earlier ones; for example, the 7-to-8 step
 * alters inventory, expense and account_transfer, which the 1-to-2 and 4-to-5 steps create. Some
 * steps wrap their statements in try/catch and log failures instead of stopping the upgrade.
 */
package app.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zero.invoice.database.AppDatabase;

/**
 * Holds the app's single Room database and the schema steps that take an existing "uniinvoice.db"
 * from version 1 up to 17. Each Migration moves exactly one version.
 */
public class DatabaseManager {

    /**
     * Assigned once in the constructor. Because the builder gets every migration, an older file is
     * upgraded in place when Room first opens it, rather than failing Room's version check.
     */
    public final AppDatabase database;

    /**
     * Cached by getInstance. It stays null until the first call.
     */
    public static DatabaseManager instance;

    /**
     * Builds the manager on the first call and returns that same object afterwards. It is
     * synchronized so two threads racing on the first call cannot each build a Room database. The
     * context is used only on that first call; later arguments are ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if(instance == null)
        {
           instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * Version 1 to 2 adds stock columns to product and creates inventory, which the 7-to-8 and
     * 13-to-14 steps later extend.
     */
    public final Migration migration1To2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // openingStockDate is nullable, so existing rows simply hold NULL and no default is
            // needed.
            database.execSQL("ALTER TABLE 'product' ADD COLUMN 'openingStockDate' TEXT ");

            // SQLite refuses to add a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required. Every existing product row gets 0 here, and likewise for minimumStock and
            // currentStock below.
            database.execSQL("ALTER TABLE 'product' ADD COLUMN 'openingStock' REAL NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE 'product' ADD COLUMN 'minimumStock' REAL NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE 'product' ADD COLUMN 'currentStock' REAL NOT NULL DEFAULT 0");

            // The column names, types and NOT NULL flags must match the entity Room expects once
            // the later steps have added their columns, or Room's schema check after the last step
            // fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'inventory' ('id' INTEGER NOT NULL , 'description' TEXT , 'inOut' INTEGER  NOT NULL ," +
                    "'date' TEXT , 'unit' TEXT,'flag' INTEGER NOT NULL,'deleted' INTEGER NOT NULL , 'rate' REAL NOT NULL  ," +
                    "'quantity' REAL NOT NULL ,'uniqueKey' TEXT,'uniqueKeyProduct' TEXT,'organizationId' INTEGER  NOT NULL ," +
                    "'epochTime' TEXT, 'createdDate' TEXT ,PRIMARY KEY('id'))");

        }
    };

    /**
     * Version 2 to 3 creates account_category with a flag column already in place. That matters
     * for the guarded ALTER in the next step.
     */
    public final Migration migration2To3 = new Migration(2,3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
           // Existing payments get NULL for this account key.
           database.execSQL("ALTER TABLE 'payment' ADD COLUMN 'uniqueKeyAccount' TEXT ");

           database.execSQL("CREATE TABLE IF NOT EXISTS 'account_category' ('id' INTEGER NOT NULL , 'accountName' TEXT , 'accountType' INTEGER  NOT NULL ," +
                                   "'openingDate' TEXT , 'openingBalance' REAL NOT NULL ," +
                                   "'uniqueKey' TEXT,'organizationId' INTEGER  NOT NULL ," +
                                           "'epochTime' TEXT, 'flag' INTEGER NOT NULL,'createdDate' TEXT ,PRIMARY KEY('id'))");
        }
    };

    public final Migration migration3To4 = new Migration(3,4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The 13-to-14 step adds userMode to this table, so this CREATE must run before it.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'user' ('id' INTEGER NOT NULL , 'emailId' TEXT , 'userId' INTEGER  NOT NULL ," +
                    "'organizationId' INTEGER  NOT NULL ,'flag' INTEGER NOT NULL,'uniqueKey' TEXT,'epochTime' TEXT,'createdDate' TEXT ,PRIMARY KEY('id'))");

            // account_category made by the 2-to-3 step already has flag, so on a database that
            // came through that step this ALTER fails with a duplicate-column error. Catching
            // SQLiteException lets the step finish instead of aborting the whole upgrade. Only
            // this statement is guarded; a failure in the CREATE above still propagates.
            try {
                database.execSQL("ALTER TABLE 'account_category' ADD COLUMN  'flag' INTEGER NOT NULL DEFAULT 0 ");
            }catch(SQLiteException ex)
            {
                // The error is only logged at debug level. migrate returns normally, so Room moves
                // on to the 4-to-5 step.
                Log.d("DB","Altering account_category: "+ex.getMessage());
            }
        }
    };

    /**
     * Version 4 to 5 adds return flags and return links for payments, invoices and invoice lines,
     * and creates the expense and account_transfer tables.
     */
    public final Migration migration4To5 = new Migration(4,5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // refund starts at 0 for every existing payment, and invoiceReturn below starts at 0
            // for every existing invoice.
            database.execSQL("ALTER TABLE 'payment' ADD COLUMN 'refund' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'invoice' ADD COLUMN 'invoiceReturn' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'invoiceProduct' ADD COLUMN 'uniqueKeyReturnBill' TEXT ");

            database.execSQL("ALTER TABLE 'invoiceProduct' ADD COLUMN 'uniqueKeyReturnBillProduct' TEXT ");
            
            // expense must exist before the 7-to-8, 13-to-14 and 15-to-16 steps alter it.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'expense' ('id' INTEGER NOT NULL , 'expenseNumber' TEXT , 'expenseDate' TEXT , 'amount' REAL NOT NULL ," +
                    "'remarks' TEXT ,'uniqueKeyExpense' TEXT,'uniqueKeyCategory' TEXT," +
                    " 'uniqueKeyPaymentCategory' TEXT,'deleted' INTEGER NOT NULL,'organizationId' INTEGER  NOT NULL ," +
                    "'epochTime' TEXT, 'flag' INTEGER NOT NULL,'createdDate' TEXT ,PRIMARY KEY('id'))");

            // account_transfer is later extended by the 7-to-8 and 13-to-14 steps.
            database.execSQL("CREATE TABLE IF NOT EXISTS 'account_transfer' ('id' INTEGER NOT NULL , 'serialNumber' TEXT , 'date' TEXT , 'amount' REAL NOT NULL ," +
                    "'remarks' TEXT ,'uniqueKeyTransaction' TEXT,'uniqueKeyToCategory' TEXT," +
                    " 'uniqueKeyFromCategory' TEXT,'deleted' INTEGER NOT NULL,'posNeg' INTEGER NOT NULL,'organizationId' INTEGER  NOT NULL ," +
                    "'epochTime' TEXT, 'flag' INTEGER NOT NULL,'createdDate' TEXT ,PRIMARY KEY('id'))");
        }
    };

    /**
     * Version 5 to 6 adds two nullable company columns, so existing companies get NULL in both.
     */
    public final Migration migration5To6 = new Migration(5,6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'company' ADD COLUMN 'qrCodePath' TEXT ");

            database.execSQL("ALTER TABLE 'company' ADD COLUMN 'upiId' TEXT ");
        }
    };

    /**
     * Version 6 to 7 adds the same nullable customFieldList column to five document tables.
     */
    public final Migration migration6To7 = new Migration(6,7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'invoice' ADD COLUMN 'customFieldList' TEXT ");

            database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'customFieldList' TEXT ");

            database.execSQL("ALTER TABLE 'purchase' ADD COLUMN 'customFieldList' TEXT ");

            database.execSQL("ALTER TABLE 'purchaseOrder' ADD COLUMN 'customFieldList' TEXT ");

            database.execSQL("ALTER TABLE 'saleOrder' ADD COLUMN 'customFieldList' TEXT ");
        }
    };

    /**
     * This field is not final, but the builder reads it once in the constructor, so reassigning it
     * afterwards does not change the built database.
     */
    public Migration migration7To8  = new Migration(7,8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'applicationSetting' ADD COLUMN 'flag' INTEGER NOT NULL DEFAULT 0 ");

            // Each of the following eleven tables gets serverEpochTime with default 0, so all
            // existing rows start at 0.
            database.execSQL("ALTER TABLE 'invoice' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'purchase' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'purchaseOrder' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            // The client columns carry the cl_ prefix. Keep names exactly as written, because
            // Room's schema check compares them character for character.
            database.execSQL("ALTER TABLE 'client' ADD COLUMN 'cl_serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'product' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'saleOrder' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            // expense, inventory, account_category and account_transfer exist only because of the
            // 1-to-2, 2-to-3 and 4-to-5 steps. Room runs those first on any older database, so
            // these ALTERs find their tables.
            database.execSQL("ALTER TABLE 'expense' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'inventory' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'account_category' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");

            database.execSQL("ALTER TABLE 'account_transfer' ADD COLUMN 'serverEpochTime' INTEGER NOT NULL DEFAULT 0 ");
        }
    };

    public final Migration migration8To9 = new Migration(8,9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'company' ADD COLUMN 'displayEmail' TEXT ");

            // disable starts at 0 for every existing category.
            database.execSQL("ALTER TABLE 'account_category' ADD COLUMN 'disable' INTEGER NOT NULL DEFAULT 0 ");
            
        }
    };

    public final Migration migration9To10 = new Migration(9,10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // A single try covers all four statements. If one throws, the ones after it are
            // skipped, the error is logged, and migrate still returns normally. A column skipped
            // this way is still missing when Room checks the schema after the last step.
            // android.database.SQLException is the parent of SQLiteException, so SQLite errors
            // such as a duplicate column land here.
            try {
                database.execSQL("ALTER TABLE 'payment' ADD COLUMN 'adjustedAmount' " +
                        "REAL NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'payment' ADD COLUMN 'advancePaymentKey'" +
                        " TEXT");

                database.execSQL("ALTER TABLE 'client' ADD COLUMN 'cl_openingBalance' REAL NOT NULL DEFAULT 0 ");

                database.execSQL("ALTER TABLE 'client' ADD COLUMN 'cl_openingDate' TEXT  ");
            }catch(SQLException ex)
            {
                // Nothing is rethrown; the trace and the debug line are the only record of the
                // failure.
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }

        }
    };

    public final Migration migration10To11 = new Migration(10,11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            
            // Same pattern as the step above. If the delivery CREATE throws, deliveryProduct is
            // never created, because both statements share one try.
            try {
                // delivery must exist before the 13-to-14 step adds userId to it.
                database.execSQL("CREATE TABLE IF NOT EXISTS 'delivery' ('id' INTEGER NOT NULL , 'deliveryNumber' TEXT , 'deliveryDate' TEXT ," +
                        "'reference' TEXT , 'deliveryMode' INTEGER  NOT NULL ,'description' TEXT , 'baseAmount'  REAL NOT NULL , " +
                        "'discount'  REAL NOT NULL , 'discountPercentage'  REAL NOT NULL  , 'discountType'  INTEGER NOT NULL , " +
                        "'taxType'  INTEGER NOT NULL , 'taxEntityList'  TEXT, 'shippingAmount'  REAL NOT NULL , 'totalAmount'  REAL NOT NULL , " +
                        "'notes'  TEXT, 'terms'  TEXT, 'shippingAddress'  TEXT, 'uniqueKeyDelivery'  TEXT, 'uniqueKeyClient'  TEXT, " +
                        "'createdDate'  TEXT, 'epochTime'  TEXT, 'customFieldList'  TEXT, 'serverEpochTime'  INTEGER NOT NULL , " +
                        "'transportMode'  TEXT, 'vehicleNumber'  TEXT,'discountMode' INTEGER NOT NULL ,'deleted' INTEGER NOT NULL ,'flag' INTEGER NOT NULL  " +
                        ",'organizationId' INTEGER  NOT NULL  ," +
                        "PRIMARY KEY('id'))");

                database.execSQL("CREATE TABLE IF NOT EXISTS 'deliveryProduct' ('id' INTEGER NOT NULL , 'productName' TEXT , 'description' TEXT ," +
                        "'productCode' TEXT , 'unit' TEXT   ,'uniqueKeyBillProduct' TEXT ,'uniqueKeyBill' TEXT ,'uniqueKeyProduct' TEXT , 'rate'  REAL NOT NULL , " +
                        "'quantity'  REAL NOT NULL , " +
                        "'taxEntityArrayList'  TEXT, 'discountAmount'  REAL NOT NULL , 'discountPercentage'  REAL NOT NULL , " +
                        "'discountMode'  INTEGER NOT NULL , 'createdDate'  TEXT, 'epochTime'  TEXT, " +
                        "'flag'  INTEGER NOT NULL ,'deleted' INTEGER NOT NULL ,'organizationId' INTEGER  NOT NULL  ," +
                        "PRIMARY KEY('id'))");
            }catch(SQLException ex)
            {
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }
            
        }
    };

    public final Migration migration11To12 = new Migration(11,12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Version 11 to 12 adds estimate follow-up columns. The two integers start at 0 and
            // the two text columns start as NULL.
            try {
                database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'followPeriod' INTEGER NOT NULL DEFAULT 0  ");

                database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'currentStatus' INTEGER NOT NULL DEFAULT 0 ");

                database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'estimateStatusList' TEXT ");

                database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'followUpDate' TEXT ");
            }catch(SQLException ex)
            {
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }

        }
    };

    public final Migration migration12To13 = new Migration(12,13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // barcode is nullable, so existing products hold NULL. The try guards this single
            // statement.
            try {
                database.execSQL("ALTER TABLE 'product' ADD COLUMN 'barcode' TEXT");
            }catch(SQLException ex)
            {
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }

        }
    };

    public final Migration migration13To14 = new Migration(13,14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Fourteen ALTERs share one try. If an early one fails, for example on a missing
            // table, every later ALTER in the list is skipped but the step still returns normally.
            try {
                // product and client use the p_ and cl_ prefixes while the other tables use plain
                // userId. Existing rows all get 0.
                database.execSQL("ALTER TABLE 'product' ADD COLUMN 'p_userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'client' ADD COLUMN 'cl_userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'invoice' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'estimate' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'purchase' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'purchaseOrder' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'saleOrder' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'expense' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'inventory' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                // delivery comes from the 10-to-11 step.
                database.execSQL("ALTER TABLE 'delivery' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'account_category' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'account_transfer' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                database.execSQL("ALTER TABLE 'payment' ADD COLUMN 'userId' INTEGER NOT NULL DEFAULT 0");

                // user comes from the 3-to-4 step. userMode starts at 0 for existing users.
                database.execSQL("ALTER TABLE 'user' ADD COLUMN 'userMode' INTEGER NOT NULL DEFAULT 0");
            }catch(SQLException ex)
            {
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }

        }
    };

    public final Migration migration14To15 = new Migration(14,15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // This step has no try/catch, so a failure here propagates out of migrate and stops
            // the upgrade.
            database.execSQL("ALTER TABLE 'company' ADD COLUMN 'userCount' INTEGER NOT NULL DEFAULT 0");
        }
    };

    public final Migration migration15To16 = new Migration(15,16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Version 15 to 16 gives purchases the same return support that invoices got in the
            // 4-to-5 step.
            try {
                database.execSQL("ALTER TABLE 'expense' ADD COLUMN 'clientUniqueKey' TEXT ");

                // purchaseReturn starts at 0 for every existing purchase.
                database.execSQL("ALTER TABLE 'purchase' ADD COLUMN 'purchaseReturn' " +
                        " INTEGER NOT NULL DEFAULT 0 ");

                // These two nullable keys mirror the invoiceProduct columns from the 4-to-5 step
                // and are NULL on existing lines.
                database.execSQL("ALTER TABLE 'purchaseProduct' ADD COLUMN 'uniqueKeyReturnBill' TEXT ");

                database.execSQL("ALTER TABLE 'purchaseProduct' ADD COLUMN 'uniqueKeyReturnBillProduct' TEXT ");
            }catch(SQLException ex)
            {
                ex.printStackTrace();
                Log.d("DB","Altering : "+ex.getMessage());
            }

        }
    };

    public final Migration migration16To17 = new Migration(16,17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The recurring subscriptions and their product lines, created exactly as
            // AppDatabase_Impl.createAllTables does, so the schema check after this step passes.
            database.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequenceNumber` TEXT, " +
                    "`startDate` TEXT, `renewalDate` TEXT, `duePeriod` INTEGER NOT NULL, `reference` TEXT, `baseAmount` REAL NOT NULL, " +
                    "`discount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountMode` INTEGER NOT NULL, " +
                    "`discountType` INTEGER NOT NULL, `taxType` INTEGER NOT NULL, `taxEntityList` TEXT, `shippingAmount` REAL NOT NULL, " +
                    "`totalAmount` REAL NOT NULL, `notes` TEXT, `terms` TEXT, `shippingAddress` TEXT, `organizationId` INTEGER NOT NULL, " +
                    "`uniqueKeySubscription` TEXT, `uniqueKeyClient` TEXT, `createdDate` TEXT, `epochTime` TEXT, `flag` INTEGER NOT NULL, " +
                    "`deleted` INTEGER NOT NULL, `customFieldList` TEXT, `invoiceKeys` TEXT, `serverEpochTime` INTEGER NOT NULL, " +
                    "`userId` INTEGER NOT NULL, `currentStatus` INTEGER NOT NULL)");

            // Like subscription above, this table uses an AUTOINCREMENT primary key, unlike the
            // plain PRIMARY KEY('id') tables made by the earlier steps.
            database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptionProduct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productName` TEXT, " +
                    "`rate` REAL NOT NULL, `quantity` REAL NOT NULL, `discountAmount` REAL NOT NULL, `discountPercentage` REAL NOT NULL, " +
                    "`discountMode` INTEGER NOT NULL, `taxEntityArrayList` TEXT, `description` TEXT, `productCode` TEXT, `unit` TEXT, " +
                    "`uniqueKeyBillProduct` TEXT, `uniqueKeyBill` TEXT, `uniqueKeyProduct` TEXT, `organizationId` INTEGER NOT NULL, " +
                    "`createdDate` TEXT, `deleted` INTEGER NOT NULL, `epochTime` TEXT, `flag` INTEGER NOT NULL)");
        }
    };

    /**
     * Room knows only the steps passed to addMigrations. A gap in the 1-to-17 chain would leave
     * files at older versions with no upgrade path.
     */
    public DatabaseManager(Context ctx) {

        // build does not open the file. Room opens it on first access, and that is when the
        // migrations run. allowMainThreadQueries turns off Room's check that throws on main-thread
        // database calls.
        database = Room.databaseBuilder(ctx,
                AppDatabase.class, "uniinvoice.db")
                .allowMainThreadQueries() // optional
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .addMigrations(migration5To6)
                .addMigrations(migration6To7)
                .addMigrations(migration7To8)
                .addMigrations(migration8To9)
                .addMigrations(migration9To10)
                .addMigrations(migration10To11)
                .addMigrations(migration11To12)
                .addMigrations(migration12To13)
                .addMigrations(migration13To14)
                .addMigrations(migration14To15)
                .addMigrations(migration15To16)
                .addMigrations(migration16To17)
                .build();
    }
}
