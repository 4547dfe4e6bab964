/*
 * Stores and reads products in a `product` table using Room helpers. Writes go through two entity
 * adapters that bind a ProductService to 22 column parameters, and through shared statements that
 * update or delete whole organizations' rows. Reads acquire a pooled query, bind it, map each
 * cursor row back into a ProductService by column name, then close the cursor and release the
 * query. The tax list travels through one converter field in both directions: JSON on the way in,
 * a list on the way out. A caller-built report query is mapped leniently into ProductProfit, and a
 * single-row opening-stock InventoryData is derived from a product's own columns.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.TaxEntityConverter;

import androidx.room.util.CursorUtil;

import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.ProductProfit;
import com.zero.invoice.model.ProductService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one database handle plus statement helpers that the constructor builds once and every call
 * reuses. Every write method here runs inside its own transaction. Every read method first asserts
 * that it is not being called from inside a suspending, coroutine-based transaction, because these
 * calls block.
 */
public final class ProductDaoImpl implements ProductDao {
    /**
     * The single database every query, statement and transaction in this class runs against. Read
     * methods call assertNotSuspendingTransaction on it before querying, and write methods open
     * and end their transactions on it.
     */
    public final RoomDatabase database;

    /**
     * Used by insert and insertAll. Its OR REPLACE clause means that a row clashing on a unique or
     * primary key is deleted and written again, rather than making the insert fail.
     */
    public final EntityInsertionAdapter<ProductService> productInsertionAdapter;

    /**
     * Used only by update. The row to change is chosen by the `id` value bound as the final WHERE
     * parameter.
     */
    public final EntityDeletionOrUpdateAdapter<ProductService> productUpdateAdapter;

    /**
     * Carries five parameters in this order: createdDate, epochTime, flag, deleted and
     * uniqueKeyProduct. Its WHERE clause tests only uniqueKeyProduct, so a matching key is updated
     * in every organization.
     */
    public final SharedSQLiteStatement updateSyncStatement;

    /**
     * Shared statement behind deleteByOrganization. It must be acquired, bound, executed and then
     * released back so the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteByOrganizationStatement;

    /**
     * Shared statement behind updateOrganization. It follows the same acquire, bind, execute and
     * release cycle as the delete statement.
     */
    public final SharedSQLiteStatement updateOrganizationStatement;

    /**
     * A single converter instance is used by both adapters' bind methods and by every
     * ProductService read. The JSON written to taxEntityArrayList is therefore parsed back by the
     * same class that produced it.
     */
    public final TaxEntityConverter taxEntityConverter = new TaxEntityConverter();

