/*
 * Shows a screen for moving an amount from one account to another, used both to create a new
 * transfer and to edit or delete an existing one. onCreate inflates the layout, reads the
 * organization id, and builds the toolbar. loadTransferData then fills the form: in edit mode it
 * reads the stored transfer and its two accounts, and otherwise it proposes the next serial number
 * and today's date. Button listeners read the form back when the user saves. Depending on mode,
 * the save button starts a save task or an update task, and the delete menu item marks the
 * transfer deleted after a confirmation dialog. Fields such as mode, fromAccount, toAccount and
 * transferData carry state between these steps.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.invoice.ui.BaseActivity;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.invoice.dao.AccountTransferDaoImpl;
import app.ui.binding.ExpenseCreationBinding;
import app.billform.ui.ActionDialog;
import app.billform.ui.DatePickerDialogFragment;
import app.ui.listeners.FunTransferMenuListener;
import app.ui.listeners.FunTransferMenuListener2;
import app.ui.listeners.FunTransferSaveCallback;
import app.ui.listeners.FunTransferUpdateCallback;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import androidx.room.util.CursorUtil;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.AccountTransfer;
import com.zero.invoice.model.AccountTransferData;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the date-set and action-dialog callbacks, so the date picker and the delete
 * confirmation dialog can report back to this activity.
 */
public class FunTransferActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, ActionDialog.ActionListener {

    public Context context;
    public ExpenseCreationBinding binding;
    /**
     * fromAccount starts as the first active account, while toAccount is assigned here only in
     * edit mode. Save does nothing while either is null or while both hold the same object.
     */
    public Account toAccount, fromAccount;
    public List<Account> accounts;
    /**
     * 1 means a new transfer and 2 means editing. It chooses between the save and update tasks and
     * controls whether the delete menu item is shown.
     */
    public int mode = 1;
    public String dateFormat;
    public Setting setting;
    /**
     * numberLength is the number of characters in the stored transfer number and is used as the
     * zero-padding width of the next serial number.
     */
    public long nextNumber, numberLength;
    public String transactionFormat;
    public boolean isEditMode;
    public String transactionKey;
    public ApplicationSetting appSetting;
    /**
     * Row id of the edited transfer. The update path needs it so it changes that row.
     */
    public int transferId;
    public long organizationId;
    /**
     * Kept after loading in edit mode, because delete reads the transaction key from it.
     */
    public AccountTransferData transferData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, including one from an empty account list or a missing
        // transfer, closes the screen instead of leaving a half-filled form.
        try {

            binding = ExpenseCreationBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            context = FunTransferActivity.this;
            organizationId = AppPreferences.getOrganizationId(FunTransferActivity.this);

            // binding, context and organizationId must already be set, because loadTransferData
            // uses all three.
            setupToolbar();
            loadTransferData();
            bindClickListeners();
            binding.fromAccountTitle.setText(getString(R.string.from_account));
            binding.toAccountTitle.setText(getString(R.string.to_account));
            binding.commonFooter.saveText.setText(getString(R.string.transfer));
            binding.transactionNoTitle.setText(getString(R.string.transaction_no));

        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    //bind xml elements to code
    public final void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarLayout.titleText.setText(getString(R.string.fund_transfer));
        binding.toolbarLayout.addLayout.setVisibility(View.GONE);
    }

