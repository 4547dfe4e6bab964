/*
 * Builds the main dashboard screen of an invoicing app. It shows one tile per business area,
 * quick-add buttons for invoices, estimates and payments, order and money totals, and a trial or
 * expiry banner. onCreateView binds every child view into a FragmentMainBinding. onViewCreated
 * attaches the always-active click handlers. Each onResume reloads the settings, starts the
 * background statistics loads, and calls applyRights to lock or unlock tiles from stored access
 * values. onClick routes taps to the matching activity, and for most module tiles it first
 * requires company details to be filled.
 */
package app.invoice.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.zero.invoice.R;
import com.zero.invoice.activity.BillFormActivity;
import com.zero.invoice.activity.ClientListActivity;
import com.zero.invoice.activity.DeliveryListActivity;
import com.zero.invoice.activity.EstimateActivity;
import com.zero.invoice.activity.EstimateListActivity;
import com.zero.invoice.activity.ExpenseListActivity;
import com.zero.invoice.activity.InventoryProductList;
import com.zero.invoice.activity.InvoiceListActivity;
import com.zero.invoice.activity.PaymentListActivity;
import com.zero.invoice.activity.ProductListActivity;
import com.zero.invoice.activity.PurchaseListActivity;
import com.zero.invoice.activity.PurchaseOrderListActivity;
import com.zero.invoice.activity.PurchaseReturnListActivity;
import com.zero.invoice.activity.ReportActivity;
import com.zero.invoice.activity.SaleOrderListActivity;
import com.zero.invoice.activity.SaleReturnListActivity;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.OrderStatistic;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.WidgetModel;
import com.zero.invoice.setting.activity.CompanyProfileActivity;
import com.zero.invoice.setting.activity.SubscriptionActivity;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.text.TextFormatUtils;
import app.ui.binding.FragmentMainBinding;
import app.callback.StatusCallback;
import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;

import java.util.Date;

