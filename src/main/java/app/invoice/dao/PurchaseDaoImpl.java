/*
 * Reads and writes rows of the purchase table through Room's SQLite wrappers, and turns cursor
 * rows into Purchase, PurchaseData, report and summary objects. The constructor prepares three
 * entity adapters that bind thirty-four columns in one fixed order, plus five reusable
 * single-statement queries. Each write method borrows one of these statements, binds it, runs it
 * inside a transaction and hands it back. Read methods bind a fixed SQL string, or run a query
 * built by the caller, and copy each cursor column into setters; the tax and custom-field columns
 * pass through the two converter fields on the way in and out. The methods that return
 * PurchaseData walk their joined cursor twice. The first pass collects purchase keys, then
 * loadPurchaseProductMap and loadPaymentMap fill a list per key with IN queries, and the second
 * pass assembles each result, all inside one transaction.
 */
package app.invoice.dao;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TaxEntityConverter;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentPurchase;
import com.zero.invoice.model.Purchase;
import com.zero.invoice.model.PurchaseData;
import com.zero.invoice.model.PurchasePaymentReportModel;
import com.zero.invoice.model.PurchaseProduct;
import com.zero.invoice.model.PurchaseWithClient;
import com.zero.invoice.model.Tesmp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every field is final and set when the object is built, so one instance serves every call. The
 * prepared statement holders are shared between calls, which is why each write method pairs
 * acquire with release in a finally block instead of creating its own statement.
 */
public final class PurchaseDaoImpl implements PurchaseDao {

    /**
     * Turns the taxEntityList column of purchases, and the taxEntityArrayList column of purchase
     * products, to text and back. This one instance is used by all three bind methods and by every
     * reader in the class, so a change to its format affects every path at once.
     */
    public final TaxEntityConverter taxConverter = new TaxEntityConverter();
    /**
     * Writes customFieldList with fromFieldList and reads it back with toTaxList. The write call
     * and the read call have to stay a matching pair, or a list stored by one of the adapters will
     * not come back the same from the readers.
     */
    public final FieldConvertor customFieldConverter = new FieldConvertor();
    /**
     * Every query, transaction and shared statement in this class goes through this one handle.
     * Write methods open a transaction on it and close it themselves, so these calls nest inside
     * any transaction the caller already has open.
     */
    public final RoomDatabase __db;
    /**
     * Inserts with OR ABORT. A clash with a primary key or unique constraint aborts the statement
     * and raises an exception, and the stored row is left as it was.
     */
    public final EntityInsertionAdapter <Purchase> __insertionAdapterOfPurchase;

    /**
     * Inserts with OR REPLACE. When a new row clashes with a unique or primary key, SQLite deletes
     * the stored row and writes this one in its place. insertAll relies on this to overwrite
     * purchases that are already stored.
     */
    public final EntityInsertionAdapter <Purchase> __replaceAdapterOfPurchase;
    /**
     * Rewrites all thirty-four columns of the row whose id equals the entity's id. Rows are found
     * by id only, never by uniqueKeyPurchase, so an entity with the wrong id updates the wrong row
     * or no row.
     */
    public final EntityDeletionOrUpdateAdapter <Purchase> __updateAdapterOfPurchase;

    /**
     * Overwrites balance and sets epochTime, flag and deleted for each row that has a given
     * uniqueKeyPurchase. updateBalanceAndStatus drives it.
     */
    public final SharedSQLiteStatement updateBalanceAndStatusQuery;
    /**
     * Changes only epochTime, flag and deleted for one uniqueKeyPurchase, and leaves every amount
     * as it is. updateStatusByKey drives it.
     */
    public final SharedSQLiteStatement updateStatusByKeyQuery;
    /**
     * Removes every purchase row of one organization from the table, instead of flagging them
     * through the deleted column. deleteByOrganization drives it.
     */
    public final SharedSQLiteStatement deleteByOrganizationQuery;
    /**
     * Moves rows whose organizationId is 0 to a given organization id. updateOrganizationId drives
     * it.
     */
    public final SharedSQLiteStatement updateOrganizationIdQuery;
    /**
     * Adds a delta to the stored balance inside SQL instead of writing a value the caller worked
     * out. Two calls of +50 therefore leave the balance 100 higher, whatever each caller last
     * read. addToBalance drives it.
     */
    public final SharedSQLiteStatement incrementBalanceQuery;

