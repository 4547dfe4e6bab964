/*
 * Shows the languages returned by LanguageUtils in a list. The setting's currently selected
 * language is passed to LanguageAdapter, and this activity is registered as the adapter's
 * selection listener. Leaving by back or by up sets result code 1000 for the caller first.
 */
package com.zero.invoice.setting.activity;

import app.ui.binding.FilterToolbarBinding;

import app.invoice.ui.BaseActivity;

import app.invoice.adapter.LanguageAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import app.crypto.AppPreferences;
import com.zero.invoice.utils.LanguageUtils;

import app.ui.binding.ListContainerBinding;

public class LangaugeActivity extends BaseActivity implements LanguageAdapter.LanguageSelectListener {
    public ApplicationSetting setting;
    public ListContainerBinding binding;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same required-view lookup as the other settings screens, except that missingId
        // is switched to the list's id only after that lookup has failed.
        View view = getLayoutInflater().inflate(2131492923, null, false);
        // id reported when a required child view is missing
        int missingId = 2131296906;
        View toolbarView = view.findViewById(2131296906);
        if (toolbarView != null) {
            FilterToolbarBinding toolbarBinding = FilterToolbarBinding.bind(toolbarView);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(2131297344);
            if (recyclerView != null) {
                LinearLayout root;
                binding = new ListContainerBinding(root = (LinearLayout) view, toolbarBinding, recyclerView);
                setContentView(root);
                // The setting is read once here, not on resume, so the selected language passed to
                // the adapter is the one stored when the screen was created.
                setting = AppPreferences.getSetting(this);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                LanguageAdapter recyclerViewAdapter = new LanguageAdapter(this, new LanguageUtils().getAllLanguages(), this, setting.getSetting().getSelectedLanguage());
                ((RecyclerView) binding.recyclerView).setAdapter(recyclerViewAdapter);

                setSupportActionBar((Toolbar) ((FilterToolbarBinding) binding.toolbar).toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((TextView) ((FilterToolbarBinding) binding.toolbar).titleText).setText(getString(R.string.language));
                ((LinearLayout) ((FilterToolbarBinding) binding.toolbar).addTopLayout).setVisibility(View.GONE);
                return;
            }
            missingId = 2131297344;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives 1000 whether the user pressed back or the up button.
        setResult(1000);
        super.onBackPressed();
    }

}
