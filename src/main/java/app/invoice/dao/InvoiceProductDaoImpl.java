/*
 * Persists invoiceProduct rows, each carrying a bill key and an organization id, through a Room
 * database. Entities go in by batch insert, with the tax entity list turned into a string by
 * TaxEntityConverter. Fixed shared statements then move rows off organization 0, stamp return-bill
 * keys onto a bill's rows, and delete by organization or by bill within an organization. Every
 * write runs in its own transaction, which commits only after the statement completes, and every
 * shared statement is released in a finally block. Reads are by organization: each row becomes a
 * new InvoiceProduct, with the tax string turned back into a list by the same converter.
 */
package app.invoice.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TaxEntityConverter;
import androidx.room.util.CursorUtil;

import com.zero.invoice.model.InvoiceProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InvoiceProductDaoImpl implements InvoiceProductDao {
  // Database that all statements here run against; each write begins and ends its transaction on
  // it.
  public final RoomDatabase __db;

  // A single converter instance serves both the insert binding and the read mapping, so the string
  // written to taxEntityArrayList is parsed by the same code that produced it.
  public final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

  // Inserts InvoiceProduct entities, replacing conflicting rows rather than failing.
  public final EntityInsertionAdapter __insertionAdapterOfInvoiceProduct;

  // Moves rows whose organizationId is 0 to a given organization.
  public final SharedSQLiteStatement __preparedStmtOfReassignOrganization;

  // Sets both return-bill key columns on the product rows of one bill in one organization.
  public final SharedSQLiteStatement __preparedStmtOfUpdateReturnBill;

  // Deletes every product row of an organization.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

  // Deletes the product rows of one bill, limited to one organization.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByBillAndOrganization;

  // Only wires the adapter and statements to the database; no SQL runs during construction.
  public InvoiceProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoiceProduct = new EntityInsertionAdapter<InvoiceProduct>(__db) {
      @Override
      public String createQuery() {
        // There are 21 columns and 21 placeholders. nullif(?, 0) binds an id of 0 as NULL, so an
        // unsaved product is not stored under id 0, and OR REPLACE lets a unique-key clash
        // overwrite the old row instead of aborting the batch.
        return "INSERT OR REPLACE INTO `invoiceProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`,`uniqueKeyReturnBill`,`uniqueKeyReturnBillProduct`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvoiceProduct value) {
        // Positions must follow the column list above: id is position 1 and
        // uniqueKeyReturnBillProduct is position 21.
        stmt.bindLong(1, value.getId());
        // Nullable strings take bindNull explicitly because Android's bindString rejects a null
        // value with an exception; the column then holds NULL and reads back as null.
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        // Rate, quantity and the two discount figures are written as REAL values, while
        // discountMode goes in as an integer.
        stmt.bindDouble(3, value.getRate());
        stmt.bindDouble(4, value.getQuantity());
        stmt.bindDouble(5, value.getDiscountAmount());
        stmt.bindDouble(6, value.getDiscountPercentage());
        stmt.bindLong(7, value.getDiscountMode());
        final String _tmp;
        // The tax list is written as the converter's string; if the converter returns null, the
        // column gets SQL NULL rather than text.
        _tmp = __taxEntityConverter.toJson(value.getTaxEntityArrayList());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductCode());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnit());
        }
        if (value.getUniqueKeyBillProduct() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUniqueKeyBillProduct());
        }
        if (value.getUniqueKeyBill() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueKeyBill());
        }
        if (value.getUniqueKeyProduct() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyProduct());
        }
        // organizationId is the column that the reassign, return-bill and delete statements below
        // filter on.
        stmt.bindLong(15, value.getOrganizationId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreatedDate());
        }
        stmt.bindLong(17, value.getDeleted());
        if (value.getEpochTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEpochTime());
        }
        stmt.bindLong(19, value.getFlag());
        if (value.getUniqueKeyReturnBill() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUniqueKeyReturnBill());
        }
        if (value.getUniqueKeyReturnBillProduct() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUniqueKeyReturnBillProduct());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfReassignOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at organizationId 0 are touched.
        final String _query = "UPDATE invoiceProduct SET organizationId = ? where organizationId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReturnBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders in order: return-bill key, return-bill-product key, organization, bill key.
        final String _query = "UPDATE invoiceProduct SET uniqueKeyReturnBill =? , uniqueKeyReturnBillProduct =?  where organizationId =? and uniqueKeyBill=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from invoiceProduct where organizationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByBillAndOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite ignores case in table names, so invoiceproduct refers to the invoiceProduct
        // table.
        final String _query = "Delete  from invoiceproduct where uniqueKeyBill =? and organizationId=?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  // All products go in within one transaction, so if any insert throws, none are kept. The
  // returned ids follow the list order, and an empty list writes nothing and yields an empty
  // array.
  public long[] insertAll(List<InvoiceProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfInvoiceProduct.insertAndReturnIdsArray(products);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows moved off organization 0; for example, binding 3 when two rows have
  // organizationId 0 returns 2.
  public int reassignOrganization(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReassignOrganization.acquire();
    int _argIndex = 1;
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

  // Returns how many product rows of the bill in that organization were updated; rows of the same
  // bill under another organization are left alone.
  public int updateReturnBill(String uniqueKeyReturnBill, long organizationId,
      String uniqueKeyBill) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturnBill.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uniqueKeyReturnBill);
    _argIndex = 2;
    _stmt.bindString(_argIndex, uniqueKeyReturnBill);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, organizationId);
    _argIndex = 4;
    // A null bill key binds NULL, and uniqueKeyBill = NULL is never true in SQL, so nothing is
    // updated and 0 is returned.
    if (uniqueKeyBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyBill);
    }
    // Binding finishes before the transaction starts; the update commits only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // free the shared statement for the next caller
      __preparedStmtOfUpdateReturnBill.release(_stmt);
    }
  }

  // Returns the count of deleted rows, or 0 if the organization had none.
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

  // Deletes only rows that match both keys; with bill B and organization 2, rows of B under
  // organization 5 stay. Returns the number removed.
  public int deleteByBillAndOrganization(String uniquekeyBill, long organizationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBillAndOrganization.acquire();
    int _argIndex = 1;
    // A null key binds NULL; since = NULL matches no row, the call deletes nothing and returns 0.
    if (uniquekeyBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquekeyBill);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, organizationId);
    // The delete commits only when executeUpdateDelete returns; a throw leaves the transaction
    // unmarked, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // free the shared statement for the next caller
      __preparedStmtOfDeleteByBillAndOrganization.release(_stmt);
    }
  }

  // Returns every product row of the organization in whatever order SQLite yields, since there is
  // no ORDER BY. An organization with no rows gives an empty list, never null.
  public List<InvoiceProduct> getByOrganization(long organizationId) {
    final String _sql = "Select * from InvoiceProduct where   organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    // Passing false leaves the cursor uncopied, so rows are read live until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws.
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
      final int _cursorIndexOfUniqueKeyReturnBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBill");
      final int _cursorIndexOfUniqueKeyReturnBillProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyReturnBillProduct");
      // Sized to the cursor's row count so the list does not grow while it fills.
      final List<InvoiceProduct> _result = new ArrayList<InvoiceProduct>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once, starting
      // with the first.
      while(_cursor.moveToNext()) {
        final InvoiceProduct _item;
        _item = new InvoiceProduct();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProductName;
        // getString yields null for a NULL column, so strings written as NULL come back as null.
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final int _tmpDiscountMode;
        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
        _item.setDiscountMode(_tmpDiscountMode);
        final String _tmp;
        // The stored tax string, which may be null, is passed back through the same converter the
        // insert binding used.
        _tmp = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
        _item.setTaxEntityArrayList(__taxEntityConverter.fromJson(_tmp));
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpUniqueKeyBillProduct;
        _tmpUniqueKeyBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyBillProduct);
        _item.setUniqueKeyBillProduct(_tmpUniqueKeyBillProduct);
        final String _tmpUniqueKeyBill;
        _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
        _item.setUniqueKeyBill(_tmpUniqueKeyBill);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        _item.setDeleted(_tmpDeleted);
        final String _tmpEpochTime;
        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
        _item.setEpochTime(_tmpEpochTime);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpUniqueKeyReturnBill;
        _tmpUniqueKeyReturnBill = _cursor.getString(_cursorIndexOfUniqueKeyReturnBill);
        _item.setUniqueKeyReturnBill(_tmpUniqueKeyReturnBill);
        final String _tmpUniqueKeyReturnBillProduct;
        _tmpUniqueKeyReturnBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnBillProduct);
        _item.setUniqueKeyReturnBillProduct(_tmpUniqueKeyReturnBillProduct);
        // Each row becomes its own new InvoiceProduct; no object is reused between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every exit, including a throw while
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
