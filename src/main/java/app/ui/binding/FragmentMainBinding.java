/*
 * Holds the dashboard's views as final fields so the fragment can reach each tile, shortcut,
 * summary widget and banner without looking it up again. Nothing here finds or inflates views: the
 * caller looks each one up and passes it to the public constructor, which only copies the
 * references, and getRoot returns the RelativeLayout passed first. Parameters are grouped by
 * widget type and sorted by their view-style names within each type, while the fields carry
 * descriptive names, so the constructor body is the only place that shows which view lands in
 * which field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding for fragment_main (DashboardFragment): the feature tiles with their icon, lock and
 * label, the add shortcuts, the summary widgets with amount and period, the order statistics and
 * the trial banner. DashboardFragment looks the views up and passes them in this order.
 */
public final class FragmentMainBinding {
    /**
     * Root of the hierarchy and the value getRoot returns; like every other field it is stored
     * exactly as passed, with no checks.
     */
    public final RelativeLayout rootView;
    /**
     * Tile icons, paired by feature with the lock images below; the sale return and sale order
     * icons come later because their parameters, ivReturn and ivSale, sort after ivPurchaseOrder.
     */
    public final ImageView clientIcon;
    public final ImageView deliveryIcon;
    public final ImageView estimateIcon;
    public final ImageView expenseIcon;
    public final ImageView inventoryIcon;
    public final ImageView invoiceIcon;
    /**
     * Lock images, one per feature tile. saleReturnLock takes ivLockReturn, and in the same way
     * ivReturn, llReturn and tvReturn feed the saleReturn fields, so a bare Return in a parameter
     * name always means sale return in this class.
     */
    public final ImageView clientLock;
    public final ImageView deliveryLock;
    public final ImageView estimateLock;
    public final ImageView expenseLock;
    public final ImageView inventoryLock;
    public final ImageView invoiceLock;
    public final ImageView paymentLock;
    public final ImageView productLock;
    public final ImageView purchaseLock;
    public final ImageView purchaseOrderLock;
    public final ImageView purchaseReturnLock;
    public final ImageView saleReturnLock;
    public final ImageView saleOrderLock;
    /**
     * Second run of icons; saleOrderIcon is filled from ivSale, not from a parameter with Order in
     * its name.
     */
    public final ImageView paymentIcon;
    public final ImageView productIcon;
    public final ImageView purchaseIcon;
    public final ImageView purchaseOrderIcon;
    public final ImageView saleReturnIcon;
    public final ImageView saleOrderIcon;
    /**
     * Containers for the add shortcuts, the feature tiles, the outer wrappers of the amount
     * widgets, and the help, report, setup, support, expiry and subscription entries.
     * viewSubscription is one of them despite lacking the Layout suffix.
     */
    public final LinearLayout addEstimateLayout;
    public final LinearLayout addInvoiceLayout;
    public final LinearLayout addPaymentLayout;
    public final LinearLayout clientLayout;
    public final LinearLayout creationOptionLayout;
    public final LinearLayout deliveryLayout;
    public final LinearLayout estimateLayout;
    public final LinearLayout expenseLayout;
    public final LinearLayout expireNotificationLayout;
    public final LinearLayout helpLayout;
    public final LinearLayout inventoryLayout;
    public final LinearLayout invoiceLayout;
    public final LinearLayout outerBalanceLayout;
    public final LinearLayout outerPaidLayout;
    public final LinearLayout outerPaymentLayout;
    public final LinearLayout outerPurchaseLayout;
    public final LinearLayout outerReceivedLayout;
    public final LinearLayout outerSaleLayout;
    public final LinearLayout paymentLayout;
    public final LinearLayout productLayout;
    public final LinearLayout purchaseLayout;
    public final LinearLayout purchaseOrderLayout;
    public final LinearLayout purchaseReturnLayout;
    public final LinearLayout reportLayout;
    public final LinearLayout saleReturnLayout;
    public final LinearLayout saleOrderLayout;
    public final LinearLayout setupCompanyLayout;
    public final LinearLayout supportLayout;
    public final LinearLayout viewSubscription;
    /**
     * The single progress view sits between the layouts and the text views because parameters are
     * grouped by type and ProgressBar sorts between LinearLayout and TextView.
     */
    public final ProgressBar progressBar;
    /**
     * Text fields mirror their parameters' ASCII order, in which uppercase letters sort before
     * lowercase: tvOutBalWidget comes before tvOutBalance because W sorts before a, so
     * outstandingBalancePeriod is declared ahead of outstandingBalance.
     */
    public final TextView bookedCount;
    public final TextView cancelledCount;
    public final TextView clientLabel;
    public final TextView completedCount;
    public final TextView deliveredCount;
    public final TextView deliveryLabel;
    public final TextView estimateLabel;
    /**
     * expenseAmount comes from tvExpense and expensePeriod from tvExpenseWidget. Throughout this
     * class, every parameter ending in Widget feeds a field ending in Period, for example
     * tvSaleWidget to salePeriod.
     */
    public final TextView expenseAmount;
    public final TextView expenseLabel;
    public final TextView expensePeriod;
    public final TextView expireMessage;
    public final TextView inventoryLabel;
    public final TextView invoiceLabel;
    /**
     * The order counts (booked, cancelled, completed, delivered, processing) share this one period
     * field, filled from tvOrderWidget.
     */
    public final TextView orderStatsPeriod;
    public final TextView outstandingBalancePeriod;
    public final TextView outstandingBalance;
    public final TextView outstandingPaymentPeriod;
    public final TextView outstandingPayment;
    public final TextView paidPeriod;
    /**
     * paidAmount is filled from tvPayable, so searching the text parameters for Paid finds only
     * the period view tvPaidWidget.
     */
    public final TextView paidAmount;
    public final TextView paymentLabel;
    public final TextView processingCount;
    public final TextView productLabel;
    public final TextView profitLossValue;
    public final TextView profitLossPeriod;
    public final TextView purchaseAmount;
    public final TextView purchaseLabel;
    public final TextView purchaseOrderLabel;
    public final TextView purchaseReturnLabel;
    public final TextView purchasePeriod;
    public final TextView receivedAmount;
    public final TextView receivedPeriod;
    public final TextView saleReturnLabel;
    /**
     * saleAmount takes tvSale while saleOrderLabel takes tvSaleOrder. Both are TextViews, so keep
     * them apart when reordering arguments.
     */
    public final TextView saleAmount;
    public final TextView saleOrderLabel;
    public final TextView salePeriod;
    public final TextView upgradeNow;

