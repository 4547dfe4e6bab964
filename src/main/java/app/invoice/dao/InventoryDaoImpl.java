package app.invoice.dao;

import android.database.Cursor;

import com.zero.invoice.model.Inventory;
import com.zero.invoice.model.InventoryData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDaoImpl implements InventoryDao {
  public final b.w.h_2 __db;

  public final b.w.c_2 __insertionAdapterOfInventory;

  public final b.w.c_2 __insertionAdapterOfInventory_1;

  public final b.w.l_2 __preparedStmtOfUpdateInventoryStatus;

  public final b.w.l_2 __preparedStmtOfDeleteByOrganization;

  public final b.w.l_2 __preparedStmtOfAssignOrganization;

  public InventoryDaoImpl(b.w.h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventory = new b.w.c_2(__db) {
      @Override
      public String b() {
        // INSERT OR ABORT makes a clash on a unique or primary key fail the statement with an
        // error, leaving the existing row as it was. nullif(?, 0) sends an id of 0 as NULL.
        return "INSERT OR ABORT INTO `inventory`(`id`,`description`,`date`,`organizationId`,`uniqueKey`,`uniqueKeyProduct`,`createdDate`,`epochTime`,`flag`,`deleted`,`inOut`,`rate`,`quantity`,`unit`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.y.a.f_2 __stmt, Object obj) {
        Inventory value = (Inventory) obj;
        b.y.a.g.e_2 _program = (b.y.a.g.e_2) __stmt;
        _program.a.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          _program.a.bindNull(2);
        } else {
          _program.a.bindString(2, value.getDescription());
        }
        if (value.getDate() == null) {
          _program.a.bindNull(3);
        } else {
          _program.a.bindString(3, value.getDate());
        }
        _program.a.bindLong(4, value.getOrganizationId());
        if (value.getUniqueKey() == null) {
          _program.a.bindNull(5);
        } else {
          _program.a.bindString(5, value.getUniqueKey());
        }
        if (value.getUniqueKeyProduct() == null) {
          _program.a.bindNull(6);
        } else {
          _program.a.bindString(6, value.getUniqueKeyProduct());
        }
        if (value.getCreatedDate() == null) {
          _program.a.bindNull(7);
        } else {
          _program.a.bindString(7, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.a.bindNull(8);
        } else {
          _program.a.bindString(8, value.getEpochTime());
        }
        _program.a.bindLong(9, value.getFlag());
        _program.a.bindLong(10, value.getDeleted());
        _program.a.bindLong(11, value.getInOut());
        _program.a.bindDouble(12, value.getRate());
        _program.a.bindDouble(13, value.getQuantity());
        if (value.getUnit() == null) {
          _program.a.bindNull(14);
        } else {
          _program.a.bindString(14, value.getUnit());
        }
        _program.a.bindLong(15, value.getServerEpochTime());
        _program.a.bindLong(16, value.getUserId());
      }
    };
    this.__insertionAdapterOfInventory_1 = new b.w.c_2(__db) {
      @Override
      public String b() {
        // Same column list and placeholders as the adapter above. Only the conflict rule differs:
        // OR REPLACE deletes the clashing row and writes the new one.
        return "INSERT OR REPLACE INTO `inventory`(`id`,`description`,`date`,`organizationId`,`uniqueKey`,`uniqueKeyProduct`,`createdDate`,`epochTime`,`flag`,`deleted`,`inOut`,`rate`,`quantity`,`unit`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.y.a.f_2 __stmt, Object obj) {
        Inventory value = (Inventory) obj;
        b.y.a.g.e_2 _program = (b.y.a.g.e_2) __stmt;
        _program.a.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          _program.a.bindNull(2);
        } else {
          _program.a.bindString(2, value.getDescription());
        }
        if (value.getDate() == null) {
          _program.a.bindNull(3);
        } else {
          _program.a.bindString(3, value.getDate());
        }
        _program.a.bindLong(4, value.getOrganizationId());
        if (value.getUniqueKey() == null) {
          _program.a.bindNull(5);
        } else {
          _program.a.bindString(5, value.getUniqueKey());
        }
        if (value.getUniqueKeyProduct() == null) {
          _program.a.bindNull(6);
        } else {
          _program.a.bindString(6, value.getUniqueKeyProduct());
        }
        if (value.getCreatedDate() == null) {
          _program.a.bindNull(7);
        } else {
          _program.a.bindString(7, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.a.bindNull(8);
        } else {
          _program.a.bindString(8, value.getEpochTime());
        }
        _program.a.bindLong(9, value.getFlag());
        _program.a.bindLong(10, value.getDeleted());
        _program.a.bindLong(11, value.getInOut());
        _program.a.bindDouble(12, value.getRate());
        _program.a.bindDouble(13, value.getQuantity());
        if (value.getUnit() == null) {
          _program.a.bindNull(14);
        } else {
          _program.a.bindString(14, value.getUnit());
        }
        _program.a.bindLong(15, value.getServerEpochTime());
        _program.a.bindLong(16, value.getUserId());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfUpdateInventoryStatus = new b.w.l_2(__db) {
      @Override
      public String b() {
        // Rows are matched on uniqueKey and organizationId together, so the same uniqueKey under
        // another organization is left alone.
        final String _query = "Update inventory set  epochTime=? , flag =? ,deleted=? where uniqueKey =? and organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new b.w.l_2(__db) {
      @Override
      public String b() {
        final String _query = "delete from inventory where organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfAssignOrganization = new b.w.l_2(__db) {
      @Override
      public String b() {
        // Only rows whose organizationId is still 0 are moved. Rows already carrying an
        // organization keep it, so a second call with a different id finds nothing left at 0.
        final String _query = "UPDATE inventory SET organizationId = ? where organizationId = 0";
        return _query;
      }
    };
  }

  public long[] insertInventories(final List<Inventory> inventories) {
    // Uses the OR REPLACE adapter, so an inventory row whose key already exists is overwritten
    // rather than rejected. The whole list is written in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfInventory_1.g(inventories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets epochTime, flag and deleted on one inventory row. Values are bound in placeholder order:
  // epochTime, flag, deleted, uniqueKey, organizationId.
  public int updateInventoryStatus(final long epochTime, final int flag, final int deleted,
      final String uniqueKey, final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final b.y.a.f_2 _stmt = __preparedStmtOfUpdateInventoryStatus.a();
    final b.y.a.g.e_2 _program = (b.y.a.g.e_2) _stmt;
    int _argIndex = 1;
    _program.a.bindLong(_argIndex, epochTime);
    _argIndex = 2;
    _program.a.bindLong(_argIndex, flag);
    _argIndex = 3;
    _program.a.bindLong(_argIndex, deleted);
    _argIndex = 4;
    // A null uniqueKey is bound as NULL. uniqueKey = NULL is never true in SQL, so no row is
    // updated.
    if (uniqueKey == null) {
      _program.a.bindNull(_argIndex);
    } else {
      _program.a.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 5;
    _program.a.bindLong(_argIndex, organizationId);
    // All five parameters are bound before the transaction opens. Only the execution and
    // setTransactionSuccessful sit inside the try.
    __db.beginTransaction();
    try {
      final int _result = ((b.y.a.g.f_2) _stmt).p();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      if (_stmt == __preparedStmtOfUpdateInventoryStatus.c) {
        __preparedStmtOfUpdateInventoryStatus.a.set(false);
      }
    }
  }

  // Deletes every inventory row of the organization, whatever its deleted or flag value.
  public int deleteByOrganization(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final b.y.a.f_2 _stmt = __preparedStmtOfDeleteByOrganization.a();
    int _argIndex = 1;
    ((b.y.a.g.e_2) _stmt).a.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = ((b.y.a.g.f_2) _stmt).p();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      if (_stmt == __preparedStmtOfDeleteByOrganization.c) {
        __preparedStmtOfDeleteByOrganization.a.set(false);
      }
    }
  }

  public List<Inventory> getInventoryByOrganization(final long organizationId) {
    // Returns every row of the organization, including rows whose deleted column is set. Unlike
    // getInventoryData, this query applies no deleted filter.
    final String _sql = "select * from inventory where organizationId=?";
    final b.w.j_2 _statement = b.w.j_2.v(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.w.o.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfId = b.u.a_2.g(_cursor, "id");
      final int _cursorIndexOfDescription = b.u.a_2.g(_cursor, "description");
      final int _cursorIndexOfDate = b.u.a_2.g(_cursor, "date");
      final int _cursorIndexOfOrganizationId = b.u.a_2.g(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKey = b.u.a_2.g(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyProduct = b.u.a_2.g(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfCreatedDate = b.u.a_2.g(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = b.u.a_2.g(_cursor, "epochTime");
      final int _cursorIndexOfFlag = b.u.a_2.g(_cursor, "flag");
      final int _cursorIndexOfDeleted = b.u.a_2.g(_cursor, "deleted");
      final int _cursorIndexOfInOut = b.u.a_2.g(_cursor, "inOut");
      final int _cursorIndexOfRate = b.u.a_2.g(_cursor, "rate");
      final int _cursorIndexOfQuantity = b.u.a_2.g(_cursor, "quantity");
      final int _cursorIndexOfUnit = b.u.a_2.g(_cursor, "unit");
      final int _cursorIndexOfServerEpochTime = b.u.a_2.g(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = b.u.a_2.g(_cursor, "userId");
      // getCount sizes the list up front. An organization with no rows gives an empty list, never
      // null.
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
      // The cursor is closed and the statement released in finally, so both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  public List<InventoryData> getInventoryData(final long organizationId, final String productKey,
      final String fromDate) {
    // unit and clientName always come back as '', productName as a single space, and saleReturn as
    // 0. Only rows whose deleted equals '0' and whose date is at or after fromDate are returned.
    final String _sql = " select description as serialNumber , date as date , inOut as inOut, '' as unit , quantity as quantity , rate as rate  ,' ' as productName , uniqueKeyProduct as productUniqueKey , 0 as saleReturn,uniqueKey as uniqueKey , '' as clientName from  inventory  where organizationId =? and uniqueKeyProduct=? and deleted='0' and date>=?";
    // Three placeholders, bound in order: organizationId, productKey, fromDate.
    final b.w.j_2 _statement = b.w.j_2.v(_sql, 3);
    int _argIndex = 1;
    _statement.z(_argIndex, organizationId);
    _argIndex = 2;
    // A null productKey or fromDate is bound as NULL. Comparisons with NULL are never true in SQL,
    // so either one being null yields an empty list.
    if (productKey == null) {
      _statement.X(_argIndex);
    } else {
      _statement.Y(_argIndex, productKey);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.X(_argIndex);
    } else {
      // fromDate is bound as text. For text values, >= compares character by character, so
      // fromDate must use the same layout as the stored dates for the cut-off to fall where
      // expected.
      _statement.Y(_argIndex, fromDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.w.o.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfSerialNumber = b.u.a_2.g(_cursor, "serialNumber");
      final int _cursorIndexOfDate = b.u.a_2.g(_cursor, "date");
      final int _cursorIndexOfInOut = b.u.a_2.g(_cursor, "inOut");
      final int _cursorIndexOfUnit = b.u.a_2.g(_cursor, "unit");
      final int _cursorIndexOfQuantity = b.u.a_2.g(_cursor, "quantity");
      final int _cursorIndexOfRate = b.u.a_2.g(_cursor, "rate");
      final int _cursorIndexOfProductName = b.u.a_2.g(_cursor, "productName");
      final int _cursorIndexOfProductUniqueKey = b.u.a_2.g(_cursor, "productUniqueKey");
      final int _cursorIndexOfSaleReturn = b.u.a_2.g(_cursor, "saleReturn");
      final int _cursorIndexOfUniqueKey = b.u.a_2.g(_cursor, "uniqueKey");
      final int _cursorIndexOfClientName = b.u.a_2.g(_cursor, "clientName");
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
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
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

  public Inventory getInventory(final long organizationId, final String uniqueKey) {
    // Returns only the first row the cursor yields, or null when nothing matches.
    final String _sql = "select * from inventory where organizationId=? and uniqueKey=?";
    final b.w.j_2 _statement = b.w.j_2.v(_sql, 2);
    int _argIndex = 1;
    _statement.z(_argIndex, organizationId);
    _argIndex = 2;
    // A null uniqueKey is bound as NULL, and uniqueKey=NULL never matches, so the method then
    // always returns null.
    if (uniqueKey == null) {
      _statement.X(_argIndex);
    } else {
      _statement.Y(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.w.o.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfId = b.u.a_2.g(_cursor, "id");
      final int _cursorIndexOfDescription = b.u.a_2.g(_cursor, "description");
      final int _cursorIndexOfDate = b.u.a_2.g(_cursor, "date");
      final int _cursorIndexOfOrganizationId = b.u.a_2.g(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKey = b.u.a_2.g(_cursor, "uniqueKey");
      final int _cursorIndexOfUniqueKeyProduct = b.u.a_2.g(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfCreatedDate = b.u.a_2.g(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = b.u.a_2.g(_cursor, "epochTime");
      final int _cursorIndexOfFlag = b.u.a_2.g(_cursor, "flag");
      final int _cursorIndexOfDeleted = b.u.a_2.g(_cursor, "deleted");
      final int _cursorIndexOfInOut = b.u.a_2.g(_cursor, "inOut");
      final int _cursorIndexOfRate = b.u.a_2.g(_cursor, "rate");
      final int _cursorIndexOfQuantity = b.u.a_2.g(_cursor, "quantity");
      final int _cursorIndexOfUnit = b.u.a_2.g(_cursor, "unit");
      final int _cursorIndexOfServerEpochTime = b.u.a_2.g(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = b.u.a_2.g(_cursor, "userId");
      final Inventory _result;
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

  // Moves all rows left at organizationId 0 onto the given organization in one transaction. Rows
  // under any other organization are untouched.
  public int assignOrganization(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final b.y.a.f_2 _stmt = __preparedStmtOfAssignOrganization.a();
    int _argIndex = 1;
    ((b.y.a.g.e_2) _stmt).a.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = ((b.y.a.g.f_2) _stmt).p();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      if (_stmt == __preparedStmtOfAssignOrganization.c) {
        __preparedStmtOfAssignOrganization.a.set(false);
      }
    }
  }
}
