/*
 * Persists purchase product rows in a Room database with hand-written SQL: one list insert, two
 * deletes, one organization-id update and one read by organization. The constructor prepares an
 * insertion adapter and four reusable statements on the given database. Every method asserts that
 * no suspending transaction is open. Each write binds its arguments and then executes inside a
 * transaction that commits only if the statement returns normally. Rows carry 21 columns, two more
 * than delivery products: the return-bill keys. The tax list passes through the shared converter
 * as text in both directions.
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

import com.zero.invoice.model.PurchaseProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseProductDaoImpl implements PurchaseProductDao {
    /**
     * The database that all statements and transactions here use. The adapter and the shared
     * statements are bound to this same instance.
     */
    public final RoomDatabase __db;

    /**
     * Prepares and binds the 21-column INSERT. insertAll runs it once per list element inside one
     * transaction.
     */
    private final EntityInsertionAdapter<PurchaseProduct> __insertionAdapterOfPurchaseProduct;

    /**
     * Serializes the tax list for the insert and parses it back in findByOrganization. Keeping one
     * converter for both sides is what lets the stored text round-trip.
     */
    public final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

    /**
     * Reusable DELETE filtered by organization. acquire reuses its compiled form when free, and
     * release makes it available again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

    /**
     * Reusable DELETE filtered only by bill key, so it reaches that bill's rows in every
     * organization.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByBill;

    /**
     * Reusable UPDATE that reassigns rows whose organizationId is 0; updateOrganizationId drives
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateOrganizationId;

    /**
     * DELETE requiring both keys: placeholder 1 is organizationId and placeholder 2 is
     * uniqueKeyBill, and only rows matching both are removed.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganizationAndBill;

    public PurchaseProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // createQuery gives the SQL text, and bind writes one PurchaseProduct's fields into its
        // placeholders before each execution.
        this.__insertionAdapterOfPurchaseProduct = new EntityInsertionAdapter<PurchaseProduct>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE swaps out an existing row on a primary or unique key clash instead of
                // raising an error. nullif(?, 0) turns id 0 into NULL, so an INTEGER PRIMARY KEY
                // id gets a new rowid, while a nonzero id such as 12 replaces row 12. The 21
                // columns listed here set the bind indexes used below, with the return-bill keys
                // at 20 and 21.
                return "INSERT OR REPLACE INTO `purchaseProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`,`uniqueKeyReturnBill`,`uniqueKeyReturnBillProduct`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseProduct value) {
                // Index 1 receives the id as given; the SQL's nullif decides whether a 0 becomes
                // NULL.
                stmt.bindLong(1, value.getId());
                // Nullable strings bind NULL explicitly because Android's bindString throws on a
                // null argument.
                if (value.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductName());
                }
                // Rate, quantity, both discount values and the discount mode are primitives and
                // bind straight through.
                stmt.bindDouble(3, value.getRate());
                stmt.bindDouble(4, value.getQuantity());
                stmt.bindDouble(5, value.getDiscountAmount());
                stmt.bindDouble(6, value.getDiscountPercentage());
                stmt.bindLong(7, value.getDiscountMode());
                // The tax list becomes one string column. A null result from toJson is stored as
                // SQL NULL.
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
                // organizationId is the column that findByOrganization, both organization-scoped
                // deletes and updateOrganizationId match against.
                stmt.bindLong(15, value.getOrganizationId());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreatedDate());
                }
                stmt.bindLong(17, value.getDeleted());
                if (value.getEpochTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEpochTime());
                }
                stmt.bindLong(19, value.getFlag());
                // Index 20 is the first of the two return-bill columns that delivery products
                // lack.
                if (value.getUniqueKeyReturnBill() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUniqueKeyReturnBill());
                }
                // Index 21 must stay the last placeholder, lined up with
                // `uniqueKeyReturnBillProduct` at the end of the column list.
                if (value.getUniqueKeyReturnBillProduct() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getUniqueKeyReturnBillProduct());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Each shared statement is compiled on its first acquire and kept for later calls.
        this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This query writes the table as purchaseProduct and the next one as
                // PurchaseProduct. Both hit the same table, since SQLite matches identifiers
                // without regard to case.
                final String _query = "delete from purchaseProduct where organizationId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete  from PurchaseProduct where uniqueKeyBill =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOrganizationId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still holding organizationId 0 change. For example, rows with ids 0, 0
                // and 7 and a newId of 3 end as 3, 3 and 7, and the call reports 2.
                final String _query = "UPDATE purchaseProduct SET organizationId = ? where organizationId = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByOrganizationAndBill = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from purchaseProduct where organizationId=? and uniqueKeyBill =?";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes the whole list in one transaction and returns a rowid per element, in list order. An
     * exception on any row skips setTransactionSuccessful, so every row of the batch is rolled
     * back.
     */
    public long[] insertAll(List<PurchaseProduct> values) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element is bound through the adapter's bind and executed in turn; the ids array
            // matches the list's order.
            long[] _result = __insertionAdapterOfPurchaseProduct.insertAndReturnIdsArray(values);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always runs. It commits only if setTransactionSuccessful was reached and otherwise
            // rolls back.
            __db.endTransaction();
        }
    }

    /**
     * Removes all purchase products of one organization and returns the number removed, 0 if none
     * match.
     */
    public int deleteByOrganization(final long orgId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orgId);
        __db.beginTransaction();
        try {
            // The returned count is the number of rows the DELETE affected.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Releasing in the finally block returns the shared statement even when execution
            // throws, so later calls can still acquire it.
            __preparedStmtOfDeleteByOrganization.release(_stmt);
        }
    }

    /**
     * Removes every row with the given bill key in any organization. A null key binds NULL, and
     * because uniqueKeyBill = NULL never holds in SQL, nothing is removed and the result is 0.
     */
    public int deleteByBill(String uniqueKeyBill) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBill.acquire();
        int _argIndex = 1;
        // A null key binds SQL NULL here instead of reaching bindString, which rejects null.
        if (uniqueKeyBill == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyBill);
        }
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
     * Moves rows whose organizationId is 0 over to newId and returns how many rows changed. With
     * newId 0, matching rows keep 0, but SQLite still counts them as updated.
     */
    public int updateOrganizationId(long newId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganizationId.acquire();
        int _argIndex = 1;
        // The single placeholder is the new id; the 0 it replaces is fixed in the SQL.
        _stmt.bindLong(_argIndex, newId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete gives the number of rows the UPDATE touched, which the method
            // returns.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOrganizationId.release(_stmt);
        }
    }

    /**
     * Loads every purchase product of one organization into a new list, which is empty if none
     * match. Without an ORDER BY, the row order is whatever SQLite produces.
     */
    public List<PurchaseProduct> findByOrganization(long orgId) {
        final String _sql = "select * from purchaseProduct where organizationId=?";
        // Takes a query from Room's pool with room for one argument; the finally block puts it
        // back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        this.__db.assertNotSuspendingTransaction();
        // The returned cursor must be closed, which the finally block guarantees.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // All 21 column positions are resolved once before iterating. A column absent from the
            // result throws instead of silently reading the wrong field.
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
            // The two return-bill columns are resolved like the rest; both are plain text.
            final int _cursorIndexOfUniqueKeyReturnBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBill");
            final int _cursorIndexOfUniqueKeyReturnBillProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBillProduct");
            // The initial capacity equals the row count, so filling never resizes the list.
            final List<PurchaseProduct> _result = new ArrayList<PurchaseProduct>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PurchaseProduct _item;
                // A new PurchaseProduct is built for every cursor row and populated through its
                // setters.
                _item = new PurchaseProduct();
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
                // The stored string is parsed back into the tax list by the same converter that
                // wrote it; a NULL column passes it null.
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
                // The organization id comes back as a long, matching the bindLong on insert.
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
                final String _tmpUniqueKeyReturnBill;
                _tmpUniqueKeyReturnBill = _cursor.getString(_cursorIndexOfUniqueKeyReturnBill);
                // The return-bill keys are copied as read, so a NULL column yields a null field.
                _item.setUniqueKeyReturnBill(_tmpUniqueKeyReturnBill);
                final String _tmpUniqueKeyReturnBillProduct;
                _tmpUniqueKeyReturnBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnBillProduct);
                _item.setUniqueKeyReturnBillProduct(_tmpUniqueKeyReturnBillProduct);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping fails partway, so
            // neither resource stays open.
            _cursor.close();
            _statement.release();
        }
    }
}
