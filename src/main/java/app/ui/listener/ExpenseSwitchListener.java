package app.ui.listener;

import com.zero.invoice.setting.activity.HomeScreenActivity;

import lib.kingja.switchbutton.SwitchMultiButton;

public class ExpenseSwitchListener implements SwitchMultiButton.OnSwitchListener {

    public final HomeScreenActivity activity;

    public ExpenseSwitchListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The segment position is stored as the expense setting, so segment order defines the value.
     */
    @Override
    public void onSwitch(int position, String tabText) {
        activity.widgetModel.setExpense(position);
    }
}
