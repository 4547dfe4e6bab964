/*
 * Stores and reads delivery product rows in a Room database through hand-written SQL. The
 * constructor builds one insertion adapter and three reusable delete statements, all on the given
 * database. Every method first asserts that no suspending transaction is open. Each write then
 * runs inside a transaction that commits only if the statement finishes without throwing. The read
 * binds an organization id to a pooled query and maps each cursor row back into a DeliveryProduct.
 * The shared tax converter turns the stored string back into the tax list, mirroring how the
 * insert turned that list into a string.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TaxEntityConverter;

import androidx.room.util.CursorUtil;

import com.zero.invoice.model.DeliveryProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeliveryProductDaoImpl implements DeliveryProductDao {
    /**
     * The database that every statement and transaction here runs against. The constructor hands
     * this same instance to the adapter and to each shared statement, so they all work inside its
     * transactions.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one entity at a time. insertAll drives it over a whole list
     * inside a single transaction.
     */
    private final EntityInsertionAdapter<DeliveryProduct> __insertionAdapterOfDeliveryProduct;

    /**
     * Turns the tax list into a string on insert and back into a list on read. Both directions
     * must go through this same converter so the stored text round-trips.
     */
    private final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

    /**
     * Reusable delete-by-organization statement. acquire hands out the cached compiled statement
     * when it is free, and release gives it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

    /**
     * Delete keyed on both values: placeholder 1 takes organizationId and placeholder 2 takes
     * uniqueKeyBill, so a row is removed only when it matches both.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganizationAndBill;

    /**
     * Delete keyed only on the bill key, so it removes that bill's rows in every organization;
     * deleteByBill drives it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByBill;

    public DeliveryProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL text, and bind fills its placeholders from one entity
        // before each execution.
        this.__insertionAdapterOfDeliveryProduct = new EntityInsertionAdapter<DeliveryProduct>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing primary or unique key
                // replaces that row instead of failing. nullif(?, 0) stores an id of 0 as NULL, so
                // SQLite assigns a fresh rowid when id is an INTEGER PRIMARY KEY, while an id of 5
                // overwrites stored row 5. The column order here fixes bind indexes 1 to 19 below.
                return "INSERT OR REPLACE INTO `deliveryProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeliveryProduct value) {
                // Index 1 takes the raw id; the nullif in the SQL, not this call, decides whether
                // 0 becomes NULL.
                stmt.bindLong(1, value.getId());
                // String columns bind NULL explicitly because Android's bindString rejects a null
                // value.
                if (value.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductName());
                }
                // Rate, quantity and the discount fields are primitives, so they bind directly
                // with no null check.
                stmt.bindDouble(3, value.getRate());
                stmt.bindDouble(4, value.getQuantity());
                stmt.bindDouble(5, value.getDiscountAmount());
                stmt.bindDouble(6, value.getDiscountPercentage());
                stmt.bindLong(7, value.getDiscountMode());
                // The tax list is kept in one text column. A null string from the converter is
                // stored as SQL NULL.
                final String _tmp = __taxEntityConverter.toJson(value.getTaxEntityArrayList());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescription());
                }
                if (value.getProductCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getProductCode());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUnit());
                }
                if (value.getUniqueKeyBillProduct() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUniqueKeyBillProduct());
                }
                if (value.getUniqueKeyBill() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUniqueKeyBill());
                }
                if (value.getUniqueKeyProduct() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUniqueKeyProduct());
                }
                // organizationId is the value that findByOrganization and both organization-scoped
                // deletes filter on.
                stmt.bindLong(15, value.getOrganizationId());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreatedDate());
                }
                // deleted is stored as a plain integer. No query in this class filters on it, so
                // findByOrganization returns rows whatever its value.
                stmt.bindLong(17, value.getDeleted());
                if (value.getEpochTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEpochTime());
                }
                // Index 19 must stay the last placeholder, matching `flag` at the end of the
                // column list.
                stmt.bindLong(19, value.getFlag());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The insert names the table `deliveryProduct` and the queries name it
                // DeliveryProduct. Both reach the same table because SQLite compares identifiers
                // without regard to case.
                final String _query = "delete from DeliveryProduct where organizationId=?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByOrganizationAndBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from DeliveryProduct where organizationId=? and uniqueKeyBill =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete  from DeliveryProduct where uniqueKeyBill =?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction and returns one row id per element, in list order.
     * If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back every
     * row. For example, three new products with id 0 come back as three newly assigned rowids.
     */
    public long[] insertAll(List<DeliveryProduct> deliveryProducts) {
        // Room throws here when a suspending transaction is active; all four methods begin with
        // this check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfDeliveryProduct.insertAndReturnIdsArray(deliveryProducts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on failure alike. Without a prior setTransactionSuccessful, it
            // rolls the work back.
            __db.endTransaction();
        }
    }

    /**
     * Removes every delivery product of one organization and returns how many rows went, 0 when
     * none match.
     */
    public int deleteByOrganization(final long orgId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement must be released in the finally block so the next caller can reuse
        // it, even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
            // method's result.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByOrganization.release(_stmt);
        }
    }

    /**
     * Removes rows with this bill key across all organizations. A null key binds NULL, and because
     * uniqueKeyBill = NULL is never true in SQL, it deletes nothing and returns 0.
     */
    public int deleteByBill(String uniqueKeyBill) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBill.acquire();
        int _argIndex = 1;
        if (uniqueKeyBill == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyBill);
        }
        // Binding happens before the transaction begins; only the execution is wrapped by it.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByBill.release(_stmt);
        }
    }

    /**
     * Reads every row of one organization into a new list, or an empty list when none match. The
     * query has no ORDER BY, so rows come in whatever order SQLite yields.
     */
    public List<DeliveryProduct> findByOrganization(long orgId) {
        final String _sql = "select * from DeliveryProduct where organizationId=?";
        // Takes a pooled query sized for one bind argument; the finally block releases it back to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once before the loop. A missing column throws rather
            // than letting a wrong field be read.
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
            // The list is sized from the cursor's row count so it need not grow while filling.
            final List<DeliveryProduct> _result = new ArrayList<DeliveryProduct>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeliveryProduct _item;
                // Each row gets a fresh DeliveryProduct, filled field by field through its
                // setters.
                _item = new DeliveryProduct();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final double _tmpDiscountPercentage;
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final int _tmpDiscountMode;
                _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                _item.setDiscountMode(_tmpDiscountMode);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                // The converter rebuilds the tax list from the string that insert wrote with
                // toJson; a NULL column passes it null.
                _item.setTaxEntityArrayList(__taxEntityConverter.fromJson(_tmp));
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpProductCode;
                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                _item.setProductCode(_tmpProductCode);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpUniqueKeyBillProduct;
                _tmpUniqueKeyBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyBillProduct);
                _item.setUniqueKeyBillProduct(_tmpUniqueKeyBillProduct);
                final String _tmpUniqueKeyBill;
                _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
                _item.setUniqueKeyBill(_tmpUniqueKeyBill);
                final String _tmpUniqueKeyProduct;
                _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                final long _tmpOrganizationId;
                // organizationId is read as a long, matching the bindLong used on insert.
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _item.setOrganizationId(_tmpOrganizationId);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final String _tmpEpochTime;
                _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                _item.setEpochTime(_tmpEpochTime);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _item.setFlag(_tmpFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws, so neither
            // is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
