/*
 * Reads and writes rows of the estimate table through Room, mapping its 32 columns to and from
 * Estimate objects. The constructor builds three entity adapters (insert-or-abort,
 * insert-or-replace, update by id) and four shared single-statement updates, and every public
 * write method shown wraps its one statement in its own transaction and returns row ids or a
 * changed-row count. Read methods build SQL, bind the organization id plus any list of statuses or
 * keys, then copy cursor columns into Estimate, EstimateWithClient or EstimateData objects. The
 * three list-valued columns are stored as text and turned back into lists by the converter fields.
 * The two EstimateData queries walk their cursor twice: first to collect estimate keys, then,
 * after a private helper has loaded the matching estimateProduct rows into per-key lists, to
 * assemble each result.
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
import com.zero.invoice.model.Estimate;
import com.zero.invoice.model.EstimateData;
import com.zero.invoice.model.EstimateProduct;
import com.zero.invoice.model.EstimateWithClient;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.OrderStatusConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements EstimateDao against one RoomDatabase. Adapters, shared statements and converters are
 * created once per instance and reused by every call. Beyond these, each method keeps its own
 * cursor, query object or acquired statement, and releases it before returning. Any change to the
 * estimate columns has to be made in several places: the insert SQL and bind code of both
 * insertion adapters, the update adapter, and the column lookups and row copying in every read
 * method.
 */
public final class EstimateDaoImpl implements EstimateDao {
    /**
     * Database that every statement, query and transaction in this class runs against. It is set
     * once in the constructor and passed to each adapter and shared statement, so all of them
     * compile against the same connection source.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapter whose SQL uses INSERT OR ABORT. A row that breaks a uniqueness or key
     * constraint makes the statement fail with an exception instead of overwriting the existing
     * row. Its bind code is the same as the replace adapter's.
     */
    public final EntityInsertionAdapter<Estimate> __insertionAdapterOfEstimate;

    /**
     * Insert adapter whose SQL uses INSERT OR REPLACE; insertEstimates goes through this one. When
     * a new row collides with an existing row on a unique constraint, the old row is removed and
     * the new values are written in its place.
     */
    public final EntityInsertionAdapter<Estimate> __insertionAdapterOfEstimate_1;

    /**
     * Update adapter that rewrites every column of the row whose id equals the entity's id. A
     * constraint conflict aborts the statement. An entity whose id has no row changes nothing.
     */
    public final EntityDeletionOrUpdateAdapter<Estimate> __updateAdapterOfEstimate;

    /**
     * Shared compiled statement behind updateSyncFields. acquire hands out the statement, and
     * release hands it back so that later calls reuse the same compiled SQL instead of compiling
     * it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSyncFields;

    /**
     * Shared compiled statement behind deleteByOrganization; it is acquired and released around
     * each call in the same way as the others.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByOrganization;

    /**
     * Shared compiled statement behind assignOrganization, used for the one-placeholder update of
     * rows whose organizationId is 0.
     */
    public final SharedSQLiteStatement __preparedStmtOfAssignOrganization;

    /**
     * Shared compiled statement behind updateStatus. It has six placeholders and is bound fully
     * before each execution.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Converts tax entity lists to and from text. It is used for the estimate taxEntityList column
     * when binding and reading, and for the product taxEntityArrayList column in the relation
     * helper, so both columns share one text format.
     */
    public final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

    /**
     * Converts the customFieldList column: fromFieldList turns the entity's list into text when
     * binding, and toTaxList turns stored text back into the list when reading rows.
     */
    public final FieldConvertor __fieldConvertor = new FieldConvertor();

    /**
     * Converts the estimateStatusList column: fromOrderList when binding and toOrderList when
     * reading. updateStatus also uses it, so a status list written there is read back in the same
     * format as one written by the adapters.
     */
    public final OrderStatusConverter __orderStatusConverter = new OrderStatusConverter();

