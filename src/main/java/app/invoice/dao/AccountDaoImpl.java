/*
 * Stores and reads accounts in the account_category table and builds account views from the
 * payment, expense and account_transfer tables. The constructor creates the insert and update
 * adapters and two reusable statements once, all over the same RoomDatabase, and every write
 * method runs its statement inside its own transaction. Plain reads bind their arguments into a
 * pooled query, copy each row into an Account or AccountReportData, then close the cursor and
 * release the query. The two detail methods run in a transaction: they read matching accounts,
 * gather each unique key into maps of empty lists, let the fetch helpers fill those lists in
 * batches, then build one result from the first row.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountCategoryDetail;
import com.zero.invoice.model.AccountReportData;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.Payment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements AccountDao over one RoomDatabase. Each public method can be called alone: none
 * depends on another having run first, and no state is kept between calls apart from the adapters
 * and statements built in the constructor. Every method calls assertNotSuspendingTransaction
 * before it touches the database, so all of them are blocking calls meant for a background thread.
 */
public final class AccountDaoImpl implements AccountDao {
  /**
   * The database every adapter, statement and query in this class runs against. It is used to
   * begin and end transactions and to open cursors. It is also what the shared statements compile
   * against, so all of them must refer to this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for Account rows. insertAccounts uses it to
   * write a whole list inside one transaction and to return the new row ids.
   */
  public final EntityInsertionAdapter __insertionAdapterOfAccount;

