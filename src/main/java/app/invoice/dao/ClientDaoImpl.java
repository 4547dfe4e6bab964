/*
 * Reads and writes the client table through a Room database and turns rows, and per-client totals
 * drawn from the invoice, purchase, payment and expense tables, into Client, ClientInvoiceList,
 * ClientOutstandingModel and OldBalanceInfo objects. The constructor builds reusable statement
 * holders for writes. Each write method binds a Client or an id, runs the statement in its own
 * transaction, and commits only when no exception escapes. Each read method takes a pooled
 * RoomSQLiteQuery, binds its arguments in placeholder order, looks up column indexes by name once,
 * and copies each cursor row into a model object. It then closes the cursor and releases the query
 * in a finally block. The list queries share one SQL shape: client rows left-joined to invoice or
 * purchase rows and grouped per client key, with balance, unpaid and advance figures plus either
 * an expense total or sales totals, differing mostly in sort order.
 */
package app.invoice.dao;

import android.database.Cursor;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.ClientOutstandingModel;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.OldBalanceInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ClientDao with blocking calls: every method does its database work on the calling
 * thread and returns only when that work is finished. The write helpers are created once in the
 * constructor and reused by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDaoImpl implements ClientDao {
  // Every adapter, shared statement and query in this class is bound to this database. A
  // transaction opened with beginTransaction must be closed with endTransaction on the same
  // thread, which each write method does in a finally block.
  public final RoomDatabase __database;

  private final FieldConvertor __fieldConvertor = new FieldConvertor();

  // Single-row insert helper whose SQL uses OR REPLACE. Only insertClient uses it, so one insert
  // that collides with an existing key replaces that row instead of failing.
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  // Second insert helper for the same table whose SQL uses OR ABORT. Only insertClients uses it,
  // so a batch that hits a key conflict throws instead of overwriting.
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient_1;

  // Update helper that rewrites every column of the row whose cl_id equals the Client's id;
  // updateClient is its only user.
  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  // Reusable compiled delete for one organization. deleteByOrganization acquires it, binds the id
  // and releases it afterwards so that later calls can reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  // Reusable compiled update that moves rows whose organization id is 0 to a given id;
  // updateOrganizationId is its only user.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganizationId;

  // Builds the five write helpers against the given database. Each helper supplies its SQL through
  // createQuery, and the two insert adapters and the update adapter also supply a bind method that
  // writes one Client's fields into the placeholders.
  public ClientDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    // Anonymous adapter whose createQuery and bind together define the single-row REPLACE insert.
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The 19 listed columns pair with the 19 placeholders by position. nullif(?, 0) turns a
        // bound id of 0 into NULL, so a Client with id 0 is stored without an explicit key, and
        // the database picks one if cl_id is an auto-assigned key. Any other id is written as
        // given, and OR REPLACE then deletes an existing row with a conflicting key before
        // inserting the new one.
        return "INSERT OR REPLACE INTO `client`(`cl_id`,`cl_companyName`,`cl_nmae`,`cl_address`,`cl_shippingAddress`,`cl_email`,`cl_contactNo`,`cl_businessId`,`cl_epochTime`,`cl_uniqueKey`,`cl_organizationId`,`cl_flag`,`cl_deleted`,`cl_createdDate`,`cl_type`,`cl_serverEpochTime`,`cl_openingBalance`,`cl_openingDate`,`cl_userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Placeholder indexes follow the column list: 1 is cl_id and 19 is cl_userId. Adding or
        // reordering a column means renumbering every later bind call here and in the other two
        // binders.
        stmt.bindLong(1, value.getId());
        // The platform's bindString rejects null, so each nullable text field is checked first and
        // bound as SQL NULL when absent. The same pattern covers positions 2 to 10, 14 and 18.
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getShippingAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShippingAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNo());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessId());
        }
        if (value.getEpochTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpochTime());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKey());
        }
        // Organization id, flag and deleted are bound as integers with no null check, unlike the
        // text fields above.
        stmt.bindLong(11, value.getOrganizationId());
        stmt.bindLong(12, value.getFlag());
        stmt.bindLong(13, value.getDeleted());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedDate());
        }
        stmt.bindLong(15, value.getType());
        // Server epoch time is bound as an integer, while the epoch time at position 9 is bound as
        // text. This matches how the read methods fetch them, with getLong and getString
        // respectively.
        stmt.bindLong(16, value.getServerEpochTime());
        // Opening balance is stored as a floating-point value; sumOpeningBalance and the
        // old-balance queries read it back through SUM or getDouble.
        stmt.bindDouble(17, value.getOpeningBalance());
        if (value.getOpeningDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpeningDate());
        }
        // Position 19 is the last placeholder. Binding an index beyond the placeholder count
        // throws, so the binder and the SQL column list must stay the same length.
        stmt.bindLong(19, value.getUserId());
      }
    };
    // Uses the same column list and bindings as the REPLACE adapter and differs only in conflict
    // handling, so any change to one binder must be copied to the other.
    this.__insertionAdapterOfClient_1 = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key or constraint conflict fail the current statement and throw.
        // insertClients relies on this to stop, and roll back, the whole batch.
        return "INSERT OR ABORT INTO `client`(`cl_id`,`cl_companyName`,`cl_nmae`,`cl_address`,`cl_shippingAddress`,`cl_email`,`cl_contactNo`,`cl_businessId`,`cl_epochTime`,`cl_uniqueKey`,`cl_organizationId`,`cl_flag`,`cl_deleted`,`cl_createdDate`,`cl_type`,`cl_serverEpochTime`,`cl_openingBalance`,`cl_openingDate`,`cl_userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // The binding layout is identical to the REPLACE adapter's: the id first, the user id at
        // 19, and nullable text fields bound as NULL when missing.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getShippingAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShippingAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNo());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessId());
        }
        if (value.getEpochTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpochTime());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKey());
        }
        stmt.bindLong(11, value.getOrganizationId());
        stmt.bindLong(12, value.getFlag());
        stmt.bindLong(13, value.getDeleted());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedDate());
        }
        stmt.bindLong(15, value.getType());
        stmt.bindLong(16, value.getServerEpochTime());
        stmt.bindDouble(17, value.getOpeningBalance());
        if (value.getOpeningDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpeningDate());
        }
        stmt.bindLong(19, value.getUserId());
      }
    };
    // Updates one Client found by its id. The twentieth placeholder carries that key for the WHERE
    // clause.
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including cl_id with its own value. Fields left null on the
        // passed Client therefore become NULL in the row, since there is no partial update. OR
        // ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `client` SET `cl_id` = ?,`cl_companyName` = ?,`cl_nmae` = ?,`cl_address` = ?,`cl_shippingAddress` = ?,`cl_email` = ?,`cl_contactNo` = ?,`cl_businessId` = ?,`cl_epochTime` = ?,`cl_uniqueKey` = ?,`cl_organizationId` = ?,`cl_flag` = ?,`cl_deleted` = ?,`cl_createdDate` = ?,`cl_type` = ?,`cl_serverEpochTime` = ?,`cl_openingBalance` = ?,`cl_openingDate` = ?,`cl_userId` = ? WHERE `cl_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // Positions 1 to 19 use the same order as the two insert binders, so all three binders
        // must be kept in step with each other and with their SQL.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getShippingAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShippingAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNo());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessId());
        }
        if (value.getEpochTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpochTime());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUniqueKey());
        }
        stmt.bindLong(11, value.getOrganizationId());
        stmt.bindLong(12, value.getFlag());
        stmt.bindLong(13, value.getDeleted());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedDate());
        }
        stmt.bindLong(15, value.getType());
        stmt.bindLong(16, value.getServerEpochTime());
        stmt.bindDouble(17, value.getOpeningBalance());
        if (value.getOpeningDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getOpeningDate());
        }
        stmt.bindLong(19, value.getUserId());
        // The id is bound a second time as the WHERE key. For a Client with id 7 the statement
        // runs WHERE cl_id = 7; if no row has that id, nothing changes and handle reports 0.
        stmt.bindLong(20, value.getId());
      }
    };
    // Shared delete statement. Its only argument is bound on each call after acquire.
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows outright for one organization, whatever their cl_deleted value. The list
        // queries, by contrast, select only rows with cl_deleted = '0'.
        final String _query = "delete from client where cl_organizationId=?";
        return _query;
      }
    };
    // Shared update statement with a single argument, the target organization id.
    this.__preparedStmtOfUpdateOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose organization id is exactly 0 are touched, and the single placeholder is
        // the new id. Rows that already carry a nonzero organization are left unchanged.
        final String _query = "UPDATE client SET cl_organizationId = ? where cl_organizationId=0 ";
        return _query;
      }
    };
  }

  // Inserts one Client through the REPLACE adapter and returns the row id SQLite reports for the
  // inserted row.
  public long insertClient(final Client clients) {
    // Room's guard, which throws if this blocking call is made while a suspending transaction is
    // active; the other methods repeat it before any database access.
    __database.assertNotSuspendingTransaction();
    // Running the single insert inside a transaction means that a failure part-way leaves the
    // table unchanged.
    __database.beginTransaction();
    try {
      // insertAndReturnId binds the Client, executes the insert and returns the new rowid. With id
      // 0 the id slot is NULL and the returned value is whatever SQLite assigns. With a nonzero
      // id, an existing row holding that key is deleted and replaced.
      final long _result = __insertionAdapterOfClient.insertAndReturnId(clients);
      // Marking success before returning is what lets endTransaction commit. If the insert throws,
      // this line is skipped and the transaction rolls back.
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success path and the exception path, so the transaction is never left
      // open on this thread.
      __database.endTransaction();
    }
  }

  // Inserts a list of Clients in one transaction through the ABORT adapter and returns their row
  // ids.
  public long[] insertClients(final List<Client> clients) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Ids come back in the same order as the list. A key conflict on any element throws before
      // setTransactionSuccessful, so every row from this call is rolled back, including rows
      // inserted earlier in the loop.
      long[] _result = __insertionAdapterOfClient_1.insertAndReturnIdsArray(clients);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  // Writes all fields of one Client over the row with the same id and returns how many rows
  // changed.
  public int updateClient(final Client clients) {
    int _total = 0;
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // handle binds the Client, runs the UPDATE and returns the affected row count. Because
      // _total starts at 0, a missing row yields 0 rather than an error.
      _total +=__updateAdapterOfClient.handle(clients);
      __database.setTransactionSuccessful();
      return _total;
    } finally {
      __database.endTransaction();
    }
  }

  // Hard-deletes every client row of one organization inside a transaction and returns the number
  // of rows removed.
  public int deleteByOrganization(final long organizationID) {
    __database.assertNotSuspendingTransaction();
    // The shared statement is taken from its holder before the transaction starts. It must be
    // returned through release, which the finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder, the value compared with cl_organizationId.
    _stmt.bindLong(_argIndex, organizationID);
    __database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed; an organization with no
      // clients yields 0.
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      // The statement is released after endTransaction, so the holder can hand the same compiled
      // statement to the next call.
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  // Assigns the given organization id to every client row whose organization id is 0 and returns
  // how many rows changed.
  public int updateOrganizationId(final long organizationId) {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganizationId.acquire();
    int _argIndex = 1;
    // The bound value fills the SET clause. The 0 in the WHERE clause is a literal, not a
    // parameter.
    _stmt.bindLong(_argIndex, organizationId);
    __database.beginTransaction();
    try {
      // Example: with three rows at organization 0 and two at organization 4, a call with 9 moves
      // the three rows to 9 and returns 3. A second call returns 0, because no rows are left at 0.
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __preparedStmtOfUpdateOrganizationId.release(_stmt);
    }
  }

  // Loads every client row of one organization into Client objects. It applies no filter on
  // cl_deleted and no ORDER BY, so the row order is whatever SQLite returns.
  public List<Client> getClientsByOrganization(final long organizationID) {
    final String _sql = "select * from client where cl_organizationId =?";
    // Takes a pooled query object sized for one argument. It must be handed back with release once
    // the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationID);
    // The check comes after binding but before querying, so a disallowed call fails without
    // touching the database.
    __database.assertNotSuspendingTransaction();
    // Runs the SELECT on __database and returns a cursor positioned before the first row.
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is absent, so renaming a table column breaks this method at run time instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      // Capacity is set from the row count. An organization with no clients yields an empty list,
      // never null.
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      // Each pass copies one row into a fresh Client, and moveToNext returns false after the last
      // row.
      while(_cursor.moveToNext()) {
        final Client _item;
        _item = new Client();
        final int _tmpId;
        // cl_id is read as an int to match the Client setter, while the organization and user ids
        // are read as longs.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCompanyName;
        // getString returns null for a NULL cell, so absent text fields arrive on the Client as
        // null.
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _item.setShippingAddress(_tmpShippingAddress);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _item.setContactNo(_tmpContactNo);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        // Organization id is read as a long, matching the long values this class binds for it in
        // every filter.
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        // flag, deleted and type are read as ints; an SQLite cursor returns 0 for a NULL cell.
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final double _tmpOpeningBalance;
        // Opening balance is read back as a double, mirroring bindDouble in the insert binders.
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final long _tmpUserId;
        // User id is read as a long, mirroring bindLong at position 19.
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally runs even when a column lookup
      // throws, so the pooled query is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Totals the opening balances of non-deleted clients of one organization and type whose opening
  // date lies between start and end, inclusive.
  public double sumOpeningBalance(final long organizationId, final int type, final String start,
      final String end) {
    // cl_deleted=0 drops rows with any other deleted value. The date bounds compare text, so start
    // and end must use the same sortable format as the stored cl_openingDate, and both ends are
    // inclusive. SUM without GROUP BY always yields one row, which is NULL when nothing matches.
    final String _sql = "select SUM (cl_openingBalance)   from client   where cl_deleted=0 and cl_organizationId=? and cl_type=? and cl_openingDate >= ? and cl_openingDate<= ?";
    // Four argument slots, bound in the order the placeholders appear: organization, type, start,
    // end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // type is an int but is bound as a long, since the statement API offers only long binding for
    // integers.
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // A null start binds SQL NULL. A comparison with NULL is never true, so no row qualifies, and
    // the NULL sum is read below as 0.0. A null end behaves the same way.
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
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final double _result;
      // moveToFirst succeeds because the aggregate always returns a row, and getDouble reads the
      // NULL sum of an empty match as 0.0. Example: two qualifying balances of 1500.0 and 250.5
      // give 1750.5. The else branch applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists non-deleted clients of one organization and type with their net invoice balance, unpaid
  // invoice count, payment advance and expense total, highest balance first.
  public List<ClientInvoiceList> getClientInvoiceListByBalance(final long organizationId,
      final int type) {
    // Each client is left-joined to its invoices and grouped by cl_uniqueKey. balance adds the
    // balance of each non-deleted invoice with invoiceReturn '0' and subtracts it for '1', while
    // deleted rows add 0. Example: balances of 100 and 40 plus a return of 30 give 110. unpaid
    // counts non-deleted invoices with a positive balance. advance sums paidAmount minus
    // adjustedAmount over the client's non-deleted payments whose uniqueKeyBill is '', and expense
    // sums non-deleted expense amounts. A client with no invoices still gets one joined row, so
    // its balance and unpaid come out 0.
    final String _sql = "Select client.*, "
        + "(select SUM( case when invoiceReturn ='0' and invoice.deleted='0' then invoice.balance "
        + "when invoiceReturn ='1' and invoice.deleted='0' then -invoice.balance "
        + "else 0 end )) as balance  "
        + " , (select SUM( case when invoice.balance > 0 and invoice.deleted='0' then 1 else 0 "
        + "end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment where payment.uniqueKeyBill='' "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 and expense.clientUniqueKey= cl_uniqueKey group by expense.clientUniqueKey ) as expense "
        + " from client left join invoice on client.cl_uniqueKey=invoice.uniqueKeyClient "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  "
        + " group by client.cl_uniqueKey order by balance desc";
    // Two slots: the first placeholder in the SQL is cl_type and the second is cl_organizationId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type is bound first even though organizationId is the first parameter, because the WHERE
    // clause names cl_type before cl_organizationId. Swapping the binds would filter each value
    // against the wrong column.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    // The cursor holds one row per client group and is read to the end before it is closed.
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      // The client columns arrive through client.* under their own names, so the same cl_ lookups
      // as the single-table reads work here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      // The four computed columns are found by their SQL aliases. Renaming an alias in the query
      // without renaming it here makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      // Produces one ClientInvoiceList per client group, in the SQL's balance order; no rows gives
      // an empty list.
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // The nested Client is left null only when every client column in the row is NULL. Any
        // non-NULL value causes a Client to be built, with the remaining NULL cells read as null
        // or 0.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          // Builds the nested Client with the same field-by-field mapping that
          // getClientsByOrganization uses.
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The totals are set on the wrapper, not on the Client, so they stay separate from the
        // stored client fields.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        // balance is never NULL for a grouped client, because the CASE yields 0 for missing or
        // deleted invoices. It can be negative when returns outweigh the other invoices.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        // unpaid is a count of invoices, so it is read as an int.
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        // advance is NULL when the client has no matching payments, because the grouped subquery
        // then returns no row, and getDouble reads it as 0.0. Example: a payment of 500 with 200
        // adjusted and one of 100 with none adjusted give 400.
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        // expense likewise reads as 0.0 when the client has no non-deleted expenses.
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        // Callers must allow for a null Client here, as the all-NULL check above permits.
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one client by unique key within an organization and returns null if none matches.
  // cl_deleted is not checked, so rows with any deleted value can be returned.
  public Client getClientByUniqueKey(final String uniqueKey, final long organizationId) {
    final String _sql = "Select * from client where cl_uniqueKey =? and cl_organizationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL, and cl_uniqueKey = NULL is never true, so the method then returns
    // null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final Client _result;
      // Only the first row is mapped. If several rows share the key and organization, which one
      // comes first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Client();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _result.setShippingAddress(_tmpShippingAddress);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _result.setContactNo(_tmpContactNo);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _result.setOpeningDate(_tmpOpeningDate);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
      } else {
        // When no row matches, the caller receives null rather than an empty Client.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same filter as getClientByUniqueKey, differing only in the whitespace inside the SQL,
  // and maps the first match or returns null.
  public Client getClientByUniqueKeyAndOrganization(final String uniqueKey,
      final long organizationId) {
    final String _sql = "Select * from client where cl_uniqueKey = ? and cl_organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key behaves as in getClientByUniqueKey: nothing can match, so the result is null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final Client _result;
      // Maps the first row only, with the same field mapping as the other single-client reads.
      if(_cursor.moveToFirst()) {
        _result = new Client();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _result.setShippingAddress(_tmpShippingAddress);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _result.setContactNo(_tmpContactNo);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _result.setOpeningDate(_tmpOpeningDate);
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

  // Finds a client by exact company name within an organization. Rows with any cl_deleted value
  // qualify, and null is returned when nothing matches.
  public Client getClientByCompanyName(final String clientCompanyName, final long organizationId) {
    // The name is compared with an equality test, not a pattern match, so only an exact stored
    // value is found.
    final String _sql = "Select * from client where cl_companyName =? and cl_organizationId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name cannot equal anything in SQL, so it always produces a null result.
    if (clientCompanyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientCompanyName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final Client _result;
      // When a company name is duplicated within one organization, the row returned is whichever
      // SQLite yields first.
      if(_cursor.moveToFirst()) {
        _result = new Client();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _result.setShippingAddress(_tmpShippingAddress);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpContactNo;
        _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
        _result.setContactNo(_tmpContactNo);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _result.setOpeningDate(_tmpOpeningDate);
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

  // Returns the same rows and totals as getClientInvoiceListByBalance, sorted by company name
  // ascending instead of by balance.
  public List<ClientInvoiceList> getClientInvoiceListByName(final long organizationId,
      final int type) {
    // Apart from ORDER BY cl_companyName asc, this SQL matches the by-balance query. That includes
    // the advance filter, which takes only payments whose uniqueKeyBill is '' and not those where
    // it is NULL.
    final String _sql = "Select client.*, "
        + " (select SUM( case when invoiceReturn ='0' and invoice.deleted='0' "
        + "then invoice.balance when invoiceReturn ='1' and invoice.deleted='0' "
        + "then -invoice.balance else 0 end )) as balance  "
        + " , (select SUM( case when invoice.balance > 0 and invoice.deleted='0' then 1 else 0 "
        + "end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment where payment.uniqueKeyBill='' "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 and expense.clientUniqueKey= cl_uniqueKey group by expense.clientUniqueKey ) as expense "
        + " from client left join invoice on client.cl_uniqueKey=invoice.uniqueKeyClient "
        + "where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0' "
        + " group by client.cl_uniqueKey order by cl_companyName asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The binding order again follows the SQL: type, then organization.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    // The cursor's column set is client.* plus the four aliases, the same set the by-balance query
    // returns.
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // Follows the same null-client rule as the other list queries: a Client is built unless
        // every client column is NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The wrapper receives balance, unpaid, advance and expense, and a NULL advance or expense
        // becomes 0.0.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same per-client invoice figures, ordered by unpaid count with the most unpaid
  // invoices first.
  public List<ClientInvoiceList> getClientInvoiceListByUnpaid(final long organizationId,
      final int type) {
    // Unlike the by-balance and by-name queries, the advance subquery here counts payments whose
    // uniqueKeyBill is either '' or NULL. Example: a client with non-deleted invoices of balance
    // 50, 0 and 20 has unpaid 2 and sorts above a client with unpaid 1. Clients with equal counts
    // have no defined relative order.
    final String _sql = "Select client.*, "
        + " (select SUM( case when invoiceReturn ='0' and invoice.deleted='0' then "
        + "invoice.balance when invoiceReturn ='1' and invoice.deleted='0' then -invoice.balance "
        + "else 0 end )) as balance  "
        + " , (select SUM( case when invoice.balance > 0 and invoice.deleted='0' then 1 else 0 end "
        + ")) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment "
        + "where (payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense "
        + " from client left join invoice on client.cl_uniqueKey=invoice.uniqueKeyClient "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  "
        + " group by client.cl_uniqueKey order by unpaid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Two-slot binding in SQL order, type then organization, as in every grouped list.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // A row yields a null Client only if all nineteen client columns are NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The wrapper takes balance and unpaid from the invoice CASE sums and advance and expense
        // from the two subqueries.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Purchase counterpart of getClientInvoiceListByBalance: clients of the given type are joined to
  // purchase rows instead of invoice rows, highest purchase balance first.
  public List<ClientInvoiceList> getPurchaseClientInvoiceListByBalance(final long organizationId,
      final int type) {
    // balance adds the balance of non-deleted purchases with purchaseReturn '0' and subtracts
    // those with '1'. unpaid counts every non-deleted purchase with a positive balance, returns
    // included. Example: purchases of balance 300 and 0 plus a return of 100 give balance 200 and
    // unpaid 2. advance and expense read the same payment and expense tables as the invoice
    // queries, keyed only by client.
    final String _sql = "Select client.*, "
        + "(select SUM( case when purchaseReturn ='0' and purchase.deleted='0' then purchase.balance "
        + "when purchaseReturn ='1' and purchase.deleted='0' then -purchase.balance else 0 end )) "
        + "as balance  , (select SUM( case when purchase.balance > 0 and purchase.deleted='0' then "
        + "1 else 0 end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment "
        + "where (payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense "
        + " from client left join purchase on client.cl_uniqueKey=purchase.uniqueKeyClient "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0' group by client.cl_uniqueKey order by balance desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type first and organization second, as in the invoice-based lists.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // Client construction follows the same all-NULL test; otherwise each cl_ column is copied
        // into the Client.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // Here balance and unpaid describe purchases, even though they land in the same
        // ClientInvoiceList setters that the invoice lists use.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Purchase-based client list sorted by company name ascending.
  public List<ClientInvoiceList> getPurchaseClientInvoiceListByName(final long organizationId,
      final int type) {
    // Computes the same purchase figures as getPurchaseClientInvoiceListByBalance; only the ORDER
    // BY differs.
    final String _sql = "Select client.*, (select SUM( case when purchaseReturn ='0' and "
        + "purchase.deleted='0' then purchase.balance when purchaseReturn ='1' and "
        + "purchase.deleted='0' then -purchase.balance else 0 end )) as balance   , "
        + "(select SUM( case when purchase.balance > 0 and purchase.deleted='0' then 1 else 0 end "
        + ")) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment where "
        + "(payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense "
        + " from client left join purchase on client.cl_uniqueKey=purchase.uniqueKeyClient  "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0' group by client.cl_uniqueKey order by cl_companyName asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound in SQL order, type and then organization, regardless of the parameter order.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // The nested Client is null only for a row whose client columns are all NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The purchase totals reach the wrapper in the same way as in the other purchase lists,
        // with NULL subquery results read as 0.0.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Purchase-based client list ordered by unpaid purchase count, highest first.
  public List<ClientInvoiceList> getPurchaseClientInvoiceListByUnpaid(final long organizationId,
      final int type) {
    // Shares the balance, unpaid, advance and expense expressions with the other purchase lists
    // and differs only in ORDER BY unpaid desc.
    final String _sql = "Select client.*, "
        + "(select SUM( case when purchaseReturn ='0' and purchase.deleted='0' then "
        + "purchase.balance when purchaseReturn ='1' and purchase.deleted='0' "
        + "then -purchase.balance else 0 end )) as balance   , "
        + "(select SUM( case when purchase.balance > 0 and purchase.deleted='0' then 1 else 0 "
        + "end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment "
        + "where (payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense "
        + " from client left join purchase on client.cl_uniqueKey=purchase.uniqueKeyClient  "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  group by client.cl_uniqueKey order by unpaid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type binds to cl_type and organization to cl_organizationId, in placeholder order.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final List<ClientInvoiceList> _result = new ArrayList<ClientInvoiceList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientInvoiceList _item;
        final Client _tmpClient;
        // Uses the same all-NULL test before a Client is built.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The wrapper gets the purchase balance, unpaid count, advance and expense.
        _item = new ClientInvoiceList();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _item.setExpense(_tmpExpense);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Per-client sales summary for one organization and type: net invoice balance, gross sales and
  // return totals, unpaid count and advance, most unpaid first. This query has no expense figure.
  public List<ClientOutstandingModel> getClientOutstandingByUnpaid(final long organizationId,
      final int type) {
    // sales sums totalAmount over non-deleted invoices with invoiceReturn '0', and saleReturn sums
    // totalAmount over non-deleted invoices with '1', as a positive total. balance still nets the
    // balances as in the other lists. Example: invoices totalling 1000 and 600 and a return
    // totalling 200 give sales 1600 and saleReturn 200. A client with no invoices gets 0 for both.
    final String _sql = "Select client.*, "
        + " (select SUM( case when invoiceReturn ='0' and invoice.deleted='0' then "
        + "invoice.balance when invoiceReturn ='1' and invoice.deleted='0' then -invoice.balance "
        + "else 0 end )) as balance,(select SUM( case when invoiceReturn ='0' and "
        + "invoice.deleted='0' then invoice.totalAmount  else 0 end )) as sales "
        + ",(select SUM( case when invoiceReturn ='1' and invoice.deleted='0' then "
        + "invoice.totalAmount  else 0 end )) as saleReturn  "
        + " , (select SUM( case when invoice.balance > 0 and invoice.deleted='0' then 1 else 0 "
        + "end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment "
        + "where (payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + " from client left join invoice on client.cl_uniqueKey=invoice.uniqueKeyClient "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  "
        + " group by client.cl_uniqueKey order by unpaid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type then organization, as the placeholders appear in the WHERE clause.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      // sales and saleReturn are looked up by alias along with the usual totals. This query has no
      // expense column, so none is read.
      final int _cursorIndexOfSales = CursorUtil.getColumnIndexOrThrow(_cursor, "sales");
      final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final List<ClientOutstandingModel> _result = new ArrayList<ClientOutstandingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientOutstandingModel _item;
        final Client _tmpClient;
        // The null-client rule is unchanged; only the wrapper type differs from the invoice lists.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // Fills a ClientOutstandingModel instead of a ClientInvoiceList, adding sales and
        // saleReturn and leaving out expense.
        _item = new ClientOutstandingModel();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final double _tmpSales;
        // sales reads 0.0 rather than NULL for a client with no invoices, because the CASE yields
        // 0 for the NULL joined row.
        _tmpSales = _cursor.getDouble(_cursorIndexOfSales);
        _item.setSales(_tmpSales);
        final double _tmpSaleReturn;
        // saleReturn is read as a positive total; subtracting it from sales is left to the caller.
        _tmpSaleReturn = _cursor.getDouble(_cursorIndexOfSaleReturn);
        _item.setSaleReturn(_tmpSaleReturn);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the opening balance, invoice balance, advance and expense for one client, counting
  // only invoices dated up to the given date. It returns null when the client has no such invoice.
  public OldBalanceInfo getOldBalanceInfo(final long organizationId, final int type,
      final String uniqueKey, final String date) {
    // The WHERE filters on uniqueKeyClient and invoiceDate apply to the joined invoice rows, so a
    // client with no invoice on or before the date produces no row at all. The date limit applies
    // only to balance: the advance and expense subqueries sum every non-deleted payment and
    // expense of the client regardless of date. The date comparison is on text, so the date must
    // share the stored format.
    final String _sql = "Select client.cl_openingBalance as openingBalance, "
        + "(select SUM( case when invoiceReturn ='0' and invoice.deleted='0' then "
        + "invoice.balance when invoiceReturn ='1' and invoice.deleted='0' then -invoice.balance "
        + "else 0 end )) as balance,"
        + "(select sum(paidAmount-adjustedAmount)  from payment where "
        + "(payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance,"
        + "(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense "
        + " from client left join invoice on client.cl_uniqueKey=invoice.uniqueKeyClient "
        + "where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  and uniqueKeyClient=? and invoiceDate<=? "
        + "and client.cl_deleted='0' group by client.cl_uniqueKey";
    // Four slots, bound in placeholder order: type, organization, client key, date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    // A null key matches no invoice, so the result is null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 4;
    // A null date makes invoiceDate<=NULL never true, which also yields null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final OldBalanceInfo _result;
      // Every joined row has cl_uniqueKey equal to the bound key, so grouping leaves at most one
      // row. moveToFirst fails only when nothing matched.
      if(_cursor.moveToFirst()) {
        _result = new OldBalanceInfo();
        final double _tmpOpeningBalance;
        // openingBalance comes straight from the client column, not from a sum.
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final double _tmpBalance;
        // Example: invoices of balance 400 and 100 dated up to the cutoff, plus a return of 50,
        // give 450; later invoices are excluded.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _result.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _result.setExpense(_tmpExpense);
      } else {
        // When the client has no invoice up to the date the result is null, even though the client
        // row exists.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Purchase counterpart of getClientOutstandingByUnpaid: the totals come from purchase rows and
  // are exposed under the same sales and saleReturn aliases.
  public List<ClientOutstandingModel> getPurchaseClientOutstandingByUnpaid(
      final long organizationId, final int type) {
    // sales sums totalAmount of non-deleted purchases with purchaseReturn '0', and saleReturn sums
    // those with '1'. Because the aliases match the invoice query, the same ClientOutstandingModel
    // setters receive the purchase totals. Rows are ordered by unpaid purchase count, highest
    // first.
    final String _sql = "Select client.*, "
        + " (select SUM( case when purchaseReturn ='0' and purchase.deleted='0' then "
        + "purchase.balance when purchaseReturn ='1' and purchase.deleted='0' then "
        + "-purchase.balance else 0 end )) as balance,(select SUM( case when purchaseReturn ='0' "
        + "and purchase.deleted='0' then purchase.totalAmount  else 0 end ))  as sales "
        + ",(select SUM( case when purchaseReturn ='1' and purchase.deleted='0' "
        + "then purchase.totalAmount  else 0 end )) as saleReturn  "
        + ", (select SUM( case when purchase.balance > 0 and purchase.deleted='0' "
        + "then 1 else 0 end )) as unpaid "
        + ", (select sum(paidAmount-adjustedAmount)  from payment "
        + "where (payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 "
        + "and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + " from client left join purchase on client.cl_uniqueKey=purchase.uniqueKeyClient "
        + " where client.cl_type = ? and client.cl_organizationId = ? "
        + " and client.cl_deleted='0'  "
        + " group by client.cl_uniqueKey order by unpaid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds type first and organization second, as the WHERE clause expects.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      // The purchase totals are read through the invoice-named aliases sales and saleReturn.
      final int _cursorIndexOfSales = CursorUtil.getColumnIndexOrThrow(_cursor, "sales");
      final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
      final int _cursorIndexOfUnpaid = CursorUtil.getColumnIndexOrThrow(_cursor, "unpaid");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final List<ClientOutstandingModel> _result = new ArrayList<ClientOutstandingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClientOutstandingModel _item;
        final Client _tmpClient;
        // Uses the same all-NULL test before the nested Client is built.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCompanyName)
            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress)
            && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfEmail)
            && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId)
            && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfUniqueKey)
            && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag)
            && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCreatedDate)
            && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime)
            && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate)
            && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpClient = null;
        } else {
          _tmpClient = new Client();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _tmpClient.setId(_tmpId);
          final String _tmpCompanyName;
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          _tmpClient.setCompanyName(_tmpCompanyName);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _tmpClient.setName(_tmpName);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          _tmpClient.setAddress(_tmpAddress);
          final String _tmpShippingAddress;
          _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
          _tmpClient.setShippingAddress(_tmpShippingAddress);
          final String _tmpEmail;
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          _tmpClient.setEmail(_tmpEmail);
          final String _tmpContactNo;
          _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
          _tmpClient.setContactNo(_tmpContactNo);
          final String _tmpBusinessId;
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
          _tmpClient.setBusinessId(_tmpBusinessId);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _tmpClient.setEpochTime(_tmpEpochTime);
          final String _tmpUniqueKey;
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          _tmpClient.setUniqueKey(_tmpUniqueKey);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _tmpClient.setOrganizationId(_tmpOrganizationId);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _tmpClient.setFlag(_tmpFlag);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _tmpClient.setDeleted(_tmpDeleted);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _tmpClient.setCreatedDate(_tmpCreatedDate);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _tmpClient.setType(_tmpType);
          final long _tmpServerEpochTime;
          _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
          _tmpClient.setServerEpochTime(_tmpServerEpochTime);
          final double _tmpOpeningBalance;
          _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
          _tmpClient.setOpeningBalance(_tmpOpeningBalance);
          final String _tmpOpeningDate;
          _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
          _tmpClient.setOpeningDate(_tmpOpeningDate);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpClient.setUserId(_tmpUserId);
        }
        // The purchase figures fill the same ClientOutstandingModel setters as the invoice
        // version.
        _item = new ClientOutstandingModel();
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final double _tmpSales;
        _tmpSales = _cursor.getDouble(_cursorIndexOfSales);
        _item.setSales(_tmpSales);
        final double _tmpSaleReturn;
        _tmpSaleReturn = _cursor.getDouble(_cursorIndexOfSaleReturn);
        _item.setSaleReturn(_tmpSaleReturn);
        final int _tmpUnpaid;
        _tmpUnpaid = _cursor.getInt(_cursorIndexOfUnpaid);
        _item.setUnpaid(_tmpUnpaid);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _item.setAdvance(_tmpAdvance);
        _item.setClient(_tmpClient);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the opening balance, purchase balance, advance and expense for one client, considering
  // only purchases dated up to the given date, or null when there is none.
  public OldBalanceInfo getPurchaseOldBalanceInfo(final long organizationId, final int type,
      final String uniqueKey, final String date) {
    // Unlike the invoice version, balance here sums the balance of every non-deleted purchase
    // without checking purchaseReturn, so returns add rather than subtract. Example: purchases of
    // balance 300 and 50, where the 50 is a return, give 350. As in getOldBalanceInfo, the key and
    // date filters act on the purchase rows, and advance and expense are not limited by date.
    final String _sql = "Select client.cl_openingBalance as openingBalance, "
        + "(select SUM( case when  purchase.deleted='0' then purchase.balance  else 0 end )) "
        + "as balance, "
        + "(select sum(paidAmount-adjustedAmount)  from payment where "
        + "(payment.uniqueKeyBill='' or payment.uniqueKeyBill is null) "
        + "and payment.deleted=0 and payment.uniqueKeyClient= cl_uniqueKey "
        + "group by payment.uniqueKeyClient ) as advance "
        + ",(select sum(amount)  from expense where  expense.deleted=0 "
        + "and expense.clientUniqueKey= cl_uniqueKey "
        + "group by expense.clientUniqueKey ) as expense  "
        + "from client left join purchase on client.cl_uniqueKey=purchase.uniqueKeyClient  "
        + "where client.cl_type = ? and client.cl_organizationId = ? "
        + "and uniqueKeyClient=? and purchaseDate<=? "
        + "and client.cl_deleted='0' group by client.cl_uniqueKey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Placeholders are bound as type, organization, client key and purchase date.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    // A null key or a null date makes the filters fail, and the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 4;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false);
    try {
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "advance");
      final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
      final OldBalanceInfo _result;
      // At most one group remains, because every joined row carries the bound client key.
      if(_cursor.moveToFirst()) {
        _result = new OldBalanceInfo();
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final double _tmpAdvance;
        _tmpAdvance = _cursor.getDouble(_cursorIndexOfAdvance);
        _result.setAdvance(_tmpAdvance);
        final double _tmpExpense;
        _tmpExpense = _cursor.getDouble(_cursorIndexOfExpense);
        _result.setExpense(_tmpExpense);
      } else {
        // When no purchase qualifies the result is null, not a zero-filled OldBalanceInfo.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
