/*
 * Lets the user draw a signature on a SignaturePad and save it. Saving refuses an empty pad,
 * writes the transparent-background bitmap as a PNG through saveSignature, points the current
 * organization's company record at the file when such a record exists, and returns the absolute
 * path to the caller with RESULT_OK. When the file cannot be written the screen stays open and no
 * result is set.
 */
package com.zero.invoice.setting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zero.invoice.R;
import com.zero.invoice.model.Company;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.SignatureDialogBinding;
import app.ui.listener.SignaturePadListener;

/**
 * Draws a signature. Save writes it to <storage>/Company/signature_<millis>.png, makes it the
 * company's signature when the company is stored, and returns its path as "signaturePath".
 */
public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    public SignatureDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_signature, null, false);
        // The binding is assembled by hand from views found in activity_signature; each cast must
        // match that view's type in the layout, otherwise a ClassCastException is thrown here.
        binding = new SignatureDialogBinding((RelativeLayout) view, (RelativeLayout) view.findViewById(R.id.rl_footer),
                (LinearLayout) view.findViewById(R.id.ll_header), (LinearLayout) view.findViewById(R.id.ll_content),
                (SignaturePad) view.findViewById(R.id.signature_pad), view.findViewById(R.id.tv_title),
                view.findViewById(R.id.tv_clear), view.findViewById(R.id.tv_save));
        setContentView(binding.getRoot());
        // Sign events from the pad go to SignaturePadListener, which is given this activity.
        binding.signaturePad.setOnSignedListener(new SignaturePadListener(this));
        binding.subtitleText.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.subtitleText) {
            binding.signaturePad.clear();
        } else if (v == binding.footerText) {
            // An empty pad only raises a toast; nothing is written and the screen stays open.
            if (binding.signaturePad.isEmpty()) {
                AppUtils.showToast(getApplicationContext(), getString(R.string.title_draw_signature));
                return;
            }
            String path = saveSignature(binding.signaturePad.getTransparentSignatureBitmap());
            // A null path means the file write failed, so the activity stays open without a result
            // and the user can save again.
            if (path != null) {
                Intent data = new Intent();
                data.putExtra("signaturePath", path);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Returns the absolute path of the new PNG, or null only when creating or writing the file
     * throws IOException. A failure while updating the database is reported but the path is still
     * returned, so the caller can receive a file that the company record does not point to.
     */
    public String saveSignature(Bitmap bitmap) {
        File directory = new File(FileUtils.getStoragePath(this) + File.separator + "Company");
        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws and the method returns null.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The millisecond timestamp gives each save its own file name, and files from earlier
        // saves are left in place.
        File file = new File(directory, String.format("signature_%d.png", System.currentTimeMillis()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the stream on both success and failure.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            TextFormatUtils.reportException(e, e);
            return null;
        }
        try {
            CompanyDaoImpl companyDao = DatabaseManager.getInstance(this).database.companyDao();
            Company company = companyDao.getByOrganizationId(AppPreferences.getOrganizationId(this));
            // Without a company row for this organization the file is kept and its path returned,
            // but nothing in the database refers to it.
            if (company != null) {
                company.setSign_path(file.getAbsolutePath());
                // The flag is set to 1 together with the new path before the row is updated.
                company.setFlag(1);
                companyDao.update(company);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        return file.getAbsolutePath();
    }
}
