/*
 * Reads and writes subscriptions and their product lines through Room's blocking API on one
 * RoomDatabase. The constructor builds the insert, update and shared statements once;
 * bindSubscription and bindText feed the write paths, while readSubscription, readClient and
 * queryProducts turn cursor rows back into objects for the read paths. Lines belong to a
 * subscription only through text keys, which update and getSubscriptionData use to find them;
 * insert does not set that key on the lines, so callers must. The organization-wide reads, deletes
 * and raw line inserts serve backup and restore.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.TaxEntityConverter;

import com.zero.invoice.database.ImageConvertor;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.FieldConvertor;
import com.zero.invoice.model.Subscription;
import com.zero.invoice.model.SubscriptionData;
import com.zero.invoice.model.SubscriptionProduct;
import com.zero.invoice.model.SubscriptionWithClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the recurring subscriptions: the subscription table and its product lines in
 * subscriptionProduct (linked by uniqueKeyBill = uniqueKeySubscription). Written in the style of
 * EstimateDaoImpl. Every write runs in one transaction, and all methods block the calling thread.
 */
public final class SubscriptionDaoImpl {
    /**
     * Every adapter and shared statement below is bound to this database, and its beginTransaction
     * and endTransaction calls scope each multi-step write.
     */
    public final RoomDatabase __db;

    /**
     * Compiled once and reused for each insert; insertAndReturnId yields the new row id that
     * insert hands back.
     */
    public final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

    /**
     * handle returns how many rows matched the id, and update uses that count to decide whether to
     * touch the lines.
     */
    public final EntityDeletionOrUpdateAdapter<Subscription> __updateAdapterOfSubscription;

    /**
     * Used by insert, update and insertProducts; inserting a list writes one row per line inside
     * the caller's transaction.
     */
    public final EntityInsertionAdapter<SubscriptionProduct> __insertionAdapterOfSubscriptionProduct;

    /**
     * A SharedSQLiteStatement hands out one cached compiled statement, so every acquire must be
     * matched by a release or later callers compile a fresh one each time.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSyncFields;

    /**
     * Deletes by the bill key alone, with no organization or user filter; update runs it before
     * inserting the new lines.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteProducts;

    /**
     * Lists are stored as JSON text through the same converters the other bill tables use.
     */
    public final TaxEntityConverter __taxEntityConverter = new TaxEntityConverter();

    /**
     * Turns the custom field list to and from the text of the customFieldList column.
     */
    public final FieldConvertor __fieldConvertor = new FieldConvertor();

    /**
     * Turns the invoiceKeys list to and from the text of the invoiceKeys column.
     */
    public final ImageConvertor __stringListConvertor = new ImageConvertor();

