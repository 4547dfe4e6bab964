/*
 * Closes the user rights screen when clicked by finishing the activity, without saving or checking
 * anything here.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.UserRightActivity;

/**
 * Close listener for user rights activity.
 *
 */
public class UserRightCloseListener implements View.OnClickListener {

    private final UserRightActivity activity;

    public UserRightCloseListener(UserRightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
