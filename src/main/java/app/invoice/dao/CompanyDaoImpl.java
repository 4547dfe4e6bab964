/*
 * Stores and reads company records in the SQLite table company: insert-or-replace, update by id,
 * bulk delete and bulk reassignment by organizationId, and a single-row read by organizationId.
 * The constructor builds the two entity adapters and the two reusable statements once, and every
 * method reuses them through the one shared database object. Each write method opens its own
 * transaction and commits only after the statement succeeds. The statement-based methods acquire a
 * statement, bind it, run it and release it again in a finally block, so a later call can reuse
 * it.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zero.invoice.model.Company;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDaoImpl implements CompanyDao {
  // Database handle shared by all four adapters and statements and by every method below;
  // transactions and queries all go through it.
  public final RoomDatabase __db;

  // Inserts a whole Company row using the insert-or-replace SQL below; used only by insert.
  private final EntityInsertionAdapter<Company> __insertionAdapterOfCompany;

  // Rewrites a whole Company row matched by its id; used only by update.
  private final EntityDeletionOrUpdateAdapter<Company> __updateAdapterOfCompany;

  // Reusable delete statement with a single organizationId placeholder.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrganizationId;

  // Reusable update statement that fills in organizationId where it is still 0.
  private final SharedSQLiteStatement __preparedStmtOfResetOrganizationId;

  // Holds only SQL text and binding logic per adapter, so no statement runs until a method is
  // called.
  public CompanyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Company with id 0 is sent with a NULL id,
        // while id 7 is sent as 7; OR REPLACE means a conflicting existing row is replaced instead
        // of the insert failing.
        return "INSERT OR REPLACE INTO `company`(`id`,`companyName`,`personName`,`contactNumber`,`address`,`businessId`,`email`,`website`,`logo_path`,`sign_path`,`createdDate`,`epochTime`,`payable`,`accountNo`,`otherDetails`,`paypalLink`,`paypalActive`,`organizationId`,`deleted`,`flag`,`qrCodePath`,`upiId`,`displayEmail`,`userCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Company value) {
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersonName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebsite());
        }
        if (value.getLogo_path() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo_path());
        }
        if (value.getSign_path() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSign_path());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        stmt.bindLong(12, value.getEpochTime());
        if (value.getPayable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPayable());
        }
        if (value.getAccountNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccountNo());
        }
        if (value.getOtherDetails() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherDetails());
        }
        if (value.getPaypalLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPaypalLink());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the read path turns any non-zero value back into true.
        _tmp = value.isPaypalActive() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        stmt.bindLong(18, value.getOrganizationId());
        stmt.bindLong(19, value.getDeleted());
        stmt.bindLong(20, value.getFlag());
        if (value.getQrCodePath() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQrCodePath());
        }
        if (value.getUpiId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUpiId());
        }
        if (value.getDisplayEmail() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDisplayEmail());
        }
        stmt.bindLong(24, value.getUserCount());
      }
    };
    this.__updateAdapterOfCompany = new EntityDeletionOrUpdateAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five placeholders: the first 24 set every column, including id itself, and the
        // last one selects the row to change. OR REPLACE resolves a uniqueness conflict by
        // replacing the other row.
        return "UPDATE OR REPLACE `company` SET `id` = ?,`companyName` = ?,`personName` = ?,`contactNumber` = ?,`address` = ?,`businessId` = ?,`email` = ?,`website` = ?,`logo_path` = ?,`sign_path` = ?,`createdDate` = ?,`epochTime` = ?,`payable` = ?,`accountNo` = ?,`otherDetails` = ?,`paypalLink` = ?,`paypalActive` = ?,`organizationId` = ?,`deleted` = ?,`flag` = ?,`qrCodePath` = ?,`upiId` = ?,`displayEmail` = ?,`userCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Company value) {
        // Bindings 1 to 24 mirror the insert adapter, so both write paths store the same column
        // values for a given Company.
        stmt.bindLong(1, value.getId());
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersonName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNumber());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWebsite());
        }
        if (value.getLogo_path() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLogo_path());
        }
        if (value.getSign_path() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSign_path());
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        stmt.bindLong(12, value.getEpochTime());
        if (value.getPayable() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPayable());
        }
        if (value.getAccountNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAccountNo());
        }
        if (value.getOtherDetails() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOtherDetails());
        }
        if (value.getPaypalLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPaypalLink());
        }
        final int _tmp;
        _tmp = value.isPaypalActive() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        stmt.bindLong(18, value.getOrganizationId());
        stmt.bindLong(19, value.getDeleted());
        stmt.bindLong(20, value.getFlag());
        if (value.getQrCodePath() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getQrCodePath());
        }
        if (value.getUpiId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUpiId());
        }
        if (value.getDisplayEmail() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDisplayEmail());
        }
        stmt.bindLong(24, value.getUserCount());
        // The WHERE id binding reads the same getId as position 1, so the row keeps its key while
        // every other column is overwritten.
        stmt.bindLong(25, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from company where organizationId =?";
        return _query;
      }
    };
    // Assigns the given organization id to every company row that has none (0) yet.
    this.__preparedStmtOfResetOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows that already hold a non-zero organizationId are left alone; with rows holding 0, 0
        // and 5 and an argument of 9, they become 9, 9 and 5, and 2 is returned.
        final String _query = "UPDATE company SET organizationId = ? where organizationId = 0 ";
        return _query;
      }
    };
  }

  // Returns the row id that the insert adapter reports for the written row; with id 0 this is the
  // id that SQLite chose for the NULL key.
  public long insert(final Company company) {
    // Checks that no suspending transaction is in progress before this blocking write runs on the
    // current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCompany.insertAndReturnId(company);
      // The commit is marked only after the insert returns; if it throws, endTransaction in
      // finally runs without this mark and the change is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no row has the Company's id.
  public int update(final Company company) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle reports the affected-row count for this one entity, which is added to a running
      // total starting at 0.
      _total +=__updateAdapterOfCompany.handle(company);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every company row with the given organizationId and returns how many were removed,
  // which is 0 when none match.
  public int deleteByOrganizationId(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction begins; the statement stays checked out until the
    // finally block returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganizationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteByOrganizationId.release(_stmt);
    }
  }

  // Runs the zero-to-id reassignment in its own transaction and returns the number of rows
  // changed.
  public int resetOrganizationId(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetOrganizationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returning the statement here lets the next call reuse it, whether or not the update
      // succeeded.
      __preparedStmtOfResetOrganizationId.release(_stmt);
    }
  }

  // Returns the first matching row mapped to a Company, or null when no row has this
  // organizationId. With several matches, only the first row the cursor yields is used, and the
  // query sets no order.
  public Company getByOrganizationId(final long organizationId) {
    final String _sql = "Select * From  Company where organizationId = ?";
    // Acquires a pooled query object with room for one argument; it is released in the finally
    // block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // Runs the read outside any explicit transaction; the false flag tells the helper not to copy
    // the cursor's rows first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are located by name, so the column order of Select * does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfLogo_path = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_path");
      final int _cursorIndexOfSign_path = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_path");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "payable");
      final int _cursorIndexOfAccountNo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNo");
      final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "otherDetails");
      final int _cursorIndexOfPaypalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalLink");
      final int _cursorIndexOfPaypalActive = CursorUtil.getColumnIndexOrThrow(_cursor, "paypalActive");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfQrCodePath = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodePath");
      final int _cursorIndexOfUpiId = CursorUtil.getColumnIndexOrThrow(_cursor, "upiId");
      final int _cursorIndexOfDisplayEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "displayEmail");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final Company _result;
      // moveToFirst is false for an empty result, which leads to the null branch; any rows after
      // the first are ignored.
      if (_cursor.moveToFirst()) {
        _result = new Company();
        final int _tmpId;
        // The id is read with getInt although writes bind it with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpPersonName;
        _tmpPersonName = _cursor.getString(_cursorIndexOfPersonName);
        _result.setPersonName(_tmpPersonName);
        final String _tmpContactNumber;
        _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        _result.setContactNumber(_tmpContactNumber);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _result.setWebsite(_tmpWebsite);
        final String _tmpLogo_path;
        _tmpLogo_path = _cursor.getString(_cursorIndexOfLogo_path);
        _result.setLogo_path(_tmpLogo_path);
        final String _tmpSign_path;
        _tmpSign_path = _cursor.getString(_cursorIndexOfSign_path);
        _result.setSign_path(_tmpSign_path);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final long _tmpEpochTime;
        _tmpEpochTime = _cursor.getLong(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final String _tmpPayable;
        _tmpPayable = _cursor.getString(_cursorIndexOfPayable);
        _result.setPayable(_tmpPayable);
        final String _tmpAccountNo;
        _tmpAccountNo = _cursor.getString(_cursorIndexOfAccountNo);
        _result.setAccountNo(_tmpAccountNo);
        final String _tmpOtherDetails;
        _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        _result.setOtherDetails(_tmpOtherDetails);
        final String _tmpPaypalLink;
        _tmpPaypalLink = _cursor.getString(_cursorIndexOfPaypalLink);
        _result.setPaypalLink(_tmpPaypalLink);
        final boolean _tmpPaypalActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaypalActive);
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
        _tmpPaypalActive = _tmp != 0;
        _result.setPaypalActive(_tmpPaypalActive);
        final long _tmpOrganizationId;
        // organizationId is read as a long, matching the long argument used by the query and by
        // both write statements.
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final String _tmpQrCodePath;
        _tmpQrCodePath = _cursor.getString(_cursorIndexOfQrCodePath);
        _result.setQrCodePath(_tmpQrCodePath);
        final String _tmpUpiId;
        _tmpUpiId = _cursor.getString(_cursorIndexOfUpiId);
        _result.setUpiId(_tmpUpiId);
        final String _tmpDisplayEmail;
        _tmpDisplayEmail = _cursor.getString(_cursorIndexOfDisplayEmail);
        _result.setDisplayEmail(_tmpDisplayEmail);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _result.setUserCount(_tmpUserCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
