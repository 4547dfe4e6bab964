/*
 * Reads and writes sale orders in the saleOrder table of a Room database. Cursor rows become
 * SaleOrder, SaleOrderWithClient, SaleOrderData and OrderStatistic objects, and SaleOrder fields
 * are bound back into SQL for writes. The constructor builds every adapter and shared statement
 * once. All methods share the database and three converters that turn tax, status and custom-field
 * lists to and from text columns. Single-statement writes acquire a shared statement, bind it, run
 * it in a transaction and release it in finally. The SaleOrderData reads walk a joined cursor
 * twice, and loadSaleProducts fills each order's product list between the two passes.
 */
package app.invoice.dao;

import android.database.Cursor;

import app.data.TaxEntityConverter;
import app.text.TextFormatUtils;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.zero.invoice.model.Client;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.OrderStatistic;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.OrderStatusConverter;
import com.zero.invoice.model.SaleOrder;
import com.zero.invoice.model.SaleOrderData;
import com.zero.invoice.model.SaleOrderWithClient;
import com.zero.invoice.model.SaleProduct;
import com.zero.invoice.model.TaxEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements SaleOrderDao with statements that are bound by hand. The SQL strings fix the column
 * order, and every bind position and cursor lookup below depends on it. Adding or reordering a
 * column therefore means changing, together, the INSERT, REPLACE and UPDATE strings, all three
 * bind methods and the row-reading blocks in the query methods.
 */
public final class SaleOrderDaoImpl implements SaleOrderDao {
    /**
     * The two insert adapters differ only in how they handle a conflict. INSERT OR ABORT makes the
     * statement fail when a row breaks a key or uniqueness constraint. INSERT OR REPLACE has
     * SQLite delete the conflicting row and write the new one. insertOrReplaceOrders goes through
     * the replace adapter, so its callers get overwrite behaviour rather than an exception.
     */
    public final EntityInsertionAdapter saleOrderInsertAdapter, saleOrderReplaceAdapter;
    /**
     * Writes every column of an existing row, matched by id. It binds the same 36 values as the
     * insert adapters, then binds the id once more for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter saleOrderUpdateAdapter;

    /**
     * Each shared statement holds one fixed SQL string set in the constructor. It is handed out
     * with acquire and taken back with release. Every method that uses one releases it in a
     * finally block, so the next caller can reuse the compiled statement even after an exception.
     */
    public final SharedSQLiteStatement updateStatusStatement, updateInvoiceStatement,
            deleteByOrganizationStatement, updateOrganizationStatement, updateEpochFlagStatement;

    /**
     * The Room database that every adapter, statement and query here runs against. A transaction
     * opened with beginTransaction must be closed with endTransaction on the same thread, which
     * each writer below does in a finally block.
     */
    public final RoomDatabase database;
    /**
     * Turns the List<OrderStatus> of an order into the text stored in orderStatusList with
     * fromOrderList, and back with toOrderList. Every SaleOrder bind and row read uses it, and so
     * does updateStatusList.
     */
    public final OrderStatusConverter orderStatusConverter = new OrderStatusConverter();
    /**
     * Turns the custom-field list into the customFieldList column text with fromFieldList. Reads
     * turn that text back into a List<CustomField> with toTaxList.
     */
    public final FieldConvertor fieldConvertor = new FieldConvertor();
    /**
     * Turns tax entity lists into text with toJson and back with fromJson. The same instance
     * serves the taxEntityList column of order rows and the taxEntityArrayList column of the
     * product rows read in loadSaleProducts.
     */
    public final TaxEntityConverter taxEntityConvertor = new TaxEntityConverter();

