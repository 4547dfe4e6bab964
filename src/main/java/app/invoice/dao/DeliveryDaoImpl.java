/*
 * Reads and writes delivery challan rows in a Room-managed SQLite database, always filtered by
 * organization id. The constructor builds three entity adapters and two reusable statements once.
 * Each adapter binds the same 30 delivery columns in one fixed order, and stores tax and custom
 * field lists as text through two converters. Read methods map cursor rows back into
 * DeliveryChallan objects, some joined with client data. The two DeliveryData readers first
 * collect delivery keys from their cursor, then call fetchDeliveryProducts to attach
 * deliveryProduct rows, and only then build their results. Every write, and both product-joining
 * reads, run inside a transaction that the same method opens and closes.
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
import app.text.TextFormatUtils;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.DeliveryChallan;
import com.zero.invoice.model.DeliveryData;
import com.zero.invoice.model.DeliveryProduct;
import com.zero.invoice.model.DeliveryWithClient;
import com.zero.invoice.model.FieldConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds no mutable state of its own beyond the library objects it creates in the constructor. The
 * converters, adapters and shared statements are reused by every call on one instance. The bind
 * positions in the adapters and the column names read from cursors must stay in step with the SQL
 * strings in this class. If they drift, writes land in the wrong column and reads throw.
 */
public final class DeliveryDaoImpl implements DeliveryDao {
  /**
   * Every adapter, shared statement, query and transaction in this class goes through this one
   * database object. The adapters and statements are tied to it at construction, so one DAO
   * instance serves exactly one database.
   */
  public final RoomDatabase database;

  /**
   * Inserts with OR ABORT. A row whose primary or unique key collides with an existing one makes
   * the statement fail, and nothing is replaced. Its bind body is a line-for-line copy of
   * insertOrReplaceAdapter's.
   */
  public final EntityInsertionAdapter<DeliveryChallan> insertAdapter;

  /**
   * Inserts with OR REPLACE, so a colliding existing row is removed and the new one written in its
   * place. insertDeliveries sends whole lists through this adapter.
   */
  public final EntityInsertionAdapter<DeliveryChallan> insertOrReplaceAdapter;

  /**
   * Rewrites all 30 columns of the row whose id equals the entity's id. OR ABORT makes a
   * constraint violation fail the statement instead of skipping the row.
   */
  public final EntityDeletionOrUpdateAdapter<DeliveryChallan> updateAdapter;

  /**
   * Turns a tax entity list into the text stored in the delivery's taxEntityList column, and turns
   * that text back into a list on reads. fetchDeliveryProducts reuses the same instance for the
   * product column taxEntityArrayList, so both columns share one text format.
   */
  public final TaxEntityConverter taxConverter = new TaxEntityConverter();

  /**
   * Custom fields are written through fromFieldList and read back through toTaxList. A change to
   * one direction needs the matching change in the other, or stored rows stop parsing.
   */
  public final FieldConvertor customFieldConverter = new FieldConvertor();

  /**
   * Compiled once and reused. deleteByOrganization must pair every acquire with a release, or the
   * next call compiles a fresh statement instead of reusing this one.
   */
  public final SharedSQLiteStatement deleteByOrganizationStatement;

  /**
   * Touches only three columns of one delivery, leaving amounts, text fields and the tax and
   * custom field lists as they are.
   */
  public final SharedSQLiteStatement updateStatusStatement;

