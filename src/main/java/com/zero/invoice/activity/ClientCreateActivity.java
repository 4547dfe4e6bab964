/*
 * Fills a form for one Client and saves it through ReportTasks tasks. onCreate reads the intent
 * and settings, wires the listener classes, then fills the form from a saved client or prefills a
 * new one. A save in edit mode with an unchanged name goes straight to reloadClient. Any other
 * save runs ClientFetchTask by name, with a callback that is given this activity, and the static
 * openClient builds and writes a new or revived client. readForm copies the form into a Client for
 * both save paths.
 */
package com.zero.invoice.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Client;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.ClientCreateBinding;
import app.ui.listeners.ClientCreateCallback;
import app.ui.listeners.ClientCreateDateClickListener;
import app.ui.listeners.ClientCreateSaveCallback;
import app.ui.listeners.ClientDecimalInputWatcher;
import app.ui.listeners.ClientNameTextWatcher;
import app.ui.listeners.ClientSameNameCheckListener;

/**
 * New (ViewMode 1, "Type" 0 client / 1 supplier, optional "name"/"number" from a phone contact) or
 * edited (ViewMode 2, "client") client or supplier. A company name already in use is refused; a
 * deleted client of that name is brought back instead of a second one being made. The saved
 * client goes back to the caller as the result extra "client".
 */
