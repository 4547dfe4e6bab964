package com.zero.invoice.setting.activity;

import app.text.TextFormatUtils;

import workers.WorkerThreads;

import app.ui.binding.FilterToolbarBinding;

import app.invoice.ui.BaseActivity;

import callbacks.CompletionAction;

import dao.ApplicationSettingDao;

import app.ui.binding.SwitchPanelBinding;
import app.ui.binding.SaveCancelBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.z_2;
import lib.kingja.switchbutton.SwitchMultiButton;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.WidgetModel;
import app.crypto.AppPreferences;
import com.zero.invoice.utils.AppUtils;

import database.DatabaseHelper;

import listeners.WidgetSwitchListener;

import data.SettingUpdater;

import ui.UiThread;

import jobs.AsyncJob;
import jobs.ThreadScheduler;

import observers.CallbackObserver;

import scheduling.ScheduledObserver;

import views.ViewLookup;

/**
 * Settings screen with eight two-tab switches for the home-screen widget model. Choices are
 * written to the database only when save is pressed.
 */
public class HomeScreenActivity extends BaseActivity implements View.OnClickListener {
    public WidgetModel widgetModel;
    public static final int defaultIndex = 0;
    public SwitchPanelBinding binding;
    public long settingId;
    public ApplicationSetting setting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each lookup below first sets missingId to the id it is about to search for. The throw
        // after the nested checks therefore names the first required view that was not found, and
        // any miss skips every later lookup.
        View view = getLayoutInflater().inflate(2131492916, null, false);
        // id reported when a required child view is missing
        int missingId = 2131296906;
        View toolbarView = ViewLookup.findChild(view, 2131296906);
        if (toolbarView != null) {
            FilterToolbarBinding toolbarBinding = FilterToolbarBinding.bind(toolbarView);
            missingId = 2131297020;
            View buttonBarView = ViewLookup.findChild(view, 2131297020);
            if (buttonBarView != null) {
                SaveCancelBinding buttonBar = SaveCancelBinding.bind(buttonBarView);
                missingId = 2131297435;
                SwitchMultiButton expenseSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297435);
                if (expenseSwitch != null) {
                    missingId = 2131297438;
                    SwitchMultiButton orderStatisticSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297438);
                    if (orderStatisticSwitch != null) {
                        missingId = 2131297439;
                        SwitchMultiButton outBalSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297439);
                        if (outBalSwitch != null) {
                            missingId = 2131297440;
                            SwitchMultiButton profitLossSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297440);
                            if (profitLossSwitch != null) {
                                missingId = 2131297441;
                                SwitchMultiButton paymentPaidSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297441);
                                if (paymentPaidSwitch != null) {
                                    missingId = 2131297442;
                                    SwitchMultiButton purchaseSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297442);
                                    if (purchaseSwitch != null) {
                                        missingId = 2131297443;
                                        SwitchMultiButton paymentReceivedSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297443);
                                        if (paymentReceivedSwitch != null) {
                                            missingId = 2131297444;
                                            SwitchMultiButton saleSwitch = (SwitchMultiButton) ViewLookup.findChild(view, 2131297444);
                                            if (saleSwitch != null) {
                                                RelativeLayout root;
                                                // SwitchPanelBinding holds the toolbar, the button
                                                // bar (panel) and the eight widget switches.
                                                binding = new SwitchPanelBinding(root = (RelativeLayout) view, toolbarBinding, buttonBar, expenseSwitch,
                                                        orderStatisticSwitch, outBalSwitch, profitLossSwitch, paymentPaidSwitch, purchaseSwitch,
                                                        paymentReceivedSwitch, saleSwitch);
                                                setContentView(root);
                                                // Read once here. Every later save updates the
                                                // stored setting with this id.
                                                settingId = AppPreferences.getOrganizationId(this);

                                                // Below, each switch gets a WidgetSwitchListener
                                                // with its own index from 0 (sale) to 7 (order
                                                // statistic). A new switch needs an index that is
                                                // not already used.
                                                setSupportActionBar((Toolbar) ((FilterToolbarBinding) binding.commonToolbar).toolbar);
                                                getSupportActionBar().setHomeButtonEnabled(true);
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                ((TextView) ((FilterToolbarBinding) binding.commonToolbar).titleText).setText("Home Screen");
                                                ((LinearLayout) ((FilterToolbarBinding) binding.commonToolbar).addTopLayout).setVisibility(View.GONE);

                                                ((SwitchMultiButton) binding.saleSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 0));
                                                ((SwitchMultiButton) binding.purchaseSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 1));
                                                ((SwitchMultiButton) binding.paymentReceivedSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 2));
                                                ((SwitchMultiButton) binding.paymentPaidSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 3));
                                                ((SwitchMultiButton) binding.outBalSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 4));
                                                ((SwitchMultiButton) binding.expenseSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 5));
                                                ((SwitchMultiButton) binding.profitLossSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 6));
                                                ((SwitchMultiButton) binding.orderStatisticSwitch).setOnSwitchListener(new WidgetSwitchListener(this, 7));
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
        // Only reached when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // The button bar is the panel field.
        SaveCancelBinding buttonBar = (SaveCancelBinding) binding.panel;
        if (v == buttonBar.saveLayout) {


            // widgetModel is the instance chosen in onResume, so a save needs an earlier onResume.
            // It replaces the stored model even when it came from the defaults.
            setting.getSetting().setWidgetModel(widgetModel);

            ApplicationSettingDao settingDao = DatabaseHelper.getInstance(this).database.applicationSettingDao();
            Setting currentSetting = setting.getSetting();
            // The update runs on a background worker and the observer is scheduled on the UI
            // thread, so the completion and error callbacks run on the UI thread.
            AsyncJob updateJob = ((SettingUpdater) settingDao).updateSetting(settingId, currentSetting).runOn(WorkerThreads.background);
            ThreadScheduler mainScheduler = UiThread.scheduler();
            CompletionAction onComplete = new CompletionAction(19, this);
            z_2 onError = new z_2(6, this);
            CallbackObserver observer = new CallbackObserver(0, onError, onComplete);
            try {
                updateJob.subscribe(new ScheduledObserver(observer, mainScheduler, 0));
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // any other failure while subscribing is rethrown wrapped in a NullPointerException
                throw TextFormatUtils.toNullPointer(e, e, "Actually not, but can't pass out an exception otherwise...", e);
            }
        }
        // Cancel leaves without writing anything. The next onResume reloads the stored setting in
        // any case.
        if (v == buttonBar.cancelText) {
            finish();
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume so values saved elsewhere show up. This also discards switch
        // choices that were not saved.
        setting = AppPreferences.getSetting(getApplicationContext());


        // A setting with no widget model yet falls back to the AppUtils defaults, and the first
        // save then stores them.
        if (setting.getSetting().getWidgetModel() != null) {
            widgetModel = setting.getSetting().getWidgetModel();
        } else {
            widgetModel = AppUtils.getDefualtWidget();
        }

        ((SwitchMultiButton) binding.saleSwitch).setSelectedTab(widgetModel.getSale());
        ((SwitchMultiButton) binding.purchaseSwitch).setSelectedTab(widgetModel.getPurchase());
        ((SwitchMultiButton) binding.paymentReceivedSwitch).setSelectedTab(widgetModel.getPaymentReceived());
        ((SwitchMultiButton) binding.paymentPaidSwitch).setSelectedTab(widgetModel.getPaymentPaid());
        ((SwitchMultiButton) binding.outBalSwitch).setSelectedTab(widgetModel.getOutBal());
        ((SwitchMultiButton) binding.expenseSwitch).setSelectedTab(widgetModel.getExpense());
        ((SwitchMultiButton) binding.profitLossSwitch).setSelectedTab(widgetModel.getProfitLoss());
        ((SwitchMultiButton) binding.orderStatisticSwitch).setSelectedTab(widgetModel.getOrderStatistic());
    }


}
