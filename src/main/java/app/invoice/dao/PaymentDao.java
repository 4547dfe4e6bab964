/*
 * Reads and writes payment rows through Room, almost always scoped to one organization. Inserts,
 * updates and bulk statements each run in their own transaction. Reads bind their arguments into a
 * pooled query and turn each cursor row back into a Payment. The statement objects built in the
 * constructor live as long as the DAO and are run through __execute, which binds arguments by
 * position in the order the SQL names its placeholders. Totals come back through __queryDouble.
 * The voucher list joins client names and sums the payments of each voucher, and the list and
 * report reads skip rows flagged deleted.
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

import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the payment table (the type of paymentDao()). A payment row settles one
 * bill (uniqueKeyBill) or, with an empty bill key, stands as an advance of its client; payments
 * taken from an advance carry the advance's uniqueKeyPayment in advancePaymentKey, and the advance
 * counts what was taken in adjustedAmount. Rows entered together share uniqueKeyVoucher.
 * Deleting for sync is a flag (deleted = 1); the delete methods remove rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao implements BillDao {
  // The database every statement and query runs against; its transaction calls wrap each write
  // below.
  public final RoomDatabase database;

  // Writes a whole Payment; with INSERT OR REPLACE, a row that clashes on id or another unique
  // constraint is replaced rather than rejected.
  public final EntityInsertionAdapter<Payment> __insertionAdapterOfPayment;

  // Rewrites every column of the row whose id matches the Payment's id.
  public final EntityDeletionOrUpdateAdapter<Payment> __updateAdapterOfPayment;

  public final SharedSQLiteStatement __preparedStmtOfAssignOrganizationId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByBill;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPaymentKey;

  public final SharedSQLiteStatement __preparedStmtOfSubtractAdjustedAmount;

  public final SharedSQLiteStatement __preparedStmtOfUpdateEpochFlagDeletedByBill;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAccountByPaymentMode;

  // Only builds the statement objects; none of them runs until a public method calls it.
  public PaymentDao(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL, so the database assigns the next id.
        return "INSERT OR REPLACE INTO `payment`(`id`,`date`,`receiptNumber`,`voucherNo`,`paidAmount`,`remarks`,`type`,`paymentMode`,`transactionId`,`chequeDate`,`uniqueKeyPayment`,`uniqueKeyVoucher`,`uniqueKeyClient`,`uniqueKeyBill`,`organizationId`,`createdDate`,`epochTime`,`flag`,`deleted`,`uniqueKeyAccount`,`refund`,`adjustedAmount`,`advancePaymentKey`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills positions 1 to 24 from the Payment, so the insert shares its binding order with the
      // update.
      @Override
      public void bind(SupportSQLiteStatement stmt, Payment value) {
        __bindPayment(stmt, value);
      }
    };
    this.__updateAdapterOfPayment = new EntityDeletionOrUpdateAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops on a constraint error; the exception then leaves updatePayment
        // before the transaction is marked successful, so the change is rolled back.
        return "UPDATE OR ABORT `payment` SET `id` = ?,`date` = ?,`receiptNumber` = ?,`voucherNo` = ?,`paidAmount` = ?,`remarks` = ?,`type` = ?,`paymentMode` = ?,`transactionId` = ?,`chequeDate` = ?,`uniqueKeyPayment` = ?,`uniqueKeyVoucher` = ?,`uniqueKeyClient` = ?,`uniqueKeyBill` = ?,`organizationId` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`uniqueKeyAccount` = ?,`refund` = ?,`adjustedAmount` = ?,`advancePaymentKey` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Payment value) {
        __bindPayment(stmt, value);
        // The 25th placeholder is the WHERE id, so the id is bound twice and the matched row keeps
        // it.
        stmt.bindLong(25, value.getId());
      }
    };
    // Every bulk statement below starts with organizationId or takes it as a bound argument, and
    // __execute binds in the order given here.
    this.__preparedStmtOfAssignOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose organizationId is exactly 0; rows that already have an
        // organization are left alone.
        return "UPDATE payment SET organizationId = ? where organizationId = 0";
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from payment where organizationId=?";
      }
    };
    this.__preparedStmtOfDeleteByBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the rows outright, unlike updateEpochFlagDeletedByBill, which only flags them.
        return "delete from payment where organizationId=? and uniqueKeyBill=?";
      }
    };
    this.__preparedStmtOfDeleteByPaymentKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from payment where organizationId=? and uniqueKeyPayment=?";
      }
    };
    this.__preparedStmtOfSubtractAdjustedAmount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Gives an amount taken from an advance back to it.
        return "update payment set adjustedAmount = adjustedAmount - ? where organizationId=? and uniqueKeyPayment=?";
      }
    };
    this.__preparedStmtOfUpdateEpochFlagDeletedByBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is time, flag, deleted, bill key, organization; the wrapper passes its
        // arguments in that order.
        return "update payment set epochTime=?, flag=?, deleted=? where uniqueKeyBill=? and organizationId=?";
      }
    };
    this.__preparedStmtOfUpdateAccountByPaymentMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new account key is the third placeholder and the payment mode the fourth, the
        // reverse of the wrapper's parameter order.
        return "update payment set epochTime=?, flag=?, uniqueKeyAccount=? where paymentMode=? and organizationId=?";
      }
    };
  }

  // Positions must stay in step with both column lists; adding a column means changing both
  // queries and this method.
  private static void __bindPayment(SupportSQLiteStatement stmt, Payment value) {
    // Positions 1 to 24 follow the column list of the insert and update queries.
    stmt.bindLong(1, value.getId());
    __bindString(stmt, 2, value.getDate());
    __bindString(stmt, 3, value.getReceiptNumber());
    stmt.bindLong(4, value.getVoucherNo());
    stmt.bindDouble(5, value.getPaidAmount());
    __bindString(stmt, 6, value.getRemarks());
    stmt.bindLong(7, value.getType());
    stmt.bindLong(8, value.getPaymentMode());
    __bindString(stmt, 9, value.getTransactionId());
    __bindString(stmt, 10, value.getChequeDate());
    __bindString(stmt, 11, value.getUniqueKeyPayment());
    __bindString(stmt, 12, value.getUniqueKeyVoucher());
    __bindString(stmt, 13, value.getUniqueKeyClient());
    __bindString(stmt, 14, value.getUniqueKeyBill());
    stmt.bindLong(15, value.getOrganizationId());
    __bindString(stmt, 16, value.getCreatedDate());
    __bindString(stmt, 17, value.getEpochTime());
    stmt.bindLong(18, value.getFlag());
    stmt.bindLong(19, value.getDeleted());
    __bindString(stmt, 20, value.getUniqueKeyAccount());
    stmt.bindLong(21, value.getRefund());
    stmt.bindDouble(22, value.getAdjustedAmount());
    __bindString(stmt, 23, value.getAdvancePaymentKey());
    stmt.bindLong(24, value.getUserId());
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    // bindString refuses null, so a null value is bound as NULL.
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Builds a Payment from the current row. Columns the cursor lacks keep their defaults.
   */
  private static Payment __entityCursorConverter_comZeroInvoiceModelPayment(Cursor cursor) {
    // Each setter runs only when the column is present. Joined selects that add columns, such as
    // clientName or totalPaid, can reuse this converter, which ignores those extra columns.
    final Payment _entity = new Payment();
    int _index;
    // A NULL in a numeric column reads as 0 through the cursor getters, and a NULL text column
    // reads as null.
    if ((_index = CursorUtil.getColumnIndex(cursor, "id")) != -1) _entity.setId(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "date")) != -1) _entity.setDate(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "receiptNumber")) != -1) _entity.setReceiptNumber(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "voucherNo")) != -1) _entity.setVoucherNo(cursor.getLong(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "paidAmount")) != -1) _entity.setPaidAmount(cursor.getDouble(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "remarks")) != -1) _entity.setRemarks(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "type")) != -1) _entity.setType(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "paymentMode")) != -1) _entity.setPaymentMode(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "transactionId")) != -1) _entity.setTransactionId(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "chequeDate")) != -1) _entity.setChequeDate(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "uniqueKeyPayment")) != -1) _entity.setUniqueKeyPayment(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "uniqueKeyVoucher")) != -1) _entity.setUniqueKeyVoucher(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "uniqueKeyClient")) != -1) _entity.setUniqueKeyClient(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "uniqueKeyBill")) != -1) _entity.setUniqueKeyBill(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "organizationId")) != -1) _entity.setOrganizationId(cursor.getLong(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "createdDate")) != -1) _entity.setCreatedDate(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "epochTime")) != -1) _entity.setEpochTime(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "flag")) != -1) _entity.setFlag(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "deleted")) != -1) _entity.setDeleted(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "uniqueKeyAccount")) != -1) _entity.setUniqueKeyAccount(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "refund")) != -1) _entity.setRefund(cursor.getInt(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "adjustedAmount")) != -1) _entity.setAdjustedAmount(cursor.getDouble(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "advancePaymentKey")) != -1) _entity.setAdvancePaymentKey(cursor.getString(_index));
    if ((_index = CursorUtil.getColumnIndex(cursor, "userId")) != -1) _entity.setUserId(cursor.getLong(_index));
    return _entity;
  }

  // Binds positionally from 1. Integer and Long values go through longValue, so any non-null
  // argument that is not a String or a Double must be a Number.
  private static void __bindArgs(RoomSQLiteQuery statement, Object... args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        statement.bindNull(i + 1);
      } else if (arg instanceof String) {
        statement.bindString(i + 1, (String) arg);
      } else if (arg instanceof Double) {
        statement.bindDouble(i + 1, (Double) arg);
      } else {
        statement.bindLong(i + 1, ((Number) arg).longValue());
      }
    }
  }

  // The bind count passed to acquire is args.length, so the SQL must hold exactly as many
  // placeholders as arguments.
  private List<Payment> __queryPayments(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    __bindArgs(_statement, args);
    // Throws if called inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // getCount sizes the list once, so adding rows does not have to grow it.
      final List<Payment> _result = new ArrayList<Payment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comZeroInvoiceModelPayment(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads only column 0 of the first row, so the SQL must select a single value, such as a SUM or
  // MAX.
  private double __queryDouble(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    __bindArgs(_statement, args);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // SUM over no rows gives NULL, read here as 0.
      return _cursor.moveToFirst() ? _cursor.getDouble(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the number of rows the statement changed or removed, so 0 means no row matched.
  private int __execute(SharedSQLiteStatement shared, Object... args) {
    database.assertNotSuspendingTransaction();
    // The shared statement is reused between calls; release in the finally block returns it, and
    // arguments are rebound on every call.
    final SupportSQLiteStatement _stmt = shared.acquire();
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        _stmt.bindNull(i + 1);
      } else if (arg instanceof String) {
        _stmt.bindString(i + 1, (String) arg);
      } else if (arg instanceof Double) {
        _stmt.bindDouble(i + 1, (Double) arg);
      } else {
        _stmt.bindLong(i + 1, ((Number) arg).longValue());
      }
    }
    // Each bulk statement commits on its own; a failure ends the transaction without the success
    // mark, which rolls it back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      shared.release(_stmt);
    }
  }

  // Returns the row id of the written row. With an id of 0 the database assigns the next id, and a
  // nonzero id replaces any row that already has it.
  public long insertPayment(final Payment payment) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPayment.insertAndReturnId(payment);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // All payments are written in one transaction, so a failure on any of them leaves none written;
  // the ids come back in list order.
  public long[] insertPayments(final List<Payment> payments) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfPayment.insertAndReturnIdsArray(payments);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Returns the number of rows updated: 0 when no row has the Payment's id, otherwise 1.
  public int updatePayment(final Payment payment) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final int _total = __updateAdapterOfPayment.handle(payment);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  /** Gives rows stored before an organization existed (organizationId 0) this organization. */
  public int assignOrganizationId(final long organizationId) {
    return __execute(__preparedStmtOfAssignOrganizationId, organizationId);
  }

  // Removes all payment rows of the organization, deleted-flagged ones included, and returns how
  // many went.
  public int deleteByOrganization(final long organizationId) {
    return __execute(__preparedStmtOfDeleteByOrganization, organizationId);
  }

  /** Removes the payments of one bill, before they are written again. */
  public int deleteByBill(final long organizationId, final String uniqueKeyBill) {
    return __execute(__preparedStmtOfDeleteByBill, organizationId, uniqueKeyBill);
  }

  /** Same as deleteByBill; the organization comes first. */
  public int deleteByBillAndOrganization(final long organizationId, final String uniqueKeyBill) {
    return deleteByBill(organizationId, uniqueKeyBill);
  }

  // Removes only this row; an advance's adjustedAmount changes only through
  // subtractAdjustedAmount.
  public int deleteByPaymentKey(final long organizationId, final String uniqueKeyPayment) {
    return __execute(__preparedStmtOfDeleteByPaymentKey, organizationId, uniqueKeyPayment);
  }

  // For example, an advance of 500 with adjustedAmount 300 becomes 180 after subtracting 120,
  // which leaves 320 for getPaymentsByClientBeforeDate to offer again.
  public int subtractAdjustedAmount(final double amount, final long organizationId, final String advancePaymentKey) {
    return __execute(__preparedStmtOfSubtractAdjustedAmount, amount, organizationId, advancePaymentKey);
  }

  /** Marks every payment of one bill with the sync time, flag and deleted state. */
  public int updateEpochFlagDeletedByBill(final long epochTime, final int flag, final int deleted,
      final String uniqueKeyBill, final long organizationId) {
    // Sets the flag fields on every row of the bill; the rows stay in the table.
    return __execute(__preparedStmtOfUpdateEpochFlagDeletedByBill, epochTime, flag, deleted, uniqueKeyBill, organizationId);
  }

  /** Moves every payment of one payment mode onto the account uniqueKeyAccount. */
  public int updateAccountByPaymentMode(final long epochTime, final int flag, final int paymentMode,
      final String uniqueKeyAccount, final long organizationId) {
    // The arguments are reordered to match the SQL, with the account third and the mode fourth.
    return __execute(__preparedStmtOfUpdateAccountByPaymentMode, epochTime, flag, uniqueKeyAccount, paymentMode, organizationId);
  }

  // Reads every matching row and returns the first one, or null when none matches. Deleted-flagged
  // rows are not skipped here.
  public Payment findPayment(final String uniqueKeyPayment, final long organizationId) {
    final List<Payment> _list = __queryPayments("select * from payment where uniqueKeyPayment=? and organizationId=?",
        uniqueKeyPayment, organizationId);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /** Every payment row of the organization, deleted ones included (backup). */
  public List<Payment> getAll(final long organizationId) {
    return __queryPayments("select * from payment where organizationId=?", organizationId);
  }

  /** The payments of one bill that were taken from an advance. */
  public List<Payment> getAdvancePaymentsByBill(final long organizationId, final String uniqueKeyBill) {
    // A row counts as taken from an advance only when advancePaymentKey is neither NULL nor empty;
    // deleted-flagged rows are skipped.
    return __queryPayments("select * from payment where organizationId=? and uniqueKeyBill=? and deleted=0 "
        + "and advancePaymentKey is not null and advancePaymentKey!=''", organizationId, uniqueKeyBill);
  }

  /** The client's advances (payments without a bill) up to the date that still have an amount left. */
  public List<Payment> getPaymentsByClientBeforeDate(final String uniqueKeyClient, final long organizationId,
      final String date) {
    // Dates are compared and ordered as text, so the cutoff and the oldest-first order hold only
    // for a date format whose text order follows time. A fully used advance, where paidAmount
    // equals adjustedAmount, is left out.
    return __queryPayments("select * from payment where uniqueKeyClient=? and organizationId=? and deleted=0 "
        + "and (uniqueKeyBill is null or uniqueKeyBill='') and paidAmount > adjustedAmount and date<=? order by date asc",
        uniqueKeyClient, organizationId, date);
  }

  /** The highest voucher number of the organization, 0 when it has no payment. */
  public long getMaxVoucherNo(final long organizationId) {
    // The maximum comes through the double helper and is cast back; for example, voucher numbers
    // 3, 7 and 12 give 12.
    return (long) __queryDouble("select max(voucherNo) from payment where organizationId=?", organizationId);
  }

  /** Advances not yet taken by bills, of one side (type 0 sale, 1 purchase) within the dates. */
  public double getOpeningPaymentTotal(final long organizationId, final int type, final String startDate,
      final String endDate) {
    // Counts only the unused part of each advance. For example, an advance of 500 with 200
    // adjusted adds 300, and one of 100 fully adjusted adds 0. Rows that belong to a bill are
    // excluded.
    return __queryDouble("select sum(paidAmount-adjustedAmount) from payment where (uniqueKeyBill is null or uniqueKeyBill='') "
        + "and deleted=0 and organizationId=? and type=? and date>=? and date<=?", organizationId, type, startDate, endDate);
  }

  /** Money paid out within the dates: purchase payments and sale refunds. */
  public double getPaidTotal(final long organizationId, final String startDate, final String endDate) {
    // Rows drawn from an advance are left out, because the advance itself was already counted when
    // paid. A refund of a sale counts as money paid out.
    return __queryDouble("select sum(paidAmount) from payment where deleted=0 and organizationId=? and (advancePaymentKey is null or advancePaymentKey='') "
        + "and ((type=1 and refund=0) or (type=0 and refund=1)) and date>=? and date<=?", organizationId, startDate, endDate);
  }

  /** Money received within the dates: sale payments and purchase refunds. */
  public double getReceivedTotal(final long organizationId, final String startDate, final String endDate) {
    // Same exclusion as getPaidTotal. For example, a sale advance of 1000 with 400 of it later put
    // on a bill gives 1000, not 1400.
    return __queryDouble("select sum(paidAmount) from payment where deleted=0 and organizationId=? and (advancePaymentKey is null or advancePaymentKey='') "
        + "and ((type=0 and refund=0) or (type=1 and refund=1)) and date>=? and date<=?", organizationId, startDate, endDate);
  }

  /**
   * One entry per voucher (a payment without a voucher key is an entry of its own): one of its
   * payment rows, the client's name and the voucher's total. type filters by payment type when not
   * null.
   */
  private List<PaymentListModel> __queryPaymentList(final long organizationId, final Integer type, final String orderBy) {
    // The left join keeps payments whose client key matches no client, with clientName NULL.
    // Ungrouped payment columns come from one row of the group, while totalPaid sums them all:
    // rows of 100, 50 and 25 on one voucher give 175.
    final String _sql = "select payment.*, client.cl_companyName as clientName, sum(payment.paidAmount) as totalPaid "
        + "from payment left join client on payment.uniqueKeyClient = client.cl_uniqueKey "
        + "where payment.organizationId=? and payment.deleted=0" + (type != null ? " and payment.type=?" : "")
        + " group by ifnull(payment.uniqueKeyVoucher, payment.uniqueKeyPayment) order by " + orderBy;
    // The bind count follows the optional type placeholder: 2 with a type filter, 1 without.
    final RoomSQLiteQuery _statement = type != null ? RoomSQLiteQuery.acquire(_sql, 2) : RoomSQLiteQuery.acquire(_sql, 1);
    if (type != null) {
      __bindArgs(_statement, organizationId, type);
    } else {
      __bindArgs(_statement, organizationId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // These lookups run once per query; the select always names both aliases, so the throwing
      // lookup only fails if the SQL changes.
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPaid");
      final List<PaymentListModel> _result = new ArrayList<PaymentListModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentListModel _item = new PaymentListModel();
        final Payment _payment = __entityCursorConverter_comZeroInvoiceModelPayment(_cursor);
        // The client name goes on both the Payment and the list item, so readers of either get it.
        _payment.setClientName(_cursor.getString(_cursorIndexOfClientName));
        _item.setPayment(_payment);
        _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
        _item.setTotalPaid(_cursor.getDouble(_cursorIndexOfTotalPaid));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public List<PaymentListModel> getPaymentListOrderedByDate(final long organizationId) {
    // Newest date first, with the higher voucher number first within the same date.
    return __queryPaymentList(organizationId, null, "payment.date desc, payment.voucherNo desc");
  }

  public List<PaymentListModel> getPaymentListOrderedByAmount(final long organizationId) {
    // Orders by the voucher's summed total, not by a single row's amount.
    return __queryPaymentList(organizationId, null, "totalPaid desc");
  }

  public List<PaymentListModel> getPaymentListOrderedByClient(final long organizationId) {
    // SQLite sorts NULL names first, so payments without a matching client lead the list.
    return __queryPaymentList(organizationId, null, "clientName asc");
  }

  public List<PaymentListModel> getPaymentListByTypeOrderedByDate(final long organizationId, final int type) {
    // type is boxed to an Integer here, which turns on the type placeholder in __queryPaymentList.
    return __queryPaymentList(organizationId, type, "payment.date desc, payment.voucherNo desc");
  }

  public List<PaymentListModel> getPaymentListByTypeOrderedByAmount(final long organizationId, final int type) {
    return __queryPaymentList(organizationId, type, "totalPaid desc");
  }

  public List<PaymentListModel> getPaymentListByTypeOrderedByClient(final long organizationId, final int type) {
    return __queryPaymentList(organizationId, type, "clientName asc");
  }
}
