/*
 * Stores and reads rows of the user table in one RoomDatabase through Room. The constructor
 * defines a single INSERT OR REPLACE adapter, shared by insertUser and insertUsers, and one
 * reusable delete statement. The two read methods run pooled queries and copy each cursor row into
 * a User. Writes run inside a transaction that the same method opens and closes, and every
 * borrowed statement, query and cursor is given back in a finally block.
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

import com.zero.invoice.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database that all statements run against and that owns each write's transaction.
  public final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a user that conflicts on its id or another unique value
  // overwrites the stored row instead of failing.
  public final EntityInsertionAdapter __insertionAdapterOfUser;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL and passes other ids through. The nine placeholders
        // follow the column list, which bind below must match position for position.
        return "INSERT OR REPLACE INTO `user`(`id`,`userId`,`organizationId`,`emailId`,`uniqueKey`,`createdDate`,`epochTime`,`flag`,`userMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, Object obj) {
        User value = (User) obj;
        SupportSQLiteStatement _program = __stmt;
        _program.bindLong(1, value.getId());
        _program.bindLong(2, value.getUserId());
        _program.bindLong(3, value.getOrganizationId());
        if (value.getEmailId() == null) {
          _program.bindNull(4);
        } else {
          _program.bindString(4, value.getEmailId());
        }
        if (value.getUniqueKey() == null) {
          _program.bindNull(5);
        } else {
          _program.bindString(5, value.getUniqueKey());
        }
        if (value.getCreatedDate() == null) {
          _program.bindNull(6);
        } else {
          _program.bindString(6, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.bindNull(7);
        } else {
          _program.bindString(7, value.getEpochTime());
        }
        _program.bindLong(8, value.getFlag());
        _program.bindLong(9, value.getUserMode());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all users of one organization in a single statement.
        final String _query = "delete from user where organizationId=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction and returns the row ids in list order. A failure on
  // any user skips setTransactionSuccessful, so the entire batch rolls back.
  public long[] insertUsers(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfUser.insertAndReturnIdsArray(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many users were removed, 0 for an organization with none. The shared statement is
  // released only after the transaction has ended.
  public int deleteByOrganization(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // hand the shared statement back
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  // Lists the users of one organization that have an email. Rows whose emailId is NULL are dropped
  // along with those holding empty text, because NULL != '' is not true in SQL. Returns an empty
  // list when none match.
  public List<User> getUsersByOrganization(final long organizationId) {
    final String _sql = "Select * from user where organizationId=? and emailId!=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // The try that follows closes the cursor and releases the pooled query even if copying a row
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfUserMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userMode");
      // Sized to the row count before the rows are copied into it.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        _item.setEmailId(_tmpEmailId);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _item.setUniqueKey(_tmpUniqueKey);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final int _tmpUserMode;
        _tmpUserMode = _cursor.getInt(_cursorIndexOfUserMode);
        _item.setUserMode(_tmpUserMode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a user by organization and userId, returning the first matching row or null. Any
  // further matches are ignored.
  public User getUser(final long organizationId, final long userId) {
    final String _sql = "Select * from  user where  organizationId = ? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfUserMode = CursorUtil.getColumnIndexOrThrow(_cursor, "userMode");
      final User _result;
      // An empty cursor makes moveToFirst false, which yields null; callers must check for it
      // before use.
      if (_cursor.moveToFirst()) {
        _result = new User();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        _result.setEmailId(_tmpEmailId);
        final String _tmpUniqueKey;
        _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        _result.setUniqueKey(_tmpUniqueKey);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final int _tmpUserMode;
        _tmpUserMode = _cursor.getInt(_cursorIndexOfUserMode);
        _result.setUserMode(_tmpUserMode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row form of insertUsers, using the same REPLACE adapter. Returns the new row id, or
  // throws and rolls back if the insert fails.
  public long insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the row just written, including when REPLACE
      // overwrote an earlier one.
      final long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
