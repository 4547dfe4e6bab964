/*
 * Stores and reads advanceSetting rows keyed by organizationId through a Room database. The write
 * methods use an insertion adapter for whole entities or one of two shared statements. One
 * statement moves rows with organizationId 0 onto a given organization; the other deletes an
 * organization's rows. Each write runs inside its own transaction, which commits only if the
 * statement returned without throwing. Both lookups run the same filtered SELECT, copy the first
 * row column by column onto a new AdvanceSetting, and return null when nothing matches. Shared
 * statements are acquired before use and released in finally blocks so the compiled statement can
 * be reused.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import com.zero.invoice.model.AdvanceSetting;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvanceSettingDaoImpl implements AdvanceSettingDao {
  // Database that every statement here runs against; the write methods begin and end their
  // transactions on it.
  public final RoomDatabase __db;

  // Writes a whole AdvanceSetting; a row it conflicts with is replaced instead of the insert
  // failing.
  public final EntityInsertionAdapter __insertionAdapterOfAdvanceSetting;

  // Rewrites a row found by its current id; the id is bound twice, once as the new value and once
  // as the WHERE key.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfAdvanceSetting;

  // Shared compiled statement that gives rows still holding organizationId 0 a real organization
  // id.
  public final SharedSQLiteStatement __preparedStmtOfReassignOrganization;

  // Shared compiled statement that removes all rows of one organization.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  // Only wires the adapters and statements to the given database; no SQL executes during
  // construction.
  public AdvanceSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvanceSetting = new EntityInsertionAdapter<AdvanceSetting>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as SQL NULL, so an unsaved entity is not written under id
        // 0; OR REPLACE makes a clash on a unique key overwrite the old row instead of aborting.
        return "INSERT OR REPLACE INTO `advanceSetting`(`id`,`installationTime`,`minDate`,`maxDate`,`days`,`organizationId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdvanceSetting value) {
        // Positions 1 to 6 must follow the column order in the INSERT text; all six values are
        // numeric, so none needs a null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInstallationTime());
        stmt.bindLong(3, value.getMinDate());
        stmt.bindLong(4, value.getMaxDate());
        stmt.bindLong(5, value.getDays());
        stmt.bindLong(6, value.getOrganizationId());
      }
    };
    this.__updateAdapterOfAdvanceSetting = new EntityDeletionOrUpdateAdapter<AdvanceSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row on a unique key, that
        // other row is removed rather than the update failing.
        return "UPDATE OR REPLACE `advanceSetting` SET `id` = ?,`installationTime` = ?,`minDate` = ?,`maxDate` = ?,`days` = ?,`organizationId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdvanceSetting value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInstallationTime());
        stmt.bindLong(3, value.getMinDate());
        stmt.bindLong(4, value.getMaxDate());
        stmt.bindLong(5, value.getDays());
        stmt.bindLong(6, value.getOrganizationId());
        // Position 7 is the WHERE id, so the row is matched by the same id it keeps.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfReassignOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with organizationId exactly 0 change; for example, binding 7 moves three such
        // rows to organization 7 and leaves rows already under 4 alone.
        final String _query = "UPDATE advanceSetting SET organizationId =? where organizationId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from advanceSetting where organizationId=?";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the written row. The commit is flagged only after the
  // adapter returns, so an exception skips setTransactionSuccessful and endTransaction rolls the
  // insert back.
  public long insert(AdvanceSetting setting) {
    // Throws when called from within a suspending Room transaction context, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAdvanceSetting.insertAndReturnId(setting);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows moved from organizationId 0 to id; the result is 0 when no row was
  // unassigned.
  public int reassignOrganization(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReassignOrganization.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; the acquired statement belongs to this
    // call until it is released.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // free the shared statement for the next caller
      __preparedStmtOfReassignOrganization.release(_stmt);
    }
  }

  // Removes every row of one organization and returns the count, or 0 if that organization had
  // none.
  public int deleteByOrganization(long organizationId) {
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
      // free the shared statement for the next caller
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  // Returns the first matching row copied onto a new AdvanceSetting, or null when the organization
  // has no row. If several rows match, the rest are ignored, and with no ORDER BY, which row comes
  // first is up to SQLite.
  public AdvanceSetting findByOrganization(long organizationId) {
    // SQLite table names ignore case, so AdvanceSetting names the same table as advanceSetting.
    final String _sql = "Select * from AdvanceSetting where organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // Passing false tells DBUtil not to copy the cursor, so rows are read from the live cursor
    // until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once; a missing column throws instead of yielding -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstallationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installationTime");
      final int _cursorIndexOfMinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "minDate");
      final int _cursorIndexOfMaxDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDate");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final AdvanceSetting _result;
      // Only the first row is read; an empty cursor leads to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new AdvanceSetting();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpInstallationTime;
        _tmpInstallationTime = _cursor.getLong(_cursorIndexOfInstallationTime);
        _result.setInstallationTime(_tmpInstallationTime);
        final long _tmpMinDate;
        _tmpMinDate = _cursor.getLong(_cursorIndexOfMinDate);
        _result.setMinDate(_tmpMinDate);
        final long _tmpMaxDate;
        _tmpMaxDate = _cursor.getLong(_cursorIndexOfMaxDate);
        _result.setMaxDate(_tmpMaxDate);
        final int _tmpDays;
        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
        _result.setDays(_tmpDays);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw while mapping, so the cursor is closed and the
      // pooled query object returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same filter as findByOrganization and maps the row the same way, returning null on no
  // match just as that method does.
  public AdvanceSetting findFirstByOrganization(long organizationId) {
    final String _sql = "SELECT * FROM advanceSetting where organizationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInstallationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installationTime");
      final int _cursorIndexOfMinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "minDate");
      final int _cursorIndexOfMaxDate = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDate");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final AdvanceSetting _result;
      if(_cursor.moveToFirst()) {
        _result = new AdvanceSetting();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpInstallationTime;
        _tmpInstallationTime = _cursor.getLong(_cursorIndexOfInstallationTime);
        _result.setInstallationTime(_tmpInstallationTime);
        final long _tmpMinDate;
        _tmpMinDate = _cursor.getLong(_cursorIndexOfMinDate);
        _result.setMinDate(_tmpMinDate);
        final long _tmpMaxDate;
        _tmpMaxDate = _cursor.getLong(_cursorIndexOfMaxDate);
        _result.setMaxDate(_tmpMaxDate);
        final int _tmpDays;
        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
        _result.setDays(_tmpDays);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