    /**
     * Only builds statement holders and stores the database handle. The library compiles each
     * holder's createQuery text when that statement is first needed, so constructing this object
     * runs no SQL.
     */
    public PurchaseDaoImpl(
            final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
            @Override
            public String createQuery() {
                // The thirty-four placeholders match the column list one for one, and bind() below
                // fills them by position. Adding or moving a column means changing this list and
                // every index in bind() together. nullif(?, 0) stores NULL when the bound id is 0,
                // so an entity whose id is 0 goes in without an explicit id, and any other id is
                // written as given.
                return "INSERT OR ABORT INTO `purchase`(`id`,`purchaseNumber`,`purchaseDate`,`purchaseDueDate`,`duePeriod`,`reference`,`purchaseMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyPurchase`,`uniqueKeyClient`,`uniqueKeyPurchaseOrder`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`purchaseReturn`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the placeholders in column order. For each nullable text getter, a null value
            // gets bindNull because Android's bindString rejects null. Numeric getters are bound
            // as they are, so these columns never get NULL from this adapter; they get the
            // getter's value, which may be 0.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                                            final Purchase entity) {
                // Index 1 is the id. It passes through nullif in the SQL, so a value of 0 becomes
                // NULL and any other value is stored as it is.
                statement.bindLong(1, entity.getId());
                // Text fields from purchaseNumber on each use a null check before binding, because
                // a null string cannot go to bindString.
                if (entity.getPurchaseNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPurchaseNumber());
                }
                if (entity.getPurchaseDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPurchaseDate());
                }
                if (entity.getPurchaseDueDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPurchaseDueDate());
                }
                // duePeriod is an int widened to long for bindLong, the only integer bind the
                // statement offers.
                statement.bindLong(5, entity.getDuePeriod());
                if (entity.getReference() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getReference());
                }
                // purchaseMode is stored as a plain number. The discount summaries later pick out
                // rows where it equals 2 when they add up base amounts.
                statement.bindLong(7, entity.getPurchaseMode());
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                // Money columns are bound as doubles, so they carry binary floating-point
                // rounding. A sum of 0.1 and 0.2, for example, is not exactly 0.3 once it is read
                // back and added up.
                statement.bindDouble(9, entity.getBaseAmount());
                statement.bindDouble(10, entity.getDiscount());
                statement.bindDouble(11, entity.getDiscountPercentage());
                statement.bindLong(12, entity.getDiscountMode());
                statement.bindLong(13, entity.getDiscountType());
                statement.bindLong(14, entity.getTaxType());
                // The tax list becomes one text value before binding. If the converter returns
                // null, taxEntityList is stored as NULL, and the readers later pass that NULL back
                // to fromJson.
                final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp);
                }
                statement.bindDouble(16, entity.getShippingAmount());
                statement.bindDouble(17, entity.getTotalAmount());
                statement.bindDouble(18, entity.getPaidAmount());
                // balance is stored as its own column rather than worked out from total and paid
                // amounts, so the balance writers below can change it on their own.
                statement.bindDouble(19, entity.getBalance());
                if (entity.getNotes() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getShippingAddress());
                }
                // organizationId is always bound as a number. Rows stored with 0 here are the ones
                // updateOrganizationId later moves to a real organization.
                statement.bindLong(23, entity.getOrganizationId());
                // uniqueKeyPurchase is the key that every update by key, every relation load and
                // getPurchaseByKey use to find this row.
                if (entity.getUniqueKeyPurchase() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUniqueKeyPurchase());
                }
                // uniqueKeyClient links the purchase to client.cl_uniqueKey in the joined readers.
                // A NULL here means the purchase drops out of every INNER JOIN.
                if (entity.getUniqueKeyClient() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getUniqueKeyClient());
                }
                if (entity.getUniqueKeyPurchaseOrder() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getUniqueKeyPurchaseOrder());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getCreatedDate());
                }
                // epochTime is bound as text in all three adapters. updateStatusByKey is the one
                // writer that binds a long into this column.
                if (entity.getEpochTime() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getEpochTime());
                }
                statement.bindLong(29, entity.getFlag());
                statement.bindLong(30, entity.getDeleted());
                // The custom-field list goes through fromFieldList. A null result stores NULL in
                // customFieldList.
                final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, _tmp_1);
                }
                // serverEpochTime is a long and, unlike epochTime, is always bound as a number.
                statement.bindLong(32, entity.getServerEpochTime());
                // purchaseReturn separates ordinary purchases from returns. The totals below add
                // totalAmount when it is 0 and subtract it otherwise.
                statement.bindLong(33, entity.getPurchaseReturn());
                statement.bindLong(34, entity.getUserId());
            }
        };
        // Uses the same column order and binding rules as the insert adapter above; only the
        // conflict clause differs. The two bind methods must change together whenever the table
        // does.
        this.__replaceAdapterOfPurchase = new EntityInsertionAdapter<Purchase>(__db) {
            @Override
            public String createQuery() {
                // On a clash with any unique constraint, SQLite deletes the stored row before
                // inserting this one. insertAll returns the row ids produced by these inserts.
                return "INSERT OR REPLACE INTO `purchase`(`id`,`purchaseNumber`,`purchaseDate`,`purchaseDueDate`,`duePeriod`,`reference`,`purchaseMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyPurchase`,`uniqueKeyClient`,`uniqueKeyPurchaseOrder`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`purchaseReturn`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                            final Purchase entity) {
                // As in the insert adapter, an id of 0 reaches the table as NULL through nullif.
                statement.bindLong(1, entity.getId());
                if (entity.getPurchaseNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPurchaseNumber());
                }
                if (entity.getPurchaseDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPurchaseDate());
                }
                if (entity.getPurchaseDueDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPurchaseDueDate());
                }
                statement.bindLong(5, entity.getDuePeriod());
                if (entity.getReference() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getReference());
                }
                statement.bindLong(7, entity.getPurchaseMode());
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                statement.bindDouble(9, entity.getBaseAmount());
                statement.bindDouble(10, entity.getDiscount());
                statement.bindDouble(11, entity.getDiscountPercentage());
                statement.bindLong(12, entity.getDiscountMode());
                statement.bindLong(13, entity.getDiscountType());
                statement.bindLong(14, entity.getTaxType());
                // Uses the same tax conversion as the insert path, so a purchase written by either
                // adapter reads back the same way.
                final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp);
                }
                statement.bindDouble(16, entity.getShippingAmount());
                statement.bindDouble(17, entity.getTotalAmount());
                statement.bindDouble(18, entity.getPaidAmount());
                statement.bindDouble(19, entity.getBalance());
                if (entity.getNotes() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getShippingAddress());
                }
                // organizationId has to match the organization later passed to the readers, or the
                // row will never be returned, because every reader here filters on it.
                statement.bindLong(23, entity.getOrganizationId());
                if (entity.getUniqueKeyPurchase() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUniqueKeyPurchase());
                }
                if (entity.getUniqueKeyClient() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getUniqueKeyClient());
                }
                if (entity.getUniqueKeyPurchaseOrder() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getUniqueKeyPurchaseOrder());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getCreatedDate());
                }
                if (entity.getEpochTime() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getEpochTime());
                }
                statement.bindLong(29, entity.getFlag());
                statement.bindLong(30, entity.getDeleted());
                // The same custom-field conversion as the insert adapter keeps upserted rows
                // readable through toTaxList.
                final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, _tmp_1);
                }
                statement.bindLong(32, entity.getServerEpochTime());
                statement.bindLong(33, entity.getPurchaseReturn());
                // userId is the last of the thirty-four placeholders. The count here must stay
                // equal to the number of columns in createQuery.
                statement.bindLong(34, entity.getUserId());
            }
        };
        // Its bind method fills thirty-four SET values plus a thirty-fifth placeholder for the
        // WHERE clause, so the entity's id is bound twice.
        this.__updateAdapterOfPurchase = new EntityDeletionOrUpdateAdapter<Purchase>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT changes a row only if its id matches. When no row has that id
                // nothing changes and no error is raised, while a constraint clash aborts the
                // statement with an exception. SET also rewrites id, with the same value.
                return "UPDATE OR ABORT `purchase` SET `id` = ?,`purchaseNumber` = ?,`purchaseDate` = ?,`purchaseDueDate` = ?,`duePeriod` = ?,`reference` = ?,`purchaseMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`paidAmount` = ?,`balance` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeyPurchase` = ?,`uniqueKeyClient` = ?,`uniqueKeyPurchaseOrder` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`customFieldList` = ?,`serverEpochTime` = ?,`purchaseReturn` = ?,`userId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                            final Purchase entity) {
                // Index 1 is the SET value for id. It is not wrapped in nullif here, so an id of 0
                // is written as 0 only on a row that already has id 0.
                statement.bindLong(1, entity.getId());
                if (entity.getPurchaseNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPurchaseNumber());
                }
                if (entity.getPurchaseDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPurchaseDate());
                }
                if (entity.getPurchaseDueDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPurchaseDueDate());
                }
                statement.bindLong(5, entity.getDuePeriod());
                if (entity.getReference() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getReference());
                }
                statement.bindLong(7, entity.getPurchaseMode());
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                statement.bindDouble(9, entity.getBaseAmount());
                statement.bindDouble(10, entity.getDiscount());
                statement.bindDouble(11, entity.getDiscountPercentage());
                statement.bindLong(12, entity.getDiscountMode());
                statement.bindLong(13, entity.getDiscountType());
                statement.bindLong(14, entity.getTaxType());
                // The tax list is converted to text exactly as on insert, so an update keeps the
                // stored format.
                final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp);
                }
                statement.bindDouble(16, entity.getShippingAmount());
                statement.bindDouble(17, entity.getTotalAmount());
                statement.bindDouble(18, entity.getPaidAmount());
                statement.bindDouble(19, entity.getBalance());
                if (entity.getNotes() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getShippingAddress());
                }
                // Rewriting organizationId here can move a purchase between organizations if the
                // entity carries a different id from the stored row.
                statement.bindLong(23, entity.getOrganizationId());
                if (entity.getUniqueKeyPurchase() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getUniqueKeyPurchase());
                }
                if (entity.getUniqueKeyClient() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getUniqueKeyClient());
                }
                if (entity.getUniqueKeyPurchaseOrder() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getUniqueKeyPurchaseOrder());
                }
                if (entity.getCreatedDate() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getCreatedDate());
                }
                if (entity.getEpochTime() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getEpochTime());
                }
                // flag and deleted are rewritten from the entity as well, so an update through
                // this adapter overwrites any status set earlier by updateStatusByKey.
                statement.bindLong(29, entity.getFlag());
                statement.bindLong(30, entity.getDeleted());
                final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, _tmp_1);
                }
                statement.bindLong(32, entity.getServerEpochTime());
                statement.bindLong(33, entity.getPurchaseReturn());
                statement.bindLong(34, entity.getUserId());
                // Placeholder 35 is the WHERE id. It and index 1 both read getId(), so the SET
                // keeps the row's id as it was.
                statement.bindLong(35, entity.getId());
            }
        };
        // Like the other four holders below, the statement is compiled once and reused. Each
        // caller must release what it acquires so the next call can take the same compiled
        // statement.
        this.updateBalanceAndStatusQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row that has the given uniqueKeyPurchase is changed. The count the caller
                // gets back says how many matched: 0 when the key is unknown.
                final String _query = "Update purchase set balance = ? , epochTime=? , flag =? ,deleted=? where uniqueKeyPurchase =?";
                return _query;
            }
        };
        this.updateStatusByKeyQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Leaves balance alone. It has four placeholders, and updateStatusByKey binds the
                // first one from a long.
                final String _query = "Update purchase set  epochTime=? , flag =? ,deleted=? where uniqueKeyPurchase =?";
                return _query;
            }
        };
        this.deleteByOrganizationQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes rows outright, unlike the status queries, which only set the deleted
                // column.
                final String _query = "delete from purchase where organizationId=?";
                return _query;
            }
        };
        this.updateOrganizationIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose organizationId is exactly 0 are touched. A second run with a
                // different id changes nothing, because no row still holds 0 after the first.
                final String _query = "UPDATE purchase SET organizationId = ? where organizationId = 0";
                return _query;
            }
        };
        this.incrementBalanceQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // balance + ? lets a negative amount lower the balance: a stored 250 with an
                // amount of -100 leaves 150. A NULL balance stays NULL, since NULL plus a number
                // is NULL in SQLite. deleted is not set by this query.
                final String _query = "Update purchase set balance = balance + ? , epochTime=? , flag =?  where uniqueKeyPurchase =?";
                return _query;
            }
        };
    }

    /**
     * Fills the lists already held in _map with the payment rows whose uniqueKeyBill equals a map
     * key. The lists are changed in place, so the caller's references see the payments when this
     * returns. Keys must be put in beforehand, each with a list, because rows whose key is missing
     * from the map are dropped.
     */
    public final void loadPaymentMap(
        final ArrayMap<String, ArrayList<Payment>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // Nothing to look up. Returning early also avoids building an IN () clause with no
        // placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Room's limit on bind parameters is 999, so 2,100 keys go out as three calls of 999, 999
        // and 102 keys. Each inner map holds the same list objects as _map, so the recursive calls
        // fill the caller's lists. An inner map of exactly 999 entries is not above the limit, so
        // the recursion never goes deeper than one level.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Load in batches that stay within SQLite's bind-parameter limit.
            ArrayMap<String, ArrayList<Payment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // _limit is read once. The loop copies every entry of _map by position, so _map must
            // not change while this runs.
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            // Walks the ArrayMap by index with keyAt and valueAt, which keeps each key paired with
            // its list.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is sent straight away and a new map started. _tmpIndex counts
                // entries in the current batch only, while _mapIndex counts across the whole map.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPaymentMap(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch; with 2,100 keys these are the final 102. When the size
            // is an exact multiple of the limit, _tmpIndex is 0 and nothing more is sent.
            if (_tmpIndex > 0) {
                loadPaymentMap(_tmpInnerMap);
            }
            // The batches have filled every list, so the single-query code below must not run
            // again for the whole map.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the payment columns by name and filters on uniqueKeyBill. The callers here fill
        // the map with purchase uniqueKeyPurchase values, so this is the column that ties a
        // payment to its purchase.
        _stringBuilder.append("SELECT `id`,`date`,`receiptNumber`,`voucherNo`,`paidAmount`,`remarks`,`type`,`paymentMode`,`transactionId`,`chequeDate`,`uniqueKeyPayment`,`uniqueKeyVoucher`,`uniqueKeyClient`,`uniqueKeyBill`,`organizationId`,`createdDate`,`epochTime`,`flag`,`deleted`,`uniqueKeyAccount`,`refund`,`adjustedAmount`,`advancePaymentKey`,`userId` FROM `payment` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        // Adds one placeholder per key, separated by commas, so the placeholder count equals
        // _inputSize. The bind loop below must bind exactly that many values, starting at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The constant 0 counts the arguments other than the key list; there are none here, so
        // _argCount is the number of keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in the iteration order of the key set, which has no effect on the result because
        // IN only tests membership. A null key binds NULL, which never equals anything in SQL, so
        // it brings back no rows.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false: this cursor is read once, front to back, so the library is not asked to copy it.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // getColumnIndex returns -1 instead of throwing. Without the link column no row can be
            // matched to a key, so the method returns and every list stays as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The other columns use the throwing lookup, so a payment table without one of the
            // selected columns fails here with an exception instead of leaving fields unset.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
            final int _cursorIndexOfVoucherNo = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherNo");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMode");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfChequeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "chequeDate");
            final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
            final int _cursorIndexOfUniqueKeyVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyVoucher");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBill");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
            final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
            final int _cursorIndexOfAdjustedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustedAmount");
            final int _cursorIndexOfAdvancePaymentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "advancePaymentKey");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Builds one Payment per row. Several rows with the same uniqueKeyBill all go into
            // that key's list, in cursor order.
            while (_cursor.moveToNext()) {
                // A row whose uniqueKeyBill is NULL cannot belong to any key and is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // A null list means the row's key is not in this map; that row is ignored and no
                // Payment is created for it.
                final ArrayList<Payment> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final Payment _item_1;
                    _item_1 = new Payment();
                    final int _tmpId;
                    // getInt, getLong and getDouble on Android's cursor give 0 for NULL columns,
                    // so missing numbers reach the Payment as 0 rather than as a missing value.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item_1.setId(_tmpId);
                    final String _tmpDate;
                    // getString returns null for a NULL column, so the text fields on the Payment
                    // may be null.
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    _item_1.setDate(_tmpDate);
                    final String _tmpReceiptNumber;
                    _tmpReceiptNumber = _cursor.getString(_cursorIndexOfReceiptNumber);
                    _item_1.setReceiptNumber(_tmpReceiptNumber);
                    final long _tmpVoucherNo;
                    // voucherNo is read as a long, not an int, so large voucher numbers keep their
                    // full value.
                    _tmpVoucherNo = _cursor.getLong(_cursorIndexOfVoucherNo);
                    _item_1.setVoucherNo(_tmpVoucherNo);
                    final double _tmpPaidAmount;
                    // paidAmount is a double read as stored. getUnpaidPurchases sums the same
                    // column in SQL for its lastPaymentAmount figure.
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _item_1.setPaidAmount(_tmpPaidAmount);
                    final String _tmpRemarks;
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                    _item_1.setRemarks(_tmpRemarks);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    _item_1.setType(_tmpType);
                    final int _tmpPaymentMode;
                    _tmpPaymentMode = _cursor.getInt(_cursorIndexOfPaymentMode);
                    _item_1.setPaymentMode(_tmpPaymentMode);
                    final String _tmpTransactionId;
                    _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                    _item_1.setTransactionId(_tmpTransactionId);
                    final String _tmpChequeDate;
                    _tmpChequeDate = _cursor.getString(_cursorIndexOfChequeDate);
                    _item_1.setChequeDate(_tmpChequeDate);
                    final String _tmpUniqueKeyPayment;
                    _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
                    _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
                    final String _tmpUniqueKeyVoucher;
                    _tmpUniqueKeyVoucher = _cursor.getString(_cursorIndexOfUniqueKeyVoucher);
                    _item_1.setUniqueKeyVoucher(_tmpUniqueKeyVoucher);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyBill;
                    // uniqueKeyBill is read again through its own index, although it equals
                    // _tmpKey, the value just used for the lookup.
                    _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
                    _item_1.setUniqueKeyBill(_tmpUniqueKeyBill);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _item_1.setOrganizationId(_tmpOrganizationId);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item_1.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _item_1.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _item_1.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _item_1.setDeleted(_tmpDeleted);
                    final String _tmpUniqueKeyAccount;
                    _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
                    _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                    final int _tmpRefund;
                    // refund is read as an int with no conversion; a NULL refund becomes 0.
                    _tmpRefund = _cursor.getInt(_cursorIndexOfRefund);
                    _item_1.setRefund(_tmpRefund);
                    final double _tmpAdjustedAmount;
                    // adjustedAmount is a double; a NULL value arrives as 0.0.
                    _tmpAdjustedAmount = _cursor.getDouble(_cursorIndexOfAdjustedAmount);
                    _item_1.setAdjustedAmount(_tmpAdjustedAmount);
                    final String _tmpAdvancePaymentKey;
                    _tmpAdvancePaymentKey = _cursor.getString(_cursorIndexOfAdvancePaymentKey);
                    _item_1.setAdvancePaymentKey(_tmpAdvancePaymentKey);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _item_1.setUserId(_tmpUserId);
                    // Adding to the list held in _map is the only output of this method; nothing
                    // is returned.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed in finally, so an exception from a column lookup or a setter
            // still frees it.
            _cursor.close();
        }
    }

    /**
     * Follows the same pattern as loadPaymentMap, for purchaseProduct rows. For each uniqueKeyBill
     * key, it fills the list already in the map, in place, and drops rows whose key it was not
     * given.
     */
    public final void loadPurchaseProductMap(
        final ArrayMap<String, ArrayList<PurchaseProduct>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns at once, before any SQL is built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Key sets above the bind-parameter limit are split into full batches plus a remainder,
        // and each goes back through this method. 1,000 keys under a limit of 999 become one batch
        // of 999 and one of 1.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Load in batches that stay within SQLite's bind-parameter limit.
            ArrayMap<String, ArrayList<PurchaseProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            // Copies entries by index; the list objects, not copies of them, go into each batch
            // map.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // When the batch reaches the limit it is loaded and replaced by a new empty map.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadPurchaseProductMap(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads whatever is left after the last full batch, if anything.
            if (_tmpIndex > 0) {
                loadPurchaseProductMap(_tmpInnerMap);
            }
            // All keys have been handled through the batches, so the single-query path below is
            // skipped.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Product rows also carry uniqueKeyBill, and that column alone decides matching.
        // uniqueKeyReturnBill and uniqueKeyReturnBillProduct are copied onto each product but play
        // no part in which list it joins.
        _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`,`uniqueKeyReturnBill`,`uniqueKeyReturnBillProduct` FROM `purchaseProduct` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key. The argument count below equals the key count, because the
        // query has no other parameters.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Null keys bind NULL and match no product row.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is read in one forward pass, hence false for copying.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // Without uniqueKeyBill in the result no product can be placed in a list, so the
            // method returns and every list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The throwing lookups make a missing product column fail fast instead of silently
            // leaving a field unset.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUniqueKeyBillProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBillProduct");
            final int _cursorIndexOfUniqueKeyBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBill");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfUniqueKeyReturnBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBill");
            final int _cursorIndexOfUniqueKeyReturnBillProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBillProduct");
            // Each row adds one PurchaseProduct to the list for its bill key, in cursor order.
            while (_cursor.moveToNext()) {
                // Products with a NULL bill key belong to no purchase and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only keys supplied by the caller have a list; rows for any other key are
                // ignored.
                final ArrayList<PurchaseProduct> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final PurchaseProduct _item_1;
                    _item_1 = new PurchaseProduct();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item_1.setId(_tmpId);
                    final String _tmpProductName;
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    _item_1.setProductName(_tmpProductName);
                    final double _tmpRate;
                    // rate and quantity are doubles, so fractional quantities such as 2.5 are kept
                    // as they are.
                    _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                    _item_1.setRate(_tmpRate);
                    final double _tmpQuantity;
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                    _item_1.setQuantity(_tmpQuantity);
                    final double _tmpDiscountAmount;
                    _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                    _item_1.setDiscountAmount(_tmpDiscountAmount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _item_1.setDiscountMode(_tmpDiscountMode);
                    final String _tmp;
                    // The product tax column is text, turned back into a list by the same
                    // taxConverter the purchase table uses. A NULL column passes null to fromJson.
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                    _item_1.setTaxEntityArrayList(taxConverter.fromJson(_tmp));
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _item_1.setDescription(_tmpDescription);
                    final String _tmpProductCode;
                    _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                    _item_1.setProductCode(_tmpProductCode);
                    final String _tmpUnit;
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    _item_1.setUnit(_tmpUnit);
                    final String _tmpUniqueKeyBillProduct;
                    _tmpUniqueKeyBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyBillProduct);
                    _item_1.setUniqueKeyBillProduct(_tmpUniqueKeyBillProduct);
                    final String _tmpUniqueKeyBill;
                    _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
                    _item_1.setUniqueKeyBill(_tmpUniqueKeyBill);
                    final String _tmpUniqueKeyProduct;
                    _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                    _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                    final long _tmpOrganizationId;
                    // organizationId of the product is copied as stored. Matching to a purchase
                    // depends only on uniqueKeyBill, not on this value.
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _item_1.setOrganizationId(_tmpOrganizationId);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item_1.setCreatedDate(_tmpCreatedDate);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _item_1.setDeleted(_tmpDeleted);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _item_1.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _item_1.setFlag(_tmpFlag);
                    final String _tmpUniqueKeyReturnBill;
                    _tmpUniqueKeyReturnBill = _cursor.getString(_cursorIndexOfUniqueKeyReturnBill);
                    _item_1.setUniqueKeyReturnBill(_tmpUniqueKeyReturnBill);
                    final String _tmpUniqueKeyReturnBillProduct;
                    _tmpUniqueKeyReturnBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnBillProduct);
                    _item_1.setUniqueKeyReturnBillProduct(_tmpUniqueKeyReturnBillProduct);
                    // Filling the caller's list is the whole output; this method returns nothing.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is freed even when mapping throws.
            _cursor.close();
        }
    }

    /**
     * Applies a signed change to the balance of the row or rows with uniqueKey, and stamps
     * epochTime and flag. Returns the number of rows changed: 0 when no row has the key, more than
     * 1 if several rows share it.
     */
    public int addToBalance(double amount, String epochTime, int flag, final String uniqueKey) {
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // acquire hands out the one compiled statement held by incrementBalanceQuery. The release
        // in finally makes it available again even if the update throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = incrementBalanceQuery.acquire();
        _stmt.bindDouble(1, amount);
        // A null epochTime is stored as NULL rather than turned into text.
        if (epochTime == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, epochTime);
        }
        // The int flag is widened to long because bindLong is the only integer bind.
        long index3Value = flag;
        _stmt.bindLong(3, index3Value);
        // A null key binds NULL. uniqueKeyPurchase = NULL is never true, so nothing is updated and
        // 0 comes back.
        if (uniqueKey == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, uniqueKey);
        }
        // Binding is done before the transaction begins; only the execution runs inside it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows this UPDATE changed.
            final int _result = _stmt.executeUpdateDelete();
            // Marks the transaction to commit. If executeUpdateDelete throws, this line is skipped
            // and endTransaction rolls the change back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits or rolls back depending on whether setTransactionSuccessful
            // ran. The statement is released only after that.
            __db.endTransaction();
            incrementBalanceQuery.release(_stmt);
        }
    }

    /**
     * Writes the whole list through the OR REPLACE adapter in one transaction and returns one row
     * id per entity, in list order. An empty list gives an empty array.
     */
    public long[] insertAll(final List<Purchase> purchases) {
        __db.assertNotSuspendingTransaction();
        // With one transaction around every row, a failure part way through rolls back all rows
        // from this call, including those already inserted.
        __db.beginTransaction();
        try {
            // Each entity is bound with the adapter's shared bind method and run in turn. Element
            // i of the array is the row id written for purchases.get(i).
            final long[] _result = __replaceAdapterOfPurchase.insertAndReturnIdsArray(purchases);
            // Commit is marked only after the last row is in; the return value is computed before
            // endTransaction runs.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the balance with an absolute value, unlike addToBalance, which adds to it. Also
     * sets epochTime, flag and deleted for the rows with uniqueKey, and returns how many changed.
     */
    public int updateBalanceAndStatus(double balance,String epochTime,int flag,int delete, final String uniqueKey) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateBalanceAndStatusQuery.acquire();
        // The new balance is bound exactly as given, so a caller must pass the full value, not a
        // delta.
        _stmt.bindDouble(1,balance);
        if (epochTime == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, epochTime);
        }
        // flag is widened to long for binding, as in addToBalance.
        long index3Value = flag;
        _stmt.bindLong(3, index3Value);
        // The delete argument goes straight into the deleted column; this method never removes the
        // row.
        _stmt.bindLong(4,delete);
        // With a null key the WHERE test is never true and 0 rows change.
        if (uniqueKey == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, uniqueKey);
        }
        // The update runs inside its own transaction, which joins any transaction the caller
        // already has open.
        __db.beginTransaction();
        try {
            // The returned count reflects only this statement's changes.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits or rolls back before the shared statement goes back to its
            // holder.
            __db.endTransaction();
            updateBalanceAndStatusQuery.release(_stmt);
        }
    }

    /**
     * Sets epochTime, flag and deleted on the rows matching uniqueKey and leaves amounts as they
     * are. Returns the count of changed rows, which is 0 when the key is unknown or null.
     */
    public  int updateStatusByKey(long epochTime, int flag, int delete, final String uniqueKey) {
        // Holds the single update count. The return after finally is reached only when no
        // exception was thrown.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateStatusByKeyQuery.acquire();
        // Here epochTime is bound from a long, while every other writer in this class binds it as
        // text.
        _stmt.bindLong(1, epochTime);
        _stmt.bindLong(2, flag);
        _stmt.bindLong(3, delete);
        // A null key matches no row, so the update is a no-op that returns 0.
        if (uniqueKey == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, uniqueKey);
        }
        // Runs the one statement in a transaction so a failure rolls back cleanly.
        __db.beginTransaction();
        try {
            // Adds the changed-row count to _total.
            _total+=_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is released after the transaction ends, even when the update
            // throws.
            updateStatusByKeyQuery.release(_stmt);
        }
        return _total;
    }

    /**
     * Deletes every purchase row of organizationId in a transaction and returns how many were
     * removed. This statement touches only the purchase table; purchaseProduct and payment rows
     * are left as they are.
     */
    public  int deleteByOrganization(long organizationId) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByOrganizationQuery.acquire();
        // The organization id is the only parameter; an id with no rows deletes nothing and
        // returns 0.
        _stmt.bindLong(1, organizationId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of deleted rows.
            _total+=_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteByOrganizationQuery.release(_stmt);
        }
        return _total;
    }

    /**
     * Gives organizationId to each row still holding 0 and returns the count. With three such rows
     * and an argument of 42, all three become 42 and the method returns 3.
     */
    public int updateOrganizationId(long organizationId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateOrganizationIdQuery.acquire();
        // The single placeholder is the new id; the 0 it replaces is fixed in the SQL.
        _stmt.bindLong(1, organizationId);
        __db.beginTransaction();
        try {
            // Returns 0 when no row has organizationId 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            updateOrganizationIdQuery.release(_stmt);
        }
    }

    /**
     * Lists one client's purchases that still owe money up to a given date, oldest first. Each row
     * comes paired with the total already paid against it.
     */
    public List<PaymentPurchase> getUnpaidPurchases(final long organizationId,
            final String uniqueKeyClient, final String date) {
        // Keeps rows that are not deleted, belong to this organization and client, are not
        // returns, have a balance above zero and a purchaseDate no later than date. The correlated
        // subquery sums payment.paidAmount over payments whose uniqueKeyBill matches the purchase,
        // so payments of 40 and 60 give lastPaymentAmount 100. Dates are compared as text, so the
        // stored format must sort as text for the cut-off to work.
        final String _sql = "Select purchase.* , (select sum (payment.paidAmount) from payment where payment.uniqueKeyBill = uniqueKeyPurchase) as lastPaymentAmount from purchase where purchase.deleted ='0' and purchase.organizationId =? and purchase.uniqueKeyClient = ? and purchaseReturn='0' and purchase.balance >'0' and purchaseDate<= ?  order by purchaseDate asc";
        // Three placeholders, bound in order: organizationId, uniqueKeyClient, date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null client key binds NULL, and = NULL matches nothing, so the list comes back empty.
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        _argIndex = 3;
        // A null date binds NULL, and purchaseDate <= NULL is never true, so again no rows come
        // back.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // The assertion runs after binding but before the query executes.
        __db.assertNotSuspendingTransaction();
        // The cursor is read once, so it is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Every purchase column is required. A missing one throws IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
            final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
            final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // lastPaymentAmount is the subquery's alias and is required like the table columns.
            final int _cursorIndexOfLastPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPaymentAmount");
            // getCount sizes the list in advance; the loop adds exactly one PaymentPurchase per
            // row.
            final List<PaymentPurchase> _result = new ArrayList<PaymentPurchase>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Purchase _item;
                // The Purchase is built only if at least one of its columns is non-null. A row
                // with all of them NULL gives a PaymentPurchase whose purchase is null, but with
                // the amount still set.
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseNumber) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfPurchaseDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfPurchaseReturn) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _item = new Purchase();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item.setId(_tmpId);
                    final String _tmpPurchaseNumber;
                    _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                    _item.setPurchaseNumber(_tmpPurchaseNumber);
                    final String _tmpPurchaseDate;
                    _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                    _item.setPurchaseDate(_tmpPurchaseDate);
                    final String _tmpPurchaseDueDate;
                    _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                    _item.setPurchaseDueDate(_tmpPurchaseDueDate);
                    final int _tmpDuePeriod;
                    _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                    _item.setDuePeriod(_tmpDuePeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _item.setReference(_tmpReference);
                    final int _tmpPurchaseMode;
                    _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                    _item.setPurchaseMode(_tmpPurchaseMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _item.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _item.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _item.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _item.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _item.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _item.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _item.setTaxType(_tmpTaxType);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    // The stored tax text goes through taxConverter.fromJson to rebuild the list;
                    // a NULL column passes null to the converter.
                    _item.setTaxEntityList(taxConverter.fromJson(_tmp));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _item.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _item.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _item.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _item.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _item.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _item.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _item.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _item.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyPurchase;
                    _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                    _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyPurchaseOrder;
                    _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                    _item.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _item.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _item.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _item.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _item.setDeleted(_tmpDeleted);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    // The custom-field text is turned back into a list through toTaxList, the read
                    // side of fromFieldList used when binding.
                    _item.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _item.setServerEpochTime(_tmpServerEpochTime);
                    final int _tmpPurchaseReturn;
                    _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                    _item.setPurchaseReturn(_tmpPurchaseReturn);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _item.setUserId(_tmpUserId);
                } else  {
                    _item = null;
                }
                final PaymentPurchase _item_1;
                _item_1 = new PaymentPurchase();
                final double _tmpLastPaymentAmount;
                // With no matching payments SUM yields NULL, which getDouble reads as 0.0, so a
                // purchase with no payments reports 0 rather than a missing value.
                _tmpLastPaymentAmount = _cursor.getDouble(_cursorIndexOfLastPaymentAmount);
                _item_1.setLastPaymentAmount(_tmpLastPaymentAmount);
                final Purchase _tmpPurchase;
                // The Purchase, or null, goes into the wrapper next to its paid amount.
                _tmpPurchase = _item;
                _item_1.setPurchase(_tmpPurchase);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing the cursor and returning the RoomSQLiteQuery to its pool both happen in
            // finally, even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every purchase row of one organization with no joins, including rows whose deleted
     * column is set and purchase returns. The query has no ORDER BY, so row order is not
     * guaranteed.
     */
    public List<Purchase> getAllPurchases(final long organizationId) {
        // select * depends on the table holding every column looked up below; a missing one throws
        // at lookup.
        final String _sql = "select * from purchase where organizationId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The only parameter; an organization with no rows gives an empty list.
        _statement.bindLong(_argIndex, organizationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
            final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
            final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is sized to the row count before mapping begins.
            final List<Purchase> _result = new ArrayList<Purchase>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Purchase _item;
                // No all-null check here, unlike the joined readers: every row from select *
                // produces a Purchase.
                _item = new Purchase();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPurchaseNumber;
                _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                _item.setPurchaseNumber(_tmpPurchaseNumber);
                final String _tmpPurchaseDate;
                _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                _item.setPurchaseDate(_tmpPurchaseDate);
                final String _tmpPurchaseDueDate;
                _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                _item.setPurchaseDueDate(_tmpPurchaseDueDate);
                final int _tmpDuePeriod;
                _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                _item.setDuePeriod(_tmpDuePeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _item.setReference(_tmpReference);
                final int _tmpPurchaseMode;
                _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                _item.setPurchaseMode(_tmpPurchaseMode);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _item.setBaseAmount(_tmpBaseAmount);
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscount(_tmpDiscount);
                final double _tmpDiscountPercentage;
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final int _tmpDiscountMode;
                _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                _item.setDiscountMode(_tmpDiscountMode);
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _item.setDiscountType(_tmpDiscountType);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.setTaxType(_tmpTaxType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                // The tax list is rebuilt from text on each row, so each Purchase gets its own
                // list from the converter.
                _item.setTaxEntityList(taxConverter.fromJson(_tmp));
                final double _tmpShippingAmount;
                _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                _item.setShippingAmount(_tmpShippingAmount);
                final double _tmpTotalAmount;
                _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                _item.setTotalAmount(_tmpTotalAmount);
                final double _tmpPaidAmount;
                _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                _item.setPaidAmount(_tmpPaidAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.setBalance(_tmpBalance);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final String _tmpTerms;
                _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                _item.setTerms(_tmpTerms);
                final String _tmpShippingAddress;
                _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                _item.setShippingAddress(_tmpShippingAddress);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _item.setOrganizationId(_tmpOrganizationId);
                final String _tmpUniqueKeyPurchase;
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeyPurchaseOrder;
                _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                _item.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpEpochTime;
                _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                _item.setEpochTime(_tmpEpochTime);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _item.setFlag(_tmpFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                // Custom fields are read back through toTaxList, which pairs with fromFieldList on
                // the write side.
                _item.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _item.setServerEpochTime(_tmpServerEpochTime);
                final int _tmpPurchaseReturn;
                _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                _item.setPurchaseReturn(_tmpPurchaseReturn);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                // Rows are added in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query object is released after the cursor closes.
            _statement.release();
        }
    }

    /**
     * Runs a query built by the caller and maps whatever purchase columns, plus companyName, it
     * returns. Any column the query leaves out is simply not set.
     */
    public List<PurchaseWithClient> getPurchasesWithClient(final SupportSQLiteQuery query) {
        // The check applies to the caller's query exactly as to the fixed ones.
        __db.assertNotSuspendingTransaction();
        // The SupportSQLiteQuery belongs to the caller, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // getColumnIndex gives -1 for an absent column, and the checks below treat -1 as not
            // selected. A query returning only companyName and purchaseNumber still works.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndex(_cursor, "purchaseNumber");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndex(_cursor, "purchaseDate");
            final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndex(_cursor, "purchaseDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndex(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndex(_cursor, "reference");
            final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndex(_cursor, "purchaseMode");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndex(_cursor, "baseAmount");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndex(_cursor, "discountMode");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndex(_cursor, "discountType");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndex(_cursor, "taxEntityList");
            final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndex(_cursor, "shippingAmount");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(_cursor, "totalAmount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndex(_cursor, "paidAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndex(_cursor, "balance");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndex(_cursor, "terms");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndex(_cursor, "organizationId");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchaseOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndex(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndex(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndex(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndex(_cursor, "serverEpochTime");
            final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndex(_cursor, "purchaseReturn");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
            // One PurchaseWithClient per row, even when its purchase turns out null.
            final List<PurchaseWithClient> _result = new ArrayList<PurchaseWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Purchase _item;
                // The purchase is null only when every purchase column is absent or NULL, as with
                // a query selecting nothing but companyName. One present, non-null column is
                // enough to build it.
                if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfPurchaseNumber == -1 || _cursor.isNull(_cursorIndexOfPurchaseNumber)) && (_cursorIndexOfPurchaseDate == -1 || _cursor.isNull(_cursorIndexOfPurchaseDate)) && (_cursorIndexOfPurchaseDueDate == -1 || _cursor.isNull(_cursorIndexOfPurchaseDueDate)) && (_cursorIndexOfDuePeriod == -1 || _cursor.isNull(_cursorIndexOfDuePeriod)) && (_cursorIndexOfReference == -1 || _cursor.isNull(_cursorIndexOfReference)) && (_cursorIndexOfPurchaseMode == -1 || _cursor.isNull(_cursorIndexOfPurchaseMode)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfBaseAmount == -1 || _cursor.isNull(_cursorIndexOfBaseAmount)) && (_cursorIndexOfDiscount == -1 || _cursor.isNull(_cursorIndexOfDiscount)) && (_cursorIndexOfDiscountPercentage == -1 || _cursor.isNull(_cursorIndexOfDiscountPercentage)) && (_cursorIndexOfDiscountMode == -1 || _cursor.isNull(_cursorIndexOfDiscountMode)) && (_cursorIndexOfDiscountType == -1 || _cursor.isNull(_cursorIndexOfDiscountType)) && (_cursorIndexOfTaxType == -1 || _cursor.isNull(_cursorIndexOfTaxType)) && (_cursorIndexOfTaxEntityList == -1 || _cursor.isNull(_cursorIndexOfTaxEntityList)) && (_cursorIndexOfShippingAmount == -1 || _cursor.isNull(_cursorIndexOfShippingAmount)) && (_cursorIndexOfTotalAmount == -1 || _cursor.isNull(_cursorIndexOfTotalAmount)) && (_cursorIndexOfPaidAmount == -1 || _cursor.isNull(_cursorIndexOfPaidAmount)) && (_cursorIndexOfBalance == -1 || _cursor.isNull(_cursorIndexOfBalance)) && (_cursorIndexOfNotes == -1 || _cursor.isNull(_cursorIndexOfNotes)) && (_cursorIndexOfTerms == -1 || _cursor.isNull(_cursorIndexOfTerms)) && (_cursorIndexOfShippingAddress == -1 || _cursor.isNull(_cursorIndexOfShippingAddress)) && (_cursorIndexOfOrganizationId == -1 || _cursor.isNull(_cursorIndexOfOrganizationId)) && (_cursorIndexOfUniqueKeyPurchase == -1 || _cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) && (_cursorIndexOfUniqueKeyClient == -1 || _cursor.isNull(_cursorIndexOfUniqueKeyClient)) && (_cursorIndexOfUniqueKeyPurchaseOrder == -1 || _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfEpochTime == -1 || _cursor.isNull(_cursorIndexOfEpochTime)) && (_cursorIndexOfFlag == -1 || _cursor.isNull(_cursorIndexOfFlag)) && (_cursorIndexOfDeleted == -1 || _cursor.isNull(_cursorIndexOfDeleted)) && (_cursorIndexOfCustomFieldList == -1 || _cursor.isNull(_cursorIndexOfCustomFieldList)) && (_cursorIndexOfServerEpochTime == -1 || _cursor.isNull(_cursorIndexOfServerEpochTime)) && (_cursorIndexOfPurchaseReturn == -1 || _cursor.isNull(_cursorIndexOfPurchaseReturn)) && (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)))) {
                    _item = new Purchase();
                    // Each setter runs only for a column the query returned, so unset fields keep
                    // whatever Purchase's constructor gives them.
                    if (_cursorIndexOfId != -1) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                    }
                    if (_cursorIndexOfPurchaseNumber != -1) {
                        final String _tmpPurchaseNumber;
                        _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                        _item.setPurchaseNumber(_tmpPurchaseNumber);
                    }
                    if (_cursorIndexOfPurchaseDate != -1) {
                        final String _tmpPurchaseDate;
                        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                        _item.setPurchaseDate(_tmpPurchaseDate);
                    }
                    if (_cursorIndexOfPurchaseDueDate != -1) {
                        final String _tmpPurchaseDueDate;
                        _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                        _item.setPurchaseDueDate(_tmpPurchaseDueDate);
                    }
                    if (_cursorIndexOfDuePeriod != -1) {
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _item.setDuePeriod(_tmpDuePeriod);
                    }
                    if (_cursorIndexOfReference != -1) {
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _item.setReference(_tmpReference);
                    }
                    if (_cursorIndexOfPurchaseMode != -1) {
                        final int _tmpPurchaseMode;
                        _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                        _item.setPurchaseMode(_tmpPurchaseMode);
                    }
                    if (_cursorIndexOfDescription != -1) {
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                    }
                    if (_cursorIndexOfBaseAmount != -1) {
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _item.setBaseAmount(_tmpBaseAmount);
                    }
                    if (_cursorIndexOfDiscount != -1) {
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _item.setDiscount(_tmpDiscount);
                    }
                    if (_cursorIndexOfDiscountPercentage != -1) {
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _item.setDiscountPercentage(_tmpDiscountPercentage);
                    }
                    if (_cursorIndexOfDiscountMode != -1) {
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _item.setDiscountMode(_tmpDiscountMode);
                    }
                    if (_cursorIndexOfDiscountType != -1) {
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _item.setDiscountType(_tmpDiscountType);
                    }
                    if (_cursorIndexOfTaxType != -1) {
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _item.setTaxType(_tmpTaxType);
                    }
                    // The tax column is converted only if the query selected it; otherwise the
                    // list stays as the constructor left it.
                    if (_cursorIndexOfTaxEntityList != -1) {
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _item.setTaxEntityList(taxConverter.fromJson(_tmp));
                    }
                    if (_cursorIndexOfShippingAmount != -1) {
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _item.setShippingAmount(_tmpShippingAmount);
                    }
                    if (_cursorIndexOfTotalAmount != -1) {
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _item.setTotalAmount(_tmpTotalAmount);
                    }
                    if (_cursorIndexOfPaidAmount != -1) {
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _item.setPaidAmount(_tmpPaidAmount);
                    }
                    if (_cursorIndexOfBalance != -1) {
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _item.setBalance(_tmpBalance);
                    }
                    if (_cursorIndexOfNotes != -1) {
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _item.setNotes(_tmpNotes);
                    }
                    if (_cursorIndexOfTerms != -1) {
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _item.setTerms(_tmpTerms);
                    }
                    if (_cursorIndexOfShippingAddress != -1) {
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _item.setShippingAddress(_tmpShippingAddress);
                    }
                    if (_cursorIndexOfOrganizationId != -1) {
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _item.setOrganizationId(_tmpOrganizationId);
                    }
                    if (_cursorIndexOfUniqueKeyPurchase != -1) {
                        final String _tmpUniqueKeyPurchase;
                        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                    }
                    if (_cursorIndexOfUniqueKeyClient != -1) {
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                    }
                    if (_cursorIndexOfUniqueKeyPurchaseOrder != -1) {
                        final String _tmpUniqueKeyPurchaseOrder;
                        _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                        _item.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                    }
                    if (_cursorIndexOfCreatedDate != -1) {
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _item.setCreatedDate(_tmpCreatedDate);
                    }
                    if (_cursorIndexOfEpochTime != -1) {
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _item.setEpochTime(_tmpEpochTime);
                    }
                    if (_cursorIndexOfFlag != -1) {
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.setFlag(_tmpFlag);
                    }
                    if (_cursorIndexOfDeleted != -1) {
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item.setDeleted(_tmpDeleted);
                    }
                    // Custom fields follow the same rule: read and converted only when the column
                    // is present.
                    if (_cursorIndexOfCustomFieldList != -1) {
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _item.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                    }
                    if (_cursorIndexOfServerEpochTime != -1) {
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _item.setServerEpochTime(_tmpServerEpochTime);
                    }
                    if (_cursorIndexOfPurchaseReturn != -1) {
                        final int _tmpPurchaseReturn;
                        _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                        _item.setPurchaseReturn(_tmpPurchaseReturn);
                    }
                    if (_cursorIndexOfUserId != -1) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                    }
                } else  {
                    _item = null;
                }
                final PurchaseWithClient _item_1;
                _item_1 = new PurchaseWithClient();
                // companyName is optional as well; when absent, the PurchaseWithClient keeps its
                // default.
                if (_cursorIndexOfCompanyName != -1) {
                    final String _tmpCompanyName;
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                    _item_1.setCompanyName(_tmpCompanyName);
                }
                final Purchase _tmpPurchase;
                _tmpPurchase = _item;
                // The purchase, possibly null, is attached after companyName, so a row with only a
                // company name still yields a result.
                _item_1.setPurchase(_tmpPurchase);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Counts non-deleted purchases of one organization that still owe money and are due on or
     * before dueDate. The count is returned as a double.
     */
    public  double countOverdue(long organizationId, String dueDate) {
        // count(purchaseNumber) skips rows whose purchaseNumber is NULL. Due dates are compared as
        // text, and the balance > 0 test leaves out rows that are fully paid.
        final String _sql = "select  count(purchaseNumber) from purchase  where purchaseDueDate<= ? and organizationId =? and deleted =0  and balance > 0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The date binds first because it appears first in the SQL; a null date matches no row.
        if (dueDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dueDate);
        }
        _argIndex = 2;
        // The organization id is the second placeholder, the reverse of most methods here.
        _statement.bindLong(_argIndex, organizationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // An aggregate with no GROUP BY always produces one row, so moveToFirst succeeds and
            // zero matches read as 0.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column; the count comes back through getDouble, so 7
                // becomes 7.0.
                _result = _cursor.getDouble(0);
            }else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Net purchase total over a date range: ordinary purchases add their totalAmount and returns
     * subtract it. Purchases of 500 and 200 with a return of 100 give 600.
     */
    public  double getTotalPurchase(long organizationId, String start, String end) {
        // Both ends of the range are inclusive, and deleted rows are left out. Any purchaseReturn
        // other than 0 counts as a return here and is subtracted.
        final String _sql = "select sum(case when purchaseReturn = '0' then purchase.totalAmount else purchase.totalAmount *(-1) end ) from purchase where purchase.deleted='0' and organizationId =? and purchaseDate >= ? and purchaseDate<= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null start or end binds NULL, the range test fails for every row, and the sum is NULL.
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 3;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // With no matching rows SUM returns NULL, which getDouble reads as 0.0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            }else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Net purchase total for one client on all dates before currentDate. The < test leaves out
     * purchases dated exactly currentDate, unlike the inclusive range methods.
     */
    public  double getTotalPurchaseForClient(long organizationId, String uniqueKeyClient,
            String currentDate) {
        // -totalAmount is the same negation as *(-1) in getTotalPurchase; a client with 300 bought
        // and 50 returned nets 250. Deleted rows are excluded.
        final String _sql = "select  sum(case when purchaseReturn = '0' then totalAmount else -totalAmount end)  from purchase where organizationId =? and purchase.uniqueKeyClient = ? and deleted = '0' and purchaseDate<?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null client key matches no row and the result is 0.0.
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        _argIndex = 3;
        if (currentDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                // Read as a double; a NULL sum becomes 0.0.
                _result = _cursor.getDouble(0);
            }else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums the outstanding balance of non-return, non-deleted purchases dated inside the inclusive
     * range. No matching rows gives a NULL sum, read as 0.0.
     */
    public  double getBalanceSumNonReturn(long organizationId, String start, String end) {
        // purchaseReturn = 0 keeps only ordinary purchases; getBalanceSumReturn runs the same
        // query for purchaseReturn = 1.
        final String _sql = "select sum(balance) from purchase where purchase.deleted='0'and purchaseReturn=0 and organizationId =? and purchaseDate >= ? and purchaseDate<= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 3;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                // Balances of 120 and 80 in range come back as 200.0.
                _result = _cursor.getDouble(0);
            }else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums the balance of purchase returns, where purchaseReturn = 1, in the range. A
     * purchaseReturn value other than 0 or 1 falls into neither this sum nor
     * getBalanceSumNonReturn.
     */
    public  double getBalanceSumReturn(long organizationId, String start, String end) {
        // Apart from the return test this matches getBalanceSumNonReturn, including the inclusive
        // bounds on purchaseDate.
        final String _sql = "select sum(balance) from purchase where purchase.deleted='0'and purchaseReturn= 1 and organizationId =? and purchaseDate >= ? and purchaseDate<= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 3;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                // Reads the single aggregate column; no rows yields 0.0.
                _result = _cursor.getDouble(0);
            }else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    /**
     * Totals discounts and base amounts for an organization's non-deleted purchases in an
     * inclusive date range, split into ordinary and return figures, in one pass of conditional
     * sums.
     */
    public InvoiceDiscount getDiscountSummaryInRange(final long organizationId,
            final String start, final String end) {
        // Each CASE adds the value only when its condition holds, and 0 otherwise. Base amounts
        // are added only for purchaseMode 2. Discounts of 10 and 5 on ordinary purchases and 3 on
        // a return give discount 15 and returnDiscount 3.
        final String _sql = "select sum(case when p.purchaseReturn == 0 then p.discount else 0 end ) as discount , sum(case when p.purchaseReturn == 1 then p.discount else 0 end ) as returnDiscount, sum (case when p.purchaseMode == 2 and p.purchaseReturn == 0 then p.baseAmount else 0 end ) as baseAmount ,sum (case when p.purchaseMode == 2 and p.purchaseReturn == 1 then p.baseAmount else 0 end ) as returnBaseAmount from purchase as p where organizationId=? and deleted=0 and purchaseDate>=? and purchaseDate<=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 3;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // The four aliases must match the names looked up here; renaming one in the SQL breaks
            // the lookup with an exception.
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfReturnDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDiscount");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfReturnBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnBaseAmount");
            final InvoiceDiscount _result;
            // The aggregate always returns one row, so the null branch is reached only if no row
            // came back. With no matching purchases each SUM is NULL and reads as 0.0.
            if (_cursor.moveToFirst()) {
                _result = new InvoiceDiscount();
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _result.setDiscount(_tmpDiscount);
                final double _tmpReturnDiscount;
                _tmpReturnDiscount = _cursor.getDouble(_cursorIndexOfReturnDiscount);
                _result.setReturnDiscount(_tmpReturnDiscount);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _result.setBaseAmount(_tmpBaseAmount);
                final double _tmpReturnBaseAmount;
                _tmpReturnBaseAmount = _cursor.getDouble(_cursorIndexOfReturnBaseAmount);
                _result.setReturnBaseAmount(_tmpReturnBaseAmount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads full PurchaseData (purchase, client, products and payments) for a list of purchase
     * keys within one organization. The main join and both relation loads run in a single
     * transaction, so they all read the same database state.
     */
    public List<PurchaseData> getPurchaseDataByKeys(final long organizationId,
            final List<String> keys) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // INNER JOIN drops purchases whose uniqueKeyClient has no client row, so the result can be
        // shorter than keys. Deleted purchases are not filtered out.
        _stringBuilder.append("SELECT purchase.*, client.* FROM purchase INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=");
        _stringBuilder.append("?");
        // The organization is checked on both tables, so a purchase joined to a client of another
        // organization is left out.
        _stringBuilder.append(" and purchase.organizationId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and uniqueKeyPurchase in (");
        final int _inputSize = keys.size();
        // One placeholder per key: with 3 keys the IN list is ?,?,? and _argCount is 2 + 3 = 5.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // organizationId is bound twice, first for cl_organizationId, then for
        // purchase.organizationId.
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // Keys bind from index 3 onward, after the two organization ids. A duplicate key does not
        // duplicate result rows, since IN only tests membership.
        for (String _item : keys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        // Opens a transaction so that the joined rows and the later product and payment queries
        // read the same committed data.
        __db.beginTransaction();
        try {
            // true lets the library copy a windowed cursor that is too big for its window, since
            // this cursor is walked twice.
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
                final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
                final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
                final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
                final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
                final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
                final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
                final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
                final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
                final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
                final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
                final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                // Client columns carry the cl_ prefix, which keeps them apart from purchase
                // columns with the same name, such as id and organizationId, in the joined row.
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
                final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
                final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
                final int _cursorIndexOfShippingAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
                final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
                final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
                final int _cursorIndexOfEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
                final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
                final int _cursorIndexOfOrganizationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
                final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
                final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
                final int _cursorIndexOfCreatedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
                final int _cursorIndexOfServerEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
                final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
                final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
                final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
                // Maps from uniqueKeyPurchase to the lists the loaders will fill. The first pass
                // puts an empty list in each.
                final ArrayMap<String, ArrayList<PurchaseProduct>> _collectionPurchaseProductList = new ArrayMap<String, ArrayList<PurchaseProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // The first pass only registers each row's purchase key, so a purchase gets one
                // list even if it appears on several rows.
                while (_cursor.moveToNext()) {
                    // A NULL uniqueKeyPurchase cannot be matched to products or payments and gets
                    // no entry.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<PurchaseProduct> _tmpPurchaseProductsCollection = _collectionPurchaseProductList.get(_tmpKey);
                        if (_tmpPurchaseProductsCollection == null) {
                            _tmpPurchaseProductsCollection = new ArrayList<PurchaseProduct>();
                            _collectionPurchaseProductList.put(_tmpKey, _tmpPurchaseProductsCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<Payment> _tmpPaymentsCollection = _collectionPaymentList.get(_tmpKey_1);
                        if (_tmpPaymentsCollection == null) {
                            _tmpPaymentsCollection = new ArrayList<Payment>();
                            _collectionPaymentList.put(_tmpKey_1, _tmpPaymentsCollection);
                        }
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
                _cursor.moveToPosition(-1);
                // Both loaders run while the cursor is still open and inside the transaction; they
                // issue their own queries and fill the lists put in during the first pass.
                loadPurchaseProductMap(_collectionPurchaseProductList);
                loadPaymentMap(_collectionPaymentList);
                // One PurchaseData is created per joined row, in cursor order.
                final List<PurchaseData> _result = new ArrayList<PurchaseData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Purchase _item_1;
                    // The purchase is null only if every purchase column in the row is NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseNumber) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfPurchaseDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfPurchaseReturn) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _item_1 = new Purchase();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                        final String _tmpPurchaseNumber;
                        _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                        _item_1.setPurchaseNumber(_tmpPurchaseNumber);
                        final String _tmpPurchaseDate;
                        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                        _item_1.setPurchaseDate(_tmpPurchaseDate);
                        final String _tmpPurchaseDueDate;
                        _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                        _item_1.setPurchaseDueDate(_tmpPurchaseDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _item_1.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _item_1.setReference(_tmpReference);
                        final int _tmpPurchaseMode;
                        _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                        _item_1.setPurchaseMode(_tmpPurchaseMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _item_1.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _item_1.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _item_1.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _item_1.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _item_1.setTaxType(_tmpTaxType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        // Tax text is rebuilt into a list per row, as in the simpler readers.
                        _item_1.setTaxEntityList(taxConverter.fromJson(_tmp));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _item_1.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _item_1.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _item_1.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _item_1.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _item_1.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _item_1.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _item_1.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyPurchase;
                        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyPurchaseOrder;
                        _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                        _item_1.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _item_1.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _item_1.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _item_1.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item_1.setDeleted(_tmpDeleted);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _item_1.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _item_1.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpPurchaseReturn;
                        _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                        _item_1.setPurchaseReturn(_tmpPurchaseReturn);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _item_1.setUserId(_tmpUserId);
                    } else  {
                        _item_1 = null;
                    }
                    final Client _item_2;
                    // The same all-NULL test on the client columns decides whether a Client is
                    // built or left null.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
                        _item_2 = new Client();
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        _item_2.setId(_tmpId_1);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        _item_2.setCompanyName(_tmpCompanyName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_2.setName(_tmpName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item_2.setAddress(_tmpAddress);
                        final String _tmpShippingAddress_1;
                        _tmpShippingAddress_1 = _cursor.getString(_cursorIndexOfShippingAddress_1);
                        _item_2.setShippingAddress(_tmpShippingAddress_1);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item_2.setEmail(_tmpEmail);
                        final String _tmpContactNo;
                        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
                        _item_2.setContactNo(_tmpContactNo);
                        final String _tmpBusinessId;
                        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                        _item_2.setBusinessId(_tmpBusinessId);
                        final String _tmpEpochTime_1;
                        _tmpEpochTime_1 = _cursor.getString(_cursorIndexOfEpochTime_1);
                        _item_2.setEpochTime(_tmpEpochTime_1);
                        final String _tmpUniqueKey;
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                        _item_2.setUniqueKey(_tmpUniqueKey);
                        final long _tmpOrganizationId_1;
                        _tmpOrganizationId_1 = _cursor.getLong(_cursorIndexOfOrganizationId_1);
                        _item_2.setOrganizationId(_tmpOrganizationId_1);
                        final int _tmpFlag_1;
                        _tmpFlag_1 = _cursor.getInt(_cursorIndexOfFlag_1);
                        _item_2.setFlag(_tmpFlag_1);
                        final int _tmpDeleted_1;
                        _tmpDeleted_1 = _cursor.getInt(_cursorIndexOfDeleted_1);
                        _item_2.setDeleted(_tmpDeleted_1);
                        final String _tmpCreatedDate_1;
                        _tmpCreatedDate_1 = _cursor.getString(_cursorIndexOfCreatedDate_1);
                        _item_2.setCreatedDate(_tmpCreatedDate_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_2.setType(_tmpType);
                        final long _tmpServerEpochTime_1;
                        _tmpServerEpochTime_1 = _cursor.getLong(_cursorIndexOfServerEpochTime_1);
                        _item_2.setServerEpochTime(_tmpServerEpochTime_1);
                        final double _tmpOpeningBalance;
                        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
                        _item_2.setOpeningBalance(_tmpOpeningBalance);
                        final String _tmpOpeningDate;
                        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
                        _item_2.setOpeningDate(_tmpOpeningDate);
                        final long _tmpUserId_1;
                        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
                        _item_2.setUserId(_tmpUserId_1);
                    } else  {
                        _item_2 = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection;
                    // Looks the purchase key up again to find the list that loadPurchaseProductMap
                    // filled.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPurchaseProductListCollection = _collectionPurchaseProductList.get(_tmpKey_1);
                    } else {
                        _tmpPurchaseProductListCollection = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection_1;
                    // A purchase with a NULL key gets a new empty list, so the product list on a
                    // result is never null.
                    if (_tmpPurchaseProductListCollection != null) {
                        _tmpPurchaseProductListCollection_1 = _tmpPurchaseProductListCollection;
                    } else {
                        _tmpPurchaseProductListCollection_1 = new ArrayList<PurchaseProduct>();
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_2);
                    } else {
                        _tmpPaymentListCollection = null;
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection_1;
                    // Same fallback for payments: a missing list becomes an empty one.
                    if (_tmpPaymentListCollection != null) {
                        _tmpPaymentListCollection_1 = _tmpPaymentListCollection;
                    } else {
                        _tmpPaymentListCollection_1 = new ArrayList<Payment>();
                    }
                    final PurchaseData _item_3;
                    // The result groups purchase, client and both lists. Rows with the same
                    // purchase key share the same list objects.
                    _item_3 = new PurchaseData();
                    final Purchase _tmpPurchase;
                    _tmpPurchase = _item_1;
                    _item_3.setPurchase(_tmpPurchase);
                    final Client _tmpClient;
                    _tmpClient = _item_2;
                    _item_3.setClient(_tmpClient);
                    final List<PurchaseProduct> _tmpPurchaseProductList;
                    _tmpPurchaseProductList = _tmpPurchaseProductListCollection_1;
                    _item_3.setPurchaseProductList(_tmpPurchaseProductList);
                    final List<Payment> _tmpPaymentList;
                    _tmpPaymentList = _tmpPaymentListCollection_1;
                    _item_3.setPaymentList(_tmpPaymentList);
                    _result.add(_item_3);
                }
                // Commits only after all rows are mapped. An exception before this point rolls the
                // read transaction back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor closes and the pooled query is released before the transaction ends.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // endTransaction runs in the outer finally, after the inner one has closed the cursor.
            __db.endTransaction();
        }
    }

    /**
     * Lists one client's non-deleted purchases in an inclusive date range as Tesmp rows, mapping
     * purchase columns onto the report's shared field names.
     */
    public List<Tesmp> getTaxReport(final long organizationId,
            final String uniqueKeyClient, final String start, final String end) {
        // Constant columns fill fields a purchase does not have: creditDebit is '1', isExpense and
        // paymentRefund are 0. tax is the raw stored text of taxEntityList, not a converted list,
        // and saleReturn carries purchaseReturn. The query has no ORDER BY.
        final String _sql = "select '1' as creditDebit ,purchase.purchaseNumber as serialNumber, taxEntityList as tax ,purchaseDate as date,0 as isExpense,totalAmount as amount , purchaseReturn as saleReturn , 0 as paymentRefund , uniqueKeyPurchase as uniqueKey , '' as advancePaymentKey , notes as notes from purchase where organizationId =? and purchase.uniqueKeyClient = ? and deleted = '0' and purchaseDate>=? and purchaseDate<=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null client key yields an empty list.
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        _argIndex = 3;
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 4;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each alias in the SQL must appear here; the throwing lookup fails on any that is
            // renamed.
            final int _cursorIndexOfCreditDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditDebit");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfIsExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpense");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
            final int _cursorIndexOfPaymentRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentRefund");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final List<Tesmp> _result = new ArrayList<Tesmp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Tesmp _item;
                _item = new Tesmp();
                final int _tmpCreditDebit;
                // '1' is a text literal; getInt converts it to the number 1.
                _tmpCreditDebit = _cursor.getInt(_cursorIndexOfCreditDebit);
                _item.setCreditDebit(_tmpCreditDebit);
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final String _tmpTax;
                // The tax text is passed on as a string, unlike the Purchase readers, which run it
                // through taxConverter.
                _tmpTax = _cursor.getString(_cursorIndexOfTax);
                _item.setTax(_tmpTax);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final int _tmpIsExpense;
                _tmpIsExpense = _cursor.getInt(_cursorIndexOfIsExpense);
                _item.setIsExpense(_tmpIsExpense);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                // amount is the purchase's totalAmount, copied as it is with no sign change for
                // returns; saleReturn marks those rows.
                _item.setAmount(_tmpAmount);
                final int _tmpSaleReturn;
                _tmpSaleReturn = _cursor.getInt(_cursorIndexOfSaleReturn);
                _item.setSaleReturn(_tmpSaleReturn);
                final int _tmpPaymentRefund;
                _tmpPaymentRefund = _cursor.getInt(_cursorIndexOfPaymentRefund);
                _item.setPaymentRefund(_tmpPaymentRefund);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows of a report query supplied by the caller onto PurchasePaymentReportModel. Every
     * column is optional, and the caller owns the query object.
     */
    public List<PurchasePaymentReportModel> getPurchasePaymentReport(
            final SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // getColumnIndex returns -1 for a column the query does not produce, and the matching
            // setter is then skipped.
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndex(_cursor, "clientName");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
            final int _cursorIndexOfTotalPurchase = CursorUtil.getColumnIndex(_cursor, "totalPurchase");
            final int _cursorIndexOfTotalPaymentOut = CursorUtil.getColumnIndex(_cursor, "totalPaymentOut");
            final int _cursorIndexOfTotalNetPurchase = CursorUtil.getColumnIndex(_cursor, "totalNetPurchase");
            final int _cursorIndexOfClientKey = CursorUtil.getColumnIndex(_cursor, "clientKey");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
            // One model per row, in the order the caller's query returns them.
            final List<PurchasePaymentReportModel> _result = new ArrayList<PurchasePaymentReportModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchasePaymentReportModel _item;
                _item = new PurchasePaymentReportModel();
                if (_cursorIndexOfClientName != -1) {
                    final String _tmpClientName;
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                    _item.setClientName(_tmpClientName);
                }
                if (_cursorIndexOfBusinessId != -1) {
                    final String _tmpBusinessId;
                    _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                    _item.setBusinessId(_tmpBusinessId);
                }
                if (_cursorIndexOfTotalPurchase != -1) {
                    final double _tmpTotalPurchase;
                    _tmpTotalPurchase = _cursor.getDouble(_cursorIndexOfTotalPurchase);
                    _item.setTotalPurchase(_tmpTotalPurchase);
                }
                if (_cursorIndexOfTotalPaymentOut != -1) {
                    final double _tmpTotalPaymentOut;
                    _tmpTotalPaymentOut = _cursor.getDouble(_cursorIndexOfTotalPaymentOut);
                    _item.setTotalPaymentOut(_tmpTotalPaymentOut);
                }
                if (_cursorIndexOfTotalNetPurchase != -1) {
                    final double _tmpTotalNetPurchase;
                    _tmpTotalNetPurchase = _cursor.getDouble(_cursorIndexOfTotalNetPurchase);
                    _item.setTotalNetPurchase(_tmpTotalNetPurchase);
                }
                if (_cursorIndexOfClientKey != -1) {
                    final String _tmpClientKey;
                    _tmpClientKey = _cursor.getString(_cursorIndexOfClientKey);
                    _item.setClientKey(_tmpClientKey);
                }
                if (_cursorIndexOfDate != -1) {
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    _item.setDate(_tmpDate);
                }
                if (_cursorIndexOfClientType != -1) {
                    final int _tmpClientType;
                    _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                    _item.setClientType(_tmpClientType);
                }
                // Every row yields a model, even if none of the known columns were present.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed; the caller's query object is left alone.
            _cursor.close();
        }
    }

    /**
     * Like getPurchaseDataByKeys, but selects one client's non-deleted purchases in an inclusive
     * date range, newest first, each with its client, products and payments.
     */
    public List<PurchaseData> getPurchaseDataInRange(final long organizationId,
            final String start, final String end, final String uniqueKeyClient) {
        // cl_uniqueKey = ? limits the result to one client; through the join this is the same as
        // filtering on purchase.uniqueKeyClient.
        final String _sql = "SELECT purchase.*, client.* FROM purchase INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and purchase.organizationId = ? and purchaseDate>=? and purchaseDate<=? and purchase.deleted=0 and cl_uniqueKey=? order by purchaseDate desc ";
        // Five placeholders: organizationId twice, start, end and the client key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        _argIndex = 4;
        if (end == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, end);
        }
        _argIndex = 5;
        // A null client key matches no row and gives an empty list.
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        __db.assertNotSuspendingTransaction();
        // The join and both relation loads share this transaction.
        __db.beginTransaction();
        try {
            // The cursor is read twice, so the library may copy it into memory.
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
                final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
                final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
                final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
                final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
                final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
                final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
                final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
                final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
                final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
                final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
                final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
                final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
                final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
                final int _cursorIndexOfShippingAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
                final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
                final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
                final int _cursorIndexOfEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
                final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
                final int _cursorIndexOfOrganizationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
                final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
                final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
                final int _cursorIndexOfCreatedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
                final int _cursorIndexOfServerEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
                final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
                final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
                final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
                // The key-to-list maps are built from the purchase keys of the joined rows only.
                final ArrayMap<String, ArrayList<PurchaseProduct>> _collectionPurchaseProductList = new ArrayMap<String, ArrayList<PurchaseProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // The first pass does nothing but put an empty list in for each distinct purchase
                // key.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<PurchaseProduct> _tmpPurchaseProductsCollection = _collectionPurchaseProductList.get(_tmpKey);
                        if (_tmpPurchaseProductsCollection == null) {
                            _tmpPurchaseProductsCollection = new ArrayList<PurchaseProduct>();
                            _collectionPurchaseProductList.put(_tmpKey, _tmpPurchaseProductsCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<Payment> _tmpPaymentsCollection = _collectionPaymentList.get(_tmpKey_1);
                        if (_tmpPaymentsCollection == null) {
                            _tmpPaymentsCollection = new ArrayList<Payment>();
                            _collectionPaymentList.put(_tmpKey_1, _tmpPaymentsCollection);
                        }
                    }
                }
                // Rewinds so the build pass starts again at the first row.
                _cursor.moveToPosition(-1);
                // Products and payments are loaded in batches by key before any PurchaseData is
                // built.
                loadPurchaseProductMap(_collectionPurchaseProductList);
                loadPaymentMap(_collectionPaymentList);
                // The list keeps cursor order, so the purchaseDate desc ordering reaches the
                // caller.
                final List<PurchaseData> _result = new ArrayList<PurchaseData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Purchase _item_1;
                    // A Purchase is built unless every purchase column in the row is NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseNumber) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfPurchaseDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfPurchaseReturn) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _item_1 = new Purchase();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                        final String _tmpPurchaseNumber;
                        _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                        _item_1.setPurchaseNumber(_tmpPurchaseNumber);
                        final String _tmpPurchaseDate;
                        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                        _item_1.setPurchaseDate(_tmpPurchaseDate);
                        final String _tmpPurchaseDueDate;
                        _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                        _item_1.setPurchaseDueDate(_tmpPurchaseDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _item_1.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _item_1.setReference(_tmpReference);
                        final int _tmpPurchaseMode;
                        _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                        _item_1.setPurchaseMode(_tmpPurchaseMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item_1.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _item_1.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _item_1.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _item_1.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _item_1.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _item_1.setTaxType(_tmpTaxType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _item_1.setTaxEntityList(taxConverter.fromJson(_tmp));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _item_1.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _item_1.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _item_1.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _item_1.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _item_1.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _item_1.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _item_1.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _item_1.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyPurchase;
                        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyPurchaseOrder;
                        _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                        _item_1.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _item_1.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _item_1.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _item_1.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item_1.setDeleted(_tmpDeleted);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _item_1.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _item_1.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpPurchaseReturn;
                        _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                        _item_1.setPurchaseReturn(_tmpPurchaseReturn);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _item_1.setUserId(_tmpUserId);
                    } else  {
                        _item_1 = null;
                    }
                    final Client _item_2;
                    // The client part becomes null only when all its cl_ columns are NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
                        _item_2 = new Client();
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        _item_2.setId(_tmpId_1);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        _item_2.setCompanyName(_tmpCompanyName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_2.setName(_tmpName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item_2.setAddress(_tmpAddress);
                        final String _tmpShippingAddress_1;
                        _tmpShippingAddress_1 = _cursor.getString(_cursorIndexOfShippingAddress_1);
                        _item_2.setShippingAddress(_tmpShippingAddress_1);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item_2.setEmail(_tmpEmail);
                        final String _tmpContactNo;
                        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
                        _item_2.setContactNo(_tmpContactNo);
                        final String _tmpBusinessId;
                        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                        _item_2.setBusinessId(_tmpBusinessId);
                        final String _tmpEpochTime_1;
                        _tmpEpochTime_1 = _cursor.getString(_cursorIndexOfEpochTime_1);
                        _item_2.setEpochTime(_tmpEpochTime_1);
                        final String _tmpUniqueKey;
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                        _item_2.setUniqueKey(_tmpUniqueKey);
                        final long _tmpOrganizationId_1;
                        _tmpOrganizationId_1 = _cursor.getLong(_cursorIndexOfOrganizationId_1);
                        _item_2.setOrganizationId(_tmpOrganizationId_1);
                        final int _tmpFlag_1;
                        _tmpFlag_1 = _cursor.getInt(_cursorIndexOfFlag_1);
                        _item_2.setFlag(_tmpFlag_1);
                        final int _tmpDeleted_1;
                        _tmpDeleted_1 = _cursor.getInt(_cursorIndexOfDeleted_1);
                        _item_2.setDeleted(_tmpDeleted_1);
                        final String _tmpCreatedDate_1;
                        _tmpCreatedDate_1 = _cursor.getString(_cursorIndexOfCreatedDate_1);
                        _item_2.setCreatedDate(_tmpCreatedDate_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_2.setType(_tmpType);
                        final long _tmpServerEpochTime_1;
                        _tmpServerEpochTime_1 = _cursor.getLong(_cursorIndexOfServerEpochTime_1);
                        _item_2.setServerEpochTime(_tmpServerEpochTime_1);
                        final double _tmpOpeningBalance;
                        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
                        _item_2.setOpeningBalance(_tmpOpeningBalance);
                        final String _tmpOpeningDate;
                        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
                        _item_2.setOpeningDate(_tmpOpeningDate);
                        final long _tmpUserId_1;
                        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
                        _item_2.setUserId(_tmpUserId_1);
                    } else  {
                        _item_2 = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection;
                    // The filled product list for this purchase key is fetched from the map.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPurchaseProductListCollection = _collectionPurchaseProductList.get(_tmpKey_1);
                    } else {
                        _tmpPurchaseProductListCollection = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection_1;
                    if (_tmpPurchaseProductListCollection != null) {
                        _tmpPurchaseProductListCollection_1 = _tmpPurchaseProductListCollection;
                    } else {
                        _tmpPurchaseProductListCollection_1 = new ArrayList<PurchaseProduct>();
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_2);
                    } else {
                        _tmpPaymentListCollection = null;
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection_1;
                    // If no payment list was registered, an empty one is used so callers never see
                    // null.
                    if (_tmpPaymentListCollection != null) {
                        _tmpPaymentListCollection_1 = _tmpPaymentListCollection;
                    } else {
                        _tmpPaymentListCollection_1 = new ArrayList<Payment>();
                    }
                    final PurchaseData _item_3;
                    _item_3 = new PurchaseData();
                    final Purchase _tmpPurchase;
                    _tmpPurchase = _item_1;
                    _item_3.setPurchase(_tmpPurchase);
                    final Client _tmpClient;
                    _tmpClient = _item_2;
                    _item_3.setClient(_tmpClient);
                    final List<PurchaseProduct> _tmpPurchaseProductList;
                    _tmpPurchaseProductList = _tmpPurchaseProductListCollection_1;
                    _item_3.setPurchaseProductList(_tmpPurchaseProductList);
                    final List<Payment> _tmpPaymentList;
                    _tmpPaymentList = _tmpPaymentListCollection_1;
                    _item_3.setPaymentList(_tmpPaymentList);
                    _result.add(_item_3);
                }
                // The transaction is marked successful only after the whole list is built.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one purchase with its client, products and payments, or null when no joined row
     * exists for the key.
     */
    public PurchaseData getPurchaseData(final long organizationId,
            final String uniqueKeyPurchase) {
        // No deleted filter: a purchase marked deleted is still returned.
        final String _sql = "SELECT purchase.*, client.* FROM purchase INNER JOIN client ON purchase.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and purchase.organizationId = ? and uniqueKeyPurchase = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // A null key matches nothing and the method returns null.
        if (uniqueKeyPurchase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyPurchase);
        }
        __db.assertNotSuspendingTransaction();
        // Wraps the join and both relation loads in one transaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
                final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
                final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
                final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
                final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
                final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
                final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
                final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
                final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
                final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
                final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
                final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
                final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
                final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
                final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
                final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
                final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
                final int _cursorIndexOfShippingAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
                final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
                final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
                final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
                final int _cursorIndexOfEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
                final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
                final int _cursorIndexOfOrganizationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
                final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
                final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
                final int _cursorIndexOfCreatedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
                final int _cursorIndexOfServerEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
                final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
                final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
                final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
                final ArrayMap<String, ArrayList<PurchaseProduct>> _collectionPurchaseProductList = new ArrayMap<String, ArrayList<PurchaseProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // Keys are gathered from every row, though only the first row becomes the result.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<PurchaseProduct> _tmpPurchaseProductsCollection = _collectionPurchaseProductList.get(_tmpKey);
                        if (_tmpPurchaseProductsCollection == null) {
                            _tmpPurchaseProductsCollection = new ArrayList<PurchaseProduct>();
                            _collectionPurchaseProductList.put(_tmpKey, _tmpPurchaseProductsCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        ArrayList<Payment> _tmpPaymentsCollection = _collectionPaymentList.get(_tmpKey_1);
                        if (_tmpPaymentsCollection == null) {
                            _tmpPaymentsCollection = new ArrayList<Payment>();
                            _collectionPaymentList.put(_tmpKey_1, _tmpPaymentsCollection);
                        }
                    }
                }
                // Resets the cursor before the loaders run; moveToFirst below then moves straight
                // to row 0.
                _cursor.moveToPosition(-1);
                loadPurchaseProductMap(_collectionPurchaseProductList);
                loadPaymentMap(_collectionPaymentList);
                final PurchaseData _result;
                // Only the first row is used. If the key matched several rows, the rest are
                // ignored.
                if (_cursor.moveToFirst()) {
                    final Purchase _item;
                    // The purchase is null only if every purchase column in the first row is NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseNumber) && _cursor.isNull(_cursorIndexOfPurchaseDate) && _cursor.isNull(_cursorIndexOfPurchaseDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfPurchaseReturn) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _item = new Purchase();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpPurchaseNumber;
                        _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                        _item.setPurchaseNumber(_tmpPurchaseNumber);
                        final String _tmpPurchaseDate;
                        _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                        _item.setPurchaseDate(_tmpPurchaseDate);
                        final String _tmpPurchaseDueDate;
                        _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                        _item.setPurchaseDueDate(_tmpPurchaseDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _item.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _item.setReference(_tmpReference);
                        final int _tmpPurchaseMode;
                        _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                        _item.setPurchaseMode(_tmpPurchaseMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _item.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _item.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _item.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _item.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _item.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _item.setTaxType(_tmpTaxType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _item.setTaxEntityList(taxConverter.fromJson(_tmp));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _item.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _item.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _item.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _item.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _item.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _item.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _item.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _item.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyPurchase;
                        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyPurchaseOrder;
                        _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                        _item.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _item.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _item.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _item.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item.setDeleted(_tmpDeleted);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _item.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _item.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpPurchaseReturn;
                        _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                        _item.setPurchaseReturn(_tmpPurchaseReturn);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                    } else  {
                        _item = null;
                    }
                    final Client _item_1;
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
                        _item_1 = new Client();
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        _item_1.setId(_tmpId_1);
                        final String _tmpCompanyName;
                        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        _item_1.setCompanyName(_tmpCompanyName);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_1.setName(_tmpName);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item_1.setAddress(_tmpAddress);
                        final String _tmpShippingAddress_1;
                        _tmpShippingAddress_1 = _cursor.getString(_cursorIndexOfShippingAddress_1);
                        _item_1.setShippingAddress(_tmpShippingAddress_1);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        _item_1.setEmail(_tmpEmail);
                        final String _tmpContactNo;
                        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
                        _item_1.setContactNo(_tmpContactNo);
                        final String _tmpBusinessId;
                        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                        _item_1.setBusinessId(_tmpBusinessId);
                        final String _tmpEpochTime_1;
                        _tmpEpochTime_1 = _cursor.getString(_cursorIndexOfEpochTime_1);
                        _item_1.setEpochTime(_tmpEpochTime_1);
                        final String _tmpUniqueKey;
                        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                        _item_1.setUniqueKey(_tmpUniqueKey);
                        final long _tmpOrganizationId_1;
                        _tmpOrganizationId_1 = _cursor.getLong(_cursorIndexOfOrganizationId_1);
                        _item_1.setOrganizationId(_tmpOrganizationId_1);
                        final int _tmpFlag_1;
                        _tmpFlag_1 = _cursor.getInt(_cursorIndexOfFlag_1);
                        _item_1.setFlag(_tmpFlag_1);
                        final int _tmpDeleted_1;
                        _tmpDeleted_1 = _cursor.getInt(_cursorIndexOfDeleted_1);
                        _item_1.setDeleted(_tmpDeleted_1);
                        final String _tmpCreatedDate_1;
                        _tmpCreatedDate_1 = _cursor.getString(_cursorIndexOfCreatedDate_1);
                        _item_1.setCreatedDate(_tmpCreatedDate_1);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_1.setType(_tmpType);
                        final long _tmpServerEpochTime_1;
                        _tmpServerEpochTime_1 = _cursor.getLong(_cursorIndexOfServerEpochTime_1);
                        _item_1.setServerEpochTime(_tmpServerEpochTime_1);
                        final double _tmpOpeningBalance;
                        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
                        _item_1.setOpeningBalance(_tmpOpeningBalance);
                        final String _tmpOpeningDate;
                        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
                        _item_1.setOpeningDate(_tmpOpeningDate);
                        final long _tmpUserId_1;
                        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
                        _item_1.setUserId(_tmpUserId_1);
                    } else  {
                        _item_1 = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPurchaseProductListCollection = _collectionPurchaseProductList.get(_tmpKey_1);
                    } else {
                        _tmpPurchaseProductListCollection = null;
                    }
                    final ArrayList<PurchaseProduct> _tmpPurchaseProductListCollection_1;
                    if (_tmpPurchaseProductListCollection != null) {
                        _tmpPurchaseProductListCollection_1 = _tmpPurchaseProductListCollection;
                    } else {
                        _tmpPurchaseProductListCollection_1 = new ArrayList<PurchaseProduct>();
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_2);
                    } else {
                        _tmpPaymentListCollection = null;
                    }
                    final ArrayList<Payment> _tmpPaymentListCollection_1;
                    if (_tmpPaymentListCollection != null) {
                        _tmpPaymentListCollection_1 = _tmpPaymentListCollection;
                    } else {
                        _tmpPaymentListCollection_1 = new ArrayList<Payment>();
                    }
                    // The result object is created only when a first row exists.
                    _result = new PurchaseData();
                    final Purchase _tmpPurchase;
                    _tmpPurchase = _item;
                    _result.setPurchase(_tmpPurchase);
                    final Client _tmpClient;
                    _tmpClient = _item_1;
                    _result.setClient(_tmpClient);
                    final List<PurchaseProduct> _tmpPurchaseProductList;
                    _tmpPurchaseProductList = _tmpPurchaseProductListCollection_1;
                    _result.setPurchaseProductList(_tmpPurchaseProductList);
                    final List<Payment> _tmpPaymentList;
                    _tmpPaymentList = _tmpPaymentListCollection_1;
                    _result.setPaymentList(_tmpPaymentList);
                } else {
                    // No joined row means either no purchase has the key or its client row is
                    // missing.
                    _result = null;
                }
                // Marked successful even when the result is null, so the read transaction commits
                // normally.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads one purchase by organization and uniqueKeyPurchase, without client or related rows.
     * Returns null when nothing matches, and deleted rows are included.
     */
    public Purchase getPurchaseByKey(final long organizationId, final String key) {
        final String _sql = "select * from purchase where organizationId=? and uniqueKeyPurchase =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null key binds NULL and matches no row, so null comes back.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNumber");
            final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
            final int _cursorIndexOfPurchaseDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfPurchaseMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseMode");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
            final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturn");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final Purchase _result;
            // Only the first matching row is mapped. Unlike the joined readers, there is no
            // all-NULL check.
            if (_cursor.moveToFirst()) {
                _result = new Purchase();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPurchaseNumber;
                _tmpPurchaseNumber = _cursor.getString(_cursorIndexOfPurchaseNumber);
                _result.setPurchaseNumber(_tmpPurchaseNumber);
                final String _tmpPurchaseDate;
                _tmpPurchaseDate = _cursor.getString(_cursorIndexOfPurchaseDate);
                _result.setPurchaseDate(_tmpPurchaseDate);
                final String _tmpPurchaseDueDate;
                _tmpPurchaseDueDate = _cursor.getString(_cursorIndexOfPurchaseDueDate);
                _result.setPurchaseDueDate(_tmpPurchaseDueDate);
                final int _tmpDuePeriod;
                _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                _result.setDuePeriod(_tmpDuePeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _result.setReference(_tmpReference);
                final int _tmpPurchaseMode;
                _tmpPurchaseMode = _cursor.getInt(_cursorIndexOfPurchaseMode);
                _result.setPurchaseMode(_tmpPurchaseMode);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _result.setBaseAmount(_tmpBaseAmount);
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _result.setDiscount(_tmpDiscount);
                final double _tmpDiscountPercentage;
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                _result.setDiscountPercentage(_tmpDiscountPercentage);
                final int _tmpDiscountMode;
                _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                _result.setDiscountMode(_tmpDiscountMode);
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _result.setDiscountType(_tmpDiscountType);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.setTaxType(_tmpTaxType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                // The tax text is converted back into a list, as in the other purchase readers.
                _result.setTaxEntityList(taxConverter.fromJson(_tmp));
                final double _tmpShippingAmount;
                _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                _result.setShippingAmount(_tmpShippingAmount);
                final double _tmpTotalAmount;
                _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                _result.setTotalAmount(_tmpTotalAmount);
                final double _tmpPaidAmount;
                _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                _result.setPaidAmount(_tmpPaidAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _result.setNotes(_tmpNotes);
                final String _tmpTerms;
                _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                _result.setTerms(_tmpTerms);
                final String _tmpShippingAddress;
                _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                _result.setShippingAddress(_tmpShippingAddress);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _result.setOrganizationId(_tmpOrganizationId);
                final String _tmpUniqueKeyPurchase;
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _result.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeyPurchaseOrder;
                _tmpUniqueKeyPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
                _result.setUniqueKeyPurchaseOrder(_tmpUniqueKeyPurchaseOrder);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpEpochTime;
                _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                _result.setEpochTime(_tmpEpochTime);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _result.setFlag(_tmpFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                _result.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _result.setServerEpochTime(_tmpServerEpochTime);
                final int _tmpPurchaseReturn;
                _tmpPurchaseReturn = _cursor.getInt(_cursorIndexOfPurchaseReturn);
                _result.setPurchaseReturn(_tmpPurchaseReturn);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists each purchase line of one product from start onward as an InventoryData movement, with
     * the supplier name looked up on each row.
     */
    public List<InventoryData> getInventoryData(final long organizationId,
            final String productKey, final String start) {
        // inOut is the constant 1 for every row, and uniqueKey is always ''. The scalar subquery
        // gives clientName, or NULL if no client has the key. Only a lower, inclusive date bound
        // applies, and deleted purchases are skipped.
        final String _sql = " select purchaseNumber as serialNumber , purchaseDate as date , 1 as inOut, purchaseProduct.unit as unit , quantity as quantity , purchaseProduct.rate as rate  ,purchaseProduct.productName as productName , purchaseProduct.uniqueKeyProduct as productUniqueKey ,purchaseReturn as saleReturn,'' as uniqueKey , (select cl_companyName from client where client.cl_uniqueKey =purchase.uniqueKeyClient) as clientName from  purchase inner join purchaseProduct on purchase.uniqueKeyPurchase = purchaseProduct.uniqueKeyBill where purchase.organizationId =? and purchaseProduct.uniqueKeyProduct=? and purchase.deleted='0' and purchaseDate>=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null product key matches no purchaseProduct row.
        if (productKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productKey);
        }
        _argIndex = 3;
        // A null start fails the >= test for every row, giving an empty list.
        if (start == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, start);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfInOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOut");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
            final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            // One InventoryData per joined purchase line; a purchase with two lines of the product
            // yields two entries.
            final List<InventoryData> _result = new ArrayList<InventoryData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InventoryData _item;
                _item = new InventoryData();
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final int _tmpInOut;
                _tmpInOut = _cursor.getInt(_cursorIndexOfInOut);
                // inOut is always 1 in this query, since it is a constant in the select list.
                _item.setInOut(_tmpInOut);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpProductUniqueKey;
                _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
                _item.setProductUniqueKey(_tmpProductUniqueKey);
                final int _tmpSaleReturn;
                _tmpSaleReturn = _cursor.getInt(_cursorIndexOfSaleReturn);
                // saleReturn carries the purchase's purchaseReturn flag, so returned lines can be
                // told apart from ordinary ones.
                _item.setSaleReturn(_tmpSaleReturn);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                // clientName is null when no client row has the purchase's uniqueKeyClient.
                _item.setClientName(_tmpClientName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Computes the same four discount and base-amount sums as getDiscountSummaryInRange, over
     * every non-deleted purchase dated strictly before currentDate.
     */
    public InvoiceDiscount getDiscountSummaryBefore(final long organizationId,
            final String currentDate) {
        // purchaseDate < ? leaves out currentDate itself: a purchase on that date counts in the
        // range version, but not here.
        final String _sql = "select sum(case when p.purchaseReturn == 0 then p.discount else 0 end ) as discount , sum(case when p.purchaseReturn == 1 then p.discount else 0 end ) as returnDiscount, sum (case when p.purchaseMode == 2 and p.purchaseReturn == 0 then p.baseAmount else 0 end ) as baseAmount ,sum (case when p.purchaseMode == 2 and p.purchaseReturn == 1 then p.baseAmount else 0 end ) as returnBaseAmount from purchase as p where organizationId=? and deleted=0 and purchaseDate<? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null date matches no row, so every sum is NULL and reads as 0.0.
        if (currentDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, currentDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfReturnDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDiscount");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfReturnBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnBaseAmount");
            final InvoiceDiscount _result;
            // The aggregate always yields one row; when no purchase matches, all four figures read
            // as 0.0.
            if (_cursor.moveToFirst()) {
                _result = new InvoiceDiscount();
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _result.setDiscount(_tmpDiscount);
                final double _tmpReturnDiscount;
                _tmpReturnDiscount = _cursor.getDouble(_cursorIndexOfReturnDiscount);
                _result.setReturnDiscount(_tmpReturnDiscount);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _result.setBaseAmount(_tmpBaseAmount);
                final double _tmpReturnBaseAmount;
                _tmpReturnBaseAmount = _cursor.getDouble(_cursorIndexOfReturnBaseAmount);
                _result.setReturnBaseAmount(_tmpReturnBaseAmount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