/**
 * Serves as the click handler for every tile it registers. Its host activity must implement
 * TotalListener, because onAttach casts the context to that type.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {
  /**
   * Compared with the widget period settings. A setting equal to this value (0) limits a statistic
   * to the current month. Any other value sends empty start and end dates instead.
   */
  public static final int NO_VIEW_MODE;

  static {
    NO_VIEW_MODE = 0;
  }

  /**
   * Created in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
   * updateTrialBanner checks for that; the other methods assume the view is alive.
   */
  public FragmentMainBinding binding;
  /**
   * Stored in onAttach, so it is available from onCreate onward. onCreate uses it to read the
   * organization id.
   */
  public Context context;
  /**
   * The host activity, cast in onAttach. It receives the sum of two statistics each time the order
   * statistics load.
   */
  public TotalListener listener;
  /**
   * Reloaded in every onResume before anything reads it. loadOrderStatistics formats currency
   * values with its currency, number format and decimal place.
   */
  public ApplicationSetting appSetting;
  public Setting setting;
  /**
   * Organization id read once in onCreate. It scopes the statistics and payment queries.
   */
  public long accountId;
  /**
   * Checked in onClick. While true, gated tiles open their screens. When false, any tap not
   * matched earlier opens the company profile with a toast instead.
   */
  public boolean companyInfoFilled = true;

  /**
   * Reads a Rights object stored as JSON under "rightAccess" in the "application_preference"
   * preferences. If nothing is stored, it parses AppUtils.getDefaultRights() instead. Each
   * module's access value decides that tile's lock icon, colours and click handling. A value of 1
   * locks the tile; any other value unlocks it. Called on every resume, so changed rights take
   * effect when the screen returns.
   */
  public void applyRights() {
    Gson gson = new Gson();
    SharedPreferences preferences = context.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
    Rights rights = gson.fromJson(preferences.getString("rightAccess", AppUtils.getDefaultRights()), Rights.class);
    // Locked branch: the lock icon shows and the tile is greyed, and no click listener is attached
    // here. Unlocked branch: the lock hides, this fragment becomes the listener, and normal
    // colours return. The same pattern repeats for each module below.
    if (rights.getClientAccess() == 1) {
      binding.clientLock.setVisibility(View.VISIBLE);
      updateTileState(binding.clientIcon, binding.clientLabel, true);
    } else {
      binding.clientLock.setVisibility(View.GONE);
      binding.clientLayout.setOnClickListener(this);
      updateTileState(binding.clientIcon, binding.clientLabel, false);
    }
    if (rights.getProductAccess() == 1) {
      binding.productLock.setVisibility(View.VISIBLE);
      updateTileState(binding.productIcon, binding.productLabel, true);
    } else {
      binding.productLock.setVisibility(View.GONE);
      binding.productLayout.setOnClickListener(this);
      updateTileState(binding.productIcon, binding.productLabel, false);
    }
    if (rights.getInvoiceAccess() == 1) {
      binding.invoiceLock.setVisibility(View.VISIBLE);
      updateTileState(binding.invoiceIcon, binding.invoiceLabel, true);
    } else {
      binding.invoiceLock.setVisibility(View.GONE);
      binding.invoiceLayout.setOnClickListener(this);
      updateTileState(binding.invoiceIcon, binding.invoiceLabel, false);
    }
    if (rights.getEstimateAccess() == 1) {
      binding.estimateLock.setVisibility(View.VISIBLE);
      updateTileState(binding.estimateIcon, binding.estimateLabel, true);
    } else {
      binding.estimateLock.setVisibility(View.GONE);
      binding.estimateLayout.setOnClickListener(this);
      updateTileState(binding.estimateIcon, binding.estimateLabel, false);
    }
    if (rights.getPaymentAccess() == 1) {
      binding.paymentLock.setVisibility(View.VISIBLE);
      updateTileState(binding.paymentIcon, binding.paymentLabel, true);
    } else {
      binding.paymentLock.setVisibility(View.GONE);
      binding.paymentLayout.setOnClickListener(this);
      updateTileState(binding.paymentIcon, binding.paymentLabel, false);
    }
    if (rights.getPurchaseAccess() == 1) {
      binding.purchaseLock.setVisibility(View.VISIBLE);
      updateTileState(binding.purchaseIcon, binding.purchaseLabel, true);
    } else {
      binding.purchaseLock.setVisibility(View.GONE);
      binding.purchaseLayout.setOnClickListener(this);
      updateTileState(binding.purchaseIcon, binding.purchaseLabel, false);
    }
    if (rights.getPurchaseOrderAccess() == 1) {
      binding.purchaseOrderLock.setVisibility(View.VISIBLE);
      updateTileState(binding.purchaseOrderIcon, binding.purchaseOrderLabel, true);
    } else {
      binding.purchaseOrderLock.setVisibility(View.GONE);
      binding.purchaseOrderLayout.setOnClickListener(this);
      updateTileState(binding.purchaseOrderIcon, binding.purchaseOrderLabel, false);
    }
    if (rights.getSaleOrderAccess() == 1) {
      binding.saleOrderLock.setVisibility(View.VISIBLE);
      updateTileState(binding.saleOrderIcon, binding.saleOrderLabel, true);
    } else {
      binding.saleOrderLock.setVisibility(View.GONE);
      binding.saleOrderLayout.setOnClickListener(this);
      updateTileState(binding.saleOrderIcon, binding.saleOrderLabel, false);
    }
    if (rights.getSaleReturnAccess() == 1) {
      binding.saleReturnLock.setVisibility(View.VISIBLE);
      updateTileState(binding.saleReturnIcon, binding.saleReturnLabel, true);
    } else {
      binding.saleReturnLock.setVisibility(View.GONE);
      binding.saleReturnLayout.setOnClickListener(this);
      updateTileState(binding.saleReturnIcon, binding.saleReturnLabel, false);
    }
    if (rights.getDeliveryAccess() == 1) {
      binding.deliveryLock.setVisibility(View.VISIBLE);
      updateTileState(binding.deliveryIcon, binding.deliveryLabel, true);
    } else {
      binding.deliveryLock.setVisibility(View.GONE);
      binding.deliveryLayout.setOnClickListener(this);
      updateTileState(binding.deliveryIcon, binding.deliveryLabel, false);
    }
    if (rights.getExpenseAccess() == 1) {
      binding.expenseLock.setVisibility(View.VISIBLE);
      updateTileState(binding.expenseIcon, binding.expenseLabel, true);
    } else {
      binding.expenseLock.setVisibility(View.GONE);
      binding.expenseLayout.setOnClickListener(this);
      updateTileState(binding.expenseIcon, binding.expenseLabel, false);
    }
    if (rights.getInventoryAccess() == 1) {
      binding.inventoryLock.setVisibility(View.VISIBLE);
      updateTileState(binding.inventoryIcon, binding.inventoryLabel, true);
    } else {
      binding.inventoryLock.setVisibility(View.GONE);
      binding.inventoryLayout.setOnClickListener(this);
      updateTileState(binding.inventoryIcon, binding.inventoryLabel, false);
    }
    // Report and purchase-return visibility are set inside a try block. If reading either access
    // value throws, the catch branch sets report visibility from the purchase status alone and
    // leaves purchase return as it was.
    try {
      // The report tile hides only when both conditions hold: report access is 1 and the
      // organization purchase status is nonzero. For example, access 1 with status 0 keeps the
      // tile visible.
      if (rights.getReportAccess() == 1 && AppPreferences.getOrganizationPurchaseStatus(context) != 0) {
        binding.reportLayout.setVisibility(View.GONE);
      } else {
        binding.reportLayout.setVisibility(View.VISIBLE);
      }
      // Unlike the other tiles, purchase return is hidden outright when locked rather than greyed.
      // Its click listener comes from onViewCreated.
      if (rights.getPurchaseReturnAccess() == 1) {
        binding.purchaseReturnLock.setVisibility(View.VISIBLE);
        binding.purchaseReturnLayout.setVisibility(View.GONE);
      } else {
        binding.purchaseReturnLock.setVisibility(View.GONE);
        binding.purchaseReturnLayout.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      if (AppPreferences.getOrganizationPurchaseStatus(context) != 0) {
        binding.reportLayout.setVisibility(View.GONE);
      } else {
        binding.reportLayout.setVisibility(View.VISIBLE);
      }
    }

    // The add-invoice button stays visible only for access values 0, 2, 3 and 4. Any other value
    // hides it. For example, invoice access 1 hides the button and also locks the invoice tile
    // above.
    if (rights.getInvoiceAccess() != 2
        && rights.getInvoiceAccess() != 0
        && rights.getInvoiceAccess() != 4
        && rights.getInvoiceAccess() != 3) {
      binding.addInvoiceLayout.setVisibility(View.GONE);
    } else {
      binding.addInvoiceLayout.setVisibility(View.VISIBLE);
    }
    // Same visibility rule as add-invoice, applied to payment access: visible for 0, 2, 3 and 4
    // only.
    if (rights.getPaymentAccess() != 2
        && rights.getPaymentAccess() != 0
        && rights.getPaymentAccess() != 4
        && rights.getPaymentAccess() != 3) {
      binding.addPaymentLayout.setVisibility(View.GONE);
    } else {
      binding.addPaymentLayout.setVisibility(View.VISIBLE);
    }
    // Same rule again for estimate access. An estimate value of 5 would hide the add-estimate
    // button but leave the estimate tile unlocked.
    if (rights.getEstimateAccess() != 2
        && rights.getEstimateAccess() != 0
        && rights.getEstimateAccess() != 4
        && rights.getEstimateAccess() != 3) {
      binding.addEstimateLayout.setVisibility(View.GONE);
    } else {
      binding.addEstimateLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shared by the report tile and the four outer sale, purchase, received and paid summaries, so
   * all five open the same report screen. FLAG_ACTIVITY_CLEAR_TOP lets an existing ReportActivity
   * instance in the task be reused.
   */
  public final void openReports() {
    Intent intent = new Intent(getActivity(), ReportActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * Restricted icons get colorUnpaid as a DST_IN colour filter. DST_IN keeps the icon's own pixels
   * and scales their alpha by that colour's alpha. Unrestricted icons have any filter removed.
   * Labels turn dark grey when restricted and black otherwise.
   */
  public final void updateTileState(ImageView imageView, TextView text, boolean isAccessRestricted) {
    if (isAccessRestricted) {
      imageView.setColorFilter(getResources().getColor(R.color.colorUnpaid), android.graphics.PorterDuff.Mode.DST_IN);
    } else {
      imageView.clearColorFilter();
    }
    text.setTextColor(getResources().getColor(isAccessRestricted ? R.color.colorDarkGrey : R.color.colorBlack));
  }

  /**
   * Starts a background OrderStatisticTask and fills the totals and order counts when its callback
   * fires. It reads appSetting, so onResume must load that field first. Nothing is queried when
   * the organization purchase status is nonzero.
   */
  public void loadOrderStatistics() {
    int type = appSetting.getSetting().getWidgetData();
    // With widget data 0 the query covers the first to last day of the current month. Any other
    // setting sends empty strings for both dates.
    String startDate = type == NO_VIEW_MODE ? DateUtils.getCurrentMonthStartDay(new Date()) : "";
    String endDate = type == NO_VIEW_MODE ? DateUtils.getCurrentMonthLastDay(new Date()) : "";
    if (AppPreferences.getOrganizationPurchaseStatus(context) == 0) {
      TaskLauncher.getInstance();
      StatusCallback callback = new StatusCallback() {
        @Override
        public void onData(Object data, String status) {
          try {
            OrderStatistic statistic = (OrderStatistic) data;
            Double[] dataStats = statistic.getDataStats();
            // The stored setting is only checked for presence. The amounts are formatted with the
            // appSetting field captured in onResume.
            if (AppPreferences.getSetting(context) != null) {
              binding.saleAmount.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[0],
                  appSetting.getSetting().getDecimalPlace()));
              binding.purchaseAmount.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[1],
                  appSetting.getSetting().getDecimalPlace()));
              binding.receivedAmount.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[2],
                  appSetting.getSetting().getDecimalPlace()));
              binding.paidAmount.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[3],
                  appSetting.getSetting().getDecimalPlace()));
              binding.expenseAmount.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[4],
                  appSetting.getSetting().getDecimalPlace()));
              binding.outstandingBalance.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[5],
                  appSetting.getSetting().getDecimalPlace()));
              binding.outstandingPayment.setText(AppUtils.addCurrencyToDouble(appSetting.getSetting().getCurrency(),
                  appSetting.getSetting().getNumberFormat(), dataStats[6],
                  appSetting.getSetting().getDecimalPlace()));
              binding.bookedCount.setText(getString(R.string.booked) + " : " + statistic.getBooked());
              binding.processingCount.setText(getString(R.string.processing) + " : " + statistic.getProcessing());
              binding.completedCount.setText(getString(R.string.dispatch) + " : " + statistic.getCompleted());
              binding.deliveredCount.setText(getString(R.string.delivered) + " : " + statistic.getDelivered());
              binding.cancelledCount.setText(getString(R.string.cancelled) + " : " + statistic.getCancelled());
              // The host gets entries 7 and 8 added together. For example, 120.0 and 30.5 reach
              // onBalanceUpdated as 150.5.
              listener.onBalanceUpdated(dataStats[7] + dataStats[8]);
            }
          } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
          }
        }

        @Override
        public void onStatus(int status, String message) {

        }
      };
      // Passes the shared database handle, the callback, the organization id, the date range and
      // the current Setting. The results arrive later through onData.
      ReportTasks.getInstance().new OrderStatisticTask(DatabaseManager.getInstance(getContext()).database, callback,
          accountId, startDate, endDate, appSetting.getSetting()).execute();
    }
  }

  /**
   * Shows or hides the expiry banner. The null check covers calls made while no view exists.
   */
  public void updateTrialBanner() {
    if (binding != null) {
      try {
        // An invalid purchase code takes priority: the expired message shows even when the status
        // is 3. Status 3 with a valid code shows the trial-days message. Every other case hides
        // the banner.
        boolean isAppActive = AppUtils.isPurchaseCodeValid(context);
        long status = AppPreferences.getOrganizationPurchaseStatus(context);
        if (isAppActive == false) {
          binding.expireNotificationLayout.setVisibility(View.VISIBLE);
          binding.expireMessage.setText(getString(R.string.title_trail_expired));
        } else if (status == 3) {
          binding.expireNotificationLayout.setVisibility(View.VISIBLE);
          binding.expireMessage.setText(getString(R.string.title_trail_days));
        } else {
          binding.expireNotificationLayout.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        TextFormatUtils.reportException(e, e);
      }
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    // Throws ClassCastException if the host activity does not implement TotalListener.
    this.listener = (TotalListener) context;
  }

  /**
   * The order of checks matters. Setup, subscription, sale return, inventory, report, delivery,
   * expense and the outer summaries are matched first, so they open whatever the company state is.
   * Only the later tiles depend on companyInfoFilled.
   */
  @Override
  public void onClick(View view) {
    if (view == binding.setupCompanyLayout) {
      Intent intent = new Intent(getActivity(), CompanyProfileActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (view == binding.viewSubscription) {
      Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (view == binding.saleReturnLayout) {
      // Sale return starts from the stored context without FLAG_ACTIVITY_CLEAR_TOP, unlike most
      // other tiles.
      Intent intent = new Intent(context, SaleReturnListActivity.class);
      startActivity(intent);
    } else if (view == binding.inventoryLayout) {
      Intent intent = new Intent(getActivity(), InventoryProductList.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (view == binding.reportLayout) {
      openReports();
    } else if (view == binding.deliveryLayout) {
      Intent intent = new Intent(getActivity(), DeliveryListActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (view == binding.expenseLayout) {
      Intent intent = new Intent(getActivity(), ExpenseListActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    } else if (view == binding.outerSaleLayout) {
      openReports();
    } else if (view == binding.outerPurchaseLayout) {
      openReports();
    } else if (view == binding.outerPaidLayout) {
      openReports();
    } else if (view == binding.outerReceivedLayout) {
      openReports();
    } else if (companyInfoFilled) {
      if (view == binding.addInvoiceLayout) {
        // Creating a document first asks AppUtils.allowToUseApp. When it refuses, a toast is shown
        // and the subscription screen opens instead.
        if (AppUtils.allowToUseApp(context)) {
          Intent intent = new Intent(getActivity(), BillFormActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // ViewMode 1 is passed to the form. The code does not show what the form does with it.
          intent.putExtra("ViewMode", 1);
          startActivity(intent);
        } else {
          AppUtils.showToast(context, getString(R.string.title_subscription_expire));
          Intent intent = new Intent(context, SubscriptionActivity.class);
          startActivity(intent);
        }
      } else if (view == binding.clientLayout) {
        Intent intent = new Intent(getActivity(), ClientListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.productLayout) {
        Intent intent = new Intent(getActivity(), ProductListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.invoiceLayout) {
        Intent intent = new Intent(getActivity(), InvoiceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.paymentLayout) {
        Intent intent = new Intent(getActivity(), PaymentListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.addEstimateLayout) {
        if (AppUtils.allowToUseApp(context)) {
          Intent intent = new Intent(getActivity(), EstimateActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("ViewMode", 1);
          startActivity(intent);
        } else {
          AppUtils.showToast(context, getString(R.string.title_subscription_expire));
          Intent intent = new Intent(context, SubscriptionActivity.class);
          startActivity(intent);
        }
      } else if (view == binding.estimateLayout) {
        Intent intent = new Intent(getActivity(), EstimateListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.purchaseLayout) {
        Intent intent = new Intent(getActivity(), PurchaseListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.purchaseOrderLayout) {
        Intent intent = new Intent(getActivity(), PurchaseOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.addPaymentLayout) {
        if (AppUtils.allowToUseApp(context)) {
          // Instead of opening a screen directly, this shows a popup menu anchored on the button.
          // PaymentMenuListener, given this fragment, handles the chosen item.
          PopupMenu popup = new PopupMenu(context, binding.addPaymentLayout);
          popup.getMenuInflater().inflate(R.menu.menu_payment_add, popup.getMenu());
          popup.setOnMenuItemClickListener(new PaymentMenuListener(DashboardFragment.this));
          popup.show();
        } else {
          AppUtils.showToast(context, getString(R.string.title_subscription_expire));
          Intent intent = new Intent(context, SubscriptionActivity.class);
          startActivity(intent);
        }
      } else if (view == binding.saleOrderLayout) {
        Intent intent = new Intent(getActivity(), SaleOrderListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      } else if (view == binding.purchaseReturnLayout) {
        // Reached only through the listener set in onViewCreated. applyRights hides this layout
        // when purchase-return access is 1.
        Intent intent = new Intent(context, PurchaseReturnListActivity.class);
        startActivity(intent);
      }
    } else {
      // Reached when companyInfoFilled is false and the tapped view is not one of the always-open
      // entries. The user is sent to the company profile and told to complete it.
      Intent intent = new Intent(getActivity(), CompanyProfileActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      AppUtils.showToast(getActivity(), getString(R.string.title_fill_company_info));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after onAttach, so context is already set when the organization id is read.
    this.accountId = AppPreferences.getOrganizationId(context);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The inflated root must be a RelativeLayout, because the binding constructor below receives
    // it cast to that type. Every id looked up after this point must exist in fragment_main, or
    // requireView throws.
    View view = inflater.inflate(R.layout.fragment_main, container, false);
    ImageView ivClient = requireView(view, R.id.iv_client);
    ImageView ivDelivery = requireView(view, R.id.iv_delivery);
    ImageView ivEstimate = requireView(view, R.id.iv_estimate);
    ImageView ivExpense = requireView(view, R.id.iv_expense);
    ImageView ivInventory = requireView(view, R.id.iv_inventory);
    ImageView ivInvoice = requireView(view, R.id.iv_invoice);
    ImageView ivLockClient = requireView(view, R.id.iv_lock_client);
    ImageView ivLockDelivery = requireView(view, R.id.iv_lock_delivery);
    ImageView ivLockEstimate = requireView(view, R.id.iv_lock_estimate);
    ImageView ivLockExpense = requireView(view, R.id.iv_lock_expense);
    ImageView ivLockInventory = requireView(view, R.id.iv_lock_inventory);
    ImageView ivLockInvoice = requireView(view, R.id.iv_lock_invoice);
    ImageView ivLockPayment = requireView(view, R.id.iv_lock_payment);
    ImageView ivLockProduct = requireView(view, R.id.iv_lock_product);
    ImageView ivLockPurchase = requireView(view, R.id.iv_lock_purchase);
    ImageView ivLockPurchaseOrder = requireView(view, R.id.iv_lock_purchaseOrder);
    ImageView ivLockPurchaseReturn = requireView(view, R.id.iv_lock_purchaseReturn);
    ImageView ivLockReturn = requireView(view, R.id.iv_lock_return);
    ImageView ivLockSaleOrder = requireView(view, R.id.iv_lock_saleOrder);
    ImageView ivPayment = requireView(view, R.id.iv_payment);
    ImageView ivProduct = requireView(view, R.id.iv_product);
    ImageView ivPurchase = requireView(view, R.id.iv_purchase);
    ImageView ivPurchaseOrder = requireView(view, R.id.iv_purchaseOrder);
    ImageView ivReturn = requireView(view, R.id.iv_return);
    ImageView ivSale = requireView(view, R.id.iv_sale);
    LinearLayout llAddEstimate = requireView(view, R.id.ll_addEstimate);
    LinearLayout llAddInvoice = requireView(view, R.id.ll_addInvoice);
    LinearLayout llAddPayment = requireView(view, R.id.ll_addPayment);
    LinearLayout llClient = requireView(view, R.id.ll_client);
    LinearLayout llCreationOption = requireView(view, R.id.ll_creationOption);
    LinearLayout llDelivery = requireView(view, R.id.ll_delivery);
    LinearLayout llEstimate = requireView(view, R.id.ll_estimate);
    LinearLayout llExpense = requireView(view, R.id.ll_expense);
    LinearLayout llExpireNotification = requireView(view, R.id.ll_expireNotification);
    LinearLayout llHelp = requireView(view, R.id.ll_help);
    LinearLayout llInventory = requireView(view, R.id.ll_inventory);
    LinearLayout llInvoice = requireView(view, R.id.ll_invoice);
    LinearLayout llOuterBalance = requireView(view, R.id.ll_outerBalance);
    LinearLayout llOuterPaid = requireView(view, R.id.ll_outerPaid);
    LinearLayout llOuterPayment = requireView(view, R.id.ll_outerPayment);
    LinearLayout llOuterPurchase = requireView(view, R.id.ll_outerPurchase);
    LinearLayout llOuterReceived = requireView(view, R.id.ll_outerReceived);
    LinearLayout llOuterSale = requireView(view, R.id.ll_outerSale);
    LinearLayout llPayment = requireView(view, R.id.ll_payment);
    LinearLayout llProduct = requireView(view, R.id.ll_product);
    LinearLayout llPurchase = requireView(view, R.id.ll_purchase);
    LinearLayout llPurchaseOrder = requireView(view, R.id.ll_purchaseOrder);
    LinearLayout llPurchaseReturn = requireView(view, R.id.ll_purchaseReturn);
    LinearLayout llReport = requireView(view, R.id.ll_report);
    LinearLayout llReturn = requireView(view, R.id.ll_return);
    LinearLayout llSaleOrder = requireView(view, R.id.ll_saleOrder);
    LinearLayout llSetupCompany = requireView(view, R.id.ll_setupCompany);
    LinearLayout llSupport = requireView(view, R.id.ll_support);
    LinearLayout llViewSubs = requireView(view, R.id.ll_viewSubs);
    ProgressBar progressBar = requireView(view, R.id.pb);
    TextView tvBooked = requireView(view, R.id.tv_booked);
    TextView tvCancelled = requireView(view, R.id.tv_cancelled);
    TextView tvClient = requireView(view, R.id.tv_client);
    TextView tvCompleted = requireView(view, R.id.tv_completed);
    TextView tvDelivered = requireView(view, R.id.tv_delivered);
    TextView tvDeliveryNote = requireView(view, R.id.tv_deliveryNote);
    TextView tvEstimate = requireView(view, R.id.tv_estimate);
    TextView tvExpense = requireView(view, R.id.tv_expense);
    TextView tvExpenseLabel = requireView(view, R.id.tv_expenseLabel);
    TextView tvExpenseWidget = requireView(view, R.id.tv_expense_widget);
    TextView tvExpireMessage = requireView(view, R.id.tv_expireMessage);
    TextView tvInventory = requireView(view, R.id.tv_inventory);
    TextView tvInvoice = requireView(view, R.id.tv_invoice);
    TextView tvOrderWidget = requireView(view, R.id.tv_order_widget);
    TextView tvOutBalWidget = requireView(view, R.id.tv_out_bal_widget);
    TextView tvOutBalance = requireView(view, R.id.tv_out_balance);
    TextView tvOutPayWidget = requireView(view, R.id.tv_out_pay_widget);
    TextView tvOutPayment = requireView(view, R.id.tv_out_payment);
    TextView tvPaidWidget = requireView(view, R.id.tv_paid_widget);
    TextView tvPayable = requireView(view, R.id.tv_payable);
    TextView tvPayment = requireView(view, R.id.tv_payment);
    TextView tvProcessing = requireView(view, R.id.tv_processing);
    TextView tvProduct = requireView(view, R.id.tv_product);
    TextView tvProfitLoss = requireView(view, R.id.tv_profitLoss);
    TextView tvProfitWidget = requireView(view, R.id.tv_profit_widget);
    TextView tvPurchaseAmt = requireView(view, R.id.tv_purchaseAmt);
    TextView tvPurchaseLabel = requireView(view, R.id.tv_purchaseLabel);
    TextView tvPurchaseOrder = requireView(view, R.id.tv_purchaseOrder);
    TextView tvPurchaseReturn = requireView(view, R.id.tv_purchaseReturn);
    TextView tvPurchaseWidget = requireView(view, R.id.tv_purchase_widget);
    TextView tvReceived = requireView(view, R.id.tv_received);
    TextView tvReceivedWidget = requireView(view, R.id.tv_received_widget);
    TextView tvReturn = requireView(view, R.id.tv_return);
    TextView tvSale = requireView(view, R.id.tv_sale);
    TextView tvSaleOrder = requireView(view, R.id.tv_saleOrder);
    TextView tvSaleWidget = requireView(view, R.id.tv_sale_widget);
    TextView tvUpgradeNow = requireView(view, R.id.tv_upgradeNow);
    // The constructor takes the root followed by each child view in a fixed positional order.
    // Adding or removing a view means keeping this argument list and the binding class in step.
    this.binding = new FragmentMainBinding((RelativeLayout) view, ivClient, ivDelivery, ivEstimate, ivExpense,
        ivInventory, ivInvoice, ivLockClient, ivLockDelivery, ivLockEstimate,
        ivLockExpense, ivLockInventory, ivLockInvoice, ivLockPayment, ivLockProduct,
        ivLockPurchase, ivLockPurchaseOrder, ivLockPurchaseReturn, ivLockReturn, ivLockSaleOrder,
        ivPayment, ivProduct, ivPurchase, ivPurchaseOrder, ivReturn,
        ivSale, llAddEstimate, llAddInvoice, llAddPayment,
        llClient, llCreationOption, llDelivery, llEstimate,
        llExpense, llExpireNotification, llHelp, llInventory, llInvoice,
        llOuterBalance, llOuterPaid, llOuterPayment, llOuterPurchase,
        llOuterReceived, llOuterSale, llPayment, llProduct,
        llPurchase, llPurchaseOrder, llPurchaseReturn, llReport, llReturn, llSaleOrder,
        llSetupCompany, llSupport, llViewSubs, progressBar,
        tvBooked, tvCancelled, tvClient, tvCompleted, tvDelivered,
        tvDeliveryNote, tvEstimate, tvExpense, tvExpenseLabel, tvExpenseWidget,
        tvExpireMessage, tvInventory, tvInvoice, tvOrderWidget, tvOutBalWidget,
        tvOutBalance, tvOutPayWidget, tvOutPayment, tvPaidWidget, tvPayable,
        tvPayment, tvProcessing, tvProduct, tvProfitLoss, tvProfitWidget,
        tvPurchaseAmt, tvPurchaseLabel, tvPurchaseOrder, tvPurchaseReturn, tvPurchaseWidget,
        tvReceived, tvReceivedWidget, tvReturn, tvSale, tvSaleOrder,
        tvSaleWidget, tvUpgradeNow);
    return view;
  }

  // Finds a child view that the layout must contain, failing with its resource name when it is absent.
  private static <T extends View> T requireView(View root, int id) {
    T found = root.findViewById(id);
    if (found == null) {
      // getResourceName turns the numeric id into its resource name so the message says which view
      // is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return found;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the field drops references to the destroyed views. Any later code that touches
    // binding must check for null first.
    this.binding = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloaded on every resume so changes made on other screens appear here. It must be set before
    // loadOrderStatistics, which reads it.
    this.appSetting = AppPreferences.getSetting(getContext());
    this.setting = appSetting.getSetting();
    loadOrderStatistics();
    updateTrialBanner();
    // Falls back to AppUtils.getDefualtWidget() when no widget model is stored.
    WidgetModel widget = setting.getWidgetModel() != null ? setting.getWidgetModel() : AppUtils.getDefualtWidget();
    int filterType = widget.getProfitLoss();
    // The profit-loss period uses the same convention: 0 means the current month's first and last
    // day, anything else means empty dates.
    String startDate = filterType == NO_VIEW_MODE ? DateUtils.getCurrentMonthStartDay(new Date()) : "";
    String endDate = filterType == NO_VIEW_MODE ? DateUtils.getCurrentMonthLastDay(new Date()) : "";

    // Payments for the profit-and-loss figure load only when the purchase status is 0, matching
    // the guard in loadOrderStatistics. Results go to ProfitLossCallback, which holds this
    // fragment.
    if (AppPreferences.getOrganizationPurchaseStatus(context) == 0) {
      TaskLauncher.getInstance().loadPayments(getContext(), accountId, startDate, endDate, new ProfitLossCallback(this));
    }
    // Reapplied on each resume so tile locks follow the rights stored at that moment.
    applyRights();
    widget = setting.getWidgetModel() != null ? setting.getWidgetModel() : AppUtils.getDefualtWidget();
    // Each period label reads "this month" when its widget setting is 0 and "all time" otherwise.
    binding.expensePeriod.setText(widget.getExpense() == 0 ? getString(R.string.expense_this_month) : getString(R.string.title_all_time));
    binding.profitLossPeriod.setText(widget.getProfitLoss() == 0 ? getString(R.string.title_month) : getString(R.string.title_all_time));
    binding.orderStatsPeriod.setText(widget.getOrderStatistic() == 0 ? getString(R.string.order_stats_month) : getString(R.string.title_all_time));
    binding.salePeriod.setText(widget.getSale() == 0 ? getString(R.string.title_sales_this_month) : getString(R.string.title_all_time));
    binding.purchasePeriod.setText(widget.getPurchase() == 0 ? getString(R.string.title_purchase_this_month) : getString(R.string.title_all_time));
    binding.receivedPeriod.setText(widget.getPaymentReceived() == 0 ? getString(R.string.title_received_this_month) : getString(R.string.title_all_time));
    binding.paidPeriod.setText(widget.getPaymentPaid() == 0 ? getString(R.string.title_paid_this_month) : getString(R.string.title_all_time));
    // Both outstanding views take their label from getOutBal. The statistics callback also writes
    // formatted amounts into these same two views.
    binding.outstandingPayment.setText(widget.getOutBal() == 0 ? getString(R.string.title_month) : getString(R.string.title_all_time));
    binding.outstandingBalance.setText(widget.getOutBal() == 0 ? getString(R.string.title_month) : getString(R.string.title_all_time));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These listeners are attached unconditionally. The module tiles get theirs only from
    // applyRights, depending on access rights.
    binding.addEstimateLayout.setOnClickListener(this);
    binding.addInvoiceLayout.setOnClickListener(this);
    binding.addPaymentLayout.setOnClickListener(this);
    binding.viewSubscription.setOnClickListener(this);
    binding.setupCompanyLayout.setOnClickListener(this);
    binding.reportLayout.setOnClickListener(this);
    binding.outerSaleLayout.setOnClickListener(this);
    binding.outerPurchaseLayout.setOnClickListener(this);
    binding.outerReceivedLayout.setOnClickListener(this);
    binding.outerPaidLayout.setOnClickListener(this);
    binding.purchaseReturnLayout.setOnClickListener(this);
  }

  /**
   * The host activity implements this interface to receive the combined balance computed in
   * loadOrderStatistics.
   */
  public interface TotalListener {
    void onBalanceUpdated(double balance);
  }
}
