/*
 * Stores and loads purchase orders in a Room-managed SQLite database, writing each PurchaseOrder
 * into the 31 purchaseOrder columns by fixed parameter position and reading it back by column
 * name. The constructor prepares reusable insert, replace and update adapters plus four fixed
 * statements; the status, delete and organization methods acquire one, bind arguments in
 * placeholder order, run it in a transaction and release it. Queries walk a cursor into
 * PurchaseOrder objects, some joined to the client's company name or to the full Client row. The
 * two PurchaseOrderData queries also gather order keys and attach purchaseOrderProduct rows loaded
 * by one batched helper inside the same transaction.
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

import app.data.TaxEntityConverter;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.PurchaseOrder;
import com.zero.invoice.model.PurchaseOrderData;
import com.zero.invoice.model.PurchaseOrderProduct;
import com.zero.invoice.model.PurchaseOrderWithClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements PurchaseOrderDao over the purchaseOrder table and, for reads, the client and
 * purchaseOrderProduct tables. Column order in the insert and update SQL and the bind positions in
 * each adapter must stay in step with each other and with the name-based reads in every query.
 * Adding or removing a column therefore means renumbering every later bind position in all three
 * adapters and adding or removing the matching getter call in each mapping block below.
 */
public final class PurchaseOrderDaoImpl implements PurchaseOrderDao {
  /**
   * Database handle every method goes through: statements are compiled against it, queries run on
   * it, and each write opens and ends its transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter whose SQL uses OR ABORT: a row that violates a uniqueness constraint makes the
   * statement fail with an exception instead of replacing the existing row. Its bind logic is the
   * same as the replace adapter's.
   */
  public final EntityInsertionAdapter<PurchaseOrder> __insertionAdapterOfPurchaseOrder;

  /**
   * Insert adapter whose SQL uses OR REPLACE, used by insertOrReplaceAll; a conflicting existing
   * row is deleted and the incoming one written in its place.
   */
  public final EntityInsertionAdapter<PurchaseOrder> __insertionAdapterOfPurchaseOrder_1;

  /**
   * Update adapter that rewrites every column of the row whose id equals the entity's id; a
   * constraint conflict aborts the statement.
   */
  public final EntityDeletionOrUpdateAdapter<PurchaseOrder> __updateAdapterOfPurchaseOrder;

  /**
   * Shared statement behind updateStatus; it sets epochTime, flag and deleted for one unique key
   * within one organization.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared statement that sets purchaseGenerated together with epochTime, flag and deleted. Its
   * only condition is the unique key, so unlike the updateStatus statement it matches rows with
   * that key in any organization.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseGeneratedStatus;

  /**
   * Shared statement behind deleteByOrganization; one execution removes all of an organization's
   * orders.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  /**
   * Shared statement behind updateOrganizationId; it only touches rows whose organizationId is 0.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateOrganizationId;

  /**
   * Turns the tax entity list into a string with toJson when binding and back with fromJson when
   * reading; the product loader reuses it for each product's taxEntityArrayList column.
   */
  public final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

  /**
   * Writes the custom field list as a string with fromFieldList and rebuilds it on read with
   * toTaxList; both directions must agree on the string format or stored lists will not read back.
   */
  public final FieldConvertor __fieldConvertor = new FieldConvertor();

