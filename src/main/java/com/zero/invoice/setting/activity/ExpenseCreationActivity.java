/*
 * Builds the expense form and saves, submits or deletes expenses. onCreate checks each required
 * view, reads organization, user and settings, and loads payment accounts and categories. It then
 * either fills the form from a stored expense (ViewMode 2) or offers the next expense number and
 * today's date. Attachments from the document picker collect in selectedFiles, which imageAdapter
 * shows and which is limited to five files of at most 5 MB each. On upload, local files become
 * multipart parts while stored document strings pass through, and saveExpense writes a new expense
 * or rewrites the shown one. Other action buttons hand a lighter expense to ExpenseUploader with a
 * status code.
 */
package com.zero.invoice.setting.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.UploadService;

import app.billform.ui.ActionDialog;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.dao.AccountDaoImpl;
import app.invoice.ui.BaseActivity;
import app.ui.listener.ExpenseSaveCallback;
import app.ui.listener.ExpenseUpdateCallback;

import bindings.ActionButtonsBinding;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.Account;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.model.Expense;
import com.zero.invoice.model.ExpenseWithDetail;
import com.zero.invoice.model.ExtraExpense;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.Setting;
import app.crypto.AppPreferences;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;
import com.zero.invoice.utils.DateUtils;

import common.ImageAdapter;

import app.invoice.dao.ExpenseDao;

import app.billing.ServiceLocator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.text.TextFormatUtils;

import expenses.ExpenseUploader;

import handlers.ButtonClickListener;
import handlers.LayoutClickListener;

import helpers.CallbackAction;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ui.ExpenseActionListener;
import ui.ExpenseHelper;
import ui.ImageSelectionListener;

import views.ToolbarBinding;

/**
 * Registers itself as the click, date, dialog, expense-action and image-selection listener, so
 * most callbacks from the form's views and helpers land in this one class.
 */
