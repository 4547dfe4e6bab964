/*
 * Lists the custom fields kept in the app settings, sorted with FieldSerialComparator, and opens
 * CreateFieldActivity to add a new one. onCreate only sets up the toolbar, the empty-list
 * placeholder and the add button. onResume rereads the settings and rebuilds the list each time
 * the screen returns, so a field added in CreateFieldActivity shows up without any extra call.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.Setting;

import app.invoice.ui.BaseActivity;
import app.invoice.adapter.FieldListAdapter;
import app.ui.binding.SelectFileBinding;
import app.ui.listeners.FieldSerialComparator;
import app.crypto.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldListActivity extends BaseActivity implements FieldListAdapter.FieldAdapterCallback, View.OnClickListener {
    /**
     * Replaced from the settings in each onResume, and never left null there.
     */
    public List<CustomField> fieldList;
    public SelectFileBinding binding;
    public FieldListAdapter fieldAdapter;
    public Context mContext;
    /**
     * Both settings fields are overwritten in each onResume. Only fieldList is taken from them.
     */
    public ApplicationSetting applicationSetting;
    public Setting setting;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectFileBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        mContext = this;

        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_field_info));
        binding.commonToolbar.addLayout.setVisibility(View.GONE);
        // This placeholder text and image are what the user sees while no custom fields exist.
        binding.placeholder.messageText.setText(getString(R.string.field_place_holder));
        binding.placeholder.image.setImageResource(R.drawable.ic_circle_add_green);
        // The add button and its word (layout_fab_add), hidden on the file pickers.
        ((View) binding.fabAdd.getParent()).setVisibility(View.VISIBLE);
        binding.fabAdd.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Read fresh on each resume, so changes saved while this screen was hidden appear on
        // return.
        applicationSetting = AppPreferences.getSetting(mContext);
        setting = applicationSetting.getSetting();
        fieldList = setting.getCustomFieldList();
        if (fieldList == null)
            fieldList = new ArrayList<>();

        // Any size above zero shows the list and hides the placeholder, and zero does the reverse.
        int fileMode = fieldList.size();
        try {

            if (fileMode > 0) {
                binding.placeholder.container.setVisibility(View.GONE);
                binding.rvFileList.setVisibility(View.VISIBLE);
            } else {
                binding.placeholder.container.setVisibility(View.VISIBLE);
                binding.rvFileList.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (fieldList != null) {
            // The list is sorted in place, then given a new adapter and layout manager on each
            // resume.
            Collections.sort(fieldList, new FieldSerialComparator(this));
            fieldAdapter = new FieldListAdapter(fieldList, mContext, this);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            binding.rvFileList.setLayoutManager(layoutManager);
            binding.rvFileList.setAdapter(fieldAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view with id fl_add opens CreateFieldActivity, and fabAdd is the only view given
        // this listener in this class.
        if (view.getId() == R.id.fl_add) {
            startActivity(new Intent(this, CreateFieldActivity.class));
        }
    }


}
