/*
 * Lets the user pick a file from Google Drive and returns its name and path to the caller. On
 * every resume, if BackupRestoreActivity's static driveServiceHelper is set, the file list is
 * cleared, a non-cancelable loading dialog is shown and queryFiles starts. The success and failure
 * listeners receive this activity to finish the work. onFileSelected sends the choice back with
 * result code 100 and closes the screen.
 */
package com.zero.invoice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.api.services.drive.model.File;
import com.zero.invoice.R;
import com.zero.invoice.setting.activity.BackupRestoreActivity;

import app.invoice.ui.BaseActivity;
import app.ui.listeners.SelectDriveFileFailureListener;
import app.ui.listeners.DriveFilesSuccessListener;
import app.invoice.adapter.FileListAdapter;
import app.invoice.adapter.FileListAdapter2;
import app.ui.binding.SelectFileBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectDriveFileActivity extends BaseActivity implements FileListAdapter2.FileSelectListener {

    public SelectFileBinding binding;
    public Context context;
    /**
     * Cannot be dismissed by touch or back, and nothing in this class dismisses it, so closing it
     * is left to the query listeners.
     */
    public ProgressDialog progressDialog;
    /**
     * Drive file entries; cleared on each resume that starts a query, so repeated resumes do not
     * keep old results here.
     */
    public List<File> files;
    public FileListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectFileBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        context = this;
        files = new ArrayList<>();
        progressDialog = new ProgressDialog(context);
        getIntent().getExtras();
        setSupportActionBar(binding.commonToolbar.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_select_file));
        binding.commonToolbar.addLayout.setVisibility(View.GONE);
        binding.placeholder.messageText.setText(getString(R.string.common_place_holder));
        binding.placeholder.image.setImageResource(R.drawable.vector_ic_color_document);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no helper set, no query runs and the views keep their layout state.
        if (BackupRestoreActivity.driveServiceHelper != null) {
            this.files.clear();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            progressDialog.show();
            BackupRestoreActivity.driveServiceHelper.queryFiles()
                    .addOnSuccessListener(new DriveFilesSuccessListener(this))
                    .addOnFailureListener(new SelectDriveFileFailureListener(this));
        }
    }

    /**
     * Takes the activity as a parameter. A count above 0 shows the list and hides the placeholder;
     * 0 or less does the opposite. Any exception is printed, not thrown.
     */
    public static void updateEmptyView(SelectDriveFileActivity activity, int count) {
        try {
            if (count > 0) {
                activity.binding.placeholder.container.setVisibility(View.GONE);
                activity.binding.rvFileList.setVisibility(View.VISIBLE);
            } else {
                activity.binding.placeholder.container.setVisibility(View.VISIBLE);
                activity.binding.rvFileList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFileSelected(String fileName, String path) {
        Intent data = new Intent();
        data.putExtra("fileName", fileName);
        data.putExtra("filePath", path);
        setResult(100, data);
        finish();
    }

}
