/*
 * When the row's icon is tapped, reports the user captured at bind time to the adapter's selection
 * listener.
 */
package app.invoice.adapter;

import android.view.View;

import com.zero.invoice.model.User;

public class UserClickListener implements View.OnClickListener {
    public final UserListAdapter.UserViewHolder owner;
    public final User user;

    public UserClickListener(UserListAdapter.UserViewHolder owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        owner.adapter.listener.onUserSelected(user);
    }
}
