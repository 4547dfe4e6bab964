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
import androidx.recyclerview.widget.RecyclerView;

import api.UploadService;

import app.invoice.ui.BaseActivity;

import binders.ViewBinder;

import bindings.ActionButtonsBinding;

import com.zero.invoice.R;
import com.zero.invoice.database.AppDatabase;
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

import common.DatabaseTask;
import common.ExpenseLoadMapper;
import common.ImageAdapter;

import compat.PermissionHelper;

import consumers.CallbackObserver;

import crash.CrashReporter;

import dao.AccountCategoryDao;
import app.invoice.dao.ExpenseDao;
import dao.ExpenseDeleteCall;

import daoimpl.ExpenseDaoImpl;

import db.DatabaseHelper;

import app.billing.ServiceLocator;

import dialogs.ConfirmDialog;
import dialogs.ConfirmDialogListener;
import dialogs.SelectionListener;

import disposables.DisposableBag;

import app.text.TextFormatUtils;

import expenses.ExpenseLoader;
import expenses.ExpenseUploader;

import functions.SimpleFunction;

import handlers.ButtonClickListener;
import handlers.ExpenseErrorHandler;
import handlers.ExpenseResultHandler;
import handlers.LayoutClickListener;

import helpers.AccountCategoryDaoImpl;
import helpers.CallbackAction;

import http.ContentTypes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mainthread.MainThread;

import multipart.FileBody;
import multipart.MultipartPart;

import observers.CallableAction;
import observers.ChainedObserver;
import observers.MainThreadObserver;

import operators.ChainedResult;

import plugins.Logger;

import reactive.AsyncAction;
import reactive.AsyncResult;
import reactive.ThreadScheduler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import scheduling.AppSchedulers;

import ui.ExpenseActionListener;
import ui.ExpenseHelper;
import ui.ImageSelectionListener;

import views.ToolbarBinding;

/**
 * Screen for entering an expense, or for opening an existing one when the intent carries ViewMode
 * 2. It also collects up to 5 attachment URIs, which are uploaded before the expense is saved.
 */
