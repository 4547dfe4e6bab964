/*
 * Edits the one company record of the current organization, including its logo. onCreate looks the
 * record up by the organization id kept in preferences, or starts a new Company tied to that id.
 * It then fills the form, wires the tab switch and the PayPal toggle, and routes the logo, save
 * and cancel views to onClick. saveCompany copies every field back, marks the record with flag 1
 * and the current time, and updates or inserts it before syncing and closing. A picked logo is
 * copied into app storage but only set on the in-memory company, so it reaches the database on the
 * next save.
 */
package com.zero.invoice.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zero.invoice.R;
import com.zero.invoice.model.Company;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.dao.CompanyDaoImpl;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.CompanyProfileBinding;
import app.ui.listener.CompanyProfileSwitchListener;
import app.ui.listener.CompanyProfileToggleListener;

/**
 * Company details and logo. Tab 0 holds the company's details, tab 1 its payment details. An
 * empty company name is refused.
 */
public class CompanyProfileActivity extends BaseActivity implements View.OnClickListener {

    public CompanyProfileBinding binding;
    /**
     * The record the form edits, shared by onCreate, loadLogo, saveCompany and onActivityResult;
     * it is never null once onCreate has run.
     */
    public Company company;
    /**
     * Read once from preferences; used for the lookup and written again onto the company on every
     * save.
     */
    public long organizationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CompanyProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.titleText.setText(getString(R.string.title_company_profile));
        binding.toolbar.addTopLayout.setVisibility(View.GONE);

        organizationId = AppPreferences.getOrganizationId(this);
        company = DatabaseManager.getInstance(this).database.companyDao().getByOrganizationId(organizationId);
        // With no stored row the new Company carries only the organization id, so the form opens
        // mostly empty and saveCompany will insert rather than update.
        if (company == null) {
            company = new Company();
            company.setOrganizationId(organizationId);
        }
        binding.companyNameInput.setText(company.getCompanyName());
        binding.personNameInput.setText(company.getPersonName());
        binding.contactNumberInput.setText(company.getContactNumber());
        binding.emailInput.setText(company.getDisplayEmail());
        binding.addressInput.setText(company.getAddress());
        binding.websiteInput.setText(company.getWebsite());
        binding.businessIdInput.setText(company.getBusinessId());
        binding.payableToInput.setText(company.getPayable());
        binding.accountNoInput.setText(company.getAccountNo());
        binding.upiIdInput.setText(company.getUpiId());
        binding.otherDetailsInput.setText(company.getOtherDetails());
        binding.paypalLinkInput.setText(company.getPaypalLink());
        // The listener is attached before the stored state is applied, so a stored value of true
        // reaches it just as a user toggle would.
        binding.paypalSwitch.setOnCheckedChangeListener(new CompanyProfileToggleListener(this));
        binding.paypalSwitch.setChecked(company.isPaypalActive());
        binding.profileTab.setOnSwitchListener(new CompanyProfileSwitchListener(this));
        // The screen always opens on the details tab, whatever tab was shown before.
        selectTab(0);
        loadLogo();

        binding.logoImage.setOnClickListener(this);
        binding.footer.saveLayout.setOnClickListener(this);
        binding.footer.saveText.setOnClickListener(this);
        binding.footer.cancelText.setOnClickListener(this);
    }

    /**
     * Shows the section of the given tab: 0 the company's details, 1 its payment details.
     */
    public void selectTab(int position) {
        binding.profileTab.setSelectedTab(position);
        // Exactly one section is visible: position 0 shows details, and any other value shows
        // payment.
        binding.basicSection.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.paymentSection.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    public void loadLogo() {
        if (StringUtils.isNotEmpty(company.getLogo_path())) {
            // Both caches are skipped, so the view always reads the file currently at the logo
            // path rather than an earlier cached image.
            Glide.with(this).load(new File(company.getLogo_path()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(binding.logoImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.logoImage) {
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 101 must match the check in onActivityResult, or the chosen image
                // is ignored.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.title_select_picture)), 101);
            } catch (Exception e) {
                // If no picker can be started, the error is reported and the screen stays as it
                // is.
                TextFormatUtils.reportException(e, e);
            }
        } else if (v == binding.footer.cancelText) {
            finish();
        } else if (v == binding.footer.saveLayout || v == binding.footer.saveText) {
            saveCompany();
        }
    }

    /**
     * Writes the form into the company and stores it: an update when the organization has one,
     * else an insert. Returns false, with a toast, when the company name is empty.
     */
    public boolean saveCompany() {
        // Trimming makes a name of only spaces count as empty.
        String companyName = binding.companyNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(companyName)) {
            binding.companyNameInput.setError(getString(R.string.error_empty_company_name));
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_empty_company_name));
            return false;
        }
        company.setCompanyName(companyName);
        company.setPersonName(binding.personNameInput.getText().toString().trim());
        company.setContactNumber(binding.contactNumberInput.getText().toString().trim());
        company.setDisplayEmail(binding.emailInput.getText().toString().trim());
        company.setAddress(binding.addressInput.getText().toString().trim());
        company.setWebsite(binding.websiteInput.getText().toString().trim());
        company.setBusinessId(binding.businessIdInput.getText().toString().trim());
        company.setPayable(binding.payableToInput.getText().toString().trim());
        company.setAccountNo(binding.accountNoInput.getText().toString().trim());
        company.setUpiId(binding.upiIdInput.getText().toString().trim());
        company.setOtherDetails(binding.otherDetailsInput.getText().toString().trim());
        company.setPaypalActive(binding.paypalSwitch.isChecked());
        company.setPaypalLink(binding.paypalLinkInput.getText().toString().trim());
        company.setOrganizationId(organizationId);
        // flag 1 marks the row for the next sync
        company.setFlag(1);
        // Milliseconds since the epoch, stamped on every save.
        company.setEpochTime(System.currentTimeMillis());
        try {
            CompanyDaoImpl companyDao = DatabaseManager.getInstance(this).database.companyDao();
            // Whether a row exists is checked again at save time, not taken from what onCreate
            // found.
            if (companyDao.getByOrganizationId(organizationId) != null) {
                companyDao.update(company);
            } else {
                companyDao.insert(company);
            }
            // A toast, then a sync, then the screen closes; true is returned only on this path.
            AppUtils.showToast(getApplicationContext(), getString(R.string.record_update));
            AppUtils.syncData(this);
            finish();
            return true;
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
            AppUtils.showToast(getApplicationContext(), getString(R.string.error_record_not_save));
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: the logo chosen; it is copied to <storage>/Company/company_<millis>.png
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                String path = FileUtils.getFilePath(getApplicationContext(), uri);
                // A Uri that cannot be resolved to a file path leaves the logo unchanged.
                if (path != null) {
                    // The Company folder is created on first use; mkdirs builds any missing parent
                    // folders too.
                    File directory = new File(FileUtils.getStoragePath(this) + File.separator + "Company");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File logo = new File(directory, String.format("company_%d.png", System.currentTimeMillis()));
                    FileUtils.copyFile(new File(path), logo);
                    // Only the in-memory record changes here; saveCompany stores the path, and
                    // cancelling drops it.
                    company.setLogo_path(logo.getAbsolutePath());
                    loadLogo();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the screen, and the call still goes on to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