    //edit data handling ,intial data load in screen
    public final void loadTransferData() {
        appSetting = AppPreferences.getSetting(context);
        setting = appSetting.getSetting();
        String numberFormat = setting.getNumberFormat();
        String currency = setting.getCurrency();
        dateFormat = setting.getDateFormat();
        AppDatabase appDatabase = DatabaseManager.getInstance(context).database;
        // Loads only active accounts of type 1 for this organization. get(0) throws when the list
        // is empty, and onCreate catches that and finishes.
        accounts = appDatabase.accountCategoryDao().getActiveAccountsByType(organizationId, 1);
        fromAccount = accounts.get(0);
        Bundle b = getIntent().getExtras();
        // Without extras, isEditMode keeps its default of false and the screen opens as a new
        // transfer.
        if (b != null) {
            // This local mode hides the field of the same name. The field becomes 2 only in the
            // edit branch below.
            int mode = b.getInt("ViewMode");
            if (mode == 2) {
                isEditMode = true;
                transactionKey = b.getString("UniqueKey");
            } else {
                isEditMode = false;
            }
        }

        if (isEditMode) {
            mode = 2;
            AccountTransferDaoImpl transferDao = appDatabase.accountTransferDao();
            // load the transfer together with its to/from accounts
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from account_transfer  where organizationId =? and uniqueKeyTransaction =? and deleted ='0'", 2);
            query.bindLong(1, organizationId);
            // A null key is bound as SQL NULL. Comparing with = NULL matches no row, so data ends
            // up null, and the dereference after the transaction throws into onCreate's catch.
            if (transactionKey == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, transactionKey);
            }
            transferDao.__db.assertNotSuspendingTransaction();
            // The main query and both account lookups run inside one transaction, so they see the
            // same database state.
            transferDao.__db.beginTransaction();
            AccountTransferData data;
            try {
                Cursor cursor = DBUtil.query(transferDao.__db, query, true);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int remarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
                    int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
                    int uniqueKeyTransactionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransaction");
                    int toCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyToCategory");
                    int fromCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFromCategory");
                    int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                    int epochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "epochTime");
                    int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int posNegIndex = CursorUtil.getColumnIndexOrThrow(cursor, "posNeg");
                    int serverEpochTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverEpochTime");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    ArrayMap<String, ArrayList<Account>> toAccountMap = new ArrayMap<>();
                    ArrayMap<String, ArrayList<Account>> fromAccountMap = new ArrayMap<>();
                    // First pass over the cursor: it collects each distinct to-key and from-key,
                    // mapping each to an empty list. A key seen twice keeps its first list.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(toCategoryIndex)) {
                            String key = cursor.getString(toCategoryIndex);
                            if (toAccountMap.get(key) == null) {
                                toAccountMap.put(key, new ArrayList<>());
                            }
                        }
                        if (!cursor.isNull(fromCategoryIndex)) {
                            String key = cursor.getString(fromCategoryIndex);
                            if (fromAccountMap.get(key) == null) {
                                fromAccountMap.put(key, new ArrayList<>());
                            }
                        }
                    }
                    // Moves the cursor back before the first row so that moveToFirst below starts
                    // reading from the beginning.
                    cursor.moveToPosition(-1);
                    // The key maps are handed to fetchAccountRelationship before the lists are
                    // read back by key for the first row.
                    transferDao.fetchAccountRelationship(toAccountMap);
                    transferDao.fetchAccountRelationship(fromAccountMap);
                    // Only the first matching row becomes the result. No matching row leaves data
                    // null.
                    if (cursor.moveToFirst()) {
                        AccountTransfer transfer;
                        // A row where every column is null produces a null transfer rather than an
                        // object full of defaults.
                        if (cursor.isNull(idIndex) && cursor.isNull(serialNumberIndex) && cursor.isNull(dateIndex)
                                && cursor.isNull(amountIndex) && cursor.isNull(remarksIndex)
                                && cursor.isNull(organizationIdIndex) && cursor.isNull(uniqueKeyTransactionIndex)
                                && cursor.isNull(toCategoryIndex) && cursor.isNull(fromCategoryIndex)
                                && cursor.isNull(createdDateIndex) && cursor.isNull(epochTimeIndex)
                                && cursor.isNull(flagIndex) && cursor.isNull(deletedIndex)
                                && cursor.isNull(posNegIndex) && cursor.isNull(serverEpochTimeIndex)
                                && cursor.isNull(userIdIndex)) {
                            transfer = null;
                        } else {
                            transfer = new AccountTransfer();
                            transfer.setId(cursor.getInt(idIndex));
                            transfer.setSerialNumber(cursor.getString(serialNumberIndex));
                            transfer.setDate(cursor.getString(dateIndex));
                            transfer.setAmount(cursor.getDouble(amountIndex));
                            transfer.setRemarks(cursor.getString(remarksIndex));
                            transfer.setOrganizationId(cursor.getLong(organizationIdIndex));
                            transfer.setUniqueKeyTransaction(cursor.getString(uniqueKeyTransactionIndex));
                            transfer.setUniqueKeyToCategory(cursor.getString(toCategoryIndex));
                            transfer.setUniqueKeyFromCategory(cursor.getString(fromCategoryIndex));
                            transfer.setCreatedDate(cursor.getString(createdDateIndex));
                            transfer.setEpochTime(cursor.getString(epochTimeIndex));
                            transfer.setFlag(cursor.getInt(flagIndex));
                            transfer.setDeleted(cursor.getInt(deletedIndex));
                            transfer.setPosNeg(cursor.getInt(posNegIndex));
                            transfer.setServerEpochTime(cursor.getLong(serverEpochTimeIndex));
                            transfer.setUserId(cursor.getLong(userIdIndex));
                        }
                        // A null key, or a key with no list, yields an empty list, so data never
                        // holds a null account list.
                        ArrayList<Account> toAccounts = null;
                        if (!cursor.isNull(toCategoryIndex)) {
                            toAccounts = toAccountMap.get(cursor.getString(toCategoryIndex));
                        }
                        if (toAccounts == null) {
                            toAccounts = new ArrayList<>();
                        }
                        ArrayList<Account> fromAccounts = null;
                        if (!cursor.isNull(fromCategoryIndex)) {
                            fromAccounts = fromAccountMap.get(cursor.getString(fromCategoryIndex));
                        }
                        if (fromAccounts == null) {
                            fromAccounts = new ArrayList<>();
                        }
                        data = new AccountTransferData();
                        data.setAccountTransfer(transfer);
                        data.setToAccountList(toAccounts);
                        data.setFromAccountList(fromAccounts);
                    } else {
                        data = null;
                    }
                    // Marked successful inside the try, so endTransaction commits only when
                    // mapping the cursor did not throw.
                    transferDao.__db.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                transferDao.__db.endTransaction();
            }
            transferData = data;
            transferId = transferData.getAccountTransfer().getId();
            AccountTransfer accountTransfer = transferData.getAccountTransfer();
            // Uses the first resolved account on each side. An empty list throws here, and
            // onCreate catches it.
            toAccount = transferData.getToAccountList().get(0);
            fromAccount = transferData.getFromAccountList().get(0);

            binding.fromAccountName.setText(fromAccount.getAccountName());
            binding.toAccountName.setText(toAccount.getAccountName());

            binding.serialNumberInput.setText(accountTransfer.getSerialNumber());
            // The stored date is in yyyy-MM-dd and is shown in the user's configured date format.
            // Save converts it back.
            binding.dateText.setText(DateUtils.convertStringToStringDate(dateFormat, accountTransfer.getDate(), "yyyy-MM-dd"));
            binding.remarksInput.setText(accountTransfer.getRemarks());
            // The first argument is an empty string rather than the currency value read above.
            binding.amountInput.setText(AppUtils.addCurrencyToDouble(
                    "",
                    numberFormat,
                    accountTransfer.getAmount(),
                    setting.getDecimalPlace()));

        } else {
            String transactionFormat = setting.getFundTransFormat();
            String number = setting.getFundTransNumber();

            this.transactionFormat = transactionFormat;
            // An empty stored number becomes "0". This gives numberLength at least 1 and lets
            // parseLong succeed.
            if (number.equals(""))
                number = "0";

            numberLength = number.length();
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(transactionFormat) && org.apache.commons.lang3.StringUtils.isNotEmpty(number)) {
                // Example: format "FT-" and stored number "007" give numberLength 3 and nextNumber
                // 8. The pattern is "%0" followed by 3 and "d", so the field shows FT-008.
                nextNumber = Long.parseLong(number) + 1;
                binding.serialNumberInput.setText(TextFormatUtils.newBuilderWith(transactionFormat).append(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.newBuilderWith("%0"), numberLength, "d"), nextNumber)).toString());
            } else if (org.apache.commons.lang3.StringUtils.isNotEmpty(transactionFormat) && org.apache.commons.lang3.StringUtils.isEmpty(number)) {
                nextNumber = Long.parseLong("01");
                binding.serialNumberInput.setText(TextFormatUtils.newBuilderWith(transactionFormat).append(nextNumber).toString());
            } else if (org.apache.commons.lang3.StringUtils.isEmpty(transactionFormat)) {
                // With no prefix format, the field shows only the zero-padded number, for example
                // "0" becoming "1".
                nextNumber = Long.parseLong((number)) + 1;
                binding.serialNumberInput.setText(String.format(TextFormatUtils.appendLongAndString(TextFormatUtils.newBuilderWith("%0"), numberLength, "d"), nextNumber));
            }
            // A new transfer defaults to today's date in the configured format.
            binding.dateText.setText(DateUtils.getCurrentSystemDate(setting.getDateFormat()));
            binding.fromAccountName.setText(fromAccount.getAccountName());
        }

    }

    //bind xml button to code,button click listeners
    public final void bindClickListeners() {

        // Each popup item takes its group and order from the account index i and gets item id 1.
        // The index, not the item id, therefore tells the accounts apart.
        binding.toAccountButton.setOnClickListener(v -> {

            final TextView toAccountLabel = binding.toAccountName;
            PopupMenu popup = new PopupMenu(context, toAccountLabel);

            for (int i = 0; i < accounts.size(); i++) {
                popup.getMenu().add(i, 1, i, accounts.get(i).getAccountName());
            }
            // The listener receives this activity and the label it can update when an account is
            // picked.
            popup.setOnMenuItemClickListener(new FunTransferMenuListener(FunTransferActivity.this, toAccountLabel));
            popup.show();

        });

        binding.fromAccountButton.setOnClickListener(v -> {

            final TextView fromAccountLabel = binding.fromAccountName;
            PopupMenu popup = new PopupMenu(context, fromAccountLabel);

            for (int i = 0; i < accounts.size(); i++) {
                popup.getMenu().add(i, 1, i, accounts.get(i).getAccountName());
            }
            // The from-side listener gets the same account list, built in the same order.
            popup.setOnMenuItemClickListener(new FunTransferMenuListener2(FunTransferActivity.this, fromAccountLabel));
            popup.show();
        });


        binding.commonFooter.saveLayout.setOnClickListener(v -> {

            // This local copy of the displayed name hides the field. The check below reaches the
            // Account field through this.
            String fromAccount = binding.fromAccountName.getText().toString();

            // Compares references, not unique keys. A missing account or the same account on both
            // sides makes the click silently do nothing.
            if (this.fromAccount == null || toAccount == null ||
                    toAccount == this.fromAccount)
                return;

            AccountTransfer accountTransfer = new AccountTransfer();
            accountTransfer.setSerialNumber(binding.serialNumberInput.getText().toString());
            // Converts the displayed date back to the yyyy-MM-dd storage form used when loading.
            accountTransfer.setDate(DateUtils.convertStringToStringDate("yyyy-MM-dd",
                    binding.dateText.getText().toString(), dateFormat));
            accountTransfer.setUniqueKeyToCategory(toAccount.getUniqueKey());
            // The amount text is parsed using the app settings, which hold the number format shown
            // while editing.
            accountTransfer.setAmount(AppUtils.getStringToDouble(binding.amountInput.getText().toString(), appSetting));
            accountTransfer.setRemarks(binding.remarksInput.getText().toString());
            accountTransfer.setUniqueKeyFromCategory(this.fromAccount.getUniqueKey());
            String transferUniqueKey = AppUtils.generateUniqueKey(context);

            Date currentUtcDate = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");

            String createdUtcDate = currentUtcDate != null ? DateUtils.convertDateTimeToString(currentUtcDate, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH) : "";
            // The epoch value is divided by 1000, as in the delete path, before being stored as
            // text.
            accountTransfer.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000));
            accountTransfer.setCreatedDate(createdUtcDate);
            accountTransfer.setDeleted(0);
            accountTransfer.setOrganizationId(organizationId);

            // A new transfer gets a freshly generated key and flag 0. An edit reuses the loaded
            // key and row id and sets flag 1, so the update task targets the existing record.
            if (mode == 1) {
                accountTransfer.setUniqueKeyTransaction(transferUniqueKey);
                accountTransfer.setFlag(0);
                TaskLauncher.getInstance();
                FunTransferSaveCallback saveCallback = new FunTransferSaveCallback(FunTransferActivity.this);
                ReportTasks.getInstance().new SaveAccountTransferTask(
                        DatabaseManager.getInstance(context).database,
                        saveCallback,
                        0L,
                        accountTransfer).execute();
            } else {
                accountTransfer.setUniqueKeyTransaction(transactionKey);
                accountTransfer.setFlag(1);
                accountTransfer.setId(transferId);
                TaskLauncher.getInstance();
                FunTransferUpdateCallback updateCallback = new FunTransferUpdateCallback(FunTransferActivity.this);
                // Results come back through the callback objects, which receive this activity.
                ReportTasks.getInstance().new AccountTransferSaveTask(
                        DatabaseManager.getInstance(context).database,
                        updateCallback,
                        0L,
                        accountTransfer).execute();
            }
        });

        binding.dateButton.setOnClickListener(v -> showPickerDialog());


    }

    //show date picker dialog
    public void showPickerDialog() {
        // Failures while showing the picker are reported instead of crashing the screen.
        try {
            DatePickerDialogFragment newFragment = new DatePickerDialogFragment();
            // Makes onDateSet below receive the chosen date.
            newFragment.dateSetListener = this;
            newFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is always inflated. onPrepareOptionsMenu hides it in new mode.
        getMenuInflater().inflate(R.menu.menu_product_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        try {
            // DatePicker months are zero-based, so one is added. Month and day are padded to two
            // digits: day 5 and month index 8 become "05-09-" followed by the year.
            String MY_MESSAGE = month + 1 + "";
            String MY_MESSAGE1 = day + "";
            String MY_MESSAGE2 = year + "";

            if (month + 1 < 10)
                MY_MESSAGE = "0" + (month + 1);
            if (day < 10)
                MY_MESSAGE1 = "0" + day;
            // The padded string is parsed as dd-MM-yyyy and then re-rendered in the user's date
            // format, which matches what save expects to convert back.
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", MY_MESSAGE1 + "-" + MY_MESSAGE + "-" + MY_MESSAGE2);
            String dateString = DateUtils.convertDateToString(setting.getDateFormat(), date);
            binding.dateText.setText(dateString);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only an existing transfer, mode 2, can be deleted, so the item is hidden for new ones.
        if (mode == 1)
            menu.findItem(R.id.action_menu_delete).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_menu_delete:
                // Action id 108 tags this dialog. onActionSelected acts only when the same id
                // comes back.
                ActionDialog confirmationDialog = ActionDialog.newInstance(getString(R.string.title_delete), getString(R.string.message_delete_transaction), getString(R.string.title_delete), getString(R.string.title_cancel), R.drawable.vector_ic_color_delete, 108, false);
                confirmationDialog.listener = this;
                confirmationDialog.show(getSupportFragmentManager(), "Delete");

                break;

        }
        // super is called even for items handled above, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActionSelected(int result, int actionId) {
        // result 1 with action 108 means the delete was confirmed. Any other combination is
        // ignored.
        if (result == 1 && actionId == 108) {
            try {
                AccountTransferDaoImpl transferDao = DatabaseManager.getInstance(context).database.accountTransferDao();
                long currentUtcDate = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS");

                // Deletion is an update keyed by transaction key that passes the current epoch
                // seconds and two flag values of 1, instead of removing the row. Delete is only
                // reachable in edit mode, so transferData has been loaded.
                long rowDeleted = transferDao.updateSyncStatus(currentUtcDate / 1000, 1, 1, transferData.getAccountTransfer().getUniqueKeyTransaction());
                // The screen closes only when at least one row changed. Otherwise it stays open
                // without a message.
                if (rowDeleted > 0) {
                    AppUtils.showToast(context, getString(R.string.error_deleted_successfully));
                    // A sync is started after the change so the deletion is propagated.
                    AppUtils.syncData(context);
                    finish();
                }
            } catch (final Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

}