public class ExpenseCreationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, ActionDialog.ActionListener,
        View.OnClickListener, ExpenseActionListener, ImageSelectionListener {
    public static final int DEFAULT_VALUE = 0;
    public ToolbarBinding expenseBinding;

    public ExpenseHelper helper;

    public ApplicationSetting applicationSetting;
    public Setting setting;

    public long organizationId;
    public long userId;
    public ExpenseWithDetail expenseWithDetail;
    public String dateFormat;
    public String reference;
    /**
     * viewMode starts at 1 for a new expense and becomes 2 only when the intent's ViewMode extra
     * is 2; saveExpense, onPrepareOptionsMenu and deleteExpense all branch on it.
     */
    public int viewMode = 1, pendingRequestCode;
    public List itemList, itemListAlt;
    public long createdTime;
    public long updatedTime;
    public UploadService uploadService;
    public ProgressDialog progressDialog;
    public String pendingKey;
    public Client client;
    /**
     * Set to this activity in onCreate and used for preferences, database access and toasts, so it
     * must not be read before onCreate runs.
     */
    public ExpenseCreationActivity context;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The expense lines passed to ExpenseHelper. saveExpense sums their amounts, and showExpense
     * refills this same list in place before notifying helper.
     */
    public List<ExtraExpense> extraExpenseList = new ArrayList<>();
    public ImageAdapter imageAdapter;
    /**
     * Attachment Uris shown by imageAdapter. They are either picker content Uris or document
     * strings parsed from a stored expense. onActivityResult stops adding once five are present.
     */
    public final ArrayList<Uri> selectedFiles = new ArrayList<>();
    /** Expense numbering from the settings: prefix, width and the number offered next. */
    public String expensePrefix = "";
    /**
     * Width of the stored number string, for example 4 for "0007", used as the zero-padding width
     * in onCreate.
     */
    public int numberLength;
    public long nextNumber;
    /** Expense categories (accounts of type 2) and the one chosen last. */
    public List<Account> accounts = new ArrayList<>();
    public Account selectedAccount;
    /** Payment accounts (type 1) and the one chosen last. */
    public List<Account> menuItems = new ArrayList<>();
    public Account selectedMenuItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The nested null checks below follow view binding. The first missing view falls through
        // to the throw at the end, which names that view.
        View view = layoutInflater.inflate(2131492911, null, false);
        // Each required child view is looked up in turn; id keeps the one that is missing
        int id = 2131296438;
        Button button = (Button) view.findViewById(2131296438);
        if (button != null) {
            id = 2131296905;
            View actionButtonsView = view.findViewById(2131296905);
            if (actionButtonsView != null) {
                ActionButtonsBinding actionButtonsBinding = ActionButtonsBinding.bind(actionButtonsView);
                id = 2131296906;
                View toolbarView = view.findViewById(2131296906);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    id = 2131296984;
                    LinearLayout layout = (LinearLayout) view.findViewById(2131296984);
                    if (layout != null) {
                        id = 2131297335;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297335);
                        if (recyclerView != null) {
                            id = 2131297343;
                            RecyclerView secondRecyclerView = (RecyclerView) view.findViewById(2131297343);
                            if (secondRecyclerView != null) {
                                id = 2131297366;
                                if (view.findViewById(2131297366) != null) {
                                    id = 2131297571;
                                    TextView clientNameText = (TextView) view.findViewById(2131297571);
                                    if (clientNameText != null) {
                                        id = 2131297586;
                                        if (view.findViewById(2131297586) != null) {
                                            id = 2131297594;
                                            TextView dateText = (TextView) view.findViewById(2131297594);
                                            if (dateText != null) {
                                                id = 2131297795;
                                                if (view.findViewById(2131297795) != null) {
                                                    id = 2131297796;
                                                    EditText expenseNumberText = (EditText) view.findViewById(2131297796);
                                                    if (expenseNumberText != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        // Binds the root, the button, two nested bindings,
                                                        // both lists and the three text fields into
                                                        // expenseBinding. Later code reaches the views only
                                                        // through its positional fields.
                                                        expenseBinding = new ToolbarBinding(root, button, actionButtonsBinding, toolbarBinding,
                                                                layout, recyclerView, secondRecyclerView, clientNameText, dateText, expenseNumberText, 7);
                                                        setContentView(root);
                                                        context = ExpenseCreationActivity.this;
                                                        // organizationId and userId scope every account
                                                        // query, expense lookup and saved record in this
                                                        // activity.
                                                        organizationId = AppPreferences.getOrganizationId(this);
                                                        userId = AppPreferences.getUserId(this.context);
                                                        // The toolbar is the seventh field of the nested
                                                        // toolbar binding held in fourth.
                                                        Toolbar toolbar = (Toolbar) ((ToolbarBinding) expenseBinding.fourth).seventh;
                                                        setSupportActionBar(toolbar);
                                                        getSupportActionBar().setHomeButtonEnabled(true);
                                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                        ((TextView) ((ToolbarBinding) expenseBinding.fourth).tenth).setText(getString(2131886700));
                                                        ((LinearLayout) ((ToolbarBinding) expenseBinding.fourth).fourth).setVisibility(View.GONE);

                                                        Bundle bundle = getIntent().getExtras();
                                                        if (bundle != null) {
                                                            // An optional client extra. When present, its
                                                            // company name is shown, and it is later used for
                                                            // the client key in saveExpense and the payment
                                                            // category in submitExpense.
                                                            if (bundle.containsKey("client")) {
                                                                client = (Client) bundle.getSerializable("client");
                                                                ((TextView) expenseBinding.eighth).setVisibility(View.VISIBLE);
                                                                ((TextView) expenseBinding.eighth).setText(client.getCompanyName());
                                                            }
                                                        }
                                                        ((LinearLayout) ((ActionButtonsBinding) expenseBinding.third).fourth).setOnClickListener(this);
                                                        ((LinearLayout) ((ActionButtonsBinding) expenseBinding.third).second).setOnClickListener(this);
                                                        ((LinearLayout) ((ActionButtonsBinding) expenseBinding.third).third).setOnClickListener(this);
                                                        ((LinearLayout) ((ActionButtonsBinding) expenseBinding.third).fifth).setOnClickListener(this);
                                                        ((Button) expenseBinding.second).setOnClickListener(new ButtonClickListener(this));
                                                        ((LinearLayout) expenseBinding.fifth).setOnClickListener(new LayoutClickListener(this));
                                                        // Any exception during setup is recorded to
                                                        // Crashlytics, and onCreate returns with the form
                                                        // only partly prepared.
                                                        try {
                                                            applicationSetting = AppPreferences.getSetting(ExpenseCreationActivity.this.context);
                                                            if (applicationSetting != null) {
                                                                setting = applicationSetting.getSetting();

                                                            }
                                                            // This needs stored settings. When none exist,
                                                            // setting stays null, so this line throws into the
                                                            // catch below.
                                                            dateFormat = setting.getDateFormat();
                                                            uploadService = ServiceLocator.getClient().create(UploadService.class);
                                                            AppDatabase database = DatabaseManager.getInstance(context).database;
                                                            AccountDaoImpl accountCategoryDao = database.accountCategoryDao();

                                                            ExpenseDao expenseDao = database.expenseDao();

                                                            Bundle bundle1 = getIntent().getExtras();
                                                            boolean showing = false;
                                                            String uniqueKey = null;
                                                            if (bundle1 != null) {
                                                                // Only a ViewMode extra equal to 2 selects showing.
                                                                // Any other value, or no extras, keeps creation
                                                                // mode.
                                                                showing = bundle1.getInt("ViewMode") == 2;

                                                            } else {
                                                                showing = false;
                                                            }
                                                            // UniqueKey is read only when showing, so in
                                                            // creation mode no expense is loaded.
                                                            if (showing) {
                                                                uniqueKey = bundle1.getString("UniqueKey");
                                                            }
                                                            if (showing) {
                                                                viewMode = 2;
                                                            }
                                                            // Payment accounts (type 1) and expense categories
                                                            // (type 2) of this organization.
                                                            menuItems = accountCategoryDao.getActiveAccountsByType(organizationId, 1);
                                                            accounts = accountCategoryDao.getActiveAccountsByType(organizationId, 2);
                                                            helper = new ExpenseHelper(this, extraExpenseList);
                                                            ((RecyclerView) expenseBinding.sixth).setLayoutManager(new LinearLayoutManager(this));
                                                            ((RecyclerView) expenseBinding.sixth).setAdapter(helper);
                                                            imageAdapter = new ImageAdapter(this, selectedFiles, this);
                                                            ((RecyclerView) expenseBinding.seventh).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                                                            ((RecyclerView) expenseBinding.seventh).setAdapter(imageAdapter);
                                                            // Must run before the creation branch below, which
                                                            // formats nextNumber with numberLength. It also
                                                            // depends on setting being loaded.
                                                            loadNumber();
                                                            if (showing) {
                                                                expenseWithDetail = expenseDao.getExpenseWithDetailByUniqueKey(organizationId, uniqueKey);
                                                                showExpense();
                                                            } else {
                                                                ((EditText) expenseBinding.tenth).setText(expensePrefix + String.format("%0" + numberLength + "d", nextNumber));
                                                                ((TextView) expenseBinding.ninth).setText(DateUtils.getCurrentSystemDate(dateFormat));
                                                                // Runs the button's handler once at startup with a
                                                                // null view, just as a click would, but without one.
                                                                new ButtonClickListener(this).onClick(null);
                                                            }
                                                            // Returning here skips the missing-view throw below,
                                                            // which only the fall-through path reaches.
                                                            return;
                                                        } catch (Exception e) {
                                                            FirebaseCrashlytics.getInstance().recordException(e);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id of the first missing view into its resource name for the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expense_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            String monthString = (monthOfYear + 1) + "";
            String dayString = (dayOfMonth) + "";
            if ((monthOfYear + 1) < 10) {
                monthString = "0" + (monthOfYear + 1);
            }
            if ((dayOfMonth) < 10) {
                dayString = "0" + (dayOfMonth);
            }
            String expenseDate = dayString + "-" + monthString + "-" + year;
            Date date = DateUtils.convertStringToDate("dd-MM-yyyy", expenseDate);
            expenseDate = DateUtils.convertDateToString(setting.getDateFormat(), date);
            ((TextView) expenseBinding.ninth).setText(expenseDate);
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Finishes without returning, so the delete check and the super call below still run for
        // this item.
        if (id == 16908332) {
            finish();
        }
        if (id == R.id.action_delete) {
            // Request code 108 is the one deleteExpense checks for. The answer comes back through
            // onActionSelected because this activity is set as the listener.
            ActionDialog confirmYesNoDialog = ActionDialog.newInstance(getString(R.string.delete_collection), getString(R.string.message_delete_expense), getString(R.string.delete_collection), getString(R.string.cancel), R.drawable.dialog_delete, 108, false);
            confirmYesNoDialog.listener = this;
            confirmYesNoDialog.show(getSupportFragmentManager(), "Delete");
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Rights rights = AppUtils.getRightsAccess(context);
        // Expense access values 6, 4 and 0 count as edit rights. The delete item is hidden only in
        // creation mode when the user lacks them.
        boolean isEdit = rights.getExpenseAccess() == 6 || rights.getExpenseAccess() == 4 || rights.getExpenseAccess() == 0;
        if (viewMode == 1 && !isEdit) {
            menu.findItem(R.id.action_delete).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void deleteExpense(int viewMode, int requestCode) {
        // The viewMode parameter shadows the field; it is the id the dialog passes to
        // onActionSelected. Nothing happens unless it is 1 and the request code is 108.
        if (viewMode == 1 && requestCode == 108) {
            try {
                // The epoch helper's value divided by 1000 is stored as a string, just as
                // saveExpense does for its records.
                long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                // The expense is kept, marked deleted, so the deletion reaches the server.
                Expense expense = expenseWithDetail.getExpense();
                expense.setDeleted(1);
                // Flag 1 is the value saveExpense also sets when it rewrites an existing expense;
                // new expenses get 0.
                expense.setFlag(1);
                expense.setEpochTime(String.valueOf(millis));
                // On success the callback toasts, syncs and closes the screen; a status callback
                // shows only a generic error. Exceptions raised before the task starts, such as
                // when no expense is loaded, are recorded and nothing else happens.
                ReportTasks.getInstance().new DeleteExpenseTask(DatabaseManager.getInstance(context).database, new StatusCallback() {
                    @Override
                    public void onData(Object data, String message) {
                        AppUtils.showToast(context, getString(R.string.record_delete));
                        AppUtils.syncData(context);
                        finish();
                    }

                    @Override
                    public void onStatus(int status, String message) {
                        AppUtils.showToast(context, getString(R.string.error_something_went_wrong));
                    }
                }, organizationId, expense).execute();
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Without app access, the user gets a subscription message, the subscription screen opens,
        // and this form finishes.
        if (AppUtils.allowToUseApp(context)) {
            ActionButtonsBinding buttonsBinding = (ActionButtonsBinding) expenseBinding.third;
            // Handle Upload
            if (view == buttonsBinding.fourth) {
                // The dialog cannot be dismissed by the user. saveExpense dismisses it once its
                // task has been started.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();

                ArrayList<MultipartBody.Part> list = new ArrayList<>();
                ArrayList<String> receiptList = new ArrayList<>();
                try {
                    String token = AppPreferences.getAccessToken(context);

                    for (Uri uri : selectedFiles) {
                        // Uris containing "customer-records" are treated as already-stored
                        // documents: each is URL-decoded and kept in receiptList instead of being
                        // uploaded.
                        if (uri.toString().contains("customer-records")) {
                            receiptList.add(URLDecoder.decode(uri.toString()));
                        } else {
                            String mimeType = context.getContentResolver().getType(uri);
                            String fileName = AppUtils.getFileName(context, uri);
                            if (mimeType == null) mimeType = "*/*";
                            if (mimeType.startsWith("image/")) {
                                InputStream imgIn = context.getContentResolver().openInputStream(uri);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The first decode reads only the bounds so calculateInSampleSize
                                // can scale toward 1024x1024. The stream is consumed by that pass,
                                // so it is reopened for the real decode.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(imgIn, null, options);
                                imgIn.close();
                                options.inSampleSize = AppUtils.calculateInSampleSize(options, 1024, 1024);
                                options.inJustDecodeBounds = false;
                                imgIn = context.getContentResolver().openInputStream(uri);
                                Bitmap bitmap = BitmapFactory.decodeStream(imgIn, null, options);
                                imgIn.close();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                // Every image is re-encoded as JPEG at quality 70, so its part is
                                // labelled image/jpeg whatever the original format was.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                                byte[] fileBytes = bos.toByteArray();
                                bitmap.recycle();
                                list.add(MultipartBody.Part.createFormData("files", fileName, RequestBody.create(MediaType.parse("image/jpeg"), fileBytes)));
                            } else if (mimeType.equals("application/pdf") || mimeType.equals("text/plain")) {
                                InputStream in = context.getContentResolver().openInputStream(uri);
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] data = new byte[8192];
                                int n;
                                while ((n = in.read(data)) != -1) buffer.write(data, 0, n);
                                byte[] fileBytes = buffer.toByteArray();
                                in.close();
                                list.add(MultipartBody.Part.createFormData("files", fileName, RequestBody.create(MediaType.parse(mimeType), fileBytes)));
                            } else {
                                InputStream in = context.getContentResolver().openInputStream(uri);
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] data = new byte[8192];
                                int n;
                                while ((n = in.read(data)) != -1) buffer.write(data, 0, n);
                                byte[] fileBytes = buffer.toByteArray();
                                in.close();
                                list.add(MultipartBody.Part.createFormData("files", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), fileBytes)));
                            }
                        }
                    }
                    // With at least one part, the upload is queued with a CallbackAction holding
                    // receiptList. With no new files, the expense is saved directly using only the
                    // kept document strings.
                    if (!list.isEmpty()) {
                        uploadService.uploadDocuments(token, list).enqueue(new CallbackAction(22, this, receiptList));
                    } else {
                        saveExpense(receiptList);
                    }
                } catch (Exception e) {
                    Log.e("ERROR", "Exception while preparing upload", e);
                    AppUtils.showToast(context, getString(R.string.error_something_went_wrong));
                    saveExpense(receiptList);
                }
            } else if (view == buttonsBinding.second) {
                // The other three buttons differ only in the status code they pass to
                // submitExpense.
                submitExpense(3);
            } else if (view == buttonsBinding.fifth) {
                submitExpense(2);
            } else if (view == buttonsBinding.third) {
                submitExpense(4);
            }
        } else {
            AppUtils.showToast(ExpenseCreationActivity.this.context, getString(R.string.message_subscription_plan));
            startActivity(new Intent(this, SubscriptionActivity.class));
            finish();
        }
    }

    public final void openFilePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            String[] mimeTypes = {"image/*", "application/pdf", "text/plain"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 107);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 107 that returns a Uri; other results only reach the super call.
        if (requestCode == 107 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The count is checked before adding, so selectedFiles never grows past five through
            // this path.
            if (selectedFiles.size() >= 5) {
                Toast.makeText(this, "Maximum 5 files allowed", Toast.LENGTH_SHORT).show();
                return;
            }
            // The size comes from OpenableColumns.SIZE. If the provider gives no row or the query
            // fails, it stays 0 and passes the size check.
            long fileSize = 0;
            try {
                android.database.Cursor cursor = getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.SIZE}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        fileSize = cursor.getLong(0);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileSize = 0;
            }
            // 5 MB is 5,242,880 bytes. The message rounds down to whole MB, so 7,500,000 bytes
            // shows "7MB".
            final long MAX_FILE_SIZE = 5 * 1024 * 1024;
            if (fileSize > MAX_FILE_SIZE) {
                Toast.makeText(this, "File too large (" + (fileSize / (1024 * 1024)) + "MB). Max allowed is 5MB", Toast.LENGTH_SHORT).show();
                return;
            }
            String mimeType = getContentResolver().getType(uri);
            if (mimeType == null) {
                AppUtils.showToast(context, "Unsupported file");
            } else if (mimeType.startsWith("image/") || mimeType.equals("application/pdf") || mimeType.equals("text/plain")) {
                // Taking a persistable read grant keeps the Uri readable later, when onClick opens
                // it for upload.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                selectedFiles.add(uri);
                imageAdapter.notifyDataSetChanged();
            } else {
                AppUtils.showToast(context, getString(R.string.only_jpg_pdf_txt_files_allowed));
            }
        }
    }

    @Override
    public final void removeImage(int position) {
        // An out-of-range position is logged with the current size and otherwise ignored, so the
        // list and adapter stay unchanged.
        if (selectedFiles == null || position < 0 || position >= selectedFiles.size()) {
            int size = selectedFiles == null ? 0 : selectedFiles.size();
            String errorReport = "invalid position=" + position + " imagesSize=" + size;
            Log.w("ExpenseCreation", "onImageSelected " + errorReport);
            return;
        }
        selectedFiles.remove(position);
        if (imageAdapter != null) imageAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showFileLimitMessage() {
        Toast.makeText(this, "Maximum 5 files allowed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the full record. The amount is the sum of the line amounts, so lines of 120.5 and
     * 79.5 give 200.0. The expense-level remarks, category and payment keys are taken from the
     * first line only.
     */
    public final void saveExpense(ArrayList<String> receiptList) {
        double totalAmt = 0;
        for (ExtraExpense extraExpense : extraExpenseList) {
            totalAmt += extraExpense.getAmount();
        }

        Expense expense = new Expense();
        expense.setExpenseNumber(((EditText) expenseBinding.tenth).getText().toString());
        // The shown date is converted from the settings format to yyyy-MM-dd for storage;
        // showExpense converts it back.
        expense.setExpenseDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", ((TextView) expenseBinding.ninth).getText().toString(), dateFormat));
        expense.setAmount(totalAmt);
        expense.setDocuments(receiptList);
        expense.setExtraExpenseList(extraExpenseList);
        expense.setOrganizationId(organizationId);
        expense.setUserId(userId);
        expense.setDeleted(0);

        // Without a client the key is stored as an empty string rather than left unset.
        String clientUID = "";
        if (client != null) {
            clientUID = client.getUniqueKey();
        }
        expense.setClientUniqueKey(clientUID);
        expense.setRemarks(extraExpenseList.isEmpty() ? "" : extraExpenseList.get(0).getRemarks());
        if (!extraExpenseList.isEmpty()) {
            expense.setUniqueKeyCategory(extraExpenseList.get(0).getUniqueKeyCategory());
            expense.setUniqueKeyPaymentCategory(extraExpenseList.get(0).getUniqueKeyPaymentCategory());
        }
        String createdDate = "";
        // createdDate stays empty if the current time cannot be read; it is used only for new
        // expenses.
        Date now = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
        if (now != null)
            createdDate = DateUtils.convertDateTimeToString(now, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
        expense.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
        AppDatabase database = DatabaseManager.getInstance(context).database;

        // A shown expense is written back under its own id and key; a new one gets a new key.
        // ExpenseSaveCallback also moves the stored expense number on when the offered one was
        // used.
        if (viewMode == 2 && expenseWithDetail != null) {
            // A rewrite keeps the old id, unique key and created date, so it replaces the stored
            // expense rather than adding one.
            Expense old = expenseWithDetail.getExpense();
            expense.setId(old.getId());
            expense.setUniqueKeyExpense(old.getUniqueKeyExpense());
            expense.setCreatedDate(old.getCreatedDate());
            expense.setFlag(1);
            // Uses the same task as deleteExpense, but with deleted set to 0 and the update
            // callback.
            ReportTasks.getInstance().new DeleteExpenseTask(database, new ExpenseUpdateCallback(this), organizationId, expense).execute();
        } else {
            expense.setUniqueKeyExpense(AppUtils.generateUniqueKey(context));
            expense.setCreatedDate(createdDate);
            expense.setFlag(0);
            ReportTasks.getInstance().new SaveExpenseTask(database, new ExpenseSaveCallback(this), organizationId, expense).execute();
        }
        // The upload progress dialog is dismissed once the save or update task has been started.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The delete dialog's answer.
     */
    @Override
    public void onActionSelected(int id, int reqMode) {
        // Forwards the dialog's id and request mode; deleteExpense acts only on 1 and 108.
        deleteExpense(id, reqMode);
    }

    /**
     * Expense number from the settings: format prefix, then the stored number plus one, padded to
     * the stored width ("EX-" and "0007" offer "EX-0008").
     */
    public final void loadNumber() {
        expensePrefix = setting.getExpenseFormat() == null ? "" : setting.getExpenseFormat();
        String stored = setting.getExpenseNumber();
        // A missing or blank stored number becomes "0", giving width 1 and next number 1.
        if (stored == null || stored.trim().isEmpty())
            stored = "0";
        numberLength = stored.length();
        try {
            nextNumber = Long.parseLong(stored) + 1;
        } catch (NumberFormatException e) {
            nextNumber = 1;
        }
    }

    /**
     * Fills the form from the expense being shown.
     */
    public final void showExpense() {
        // Without a loaded expense, the form keeps empty number and date fields, because the
        // creation branch in onCreate is skipped in view mode.
        if (expenseWithDetail == null || expenseWithDetail.getExpense() == null)
            return;
        Expense expense = expenseWithDetail.getExpense();
        ((EditText) expenseBinding.tenth).setText(expense.getExpenseNumber());
        ((TextView) expenseBinding.ninth).setText(DateUtils.convertStringToStringDate(dateFormat, expense.getExpenseDate(), "yyyy-MM-dd"));
        // Clears and refills the existing list so helper keeps working on the same object.
        extraExpenseList.clear();
        if (expense.getExtraExpenseList() != null && !expense.getExtraExpenseList().isEmpty()) {
            extraExpenseList.addAll(expense.getExtraExpenseList());
        } else {
            ExtraExpense line = new ExtraExpense();
            line.setAmount(expense.getAmount());
            line.setRemarks(expense.getRemarks());
            line.setUniqueKeyCategory(expense.getUniqueKeyCategory());
            line.setUniqueKeyPaymentCategory(expense.getUniqueKeyPaymentCategory());
            extraExpenseList.add(line);
        }
        helper.notifyDataSetChanged();
        if (expense.getDocuments() != null) {
            // Saved document strings come back as Uris. onClick later passes those containing
            // "customer-records" through instead of uploading them.
            for (String document : expense.getDocuments())
                selectedFiles.add(Uri.parse(document));
            imageAdapter.notifyDataSetChanged();
        }
        // A client passed in the intent takes precedence. The stored client, the first in the
        // detail's list, is used only when none was given.
        if (client == null && expenseWithDetail.getClient() != null && !expenseWithDetail.getClient().isEmpty()) {
            client = expenseWithDetail.getClient().get(0);
            ((TextView) expenseBinding.eighth).setVisibility(View.VISIBLE);
            ((TextView) expenseBinding.eighth).setText(client.getCompanyName());
        }
    }

    @Override
    public final void checkStoragePermission() {
        // From Android 11 STORAGE_PERMISSIONS is empty: the picker needs no permission.
        if (AppUtils.isAbove23(context) && Constant.STORAGE_PERMISSIONS.length > 0) {
            // The picker opens only when both read and write storage are granted. Otherwise the
            // same permissions are requested with code 104, whatever the rationale check returns.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                } else {
                    ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS, 104);
                }
            }
        } else {
            // Call openFilePicker() directly for older devices
            openFilePicker();
        }
    }

    /**
     * Builds a lighter expense than saveExpense: category and remarks are empty, and no amount or
     * documents are set. The client's company name goes into the payment category, and
     * ExpenseUploader receives whether a client exists, the status, this activity and the
     * organization.
     */
    public final void submitExpense(int status) {
        Expense expense = new Expense();
        expense.setExpenseNumber(((EditText) expenseBinding.tenth).getText().toString());
        expense.setExpenseDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", ((TextView) expenseBinding.ninth).getText().toString(), dateFormat));
        expense.setUniqueKeyCategory("");
        expense.setRemarks("");
        if (client != null) {
            expense.setUniqueKeyPaymentCategory(client.getCompanyName());
        }
        expense.setOrganizationId(organizationId);
        expense.setUserId(userId);
        expense.setExtraExpenseList(extraExpenseList);
        new ExpenseUploader(expense, client != null, status, this, organizationId);
    }

}
