/*
 * Stores and reads each organization's setting row in the applicationSetting table through Room,
 * turning the Setting object into a JSON string with SettingConverter on write and back into an
 * object on read. The constructor builds every statement once. Each write method then acquires its
 * shared statement, binds arguments, runs it inside a transaction and releases it.
 * getByOrganization runs a pooled query and maps at most one row. Rows saved with organizationId 0
 * can later be reassigned to a given organization id with updateOrganizationId, and every method
 * first asserts it is not inside a suspending transaction.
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

import app.data.SettingConverter;

import androidx.room.util.CursorUtil;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;

public final class ApplicationSettingDaoImpl implements ApplicationSettingDao {
    /**
     * Owns the connection and transactions; each write below runs between its beginTransaction and
     * endTransaction, and endTransaction rolls back unless setTransactionSuccessful was reached.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ApplicationSetting> insertionAdapter;

    /**
     * Shared by both adapters and the query, so the setting column is written and read with one
     * JSON format.
     */
    public final SettingConverter settingConverter = new SettingConverter();

    /**
     * Updates the row matched by the entity's own id; that id is bound twice, once as the new
     * value and once in the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<ApplicationSetting> updateAdapter;

    public final SharedSQLiteStatement deleteByOrganizationStatement;

    public final SharedSQLiteStatement updateSettingStatement;

    public final SharedSQLiteStatement updateOrganizationStatement;

    public ApplicationSettingDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ApplicationSetting>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite can assign the key when id is an
                // integer primary key; OR REPLACE deletes any row that clashes on a key or unique
                // constraint before inserting.
                return "INSERT OR REPLACE INTO `applicationSetting`(`id`,`organizationId`,`setting`,`flag`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApplicationSetting entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getOrganizationId());
                final String _tmp;
                // A null JSON result is bound as SQL NULL, because binding a null string would
                // throw.
                _tmp = settingConverter.toJson(entity.getSetting());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, entity.getFlag());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ApplicationSetting>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with another row's unique key,
                // that other row is removed so the update still succeeds.
                return "UPDATE OR REPLACE `applicationSetting` SET `id` = ?,`organizationId` = ?,`setting` = ?,`flag` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ApplicationSetting entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getOrganizationId());
                final String _tmp;
                _tmp = settingConverter.toJson(entity.getSetting());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, entity.getFlag());
                // The fifth argument is the WHERE id, so this adapter can never move an entity to
                // a different id.
                stmt.bindLong(5, entity.getId());
            }
        };
        this.deleteByOrganizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from applicationSetting where organizationId=?";
            }
        };
        this.updateSettingStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update applicationSetting set setting= ? , flag =? where organizationId =?";
            }
        };
        this.updateOrganizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows still holding organizationId 0 are reassigned; rows of any other
                // organization keep their value.
                return "UPDATE applicationSetting SET organizationId = ? where organizationId = 0";
            }
        };
    }

    /**
     * Inserts or replaces one row in its own transaction and returns the row id the insert
     * reports; an exception skips setTransactionSuccessful, so nothing is committed.
     */
    public long insert(ApplicationSetting applicationSetting) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(applicationSetting);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes every setting row of the organization and returns how many were removed, 0 if none
     * matched.
     */
    public int deleteByOrganization(long organizationId) {
        database.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; it must be released in finally, or later
        // calls find it still held and compile a fresh one each time.
        final SupportSQLiteStatement _stmt = deleteByOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, organizationId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByOrganizationStatement.release(_stmt);
        }
    }

    /**
     * Overwrites setting and flag on every row of the organization and returns the count changed;
     * with no matching row it changes nothing and returns 0 rather than inserting.
     */
    public int updateSetting(long organizationId, Setting setting, int flag) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSettingStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = settingConverter.toJson(setting);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // Argument order follows the SQL: setting JSON first, then flag, then the organizationId
        // filter.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, organizationId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateSettingStatement.release(_stmt);
        }
    }

    /**
     * Returns the first matching row mapped to an ApplicationSetting, or null when the
     * organization has none; any further matching rows are ignored.
     */
    public ApplicationSetting getByOrganization(long organizationId) {
        final String _sql = "Select * from ApplicationSetting where organizationId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column positions are looked up by name once, and a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final ApplicationSetting _result;
            if (_cursor.moveToFirst()) {
                _result = new ApplicationSetting();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _result.setOrganizationId(_tmpOrganizationId);
                final Setting _tmpSetting;
                final String _tmp;
                // A NULL setting column comes back as a null string and is passed to the converter
                // unchanged.
                _tmp = _cursor.getString(_cursorIndexOfSetting);
                _tmpSetting = settingConverter.fromJson(_tmp);
                _result.setSetting(_tmpSetting);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _result.setFlag(_tmpFlag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Assigns newOrganizationId to every row whose organizationId is 0 and returns how many
     * changed; for example, two such rows and an argument of 7 leave both rows at 7 and return 2,
     * while a call with no rows at 0 returns 0.
     */
    public int updateOrganizationId(long newOrganizationId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newOrganizationId);
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateOrganizationStatement.release(_stmt);
        }
    }
}
