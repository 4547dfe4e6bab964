/*
 * Reads and writes the expense table through Room's SQLite layer, and assembles expenses together
 * with their linked client and account rows. Single-table reads copy each cursor column into the
 * matching Expense setter. The detail reads run a two-pass load inside one transaction: the first
 * pass gathers distinct keys into maps, the two relation loaders fill those maps with IN queries,
 * and the second pass pairs each expense row with its lists. Aggregate reads return one SUM as a
 * double. Writes go through statements and adapters that the constructor builds once and every
 * later call shares.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zero.invoice.model.Account;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.model.Tesmp;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the database and five write helpers, all final fields set once in the constructor. The two
 * relation loaders at the top of the class are called here only by the four detail reads. Each
 * loader takes a map whose keys are unique keys and whose values are empty lists, binds one
 * parameter per key into an IN query, and appends each matching row to the list under its key. A
 * map larger than RoomDatabase.MAX_BIND_PARAMETER_CNT is split into sub-maps of that size, each
 * handled by a recursive call. With a limit of 999, a map of 2,100 keys becomes queries of 999,
 * 999 and 102 keys.
 */
public final class ExpenseDao implements CacheDao {

    // Fills each list of the map with the accounts whose uniqueKey is its key; large maps are queried in chunks.
    public final void fetchAccountRelation(final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _map) { final java.util.Set<java.lang.String> __mapKeySet = _map.keySet(); if (__mapKeySet.isEmpty()) { return; } if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) { androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _tmpInnerMap = new androidx.collection.ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT); int _tmpIndex = 0; int _mapIndex = 0; final int _limit = _map.size(); while (_mapIndex < _limit) { _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex)); _mapIndex++; _tmpIndex++; if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) { fetchAccountRelation(_tmpInnerMap); _tmpInnerMap = new androidx.collection.ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT); _tmpIndex = 0; } } if (_tmpIndex > 0) { fetchAccountRelation(_tmpInnerMap); } return; } final StringBuilder _stringBuilder = new StringBuilder(); _stringBuilder.append("SELECT `id`,`accountName`,`accountType`,`openingDate`,`openingBalance`,`uniqueKey`,`organizationId`,`flag`,`epochTime`,`createdDate`,`serverEpochTime`,`disable`,`userId` FROM `account_category` WHERE `uniqueKey` IN ("); final int _inputSize = __mapKeySet.size(); StringUtil.appendPlaceholders(_stringBuilder, _inputSize); _stringBuilder.append(")"); final String _sql = _stringBuilder.toString(); final int _argCount = 0 + _inputSize; final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount); int _argIndex = 1; for (String _item : __mapKeySet) { if (_item == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, _item); } _argIndex ++; } final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(db, _stmt, false); try { final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "uniqueKey"); if (_itemKeyIndex == -1) { return; } final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id"); final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName"); final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType"); final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "openingDate"); final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance"); final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey"); final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId"); final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag"); final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime"); final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate"); final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime"); final int _cursorIndexOfDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "disable"); final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId"); while(_cursor.moveToNext()) { if (! _cursor.isNull(_itemKeyIndex)) { final java.lang.String _tmpKey = _cursor.getString(_itemKeyIndex); final java.util.ArrayList<com.zero.invoice.model.Account> _tmpRelation = _map.get(_tmpKey); if (_tmpRelation != null) { final com.zero.invoice.model.Account _item_1; _item_1 = new com.zero.invoice.model.Account(); final int _tmpId; _tmpId = _cursor.getInt(_cursorIndexOfId); _item_1.setId(_tmpId); final java.lang.String _tmpAccountName; _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName); _item_1.setAccountName(_tmpAccountName); final int _tmpAccountType; _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType); _item_1.setAccountType(_tmpAccountType); final java.lang.String _tmpOpeningDate; _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate); _item_1.setOpeningDate(_tmpOpeningDate); final double _tmpOpeningBalance; _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance); _item_1.setOpeningBalance(_tmpOpeningBalance); final java.lang.String _tmpUniqueKey; _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey); _item_1.setUniqueKey(_tmpUniqueKey); final long _tmpOrganizationId; _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId); _item_1.setOrganizationId(_tmpOrganizationId); final int _tmpFlag; _tmpFlag = _cursor.getInt(_cursorIndexOfFlag); _item_1.setFlag(_tmpFlag); final java.lang.String _tmpEpochTime; _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime); _item_1.setEpochTime(_tmpEpochTime); final java.lang.String _tmpCreatedDate; _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate); _item_1.setCreatedDate(_tmpCreatedDate); final long _tmpServerEpochTime; _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime); _item_1.setServerEpochTime(_tmpServerEpochTime); final int _tmpDisable; _tmpDisable = _cursor.getInt(_cursorIndexOfDisable); _item_1.setDisable(_tmpDisable); final long _tmpUserId; _tmpUserId = _cursor.getLong(_cursorIndexOfUserId); _item_1.setUserId(_tmpUserId); _tmpRelation.add(_item_1); } } } } finally { _cursor.close(); } }
    // Fills each list of the map with the clients whose cl_uniqueKey is its key; large maps are queried in chunks.
    public final void fetchClientRelation(final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _map) { final java.util.Set<java.lang.String> __mapKeySet = _map.keySet(); if (__mapKeySet.isEmpty()) { return; } if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) { androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _tmpInnerMap = new androidx.collection.ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT); int _tmpIndex = 0; int _mapIndex = 0; final int _limit = _map.size(); while (_mapIndex < _limit) { _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex)); _mapIndex++; _tmpIndex++; if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) { fetchClientRelation(_tmpInnerMap); _tmpInnerMap = new androidx.collection.ArrayMap<>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT); _tmpIndex = 0; } } if (_tmpIndex > 0) { fetchClientRelation(_tmpInnerMap); } return; } final StringBuilder _stringBuilder = new StringBuilder(); _stringBuilder.append("SELECT `cl_id`,`cl_companyName`,`cl_nmae`,`cl_address`,`cl_shippingAddress`,`cl_email`,`cl_contactNo`,`cl_businessId`,`cl_epochTime`,`cl_uniqueKey`,`cl_organizationId`,`cl_flag`,`cl_deleted`,`cl_createdDate`,`cl_type`,`cl_serverEpochTime`,`cl_openingBalance`,`cl_openingDate`,`cl_userId` FROM `client` WHERE `cl_uniqueKey` IN ("); final int _inputSize = __mapKeySet.size(); StringUtil.appendPlaceholders(_stringBuilder, _inputSize); _stringBuilder.append(")"); final String _sql = _stringBuilder.toString(); final int _argCount = 0 + _inputSize; final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount); int _argIndex = 1; for (String _item : __mapKeySet) { if (_item == null) { _stmt.bindNull(_argIndex); } else { _stmt.bindString(_argIndex, _item); } _argIndex ++; } final android.database.Cursor _cursor = androidx.room.util.DBUtil.query(db, _stmt, false); try { final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "cl_uniqueKey"); if (_itemKeyIndex == -1) { return; } final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id"); final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName"); final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae"); final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address"); final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress"); final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email"); final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo"); final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId"); final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime"); final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey"); final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId"); final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag"); final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted"); final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate"); final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type"); final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime"); final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance"); final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate"); final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId"); while(_cursor.moveToNext()) { if (! _cursor.isNull(_itemKeyIndex)) { final java.lang.String _tmpKey = _cursor.getString(_itemKeyIndex); final java.util.ArrayList<com.zero.invoice.model.Client> _tmpRelation = _map.get(_tmpKey); if (_tmpRelation != null) { final com.zero.invoice.model.Client _item_1; _item_1 = new com.zero.invoice.model.Client(); final int _tmpId; _tmpId = _cursor.getInt(_cursorIndexOfId); _item_1.setId(_tmpId); final java.lang.String _tmpCompanyName; _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName); _item_1.setCompanyName(_tmpCompanyName); final java.lang.String _tmpName; _tmpName = _cursor.getString(_cursorIndexOfName); _item_1.setName(_tmpName); final java.lang.String _tmpAddress; _tmpAddress = _cursor.getString(_cursorIndexOfAddress); _item_1.setAddress(_tmpAddress); final java.lang.String _tmpShippingAddress; _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress); _item_1.setShippingAddress(_tmpShippingAddress); final java.lang.String _tmpEmail; _tmpEmail = _cursor.getString(_cursorIndexOfEmail); _item_1.setEmail(_tmpEmail); final java.lang.String _tmpContactNo; _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo); _item_1.setContactNo(_tmpContactNo); final java.lang.String _tmpBusinessId; _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId); _item_1.setBusinessId(_tmpBusinessId); final java.lang.String _tmpEpochTime; _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime); _item_1.setEpochTime(_tmpEpochTime); final java.lang.String _tmpUniqueKey; _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey); _item_1.setUniqueKey(_tmpUniqueKey); final long _tmpOrganizationId; _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId); _item_1.setOrganizationId(_tmpOrganizationId); final int _tmpFlag; _tmpFlag = _cursor.getInt(_cursorIndexOfFlag); _item_1.setFlag(_tmpFlag); final int _tmpDeleted; _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted); _item_1.setDeleted(_tmpDeleted); final java.lang.String _tmpCreatedDate; _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate); _item_1.setCreatedDate(_tmpCreatedDate); final int _tmpType; _tmpType = _cursor.getInt(_cursorIndexOfType); _item_1.setType(_tmpType); final long _tmpServerEpochTime; _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime); _item_1.setServerEpochTime(_tmpServerEpochTime); final double _tmpOpeningBalanceAmount; _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount); _item_1.setOpeningBalance(_tmpOpeningBalanceAmount); final java.lang.String _tmpOpeningBalanceDate; _tmpOpeningBalanceDate = _cursor.getString(_cursorIndexOfOpeningBalanceDate); _item_1.setOpeningDate(_tmpOpeningBalanceDate); final long _tmpUserId; _tmpUserId = _cursor.getLong(_cursorIndexOfUserId); _item_1.setUserId(_tmpUserId); _tmpRelation.add(_item_1); } } } } finally { _cursor.close(); } }

    /**
     * Shared database handle. Every statement, adapter, cursor query and transaction in this class
     * runs against it, including the ones inside the two relation loaders.
     */
    public final RoomDatabase db;
    /**
     * Insert helper whose statement uses OR ABORT. A row that breaks a uniqueness or key
     * constraint fails the statement and leaves the stored rows as they were. It binds the same
     * sixteen values as the replace helper below.
     */
    public final EntityInsertionAdapter<Expense> insertAdapter;
    /**
     * Insert helper whose statement uses OR REPLACE. A conflicting stored row is deleted and the
     * new one written in its place. insertExpenses writes through this helper.
     */
    public final EntityInsertionAdapter<Expense> insertOrReplaceAdapter;
    /**
     * Update helper that rewrites all sixteen columns of the row whose id equals the entity's id.
     * OR ABORT stops the statement, rather than replacing anything, if the new values break a
     * constraint.
     */
    public final EntityDeletionOrUpdateAdapter<Expense> updateAdapter;
    /**
     * Reusable statement that stamps epochTime, flag and deleted onto every row carrying one
     * uniqueKeyExpense. updateStatus acquires it and releases it on each call.
     */
    public final SharedSQLiteStatement updateStatusStatement;
    /**
     * Reusable statement that removes every expense row of one organization, whatever its deleted
     * value. deleteByOrganization acquires it and releases it on each call.
     */
    public final SharedSQLiteStatement deleteByOrganizationStatement;

    /**
     * Only creates the five helper objects around the given database; no SQL is executed here.
     * Each helper's createQuery supplies the text that its statement compiles. Each bind method
     * fills the placeholders of that text by position.
     */
    public ExpenseDao(RoomDatabase database) {
        db = database;
        // Abort-on-conflict insert. Its bind method must fill the positions in the same order as
        // the column list in createQuery, because SQLite matches question marks by position, not
        // by name.
        insertAdapter = new EntityInsertionAdapter<Expense>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which is the default for an Expense
                // whose int id was never set. When id is the table's integer primary key, SQLite
                // then picks the next rowid itself. Any other id is stored as given. For example,
                // id 0 becomes NULL and gets a new rowid, while id 42 is written as 42.
                return "INSERT OR ABORT INTO `expense`(`id`,`expenseNumber`,`expenseDate`,`amount`,`remarks`,`organizationId`,`uniqueKeyExpense`,`uniqueKeyCategory`,`uniqueKeyPaymentCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`userId`,`clientUniqueKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement arg0, Expense value) {
                // The id goes in as a plain long even when it is 0. The SQL text, not the Java
                // side, decides whether 0 becomes NULL.
                arg0.bindLong(1, value.getId());
                // Each String field is checked first and written with bindNull when absent. A
                // missing expense number is therefore stored as SQL NULL rather than as text.
                if (value.getExpenseNumber() == null) {
                    arg0.bindNull(2);
                } else {
                    arg0.bindString(2, value.getExpenseNumber());
                }
                if (value.getExpenseDate() == null) {
                    arg0.bindNull(3);
                } else {
                    arg0.bindString(3, value.getExpenseDate());
                }
                // amount is bound as a double, so the stored value is a floating-point number. The
                // sum queries further down inherit its rounding, so 0.1 plus 0.2 need not come
                // back as exactly 0.3.
                arg0.bindDouble(4, value.getAmount());
                if (value.getRemarks() == null) {
                    arg0.bindNull(5);
                } else {
                    arg0.bindString(5, value.getRemarks());
                }
                // organizationId is a long. Every read in this class filters on it, so an expense
                // stored under a different organization id does not appear in that organization's
                // reads.
                arg0.bindLong(6, value.getOrganizationId());
                // uniqueKeyExpense is the key that updateStatus, getExpenseByUniqueKey and
                // getExpenseWithDetailByUniqueKey match on with =. A row stored here with NULL in
                // this column can never be matched by those lookups.
                if (value.getUniqueKeyExpense() == null) {
                    arg0.bindNull(7);
                } else {
                    arg0.bindString(7, value.getUniqueKeyExpense());
                }
                // The category key at position 8. The detail reads use it to find accounts in
                // account_category whose uniqueKey equals it.
                if (value.getUniqueKeyCategory() == null) {
                    arg0.bindNull(8);
                } else {
                    arg0.bindString(8, value.getUniqueKeyCategory());
                }
                // The payment category key at position 9. The detail reads look up a second
                // account list by it, and sumAmountByClientTypeBetween counts only rows where it
                // is NULL or empty text.
                if (value.getUniqueKeyPaymentCategory() == null) {
                    arg0.bindNull(9);
                } else {
                    arg0.bindString(9, value.getUniqueKeyPaymentCategory());
                }
                // createdDate and epochTime are Strings in Expense and are bound as text, unlike
                // serverEpochTime further down, which is bound as a long.
                if (value.getCreatedDate() == null) {
                    arg0.bindNull(10);
                } else {
                    arg0.bindString(10, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    arg0.bindNull(11);
                } else {
                    arg0.bindString(11, value.getEpochTime());
                }
                // flag and deleted are ints widened to long for binding. The list reads keep only
                // rows whose deleted value compares equal to '0', so a stored 1 hides a row from
                // them.
                arg0.bindLong(12, value.getFlag());
                arg0.bindLong(13, value.getDeleted());
                // serverEpochTime and userId are bound as longs at positions 14 and 15. The reads
                // copy them back with getLong.
                arg0.bindLong(14, value.getServerEpochTime());
                arg0.bindLong(15, value.getUserId());
                // The client key at position 16. The detail reads match it against cl_uniqueKey
                // through the client loader. The client-filtered queries compare it directly with
                // their clientKey argument.
                if (value.getClientUniqueKey() == null) {
                    arg0.bindNull(16);
                } else {
                    arg0.bindString(16, value.getClientUniqueKey());
                }
            }
        };
        insertOrReplaceAdapter = new EntityInsertionAdapter<Expense>(database) {
            @Override
            public String createQuery() {
                // Uses the same column list and the same nullif rule as the abort helper, but with
                // OR REPLACE. If the new row collides with a stored one on a unique or primary
                // key, SQLite deletes the old row and stores the new one. An expense written again
                // with an existing id is therefore overwritten in full, every column included.
                return "INSERT OR REPLACE INTO `expense`(`id`,`expenseNumber`,`expenseDate`,`amount`,`remarks`,`organizationId`,`uniqueKeyExpense`,`uniqueKeyCategory`,`uniqueKeyPaymentCategory`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`userId`,`clientUniqueKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement arg0, Expense value) {
                // Binds exactly as the abort helper does. The two bind methods and their shared
                // column list must be kept in step: if a column is added to one and not the other,
                // the values shift into the wrong columns.
                arg0.bindLong(1, value.getId());
                if (value.getExpenseNumber() == null) {
                    arg0.bindNull(2);
                } else {
                    arg0.bindString(2, value.getExpenseNumber());
                }
                if (value.getExpenseDate() == null) {
                    arg0.bindNull(3);
                } else {
                    arg0.bindString(3, value.getExpenseDate());
                }
                // As in the abort helper, amount is a double at position 4 and organizationId a
                // long at position 6.
                arg0.bindDouble(4, value.getAmount());
                if (value.getRemarks() == null) {
                    arg0.bindNull(5);
                } else {
                    arg0.bindString(5, value.getRemarks());
                }
                arg0.bindLong(6, value.getOrganizationId());
                if (value.getUniqueKeyExpense() == null) {
                    arg0.bindNull(7);
                } else {
                    arg0.bindString(7, value.getUniqueKeyExpense());
                }
                if (value.getUniqueKeyCategory() == null) {
                    arg0.bindNull(8);
                } else {
                    arg0.bindString(8, value.getUniqueKeyCategory());
                }
                if (value.getUniqueKeyPaymentCategory() == null) {
                    arg0.bindNull(9);
                } else {
                    arg0.bindString(9, value.getUniqueKeyPaymentCategory());
                }
                if (value.getCreatedDate() == null) {
                    arg0.bindNull(10);
                } else {
                    arg0.bindString(10, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    arg0.bindNull(11);
                } else {
                    arg0.bindString(11, value.getEpochTime());
                }
                // flag, deleted, serverEpochTime and userId take positions 12 to 15 in the same
                // order as the column list.
                arg0.bindLong(12, value.getFlag());
                arg0.bindLong(13, value.getDeleted());
                arg0.bindLong(14, value.getServerEpochTime());
                arg0.bindLong(15, value.getUserId());
                // The last placeholder, 16, is the client key. Sixteen binds match the sixteen
                // question marks of the insert.
                if (value.getClientUniqueKey() == null) {
                    arg0.bindNull(16);
                } else {
                    arg0.bindString(16, value.getClientUniqueKey());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Expense>(database) {
            @Override
            public String createQuery() {
                // Sets every column, id included, from the entity, and picks the row with WHERE id
                // = ?, so the statement has seventeen placeholders. Rows are matched by id only,
                // never by uniqueKeyExpense, so the entity must carry the stored row's id.
                return "UPDATE OR ABORT `expense` SET `id` = ?,`expenseNumber` = ?,`expenseDate` = ?,`amount` = ?,`remarks` = ?,`organizationId` = ?,`uniqueKeyExpense` = ?,`uniqueKeyCategory` = ?,`uniqueKeyPaymentCategory` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`serverEpochTime` = ?,`userId` = ?,`clientUniqueKey` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement arg0, Expense value) {
                // Positions 1 to 16 follow the SET list in order, the same layout the two insert
                // helpers use. The id written at position 1 equals the one in the WHERE clause, so
                // the key itself stays unchanged.
                arg0.bindLong(1, value.getId());
                if (value.getExpenseNumber() == null) {
                    arg0.bindNull(2);
                } else {
                    arg0.bindString(2, value.getExpenseNumber());
                }
                if (value.getExpenseDate() == null) {
                    arg0.bindNull(3);
                } else {
                    arg0.bindString(3, value.getExpenseDate());
                }
                arg0.bindDouble(4, value.getAmount());
                if (value.getRemarks() == null) {
                    arg0.bindNull(5);
                } else {
                    arg0.bindString(5, value.getRemarks());
                }
                arg0.bindLong(6, value.getOrganizationId());
                if (value.getUniqueKeyExpense() == null) {
                    arg0.bindNull(7);
                } else {
                    arg0.bindString(7, value.getUniqueKeyExpense());
                }
                if (value.getUniqueKeyCategory() == null) {
                    arg0.bindNull(8);
                } else {
                    arg0.bindString(8, value.getUniqueKeyCategory());
                }
                if (value.getUniqueKeyPaymentCategory() == null) {
                    arg0.bindNull(9);
                } else {
                    arg0.bindString(9, value.getUniqueKeyPaymentCategory());
                }
                if (value.getCreatedDate() == null) {
                    arg0.bindNull(10);
                } else {
                    arg0.bindString(10, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    arg0.bindNull(11);
                } else {
                    arg0.bindString(11, value.getEpochTime());
                }
                arg0.bindLong(12, value.getFlag());
                arg0.bindLong(13, value.getDeleted());
                arg0.bindLong(14, value.getServerEpochTime());
                arg0.bindLong(15, value.getUserId());
                if (value.getClientUniqueKey() == null) {
                    arg0.bindNull(16);
                } else {
                    arg0.bindString(16, value.getClientUniqueKey());
                }
                // Position 17 is the WHERE id, and binding the same id here is what selects the
                // row. An entity whose id matches no stored row updates nothing.
                arg0.bindLong(17, value.getId());
            }
        };
        updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Four placeholders, in order: epochTime, flag, deleted, and the uniqueKeyExpense
                // that picks the rows. Every row carrying that key is updated, not only the first.
                String query = "Update expense set  epochTime=? , flag =? ,deleted=? where uniqueKeyExpense =?";
                return query;
            }
        };
        deleteByOrganizationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One placeholder, the organization id. Rows go whether or not they are marked
                // deleted.
                String query = "delete from expense where organizationId=?";
                return query;
            }
        };
    }

    /**
     * Deletes every expense of the organization and returns the number of rows removed, which is 0
     * when the organization had none.
     */
    public int deleteByOrganization(long organizationId) {
        // Rejects the call when it is made from inside a suspending Room transaction, where this
        // blocking path must not run.
        db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It must be handed back with release in the
        // finally below so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = deleteByOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, organizationId);
        // The delete runs in its own transaction and so commits as one unit. If it fails partway,
        // no rows are removed.
        db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of rows the statement changed.
            final int _result = _stmt.executeUpdateDelete();
            // Marking success before the return lets endTransaction commit. An exception skips
            // this line, and the transaction rolls back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction and release both sit in the finally, so the statement is returned to
            // its helper whether the delete succeeded or threw.
            db.endTransaction();
            deleteByOrganizationStatement.release(_stmt);
        }
    }

    /**
     * Writes the given time, sync status and delete value into every row with the given
     * uniqueKeyExpense, and returns how many rows changed. Passing a delete value other than 0
     * makes the row fail the deleted = '0' filter of the list reads.
     */
    public int updateStatus(long longTime, int syncStatus, int delete,
            String uniqueKeyExpense) {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        // longTime goes into epochTime, which the entity reads back through getString. syncStatus
        // goes into flag.
        _stmt.bindLong(_argIndex, longTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncStatus);
        _argIndex = 3;
        // delete is bound at position 3, into the deleted column.
        _stmt.bindLong(_argIndex, delete);
        _argIndex = 4;
        // A null key binds SQL NULL. uniqueKeyExpense = NULL is never true in SQL, so the call
        // then updates nothing and returns 0.
        if (uniqueKeyExpense == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyExpense);
        }
        // Same transaction-and-release pattern as deleteByOrganization: commit on success, roll
        // back on failure, and release the statement either way.
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }

    /**
     * Returns the organization's expenses whose deleted value compares equal to '0', with the
     * latest expenseDate first. Each expense is wrapped in an ExpenseWithDetail together with its
     * client list and two account lists.
     */
    public List<ExpenseWithDetail> getExpensesByDate(long orgId) {
        // Tie-break for equal dates: longer expense numbers come first, and numbers of equal
        // length sort by text, descending. This orders numbers of different widths by value. "E10"
        // (length 3) precedes "E9" (length 2), where plain text descending would put "E9" first.
        // expenseDate is also compared as text.
        final String _sql = "Select * from expense where deleted ='0' and organizationId =? order by expenseDate desc , LENGTH(expenseNumber) desc , expenseNumber desc";
        // Takes a pooled query object sized for one argument. It goes back to the pool through
        // release in the inner finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // The suspending-transaction check runs after binding and before the transaction opens, so
        // a call from the wrong context fails without touching the database.
        db.assertNotSuspendingTransaction();
        // The transaction spans the main query and the relation queries. The expense rows and
        // their linked clients and accounts are therefore read from one consistent state of the
        // database.
        db.beginTransaction();
        try {
            // The last argument is true here, where the cursor is walked twice inside a
            // transaction. The single-pass reads further down pass false.
            final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, true);
            try {
                // Indices are looked up by column name because the query is Select *. A column
                // missing from the table throws here instead of reading the wrong slot later.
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
                // Keyed by clientUniqueKey. Each value starts as an empty list that
                // fetchClientRelation fills with client rows.
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _collectionClient = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>>();
                // Keyed by uniqueKeyCategory, filled with account_category rows by
                // fetchAccountRelation.
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                // A second account map, keyed by uniqueKeyPaymentCategory. It is separate from the
                // category map, so an account reached through both keys is loaded into each list
                // on its own.
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount_1 = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                // First pass: collects each distinct non-null key. Five expenses sharing one
                // client key produce a single map entry and a single list.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        // The get-then-put keeps the first list stored for a key, so a repeated
                        // key does not replace it with a new one.
                        if (_collectionClient.get(_tmpKey) == null) {
                            _collectionClient.put(_tmpKey, new ArrayList<Client>());
                        }
                    }
                    // NULL category keys are skipped and never reach the IN query. The same holds
                    // for NULL client and payment keys.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        if (_collectionAccount.get(_tmpKey_1) == null) {
                            _collectionAccount.put(_tmpKey_1, new ArrayList<Account>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        if (_collectionAccount_1.get(_tmpKey_2) == null) {
                            _collectionAccount_1.put(_tmpKey_2, new ArrayList<Account>());
                        }
                    }
                }
                // Rewinds to before the first row so the second pass's moveToNext starts at row 0.
                // Without it, the cursor would already be past the end and the result would be
                // empty.
                _cursor.moveToPosition(-1);
                // The relation loads run once per map after the first pass, not once per row. The
                // whole result costs three extra IN queries, more only when a map exceeds the bind
                // limit and is split.
                fetchClientRelation(_collectionClient);
                fetchAccountRelation(_collectionAccount);
                fetchAccountRelation(_collectionAccount_1);
                // Presized to the row count, since exactly one result is added per expense row.
                final List<ExpenseWithDetail> _result = new ArrayList<ExpenseWithDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ExpenseWithDetail _item;
                    final Expense _tmpExpense;
                    // The Expense is built unless all sixteen columns are NULL, in which case it
                    // is null. Any row with a single non-null column, such as its id, gets an
                    // object.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExpenseNumber) && _cursor.isNull(_cursorIndexOfExpenseDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyExpense) && _cursor.isNull(_cursorIndexOfUniqueKeyCategory) && _cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfClientUniqueKey))) {
                        _tmpExpense = new Expense();
                        final int _tmpId;
                        // Each column is copied straight into its setter, with no conversion
                        // beyond the getter's type. id is read as an int and organizationId as a
                        // long.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpExpense.setId(_tmpId);
                        final java.lang.String _tmpExpenseNumber;
                        _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                        _tmpExpense.setExpenseNumber(_tmpExpenseNumber);
                        final java.lang.String _tmpExpenseDate;
                        _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                        _tmpExpense.setExpenseDate(_tmpExpenseDate);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpExpense.setAmount(_tmpAmount);
                        final java.lang.String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _tmpExpense.setRemarks(_tmpRemarks);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpExpense.setOrganizationId(_tmpOrganizationId);
                        final java.lang.String _tmpUniqueKeyExpense;
                        _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                        _tmpExpense.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                        final java.lang.String _tmpUniqueKeyCategory;
                        _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpExpense.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                        final java.lang.String _tmpUniqueKeyPaymentCategory;
                        _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpExpense.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                        final java.lang.String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpExpense.setCreatedDate(_tmpCreatedDate);
                        final java.lang.String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpExpense.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpExpense.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpExpense.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpExpense.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpExpense.setUserId(_tmpUserId);
                        final java.lang.String _tmpClientUniqueKey;
                        _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpExpense.setClientUniqueKey(_tmpClientUniqueKey);
                    }  else  {
                        _tmpExpense = null;
                    }
                    // Looks up the list filled for this row's client key. Rows with the same key
                    // receive the very same ArrayList object, so changing one result's client list
                    // changes it for the others too.
                    final java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection;
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpClientCollection = _collectionClient.get(_tmpKey_3);
                    }  else  {
                        _tmpClientCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection_1 = _tmpClientCollection;
                    // A NULL client key leaves the lookup null, and it is replaced with a fresh
                    // empty list. Every result built here therefore carries a list, possibly
                    // empty.
                    if (_tmpClientCollection_1 == null) {
                        _tmpClientCollection_1 = new ArrayList<Client>();
                    }
                    // Category accounts are found the same way. The list is empty when no
                    // account_category row has that uniqueKey.
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpAccountCollection = _collectionAccount.get(_tmpKey_4);
                    }  else  {
                        _tmpAccountCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_1 = _tmpAccountCollection;
                    if (_tmpAccountCollection_1 == null) {
                        _tmpAccountCollection_1 = new ArrayList<Account>();
                    }
                    // Payment accounts come from the second account map. The same account can
                    // appear in both account lists of one result when both keys name it.
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_2;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpAccountCollection_2 = _collectionAccount_1.get(_tmpKey_5);
                    }  else  {
                        _tmpAccountCollection_2 = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_3 = _tmpAccountCollection_2;
                    if (_tmpAccountCollection_3 == null) {
                        _tmpAccountCollection_3 = new ArrayList<Account>();
                    }
                    // Each result carries the Expense (or null), one client list and two account
                    // lists. A list holds every row that matched its key, so duplicate keys in the
                    // client or account tables show up as extra entries.
                    _item = new ExpenseWithDetail();
                    _item.setExpense(_tmpExpense);
                    _item.setClient(_tmpClientCollection_1);
                    _item.setAccount(_tmpAccountCollection_1);
                    _item.setPaymentAccount(_tmpAccountCollection_3);
                    _result.add(_item);
                }
                // Success is marked only after every row has been mapped. The inner finally then
                // closes the cursor and releases the query before the outer finally ends the
                // transaction.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same two-pass load as getExpensesByDate, but ordered by amount, largest first, with the same
     * expense-number tie-break. Two expenses of 50.0 numbered "E12" and "E7" come out E12 first,
     * because its number is longer.
     */
    public List<ExpenseWithDetail> getExpensesByAmount(long orgId) {
        // amount is compared as a number, so 100.0 sorts above 99.5. Only the expenseNumber
        // tie-break compares text.
        final String _sql = "Select * from expense where deleted ='0' and organizationId =? order by amount desc , LENGTH(expenseNumber) desc , expenseNumber desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        db.assertNotSuspendingTransaction();
        // One transaction again covers the main query and the three loader queries, so the lists
        // match the rows read.
        db.beginTransaction();
        try {
            // true, as in the date-ordered read, because this cursor is also walked twice.
            final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, true);
            try {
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
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _collectionClient = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount_1 = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                // First pass: the three maps receive each distinct non-null key once, whatever the
                // number of rows sharing it.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        if (_collectionClient.get(_tmpKey) == null) {
                            _collectionClient.put(_tmpKey, new ArrayList<Client>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        if (_collectionAccount.get(_tmpKey_1) == null) {
                            _collectionAccount.put(_tmpKey_1, new ArrayList<Account>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        if (_collectionAccount_1.get(_tmpKey_2) == null) {
                            _collectionAccount_1.put(_tmpKey_2, new ArrayList<Account>());
                        }
                    }
                }
                // Rewind before the second pass. Leaving it out would end the second loop at once
                // with an empty list.
                _cursor.moveToPosition(-1);
                // Fills client lists first, then category accounts, then payment accounts. The
                // calls are independent and each only appends to the lists in its own map.
                fetchClientRelation(_collectionClient);
                fetchAccountRelation(_collectionAccount);
                fetchAccountRelation(_collectionAccount_1);
                // One slot per expense row, matching the rows walked below.
                final List<ExpenseWithDetail> _result = new ArrayList<ExpenseWithDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ExpenseWithDetail _item;
                    final Expense _tmpExpense;
                    // The all-NULL test decides between a built Expense and null, as in the
                    // date-ordered read.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExpenseNumber) && _cursor.isNull(_cursorIndexOfExpenseDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyExpense) && _cursor.isNull(_cursorIndexOfUniqueKeyCategory) && _cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfClientUniqueKey))) {
                        _tmpExpense = new Expense();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpExpense.setId(_tmpId);
                        final java.lang.String _tmpExpenseNumber;
                        _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                        _tmpExpense.setExpenseNumber(_tmpExpenseNumber);
                        final java.lang.String _tmpExpenseDate;
                        _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                        _tmpExpense.setExpenseDate(_tmpExpenseDate);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpExpense.setAmount(_tmpAmount);
                        final java.lang.String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _tmpExpense.setRemarks(_tmpRemarks);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpExpense.setOrganizationId(_tmpOrganizationId);
                        final java.lang.String _tmpUniqueKeyExpense;
                        _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                        _tmpExpense.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                        final java.lang.String _tmpUniqueKeyCategory;
                        _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpExpense.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                        final java.lang.String _tmpUniqueKeyPaymentCategory;
                        _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpExpense.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                        final java.lang.String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpExpense.setCreatedDate(_tmpCreatedDate);
                        final java.lang.String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpExpense.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpExpense.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpExpense.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpExpense.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpExpense.setUserId(_tmpUserId);
                        final java.lang.String _tmpClientUniqueKey;
                        _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpExpense.setClientUniqueKey(_tmpClientUniqueKey);
                    }  else  {
                        _tmpExpense = null;
                    }
                    // Rows sharing a client key get the same list object from the map.
                    final java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection;
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpClientCollection = _collectionClient.get(_tmpKey_3);
                    }  else  {
                        _tmpClientCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection_1 = _tmpClientCollection;
                    if (_tmpClientCollection_1 == null) {
                        // Replaces a missing list with an empty one so setClient never receives
                        // null.
                        _tmpClientCollection_1 = new ArrayList<Client>();
                    }
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpAccountCollection = _collectionAccount.get(_tmpKey_4);
                    }  else  {
                        _tmpAccountCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_1 = _tmpAccountCollection;
                    if (_tmpAccountCollection_1 == null) {
                        _tmpAccountCollection_1 = new ArrayList<Account>();
                    }
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_2;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpAccountCollection_2 = _collectionAccount_1.get(_tmpKey_5);
                    }  else  {
                        _tmpAccountCollection_2 = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_3 = _tmpAccountCollection_2;
                    if (_tmpAccountCollection_3 == null) {
                        _tmpAccountCollection_3 = new ArrayList<Account>();
                    }
                    // Wraps the row's Expense and its three lists. The result order is the cursor
                    // order, which follows the ORDER BY on amount.
                    _item = new ExpenseWithDetail();
                    _item.setExpense(_tmpExpense);
                    _item.setClient(_tmpClientCollection_1);
                    _item.setAccount(_tmpAccountCollection_1);
                    _item.setPaymentAccount(_tmpAccountCollection_3);
                    _result.add(_item);
                }
                // Commit after the full mapping. Cursor close and statement release happen before
                // endTransaction, as in the other detail reads.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sums expense amounts of the organization within an inclusive date range. Only rows with no
     * payment category (NULL or empty text) and a client of the given cl_type count, and rows
     * marked deleted are left out.
     */
    public double sumAmountByClientTypeBetween(long orgId, int type, String fromDate,
            String toDate) {
        // Although the join is LEFT, the cl_type = ? test needs a matched client row. For an
        // unmatched expense cl_type is NULL and the test fails, so those expenses drop out of the
        // sum. organizationId and expenseDate have no prefix here and still resolve to expense
        // columns, since every client column carries the cl_ prefix.
        final String _sql = "select sum(amount)  from expense left join client on expense.clientUniqueKey=client.cl_uniqueKey where  (expense.uniqueKeyPaymentCategory='' or expense.uniqueKeyPaymentCategory is null) and cl_type=? and expense.deleted=0 and organizationId=? and expenseDate >= ? and expenseDate<= ?";
        // Four placeholders, bound in order: type, organization id, from date, to date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        // A null date binds NULL, which makes the range comparison NULL for every row, so the sum
        // then covers no rows.
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 4;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        db.assertNotSuspendingTransaction();
        // false, because this aggregate is read once from its first row, with no transaction
        // around it.
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
            final double _result;
            // An aggregate without GROUP BY yields exactly one row, even when nothing matches. SUM
            // over no rows is SQL NULL rather than 0, and that value is read here through
            // getDouble.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                // This 0.0 applies only when the cursor has no row at all.
                _result = 0.0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every expense of the organization as plain Expense objects, including rows marked
     * deleted. Row order is not set by the query, and there are no relation lookups and no
     * transaction.
     */
    public List<Expense> getExpensesByOrganization(long orgId) {
        final String _sql = "Select * from expense  where organizationId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        db.assertNotSuspendingTransaction();
        // A single forward pass, so false is passed and the cursor is read straight through.
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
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
            // Presized to the row count. Each row becomes one Expense.
            final List<Expense> _result = new ArrayList<Expense>(_cursor.getCount());
            // There is no all-NULL test here, unlike the detail reads. Every row yields a new
            // Expense object.
            while(_cursor.moveToNext()) {
                final Expense _item;
                _item = new Expense();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final java.lang.String _tmpExpenseNumber;
                _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                _item.setExpenseNumber(_tmpExpenseNumber);
                final java.lang.String _tmpExpenseDate;
                _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                _item.setExpenseDate(_tmpExpenseDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final java.lang.String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                _item.setRemarks(_tmpRemarks);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _item.setOrganizationId(_tmpOrganizationId);
                final java.lang.String _tmpUniqueKeyExpense;
                _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                _item.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                final java.lang.String _tmpUniqueKeyCategory;
                _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                _item.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                final java.lang.String _tmpUniqueKeyPaymentCategory;
                _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                _item.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                final java.lang.String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _item.setCreatedDate(_tmpCreatedDate);
                final java.lang.String _tmpEpochTime;
                _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                _item.setEpochTime(_tmpEpochTime);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _item.setFlag(_tmpFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _item.setDeleted(_tmpDeleted);
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _item.setServerEpochTime(_tmpServerEpochTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final java.lang.String _tmpClientUniqueKey;
                _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                _item.setClientUniqueKey(_tmpClientUniqueKey);
                // Appends in cursor order, which this query leaves to SQLite.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Two-pass detail load like getExpensesByDate, ordered by category key, ascending. SQLite
     * places NULL keys first in ascending order. Within one category, the expense-number tie-break
     * puts longer numbers first.
     */
    public List<ExpenseWithDetail> getExpensesByCategory(long orgId) {
        // Only uniqueKeyCategory is sorted ascending. Both expenseNumber terms stay descending, so
        // "E10" still precedes "E9" inside a category.
        final String _sql = "Select * from expense where deleted ='0' and organizationId =? order by uniqueKeyCategory , LENGTH(expenseNumber) desc , expenseNumber desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        db.assertNotSuspendingTransaction();
        // One transaction again spans the main query and the three relation queries.
        db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, true);
            try {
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
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _collectionClient = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount_1 = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                // First pass over the sorted rows. Rows of the same category share one map entry.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        if (_collectionClient.get(_tmpKey) == null) {
                            _collectionClient.put(_tmpKey, new ArrayList<Client>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        if (_collectionAccount.get(_tmpKey_1) == null) {
                            _collectionAccount.put(_tmpKey_1, new ArrayList<Account>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        if (_collectionAccount_1.get(_tmpKey_2) == null) {
                            _collectionAccount_1.put(_tmpKey_2, new ArrayList<Account>());
                        }
                    }
                }
                // Back to before row 0 for the second pass.
                _cursor.moveToPosition(-1);
                // One loader call per map. Each call is a single IN query unless its map exceeds
                // the bind limit.
                fetchClientRelation(_collectionClient);
                fetchAccountRelation(_collectionAccount);
                fetchAccountRelation(_collectionAccount_1);
                // Results keep the cursor's category order.
                final List<ExpenseWithDetail> _result = new ArrayList<ExpenseWithDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ExpenseWithDetail _item;
                    final Expense _tmpExpense;
                    // The Expense is null only when all sixteen columns are NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExpenseNumber) && _cursor.isNull(_cursorIndexOfExpenseDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyExpense) && _cursor.isNull(_cursorIndexOfUniqueKeyCategory) && _cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfClientUniqueKey))) {
                        _tmpExpense = new Expense();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpExpense.setId(_tmpId);
                        final java.lang.String _tmpExpenseNumber;
                        _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                        _tmpExpense.setExpenseNumber(_tmpExpenseNumber);
                        final java.lang.String _tmpExpenseDate;
                        _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                        _tmpExpense.setExpenseDate(_tmpExpenseDate);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpExpense.setAmount(_tmpAmount);
                        final java.lang.String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _tmpExpense.setRemarks(_tmpRemarks);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpExpense.setOrganizationId(_tmpOrganizationId);
                        final java.lang.String _tmpUniqueKeyExpense;
                        _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                        _tmpExpense.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                        final java.lang.String _tmpUniqueKeyCategory;
                        _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpExpense.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                        final java.lang.String _tmpUniqueKeyPaymentCategory;
                        _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpExpense.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                        final java.lang.String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpExpense.setCreatedDate(_tmpCreatedDate);
                        final java.lang.String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpExpense.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpExpense.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpExpense.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpExpense.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpExpense.setUserId(_tmpUserId);
                        final java.lang.String _tmpClientUniqueKey;
                        _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpExpense.setClientUniqueKey(_tmpClientUniqueKey);
                    }  else  {
                        _tmpExpense = null;
                    }
                    // Shared client list for rows with the same client key, or a new empty list
                    // when the key is NULL.
                    final java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection;
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpClientCollection = _collectionClient.get(_tmpKey_3);
                    }  else  {
                        _tmpClientCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection_1 = _tmpClientCollection;
                    if (_tmpClientCollection_1 == null) {
                        _tmpClientCollection_1 = new ArrayList<Client>();
                    }
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpAccountCollection = _collectionAccount.get(_tmpKey_4);
                    }  else  {
                        _tmpAccountCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_1 = _tmpAccountCollection;
                    if (_tmpAccountCollection_1 == null) {
                        _tmpAccountCollection_1 = new ArrayList<Account>();
                    }
                    // Payment accounts come from their own map. The list can repeat an account
                    // already in the category list.
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_2;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpAccountCollection_2 = _collectionAccount_1.get(_tmpKey_5);
                    }  else  {
                        _tmpAccountCollection_2 = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_3 = _tmpAccountCollection_2;
                    if (_tmpAccountCollection_3 == null) {
                        _tmpAccountCollection_3 = new ArrayList<Account>();
                    }
                    // One wrapper per row, appended in category order.
                    _item = new ExpenseWithDetail();
                    _item.setExpense(_tmpExpense);
                    _item.setClient(_tmpClientCollection_1);
                    _item.setAccount(_tmpAccountCollection_1);
                    _item.setPaymentAccount(_tmpAccountCollection_3);
                    _result.add(_item);
                }
                // Commit, then the finally blocks close the cursor, release the query and end the
                // transaction, in that order.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Finds an expense of the organization by uniqueKeyExpense, whether or not it is marked
     * deleted. Returns the first row found, or null when none matches. A null key binds NULL and
     * finds nothing.
     */
    public Expense getExpenseByUniqueKey(long orgId,
            String uniqueKeyExpense) {
        final String _sql = "Select * from expense where organizationId=? and uniqueKeyExpense=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (uniqueKeyExpense == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyExpense);
        }
        db.assertNotSuspendingTransaction();
        // A single read with no transaction and no relation lookups.
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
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
            final Expense _result;
            // Only the first row is mapped. If several rows share the key, the query has no ORDER
            // BY, so which one comes first is not set by it.
            if (_cursor.moveToFirst()) {
                _result = new Expense();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final java.lang.String _tmpExpenseNumber;
                _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                _result.setExpenseNumber(_tmpExpenseNumber);
                final java.lang.String _tmpExpenseDate;
                _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                _result.setExpenseDate(_tmpExpenseDate);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final java.lang.String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                _result.setRemarks(_tmpRemarks);
                final long _tmpOrganizationId;
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _result.setOrganizationId(_tmpOrganizationId);
                final java.lang.String _tmpUniqueKeyExpense;
                _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                _result.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                final java.lang.String _tmpUniqueKeyCategory;
                _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                _result.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                final java.lang.String _tmpUniqueKeyPaymentCategory;
                _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                _result.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                final java.lang.String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                _result.setCreatedDate(_tmpCreatedDate);
                final java.lang.String _tmpEpochTime;
                _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                _result.setEpochTime(_tmpEpochTime);
                final int _tmpFlag;
                _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                _result.setFlag(_tmpFlag);
                final int _tmpDeleted;
                _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                _result.setDeleted(_tmpDeleted);
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _result.setServerEpochTime(_tmpServerEpochTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final java.lang.String _tmpClientUniqueKey;
                _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                _result.setClientUniqueKey(_tmpClientUniqueKey);
            }  else  {
                // null signals that no row matched the organization and key pair.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Detail version of getExpenseByUniqueKey with the same filter. It wraps the first matching
     * row with its client and account lists, or returns null when no row matches.
     */
    public ExpenseWithDetail getExpenseWithDetailByUniqueKey(long orgId,
            String uniqueKeyExpense) {
        // Selects expense.* only. Client and account data come from the loader queries rather than
        // from a join.
        final String _sql = "Select expense.* from expense  where expense.organizationId=? and uniqueKeyExpense=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (uniqueKeyExpense == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyExpense);
        }
        db.assertNotSuspendingTransaction();
        // The transaction keeps the expense row and its linked rows consistent, as in the list
        // reads.
        db.beginTransaction();
        try {
            // true, as in the other detail reads, since the cursor is walked once for keys and
            // again for the result.
            final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, true);
            try {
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
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>> _collectionClient = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Client>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                final androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>> _collectionAccount_1 = new androidx.collection.ArrayMap<java.lang.String, java.util.ArrayList<com.zero.invoice.model.Account>>();
                // The first pass covers every matching row. Keys from rows after the first are
                // loaded as well, even though only the first row becomes the result.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        if (_collectionClient.get(_tmpKey) == null) {
                            _collectionClient.put(_tmpKey, new ArrayList<Client>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        if (_collectionAccount.get(_tmpKey_1) == null) {
                            _collectionAccount.put(_tmpKey_1, new ArrayList<Account>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        if (_collectionAccount_1.get(_tmpKey_2) == null) {
                            _collectionAccount_1.put(_tmpKey_2, new ArrayList<Account>());
                        }
                    }
                }
                // moveToFirst below places the cursor on row 0 directly, so the result does not
                // depend on where this rewind leaves it.
                _cursor.moveToPosition(-1);
                // When the cursor is empty, all three maps are empty and each loader returns
                // without querying.
                fetchClientRelation(_collectionClient);
                fetchAccountRelation(_collectionAccount);
                fetchAccountRelation(_collectionAccount_1);
                final ExpenseWithDetail _result;
                // Only the first row becomes a result. An empty cursor yields null.
                if (_cursor.moveToFirst()) {
                    final java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection;
                    final Expense _tmpExpense;
                    // As in the list reads, the Expense is null only if every column of the row is
                    // NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfExpenseNumber) && _cursor.isNull(_cursorIndexOfExpenseDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfRemarks) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyExpense) && _cursor.isNull(_cursorIndexOfUniqueKeyCategory) && _cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfClientUniqueKey))) {
                        _tmpExpense = new Expense();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpExpense.setId(_tmpId);
                        final java.lang.String _tmpExpenseNumber;
                        _tmpExpenseNumber = _cursor.getString(_cursorIndexOfExpenseNumber);
                        _tmpExpense.setExpenseNumber(_tmpExpenseNumber);
                        final java.lang.String _tmpExpenseDate;
                        _tmpExpenseDate = _cursor.getString(_cursorIndexOfExpenseDate);
                        _tmpExpense.setExpenseDate(_tmpExpenseDate);
                        final double _tmpAmount;
                        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        _tmpExpense.setAmount(_tmpAmount);
                        final java.lang.String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _tmpExpense.setRemarks(_tmpRemarks);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpExpense.setOrganizationId(_tmpOrganizationId);
                        final java.lang.String _tmpUniqueKeyExpense;
                        _tmpUniqueKeyExpense = _cursor.getString(_cursorIndexOfUniqueKeyExpense);
                        _tmpExpense.setUniqueKeyExpense(_tmpUniqueKeyExpense);
                        final java.lang.String _tmpUniqueKeyCategory;
                        _tmpUniqueKeyCategory = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpExpense.setUniqueKeyCategory(_tmpUniqueKeyCategory);
                        final java.lang.String _tmpUniqueKeyPaymentCategory;
                        _tmpUniqueKeyPaymentCategory = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpExpense.setUniqueKeyPaymentCategory(_tmpUniqueKeyPaymentCategory);
                        final java.lang.String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpExpense.setCreatedDate(_tmpCreatedDate);
                        final java.lang.String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpExpense.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpExpense.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpExpense.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpExpense.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpExpense.setUserId(_tmpUserId);
                        final java.lang.String _tmpClientUniqueKey;
                        _tmpClientUniqueKey = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpExpense.setClientUniqueKey(_tmpClientUniqueKey);
                    }  else  {
                        _tmpExpense = null;
                    }
                    // The client lookup uses the key of the first row. A NULL key leaves the
                    // lookup null, which the next lines turn into an empty list.
                    if (!_cursor.isNull(_cursorIndexOfClientUniqueKey)) {
                        final java.lang.String _tmpKey_3 = _cursor.getString(_cursorIndexOfClientUniqueKey);
                        _tmpClientCollection = _collectionClient.get(_tmpKey_3);
                    }  else  {
                        _tmpClientCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Client> _tmpClientCollection_1 = _tmpClientCollection;
                    if (_tmpClientCollection_1 == null) {
                        _tmpClientCollection_1 = new ArrayList<Client>();
                    }
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection;
                    // The category account list, or an empty list when the key is NULL.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyCategory)) {
                        final java.lang.String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyCategory);
                        _tmpAccountCollection = _collectionAccount.get(_tmpKey_4);
                    }  else  {
                        _tmpAccountCollection = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_1 = _tmpAccountCollection;
                    if (_tmpAccountCollection_1 == null) {
                        _tmpAccountCollection_1 = new ArrayList<Account>();
                    }
                    final java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_2;
                    // The payment account list, looked up in the second map.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyPaymentCategory)) {
                        final java.lang.String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPaymentCategory);
                        _tmpAccountCollection_2 = _collectionAccount_1.get(_tmpKey_5);
                    }  else  {
                        _tmpAccountCollection_2 = null;
                    }
                    java.util.ArrayList<com.zero.invoice.model.Account> _tmpAccountCollection_3 = _tmpAccountCollection_2;
                    if (_tmpAccountCollection_3 == null) {
                        _tmpAccountCollection_3 = new ArrayList<Account>();
                    }
                    // The single result. Its lists are the map's own list objects.
                    _result = new ExpenseWithDetail();
                    _result.setExpense(_tmpExpense);
                    _result.setClient(_tmpClientCollection_1);
                    _result.setAccount(_tmpAccountCollection_1);
                    _result.setPaymentAccount(_tmpAccountCollection_3);
                }  else  {
                    _result = null;
                }
                // Commit after mapping. Close and release run before the transaction ends.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Lists the organization's non-deleted expenses for one client within an inclusive date range,
     * as Tesmp rows. The SQL aliases match the names the cursor indices are looked up by.
     */
    public List<Tesmp> getClientTransactions(long orgId, String clientKey,
            String fromDate, String toDate) {
        // Constant columns give every row the same shape: creditDebit is the text '0', isExpense
        // is 1, saleReturn and paymentRefund are 0, and tax is empty text. The query has no ORDER
        // BY, so row order is not set by it.
        final String _sql = "select '0' as creditDebit ,expenseNumber as serialNumber, expenseDate as date,1 as isExpense,'' as tax,amount as amount ,0 as saleReturn , 0 as paymentRefund , uniqueKeyExpense as uniqueKey , '' as advancePaymentKey , remarks as notes from expense where organizationId =? and expense.clientUniqueKey = ? and deleted = '0' and expenseDate>=? and expenseDate<=?";
        // Four placeholders: organization id, client key, from date, to date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        // A null client key binds NULL, so no row matches and the list comes back empty. The same
        // holds for a null date.
        if (clientKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientKey);
        }
        _argIndex = 3;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 4;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
            // Each index is found by alias. Renaming an alias in the SQL without changing the
            // matching name here makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfCreditDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditDebit");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfIsExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpense");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
            final int _cursorIndexOfPaymentRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentRefund");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final List<Tesmp> _result = new ArrayList<Tesmp>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Tesmp _item;
                _item = new Tesmp();
                final int _tmpCreditDebit;
                // Only serialNumber, date, amount, uniqueKey and notes vary from row to row. The
                // other fields copy the same literals for every row.
                _tmpCreditDebit = _cursor.getInt(_cursorIndexOfCreditDebit);
                _item.setCreditDebit(_tmpCreditDebit);
                final java.lang.String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final java.lang.String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final int _tmpIsExpense;
                _tmpIsExpense = _cursor.getInt(_cursorIndexOfIsExpense);
                _item.setIsExpense(_tmpIsExpense);
                final java.lang.String _tmpTax;
                _tmpTax = _cursor.getString(_cursorIndexOfTax);
                _item.setTax(_tmpTax);
                final double _tmpAmount;
                // amount is the expense amount, read as a double, unchanged from the table.
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final int _tmpSaleReturn;
                _tmpSaleReturn = _cursor.getInt(_cursorIndexOfSaleReturn);
                _item.setSaleReturn(_tmpSaleReturn);
                final int _tmpPaymentRefund;
                _tmpPaymentRefund = _cursor.getInt(_cursorIndexOfPaymentRefund);
                _item.setPaymentRefund(_tmpPaymentRefund);
                final java.lang.String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final java.lang.String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                // Appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums the organization's non-deleted expense amounts dated strictly before the given date,
     * compared as text. A row dated exactly on date is left out. sumAmountBefore(d) plus
     * sumAmountBetween(d, e) therefore covers everything up to e without counting any row twice.
     */
    public double sumAmountBefore(long orgId, String date) {
        // The strict < is what keeps the boundary day out of this sum.
        final String _sql = "select sum(amount) from expense where expense.deleted='0' and organizationId =? and expenseDate < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
            final double _result;
            // The aggregate returns one row. Its SUM is NULL when no earlier expense exists, and
            // it is read through getDouble.
            if (_cursor.moveToFirst()) {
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

    /**
     * Sums the organization's non-deleted expense amounts between two dates, inclusive at both
     * ends. A row dated on fromDate or on toDate counts.
     */
    public double sumAmountBetween(long orgId, String fromDate, String toDate) {
        // Dates compare as text. If fromDate sorts after toDate, no row passes both tests.
        final String _sql = "select sum(amount) from expense where expense.deleted='0' and organizationId =? and expenseDate >= ? and expenseDate<= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (fromDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fromDate);
        }
        _argIndex = 3;
        if (toDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, toDate);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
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

    /**
     * Like sumAmountBefore, narrowed to one client key. A null key binds NULL and matches no row.
     */
    public double sumAmountForClientBefore(long orgId, String clientKey,
            String date) {
        // The client test is a direct comparison on expense.clientUniqueKey with no join, so the
        // client row itself need not exist for an expense to count.
        final String _sql = "select sum(amount) from expense where expense.deleted='0' and organizationId =? and expense.clientUniqueKey = ? and expenseDate <?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (clientKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientKey);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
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

    /**
     * Inserts all the items in one transaction through the replace helper. Returns one rowid per
     * item, in list order. A failure rolls back every insert in the batch.
     */
    public long[] insertExpenses(List<Expense> items) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // With OR REPLACE, an item whose id or other unique value clashes with a stored row
            // removes that row first. Re-inserting a fetched expense therefore overwrites it
            // instead of raising a constraint error.
            long[] __result = insertOrReplaceAdapter.insertAndReturnIdsArray(items);
            // Commit is marked only after the whole list is written, so a partial batch is never
            // kept.
            db.setTransactionSuccessful();
            return __result;
        } finally {
            db.endTransaction();
        }
    }
}