public class ExpenseCreationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, ConfirmDialogListener,
        View.OnClickListener, SelectionListener, ExpenseActionListener, ImageSelectionListener {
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
     * Starts at 1 and becomes 2 only when the intent extra ViewMode is 2. The delete menu rule and
     * deleteExpense both depend on it being 1.
     */
    public int viewMode = 1, pendingRequestCode;
    public List itemList, itemListAlt;
    public long createdTime;
    public long updatedTime;
    public UploadService uploadService;
    public ProgressDialog progressDialog;
    public String pendingKey;
    public Client client;
    public ExpenseCreationActivity context;
    public final DisposableBag disposables = new DisposableBag(0);
    public List<ExtraExpense> extraExpenseList = new ArrayList<>();
    public ImageAdapter imageAdapter;
    /**
     * Attachments picked for this expense, at most 5 (enforced in onActivityResult). URIs
     * containing "customer-records" count as stored references and are never re-uploaded.
     */
    public final ArrayList<Uri> selectedFiles = new ArrayList<>();

    /**
     * Binds every required child view first. If any is absent, it throws a NullPointerException
     * naming the first missing one. Only after that does it read settings and start the async
     * load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(2131492911, null, false);
        // Each required child view is looked up in turn; id keeps the one that is missing
        int id = 2131296438;
        Button button = (Button) ViewBinder.findChildViewById(view, 2131296438);
        if (button != null) {
            id = 2131296905;
            View actionButtonsView = ViewBinder.findChildViewById(view, 2131296905);
            if (actionButtonsView != null) {
                ActionButtonsBinding actionButtonsBinding = ActionButtonsBinding.bind(actionButtonsView);
                id = 2131296906;
                View toolbarView = ViewBinder.findChildViewById(view, 2131296906);
                if (toolbarView != null) {
                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                    id = 2131296984;
                    LinearLayout layout = (LinearLayout) ViewBinder.findChildViewById(view, 2131296984);
                    if (layout != null) {
                        id = 2131297335;
                        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, 2131297335);
                        if (recyclerView != null) {
                            id = 2131297343;
                            RecyclerView secondRecyclerView = (RecyclerView) ViewBinder.findChildViewById(view, 2131297343);
                            if (secondRecyclerView != null) {
                                id = 2131297366;
                                if (ViewBinder.findChildViewById(view, 2131297366) != null) {
                                    id = 2131297571;
                                    TextView clientNameText = (TextView) ViewBinder.findChildViewById(view, 2131297571);
                                    if (clientNameText != null) {
                                        id = 2131297586;
                                        if (ViewBinder.findChildViewById(view, 2131297586) != null) {
                                            id = 2131297594;
                                            TextView dateText = (TextView) ViewBinder.findChildViewById(view, 2131297594);
                                            if (dateText != null) {
                                                id = 2131297795;
                                                if (ViewBinder.findChildViewById(view, 2131297795) != null) {
                                                    id = 2131297796;
                                                    EditText expenseNumberText = (EditText) ViewBinder.findChildViewById(view, 2131297796);
                                                    if (expenseNumberText != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        expenseBinding = new ToolbarBinding(root, button, actionButtonsBinding, toolbarBinding,
                                                                layout, recyclerView, secondRecyclerView, clientNameText, dateText, expenseNumberText, 7);
                                                        setContentView(root);
                                                        context = ExpenseCreationActivity.this;
                                                        // The organization and user ids are read before any
                                                        // query because they scope the category lookup and
                                                        // every saved expense.
                                                        organizationId = AppPreferences.getOrganizationId(this);
                                                        userId = AppPreferences.getUserId(this.context);
                                                        Toolbar toolbar = (Toolbar) ((ToolbarBinding) expenseBinding.fourth).seventh;
                                                        setSupportActionBar(toolbar);
                                                        getSupportActionBar().setHomeButtonEnabled(true);
                                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                        ((TextView) ((ToolbarBinding) expenseBinding.fourth).tenth).setText(getString(2131886700));
                                                        ((LinearLayout) ((ToolbarBinding) expenseBinding.fourth).fourth).setVisibility(View.GONE);

                                                        // The client extra is optional. When present, its
                                                        // name is shown and its unique key is attached to
                                                        // the saved expense.
                                                        Bundle bundle = getIntent().getExtras();
                                                        if (bundle != null) {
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
                                                        // Any failure while setting up is recorded, and the
                                                        // screen stays up with nothing loaded instead of
                                                        // crashing.
                                                        try {
                                                            applicationSetting = AppPreferences.getSetting(ExpenseCreationActivity.this.context);
                                                            if (applicationSetting != null) {
                                                                setting = applicationSetting.getSetting();

                                                            }
                                                            // With no stored application setting, setting is
                                                            // still null here, so this throws into the catch
                                                            // below.
                                                            dateFormat = setting.getDateFormat();
                                                            uploadService = ServiceLocator.getClient().create(UploadService.class);
                                                            AppDatabase database = DatabaseHelper.getInstance(context).database;
                                                            AccountCategoryDao accountCategoryDao = database.accountCategoryDao();

                                                            ExpenseDao expenseDao = database.expenseDao();

                                                            Bundle bundle1 = getIntent().getExtras();
                                                            boolean showing = false;
                                                            String uniqueKey = null;
                                                            if (bundle1 != null) {
                                                                // Only ViewMode 2 counts as showing. Missing extras
                                                                // or any other value keep creation mode.
                                                                showing = bundle1.getInt("ViewMode") == 2;

                                                            } else {
                                                                showing = false;
                                                            }
                                                            // UniqueKey is read only when showing, so in
                                                            // creation mode both loaders receive a null key.
                                                            if (showing) {
                                                                uniqueKey = bundle1.getString("UniqueKey");
                                                            }
                                                            if (showing) {
                                                                viewMode = 2;
                                                            }
                                                            AccountCategoryDaoImpl categoryDaoImpl = (AccountCategoryDaoImpl) accountCategoryDao;
                                                            // Loads the type 1 and type 2 category lists for
                                                            // this organization together. The zip emits once
                                                            // both are done, and loadMapper then runs on that
                                                            // combined result.
                                                            AsyncResult single = AsyncResult.zip(categoryDaoImpl.getByType(1, organizationId),
                                                                    categoryDaoImpl.getByType(2, organizationId), new SimpleFunction(7));
                                                            ExpenseLoadMapper loadMapper = new ExpenseLoadMapper(this, showing, uniqueKey, expenseDao);
                                                            // The database work runs on the io scheduler.
                                                            // Results come back on the main thread, where
                                                            // ExpenseLoader can touch views.
                                                            AsyncResult result = new ChainedResult(single, loadMapper, 0)
                                                                    .subscribeOn(AppSchedulers.io)
                                                                    .observeOn(MainThread.scheduler());
                                                            ExpenseLoader expenseLoader = new ExpenseLoader(this, showing, uniqueKey);
                                                            SimpleFunction errorFunction = new SimpleFunction(8);
                                                            CallbackObserver observer = new CallbackObserver(1, expenseLoader, errorFunction);
                                                            result.subscribe(observer);
                                                            // Kept with the activity's other subscriptions in
                                                            // disposables.
                                                            disposables.add(observer);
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
        // Holds the id of the first lookup that returned null, because every successful lookup
        // returns before reaching here.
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
            // Shown in the user's date format. saveExpense and submitExpense convert it back to
            // "yyyy-MM-dd" using dateFormat, which comes from the same setting.
            expenseDate = DateUtils.convertDateToString(setting.getDateFormat(), date);
            ((TextView) expenseBinding.ninth).setText(expenseDate);
        } catch (Exception ex) {
            TextFormatUtils.reportException(ex, ex);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == 16908332) {
            finish();
        }
        // Request code 108 must match the check in deleteExpense, or the confirmed delete is
        // ignored.
        if (id == R.id.action_delete) {
            ConfirmDialog confirmYesNoDialog = ConfirmDialog.newInstance(getString(R.string.delete_collection), getString(R.string.message_delete_expense), getString(R.string.delete_collection), getString(R.string.cancel), R.drawable.dialog_delete, 108, false);
            confirmYesNoDialog.listener = this;
            confirmYesNoDialog.show(getSupportFragmentManager(), "Delete");
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("WrongConstant")
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Rights rights = AppUtils.getRightsAccess(context);
        // Expense access values 6, 4 and 0 count as edit rights. Delete is hidden only in view
        // mode 1 for users without them.
        boolean isEdit = rights.getExpenseAccess() == 6 || rights.getExpenseAccess() == 4 || rights.getExpenseAccess() == 0;
        if (viewMode == 1 && !isEdit) {
            menu.findItem(R.id.action_delete).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void deleteExpense(int viewMode, int requestCode) {
        if (viewMode == 1 && requestCode == 108) {
            try {
                ExpenseDao expenseDao = DatabaseHelper.getInstance(context).database.expenseDao();

                // Integer division drops the last three digits, e.g. 5123 becomes 5.
                long millis = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                String uniqueKeyExpense = expenseWithDetail.getExpense().getUniqueKeyExpense();
                ExpenseDeleteCall deleteCall = new ExpenseDeleteCall((ExpenseDaoImpl) expenseDao, millis, uniqueKeyExpense, 2);
                AsyncAction action = new CallableAction(2, deleteCall).subscribeOn(AppSchedulers.io);
                ThreadScheduler mainScheduler = MainThread.scheduler();
                ExpenseResultHandler resultHandler = new ExpenseResultHandler(this, 2);
                ExpenseErrorHandler errorHandler = new ExpenseErrorHandler(this, 1);
                CallbackObserver observer = new CallbackObserver(0, errorHandler, resultHandler);
                // Subscribe with the result delivered on the main thread
                try {
                    action.subscribeActual(new MainThreadObserver(observer, mainScheduler, 0));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Fatal errors escape unchanged. Any other throwable is reported, then
                    // rethrown as the cause of a NullPointerException, which the surrounding catch
                    // records.
                    CrashReporter.rethrowIfFatal(e);
                    Logger.reportError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(e);
                    throw npe;
                }
                // Added only once subscribing has succeeded.
                disposables.add(observer);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.allowToUseApp(context)) {
            ActionButtonsBinding buttonsBinding = (ActionButtonsBinding) expenseBinding.third;
            // Handle Upload
            if (view == buttonsBinding.fourth) {
                // Not cancelable by back or outside touch, so the user cannot act again while
                // files are being read and uploaded.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();

                ArrayList<MultipartPart> list = new ArrayList<>();
                ArrayList<String> receiptList = new ArrayList<>();
                try {
                    String token = AppPreferences.getAccessToken(context);

                    // Stored references are decoded and passed on as strings in receiptList. Every
                    // other URI is read into memory and sent as a multipart file.
                    for (Uri uri : selectedFiles) {
                        if (uri.toString().contains("customer-records")) {
                            receiptList.add(URLDecoder.decode(uri.toString()));
                        } else {
                            String mimeType = context.getContentResolver().getType(uri);
                            String fileName = AppUtils.getFileName(context, uri);
                            if (mimeType == null) mimeType = "*/*";
                            if (mimeType.startsWith("image/")) {
                                InputStream imgIn = context.getContentResolver().openInputStream(uri);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // First pass reads only the bounds. The stream is then reopened
                                // because decoding consumed it.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(imgIn, null, options);
                                imgIn.close();
                                // Images are downsampled toward 1024x1024, then re-encoded as JPEG
                                // at quality 70. A PNG is therefore sent as image/jpeg under its
                                // original file name.
                                options.inSampleSize = AppUtils.calculateInSampleSize(options, 1024, 1024);
                                options.inJustDecodeBounds = false;
                                imgIn = context.getContentResolver().openInputStream(uri);
                                Bitmap bitmap = BitmapFactory.decodeStream(imgIn, null, options);
                                imgIn.close();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                                byte[] fileBytes = bos.toByteArray();
                                bitmap.recycle();
                                list.add(MultipartPart.of(fileName, FileBody.create(ContentTypes.parse("image/jpeg"), fileBytes)));
                            } else if (mimeType.equals("application/pdf") || mimeType.equals("text/plain")) {
                                InputStream in = context.getContentResolver().openInputStream(uri);
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] data = new byte[8192];
                                int n;
                                while ((n = in.read(data)) != -1) buffer.write(data, 0, n);
                                byte[] fileBytes = buffer.toByteArray();
                                in.close();
                                list.add(MultipartPart.of(fileName, FileBody.create(ContentTypes.parse(mimeType), fileBytes)));
                            } else {
                                InputStream in = context.getContentResolver().openInputStream(uri);
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                byte[] data = new byte[8192];
                                int n;
                                while ((n = in.read(data)) != -1) buffer.write(data, 0, n);
                                byte[] fileBytes = buffer.toByteArray();
                                in.close();
                                list.add(MultipartPart.of(fileName, FileBody.create(ContentTypes.parse("application/octet-stream"), fileBytes)));
                            }
                        }
                    }
                    // The upload runs only when there are new files, and its callback receives
                    // receiptList. With only stored references, or none, the expense is saved at
                    // once.
                    if (!list.isEmpty()) {
                        uploadService.uploadDocuments(token, list).enqueue(new CallbackAction(22, this, receiptList));
                    } else {
                        saveExpense(receiptList);
                    }
                } catch (Exception e) {
                    Log.e("ERROR", "Exception while preparing upload", e);
                    saveExpense(receiptList);
                }
            } else if (view == buttonsBinding.second) {
                // Each button submits with its own status: second 3, fifth 2, third 4.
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

    /**
     * Request code 107 is what onActivityResult matches. EXTRA_MIME_TYPES limits the picker to the
     * three kinds accepted there.
     */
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
        // Only single-document results through getData() are handled. Other request codes and
        // empty results are ignored.
        if (requestCode == 107 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Checked before adding, so the list never exceeds 5. showFileLimitMessage uses the
            // same text.
            if (selectedFiles.size() >= 5) {
                Toast.makeText(this, "Maximum 5 files allowed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Size stays 0 when the provider reports none or the query throws, so such files pass
            // the limit below.
            long fileSize = 0;
            try {
                android.database.Cursor cursor = getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    fileSize = cursor.getLong(0);
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileSize = 0;
            }
            // 5 * 1024 * 1024 = 5 242 880 bytes. The message divides with integer MB, so 7 340 032
            // bytes reads "7MB", and a 5.5 MB file reads "5MB".
            final long MAX_FILE_SIZE = 5 * 1024 * 1024;
            if (fileSize > MAX_FILE_SIZE) {
                Toast.makeText(this, "File too large (" + (fileSize / (1024 * 1024)) + "MB). Max allowed is 5MB", Toast.LENGTH_SHORT).show();
                return;
            }
            String mimeType = getContentResolver().getType(uri);
            if (mimeType == null) {
                AppUtils.showToast(context, "Unsupported file");
            } else if (mimeType.startsWith("image/") || mimeType.equals("application/pdf") || mimeType.equals("text/plain")) {
                // The persistable read grant keeps the URI readable when it is opened again later
                // for upload.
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
        // Positions outside the list are logged and ignored rather than thrown.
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
     * The amount is the sum of the extra expense amounts, so an empty list saves 0. The receipt
     * references become the expense's documents.
     */
    public final void saveExpense(ArrayList<String> receiptList) {
        double totalAmt = 0;
        for (ExtraExpense extraExpense : extraExpenseList) {
            totalAmt += extraExpense.getAmount();
        }

        Expense expense = new Expense();
        expense.setExpenseNumber(((EditText) expenseBinding.tenth).getText().toString());
        // The displayed date is parsed with dateFormat and stored as "yyyy-MM-dd".
        expense.setExpenseDate(DateUtils.convertStringToStringDate("yyyy-MM-dd", ((TextView) expenseBinding.ninth).getText().toString(), dateFormat));
        expense.setAmount(totalAmt);
        expense.setDocuments(receiptList);
        expense.setExtraExpenseList(extraExpenseList);
        expense.setOrganizationId(organizationId);
        expense.setUserId(userId);
        expense.setDeleted(0);

        // Without a client, the key is stored as an empty string, not null.
        String clientUID = "";
        if (client != null) {
            clientUID = client.getUniqueKey();
        }
        expense.setClientUniqueKey(clientUID);
        AppDatabase database = DatabaseHelper.getInstance(context).database;

        // The save runs on the io scheduler. Its result reaches the main thread through
        // chainedObserver, which wraps observer together with successHandler.
        DatabaseTask saveTask = new DatabaseTask(this, database, 8, expense);
        AsyncAction action = new CallableAction(2, saveTask).subscribeOn(AppSchedulers.io);
        ThreadScheduler mainScheduler = MainThread.scheduler();
        ExpenseResultHandler successHandler = new ExpenseResultHandler(this, 0);
        ExpenseResultHandler resultHandler = new ExpenseResultHandler(this, 1);
        ExpenseErrorHandler errorHandler = new ExpenseErrorHandler(this, 0);
        CallbackObserver observer = new CallbackObserver(0, errorHandler, resultHandler);
        // Subscribe with the result delivered on the main thread
        try {
            ChainedObserver chainedObserver = new ChainedObserver(observer, successHandler, 0);
            try {
                action.subscribeActual(new MainThreadObserver(chainedObserver, mainScheduler, 0));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                CrashReporter.rethrowIfFatal(e);
                Logger.reportError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw TextFormatUtils.toNullPointer(e, e, "Actually not, but can't pass out an exception otherwise...", e);
        }
    }

    @Override
    public final void checkStoragePermission() {
        if (AppUtils.isAbove23(context)) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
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
     * Builds the expense from the form with blank category and remarks. When a client is set, its
     * company name goes in as the payment category, and ExpenseUploader is told whether a client
     * is present.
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
