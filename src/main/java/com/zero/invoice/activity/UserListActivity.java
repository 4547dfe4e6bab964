/*
 * Hosts the sub-user list and routes its events: UserListFragment reports a chosen user through
 * onUserSelected, which opens UserRightActivity with that user's id and e-mail, and the add button
 * opens AddUserActivity.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.User;

import app.invoice.ui.BaseActivity;
import app.invoice.ui2.UserListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.UserListBinding;

/**
 * The organization's sub-users (UserListFragment). A user opens their rights
 * (UserRightActivity); the add button adds a user through the server (AddUserActivity).
 */
public class UserListActivity extends BaseActivity implements UserListFragment.UserSelectListener, View.OnClickListener {

    public UserListBinding binding;
    public Context context;
    public UserListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        // Any exception during setup goes to TextFormatUtils.reportException instead of closing
        // the screen, which may then lack the list or the button listener.
        try {
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_users));
            fragment = new UserListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
            binding.addButton.setOnClickListener(this);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public void onUserSelected(User user) {
        Intent intent = new Intent(context, UserRightActivity.class);
        // The e-mail is sent under the "userName" key, which UserRightActivity shows as the name
        // and uses for a new rights entry.
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("userName", user.getEmailId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled, matched by identity.
        if (v == binding.addButton) {
            startActivity(new Intent(context, AddUserActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
