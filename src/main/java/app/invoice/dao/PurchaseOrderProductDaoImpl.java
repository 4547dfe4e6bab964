/*
 * Keeps purchase order product lines in the purchaseOrderProduct table through Room. One insert
 * adapter writes whole lists of lines, shared statements delete lines by organization or by bill
 * key and reassign rows at organization 0, and a query reads an organization's lines back. The
 * list of tax entities on each line is stored as one JSON string through TaxEntityConverter and
 * rebuilt on read. Each statement is built once in the constructor. Every write then binds its
 * arguments, executes inside a transaction that rolls back if anything throws before success is
 * marked, and releases the statement, and every method first asserts it is not inside a suspending
 * transaction.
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

import com.zero.invoice.model.PurchaseOrderProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseOrderProductDaoImpl implements PurchaseOrderProductDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<PurchaseOrderProduct> insertionAdapter;

    /**
     * Used on both write and read, so taxEntityArrayList keeps one JSON format in both directions.
     */
    public final TaxEntityConverter taxConverter = new TaxEntityConverter();

    public final SharedSQLiteStatement deleteByUniqueKeyBillStatement;

    public final SharedSQLiteStatement deleteByOrganizationStatement;

    public final SharedSQLiteStatement updateOrganizationStatement;

    /**
     * Deletes one bill's lines within one organization; its first placeholder is organizationId
     * and its second is uniqueKeyBill.
     */
    public final SharedSQLiteStatement deleteByOrganizationAndBillStatement;

    public PurchaseOrderProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseOrderProduct>(database) {
            @Override
            public String createQuery() {
                // The column list and the 19 placeholders must stay in the same order as the bind
                // indexes below. nullif stores an id of 0 as NULL, so SQLite can assign the key
                // when id is an integer primary key. OR REPLACE overwrites any row that clashes on
                // a key.
                return "INSERT OR REPLACE INTO `purchaseOrderProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PurchaseOrderProduct entity) {
                // Index 1 is id and matches the nullif placeholder, so an id of 0 is sent as 0 and
                // the SQL turns it into NULL.
                stmt.bindLong(1, entity.getId());
                // Each nullable string is bound as SQL NULL when absent, because binding a null
                // string would throw.
                if (entity.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getProductName());
                }
                // Rate, quantity and both discount values are stored as doubles, and discountMode
                // as an integer.
                stmt.bindDouble(3, entity.getRate());
                stmt.bindDouble(4, entity.getQuantity());
                stmt.bindDouble(5, entity.getDiscountAmount());
                stmt.bindDouble(6, entity.getDiscountPercentage());
                stmt.bindLong(7, entity.getDiscountMode());
                final String _tmp;
                // The tax list becomes one JSON string in column 8; a null from the converter is
                // stored as NULL.
                _tmp = taxConverter.toJson(entity.getTaxEntityArrayList());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getDescription());
                }
                if (entity.getProductCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getProductCode());
                }
                if (entity.getUnit() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getUnit());
                }
                if (entity.getUniqueKeyBillProduct() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getUniqueKeyBillProduct());
                }
                if (entity.getUniqueKeyBill() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getUniqueKeyBill());
                }
                if (entity.getUniqueKeyProduct() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getUniqueKeyProduct());
                }
                // organizationId is bound as a number with no null check, so 0 is stored as 0,
                // which is the value updateOrganizationId later matches.
                stmt.bindLong(15, entity.getOrganizationId());
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getCreatedDate());
                }
                // deleted is stored as an integer; getByOrganization does not filter on it, so
                // rows with any deleted value are returned.
                stmt.bindLong(17, entity.getDeleted());
                // epochTime is bound and later read as text, not as a number.
                if (entity.getEpochTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getEpochTime());
                }
                stmt.bindLong(19, entity.getFlag());
            }
        };
        // Unused locks, discarded right away.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByUniqueKeyBillStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on the bill key alone, so it removes that bill's lines in every
                // organization.
                return "Delete  from PurchaseOrderProduct where uniqueKeyBill =?";
            }
        };
        this.deleteByOrganizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from purchaseOrderProduct where organizationId=?";
            }
        };
        this.updateOrganizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only lines still at organizationId 0 are touched.
                return "UPDATE purchaseOrderProduct SET organizationId = ? where organizationId = 0";
            }
        };
        this.deleteByOrganizationAndBillStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from purchaseOrderProduct where organizationId=? and uniqueKeyBill =?";
            }
        };
    }

    /**
     * Inserts or replaces all lines in one transaction and returns their row ids in list order. An
     * empty list gives an empty array, and a failure on any line rolls back the whole batch.
     */
    public long[] insertAll(List<PurchaseOrderProduct> purchaseOrderProducts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long[] _result = insertionAdapter.insertAndReturnIdsArray(purchaseOrderProducts);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every line of the organization, whatever its bill, and returns the number removed.
     */
    public int deleteByOrganization(long organizationId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, organizationId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByOrganizationStatement.release(_stmt);
        }
    }

    /**
     * A null key is bound as NULL, and because uniqueKeyBill = NULL is never true in SQL, such a
     * call deletes nothing and returns 0.
     */
    public int deleteByUniqueKeyBill(String uniqueKeyBill) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByUniqueKeyBillStatement.acquire();
        int _argIndex = 1;
        if (uniqueKeyBill == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyBill);
        }
        database.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows removed, which becomes the result.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByUniqueKeyBillStatement.release(_stmt);
        }
    }

    /**
     * Returns all lines of the organization in cursor order, and an empty list, never null, when
     * none match.
     */
    public List<PurchaseOrderProduct> getByOrganization(long organizationId) {
        final String _sql = "select * from purchaseOrderProduct where organizationId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Indexes for all 19 columns are resolved by name once before the loop; a missing
            // column throws before any row is read.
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
            // The list is sized to the row count so it does not grow while filling. moveToNext
            // starts before the first row, so the first row is not skipped.
            final List<PurchaseOrderProduct> _result = new ArrayList<PurchaseOrderProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseOrderProduct _item;
                _item = new PurchaseOrderProduct();
                final int _tmpId;
                // id is read as an int, although insert binds it as a long.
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
                // A NULL tax column reaches the converter as a null string, and whatever it
                // returns is stored on the item as is.
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _item.setTaxEntityArrayList(taxConverter.fromJson(_tmp));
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
                // organizationId is read as a long, matching how it is bound on insert.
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
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Moves every line with organizationId 0 to newOrganizationId and returns the count; for
     * example, three such lines and an argument of 5 leave three lines at 5 and return 3. Lines of
     * other organizations are untouched.
     */
    public int updateOrganizationId(long newOrganizationId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newOrganizationId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Releasing in finally returns the shared statement for reuse even when the update
            // throws.
            updateOrganizationStatement.release(_stmt);
        }
    }
}