    /**
     * Builds every adapter and shared statement against the given database. No SQL runs here: each
     * createQuery string is only compiled when its adapter or statement is first acquired, so
     * constructing the DAO costs no database work.
     */
    public EstimateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The abort-on-conflict insert adapter. Its bind method must fill the 32 placeholders in
        // exactly the order the columns are listed in createQuery; a mismatch would write values
        // into the wrong columns without any error whenever the types are compatible.
        this.__insertionAdapterOfEstimate = new EntityInsertionAdapter<Estimate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `estimate`(`id`,`estimateNumber`,`estimateDate`,`reference`,`estimateMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyEstimate`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`userId`,`followUpDate`,`followPeriod`,`currentStatus`,`estimateStatusList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity by the adapter's insert methods, after the statement has been
            // cleared of the previous entity's values.
            @Override
            public void bind(SupportSQLiteStatement stmt, Estimate entity) {
                // Index 1 gets the raw id. The nullif in the SQL, not this code, decides whether 0
                // becomes NULL, so an entity with id 0 is bound as 0 here.
                stmt.bindLong(1, entity.getId());
                // Nullable text fields go through bindNull when null and bindString otherwise,
                // since bindString is not handed null values in this code. Every String column
                // below follows this same pattern, so a null field is stored as SQL NULL rather
                // than as empty text.
                if (entity.getEstimateNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEstimateNumber());
                }
                if (entity.getEstimateDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getEstimateDate());
                }
                if (entity.getReference() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getReference());
                }
                // estimateMode is a primitive int, so it binds directly with no null check. The
                // same holds for every int, long and double column below: those fields cannot be
                // null, so their column never receives NULL from this adapter.
                stmt.bindLong(5, entity.getEstimateMode());
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                // Indices 7 to 9 take the base amount, discount and discount percentage as
                // doubles, and indices 14 and 15 later take the shipping and total amounts the
                // same way.
                stmt.bindDouble(7, entity.getBaseAmount());
                stmt.bindDouble(8, entity.getDiscount());
                stmt.bindDouble(9, entity.getDiscountPercentage());
                stmt.bindLong(10, entity.getDiscountMode());
                stmt.bindLong(11, entity.getDiscountType());
                stmt.bindLong(12, entity.getTaxType());
                // The tax list is stored as the text that toJson returns. If toJson returns null,
                // column 13 gets SQL NULL; on reading, that NULL comes back as a null string
                // passed to fromJson.
                String _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
                stmt.bindDouble(14, entity.getShippingAmount());
                stmt.bindDouble(15, entity.getTotalAmount());
                if (entity.getNotes() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getShippingAddress());
                }
                // organizationId is bound as a long. deleteByOrganization, assignOrganization,
                // updateSyncFields and every read query select rows by this value, so a wrong
                // organization here hides the row from those calls.
                stmt.bindLong(19, entity.getOrganizationId());
                // uniqueKeyEstimate at index 20 is the key that the shared updates,
                // getEstimateByKey and the product relation match on. If it is null the row is
                // stored with NULL there, and no key lookup can reach it, because key = NULL never
                // matches.
                if (entity.getUniqueKeyEstimate() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getUniqueKeyEstimate());
                }
                // uniqueKeyClient at index 21 is the value that the join queries compare with
                // client.cl_uniqueKey. An estimate whose client key matches no client row is left
                // out of every EstimateWithClient and EstimateData result.
                if (entity.getUniqueKeyClient() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getUniqueKeyClient());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedDate());
                }
                // epochTime is a String in the entity and is bound as text. updateStatus also
                // binds it as text, while updateSyncFields binds a long into the same column.
                if (entity.getEpochTime() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getEpochTime());
                }
                // flag and deleted are ints bound at 24 and 25. updateSyncFields and updateStatus
                // later overwrite these two columns without touching the rest of the row.
                stmt.bindLong(24, entity.getFlag());
                stmt.bindLong(25, entity.getDeleted());
                // The custom field list goes through the field converter; a null result binds NULL
                // at index 26.
                String _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_1);
                }
                // serverEpochTime and userId are longs bound at indices 27 and 28. They are read
                // back with getLong, so values beyond the int range survive the round trip.
                stmt.bindLong(27, entity.getServerEpochTime());
                stmt.bindLong(28, entity.getUserId());
                if (entity.getFollowUpDate() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getFollowUpDate());
                }
                // followPeriod and currentStatus are ints at 30 and 31. The list queries filter on
                // currentStatus with an IN list, and updateStatus rewrites it.
                stmt.bindLong(30, entity.getFollowPeriod());
                stmt.bindLong(31, entity.getCurrentStatus());
                // estimateStatusList, the last of the 32 columns, is serialized with the order
                // status converter. updateStatus writes this same column through the same
                // converter, so both write paths produce the same format.
                String _tmp_2 = __orderStatusConverter.fromOrderList(entity.getEstimateStatusList());
                if (_tmp_2 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_2);
                }
            }
        };
        // The replace-on-conflict insert adapter. It differs from the abort adapter only in its
        // conflict clause, and its bind body matches that adapter line for line, so changing a
        // column means editing both createQuery strings and both bind methods.
        this.__insertionAdapterOfEstimate_1 = new EntityInsertionAdapter<Estimate>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that collides on the primary key or any unique
                // constraint first deletes the conflicting row and then inserts this one.
                // Re-inserting an estimate with the same key therefore overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `estimate`(`id`,`estimateNumber`,`estimateDate`,`reference`,`estimateMode`,`description`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeyEstimate`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`serverEpochTime`,`userId`,`followUpDate`,`followPeriod`,`currentStatus`,`estimateStatusList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Estimate entity) {
                // Same binding order as the abort adapter: index 1 is the id, which nullif turns
                // into NULL when it is 0, and indices 2 to 32 are the remaining columns in
                // createQuery order.
                stmt.bindLong(1, entity.getId());
                // Null text fields bind NULL here as well, so replacing an existing row with an
                // entity whose field is null clears that column rather than keeping the old value.
                if (entity.getEstimateNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEstimateNumber());
                }
                if (entity.getEstimateDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getEstimateDate());
                }
                if (entity.getReference() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getReference());
                }
                // Primitive int columns bind directly, so a replaced row always receives a
                // concrete number for each of them, 0 included.
                stmt.bindLong(5, entity.getEstimateMode());
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                stmt.bindDouble(7, entity.getBaseAmount());
                stmt.bindDouble(8, entity.getDiscount());
                stmt.bindDouble(9, entity.getDiscountPercentage());
                stmt.bindLong(10, entity.getDiscountMode());
                stmt.bindLong(11, entity.getDiscountType());
                stmt.bindLong(12, entity.getTaxType());
                // Each of the three list columns is serialized on every bind, so a batch insert of
                // n estimates makes 3n converter calls before the rows are written.
                String _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
                stmt.bindDouble(14, entity.getShippingAmount());
                stmt.bindDouble(15, entity.getTotalAmount());
                if (entity.getNotes() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getShippingAddress());
                }
                // Binding organizationId as a long here also decides which organization's queries
                // will see the replacement row.
                stmt.bindLong(19, entity.getOrganizationId());
                // A null unique key binds NULL at index 20, the same as in the abort adapter.
                if (entity.getUniqueKeyEstimate() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getUniqueKeyEstimate());
                }
                if (entity.getUniqueKeyClient() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getUniqueKeyClient());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedDate());
                }
                // epochTime is bound as text at index 23, as in the other adapters.
                if (entity.getEpochTime() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getEpochTime());
                }
                stmt.bindLong(24, entity.getFlag());
                stmt.bindLong(25, entity.getDeleted());
                // A null custom field list from the converter binds NULL at index 26.
                String _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_1);
                }
                // serverEpochTime and userId at indices 27 and 28 are longs, so no null handling
                // is needed.
                stmt.bindLong(27, entity.getServerEpochTime());
                stmt.bindLong(28, entity.getUserId());
                if (entity.getFollowUpDate() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getFollowUpDate());
                }
                stmt.bindLong(30, entity.getFollowPeriod());
                stmt.bindLong(31, entity.getCurrentStatus());
                // The status list is serialized last, into placeholder 32, the final value slot of
                // the insert.
                String _tmp_2 = __orderStatusConverter.fromOrderList(entity.getEstimateStatusList());
                if (_tmp_2 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_2);
                }
            }
        };
        // Update adapter keyed by primary key. Its handle methods execute one UPDATE per entity,
        // and the changed-row counts they report add up to 0 when no entity's id exists in the
        // table.
        this.__updateAdapterOfEstimate = new EntityDeletionOrUpdateAdapter<Estimate>(__db) {
            @Override
            public String createQuery() {
                // 33 placeholders: 32 for the SET list in insert column order, then a 33rd for
                // WHERE id. The id column is also set, to the same value, which keeps the SET list
                // aligned with the insert column order so the bind code can match the insert
                // adapters.
                return "UPDATE OR ABORT `estimate` SET `id` = ?,`estimateNumber` = ?,`estimateDate` = ?,`reference` = ?,`estimateMode` = ?,`description` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeyEstimate` = ?,`uniqueKeyClient` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`customFieldList` = ?,`serverEpochTime` = ?,`userId` = ?,`followUpDate` = ?,`followPeriod` = ?,`currentStatus` = ?,`estimateStatusList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Estimate entity) {
                // Index 1 is the new value of id in the SET list; the same getId() is bound again
                // at index 33 for the WHERE clause.
                stmt.bindLong(1, entity.getId());
                // Null text fields overwrite the stored value with NULL. An update therefore
                // writes the entity's full state and cannot leave a column unchanged by passing
                // null.
                if (entity.getEstimateNumber() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEstimateNumber());
                }
                if (entity.getEstimateDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getEstimateDate());
                }
                if (entity.getReference() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getReference());
                }
                // Primitive columns are overwritten on every update as well, so an entity loaded
                // with only some fields set would reset the others to their Java defaults.
                stmt.bindLong(5, entity.getEstimateMode());
                if (entity.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDescription());
                }
                stmt.bindDouble(7, entity.getBaseAmount());
                stmt.bindDouble(8, entity.getDiscount());
                stmt.bindDouble(9, entity.getDiscountPercentage());
                stmt.bindLong(10, entity.getDiscountMode());
                stmt.bindLong(11, entity.getDiscountType());
                stmt.bindLong(12, entity.getTaxType());
                // The tax list text replaces whatever was stored in column 13, or NULL when toJson
                // returns null.
                String _tmp = __taxEntityConverter.toJson(entity.getTaxEntityList());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
                stmt.bindDouble(14, entity.getShippingAmount());
                stmt.bindDouble(15, entity.getTotalAmount());
                if (entity.getNotes() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getNotes());
                }
                if (entity.getTerms() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getTerms());
                }
                if (entity.getShippingAddress() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getShippingAddress());
                }
                // Changing organizationId in the entity moves the row to another organization when
                // this update runs.
                stmt.bindLong(19, entity.getOrganizationId());
                // The unique key is also rewritten; a null key here would leave the row
                // unreachable by the key-based methods afterwards.
                if (entity.getUniqueKeyEstimate() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, entity.getUniqueKeyEstimate());
                }
                if (entity.getUniqueKeyClient() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getUniqueKeyClient());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedDate());
                }
                if (entity.getEpochTime() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getEpochTime());
                }
                stmt.bindLong(24, entity.getFlag());
                stmt.bindLong(25, entity.getDeleted());
                // The custom field list is re-serialized into placeholder 26.
                String _tmp_1 = __fieldConvertor.fromFieldList(entity.getCustomFieldList());
                if (_tmp_1 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_1);
                }
                stmt.bindLong(27, entity.getServerEpochTime());
                stmt.bindLong(28, entity.getUserId());
                if (entity.getFollowUpDate() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, entity.getFollowUpDate());
                }
                stmt.bindLong(30, entity.getFollowPeriod());
                stmt.bindLong(31, entity.getCurrentStatus());
                // The status list is re-serialized into placeholder 32, the last SET value.
                String _tmp_2 = __orderStatusConverter.fromOrderList(entity.getEstimateStatusList());
                if (_tmp_2 == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, _tmp_2);
                }
                // The WHERE id. Because it is the same getId() bound at index 1, the update never
                // changes a row's key, only its other columns.
                stmt.bindLong(33, entity.getId());
            }
        };
        // Shared statement for the sync bookkeeping update, compiled lazily on first acquire.
        this.__preparedStmtOfUpdateSyncFields = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Touches only epochTime, flag and deleted, and only for rows matching both the
                // unique key and the organization. Its five placeholders come in the order
                // epochTime, flag, deleted, key, organization.
                return "Update estimate set  epochTime=? , flag =? ,deleted=? where uniqueKeyEstimate =? and organizationId =?";
            }
        };
        // Shared statement for deleting one organization's estimates.
        this.__preparedStmtOfDeleteByOrganization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every estimate row of the organization outright, whatever its deleted
                // value. Only this table is touched; estimateProduct rows are not deleted here.
                return "delete from estimate where organizationId=?";
            }
        };
        // Shared statement that assigns unowned rows to an organization.
        this.__preparedStmtOfAssignOrganization = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose organizationId is exactly 0 change, and rows that already have
                // an organization keep it. For example, rows with organizationId 0, 0 and 7, given
                // 5, become 5, 5 and 7, and the call returns 2.
                return "UPDATE estimate SET organizationId = ? where organizationId = 0";
            }
        };
        // Shared statement that rewrites an estimate's status together with its sync fields.
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on uniqueKeyEstimate alone, with no organization condition, so every row
                // with that key is changed. The six placeholders are, in order, status, status
                // list, epochTime, flag, deleted and key.
                return "Update estimate set currentStatus = ? , estimateStatusList = ? ,epochTime=? , flag =? ,deleted=? where uniqueKeyEstimate =?";
            }
        };
    }

    /**
     * Inserts the whole list through the replace adapter inside one transaction, so either every
     * row is written or, if one insert throws, none are. It returns one row id per entity, in list
     * order; an empty list gives an empty array.
     */
    public long[] insertEstimates(List<Estimate> estimate) {
        // Room's guard against running this blocking call inside a suspending transaction; it runs
        // before any database work starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnIdsArray binds and executes the shared insert once per entity and
            // collects each new row id, so the result is as long as the input list.
            long[] _result = this.__insertionAdapterOfEstimate_1.insertAndReturnIdsArray(estimate);
            // Marking success before the finally is what makes endTransaction commit. If the
            // insert throws, this line is skipped and endTransaction rolls back every row of the
            // batch.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both the normal and the exception path, so the transaction begun above is
            // always closed and the connection is not left in a transaction.
            this.__db.endTransaction();
        }
    }

    /**
     * Sets epochTime, flag and deleted on the estimate with this key in this organization. It
     * returns the number of rows changed: 0 when nothing matches, and normally 1.
     */
    public int updateSyncFields(long epochTime, int flag, int deleted, String uniqueKeyEstimate,
            long organizationId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement. It is handed back by release in the
        // finally below, so the next call can reuse it instead of compiling a new one.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSyncFields.acquire();
        int _argIndex = 1;
        // Indices follow the placeholder order in the SQL: 1 epochTime, 2 flag, 3 deleted, 4 key,
        // 5 organization. epochTime arrives as a long here and is bound as an integer, whereas the
        // entity adapters and updateStatus bind the same column as text.
        _stmt.bindLong(_argIndex, epochTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, flag);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, deleted);
        _argIndex = 4;
        // A null key binds NULL, and uniqueKeyEstimate = NULL matches no row, so the call then
        // changes nothing and returns 0.
        if (uniqueKeyEstimate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyEstimate);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, organizationId);
        // All arguments are bound before the transaction starts; only the execution is wrapped,
        // which keeps the transaction as short as possible.
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes the
            // method's result.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction returns the statement to the shared slot even when
            // execution threw, so a failed call does not keep later callers off the cached
            // statement.
            this.__preparedStmtOfUpdateSyncFields.release(_stmt);
        }
    }

    /**
     * Deletes all estimates of the organization in one transaction and returns the count, for
     * example 3 when three rows had that organizationId and 0 when none did.
     */
    public int deleteByOrganization(long organizationId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByOrganization.acquire();
        int _argIndex = 1;
        // The single placeholder takes the organization id; binding it before the transaction
        // follows the same pattern as the other shared statements.
        _stmt.bindLong(_argIndex, organizationId);
        this.__db.beginTransaction();
        try {
            // The row count from the DELETE is the method's return value.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // The statement goes back to the shared slot whether the delete succeeded or threw.
            this.__preparedStmtOfDeleteByOrganization.release(_stmt);
        }
    }

    /**
     * Returns every estimate of the organization, including rows whose deleted value is nonzero,
     * since the SQL has no deleted filter. With no ORDER BY the row order is whatever SQLite
     * yields. No matching rows gives an empty list, never null.
     */
    public List<Estimate> getEstimatesByOrganization(long organizationId) {
        final String _sql = "select * from estimate where organizationId=?";
        // Takes a pooled query object sized for one argument. release in the finally returns it to
        // the pool, so it must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read only once, so the copy option is off, unlike the two EstimateData
        // queries, which walk their cursor twice.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Column positions are looked up by name once per query rather than per row.
            // getColumnIndexOrThrow fails at once if select * no longer returns a column with the
            // expected name, for example after a schema change.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            // getCount sizes the list to the number of matched rows before the loop fills it.
            final List<Estimate> _result = new ArrayList<Estimate>(_cursor.getCount());
            // One Estimate per row. Every column is copied, including flag and deleted, so callers
            // can see and filter soft-deleted rows themselves.
            while (_cursor.moveToNext()) {
                final Estimate _item;
                _item = new Estimate();
                final int _tmpId;
                // id is read with getInt to match the int parameter of setId, even though the
                // adapters bind it with bindLong.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEstimateNumber;
                // getString yields null for a NULL column, so text fields stored as NULL come back
                // as null strings on the entity.
                _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                _item.setEstimateNumber(_tmpEstimateNumber);
                final String _tmpEstimateDate;
                _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                _item.setEstimateDate(_tmpEstimateDate);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _item.setReference(_tmpReference);
                final int _tmpEstimateMode;
                _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                _item.setEstimateMode(_tmpEstimateMode);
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
                // The stored text goes to fromJson, the reverse of the toJson call used when
                // binding. A NULL column passes null to the converter.
                _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                _item.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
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
                // organizationId is read as a long, matching how it was bound.
                _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                _item.setOrganizationId(_tmpOrganizationId);
                final String _tmpUniqueKeyEstimate;
                _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                _item.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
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
                // toTaxList is the reading counterpart of fromFieldList; together they define how
                // customFieldList is stored.
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                _item.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _item.setServerEpochTime(_tmpServerEpochTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpFollowUpDate;
                _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                _item.setFollowUpDate(_tmpFollowUpDate);
                final int _tmpFollowPeriod;
                _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                _item.setFollowPeriod(_tmpFollowPeriod);
                final int _tmpCurrentStatus;
                _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                _item.setCurrentStatus(_tmpCurrentStatus);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                final List<OrderStatus> _tmpEstimateStatusList;
                // toOrderList reverses fromOrderList, restoring the status history saved by the
                // adapters or by updateStatus.
                _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                _item.setEstimateStatusList(_tmpEstimateStatusList);
                // Rows are appended in cursor order, so the list preserves whatever order SQLite
                // returned.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query object in finally frees both even when a
            // converter throws partway through a row.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists non-deleted estimates of the organization whose currentStatus is in the given list,
     * each paired with its client's company name, with the largest totalAmount first. The inner
     * join leaves out estimates that have no client row with the same key in the same
     * organization.
     */
    public List<EstimateWithClient> getEstimatesByAmount(long organizationId,
            List<Integer> estimateStatus) {
        // The SQL is assembled at call time because the IN list needs one placeholder per status,
        // so its length depends on the argument.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Here the client organization condition sits in the ON clause rather than the WHERE
        // clause used by the other list queries. For an inner join both forms keep the same rows.
        _stringBuilder.append("SELECT estimate.*, client.cl_companyName AS companyName FROM estimate INNER JOIN client ON cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.uniqueKeyClient = client.cl_uniqueKey WHERE estimate.organizationId = ");
        _stringBuilder.append("?");
        // Only rows whose deleted value compares equal to '0' are listed, so soft-deleted
        // estimates are excluded from this and the other three list queries.
        _stringBuilder.append(" and estimate.deleted='0' and currentStatus In(");
        final int _inputSize = estimateStatus.size();
        // appendPlaceholders writes one ? per status, separated by commas; three statuses give
        // ?,?,? inside the parentheses.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Ties in totalAmount are broken by estimateNumber length first and then by text, both
        // descending, which orders equal-prefix numbers as if numeric: E10 (length 3) comes before
        // E9 (length 2), and E12 before E10.
        _stringBuilder.append(") order by estimate.totalAmount desc , LENGTH(estimateNumber) desc , estimateNumber desc ");
        final String _sql = _stringBuilder.toString();
        // Two organization placeholders plus one per status. With statuses [1, 3] the query takes
        // 4 arguments: the organization at 1 and 2, and the statuses at 3 and 4.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same organizationId fills both the client organization placeholder and the estimate
        // organization placeholder.
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // Statuses bind from index 3 in list order. A null element binds NULL, which matches no
        // currentStatus inside IN. An empty list leaves IN() with no values, so the query returns
        // no rows.
        for (Integer _item : estimateStatus) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The blocking-call guard runs after binding and before the query executes.
        this.__db.assertNotSuspendingTransaction();
        // Read once, without a copy; the loop below makes a single pass.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            // companyName is the alias the SELECT gives to client.cl_companyName. It is the only
            // client column this query returns.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            // One result per joined row, so the list size equals the row count.
            final List<EstimateWithClient> _result = new ArrayList<EstimateWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateWithClient _item_1;
                final Estimate _tmpEstimate;
                final boolean _isNull;
                // The Estimate is left null only when all 32 estimate columns are NULL. A row with
                // any non-null estimate column gets a full Estimate, with its NULL text fields
                // coming back as null.
                _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                if (_isNull) {
                    _tmpEstimate = null;
                } else {
                    // The field-by-field copy matches getEstimatesByOrganization, including the
                    // three converter calls for the list columns.
                    _tmpEstimate = new Estimate();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpEstimate.setId(_tmpId);
                    final String _tmpEstimateNumber;
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                    _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                    final String _tmpEstimateDate;
                    _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                    _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpEstimate.setReference(_tmpReference);
                    final int _tmpEstimateMode;
                    _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                    _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpEstimate.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpEstimate.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpEstimate.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpEstimate.setTaxType(_tmpTaxType);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpEstimate.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpEstimate.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyEstimate;
                    _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpEstimate.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpEstimate.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpEstimate.setDeleted(_tmpDeleted);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpEstimate.setUserId(_tmpUserId);
                    final String _tmpFollowUpDate;
                    _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                    _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                    final int _tmpFollowPeriod;
                    _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                    _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                    final List<OrderStatus> _tmpEstimateStatusList;
                    _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                    _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                }
                // Every row yields an EstimateWithClient, even when its Estimate is null, so the
                // wrapper is always present and only its estimate may be missing.
                _item_1 = new EstimateWithClient();
                final String _tmpCompanyName;
                // The company name is read for every row, whether or not the Estimate above was
                // built.
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                _item_1.setEstimate(_tmpEstimate);
                _result.add(_item_1);
            }
            // Returns the fully built list. The cursor and query object are released in the
            // finally below, after this value is computed.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same join, deleted filter and status filter as getEstimatesByAmount, but ordered by
     * estimateDate, latest value first.
     */
    public List<EstimateWithClient> getEstimatesByDate(long organizationId,
            List<Integer> estimateStatus) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Here the client organization condition is in the WHERE clause, after the join on the
        // client key.
        _stringBuilder.append("SELECT estimate.*, client.cl_companyName AS companyName FROM estimate INNER JOIN client ON estimate.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.organizationId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.deleted='0' and currentStatus In(");
        final int _inputSize = estimateStatus.size();
        // One placeholder per status, as in getEstimatesByAmount.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // estimateDate is text, so descending order is textual; it puts the newest date first only
        // when dates are stored in a form that sorts like the calendar, such as year-month-day.
        // Ties fall back to estimateNumber length and then text.
        _stringBuilder.append(") order by estimate.estimateDate desc , LENGTH(estimateNumber) desc , estimateNumber desc");
        final String _sql = _stringBuilder.toString();
        // Two organization arguments plus one per status, as in the other list queries.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // Statuses bind from index 3; a null element binds NULL and matches nothing, and an empty
        // list returns no rows.
        for (Integer _item : estimateStatus) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            // Position of the aliased company name column among the estimate columns.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final List<EstimateWithClient> _result = new ArrayList<EstimateWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateWithClient _item_1;
                final Estimate _tmpEstimate;
                final boolean _isNull;
                // An Estimate is built unless every estimate column in the row is NULL, as in the
                // amount query.
                _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                if (_isNull) {
                    _tmpEstimate = null;
                } else {
                    _tmpEstimate = new Estimate();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpEstimate.setId(_tmpId);
                    final String _tmpEstimateNumber;
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                    _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                    final String _tmpEstimateDate;
                    _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                    _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpEstimate.setReference(_tmpReference);
                    final int _tmpEstimateMode;
                    _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                    _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpEstimate.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpEstimate.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpEstimate.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpEstimate.setTaxType(_tmpTaxType);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpEstimate.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpEstimate.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyEstimate;
                    _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpEstimate.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpEstimate.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpEstimate.setDeleted(_tmpDeleted);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpEstimate.setUserId(_tmpUserId);
                    final String _tmpFollowUpDate;
                    _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                    _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                    final int _tmpFollowPeriod;
                    _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                    _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                    final List<OrderStatus> _tmpEstimateStatusList;
                    _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                    _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                }
                // Each row still produces one EstimateWithClient, whose estimate may be null.
                _item_1 = new EstimateWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                _item_1.setEstimate(_tmpEstimate);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Frees the cursor and pooled query on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same join and filters as the other list queries, but ordered by followUpDate, latest value
     * first.
     */
    public List<EstimateWithClient> getEstimatesByFollowUpDate(long organizationId,
            List<Integer> estimateStatus) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT estimate.*, client.cl_companyName AS companyName FROM estimate INNER JOIN client ON estimate.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.organizationId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.deleted='0' and currentStatus In(");
        final int _inputSize = estimateStatus.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // followUpDate is compared as text, so the ordering is textual. NULLs sort lowest in
        // SQLite, so estimates with no follow-up date come last in descending order, and ties use
        // the estimateNumber rules.
        _stringBuilder.append(") order by estimate.followUpDate desc , LENGTH(estimateNumber) desc , estimateNumber desc");
        final String _sql = _stringBuilder.toString();
        // Argument count is two plus the number of statuses.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // Status binding starts at 3, with null elements bound as NULL.
        for (Integer _item : estimateStatus) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final List<EstimateWithClient> _result = new ArrayList<EstimateWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateWithClient _item_1;
                final Estimate _tmpEstimate;
                final boolean _isNull;
                // The Estimate stays null only when all its columns are NULL.
                _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                if (_isNull) {
                    _tmpEstimate = null;
                } else {
                    _tmpEstimate = new Estimate();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpEstimate.setId(_tmpId);
                    final String _tmpEstimateNumber;
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                    _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                    final String _tmpEstimateDate;
                    _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                    _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpEstimate.setReference(_tmpReference);
                    final int _tmpEstimateMode;
                    _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                    _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpEstimate.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpEstimate.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpEstimate.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpEstimate.setTaxType(_tmpTaxType);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpEstimate.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpEstimate.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyEstimate;
                    _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpEstimate.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpEstimate.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpEstimate.setDeleted(_tmpDeleted);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpEstimate.setUserId(_tmpUserId);
                    final String _tmpFollowUpDate;
                    _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                    _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                    final int _tmpFollowPeriod;
                    _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                    _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                    final List<OrderStatus> _tmpEstimateStatusList;
                    _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                    _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                }
                // One wrapper per row, carrying the company name from the join.
                _item_1 = new EstimateWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                _item_1.setEstimate(_tmpEstimate);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Cursor closed and pooled query released even if a row conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same join and filters as the other list queries, ordered by the client's company name.
     */
    public List<EstimateWithClient> getEstimatesByCompany(long organizationId,
            List<Integer> estimateStatus) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT estimate.*, client.cl_companyName AS companyName FROM estimate INNER JOIN client ON estimate.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.organizationId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.deleted='0' and currentStatus In(");
        final int _inputSize = estimateStatus.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Company names sort ascending, A before Z, by SQLite's default text comparison. Within
        // one company, estimates sort by estimateNumber length and then text, both descending, so
        // E10 precedes E9.
        _stringBuilder.append(") order by client.cl_companyName asc ,LENGTH(estimateNumber) desc , estimateNumber desc");
        final String _sql = _stringBuilder.toString();
        // Two organization placeholders plus one per status.
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // Statuses bind from index 3; an empty list yields no rows.
        for (Integer _item : estimateStatus) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final List<EstimateWithClient> _result = new ArrayList<EstimateWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateWithClient _item_1;
                final Estimate _tmpEstimate;
                final boolean _isNull;
                // An Estimate is built unless every estimate column is NULL.
                _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                if (_isNull) {
                    _tmpEstimate = null;
                } else {
                    _tmpEstimate = new Estimate();
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _tmpEstimate.setId(_tmpId);
                    final String _tmpEstimateNumber;
                    _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                    _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                    final String _tmpEstimateDate;
                    _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                    _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                    final String _tmpReference;
                    _tmpReference = _cursor.getString(_cursorIndexOfReference);
                    _tmpEstimate.setReference(_tmpReference);
                    final int _tmpEstimateMode;
                    _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                    _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    _tmpEstimate.setDescription(_tmpDescription);
                    final double _tmpBaseAmount;
                    _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                    _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                    final double _tmpDiscount;
                    _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                    _tmpEstimate.setDiscount(_tmpDiscount);
                    final double _tmpDiscountPercentage;
                    _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                    _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                    final int _tmpDiscountMode;
                    _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                    _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                    final int _tmpDiscountType;
                    _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                    _tmpEstimate.setDiscountType(_tmpDiscountType);
                    final int _tmpTaxType;
                    _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                    _tmpEstimate.setTaxType(_tmpTaxType);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                    _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                    final double _tmpShippingAmount;
                    _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                    _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                    final double _tmpTotalAmount;
                    _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                    _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                    final String _tmpNotes;
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                    _tmpEstimate.setNotes(_tmpNotes);
                    final String _tmpTerms;
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                    _tmpEstimate.setTerms(_tmpTerms);
                    final String _tmpShippingAddress;
                    _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                    _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                    final long _tmpOrganizationId;
                    _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                    final String _tmpUniqueKeyEstimate;
                    _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                    final String _tmpUniqueKeyClient;
                    _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                    _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                    final String _tmpCreatedDate;
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                    _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                    final String _tmpEpochTime;
                    _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                    _tmpEstimate.setEpochTime(_tmpEpochTime);
                    final int _tmpFlag;
                    _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                    _tmpEstimate.setFlag(_tmpFlag);
                    final int _tmpDeleted;
                    _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                    _tmpEstimate.setDeleted(_tmpDeleted);
                    final String _tmp_1;
                    _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                    _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                    final long _tmpServerEpochTime;
                    _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                    _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                    _tmpEstimate.setUserId(_tmpUserId);
                    final String _tmpFollowUpDate;
                    _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                    _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                    final int _tmpFollowPeriod;
                    _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                    _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                    final int _tmpCurrentStatus;
                    _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                    _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                    final List<OrderStatus> _tmpEstimateStatusList;
                    _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                    _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                }
                // One wrapper per joined row, so a client with several estimates appears once per
                // estimate.
                _item_1 = new EstimateWithClient();
                final String _tmpCompanyName;
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                _item_1.setCompanyName(_tmpCompanyName);
                _item_1.setEstimate(_tmpEstimate);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Same cleanup as the other list queries.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads one estimate by key together with its full client row and all of its estimateProduct
     * rows. It returns null when no joined row exists: an unknown or null key, another
     * organization, or no matching client. Soft-deleted estimates are not filtered out here.
     */
    public EstimateData getEstimateData(long organizationId, String uniqueKeyEstimate) {
        // client.* is selected alongside estimate.*. Because the client columns carry a cl_
        // prefix, both sets can be looked up by name in one cursor without clashing.
        final String _sql = "SELECT estimate.*, client.* FROM estimate INNER JOIN client ON estimate.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and estimate.organizationId = ? and uniqueKeyEstimate = ?";
        // Three arguments: the organization twice, then the estimate key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 3;
        // A null key binds NULL, so the equality matches nothing and the method returns null.
        if (uniqueKeyEstimate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyEstimate);
        }
        this.__db.assertNotSuspendingTransaction();
        // The transaction covers both the join query and the product query in the helper, so the
        // estimate, its client and its products are read from the same database state.
        this.__db.beginTransaction();
        try {
            // true here because this cursor is walked twice, once to gather keys and once to build
            // the result.
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
                final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
                final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
                final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
                final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
                final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
                // Client columns are found by their cl_ names. cl_nmae is the column whose value
                // goes to setName.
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
                // Maps an estimate key to its product list. ArrayMap holds one entry per distinct
                // key, so several joined rows for the same estimate share one list.
                final ArrayMap<String, ArrayList<EstimateProduct>> _collectionEstimateProductList = new ArrayMap<String, ArrayList<EstimateProduct>>();
                // First pass: registers every non-null uniqueKeyEstimate with an empty list for
                // the helper to fill. Rows with a NULL key are skipped and later get an empty
                // list.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyEstimate)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    }
                    if (_tmpKey != null) {
                        ArrayList<EstimateProduct> _tmpRelation = _collectionEstimateProductList.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<EstimateProduct>();
                            _collectionEstimateProductList.put(_tmpKey, _tmpRelation);
                        }
                    }
                }
                // Puts the cursor back before the first row after the key pass, so the second pass
                // starts from the beginning.
                _cursor.moveToPosition(-1);
                // Fills each list in the map with the matching estimateProduct rows. It must run
                // before results are built, so the lists are complete when attached; with no keys
                // it returns at once and the lists stay empty.
                __fetchRelationshipestimateAsappDataEstimateProduct(_collectionEstimateProductList);
                final EstimateData _result;
                // Only the first joined row is used. If more than one client row matched the
                // estimate's client key, the rest are ignored. An empty cursor leads to a null
                // result.
                if (_cursor.moveToFirst()) {
                    final Estimate _tmpEstimate;
                    final boolean _isNull;
                    // The Estimate is left null only if every estimate column in the row is NULL.
                    _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                    if (_isNull) {
                        _tmpEstimate = null;
                    } else {
                        _tmpEstimate = new Estimate();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpEstimate.setId(_tmpId);
                        final String _tmpEstimateNumber;
                        _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                        _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                        final String _tmpEstimateDate;
                        _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                        _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpEstimate.setReference(_tmpReference);
                        final int _tmpEstimateMode;
                        _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                        _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpEstimate.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpEstimate.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpEstimate.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpEstimate.setTaxType(_tmpTaxType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpEstimate.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpEstimate.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyEstimate;
                        _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                        _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpEstimate.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpEstimate.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpEstimate.setDeleted(_tmpDeleted);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEstimate.setUserId(_tmpUserId);
                        final String _tmpFollowUpDate;
                        _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                        _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                        final int _tmpFollowPeriod;
                        _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                        _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                        final int _tmpCurrentStatus;
                        _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                        _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                        final List<OrderStatus> _tmpEstimateStatusList;
                        _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                        _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                    }
                    final Client _tmpClient;
                    final boolean _isNull_1;
                    // The Client stays null only when all 19 client columns are NULL; otherwise
                    // every client field is copied.
                    _isNull_1 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1);
                    if (_isNull_1) {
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
                        final String _tmpShippingAddress;
                        // The client's shipping address comes from cl_shippingAddress, separate
                        // from the estimate's own shippingAddress read earlier.
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress_1);
                        _tmpClient.setShippingAddress(_tmpShippingAddress);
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
                    final ArrayList<EstimateProduct> _tmpEstimateProductList;
                    // Looks up the list collected in the first pass. A NULL key, or a key absent
                    // from the map, yields null here.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyEstimate)) {
                        _tmpEstimateProductList = null;
                    } else {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                        _tmpEstimateProductList = _collectionEstimateProductList.get(_tmpKey_1);
                    }
                    ArrayList<EstimateProduct> _tmpEstimateProductList_1 = _tmpEstimateProductList;
                    // Null is replaced with a new empty list, so an EstimateData always carries a
                    // non-null product list, empty when the estimate has no products.
                    if (_tmpEstimateProductList_1 == null) {
                        _tmpEstimateProductList_1 = new ArrayList<EstimateProduct>();
                    }
                    _result = new EstimateData();
                    _result.setEstimate(_tmpEstimate);
                    _result.setClient(_tmpClient);
                    _result.setEstimateProductList(_tmpEstimateProductList_1);
                } else {
                    _result = null;
                }
                // The transaction only reads, but marking it successful lets endTransaction commit
                // rather than roll back.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and releases the query before the outer
                // finally ends the transaction.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction on every path, including when the query or the helper throws.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first estimate with this organization and key, or null when none matches or the
     * key is null. There is no client or product loading and no deleted filter.
     */
    public Estimate getEstimateByKey(long organizationId, String uniqueKeyEstimate) {
        final String _sql = "select * from estimate where organizationId=? and uniqueKeyEstimate =?";
        // Two arguments: the organization, then the key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, organizationId);
        _argIndex = 2;
        if (uniqueKeyEstimate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueKeyEstimate);
        }
        this.__db.assertNotSuspendingTransaction();
        // Single pass with no copy, and no transaction, since only one query runs.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
            final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
            final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
            final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
            final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
            final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
            final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
            final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
            final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
            final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
            final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
            final Estimate _result;
            // moveToFirst is false for an empty result, which gives the null return. If several
            // rows share the key, only the first is returned.
            if (_cursor.moveToFirst()) {
                _result = new Estimate();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpEstimateNumber;
                _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                _result.setEstimateNumber(_tmpEstimateNumber);
                final String _tmpEstimateDate;
                _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                _result.setEstimateDate(_tmpEstimateDate);
                final String _tmpReference;
                _tmpReference = _cursor.getString(_cursorIndexOfReference);
                _result.setReference(_tmpReference);
                final int _tmpEstimateMode;
                _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                _result.setEstimateMode(_tmpEstimateMode);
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
                _result.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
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
                final String _tmpUniqueKeyEstimate;
                _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                _result.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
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
                _result.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                final long _tmpServerEpochTime;
                _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                _result.setServerEpochTime(_tmpServerEpochTime);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpFollowUpDate;
                _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                _result.setFollowUpDate(_tmpFollowUpDate);
                final int _tmpFollowPeriod;
                _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                _result.setFollowPeriod(_tmpFollowPeriod);
                final int _tmpCurrentStatus;
                _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                _result.setCurrentStatus(_tmpCurrentStatus);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                final List<OrderStatus> _tmpEstimateStatusList;
                _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                // Same column copy as the other readers, filling the single result instead of a
                // list element.
                _result.setEstimateStatusList(_tmpEstimateStatusList);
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
     * Batch form of getEstimateData: one EstimateData per joined row whose key is in the list,
     * each with its client and products. Row order is unspecified. A key listed twice still yields
     * its row once, and an empty list yields an empty result.
     */
    public List<EstimateData> getEstimateDataList(long organizationId,
            List<String> uniqueKeyEstimateList) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT estimate.*, client.* FROM estimate INNER JOIN client ON estimate.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and estimate.organizationId = ");
        _stringBuilder.append("?");
        // Keys go into an IN list, so the number of placeholders grows with the argument.
        _stringBuilder.append(" and uniqueKeyEstimate in (");
        // Two organization arguments plus one per key; keys [a, b, c] give 5 arguments.
        final int _inputSize = uniqueKeyEstimateList.size();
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
        // Keys bind from index 3 in list order. A null key binds NULL, which matches no row.
        for (String _item : uniqueKeyEstimateList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        // Query and product fetch run in one transaction, as in getEstimateData.
        this.__db.beginTransaction();
        try {
            // Copy allowed, because the cursor is walked twice.
            final Cursor _cursor = DBUtil.query(this.__db, _statement, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfEstimateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateNumber");
                final int _cursorIndexOfEstimateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateDate");
                final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
                final int _cursorIndexOfEstimateMode = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateMode");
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
                final int _cursorIndexOfUniqueKeyEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstimate");
                final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime");
                final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
                final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                final int _cursorIndexOfCustomFieldList = CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList");
                final int _cursorIndexOfServerEpochTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime");
                final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                final int _cursorIndexOfFollowUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpDate");
                final int _cursorIndexOfFollowPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "followPeriod");
                final int _cursorIndexOfCurrentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus");
                final int _cursorIndexOfEstimateStatusList = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateStatusList");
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
                // Products are loaded once per distinct key, not once per row.
                final ArrayMap<String, ArrayList<EstimateProduct>> _collectionEstimateProductList = new ArrayMap<String, ArrayList<EstimateProduct>>();
                // First pass: collects every distinct non-null estimate key with an empty list.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyEstimate)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                    }
                    if (_tmpKey != null) {
                        ArrayList<EstimateProduct> _tmpRelation = _collectionEstimateProductList.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _tmpRelation = new ArrayList<EstimateProduct>();
                            _collectionEstimateProductList.put(_tmpKey, _tmpRelation);
                        }
                    }
                }
                // Rewind is needed here because the second pass uses moveToNext, which would
                // otherwise start after the last row and build nothing.
                _cursor.moveToPosition(-1);
                // Fills all the lists with one query, or several batches when there are more keys
                // than the bind limit allows.
                __fetchRelationshipestimateAsappDataEstimateProduct(_collectionEstimateProductList);
                // Second pass: every joined row becomes an EstimateData, and rows for the same key
                // receive the same list object.
                final List<EstimateData> _result = new ArrayList<EstimateData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final EstimateData _item_1;
                    final Estimate _tmpEstimate;
                    final boolean _isNull;
                    // The Estimate is null only if every estimate column is NULL.
                    _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEstimateNumber) && _cursor.isNull(_cursorIndexOfEstimateDate) && _cursor.isNull(_cursorIndexOfReference) && _cursor.isNull(_cursorIndexOfEstimateMode) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfBaseAmount) && _cursor.isNull(_cursorIndexOfDiscount) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDiscountMode) && _cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxEntityList) && _cursor.isNull(_cursorIndexOfShippingAmount) && _cursor.isNull(_cursorIndexOfTotalAmount) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfTerms) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfUniqueKeyEstimate) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfEpochTime) && _cursor.isNull(_cursorIndexOfFlag) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfCustomFieldList) && _cursor.isNull(_cursorIndexOfServerEpochTime) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfFollowUpDate) && _cursor.isNull(_cursorIndexOfFollowPeriod) && _cursor.isNull(_cursorIndexOfCurrentStatus) && _cursor.isNull(_cursorIndexOfEstimateStatusList);
                    if (_isNull) {
                        _tmpEstimate = null;
                    } else {
                        _tmpEstimate = new Estimate();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpEstimate.setId(_tmpId);
                        final String _tmpEstimateNumber;
                        _tmpEstimateNumber = _cursor.getString(_cursorIndexOfEstimateNumber);
                        _tmpEstimate.setEstimateNumber(_tmpEstimateNumber);
                        final String _tmpEstimateDate;
                        _tmpEstimateDate = _cursor.getString(_cursorIndexOfEstimateDate);
                        _tmpEstimate.setEstimateDate(_tmpEstimateDate);
                        final String _tmpReference;
                        _tmpReference = _cursor.getString(_cursorIndexOfReference);
                        _tmpEstimate.setReference(_tmpReference);
                        final int _tmpEstimateMode;
                        _tmpEstimateMode = _cursor.getInt(_cursorIndexOfEstimateMode);
                        _tmpEstimate.setEstimateMode(_tmpEstimateMode);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpEstimate.setDescription(_tmpDescription);
                        final double _tmpBaseAmount;
                        _tmpBaseAmount = _cursor.getDouble(_cursorIndexOfBaseAmount);
                        _tmpEstimate.setBaseAmount(_tmpBaseAmount);
                        final double _tmpDiscount;
                        _tmpDiscount = _cursor.getDouble(_cursorIndexOfDiscount);
                        _tmpEstimate.setDiscount(_tmpDiscount);
                        final double _tmpDiscountPercentage;
                        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
                        _tmpEstimate.setDiscountPercentage(_tmpDiscountPercentage);
                        final int _tmpDiscountMode;
                        _tmpDiscountMode = _cursor.getInt(_cursorIndexOfDiscountMode);
                        _tmpEstimate.setDiscountMode(_tmpDiscountMode);
                        final int _tmpDiscountType;
                        _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                        _tmpEstimate.setDiscountType(_tmpDiscountType);
                        final int _tmpTaxType;
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _tmpEstimate.setTaxType(_tmpTaxType);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTaxEntityList);
                        _tmpEstimate.setTaxEntityList(__taxEntityConverter.fromJson(_tmp));
                        final double _tmpShippingAmount;
                        _tmpShippingAmount = _cursor.getDouble(_cursorIndexOfShippingAmount);
                        _tmpEstimate.setShippingAmount(_tmpShippingAmount);
                        final double _tmpTotalAmount;
                        _tmpTotalAmount = _cursor.getDouble(_cursorIndexOfTotalAmount);
                        _tmpEstimate.setTotalAmount(_tmpTotalAmount);
                        final String _tmpNotes;
                        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        _tmpEstimate.setNotes(_tmpNotes);
                        final String _tmpTerms;
                        _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                        _tmpEstimate.setTerms(_tmpTerms);
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
                        _tmpEstimate.setShippingAddress(_tmpShippingAddress);
                        final long _tmpOrganizationId;
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                        _tmpEstimate.setOrganizationId(_tmpOrganizationId);
                        final String _tmpUniqueKeyEstimate;
                        _tmpUniqueKeyEstimate = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                        _tmpEstimate.setUniqueKeyEstimate(_tmpUniqueKeyEstimate);
                        final String _tmpUniqueKeyClient;
                        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
                        _tmpEstimate.setUniqueKeyClient(_tmpUniqueKeyClient);
                        final String _tmpCreatedDate;
                        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpEstimate.setCreatedDate(_tmpCreatedDate);
                        final String _tmpEpochTime;
                        _tmpEpochTime = _cursor.getString(_cursorIndexOfEpochTime);
                        _tmpEstimate.setEpochTime(_tmpEpochTime);
                        final int _tmpFlag;
                        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
                        _tmpEstimate.setFlag(_tmpFlag);
                        final int _tmpDeleted;
                        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
                        _tmpEstimate.setDeleted(_tmpDeleted);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCustomFieldList);
                        _tmpEstimate.setCustomFieldList(__fieldConvertor.toTaxList(_tmp_1));
                        final long _tmpServerEpochTime;
                        _tmpServerEpochTime = _cursor.getLong(_cursorIndexOfServerEpochTime);
                        _tmpEstimate.setServerEpochTime(_tmpServerEpochTime);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        _tmpEstimate.setUserId(_tmpUserId);
                        final String _tmpFollowUpDate;
                        _tmpFollowUpDate = _cursor.getString(_cursorIndexOfFollowUpDate);
                        _tmpEstimate.setFollowUpDate(_tmpFollowUpDate);
                        final int _tmpFollowPeriod;
                        _tmpFollowPeriod = _cursor.getInt(_cursorIndexOfFollowPeriod);
                        _tmpEstimate.setFollowPeriod(_tmpFollowPeriod);
                        final int _tmpCurrentStatus;
                        _tmpCurrentStatus = _cursor.getInt(_cursorIndexOfCurrentStatus);
                        _tmpEstimate.setCurrentStatus(_tmpCurrentStatus);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfEstimateStatusList);
                        final List<OrderStatus> _tmpEstimateStatusList;
                        _tmpEstimateStatusList = __orderStatusConverter.toOrderList(_tmp_2);
                        _tmpEstimate.setEstimateStatusList(_tmpEstimateStatusList);
                    }
                    final Client _tmpClient;
                    final boolean _isNull_1;
                    // The Client is null only if all 19 client columns are NULL.
                    _isNull_1 = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfShippingAddress_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfContactNo) && _cursor.isNull(_cursorIndexOfBusinessId) && _cursor.isNull(_cursorIndexOfEpochTime_1) && _cursor.isNull(_cursorIndexOfUniqueKey) && _cursor.isNull(_cursorIndexOfOrganizationId_1) && _cursor.isNull(_cursorIndexOfFlag_1) && _cursor.isNull(_cursorIndexOfDeleted_1) && _cursor.isNull(_cursorIndexOfCreatedDate_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfServerEpochTime_1) && _cursor.isNull(_cursorIndexOfOpeningBalance) && _cursor.isNull(_cursorIndexOfOpeningDate) && _cursor.isNull(_cursorIndexOfUserId_1);
                    if (_isNull_1) {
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
                        final String _tmpShippingAddress;
                        _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress_1);
                        _tmpClient.setShippingAddress(_tmpShippingAddress);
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
                    final ArrayList<EstimateProduct> _tmpEstimateProductList;
                    // Rows with a NULL key get no map entry, and so receive an empty list below.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyEstimate)) {
                        _tmpEstimateProductList = null;
                    } else {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyEstimate);
                        _tmpEstimateProductList = _collectionEstimateProductList.get(_tmpKey_1);
                    }
                    ArrayList<EstimateProduct> _tmpEstimateProductList_1 = _tmpEstimateProductList;
                    // An empty list, never null, for estimates with no products or no key.
                    if (_tmpEstimateProductList_1 == null) {
                        _tmpEstimateProductList_1 = new ArrayList<EstimateProduct>();
                    }
                    _item_1 = new EstimateData();
                    _item_1.setEstimate(_tmpEstimate);
                    _item_1.setClient(_tmpClient);
                    _item_1.setEstimateProductList(_tmpEstimateProductList_1);
                    _result.add(_item_1);
                }
                // Commits the read-only transaction before returning the list.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Moves every estimate whose organizationId is 0 into the given organization and returns how
     * many moved; calling it again right after returns 0.
     */
    public int assignOrganization(long organizationId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfAssignOrganization.acquire();
        int _argIndex = 1;
        // The single placeholder is the target organization; the 0 it replaces is fixed in the
        // SQL.
        _stmt.bindLong(_argIndex, organizationId);
        this.__db.beginTransaction();
        try {
            // Number of rows reassigned.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfAssignOrganization.release(_stmt);
        }
    }

    /**
     * Writes a new status, status history list, epochTime, flag and deleted for every row with
     * this key, whatever its organization. It returns the number of rows changed, 0 when the key
     * matches nothing.
     */
    public int updateStatus(int currentStatus, List<OrderStatus> estimateStatusList, String epochTime,
            int flag, int deleted, String uniqueKeyEstimate) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentStatus);
        _argIndex = 2;
        // The list is converted with the same converter the adapters use, so readers calling
        // toOrderList see the same format. A null result binds NULL.
        final String _tmp = this.__orderStatusConverter.fromOrderList(estimateStatusList);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        // epochTime here is a String bound as text, as in the entity adapters.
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
        // A null key binds NULL, so nothing matches and the method returns 0.
        if (uniqueKeyEstimate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uniqueKeyEstimate);
        }
        this.__db.beginTransaction();
        try {
            // Rows updated by the statement.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // The statement is returned to the shared slot after the transaction ends.
            this.__preparedStmtOfUpdateStatus.release(_stmt);
        }
    }

    /**
     * Fills the lists in _map with estimateProduct rows whose uniqueKeyBill equals one of its
     * keys. It opens no transaction; both callers invoke it inside theirs. The lists are mutated
     * in place, so each caller sees the products through its own map, and the map's keys are never
     * added or removed.
     */
    public final void __fetchRelationshipestimateAsappDataEstimateProduct(
            final ArrayMap<String, ArrayList<EstimateProduct>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No keys means nothing to load. Returning early also avoids building an IN() with no
        // placeholders.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Room caps the bind arguments of one statement at MAX_BIND_PARAMETER_CNT. The test uses
        // greater-than, so a map exactly at the limit still goes through the single query below.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too many keys for one query: fetch in batches of at most MAX_BIND_PARAMETER_CNT keys.
            ArrayMap<String, ArrayList<EstimateProduct>> _tmpInnerMap = new ArrayMap<String, ArrayList<EstimateProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // _tmpIndex counts keys in the current batch; _mapIndex walks the full map by
            // position. With a limit of 999 and 2100 keys, the loop sends batches of 999 and 999,
            // and the 102 left over go out after the loop.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Each batch map holds the same list objects as _map, so when a batch is filled,
                // the caller's lists are filled too.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipestimateAsappDataEstimateProduct(_tmpInnerMap);
                    // A fresh map per batch; keeping the old one would resend already fetched keys
                    // and add their products twice.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<EstimateProduct>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partial batch, if one remains.
            if (_tmpIndex > 0) {
                __fetchRelationshipestimateAsappDataEstimateProduct(_tmpInnerMap);
            }
            // Return here so the full, oversized map is not queried again below.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The product columns are selected explicitly, and rows are matched back to estimates by
        // uniqueKeyBill, not by estimate id.
        _stringBuilder.append("SELECT `id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag` FROM `estimateProduct` WHERE `uniqueKeyBill` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No fixed arguments, only one per key.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key-set iteration order starting at 1; placeholder order does not affect
        // the IN match.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs inside the caller's transaction and reads the cursor once.
        final Cursor _cursor = DBUtil.query(this.__db, _stmt, false);
        try {
            // getColumnIndex gives -1 for a missing column. With nothing to match on, the method
            // returns and the lists stay empty.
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
            // With no ORDER BY, each list receives its products in whatever order SQLite returns
            // them, and rows whose deleted value is set are not skipped.
            while (_cursor.moveToNext()) {
                final boolean _isNull;
                // A row with a NULL uniqueKeyBill cannot belong to any key, so it is skipped.
                _isNull = _cursor.isNull(_itemKeyIndex);
                if (_isNull) {
                    continue;
                }
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                // A product is added only if its key has a list in the map; lookup uses the exact
                // stored string.
                final ArrayList<EstimateProduct> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final EstimateProduct _item_1;
                    _item_1 = new EstimateProduct();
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
                    // taxEntityArrayList uses the same tax converter as the estimate's
                    // taxEntityList, so both columns share one text format.
                    _item_1.setTaxEntityArrayList(__taxEntityConverter.fromJson(_tmp));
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
                    // Appending to the shared list makes the product visible in every EstimateData
                    // that holds this key's list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing the cursor here does not end the caller's transaction; the caller's finally
            // does that.
            _cursor.close();
        }
    }
}
