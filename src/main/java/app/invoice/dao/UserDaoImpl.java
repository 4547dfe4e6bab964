package app.invoice.dao;

import android.database.Cursor;

import com.zero.invoice.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  public final b.w.h_2 __db;

  public final b.w.c_2 __insertionAdapterOfUser;

  public final b.w.l_2 __preparedStmtOfDeleteByOrganization;

  public UserDaoImpl(b.w.h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new b.w.c_2(__db) {
      @Override
      public String b() {
        // INSERT OR REPLACE means a row that clashes on a unique or primary key is removed and the
        // new row is written in its place, so saving a user whose key already exists overwrites it
        // instead of failing. nullif(?, 0) sends an id of 0 as NULL, so a User whose id is 0 is
        // never stored with the literal id 0.
        return "INSERT OR REPLACE INTO `user`(`id`,`userId`,`organizationId`,`emailId`,`uniqueKey`,`createdDate`,`epochTime`,`flag`,`userMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.y.a.f_2 __stmt, Object obj) {
        User value = (User) obj;
        b.y.a.g.e_2 _program = (b.y.a.g.e_2) __stmt;
        _program.a.bindLong(1, value.getId());
        _program.a.bindLong(2, value.getUserId());
        _program.a.bindLong(3, value.getOrganizationId());
        if (value.getEmailId() == null) {
          _program.a.bindNull(4);
        } else {
          _program.a.bindString(4, value.getEmailId());
        }
        if (value.getUniqueKey() == null) {
          _program.a.bindNull(5);
        } else {
          _program.a.bindString(5, value.getUniqueKey());
        }
        if (value.getCreatedDate() == null) {
          _program.a.bindNull(6);
        } else {
          _program.a.bindString(6, value.getCreatedDate());
        }
        if (value.getEpochTime() == null) {
          _program.a.bindNull(7);
        } else {
          _program.a.bindString(7, value.getEpochTime());
        }
        _program.a.bindLong(8, value.getFlag());
        _program.a.bindLong(9, value.getUserMode());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteByOrganization = new b.w.l_2(__db) {
      @Override
      public String b() {
        // Removes every user row of one organization. No other column is checked.
        final String _query = "delete from user where organizationId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertUsers(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfUser.g(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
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

  @Override
  public List<User> getUsersByOrganization(final long organizationId) {
    // emailId!='' drops rows whose email is empty. NULL != '' is not true in SQL, so rows with a
    // NULL email are dropped as well.
    final String _sql = "Select * from user where organizationId=? and emailId!=''";
    final b.w.j_2 _statement = b.w.j_2.v(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.w.o.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfId = b.u.a_2.g(_cursor, "id");
      final int _cursorIndexOfUserId = b.u.a_2.g(_cursor, "userId");
      final int _cursorIndexOfOrganizationId = b.u.a_2.g(_cursor, "organizationId");
      final int _cursorIndexOfEmailId = b.u.a_2.g(_cursor, "emailId");
      final int _cursorIndexOfUniqueKey = b.u.a_2.g(_cursor, "uniqueKey");
      final int _cursorIndexOfCreatedDate = b.u.a_2.g(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = b.u.a_2.g(_cursor, "epochTime");
      final int _cursorIndexOfFlag = b.u.a_2.g(_cursor, "flag");
      final int _cursorIndexOfUserMode = b.u.a_2.g(_cursor, "userMode");
      // getCount sizes the list up front. An organization with no matching rows gives an empty
      // list, never null.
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
      // The cursor is closed and the statement released in finally, so both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User getUser(final long organizationId, final long userId) {
    // Returns only the first row the cursor yields, or null when nothing matches. If several rows
    // share organizationId and userId, the query fixes no order among them.
    final String _sql = "Select * from  user where  organizationId = ? and userId=?";
    final b.w.j_2 _statement = b.w.j_2.v(_sql, 2);
    int _argIndex = 1;
    _statement.z(_argIndex, organizationId);
    _argIndex = 2;
    _statement.z(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = b.w.o.b_2.b(__db, _statement, false);
    try {
      final int _cursorIndexOfId = b.u.a_2.g(_cursor, "id");
      final int _cursorIndexOfUserId = b.u.a_2.g(_cursor, "userId");
      final int _cursorIndexOfOrganizationId = b.u.a_2.g(_cursor, "organizationId");
      final int _cursorIndexOfEmailId = b.u.a_2.g(_cursor, "emailId");
      final int _cursorIndexOfUniqueKey = b.u.a_2.g(_cursor, "uniqueKey");
      final int _cursorIndexOfCreatedDate = b.u.a_2.g(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = b.u.a_2.g(_cursor, "epochTime");
      final int _cursorIndexOfFlag = b.u.a_2.g(_cursor, "flag");
      final int _cursorIndexOfUserMode = b.u.a_2.g(_cursor, "userMode");
      final User _result;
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

  @Override
  public long insertUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUser.f(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
