/*
 * Keeps sale product rows in the saleProduct table of a Room database in step with SaleProduct
 * objects. insertAll upserts a batch through an insertion adapter, three methods run pooled
 * single-statement deletes or updates filtered by organization or bill key, and
 * getByOrganizationId maps cursor rows back to objects. Each write is wrapped in a transaction
 * that commits only after the statement succeeds, and each pooled statement or query is released
 * in a finally block. The tax list is stored as one text column, written by taxConverter.toJson
 * and read back through fromJson.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zero.invoice.model.SaleProduct;

import app.data.TaxEntityConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleProductDaoImpl implements SaleProductDao {
    // Database every method here works against; the adapter and shared statements are created
    // against this same instance.
    public final RoomDatabase database;

    // Upsert adapter constructed once; createQuery gives the SQL and bind fills it for each
    // SaleProduct in a batch.
    public final EntityInsertionAdapter<SaleProduct> insertionAdapter;

    // Converter used both when binding and when reading, so the tax text round-trips through the
    // same instance.
    public final TaxEntityConverter taxConverter = new TaxEntityConverter();

    // Pooled delete filtered by organizationId alone, used by deleteByOrganizationId.
    public final SharedSQLiteStatement deleteOrgStatement;

    // Pooled delete that binds an organizationId at 1 and a uniqueKeyBill at 2.
    public final SharedSQLiteStatement deleteOrgBillStatement;

    // Pooled update moving rows that still hold organizationId 0 to a given id.
    public final SharedSQLiteStatement updateOrgStatement;

    // Pooled delete filtered by uniqueKeyBill alone, used by deleteByUniqueKeyBill.
    public final SharedSQLiteStatement deleteBillStatement;

    // Creates the adapter and the four shared statements up front, so each later call only
    // acquires, binds and executes.
    public SaleProductDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SaleProduct>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a row that collides on a unique or primary key and
                // writes the new one instead. nullif(?, 0) stores NULL in id when the entity's id
                // is 0, while a non-zero id is written unchanged.
                return "INSERT OR REPLACE INTO `saleProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@androidx.annotation.NonNull SupportSQLiteStatement stmt,
                    SaleProduct value) {
                // Index 1 goes through nullif, so an id of 0 lands as NULL; indices 1 to 19 track
                // the column list in createQuery one for one, and the cursor mapping below must
                // agree with it.
                stmt.bindLong(1, value.getId());
                // Null strings need bindNull, since bindString refuses a null value.
                if (value.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductName());
                }
                // Rate, quantity and both discount fields bind as doubles with no null branch.
                stmt.bindDouble(3, value.getRate());
                stmt.bindDouble(4, value.getQuantity());
                stmt.bindDouble(5, value.getDiscountAmount());
                stmt.bindDouble(6, value.getDiscountPercentage());
                stmt.bindLong(7, value.getDiscountMode());
                // Column 8 receives the tax list as one text value, or NULL when the converter
                // returns null.
                final String _tmp = taxConverter.toJson(value.getTaxEntityArrayList());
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
                // The organizationId bound here is the column that every delete, update and query
                // in this class filters on.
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
            }
        };
        // Discarded lock objects; they have no effect.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Only SQL text is given here; the statement is compiled when acquired and reused by later
        // callers.
        this.deleteOrgStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "delete from saleProduct where organizationId=?";
                return _query;
            }
        };
        this.updateOrgStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rows change only if organizationId is exactly 0: with rows holding 0, 5 and 0
                // and a bound value of 9, they end as 9, 5 and 9 and the update reports 2.
                final String _query = "UPDATE saleProduct SET organizationId = ? where organizationId = 0";
                return _query;
            }
        };
        this.deleteBillStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "Delete  from saleProduct where uniqueKeyBill =?";
                return _query;
            }
        };
        this.deleteOrgBillStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A row matches only if both bound values equal its organizationId and
                // uniqueKeyBill.
                final String _query = "delete from saleProduct where organizationId=? and uniqueKeyBill =?";
                return _query;
            }
        };
    }

    // Inserts the whole list in a single transaction and returns each row id in list order. An
    // exception from any insert skips setTransactionSuccessful, so endTransaction rolls back the
    // entire batch; an empty list yields an empty array.
    public long[] insertAll(List<SaleProduct> saleProducts) {
        // Room check made before any blocking transaction work in this class.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long[] _result = this.insertionAdapter.insertAndReturnIdsArray(saleProducts);
            // Success is marked only after every insert has returned, which is what lets
            // endTransaction commit.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes all rows for one organization and returns the number removed, 0 if none matched.
    public int deleteByOrganizationId(long organizationId) {
        this.database.assertNotSuspendingTransaction();
        // acquire lends out the shared compiled statement; the finally block must release it so
        // later callers can take it.
        final SupportSQLiteStatement _stmt = this.deleteOrgStatement.acquire();
        _stmt.bindLong(1, organizationId);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the statement affected.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Being in finally after endTransaction, the release happens even if the delete
            // throws.
            this.deleteOrgStatement.release(_stmt);
        }
    }

    // Assigns the given id to every row whose organizationId is still 0 and returns the number
    // rewritten; rows of other organizations stay as they are.
    public int updateOrganizationId(long newOrgId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateOrgStatement.acquire();
        _stmt.bindLong(1, newOrgId);
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.updateOrgStatement.release(_stmt);
        }
    }

    // Deletes every product row of one bill key and returns how many went.
    public int deleteByUniqueKeyBill(String uniqueKeyBill) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteBillStatement.acquire();
        // Binding NULL makes the filter uniqueKeyBill = NULL, which SQL never treats as true, so a
        // null key removes no rows and returns 0, even where the stored key is NULL.
        if (uniqueKeyBill == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uniqueKeyBill);
        }
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteBillStatement.release(_stmt);
        }
    }

    // Loads all rows for one organization, one SaleProduct per row in cursor order; no matching
    // rows gives an empty list rather than null.
    public List<SaleProduct> getByOrganizationId(long organizationId) {
        final String _sql = "select * from saleProduct where organizationId=?";
        // One-argument pooled query; release in the finally block returns it to Room's pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Indices are resolved by column name once before looping; getColumnIndexOrThrow
            // throws for a missing column, so a schema mismatch surfaces as an exception rather
            // than misplaced values.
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
            // Pre-sizing with the row count keeps the list from growing during the loop.
            final List<SaleProduct> _result = new ArrayList<SaleProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleProduct _item;
                _item = new SaleProduct();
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
                // The tax text is parsed by the same converter instance that wrote it in bind.
                _item.setTaxEntityArrayList(this.taxConverter.fromJson(_tmp));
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
            // These run even if building a row throws, so the cursor is closed and the pooled
            // query returned in every case.
            _cursor.close();
            _statement.release();
        }
    }
}