  /**
   * Builds and binds an UPDATE OR ABORT statement that rewrites every column of one Account row,
   * found by its id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfAccount;

  /**
   * Reusable compiled statement that deletes all accounts of one organization. Each use must
   * acquire it, bind the organization, run it and release it, so that the next caller gets an
   * unbound statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  /**
   * Reusable compiled statement that moves accounts whose organizationId is 0 to a given
   * organization. It follows the same acquire, bind, run and release cycle as the delete
   * statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateOrganization;

  /**
   * Creates each adapter and shared statement once over the given database. The SQL text is
   * supplied through the createQuery overrides. None of these objects runs anything until a DAO
   * method uses it.
   */
  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter maps one Account to the 13 placeholders of its INSERT statement.
    // insertAndReturnIdsArray reuses this binding for each element of a list.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row clashes with an existing row on a unique or
        // primary key, SQLite deletes the old row and writes this one. nullif(?, 0) turns an id of
        // 0 into NULL. So an Account that has not been saved yet (id 0) is stored with NULL in the
        // id column, and SQLite chooses the key when id is the integer primary key. An Account
        // with id 7 replaces row 7 if that row exists.
        return "INSERT OR REPLACE INTO `account_category`(`id`,`accountName`,`accountType`,`openingDate`,`openingBalance`,`uniqueKey`,`organizationId`,`flag`,`epochTime`,`createdDate`,`serverEpochTime`,`disable`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 13 follow the column list of the INSERT in order. Adding, removing or
      // moving a column means changing both the SQL and every index here, or values will land in
      // the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Position 1 feeds nullif, so an id of 0 never reaches the table as 0. It arrives as NULL
        // and lets the insert pick a key.
        stmt.bindLong(1, value.getId());
        // Nullable text is bound as an explicit NULL. SupportSQLiteStatement.bindString expects a
        // non-null value, and a missing name must be stored as SQL NULL rather than as the word
        // "null".
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        // Primitive getters such as accountType cannot return null, so they are bound directly
        // with no null branch. An unset value is stored as its Java default, 0.
        stmt.bindLong(3, value.getAccountType());
        if (value.getOpeningDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOpeningDate());
        }
        // openingBalance is bound as a double, and the readers in this class read it back with
        // getDouble. Balances therefore go through floating point on both sides.
        stmt.bindDouble(5, value.getOpeningBalance());
        if (value.getUniqueKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKey());
        }
        // organizationId is a long, so the full 64-bit range is stored unchanged. The shared
        // statements and every query in this class filter on this column.
        stmt.bindLong(7, value.getOrganizationId());
        stmt.bindLong(8, value.getFlag());
        // epochTime is text here, while serverEpochTime at position 11 is bound as a long. The two
        // time fields keep different types in the table.
        if (value.getEpochTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpochTime());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        stmt.bindLong(11, value.getServerEpochTime());
        stmt.bindLong(12, value.getDisable());
        stmt.bindLong(13, value.getUserId());
      }
    };
    // The update adapter binds the same 13 columns as the insert, plus one more placeholder for
    // the WHERE clause that finds the row by id.
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means a constraint failure stops this statement, undoes its changes and
        // raises an exception. Rows already updated in the same transaction are kept. The SET
        // clause writes id back to the row as well, so position 1 and position 14 receive the same
        // value and the key does not change.
        return "UPDATE OR ABORT `account_category` SET `id` = ?,`accountName` = ?,`accountType` = ?,`openingDate` = ?,`openingBalance` = ?,`uniqueKey` = ?,`organizationId` = ?,`flag` = ?,`epochTime` = ?,`createdDate` = ?,`serverEpochTime` = ?,`disable` = ?,`userId` = ? WHERE `id` = ?";
      }

      // Bind positions 1 to 13 match the SET list and position 14 matches WHERE id. Any change to
      // the SQL must be mirrored here.
      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // There is no nullif here, unlike the insert. An id of 0 is written as 0, and it only
        // matches a row whose id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        stmt.bindLong(3, value.getAccountType());
        if (value.getOpeningDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOpeningDate());
        }
        stmt.bindDouble(5, value.getOpeningBalance());
        if (value.getUniqueKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKey());
        }
        stmt.bindLong(7, value.getOrganizationId());
        stmt.bindLong(8, value.getFlag());
        if (value.getEpochTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpochTime());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        stmt.bindLong(11, value.getServerEpochTime());
        stmt.bindLong(12, value.getDisable());
        stmt.bindLong(13, value.getUserId());
        // Binds the row key for WHERE `id` = ?, using the same id as position 1. For an Account
        // with id 12, only row 12 is rewritten.
        stmt.bindLong(14, value.getId());
      }
    };
    // Statement that removes every account of one organization. Its one placeholder is the
    // organizationId bound in deleteByOrganization.
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all matching rows, whatever their disable or flag values. The rows in payment,
        // expense and account_transfer that point to these accounts by unique key are not touched
        // by this statement.
        final String _query = "delete from account_category where organizationId=?";
        return _query;
      }
    };
    // Statement that hands accounts without an organization to a real one. Its one placeholder is
    // the new organizationId.
    this.__preparedStmtOfUpdateOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose organizationId is 0 change, and rows that already belong to an
        // organization stay as they are. Example: three accounts at 0 and two at 5, called with 9,
        // end with three accounts at 9 and two at 5, and the call returns 3.
        final String _query = "UPDATE account_category SET organizationId = ? where organizationId = 0 ";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the whole list in one transaction and returns the row id of each element,
   * in list order. If any insert fails, endTransaction runs without the success mark and none of
   * the rows are kept. An empty list commits nothing and returns an empty array.
   */
  public long[] insertAccounts(List<Account> organizationList) {
    // Room check that fails if this blocking call is made while a suspending transaction is open
    // on this thread. It runs before beginTransaction so that no transaction is left open when it
    // throws.
    __db.assertNotSuspendingTransaction();
    // Grouping all inserts in one transaction makes the list all-or-nothing. It also avoids one
    // commit per row.
    __db.beginTransaction();
    try {
      // Returns one id per element in input order. For an element with id 0 this is the key SQLite
      // assigned. For a replaced row it is the rowid of the row now holding that Account.
      long[] _result = __insertionAdapterOfAccount.insertAndReturnIdsArray(organizationList);
      // Must run before endTransaction in the finally block. Without it, endTransaction rolls back
      // every insert even though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure. It commits if the success mark was set and rolls back
      // otherwise, so the database is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Assigns every account with organizationId 0 to the given organization, in one transaction, and
   * returns how many rows changed. It returns 0 when no account has organizationId 0.
   */
  public int updateOrganization(long organizationId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. Another caller in the meantime gets its own statement,
    // and the release in finally hands this one back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganization.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new organizationId for the SET clause. The WHERE value 0 is written into
    // the SQL, not bound.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes the
      // method result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Hand the shared statement back so it can be reused.
      __preparedStmtOfUpdateOrganization.release(_stmt);
    }
  }

  /**
   * Deletes every account of the given organization in one transaction and returns the number of
   * rows removed. It returns 0 if the organization has no accounts or the statement fails before
   * the count.
   */
  public int deleteByOrganization(long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
    int _argIndex = 1;
    // Binds the organization whose accounts will be deleted. An id that matches no row deletes
    // nothing.
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      // The count of deleted rows. A rollback from a failure after this point would undo the
      // delete, but the method would already have thrown instead of returning.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Hand the shared statement back so it can be reused.
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  /**
   * Returns the accounts of one organization whose disable column equals the given value, sorted
   * by accountType. The order within one accountType is whatever SQLite produces. An organization
   * with no match gives an empty list, never null.
   */
  public List<Account> getAccountsByDisable(long organizationId, int disable) {
    final String _sql = "Select * from account_category where organizationId =? and disable=? order by  accountType ";
    // Takes a pooled query object with room for two arguments. It must go back to the pool through
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding order follows the placeholders in the SQL: organizationId first, then disable.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, disable);
    // The query does not run in a transaction, so this check is the only guard against calling it
    // from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is returned as SQLite produced it, without being copied. That is
    // enough for a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of silently returning wrong fields for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Preallocates the list to the row count, so it never grows during the loop. A count of 0
      // gives an empty list.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0 and the loop ends
      // after the last row.
      while(_cursor.moveToNext()) {
        final Account _item;
        _item = new Account();
        final int _tmpId;
        // id is read as an int even though the insert binds it with bindLong. Keys above the int
        // range would not round-trip through Account.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _item.setAccountName(_tmpAccountName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        // On Android's SQLite cursor a NULL numeric column reads as 0 or 0.0, so a missing
        // openingBalance becomes 0.0 in the Account.
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final int _tmpDisable;
        _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
        _item.setDisable(_tmpDisable);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      // Rows keep the order of the SQL ORDER BY clause.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement keeps the pooled query object out of
      // reuse while the cursor still depends on it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the accounts of one organization with a given accountType, newest openingDate first.
   * Note that the parameter order of the method is the opposite of the placeholder order in the
   * SQL.
   */
  public List<Account> getAccountsByType(long organizationId, int accountType) {
    // openingDate is compared as stored text, so "desc" is newest-first only when the stored date
    // format sorts by text in date order (for example year-month-day).
    final String _sql = "Select * from account_category where accountType = ? and organizationId =? order by openingDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is accountType and placeholder 2 is organizationId. Swapping these binds would
    // filter on the wrong columns without any error.
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // An empty list means no account of this type exists for the organization. The method never
      // returns null.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        _item = new Account();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _item.setAccountName(_tmpAccountName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final int _tmpDisable;
        _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
        _item.setDisable(_tmpDisable);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getAccountsByType, except that accounts whose disable is not 0 are dropped. Example:
   * an organization with three accounts of type 1, one of them disabled, returns the other two.
   */
  public List<Account> getActiveAccountsByType(long organizationId, int accountType) {
    // disable is compared with the literal '0' written into the SQL, so only the accountType and
    // organizationId placeholders are bound.
    final String _sql = "Select * from account_category where accountType = ? and organizationId =? and disable ='0' order by openingDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // accountType fills the first placeholder and organizationId the second, matching the WHERE
    // clause order.
    _statement.bindLong(_argIndex, accountType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        _item = new Account();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _item.setAccountName(_tmpAccountName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final int _tmpDisable;
        _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
        _item.setDisable(_tmpDisable);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      // The list keeps the openingDate descending order of the SQL and is empty when nothing
      // matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the account with the given unique key in one organization, together with its payments,
   * its expenses charged to it as a payment category, and transfers into and out of it. It returns
   * null when no account matches. Everything is read inside one transaction, so the account and
   * its child rows come from one consistent state of the database.
   */
  public AccountCategoryDetail getAccountCategoryDetail(long organizationId, String uniqueKey) {
    final String _sql = "SELECT account_category.* FROM account_category  where account_category.organizationId = ? and uniqueKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // A null key is bound as SQL NULL. "uniqueKey = NULL" is never true in SQL, so a null key
    // always leads to a null result.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers the account query and all four child queries run by the fetch
    // helpers. endTransaction in the outer finally closes it even if mapping throws.
    __db.beginTransaction();
    try {
      // true lets Room copy the result where needed. This cursor is walked twice, once to gather
      // keys and again after the child queries, and it has to stay readable across them.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
        final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        // One map per relation, keyed by the account unique key. Each value is the list the
        // matching fetch helper will fill. Keys are added by the first pass below, and the lists
        // later go straight into the result.
        final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
        final ArrayMap<String, ArrayList<Expense>> _collectionExpenseList = new ArrayMap<String, ArrayList<Expense>>();
        final ArrayMap<String, ArrayList<AccountTransfer>> _collectionAccountTransferList = new ArrayMap<String, ArrayList<AccountTransfer>>();
        final ArrayMap<String, ArrayList<AccountTransfer>> _collectionAccountFromTrasnferList = new ArrayMap<String, ArrayList<AccountTransfer>>();
        // First pass: for each account row with a non-null unique key, adds that key with an empty
        // list to each map. Several rows with the same key share one list because of the
        // get-then-put check.
        while (_cursor.moveToNext()) {
          // Rows whose unique key is NULL add no key. They later receive empty lists from the
          // fallback below.
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKey);
            // The check keeps a key that is already present from being reset. Without it, a second
            // row with the same key would replace a list that may already be stored.
            if (_collectionPaymentList.get(_tmpKey) == null) {
              _collectionPaymentList.put(_tmpKey, new ArrayList<Payment>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKey);
            if (_collectionExpenseList.get(_tmpKey_1) == null) {
              _collectionExpenseList.put(_tmpKey_1, new ArrayList<Expense>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKey);
            if (_collectionAccountTransferList.get(_tmpKey_2) == null) {
              _collectionAccountTransferList.put(_tmpKey_2, new ArrayList<AccountTransfer>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKey);
            if (_collectionAccountFromTrasnferList.get(_tmpKey_3) == null) {
              _collectionAccountFromTrasnferList.put(_tmpKey_3, new ArrayList<AccountTransfer>());
            }
          }
        }
        // Rewinds to before the first row, so moveToFirst and any later pass start again from row
        // 0 after the key-gathering loop.
        _cursor.moveToPosition(-1);
        // Each helper queries its table once per batch of keys and appends the matching rows to
        // the lists in its map. These four calls must come after the first pass, or the maps would
        // be empty and every list would stay empty.
        fetchPaymentsByAccount(_collectionPaymentList);
        // This helper matches expenses on uniqueKeyPaymentCategory, meaning expenses paid from
        // this account. getExpenseAccountDetail uses uniqueKeyCategory instead.
        fetchExpensesByPaymentCategory(_collectionExpenseList);
        fetchAccountTransfersTo(_collectionAccountTransferList);
        fetchAccountTransfersFrom(_collectionAccountFromTrasnferList);
        final AccountCategoryDetail _result;
        // Only the first row becomes the result. When several accounts share this key in the
        // organization, the rest only supply keys to the first pass.
        if (_cursor.moveToFirst()) {
          final Account _tmpAccountCategory;
          final int _tmpId;
          // A row with every account column null yields no account.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfDisable) && _cursor.isNull(_cursorIndexOfUserId)) {
            _tmpAccountCategory = null;
          } else {
            _tmpAccountCategory = new Account();
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpAccountCategory.setId(_tmpId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            _tmpAccountCategory.setAccountName(_tmpAccountName);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountCategory.setAccountType(_tmpAccountType);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            _tmpAccountCategory.setOpeningDate(_tmpOpeningDate);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _tmpAccountCategory.setOpeningBalance(_tmpOpeningBalance);
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpAccountCategory.setUniqueKey(_tmpUniqueKey);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpAccountCategory.setOrganizationId(_tmpOrganizationId);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _tmpAccountCategory.setFlag(_tmpFlag);
            final String _tmpEpochTime;
            _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
            _tmpAccountCategory.setEpochTime(_tmpEpochTime);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpAccountCategory.setCreatedDate(_tmpCreatedDate);
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _tmpAccountCategory.setServerEpochTime(_tmpServerEpochTime);
            final int _tmpDisable;
            _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
            _tmpAccountCategory.setDisable(_tmpDisable);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _tmpAccountCategory.setUserId(_tmpUserId);
          }
          // Looks up the list filled for this row's key. A NULL key leaves the collection null,
          // which the fallback below turns into an empty list.
          final ArrayList<Payment> _tmpPaymentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_4);
          } else {
            _tmpPaymentListCollection = null;
          }
          ArrayList<Payment> _tmpPaymentList = _tmpPaymentListCollection;
          // Guarantees that the result never holds a null payment list. Callers can iterate it
          // without a null check.
          if (_tmpPaymentList == null) {
            _tmpPaymentList = new ArrayList<Payment>();
          }
          final ArrayList<Expense> _tmpExpenseListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpExpenseListCollection = _collectionExpenseList.get(_tmpKey_5);
          } else {
            _tmpExpenseListCollection = null;
          }
          ArrayList<Expense> _tmpExpenseList = _tmpExpenseListCollection;
          // Same fallback for the expense list: a null or missing key gives an empty list.
          if (_tmpExpenseList == null) {
            _tmpExpenseList = new ArrayList<Expense>();
          }
          final ArrayList<AccountTransfer> _tmpAccountTransferListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpAccountTransferListCollection = _collectionAccountTransferList.get(_tmpKey_6);
          } else {
            _tmpAccountTransferListCollection = null;
          }
          ArrayList<AccountTransfer> _tmpAccountTransferList = _tmpAccountTransferListCollection;
          // Transfers into the account, keyed on uniqueKeyToCategory, get the same empty-list
          // fallback.
          if (_tmpAccountTransferList == null) {
            _tmpAccountTransferList = new ArrayList<AccountTransfer>();
          }
          final ArrayList<AccountTransfer> _tmpAccountFromTrasnferListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpAccountFromTrasnferListCollection = _collectionAccountFromTrasnferList.get(_tmpKey_7);
          } else {
            _tmpAccountFromTrasnferListCollection = null;
          }
          ArrayList<AccountTransfer> _tmpAccountFromTrasnferList = _tmpAccountFromTrasnferListCollection;
          // Transfers out of the account, keyed on uniqueKeyFromCategory, get the same empty-list
          // fallback.
          if (_tmpAccountFromTrasnferList == null) {
            _tmpAccountFromTrasnferList = new ArrayList<AccountTransfer>();
          }
          // The lists put into the result are the same objects the helpers filled, not copies. The
          // fetch helpers add rows with no filter on deleted or organizationId, so these lists can
          // include deleted rows.
          _result = new AccountCategoryDetail();
          _result.setAccount(_tmpAccountCategory);
          _result.setPaymentList(_tmpPaymentList);
          _result.setExpenseList(_tmpExpenseList);
          _result.setAccountTransferList(_tmpAccountTransferList);
          _result.setAccountFromTrasnferList(_tmpAccountFromTrasnferList);
        } else {
          // No account matched the key and organization. The transaction is still marked
          // successful, because nothing was written.
          _result = null;
        }
        // Marking success on a read-only transaction ends it with a commit instead of a rollback.
        // Both leave the data unchanged.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes and the query returns to the pool before endTransaction runs in the
        // outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like getAccountCategoryDetail, but only for accounts whose accountType is 2, and only with
   * expenses whose uniqueKeyCategory is this account's key. It returns null when no type-2 account
   * with that key exists in the organization, including when uniqueKey is null.
   */
  public AccountCategoryDetail getExpenseAccountDetail(long organizationId, String uniqueKey) {
    // The type filter 2 is written into the SQL. Asking for an account of another type returns
    // null, even if the key exists.
    final String _sql = "SELECT account_category.* FROM account_category  where accountType = 2 and  account_category.organizationId = ? and uniqueKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // A null key is bound as NULL, which matches no row, so the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    // A transaction around the account read and the expense fetch keeps both reads consistent with
    // each other.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
        final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        // Only one relation here: unique key to the expenses whose category is this account.
        final ArrayMap<String, ArrayList<Expense>> _collectionExpenseList = new ArrayMap<String, ArrayList<Expense>>();
        // Key-gathering pass. Each non-null unique key gets one empty list, and a duplicate key
        // keeps its first list.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKey);
            if (_collectionExpenseList.get(_tmpKey) == null) {
              _collectionExpenseList.put(_tmpKey, new ArrayList<Expense>());
            }
          }
        }
        // Rewinds the cursor so moveToFirst can reread row 0 after the expense fetch.
        _cursor.moveToPosition(-1);
        // Must run after the key pass. It fills each list with every expense whose
        // uniqueKeyCategory matches, with no filter on deleted.
        fetchExpensesByCategory(_collectionExpenseList);
        final AccountCategoryDetail _result;
        // Only the first matching account becomes the result.
        if (_cursor.moveToFirst()) {
          final Account _tmpAccountCategory;
          final int _tmpId;
          // A row with every account column null yields no account.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfDisable) && _cursor.isNull(_cursorIndexOfUserId)) {
            _tmpAccountCategory = null;
          } else {
            _tmpAccountCategory = new Account();
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpAccountCategory.setId(_tmpId);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            _tmpAccountCategory.setAccountName(_tmpAccountName);
            final int _tmpAccountType;
            _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
            _tmpAccountCategory.setAccountType(_tmpAccountType);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            _tmpAccountCategory.setOpeningDate(_tmpOpeningDate);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _tmpAccountCategory.setOpeningBalance(_tmpOpeningBalance);
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpAccountCategory.setUniqueKey(_tmpUniqueKey);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpAccountCategory.setOrganizationId(_tmpOrganizationId);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _tmpAccountCategory.setFlag(_tmpFlag);
            final String _tmpEpochTime;
            _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
            _tmpAccountCategory.setEpochTime(_tmpEpochTime);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpAccountCategory.setCreatedDate(_tmpCreatedDate);
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _tmpAccountCategory.setServerEpochTime(_tmpServerEpochTime);
            final int _tmpDisable;
            _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
            _tmpAccountCategory.setDisable(_tmpDisable);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _tmpAccountCategory.setUserId(_tmpUserId);
          }
          final ArrayList<Expense> _tmpExpenseListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpExpenseListCollection = _collectionExpenseList.get(_tmpKey_1);
          } else {
            _tmpExpenseListCollection = null;
          }
          // A null key or a missing entry gives an empty expense list, never null.
          ArrayList<Expense> _tmpExpenseList = _tmpExpenseListCollection;
          if (_tmpExpenseList == null) {
            _tmpExpenseList = new ArrayList<Expense>();
          }
          // The payment and transfer lists of this result are not set here, so they hold whatever
          // AccountCategoryDetail starts with.
          _result = new AccountCategoryDetail();
          _result.setAccount(_tmpAccountCategory);
          _result.setExpenseList(_tmpExpenseList);
        } else {
          _result = null;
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
   * Returns the first account with this unique key in the organization, without its related rows,
   * or null when none matches. No transaction is used because there is a single read.
   */
  public Account getAccount(String uniqueKey, long organizationId) {
    final String _sql = "Select * from account_category where uniqueKey = ? and organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the key and placeholder 2 is organizationId. A null key binds NULL and so
    // never matches.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final Account _result;
      // Only the first row is read. If several accounts share the key, which one comes first is up
      // to SQLite, since the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Account();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _result.setAccountName(_tmpAccountName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _result.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _result.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
        final int _tmpDisable;
        _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
        _result.setDisable(_tmpDisable);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
      } else {
        // No matching row, or a null key, gives null rather than an empty Account.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one AccountReportData per account of the given type in the organization. Each holds the
   * opening balance, signed payment totals, expense totals and incoming and outgoing transfer
   * totals, split into the date range and the period before it. Accounts with no activity still
   * appear, because the row source is account_category itself.
   */
  public List<AccountReportData> getAccountReport(long organizationId,int account_type,String startDate,String endDate) {
    // Payments carry a sign. A refund (refund 1) of type 0 counts as negative, and so does a
    // non-refund of type 1; every other combination counts as positive. Worked example for one
    // account: type 0 paid 100 gives +100, type 0 refund 30 gives -30, type 1 paid 50 gives -50,
    // and type 1 refund 20 gives +20, so amount is 40. Only rows with deleted '0' count. Payments
    // with a non-empty advancePaymentKey are left out of both payment totals. Each "amount" column
    // covers startDate to endDate inclusive, and each "opening balance" column covers everything
    // strictly before startDate. Dates are compared as stored text, so the bounds must use the
    // same format as the stored values.
    final String _sql = " select  uniqueKey , accountName as name, accountType as type , openingDate ,  openingBalance as openingBalance ," +
            "(select sum(case when (refund = 1 and payment.type=0) then -paidAmount when payment.type = 1 and payment.refund=0 then -paidAmount  else paidAmount end) from payment where date>=? and date<=? and uniqueKeyAccount = account_category.uniqueKey and deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and organizationId =?) as amount " +
            ",(select sum(case when (refund = 1 and payment.type=0) then -paidAmount when payment.type = 1 and payment.refund=0 then -paidAmount else paidAmount end) from payment where date<? and uniqueKeyAccount = account_category.uniqueKey and deleted='0' and (payment.advancePaymentKey is null or payment.advancePaymentKey='') and organizationId =?) as paymentOpeningBalance " +
            ",( select sum(amount) from expense where expenseDate>=? and expenseDate<=? and uniqueKeyPaymentCategory = account_category.uniqueKey and deleted='0' and organizationId =?) as expenseAmount " +
            ",( select sum(amount) from expense where expenseDate<? and uniqueKeyPaymentCategory = account_category.uniqueKey  and deleted='0' and organizationId =?) as expenseOpeningBalance" +
            ",( select sum(amount) from account_transfer where date>=? and date<=? and uniqueKeyToCategory = account_category.uniqueKey and deleted='0' and organizationId =?) as toTransferAmount " +
            ",( select sum(amount) from account_transfer where date<? and uniqueKeyToCategory = account_category.uniqueKey and deleted='0' and organizationId =?) as toTransferOpeningBalance " +
            ",( select sum(amount) from account_transfer where date>=? and date<=? and uniqueKeyFromCategory = account_category.uniqueKey and deleted='0' and organizationId =?) as fromTransferAmount " +
            ",( select sum(amount) from account_transfer where date<? and uniqueKeyFromCategory = account_category.uniqueKey and deleted='0'and organizationId =?) as fromTransferOpeningBalance " +
            " from account_category where organizationId =? and accountType =? ";
    // 22 placeholders: 20 from the eight subqueries (three for each ranged total, two for each
    // before-start total) and 2 from the outer WHERE. The count passed here must equal the number
    // of binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 22);
    // Binds follow the placeholder order in the SQL. Positions 1 to 3 are startDate, endDate and
    // organizationId for amount. Positions 4 and 5 are startDate and organizationId for
    // paymentOpeningBalance. Positions 6 to 10 repeat this pattern for expenses, 11 to 15 for
    // incoming transfers and 16 to 20 for outgoing transfers.
    int _argIndex = 1;
    // A null startDate binds NULL. Comparisons with NULL are never true, so every total that uses
    // it sums no rows.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    // The organization filter on each subquery keeps child rows of other organizations out of the
    // totals, even when they share an account key.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 4;
    // Placeholder 4 is the single date bound for the before-start payment total (date < ?). No end
    // date is used there.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 6;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 7;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 8;
    // Closes the ranged expense total. Expenses are matched on uniqueKeyPaymentCategory, the
    // account the expense was paid from.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 9;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 13;
    // Closes the ranged incoming-transfer total, which is matched on uniqueKeyToCategory.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    // Closes the ranged outgoing-transfer total, which is matched on uniqueKeyFromCategory.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 19;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 20;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 21;
    // Position 21 is the outer organization filter on account_category, separate from the 10
    // organizationId binds inside the subqueries.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 22;
    // Position 22 restricts the report to one accountType. An unused type gives an empty list.
    _statement.bindLong(_argIndex, account_type);
    __db.assertNotSuspendingTransaction();
    // A single forward pass is enough, so the cursor is not copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      // These columns are the aliases from the SQL, not table columns. Renaming an alias without
      // changing the name here makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOpeningBalance");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseAmount");
      final int _cursorIndexOfExpenseOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseOpeningBalance");
      final int _cursorIndexOfToTransferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "toTransferAmount");
      final int _cursorIndexOfToTransferOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "toTransferOpeningBalance");
      final int _cursorIndexOfFromTransferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTransferAmount");
      final int _cursorIndexOfFromTransferOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTransferOpeningBalance");
      final List<AccountReportData> _result = new ArrayList<AccountReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountReportData _item;
        _item = new AccountReportData();
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final double _tmpAmount;
        // SQL sum over zero rows gives NULL, and getDouble reads NULL as 0.0 on Android's cursor.
        // Example: an account with no payments in range reports amount 0.0, not a missing value.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpPaymentOpeningBalance;
        _tmpPaymentOpeningBalance = _cursor.getDouble(_cursorIndexOfPaymentOpeningBalance);
        // paymentOpeningBalance covers dates strictly before startDate. With startDate "2" as an
        // example bound, a payment dated "1" is counted here and one dated "2" goes into amount
        // instead.
        _item.setPaymentOpeningBalance(_tmpPaymentOpeningBalance);
        final double _tmpExpenseAmount;
        _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
        _item.setExpenseAmount(_tmpExpenseAmount);
        final double _tmpExpenseOpeningBalance;
        _tmpExpenseOpeningBalance = _cursor.getDouble(_cursorIndexOfExpenseOpeningBalance);
        _item.setExpenseOpeningBalance(_tmpExpenseOpeningBalance);
        final double _tmpToTransferAmount;
        _tmpToTransferAmount = _cursor.getDouble(_cursorIndexOfToTransferAmount);
        // toTransferAmount and fromTransferAmount are returned as separate positive sums. The
        // report itself does not subtract one from the other.
        _item.setToTransferAmount(_tmpToTransferAmount);
        final double _tmpToTransferOpeningBalance;
        _tmpToTransferOpeningBalance = _cursor.getDouble(_cursorIndexOfToTransferOpeningBalance);
        _item.setToTransferOpeningBalance(_tmpToTransferOpeningBalance);
        final double _tmpFromTransferAmount;
        _tmpFromTransferAmount = _cursor.getDouble(_cursorIndexOfFromTransferAmount);
        _item.setFromTransferAmount(_tmpFromTransferAmount);
        final double _tmpFromTransferOpeningBalance;
        _tmpFromTransferOpeningBalance = _cursor.getDouble(_cursorIndexOfFromTransferOpeningBalance);
        _item.setFromTransferOpeningBalance(_tmpFromTransferOpeningBalance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row per category account of the given type, with the total of its expenses dated
   * within the range. The payment, transfer and opening-balance columns are filled with 0, so the
   * rows can share the AccountReportData shape with getAccountReport.
   */
  public List<AccountReportData> getExpenseCategoryReport(long organizationId,int account_type,String startDate,String endDate) {
    // Expenses join on uniqueKeyCategory, unlike getAccountReport, which uses
    // uniqueKeyPaymentCategory. Grouping by the account key gives one sum per account. Example:
    // two expenses of 40 and 60 in range for one category give expenseAmount 100, with amount and
    // openingBalance 0.
    final String _sql = "select 0 as amount , 0 as expenseOpeningBalance, 0 as paymentOpeningBalance,0 as toTransferAmount , 0 as fromTransferAmount , 0 as toTransferOpeningBalance ,0 as fromTransferOpeningBalance , sum( expense.amount) as expenseAmount ,  uniqueKey , accountName as name, accountType as type , openingDate , 0 as openingBalance  from account_category  left join expense  on  account_category.uniqueKey = uniqueKeyCategory  where expenseDate>= ? and expenseDate<= ?  and  account_category.organizationId = ? and accountType=? and deleted ='0'  group by account_category.uniqueKey";
    // Four placeholders: startDate, endDate, organizationId and accountType, bound below in that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null startDate binds NULL, which fails every expenseDate comparison, so no rows are
    // returned.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, account_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The zero columns still need indexes, because the mapping below reads every field of
      // AccountReportData by name.
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfExpenseOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseOpeningBalance");
      final int _cursorIndexOfPaymentOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentOpeningBalance");
      final int _cursorIndexOfToTransferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "toTransferAmount");
      final int _cursorIndexOfFromTransferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTransferAmount");
      final int _cursorIndexOfToTransferOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "toTransferOpeningBalance");
      final int _cursorIndexOfFromTransferOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTransferOpeningBalance");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseAmount");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final List<AccountReportData> _result = new ArrayList<AccountReportData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AccountReportData _item;
        _item = new AccountReportData();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpExpenseOpeningBalance;
        _tmpExpenseOpeningBalance = _cursor.getDouble(_cursorIndexOfExpenseOpeningBalance);
        _item.setExpenseOpeningBalance(_tmpExpenseOpeningBalance);
        final double _tmpPaymentOpeningBalance;
        _tmpPaymentOpeningBalance = _cursor.getDouble(_cursorIndexOfPaymentOpeningBalance);
        _item.setPaymentOpeningBalance(_tmpPaymentOpeningBalance);
        final double _tmpToTransferAmount;
        _tmpToTransferAmount = _cursor.getDouble(_cursorIndexOfToTransferAmount);
        _item.setToTransferAmount(_tmpToTransferAmount);
        final double _tmpFromTransferAmount;
        _tmpFromTransferAmount = _cursor.getDouble(_cursorIndexOfFromTransferAmount);
        _item.setFromTransferAmount(_tmpFromTransferAmount);
        final double _tmpToTransferOpeningBalance;
        _tmpToTransferOpeningBalance = _cursor.getDouble(_cursorIndexOfToTransferOpeningBalance);
        _item.setToTransferOpeningBalance(_tmpToTransferOpeningBalance);
        final double _tmpFromTransferOpeningBalance;
        _tmpFromTransferOpeningBalance = _cursor.getDouble(_cursorIndexOfFromTransferOpeningBalance);
        _item.setFromTransferOpeningBalance(_tmpFromTransferOpeningBalance);
        final double _tmpExpenseAmount;
        // The only computed value per row. It is a double read from sum(expense.amount).
        _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
        _item.setExpenseAmount(_tmpExpenseAmount);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every account of the organization, disabled or not, sorted by accountType. The order
   * within one type is whatever SQLite produces. An organization with no accounts gives an empty
   * list.
   */
  public List<Account> getAccounts(long organizationId) {
    final String _sql = "Select * from account_category where organizationId =? order by  accountType ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only one placeholder here, so the pooled query was taken with capacity 1.
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account _item;
        _item = new Account();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        _item.setAccountName(_tmpAccountName);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOpeningDate;
        _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
        _item.setOpeningDate(_tmpOpeningDate);
        final double _tmpOpeningBalance;
        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
        _item.setOpeningBalance(_tmpOpeningBalance);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final int _tmpDisable;
        _tmpDisable = _cursor.getInt(_cursorIndexOfDisable);
        _item.setDisable(_tmpDisable);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      // The list is never null, and it keeps the accountType ordering of the SQL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills the lists in the map with account_transfer rows whose uniqueKeyToCategory equals a map
   * key. Rows are appended, so lists passed in should start empty, as the detail method's lists
   * do. It returns every row whose key matches, with no filter on deleted or organizationId. It
   * runs inside whatever transaction the caller holds.
   */
  public final void fetchAccountTransfersTo(ArrayMap<String, ArrayList<AccountTransfer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map would build "IN ()" with no placeholders. Returning early skips the query and
    // leaves nothing to fill.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch map is sized to the limit, so it never grows while being filled.
      ArrayMap<String, ArrayList<AccountTransfer>> _tmpInnerMap = new ArrayMap<String, ArrayList<AccountTransfer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch map holds the caller's own list objects, so rows added during a recursive call
        // end up in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent and a fresh map started. The old batch map is dropped because its
        // lists are already shared with the caller.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAccountTransfersTo(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AccountTransfer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole batch. With the 2,100 example, this
      // sends the last 102.
      if(_tmpIndex > 0) {
        fetchAccountTransfersTo(_tmpInnerMap);
      }
      // All keys have been handled by the recursive calls, so the single-query path below must not
      // run for this oversized map.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is written out, so this mapping does not depend on table column order. The
    // IN list is finished below with one placeholder per key.
    _stringBuilder.append("SELECT `id`,`serialNumber`,`date`,`amount`,`remarks`,`organizationId`,`uniqueKeyTransaction`,`uniqueKeyToCategory`,`uniqueKeyFromCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`posNeg`,`serverEpochTime`,`userId` FROM `account_transfer` WHERE `uniqueKeyToCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes n question marks separated by commas. For three keys the SQL ends
    // with IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, which the batching above keeps within the bind
    // limit.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same key set is iterated here as was counted above, so placeholder i gets the i-th key
    // and no placeholder is left unbound.
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. A NULL value never matches inside IN, so such a key's list
      // stays empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The cursor is not copied, because the rows are read once, front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. In that case the
      // helper returns with the lists unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyToCategory");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransaction");
      final int _cursorIndexOfUniqueKeyToCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyToCategory");
      final int _cursorIndexOfUniqueKeyFromCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFromCategory");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPosNeg = CursorUtil.getColumnIndexOrThrow(_cursor, "posNeg");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      while (_cursor.moveToNext()) {
        // Transfer rows with a NULL key cannot be attached to any account and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Finds the list for this row's key. The null check below skips any row whose key is not
          // in the map, so rows only go to lists the caller asked for.
          ArrayList<AccountTransfer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AccountTransfer _item_1;
            _item_1 = new AccountTransfer();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _item_1.setSerialNumber(_tmpSerialNumber);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item_1.setDate(_tmpDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item_1.setRemarks(_tmpRemarks);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item_1.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyTransaction;
            _tmpUniqueKeyTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTransaction);
            _item_1.setUniqueKeyTransaction(_tmpUniqueKeyTransaction);
            final String _tmpUniqueKeyToCategory;
            _tmpUniqueKeyToCategory = _cursor.getString(_cursorIndexOfUniqueKeyToCategory);
            _item_1.setUniqueKeyToCategory(_tmpUniqueKeyToCategory);
            final String _tmpUniqueKeyFromCategory;
            _tmpUniqueKeyFromCategory = _cursor.getString(_cursorIndexOfUniqueKeyFromCategory);
            _item_1.setUniqueKeyFromCategory(_tmpUniqueKeyFromCategory);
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
            final int _tmpPosNeg;
            _tmpPosNeg = _cursor.getInt(_cursorIndexOfPosNeg);
            _item_1.setPosNeg(_tmpPosNeg);
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _item_1.setServerEpochTime(_tmpServerEpochTime);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            // Appends in cursor order. Because the query has no ORDER BY, the order of transfers
            // within one list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor on both normal and early return, including the -1 column case above.
      _cursor.close();
    }
  }

  /**
   * Mirror of fetchAccountTransfersTo, matching on uniqueKeyFromCategory, so each list receives
   * the transfers that leave that account. The batching, the null handling and the append-only
   * filling are the same.
   */
  public final void fetchAccountTransfersFrom(ArrayMap<String, ArrayList<AccountTransfer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AccountTransfer>> _tmpInnerMap = new ArrayMap<String, ArrayList<AccountTransfer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchAccountTransfersFrom(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AccountTransfer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchAccountTransfersFrom(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects the same columns as the incoming-transfer helper. Only the WHERE column differs, so
    // one AccountTransfer mapping serves both helpers.
    _stringBuilder.append("SELECT `id`,`serialNumber`,`date`,`amount`,`remarks`,`organizationId`,`uniqueKeyTransaction`,`uniqueKeyToCategory`,`uniqueKeyFromCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`posNeg`,`serverEpochTime`,`userId` FROM `account_transfer` WHERE `uniqueKeyFromCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds one key per placeholder in key-set order. Null keys bind NULL and match nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The grouping column is uniqueKeyFromCategory. Reading the wrong key column here would file
      // transfers under the wrong account.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFromCategory");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransaction");
      final int _cursorIndexOfUniqueKeyToCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyToCategory");
      final int _cursorIndexOfUniqueKeyFromCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFromCategory");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPosNeg = CursorUtil.getColumnIndexOrThrow(_cursor, "posNeg");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<AccountTransfer> _tmpRelation = _map.get(_tmpKey);
          // Rows whose key is not in this map, or whose key is NULL, are skipped rather than added
          // to a new list.
          if (_tmpRelation != null) {
            final AccountTransfer _item_1;
            _item_1 = new AccountTransfer();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            _item_1.setSerialNumber(_tmpSerialNumber);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item_1.setDate(_tmpDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item_1.setRemarks(_tmpRemarks);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item_1.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyTransaction;
            _tmpUniqueKeyTransaction = _cursor.getString(_cursorIndexOfUniqueKeyTransaction);
            _item_1.setUniqueKeyTransaction(_tmpUniqueKeyTransaction);
            final String _tmpUniqueKeyToCategory;
            _tmpUniqueKeyToCategory = _cursor.getString(_cursorIndexOfUniqueKeyToCategory);
            _item_1.setUniqueKeyToCategory(_tmpUniqueKeyToCategory);
            final String _tmpUniqueKeyFromCategory;
            _tmpUniqueKeyFromCategory = _cursor.getString(_cursorIndexOfUniqueKeyFromCategory);
            _item_1.setUniqueKeyFromCategory(_tmpUniqueKeyFromCategory);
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
            final int _tmpPosNeg;
            _tmpPosNeg = _cursor.getInt(_cursorIndexOfPosNeg);
            _item_1.setPosNeg(_tmpPosNeg);
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _item_1.setServerEpochTime(_tmpServerEpochTime);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with expense rows whose uniqueKeyPaymentCategory equals a map key, meaning the
   * expenses recorded against that paying account. Rows are appended with no filter on deleted or
   * organizationId. getAccountCategoryDetail uses this helper.
   */
  public final void fetchExpensesByPaymentCategory(ArrayMap<String, ArrayList<Expense>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Expense>> _tmpInnerMap = new ArrayMap<String, ArrayList<Expense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchExpensesByPaymentCategory(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Expense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchExpensesByPaymentCategory(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects 16 expense columns by name, including uniqueKeyCategory. The rows are still grouped
    // only by the payment-category column.
    _stringBuilder.append("SELECT `id`,`expenseNumber`,`expenseDate`,`amount`,`remarks`,`organizationId`,`uniqueKeyExpense`,`uniqueKeyCategory`,`uniqueKeyPaymentCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`userId`,`clientUniqueKey` FROM `expense` WHERE `uniqueKeyPaymentCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholder order follows the key set. A null key binds NULL and never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The grouping column for this helper. If it is absent from the cursor, the method returns
      // with every list unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPaymentCategory");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNumber");
      final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpense");
      final int _cursorIndexOfUniqueKeyCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCategory");
      final int _cursorIndexOfUniqueKeyPaymentCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPaymentCategory");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfClientUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUniqueKey");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<Expense> _tmpRelation = _map.get(_tmpKey);
          // Only keys present in the map receive rows. Each matching expense is added once, to its
          // own account's list.
          if (_tmpRelation != null) {
            final Expense _item_1;
            _item_1 = new Expense();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpExpenseNumber;
            _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
            _item_1.setExpenseNumber(_tmpExpenseNumber);
            final String _tmpExpenseDate;
            _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
            _item_1.setExpenseDate(_tmpExpenseDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item_1.setRemarks(_tmpRemarks);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item_1.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyExpense;
            _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
            _item_1.setUniqueKeyExpense(_tmpUniqueKeyExpense);
            final String _tmpUniqueKeyCategory;
            _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
            _item_1.setUniqueKeyCategory(_tmpUniqueKeyCategory);
            final String _tmpUniqueKeyPaymentCategory;
            _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
            _item_1.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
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
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _item_1.setServerEpochTime(_tmpServerEpochTime);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            final String _tmpClientUniqueKey;
            _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
            _item_1.setClientUniqueKey(_tmpClientUniqueKey);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with expense rows whose uniqueKeyCategory equals a map key, meaning the
   * expenses filed under that category. It is the only fetch helper used by
   * getExpenseAccountDetail. Rows are appended with no filter on deleted or organizationId.
   */
  public final void fetchExpensesByCategory(ArrayMap<String, ArrayList<Expense>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Expense>> _tmpInnerMap = new ArrayMap<String, ArrayList<Expense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchExpensesByCategory(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Expense>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchExpensesByCategory(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Same columns as the payment-category helper. The IN test is on uniqueKeyCategory instead, so
    // the same expense can land in different lists depending on which helper is called.
    _stringBuilder.append("SELECT `id`,`expenseNumber`,`expenseDate`,`amount`,`remarks`,`organizationId`,`uniqueKeyExpense`,`uniqueKeyCategory`,`uniqueKeyPaymentCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`userId`,`clientUniqueKey` FROM `expense` WHERE `uniqueKeyCategory` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The category key column is looked up without throwing. A -1 result ends the method with
      // the lists left as they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyCategory");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseNumber");
      final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expenseDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpense");
      final int _cursorIndexOfUniqueKeyCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCategory");
      final int _cursorIndexOfUniqueKeyPaymentCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPaymentCategory");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfClientUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "clientUniqueKey");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<Expense> _tmpRelation = _map.get(_tmpKey);
          // Skips rows for keys the caller did not ask for. The rest are appended in cursor order.
          if (_tmpRelation != null) {
            final Expense _item_1;
            _item_1 = new Expense();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpExpenseNumber;
            _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
            _item_1.setExpenseNumber(_tmpExpenseNumber);
            final String _tmpExpenseDate;
            _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
            _item_1.setExpenseDate(_tmpExpenseDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item_1.setRemarks(_tmpRemarks);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item_1.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyExpense;
            _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
            _item_1.setUniqueKeyExpense(_tmpUniqueKeyExpense);
            final String _tmpUniqueKeyCategory;
            _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
            _item_1.setUniqueKeyCategory(_tmpUniqueKeyCategory);
            final String _tmpUniqueKeyPaymentCategory;
            _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
            _item_1.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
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
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _item_1.setServerEpochTime(_tmpServerEpochTime);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            final String _tmpClientUniqueKey;
            _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
            _item_1.setClientUniqueKey(_tmpClientUniqueKey);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list with payment rows whose uniqueKeyAccount equals a map key. It includes deleted
   * rows, refunds and payments with an advancePaymentKey, because the query filters on the key
   * only. The signed totals in getAccountReport, by contrast, drop deleted and advance-linked
   * payments.
   */
  public final void fetchPaymentsByAccount(ArrayMap<String, ArrayList<Payment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Payment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchPaymentsByAccount(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchPaymentsByAccount(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Selects 24 payment columns by name. type and refund are returned as stored, without the
    // signing done in getAccountReport.
    _stringBuilder.append("SELECT `id`,`date`,`receiptNumber`,`voucherNo`,`paidAmount`,`remarks`,`type`,`paymentMode`,`transactionId`,`chequeDate`,`uniqueKeyPayment`,`uniqueKeyVoucher`,`uniqueKeyClient`,`uniqueKeyBill`,`organizationId`,`createdDate`,`epochTime`,`flag`,`deleted`,`uniqueKeyAccount`,`refund`,`adjustedAmount`,`advancePaymentKey`,`userId` FROM `payment` WHERE `uniqueKeyAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One bind per key in key-set order. The total equals _argCount, so no placeholder is left
    // unbound.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Payments are grouped by uniqueKeyAccount. If the column were absent the helper would
      // return with no payments filled in.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        // Payments with a NULL account key belong to no list and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<Payment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Payment _item_1;
            _item_1 = new Payment();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item_1.setDate(_tmpDate);
            final String _tmpReceiptNumber;
            _tmpReceiptNumber = _cursor.getString(_cursorIndexOfReceiptNumber);
            _item_1.setReceiptNumber(_tmpReceiptNumber);
            final long _tmpVoucherNo;
            // voucherNo is read as a long, while receiptNumber is text. The two numbering fields
            // keep different types.
            _tmpVoucherNo = _cursor.getLong(_cursorIndexOfVoucherNo);
            _item_1.setVoucherNo(_tmpVoucherNo);
            final double _tmpPaidAmount;
            _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
            // paidAmount is copied as stored. A refund keeps its positive amount here, and any
            // sign has to be applied by the caller.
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
            _tmpRefund = _cursor.getInt(_cursorIndexOfRefund);
            _item_1.setRefund(_tmpRefund);
            final double _tmpAdjustedAmount;
            _tmpAdjustedAmount = _cursor.getDouble(_cursorIndexOfAdjustedAmount);
            // adjustedAmount is read with getDouble, so a NULL value in the table becomes 0.0 in
            // the Payment.
            _item_1.setAdjustedAmount(_tmpAdjustedAmount);
            final String _tmpAdvancePaymentKey;
            _tmpAdvancePaymentKey = _cursor.getString(_cursorIndexOfAdvancePaymentKey);
            _item_1.setAdvancePaymentKey(_tmpAdvancePaymentKey);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            // Appends to the list for this account. Payments of one account follow cursor order,
            // because the query has no ORDER BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed whether the loop finishes or the method returns early.
      _cursor.close();
    }
  }
}