  /**
   * Only creates the adapter and statement objects; no row is read or written here. Each anonymous
   * subclass supplies its SQL through createQuery, and the adapters also supply a bind that maps
   * DeliveryChallan getters to placeholders.
   */
  public DeliveryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DeliveryChallan>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A new DeliveryChallan left with id 0 therefore
        // gets its key from SQLite, which picks a fresh value for a NULL integer primary key. A
        // nonzero id is written exactly as given.
        return "INSERT OR ABORT INTO `delivery`(`id`,`deliveryNumber`,`deliveryDate`,`reference`,`deliveryMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyDelivery`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`transportMode`,`vehicleNumber`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeliveryChallan entity) {
        // Bind positions follow the column list in createQuery one to one. Position 1 is id, 13 is
        // taxEntityList, 26 is customFieldList and 30 is userId. Adding or reordering a column
        // needs the same change in the SQL and in all three bind bodies.
        statement.bindLong(1, entity.getId());
        // Each text field that may be absent binds as NULL when its getter returns null, because
        // bindString on Android rejects a null value with an exception.
        if (entity.getDeliveryNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeliveryNumber());
        }
        if (entity.getDeliveryDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeliveryDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        // Numeric fields bind without a null check. Their getters must therefore yield a value for
        // every entity passed in.
        statement.bindLong(5, entity.getDeliveryMode());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDescription());
        }
        // Money-like amounts and the discount percentage go in as doubles, so stored values carry
        // binary floating point rounding. For example, 0.1 is stored as the nearest double, not as
        // an exact decimal.
        statement.bindDouble(7, entity.getBaseAmount());
        statement.bindDouble(8, entity.getDiscount());
        statement.bindDouble(9, entity.getDiscountPercentage());
        statement.bindLong(10, entity.getDiscountMode());
        statement.bindLong(11, entity.getDiscountType());
        statement.bindLong(12, entity.getTaxType());
        // The tax list is written as converter text. When toJson returns null the column stores
        // NULL, and the readers hand that column back to fromJson.
        final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        if (entity.getNotes() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getShippingAddress());
        }
        // The organization id written here is the key every read and delete in this class filters
        // on. A challan saved with the wrong id becomes invisible to those methods.
        statement.bindLong(19, entity.getOrganizationId());
        if (entity.getUniqueKeyDelivery() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUniqueKeyDelivery());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEpochTime());
        }
        // flag and deleted are plain integers here. The list readers below keep only rows whose
        // deleted column compares equal to '0'.
        statement.bindLong(24, entity.getFlag());
        statement.bindLong(25, entity.getDeleted());
        // Custom fields follow the same rule as the tax list: a null from fromFieldList stores
        // NULL in column 26.
        final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_1);
        }
        // serverEpochTime binds as a long, while epochTime at position 23 binds as text. The two
        // time columns therefore hold different SQLite types.
        statement.bindLong(27, entity.getServerEpochTime());
        if (entity.getTransportMode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTransportMode());
        }
        if (entity.getVehicleNumber() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getVehicleNumber());
        }
        statement.bindLong(30, entity.getUserId());
      }
    };
    // The bind body repeats insertAdapter's exactly; only the conflict clause in createQuery
    // differs. An edit to one bind body must be copied to the other.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<DeliveryChallan>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides on the primary key or another unique constraint is
        // deleted and the new values written. Re-sending a challan with an existing nonzero id
        // therefore overwrites that delivery instead of failing. An id of 0 still becomes NULL
        // through nullif and is inserted as a new row.
        return "INSERT OR REPLACE INTO `delivery`(`id`,`deliveryNumber`,`deliveryDate`,`reference`,`deliveryMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyDelivery`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`transportMode`,`vehicleNumber`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeliveryChallan entity) {
        // Position 1 carries the raw id, and the SQL's nullif decides whether it becomes NULL.
        // This line binds 0 like any other value.
        statement.bindLong(1, entity.getId());
        if (entity.getDeliveryNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeliveryNumber());
        }
        if (entity.getDeliveryDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeliveryDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        statement.bindLong(5, entity.getDeliveryMode());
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
        // Same tax text conversion as the plain insert, so both adapters write taxEntityList in
        // one format that the readers can parse.
        final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        if (entity.getNotes() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getShippingAddress());
        }
        statement.bindLong(19, entity.getOrganizationId());
        if (entity.getUniqueKeyDelivery() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUniqueKeyDelivery());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEpochTime());
        }
        statement.bindLong(24, entity.getFlag());
        statement.bindLong(25, entity.getDeleted());
        final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_1);
        }
        statement.bindLong(27, entity.getServerEpochTime());
        if (entity.getTransportMode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTransportMode());
        }
        if (entity.getVehicleNumber() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getVehicleNumber());
        }
        statement.bindLong(30, entity.getUserId());
      }
    };
    // Used for in-place edits: the entity's id picks the row, and every other column is
    // overwritten from the entity, including the ones the caller did not change.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeliveryChallan>(database) {
      @Override
      public String createQuery() {
        // The SET list also writes id, setting it to the same value it is matched on. An entity
        // whose id is not in the table changes no rows and causes no error.
        return "UPDATE OR ABORT `delivery` SET `id` = ?,`deliveryNumber` = ?,`deliveryDate` = ?,`reference` = ?,`deliveryMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeyDelivery` = ?,`uniqueKeyClient` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`customFieldList` = ?,`serverEpochTime` = ?,`transportMode` = ?,`vehicleNumber` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeliveryChallan entity) {
        // Positions 1 to 30 mirror the insert adapters' order, so the SET columns line up with the
        // same getters.
        statement.bindLong(1, entity.getId());
        if (entity.getDeliveryNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeliveryNumber());
        }
        if (entity.getDeliveryDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDeliveryDate());
        }
        if (entity.getReference() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReference());
        }
        statement.bindLong(5, entity.getDeliveryMode());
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
        // Tax text is recomputed from the entity on every update, so an edited tax list replaces
        // the stored one as a whole.
        final String _tmp = taxConverter.toJson(entity.getTaxEntityList());
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindDouble(14, entity.getShippingAmount());
        statement.bindDouble(15, entity.getTotalAmount());
        if (entity.getNotes() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getNotes());
        }
        if (entity.getTerms() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTerms());
        }
        if (entity.getShippingAddress() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getShippingAddress());
        }
        statement.bindLong(19, entity.getOrganizationId());
        if (entity.getUniqueKeyDelivery() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUniqueKeyDelivery());
        }
        if (entity.getUniqueKeyClient() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getUniqueKeyClient());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCreatedDate());
        }
        if (entity.getEpochTime() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEpochTime());
        }
        statement.bindLong(24, entity.getFlag());
        statement.bindLong(25, entity.getDeleted());
        // Custom fields are rewritten in full as well; a null list from the entity clears the
        // stored text to NULL if the converter returns null for it.
        final String _tmp_1 = customFieldConverter.fromFieldList(entity.getCustomFieldList());
        if (_tmp_1 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_1);
        }
        statement.bindLong(27, entity.getServerEpochTime());
        if (entity.getTransportMode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getTransportMode());
        }
        if (entity.getVehicleNumber() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getVehicleNumber());
        }
        statement.bindLong(30, entity.getUserId());
        // Position 31 binds the id a second time, for the WHERE clause. Without it the WHERE
        // placeholder would stay unbound.
        statement.bindLong(31, entity.getId());
      }
    };
    // Created once per DAO. acquire in deleteByOrganization hands back this compiled statement,
    // and release returns it for the next call.
    this.deleteByOrganizationStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every delivery of the organization, regardless of its deleted marker. This
        // statement does not touch deliveryProduct rows.
        final String _query = "delete from delivery where organizationId=?";
        return _query;
      }
    };
    // The placeholders bind in updateStatus in this order: epochTime, flag, deleted,
    // uniqueKeyDelivery, organizationId. Reordering the SQL needs the same reordering of the bind
    // calls.
    this.updateStatusStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Update delivery set  epochTime=? , flag =? ,deleted=? where uniqueKeyDelivery =? and organizationId =?";
        return _query;
      }
    };
  }

  /**
   * Returns the number of rows deleted, which is 0 when the organization has no deliveries. The
   * statement is borrowed from deleteByOrganizationStatement and handed back in finally, so later
   * calls can reuse it.
   */
  public int deleteByOrganization(final long oId) {
    // Room throws here if the current thread is running a suspending transaction, where this
    // blocking call must not run.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByOrganizationStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, oId);
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the shared statement is
      // never left checked out.
      deleteByOrganizationStatement.release(_stmt);
    }
  }

  /**
   * Sets the sync time, flag and deleted marker on the delivery with the given key in the given
   * organization, and returns the count of rows changed. Example: updateStatus(t, 1, 0, "k", 7)
   * writes epochTime = t, flag = 1 and deleted = 0 where uniqueKeyDelivery = 'k' and
   * organizationId = 7.
   */
  public int updateStatus(final long lastSyncTime, final int flag, final int deleted,
      final String uniqueKey, final long organizationID) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    // lastSyncTime binds as an integer into epochTime, a column the adapters write as text.
    _stmt.bindLong(_argIndex, lastSyncTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, flag);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 4;
    // A null key binds NULL. Since `= NULL` is never true in SQL, no row matches and the call
    // returns 0.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, organizationID);
    // Single-statement transaction. On an exception the changes are rolled back by endTransaction,
    // and the statement is still released.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      updateStatusStatement.release(_stmt);
    }
  }

  /**
   * Returns every delivery row of the organization, deleted or not. Rows come in SQLite's order
   * because the query has no ORDER BY. The list is empty, never null, when no row matches.
   */
  public List<DeliveryChallan> getDeliveries(final long oId) {
    final String _sql = "select * from delivery where organizationId=?";
    // Borrows a query object sized for one bind argument from Room's pool. It is released in
    // finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oId);
    database.assertNotSuspendingTransaction();
    // false asks DBUtil for the cursor as the database returns it, with no copy. The loop reads it
    // only once.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a name is missing, so a schema that no longer matches fails here instead of filling
      // fields with wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
      final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // getCount sizes the list before the loop, so adding rows never grows the backing array.
      final List<DeliveryChallan> _result = new ArrayList<DeliveryChallan>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeliveryChallan _item;
        _item = new DeliveryChallan();
        final int _tmpId;
        // Each field is read with the getter matching the type its setter takes: int for id and
        // mode fields, long for organization, user and server time, double for amounts, and String
        // for text.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDeliveryNumber;
        _tmpDeliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        _item.setDeliveryNumber(_tmpDeliveryNumber);
        final String _tmpDeliveryDate;
        _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
        _item.setDeliveryDate(_tmpDeliveryDate);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _item.setReference(_tmpReference);
        final int _tmpDeliveryMode;
        _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
        _item.setDeliveryMode(_tmpDeliveryMode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpBaseAmount;
        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
        _item.setBaseAmount(_tmpBaseAmount);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _item.setDiscount(_tmpDiscount);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final int _tmpDiscountMode;
        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
        _item.setDiscountMode(_tmpDiscountMode);
        final int _tmpDiscountType;
        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
        _item.setDiscountType(_tmpDiscountType);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _item.setTaxType(_tmpTaxType);
        final String _tmp;
        // The stored tax text goes back through taxConverter.fromJson, the reverse of toJson in
        // the adapters' bind.
        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
        _item.setTaxEntityList(taxConverter.fromJson(_tmp));
        final double _tmpShippingAmount;
        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
        _item.setShippingAmount(_tmpShippingAmount);
        final double _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
        _item.setTotalAmount(_tmpTotalAmount);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpTerms;
        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
        _item.setTerms(_tmpTerms);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _item.setShippingAddress(_tmpShippingAddress);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpUniqueKeyDelivery;
        _tmpUniqueKeyDelivery = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
        _item.setUniqueKeyDelivery(_tmpUniqueKeyDelivery);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmp_1;
        // customFieldList text is parsed with customFieldConverter.toTaxList, the reverse of
        // fromFieldList used when binding.
        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
        _item.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _item.setServerEpochTime(_tmpServerEpochTime);
        final String _tmpTransportMode;
        _tmpTransportMode = _cursor.getString(_cursorIndexOfTransportMode);
        _item.setTransportMode(_tmpTransportMode);
        final String _tmpVehicleNumber;
        _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
        _item.setVehicleNumber(_tmpVehicleNumber);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      // The whole result is built before returning. The caller gets plain objects that do not
      // depend on the cursor closed below.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally also runs when a getter or converter
      // throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes all given challans with INSERT OR REPLACE in one transaction and returns their row ids
   * in input order. If any insert throws, setTransactionSuccessful is skipped and none of the list
   * is kept.
   */
  public long[] insertDeliveries(final List<DeliveryChallan> deliveries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Reuses one compiled statement for the whole list. An empty list gives an empty array, and
      // the transaction still commits.
      long[] _result = insertOrReplaceAdapter.insertAndReturnIdsArray(deliveries);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Lists the organization's non-deleted deliveries that have a matching client, each paired with
   * that client's company name. The highest totalAmount comes first.
   */
  public List<DeliveryWithClient> getDeliveriesByAmount(final long organizationID) {
    // The client filter sits in the ON clause here and in WHERE in the two sibling queries; for an
    // INNER JOIN both give the same rows. Deliveries whose uniqueKeyClient matches no client of
    // this organization are left out. Ties on amount sort by deliveryNumber length, then by its
    // text, both descending. So "DC-10" (5 characters) comes before "DC-9" (4), even though "DC-9"
    // is greater as text.
    final String _sql = "SELECT delivery.*, client.cl_companyName AS companyName FROM delivery INNER JOIN client ON cl_organizationId=? and delivery.uniqueKeyClient = client.cl_uniqueKey WHERE delivery.organizationId = ? and delivery.deleted='0' order by delivery.totalAmount desc , LENGTH(deliveryNumber) desc , deliveryNumber desc ";
    // Two arguments, both the same organization id. The first fills cl_organizationId and the
    // second fills delivery.organizationId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationID);
    database.assertNotSuspendingTransaction();
    // Both bound ids are in place before the query runs; DBUtil executes it on the database's
    // connection and returns a cursor this method must close.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
      final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // companyName is the alias from the SELECT, not a delivery column. It is looked up
      // separately and set on the wrapper, not on the challan.
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      // One wrapper per joined row. A delivery appears once per matching client row, so a key
      // shared by two clients would list the delivery twice.
      final List<DeliveryWithClient> _result = new ArrayList<DeliveryWithClient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeliveryWithClient _item;
        final DeliveryChallan _tmpDeliveryChallan;
        final boolean _tmp;
        // The challan is left null only when all 30 delivery columns are NULL in this row. Any
        // non-null column, such as id, makes a full DeliveryChallan.
        _tmp = _cursor.isNull(_cursorIndexOfId) &&
            _cursor.isNull(_cursorIndexOfDeliveryNumber) &&
            _cursor.isNull(_cursorIndexOfDeliveryDate) &&
            _cursor.isNull(_cursorIndexOfReference) &&
            _cursor.isNull(_cursorIndexOfDeliveryMode) &&
            _cursor.isNull(_cursorIndexOfDescription) &&
            _cursor.isNull(_cursorIndexOfBaseAmount) &&
            _cursor.isNull(_cursorIndexOfDiscount) &&
            _cursor.isNull(_cursorIndexOfDiscountPercentage) &&
            _cursor.isNull(_cursorIndexOfDiscountMode) &&
            _cursor.isNull(_cursorIndexOfDiscountType) &&
            _cursor.isNull(_cursorIndexOfTaxType) &&
            _cursor.isNull(_cursorIndexOfTaxEntityList) &&
            _cursor.isNull(_cursorIndexOfShippingAmount) &&
            _cursor.isNull(_cursorIndexOfTotalAmount) &&
            _cursor.isNull(_cursorIndexOfNotes) &&
            _cursor.isNull(_cursorIndexOfTerms) &&
            _cursor.isNull(_cursorIndexOfShippingAddress) &&
            _cursor.isNull(_cursorIndexOfOrganizationId) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyDelivery) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyClient) &&
            _cursor.isNull(_cursorIndexOfCreatedDate) &&
            _cursor.isNull(_cursorIndexOfEpochTime) &&
            _cursor.isNull(_cursorIndexOfFlag) &&
            _cursor.isNull(_cursorIndexOfDeleted) &&
            _cursor.isNull(_cursorIndexOfCustomFieldList) &&
            _cursor.isNull(_cursorIndexOfServerEpochTime) &&
            _cursor.isNull(_cursorIndexOfTransportMode) &&
            _cursor.isNull(_cursorIndexOfVehicleNumber) &&
            _cursor.isNull(_cursorIndexOfUserId);
        if (_tmp) {
          _tmpDeliveryChallan = null;
        } else {
          // Fields are set straight from the cursor without named temporaries, but in the same
          // order and with the same getters as getDeliveries.
          _tmpDeliveryChallan = new DeliveryChallan();
          _tmpDeliveryChallan.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpDeliveryChallan.setDeliveryNumber(_cursor.getString(_cursorIndexOfDeliveryNumber));
          _tmpDeliveryChallan.setDeliveryDate(_cursor.getString(_cursorIndexOfDeliveryDate));
          _tmpDeliveryChallan.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpDeliveryChallan.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
          _tmpDeliveryChallan.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpDeliveryChallan.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpDeliveryChallan.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpDeliveryChallan.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpDeliveryChallan.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpDeliveryChallan.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpDeliveryChallan.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxEntityList);
          // Tax text goes through fromJson as in every other reader, so a format change in the
          // converter affects all of them at once.
          _tmpDeliveryChallan.setTaxEntityList(taxConverter.fromJson(_tmp_1));
          _tmpDeliveryChallan.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpDeliveryChallan.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpDeliveryChallan.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpDeliveryChallan.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpDeliveryChallan.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpDeliveryChallan.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpDeliveryChallan.setUniqueKeyDelivery(_cursor.getString(_cursorIndexOfUniqueKeyDelivery));
          _tmpDeliveryChallan.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpDeliveryChallan.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpDeliveryChallan.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpDeliveryChallan.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpDeliveryChallan.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpDeliveryChallan.setCustomFieldList(customFieldConverter.toTaxList(_tmp_2));
          _tmpDeliveryChallan.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpDeliveryChallan.setTransportMode(_cursor.getString(_cursorIndexOfTransportMode));
          _tmpDeliveryChallan.setVehicleNumber(_cursor.getString(_cursorIndexOfVehicleNumber));
          _tmpDeliveryChallan.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        // A wrapper is added for every row, even one whose challan is null, so the list length
        // always equals the row count.
        _item = new DeliveryWithClient();
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        _item.setDeliveryChallan(_tmpDeliveryChallan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same result shape as getDeliveriesByAmount, sorted with the newest deliveryDate text first.
   */
  public List<DeliveryWithClient> getDeliveriesByDate(final long organizationID) {
    // Same join and filters as getDeliveriesByAmount, with the organization check in WHERE,
    // ordered by deliveryDate descending as text. That order is only as chronological as the
    // stored date strings sort. Ties use the same rule on number length then text, so among equal
    // dates "DC-100" precedes "DC-99".
    final String _sql = "SELECT delivery.*, client.cl_companyName AS companyName FROM delivery INNER JOIN client ON delivery.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=? and delivery.organizationId = ? and delivery.deleted='0' order by delivery.deliveryDate desc , LENGTH(deliveryNumber) desc , deliveryNumber desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationID);
    database.assertNotSuspendingTransaction();
    // Bound arguments match getDeliveriesByAmount one for one: position 1 for the client's
    // organization, position 2 for the delivery's.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
      final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      // Capacity comes from the row count, and the list is returned empty when no delivery joins.
      final List<DeliveryWithClient> _result = new ArrayList<DeliveryWithClient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeliveryWithClient _item;
        final DeliveryChallan _tmpDeliveryChallan;
        final boolean _tmp;
        // The same all-columns-NULL test as the other joined readers decides whether the wrapper
        // carries a challan.
        _tmp = _cursor.isNull(_cursorIndexOfId) &&
            _cursor.isNull(_cursorIndexOfDeliveryNumber) &&
            _cursor.isNull(_cursorIndexOfDeliveryDate) &&
            _cursor.isNull(_cursorIndexOfReference) &&
            _cursor.isNull(_cursorIndexOfDeliveryMode) &&
            _cursor.isNull(_cursorIndexOfDescription) &&
            _cursor.isNull(_cursorIndexOfBaseAmount) &&
            _cursor.isNull(_cursorIndexOfDiscount) &&
            _cursor.isNull(_cursorIndexOfDiscountPercentage) &&
            _cursor.isNull(_cursorIndexOfDiscountMode) &&
            _cursor.isNull(_cursorIndexOfDiscountType) &&
            _cursor.isNull(_cursorIndexOfTaxType) &&
            _cursor.isNull(_cursorIndexOfTaxEntityList) &&
            _cursor.isNull(_cursorIndexOfShippingAmount) &&
            _cursor.isNull(_cursorIndexOfTotalAmount) &&
            _cursor.isNull(_cursorIndexOfNotes) &&
            _cursor.isNull(_cursorIndexOfTerms) &&
            _cursor.isNull(_cursorIndexOfShippingAddress) &&
            _cursor.isNull(_cursorIndexOfOrganizationId) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyDelivery) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyClient) &&
            _cursor.isNull(_cursorIndexOfCreatedDate) &&
            _cursor.isNull(_cursorIndexOfEpochTime) &&
            _cursor.isNull(_cursorIndexOfFlag) &&
            _cursor.isNull(_cursorIndexOfDeleted) &&
            _cursor.isNull(_cursorIndexOfCustomFieldList) &&
            _cursor.isNull(_cursorIndexOfServerEpochTime) &&
            _cursor.isNull(_cursorIndexOfTransportMode) &&
            _cursor.isNull(_cursorIndexOfVehicleNumber) &&
            _cursor.isNull(_cursorIndexOfUserId);
        if (_tmp) {
          _tmpDeliveryChallan = null;
        } else {
          _tmpDeliveryChallan = new DeliveryChallan();
          _tmpDeliveryChallan.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpDeliveryChallan.setDeliveryNumber(_cursor.getString(_cursorIndexOfDeliveryNumber));
          _tmpDeliveryChallan.setDeliveryDate(_cursor.getString(_cursorIndexOfDeliveryDate));
          _tmpDeliveryChallan.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpDeliveryChallan.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
          _tmpDeliveryChallan.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpDeliveryChallan.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpDeliveryChallan.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpDeliveryChallan.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpDeliveryChallan.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpDeliveryChallan.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpDeliveryChallan.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxEntityList);
          _tmpDeliveryChallan.setTaxEntityList(taxConverter.fromJson(_tmp_1));
          _tmpDeliveryChallan.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpDeliveryChallan.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpDeliveryChallan.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpDeliveryChallan.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpDeliveryChallan.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpDeliveryChallan.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpDeliveryChallan.setUniqueKeyDelivery(_cursor.getString(_cursorIndexOfUniqueKeyDelivery));
          _tmpDeliveryChallan.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpDeliveryChallan.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpDeliveryChallan.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpDeliveryChallan.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpDeliveryChallan.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpDeliveryChallan.setCustomFieldList(customFieldConverter.toTaxList(_tmp_2));
          _tmpDeliveryChallan.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpDeliveryChallan.setTransportMode(_cursor.getString(_cursorIndexOfTransportMode));
          _tmpDeliveryChallan.setVehicleNumber(_cursor.getString(_cursorIndexOfVehicleNumber));
          _tmpDeliveryChallan.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item = new DeliveryWithClient();
        final String _tmpCompanyName;
        // The company name comes from the joined client row and can be null if that client has
        // none stored.
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        _item.setDeliveryChallan(_tmpDeliveryChallan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same result shape again, sorted alphabetically by the client's company name.
   */
  public List<DeliveryWithClient> getDeliveriesByClientName(final long organizationID) {
    // Company names sort ascending with SQLite's default binary comparison of text, which is
    // case-sensitive. So "Zeta" sorts before "alpha", because 'Z' precedes 'a' in code order.
    // Within one company, deliveries with longer numbers come first.
    final String _sql = "SELECT delivery.*, client.cl_companyName AS companyName FROM delivery INNER JOIN client ON delivery.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=? and delivery.organizationId = ? and delivery.deleted='0' order by client.cl_companyName asc ,LENGTH(deliveryNumber) desc , deliveryNumber desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, organizationID);
    database.assertNotSuspendingTransaction();
    // The cursor is read once, so no copy is asked for.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
      final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final List<DeliveryWithClient> _result = new ArrayList<DeliveryWithClient>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeliveryWithClient _item;
        final DeliveryChallan _tmpDeliveryChallan;
        final boolean _tmp;
        // Deliveries and clients come from one row, so a null challan still carries the company
        // name read below.
        _tmp = _cursor.isNull(_cursorIndexOfId) &&
            _cursor.isNull(_cursorIndexOfDeliveryNumber) &&
            _cursor.isNull(_cursorIndexOfDeliveryDate) &&
            _cursor.isNull(_cursorIndexOfReference) &&
            _cursor.isNull(_cursorIndexOfDeliveryMode) &&
            _cursor.isNull(_cursorIndexOfDescription) &&
            _cursor.isNull(_cursorIndexOfBaseAmount) &&
            _cursor.isNull(_cursorIndexOfDiscount) &&
            _cursor.isNull(_cursorIndexOfDiscountPercentage) &&
            _cursor.isNull(_cursorIndexOfDiscountMode) &&
            _cursor.isNull(_cursorIndexOfDiscountType) &&
            _cursor.isNull(_cursorIndexOfTaxType) &&
            _cursor.isNull(_cursorIndexOfTaxEntityList) &&
            _cursor.isNull(_cursorIndexOfShippingAmount) &&
            _cursor.isNull(_cursorIndexOfTotalAmount) &&
            _cursor.isNull(_cursorIndexOfNotes) &&
            _cursor.isNull(_cursorIndexOfTerms) &&
            _cursor.isNull(_cursorIndexOfShippingAddress) &&
            _cursor.isNull(_cursorIndexOfOrganizationId) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyDelivery) &&
            _cursor.isNull(_cursorIndexOfUniqueKeyClient) &&
            _cursor.isNull(_cursorIndexOfCreatedDate) &&
            _cursor.isNull(_cursorIndexOfEpochTime) &&
            _cursor.isNull(_cursorIndexOfFlag) &&
            _cursor.isNull(_cursorIndexOfDeleted) &&
            _cursor.isNull(_cursorIndexOfCustomFieldList) &&
            _cursor.isNull(_cursorIndexOfServerEpochTime) &&
            _cursor.isNull(_cursorIndexOfTransportMode) &&
            _cursor.isNull(_cursorIndexOfVehicleNumber) &&
            _cursor.isNull(_cursorIndexOfUserId);
        if (_tmp) {
          _tmpDeliveryChallan = null;
        } else {
          _tmpDeliveryChallan = new DeliveryChallan();
          _tmpDeliveryChallan.setId(_cursor.getInt(_cursorIndexOfId));
          _tmpDeliveryChallan.setDeliveryNumber(_cursor.getString(_cursorIndexOfDeliveryNumber));
          _tmpDeliveryChallan.setDeliveryDate(_cursor.getString(_cursorIndexOfDeliveryDate));
          _tmpDeliveryChallan.setReference(_cursor.getString(_cursorIndexOfReference));
          _tmpDeliveryChallan.setDeliveryMode(_cursor.getInt(_cursorIndexOfDeliveryMode));
          _tmpDeliveryChallan.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpDeliveryChallan.setBaseAmount(_cursor.getDouble(_cursorIndexOfBaseAmount));
          _tmpDeliveryChallan.setDiscount(_cursor.getDouble(_cursorIndexOfDiscount));
          _tmpDeliveryChallan.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscountPercentage));
          _tmpDeliveryChallan.setDiscountMode(_cursor.getInt(_cursorIndexOfDiscountMode));
          _tmpDeliveryChallan.setDiscountType(_cursor.getInt(_cursorIndexOfDiscountType));
          _tmpDeliveryChallan.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfTaxEntityList);
          _tmpDeliveryChallan.setTaxEntityList(taxConverter.fromJson(_tmp_1));
          _tmpDeliveryChallan.setShippingAmount(_cursor.getDouble(_cursorIndexOfShippingAmount));
          _tmpDeliveryChallan.setTotalAmount(_cursor.getDouble(_cursorIndexOfTotalAmount));
          _tmpDeliveryChallan.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _tmpDeliveryChallan.setTerms(_cursor.getString(_cursorIndexOfTerms));
          _tmpDeliveryChallan.setShippingAddress(_cursor.getString(_cursorIndexOfShippingAddress));
          _tmpDeliveryChallan.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
          _tmpDeliveryChallan.setUniqueKeyDelivery(_cursor.getString(_cursorIndexOfUniqueKeyDelivery));
          _tmpDeliveryChallan.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
          _tmpDeliveryChallan.setCreatedDate(_cursor.getString(_cursorIndexOfCreatedDate));
          _tmpDeliveryChallan.setEpochTime(_cursor.getString(_cursorIndexOfEpochTime));
          _tmpDeliveryChallan.setFlag(_cursor.getInt(_cursorIndexOfFlag));
          _tmpDeliveryChallan.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
          _tmpDeliveryChallan.setCustomFieldList(customFieldConverter.toTaxList(_tmp_2));
          _tmpDeliveryChallan.setServerEpochTime(_cursor.getLong(_cursorIndexOfServerEpochTime));
          _tmpDeliveryChallan.setTransportMode(_cursor.getString(_cursorIndexOfTransportMode));
          _tmpDeliveryChallan.setVehicleNumber(_cursor.getString(_cursorIndexOfVehicleNumber));
          _tmpDeliveryChallan.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item = new DeliveryWithClient();
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        _item.setCompanyName(_tmpCompanyName);
        _item.setDeliveryChallan(_tmpDeliveryChallan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the delivery with the given key in the organization, or null when there is none. The
   * query has no ORDER BY and only the first row is read, so if several rows shared the key, which
   * one is returned is not defined.
   */
  public DeliveryChallan getDeliveryByKey(final long oId, final String key) {
    final String _sql = "select * from delivery where organizationId=? and uniqueKeyDelivery =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oId);
    _argIndex = 2;
    // A null key binds NULL, which `=` never matches, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    database.assertNotSuspendingTransaction();
    // This single lookup runs without a transaction, unlike getDeliveryData, because it reads only
    // one table.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
      final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
      final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
      final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final DeliveryChallan _result;
      // moveToFirst returns false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new DeliveryChallan();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDeliveryNumber;
        _tmpDeliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        _result.setDeliveryNumber(_tmpDeliveryNumber);
        final String _tmpDeliveryDate;
        _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
        _result.setDeliveryDate(_tmpDeliveryDate);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        _result.setReference(_tmpReference);
        final int _tmpDeliveryMode;
        _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
        _result.setDeliveryMode(_tmpDeliveryMode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final double _tmpBaseAmount;
        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
        _result.setBaseAmount(_tmpBaseAmount);
        final double _tmpDiscount;
        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
        _result.setDiscount(_tmpDiscount);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _result.setDiscountPercentage(_tmpDiscountPercentage);
        final int _tmpDiscountMode;
        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
        _result.setDiscountMode(_tmpDiscountMode);
        final int _tmpDiscountType;
        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
        _result.setDiscountType(_tmpDiscountType);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
        _result.setTaxEntityList(taxConverter.fromJson(_tmp));
        final double _tmpShippingAmount;
        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
        _result.setShippingAmount(_tmpShippingAmount);
        final double _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
        _result.setTotalAmount(_tmpTotalAmount);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpTerms;
        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
        _result.setTerms(_tmpTerms);
        final String _tmpShippingAddress;
        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        _result.setShippingAddress(_tmpShippingAddress);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final String _tmpUniqueKeyDelivery;
        _tmpUniqueKeyDelivery = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
        _result.setUniqueKeyDelivery(_tmpUniqueKeyDelivery);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(_tmpCreatedDate);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _result.setEpochTime(_tmpEpochTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _result.setFlag(_tmpFlag);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _result.setDeleted(_tmpDeleted);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
        _result.setCustomFieldList(customFieldConverter.toTaxList(_tmp_1));
        final long _tmpServerEpochTime;
        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
        _result.setServerEpochTime(_tmpServerEpochTime);
        final String _tmpTransportMode;
        _tmpTransportMode = _cursor.getString(_cursorIndexOfTransportMode);
        _result.setTransportMode(_tmpTransportMode);
        final String _tmpVehicleNumber;
        _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
        _result.setVehicleNumber(_tmpVehicleNumber);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
      } else {
        _result = null;
      }
      // Either a fully populated challan or null; callers must handle the null case before using
      // it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one delivery together with its client and its deliveryProduct rows, using three passes
   * over one cursor: collect the delivery key, fetch products for it, then build the result from
   * the first row. Returns null when no delivery with that key joins to a client of the
   * organization.
   */
  public DeliveryData getDeliveryData(final long oId, final String uniqueKey) {
    // delivery.* and client.* share one row. The client's columns all carry a cl_ prefix, so names
    // such as id and shippingAddress resolve to the delivery table, while cl_id and
    // cl_shippingAddress resolve to the client.
    final String _sql = "SELECT delivery.*, client.* FROM delivery INNER JOIN client ON delivery.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and delivery.organizationId = ? and uniqueKeyDelivery = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, oId);
    _argIndex = 3;
    // A null key binds NULL, which matches no row, so the method returns null without querying
    // products.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    database.assertNotSuspendingTransaction();
    // One transaction spans both the join and the product query in fetchDeliveryProducts, so both
    // reads see the same database state. Nothing is written, yet setTransactionSuccessful is still
    // called before returning.
    database.beginTransaction();
    try {
      // true allows DBUtil to hand back an in-memory copy of the result. This cursor is traversed
      // more than once.
      final Cursor _cursor = DBUtil.query(database, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
        final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
        final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
        final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        // Client columns whose field names repeat delivery ones, such as id, shippingAddress and
        // epochTime, get index variables ending in _1.
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
        // The lookup uses cl_nmae verbatim. It must equal the column name in the client table, or
        // this line throws.
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
        final int _cursorIndexOfShippingAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
        final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
        final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
        final int _cursorIndexOfEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
        final int _cursorIndexOfOrganizationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
        final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
        final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
        final int _cursorIndexOfCreatedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
        final int _cursorIndexOfServerEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
        final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
        final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
        final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
        // Maps each delivery key to a product list that starts empty. ArrayMap keeps keys
        // distinct, so rows with the same key share one list.
        final androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>> _collectionDeliveryProduct = new androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>>();
        // First pass: only registers keys and builds no objects. Rows whose delivery key is NULL
        // get no map entry.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyDelivery)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            ArrayList<DeliveryProduct> _tmpDeliveryProductCollection = _collectionDeliveryProduct.get(_tmpKey);
            if (_tmpDeliveryProductCollection == null) {
              _tmpDeliveryProductCollection = new ArrayList<DeliveryProduct>();
              _collectionDeliveryProduct.put(_tmpKey, _tmpDeliveryProductCollection);
            }
          }
        }
        // Moves back to before the first row, so the cursor can be read again after the products
        // are fetched.
        _cursor.moveToPosition(-1);
        // Fills the lists inside the map in place. The lists taken from the map later already hold
        // their products.
        fetchDeliveryProducts(_collectionDeliveryProduct);
        final DeliveryData _result;
        // Only the first row becomes the result; any further rows from the join are ignored.
        if(_cursor.moveToFirst()) {
          final DeliveryChallan _tmpDeliveryChallan;
          final boolean _tmp;
          // The challan is null only when every delivery column is NULL, the same test the list
          // readers use.
          _tmp = _cursor.isNull(_cursorIndexOfId) &&
              _cursor.isNull(_cursorIndexOfDeliveryNumber) &&
              _cursor.isNull(_cursorIndexOfDeliveryDate) &&
              _cursor.isNull(_cursorIndexOfReference) &&
              _cursor.isNull(_cursorIndexOfDeliveryMode) &&
              _cursor.isNull(_cursorIndexOfDescription) &&
              _cursor.isNull(_cursorIndexOfBaseAmount) &&
              _cursor.isNull(_cursorIndexOfDiscount) &&
              _cursor.isNull(_cursorIndexOfDiscountPercentage) &&
              _cursor.isNull(_cursorIndexOfDiscountMode) &&
              _cursor.isNull(_cursorIndexOfDiscountType) &&
              _cursor.isNull(_cursorIndexOfTaxType) &&
              _cursor.isNull(_cursorIndexOfTaxEntityList) &&
              _cursor.isNull(_cursorIndexOfShippingAmount) &&
              _cursor.isNull(_cursorIndexOfTotalAmount) &&
              _cursor.isNull(_cursorIndexOfNotes) &&
              _cursor.isNull(_cursorIndexOfTerms) &&
              _cursor.isNull(_cursorIndexOfShippingAddress) &&
              _cursor.isNull(_cursorIndexOfOrganizationId) &&
              _cursor.isNull(_cursorIndexOfUniqueKeyDelivery) &&
              _cursor.isNull(_cursorIndexOfUniqueKeyClient) &&
              _cursor.isNull(_cursorIndexOfCreatedDate) &&
              _cursor.isNull(_cursorIndexOfEpochTime) &&
              _cursor.isNull(_cursorIndexOfFlag) &&
              _cursor.isNull(_cursorIndexOfDeleted) &&
              _cursor.isNull(_cursorIndexOfCustomFieldList) &&
              _cursor.isNull(_cursorIndexOfServerEpochTime) &&
              _cursor.isNull(_cursorIndexOfTransportMode) &&
              _cursor.isNull(_cursorIndexOfVehicleNumber) &&
              _cursor.isNull(_cursorIndexOfUserId);
          if (_tmp) {
            _tmpDeliveryChallan = null;
          } else {
            _tmpDeliveryChallan = new DeliveryChallan();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpDeliveryChallan.setId(_tmpId);
            final String _tmpDeliveryNumber;
            _tmpDeliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
            _tmpDeliveryChallan.setDeliveryNumber(_tmpDeliveryNumber);
            final String _tmpDeliveryDate;
            _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDeliveryChallan.setDeliveryDate(_tmpDeliveryDate);
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            _tmpDeliveryChallan.setReference(_tmpReference);
            final int _tmpDeliveryMode;
            _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
            _tmpDeliveryChallan.setDeliveryMode(_tmpDeliveryMode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpDeliveryChallan.setDescription(_tmpDescription);
            final double _tmpBaseAmount;
            _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
            _tmpDeliveryChallan.setBaseAmount(_tmpBaseAmount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _tmpDeliveryChallan.setDiscount(_tmpDiscount);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _tmpDeliveryChallan.setDiscountPercentage(_tmpDiscountPercentage);
            final int _tmpDiscountMode;
            _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
            _tmpDeliveryChallan.setDiscountMode(_tmpDiscountMode);
            final int _tmpDiscountType;
            _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
            _tmpDeliveryChallan.setDiscountType(_tmpDiscountType);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpDeliveryChallan.setTaxType(_tmpTaxType);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTaxEntityList);
            _tmpDeliveryChallan.setTaxEntityList(taxConverter.fromJson(_tmp_1));
            final double _tmpShippingAmount;
            _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
            _tmpDeliveryChallan.setShippingAmount(_tmpShippingAmount);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _tmpDeliveryChallan.setTotalAmount(_tmpTotalAmount);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpDeliveryChallan.setNotes(_tmpNotes);
            final String _tmpTerms;
            _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            _tmpDeliveryChallan.setTerms(_tmpTerms);
            final String _tmpShippingAddress;
            _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            _tmpDeliveryChallan.setShippingAddress(_tmpShippingAddress);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpDeliveryChallan.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyDelivery;
            _tmpUniqueKeyDelivery = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            _tmpDeliveryChallan.setUniqueKeyDelivery(_tmpUniqueKeyDelivery);
            final String _tmpUniqueKeyClient;
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            _tmpDeliveryChallan.setUniqueKeyClient(_tmpUniqueKeyClient);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpDeliveryChallan.setCreatedDate(_tmpCreatedDate);
            final String _tmpEpochTime;
            _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
            _tmpDeliveryChallan.setEpochTime(_tmpEpochTime);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _tmpDeliveryChallan.setFlag(_tmpFlag);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeliveryChallan.setDeleted(_tmpDeleted);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
            _tmpDeliveryChallan.setCustomFieldList(customFieldConverter.toTaxList(_tmp_2));
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _tmpDeliveryChallan.setServerEpochTime(_tmpServerEpochTime);
            final String _tmpTransportMode;
            _tmpTransportMode = _cursor.getString(_cursorIndexOfTransportMode);
            _tmpDeliveryChallan.setTransportMode(_tmpTransportMode);
            final String _tmpVehicleNumber;
            _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
            _tmpDeliveryChallan.setVehicleNumber(_tmpVehicleNumber);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _tmpDeliveryChallan.setUserId(_tmpUserId);
          }
          final Client _tmpClient;
          final boolean _tmp_3;
          // The client is null only when all 19 client columns are NULL. With an INNER JOIN the
          // client's key column is non-null, so a client is normally built.
          _tmp_3 = _cursor.isNull(_cursorIndexOfId_1) &&
              _cursor.isNull(_cursorIndexOfCompanyName) &&
              _cursor.isNull(_cursorIndexOfName) &&
              _cursor.isNull(_cursorIndexOfAddress) &&
              _cursor.isNull(_cursorIndexOfShippingAddress_1) &&
              _cursor.isNull(_cursorIndexOfEmail) &&
              _cursor.isNull(_cursorIndexOfContactNo) &&
              _cursor.isNull(_cursorIndexOfBusinessId) &&
              _cursor.isNull(_cursorIndexOfEpochTime_1) &&
              _cursor.isNull(_cursorIndexOfUniqueKey) &&
              _cursor.isNull(_cursorIndexOfOrganizationId_1) &&
              _cursor.isNull(_cursorIndexOfFlag_1) &&
              _cursor.isNull(_cursorIndexOfDeleted_1) &&
              _cursor.isNull(_cursorIndexOfCreatedDate_1) &&
              _cursor.isNull(_cursorIndexOfType) &&
              _cursor.isNull(_cursorIndexOfServerEpochTime_1) &&
              _cursor.isNull(_cursorIndexOfOpeningBalance) &&
              _cursor.isNull(_cursorIndexOfOpeningDate) &&
              _cursor.isNull(_cursorIndexOfUserId_1);
          if (_tmp_3) {
            _tmpClient = null;
          } else {
            _tmpClient = new Client();
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            _tmpClient.setId(_tmpId_1);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _tmpClient.setCompanyName(_tmpCompanyName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpClient.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _tmpClient.setAddress(_tmpAddress);
            final String _tmpShippingAddress_1;
            _tmpShippingAddress_1 = _cursor.getString(_cursorIndexOfShippingAddress_1);
            _tmpClient.setShippingAddress(_tmpShippingAddress_1);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _tmpClient.setEmail(_tmpEmail);
            final String _tmpContactNo;
            _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
            _tmpClient.setContactNo(_tmpContactNo);
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _tmpClient.setBusinessId(_tmpBusinessId);
            final String _tmpEpochTime_1;
            _tmpEpochTime_1 = _cursor.getString(_cursorIndexOfEpochTime_1);
            _tmpClient.setEpochTime(_tmpEpochTime_1);
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpClient.setUniqueKey(_tmpUniqueKey);
            final long _tmpOrganizationId_1;
            _tmpOrganizationId_1 = _cursor.getLong(_cursorIndexOfOrganizationId_1);
            _tmpClient.setOrganizationId(_tmpOrganizationId_1);
            final int _tmpFlag_1;
            _tmpFlag_1 = _cursor.getInt(_cursorIndexOfFlag_1);
            _tmpClient.setFlag(_tmpFlag_1);
            final int _tmpDeleted_1;
            _tmpDeleted_1 = _cursor.getInt(_cursorIndexOfDeleted_1);
            _tmpClient.setDeleted(_tmpDeleted_1);
            final String _tmpCreatedDate_1;
            _tmpCreatedDate_1 = _cursor.getString(_cursorIndexOfCreatedDate_1);
            _tmpClient.setCreatedDate(_tmpCreatedDate_1);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _tmpClient.setType(_tmpType);
            final long _tmpServerEpochTime_1;
            _tmpServerEpochTime_1 = _cursor.getLong(_cursorIndexOfServerEpochTime_1);
            _tmpClient.setServerEpochTime(_tmpServerEpochTime_1);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _tmpClient.setOpeningBalance(_tmpOpeningBalance);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            _tmpClient.setOpeningDate(_tmpOpeningDate);
            final long _tmpUserId_1;
            _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
            _tmpClient.setUserId(_tmpUserId_1);
          }
          // The product list on the result is never null. A NULL key, or a key missing from the
          // map, yields a new empty list.
          ArrayList<DeliveryProduct> _tmpDeliveryProductList = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyDelivery)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            _tmpDeliveryProductList = _collectionDeliveryProduct.get(_tmpKey_1);
          }
          if (_tmpDeliveryProductList == null) {
            _tmpDeliveryProductList = new ArrayList<DeliveryProduct>();
          }
          // The result bundles the three parts. A delivery with no product rows still gets an
          // empty list, not null.
          _result = new DeliveryData();
          _result.setDeliveryChallan(_tmpDeliveryChallan);
          _result.setClient(_tmpClient);
          _result.setDeliveryProductList(_tmpDeliveryProductList);
        } else {
          _result = null;
        }
        // Reached only after the result is fully built; an exception before it leaves the
        // transaction unmarked and endTransaction rolls it back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the outer transaction after the inner finally has already closed the cursor and
      // released the query.
      database.endTransaction();
    }
  }

  /**
   * Loads DeliveryData for many delivery keys at once. It uses the same collect, fetch and build
   * passes as getDeliveryData but keeps every row. Each element of commaSeparatedKeys binds as its
   * own placeholder.
   */
  public List<DeliveryData> getDeliveryDataList(final long oId, final List<String> commaSeparatedKeys) {
    // These fragments form the join text up to the opening parenthesis of the IN list. The two '?'
    // placeholders are the organization ids.
    StringBuilder _stringBuilder = TextFormatUtils.concatFive("SELECT delivery.*, client.* FROM delivery INNER JOIN client ON delivery.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =", "?", " and delivery.organizationId = ", "?", " and uniqueKeyDelivery in (");
    final int _inputSize = commaSeparatedKeys.size();
    // Adds one comma-separated placeholder per key. Example: keys [a, b, c] give "in (?,?,?)" and
    // 5 arguments in all, with the keys at positions 3, 4 and 5.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments for the organization ids plus one per key. This count must equal the
    // number of '?' in _sql.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, oId);
    _argIndex = 3;
    // Keys bind in list order. A null element binds NULL, which the IN test never matches.
    // Duplicate keys still return each matching row only once.
    for (String _item : commaSeparatedKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // As in getDeliveryData, one transaction covers the join and the product lookup so both see
    // the same rows.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
        final int _cursorIndexOfDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryDate");
        final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
        final int _cursorIndexOfDeliveryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryMode");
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
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
        final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
        final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
        final int _cursorIndexOfUniqueKeyDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyDelivery");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
        final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
        final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
        final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
        final int _cursorIndexOfTransportMode = CursorUtil.getColumnIndexOrThrow(_cursor, "transportMode");
        final int _cursorIndexOfVehicleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleNumber");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address");
        final int _cursorIndexOfShippingAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email");
        final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo");
        final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId");
        final int _cursorIndexOfEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey");
        final int _cursorIndexOfOrganizationId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId");
        final int _cursorIndexOfFlag_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag");
        final int _cursorIndexOfDeleted_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted");
        final int _cursorIndexOfCreatedDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type");
        final int _cursorIndexOfServerEpochTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime");
        final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance");
        final int _cursorIndexOfOpeningDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate");
        final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId");
        // Rows that share a delivery key take the same list object from this map, so their
        // DeliveryData objects hold one shared product list.
        final androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>> _collectionDeliveryProduct = new androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>>();
        // First pass registers every distinct non-null delivery key before any product query runs.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyDelivery)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            ArrayList<DeliveryProduct> _tmpDeliveryProductCollection = _collectionDeliveryProduct.get(_tmpKey);
            if (_tmpDeliveryProductCollection == null) {
              _tmpDeliveryProductCollection = new ArrayList<DeliveryProduct>();
              _collectionDeliveryProduct.put(_tmpKey, _tmpDeliveryProductCollection);
            }
          }
        }
        // Rewinds so the building loop below starts at the first row again.
        _cursor.moveToPosition(-1);
        // Must run before the second pass, so every DeliveryData receives an already filled list.
        fetchDeliveryProducts(_collectionDeliveryProduct);
        // One DeliveryData per joined row, in SQLite's row order since the query has no ORDER BY.
        final List<DeliveryData> _result = new ArrayList<DeliveryData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final DeliveryData _item_1;
          final DeliveryChallan _tmpDeliveryChallan;
          final boolean _tmp;
          // A row's challan and client are each null only when all of their own columns are NULL,
          // tested separately.
          _tmp = _cursor.isNull(_cursorIndexOfId) &&
              _cursor.isNull(_cursorIndexOfDeliveryNumber) &&
              _cursor.isNull(_cursorIndexOfDeliveryDate) &&
              _cursor.isNull(_cursorIndexOfReference) &&
              _cursor.isNull(_cursorIndexOfDeliveryMode) &&
              _cursor.isNull(_cursorIndexOfDescription) &&
              _cursor.isNull(_cursorIndexOfBaseAmount) &&
              _cursor.isNull(_cursorIndexOfDiscount) &&
              _cursor.isNull(_cursorIndexOfDiscountPercentage) &&
              _cursor.isNull(_cursorIndexOfDiscountMode) &&
              _cursor.isNull(_cursorIndexOfDiscountType) &&
              _cursor.isNull(_cursorIndexOfTaxType) &&
              _cursor.isNull(_cursorIndexOfTaxEntityList) &&
              _cursor.isNull(_cursorIndexOfShippingAmount) &&
              _cursor.isNull(_cursorIndexOfTotalAmount) &&
              _cursor.isNull(_cursorIndexOfNotes) &&
              _cursor.isNull(_cursorIndexOfTerms) &&
              _cursor.isNull(_cursorIndexOfShippingAddress) &&
              _cursor.isNull(_cursorIndexOfOrganizationId) &&
              _cursor.isNull(_cursorIndexOfUniqueKeyDelivery) &&
              _cursor.isNull(_cursorIndexOfUniqueKeyClient) &&
              _cursor.isNull(_cursorIndexOfCreatedDate) &&
              _cursor.isNull(_cursorIndexOfEpochTime) &&
              _cursor.isNull(_cursorIndexOfFlag) &&
              _cursor.isNull(_cursorIndexOfDeleted) &&
              _cursor.isNull(_cursorIndexOfCustomFieldList) &&
              _cursor.isNull(_cursorIndexOfServerEpochTime) &&
              _cursor.isNull(_cursorIndexOfTransportMode) &&
              _cursor.isNull(_cursorIndexOfVehicleNumber) &&
              _cursor.isNull(_cursorIndexOfUserId);
          if (_tmp) {
            _tmpDeliveryChallan = null;
          } else {
            _tmpDeliveryChallan = new DeliveryChallan();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpDeliveryChallan.setId(_tmpId);
            final String _tmpDeliveryNumber;
            _tmpDeliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
            _tmpDeliveryChallan.setDeliveryNumber(_tmpDeliveryNumber);
            final String _tmpDeliveryDate;
            _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
            _tmpDeliveryChallan.setDeliveryDate(_tmpDeliveryDate);
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            _tmpDeliveryChallan.setReference(_tmpReference);
            final int _tmpDeliveryMode;
            _tmpDeliveryMode = _cursor.getInt(_cursorIndexOfDeliveryMode);
            _tmpDeliveryChallan.setDeliveryMode(_tmpDeliveryMode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpDeliveryChallan.setDescription(_tmpDescription);
            final double _tmpBaseAmount;
            _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
            _tmpDeliveryChallan.setBaseAmount(_tmpBaseAmount);
            final double _tmpDiscount;
            _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
            _tmpDeliveryChallan.setDiscount(_tmpDiscount);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _tmpDeliveryChallan.setDiscountPercentage(_tmpDiscountPercentage);
            final int _tmpDiscountMode;
            _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
            _tmpDeliveryChallan.setDiscountMode(_tmpDiscountMode);
            final int _tmpDiscountType;
            _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
            _tmpDeliveryChallan.setDiscountType(_tmpDiscountType);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpDeliveryChallan.setTaxType(_tmpTaxType);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTaxEntityList);
            _tmpDeliveryChallan.setTaxEntityList(taxConverter.fromJson(_tmp_1));
            final double _tmpShippingAmount;
            _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
            _tmpDeliveryChallan.setShippingAmount(_tmpShippingAmount);
            final double _tmpTotalAmount;
            _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
            _tmpDeliveryChallan.setTotalAmount(_tmpTotalAmount);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpDeliveryChallan.setNotes(_tmpNotes);
            final String _tmpTerms;
            _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
            _tmpDeliveryChallan.setTerms(_tmpTerms);
            final String _tmpShippingAddress;
            _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            _tmpDeliveryChallan.setShippingAddress(_tmpShippingAddress);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpDeliveryChallan.setOrganizationId(_tmpOrganizationId);
            final String _tmpUniqueKeyDelivery;
            _tmpUniqueKeyDelivery = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            _tmpDeliveryChallan.setUniqueKeyDelivery(_tmpUniqueKeyDelivery);
            final String _tmpUniqueKeyClient;
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
            _tmpDeliveryChallan.setUniqueKeyClient(_tmpUniqueKeyClient);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _tmpDeliveryChallan.setCreatedDate(_tmpCreatedDate);
            final String _tmpEpochTime;
            _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
            _tmpDeliveryChallan.setEpochTime(_tmpEpochTime);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            _tmpDeliveryChallan.setFlag(_tmpFlag);
            final int _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeliveryChallan.setDeleted(_tmpDeleted);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
            _tmpDeliveryChallan.setCustomFieldList(customFieldConverter.toTaxList(_tmp_2));
            final long _tmpServerEpochTime;
            _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
            _tmpDeliveryChallan.setServerEpochTime(_tmpServerEpochTime);
            final String _tmpTransportMode;
            _tmpTransportMode = _cursor.getString(_cursorIndexOfTransportMode);
            _tmpDeliveryChallan.setTransportMode(_tmpTransportMode);
            final String _tmpVehicleNumber;
            _tmpVehicleNumber = _cursor.getString(_cursorIndexOfVehicleNumber);
            _tmpDeliveryChallan.setVehicleNumber(_tmpVehicleNumber);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _tmpDeliveryChallan.setUserId(_tmpUserId);
          }
          final Client _tmpClient;
          final boolean _tmp_3;
          _tmp_3 = _cursor.isNull(_cursorIndexOfId_1) &&
              _cursor.isNull(_cursorIndexOfCompanyName) &&
              _cursor.isNull(_cursorIndexOfName) &&
              _cursor.isNull(_cursorIndexOfAddress) &&
              _cursor.isNull(_cursorIndexOfShippingAddress_1) &&
              _cursor.isNull(_cursorIndexOfEmail) &&
              _cursor.isNull(_cursorIndexOfContactNo) &&
              _cursor.isNull(_cursorIndexOfBusinessId) &&
              _cursor.isNull(_cursorIndexOfEpochTime_1) &&
              _cursor.isNull(_cursorIndexOfUniqueKey) &&
              _cursor.isNull(_cursorIndexOfOrganizationId_1) &&
              _cursor.isNull(_cursorIndexOfFlag_1) &&
              _cursor.isNull(_cursorIndexOfDeleted_1) &&
              _cursor.isNull(_cursorIndexOfCreatedDate_1) &&
              _cursor.isNull(_cursorIndexOfType) &&
              _cursor.isNull(_cursorIndexOfServerEpochTime_1) &&
              _cursor.isNull(_cursorIndexOfOpeningBalance) &&
              _cursor.isNull(_cursorIndexOfOpeningDate) &&
              _cursor.isNull(_cursorIndexOfUserId_1);
          if (_tmp_3) {
            _tmpClient = null;
          } else {
            _tmpClient = new Client();
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            _tmpClient.setId(_tmpId_1);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _tmpClient.setCompanyName(_tmpCompanyName);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmpClient.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _tmpClient.setAddress(_tmpAddress);
            final String _tmpShippingAddress_1;
            _tmpShippingAddress_1 = _cursor.getString(_cursorIndexOfShippingAddress_1);
            _tmpClient.setShippingAddress(_tmpShippingAddress_1);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _tmpClient.setEmail(_tmpEmail);
            final String _tmpContactNo;
            _tmpContactNo = _cursor.getString(_cursorIndexOfContactNo);
            _tmpClient.setContactNo(_tmpContactNo);
            final String _tmpBusinessId;
            _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
            _tmpClient.setBusinessId(_tmpBusinessId);
            final String _tmpEpochTime_1;
            _tmpEpochTime_1 = _cursor.getString(_cursorIndexOfEpochTime_1);
            _tmpClient.setEpochTime(_tmpEpochTime_1);
            final String _tmpUniqueKey;
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            _tmpClient.setUniqueKey(_tmpUniqueKey);
            final long _tmpOrganizationId_1;
            _tmpOrganizationId_1 = _cursor.getLong(_cursorIndexOfOrganizationId_1);
            _tmpClient.setOrganizationId(_tmpOrganizationId_1);
            final int _tmpFlag_1;
            _tmpFlag_1 = _cursor.getInt(_cursorIndexOfFlag_1);
            _tmpClient.setFlag(_tmpFlag_1);
            final int _tmpDeleted_1;
            _tmpDeleted_1 = _cursor.getInt(_cursorIndexOfDeleted_1);
            _tmpClient.setDeleted(_tmpDeleted_1);
            final String _tmpCreatedDate_1;
            _tmpCreatedDate_1 = _cursor.getString(_cursorIndexOfCreatedDate_1);
            _tmpClient.setCreatedDate(_tmpCreatedDate_1);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _tmpClient.setType(_tmpType);
            final long _tmpServerEpochTime_1;
            _tmpServerEpochTime_1 = _cursor.getLong(_cursorIndexOfServerEpochTime_1);
            _tmpClient.setServerEpochTime(_tmpServerEpochTime_1);
            final double _tmpOpeningBalance;
            _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
            _tmpClient.setOpeningBalance(_tmpOpeningBalance);
            final String _tmpOpeningDate;
            _tmpOpeningDate = _cursor.getString(_cursorIndexOfOpeningDate);
            _tmpClient.setOpeningDate(_tmpOpeningDate);
            final long _tmpUserId_1;
            _tmpUserId_1 = _cursor.getLong(_cursorIndexOfUserId_1);
            _tmpClient.setUserId(_tmpUserId_1);
          }
          // Empty list, never null, when the key is NULL or absent from the map.
          ArrayList<DeliveryProduct> _tmpDeliveryProductList = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyDelivery)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyDelivery);
            _tmpDeliveryProductList = _collectionDeliveryProduct.get(_tmpKey_1);
          }
          if (_tmpDeliveryProductList == null) {
            _tmpDeliveryProductList = new ArrayList<DeliveryProduct>();
          }
          _item_1 = new DeliveryData();
          _item_1.setDeliveryChallan(_tmpDeliveryChallan);
          _item_1.setClient(_tmpClient);
          _item_1.setDeliveryProductList(_tmpDeliveryProductList);
          _result.add(_item_1);
        }
        // Reached only when every row mapped without an exception; otherwise endTransaction rolls
        // back.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Adds deliveryProduct rows to the list stored under their bill key in _map, matching
   * uniqueKeyBill against the map's keys. It changes only the list values, never the keys, so
   * callers read the results from the same map. It opens no transaction of its own and relies on
   * the caller's.
   */
  public final void fetchDeliveryProducts(
      final androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to query, so no statement with an empty IN list is ever built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Room caps bind arguments per statement at MAX_BIND_PARAMETER_CNT, 999, so a larger map is
    // split into chunks that each recurse into the single-query path. Example: 2,100 keys run as
    // queries of 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in chunks so that each IN (...) list stays within the bind parameter limit.
      androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current chunk, _mapIndex walks the whole map, and _limit
      // fixes the size read before the loop starts.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps hold the same ArrayList objects as _map, so products added during the
        // recursive calls land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchDeliveryProducts(_tmpInnerMap);
          // Starts a fresh chunk for the next batch and resets its count, so no key is queried
          // twice.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<DeliveryProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch. When the size divides evenly, _tmpIndex is 0 here and no
      // empty query runs.
      if (_tmpIndex > 0) {
        fetchDeliveryProducts(_tmpInnerMap);
      }
      // Returns so the unsplit query below does not also run for the whole map.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Child rows link to their delivery through uniqueKeyBill, which holds the delivery's
    // uniqueKeyDelivery value used as the map key.
    _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag` FROM `deliveryProduct` WHERE `uniqueKeyBill` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and nothing else, hence 0 plus the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the key set's iteration order. Any order works, because matching goes back
    // through _map.get.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside whatever transaction the caller opened; both callers in this class open one
    // first.
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing, which the check below turns into an early
      // return.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
      // If the result lacks uniqueKeyBill, no row can be matched, so the lists stay empty.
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
        final String _tmpKey;
        // A product with a NULL bill key belongs to no delivery and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // _tmpRelation is the list shared with the map. A null result means the key was not
        // requested, and the row is dropped.
        final ArrayList<DeliveryProduct> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DeliveryProduct _item_1;
          _item_1 = new DeliveryProduct();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpProductName;
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          _item_1.setProductName(_tmpProductName);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item_1.setRate(_tmpRate);
          final double _tmpQuantity;
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
          _item_1.setQuantity(_tmpQuantity);
          final double _tmpDiscountAmount;
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
          _item_1.setDiscountAmount(_tmpDiscountAmount);
          final double _tmpDiscountPercentage;
          _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
          _item_1.setDiscountPercentage(_tmpDiscountPercentage);
          final int _tmpDiscountMode;
          _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
          _item_1.setDiscountMode(_tmpDiscountMode);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
          // The product's tax list goes through the same taxConverter as the delivery's, so both
          // columns share one text format.
          _item_1.setTaxEntityArrayList(taxConverter.fromJson(_tmp));
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          _item_1.setDescription(_tmpDescription);
          final String _tmpProductCode;
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          _item_1.setProductCode(_tmpProductCode);
          final String _tmpUnit;
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          _item_1.setUnit(_tmpUnit);
          final String _tmpUniqueKeyBillProduct;
          _tmpUniqueKeyBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyBillProduct);
          _item_1.setUniqueKeyBillProduct(_tmpUniqueKeyBillProduct);
          final String _tmpUniqueKeyBill;
          _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
          _item_1.setUniqueKeyBill(_tmpUniqueKeyBill);
          final String _tmpUniqueKeyProduct;
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
          _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
          final long _tmpOrganizationId;
          _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
          _item_1.setOrganizationId(_tmpOrganizationId);
          final String _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
          _item_1.setCreatedDate(_tmpCreatedDate);
          final int _tmpDeleted;
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          _item_1.setDeleted(_tmpDeleted);
          final String _tmpEpochTime;
          _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
          _item_1.setEpochTime(_tmpEpochTime);
          final int _tmpFlag;
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
          _item_1.setFlag(_tmpFlag);
          // Appends in cursor order. With no ORDER BY, product order within a list follows
          // SQLite's row order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally covers both the early return at a missing column and any exception
      // while mapping.
      _cursor.close();
    }
  }
}
