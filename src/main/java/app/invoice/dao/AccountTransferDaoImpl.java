/*
 * Maps AccountTransfer objects to and from account_transfer rows with Room. It also builds
 * AccountTransferData by joining each active transfer to the account_category rows named by its to
 * and from keys. Insert and update share one column binder, and each write runs in its own
 * transaction around a pooled statement that is released afterwards. Reads map rows by column
 * name. The joined read makes two passes over one cursor: first collecting keys, then building
 * items from lists that fetchAccountRelationship fills in bulk. All calls except
 * fetchAccountRelationship first check that they are not inside a suspending Room transaction.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data access for the account_transfer table (the type of accountTransferDao()): money moved
 * from the account uniqueKeyFromCategory to the account uniqueKeyToCategory. A transfer deleted for
 * sync keeps its row with deleted = 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountTransferDaoImpl implements AccountTransferDao {
  // The database on which every adapter and shared statement below is built, and on which every
  // query runs.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AccountTransfer> __insertionAdapterOfAccountTransfer;

  // Binds the 16 columns and then the id again as the WHERE key.
  public final EntityDeletionOrUpdateAdapter<AccountTransfer> __updateAdapterOfAccountTransfer;

  // Pooled statement: each acquire() must be matched by release(), which the methods below do in
  // finally.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganizationId;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  public AccountTransferDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountTransfer = new EntityInsertionAdapter<AccountTransfer>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL, so the database assigns the next id; a row with the same id
        // is replaced.
        return "INSERT OR REPLACE INTO `account_transfer`(`id`,`serialNumber`,`date`,`amount`,`remarks`,`organizationId`,`uniqueKeyTransaction`,`uniqueKeyToCategory`,`uniqueKeyFromCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`posNeg`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTransfer value) {
        // Insert and update both bind through __bindAccountTransfer, so both column lists must
        // keep its order.
        __bindAccountTransfer(stmt, value);
      }
    };
    this.__updateAdapterOfAccountTransfer = new EntityDeletionOrUpdateAdapter<AccountTransfer>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both in SET and in WHERE with the same value, so an update never moves a
        // row to another id. OR ABORT makes a constraint conflict fail the statement instead of
        // replacing a row.
        return "UPDATE OR ABORT `account_transfer` SET `id` = ?,`serialNumber` = ?,`date` = ?,`amount` = ?,`remarks` = ?,`organizationId` = ?,`uniqueKeyTransaction` = ?,`uniqueKeyToCategory` = ?,`uniqueKeyFromCategory` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`posNeg` = ?,`serverEpochTime` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTransfer value) {
        __bindAccountTransfer(stmt, value);
        // Position 17 is the WHERE id; positions 1 to 16 come from the shared binder.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows outright, unlike a sync delete, which only sets the deleted column.
        return "delete from account_transfer where organizationId=?";
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the three sync columns. It is keyed by uniqueKeyTransaction alone, so
        // matching rows of any organization are updated.
        return "update account_transfer set epochTime=?, flag=?, deleted=? where uniqueKeyTransaction=?";
      }
    };
  }

  private static void __bindAccountTransfer(SupportSQLiteStatement stmt, AccountTransfer value) {
    // Positions 1 to 16 follow the column list of the insert and update queries.
    stmt.bindLong(1, value.getId());
    // String columns go through __bindString so that a null field is stored as SQL NULL.
    __bindString(stmt, 2, value.getSerialNumber());
    __bindString(stmt, 3, value.getDate());
    stmt.bindDouble(4, value.getAmount());
    __bindString(stmt, 5, value.getRemarks());
    stmt.bindLong(6, value.getOrganizationId());
    __bindString(stmt, 7, value.getUniqueKeyTransaction());
    __bindString(stmt, 8, value.getUniqueKeyToCategory());
    __bindString(stmt, 9, value.getUniqueKeyFromCategory());
    __bindString(stmt, 10, value.getCreatedDate());
    __bindString(stmt, 11, value.getEpochTime());
    stmt.bindLong(12, value.getFlag());
    stmt.bindLong(13, value.getDeleted());
    stmt.bindLong(14, value.getPosNeg());
    stmt.bindLong(15, value.getServerEpochTime());
    stmt.bindLong(16, value.getUserId());
  }

  // bindString is never given null; a null value becomes bindNull at the same index.
  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Each column is found by name, so the column order of select * doesn't matter. A column missing
  // from the cursor makes getColumnIndexOrThrow throw.
  private static AccountTransfer __entityCursorConverter_comZeroInvoiceModelAccountTransfer(Cursor cursor) {
    final AccountTransfer _entity = new AccountTransfer();
    _entity.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    _entity.setSerialNumber(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber")));
    _entity.setDate(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date")));
    _entity.setAmount(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "amount")));
    _entity.setRemarks(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "remarks")));
    _entity.setOrganizationId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "organizationId")));
    _entity.setUniqueKeyTransaction(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransaction")));
    _entity.setUniqueKeyToCategory(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyToCategory")));
    _entity.setUniqueKeyFromCategory(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFromCategory")));
    _entity.setCreatedDate(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "createdDate")));
    _entity.setEpochTime(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "epochTime")));
    _entity.setFlag(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "flag")));
    _entity.setDeleted(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deleted")));
    _entity.setPosNeg(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "posNeg")));
    _entity.setServerEpochTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime")));
    _entity.setUserId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
    return _entity;
  }

  // All rows go in within one transaction, so a failure partway through commits none of them. The
  // array holds one row id per transfer, in list order, and an empty list gives an empty array.
  public long[] insertAll(final List<AccountTransfer> transfers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfAccountTransfer.insertAndReturnIdsArray(transfers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, 0 when the organization has none.
  public int deleteByOrganizationId(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganizationId.acquire();
    _stmt.bindLong(1, organizationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, and in finally, so the pooled statement is returned
      // even if the delete throws.
      __preparedStmtOfDeleteByOrganizationId.release(_stmt);
    }
  }

  /** Marks one transfer with the sync time, flag and deleted state. */
  public int updateSyncStatus(final long epochTime, final int flag, final int deleted, final String uniqueKeyTransaction) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    _stmt.bindLong(1, epochTime);
    _stmt.bindLong(2, flag);
    _stmt.bindLong(3, deleted);
    // A null key is bound as NULL. uniqueKeyTransaction = NULL is never true in SQL, so a null key
    // updates no row and the method returns 0.
    __bindString(_stmt, 4, uniqueKeyTransaction);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  // Shared by the plain queries. It turns every row into an AccountTransfer, and finally closes
  // the cursor and releases the pooled query even if mapping throws.
  private List<AccountTransfer> __queryTransfers(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Sized to the row count, so the list never grows while filling.
      final List<AccountTransfer> _result = new ArrayList<AccountTransfer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comZeroInvoiceModelAccountTransfer(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Every transfer row of the organization, deleted ones included (backup). */
  public List<AccountTransfer> getAll(final long organizationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from account_transfer where organizationId=?", 1);
    _statement.bindLong(1, organizationId);
    return __queryTransfers(_statement);
  }

  // With several matches the one returned is whichever comes first, since the query has no ORDER
  // BY. No match gives null, and a null key also gives null because = NULL matches nothing.
  public AccountTransfer findByOrganizationAndUniqueKey(final long organizationId, final String uniqueKeyTransaction) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from account_transfer where organizationId=? and uniqueKeyTransaction=?", 2);
    _statement.bindLong(1, organizationId);
    if (uniqueKeyTransaction == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uniqueKeyTransaction);
    }
    final List<AccountTransfer> _list = __queryTransfers(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * The organization's transfers that are not deleted, newest first, each with the accounts its
   * two category keys name.
   */
  public List<AccountTransferData> findActiveTransfersData(final long organizationId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from account_transfer where organizationId =? and deleted ='0' order by date desc", 1);
    _statement.bindLong(1, organizationId);
    __db.assertNotSuspendingTransaction();
    // The transfer query and the account lookups run in one transaction, so they read the same
    // state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // Indexes found once and reused in both passes over the cursor.
        final int _cursorIndexOfToCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyToCategory");
        final int _cursorIndexOfFromCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFromCategory");
        final ArrayMap<String, ArrayList<Account>> _toAccountMap = new ArrayMap<String, ArrayList<Account>>();
        final ArrayMap<String, ArrayList<Account>> _fromAccountMap = new ArrayMap<String, ArrayList<Account>>();
        // First pass: one empty list per distinct non-null key. A key repeated across transfers
        // keeps a single list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfToCategory)) {
            _toAccountMap.put(_cursor.getString(_cursorIndexOfToCategory), new ArrayList<Account>());
          }
          if (!_cursor.isNull(_cursorIndexOfFromCategory)) {
            _fromAccountMap.put(_cursor.getString(_cursorIndexOfFromCategory), new ArrayList<Account>());
          }
        }
        // Rewinds to before the first row so the second pass starts again at row 0.
        _cursor.moveToPosition(-1);
        // Fills every list in both maps before any item is built.
        fetchAccountRelationship(_toAccountMap);
        fetchAccountRelationship(_fromAccountMap);
        final List<AccountTransferData> _result = new ArrayList<AccountTransferData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AccountTransferData _item = new AccountTransferData();
          _item.setAccountTransfer(__entityCursorConverter_comZeroInvoiceModelAccountTransfer(_cursor));
          // Stays null only when the key column is null; a key with no matching account still
          // finds its list, which is then empty.
          ArrayList<Account> _toAccounts = null;
          if (!_cursor.isNull(_cursorIndexOfToCategory)) {
            _toAccounts = _toAccountMap.get(_cursor.getString(_cursorIndexOfToCategory));
          }
          // Each item always gets a non-null list. Transfers with the same to key share the same
          // ArrayList object.
          _item.setToAccountList(_toAccounts != null ? _toAccounts : new ArrayList<Account>());
          ArrayList<Account> _fromAccounts = null;
          if (!_cursor.isNull(_cursorIndexOfFromCategory)) {
            _fromAccounts = _fromAccountMap.get(_cursor.getString(_cursorIndexOfFromCategory));
          }
          _item.setFromAccountList(_fromAccounts != null ? _fromAccounts : new ArrayList<Account>());
          _result.add(_item);
        }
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
   * Fills each list of the map with the accounts whose uniqueKey is its key. Maps larger than
   * Room's bind limit are queried in chunks.
   */
  public void fetchAccountRelationship(final ArrayMap<String, ArrayList<Account>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no keys to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Past the bind limit, keys are copied in map order into chunks of exactly the limit, and each
    // chunk is fetched by a recursive call. The chunks hold the same list objects as _map, so
    // filling them fills _map. If the limit were 999, 2100 keys would go as 999, 999 and a final
    // 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Account>> _tmpInnerMap = new ArrayMap<String, ArrayList<Account>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAccountRelationship(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Account>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The last partial chunk, if any, is still fetched.
      if (_tmpIndex > 0) {
        fetchAccountRelationship(_tmpInnerMap);
      }
      // Returns so the oversized map is never queried in one statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`accountName`,`accountType`,`openingDate`,`openingBalance`,`uniqueKey`,`organizationId`,`flag`,`epochTime`,`createdDate`,`serverEpochTime`,`disable`,`userId` FROM `account_category` WHERE `uniqueKey` IN (");
    final int _inputSize = __mapKeySet.size();
    // One ? per key, matching the bind count given to acquire.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set order. A null key is bound as NULL, which the IN test never
    // matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKey");
      // Without a uniqueKey column the rows can't be matched to keys, so every list stays as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          // Accounts whose key is not in the map are skipped. Several accounts sharing one
          // uniqueKey all go into that key's list.
          final ArrayList<Account> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
          if (_tmpRelation != null) {
            final Account _item_1 = new Account();
            // Columns are looked up by name on each matched row.
            _item_1.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            _item_1.setAccountName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "accountName")));
            _item_1.setAccountType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "accountType")));
            _item_1.setOpeningDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate")));
            _item_1.setOpeningBalance(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance")));
            _item_1.setUniqueKey(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey")));
            _item_1.setOrganizationId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId")));
            _item_1.setFlag(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flag")));
            _item_1.setEpochTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime")));
            _item_1.setCreatedDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate")));
            _item_1.setServerEpochTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime")));
            _item_1.setDisable(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "disable")));
            _item_1.setUserId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