    /**
     * Parameters of one widget type are interchangeable to the compiler, so transposing two
     * arguments in the caller compiles and silently swaps the views. Check the caller's order
     * against this list whenever either one changes.
     */
    public FragmentMainBinding(RelativeLayout rootView,
            ImageView ivClient,
            ImageView ivDelivery,
            ImageView ivEstimate,
            ImageView ivExpense,
            ImageView ivInventory,
            ImageView ivInvoice,
            ImageView ivLockClient,
            ImageView ivLockDelivery,
            ImageView ivLockEstimate,
            ImageView ivLockExpense,
            ImageView ivLockInventory,
            ImageView ivLockInvoice,
            ImageView ivLockPayment,
            ImageView ivLockProduct,
            ImageView ivLockPurchase,
            ImageView ivLockPurchaseOrder,
            ImageView ivLockPurchaseReturn,
            ImageView ivLockReturn,
            ImageView ivLockSaleOrder,
            ImageView ivPayment,
            ImageView ivProduct,
            ImageView ivPurchase,
            ImageView ivPurchaseOrder,
            ImageView ivReturn,
            ImageView ivSale,
            LinearLayout llAddEstimate,
            LinearLayout llAddInvoice,
            LinearLayout llAddPayment,
            LinearLayout llClient,
            LinearLayout llCreationOption,
            LinearLayout llDelivery,
            LinearLayout llEstimate,
            LinearLayout llExpense,
            LinearLayout llExpireNotification,
            LinearLayout llHelp,
            LinearLayout llInventory,
            LinearLayout llInvoice,
            LinearLayout llOuterBalance,
            LinearLayout llOuterPaid,
            LinearLayout llOuterPayment,
            LinearLayout llOuterPurchase,
            LinearLayout llOuterReceived,
            LinearLayout llOuterSale,
            LinearLayout llPayment,
            LinearLayout llProduct,
            LinearLayout llPurchase,
            LinearLayout llPurchaseOrder,
            LinearLayout llPurchaseReturn,
            LinearLayout llReport,
            LinearLayout llReturn,
            LinearLayout llSaleOrder,
            LinearLayout llSetupCompany,
            LinearLayout llSupport,
            LinearLayout llViewSubs,
            ProgressBar progressBar,
            TextView tvBooked,
            TextView tvCancelled,
            TextView tvClient,
            TextView tvCompleted,
            TextView tvDelivered,
            TextView tvDeliveryNote,
            TextView tvEstimate,
            TextView tvExpense,
            TextView tvExpenseLabel,
            TextView tvExpenseWidget,
            TextView tvExpireMessage,
            TextView tvInventory,
            TextView tvInvoice,
            TextView tvOrderWidget,
            TextView tvOutBalWidget,
            TextView tvOutBalance,
            TextView tvOutPayWidget,
            TextView tvOutPayment,
            TextView tvPaidWidget,
            TextView tvPayable,
            TextView tvPayment,
            TextView tvProcessing,
            TextView tvProduct,
            TextView tvProfitLoss,
            TextView tvProfitWidget,
            TextView tvPurchaseAmt,
            TextView tvPurchaseLabel,
            TextView tvPurchaseOrder,
            TextView tvPurchaseReturn,
            TextView tvPurchaseWidget,
            TextView tvReceived,
            TextView tvReceivedWidget,
            TextView tvReturn,
            TextView tvSale,
            TextView tvSaleOrder,
            TextView tvSaleWidget,
            TextView tvUpgradeNow) {
        // Plain reference copies with no null checks: a null argument is stored as null and only
        // fails later, when the field is used.
        this.rootView = rootView;
        this.clientIcon = ivClient;
        this.deliveryIcon = ivDelivery;
        this.estimateIcon = ivEstimate;
        this.expenseIcon = ivExpense;
        this.inventoryIcon = ivInventory;
        this.invoiceIcon = ivInvoice;
        this.clientLock = ivLockClient;
        this.deliveryLock = ivLockDelivery;
        this.estimateLock = ivLockEstimate;
        this.expenseLock = ivLockExpense;
        this.inventoryLock = ivLockInventory;
        this.invoiceLock = ivLockInvoice;
        this.paymentLock = ivLockPayment;
        this.productLock = ivLockProduct;
        this.purchaseLock = ivLockPurchase;
        this.purchaseOrderLock = ivLockPurchaseOrder;
        this.purchaseReturnLock = ivLockPurchaseReturn;
        this.saleReturnLock = ivLockReturn;
        this.saleOrderLock = ivLockSaleOrder;
        this.paymentIcon = ivPayment;
        this.productIcon = ivProduct;
        this.purchaseIcon = ivPurchase;
        this.purchaseOrderIcon = ivPurchaseOrder;
        this.saleReturnIcon = ivReturn;
        this.saleOrderIcon = ivSale;
        this.addEstimateLayout = llAddEstimate;
        this.addInvoiceLayout = llAddInvoice;
        this.addPaymentLayout = llAddPayment;
        this.clientLayout = llClient;
        this.creationOptionLayout = llCreationOption;
        this.deliveryLayout = llDelivery;
        this.estimateLayout = llEstimate;
        this.expenseLayout = llExpense;
        this.expireNotificationLayout = llExpireNotification;
        this.helpLayout = llHelp;
        this.inventoryLayout = llInventory;
        this.invoiceLayout = llInvoice;
        this.outerBalanceLayout = llOuterBalance;
        this.outerPaidLayout = llOuterPaid;
        this.outerPaymentLayout = llOuterPayment;
        this.outerPurchaseLayout = llOuterPurchase;
        this.outerReceivedLayout = llOuterReceived;
        this.outerSaleLayout = llOuterSale;
        this.paymentLayout = llPayment;
        this.productLayout = llProduct;
        this.purchaseLayout = llPurchase;
        this.purchaseOrderLayout = llPurchaseOrder;
        this.purchaseReturnLayout = llPurchaseReturn;
        this.reportLayout = llReport;
        this.saleReturnLayout = llReturn;
        this.saleOrderLayout = llSaleOrder;
        this.setupCompanyLayout = llSetupCompany;
        this.supportLayout = llSupport;
        this.viewSubscription = llViewSubs;
        this.progressBar = progressBar;
        this.bookedCount = tvBooked;
        this.cancelledCount = tvCancelled;
        this.clientLabel = tvClient;
        this.completedCount = tvCompleted;
        this.deliveredCount = tvDelivered;
        // deliveryLabel comes from tvDeliveryNote, not from a parameter named after delivery
        // alone.
        this.deliveryLabel = tvDeliveryNote;
        this.estimateLabel = tvEstimate;
        this.expenseAmount = tvExpense;
        this.expenseLabel = tvExpenseLabel;
        this.expensePeriod = tvExpenseWidget;
        this.expireMessage = tvExpireMessage;
        this.inventoryLabel = tvInventory;
        this.invoiceLabel = tvInvoice;
        this.orderStatsPeriod = tvOrderWidget;
        this.outstandingBalancePeriod = tvOutBalWidget;
        this.outstandingBalance = tvOutBalance;
        this.outstandingPaymentPeriod = tvOutPayWidget;
        this.outstandingPayment = tvOutPayment;
        this.paidPeriod = tvPaidWidget;
        this.paidAmount = tvPayable;
        this.paymentLabel = tvPayment;
        this.processingCount = tvProcessing;
        this.productLabel = tvProduct;
        this.profitLossValue = tvProfitLoss;
        this.profitLossPeriod = tvProfitWidget;
        this.purchaseAmount = tvPurchaseAmt;
        this.purchaseLabel = tvPurchaseLabel;
        this.purchaseOrderLabel = tvPurchaseOrder;
        this.purchaseReturnLabel = tvPurchaseReturn;
        this.purchasePeriod = tvPurchaseWidget;
        this.receivedAmount = tvReceived;
        this.receivedPeriod = tvReceivedWidget;
        this.saleReturnLabel = tvReturn;
        this.saleAmount = tvSale;
        this.saleOrderLabel = tvSaleOrder;
        this.salePeriod = tvSaleWidget;
        // Last assignment. Every final field is set exactly once in this body, which Java requires
        // before the constructor returns.
        this.upgradeNow = tvUpgradeNow;
    }

    /**
     * Returns the root passed first to the constructor, not one of the inner layouts.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