    /**
     * Builds the adapters and shared statements without touching the database; each statement's
     * SQL is compiled when it is first acquired.
     */
    public SubscriptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) lets SQLite assign a new id to a subscription that has none yet.
        this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes in bindSubscription, with index 1
                // for id and 30 for currentStatus; adding a column means changing both places.
                return "INSERT OR ABORT INTO `subscription`(`id`,`sequenceNumber`,`startDate`,`renewalDate`,`duePeriod`,`reference`,`baseAmount`,`discount`,`discountPercentage`,`discountMode`,`discountType`,`taxType`,`taxEntityList`,`shippingAmount`,`totalAmount`,`notes`,`terms`,`shippingAddress`,`organizationId`,`uniqueKeySubscription`,`uniqueKeyClient`,`createdDate`,`epochTime`,`flag`,`deleted`,`customFieldList`,`invoiceKeys`,`serverEpochTime`,`userId`,`currentStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Subscription entity) {
                // Shares its binding with the update adapter, so both statements must keep the
                // same column order.
                bindSubscription(stmt, entity);
            }
        };
        // Updates the row whose id equals the entity's id: the 30 columns, then the id again.
        this.__updateAdapterOfSubscription = new EntityDeletionOrUpdateAdapter<Subscription>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `subscription` SET `id` = ?,`sequenceNumber` = ?,`startDate` = ?,`renewalDate` = ?,`duePeriod` = ?,`reference` = ?,`baseAmount` = ?,`discount` = ?,`discountPercentage` = ?,`discountMode` = ?,`discountType` = ?,`taxType` = ?,`taxEntityList` = ?,`shippingAmount` = ?,`totalAmount` = ?,`notes` = ?,`terms` = ?,`shippingAddress` = ?,`organizationId` = ?,`uniqueKeySubscription` = ?,`uniqueKeyClient` = ?,`createdDate` = ?,`epochTime` = ?,`flag` = ?,`deleted` = ?,`customFieldList` = ?,`invoiceKeys` = ?,`serverEpochTime` = ?,`userId` = ?,`currentStatus` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Subscription entity) {
                bindSubscription(stmt, entity);
                // Index 31 is the WHERE id placeholder; the id is also bound again at index 1, so
                // the row keeps its id.
                stmt.bindLong(31, entity.getId());
            }
        };
        this.__insertionAdapterOfSubscriptionProduct = new EntityInsertionAdapter<SubscriptionProduct>(__db) {
            @Override
            public String createQuery() {
                // Index 1 is the id through nullif, so a line with id 0 gets a fresh id while a
                // restored line keeps its own; the 19 binds below follow this column order.
                return "INSERT OR ABORT INTO `subscriptionProduct`(`id`,`productName`,`rate`,`quantity`,`discountAmount`,`discountPercentage`,`discountMode`,`taxEntityArrayList`,`description`,`productCode`,`unit`,`uniqueKeyBillProduct`,`uniqueKeyBill`,`uniqueKeyProduct`,`organizationId`,`createdDate`,`deleted`,`epochTime`,`flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubscriptionProduct entity) {
                stmt.bindLong(1, entity.getId());
                bindText(stmt, 2, entity.getProductName());
                stmt.bindDouble(3, entity.getRate());
                stmt.bindDouble(4, entity.getQuantity());
                stmt.bindDouble(5, entity.getDiscountAmount());
                stmt.bindDouble(6, entity.getDiscountPercentage());
                stmt.bindLong(7, entity.getDiscountMode());
                // The tax entries go in as JSON text, and queryProducts parses them back with the
                // same converter.
                bindText(stmt, 8, __taxEntityConverter.toJson(entity.getTaxEntityArrayList()));
                bindText(stmt, 9, entity.getDescription());
                bindText(stmt, 10, entity.getProductCode());
                bindText(stmt, 11, entity.getUnit());
                bindText(stmt, 12, entity.getUniqueKeyBillProduct());
                bindText(stmt, 13, entity.getUniqueKeyBill());
                bindText(stmt, 14, entity.getUniqueKeyProduct());
                stmt.bindLong(15, entity.getOrganizationId());
                bindText(stmt, 16, entity.getCreatedDate());
                stmt.bindLong(17, entity.getDeleted());
                bindText(stmt, 18, entity.getEpochTime());
                stmt.bindLong(19, entity.getFlag());
            }
        };
        // Sets only the sync columns of one subscription; the list screen passes the user id.
        this.__preparedStmtOfUpdateSyncFields = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are epochTime, flag, deleted, the subscription key and the user id,
                // in the order updateSyncFields binds them.
                return "Update subscription set  epochTime=? , flag =? ,deleted=? where uniqueKeySubscription =? and userId =?";
            }
        };
        this.__preparedStmtOfDeleteProducts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete  from subscriptionProduct where uniqueKeyBill =?";
            }
        };
    }

    /**
     * bindString does not take null, so a null text value is bound as SQL NULL instead; every
     * nullable text column of both tables goes through here.
     */
    public static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds the 30 subscription columns in table order. companyName and subscriptionProducts are
     * not columns: the name comes from the client join, the lines from subscriptionProduct.
     */
    public void bindSubscription(SupportSQLiteStatement stmt, Subscription entity) {
        stmt.bindLong(1, entity.getId());
        bindText(stmt, 2, entity.getSequenceNumber());
        bindText(stmt, 3, entity.getStartDate());
        bindText(stmt, 4, entity.getRenewalDate());
        stmt.bindLong(5, entity.getDuePeriod());
        bindText(stmt, 6, entity.getReference());
        stmt.bindDouble(7, entity.getBaseAmount());
        stmt.bindDouble(8, entity.getDiscount());
        stmt.bindDouble(9, entity.getDiscountPercentage());
        stmt.bindLong(10, entity.getDiscountMode());
        stmt.bindLong(11, entity.getDiscountType());
        stmt.bindLong(12, entity.getTaxType());
        bindText(stmt, 13, __taxEntityConverter.toJson(entity.getTaxEntityList()));
        stmt.bindDouble(14, entity.getShippingAmount());
        stmt.bindDouble(15, entity.getTotalAmount());
        bindText(stmt, 16, entity.getNotes());
        bindText(stmt, 17, entity.getTerms());
        bindText(stmt, 18, entity.getShippingAddress());
        stmt.bindLong(19, entity.getOrganizationId());
        bindText(stmt, 20, entity.getUniqueKeySubscription());
        bindText(stmt, 21, entity.getUniqueKeyClient());
        bindText(stmt, 22, entity.getCreatedDate());
        bindText(stmt, 23, entity.getEpochTime());
        stmt.bindLong(24, entity.getFlag());
        stmt.bindLong(25, entity.getDeleted());
        // Custom fields and invoice keys are lists flattened to text here; readSubscription reads
        // them back through the converters' matching methods.
        bindText(stmt, 26, __fieldConvertor.fromFieldList(entity.getCustomFieldList()));
        bindText(stmt, 27, __stringListConvertor.fromImageList(entity.getInvoiceKeys()));
        stmt.bindLong(28, entity.getServerEpochTime());
        stmt.bindLong(29, entity.getUserId());
        stmt.bindLong(30, entity.getCurrentStatus());
    }

    /**
     * Inserts the subscription and its lines in one transaction; the new row id is set on the
     * subscription and returned.
     */
    public long insert(Subscription subscription, List<SubscriptionProduct> products) {
        // Throws if called while a suspending Room transaction is open, since this method blocks
        // the thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If this or any line insert throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back the subscription and the lines together.
            long _id = this.__insertionAdapterOfSubscription.insertAndReturnId(subscription);
            // The long row id is narrowed to int for the entity while the full value is returned;
            // the lines are inserted as given, so their uniqueKeyBill must already hold the
            // subscription key.
            subscription.setId((int) _id);
            // A null or empty list inserts the subscription alone.
            if (products != null && products.size() > 0) {
                this.__insertionAdapterOfSubscriptionProduct.insert(products);
            }
            this.__db.setTransactionSuccessful();
            return _id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates the subscription row by id and replaces its lines, in one transaction. Returns the
     * number of subscription rows changed; the lines are kept as they were when it is 0.
     */
    public int update(Subscription subscription, List<SubscriptionProduct> products) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Matches on the entity's id and returns 0 when no row has it, for example an unsaved
            // subscription whose id is still 0.
            int _result = this.__updateAdapterOfSubscription.handle(subscription);
            // The lines are replaced by deleting every line under the key and inserting the given
            // ones. For example, 3 stored lines and 2 given lines leave exactly the 2 given.
            if (_result > 0) {
                SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteProducts.acquire();
                try {
                    // Old lines are found through the subscription's uniqueKeySubscription, not
                    // through its id.
                    bindText(_stmt, 1, subscription.getUniqueKeySubscription());
                    _stmt.executeUpdateDelete();
                } finally {
                    // Released even when the delete throws, so the shared statement can be handed
                    // out again.
                    this.__preparedStmtOfDeleteProducts.release(_stmt);
                }
                // A null or empty list leaves the subscription with no lines at all, because the
                // old ones are already deleted.
                if (products != null && products.size() > 0) {
                    this.__insertionAdapterOfSubscriptionProduct.insert(products);
                }
            }
            // Marked successful even when no row matched, so a 0 result still ends the transaction
            // normally with nothing changed.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, 0 when this user has no subscription with the key.
     */
    public int updateSyncFields(long epochTime, int flag, int deleted, String uniqueKeySubscription,
            long userId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins, and the release in finally returns
        // it to the shared cache even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSyncFields.acquire();
        _stmt.bindLong(1, epochTime);
        _stmt.bindLong(2, flag);
        _stmt.bindLong(3, deleted);
        // The key and the user id together select the row, so a subscription with the same key
        // under another user is left as it is.
        bindText(_stmt, 4, uniqueKeySubscription);
        _stmt.bindLong(5, userId);
        this.__db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSyncFields.release(_stmt);
        }
    }

    /**
     * The organization's subscriptions that are not deleted and whose status is in the list, each
     * with its client's company name, latest start date first. Only subscriptions whose client is
     * in the same organization are listed.
     */
    public List<SubscriptionWithClient> getSubscriptionsWithClient(long organizationId,
            List<Integer> statuses) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call because the IN list needs one placeholder per status.
        _stringBuilder.append("SELECT subscription.*, client.cl_companyName AS companyName FROM subscription INNER JOIN client ON subscription.uniqueKeyClient = client.cl_uniqueKey WHERE cl_organizationId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" and subscription.organizationId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and subscription.deleted='0' and currentStatus In(");
        // statuses must not be null; an empty list produces In(), which SQLite treats as always
        // false, so no rows come back.
        final int _inputSize = statuses.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") order by subscription.startDate desc");
        final String _sql = _stringBuilder.toString();
        // Two organization ids plus one argument per status: for statuses [0, 2] the query has 4
        // arguments, the ids at 1 and 2 and the statuses at 3 and 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2 + _inputSize);
        _statement.bindLong(1, organizationId);
        // The same id is bound twice because the SQL filters on it in two places, once for the
        // client and once for the subscription.
        _statement.bindLong(2, organizationId);
        int _argIndex = 3;
        for (Integer _item : statuses) {
            // A null status binds NULL, which matches no row under IN.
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
            // The companyName alias is looked up once, while readSubscription resolves its own
            // columns again on each row.
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
            final List<SubscriptionWithClient> _result = new ArrayList<SubscriptionWithClient>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubscriptionWithClient _item_1 = new SubscriptionWithClient();
                final Subscription _tmpSubscription = readSubscription(_cursor);
                // The name is copied onto both the subscription and the wrapper, so callers that
                // read either one see it.
                _tmpSubscription.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
                _item_1.setCompanyName(_cursor.getString(_cursorIndexOfCompanyName));
                _item_1.setSubscription(_tmpSubscription);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // object even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The subscription with this key in the organization, with its client and its lines (never
     * null; empty when it has none), or null when there is no such subscription.
     */
    public SubscriptionData getSubscriptionData(long organizationId, String uniqueKeySubscription) {
        // The client columns all carry the cl_ prefix, so they do not clash with subscription
        // names such as id and organizationId, and readSubscription and readClient can both read
        // the same row.
        final String _sql = "SELECT subscription.*, client.* FROM subscription INNER JOIN client ON subscription.uniqueKeyClient = client.cl_uniqueKey where cl_organizationId=? and subscription.organizationId = ? and uniqueKeySubscription = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, organizationId);
        _statement.bindLong(2, organizationId);
        // A null key binds NULL, which never equals anything under =, so the method then returns
        // null.
        if (uniqueKeySubscription == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, uniqueKeySubscription);
        }
        this.__db.assertNotSuspendingTransaction();
        // The subscription query and the line lookup run in one transaction.
        this.__db.beginTransaction();
        try {
            SubscriptionData _result = null;
            // The cursor is closed before the line query opens its own cursor.
            final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
            try {
                // Only the first row is read, so a key is expected to name a single subscription.
                if (_cursor.moveToFirst()) {
                    _result = new SubscriptionData();
                    Subscription _tmpSubscription = readSubscription(_cursor);
                    Client _tmpClient = readClient(_cursor);
                    // The subscription takes its company name from the joined client, as the list
                    // query does through its alias.
                    _tmpSubscription.setCompanyName(_tmpClient.getCompanyName());
                    _result.setSubscription(_tmpSubscription);
                    _result.setClient(_tmpClient);
                }
            } finally {
                _cursor.close();
                _statement.release();
            }
            // The lines are fetched only when a subscription was found, so a missing key costs a
            // single query.
            if (_result != null) {
                List<SubscriptionProduct> _products = getSubscriptionProducts(uniqueKeySubscription);
                _result.setSubscriptionProducts(_products);
            }
            // Committed even when nothing was found, because the transaction only reads.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The lines stored under the subscription key, in insertion order.
     */
    public List<SubscriptionProduct> getSubscriptionProducts(String uniqueKeySubscription) {
        // A null key binds NULL and yields an empty list.
        final String _sql = "select * from subscriptionProduct where uniqueKeyBill = ? order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (uniqueKeySubscription == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uniqueKeySubscription);
        }
        // queryProducts closes the cursor and releases this statement, so it must not be used
        // after this call.
        return queryProducts(_statement);
    }

    /** The lines of all the organization's subscriptions, for a backup. */
    public List<SubscriptionProduct> getProductsByOrganization(long organizationId) {
        // Filters on each line's own organizationId instead of going through its subscription, so
        // lines are returned even when no subscription row has their key.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from subscriptionProduct where organizationId = ? order by id", 1);
        _statement.bindLong(1, organizationId);
        return queryProducts(_statement);
    }

    /** All the organization's subscriptions, deleted ones too, for a backup. */
    public List<Subscription> getByOrganization(long organizationId) {
        // Reads plain subscription rows with no client join, so companyName is left unset on each
        // result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from subscription where organizationId = ? order by id", 1);
        _statement.bindLong(1, organizationId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Deleted rows are included and ids are kept, so a restore can insert the rows again
            // exactly as they were.
            final List<Subscription> _result = new ArrayList<Subscription>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readSubscription(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Inserts restored lines as they are, in one transaction. */
    public void insertProducts(List<SubscriptionProduct> products) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each line keeps its id through nullif unless that id is 0, and a single clash with
            // an existing id aborts and rolls back the whole batch.
            this.__insertionAdapterOfSubscriptionProduct.insert(products);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /** Deletes the organization's subscriptions and their lines, as a restore does first. */
    public void deleteByOrganization(long organizationId) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Both deletes share the transaction, so if the second one fails the first is rolled
            // back too; the lines are matched by their own organizationId.
            for (String _sql : new String[] {"Delete from subscription where organizationId = ?", "Delete from subscriptionProduct where organizationId = ?"}) {
                // compileStatement returns a new statement on each pass, try-with-resources closes
                // it, and the checked IOException from close is rethrown unchecked.
                try (SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql)) {
                    _stmt.bindLong(1, organizationId);
                    _stmt.executeUpdateDelete();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Takes ownership of a statement that is already acquired and bound. It reads every row into a
     * new line object, then closes the cursor and releases the statement in finally.
     */
    private List<SubscriptionProduct> queryProducts(RoomSQLiteQuery _statement) {
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // The row count is used as the initial capacity; an empty result gives an empty list,
            // never null.
            final List<SubscriptionProduct> _result = new ArrayList<SubscriptionProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SubscriptionProduct _item = new SubscriptionProduct();
                // Column indexes are looked up by name on each row, so the query must return every
                // one of these names; select * does.
                _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                _item.setProductName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productName")));
                _item.setRate(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "rate")));
                _item.setQuantity(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "quantity")));
                _item.setDiscountAmount(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount")));
                _item.setDiscountPercentage(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage")));
                _item.setDiscountMode(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode")));
                // The tax list is parsed back from the JSON text that the insert adapter wrote.
                _item.setTaxEntityArrayList(__taxEntityConverter.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityArrayList"))));
                _item.setDescription(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")));
                _item.setProductCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productCode")));
                _item.setUnit(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "unit")));
                _item.setUniqueKeyBillProduct(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBillProduct")));
                _item.setUniqueKeyBill(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyBill")));
                _item.setUniqueKeyProduct(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct")));
                _item.setOrganizationId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId")));
                _item.setCreatedDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate")));
                _item.setDeleted(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "deleted")));
                _item.setEpochTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime")));
                _item.setFlag(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flag")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the subscription columns of the cursor's current row.
     */
    public Subscription readSubscription(Cursor _cursor) {
        // The cursor must be on a row and carry every subscription column, because
        // getColumnIndexOrThrow throws if any is missing; companyName is left for the caller to
        // set.
        final Subscription _tmp = new Subscription();
        _tmp.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _tmp.setSequenceNumber(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNumber")));
        _tmp.setStartDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "startDate")));
        _tmp.setRenewalDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate")));
        _tmp.setDuePeriod(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duePeriod")));
        _tmp.setReference(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "reference")));
        _tmp.setBaseAmount(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "baseAmount")));
        _tmp.setDiscount(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "discount")));
        _tmp.setDiscountPercentage(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage")));
        _tmp.setDiscountMode(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "discountMode")));
        _tmp.setDiscountType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "discountType")));
        _tmp.setTaxType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "taxType")));
        _tmp.setTaxEntityList(__taxEntityConverter.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "taxEntityList"))));
        _tmp.setShippingAmount(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAmount")));
        _tmp.setTotalAmount(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount")));
        _tmp.setNotes(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "notes")));
        _tmp.setTerms(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "terms")));
        _tmp.setShippingAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress")));
        _tmp.setOrganizationId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId")));
        _tmp.setUniqueKeySubscription(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySubscription")));
        _tmp.setUniqueKeyClient(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient")));
        _tmp.setCreatedDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate")));
        _tmp.setEpochTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "epochTime")));
        _tmp.setFlag(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "flag")));
        _tmp.setDeleted(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "deleted")));
        _tmp.setCustomFieldList(__fieldConvertor.toTaxList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "customFieldList"))));
        _tmp.setInvoiceKeys(__stringListConvertor.toImageList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceKeys"))));
        _tmp.setServerEpochTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverEpochTime")));
        _tmp.setUserId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
        _tmp.setCurrentStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "currentStatus")));
        return _tmp;
    }

    /**
     * Reads the client columns (all under the cl_ prefix) of the cursor's current row.
     */
    public Client readClient(Cursor _cursor) {
        // Each name is looked up exactly as written, so it must match the client column name in
        // the query result.
        final Client _tmp = new Client();
        _tmp.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_id")));
        _tmp.setCompanyName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_companyName")));
        _tmp.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_nmae")));
        _tmp.setAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_address")));
        _tmp.setShippingAddress(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_shippingAddress")));
        _tmp.setEmail(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_email")));
        _tmp.setContactNo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_contactNo")));
        _tmp.setBusinessId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_businessId")));
        _tmp.setEpochTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_epochTime")));
        _tmp.setUniqueKey(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_uniqueKey")));
        _tmp.setOrganizationId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_organizationId")));
        _tmp.setFlag(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_flag")));
        _tmp.setDeleted(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_deleted")));
        _tmp.setCreatedDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_createdDate")));
        _tmp.setType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_type")));
        _tmp.setServerEpochTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_serverEpochTime")));
        _tmp.setOpeningBalance(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingBalance")));
        _tmp.setOpeningDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_openingDate")));
        _tmp.setUserId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cl_userId")));
        return _tmp;
    }
}