    /**
     * Only creates the helper objects. Each helper builds its statement from createQuery when it
     * is first acquired or first used, so nothing touches the database during construction.
     */
    public ProductDaoImpl(RoomDatabase db) {
        this.database = db;
        this.productInsertionAdapter = new EntityInsertionAdapter<ProductService>(db) {
            @Override
            public String createQuery() {
                // The 22 column names must stay in the same order as the bind indexes below:
                // column n takes parameter n. The first placeholder is wrapped in nullif(?, 0), so
                // an entity whose id is 0 is written with NULL instead of 0 and the table's own
                // key rule supplies the value. With id 42 the value 42 is written, and if a row
                // with id 42 already exists, REPLACE overwrites it.
                return "INSERT OR REPLACE INTO `product`(`id`,`productName`,`purchaseRate`,`rate`,`productCode`,`unit`,`description`,`type`,`taxEntityArrayList`,`deleted`,`uniqueKeyProduct`,`flag`,`createdDate`,`epochTime`,`organizationId`,`openingStockDate`,`openingStock`,`minimumStock`,`currentStock`,`serverEpochTime`,`barcode`,`p_userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter calls this once per entity before executing the insert. Object-typed
            // fields are tested for null and bound with bindNull, because binding a null string is
            // not allowed. Primitive fields such as rates, type, flag and stock are bound
            // directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, ProductService value) {
                // Values are bound directly on the framework program's delegate
                FrameworkSQLiteProgram program = (FrameworkSQLiteProgram) stmt;
                // Parameter 1 feeds nullif, so binding 0 here is what turns a new entity's id into
                // NULL.
                program.bindLong(1, value.getId());
                if (value.getProductName() == null) {
                    program.bindNull(2);
                } else {
                    program.bindString(2, value.getProductName());
                }
                program.bindDouble(3, value.getPurchaseRate());
                program.bindDouble(4, value.getRate());
                if (value.getProductCode() == null) {
                    program.bindNull(5);
                } else {
                    program.bindString(5, value.getProductCode());
                }
                if (value.getUnit() == null) {
                    program.bindNull(6);
                } else {
                    program.bindString(6, value.getUnit());
                }
                if (value.getDescription() == null) {
                    program.bindNull(7);
                } else {
                    program.bindString(7, value.getDescription());
                }
                program.bindLong(8, value.getType());
                // The tax list is serialized to a JSON string before binding. When the converter
                // returns null, the column is stored as SQL NULL, and that is exactly the state
                // getTaxedByOrganization filters out with IS NOT NULL.
                String _tmp = ProductDaoImpl.this.taxEntityConverter.toJson(value.getTaxEntityArrayList());
                if (_tmp == null) {
                    program.bindNull(9);
                } else {
                    program.bindString(9, _tmp);
                }
                program.bindLong(10, value.getDeleted());
                if (value.getUniqueKeyProduct() == null) {
                    program.bindNull(11);
                } else {
                    program.bindString(11, value.getUniqueKeyProduct());
                }
                program.bindLong(12, value.getFlag());
                if (value.getCreatedDate() == null) {
                    program.bindNull(13);
                } else {
                    program.bindString(13, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    program.bindNull(14);
                } else {
                    program.bindString(14, value.getEpochTime());
                }
                // The organization id is bound as a long with no null case, so every inserted row
                // carries some organization value. A value of 0 is what updateOrganization later
                // looks for.
                program.bindLong(15, value.getOrganizationId());
                if (value.getOpeningStockDate() == null) {
                    program.bindNull(16);
                } else {
                    program.bindString(16, value.getOpeningStockDate());
                }
                // Opening, minimum and current stock are all bound as doubles, so fractional
                // quantities such as 2.5 units are stored as they are.
                program.bindDouble(17, value.getOpeningStock());
                program.bindDouble(18, value.getMinimumStock());
                program.bindDouble(19, value.getCurrentStock());
                program.bindLong(20, value.getServerEpochTime());
                if (value.getBarcode() == null) {
                    program.bindNull(21);
                } else {
                    program.bindString(21, value.getBarcode());
                }
                // The last parameter fills the `p_userId` column. The column name differs from the
                // getUserId accessor, and every read method maps it back by that column name.
                program.bindLong(22, value.getUserId());
            }
        };
        this.productUpdateAdapter = new EntityDeletionOrUpdateAdapter<ProductService>(db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 22 set every column, including `id` itself, and parameter 23
                // selects the row. Because update binds the same id into both places, the key is
                // rewritten to its own value. OR ABORT makes a constraint failure abort this
                // statement with an exception. That skips setTransactionSuccessful in update, so
                // the transaction is rolled back.
                return "UPDATE OR ABORT `product` SET `id` = ?,`productName` = ?,`purchaseRate` = ?,`rate` = ?,`productCode` = ?,`unit` = ?,`description` = ?,`type` = ?,`taxEntityArrayList` = ?,`deleted` = ?,`uniqueKeyProduct` = ?,`flag` = ?,`createdDate` = ?,`epochTime` = ?,`organizationId` = ?,`openingStockDate` = ?,`openingStock` = ?,`minimumStock` = ?,`currentStock` = ?,`serverEpochTime` = ?,`barcode` = ?,`p_userId` = ? WHERE `id` = ?";
            }

            // Binds the same 22 values in the same order as the insertion adapter, then adds one
            // more index for the WHERE clause. Any change to the column list must be made in both
            // createQuery strings and both bind methods.
            @Override
            public void bind(SupportSQLiteStatement stmt, ProductService value) {
                FrameworkSQLiteProgram program = (FrameworkSQLiteProgram) stmt;
                program.bindLong(1, value.getId());
                if (value.getProductName() == null) {
                    program.bindNull(2);
                } else {
                    program.bindString(2, value.getProductName());
                }
                program.bindDouble(3, value.getPurchaseRate());
                program.bindDouble(4, value.getRate());
                if (value.getProductCode() == null) {
                    program.bindNull(5);
                } else {
                    program.bindString(5, value.getProductCode());
                }
                if (value.getUnit() == null) {
                    program.bindNull(6);
                } else {
                    program.bindString(6, value.getUnit());
                }
                if (value.getDescription() == null) {
                    program.bindNull(7);
                } else {
                    program.bindString(7, value.getDescription());
                }
                program.bindLong(8, value.getType());
                String _tmp = ProductDaoImpl.this.taxEntityConverter.toJson(value.getTaxEntityArrayList());
                if (_tmp == null) {
                    program.bindNull(9);
                } else {
                    program.bindString(9, _tmp);
                }
                program.bindLong(10, value.getDeleted());
                if (value.getUniqueKeyProduct() == null) {
                    program.bindNull(11);
                } else {
                    program.bindString(11, value.getUniqueKeyProduct());
                }
                program.bindLong(12, value.getFlag());
                if (value.getCreatedDate() == null) {
                    program.bindNull(13);
                } else {
                    program.bindString(13, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    program.bindNull(14);
                } else {
                    program.bindString(14, value.getEpochTime());
                }
                program.bindLong(15, value.getOrganizationId());
                if (value.getOpeningStockDate() == null) {
                    program.bindNull(16);
                } else {
                    program.bindString(16, value.getOpeningStockDate());
                }
                program.bindDouble(17, value.getOpeningStock());
                program.bindDouble(18, value.getMinimumStock());
                program.bindDouble(19, value.getCurrentStock());
                program.bindLong(20, value.getServerEpochTime());
                if (value.getBarcode() == null) {
                    program.bindNull(21);
                } else {
                    program.bindString(21, value.getBarcode());
                }
                program.bindLong(22, value.getUserId());
                // Parameter 23 is the WHERE key and comes from the same getter as parameter 1. If
                // no row has this id, the statement changes nothing and update returns 0.
                program.bindLong(23, value.getId());
            }
        };
        this.updateSyncStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Sets four columns for every row whose uniqueKeyProduct matches. The bind order
                // must follow the placeholder order: createdDate, epochTime, flag, deleted, then
                // the key.
                return "Update Product set createdDate = ? , epochTime=? , flag =? ,deleted=? where uniqueKeyProduct =?";
            }
        };
        this.deleteByOrganizationStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every product of one organization, whatever its deleted value, so rows
                // that only carry a deleted marker are physically removed as well.
                return "delete from product where organizationId=?";
            }
        };
        final AtomicBoolean mCallbackSignal = new AtomicBoolean(false);
        this.updateOrganizationStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Only rows whose organizationId is exactly 0 are moved to the bound organization.
                // Rows that already belong to another organization are left alone.
                return "UPDATE product SET organizationId = ? where organizationId = 0";
            }
        };
    }

    /**
     * Returns the products of one organization whose tax JSON column is not SQL NULL, including
     * rows with any deleted value. An organization with no such products yields an empty list, not
     * null.
     */
    public List<ProductService> getTaxedByOrganization(long organizationId) {
        // IS NOT NULL rejects only SQL NULL. Any non-null JSON text matches, whatever the list
        // inside it holds.
        final String _sql = "Select * from Product where organizationId = ? and product.taxEntityArrayList IS NOT NULL";
        // Takes a query object from Room's pool, sized for one argument. It must be released after
        // use, and it must not be touched once released, because the pool may hand it to another
        // caller.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, organizationId);
        // Throws if this blocking read is made from inside a suspending transaction on the wrong
        // thread, rather than letting it wait on a lock.
        this.database.assertNotSuspendingTransaction();
        // The false flag means the cursor is used as returned, not copied into memory first. The
        // cursor must therefore be closed in the finally block below.
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // Column indexes are looked up once, before the row loop, so each row read is a plain
            // index access. The OrThrow variant throws if a column is missing, so a schema that
            // does not match fails immediately instead of filling entities with wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            // Presizes the list to the cursor's row count so adding each row does not trigger
            // growth.
            final List<ProductService> _result = new ArrayList<ProductService>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ProductService _item;
                _item = new ProductService();
                // The id column is read with getInt, while organizationId and p_userId are read
                // with getLong.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                // The stored JSON is turned back into the tax list by the same converter the
                // adapters used to write it. In this method the value is never SQL NULL, because
                // the WHERE clause excludes such rows.
                _item.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _item.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _item.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _item.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _item.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _item.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _item.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block runs even when mapping a row throws. The cursor is closed first,
            // then the pooled query is returned, so neither outlives the call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps a query built by the caller into ProductProfit rows. Because the caller owns the query
     * object, this method only closes the cursor and does not release the query. The query can
     * select any subset of the columns named below.
     */
    public List<ProductProfit> getProfitReport(SupportSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, query, false);
        try {
            // getColumnIndex returns -1 for a column the query did not select, instead of
            // throwing. Each field below is guarded by a check for that value.
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndex(_cursor, "uniqueKey");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndex(_cursor, "openingStock");
            final int _cursorIndexOfOpeningRate = CursorUtil.getColumnIndex(_cursor, "openingRate");
            final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndex(_cursor, "openingDate");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfSaleQty = CursorUtil.getColumnIndex(_cursor, "saleQuantity");
            final int _cursorIndexOfSaleRate = CursorUtil.getColumnIndex(_cursor, "saleRate");
            final int _cursorIndexOfPurchaseQty = CursorUtil.getColumnIndex(_cursor, "purchaseQuantity");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndex(_cursor, "purchaseRate");
            final int _cursorIndexOfInQty = CursorUtil.getColumnIndex(_cursor, "inQuantity");
            final int _cursorIndexOfOutQty = CursorUtil.getColumnIndex(_cursor, "outQuantity");
            final int _cursorIndexOfInRate = CursorUtil.getColumnIndex(_cursor, "inRate");
            final int _cursorIndexOfOutRate = CursorUtil.getColumnIndex(_cursor, "outRate");
            final int _cursorIndexOfSaleReturnQty = CursorUtil.getColumnIndex(_cursor, "saleReturnQuantity");
            final int _cursorIndexOfSaleReturnRate = CursorUtil.getColumnIndex(_cursor, "saleReturnRate");
            final int _cursorIndexOfPurchaseReturnQty = CursorUtil.getColumnIndex(_cursor, "purchaseReturnQuantity");
            final int _cursorIndexOfPurchaseReturnRate = CursorUtil.getColumnIndex(_cursor, "purchaseReturnRate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
            final int _cursorIndexOfMinStock = CursorUtil.getColumnIndex(_cursor, "minStock");
            final int _cursorIndexOfSaleOpeningQuantity = CursorUtil.getColumnIndex(_cursor, "saleOpeningQuantity");
            final int _cursorIndexOfSaleOpeningRate = CursorUtil.getColumnIndex(_cursor, "saleOpeningRate");
            final int _cursorIndexOfPurchaseOpeningQuantity = CursorUtil.getColumnIndex(_cursor, "purchaseOpeningQuantity");
            final int _cursorIndexOfPurchaseOpeningRate = CursorUtil.getColumnIndex(_cursor, "purchaseOpeningRate");
            final int _cursorIndexOfInOpeningQuantity = CursorUtil.getColumnIndex(_cursor, "inOpeningQuantity");
            final int _cursorIndexOfOutOpeningQuantity = CursorUtil.getColumnIndex(_cursor, "outOpeningQuantity");
            final int _cursorIndexOfInOpeningRate = CursorUtil.getColumnIndex(_cursor, "inOpeningRate");
            final int _cursorIndexOfOutOpeningRate = CursorUtil.getColumnIndex(_cursor, "outOpeningRate");
            final int _cursorIndexOfSaleOpeningReturnQuantity = CursorUtil.getColumnIndex(_cursor, "saleOpeningReturnQuantity");
            final int _cursorIndexOfSaleOpeningReturnRate = CursorUtil.getColumnIndex(_cursor, "saleOpeningReturnRate");
            final int _cursorIndexOfPurchaseOpeningReturnQuantity = CursorUtil.getColumnIndex(_cursor, "purchaseOpeningReturnQuantity");
            final int _cursorIndexOfPurchaseOpeningReturnRate = CursorUtil.getColumnIndex(_cursor, "purchaseOpeningReturnRate");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
            // Example: a query selecting only `name` and `saleQuantity` gives items whose name and
            // saleQuantity are set, while every other field keeps whatever value a new
            // ProductProfit starts with.
            final List<ProductProfit> _result = new ArrayList<ProductProfit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductProfit _item;
                _item = new ProductProfit();
                // Each guard skips the setter for an absent column, so one missing alias does not
                // stop the other columns from being mapped.
                if (_cursorIndexOfName != -1) {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursorIndexOfUniqueKey != -1) {
                    _item.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
                }
                if (_cursorIndexOfOpeningStock != -1) {
                    _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                }
                if (_cursorIndexOfOpeningRate != -1) {
                    _item.setOpeningRate(_cursor.getDouble(_cursorIndexOfOpeningRate));
                }
                if (_cursorIndexOfOpeningDate != -1) {
                    _item.setOpeningDate(_cursor.getString(_cursorIndexOfOpeningDate));
                }
                if (_cursorIndexOfDate != -1) {
                    _item.setDate(_cursor.getString(_cursorIndexOfDate));
                }
                if (_cursorIndexOfSaleQty != -1) {
                    _item.setSaleQuantity(_cursor.getDouble(_cursorIndexOfSaleQty));
                }
                if (_cursorIndexOfSaleRate != -1) {
                    _item.setSaleRate(_cursor.getDouble(_cursorIndexOfSaleRate));
                }
                if (_cursorIndexOfPurchaseQty != -1) {
                    _item.setPurchaseQuantity(_cursor.getDouble(_cursorIndexOfPurchaseQty));
                }
                if (_cursorIndexOfPurchaseRate != -1) {
                    _item.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                }
                if (_cursorIndexOfInQty != -1) {
                    _item.setInQuantity(_cursor.getDouble(_cursorIndexOfInQty));
                }
                if (_cursorIndexOfOutQty != -1) {
                    _item.setOutQuantity(_cursor.getDouble(_cursorIndexOfOutQty));
                }
                if (_cursorIndexOfInRate != -1) {
                    _item.setInRate(_cursor.getDouble(_cursorIndexOfInRate));
                }
                if (_cursorIndexOfOutRate != -1) {
                    _item.setOutRate(_cursor.getDouble(_cursorIndexOfOutRate));
                }
                if (_cursorIndexOfSaleReturnQty != -1) {
                    _item.setSaleReturnQuantity(_cursor.getDouble(_cursorIndexOfSaleReturnQty));
                }
                if (_cursorIndexOfSaleReturnRate != -1) {
                    _item.setSaleReturnRate(_cursor.getDouble(_cursorIndexOfSaleReturnRate));
                }
                if (_cursorIndexOfPurchaseReturnQty != -1) {
                    _item.setPurchaseReturnQuantity(_cursor.getDouble(_cursorIndexOfPurchaseReturnQty));
                }
                if (_cursorIndexOfPurchaseReturnRate != -1) {
                    _item.setPurchaseReturnRate(_cursor.getDouble(_cursorIndexOfPurchaseReturnRate));
                }
                if (_cursorIndexOfUnit != -1) {
                    _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                }
                if (_cursorIndexOfMinStock != -1) {
                    _item.setMinStock(_cursor.getDouble(_cursorIndexOfMinStock));
                }
                if (_cursorIndexOfSaleOpeningQuantity != -1) {
                    _item.setSaleOpeningQuantity(_cursor.getDouble(_cursorIndexOfSaleOpeningQuantity));
                }
                if (_cursorIndexOfSaleOpeningRate != -1) {
                    _item.setSaleOpeningRate(_cursor.getDouble(_cursorIndexOfSaleOpeningRate));
                }
                if (_cursorIndexOfPurchaseOpeningQuantity != -1) {
                    _item.setPurchaseOpeningQuantity(_cursor.getDouble(_cursorIndexOfPurchaseOpeningQuantity));
                }
                if (_cursorIndexOfPurchaseOpeningRate != -1) {
                    _item.setPurchaseOpeningRate(_cursor.getDouble(_cursorIndexOfPurchaseOpeningRate));
                }
                if (_cursorIndexOfInOpeningQuantity != -1) {
                    _item.setInOpeningQuantity(_cursor.getDouble(_cursorIndexOfInOpeningQuantity));
                }
                if (_cursorIndexOfOutOpeningQuantity != -1) {
                    _item.setOutOpeningQuantity(_cursor.getDouble(_cursorIndexOfOutOpeningQuantity));
                }
                if (_cursorIndexOfInOpeningRate != -1) {
                    _item.setInOpeningRate(_cursor.getDouble(_cursorIndexOfInOpeningRate));
                }
                if (_cursorIndexOfOutOpeningRate != -1) {
                    _item.setOutOpeningRate(_cursor.getDouble(_cursorIndexOfOutOpeningRate));
                }
                if (_cursorIndexOfSaleOpeningReturnQuantity != -1) {
                    _item.setSaleOpeningReturnQuantity(_cursor.getDouble(_cursorIndexOfSaleOpeningReturnQuantity));
                }
                if (_cursorIndexOfSaleOpeningReturnRate != -1) {
                    _item.setSaleOpeningReturnRate(_cursor.getDouble(_cursorIndexOfSaleOpeningReturnRate));
                }
                if (_cursorIndexOfPurchaseOpeningReturnQuantity != -1) {
                    _item.setPurchaseOpeningReturnQuantity(_cursor.getDouble(_cursorIndexOfPurchaseOpeningReturnQuantity));
                }
                if (_cursorIndexOfPurchaseOpeningReturnRate != -1) {
                    _item.setPurchaseOpeningReturnRate(_cursor.getDouble(_cursorIndexOfPurchaseOpeningReturnRate));
                }
                if (_cursorIndexOfDeleted != -1) {
                    // The deleted column is read as an int, matching how the product table stores
                    // that flag.
                    _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here, because the query argument belongs to the caller,
            // who may run it again.
            _cursor.close();
        }
    }


    /**
     * Deletes all products of one organization in one transaction and returns the number of rows
     * removed. For example, four products in organization 7 give 4, and an organization with no
     * products gives 0.
     */
    public int deleteByOrganization(long organizationId) {
        // This runs before acquiring the shared statement, so a wrongly placed call fails without
        // taking the statement.
        this.database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. The release in the finally block must always
        // follow, or the statement stays marked as in use.
        SupportSQLiteStatement _stmt = this.deleteByOrganizationStatement.acquire();
        ((FrameworkSQLiteProgram) _stmt).bindLong(1, organizationId);
        int _total = 0;
        // The delete runs inside an explicit transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls everything back.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE affected. That count is
            // what the method returns.
            _total = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back. It runs before the statement is released.
            this.database.endTransaction();
            // Unlock the shared statement so it can be reused
            SharedSQLiteStatement _stmtOld = this.deleteByOrganizationStatement;
            // Only the cached statement's lock is cleared. If the cache was busy, acquire made a
            // separate statement, and that statement is not the cached one. Clearing the lock in that case
            // would hand the cached statement to a third caller while another caller is still
            // binding and running it.
            _stmtOld.release(_stmt);
        }
    }

    /**
     * Returns every product of the organization, whether or not it is marked deleted. The SQL has
     * no ORDER BY, so the order of the rows is not fixed by the query.
     */
    public List<ProductService> getAllByOrganization(long organizationId) {
        final String _sql = "select * from product where organizationId=?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, organizationId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            // Presized from the cursor count, so the list is empty, never null, when the
            // organization has no products.
            final List<ProductService> _result = new ArrayList<ProductService>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductService _item;
                _item = new ProductService();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                // A row whose tax column is SQL NULL passes null to fromJson here. What the entity
                // receives in that case depends on the converter.
                _item.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _item.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _item.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _item.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _item.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _item.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _item.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on organization, deleted value and type together, and sorts by productName. Only
     * exact matches on all three values are returned.
     */
    public List<ProductService> getByOrganizationDeletedType(long organizationId, int deleted, int type) {
        final String _sql = "Select * from Product where organizationId = ? and deleted = ? and type=? order by productName asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The argument index advances 1, 2, 3 to match the placeholder order in the SQL.
        // Reordering the WHERE terms would require rebinding in the new order.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, deleted);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            // The rows arrive already sorted by name from the query, and the list keeps that
            // order.
            final List<ProductService> _result = new ArrayList<ProductService>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ProductService _item;
                _item = new ProductService();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _item.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _item.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _item.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _item.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _item.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _item.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _item.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filter as the previous method without the type term, so products of all types are
     * returned, in productName order.
     */
    public List<ProductService> getByOrganizationAndDeleted(long organizationId, int deleted) {
        // In SQLite's ascending order, NULL names sort before all non-null names, so products
        // without a name come first.
        final String _sql = "Select * from Product where organizationId = ? and deleted = ? order by productName asc";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, organizationId);
        _statement.bindLong(2, deleted);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            final List<ProductService> _result = new ArrayList<ProductService>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductService _item;
                _item = new ProductService();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _item.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _item.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _item.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _item.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _item.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _item.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _item.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _item.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _item.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _item.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _item.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one product by exact name within an organization, or returns null when nothing
     * matches.
     */
    public ProductService getByNameAndOrganization(String productName, long organizationId) {
        final String _sql = "Select * from Product where productName =? and organizationId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null name is bound as NULL. Because `productName = NULL` is never true in SQL, a null
        // argument always leads to a null result.
        if (productName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productName);
        }
        _statement.bindLong(2, organizationId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            final ProductService _result;
            // Only the first row is mapped. If several products in the organization share the
            // name, the query has no ORDER BY, so which of them is returned is not fixed.
            if(_cursor.moveToFirst()) {
                _result = new ProductService();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _result.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _result.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _result.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _result.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _result.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _result.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _result.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _result.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _result.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _result.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _result.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _result.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _result.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _result.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            } else {
                // No match gives null rather than an empty entity, so callers must check for null
                // before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one product by its unique key within an organization. Both values must match, so
     * the same key stored under a different organization is not found.
     */
    public ProductService getByUniqueKey(String uniqueKeyProduct, long organizationId) {
        final String _sql = "Select * from Product where uniqueKeyProduct = ? and organizationId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null key is bound as NULL, and the `= ?` comparison then matches no row, so the method
        // returns null.
        if (uniqueKeyProduct == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKeyProduct);
        }
        _statement.bindLong(2, organizationId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOpeningStockDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStockDate");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfMinimumStock = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumStock");
            final int _cursorIndexOfCurrentStock = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStock");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_userId");
            final ProductService _result;
            // As with the name lookup, only the first row is mapped, and any later duplicates are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new ProductService();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _result.setPurchaseRate(_cursor.getDouble(_cursorIndexOfPurchaseRate));
                _result.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _result.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
                _result.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _result.setTaxEntityArrayList(this.taxEntityConverter.fromJson(_tmp));
                _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
                _result.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
                _result.setFlag(_cursor.getInt(_cursorIndexOfFlag));
                _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
                _result.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
                _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _result.setOpeningStockDate(_cursor.getString(_cursorIndexOfOpeningStockDate));
                _result.setOpeningStock(_cursor.getDouble(_cursorIndexOfOpeningStock));
                _result.setMinimumStock(_cursor.getDouble(_cursorIndexOfMinimumStock));
                _result.setCurrentStock(_cursor.getDouble(_cursorIndexOfCurrentStock));
                _result.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
                _result.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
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
     * Moves every product still carrying organizationId 0 to the given organization and returns
     * how many rows were changed. For example, three rows with 0 and an argument of 5 leave those
     * rows at 5 and return 3; a second call then returns 0.
     */
    public int updateOrganization(long organizationId) {
        this.database.assertNotSuspendingTransaction();
        // Uses the same acquire, bind, execute and release pattern as deleteByOrganization, with
        // the single parameter being the new organization id.
        SupportSQLiteStatement _stmt = this.updateOrganizationStatement.acquire();
        ((FrameworkSQLiteProgram) _stmt).bindLong(1, organizationId);
        int _total = 0;
        this.database.beginTransaction();
        try {
            // executeUpdateDelete counts the rows the UPDATE matched, which is every row whose
            // organizationId was 0.
            _total = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            // Commits only if the line above reached setTransactionSuccessful; an exception during
            // the update leaves the rows as they were.
            this.database.endTransaction();
            // Unlock the shared statement so it can be reused
            SharedSQLiteStatement _stmtOld = this.updateOrganizationStatement;
            _stmtOld.release(_stmt);
        }
    }

    /**
     * Builds one stock-in InventoryData entry from a product's own opening-stock columns instead
     * of from any transaction table. Only a product in the given organization, with the given key
     * and a deleted value of '0', qualifies. Otherwise the method returns null.
     */
    public InventoryData getOpeningStockInventory(long organizationId, String uniqueKeyProduct) {
        // Fixed values fill the fields a real transaction would provide: the serial number is the
        // text 'Opening Stock', inOut is 1, saleReturn is 0, and uniqueKey and clientName are
        // empty strings. Quantity comes from openingStock and rate from purchaseRate, so a product
        // with opening stock 10 and purchase rate 50 yields quantity 10 at rate 50.
        final String _sql = " select 'Opening Stock' as serialNumber , openingStockDate as date , 1 as inOut, product.unit as unit , openingStock as quantity , purchaseRate as rate  ,productName as productName , uniqueKeyProduct as productUniqueKey ,0 as saleReturn,'' as uniqueKey , '' as clientName from  product where product.organizationId =? and product.uniqueKeyProduct=? and product.deleted='0'";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The organization is bound first and the product key second, matching the placeholder
        // order in the WHERE clause, which is the reverse of the method's parameter order.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (uniqueKeyProduct == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyProduct);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // These names are the aliases given in the SELECT, not table columns. Renaming an
            // alias in the SQL without changing it here makes the OrThrow lookup fail.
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
            final InventoryData _result;
            // Only the first row is mapped into the InventoryData. If the key matched several
            // rows, the others would be dropped.
            if(_cursor.moveToFirst()) {
                _result = new InventoryData();
                _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
                _result.setDate(_cursor.getString(_cursorIndexOfDate));
                _result.setInOut(_cursor.getInt(_cursorIndexOfInOut));
                _result.setUnit(_cursor.getString(_cursorIndexOfUnit));
                _result.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
                _result.setRate(_cursor.getDouble(_cursorIndexOfRate));
                _result.setProductName(_cursor.getString(_cursorIndexOfProductName));
                _result.setProductUniqueKey(_cursor.getString(_cursorIndexOfProductUniqueKey));
                _result.setSaleReturn(_cursor.getInt(_cursorIndexOfSaleReturn));
                _result.setUniqueKey(_cursor.getString(_cursorIndexOfUniqueKey));
                _result.setClientName(_cursor.getString(_cursorIndexOfClientName));
            } else {
                // Null means the product is absent, belongs to another organization, or has a
                // deleted value other than '0'.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * kept. The returned array holds one row id per entity, in list order, so its length equals
     * the list size.
     */
    public long[] insertAll(List<ProductService> services) {
        this.database.assertNotSuspendingTransaction();
        long[] _result;
        this.database.beginTransaction();
        try {
            // Every entity goes through the same bind method. An entity with id 0 therefore gets a
            // fresh key, while one with an existing id replaces that row.
            _result = this.productInsertionAdapter.insertAndReturnIdsArray(services);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces a single product and returns the row id the insert produced. Callers can
     * take that value as the product's id when they passed 0.
     */
    public long insert(ProductService productService) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE statement for one entity inside the transaction opened
            // above.
            long _result = this.productInsertionAdapter.insertAndReturnId(productService);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Updates the row whose id equals the entity's id and returns the number of rows changed: 1
     * when the row exists, 0 when it does not.
     */
    public int update(ProductService productService) {
        this.database.assertNotSuspendingTransaction();
        int _total = 0;
        this.database.beginTransaction();
        try {
            // handle binds the entity into the update adapter, executes it and returns the
            // affected row count. That count is added to a total that starts at 0.
            _total += this.productUpdateAdapter.handle(productService) + 0;
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            // Commits the update if the handle call succeeded; if it threw, the UPDATE OR ABORT
            // change is rolled back.
            this.database.endTransaction();
        }
    }
}