    /**
     * Builds all three adapters and all five shared statements against the given database before
     * any method uses them. Each one only supplies its SQL through createQuery, plus a bind
     * routine for the adapters, which later calls use.
     */
    public SaleOrderDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // Inserts a SaleOrder and fails on any constraint conflict instead of overwriting. The
        // adapter calls bind once for each entity it inserts.
        saleOrderInsertAdapter = new EntityInsertionAdapter<SaleOrder>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. A
                // SaleOrder that was never given an id is therefore inserted without one rather
                // than as id 0; any other id is written as given. The 36 columns named here must
                // stay aligned with the 36 positions used in bind.
                return "INSERT OR ABORT INTO `saleOrder`(`id`,`saleOrderNumber`,`saleOrderDate`,`saleOrderDeliveryDate`,`deliveryPeriod`,`reference`,`saleOrderMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeySaleOrder`,`uniqueKeyClient`,`uniqueKeyInvoice`,`createdDate`,`epochTime`,`flag`,`deleted`,`currentStatus`,`invoiceGenerated`,`orderStatusList`,`customFieldList`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SaleOrder value) {
                // Position 1 is the id. The SQL passes it through nullif, so 0 here means the
                // order has no id yet.
                stmt.bindLong(1, value.getId());
                if (value.getSaleOrderNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSaleOrderNumber());
                }
                if (value.getSaleOrderDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSaleOrderDate());
                }
                if (value.getSaleOrderDeliveryDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSaleOrderDeliveryDate());
                }
                // deliveryPeriod and saleOrderMode come from primitive getters and are bound as
                // integers with no null check.
                stmt.bindLong(5, value.getDeliveryPeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getSaleOrderMode());
                if (value.getDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDescription());
                }
                // Positions 9 to 11 are the base amount, discount and discount percentage, bound
                // as REAL values. Positions 12 to 14 are integer codes passed through unchanged.
                stmt.bindDouble(9, value.getBaseAmount());
                stmt.bindDouble(10, value.getDiscount());
                stmt.bindDouble(11, value.getDiscountPercentage());
                stmt.bindLong(12, value.getDiscountMode());
                stmt.bindLong(13, value.getDiscountType());
                stmt.bindLong(14, value.getTaxType());

                // The tax list is stored as one text column. The converter's output is bound as it
                // is, and a null result writes NULL into taxEntityList.
                String _tmp = taxEntityConvertor.toJson(value.getTaxEntityList());

                if (_tmp == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp);
                }
                // Positions 16 to 19 hold the shipping, total, paid and balance amounts as they
                // are set on the SaleOrder. No amount is recomputed from the others here, so
                // callers must keep them consistent before saving.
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
                // organizationId is bound as an integer. Rows holding 0 here are the ones
                // updateOrganizationId later gives to an organization.
                stmt.bindLong(23, value.getOrganizationId());
                // The three unique keys tie an order to itself, its client and its invoice. The
                // update statements and the relation lookup match on uniqueKeySaleOrder. The
                // client queries join uniqueKeyClient to client.cl_uniqueKey, so an order whose
                // client key has no client row drops out of those reads.
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeySaleOrder());
                }
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeyInvoice());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getCreatedDate());
                }
                // epochTime is bound as text here, while serverEpochTime at position 35 is bound
                // as an integer.
                if (value.getEpochTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEpochTime());
                }
                // flag, deleted and currentStatus are integer columns. getOrderStatistic counts
                // rows by currentStatus, and several reads keep only rows whose deleted column is
                // 0.
                stmt.bindLong(29, value.getFlag());
                stmt.bindLong(30, value.getDeleted());
                stmt.bindLong(31, value.getCurrentStatus());
                if (value.getInvoiceGenerated() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getInvoiceGenerated());
                }

                // The status history becomes one text value through orderStatusConverter. A null
                // result leaves orderStatusList NULL.
                String _tmp_1 = orderStatusConverter.fromOrderList(value.getOrderStatusList());
                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }

                // Custom fields follow the same null-or-text pattern at position 34, using
                // fieldConvertor.
                String _tmp_2 = fieldConvertor.fromFieldList(value.getCustomFieldList());

                if (_tmp_2 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_2);
                }

                // The last two positions close the column list. Position 36 must stay userId to
                // match the SQL string.
                stmt.bindLong(35, value.getServerEpochTime());
                stmt.bindLong(36, value.getUserId());


            }
        };
        // Binds exactly like the insert adapter, but INSERT OR REPLACE lets a row that collides
        // with an existing key or unique value replace it. The bind code is written out again here
        // and in the update adapter, so a change to the column list has to be made in all three
        // copies.
        saleOrderReplaceAdapter = new EntityInsertionAdapter<SaleOrder>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) again lets an id of 0 be inserted as NULL. A nonzero id that
                // already exists replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `saleOrder`(`id`,`saleOrderNumber`,`saleOrderDate`,`saleOrderDeliveryDate`,`deliveryPeriod`,`reference`,`saleOrderMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`paidAmount`,`balance`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeySaleOrder`,`uniqueKeyClient`,`uniqueKeyInvoice`,`createdDate`,`epochTime`,`flag`,`deleted`,`currentStatus`,`invoiceGenerated`,`orderStatusList`,`customFieldList`,`serverEpochTime`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SaleOrder value) {
                stmt.bindLong(1, value.getId());
                if (value.getSaleOrderNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSaleOrderNumber());
                }
                if (value.getSaleOrderDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSaleOrderDate());
                }
                if (value.getSaleOrderDeliveryDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSaleOrderDeliveryDate());
                }
                stmt.bindLong(5, value.getDeliveryPeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getSaleOrderMode());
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

                // The tax list is serialized the same way as in the insert adapter, so both write
                // paths store identical text for the same order.
                String _tmp = taxEntityConvertor.toJson(value.getTaxEntityList());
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
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeySaleOrder());
                }
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeyInvoice());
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
                stmt.bindLong(31, value.getCurrentStatus());
                if (value.getInvoiceGenerated() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getInvoiceGenerated());
                }

                // The status history is converted with the same converter as the other adapters,
                // so reads can parse rows from any write path.
                String _tmp_1 = orderStatusConverter.fromOrderList(value.getOrderStatusList());

                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }


                String _tmp_2 = fieldConvertor.fromFieldList(value.getCustomFieldList());

                if (_tmp_2 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_2);
                }

                stmt.bindLong(35, value.getServerEpochTime());
                stmt.bindLong(36, value.getUserId());

            }
        };
        // Rewrites all columns of the row whose id equals the SaleOrder's id. Room's update
        // adapter reports how many rows this touched. An id with no matching row changes nothing;
        // it does not insert one.
        saleOrderUpdateAdapter = new EntityDeletionOrUpdateAdapter<SaleOrder>(roomDatabase) {
            @Override
            public String createQuery() {
                // SET lists the same 36 columns as the inserts, id included, and the WHERE
                // placeholder is a 37th parameter. OR ABORT makes a constraint violation fail the
                // statement.
                return "UPDATE OR ABORT `saleOrder` SET `id` = ?,`saleOrderNumber` = ?,`saleOrderDate` = ?,`saleOrderDeliveryDate` = ?,`deliveryPeriod` = ?,`reference` = ?,`saleOrderMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`paidAmount` = ?,`balance` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeySaleOrder` = ?,`uniqueKeyClient` = ?,`uniqueKeyInvoice` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`currentStatus` = ?,`invoiceGenerated` = ?,`orderStatusList` = ?,`customFieldList` = ?,`serverEpochTime` = ?,`userId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SaleOrder value) {
                // Position 1 sets id to its own current value, because the same id is bound again
                // at 37 for the WHERE clause.
                stmt.bindLong(1, value.getId());
                if (value.getSaleOrderNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSaleOrderNumber());
                }
                if (value.getSaleOrderDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSaleOrderDate());
                }
                if (value.getSaleOrderDeliveryDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSaleOrderDeliveryDate());
                }
                stmt.bindLong(5, value.getDeliveryPeriod());
                if (value.getReference() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReference());
                }
                stmt.bindLong(7, value.getSaleOrderMode());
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

                String _tmp = taxEntityConvertor.toJson(value.getTaxEntityList());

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
                if (value.getUniqueKeySaleOrder() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUniqueKeySaleOrder());
                }
                if (value.getUniqueKeyClient() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getUniqueKeyClient());
                }
                if (value.getUniqueKeyInvoice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUniqueKeyInvoice());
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
                stmt.bindLong(31, value.getCurrentStatus());
                if (value.getInvoiceGenerated() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getInvoiceGenerated());
                }

                String _tmp_1 = orderStatusConverter.fromOrderList(value.getOrderStatusList());
                if (_tmp_1 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, _tmp_1);
                }


                String _tmp_2 = fieldConvertor.fromFieldList(value.getCustomFieldList());

                if (_tmp_2 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, _tmp_2);
                }

                stmt.bindLong(35, value.getServerEpochTime());
                stmt.bindLong(36, value.getUserId());


                // Position 37 is the WHERE id. It is bound last because the WHERE placeholder
                // follows the 36 SET placeholders.
                stmt.bindLong(37, value.getId());
            }
        };
        // Updates the sync fields of one order found by its unique key. The four parameters are
        // epochTime, flag, deleted and then uniqueKeySaleOrder, in that order, and
        // updateEpochFlagDeleted fills them.
        updateEpochFlagStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update saleOrder set  epochTime=? , flag =? ,deleted=? where uniqueKeySaleOrder =?";
            }
        };
        // Replaces the current status and its history together with the sync fields in one
        // statement, so the status and its recorded list change together. updateStatusList binds
        // its six parameters in this order: status, history text, epochTime, flag, deleted, key.
        updateStatusStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update saleOrder set currentStatus = ? , orderStatusList = ? ,epochTime=? , flag =? ,deleted=? where uniqueKeySaleOrder =?";
            }
        };
        // Sets invoiceGenerated and the sync fields for the order with the given
        // uniqueKeySaleOrder. updateInvoiceGenerated binds its five parameters in that order.
        updateInvoiceStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update saleOrder set invoiceGenerated = ? ,epochTime=? , flag =? ,deleted=? where uniqueKeySaleOrder =?";
            }
        };

        // Removes every sale order row of one organization outright. The update statements, by
        // contrast, only write whatever deleted value they are given.
        deleteByOrganizationStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from saleOrder where organizationId=?";
            }
        };
        // Gives every row whose organizationId is 0 the id bound to its single parameter. Rows
        // that already belong to an organization are left alone.
        updateOrganizationStatement= new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE saleOrder SET organizationId = ? where organizationId = 0";
            }
        };
    }

    /**
     * Fills the lists in _map with the saleProduct rows whose uniqueKeyBill equals the map key.
     * The keys are sale order unique keys, and the values are lists that the callers later attach
     * to each SaleOrderData. Products are added to those lists in place and nothing is returned,
     * so a key with no matching product keeps an empty list.
     */
    public final void loadSaleProducts(final ArrayMap<String, ArrayList<SaleProduct>> _map) {
        Cursor cursor;
        final Set<String> __mapKeySet = _map.keySet();

        // An empty map needs no query. Returning here also avoids building an IN () clause.
        if (__mapKeySet.isEmpty()) return;
        // More keys than Room's bind-parameter cap cannot fit in one IN list. The map is split
        // into chunks of at most that many entries, and the method calls itself once per chunk.
        // With a cap of 999 and 2100 keys, the loop sends 999 and then 999 keys, and the tail
        // check sends the last 102.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<SaleProduct>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            final int _mapIndexCount = _map.size();
            int _tmpInnerIndex = 0;
            while (_tmpIndex < _mapIndexCount) {
                // Entries are copied by reference. The chunk map shares the caller's product
                // lists, so products loaded for a chunk land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpInnerIndex++;
                _tmpIndex++;
                // A full chunk is loaded at once, then replaced by a fresh map while the counter
                // returns to 0.
                if (_tmpInnerIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadSaleProducts(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpInnerIndex = 0;
                }
            }
            // Loads the remainder that is smaller than a full chunk. When the key count is an
            // exact multiple of the cap, the counter is already 0 and nothing more runs.
            if (_tmpInnerIndex > 0) {
                loadSaleProducts(_tmpInnerMap);
            }
            // The chunked calls have done all the work. Returning here keeps the oversized map
            // from falling through to the single-query path.
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The column list is the full saleProduct row that SaleProduct needs, and the IN list
        // receives one placeholder per key.
        _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag` FROM `saleProduct` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one question mark per key, separated by commas; 3 keys give ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other parameter comes before the keys, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        // RoomSQLiteQuery.acquire takes a pooled query object sized for _argCount arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the key set's iteration order, starting at 1. A null key binds NULL,
        // which an IN comparison never matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false keeps the cursor as returned, without asking Room to copy it, because it is read
        // once from front to back.
        cursor = DBUtil.query(database, _stmt, false);
        try {
            // getColumnIndex returns -1 instead of throwing when uniqueKeyBill is absent. The
            // method then returns with every list left unchanged, and the finally block still
            // closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(cursor, "uniqueKeyBill");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The other columns use the throwing lookup. A cursor that lacks any of them fails
            // here with an exception instead of producing half-filled products.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
            final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "discountPercentage");
            final int _cursorIndexOfDiscountMode = CursorUtil.getColumnIndexOrThrow(cursor, "discountMode");
            final int _cursorIndexOfTaxEntityArrayList = CursorUtil.getColumnIndexOrThrow(cursor, "taxEntityArrayList");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            final int _cursorIndexOfUniqueKeyBillProduct = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyBillProduct");
            final int _cursorIndexOfUniqueKeyBill = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyBill");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyProduct");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
            // Each row is routed to its list by key, so one order key can collect many products in
            // whatever order SQLite returns them.
            while (cursor.moveToNext()) {
                // A product with no uniqueKeyBill cannot belong to any requested order and is
                // skipped.
                if (cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = cursor.getString(_itemKeyIndex);
                // The IN filter makes a match the normal case. The null check still skips a row
                // whose key has no list in the map instead of failing on it.
                ArrayList<SaleProduct> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final SaleProduct _item_1;
                    _item_1 = new SaleProduct();
                    final int _tmpId;
                    _tmpId = cursor.getInt(_cursorIndexOfId);
                    _item_1.setId(_tmpId);
                    final String _tmpProductName;
                    _tmpProductName = cursor.getString(_cursorIndexOfProductName);
                    _item_1.setProductName(_tmpProductName);
                    final double _tmpRate;
                    _tmpRate = cursor.getDouble(_cursorIndexOfRate);
                    _item_1.setRate(_tmpRate);
                    final double _tmpQuantity;
                    _tmpQuantity = cursor.getDouble(_cursorIndexOfQuantity);
                    _item_1.setQuantity(_tmpQuantity);
                    final double _tmpDiscountAmount;
                    _tmpDiscountAmount = cursor.getDouble(_cursorIndexOfDiscountAmount);
                    _item_1.setDiscountAmount(_tmpDiscountAmount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _item_1.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = cursor.getInt(_cursorIndexOfDiscountMode);
                    _item_1.setDiscountMode(_tmpDiscountMode);
                    final List<TaxEntity> _tmpTaxEntityArrayList;
                    final String _tmp_1;
                    _tmp_1 = cursor.getString(_cursorIndexOfTaxEntityArrayList);
                    // taxEntityArrayList is stored as text and parsed back into a list by the
                    // shared tax converter.
                    _tmpTaxEntityArrayList = taxEntityConvertor.fromJson(_tmp_1);
                    _item_1.setTaxEntityArrayList(_tmpTaxEntityArrayList);
                    final String _tmpDescription;
                    _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                    _item_1.setDescription(_tmpDescription);
                    final String _tmpProductCode;
                    _tmpProductCode = cursor.getString(_cursorIndexOfProductCode);
                    _item_1.setProductCode(_tmpProductCode);
                    final String _tmpUnit;
                    _tmpUnit = cursor.getString(_cursorIndexOfUnit);
                    _item_1.setUnit(_tmpUnit);
                    final String _tmpUniqueKeyBillProduct;
                    _tmpUniqueKeyBillProduct = cursor.getString(_cursorIndexOfUniqueKeyBillProduct);
                    _item_1.setUniqueKeyBillProduct(_tmpUniqueKeyBillProduct);
                    final String _tmpUniqueKeyBill;
                    _tmpUniqueKeyBill = cursor.getString(_cursorIndexOfUniqueKeyBill);
                    _item_1.setUniqueKeyBill(_tmpUniqueKeyBill);
                    final String _tmpUniqueKeyProduct;
                    _tmpUniqueKeyProduct = cursor.getString(_cursorIndexOfUniqueKeyProduct);
                    _item_1.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
                    _item_1.setOrganizationId(_tmpOrganizationId);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = cursor.getString(_cursorIndexOfCreatedDate);
                    _item_1.setCreatedDate(_tmpCreatedDate);
                    final int _tmpDeleted;
                    _tmpDeleted = cursor.getInt(_cursorIndexOfDeleted);
                    _item_1.setDeleted(_tmpDeleted);
                    final String _tmpEpochTime;
                    _tmpEpochTime = cursor.getString(_cursorIndexOfEpochTime);
                    _item_1.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = cursor.getInt(_cursorIndexOfFlag);
                    _item_1.setFlag(_tmpFlag);
                    // Appends to the caller's list, so the product shows up both through the map
                    // and through any SaleOrderData that already holds that list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws or the
            // method returns early.
            cursor.close();
        }
    }

    /**
     * Hard-deletes all sale orders of an organization and returns how many rows were removed. 0
     * means the organization had none.
     */
    public int deleteByOrganizationId(long id) {
        // Room's guard against running this blocking call from inside a suspending transaction on
        // the current thread.
        database.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE. The finally block below releases it so later calls can
        // acquire it again.
        final SupportSQLiteStatement _stmt = deleteByOrganizationStatement.acquire();

        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // The delete runs inside a transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the work back, so no
        // partial state is committed.
        database.beginTransaction();

        try {
            // executeUpdateDelete returns the number of rows changed. The cast expects the
            // statement to come from the framework SQLite helper; any other SupportSQLiteStatement
            // type would fail the cast.
            final int _tmp = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
            return _tmp;
        } finally {
            database.endTransaction();
            // endTransaction runs before release, and both run whether the delete succeeds or
            // throws.
            deleteByOrganizationStatement.release(_stmt);
        }
    }

    /**
     * Updates epochTime, flag and deleted for the order with the given unique key and returns the
     * number of rows changed; 0 means no order has that key. A deleted value passed here only
     * changes that column, whereas deleteByOrganizationId removes rows.
     */
    public int updateEpochFlagDeleted(long key, int flag, int deleted, String uniqueKeySaleOrder) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateEpochFlagStatement.acquire();
        int _argIndex = 1;
        // The first placeholder is epochTime, so the long key argument is the value stored in
        // epochTime. Parameters 2 and 3 are flag and deleted.
        _stmt.bindLong(_argIndex, key);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 4;
        // A null unique key binds NULL. uniqueKeySaleOrder = NULL is never true in SQL, so nothing
        // is updated and 0 is returned.
        if (uniqueKeySaleOrder == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeySaleOrder);
        }
        // Uses the same pattern as deleteByOrganizationId: commit only after the update returns,
        // close the transaction and release the statement in finally.
        database.beginTransaction();
        try {
            final int _tmp = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
            return _tmp;
        } finally {
            database.endTransaction();

            updateEpochFlagStatement.release(_stmt);
        }
    }

    /**
     * Returns every saleOrder row of one organization as a list, in whatever order SQLite
     * produces. Rows with the deleted column set are included. An organization with no orders
     * gives an empty list, never null.
     */
    public List<SaleOrder> getSaleOrdersByOrganization(long orgId) {
        final String _sql = "select * from saleOrder where organizationId=?";
        // The query takes one bound argument, the organization id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        database.assertNotSuspendingTransaction();
        // Runs outside a transaction with no cursor copy, because a single pass reads plain
        // columns only.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop. A column the cursor
            // does not have makes getColumnIndexOrThrow fail here rather than partway through the
            // rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is sized from the cursor's row count so it does not grow while it is
            // filled.
            final List<SaleOrder> _result = new ArrayList<SaleOrder>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrder _item;
                // Each row becomes a new SaleOrder built column by column. NULL text columns stay
                // null. The three list columns depend on what the converters return for null text.
                _item = new SaleOrder();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpSaleOrderNumber;
                _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                _item.setSaleOrderNumber(_tmpSaleOrderNumber);
                final String _tmpSaleOrderDate;
                _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                _item.setSaleOrderDate(_tmpSaleOrderDate);
                final String _tmpSaleOrderDeliveryDate;
                _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                _item.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                final int _tmpDeliveryPeriod;
                _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                _item.setDeliveryPeriod(_tmpDeliveryPeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _item.setReference(_tmpReference);
                final int _tmpSaleOrderMode;
                _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                _item.setSaleOrderMode(_tmpSaleOrderMode);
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
                final List<TaxEntity> _tmpTaxEntityList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                _item.setTaxEntityList(_tmpTaxEntityList);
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
                final String _tmpUniqueKeySaleOrder;
                _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                _item.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _item.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeyInvoice;
                _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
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
                final int _tmpCurrentStatus;
                _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                _item.setCurrentStatus(_tmpCurrentStatus);
                final String _tmpInvoiceGenerated;
                _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                final List<OrderStatus> _tmpOrderStatusList;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                _item.setOrderStatusList(_tmpOrderStatusList);
                final List<CustomField> _tmpCustomFieldList;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                // The custom field text becomes a List<CustomField> through toTaxList on
                // fieldConvertor.
                _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                _item.setCustomFieldList(_tmpCustomFieldList);
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _item.setServerEpochTime(_tmpServerEpochTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned in finally, so both happen even
            // if a converter throws while parsing a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the non-deleted orders of one organization, joined to their client and limited to
     * the given status codes, sorted by total amount from largest down. The INNER JOIN drops any
     * order whose uniqueKeyClient has no client row. Each result carries the order plus the
     * client's company name, name and contact number. The four getOrdersWithClient methods share
     * this code and differ only in the ORDER BY.
     */
    public List<SaleOrderWithClient> getOrdersWithClientByTotal(long clientOrg, List<Integer> list) {
        // Builds the query head from five pieces, ending just before the status placeholders. The
        // two ? pieces are the client organization filter and the order organization filter.
        final StringBuilder stringBuilder = TextFormatUtils.concatFive("SELECT saleOrder.*, client.cl_companyName AS companyName , cl_nmae as clientName , cl_contactNo as number FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=", "?", " and saleOrder.organizationId = ", "?", " and saleOrder.deleted='0' and currentStatus In(");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // Ties after the total sort by longer saleOrderNumber first, then by the text in
        // descending order. This ranks numbers that share a prefix by their numeric value: SO-10
        // comes before SO-9, where plain text order would put SO-9 first because 9 sorts after 1.
        final String _sql = stringBuilder.append(") order by saleOrder.totalAmount desc , LENGTH(saleOrderNumber) desc , saleOrderNumber desc").toString();
        // Two fixed arguments come before the status list. With three statuses the query has 5
        // arguments, and the statuses start at position 3.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // clientOrg fills both organization placeholders, so both the client and the order must
        // belong to that same organization for a row to appear.
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 3;
        // An empty status list produces In(), which SQLite accepts and which matches no row, so
        // the result is empty. A null entry binds NULL and matches nothing.
        for (Integer _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // These three names are the aliases given in the SELECT for the client columns.
            // Renaming an alias in the SQL means renaming it here too, or getColumnIndexOrThrow
            // fails.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final List<SaleOrderWithClient> _result = new ArrayList<SaleOrderWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrderWithClient _item_1;
                final SaleOrder _tmpSaleOrder;
                // The order is set to null only when all 36 of its columns are NULL. A row with
                // any non-null order column becomes a full SaleOrder.
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _tmpSaleOrder = new SaleOrder();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpSaleOrder.setId(_tmpId);
                    final String _tmpSaleOrderNumber;
                    _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                    _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                    final String _tmpSaleOrderDate;
                    _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                    _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                    final String _tmpSaleOrderDeliveryDate;
                    _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                    _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                    final int _tmpDeliveryPeriod;
                    _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                    _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpSaleOrder.setReference(_tmpReference);
                    final int _tmpSaleOrderMode;
                    _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                    _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpSaleOrder.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpSaleOrder.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpSaleOrder.setTaxType(_tmpTaxType);
                    final List<TaxEntity> _tmpTaxEntityList;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                    _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _tmpSaleOrder.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpSaleOrder.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpSaleOrder.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeySaleOrder;
                    _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                    _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyInvoice;
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                    _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpSaleOrder.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpSaleOrder.setDeleted(_tmpDeleted);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmpInvoiceGenerated;
                    _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                    _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                    final List<OrderStatus> _tmpOrderStatusList;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                    _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                    _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                    final List<CustomField> _tmpCustomFieldList;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                    _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSaleOrder.setUserId(_tmpUserId);
                } else {
                    // This branch is the only way the wrapper's order part can be null.
                    _tmpSaleOrder = null;
                }
                // The wrapper is always created, even when its order part is null, and it carries
                // the three client values read through the aliases.
                _item_1 = new SaleOrderWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item_1.setClientName(_tmpClientName);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item_1.setNumber(_tmpNumber);
                _item_1.setSaleOrder(_tmpSaleOrder);
                _result.add(_item_1);
            }
            // An empty result is an empty list, never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getOrdersWithClientByTotal, but sorted by saleOrderDate from
     * the highest stored value down.
     */
    public List<SaleOrderWithClient> getOrdersWithClientByDate(long clientOrg, List<Integer> list) {
        final StringBuilder stringBuilder = TextFormatUtils.concatFive("SELECT saleOrder.*, client.cl_companyName AS companyName , cl_nmae as clientName , cl_contactNo as number FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=", "?", " and saleOrder.organizationId = ", "?", " and saleOrder.deleted='0' and currentStatus In(");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // saleOrderDate is compared as stored. Descending order follows the calendar only if the
        // stored text sorts the same way as the dates. Ties fall back to the length-then-text sort
        // on the order number.
        final String _sql = stringBuilder.append(") order by saleOrder.saleOrderDate desc , LENGTH(saleOrderNumber) desc , saleOrderNumber desc").toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 3;
        for (Integer _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final List<SaleOrderWithClient> _result = new ArrayList<SaleOrderWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrderWithClient _item_1;
                final SaleOrder _tmpSaleOrder;
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _tmpSaleOrder = new SaleOrder();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpSaleOrder.setId(_tmpId);
                    final String _tmpSaleOrderNumber;
                    _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                    _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                    final String _tmpSaleOrderDate;
                    _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                    _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                    final String _tmpSaleOrderDeliveryDate;
                    _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                    _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                    final int _tmpDeliveryPeriod;
                    _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                    _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpSaleOrder.setReference(_tmpReference);
                    final int _tmpSaleOrderMode;
                    _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                    _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpSaleOrder.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpSaleOrder.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpSaleOrder.setTaxType(_tmpTaxType);
                    final List<TaxEntity> _tmpTaxEntityList;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                    _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _tmpSaleOrder.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpSaleOrder.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpSaleOrder.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeySaleOrder;
                    _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                    _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyInvoice;
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                    _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpSaleOrder.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpSaleOrder.setDeleted(_tmpDeleted);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmpInvoiceGenerated;
                    _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                    _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                    final List<OrderStatus> _tmpOrderStatusList;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                    _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                    _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                    final List<CustomField> _tmpCustomFieldList;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                    _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSaleOrder.setUserId(_tmpUserId);
                } else {
                    _tmpSaleOrder = null;
                }
                _item_1 = new SaleOrderWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item_1.setClientName(_tmpClientName);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item_1.setNumber(_tmpNumber);
                _item_1.setSaleOrder(_tmpSaleOrder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getOrdersWithClientByTotal, sorted by saleOrderDeliveryDate in
     * descending order instead.
     */
    public List<SaleOrderWithClient> getOrdersWithClientByDeliveryDate(long clientOrg, List<Integer> list) {
        final StringBuilder stringBuilder = TextFormatUtils.concatFive("SELECT saleOrder.*, client.cl_companyName AS companyName , cl_nmae as clientName , cl_contactNo as number FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=", "?", " and saleOrder.organizationId = ", "?", " and saleOrder.deleted='0' and currentStatus In(");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // Delivery dates are ordered by their stored value. Orders sharing one fall back to the
        // longer, then higher, saleOrderNumber first.
        final String _sql = stringBuilder.append(") order by saleOrder.saleOrderDeliveryDate desc , LENGTH(saleOrderNumber) desc , saleOrderNumber desc").toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 3;
        for (Integer _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final List<SaleOrderWithClient> _result = new ArrayList<SaleOrderWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrderWithClient _item_1;
                final SaleOrder _tmpSaleOrder;
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _tmpSaleOrder = new SaleOrder();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpSaleOrder.setId(_tmpId);
                    final String _tmpSaleOrderNumber;
                    _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                    _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                    final String _tmpSaleOrderDate;
                    _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                    _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                    final String _tmpSaleOrderDeliveryDate;
                    _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                    _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                    final int _tmpDeliveryPeriod;
                    _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                    _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpSaleOrder.setReference(_tmpReference);
                    final int _tmpSaleOrderMode;
                    _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                    _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpSaleOrder.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpSaleOrder.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpSaleOrder.setTaxType(_tmpTaxType);
                    final List<TaxEntity> _tmpTaxEntityList;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                    _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _tmpSaleOrder.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpSaleOrder.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpSaleOrder.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeySaleOrder;
                    _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                    _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyInvoice;
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                    _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpSaleOrder.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpSaleOrder.setDeleted(_tmpDeleted);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmpInvoiceGenerated;
                    _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                    _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                    final List<OrderStatus> _tmpOrderStatusList;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                    _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                    _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                    final List<CustomField> _tmpCustomFieldList;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                    _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSaleOrder.setUserId(_tmpUserId);
                } else {
                    _tmpSaleOrder = null;
                }
                _item_1 = new SaleOrderWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item_1.setClientName(_tmpClientName);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item_1.setNumber(_tmpNumber);
                _item_1.setSaleOrder(_tmpSaleOrder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getOrdersWithClientByTotal, sorted by client company name in
     * ascending order.
     */
    public List<SaleOrderWithClient> getOrdersWithClientByCompany(long clientOrg, List<Integer> list) {
        final StringBuilder stringBuilder = TextFormatUtils.concatFive("SELECT saleOrder.*, client.cl_companyName AS companyName , cl_nmae as clientName , cl_contactNo as number  FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=", "?", " and saleOrder.organizationId = ", "?", " and saleOrder.deleted='0' and currentStatus In(");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        // Company names sort ascending by stored text. Within one company, larger order numbers
        // come first through the length-then-text descending sort.
        final String _sql = stringBuilder.append(")  order by client.cl_companyName asc ,LENGTH(saleOrderNumber) desc , saleOrderNumber desc").toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientOrg);
        _argIndex = 3;
        for (Integer _item : list) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "clientName");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final List<SaleOrderWithClient> _result = new ArrayList<SaleOrderWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrderWithClient _item_1;
                final SaleOrder _tmpSaleOrder;
                if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                    _tmpSaleOrder = new SaleOrder();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpSaleOrder.setId(_tmpId);
                    final String _tmpSaleOrderNumber;
                    _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                    _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                    final String _tmpSaleOrderDate;
                    _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                    _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                    final String _tmpSaleOrderDeliveryDate;
                    _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                    _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                    final int _tmpDeliveryPeriod;
                    _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                    _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpSaleOrder.setReference(_tmpReference);
                    final int _tmpSaleOrderMode;
                    _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                    _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpSaleOrder.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpSaleOrder.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpSaleOrder.setTaxType(_tmpTaxType);
                    final List<TaxEntity> _tmpTaxEntityList;
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                    _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                    final double _tmpPaidAmount;
                    _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                    _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                    final double _tmpBalance;
                    _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                    _tmpSaleOrder.setBalance(_tmpBalance);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpSaleOrder.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpSaleOrder.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeySaleOrder;
                    _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                    _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpUniqueKeyInvoice;
                    _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                    _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpSaleOrder.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpSaleOrder.setDeleted(_tmpDeleted);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmpInvoiceGenerated;
                    _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                    _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                    final List<OrderStatus> _tmpOrderStatusList;
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                    _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                    _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                    final List<CustomField> _tmpCustomFieldList;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                    _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpSaleOrder.setUserId(_tmpUserId);
                } else {
                    _tmpSaleOrder = null;
                }
                _item_1 = new SaleOrderWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                final String _tmpClientName;
                _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                _item_1.setClientName(_tmpClientName);
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item_1.setNumber(_tmpNumber);
                _item_1.setSaleOrder(_tmpSaleOrder);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads full SaleOrderData for the given unique keys: the order, its client and its product
     * lines. The INNER JOIN leaves out orders without a matching client. Unlike the list queries,
     * this one does not filter on deleted. A key that matches nothing simply adds no entry, and
     * results come in SQLite's order, not the order of the key list.
     */
    public List<SaleOrderData> getSaleOrderDataByKeys(long saleOrganizationId, List<String> uniqueKeySaleOrder) {
        // client.* brings in every client column under its cl_ prefix, which the mapping below
        // reads into a full Client.
        final StringBuilder stringBuilder = TextFormatUtils.concatFive("SELECT saleOrder.*, client.* FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=", "?", " and saleOrder.organizationId = ", "?", " and uniqueKeySaleOrder in (");
        final int _inputSize = uniqueKeySaleOrder.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        final String _sql = stringBuilder.append(")").toString();
        // All keys go into one statement, so the key count plus the two organization arguments
        // must stay within SQLite's limit on bound parameters.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, saleOrganizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, saleOrganizationId);
        _argIndex = 3;
        // Each key is bound as text from position 3. A null key binds NULL and matches no row.
        for (String _item : uniqueKeySaleOrder) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        // The join query and the product query in loadSaleProducts run in one transaction, so the
        // products read belong to the same database state as the orders.
        database.beginTransaction();
        Cursor _cursor;
        try {
            // true lets Room copy the result before it is read. The rows are walked twice, with a
            // rewind in between.
            _cursor = DBUtil.query(database, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
                final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
                final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
                final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
                final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
                final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
                final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                // Client columns arrive under their cl_ names. The _1 suffix separates them from
                // order columns of the same meaning, such as id, shippingAddress and userId.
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
                // Maps each sale order unique key to an empty list that loadSaleProducts will
                // fill.
                final ArrayMap<String, ArrayList<SaleProduct>> _collectionSaleProductList = new ArrayMap<String, ArrayList<SaleProduct>>();
                // First pass: collects the distinct order keys present in the result without
                // building any objects.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySaleOrder)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        ArrayList<SaleProduct> _tmpSaleProductListRelation = _collectionSaleProductList.get(_tmpKey);
                        // A key seen again reuses its list. Duplicate rows for one order therefore
                        // share one product list, and products are queried once per key.
                        if (_tmpSaleProductListRelation == null) {
                            _tmpSaleProductListRelation = new ArrayList<SaleProduct>();
                            _collectionSaleProductList.put(_tmpKey, _tmpSaleProductListRelation);
                        }
                    }
                }
                // Rewinds to before the first row so the second pass can start with moveToNext.
                _cursor.moveToPosition(-1);
                // Fills every list in the map with one IN query, or several if there are more keys
                // than the bind cap, before any SaleOrderData is assembled.
                loadSaleProducts(_collectionSaleProductList);
                // Sized from the row count; each row yields exactly one SaleOrderData, even when
                // its order or client part is null.
                final List<SaleOrderData> _result = new ArrayList<SaleOrderData>(_cursor.getCount());
                // Second pass: builds the order, the client and the product list for each row.
                while (_cursor.moveToNext()) {
                    final SaleOrderData _item_1;
                    final SaleOrder _tmpSaleOrder;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _tmpSaleOrder = new SaleOrder();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpSaleOrder.setId(_tmpId);
                        final String _tmpSaleOrderNumber;
                        _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                        _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                        final String _tmpSaleOrderDate;
                        _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                        _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                        final String _tmpSaleOrderDeliveryDate;
                        _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                        _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                        final int _tmpDeliveryPeriod;
                        _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                        _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpSaleOrder.setReference(_tmpReference);
                        final int _tmpSaleOrderMode;
                        _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                        _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpSaleOrder.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpSaleOrder.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpSaleOrder.setTaxType(_tmpTaxType);
                        final List<TaxEntity> _tmpTaxEntityList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                        _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpSaleOrder.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpSaleOrder.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpSaleOrder.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpSaleOrder.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpSaleOrder.setDeleted(_tmpDeleted);
                        final int _tmpCurrentStatus;
                        _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                        _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                        final String _tmpInvoiceGenerated;
                        _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                        _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                        final List<OrderStatus> _tmpOrderStatusList;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                        _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                        _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                        final List<CustomField> _tmpCustomFieldList;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                        _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpSaleOrder.setUserId(_tmpUserId);
                    } else {
                        _tmpSaleOrder = null;
                    }
                    final Client _tmpClient;
                    // The client is null only when all 19 of its columns are NULL. Otherwise every
                    // client column is copied, including opening balance and date.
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
                    final ArrayList<SaleProduct> _tmpSaleProductListRelation_1;
                    // The product list is looked up by the same uniqueKeySaleOrder used in the
                    // first pass, so every row with a key finds the list that loadSaleProducts
                    // filled.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySaleOrder)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpSaleProductListRelation_1 = _collectionSaleProductList.get(_tmpKey_1);
                    } else {
                        _tmpSaleProductListRelation_1 = null;
                    }
                    final ArrayList<SaleProduct> _tmpSaleProductList;
                    // A row with no key gets a new empty list, so the product list set on each
                    // returned item is never null.
                    if (_tmpSaleProductListRelation_1 != null) {
                        _tmpSaleProductList = _tmpSaleProductListRelation_1;
                    } else {
                        _tmpSaleProductList = new ArrayList<SaleProduct>();
                    }
                    _item_1 = new SaleOrderData();
                    _item_1.setSaleOrder(_tmpSaleOrder);
                    _item_1.setClient(_tmpClient);
                    // The list set here is the same object held in the map. Rows that share a key
                    // share one list instance.
                    _item_1.setSaleProductList(_tmpSaleProductList);
                    _result.add(_item_1);
                }
                // The read transaction is marked successful only after every row was mapped. An
                // exception skips this line, and endTransaction then rolls back.
                database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and returns the query to the pool before the
                // outer finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction on every path. It commits only if setTransactionSuccessful ran.
            database.endTransaction();
        }
    }

    /**
     * Loads one SaleOrderData by unique key, with the same join, relation loading and mapping as
     * getSaleOrderDataByKeys. Returns null when no order with a matching client exists in that
     * organization for the key.
     */
    public SaleOrderData getSaleOrderDataByKey(long saleOrganizationId, String uniqueKeySaleOrder) {
        final String _sql = "SELECT saleOrder.*, client.* FROM saleOrder INNER JOIN client ON saleOrder.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and saleOrder.organizationId = ? and uniqueKeySaleOrder = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, saleOrganizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, saleOrganizationId);
        _argIndex = 3;
        // A null key binds NULL, which matches no row, so the method returns null.
        if (uniqueKeySaleOrder == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeySaleOrder);
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(database, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
                final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
                final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
                final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
                final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
                final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
                final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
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
                // Holds at most the one key being searched for, since the WHERE clause fixes
                // uniqueKeySaleOrder to a single value.
                final ArrayMap<String, ArrayList<SaleProduct>> _collectionSaleProductList = new ArrayMap<String, ArrayList<SaleProduct>>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySaleOrder)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        ArrayList<SaleProduct> _tmpSaleProductListRelation = _collectionSaleProductList.get(_tmpKey);
                        if (_tmpSaleProductListRelation == null) {
                            _tmpSaleProductListRelation = new ArrayList<SaleProduct>();
                            _collectionSaleProductList.put(_tmpKey, _tmpSaleProductListRelation);
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                // Products are loaded inside the open transaction, so they match the order row
                // read from the same cursor.
                loadSaleProducts(_collectionSaleProductList);
                final SaleOrderData _result;
                // Only the first row becomes the result. If the key matched more than one row, the
                // others are ignored, though their shared key already loaded the product list.
                if (_cursor.moveToFirst()) {
                    final SaleOrder _tmpSaleOrder;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSaleOrderNumber) && _cursor.isNull(_cursorIndexOfSaleOrderDate) && _cursor.isNull(_cursorIndexOfSaleOrderDeliveryDate) && _cursor.isNull(_cursorIndexOfDeliveryPeriod) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfSaleOrderMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfPaidAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeySaleOrder) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfUniqueKeyInvoice) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrderStatusList) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId))) {
                        _tmpSaleOrder = new SaleOrder();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpSaleOrder.setId(_tmpId);
                        final String _tmpSaleOrderNumber;
                        _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                        _tmpSaleOrder.setSaleOrderNumber(_tmpSaleOrderNumber);
                        final String _tmpSaleOrderDate;
                        _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                        _tmpSaleOrder.setSaleOrderDate(_tmpSaleOrderDate);
                        final String _tmpSaleOrderDeliveryDate;
                        _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                        _tmpSaleOrder.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                        final int _tmpDeliveryPeriod;
                        _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                        _tmpSaleOrder.setDeliveryPeriod(_tmpDeliveryPeriod);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpSaleOrder.setReference(_tmpReference);
                        final int _tmpSaleOrderMode;
                        _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                        _tmpSaleOrder.setSaleOrderMode(_tmpSaleOrderMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpSaleOrder.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpSaleOrder.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpSaleOrder.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpSaleOrder.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpSaleOrder.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpSaleOrder.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpSaleOrder.setTaxType(_tmpTaxType);
                        final List<TaxEntity> _tmpTaxEntityList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                        _tmpSaleOrder.setTaxEntityList(_tmpTaxEntityList);
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpSaleOrder.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpSaleOrder.setTotalAmount(_tmpTotalAmount);
                        final double _tmpPaidAmount;
                        _tmpPaidAmount = _cursor.getDouble(_cursorIndexOfPaidAmount);
                        _tmpSaleOrder.setPaidAmount(_tmpPaidAmount);
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        _tmpSaleOrder.setBalance(_tmpBalance);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpSaleOrder.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpSaleOrder.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpSaleOrder.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpSaleOrder.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeySaleOrder;
                        _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpSaleOrder.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpSaleOrder.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpUniqueKeyInvoice;
                        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                        _tmpSaleOrder.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpSaleOrder.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpSaleOrder.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpSaleOrder.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpSaleOrder.setDeleted(_tmpDeleted);
                        final int _tmpCurrentStatus;
                        _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                        _tmpSaleOrder.setCurrentStatus(_tmpCurrentStatus);
                        final String _tmpInvoiceGenerated;
                        _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                        _tmpSaleOrder.setInvoiceGenerated(_tmpInvoiceGenerated);
                        final List<OrderStatus> _tmpOrderStatusList;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                        _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                        _tmpSaleOrder.setOrderStatusList(_tmpOrderStatusList);
                        final List<CustomField> _tmpCustomFieldList;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                        _tmpSaleOrder.setCustomFieldList(_tmpCustomFieldList);
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpSaleOrder.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpSaleOrder.setUserId(_tmpUserId);
                    } else {
                        _tmpSaleOrder = null;
                    }
                    final Client _tmpClient;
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
                    final ArrayList<SaleProduct> _tmpSaleProductListRelation_1;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySaleOrder)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                        _tmpSaleProductListRelation_1 = _collectionSaleProductList.get(_tmpKey_1);
                    } else {
                        _tmpSaleProductListRelation_1 = null;
                    }
                    final ArrayList<SaleProduct> _tmpSaleProductList;
                    if (_tmpSaleProductListRelation_1 != null) {
                        _tmpSaleProductList = _tmpSaleProductListRelation_1;
                    } else {
                        _tmpSaleProductList = new ArrayList<SaleProduct>();
                    }
                    _result = new SaleOrderData();
                    _result.setSaleOrder(_tmpSaleOrder);
                    _result.setClient(_tmpClient);
                    _result.setSaleProductList(_tmpSaleProductList);
                } else {
                    // No matching row: the transaction is still marked successful and null is
                    // returned.
                    _result = null;
                }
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
     * Returns the one order with the given unique key in the given organization, or null if there
     * is none. Deleted rows are included, and no client or products are loaded.
     */
    public SaleOrder getSaleOrderByKey(long id, String uniqueKeySaleOrder) {
        final String _sql = "select * from saleOrder where organizationId=? and uniqueKeySaleOrder =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        if (uniqueKeySaleOrder == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeySaleOrder);
        }
        database.assertNotSuspendingTransaction();
        // A plain single-table read, so it needs no transaction and no cursor copy.
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
            final int _cursorIndexOfSaleOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDate");
            final int _cursorIndexOfSaleOrderDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderDeliveryDate");
            final int _cursorIndexOfDeliveryPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryPeriod");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfSaleOrderMode = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderMode");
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
            final int _cursorIndexOfUniqueKeySaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleOrder");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrderStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatusList");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final SaleOrder _result;
            // Unlike the joined reads, this makes no all-NULL check: any returned row becomes a
            // SaleOrder, and only an empty result yields null. With several matching rows, only
            // the first is used.
            if (_cursor.moveToFirst()) {
                _result = new SaleOrder();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpSaleOrderNumber;
                _tmpSaleOrderNumber = _cursor.getString(_cursorIndexOfSaleOrderNumber);
                _result.setSaleOrderNumber(_tmpSaleOrderNumber);
                final String _tmpSaleOrderDate;
                _tmpSaleOrderDate = _cursor.getString(_cursorIndexOfSaleOrderDate);
                _result.setSaleOrderDate(_tmpSaleOrderDate);
                final String _tmpSaleOrderDeliveryDate;
                _tmpSaleOrderDeliveryDate = _cursor.getString(_cursorIndexOfSaleOrderDeliveryDate);
                _result.setSaleOrderDeliveryDate(_tmpSaleOrderDeliveryDate);
                final int _tmpDeliveryPeriod;
                _tmpDeliveryPeriod = _cursor.getInt(_cursorIndexOfDeliveryPeriod);
                _result.setDeliveryPeriod(_tmpDeliveryPeriod);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _result.setReference(_tmpReference);
                final int _tmpSaleOrderMode;
                _tmpSaleOrderMode = _cursor.getInt(_cursorIndexOfSaleOrderMode);
                _result.setSaleOrderMode(_tmpSaleOrderMode);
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
                final List<TaxEntity> _tmpTaxEntityList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                _tmpTaxEntityList = taxEntityConvertor.fromJson(_tmp);
                _result.setTaxEntityList(_tmpTaxEntityList);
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
                final String _tmpUniqueKeySaleOrder;
                _tmpUniqueKeySaleOrder = _cursor.getString(_cursorIndexOfUniqueKeySaleOrder);
                _result.setUniqueKeySaleOrder(_tmpUniqueKeySaleOrder);
                final String _tmpUniqueKeyClient;
                _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                _result.setUniqueKeyClient(_tmpUniqueKeyClient);
                final String _tmpUniqueKeyInvoice;
                _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
                _result.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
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
                final int _tmpCurrentStatus;
                _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                _result.setCurrentStatus(_tmpCurrentStatus);
                final String _tmpInvoiceGenerated;
                _tmpInvoiceGenerated = _cursor.getString(_cursorIndexOfInvoiceGenerated);
                _result.setInvoiceGenerated(_tmpInvoiceGenerated);
                final List<OrderStatus> _tmpOrderStatusList;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfOrderStatusList);
                _tmpOrderStatusList = orderStatusConverter.toOrderList(_tmp_1);
                _result.setOrderStatusList(_tmpOrderStatusList);
                final List<CustomField> _tmpCustomFieldList;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomFieldList);
                _tmpCustomFieldList = fieldConvertor.toTaxList(_tmp_2);
                _result.setCustomFieldList(_tmpCustomFieldList);
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _result.setServerEpochTime(_tmpServerEpochTime);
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
     * Counts an organization's non-deleted orders whose saleOrderDate lies between startDate and
     * endDate inclusive, in total and per status. The range compares stored text, so it selects
     * the intended dates only if the two bounds and saleOrderDate share one sortable format.
     */
    public OrderStatistic getOrderStatistic(long organizationId, String startDate, String endDate) {
        // Each sum adds 1 for every row in one status: 0 booked, 1 processing, 2 completed, 3
        // delivered, 4 cancelled. For 5 matching rows with statuses 0, 0, 1, 3 and 4, total is 5,
        // booked 2, processing 1, completed 0, delivered 1 and cancelled 1.
        final String _sql = "SELECT  count(*) as total , sum(case when currentStatus ='0' then 1 else 0 end)as booked, sum(case when currentStatus ='1' then 1 else 0 end)as processing , sum(case when currentStatus ='2' then 1 else 0 end)as completed , sum(case when currentStatus ='4' then 1 else 0 end)as cancelled , sum(case when currentStatus ='3' then 1 else 0 end)as delivered from saleOrder where organizationId= ? and saleOrderDate >= ? and saleOrderDate<= ? and deleted=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        // A null start or end date binds NULL. A comparison with NULL is never true, so no row
        // qualifies and total comes back 0.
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
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "booked");
            final int _cursorIndexOfProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "processing");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
            final int _cursorIndexOfDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered");
            final OrderStatistic _result;
            // An aggregate query without GROUP BY returns exactly one row even when nothing
            // matches, so this branch is taken. With no matches, total is 0 and the five sums are
            // NULL.
            if (_cursor.moveToFirst()) {
                _result = new OrderStatistic();
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                _result.setTotal(_tmpTotal);
                final int _tmpBooked;
                _tmpBooked = _cursor.getInt(_cursorIndexOfBooked);
                _result.setBooked(_tmpBooked);
                final int _tmpProcessing;
                _tmpProcessing = _cursor.getInt(_cursorIndexOfProcessing);
                _result.setProcessing(_tmpProcessing);
                final int _tmpCompleted;
                _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                _result.setCompleted(_tmpCompleted);
                final int _tmpCancelled;
                _tmpCancelled = _cursor.getInt(_cursorIndexOfCancelled);
                _result.setCancelled(_tmpCancelled);
                final int _tmpDelivered;
                _tmpDelivered = _cursor.getInt(_cursorIndexOfDelivered);
                _result.setDelivered(_tmpDelivered);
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
     * Writes each order with INSERT OR REPLACE inside one transaction and returns the row ids in
     * list order. If any insert throws, the transaction is not marked successful and every row
     * written by this call is rolled back.
     */
    public long[] insertOrReplaceOrders(List<SaleOrder> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and runs its statement once per order. An order with id 0 is
            // inserted with a NULL id. One that collides with an existing row on a key or unique
            // column replaces that row.
            final long[] _result = saleOrderReplaceAdapter.insertAndReturnIdsArray(list);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets invoiceGenerated, epochTime, flag and deleted on the order with the given unique key
     * and returns how many rows changed. A null or unknown key changes none.
     */
    public int updateInvoiceGenerated(int invoiceGenerated, String epochTime, int flag, int deleted, String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateInvoiceStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, invoiceGenerated);
        _argIndex = 2;
        if (epochTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epochTime);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 5;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        // Same transaction and release pattern as the other single-statement writers. The update
        // is committed only after it returns.
        database.beginTransaction();

        try {
            final int _tmp = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
            return _tmp;
        } finally {
            database.endTransaction();
            updateInvoiceStatement.release(_stmt);
        }
    }

    /**
     * Gives every order whose organizationId is 0 the organization id passed in and returns the
     * number of rows changed. For id 7 and three such orders, all three now read 7 and 3 is
     * returned; a second call finds none left and returns 0.
     */
    public int updateOrganizationId(long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateOrganizationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();

        try {
            final int _tmp = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
            return _tmp;
        } finally {
            database.endTransaction();
            updateOrganizationStatement.release(_stmt);
        }

    }

    /**
     * Writes a new current status, its serialized history and the sync fields for the order with
     * the given key, all in one UPDATE. Returns how many rows changed, which is 0 for a null or
     * unknown key.
     */
    public int updateStatusList(int status, List<OrderStatus> orderStatuses, String epochTime, int flag, int deleted, String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;

        // The status list is serialized the same way the adapters store it, so reads can parse it
        // back with toOrderList. A null serialization writes NULL into orderStatusList.
        final String _tmp = orderStatusConverter.fromOrderList(orderStatuses);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (epochTime == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, epochTime);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 6;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        // Runs the update in a transaction and releases the shared statement in finally, as the
        // other single-statement writers do.
        database.beginTransaction();

        try {
            final int _tmp_1 = ((FrameworkSQLiteStatement) _stmt).executeUpdateDelete();
            database.setTransactionSuccessful();
            return _tmp_1;
        } finally {
            database.endTransaction();
            updateStatusStatement.release(_stmt);
        }

    }
}