  /**
   * Builds the three entity adapters and four shared statements around the given database. Only
   * SQL strings and bind callbacks are defined here; constructing them runs no SQL, and each
   * statement is compiled when a method first acquires it.
   */
  public PurchaseOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseOrder = new EntityInsertionAdapter<PurchaseOrder>(__db) {
      @Override
      public String createQuery() {
        // Thirty-one columns and thirty-one placeholders in the same order as the bind positions
        // below. nullif(?, 0) stores NULL when the bound id is 0 and the id itself otherwise, e.g.
        // id 0 becomes NULL and id 14 stays 14, so a new order with id 0 leaves the key for SQLite
        // to assign when id is the integer primary key.
        return "INSERT OR ABORT INTO `purchaseOrder`(`id`,`purchaseOrderNumber`,`purchaseOrderDate`,`reference`,`purchaseOrderMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyPurchaseOrder`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`purchaseGenerated`,`customFieldList`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseOrder entity) {
        // The raw id goes to position 1, where nullif in the SQL turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        // Each nullable string column gets an explicit bindNull branch, because Android's
        // bindString does not accept a null value.
        if (entity.getPurchaseOrderNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getPurchaseOrderDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPurchaseOrderDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        // Mode, amount, discount and tax-type values are bound with bindLong or bindDouble
        // directly, with no null branch.
        statement.bindLong(5, entity.getPurchaseOrderMode());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindDouble(7, entity.getBaseAmount());
        statement.bindDouble(8, entity.getDiscount());
        statement.bindDouble(9, entity.getDiscountPercentage());
        statement.bindLong(10, entity.getDiscountMode());
        statement.bindLong(11, entity.getDiscountType());
        statement.bindLong(12, entity.getTaxType());
        final String _tmp;
        // The tax list is serialized first; a null string from the converter is stored as SQL NULL
        // rather than passed to bindString.
        _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        statement.bindDouble(16, entity.getPaidAmount());
        statement.bindDouble(17, entity.getBalance());
        if (entity.getNotes() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getShippingAddress());
        }
        // organizationId is the column every purchase order query in this class filters on, so an
        // order written with the wrong value here will not be found by those methods.
        statement.bindLong(21, entity.getOrganizationId());
        if (entity.getUniqueKeyPurchaseOrder() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getUniqueKeyPurchaseOrder());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEpochTime());
        }
        // flag and deleted are written as plain numbers; the sorted queries later keep only rows
        // whose deleted value compares equal to '0'.
        statement.bindLong(26, entity.getFlag());
        statement.bindLong(27, entity.getDeleted());
        if (entity.getPurchaseGenerated() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPurchaseGenerated());
        }
        final String _tmp_1;
        // Custom fields go through the field convertor; a null result is stored as SQL NULL.
        _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_1);
        }
        // The last two positions, 30 and 31, carry serverEpochTime and userId, closing the
        // 31-column list.
        statement.bindLong(30, entity.getServerEpochTime());
        statement.bindLong(31, entity.getUserId());
      }
    };
    // Second insert adapter whose bind logic is identical to the first; only the conflict clause
    // in its SQL differs, so any column change has to be made in both bind methods.
    this.__insertionAdapterOfPurchaseOrder_1 = new EntityInsertionAdapter<PurchaseOrder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a uniqueness conflict by deleting the existing row and inserting
        // this one, so an order that clashes with a stored row on a unique column, such as the
        // primary key, overwrites it instead of failing. The same nullif(?, 0) rule lets an id of
        // 0 receive a fresh key.
        return "INSERT OR REPLACE INTO `purchaseOrder`(`id`,`purchaseOrderNumber`,`purchaseOrderDate`,`reference`,`purchaseOrderMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyPurchaseOrder`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`purchaseGenerated`,`customFieldList`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseOrder entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPurchaseOrderNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getPurchaseOrderDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPurchaseOrderDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        statement.bindLong(5, entity.getPurchaseOrderMode());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindDouble(7, entity.getBaseAmount());
        statement.bindDouble(8, entity.getDiscount());
        statement.bindDouble(9, entity.getDiscountPercentage());
        statement.bindLong(10, entity.getDiscountMode());
        statement.bindLong(11, entity.getDiscountType());
        statement.bindLong(12, entity.getTaxType());
        final String _tmp;
        // Same tax list serialization as in the other insert path, so rows written by either
        // adapter read back the same way.
        _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        statement.bindDouble(16, entity.getPaidAmount());
        statement.bindDouble(17, entity.getBalance());
        if (entity.getNotes() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getShippingAddress());
        }
        // organizationId goes to position 21, matching its place in the column list.
        statement.bindLong(21, entity.getOrganizationId());
        if (entity.getUniqueKeyPurchaseOrder() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getUniqueKeyPurchaseOrder());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEpochTime());
        }
        statement.bindLong(26, entity.getFlag());
        statement.bindLong(27, entity.getDeleted());
        if (entity.getPurchaseGenerated() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPurchaseGenerated());
        }
        final String _tmp_1;
        // Custom fields are serialized as in the other adapters, with NULL for a null result.
        _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_1);
        }
        statement.bindLong(30, entity.getServerEpochTime());
        statement.bindLong(31, entity.getUserId());
      }
    };
    // Full-row update keyed by id; every column is overwritten from the entity, so a field left
    // unset on the object replaces the stored value with the object's default or NULL.
    this.__updateAdapterOfPurchaseOrder = new EntityDeletionOrUpdateAdapter<PurchaseOrder>(__db) {
      @Override
      public String createQuery() {
        // Thirty-two placeholders: thirty-one SET values in the insert column order, then the id
        // for the WHERE clause. SET `id` = ? receives the same id as the WHERE, so the key itself
        // does not change.
        return "UPDATE OR ABORT `purchaseOrder` SET `id` = ?,`purchaseOrderNumber` = ?,`purchaseOrderDate` = ?,`reference` = ?,`purchaseOrderMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`paidAmount` = ?,`balance` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeyPurchaseOrder` = ?,`uniqueKeyClient` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`purchaseGenerated` = ?,`customFieldList` = ?,`serverEpochTime` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseOrder entity) {
        // Position 1 sets id to its own value; there is no nullif here, so an entity with id 0
        // would match only a stored row whose id is 0.
        statement.bindLong(1, entity.getId());
        if (entity.getPurchaseOrderNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPurchaseOrderNumber());
        }
        if (entity.getPurchaseOrderDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPurchaseOrderDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        statement.bindLong(5, entity.getPurchaseOrderMode());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        statement.bindDouble(7, entity.getBaseAmount());
        statement.bindDouble(8, entity.getDiscount());
        statement.bindDouble(9, entity.getDiscountPercentage());
        statement.bindLong(10, entity.getDiscountMode());
        statement.bindLong(11, entity.getDiscountType());
        statement.bindLong(12, entity.getTaxType());
        final String _tmp;
        // Tax list serialized as in the insert adapters so an updated row reads back through the
        // same fromJson call.
        _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        statement.bindDouble(16, entity.getPaidAmount());
        statement.bindDouble(17, entity.getBalance());
        if (entity.getNotes() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getShippingAddress());
        }
        statement.bindLong(21, entity.getOrganizationId());
        if (entity.getUniqueKeyPurchaseOrder() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getUniqueKeyPurchaseOrder());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getEpochTime());
        }
        statement.bindLong(26, entity.getFlag());
        statement.bindLong(27, entity.getDeleted());
        if (entity.getPurchaseGenerated() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getPurchaseGenerated());
        }
        final String _tmp_1;
        _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp_1);
        }
        statement.bindLong(30, entity.getServerEpochTime());
        statement.bindLong(31, entity.getUserId());
        // Position 32 is the WHERE id; e.g. an entity with id 12 yields SET id = 12 … WHERE id =
        // 12, and if no row has id 12 the update changes nothing.
        statement.bindLong(32, entity.getId());
      }
    };
    new AtomicBoolean(false);
    // Five placeholders in this order: epochTime, flag, deleted, uniqueKeyPurchaseOrder,
    // organizationId; updateStatus binds them at positions 1 to 5 in that same order.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update purchaseOrder set  epochTime=? , flag =? ,deleted=? where uniqueKeyPurchaseOrder =? and organizationId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseGeneratedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is purchaseGenerated, epochTime, flag, deleted,
        // uniqueKeyPurchaseOrder; a caller must bind positions 1 to 5 in that order.
        final String _query = "Update purchaseOrder set purchaseGenerated = ? ,epochTime=? , flag =? ,deleted=? where uniqueKeyPurchaseOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every purchaseOrder row of one organization in one statement; the SQL names no
        // other table.
        final String _query = "delete from purchaseOrder where organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganizationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still carrying organizationId 0 are moved to the bound id; rows already owned
        // by any other organization stay as they are.
        final String _query = "UPDATE purchaseOrder SET organizationId =? where organizationId = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all orders in one transaction and returns the row id of each, in list
   * order. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
   * the whole batch, so no partial list is stored. An empty list commits an empty transaction and
   * returns an empty array.
   */
  public long[] insertOrReplaceAll(final List<PurchaseOrder> orderList) {
    // Room's check that this blocking call is not made from inside a suspending transaction; the
    // other DAO methods repeat it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsArray binds and executes the REPLACE statement once per element, e.g.
      // three orders yield a three-element long array.
      long[] _result = __insertionAdapterOfPurchaseOrder_1.insertAndReturnIdsArray(orderList);
      // Marks the transaction for commit only after every insert succeeded; reaching the finally
      // without this call rolls the inserts back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets epochTime, flag and deleted on the order with the given unique key in the given
   * organization and returns the number of rows changed. E.g. updateStatus(42, 1, 1, "k1", 7)
   * returns 1 when organization 7 has one order with key k1 and 0 when it has none.
   */
  public int updateStatus(final long epochTime, final int flag, final int deleted,
      final String uniqueKeyPurchaseOrder, final long organizationId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another caller holds it;
    // it must be handed back with release, which the finally below does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    // Arguments are bound in the placeholder order of the SQL; swapping two of these positions
    // would write values into the wrong columns or filter on the wrong value.
    int _argIndex = 1;
    // epochTime is bound as a long here, while the queries read the epochTime column back with
    // getString, so a value such as 42 comes back as the text "42".
    _stmt.bindLong(_argIndex, epochTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, flag);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 4;
    // A null key is bound as NULL; in SQL "= NULL" is never true, so the update then matches no
    // rows and returns 0.
    if (uniqueKeyPurchaseOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseOrder);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, organizationId);
    // The single update runs in its own transaction, committed only if executeUpdateDelete returns
    // without throwing.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the UPDATE matched and changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally, so the statement is returned for
      // reuse even when the update throws.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Deletes every purchase order belonging to the given organization id and returns the count
   * removed, e.g. 0 when that organization has none.
   */
  public int deleteByOrganization(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
    int _argIndex = 1;
    // The single placeholder receives the organization id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOrganization.release(_stmt);
    }
  }

  /**
   * Returns every order of one organization, including rows whose deleted flag is set, since the
   * SQL has no deleted condition; the list is empty when none match, never null.
   */
  public List<PurchaseOrder> getAllByOrganization(final long id) {
    final String _sql = "select * from purchaseOrder where organizationId=?";
    // Borrows a pooled query object sized for one argument; it is released in the finally after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned, without Room copying it into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a renamed column fails here rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Presizes the list to the row count so it does not have to grow while filling.
      final List<PurchaseOrder> _result = new ArrayList<PurchaseOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrder _item;
        _item = new PurchaseOrder();
        // Each row becomes a new PurchaseOrder filled through its setters; string columns holding
        // NULL come back as null strings.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
        _item.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
        _item.setReference(_cursor.getString(_cursorIndexOfReference));
        _item.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
        _item.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _item.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _item.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
        _item.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
        _item.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
        // The stored string is handed to fromJson, the inverse of the toJson call used when
        // binding.
        _item.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
        _item.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
        _item.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        _item.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
        _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item.setTerms(_cursor.getString(_cursorIndexOfTerms));
        _item.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _item.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _item.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
        _item.setFlag(_cursor.getInt(_cursorIndexOfFlag));
        _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        _item.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
        // The custom field string is rebuilt through toTaxList, the counterpart of fromFieldList
        // on the write side.
        _item.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
        _item.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if a mapping call throws, so neither
      // is leaked on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the organization's non-deleted orders with their client's company name, largest total
   * first. The INNER JOIN drops any order whose uniqueKeyClient has no client row with the same
   * cl_uniqueKey in that organization, so such orders never appear here.
   */
  public List<PurchaseOrderWithClient> getOrdersSortedByTotal(final long organizationId) {
    // Ties on totalAmount are broken by the longer order number first and then by the number in
    // descending text order, which for equal lengths acts as a numeric order. E.g. PO-9, PO-10 and
    // PO-11 with equal totals come out PO-11, PO-10, PO-9.
    final String _sql = "SELECT purchaseOrder.*, client.cl_companyName AS companyName FROM purchaseOrder INNER JOIN client ON purchaseOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=? and purchaseOrder.organizationId = ? and purchaseOrder.deleted='0' order by purchaseOrder.totalAmount desc , LENGTH(purchaseOrderNumber) desc , purchaseOrderNumber desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same organization id fills both placeholders, one for the client's cl_organizationId and
    // one for the order's organizationId.
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // companyName is the alias given to client.cl_companyName in the SELECT, so the lookup must
      // use the alias, not the client column name.
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final List<PurchaseOrderWithClient> _result = new ArrayList<PurchaseOrderWithClient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderWithClient _item;
        final PurchaseOrder _tmpPurchaseOrder;
        // The order object is built unless every one of its 31 columns is NULL; only then is it
        // left null.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfPurchaseOrderDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPurchaseGenerated) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
          _tmpPurchaseOrder = new PurchaseOrder();
          _tmpPurchaseOrder.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpPurchaseOrder.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
          _tmpPurchaseOrder.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
          _tmpPurchaseOrder.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpPurchaseOrder.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
          _tmpPurchaseOrder.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpPurchaseOrder.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpPurchaseOrder.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpPurchaseOrder.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpPurchaseOrder.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpPurchaseOrder.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpPurchaseOrder.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
          _tmpPurchaseOrder.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
          _tmpPurchaseOrder.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpPurchaseOrder.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpPurchaseOrder.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
          _tmpPurchaseOrder.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          _tmpPurchaseOrder.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpPurchaseOrder.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpPurchaseOrder.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpPurchaseOrder.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpPurchaseOrder.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
          _tmpPurchaseOrder.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpPurchaseOrder.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpPurchaseOrder.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpPurchaseOrder.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpPurchaseOrder.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          _tmpPurchaseOrder.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpPurchaseOrder.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
          _tmpPurchaseOrder.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpPurchaseOrder.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }  else  {
          _tmpPurchaseOrder = null;
        }
        // The wrapper is always created, so each row yields an entry with its company name even
        // when its order part is null.
        _item = new PurchaseOrderWithClient();
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPurchaseOrder(_tmpPurchaseOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join, filters and tie-breaks as getOrdersSortedByTotal, but the primary sort key is
   * purchaseOrderDate, descending as text.
   */
  public List<PurchaseOrderWithClient> getOrdersSortedByDate(final long organizationId) {
    // purchaseOrderDate is stored with bindString, so desc compares the strings character by
    // character; the order is chronological only when the stored format puts the largest unit
    // first, while a day-first format would sort by day before month.
    final String _sql = "SELECT purchaseOrder.*, client.cl_companyName AS companyName FROM purchaseOrder INNER JOIN client ON purchaseOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=? and purchaseOrder.organizationId = ? and purchaseOrder.deleted='0' order by purchaseOrder.purchaseOrderDate desc , LENGTH(purchaseOrderNumber) desc , purchaseOrderNumber desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // Both placeholders take the same organization id, as in the total-sorted query.
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final List<PurchaseOrderWithClient> _result = new ArrayList<PurchaseOrderWithClient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderWithClient _item;
        final PurchaseOrder _tmpPurchaseOrder;
        // Same all-NULL test as in the total-sorted query before building the order.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfPurchaseOrderDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPurchaseGenerated) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
          _tmpPurchaseOrder = new PurchaseOrder();
          _tmpPurchaseOrder.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpPurchaseOrder.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
          _tmpPurchaseOrder.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
          _tmpPurchaseOrder.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpPurchaseOrder.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
          _tmpPurchaseOrder.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpPurchaseOrder.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpPurchaseOrder.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpPurchaseOrder.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpPurchaseOrder.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpPurchaseOrder.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpPurchaseOrder.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
          _tmpPurchaseOrder.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
          _tmpPurchaseOrder.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpPurchaseOrder.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpPurchaseOrder.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
          _tmpPurchaseOrder.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          _tmpPurchaseOrder.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpPurchaseOrder.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpPurchaseOrder.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpPurchaseOrder.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpPurchaseOrder.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
          _tmpPurchaseOrder.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpPurchaseOrder.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpPurchaseOrder.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpPurchaseOrder.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpPurchaseOrder.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          _tmpPurchaseOrder.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpPurchaseOrder.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
          _tmpPurchaseOrder.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpPurchaseOrder.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }  else  {
          _tmpPurchaseOrder = null;
        }
        // One wrapper per joined row, carrying the company name and the possibly null order.
        _item = new PurchaseOrderWithClient();
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPurchaseOrder(_tmpPurchaseOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join and filters as the other sorted queries, ordered by client company name ascending,
   * with the order number as the tie-break.
   */
  public List<PurchaseOrderWithClient> getOrdersSortedByCompany(final long organizationId) {
    // Company names compare by the column's collation; under SQLite's default BINARY collation
    // uppercase letters sort before lowercase, so "Zeta" would precede "alpha". Orders of one
    // company then follow with longer, then higher, numbers first.
    final String _sql = "SELECT purchaseOrder.*, client.cl_companyName AS companyName FROM purchaseOrder INNER JOIN client ON purchaseOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=? and  purchaseOrder.organizationId = ? and purchaseOrder.deleted='0' order by client.cl_companyName asc ,LENGTH(purchaseOrderNumber) desc , purchaseOrderNumber desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final List<PurchaseOrderWithClient> _result = new ArrayList<PurchaseOrderWithClient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderWithClient _item;
        final PurchaseOrder _tmpPurchaseOrder;
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfPurchaseOrderDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPurchaseGenerated) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
          _tmpPurchaseOrder = new PurchaseOrder();
          _tmpPurchaseOrder.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpPurchaseOrder.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
          _tmpPurchaseOrder.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
          _tmpPurchaseOrder.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpPurchaseOrder.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
          _tmpPurchaseOrder.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpPurchaseOrder.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpPurchaseOrder.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpPurchaseOrder.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpPurchaseOrder.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpPurchaseOrder.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpPurchaseOrder.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
          _tmpPurchaseOrder.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
          _tmpPurchaseOrder.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpPurchaseOrder.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpPurchaseOrder.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
          _tmpPurchaseOrder.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          _tmpPurchaseOrder.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpPurchaseOrder.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpPurchaseOrder.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpPurchaseOrder.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpPurchaseOrder.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
          _tmpPurchaseOrder.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpPurchaseOrder.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpPurchaseOrder.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpPurchaseOrder.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpPurchaseOrder.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          _tmpPurchaseOrder.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpPurchaseOrder.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
          _tmpPurchaseOrder.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpPurchaseOrder.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }  else  {
          _tmpPurchaseOrder = null;
        }
        _item = new PurchaseOrderWithClient();
        _item.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
        _item.setPurchaseOrder(_tmpPurchaseOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads order, client and products for each given unique key in one organization. Rows are read
   * twice: a first pass gathers keys, the product helper fills their lists, then a second pass
   * builds one PurchaseOrderData per joined row. An empty key list yields an empty IN list, which
   * SQLite treats as matching nothing, so the result is an empty list.
   */
  public List<PurchaseOrderData> getOrderDataByKeys(final long organizationId,
      final List<String> uniques) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled at run time because the IN list needs one placeholder per key.
    _stringBuilder.append("SELECT purchaseOrder.*, client.* FROM purchaseOrder INNER JOIN client ON purchaseOrder.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and purchaseOrder.organizationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and uniqueKeyPurchaseOrder in (");
    final int _inputSize = uniques.size();
    // appendPlaceholders writes the comma-separated question marks; e.g. three keys give "(?,?,?)"
    // and an argument count of 2 + 3 = 5.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    // Keys fill positions from 3 onward in list order; a null key is bound as NULL and matches
    // nothing. A key listed twice still matches each row once, since IN only tests membership.
    for (String _item : uniques) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The join query and the product query run in one transaction, so orders and their products
    // are read from the same database state.
    __db.beginTransaction();
    try {
      // true allows Room to copy the result rows into an in-memory cursor.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
        final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
        final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
        final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
        final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
        final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
        final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
        final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
        final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        // The client columns all carry a cl_ prefix, which keeps names such as cl_organizationId
        // and cl_uniqueKey apart from the order's organizationId and uniqueKeyPurchaseOrder in the
        // combined row.
        final int _cursorIndexOfClId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
        final int _cursorIndexOfClCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
        // The column name cl_nmae must match the client table exactly; getColumnIndexOrThrow
        // throws if it does not.
        final int _cursorIndexOfClName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
        final int _cursorIndexOfClAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
        final int _cursorIndexOfClShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
        final int _cursorIndexOfClEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
        final int _cursorIndexOfClContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
        final int _cursorIndexOfClBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
        final int _cursorIndexOfClEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
        final int _cursorIndexOfClUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
        final int _cursorIndexOfClOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
        final int _cursorIndexOfClFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
        final int _cursorIndexOfClDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
        final int _cursorIndexOfClCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
        final int _cursorIndexOfClType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
        final int _cursorIndexOfClServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
        final int _cursorIndexOfClOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
        final int _cursorIndexOfClOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
        final int _cursorIndexOfClUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
        // Maps each distinct order key to the list that will receive its products; ArrayMap keeps
        // one entry per key, so repeated keys share one list.
        final ArrayMap<String, ArrayList<PurchaseOrderProduct>> _collectionPurchaseOrderProductList = new ArrayMap<String, ArrayList<PurchaseOrderProduct>>();
        // Collect the purchase order keys so their products can be loaded in one pass
        while (_cursor.moveToNext()) {
          // Rows with a NULL order key get no entry and later receive an empty product list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
            ArrayList<PurchaseOrderProduct> _tmpCollection = _collectionPurchaseOrderProductList.get(_tmpKey);
            if (_tmpCollection == null) {
              _collectionPurchaseOrderProductList.put(_tmpKey, new ArrayList<PurchaseOrderProduct>());
            }
          }
        }
        // Rewinds to before the first row so the building loop's first moveToNext lands on row
        // one; without it the cursor stays past the end and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fills the lists held in the map in place; nothing is returned, and the lists must be
        // filled before the second pass reads them.
        __fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(_collectionPurchaseOrderProductList);
        // Sized from the same cursor, so one result per joined row.
        final List<PurchaseOrderData> _result = new ArrayList<PurchaseOrderData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseOrderData _item_1;
          final PurchaseOrder _tmpPurchaseOrder;
          // The order object is built unless all 31 order columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfPurchaseOrderDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPurchaseGenerated) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
            _tmpPurchaseOrder = new PurchaseOrder();
            _tmpPurchaseOrder.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpPurchaseOrder.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrder.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
            _tmpPurchaseOrder.setReference(_cursor.getString(_cursorIndexOfReference));
            _tmpPurchaseOrder.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
            _tmpPurchaseOrder.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _tmpPurchaseOrder.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
            _tmpPurchaseOrder.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
            _tmpPurchaseOrder.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
            _tmpPurchaseOrder.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
            _tmpPurchaseOrder.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
            _tmpPurchaseOrder.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
            _tmpPurchaseOrder.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
            _tmpPurchaseOrder.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
            _tmpPurchaseOrder.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
            _tmpPurchaseOrder.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
            _tmpPurchaseOrder.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseOrder.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrder.setTerms(_cursor.getString(_cursorIndexOfTerms));
            _tmpPurchaseOrder.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _tmpPurchaseOrder.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            _tmpPurchaseOrder.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
            _tmpPurchaseOrder.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPurchaseOrder.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpPurchaseOrder.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
            _tmpPurchaseOrder.setFlag(_cursor.getInt(_cursorIndexOfFlag));
            _tmpPurchaseOrder.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _tmpPurchaseOrder.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
            _tmpPurchaseOrder.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
            _tmpPurchaseOrder.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
            _tmpPurchaseOrder.setUserId(_cursor.getLong(_cursorIndexOfUserId));
          }  else  {
            _tmpPurchaseOrder = null;
          }
          final Client _tmpClient;
          // Same rule for the client: it is null only when all 19 cl_ columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfClId) && _cursor.isNull(_cursorIndexOfClCompanyName) && _cursor.isNull(_cursorIndexOfClName) && _cursor.isNull(_cursorIndexOfClAddress) && _cursor.isNull(_cursorIndexOfClShippingAddress) && _cursor.isNull(_cursorIndexOfClEmail) && _cursor.isNull(_cursorIndexOfClContactNo) && _cursor.isNull(_cursorIndexOfClBusinessId) && _cursor.isNull(_cursorIndexOfClEpochTime) && _cursor.isNull(_cursorIndexOfClUniqueKey) && _cursor.isNull(_cursorIndexOfClOrganizationId) && _cursor.isNull(_cursorIndexOfClFlag) && _cursor.isNull(_cursorIndexOfClDeleted) && _cursor.isNull(_cursorIndexOfClCreatedDate) && _cursor.isNull(_cursorIndexOfClType) && _cursor.isNull(_cursorIndexOfClServerEpochTime) && _cursor.isNull(_cursorIndexOfClOpeningBalance) && _cursor.isNull(_cursorIndexOfClOpeningDate) && _cursor.isNull(_cursorIndexOfClUserId))) {
            _tmpClient = new Client();
            _tmpClient.setId(_cursor.getInt(_cursorIndexOfClId));
            _tmpClient.setCompanyName(_cursor.getString(_cursorIndexOfClCompanyName));
            _tmpClient.setName(_cursor.getString(_cursorIndexOfClName));
            _tmpClient.setAddress(_cursor.getString(_cursorIndexOfClAddress));
            _tmpClient.setShippingAddress(_cursor.getString(_cursorIndexOfClShippingAddress));
            _tmpClient.setEmail(_cursor.getString(_cursorIndexOfClEmail));
            _tmpClient.setContactNo(_cursor.getString(_cursorIndexOfClContactNo));
            _tmpClient.setBusinessId(_cursor.getString(_cursorIndexOfClBusinessId));
            _tmpClient.setEpochTime(_cursor.getString(_cursorIndexOfClEpochTime));
            _tmpClient.setUniqueKey(_cursor.getString(_cursorIndexOfClUniqueKey));
            _tmpClient.setOrganizationId(_cursor.getLong(_cursorIndexOfClOrganizationId));
            _tmpClient.setFlag(_cursor.getInt(_cursorIndexOfClFlag));
            _tmpClient.setDeleted(_cursor.getInt(_cursorIndexOfClDeleted));
            _tmpClient.setCreatedDate(_cursor.getString(_cursorIndexOfClCreatedDate));
            _tmpClient.setType(_cursor.getInt(_cursorIndexOfClType));
            _tmpClient.setServerEpochTime(_cursor.getLong(_cursorIndexOfClServerEpochTime));
            _tmpClient.setOpeningBalance(_cursor.getDouble(_cursorIndexOfClOpeningBalance));
            _tmpClient.setOpeningDate(_cursor.getString(_cursorIndexOfClOpeningDate));
            _tmpClient.setUserId(_cursor.getLong(_cursorIndexOfClUserId));
          }  else  {
            _tmpClient = null;
          }
          // Looks up this row's product list by its order key; a NULL key or a key without an
          // entry falls back to a new empty list, so purchaseOrderProductList is never null. Two
          // rows with the same key receive the same list object.
          ArrayList<PurchaseOrderProduct> _tmpPurchaseOrderProductListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder)) {
            _tmpPurchaseOrderProductListCollection = _collectionPurchaseOrderProductList.get(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
          }
          if (_tmpPurchaseOrderProductListCollection == null) {
            _tmpPurchaseOrderProductListCollection = new ArrayList<PurchaseOrderProduct>();
          }
          _item_1 = new PurchaseOrderData();
          _item_1.setPurchaseOrder(_tmpPurchaseOrder);
          _item_1.setClient(_tmpClient);
          _item_1.setPurchaseOrderProductList(_tmpPurchaseOrderProductListCollection);
          _result.add(_item_1);
        }
        // Commit is marked only after all rows are mapped; the read transaction then ends in the
        // outer finally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the cursor is closed and the query released, ending the transaction whether
      // mapping succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Loads one order with its client and products by unique key within an organization, or returns
   * null when no joined row matches. It follows the same two-pass, one-transaction flow as
   * getOrderDataByKeys with a single key.
   */
  public PurchaseOrderData getOrderDataByKey(final long organizationId,
      final String uniquePurchaseOrder) {
    // The order must also join to a client in the same organization; an order whose client row is
    // absent returns null here even though getByUniqueKey would find it.
    final String _sql = "SELECT purchaseOrder.*, client.* FROM purchaseOrder INNER JOIN client ON purchaseOrder.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and purchaseOrder.organizationId = ? and uniqueKeyPurchaseOrder = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 3;
    // A null key is bound as NULL, which "=" never matches, so the method then returns null.
    if (uniquePurchaseOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrder);
    }
    __db.assertNotSuspendingTransaction();
    // Same transaction as in getOrderDataByKeys, keeping the order row and its products
    // consistent.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
        final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
        final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
        final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
        final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
        final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
        final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
        final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
        final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
        final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
        final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
        final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfClId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
        final int _cursorIndexOfClCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
        final int _cursorIndexOfClName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
        final int _cursorIndexOfClAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
        final int _cursorIndexOfClShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
        final int _cursorIndexOfClEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
        final int _cursorIndexOfClContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
        final int _cursorIndexOfClBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
        final int _cursorIndexOfClEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
        final int _cursorIndexOfClUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
        final int _cursorIndexOfClOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
        final int _cursorIndexOfClFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
        final int _cursorIndexOfClDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
        final int _cursorIndexOfClCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
        final int _cursorIndexOfClType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
        final int _cursorIndexOfClServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
        final int _cursorIndexOfClOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
        final int _cursorIndexOfClOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
        final int _cursorIndexOfClUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
        final ArrayMap<String, ArrayList<PurchaseOrderProduct>> _collectionPurchaseOrderProductList = new ArrayMap<String, ArrayList<PurchaseOrderProduct>>();
        // Collect the purchase order keys so their products can be loaded in one pass
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder);
            ArrayList<PurchaseOrderProduct> _tmpCollection = _collectionPurchaseOrderProductList.get(_tmpKey);
            if (_tmpCollection == null) {
              _collectionPurchaseOrderProductList.put(_tmpKey, new ArrayList<PurchaseOrderProduct>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        // The map holds at most the one requested key, since the query matches a single unique key
        // value.
        __fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(_collectionPurchaseOrderProductList);
        final PurchaseOrderData _result;
        // Only the first row is mapped; if the join returns several rows, for instance one order
        // matching two client rows with the same cl_uniqueKey, the others are ignored.
        if(_cursor.moveToFirst()) {
          final PurchaseOrder _tmpPurchaseOrder;
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPurchaseOrderNumber) && _cursor.isNull(_cursorIndexOfPurchaseOrderDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfPurchaseOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfPurchaseGenerated) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
            _tmpPurchaseOrder = new PurchaseOrder();
            _tmpPurchaseOrder.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpPurchaseOrder.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
            _tmpPurchaseOrder.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
            _tmpPurchaseOrder.setReference(_cursor.getString(_cursorIndexOfReference));
            _tmpPurchaseOrder.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
            _tmpPurchaseOrder.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _tmpPurchaseOrder.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
            _tmpPurchaseOrder.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
            _tmpPurchaseOrder.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
            _tmpPurchaseOrder.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
            _tmpPurchaseOrder.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
            _tmpPurchaseOrder.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
            _tmpPurchaseOrder.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
            _tmpPurchaseOrder.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
            _tmpPurchaseOrder.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
            _tmpPurchaseOrder.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
            _tmpPurchaseOrder.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseOrder.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseOrder.setTerms(_cursor.getString(_cursorIndexOfTerms));
            _tmpPurchaseOrder.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
            _tmpPurchaseOrder.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            _tmpPurchaseOrder.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
            _tmpPurchaseOrder.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPurchaseOrder.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _tmpPurchaseOrder.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
            _tmpPurchaseOrder.setFlag(_cursor.getInt(_cursorIndexOfFlag));
            _tmpPurchaseOrder.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _tmpPurchaseOrder.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
            _tmpPurchaseOrder.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
            _tmpPurchaseOrder.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
            _tmpPurchaseOrder.setUserId(_cursor.getLong(_cursorIndexOfUserId));
          }  else  {
            _tmpPurchaseOrder = null;
          }
          final Client _tmpClient;
          if (!(_cursor.isNull(_cursorIndexOfClId) && _cursor.isNull(_cursorIndexOfClCompanyName) && _cursor.isNull(_cursorIndexOfClName) && _cursor.isNull(_cursorIndexOfClAddress) && _cursor.isNull(_cursorIndexOfClShippingAddress) && _cursor.isNull(_cursorIndexOfClEmail) && _cursor.isNull(_cursorIndexOfClContactNo) && _cursor.isNull(_cursorIndexOfClBusinessId) && _cursor.isNull(_cursorIndexOfClEpochTime) && _cursor.isNull(_cursorIndexOfClUniqueKey) && _cursor.isNull(_cursorIndexOfClOrganizationId) && _cursor.isNull(_cursorIndexOfClFlag) && _cursor.isNull(_cursorIndexOfClDeleted) && _cursor.isNull(_cursorIndexOfClCreatedDate) && _cursor.isNull(_cursorIndexOfClType) && _cursor.isNull(_cursorIndexOfClServerEpochTime) && _cursor.isNull(_cursorIndexOfClOpeningBalance) && _cursor.isNull(_cursorIndexOfClOpeningDate) && _cursor.isNull(_cursorIndexOfClUserId))) {
            _tmpClient = new Client();
            _tmpClient.setId(_cursor.getInt(_cursorIndexOfClId));
            _tmpClient.setCompanyName(_cursor.getString(_cursorIndexOfClCompanyName));
            _tmpClient.setName(_cursor.getString(_cursorIndexOfClName));
            _tmpClient.setAddress(_cursor.getString(_cursorIndexOfClAddress));
            _tmpClient.setShippingAddress(_cursor.getString(_cursorIndexOfClShippingAddress));
            _tmpClient.setEmail(_cursor.getString(_cursorIndexOfClEmail));
            _tmpClient.setContactNo(_cursor.getString(_cursorIndexOfClContactNo));
            _tmpClient.setBusinessId(_cursor.getString(_cursorIndexOfClBusinessId));
            _tmpClient.setEpochTime(_cursor.getString(_cursorIndexOfClEpochTime));
            _tmpClient.setUniqueKey(_cursor.getString(_cursorIndexOfClUniqueKey));
            _tmpClient.setOrganizationId(_cursor.getLong(_cursorIndexOfClOrganizationId));
            _tmpClient.setFlag(_cursor.getInt(_cursorIndexOfClFlag));
            _tmpClient.setDeleted(_cursor.getInt(_cursorIndexOfClDeleted));
            _tmpClient.setCreatedDate(_cursor.getString(_cursorIndexOfClCreatedDate));
            _tmpClient.setType(_cursor.getInt(_cursorIndexOfClType));
            _tmpClient.setServerEpochTime(_cursor.getLong(_cursorIndexOfClServerEpochTime));
            _tmpClient.setOpeningBalance(_cursor.getDouble(_cursorIndexOfClOpeningBalance));
            _tmpClient.setOpeningDate(_cursor.getString(_cursorIndexOfClOpeningDate));
            _tmpClient.setUserId(_cursor.getLong(_cursorIndexOfClUserId));
          }  else  {
            _tmpClient = null;
          }
          ArrayList<PurchaseOrderProduct> _tmpPurchaseOrderProductListCollection = null;
          // As in the multi-key version, a NULL or unknown key falls back to an empty list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseOrder)) {
            _tmpPurchaseOrderProductListCollection = _collectionPurchaseOrderProductList.get(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
          }
          if (_tmpPurchaseOrderProductListCollection == null) {
            _tmpPurchaseOrderProductListCollection = new ArrayList<PurchaseOrderProduct>();
          }
          _result = new PurchaseOrderData();
          _result.setPurchaseOrder(_tmpPurchaseOrder);
          _result.setClient(_tmpClient);
          _result.setPurchaseOrderProductList(_tmpPurchaseOrderProductListCollection);
        } else {
          // No matching row gives null rather than an empty PurchaseOrderData.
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
   * Returns the order with the given organization and unique key straight from purchaseOrder, with
   * no client join and no deleted condition, so deleted orders are returned too. Only the first
   * match is mapped; null means none.
   */
  public PurchaseOrder getByUniqueKey(final long organizationId, final String uniquePurchaseOrder) {
    final String _sql = "select * from purchaseOrder where organizationId=? and uniqueKeyPurchaseOrder =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // A null key binds as NULL and, with "=", finds nothing, so the result is null.
    if (uniquePurchaseOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseOrder);
    }
    __db.assertNotSuspendingTransaction();
    // No relation loading here, so the cursor is used as returned without copying.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderNumber");
      final int _cursorIndexOfPurchaseOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfPurchaseOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderMode");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
      final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount");
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseOrder");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfPurchaseGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseGenerated");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final PurchaseOrder _result;
      if(_cursor.moveToFirst()) {
        _result = new PurchaseOrder();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPurchaseOrderNumber(_cursor.getString(_cursorIndexOfPurchaseOrderNumber));
        _result.setPurchaseOrderDate(_cursor.getString(_cursorIndexOfPurchaseOrderDate));
        _result.setReference(_cursor.getString(_cursorIndexOfReference));
        _result.setPurchaseOrderMode(_cursor.getInt(_cursorIndexOfPurchaseOrderMode));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
        _result.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
        _result.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
        _result.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
        _result.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
        _result.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
        _result.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
        _result.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
        _result.setPaidAmount(_cursor.getDouble(_cursorIndexOfPaidAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setTerms(_cursor.getString(_cursorIndexOfTerms));
        _result.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setUniqueKeyPurchaseOrder(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseOrder));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
        _result.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
        _result.setFlag(_cursor.getInt(_cursorIndexOfFlag));
        _result.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
        _result.setPurchaseGenerated(_cursor.getString(_cursorIndexOfPurchaseGenerated));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
        _result.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
        _result.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Assigns organizationId to every order still recorded with organizationId 0 and returns how
   * many rows it changed. E.g. with rows in organizations 0, 0 and 5, calling with 9 turns both
   * zero rows into 9 and returns 2; a second call then returns 0.
   */
  public int updateOrganizationId(final long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganizationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organizationId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, as in the other shared-statement methods.
      __preparedStmtOfUpdateOrganizationId.release(_stmt);
    }
  }

  /**
   * Fills the lists in _map with the purchaseOrderProduct rows whose uniqueKeyBill equals a map
   * key. Callers pre-create one empty list per key; this method only appends, and rows for keys
   * absent from the map are dropped.
   */
  public final void __fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(
      final ArrayMap<String, ArrayList<PurchaseOrderProduct>> _map) {
    // An empty map returns before any query is built.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      // Splits the keys into sub-maps and recurses on each. E.g. 2500 keys run as three queries of
      // 999, 999 and 502 keys, and the final return skips the single-query path below.
      ArrayMap<String, ArrayList<PurchaseOrderProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProduct>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Sub-maps hold the same list objects as _map, so products added during the recursive
        // calls land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PurchaseOrderProduct>>(999);
          // A fresh sub-map is created after each full batch instead of clearing the old one.
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch; when the key count is an exact multiple of 999 the
      // counter is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseOrderProductAsappDataDaoInvoicePurchaseOrderProduct(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects products by uniqueKeyBill with no deleted or organization condition and no ORDER BY,
    // so each list holds products in the order SQLite returns them.
    _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag` FROM `purchaseOrderProduct` WHERE `uniqueKeyBill` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, one placeholder each; the order does not affect
    // which rows IN matches.
    for (int _item = 0; _item < _map.size(); _item++) {
      final String _item_1 = _map.keyAt(_item);
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // When called from the two PurchaseOrderData methods, this query runs inside their open
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, in which case the
      // lists are left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode");
      final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUniqueKeyBillProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBillProduct");
      final int _cursorIndexOfUniqueKeyBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBill");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      while (_cursor.moveToNext()) {
        // A product with NULL uniqueKeyBill or with a key not in this map is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final ArrayList<PurchaseOrderProduct> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
          if (_tmpRelation != null) {
            final PurchaseOrderProduct _item_2;
            _item_2 = new PurchaseOrderProduct();
            _item_2.setId(_cursor.getInt(_cursorIndexOfId));
            _item_2.setProductName(_cursor.getString(_cursorIndexOfProductName));
            _item_2.setRate(_cursor.getDouble(_cursorIndexOfRate));
            _item_2.setQuantity(_cursor.getDouble(_cursorIndexOfQuantity));
            _item_2.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
            _item_2.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
            _item_2.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
            // Each product's tax list is parsed with the same fromJson used for orders.
            _item_2.setTaxEntityArrayList(__taxEntityConverter.fromJson(_tmp));
            _item_2.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item_2.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
            _item_2.setUnit(_cursor.getString(_cursorIndexOfUnit));
            _item_2.setUniqueKeyBillProduct(_cursor.getString(_cursorIndexOfUniqueKeyBillProduct));
            _item_2.setUniqueKeyBill(_cursor.getString(_cursorIndexOfUniqueKeyBill));
            _item_2.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
            _item_2.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            _item_2.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
            _item_2.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _item_2.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
            _item_2.setFlag(_cursor.getInt(_cursorIndexOfFlag));
            // The product is appended to the list shared with the caller's map, which is how the
            // result reaches the PurchaseOrderData objects.
            _tmpRelation.add(_item_2);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