public class ClientCreateActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    public ClientCreateBinding binding;
    public Context context;
    /** 1 = new, 2 = edit. */
    public int mode;
    /**
     * Taken from the intent, or from the saved client in edit mode. It is stored on every saved
     * client and picks the title.
     */
    public int clientType;
    public String dateFormat;
    public ApplicationSetting decimalFormat;
    /**
     * Stored on every saved client and used to scope the name lookup.
     */
    public long organizationId;
    /**
     * Holds the edited client in edit mode; openClient sets it to the client it builds.
     */
    public Client client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClientCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            decimalFormat = AppPreferences.getSetting(context);
            dateFormat = decimalFormat.getSetting().getDateFormat();
            organizationId = AppPreferences.getOrganizationId(context);
            mode = getIntent().getIntExtra("ViewMode", 1);
            clientType = getIntent().getIntExtra("Type", 0);

            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The listeners go on before fillForm, so the watchers also see the text it fills in.
            binding.nameInput.addTextChangedListener(new ClientNameTextWatcher(this));
            binding.sameNameCheck.setOnCheckedChangeListener(new ClientSameNameCheckListener(this));
            binding.amountInput.addTextChangedListener(new ClientDecimalInputWatcher(this));
            // The date field takes no focus, so a tap reaches the click listener instead of
            // opening the keyboard.
            binding.etDate.setFocusable(false);
            binding.etDate.setOnClickListener(new ClientCreateDateClickListener(this));
            binding.saveButton.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);

            // Edit needs both ViewMode 2 and a client extra; otherwise the screen starts a new
            // client in mode 1.
            if (mode == 2 && getIntent().hasExtra("client")) {
                client = (Client) getIntent().getSerializableExtra("client");
                clientType = client.getType();
                fillForm(client);
            } else {
                mode = 1;
                binding.etDate.setText(DateUtils.getCurrentSystemDate(dateFormat));
                // A name extra, as from a phone contact, prefills the name and contact number.
                if (getIntent().hasExtra("name")) {
                    binding.nameInput.setText(getIntent().getStringExtra("name"));
                    binding.contactInput.setText(getIntent().getStringExtra("number"));
                }
            }
            // clientType 1 shows the supplier title; any other value shows the client title.
            binding.toolbar.titleText.setText(getString(clientType == 1 ? R.string.title_new_supplier : R.string.title_new_client));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    private void fillForm(Client client) {
        binding.nameInput.setText(client.getCompanyName());
        binding.secondNameInput.setText(client.getName());
        binding.contactInput.setText(client.getContactNo());
        binding.emailInput.setText(client.getEmail());
        binding.addressInput.setText(client.getAddress());
        binding.shippingAddressInput.setText(client.getShippingAddress());
        binding.businessIdInput.setText(client.getBusinessId());
        binding.amountInput.setText(AppUtils.getDoubleToString(client.getOpeningBalance(), decimalFormat));
        // A blank stored date leaves the field empty, unlike a new client, whose field starts at
        // today.
        binding.etDate.setText(StringUtils.isBlank(client.getOpeningDate()) ? ""
                : DateUtils.convertStringToStringDate(dateFormat, client.getOpeningDate(), DateUtils.DATE_DATABASE_FORMAT));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.cancelButton) {
            finish();
        } else if (v == binding.saveButton) {
            // The name is trimmed first, so a name of only spaces counts as blank and gets the
            // error.
            String name = binding.nameInput.getText().toString().trim();
            if (StringUtils.isBlank(name)) {
                binding.nameInput.setError(getString(R.string.error_client_name));
                return;
            }
            // An edit that keeps the name needs no duplicate check.
            if (mode == 2 && name.equalsIgnoreCase(client.getCompanyName())) {
                // Names are compared ignoring case, so changing Acme to ACME counts as keeping the
                // name and skips the lookup.
                reloadClient();
                return;
            }
            // Any other save looks the name up in this organization first; ClientCreateCallback
            // gets the result and this activity.
            ReportTasks.getInstance().new ClientFetchTask(DatabaseManager.getInstance(context).database,
                    new ClientCreateCallback(this), organizationId, name).execute();
        }
    }

    /**
     * Writes the form into client, keeping what the form does not show.
     */
    public final Client readForm(Client target) {
        // Every text is trimmed, so surrounding spaces never reach the stored client.
        target.setCompanyName(binding.nameInput.getText().toString().trim());
        target.setName(binding.secondNameInput.getText().toString().trim());
        target.setContactNo(binding.contactInput.getText().toString().trim());
        target.setEmail(binding.emailInput.getText().toString().trim());
        target.setAddress(binding.addressInput.getText().toString().trim());
        target.setShippingAddress(binding.shippingAddressInput.getText().toString().trim());
        target.setBusinessId(binding.businessIdInput.getText().toString().trim());
        // The balance text is parsed with the number format from the setting.
        target.setOpeningBalance(AppUtils.getDoubleValue(binding.amountInput.getText().toString(), decimalFormat));
        String date = binding.etDate.getText().toString();
        // A blank date is stored as an empty string; otherwise it goes back from the display
        // format to the database format.
        target.setOpeningDate(StringUtils.isBlank(date) ? "" : DateUtils.convertStringToStringDate(DateUtils.DATE_DATABASE_FORMAT, date, dateFormat));
        target.setType(clientType);
        target.setOrganizationId(organizationId);
        target.setUserId(AppPreferences.getUserId(context));
        // The epoch value is divided by 1000 with integer division, so 1234567 becomes 1234.
        target.setEpochTime(String.valueOf(DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L));
        return target;
    }

    /**
     * Saves a new client under id and key; a deleted client found under the same name is revived
     * with its own id and key.
     */
    public static void openClient(ClientCreateActivity activity, int id, int deleted, String uniqueKey) {
        try {
            // A fresh Client gets the form, and only id, deleted, key, flag and creation date are
            // added, so other stored fields of a revived client start at their defaults.
            Client client = activity.readForm(new Client());
            client.setId(id);
            client.setDeleted(deleted);
            client.setUniqueKey(uniqueKey);
            client.setFlag(0);
            String createdDate = "";
            Date now = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
            if (now != null)
                createdDate = DateUtils.convertDateTimeToString(now, "yyyy-MM-dd HH:mm:ss.SSS", null, Locale.ENGLISH);
            client.setCreatedDate(createdDate);
            activity.client = client;
            // The result is set before the write starts, so the caller gets the client extra when
            // this screen finishes.
            activity.setResult(RESULT_OK, new Intent().putExtra("client", client));
            // An id above 0 means an existing row, which is updated with flag 1; an id of 0 or
            // below is inserted with flag 0.
            if (id > 0) {
                client.setFlag(1);
                ReportTasks.getInstance().new ClientUpdateTask(DatabaseManager.getInstance(activity.context).database,
                        new ClientCreateSaveCallback(activity)).execute(client);
            } else {
                ReportTasks.getInstance().new ClientInsertTask(DatabaseManager.getInstance(activity.context).database,
                        new ClientCreateSaveCallback(activity)).execute(client);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Saves the edited client.
     */
    public void reloadClient() {
        try {
            // readForm writes onto the loaded client, so its id, key, creation date and the fields
            // the form lacks are kept.
            readForm(client);
            client.setFlag(1);
            setResult(RESULT_OK, new Intent().putExtra("client", client));
            ReportTasks.getInstance().new ClientUpdateTask(DatabaseManager.getInstance(context).database,
                    new ClientCreateSaveCallback(this)).execute(client);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Both DatePicker and Calendar count months from 0, so month is passed on as it is.
        calendar.set(year, month, dayOfMonth);
        binding.etDate.setText(DateUtils.convertDateToString(dateFormat, calendar.getTime()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
