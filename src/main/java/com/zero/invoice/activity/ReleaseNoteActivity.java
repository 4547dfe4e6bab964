/*
 * Turns three parallel string arrays into release notes and shows them in a vertical RecyclerView.
 * The layout is inflated by hand and wrapped in a ListContainerBinding made from its root, its
 * toolbar and its list, which are found by id. The notes keep the arrays' order.
 */
package com.zero.invoice.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ReleaseNote;

import java.util.ArrayList;

import app.invoice.adapter.ReleaseNoteAdapter;
import app.invoice.ui.BaseActivity;
import app.ui.binding.FilterToolbarBinding;
import app.ui.binding.ListContainerBinding;

/**
 * What changed in each version, newest first, from the release_* string arrays.
 */
public class ReleaseNoteActivity extends BaseActivity {

    public ListContainerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_release_note, null, false);
        // The casts require the root to be a LinearLayout and rv_list a RecyclerView; either
        // mismatch throws ClassCastException.
        binding = new ListContainerBinding((LinearLayout) view, FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar)),
                (RecyclerView) view.findViewById(R.id.rv_list));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_release_note));
        // The screen only reads, so the toolbar's add area is hidden.
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        String[] versions = getResources().getStringArray(R.array.release_versions);
        String[] dates = getResources().getStringArray(R.array.release_dates);
        String[] features = getResources().getStringArray(R.array.release_features);
        ArrayList<ReleaseNote> releaseNotes = new ArrayList<>();
        // The loop follows release_versions, so release_dates and release_features need at least
        // as many entries; a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < versions.length; i++) {
            ReleaseNote releaseNote = new ReleaseNote();
            // Each version goes through the title_version format string rather than being shown
            // raw.
            releaseNote.setVersion(getString(R.string.title_version, versions[i]));
            releaseNote.setDate(dates[i]);
            releaseNote.setFeatureList(features[i]);
            releaseNotes.add(releaseNote);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ReleaseNoteAdapter(this, releaseNotes));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
