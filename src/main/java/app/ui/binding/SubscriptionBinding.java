/*
 * Collects the subscription screen's views so the activity can show the plan status, work the tab
 * switch and wire one button per plan. inflate builds the layout, the constructor casts its root
 * to ScrollView and looks up each view once, and getRoot returns that root. No toolbar or footer
 * include is bound here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * View binding of activity_subscription (SubscriptionActivity): the plan status, the tab switch,
 * the two plan groups of each tab and one button for each of the eight plans.
 */
public final class SubscriptionBinding {
    /**
     * The layout's top element must be a ScrollView, or the constructor's cast throws a
     * ClassCastException.
     */
    public final ScrollView rootView;
    public final TextView statusText;
    public final SwitchMultiButton typeSwitch;
    /**
     * Each of the two tabs has a primary and a secondary LinearLayout group, bound separately so
     * each group can be handled as a whole.
     */
    public final LinearLayout firstTabPrimary;
    public final LinearLayout firstTabSecondary;
    public final LinearLayout secondTabPrimary;
    public final LinearLayout secondTabSecondary;
    /**
     * The eight plan buttons are fields of their own and are not tied to a group here; which group
     * holds which button is set by the layout alone.
     */
    public final Button trialButton;
    public final Button monthlyButton;
    public final Button quarterlyButton;
    public final Button halfYearlyButton;
    public final Button yearlyButton;
    public final Button lifetimeButton;
    public final Button enterpriseButton;
    public final Button addonButton;
    public final TextView promoText;
    public final TextView helpText;

    private SubscriptionBinding(View view) {
        rootView = (ScrollView) view;
        statusText = view.findViewById(R.id.tv_plan_status);
        typeSwitch = view.findViewById(R.id.swb_plan_type);
        firstTabPrimary = view.findViewById(R.id.ll_first_primary);
        firstTabSecondary = view.findViewById(R.id.ll_first_secondary);
        secondTabPrimary = view.findViewById(R.id.ll_second_primary);
        secondTabSecondary = view.findViewById(R.id.ll_second_secondary);
        trialButton = view.findViewById(R.id.btn_trial);
        monthlyButton = view.findViewById(R.id.btn_monthly);
        quarterlyButton = view.findViewById(R.id.btn_quarterly);
        halfYearlyButton = view.findViewById(R.id.btn_half_yearly);
        yearlyButton = view.findViewById(R.id.btn_yearly);
        lifetimeButton = view.findViewById(R.id.btn_lifetime);
        enterpriseButton = view.findViewById(R.id.btn_enterprise);
        addonButton = view.findViewById(R.id.btn_addon);
        promoText = view.findViewById(R.id.tv_promo_code);
        helpText = view.findViewById(R.id.tv_help);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater) {
        return new SubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
