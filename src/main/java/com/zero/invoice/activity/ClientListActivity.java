/*
 * Hosts either two ClientListFragment tabs for clients and suppliers or, when started in contact
 * mode, a single ContactListFragment. onCreate picks the mode from the intent, builds the pager,
 * and wires the tabs, search bar and buttons to listener objects that receive this activity. The
 * import button starts this same activity again in contact mode for a result. onActivityResult
 * turns the picked contact into a new-record screen for whichever tab is showing. The
 * ClientListListener methods open a client's detail, dial a number or set the search text.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;


import com.zero.invoice.R;
import com.zero.invoice.model.ClientInvoiceList;
import com.zero.invoice.model.Rights;
import com.zero.invoice.utils.AppUtils;

import app.invoice.adapter.FragmentTabAdapter;
import app.invoice.ui.BaseActivity;
import app.invoice.ui2.ClientListFragment;
import app.invoice.ui2.ContactListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.PagerFabBinding;
import app.ui.listeners.ClientListPageChangeListener;
import app.ui.listeners.ClientListSearchTextWatcher;
import app.ui.listeners.ClientListSwitchListener;
import app.ui.listeners.ClientSearchClearClickListener;

/**
 * Clients and suppliers in two tabs with their outstanding totals and a search over both. A row
 * opens ClientDetailActivity; the add button opens ClientCreateActivity for the tab shown, and the
 * import button picks a phone contact first. Started with "Contacts" = 1 it is the phone-contact
 * picker itself (ContactListFragment), which returns result 100 with name, number and id. "Type"
 * selects the first tab shown (0 clients, 1 suppliers); "Report" = 501 opens it from the reports
 * without the add buttons.
 */
public class ClientListActivity extends BaseActivity implements ClientListFragment.ClientListListener, View.OnClickListener {

    /**
     * Serves as the request code and is also the result code checked in onActivityResult, because
     * the picker returns 100.
     */
    public static final int REQUEST_CONTACT = 100;

    public PagerFabBinding binding;
    public Context context;
    /**
     * In contact mode only contactListFragment is created; otherwise only the two list fragments
     * are, so the unused ones stay null.
     */
    public ClientListFragment clientListFragment;
    public ClientListFragment supplierListFragment;
    public ContactListFragment contactListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerFabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            setSupportActionBar(binding.titleBar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Contact mode returns early, so no search, tab or button listeners are attached in
            // that mode.
            if (getIntent().getIntExtra("Contacts", 0) == 1) {
                binding.titleBar.titleText.setText(getString(R.string.title_contacts));
                binding.tabLayout.setVisibility(View.GONE);
                binding.searchBar.getRoot().setVisibility(View.GONE);
                binding.addButton.setVisibility(View.GONE);
                binding.importButton.setVisibility(View.GONE);
                contactListFragment = new ContactListFragment();
                FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
                adapter.addFragment(contactListFragment, getString(R.string.title_contacts));
                binding.viewPager.setAdapter(adapter);
                return;
            }

            // Order matters: page 0 holds clients and page 1 suppliers, and onClick sends the
            // current page index as the Type extra.
            clientListFragment = newListFragment(0);
            supplierListFragment = newListFragment(1);
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
            adapter.addFragment(clientListFragment, getString(R.string.title_client));
            adapter.addFragment(supplierListFragment, getString(R.string.title_supplier));
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.addOnPageChangeListener(new ClientListPageChangeListener(this));
            binding.tabLayout.setText(getString(R.string.title_client), getString(R.string.title_supplier));
            binding.tabLayout.setOnSwitchListener(new ClientListSwitchListener(this));
            binding.titleBar.titleText.setText(getString(R.string.title_new_client));

            binding.searchBar.searchInput.addTextChangedListener(new ClientListSearchTextWatcher(this));
            binding.searchBar.clearIcon.setOnClickListener(new ClientSearchClearClickListener(this));
            binding.searchBar.sortTopLayout.setVisibility(View.GONE);
            binding.addButton.setOnClickListener(this);
            binding.importButton.setOnClickListener(this);

            // Any value other than 1 selects clients; for example, 5 gives page 0.
            int type = getIntent().getIntExtra("Type", 0) == 1 ? 1 : 0;
            binding.viewPager.setCurrentItem(type);
            binding.tabLayout.setSelectedTab(type);

            Rights rights = AppUtils.getRightsAccess(context);
            // Client access values 0, 2, 3 and 4 allow adding. Any other value hides both add and
            // import, just as opening from the reports does.
            boolean canCreate = rights.getClientAccess() == 0 || rights.getClientAccess() == 2
                    || rights.getClientAccess() == 3 || rights.getClientAccess() == 4;
            if (getIntent().getIntExtra("Report", 0) == 501 || !canCreate) {
                binding.addButton.setVisibility(View.GONE);
                binding.importButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Builds one list tab; clientSupplier is the page's type (0 or 1), and the fixed sortOption 6
     * is passed on to the fragment unchanged.
     */
    private ClientListFragment newListFragment(int clientSupplier) {
        ClientListFragment fragment = new ClientListFragment();
        Bundle args = new Bundle();
        args.putInt("clientSupplier", clientSupplier);
        args.putInt("sortOption", 6);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.addButton) {
            Intent intent = new Intent(context, ClientCreateActivity.class);
            intent.putExtra("ViewMode", 1);
            // The page index doubles as the client type, 0 for client and 1 for supplier.
            intent.putExtra("Type", binding.viewPager.getCurrentItem());
            startActivity(intent);
        } else if (v == binding.importButton) {
            Intent intent = new Intent(context, ClientListActivity.class);
            intent.putExtra("Contacts", 1);
            startActivityForResult(intent, REQUEST_CONTACT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked contact opens a new client or supplier filled with its name and number.
        if (requestCode == REQUEST_CONTACT && resultCode == 100 && data != null) {
            Intent intent = new Intent(context, ClientCreateActivity.class);
            intent.putExtra("ViewMode", 1);
            intent.putExtra("Type", binding.viewPager.getCurrentItem());
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("number", data.getStringExtra("number"));
            startActivity(intent);
        }
    }

    @Override
    public void onClientSelected(ClientInvoiceList client) {
        // Rows without a client are ignored.
        if (client == null || client.getClient() == null)
            return;
        Intent intent = new Intent(context, ClientDetailActivity.class);
        intent.putExtra("client", client.getClient());
        startActivity(intent);
    }

    @Override
    public void dial(String contactNo) {
        // The number is trimmed only for the emptiness check; it is dialed untrimmed.
        if (contactNo != null && contactNo.trim().length() > 0)
            startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + contactNo)));
    }

    @Override
    public void onSearchQueryChanged(String text) {
        // setText fires the text watcher attached in onCreate, so the search runs as if the text
        // had been typed.
        binding.searchBar.searchInput.setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
