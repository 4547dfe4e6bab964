/*
 * Finds files with a chosen extension anywhere under external storage and lets the user pick one,
 * returning its name and path. The extension defaults to ".uni" and is replaced by the "format"
 * extra whenever extras exist. On each resume with storage permission, LoadFilesTask shows a
 * blocking dialog, walks the tree through collectFiles on a background thread, then sorts the
 * result newest first, builds a fresh FileListAdapter2 and toggles the empty placeholder. Without
 * permission, the request is made once and the grant callback starts the scan. A pick returns
 * result code 100, like the Drive picker.
 */
package com.zero.invoice.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.Constant;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.adapter.FileListAdapter2;
import app.ui.binding.SelectFileBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class SelectFileActivity extends BaseActivity implements FileListAdapter2.FileSelectListener, View.OnClickListener {

    public SelectFileBinding binding;
    public Context context;
    /**
     * Matched with String.endsWith, so the check is case-sensitive: "data.uni" matches ".uni", but
     * "data.UNI" does not.
     */
    public String fileExtension = ".uni";
    public ProgressDialog progressDialog;
    /**
     * Each scan replaces this with a new list, and the adapter is given the list that exists when
     * the scan ends.
     */
    public List<File> files;
    public FileListAdapter2 adapter;
    /**
     * Keeps onResume from asking again after the first request; as a plain instance field it
     * starts as false in a recreated activity, which asks again.
     */
    private boolean permissionRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectFileBinding.inflate(getLayoutInflater());
        View view = binding.root;
        setContentView(view);
        context = this;
        files = new ArrayList<>();
        progressDialog = new ProgressDialog(context);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileExtension = extras.getString("format");
        }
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
        // The scan reruns on every resume. When permission is missing, it is requested once and
        // the scan is started from onRequestPermissionsResult after a grant instead.
        if (AppUtils.isAbove23(context) && !AppUtils.hasPermissions(context, Constant.STORAGE_PERMISSIONS)) {
            if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, Constant.STORAGE_PERMISSIONS,
                        104);
            }
        } else {
            new LoadFilesTask().execute();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A count above 0 shows the list and hides the placeholder; 0 or less does the opposite. Any
     * exception is printed, not thrown.
     */
    public static void updateEmptyView(SelectFileActivity activity, int count) {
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 104) {
            // After a grant, the app folder is created and a scan starts right away.
            if (AppUtils.isPermissionGranted(grantResults)) {
                AppUtils.createAppFolder(context);
                new LoadFilesTask().execute();
                AppUtils.showToast(getApplicationContext(), "Permission Granted");
            } else {
                AppUtils.showToast(getApplicationContext(), "Permission Denied");
            }
        }
    }

    @Override
    public void onFileSelected(String fileName, String path) {
        Intent data = new Intent();
        data.putExtra("fileName", fileName);
        data.putExtra("filePath", path);
        // Result code is 100, not RESULT_OK, with "fileName" and "filePath" extras.
        setResult(100, data);
        finish();
    }

    /**
     * Recursively adds the files below the directory whose names end with the selected extension
     * @param directory
     */
    public final void collectFiles(File directory) {
        // listFiles returns null when the path is not a readable directory, which ends this branch
        // quietly.
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        // Matching files are added and directories are searched depth-first, so the walk reaches
        // every level; entries that neither match nor are directories are skipped.
        for (File file : children) {
            if (file.isFile() && file.getName().endsWith(fileExtension)) {
                files.add(file);
            } else if (file.isDirectory()) {
                collectFiles(file.getAbsoluteFile());
            }
        }
    }

    /**
     * Orders by lastModified, newest first: with f1 at 200 and f2 at 100, 100 compareTo 200 is
     * negative, so f1, the newer file, comes first.
     */
    public Comparator<File> fileComparator = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
        }
    };

    /**
     * Inner AsyncTask, so it reads and replaces the activity's files and adapter; onPreExecute and
     * onPostExecute run on the main thread and doInBackground on a worker.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.title_loading));
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Replaced before each scan so repeated resumes do not duplicate entries and the
                // shown adapter keeps its own list. This runs off the main thread while the
                // non-cancelable dialog blocks input.
                files = new ArrayList<>();
                final File fileTree = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                collectFiles(fileTree);
            } catch (Exception e) {
                // A failure partway through is reported, and the files found before it are still
                // shown.
                TextFormatUtils.reportException(e, e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            try {
                if (files != null) {
                    // Sorting and adapter setup run here on the main thread, and each scan
                    // replaces the previous adapter and layout manager.
                    Collections.sort(files, fileComparator);
                    adapter = new FileListAdapter2(files, context, SelectFileActivity.this);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    binding.rvFileList.setLayoutManager(layoutManager);
                    binding.rvFileList.setAdapter(adapter);
                    updateEmptyView(SelectFileActivity.this, files.size());
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
                // If setup fails, the placeholder still follows the number of files found, or 0
                // when there is no list.
                if (files != null) {
                    updateEmptyView(SelectFileActivity.this, files.size());
                } else {
                    updateEmptyView(SelectFileActivity.this, 0);
                }
            }
        }
    }

}
