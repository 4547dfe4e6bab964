/*
 * Edits order-status options: five on/off switches for booked, process, completed, delivered and
 * cancelled, a message-mode multi-button, and a list pairing each status with its stored message.
 * onResume reloads the setting from preferences and fills the switches and the list. Status
 * toggles are written straight into that in-memory setting by onCheckedChanged, while the message
 * mode is read only at save time. Saving writes the setting to the database on an IO thread and,
 * on success, copies it to preferences and closes the screen. The message row opens
 * CustomMessageActivity.
 */
package com.zero.invoice.setting.activity;

import app.text.TextFormatUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ui.binding.FilterToolbarBinding;

import app.invoice.ui.BaseActivity;

import app.invoice.dao.ApplicationSettingDaoImpl;

import app.ui.binding.PreferencesBinding;
import app.ui.binding.SaveCancelBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import lib.kingja.switchbutton.SwitchMultiButton;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.OrderStatus;
import com.zero.invoice.model.Setting;
import app.crypto.AppPreferences;
import com.zero.invoice.utils.AppUtils;

import app.invoice.adapter.OrderStatusMessageAdapter;

import app.data.DatabaseManager;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class OrderManagementActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public PreferencesBinding binding;
    /**
     * Shared by onResume, onCheckedChanged and the save path. Toggles change only this object, so
     * they are lost unless a save succeeds before the next resume reloads it.
     */
    public ApplicationSetting setting;
    /**
     * Organization id read from preferences in onCreate and used as the key for updateSetting.
     */
    public long settingId;
    public static final int defaultIndex = 0;

    /**
     * Rebuilt on every resume in a fixed order: book, process, completed, delivered, cancelled.
     */
    public ArrayList<OrderStatus> statusList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ten required views are looked up in order: toolbar, message row, button bar, list, the
        // booked, cancelled, completed and delivered switches, the message-mode button and the
        // process switch. missingId always holds the id being tried, so the first null lookup
        // falls through to a throw naming that view.
        View view = getLayoutInflater().inflate(2131492930, null, false);
        // id reported when a required child view is missing
        int missingId = 2131296906;
        View toolbarView = view.findViewById(2131296906);
        if (toolbarView != null) {
            FilterToolbarBinding toolbarBinding = FilterToolbarBinding.bind(toolbarView);
            missingId = 2131296942;
            LinearLayout messageRow = (LinearLayout) view.findViewById(2131296942);
            if (messageRow != null) {
                missingId = 2131297020;
                View buttonBarView = view.findViewById(2131297020);
                if (buttonBarView != null) {
                    SaveCancelBinding buttonBar = SaveCancelBinding.bind(buttonBarView);
                    missingId = 2131297347;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297347);
                    if (recyclerView != null) {
                        missingId = 2131297450;
                        SwitchCompat bookedSwitch = (SwitchCompat) view.findViewById(2131297450);
                        if (bookedSwitch != null) {
                            missingId = 2131297451;
                            SwitchCompat cancelledSwitch = (SwitchCompat) view.findViewById(2131297451);
                            if (cancelledSwitch != null) {
                                missingId = 2131297453;
                                SwitchCompat completedSwitch = (SwitchCompat) view.findViewById(2131297453);
                                if (completedSwitch != null) {
                                    missingId = 2131297454;
                                    SwitchCompat deliveredSwitch = (SwitchCompat) view.findViewById(2131297454);
                                    if (deliveredSwitch != null) {
                                        missingId = 2131297457;
                                        SwitchMultiButton messageModeButton = (SwitchMultiButton) view.findViewById(2131297457);
                                        if (messageModeButton != null) {
                                            missingId = 2131297459;
                                            SwitchCompat processSwitch = (SwitchCompat) view.findViewById(2131297459);
                                            if (processSwitch != null) {
                                                RelativeLayout root;
                                                // PreferencesBinding holds the five status
                                                // switches, the message mode switch, the button bar
                                                // (footerBinding), the message row and the list.
                                                binding = new PreferencesBinding(root = (RelativeLayout) view, toolbarBinding, messageRow, buttonBar,
                                                        recyclerView, bookedSwitch, cancelledSwitch, completedSwitch, deliveredSwitch,
                                                        messageModeButton, processSwitch);
                                                setContentView(root);
                                                settingId = AppPreferences.getOrganizationId(this);


                                                setSupportActionBar((Toolbar) ((FilterToolbarBinding) binding.commonToolbar).toolbar);
                                                getSupportActionBar().setHomeButtonEnabled(true);
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                ((TextView) ((FilterToolbarBinding) binding.commonToolbar).titleText).setText(getString(R.string.order_management_title));
                                                ((LinearLayout) ((FilterToolbarBinding) binding.commonToolbar).addTopLayout).setVisibility(View.GONE);
                                                ((SwitchCompat) binding.bookedSwitch).setOnCheckedChangeListener(this);
                                                ((SwitchCompat) binding.processSwitch).setOnCheckedChangeListener(this);
                                                ((SwitchCompat) binding.completedSwitch).setOnCheckedChangeListener(this);
                                                ((SwitchCompat) binding.deliveredSwitch).setOnCheckedChangeListener(this);
                                                ((SwitchCompat) binding.cancelledSwitch).setOnCheckedChangeListener(this);
                                                ((SaveCancelBinding) binding.footerBinding).saveLayout.setOnClickListener(this);
                                                ((SaveCancelBinding) binding.footerBinding).cancelText.setOnClickListener(this);
                                                ((LinearLayout) binding.messageRow).setOnClickListener(this);
                                                // The five status switches share this activity as
                                                // their listener and are told apart by id in
                                                // onCheckedChanged; save, cancel and the message row
                                                // share onClick.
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
        // Reached only when a lookup failed; the message carries the resource name rather than the
        // raw id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Handles save, cancel and the message row; a click on any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        // The button bar is footerBinding.
        SaveCancelBinding buttonBar = (SaveCancelBinding) binding.footerBinding;
        if (v == buttonBar.saveLayout) {

            // Unlike the status switches, the message mode is read from the multi-button only
            // here, at save time, and put into the setting before it is persisted.
            setting.getSetting().setMessageMode(((SwitchMultiButton) binding.messageModeSwitch).getSelectedTab());

            ApplicationSettingDaoImpl settingDao = DatabaseManager.getInstance(this).database.applicationSettingDao();
            Setting currentSetting = setting.getSetting();
            // The update runs on the IO scheduler once subscribed; the DAO, the Setting reference
            // and settingId were all fixed on the main thread.
            Completable updateJob = Completable.fromAction(() -> settingDao.updateSetting(settingId, currentSetting, 1)).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Action onComplete = this::onSettingSaved;
            Consumer<Throwable> onError = this::onSaveFailed;
            try {
                // Returns immediately; onSettingSaved or onSaveFailed runs later on the main
                // thread because of observeOn.
                updateJob.observeOn(mainScheduler).subscribe(onComplete, onError);
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // any other failure while subscribing is rethrown wrapped in a NullPointerException
                throw TextFormatUtils.toNullPointer(e, e, "Actually not, but can't pass out an exception otherwise...", e);
            }
        }
        // Cancel closes without saving, so status toggles made since the last resume are dropped
        // along with the in-memory setting.
        if (v == buttonBar.cancelText) {
            finish();
            return;
        }
        // Opens CustomMessageActivity on top. When it returns, onResume reloads the setting and
        // rebuilds the message list, which also resets the switches to their stored state and
        // discards unsaved toggles made on this screen.
        if (v == (LinearLayout) binding.messageRow) {
            startActivity(new Intent(OrderManagementActivity.this, CustomMessageActivity.class));
        }
    }

    /**
     * Save finished: the stored setting is copied to preferences, then the screen closes.
     */
    public final void onSettingSaved() {
        // Preferences are written only after the database update succeeded, so the two stay in
        // step.
        AppPreferences.setSetting(this, setting);
        AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
        AppUtils.syncData(this);
        finish();
    }

    /**
     * Besides the stack trace, the error message is logged to Crashlytics; the screen stays open
     * so save can be retried.
     */
    public final void onSaveFailed(Throwable e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().log(e.getMessage());
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity directly instead of going through onBackPressed, then passes
        // the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one list entry that pairs a localized status label with its stored message text.
     */
    public static OrderStatus createStatus(String name, String
            message) {
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setName(name);
        orderStatus.setMessage(message);
        return orderStatus;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The listeners were attached in onCreate, so setChecked fires onCheckedChanged whenever a
        // switch's state changes. That callback writes back the value just read, which leaves the
        // setting unchanged.
        setting = AppPreferences.getSetting(getApplicationContext());
        ((SwitchCompat) binding.bookedSwitch).setChecked(setting.getSetting().isBooked());
        ((SwitchCompat) binding.processSwitch).setChecked(setting.getSetting().isProcess());
        ((SwitchCompat) binding.completedSwitch).setChecked(setting.getSetting().isCompleted());
        ((SwitchCompat) binding.deliveredSwitch).setChecked(setting.getSetting().isDelivered());
        ((SwitchCompat) binding.cancelledSwitch).setChecked(setting.getSetting().isCancelled());
        ((SwitchMultiButton) binding.messageModeSwitch).setSelectedTab(setting.getSetting().getMessageMode());

        // A fresh list and adapter are built on each resume, so the list shows whatever messages
        // the stored setting holds after returning from another screen.
        statusList = new ArrayList<>();
        statusList.add(createStatus(getString(R.string.book), setting.getSetting().getMessageBooked()));
        statusList.add(createStatus(getString(R.string.process), setting.getSetting().getMessageProcess()));
        statusList.add(createStatus(getString(R.string.completed), setting.getSetting().getMessageCompleted()));

        statusList.add(createStatus(getString(R.string.delivered), setting.getSetting().getMessageDelivered()));
        statusList.add(createStatus(getString(R.string.cancelled), setting.getSetting().getMessageCancelled()));

        OrderStatusMessageAdapter adapter = new OrderStatusMessageAdapter(OrderManagementActivity.this, statusList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the five status ids are handled; any other button id is ignored. For example,
        // turning the process switch off calls setProcess(false) on the in-memory setting, and
        // nothing is stored until save succeeds.
        try {
            switch (button.getId()) {
                case R.id.cbBook:
                    setting.getSetting().setBooked(checked);
                    break;

                case R.id.cbProcess:
                    setting.getSetting().setProcess(checked);
                    break;

                case R.id.cbComplete:
                    setting.getSetting().setCompleted(checked);
                    break;

                case R.id.cbDelivered:
                    setting.getSetting().setDelivered(checked);
                    break;

                case R.id.cbCancelled:
                    setting.getSetting().setCancelled(checked);
                    break;

            }
        } catch (Exception e) {
            // The exception is printed and logged but not rethrown, so the switch keeps its new
            // position even if the setting was not updated.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 103, with grants that AppUtils.isPermissionGranted accepts, shows the
        // granted toast; any other code or result shows the denied toast.
        if (requestCode == 103 && AppUtils.isPermissionGranted(grantResults)) {
            AppUtils.showToast(getApplicationContext(), "Permission Granted");
            return;
        }
        AppUtils.showToast(getApplicationContext(), "Permission Denied");
    }


}
