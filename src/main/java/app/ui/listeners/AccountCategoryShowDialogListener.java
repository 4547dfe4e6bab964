/*
 * Clicking shows the account category list's dialog; the activity must have built that dialog
 * before the first click.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.AccountCategoryList;

public class AccountCategoryShowDialogListener implements View.OnClickListener {
    private final AccountCategoryList categoryList;

    public AccountCategoryShowDialogListener(AccountCategoryList list) {
        this.categoryList = list;
    }

    @Override
    public void onClick(View view) {
        categoryList.dialog.show();
    }
}
