/*
 * Reads and writes rows of the SQLite inventory table through Room, for the one RoomDatabase
 * handed to the constructor. The constructor defines two insert adapters and three reusable update
 * or delete statements once. The public methods bind their arguments, run either a write inside a
 * transaction or a pooled query, and copy cursor rows into Inventory or InventoryData objects.
 * Each method first checks that it is not being run from the wrong context of a suspending Room
 * transaction. Every borrowed statement, query and cursor is given back in a finally block, so it
 * is returned even when the database call throws.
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

import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.InventoryData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set in the constructor; no state is kept between method calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDaoImpl implements InventoryDao {
  // Database that every statement runs against; it also owns the transactions each write method
  // opens and closes.
  public final RoomDatabase __db;

  // Inserts an Inventory with INSERT OR ABORT, so a constraint conflict stops the statement with
  // an error instead of touching the existing row.
  public final EntityInsertionAdapter __insertionAdapterOfInventory;

  // Same column list and binding as the adapter above, but with INSERT OR REPLACE;
  // insertInventories uses this one.
  public final EntityInsertionAdapter __insertionAdapterOfInventory_1;

  // Reused UPDATE that stamps epochTime, flag and deleted on rows picked by unique key and
  // organization.
  public final SharedSQLiteStatement __preparedStmtOfUpdateInventoryStatus;

  // Reused DELETE that clears every inventory row of one organization.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  // Reused UPDATE that moves rows still holding organization 0 to a given organization.
  public final SharedSQLiteStatement __preparedStmtOfAssignOrganization;

  // Only stores the database and defines the SQL text; Room compiles each statement when it is
  // first acquired, not here.
  public InventoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventory = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0 and passes any other id through, e.g. id
        // 0 inserts NULL while id 7 inserts 7. The sixteen placeholders follow the column list in
        // order, and bind below must fill them in that same order.
        return "INSERT OR ABORT INTO `inventory`(`id`,`description`,`date`,`organizationId`,`uniqueKey`,`uniqueKeyProduct`,`createdDate`,`epochTime`,`flag`,`deleted`,`inOut`,`rate`,`quantity`,`unit`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, Object obj) {
        Inventory value = (Inventory) obj;
        SupportSQLiteStatement _program = __stmt;
        // The id goes to the nullif placeholder, so an Inventory with id 0 is written with a NULL
        // id.
        _program.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          _program.bindNull(2);
        } else {
          _program.bindString(2, value.getDescription());
        }
        if (value.getDate() == null) {
          _program.bindNull(3);
        } else {
          _program.bindString(3, value.getDate());
        }
        _program.bindLong(4, value.getOrganizationId());
        if (value.getUniqueKey() == null) {
          _program.bindNull(5);
        } else {
          _program.bindString(5, value.getUniqueKey());
        }
        if (value.getUniqueKeyProduct() == null) {
          _program.bindNull(6);
        } else {
          _program.bindString(6, value.getUniqueKeyProduct());
        }
        if (value.getCreatedDate() == null) {
          _program.bindNull(7);
        } else {
          _program.bindString(7, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.bindNull(8);
        } else {
          _program.bindString(8, value.getEpochTime());
        }
        // flag, deleted and inOut are int values widened to long for binding.
        _program.bindLong(9, value.getFlag());
        _program.bindLong(10, value.getDeleted());
        _program.bindLong(11, value.getInOut());
        _program.bindDouble(12, value.getRate());
        _program.bindDouble(13, value.getQuantity());
        if (value.getUnit() == null) {
          _program.bindNull(14);
        } else {
          _program.bindString(14, value.getUnit());
        }
        _program.bindLong(15, value.getServerEpochTime());
        _program.bindLong(16, value.getUserId());
      }
    };
    this.__insertionAdapterOfInventory_1 = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that conflicts with an existing one on a unique value deletes the
        // old row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `inventory`(`id`,`description`,`date`,`organizationId`,`uniqueKey`,`uniqueKeyProduct`,`createdDate`,`epochTime`,`flag`,`deleted`,`inOut`,`rate`,`quantity`,`unit`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, Object obj) {
        Inventory value = (Inventory) obj;
        SupportSQLiteStatement _program = __stmt;
        _program.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          _program.bindNull(2);
        } else {
          _program.bindString(2, value.getDescription());
        }
        if (value.getDate() == null) {
          _program.bindNull(3);
        } else {
          _program.bindString(3, value.getDate());
        }
        _program.bindLong(4, value.getOrganizationId());
        if (value.getUniqueKey() == null) {
          _program.bindNull(5);
        } else {
          _program.bindString(5, value.getUniqueKey());
        }
        if (value.getUniqueKeyProduct() == null) {
          _program.bindNull(6);
        } else {
          _program.bindString(6, value.getUniqueKeyProduct());
        }
        if (value.getCreatedDate() == null) {
          _program.bindNull(7);
        } else {
          _program.bindString(7, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.bindNull(8);
        } else {
          _program.bindString(8, value.getEpochTime());
        }
        _program.bindLong(9, value.getFlag());
        _program.bindLong(10, value.getDeleted());
        _program.bindLong(11, value.getInOut());
        _program.bindDouble(12, value.getRate());
        _program.bindDouble(13, value.getQuantity());
        if (value.getUnit() == null) {
          _program.bindNull(14);
        } else {
          _program.bindString(14, value.getUnit());
        }
        _program.bindLong(15, value.getServerEpochTime());
        _program.bindLong(16, value.getUserId());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateInventoryStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders bind in this order: epochTime, flag and deleted as the new values, then
        // uniqueKey and organizationId to select the rows.
        final String _query = "Update inventory set  epochTime=? , flag =? ,deleted=? where uniqueKey =? and organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on organizationId only, so all of that organization's inventory rows go,
        // whatever their deleted value.
        final String _query = "delete from inventory where organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose organizationId is 0; rows already given an organization are left
        // alone.
        final String _query = "UPDATE inventory SET organizationId = ? where organizationId = 0";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction through the REPLACE adapter and returns the row ids
  // in list order. If any insert throws, setTransactionSuccessful is skipped and endTransaction
  // rolls back every row in the batch. An empty list returns an empty array.
  public long[] insertInventories(final List<Inventory> inventories) {
    // Room throws here when a suspending transaction is active but not on this thread, so the
    // blocking write cannot run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfInventory_1.insertAndReturnIdsArray(inventories);
      // Reached only after every insert has returned, so endTransaction commits the batch as a
      // whole.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets epochTime, flag and deleted on rows that match both uniqueKey and organizationId, and
  // returns how many rows changed; 0 means nothing matched. A null uniqueKey binds NULL, and
  // uniqueKey = NULL is never true in SQL, so that call updates nothing.
  public int updateInventoryStatus(final long epochTime, final int flag, final int deleted,
      final String uniqueKey, final long organizationId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. While it is held, other callers get a fresh statement
    // instead of this one, so it must be released in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryStatus.acquire();
    final SupportSQLiteStatement _program = _stmt;
    int _argIndex = 1;
    _program.bindLong(_argIndex, epochTime);
    _argIndex = 2;
    _program.bindLong(_argIndex, flag);
    _argIndex = 3;
    _program.bindLong(_argIndex, deleted);
    _argIndex = 4;
    if (uniqueKey == null) {
      _program.bindNull(_argIndex);
    } else {
      _program.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 5;
    _program.bindLong(_argIndex, organizationId);
    // Wrapping the single UPDATE in a transaction makes it commit only when executeUpdateDelete
    // returns without throwing.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is handed back, so the statement is reused only
      // after the commit or rollback has finished.
      __db.endTransaction();
      // hand the shared statement back
      __preparedStmtOfUpdateInventoryStatus.release(_stmt);
    }
  }

  // Deletes every inventory row of one organization and returns the count removed, which is 0 for
  // an organization with no rows.
  public int deleteByOrganization(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  // Loads all rows of one organization in whatever order SQLite returns them, since there is no
  // ORDER BY. The result is an empty list, never null, when no row matches.
  public List<Inventory> getInventoryByOrganization(final long organizationId) {
    final String _sql = "select * from inventory where organizationId=?";
    // Takes a pooled query holder sized for one argument; it is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened after the arguments are bound, and the try that follows guarantees it
    // is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing from
      // the result, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfInOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOut");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Sized to the cursor's row count so the list does not grow while rows are copied.
      final List<Inventory> _result = new ArrayList<Inventory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Inventory _item;
        _item = new Inventory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        final int _tmpInOut;
        _tmpInOut = _cursor.getInt(_cursorIndexOfInOut);
        _item.setInOut(_tmpInOut);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, and both happen even when
      // copying a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns InventoryData rows for one product of one organization from fromDate onward, keeping
  // only rows whose deleted value equals 0. Fields the inventory table does not have are filled
  // with constants in the SQL: unit and clientName are empty text, productName is a single space
  // and saleReturn is 0, while serialNumber is taken from description.
  public List<InventoryData> getInventoryData(final long organizationId, final String productKey,
      final String fromDate) {
    // When both sides of date >= ? are text, they are compared character by character, so '9'
    // sorts after '10'; the cut-off only works when stored dates use a format whose text order
    // matches time order. A null productKey or fromDate binds NULL, which makes its comparison
    // never true, so the result is then empty.
    final String _sql = " select description as serialNumber , date as date , inOut as inOut, '' as unit , quantity as quantity , rate as rate  ,' ' as productName , uniqueKeyProduct as productUniqueKey , 0 as saleReturn,uniqueKey as uniqueKey , '' as clientName from  inventory  where organizationId =? and uniqueKeyProduct=? and deleted='0' and date>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    if (productKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productKey);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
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
        _item.setSaleReturn(_tmpSaleReturn);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpClientName;
        _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
        _item.setClientName(_tmpClientName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row matching organization and uniqueKey, or null when there is none. If several
  // rows match, only the first is read, and which one comes first is not fixed because the query
  // has no ORDER BY.
  public Inventory getInventory(final long organizationId, final String uniqueKey) {
    final String _sql = "select * from inventory where organizationId=? and uniqueKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfInOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOut");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Inventory _result;
      // moveToFirst is false on an empty cursor, and that is the only path that returns null.
      if (_cursor.moveToFirst()) {
        _result = new Inventory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        final int _tmpInOut;
        _tmpInOut = _cursor.getInt(_cursorIndexOfInOut);
        _result.setInOut(_tmpInOut);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _result.setUnit(_tmpUnit);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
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

  // Moves rows whose organizationId is still 0 into the given organization and returns how many
  // moved. For example, with three such rows, assignOrganization(5) returns 3 and a second call
  // returns 0. Passing 0 matches the same rows and leaves them unchanged, but still counts them.
  public int assignOrganization(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAssignOrganization.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      // UPDATE counts every row matched by the WHERE clause, including rows whose value did not
      // actually change.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      __preparedStmtOfAssignOrganization.release(_stmt);
    }
  }
}
