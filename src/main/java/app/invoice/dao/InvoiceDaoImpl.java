/*
 * Reads and writes the invoice table through the Room library, and assembles invoices together
 * with their client row, their invoiceProduct lines and their payment rows. Writes go through
 * three entity adapters and five shared single-statement updates and deletes. The adapters bind
 * all 34 invoice columns in one fixed order. Each shared statement runs inside its own
 * transaction. Readers map cursor columns by name onto Invoice and report model objects, and turn
 * the text-encoded tax and custom-field columns back into lists with the two converter instances
 * held in fields. The three InvoiceData readers work in two passes over their joined cursor: the
 * first gathers invoice keys, then fillInvoiceProducts and fillPayments load the child rows in
 * batches, then the results are built.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TaxEntityConverter;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.InventoryData;
import com.zero.invoice.model.Invoice;
import com.zero.invoice.model.InvoiceData;
import com.zero.invoice.model.InvoiceDiscount;
import com.zero.invoice.model.InvoiceProduct;
import com.zero.invoice.model.InvoiceTaxSale;
import com.zero.invoice.model.InvoiceWithClient;
import com.zero.invoice.model.Payment;
import com.zero.invoice.model.PaymentInvoice;
import com.zero.invoice.model.ReportModel;
import com.zero.invoice.model.ReportProductModel;
import com.zero.invoice.model.SalePaymentReportModel;
import com.zero.invoice.model.Tesmp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements InvoiceDao on top of one RoomDatabase. Every query and statement runs against __db.
 * The two converter fields are shared by all three adapters and all cursor readers, so one
 * instance of each serves every call made through this object.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    /**
     * Encodes the tax list into text for the taxEntityList column on write, and decodes it on
     * read. The same instance also decodes taxEntityArrayList, from invoiceProduct rows in
     * fillInvoiceProducts and from the joined rows in getTaxSales.
     */
    public final TaxEntityConverter __taxConverter = new TaxEntityConverter();
    /**
     * Pairs fromFieldList on the write side with toTaxList on the read side for the
     * customFieldList column. A change to either method must keep the other able to read what was
     * written.
     */
    public final FieldConvertor __fieldConvertor = new FieldConvertor();
    /**
     * Supplies the connection, the transactions and the assertNotSuspendingTransaction guard. The
     * query and write methods call that guard before they touch the database.
     */
    public final RoomDatabase __db;
    /**
     * Insert adapter whose statement uses OR ABORT. A constraint conflict raises an error for that
     * statement instead of replacing the stored row.
     */
    public final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice_1;
    /**
     * Insert adapter whose statement uses OR REPLACE. insertInvoices goes through it, so an
     * incoming invoice that collides on a unique or primary key constraint removes the stored row
     * and takes its place.
     */
    public final EntityInsertionAdapter<Invoice> __insertionAdapterOfInvoice;
    /**
     * Update adapter that rewrites all 34 columns of the row whose id equals the entity's id. It
     * binds one more parameter than the insert adapters.
     */
    public final EntityDeletionOrUpdateAdapter<Invoice> __updateAdapterOfInvoice;
    /**
     * Shared statement that overwrites balance together with epochTime, flag and deleted for one
     * invoice key. updateBalanceByKey acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByKey;
    /**
     * Shared statement that stamps only epochTime, flag and deleted for one invoice key.
     * updateSyncState acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;
    /**
     * Shared statement that physically deletes all invoice rows of one organization.
     * deleteByOrganization acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;
    /**
     * Shared statement that moves invoices still under organization 0 to a given organization.
     * assignOrganizationId acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfAssignOrganizationId;
    /**
     * Shared statement that adds an amount to the stored balance of one invoice key.
     * addToBalanceByKey acquires it.
     */
    public final SharedSQLiteStatement __preparedStmtOfAddToBalanceByKey;

    /**
     * Builds every adapter and shared statement once, up front, against the given database. Each
     * one's SQL text comes from its createQuery. The parameter positions used in each bind method,
     * and in the methods that acquire the shared statements, must follow that text exactly.
     */
    public InvoiceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Positions 1 to 34 follow the column list in createQuery below. Adding, removing or
        // reordering a column means editing both places. The same change must also be repeated in
        // the other two adapters and in every cursor reader that maps invoice columns.
        this.__insertionAdapterOfInvoice_1 = new EntityInsertionAdapter<Invoice>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Invoice value) {
                // The id goes to position 1, which the SQL wraps in nullif(?, 0). An entity whose
                // id is 0 is therefore written with a NULL id rather than the number 0; any other
                // id is written as given.
                stmt.bindLong(1, value.getId());
                // Each nullable string is bound as SQL NULL when the getter returns null, and as
                // text otherwise. Primitive getters such as getDuePeriod are bound directly and
                // cannot produce NULL.
                if (value.getInvoiceNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInvoiceNumber());
                }
                if (value.getInvoiceDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInvoiceDate());
                }
                if (value.getInvoiceDueDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInvoiceDueDate());
                }
                stmt.bindLong(5, value.getDuePeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getInvoiceMode());
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                // Money and percentage fields are bound as doubles, so they are stored as
                // floating-point values. A value such as 0.1 is kept as its nearest binary value
                // rather than as an exact decimal.
                stmt.bindDouble(9, value.getBaseAmount());
                stmt.bindDouble(10, value.getDiscount());
                stmt.bindDouble(11, value.getDiscountPercentage());
                // discountMode, discountType and taxType are integer codes bound as longs. Their
                // meaning is set by callers and is not interpreted anywhere in this class, apart
                // from invoiceMode 2 in the discount summaries.
                stmt.bindLong(12, value.getDiscountMode());
                stmt.bindLong(13, value.getDiscountType());
                stmt.bindLong(14, value.getTaxType());
                final String _tmp;
                // The tax list is encoded to text by the converter. If the converter returns null,
                // the column is stored as NULL, so on a later read fromJson receives null for that
                // row.
                _tmp = __taxConverter.toJson(value.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                stmt.bindDouble(16, value.getShippingAmount());
                stmt.bindDouble(17, value.getTotalAmount());
                stmt.bindDouble(18, value.getPaidAmount());
                stmt.bindDouble(19, value.getBalance());
                if (value.getNotes() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getNotes());
                }
                if (value.getTerms() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTerms());
                }
                if (value.getShippingAddress() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getShippingAddress());
                }
                // organizationId is the column almost every query in this class filters on. A row
                // written with 0 is invisible to those filters until assignOrganizationId moves
                // it.
                stmt.bindLong(23, value.getOrganizationId());
                // uniqueKeyInvoice is the value that invoiceProduct and payment rows point to
                // through their uniqueKeyBill column. fillInvoiceProducts and fillPayments match
                // on it.
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeyInvoice());
                }
                // uniqueKeyClient is matched against client.cl_uniqueKey in the joined readers. An
                // invoice with NULL here, or with a key no client holds, never appears in their
                // inner-join results.
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeySaleOrder());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCreatedDate());
                }
                // This adapter stores epochTime as text. updateSyncState instead binds a long into
                // the same column.
                if (value.getEpochTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEpochTime());
                }
                // flag, deleted, serverEpochTime and invoiceReturn are stored as plain integers.
                // The queries below filter on deleted=0 and branch on invoiceReturn 0 or 1.
                stmt.bindLong(29, value.getFlag());
                stmt.bindLong(30, value.getDeleted());
                stmt.bindLong(31, value.getServerEpochTime());
                stmt.bindLong(32, value.getInvoiceReturn());
                final String _tmp_1;
                // Custom fields are encoded with fromFieldList. Every reader in this class decodes
                // the column with toTaxList, and a null encoding is stored as NULL.
                _tmp_1 = __fieldConvertor.fromFieldList(value.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }
                // userId is position 34, the last of the 34 question marks in the VALUES clause.
                // Any new column has to be appended after it in both places.
                stmt.bindLong(34, value.getUserId());
            }

            @Override
            public String createQuery() {
                // INSERT OR ABORT, on a conflict, undoes only this statement's change and raises
                // an error. The enclosing transaction stays open, so whether earlier work is kept
                // depends on whether the caller marks it successful.
                return "INSERT OR ABORT INTO `invoice`(`id`,`invoiceNumber`,`invoiceDate`,`invoiceDueDate`,`duePeriod`,`reference`,`invoiceMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyInvoice`,`uniqueKeyClient`,`uniqueKeySaleOrder`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`invoiceReturn`,`customFieldList`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same 34 bindings as the abort adapter above, in the same order. Only the conflict clause
        // in createQuery differs between the two.
        this.__insertionAdapterOfInvoice = new EntityInsertionAdapter<Invoice>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Invoice value) {
                // Position 1 again goes through nullif(?, 0) in the SQL. With OR REPLACE, a
                // non-zero id that already exists replaces that row instead of failing.
                stmt.bindLong(1, value.getId());
                if (value.getInvoiceNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInvoiceNumber());
                }
                if (value.getInvoiceDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInvoiceDate());
                }
                if (value.getInvoiceDueDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInvoiceDueDate());
                }
                stmt.bindLong(5, value.getDuePeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getInvoiceMode());
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                stmt.bindDouble(9, value.getBaseAmount());
                stmt.bindDouble(10, value.getDiscount());
                stmt.bindDouble(11, value.getDiscountPercentage());
                stmt.bindLong(12, value.getDiscountMode());
                stmt.bindLong(13, value.getDiscountType());
                stmt.bindLong(14, value.getTaxType());
                final String _tmp;
                // Same tax-list encoding as the first adapter. A null encoding becomes a NULL
                // column value.
                _tmp = __taxConverter.toJson(value.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                stmt.bindDouble(16, value.getShippingAmount());
                stmt.bindDouble(17, value.getTotalAmount());
                stmt.bindDouble(18, value.getPaidAmount());
                stmt.bindDouble(19, value.getBalance());
                if (value.getNotes() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getNotes());
                }
                if (value.getTerms() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTerms());
                }
                if (value.getShippingAddress() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getShippingAddress());
                }
                stmt.bindLong(23, value.getOrganizationId());
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeyInvoice());
                }
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeySaleOrder());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEpochTime());
                }
                stmt.bindLong(29, value.getFlag());
                stmt.bindLong(30, value.getDeleted());
                stmt.bindLong(31, value.getServerEpochTime());
                stmt.bindLong(32, value.getInvoiceReturn());
                final String _tmp_1;
                _tmp_1 = __fieldConvertor.fromFieldList(value.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }
                stmt.bindLong(34, value.getUserId());
            }

            @Override
            public String createQuery() {
                // OR REPLACE handles a unique or primary key conflict by deleting the old row and
                // inserting the new one. Columns are not merged, so every field comes from the new
                // entity, even ones the caller left at defaults.
                return "INSERT OR REPLACE INTO `invoice`(`id`,`invoiceNumber`,`invoiceDate`,`invoiceDueDate`,`duePeriod`,`reference`,`invoiceMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyInvoice`,`uniqueKeyClient`,`uniqueKeySaleOrder`,`createdDate`,`epochTime`,`flag`,`deleted`,`serverEpochTime`,`invoiceReturn`,`customFieldList`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds 35 parameters. Positions 1 to 34 are the new column values, in the same order as
        // the insert adapters. Position 35 is the id that the WHERE clause uses to find the row.
        this.__updateAdapterOfInvoice = new EntityDeletionOrUpdateAdapter<Invoice>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Invoice value) {
                // The SET clause writes id from position 1. Position 35 below uses the same
                // getter, so the row keeps its id.
                stmt.bindLong(1, value.getId());
                if (value.getInvoiceNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getInvoiceNumber());
                }
                if (value.getInvoiceDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getInvoiceDate());
                }
                if (value.getInvoiceDueDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInvoiceDueDate());
                }
                stmt.bindLong(5, value.getDuePeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getInvoiceMode());
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                stmt.bindDouble(9, value.getBaseAmount());
                stmt.bindDouble(10, value.getDiscount());
                stmt.bindDouble(11, value.getDiscountPercentage());
                stmt.bindLong(12, value.getDiscountMode());
                stmt.bindLong(13, value.getDiscountType());
                stmt.bindLong(14, value.getTaxType());
                final String _tmp;
                _tmp = __taxConverter.toJson(value.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                stmt.bindDouble(16, value.getShippingAmount());
                stmt.bindDouble(17, value.getTotalAmount());
                stmt.bindDouble(18, value.getPaidAmount());
                stmt.bindDouble(19, value.getBalance());
                if (value.getNotes() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getNotes());
                }
                if (value.getTerms() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTerms());
                }
                if (value.getShippingAddress() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getShippingAddress());
                }
                stmt.bindLong(23, value.getOrganizationId());
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeyInvoice());
                }
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeySaleOrder());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCreatedDate());
                }
                if (value.getEpochTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEpochTime());
                }
                stmt.bindLong(29, value.getFlag());
                stmt.bindLong(30, value.getDeleted());
                stmt.bindLong(31, value.getServerEpochTime());
                stmt.bindLong(32, value.getInvoiceReturn());
                final String _tmp_1;
                _tmp_1 = __fieldConvertor.fromFieldList(value.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }
                stmt.bindLong(34, value.getUserId());
                // Feeds WHERE `id` = ?. An entity whose id matches no stored row updates nothing.
                stmt.bindLong(35, value.getId());
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT changes only the row whose id matches. A constraint violation
                // undoes this one statement, and the enclosing transaction is left open.
                return "UPDATE OR ABORT `invoice` SET `id` = ?,`invoiceNumber` = ?,`invoiceDate` = ?,`invoiceDueDate` = ?,`duePeriod` = ?,`reference` = ?,`invoiceMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`paidAmount` = ?,`balance` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeyInvoice` = ?,`uniqueKeyClient` = ?,`uniqueKeySaleOrder` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`serverEpochTime` = ?,`invoiceReturn` = ?,`customFieldList` = ?,`userId` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfUpdateBalanceByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Five parameters, in the order balance, epochTime, flag, deleted, key. The table
                // is written as Invoice here; SQLite matches table names without regard to case.
                return "Update Invoice set balance = ? , epochTime=? , flag =? ,deleted=? where uniqueKeyInvoice =?";
            }
        };
        this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Four parameters: epochTime, flag, deleted, key. balance and every other column
                // stay as stored.
                return "Update Invoice set  epochTime=? , flag =? ,deleted=? where uniqueKeyInvoice =?";
            }
        };
        this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes rows outright instead of setting deleted. The rows then disappear even
                // from readers that do not filter on deleted, such as getAllInvoices and
                // getInvoiceByKey.
                return "delete from invoice where organizationId=?";
            }
        };
        this.__preparedStmtOfAssignOrganizationId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still carrying organizationId 0 are reassigned. Rows already under
                // another organization keep it.
                return "UPDATE invoice SET organizationId = ? where organizationId = 0";
            }
        };
        this.__preparedStmtOfAddToBalanceByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // balance is changed relative to its stored value, so a negative amount lowers it.
                // deleted is not part of this statement and keeps its value.
                return "Update Invoice set balance = balance + ? , epochTime=? , flag =?  where uniqueKeyInvoice =?";
            }
        };
    }

    /**
     * Loads invoiceProduct rows for every key in _map and appends each row to the list stored
     * under its uniqueKeyBill. The caller creates the lists beforehand, and they are filled in
     * place, so nothing is returned. The InvoiceData readers call this between their two cursor
     * passes.
     */
    public final void fillInvoiceProducts(final ArrayMap<String, ArrayList<InvoiceProduct>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up. Returning here also avoids building an empty
        // IN list.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are split so that one query binds at most 999 parameters.
        if (_map.size() > 999) {
            // The chunk map holds the very same list objects as _map, because put stores
            // references. Filling a chunk therefore fills the caller's lists.
            ArrayMap<String, ArrayList<InvoiceProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<InvoiceProduct>>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            // Example with 2500 keys: _tmpIndex reaches 999 twice, sending two chunks of 999. The
            // loop then ends with _tmpIndex at 502, and the check after the loop sends those as
            // the last chunk.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    // A chunk of exactly 999 keys is not larger than 999. The recursive call
                    // therefore takes the direct query path below and does not split again.
                    fillInvoiceProducts(_tmpInnerMap);
                    // Each new chunk starts from an empty map, so no key is sent in two chunks and
                    // no chunk exceeds 999 keys.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<InvoiceProduct>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the remainder when the key count is not a multiple of 999. With exactly 1998
            // keys, _tmpIndex is 0 here and no extra call is made.
            if (_tmpIndex > 0) {
                fillInvoiceProducts(_tmpInnerMap);
            }
            // The split path must stop here. Otherwise the full map would also go to the direct
            // query below, exceeding the limit the split exists for.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Selects every invoiceProduct column that the mapping below reads. The IN list is
        // completed with one placeholder per key.
        _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`,`uniqueKeyReturnBill`,`uniqueKeyReturnBillProduct` FROM `invoiceProduct` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        // appendPlaceholders writes one question mark per key, comma-separated. For three keys
        // this yields ?,?,? so the SQL ends with IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the placeholder count, since acquire sizes the binding
        // slots from it. No other parameters precede the keys, hence the 0.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order starting at position 1, filling the placeholders left to
        // right. A null key is bound as NULL, which an IN comparison does not match.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Runs directly on __db without opening a transaction of its own. The InvoiceData readers
        // call it from inside theirs, so these rows are read together with the parent query.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // The key column is looked up with a lookup that returns -1 when absent. Without that
            // column no row could be routed to a list, so the method stops and leaves the lists as
            // they were.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups throw when a column is missing. The invoiceProduct table must keep
            // every name in the select list above.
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
            // Each row is routed by its uniqueKeyBill. Rows whose key is NULL, or absent from
            // _map, are passed over.
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // _map.get returns the caller's own list. Adding to it here is visible through
                    // every InvoiceData that later receives that same list.
                    final ArrayList<InvoiceProduct> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final InvoiceProduct _item_1;
                        _item_1 = new InvoiceProduct();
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
                        final String _tmpTaxEntityArrayList;
                        _tmpTaxEntityArrayList = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                        // taxEntityArrayList is stored as text and decoded with the same converter
                        // the invoice columns use. A NULL column reaches fromJson as null.
                        _item_1.setTaxEntityArrayList(__taxConverter.fromJson(_tmpTaxEntityArrayList));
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
                        final String _tmpUniqueKeyReturnBill;
                        _tmpUniqueKeyReturnBill = _cursor.getString(_cursorIndexOfUniqueKeyReturnBill);
                        _item_1.setUniqueKeyReturnBill(_tmpUniqueKeyReturnBill);
                        final String _tmpUniqueKeyReturnBillProduct;
                        _tmpUniqueKeyReturnBillProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnBillProduct);
                        _item_1.setUniqueKeyReturnBillProduct(_tmpUniqueKeyReturnBillProduct);
                        // Rows are appended in cursor order. The query has no ORDER BY, so the
                        // order within one invoice's list is whatever SQLite returns.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return when
            // the key column is absent.
            _cursor.close();
        }
    }

    /**
     * Same batching and routing as fillInvoiceProducts, but for the payment table. Rows are
     * matched on payment.uniqueKeyBill, and Payment objects are appended to the caller's lists,
     * which are filled in place.
     */
    public final void fillPayments(final ArrayMap<String, ArrayList<Payment>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns at once. This happens when the InvoiceData reader's joined
        // query found no rows with a non-null invoice key.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are split so that one query binds at most 999 parameters.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<Payment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(999);
            final int _limit = _map.size();
            int _mapIndex = 0;
            int _tmpIndex = 0;
            // Entries are copied by index into chunks of at most 999. For 1200 keys this sends 999
            // keys and then 201.
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    fillPayments(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Payment>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                fillPayments(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // A payment is listed under an invoice when its uniqueKeyBill equals that invoice's
        // uniqueKeyInvoice. No other payment column takes part in the match.
        _stringBuilder.append("SELECT `id`,`date`,`receiptNumber`,`voucherNo`,`paidAmount`,`remarks`,`type`,`paymentMode`,`transactionId`,`chequeDate`,`uniqueKeyPayment`,`uniqueKeyVoucher`,`uniqueKeyClient`,`uniqueKeyBill`,`organizationId`,`createdDate`,`epochTime`,`flag`,`deleted`,`uniqueKeyAccount`,`refund`,`adjustedAmount`,`advancePaymentKey`,`userId` FROM `payment` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the key placeholders are counted; the statement has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows key-set iteration order, one value per placeholder. A null key becomes
        // NULL and matches no row.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // No transaction is opened here. The InvoiceData readers that call this already hold one.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false);
        try {
            // If uniqueKeyBill is missing from the result, no row can be matched, and the caller's
            // lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyBill");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These lookups throw when the payment table lacks one of the selected columns. The
            // mapping below depends on all 24 of them.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
            final int _cursorIndexOfVoucherNo = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherNo");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPaymentMode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMode");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            final int _cursorIndexOfChequeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "chequeDate");
            final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
            final int _cursorIndexOfUniqueKeyVoucher = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyVoucher");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyBill = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBill");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyAccount");
            final int _cursorIndexOfRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "refund");
            final int _cursorIndexOfAdjustedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "adjustedAmount");
            final int _cursorIndexOfAdvancePaymentKey = CursorUtil.getColumnIndexOrThrow(_cursor, "advancePaymentKey");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // NULL-keyed rows and rows for unknown keys are skipped. Each remaining row becomes
            // one new Payment, so an invoice with three payment rows ends up with a list of three.
            while(_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<Payment> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Payment _item_1;
                        _item_1 = new Payment();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        _item_1.setDate(_tmpDate);
                        final String _tmpReceiptNumber;
                        _tmpReceiptNumber = _cursor.getString(_cursorIndexOfReceiptNumber);
                        _item_1.setReceiptNumber(_tmpReceiptNumber);
                        final long _tmpVoucherNo;
                        // voucherNo is read as a long, while receiptNumber and transactionId are
                        // read as strings, each as stored.
                        _tmpVoucherNo = _cursor.getLong(_cursorIndexOfVoucherNo);
                        _item_1.setVoucherNo(_tmpVoucherNo);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _item_1.setPaidAmount(_tmpPaidAmount);
                        final String _tmpRemarks;
                        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                        _item_1.setRemarks(_tmpRemarks);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item_1.setType(_tmpType);
                        final int _tmpPaymentMode;
                        _tmpPaymentMode = _cursor.getInt(_cursorIndexOfPaymentMode);
                        _item_1.setPaymentMode(_tmpPaymentMode);
                        final String _tmpTransactionId;
                        _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        _item_1.setTransactionId(_tmpTransactionId);
                        final String _tmpChequeDate;
                        _tmpChequeDate = _cursor.getString(_cursorIndexOfChequeDate);
                        _item_1.setChequeDate(_tmpChequeDate);
                        final String _tmpUniqueKeyPayment;
                        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
                        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
                        final String _tmpUniqueKeyVoucher;
                        _tmpUniqueKeyVoucher = _cursor.getString(_cursorIndexOfUniqueKeyVoucher);
                        _item_1.setUniqueKeyVoucher(_tmpUniqueKeyVoucher);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyBill;
                        _tmpUniqueKeyBill = _cursor.getString(_cursorIndexOfUniqueKeyBill);
                        _item_1.setUniqueKeyBill(_tmpUniqueKeyBill);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _item_1.setOrganizationId(_tmpOrganizationId);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _item_1.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _item_1.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _item_1.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _item_1.setDeleted(_tmpDeleted);
                        final String _tmpUniqueKeyAccount;
                        _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
                        _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                        final int _tmpRefund;
                        // refund is read as a plain int and adjustedAmount as a double. Both are
                        // copied as stored, with no adjustment of paidAmount.
                        _tmpRefund = _cursor.getInt(_cursorIndexOfRefund);
                        _item_1.setRefund(_tmpRefund);
                        final double _tmpAdjustedAmount;
                        _tmpAdjustedAmount = _cursor.getDouble(_cursorIndexOfAdjustedAmount);
                        _item_1.setAdjustedAmount(_tmpAdjustedAmount);
                        final String _tmpAdvancePaymentKey;
                        _tmpAdvancePaymentKey = _cursor.getString(_cursorIndexOfAdvancePaymentKey);
                        _item_1.setAdvancePaymentKey(_tmpAdvancePaymentKey);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _item_1.setUserId(_tmpUserId);
                        // The Payment is appended to the shared list that the caller registered
                        // under this key.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return above.
            _cursor.close();
        }
    }

    /**
     * Returns a client's invoices within one organization that still carry a positive balance, are
     * neither returns nor deleted, and are dated on or before date. They come oldest first, each
     * paired with the sum of its payment rows.
     */
    public List<PaymentInvoice> getPendingPaymentInvoices(final long orgId, final String uniqueKeyClient,
            final String date) {
        // The correlated subquery adds paidAmount over payment rows whose uniqueKeyBill equals the
        // invoice key. With payments of 40 and 60, lastPaymentAmount is 100; with none, the sum is
        // NULL. Dates compare as text, so both the <= test and the ordering follow calendar order
        // only if the stored strings sort that way.
        final String _sql = "Select invoice.* , (select sum (payment.paidAmount) from payment where payment.uniqueKeyBill = uniqueKeyInvoice) as lastPaymentAmount from invoice where invoice.deleted ='0' and invoice.organizationId =? and invoice.uniqueKeyClient = ? and invoice.balance >'0' and invoiceReturn ='0' and invoiceDate<= ?  order by invoiceDate asc";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Parameters are bound in the order they appear in the SQL: organization id, client key,
        // date.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // assertNotSuspendingTransaction is the library's guard against this blocking query
        // running inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Every invoice column plus lastPaymentAmount must be present. getColumnIndexOrThrow
            // fails at once if invoice.* stops supplying one of these names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
            final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
            final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfLastPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPaymentAmount");
            // getCount sizes the list once, so adding one item per row never has to grow it.
            final List<PaymentInvoice> _result = new ArrayList<PaymentInvoice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PaymentInvoice _item;
                final Invoice _tmpInvoice;
                // The Invoice is built unless all 34 of its columns in this row are NULL. In that
                // case the PaymentInvoice still gets added, carrying a null invoice.
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfInvoiceDate) && _cursor.isNull(_cursorIndexOfInvoiceDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfInvoiceMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfInvoiceReturn) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _tmpInvoice = new Invoice();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpInvoice.setId(_tmpId);
                    final String _tmpInvoiceNumber;
                    _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                    _tmpInvoice.setInvoiceNumber(_tmpInvoiceNumber);
                    final String _tmpInvoiceDate;
                    _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                    _tmpInvoice.setInvoiceDate(_tmpInvoiceDate);
                    final String _tmpInvoiceDueDate;
                    _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                    _tmpInvoice.setInvoiceDueDate(_tmpInvoiceDueDate);
                    final int _tmpDuePeriod;
                    _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                    _tmpInvoice.setDuePeriod(_tmpDuePeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpInvoice.setReference(_tmpReference);
                    final int _tmpInvoiceMode;
                    _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                    _tmpInvoice.setInvoiceMode(_tmpInvoiceMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpInvoice.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpInvoice.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpInvoice.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpInvoice.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpInvoice.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpInvoice.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpInvoice.setTaxType(_tmpTaxType);
                    final String _tmpTaxEntityList;
                    _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                    // The taxEntityList text is decoded with fromJson, the read-side counterpart
                    // of the toJson call in the adapters.
                    _tmpInvoice.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpInvoice.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpInvoice.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _tmpInvoice.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _tmpInvoice.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpInvoice.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpInvoice.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpInvoice.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpInvoice.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyInvoice;
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                    _tmpInvoice.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpInvoice.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeySaleOrder;
                    _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                    _tmpInvoice.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpInvoice.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpInvoice.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpInvoice.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpInvoice.setDeleted(_tmpDeleted);
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpInvoice.setServerEpochTime(_tmpServerEpochTime);
                    final int _tmpInvoiceReturn;
                    _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                    _tmpInvoice.setInvoiceReturn(_tmpInvoiceReturn);
                    final String _tmpCustomFieldList;
                    _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                    // customFieldList is decoded with toTaxList, the method paired with
                    // fromFieldList on the write side.
                    _tmpInvoice.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpInvoice.setUserId(_tmpUserId);
                } else {
                    _tmpInvoice = null;
                }
                _item = new PaymentInvoice();
                final double _tmpLastPaymentAmount;
                // Read with getDouble even when the subquery produced NULL for an invoice without
                // payments. There is no null check on this column.
                _tmpLastPaymentAmount = _cursor.getDouble(_cursorIndexOfLastPaymentAmount);
                _item.setLastPaymentAmount(_tmpLastPaymentAmount);
                _item.setInvoice(_tmpInvoice);
                _result.add(_item);
            }
            // The result may be empty but is not null. The finally block then closes the cursor
            // and releases the statement.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every invoice row of the organization in whatever order SQLite yields them. There is
     * no filter on deleted or invoiceReturn, so soft-deleted invoices and returns are included.
     */
    public List<Invoice> getAllInvoices(final long organizationId) {
        final String _sql = "select * from invoice where organizationId=?";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // select * must still supply all 34 names below. Each lookup throws if one is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
            final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
            final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
            // Each row always produces a new Invoice. Unlike the PaymentInvoice and InvoiceData
            // readers, there is no all-NULL check here.
            while(_cursor.moveToNext()) {
                final Invoice _item;
                _item = new Invoice();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpInvoiceNumber;
                _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                _item.setInvoiceNumber(_tmpInvoiceNumber);
                final String _tmpInvoiceDate;
                _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                _item.setInvoiceDate(_tmpInvoiceDate);
                final String _tmpInvoiceDueDate;
                _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                _item.setInvoiceDueDate(_tmpInvoiceDueDate);
                final int _tmpDuePeriod;
                _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                _item.setDuePeriod(_tmpDuePeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _item.setReference(_tmpReference);
                final int _tmpInvoiceMode;
                _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                _item.setInvoiceMode(_tmpInvoiceMode);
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
                final String _tmpTaxEntityList;
                _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                // taxEntityList is decoded with the shared converter. A NULL column value reaches
                // fromJson as null.
                _item.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                final double _tmpShippingAmount;
                _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                _item.setShippingAmount(_tmpShippingAmount);
                final double _tmpTotalAmount;
                _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                _item.setTotalAmount(_tmpTotalAmount);
                final double _tmpPaidAmount;
                _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                _item.setPaidAmount(_tmpPaidAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.setBalance(_tmpBalance);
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
                final String _tmpUniqueKeyInvoice;
                _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeySaleOrder;
                _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                _item.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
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
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _item.setServerEpochTime(_tmpServerEpochTime);
                final int _tmpInvoiceReturn;
                _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                _item.setInvoiceReturn(_tmpInvoiceReturn);
                final String _tmpCustomFieldList;
                _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                // customFieldList is read back with toTaxList, mirroring fromFieldList in the
                // adapters.
                _item.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released here because this method acquired it. The readers that
            // take a caller's SupportSQLiteQuery only close their cursor.
            _statement.release();
        }
    }

    /**
     * Runs a query supplied by the caller and maps whichever columns it returns onto
     * InvoiceWithClient. The caller owns the query object, so only the cursor is closed here.
     */
    public List<InvoiceWithClient> getInvoicesWithClient(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // Passes the caller's query unchanged. Its text, arguments and column aliases determine
        // which of the fields below get filled.
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // getColumnIndex returns -1 for an absent column. A SELECT that omits some invoice
            // fields still works, and those fields keep the Invoice defaults.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndex(_cursor, "invoiceNumber");
            final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndex(_cursor, "invoiceDate");
            final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndex(_cursor, "invoiceDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndex(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndex(_cursor, "reference");
            final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndex(_cursor, "invoiceMode");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndex(_cursor, "baseAmount");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndex(_cursor, "discountMode");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndex(_cursor, "discountType");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndex(_cursor, "taxType");
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndex(_cursor, "taxEntityList");
            final int _cursorIndexOfShippingAmount = CursorUtil.getColumnIndex(_cursor, "shippingAmount");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(_cursor, "totalAmount");
            final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndex(_cursor, "paidAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndex(_cursor, "balance");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
            final int _cursorIndexOfTerms = CursorUtil.getColumnIndex(_cursor, "terms");
            final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndex(_cursor, "organizationId");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndex(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndex(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndex(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndex(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "deleted");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndex(_cursor, "serverEpochTime");
            final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndex(_cursor, "invoiceReturn");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndex(_cursor, "customFieldList");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
            final List<InvoiceWithClient> _result = new ArrayList<InvoiceWithClient>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InvoiceWithClient _item;
                final Invoice _tmpInvoice;
                // An index of -1 counts as NULL here. The Invoice is null when every invoice
                // column is either absent or NULL, so a query returning only companyName yields
                // items whose invoice is null.
                if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfInvoiceNumber == -1 || _cursor.isNull(_cursorIndexOfInvoiceNumber)) && (_cursorIndexOfInvoiceDate == -1 || _cursor.isNull(_cursorIndexOfInvoiceDate)) && (_cursorIndexOfInvoiceDueDate == -1 || _cursor.isNull(_cursorIndexOfInvoiceDueDate)) && (_cursorIndexOfDuePeriod == -1 || _cursor.isNull(_cursorIndexOfDuePeriod)) && (_cursorIndexOfReference == -1 || _cursor.isNull(_cursorIndexOfReference)) && (_cursorIndexOfInvoiceMode == -1 || _cursor.isNull(_cursorIndexOfInvoiceMode)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfBaseAmount == -1 || _cursor.isNull(_cursorIndexOfBaseAmount)) && (_cursorIndexOfDiscount == -1 || _cursor.isNull(_cursorIndexOfDiscount)) && (_cursorIndexOfDiscountPercentage == -1 || _cursor.isNull(_cursorIndexOfDiscountPercentage)) && (_cursorIndexOfDiscountMode == -1 || _cursor.isNull(_cursorIndexOfDiscountMode)) && (_cursorIndexOfDiscountType == -1 || _cursor.isNull(_cursorIndexOfDiscountType)) && (_cursorIndexOfTaxType == -1 || _cursor.isNull(_cursorIndexOfTaxType)) && (_cursorIndexOfTaxEntityList == -1 || _cursor.isNull(_cursorIndexOfTaxEntityList)) && (_cursorIndexOfShippingAmount == -1 || _cursor.isNull(_cursorIndexOfShippingAmount)) && (_cursorIndexOfTotalAmount == -1 || _cursor.isNull(_cursorIndexOfTotalAmount)) && (_cursorIndexOfPaidAmount == -1 || _cursor.isNull(_cursorIndexOfPaidAmount)) && (_cursorIndexOfBalance == -1 || _cursor.isNull(_cursorIndexOfBalance)) && (_cursorIndexOfNotes == -1 || _cursor.isNull(_cursorIndexOfNotes)) && (_cursorIndexOfTerms == -1 || _cursor.isNull(_cursorIndexOfTerms)) && (_cursorIndexOfShippingAddress == -1 || _cursor.isNull(_cursorIndexOfShippingAddress)) && (_cursorIndexOfOrganizationId == -1 || _cursor.isNull(_cursorIndexOfOrganizationId)) && (_cursorIndexOfUniqueKeyInvoice == -1 || _cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) && (_cursorIndexOfUniqueKeyClient == -1 || _cursor.isNull(_cursorIndexOfUniqueKeyClient)) && (_cursorIndexOfUniqueKeySaleOrder == -1 || _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder)) && (_cursorIndexOfCreatedDate == -1 || _cursor.isNull(_cursorIndexOfCreatedDate)) && (_cursorIndexOfEpochTime == -1 || _cursor.isNull(_cursorIndexOfEpochTime)) && (_cursorIndexOfFlag == -1 || _cursor.isNull(_cursorIndexOfFlag)) && (_cursorIndexOfDeleted == -1 || _cursor.isNull(_cursorIndexOfDeleted)) && (_cursorIndexOfServerEpochTime == -1 || _cursor.isNull(_cursorIndexOfServerEpochTime)) && (_cursorIndexOfInvoiceReturn == -1 || _cursor.isNull(_cursorIndexOfInvoiceReturn)) && (_cursorIndexOfCustomFieldList == -1 || _cursor.isNull(_cursorIndexOfCustomFieldList)) && (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)))) {
                    _tmpInvoice = new Invoice();
                    // Each setter runs only for a column that is present in the result; skipped
                    // fields keep the values of a fresh Invoice.
                    if (_cursorIndexOfId != -1) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpInvoice.setId(_tmpId);
                    }
                    if (_cursorIndexOfInvoiceNumber != -1) {
                        final String _tmpInvoiceNumber;
                        _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                        _tmpInvoice.setInvoiceNumber(_tmpInvoiceNumber);
                    }
                    if (_cursorIndexOfInvoiceDate != -1) {
                        final String _tmpInvoiceDate;
                        _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                        _tmpInvoice.setInvoiceDate(_tmpInvoiceDate);
                    }
                    if (_cursorIndexOfInvoiceDueDate != -1) {
                        final String _tmpInvoiceDueDate;
                        _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                        _tmpInvoice.setInvoiceDueDate(_tmpInvoiceDueDate);
                    }
                    if (_cursorIndexOfDuePeriod != -1) {
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _tmpInvoice.setDuePeriod(_tmpDuePeriod);
                    }
                    if (_cursorIndexOfReference != -1) {
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpInvoice.setReference(_tmpReference);
                    }
                    if (_cursorIndexOfInvoiceMode != -1) {
                        final int _tmpInvoiceMode;
                        _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                        _tmpInvoice.setInvoiceMode(_tmpInvoiceMode);
                    }
                    if (_cursorIndexOfDescription != -1) {
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpInvoice.setDescription(_tmpDescription);
                    }
                    if (_cursorIndexOfBaseAmount != -1) {
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpInvoice.setBaseAmount(_tmpBaseAmount);
                    }
                    if (_cursorIndexOfDiscount != -1) {
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpInvoice.setDiscount(_tmpDiscount);
                    }
                    if (_cursorIndexOfDiscountPercentage != -1) {
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpInvoice.setDiscountPercentage(_tmpDiscountPercentage);
                    }
                    if (_cursorIndexOfDiscountMode != -1) {
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpInvoice.setDiscountMode(_tmpDiscountMode);
                    }
                    if (_cursorIndexOfDiscountType != -1) {
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpInvoice.setDiscountType(_tmpDiscountType);
                    }
                    if (_cursorIndexOfTaxType != -1) {
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpInvoice.setTaxType(_tmpTaxType);
                    }
                    if (_cursorIndexOfTaxEntityList != -1) {
                        final String _tmpTaxEntityList;
                        _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                        // The tax list is decoded only when the query selects taxEntityList;
                        // otherwise the Invoice keeps its default list value.
                        _tmpInvoice.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                    }
                    if (_cursorIndexOfShippingAmount != -1) {
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpInvoice.setShippingAmount(_tmpShippingAmount);
                    }
                    if (_cursorIndexOfTotalAmount != -1) {
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpInvoice.setTotalAmount(_tmpTotalAmount);
                    }
                    if (_cursorIndexOfPaidAmount != -1) {
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpInvoice.setPaidAmount(_tmpPaidAmount);
                    }
                    if (_cursorIndexOfBalance != -1) {
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpInvoice.setBalance(_tmpBalance);
                    }
                    if (_cursorIndexOfNotes != -1) {
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpInvoice.setNotes(_tmpNotes);
                    }
                    if (_cursorIndexOfTerms != -1) {
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpInvoice.setTerms(_tmpTerms);
                    }
                    if (_cursorIndexOfShippingAddress != -1) {
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpInvoice.setShippingAddress(_tmpShippingAddress);
                    }
                    if (_cursorIndexOfOrganizationId != -1) {
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpInvoice.setOrganizationId(_tmpOrganizationId);
                    }
                    if (_cursorIndexOfUniqueKeyInvoice != -1) {
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoice.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    }
                    if (_cursorIndexOfUniqueKeyClient != -1) {
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpInvoice.setUniqueKeyClient(_tmpUniqueKeyClient);
                    }
                    if (_cursorIndexOfUniqueKeySaleOrder != -1) {
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpInvoice.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    }
                    if (_cursorIndexOfCreatedDate != -1) {
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpInvoice.setCreatedDate(_tmpCreatedDate);
                    }
                    if (_cursorIndexOfEpochTime != -1) {
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpInvoice.setEpochTime(_tmpEpochTime);
                    }
                    if (_cursorIndexOfFlag != -1) {
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpInvoice.setFlag(_tmpFlag);
                    }
                    if (_cursorIndexOfDeleted != -1) {
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpInvoice.setDeleted(_tmpDeleted);
                    }
                    if (_cursorIndexOfServerEpochTime != -1) {
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpInvoice.setServerEpochTime(_tmpServerEpochTime);
                    }
                    if (_cursorIndexOfInvoiceReturn != -1) {
                        final int _tmpInvoiceReturn;
                        _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                        _tmpInvoice.setInvoiceReturn(_tmpInvoiceReturn);
                    }
                    if (_cursorIndexOfCustomFieldList != -1) {
                        final String _tmpCustomFieldList;
                        _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                        // customFieldList is decoded only when present, with the same toTaxList
                        // call as the fixed-query readers.
                        _tmpInvoice.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                    }
                    if (_cursorIndexOfUserId != -1) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpInvoice.setUserId(_tmpUserId);
                    }
                } else {
                    _tmpInvoice = null;
                }
                // A new InvoiceWithClient is made for every row, even when its invoice is null.
                _item = new InvoiceWithClient();
                // companyName is set only when the query selects a column with exactly that name,
                // for example an alias written as companyName.
                if (_cursorIndexOfCompanyName != -1) {
                    final String _tmpCompanyName;
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                    _item.setCompanyName(_tmpCompanyName);
                }
                _item.setInvoice(_tmpInvoice);
                _result.add(_item);
            }
            // The result holds one item per row, in the order the caller's query returns them.
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps a report query built by the caller onto ReportModel by matching column names. Absent
     * names are skipped, and those fields keep their defaults.
     */
    public List<ReportModel> getReportModels(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // The query's aliases must match these names exactly, such as totalSales and
            // clientKey. A misspelt alias is ignored silently instead of failing.
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndex(_cursor, "clientName");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
            final int _cursorIndexOfTotalSales = CursorUtil.getColumnIndex(_cursor, "totalSales");
            final int _cursorIndexOfTotalPaymentIn = CursorUtil.getColumnIndex(_cursor, "totalPaymentIn");
            final int _cursorIndexOfTotalPaymentOut = CursorUtil.getColumnIndex(_cursor, "totalPaymentOut");
            final int _cursorIndexOfTotalPurchase = CursorUtil.getColumnIndex(_cursor, "totalPurchase");
            final int _cursorIndexOfClientKey = CursorUtil.getColumnIndex(_cursor, "clientKey");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
            final List<ReportModel> _result = new ArrayList<ReportModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReportModel _item;
                _item = new ReportModel();
                if (_cursorIndexOfClientName != -1) {
                    final String _tmpClientName;
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                    _item.setClientName(_tmpClientName);
                }
                if (_cursorIndexOfBusinessId != -1) {
                    final String _tmpBusinessId;
                    _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                    _item.setBusinessId(_tmpBusinessId);
                }
                // Totals are read with getDouble, so an integer sum arrives as its double value. A
                // NULL sum is read without a null check.
                if (_cursorIndexOfTotalSales != -1) {
                    final double _tmpTotalSales;
                    _tmpTotalSales = _cursor.getDouble(_cursorIndexOfTotalSales);
                    _item.setTotalSales(_tmpTotalSales);
                }
                if (_cursorIndexOfTotalPaymentIn != -1) {
                    final double _tmpTotalPaymentIn;
                    _tmpTotalPaymentIn = _cursor.getDouble(_cursorIndexOfTotalPaymentIn);
                    _item.setTotalPaymentIn(_tmpTotalPaymentIn);
                }
                if (_cursorIndexOfTotalPaymentOut != -1) {
                    final double _tmpTotalPaymentOut;
                    _tmpTotalPaymentOut = _cursor.getDouble(_cursorIndexOfTotalPaymentOut);
                    _item.setTotalPaymentOut(_tmpTotalPaymentOut);
                }
                if (_cursorIndexOfTotalPurchase != -1) {
                    final double _tmpTotalPurchase;
                    _tmpTotalPurchase = _cursor.getDouble(_cursorIndexOfTotalPurchase);
                    _item.setTotalPurchase(_tmpTotalPurchase);
                }
                if (_cursorIndexOfClientKey != -1) {
                    final String _tmpClientKey;
                    _tmpClientKey = _cursor.getString(_cursorIndexOfClientKey);
                    _item.setClientKey(_tmpClientKey);
                }
                if (_cursorIndexOfDate != -1) {
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    _item.setDate(_tmpDate);
                }
                // clientType is read as an int when the query provides it.
                if (_cursorIndexOfClientType != -1) {
                    final int _tmpClientType;
                    _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                    _item.setClientType(_tmpClientType);
                }
                // One model is added per row, in the query's own order; grouping and sorting are
                // left to the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Maps a caller's product report query onto ReportProductModel by column name. Any alias the
     * query leaves out keeps the model's default.
     */
    public List<ReportProductModel> getReportProductModels(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            // Names such as totalSalesQuantity and productKey must match the query's aliases
            // exactly. A mismatch is not reported.
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
            final int _cursorIndexOfTotalSalesQuantity = CursorUtil.getColumnIndex(_cursor, "totalSalesQuantity");
            final int _cursorIndexOfTotalPurchaseQuantity = CursorUtil.getColumnIndex(_cursor, "totalPurchaseQuantity");
            final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "totalPurchaseAmount");
            final int _cursorIndexOfTotalSalesAmount = CursorUtil.getColumnIndex(_cursor, "totalSalesAmount");
            final int _cursorIndexOfProductKey = CursorUtil.getColumnIndex(_cursor, "productKey");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
            final List<ReportProductModel> _result = new ArrayList<ReportProductModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ReportProductModel _item;
                _item = new ReportProductModel();
                if (_cursorIndexOfProductName != -1) {
                    final String _tmpProductName;
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                    _item.setProductName(_tmpProductName);
                }
                // Quantities are read as doubles, so fractional quantities such as 2.5 pass
                // through unchanged.
                if (_cursorIndexOfTotalSalesQuantity != -1) {
                    final double _tmpTotalSalesQuantity;
                    _tmpTotalSalesQuantity = _cursor.getDouble(_cursorIndexOfTotalSalesQuantity);
                    _item.setTotalSalesQuantity(_tmpTotalSalesQuantity);
                }
                if (_cursorIndexOfTotalPurchaseQuantity != -1) {
                    final double _tmpTotalPurchaseQuantity;
                    _tmpTotalPurchaseQuantity = _cursor.getDouble(_cursorIndexOfTotalPurchaseQuantity);
                    _item.setTotalPurchaseQuantity(_tmpTotalPurchaseQuantity);
                }
                if (_cursorIndexOfTotalPurchaseAmount != -1) {
                    final double _tmpTotalPurchaseAmount;
                    _tmpTotalPurchaseAmount = _cursor.getDouble(_cursorIndexOfTotalPurchaseAmount);
                    _item.setTotalPurchaseAmount(_tmpTotalPurchaseAmount);
                }
                if (_cursorIndexOfTotalSalesAmount != -1) {
                    final double _tmpTotalSalesAmount;
                    _tmpTotalSalesAmount = _cursor.getDouble(_cursorIndexOfTotalSalesAmount);
                    _item.setTotalSalesAmount(_tmpTotalSalesAmount);
                }
                if (_cursorIndexOfProductKey != -1) {
                    final String _tmpProductKey;
                    _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
                    _item.setProductKey(_tmpProductKey);
                }
                if (_cursorIndexOfDate != -1) {
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    _item.setDate(_tmpDate);
                }
                if (_cursorIndexOfUnit != -1) {
                    final String _tmpUnit;
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                    _item.setUnit(_tmpUnit);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns one client's non-deleted invoices dated from startDate to endDate inclusive, newest
     * first. Each comes with its client row, product lines and payments. The main query and both
     * child lookups run inside one transaction.
     */
    public List<InvoiceData> getInvoiceDataInRange(final long _orgId, final String startDate,
            final String endDate, final String _uniqueKeyClient) {
        final StringBuilder _sb = new StringBuilder();
        // The inner join keeps only invoices whose uniqueKeyClient matches some client's
        // cl_uniqueKey. The client columns carry a cl_ prefix, so they do not collide with invoice
        // columns such as id and flag in the combined row.
        _sb.append("SELECT invoice.*, client.* FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =");
        _sb.append("?");
        _sb.append(" and invoice.organizationId = ");
        _sb.append("?");
        _sb.append(" and invoiceDate>=");
        _sb.append("?");
        _sb.append(" and invoiceDate<=");
        _sb.append("?");
        _sb.append(" and invoice.deleted=0 and cl_uniqueKey=");
        _sb.append("?");
        _sb.append(" order by invoiceDate desc");
        final String _sql = _sb.toString();
        // Five placeholders: the organization id twice, then start date, end date and client key.
        final int _argCount = 3 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same organization id fills positions 1 and 2, so both the client row and the invoice
        // row must belong to it.
        _statement.bindLong(_argIndex, _orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, _orgId);
        _argIndex = 3;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (_uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _uniqueKeyClient);
        }
        // The guard runs before beginTransaction, so a misuse fails before any transaction is
        // opened.
        __db.assertNotSuspendingTransaction();
        // The transaction keeps the joined rows, and the product and payment rows read afterwards,
        // on the same database state. setTransactionSuccessful is reached only after both passes
        // have finished.
        __db.beginTransaction();
        try {
            // The cursor is walked twice, so it must be able to move back to before its first row.
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
                final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
                final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
                final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                // Client columns are resolved by their cl_ names. cl_nmae is the column whose
                // value is passed to setName.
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
                // Both maps are keyed by uniqueKeyInvoice and collect the invoice keys present in
                // this result. The helper queries fill their lists before any InvoiceData is
                // built.
                final ArrayMap<String, ArrayList<InvoiceProduct>> _collectionInvoiceProductList = new ArrayMap<String, ArrayList<InvoiceProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // First pass: each non-null invoice key is registered once. A key seen on several
                // rows keeps the single list created on its first row.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionInvoiceProductList.get(_tmpKey) == null) {
                            _collectionInvoiceProductList.put(_tmpKey, new ArrayList<InvoiceProduct>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionPaymentList.get(_tmpKey_1) == null) {
                            _collectionPaymentList.put(_tmpKey_1, new ArrayList<Payment>());
                        }
                    }
                }
                // Rewinds to before the first row, so the second pass's first moveToNext lands on
                // row one.
                _cursor.moveToPosition(-1);
                // Child rows are loaded only after the first pass, so each helper needs one query
                // per 999 keys rather than one per invoice. For 40 invoices that means one query
                // on invoiceProduct and one on payment.
                fillInvoiceProducts(_collectionInvoiceProductList);
                fillPayments(_collectionPaymentList);
                // getCount still reports the full row count after the rewind, so the list is sized
                // to the number of joined rows.
                final List<InvoiceData> _result = new ArrayList<InvoiceData>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final InvoiceData _item;
                    final Invoice _tmpInvoice;
                    // The Invoice is null only if all 34 invoice columns in the joined row are
                    // NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfInvoiceDate) && _cursor.isNull(_cursorIndexOfInvoiceDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfInvoiceMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfInvoiceReturn) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _tmpInvoice = new Invoice();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpInvoice.setId(_tmpId);
                        final String _tmpInvoiceNumber;
                        _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                        _tmpInvoice.setInvoiceNumber(_tmpInvoiceNumber);
                        final String _tmpInvoiceDate;
                        _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                        _tmpInvoice.setInvoiceDate(_tmpInvoiceDate);
                        final String _tmpInvoiceDueDate;
                        _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                        _tmpInvoice.setInvoiceDueDate(_tmpInvoiceDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _tmpInvoice.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpInvoice.setReference(_tmpReference);
                        final int _tmpInvoiceMode;
                        _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                        _tmpInvoice.setInvoiceMode(_tmpInvoiceMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpInvoice.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpInvoice.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpInvoice.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpInvoice.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpInvoice.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpInvoice.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpInvoice.setTaxType(_tmpTaxType);
                        final String _tmpTaxEntityList;
                        _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                        // taxEntityList is decoded with the converter shared with the adapters.
                        _tmpInvoice.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpInvoice.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpInvoice.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpInvoice.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpInvoice.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpInvoice.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpInvoice.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpInvoice.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpInvoice.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoice.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpInvoice.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpInvoice.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpInvoice.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpInvoice.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpInvoice.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpInvoice.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpInvoice.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpInvoiceReturn;
                        _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                        _tmpInvoice.setInvoiceReturn(_tmpInvoiceReturn);
                        final String _tmpCustomFieldList;
                        _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpInvoice.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpInvoice.setUserId(_tmpUserId);
                    } else {
                        _tmpInvoice = null;
                    }
                    final Client _tmpClient;
                    // The Client is built unless all 19 cl_ columns are NULL. Because the inner
                    // join requires cl_uniqueKey to equal the invoice's client key, that column is
                    // non-null on every row, so a Client is built for each row.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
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
                    } else {
                        _tmpClient = null;
                    }
                    // Picks the list filled earlier for this invoice key. A NULL key or a missing
                    // entry falls back to a new empty list, so the product list handed out is
                    // never null.
                    ArrayList<InvoiceProduct> _tmpInvoiceProductListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_2;
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoiceProductListCollection = _collectionInvoiceProductList.get(_tmpKey_2);
                    }
                    if (_tmpInvoiceProductListCollection == null) {
                        _tmpInvoiceProductListCollection = new ArrayList<InvoiceProduct>();
                    }
                    // The same lookup for payments. The list object is the one fillPayments
                    // appended to, or a fresh empty list.
                    ArrayList<Payment> _tmpPaymentListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_3;
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_3);
                    }
                    if (_tmpPaymentListCollection == null) {
                        _tmpPaymentListCollection = new ArrayList<Payment>();
                    }
                    // Each row yields one InvoiceData holding the invoice, its client and the two
                    // shared lists.
                    _item = new InvoiceData();
                    _item.setInvoice(_tmpInvoice);
                    _item.setClient(_tmpClient);
                    _item.setInvoiceProductList(_tmpInvoiceProductListCollection);
                    _item.setPaymentList(_tmpPaymentListCollection);
                    _result.add(_item);
                }
                // Marked successful only once every row has been built. If an exception is thrown
                // before this, endTransaction rolls the transaction back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the statement, so
            // the transaction ends on every path.
            __db.endTransaction();
        }
    }

    /**
     * Totals discounts and base amounts for the organization's non-deleted invoices between two
     * dates inclusive, split between ordinary invoices and returns.
     */
    public InvoiceDiscount getInvoiceDiscountSummary(final long organizationId, final String date1,
            final String date2) {
        // CASE puts each invoice in one bucket. For invoices (return 0, mode 2, discount 10, base
        // 100), (return 1, mode 1, discount 5, base 50) and (return 0, mode 1, discount 3, base
        // 30): discount is 13, returnDiscount 5, baseAmount 100 and returnBaseAmount 0, since base
        // amounts count only for invoiceMode 2.
        final String _sql = "select sum(case when i.invoiceReturn == 0 then i.discount else 0 end ) as discount , sum(case when i.invoiceReturn == 1 then i.discount else 0 end ) as returnDiscount, sum (case when i.invoiceMode == 2 and i.invoiceReturn == 0 then i.baseAmount else 0 end ) as baseAmount ,sum (case when i.invoiceMode == 2 and i.invoiceReturn == 1 then i.baseAmount else 0 end ) as returnBaseAmount  from invoice as i where organizationId=? and deleted=0 and invoiceDate>=? and invoiceDate<=?";
        final int _argCount = 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Parameters are the organization id, then the lower and upper date bounds. Both bounds
        // are inclusive and compared as text.
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (date1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date1);
        }
        _argIndex = 3;
        if (date2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date2);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfReturnDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDiscount");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfReturnBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnBaseAmount");
            final InvoiceDiscount _result;
            // An aggregate without GROUP BY returns one row even when no invoice matches. The four
            // sums are then NULL and are read here with getDouble.
            if(_cursor.moveToFirst()) {
                _result = new InvoiceDiscount();
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _result.setDiscount(_tmpDiscount);
                final double _tmpReturnDiscount;
                _tmpReturnDiscount = _cursor.getDouble(_cursorIndexOfReturnDiscount);
                _result.setReturnDiscount(_tmpReturnDiscount);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _result.setBaseAmount(_tmpBaseAmount);
                final double _tmpReturnBaseAmount;
                _tmpReturnBaseAmount = _cursor.getDouble(_cursorIndexOfReturnBaseAmount);
                _result.setReturnBaseAmount(_tmpReturnBaseAmount);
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
     * Returns one invoice by key with its client, product lines and payments. It returns null when
     * no invoice with that key is joined to a client of the organization. The deleted flag is not
     * checked, so soft-deleted invoices are returned too.
     */
    public InvoiceData getInvoiceDataByKey(long orgId, String uniqueKeyInvoice) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("SELECT invoice.*, client.* FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =");
        _sb.append("?");
        _sb.append(" and invoice.organizationId = ");
        _sb.append("?");
        _sb.append(" and uniqueKeyInvoice = ");
        _sb.append("?");
        final String _sql = _sb.toString();
        final int _argCount = 2 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        // The organization id fills both the client filter and the invoice filter.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        if (uniqueKeyInvoice == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyInvoice);
        }
        __db.assertNotSuspendingTransaction();
        // A transaction spans the joined query and both child lookups, so the returned parts come
        // from one database state.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
                final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
                final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
                final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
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
                final ArrayMap<String, ArrayList<InvoiceProduct>> _collectionInvoiceProductList = new ArrayMap<String, ArrayList<InvoiceProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // The first pass registers keys from every joined row, although only the first row
                // becomes the result.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionInvoiceProductList.get(_tmpKey) == null) {
                            _collectionInvoiceProductList.put(_tmpKey, new ArrayList<InvoiceProduct>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionPaymentList.get(_tmpKey_1) == null) {
                            _collectionPaymentList.put(_tmpKey_1, new ArrayList<Payment>());
                        }
                    }
                }
                // Rewinds before the child lookups. The moveToFirst call below then repositions
                // the cursor at row one.
                _cursor.moveToPosition(-1);
                fillInvoiceProducts(_collectionInvoiceProductList);
                fillPayments(_collectionPaymentList);
                final InvoiceData _result;
                // moveToFirst takes the first joined row, and an empty result yields null. Any
                // further rows for the same key contribute only to key collection.
                if(_cursor.moveToFirst()) {
                    final Invoice _tmpInvoice;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfInvoiceDate) && _cursor.isNull(_cursorIndexOfInvoiceDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfInvoiceMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfInvoiceReturn) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _tmpInvoice = new Invoice();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpInvoice.setId(_tmpId);
                        final String _tmpInvoiceNumber;
                        _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                        _tmpInvoice.setInvoiceNumber(_tmpInvoiceNumber);
                        final String _tmpInvoiceDate;
                        _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                        _tmpInvoice.setInvoiceDate(_tmpInvoiceDate);
                        final String _tmpInvoiceDueDate;
                        _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                        _tmpInvoice.setInvoiceDueDate(_tmpInvoiceDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _tmpInvoice.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpInvoice.setReference(_tmpReference);
                        final int _tmpInvoiceMode;
                        _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                        _tmpInvoice.setInvoiceMode(_tmpInvoiceMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpInvoice.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpInvoice.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpInvoice.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpInvoice.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpInvoice.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpInvoice.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpInvoice.setTaxType(_tmpTaxType);
                        final String _tmpTaxEntityList;
                        _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpInvoice.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpInvoice.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpInvoice.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpInvoice.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpInvoice.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpInvoice.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpInvoice.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpInvoice.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpInvoice.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoice.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpInvoice.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpInvoice.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpInvoice.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpInvoice.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpInvoice.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpInvoice.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpInvoice.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpInvoiceReturn;
                        _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                        _tmpInvoice.setInvoiceReturn(_tmpInvoiceReturn);
                        final String _tmpCustomFieldList;
                        _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpInvoice.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpInvoice.setUserId(_tmpUserId);
                    } else {
                        _tmpInvoice = null;
                    }
                    final Client _tmpClient;
                    // The Client is built unless all cl_ columns are NULL. The inner join
                    // guarantees a non-null cl_uniqueKey on every row.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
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
                    } else {
                        _tmpClient = null;
                    }
                    // Falls back to an empty list when the key is NULL or was not registered, so
                    // the product list in the result is never null.
                    ArrayList<InvoiceProduct> _tmpInvoiceProductListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_2;
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoiceProductListCollection = _collectionInvoiceProductList.get(_tmpKey_2);
                    }
                    if (_tmpInvoiceProductListCollection == null) {
                        _tmpInvoiceProductListCollection = new ArrayList<InvoiceProduct>();
                    }
                    ArrayList<Payment> _tmpPaymentListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_3;
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_3);
                    }
                    if (_tmpPaymentListCollection == null) {
                        _tmpPaymentListCollection = new ArrayList<Payment>();
                    }
                    _result = new InvoiceData();
                    _result.setInvoice(_tmpInvoice);
                    _result.setClient(_tmpClient);
                    _result.setInvoiceProductList(_tmpInvoiceProductListCollection);
                    _result.setPaymentList(_tmpPaymentListCollection);
                } else {
                    _result = null;
                }
                // Reached for both a found and a null result. The read transaction is marked
                // successful either way before it ends.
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
     * Returns the first invoice row with this organization and key, or null. There is no join and
     * no deleted filter, so an invoice without a client row, or a soft-deleted one, is still
     * found.
     */
    public Invoice getInvoiceByKey(final long organizationId, final String uniqueKeyInvoice) {
        final String _sql = "select * from invoice where organizationId=? and uniqueKeyInvoice =?";
        final int _argCount = 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null key is bound as NULL. The = comparison then matches no row, and the method
        // returns null.
        if (uniqueKeyInvoice == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyInvoice);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
            final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
            final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
            final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final Invoice _result;
            // Only the first matching row is mapped; later rows with the same key are ignored.
            if(_cursor.moveToFirst()) {
                _result = new Invoice();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpInvoiceNumber;
                _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                _result.setInvoiceNumber(_tmpInvoiceNumber);
                final String _tmpInvoiceDate;
                _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                _result.setInvoiceDate(_tmpInvoiceDate);
                final String _tmpInvoiceDueDate;
                _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                _result.setInvoiceDueDate(_tmpInvoiceDueDate);
                final int _tmpDuePeriod;
                _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                _result.setDuePeriod(_tmpDuePeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _result.setReference(_tmpReference);
                final int _tmpInvoiceMode;
                _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                _result.setInvoiceMode(_tmpInvoiceMode);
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
                final String _tmpTaxEntityList;
                _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                _result.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                final double _tmpShippingAmount;
                _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                _result.setShippingAmount(_tmpShippingAmount);
                final double _tmpTotalAmount;
                _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                _result.setTotalAmount(_tmpTotalAmount);
                final double _tmpPaidAmount;
                _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                _result.setPaidAmount(_tmpPaidAmount);
                final double _tmpBalance;
                _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                _result.setBalance(_tmpBalance);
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
                final String _tmpUniqueKeyInvoice;
                _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                _result.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _result.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeySaleOrder;
                _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                _result.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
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
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _result.setServerEpochTime(_tmpServerEpochTime);
                final int _tmpInvoiceReturn;
                _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                _result.setInvoiceReturn(_tmpInvoiceReturn);
                final String _tmpCustomFieldList;
                _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                _result.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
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
     * Lists sale lines for one product in an organization from date onward. Each invoiceProduct
     * row joined to a non-deleted invoice becomes one InventoryData entry.
     */
    public List<InventoryData> getInventoryData(final long orgId, final String productKey,
            final String date) {
        // inOut is the constant 0 and uniqueKey the empty string on every row, while saleReturn
        // carries invoiceReturn. clientName comes from a subquery that yields NULL when no client
        // has the invoice's client key. Only a lower date bound is applied.
        final String _sql = " select invoiceNumber  as serialNumber , invoiceDate as date , 0 as inOut, invoiceProduct.unit as unit , quantity as quantity , invoiceProduct.rate as rate  ,invoiceProduct.productName as productName , invoiceProduct.uniqueKeyProduct as productUniqueKey, invoice.invoiceReturn as saleReturn,'' as uniqueKey ,(select cl_companyName from client where client.cl_uniqueKey =invoice.uniqueKeyClient) as clientName from  invoice inner join invoiceProduct on invoice.uniqueKeyInvoice = invoiceProduct.uniqueKeyBill where invoice.organizationId =? and invoiceProduct.uniqueKeyProduct=? and invoice.deleted='0' and invoiceDate>=?";
        final int _argCount = 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions are organization id, product key and start date, matching the three
        // placeholders in order.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (productKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productKey);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfInOut = CursorUtil.getColumnIndexOrThrow(_cursor, "inOut");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
            final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            // The list holds one entry per invoiceProduct line, so one invoice can contribute
            // several entries for the same product.
            final List<InventoryData> _result = new ArrayList<InventoryData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InventoryData _item;
                _item = new InventoryData();
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final int _tmpInOut;
                // The constant 0 from the SQL, identical for every entry this method returns.
                _tmpInOut = _cursor.getInt(_cursorIndexOfInOut);
                _item.setInOut(_tmpInOut);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final double _tmpQuantity;
                _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpProductUniqueKey;
                _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
                _item.setProductUniqueKey(_tmpProductUniqueKey);
                final int _tmpSaleReturn;
                _tmpSaleReturn = _cursor.getInt(_cursorIndexOfSaleReturn);
                _item.setSaleReturn(_tmpSaleReturn);
                final String _tmpUniqueKey;
                // The empty-string literal from the SQL, so uniqueKey is "" rather than null on
                // every entry.
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item.setClientName(_tmpClientName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists one client's non-deleted invoices between two dates inclusive as Tesmp rows. Each row
     * carries the raw tax text, the total amount and fixed marker values.
     */
    public List<Tesmp> getTaxTransactions(long organizationId, String uniqueKeyClient,
            String startDate, String endDate) {
        final StringBuilder _sb = new StringBuilder();
        // creditDebit is selected as the text '1' and read with getInt. paymentRefund and
        // isExpense are the constant 0 on every row. tax is the taxEntityList text as stored.
        // uniqueKey carries the invoice key.
        _sb.append("select '1' as creditDebit ,invoice.invoiceNumber as serialNumber, taxEntityList as tax,invoiceDate as date,totalAmount as amount ,invoice.invoiceReturn as saleReturn , 0 as paymentRefund , uniqueKeyInvoice as uniqueKey , '' as advancePaymentKey , notes as notes ,0 as isExpense from invoice where organizationId =");
        _sb.append("?");
        _sb.append(" and invoice.uniqueKeyClient = ");
        _sb.append("?");
        _sb.append(" and deleted = '0' and invoiceDate>=");
        _sb.append("?");
        _sb.append(" and invoiceDate<=");
        _sb.append("?");
        final String _sql = _sb.toString();
        // Four parameters: organization id, client key, start date, end date.
        final int _argCount = 1 + 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (uniqueKeyClient == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyClient);
        }
        _argIndex = 3;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfCreditDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "creditDebit");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfSaleReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "saleReturn");
            final int _cursorIndexOfPaymentRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentRefund");
            final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfIsExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpense");
            final List<Tesmp> _result = new ArrayList<Tesmp>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Tesmp _item;
                _item = new Tesmp();
                final int _tmpCreditDebit;
                _tmpCreditDebit = _cursor.getInt(_cursorIndexOfCreditDebit);
                _item.setCreditDebit(_tmpCreditDebit);
                final String _tmpSerialNumber;
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _item.setSerialNumber(_tmpSerialNumber);
                final String _tmpTax;
                // The tax column stays as stored text here, unlike the readers that decode
                // taxEntityList through the converter.
                _tmpTax = _cursor.getString(_cursorIndexOfTax);
                _item.setTax(_tmpTax);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                final double _tmpAmount;
                // amount is the invoice's totalAmount, positive for both sales and returns.
                // saleReturn tells them apart.
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final int _tmpSaleReturn;
                _tmpSaleReturn = _cursor.getInt(_cursorIndexOfSaleReturn);
                _item.setSaleReturn(_tmpSaleReturn);
                final int _tmpPaymentRefund;
                _tmpPaymentRefund = _cursor.getInt(_cursorIndexOfPaymentRefund);
                _item.setPaymentRefund(_tmpPaymentRefund);
                final String _tmpUniqueKey;
                _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
                _item.setUniqueKey(_tmpUniqueKey);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                _item.setNotes(_tmpNotes);
                final int _tmpIsExpense;
                _tmpIsExpense = _cursor.getInt(_cursorIndexOfIsExpense);
                _item.setIsExpense(_tmpIsExpense);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per product line of the organization's non-deleted invoices that have a
     * matching client, ordered by invoice date. Both the invoice-level and the line-level tax
     * lists are decoded.
     */
    public List<InvoiceTaxSale> getTaxSales(final long orgId) {
        // Joining invoiceProduct multiplies rows. An invoice with three lines gives three rows,
        // each repeating the invoice's totalAmount and taxEntityList, so summing totalAmount
        // across rows counts that invoice three times.
        final String _sql = "select taxEntityList , taxEntityArrayList , totalAmount , uniqueKeyClient , cl_companyName as clientName , invoiceNumber as number,cl_businessId as businessId, invoiceDate as date  from invoice inner Join invoiceProduct on uniqueKeyInvoice = uniqueKeyBill inner join client on invoice.uniqueKeyClient= client.cl_uniqueKey where invoice.organizationId=? and invoice.deleted='0'  order by date ";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTaxEntityList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList");
            final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final List<InvoiceTaxSale> _result = new ArrayList<InvoiceTaxSale>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InvoiceTaxSale _item;
                _item = new InvoiceTaxSale();
                final String _tmpTaxEntityList;
                _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                // The invoice-level and line-level tax texts are decoded with the same converter
                // into separate fields.
                _item.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                final String _tmpTaxEntityArrayList;
                _tmpTaxEntityArrayList = _cursor.getString(_cursorIndexOfTaxEntityArrayList);
                _item.setTaxEntityArrayList(__taxConverter.fromJson(_tmpTaxEntityArrayList));
                final double _tmpTotalAmount;
                _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                _item.setTotalAmount(_tmpTotalAmount);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item.setClientName(_tmpClientName);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item.setNumber(_tmpNumber);
                final String _tmpBusinessId;
                _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                _item.setBusinessId(_tmpBusinessId);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns InvoiceData for the organization's invoices whose key appears in the given list and
     * whose client row exists, with products and payments attached as in getInvoiceDataInRange.
     * Order follows SQLite, not the list.
     */
    public List<InvoiceData> getInvoiceDataByKeys(final long orgId,
            final List<String> uniqueKeyInvoice) {
        final StringBuilder _sb = new StringBuilder();
        _sb.append("SELECT invoice.*, client.* FROM invoice INNER JOIN client ON invoice.uniqueKeyClient = client.cl_uniqueKey where client.cl_organizationId =");
        _sb.append("?");
        _sb.append(" and invoice.organizationId = ");
        _sb.append("?");
        _sb.append(" and uniqueKeyInvoice in (");
        // One placeholder per list element: three keys give in (?,?,?) and an argument count of 5.
        // The list must not be null, since its size is read directly.
        final int _inputSize = uniqueKeyInvoice.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        // Keys start at position 3, after the two organization bindings, in list order. A null
        // element is bound as NULL and matches nothing.
        _argIndex = 3;
        for (String _item : uniqueKeyInvoice) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        // The transaction spans the joined query and the child lookups, as in the other
        // InvoiceData readers.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
                final int _cursorIndexOfInvoiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDate");
                final int _cursorIndexOfInvoiceDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceDueDate");
                final int _cursorIndexOfDuePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfInvoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMode");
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
                final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfInvoiceReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceReturn");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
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
                final ArrayMap<String, ArrayList<InvoiceProduct>> _collectionInvoiceProductList = new ArrayMap<String, ArrayList<InvoiceProduct>>();
                final ArrayMap<String, ArrayList<Payment>> _collectionPaymentList = new ArrayMap<String, ArrayList<Payment>>();
                // First pass: register each distinct non-null invoice key in both maps with an
                // empty list.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionInvoiceProductList.get(_tmpKey) == null) {
                            _collectionInvoiceProductList.put(_tmpKey, new ArrayList<InvoiceProduct>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        if (_collectionPaymentList.get(_tmpKey_1) == null) {
                            _collectionPaymentList.put(_tmpKey_1, new ArrayList<Payment>());
                        }
                    }
                }
                // Rewinds so the second pass starts again from the first joined row.
                _cursor.moveToPosition(-1);
                // Child rows for all keys are loaded before any InvoiceData is built. Each helper
                // splits the keys into chunks of at most 999 on its own.
                fillInvoiceProducts(_collectionInvoiceProductList);
                fillPayments(_collectionPaymentList);
                final List<InvoiceData> _result = new ArrayList<InvoiceData>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final InvoiceData _item_1;
                    final Invoice _tmpInvoice;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfInvoiceNumber) && _cursor.isNull(_cursorIndexOfInvoiceDate) && _cursor.isNull(_cursorIndexOfInvoiceDueDate) && _cursor.isNull(_cursorIndexOfDuePeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfInvoiceMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfInvoiceReturn) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _tmpInvoice = new Invoice();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpInvoice.setId(_tmpId);
                        final String _tmpInvoiceNumber;
                        _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
                        _tmpInvoice.setInvoiceNumber(_tmpInvoiceNumber);
                        final String _tmpInvoiceDate;
                        _tmpInvoiceDate = _cursor.getString(_cursorIndexOfInvoiceDate);
                        _tmpInvoice.setInvoiceDate(_tmpInvoiceDate);
                        final String _tmpInvoiceDueDate;
                        _tmpInvoiceDueDate = _cursor.getString(_cursorIndexOfInvoiceDueDate);
                        _tmpInvoice.setInvoiceDueDate(_tmpInvoiceDueDate);
                        final int _tmpDuePeriod;
                        _tmpDuePeriod = _cursor.getInt(_cursorIndexOfDuePeriod);
                        _tmpInvoice.setDuePeriod(_tmpDuePeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpInvoice.setReference(_tmpReference);
                        final int _tmpInvoiceMode;
                        _tmpInvoiceMode = _cursor.getInt(_cursorIndexOfInvoiceMode);
                        _tmpInvoice.setInvoiceMode(_tmpInvoiceMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpInvoice.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpInvoice.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpInvoice.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpInvoice.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpInvoice.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpInvoice.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpInvoice.setTaxType(_tmpTaxType);
                        final String _tmpTaxEntityList;
                        _tmpTaxEntityList = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpInvoice.setTaxEntityList(__taxConverter.fromJson(_tmpTaxEntityList));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpInvoice.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpInvoice.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpInvoice.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpInvoice.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpInvoice.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpInvoice.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpInvoice.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpInvoice.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoice.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpInvoice.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpInvoice.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpInvoice.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpInvoice.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpInvoice.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpInvoice.setDeleted(_tmpDeleted);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpInvoice.setServerEpochTime(_tmpServerEpochTime);
                        final int _tmpInvoiceReturn;
                        _tmpInvoiceReturn = _cursor.getInt(_cursorIndexOfInvoiceReturn);
                        _tmpInvoice.setInvoiceReturn(_tmpInvoiceReturn);
                        final String _tmpCustomFieldList;
                        _tmpCustomFieldList = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpInvoice.setCustomFieldList(__fieldConvertor.toTaxList(_tmpCustomFieldList));
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpInvoice.setUserId(_tmpUserId);
                    } else {
                        _tmpInvoice = null;
                    }
                    final Client _tmpClient;
                    // Client is built unless all cl_ columns are NULL. The join's equality on
                    // cl_uniqueKey keeps that column set.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1))) {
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
                    } else {
                        _tmpClient = null;
                    }
                    ArrayList<InvoiceProduct> _tmpInvoiceProductListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_2;
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpInvoiceProductListCollection = _collectionInvoiceProductList.get(_tmpKey_2);
                    }
                    if (_tmpInvoiceProductListCollection == null) {
                        _tmpInvoiceProductListCollection = new ArrayList<InvoiceProduct>();
                    }
                    ArrayList<Payment> _tmpPaymentListCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                        final String _tmpKey_3;
                        _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpPaymentListCollection = _collectionPaymentList.get(_tmpKey_3);
                    }
                    if (_tmpPaymentListCollection == null) {
                        _tmpPaymentListCollection = new ArrayList<Payment>();
                    }
                    // One InvoiceData per joined row. Its product and payment lists are the ones
                    // registered under its invoice key.
                    _item_1 = new InvoiceData();
                    _item_1.setInvoice(_tmpInvoice);
                    _item_1.setClient(_tmpClient);
                    _item_1.setInvoiceProductList(_tmpInvoiceProductListCollection);
                    _item_1.setPaymentList(_tmpPaymentListCollection);
                    _result.add(_item_1);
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
     * Counts the organization's non-deleted invoices whose due date is on or before date and whose
     * balance is still above 0. The count is returned as a double.
     */
    public double countOverdueInvoices(final long orgId, final String date) {
        // count(invoiceNumber) skips rows whose invoiceNumber is NULL. Due dates are compared as
        // text.
        final String _sql = "select  count(invoiceNumber) from invoice  where invoiceDueDate<=? and organizationId =? and deleted = 0 and balance > 0";
        final int _argCount = 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Here the date comes first and the organization second, the reverse of most queries in
        // this class, matching the placeholder order in this SQL.
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // A count query yields one row; the 0.0 branch applies only if the cursor came back
            // empty.
            if(_cursor.moveToFirst()) {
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
     * Computes the same four totals as getInvoiceDiscountSummary, but over every non-deleted
     * invoice dated strictly before invoiceDate. Added to a summary that starts at that date, it
     * covers both periods without counting any date twice.
     */
    public InvoiceDiscount getInvoiceDiscountBefore(final long organizationId,
            final String invoiceDate) {
        // The strict < leaves out invoices dated exactly invoiceDate, which an inclusive summary
        // starting on that date already counts.
        final String _sql = "select sum(case when i.invoiceReturn == 0 then i.discount else 0 end ) as discount , sum(case when i.invoiceReturn == 1 then i.discount else 0 end ) as returnDiscount, sum (case when i.invoiceMode == 2 and i.invoiceReturn == 0 then i.baseAmount else 0 end ) as baseAmount ,sum (case when i.invoiceMode == 2 and i.invoiceReturn == 1 then i.baseAmount else 0 end ) as returnBaseAmount  from invoice as i where organizationId=? and deleted=0 and invoiceDate<?";
        final int _argCount = 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (invoiceDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invoiceDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfReturnDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnDiscount");
            final int _cursorIndexOfBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount");
            final int _cursorIndexOfReturnBaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "returnBaseAmount");
            final InvoiceDiscount _result;
            // The aggregate row is present even with no matching invoices, and its NULL sums are
            // read with getDouble.
            if(_cursor.moveToFirst()) {
                _result = new InvoiceDiscount();
                final double _tmpDiscount;
                _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                _result.setDiscount(_tmpDiscount);
                final double _tmpReturnDiscount;
                _tmpReturnDiscount = _cursor.getDouble(_cursorIndexOfReturnDiscount);
                _result.setReturnDiscount(_tmpReturnDiscount);
                final double _tmpBaseAmount;
                _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                _result.setBaseAmount(_tmpBaseAmount);
                final double _tmpReturnBaseAmount;
                _tmpReturnBaseAmount = _cursor.getDouble(_cursorIndexOfReturnBaseAmount);
                _result.setReturnBaseAmount(_tmpReturnBaseAmount);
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
     * Maps a caller's query onto SalePaymentReportModel by column name. totalNetSales is one of
     * the aliases read here, and any alias the query leaves out keeps its default.
     */
    public List<SalePaymentReportModel> getSalePaymentReports(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndex(_cursor, "clientName");
            final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
            final int _cursorIndexOfTotalSales = CursorUtil.getColumnIndex(_cursor, "totalSales");
            final int _cursorIndexOfTotalPaymentIn = CursorUtil.getColumnIndex(_cursor, "totalPaymentIn");
            // All eight names are looked up leniently. A missing alias yields -1, and its field is
            // skipped on every row.
            final int _cursorIndexOfTotalNetSales = CursorUtil.getColumnIndex(_cursor, "totalNetSales");
            final int _cursorIndexOfClientKey = CursorUtil.getColumnIndex(_cursor, "clientKey");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
            final List<SalePaymentReportModel> _result = new ArrayList<SalePaymentReportModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SalePaymentReportModel _item;
                _item = new SalePaymentReportModel();
                if (_cursorIndexOfClientName != -1) {
                    final String _tmpClientName;
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                    _item.setClientName(_tmpClientName);
                }
                if (_cursorIndexOfBusinessId != -1) {
                    final String _tmpBusinessId;
                    _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
                    _item.setBusinessId(_tmpBusinessId);
                }
                if (_cursorIndexOfTotalSales != -1) {
                    final double _tmpTotalSales;
                    _tmpTotalSales = _cursor.getDouble(_cursorIndexOfTotalSales);
                    _item.setTotalSales(_tmpTotalSales);
                }
                if (_cursorIndexOfTotalPaymentIn != -1) {
                    final double _tmpTotalPaymentIn;
                    _tmpTotalPaymentIn = _cursor.getDouble(_cursorIndexOfTotalPaymentIn);
                    _item.setTotalPaymentIn(_tmpTotalPaymentIn);
                }
                if (_cursorIndexOfTotalNetSales != -1) {
                    final double _tmpTotalNetSales;
                    // Read as a double; how net sales are computed is left entirely to the
                    // caller's SQL.
                    _tmpTotalNetSales = _cursor.getDouble(_cursorIndexOfTotalNetSales);
                    _item.setTotalNetSales(_tmpTotalNetSales);
                }
                if (_cursorIndexOfClientKey != -1) {
                    final String _tmpClientKey;
                    _tmpClientKey = _cursor.getString(_cursorIndexOfClientKey);
                    _item.setClientKey(_tmpClientKey);
                }
                if (_cursorIndexOfDate != -1) {
                    final String _tmpDate;
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                    _item.setDate(_tmpDate);
                }
                if (_cursorIndexOfClientType != -1) {
                    final int _tmpClientType;
                    _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
                    _item.setClientType(_tmpClientType);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * Adds balance to the stored balance of the invoice with this key, stamps epochTime and flag,
     * and returns the number of rows changed. For a stored 100 and an argument of -40, the balance
     * becomes 60; an unknown key changes 0 rows.
     */
    public int addToBalanceByKey(double balance, String epochTime, int flag, String uniqueKeyInvoice) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It is released in finally so the next
        // caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddToBalanceByKey.acquire();
        int _argIndex = 1;
        // Positions follow the SQL: amount, epochTime, flag, key.
        _stmt.bindDouble(_argIndex, balance);
        _argIndex = 2;
        if (epochTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epochTime);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 4;
        if (uniqueKeyInvoice == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyInvoice);
        }
        // The statement is bound before the transaction starts and run inside it. The update
        // commits only if setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is handed back even when the
            // update throws.
            __preparedStmtOfAddToBalanceByKey.release(_stmt);
        }
    }

    /**
     * Sums balance over the organization's non-deleted return invoices (invoiceReturn 1) dated
     * between the two dates inclusive.
     */
    public double sumReturnBalance(long organizationId, String startDate, String endDate) {
        final String _sql = "select sum(balance) from invoice where invoice.deleted='0'and invoiceReturn= 1 and organizationId =? and invoiceDate >= ? and invoiceDate<= ?";
        final int _argCount = 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions are organization id, start date, end date.
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // The aggregate row is always present. With no matching invoice its value is NULL and
            // is read with getDouble.
            if(_cursor.moveToFirst()) {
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
     * Sums totalAmount with sales counted as positive and returns as negative. Sales of 500 and
     * 200 with a return of 150 give 550.
     */
    public double sumNetTotalAmount(long organizationId, String startDate, String endDate) {
        // Any invoiceReturn value other than '0' takes the negated branch, not only 1.
        final String _sql = "select sum(case when invoiceReturn = '0' then invoice.totalAmount else invoice.totalAmount *(-1) end ) from invoice where invoice.deleted='0' and organizationId =? and invoiceDate >= ? and invoiceDate<= ?";
        final int _argCount = 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // One aggregate row comes back. A NULL sum for an empty range is read with getDouble.
            if(_cursor.moveToFirst()) {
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
     * Inserts or replaces each invoice through the OR REPLACE adapter inside one transaction, and
     * returns their row ids in list order. If any insert throws, the transaction is not marked
     * successful, and endTransaction rolls back the whole list.
     */
    public long[] insertInvoices(List<Invoice> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned array has one row id per list element, in the same order.
            final long[] _result = __insertionAdapterOfInvoice.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites balance, epochTime, flag and deleted for the invoice with the given key, and
     * returns how many rows changed. Unlike addToBalanceByKey, the balance is replaced rather than
     * adjusted.
     */
    public int updateBalanceByKey(double balance, String epochTime, int flag, int deleted, String uniqueKeyInvoice) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByKey.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, balance);
        _argIndex = 2;
        if (epochTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epochTime);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 4;
        // deleted is bound as given, so this call can also mark an invoice as deleted or clear
        // that mark.
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 5;
        if (uniqueKeyInvoice == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyInvoice);
        }
        // The update runs in its own transaction and commits only when setTransactionSuccessful is
        // reached.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBalanceByKey.release(_stmt);
        }
    }

    /**
     * Moves every invoice still under organization 0 to id and returns how many moved. With rows
     * under 0, 0 and 5, a call with 7 moves two rows and leaves the third under 5.
     */
    public int assignOrganizationId(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAssignOrganizationId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports the changed-row count, which is 0 when no invoice still
            // had organization 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfAssignOrganizationId.release(_stmt);
        }
    }

    /**
     * Sets epochTime, flag and deleted for the invoice with this key, leaving balance and every
     * other column as stored, and returns the changed-row count.
     */
    public int updateSyncState(final long epochTime, final int flag, final int deleted, final String uniqueKeyInvoice) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
        int _argIndex = 1;
        // epochTime arrives as a long and is bound as an integer value, whereas the entity
        // adapters bind epochTime as a string.
        _stmt.bindLong(_argIndex, epochTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 4;
        if (uniqueKeyInvoice == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyInvoice);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSyncState.release(_stmt);
        }
    }

    /**
     * Removes every invoice row of the organization regardless of its deleted flag and returns the
     * number removed. Product and payment rows live in other tables and are not touched by this
     * statement.
     */
    public int deleteByOrganization(long organizationId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrganization.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, organizationId);
        __db.beginTransaction();
        try {
            // The count comes from executeUpdateDelete; a repeated call for the same organization
            // returns 0.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByOrganization.release(_stmt);
        }
    }

    /**
     * Sums balance over non-deleted, non-return invoices dated between the two dates inclusive.
     * With balances of 120, 0 and 30, the result is 150.
     */
    public double sumOpenBalance(final long orgId, final String startDate, final String endDate) {
        final String _sql = "select sum(balance) from invoice where invoice.deleted=0 and invoiceReturn= 0 and organizationId =? and invoiceDate >= ? and invoiceDate<= ?";
        final int _argCount = 1 + 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // The aggregate row is always returned, and a NULL sum for an empty range is read with
            // getDouble.
            if(_cursor.moveToFirst()) {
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
     * For one client, nets totalAmount over non-deleted invoices dated strictly before date,
     * adding sales and subtracting returns. Payments are not considered. Sales of 300 and 120 with
     * a return of 50 give 370.
     */
    public double sumClientBalance(final long orgId, final String clientId, final String date) {
        final String _sql = "select  sum(case when invoiceReturn = '0' then totalAmount else -totalAmount end)  from invoice where organizationId =? and invoice.uniqueKeyClient = ? and deleted = '0' and invoiceDate<?";
        final int _argCount = 1 + 1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions are organization id, client key and the exclusive upper date bound, matching
        // the placeholders in order.
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (clientId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientId);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final double _result;
            // The aggregate row is always present. A client with no earlier invoices yields a NULL
            // sum, which is read with getDouble.
            if(_cursor.moveToFirst()) {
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
}
