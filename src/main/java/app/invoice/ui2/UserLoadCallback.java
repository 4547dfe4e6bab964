/*
 * Receives the users loaded for UserListFragment and refreshes its list. A status report alone
 * just refreshes the views with whatever the list already holds.
 */
package app.invoice.ui2;

import androidx.annotation.NonNull;

import com.zero.invoice.model.User;

import app.callback.StatusCallback;

import java.util.Collection;

/**
 * Callback class for handling data load for user list
 */
public class UserLoadCallback implements StatusCallback {

    public final UserListFragment owner;

    public UserLoadCallback(@NonNull UserListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onStatus(int code, String message) {
        UserListFragment.refreshUsers(this.owner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Object data, String text) {
        // The list is cleared and refilled rather than replaced, keeping the same object that
        // onResume handed to the adapter.
        this.owner.users.clear();
        this.owner.users.addAll((Collection<User>) data);
        UserListFragment.refreshUsers(this.owner);
    }
}
