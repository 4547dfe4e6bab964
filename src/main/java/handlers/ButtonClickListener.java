/*
 * Appends a new ExtraExpense line to the activity's shared expense list, then notifies the list's
 * adapter so the new row appears.
 */
package handlers;

import android.view.View;

import com.zero.invoice.model.ExtraExpense;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;

/**
 * ExpenseCreationActivity: adds an empty expense line, pre-set to the category and account
 * chosen last.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final ExpenseCreationActivity activity;

    public ButtonClickListener(ExpenseCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExtraExpense line = new ExtraExpense();
        // Each key is copied only when its selection exists; a null selection leaves that key
        // unset on the line.
        if (activity.selectedAccount != null)
            line.setUniqueKeyCategory(activity.selectedAccount.getUniqueKey());
        if (activity.selectedMenuItem != null)
            line.setUniqueKeyPaymentCategory(activity.selectedMenuItem.getUniqueKey());
        activity.extraExpenseList.add(line);
        activity.helper.notifyDataSetChanged();
    }
}
