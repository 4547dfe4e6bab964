/*
 * Lets the user pick a tab on each of eight multi-button switches (sale, purchase, payment
 * received, payment paid, outstanding balance, expense, profit/loss, order statistic), whose
 * selected tabs together form a WidgetModel stored in the organization's setting. onCreate builds
 * the view binding and attaches the click and switch listeners. onResume reloads the stored
 * setting and pushes its WidgetModel, or a default one, into the switches. A save click copies
 * widgetModel into the setting and writes it to the database on an IO thread. Preferences are
 * updated and the screen closed only after that write completes, so widgetModel and setting are
 * the state shared by resume, click and the completion callbacks.
 */
package com.zero.invoice.setting.activity;

import app.text.TextFormatUtils;

import app.ui.binding.FilterToolbarBinding;

import app.invoice.ui.BaseActivity;

import app.invoice.dao.ApplicationSettingDaoImpl;

import app.ui.binding.SwitchPanelBinding;
import app.ui.binding.SaveCancelBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zero.invoice.R;
import lib.kingja.switchbutton.SwitchMultiButton;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.WidgetModel;
import app.crypto.AppPreferences;
import com.zero.invoice.utils.AppUtils;

import app.data.DatabaseManager;

import app.ui.listener.ExpenseSwitchListener;
import app.ui.listener.OrderStatisticSwitchListener;
import app.ui.listener.OutBalanceSwitchListener;
import app.ui.listener.PaymentPaidSwitchListener;
import app.ui.listener.PaymentReceivedSwitchListener;
import app.ui.listener.ProfitLossSwitchListener;
import app.ui.listener.PurchaseSwitchListener;
import app.ui.listener.SaleSwitchListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class HomeScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Working copy of the switch positions; replaced on every resume from the stored setting, and
     * put into setting only when save is clicked.
     */
    public WidgetModel widgetModel;
    public static final int defaultIndex = 0;
    public SwitchPanelBinding binding;
    /**
     * Organization id read from preferences in onCreate; it is the key passed to updateSetting on
     * save.
     */
    public long settingId;
    /**
     * Reloaded from preferences on every resume; onClick and onSettingSaved read it, and clicks
     * only arrive once the activity has resumed.
     */
    public ApplicationSetting setting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each required child is looked up in turn, and missingId is set to the next id before its
        // lookup. When a lookup returns null, control drops through every nested if to the throw
        // below, which then names exactly that view. Only when all ten lookups succeed does the
        // method return early.
        View view = getLayoutInflater().inflate(2131492916, null, false);
        // id reported when a required child view is missing
        int missingId = 2131296906;
        View toolbarView = view.findViewById(2131296906);
        if (toolbarView != null) {
            FilterToolbarBinding toolbarBinding = FilterToolbarBinding.bind(toolbarView);
            missingId = 2131297020;
            View buttonBarView = view.findViewById(2131297020);
            if (buttonBarView != null) {
                SaveCancelBinding buttonBar = SaveCancelBinding.bind(buttonBarView);
                missingId = 2131297435;
                SwitchMultiButton expenseSwitch = (SwitchMultiButton) view.findViewById(2131297435);
                if (expenseSwitch != null) {
                    missingId = 2131297438;
                    SwitchMultiButton orderStatisticSwitch = (SwitchMultiButton) view.findViewById(2131297438);
                    if (orderStatisticSwitch != null) {
                        missingId = 2131297439;
                        SwitchMultiButton outBalSwitch = (SwitchMultiButton) view.findViewById(2131297439);
                        if (outBalSwitch != null) {
                            missingId = 2131297440;
                            SwitchMultiButton profitLossSwitch = (SwitchMultiButton) view.findViewById(2131297440);
                            if (profitLossSwitch != null) {
                                missingId = 2131297441;
                                SwitchMultiButton paymentPaidSwitch = (SwitchMultiButton) view.findViewById(2131297441);
                                if (paymentPaidSwitch != null) {
                                    missingId = 2131297442;
                                    SwitchMultiButton purchaseSwitch = (SwitchMultiButton) view.findViewById(2131297442);
                                    if (purchaseSwitch != null) {
                                        missingId = 2131297443;
                                        SwitchMultiButton paymentReceivedSwitch = (SwitchMultiButton) view.findViewById(2131297443);
                                        if (paymentReceivedSwitch != null) {
                                            missingId = 2131297444;
                                            SwitchMultiButton saleSwitch = (SwitchMultiButton) view.findViewById(2131297444);
                                            if (saleSwitch != null) {
                                                RelativeLayout root;
                                                // SwitchPanelBinding holds the toolbar, the button
                                                // bar (panel) and the eight widget switches.
                                                binding = new SwitchPanelBinding(root = (RelativeLayout) view, toolbarBinding, buttonBar, expenseSwitch,
                                                        orderStatisticSwitch, outBalSwitch, profitLossSwitch, paymentPaidSwitch, purchaseSwitch,
                                                        paymentReceivedSwitch, saleSwitch);
                                                setContentView(root);
                                                settingId = AppPreferences.getOrganizationId(this);

                                                // Below, each switch gets its own listener, from
                                                // sale to order statistic.
                                                setSupportActionBar((Toolbar) ((FilterToolbarBinding) binding.commonToolbar).toolbar);
                                                // With home enabled and the up indicator shown, the
                                                // toolbar produces the android.R.id.home item
                                                // handled in onOptionsItemSelected.
                                                getSupportActionBar().setHomeButtonEnabled(true);
                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                ((TextView) ((FilterToolbarBinding) binding.commonToolbar).titleText).setText("Home Screen");
                                                ((LinearLayout) ((FilterToolbarBinding) binding.commonToolbar).addTopLayout).setVisibility(View.GONE);
                                                ((SaveCancelBinding) binding.panel).saveLayout.setOnClickListener(this);
                                                ((SaveCancelBinding) binding.panel).cancelText.setOnClickListener(this);

                                                ((SwitchMultiButton) binding.saleSwitch).setOnSwitchListener(new SaleSwitchListener(this));
                                                ((SwitchMultiButton) binding.purchaseSwitch).setOnSwitchListener(new PurchaseSwitchListener(this));
                                                ((SwitchMultiButton) binding.paymentReceivedSwitch).setOnSwitchListener(new PaymentReceivedSwitchListener(this));
                                                ((SwitchMultiButton) binding.paymentPaidSwitch).setOnSwitchListener(new PaymentPaidSwitchListener(this));
                                                ((SwitchMultiButton) binding.outBalSwitch).setOnSwitchListener(new OutBalanceSwitchListener(this));
                                                ((SwitchMultiButton) binding.expenseSwitch).setOnSwitchListener(new ExpenseSwitchListener(this));
                                                ((SwitchMultiButton) binding.profitLossSwitch).setOnSwitchListener(new ProfitLossSwitchListener(this));
                                                ((SwitchMultiButton) binding.orderStatisticSwitch).setOnSwitchListener(new OrderStatisticSwitchListener(this));
                                                // Each switch listener receives this activity; all
                                                // are attached in onCreate, while the switches' tabs
                                                // are only set later, in onResume.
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
     * Save and cancel are the only views registered with this listener; a click on any other view
     * has no effect.
     */
    @Override
    public void onClick(View v) {
        // The button bar is the panel field.
        SaveCancelBinding buttonBar = (SaveCancelBinding) binding.panel;
        if (v == buttonBar.saveLayout) {


            // The working widgetModel goes into the in-memory setting first, so both the database
            // write and the later copy to preferences carry the new switch positions.
            setting.getSetting().setWidgetModel(widgetModel);

            // The DAO and the Setting reference are obtained here on the main thread; the lambda
            // below only performs the update, and subscribeOn makes it run on the IO scheduler.
            ApplicationSettingDaoImpl settingDao = DatabaseManager.getInstance(this).database.applicationSettingDao();
            Setting currentSetting = setting.getSetting();
            Completable updateJob = Completable.fromAction(() -> settingDao.updateSetting(settingId, currentSetting, 1)).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Action onComplete = this::onSettingSaved;
            Consumer<Throwable> onError = this::onSaveFailed;
            try {
                // subscribe returns at once and the screen stays open. observeOn delivers the
                // result on the main thread: onSettingSaved on success, or onSaveFailed with the
                // error.
                updateJob.observeOn(mainScheduler).subscribe(onComplete, onError);
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // any other failure while subscribing is rethrown wrapped in a NullPointerException
                throw TextFormatUtils.toNullPointer(e, e, "Actually not, but can't pass out an exception otherwise...", e);
            }
        }
        // Cancel closes the screen without touching the database or preferences, so switch changes
        // made since the last resume are dropped.
        if (v == buttonBar.cancelText) {
            finish();
        }


    }

    /**
     * Save finished: the stored setting is copied to preferences, then the screen closes.
     */
    public final void onSettingSaved() {
        // Preferences are written only after the database update succeeded, keeping the two in
        // step; on failure neither preferences nor the screen change.
        AppPreferences.setSetting(this, setting);
        AppUtils.showToast(getApplicationContext(), getString(R.string.title_setting_updated));
        // Sync starts after the stored setting already holds the new widget model, and just before
        // the screen closes.
        AppUtils.syncData(this);
        finish();
    }

    /**
     * Runs on the main thread when the update fails; the screen stays open with the user's switch
     * positions so that save can be tried again.
     */
    public final void onSaveFailed(Throwable e) {
        e.printStackTrace();
        AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed, and the item is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume means unsaved switch changes are replaced by the stored values
        // whenever the activity returns to the foreground.
        setting = AppPreferences.getSetting(getApplicationContext());


        // A setting with no WidgetModel yet falls back to the AppUtils default, so each switch
        // below is given a tab index either way.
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
