/*
 * Runs a three-step onboarding flow in which company profile, advance settings and signature
 * fragments are shown as pages of a ViewPager under a header, a step indicator and a footer
 * button. The company and setting objects are held in static fields, and fresh fragments get them
 * as arguments, while goToStep copies the profile inputs into the same company object and has the
 * advance fragment save currency units as the user moves between steps. The header logo is picked
 * through a system chooser after a permission request, copied into the app's storage folder and
 * shown with Glide. The step, company and logo path are saved with the instance state, and
 * onCreate puts them back and reuses the fragments the FragmentManager recreated.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.Company;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;
import com.zero.invoice.utils.FileUtils;

import app.text.TextFormatUtils;
import app.invoice.ui.BaseActivity;
import app.invoice.adapter.FragmentTabAdapter;
import app.ui.binding.HomeTabsBinding;
import app.invoice.ui2.AdvanceSettingFragment;
import app.invoice.ui2.CompanyProfileFragment;
import app.invoice.ui2.SignatureFragment;
import app.ui.listeners.BoardingNextClickListener;
import app.ui.listeners.BoardingPageChangeListener;
import app.ui.listeners.StoragePermissionClickListener;
import app.crypto.AppPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.apache.commons.lang3.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * Activity that hosts the onboarding pager, tracks which of the three steps is shown and keeps the
 * header and footer in line with it.
 */
public class BoardingScreen extends BaseActivity {

    /**
     * Built in onCreate only when all fourteen required views are found; otherwise onCreate throws
     * before any other field is used.
     */
    public HomeTabsBinding binding;
    /**
     * The three page fragments are either created fresh or taken back from the FragmentManager
     * after a restore, and goToStep reads profileFragment and advanceFragment directly.
     */
    public CompanyProfileFragment profileFragment;
    public AdvanceSettingFragment advanceFragment;
    public SignatureFragment signatureFragment;
    public FragmentTabAdapter pagerAdapter;
    public Context context;

    /**
     * Absolute path of the logo copy made in onActivityResult; it is saved under the "logo" key so
     * loadLogo can show it again after recreation.
     */
    public String logoPath;
    /**
     * Static so that the static goToStep can write into company, and loadLogo can set its logo
     * path, on the same object passed to the fragments.
     */
    public static ApplicationSetting setting;
    public static Company company;

    /**
     * Expected range is 0 to 2; updateStepUi has no case for other values and leaves the header
     * and footer unchanged for them.
     */
    public int currentStep = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        View view = getLayoutInflater().inflate(R.layout.activity_boarding_screen, null, false);

        // Bind every view of the layout; remember the id of the first one that is missing
        int missingId = R.id.iv_logo;
        CircleImageView logoView = view.findViewById(R.id.iv_logo);
        if (logoView != null) {
            missingId = R.id.ll_next;
            LinearLayout nextLayout = view.findViewById(R.id.ll_next);
            if (nextLayout != null) {
                missingId = R.id.rb_indicator1;
                RadioButton firstRadio = view.findViewById(R.id.rb_indicator1);
                if (firstRadio != null) {
                    missingId = R.id.rb_indicator2;
                    RadioButton secondRadio = view.findViewById(R.id.rb_indicator2);
                    if (secondRadio != null) {
                        missingId = R.id.rb_indicator3;
                        RadioButton thirdRadio = view.findViewById(R.id.rb_indicator3);
                        if (thirdRadio != null) {
                            missingId = R.id.rg_indicator;
                            RadioGroup indicatorGroup = view.findViewById(R.id.rg_indicator);
                            if (indicatorGroup != null) {
                                missingId = R.id.rl_bottomPanel;
                                RelativeLayout bottomPanel = view.findViewById(R.id.rl_bottomPanel);
                                if (bottomPanel != null) {
                                    missingId = R.id.rl_header;
                                    RelativeLayout header = view.findViewById(R.id.rl_header);
                                    if (header != null) {
                                        missingId = R.id.shape_layout;
                                        RelativeLayout shapeLayout = view.findViewById(R.id.shape_layout);
                                        if (shapeLayout != null) {
                                            missingId = R.id.tv_addLogo;
                                            TextView addLogoText = view.findViewById(R.id.tv_addLogo);
                                            if (addLogoText != null) {
                                                missingId = R.id.tv_companyLabel;
                                                TextView companyLabelText = view.findViewById(R.id.tv_companyLabel);
                                                if (companyLabelText != null) {
                                                    missingId = R.id.tv_details;
                                                    TextView detailsText = view.findViewById(R.id.tv_details);
                                                    if (detailsText != null) {
                                                        missingId = R.id.tv_next;
                                                        TextView nextText = view.findViewById(R.id.tv_next);
                                                        if (nextText != null) {
                                                            missingId = R.id.vp_content;
                                                            ViewPager pager = view.findViewById(R.id.vp_content);
                                                            if (pager != null) {
                                                                // Reached only when every lookup above returned a
                                                                // view, so missingId still names the first absent
                                                                // view when binding stays null.
                                                                binding = new HomeTabsBinding((RelativeLayout) view, logoView,
                                                                        nextLayout, firstRadio, secondRadio, thirdRadio,
                                                                        indicatorGroup, bottomPanel, header, shapeLayout,
                                                                        addLogoText, companyLabelText, detailsText, nextText,
                                                                        pager);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // If tv_details were absent, missingId would still be R.id.tv_details and the message
            // would carry that id's resource name.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        setContentView(view);

        // A new Company is made on a fresh start. After a restore the saved company is put back,
        // and the logo path is set again through loadLogo.
        Company restoredCompany = savedInstanceState != null
                ? (Company) savedInstanceState.getSerializable("company") : null;
        // A saved company wins over a new one, so text copied in by goToStep before the restart is
        // kept.
        company = restoredCompany != null ? restoredCompany : new Company();
        // The setting is always reread from preferences and is never taken from the saved state.
        setting = AppPreferences.getSetting(getApplicationContext());

        // With three pages and a limit of two, no page is destroyed while swiping, so the profile
        // inputs stay readable when goToStep runs from any page.
        binding.pager.setOffscreenPageLimit(2);
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            logoPath = savedInstanceState.getString("logo");
            currentStep = savedInstanceState.getInt("currentFragment");

            // Shows the restored logo and, when the file still exists, sets its path on the
            // company again.
            loadLogo();
            try {
                // After a restore the FragmentManager has already recreated the fragments with
                // their saved arguments, so the adapter is rebuilt from them instead of creating
                // new ones.
                FragmentManager fm = getSupportFragmentManager();
                pagerAdapter = new FragmentTabAdapter(fm);
                if (getSupportFragmentManager().getFragments() != null) {
                    // Page order follows the order getFragments returns; fragments of any other
                    // type are skipped.
                    for (Fragment f : getSupportFragmentManager().getFragments()) {
                        if (f instanceof CompanyProfileFragment) {
                            profileFragment = (CompanyProfileFragment) f;
                            pagerAdapter.addFragment(profileFragment, "Profile");
                        } else if (f instanceof AdvanceSettingFragment) {
                            advanceFragment = (AdvanceSettingFragment) f;
                            pagerAdapter.addFragment(advanceFragment, "Advance");
                        } else if (f instanceof SignatureFragment) {
                            signatureFragment = (SignatureFragment) f;
                            pagerAdapter.addFragment(signatureFragment, "Signature");
                        }
                    }
                    binding.pager.setAdapter(pagerAdapter);
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                TextFormatUtils.reportException(e,e);
            }
        } else {
            try {
                // The profile and signature pages get both setting and company, while the advance
                // page gets only the setting.
                profileFragment = new CompanyProfileFragment();
                Bundle profileArgs = new Bundle();
                profileArgs.putSerializable("setting", setting);
                profileArgs.putSerializable("company", company);
                profileFragment.setArguments(profileArgs);

                advanceFragment = new AdvanceSettingFragment();
                Bundle advanceArgs = new Bundle();
                advanceArgs.putSerializable("setting", setting);
                advanceFragment.setArguments(advanceArgs);

                signatureFragment = new SignatureFragment();
                Bundle signatureArgs = new Bundle();
                signatureArgs.putSerializable("company", company);
                signatureArgs.putSerializable("setting", setting);
                signatureFragment.setArguments(signatureArgs);

                FragmentManager fm = getSupportFragmentManager();
                pagerAdapter = new FragmentTabAdapter(fm);
                // The add order fixes page 0 as profile, 1 as advance and 2 as signature, which is
                // the numbering updateStepUi and goToStep use.
                pagerAdapter.addFragment(profileFragment, "Profile");
                pagerAdapter.addFragment(advanceFragment, "Advance");
                pagerAdapter.addFragment(signatureFragment, "Signature");
                binding.pager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.pager.addOnPageChangeListener(new BoardingPageChangeListener(this));
        binding.container.setOnClickListener(new BoardingNextClickListener(this));
        binding.avatar.setOnClickListener(new StoragePermissionClickListener(this));
        // Runs on both paths, so a restored currentStep shows the matching labels, color and
        // checked indicator.
        updateStepUi();
    }

    /**
     * Sets the footer label, the two header texts, the footer color and exactly one checked
     * indicator radio for the current step; the last step switches the footer to the get-started
     * label and the colorPaid color.
     */
    public final void updateStepUi() {
        switch (currentStep) {
            case 0:
                binding.footnoteText.setText(getString(R.string.title_next));
                binding.subtitleText.setText(getString(R.string.title_company_label));
                binding.captionText.setText(getString(R.string.title_company_description));
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPartial));
                binding.firstRadio.setChecked(true);
                binding.secondRadio.setChecked(false);
                binding.thirdRadio.setChecked(false);
                break;
            case 1:
                binding.footnoteText.setText(getString(R.string.title_next));
                binding.subtitleText.setText(getString(R.string.title_advance_setting));
                binding.captionText.setText(getString(R.string.title_advance_setting_des));
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPartial));
                binding.firstRadio.setChecked(false);
                binding.secondRadio.setChecked(true);
                binding.thirdRadio.setChecked(false);
                break;
            case 2:
                binding.footnoteText.setText(getString(R.string.title_get_started));
                binding.subtitleText.setText(getString(R.string.title_signature));
                binding.captionText.setText(getString(R.string.title_advance_signature_des));
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPaid));
                binding.firstRadio.setChecked(false);
                binding.secondRadio.setChecked(false);
                binding.thirdRadio.setChecked(true);
                break;
        }
    }

    // Stores the data entered on the page being left before the given step is shown
    public static void goToStep(BoardingScreen boardingScreen, int step) {

        // The keyboard is hidden only when some view has focus, because the window token comes
        // from that view.
        if (boardingScreen.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    boardingScreen.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(boardingScreen
                    .getCurrentFocus().getWindowToken(), 0);
        }
        // Moving backwards saves nothing except when returning to step 0, where the currency units
        // are saved; for example going from step 2 to step 1 stores nothing. The check treats
        // currentStep as the step being left, so it must still hold the old value when this runs.
        if (boardingScreen.currentStep > step) {
            if (step == 0) {
                boardingScreen.advanceFragment.saveCurrencyUnits();
            }
            return;
        }

        // Moving forward to step 1 copies every profile input into the static company, and moving
        // to step 2 saves the currency units; a target of 0 never gets here with a larger
        // currentStep.
        if (step == 1) {
            CompanyProfileFragment profile = boardingScreen.profileFragment;
            try {
                company.setCompanyName(profile.companyNameInput.getText().toString());
                company.setPersonName(profile.contactPersonInput.getText().toString());
                company.setContactNumber(profile.contactNumberInput.getText().toString());
                company.setAddress(profile.addressInput.getText().toString());
                company.setDisplayEmail(profile.emailInput.getText().toString());
                company.setWebsite(profile.websiteInput.getText().toString());
                company.setBusinessId(profile.businessIdInput.getText().toString());
                // createdDate is left empty when the current UTC date cannot be obtained.
                Date currentUTCDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
                String createdDate = currentUTCDateTime != null
                        ? DateUtils.convertDateTimeToString(currentUTCDateTime, "yyyy-MM-dd HH:mm:ss.SSS", null,
                        Locale.ENGLISH) : "";
                // Integer division by 1000 drops the last three digits, so 12,345 becomes 12.
                long epochTime = DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000L;
                company.setEpochTime(epochTime);
                company.setCreatedDate(createdDate);
                // If any lookup or setter above throws, the exception is reported and the company
                // keeps only the fields set before the failure.
                company.setOrganizationId(AppPreferences.getOrganizationId(profile.context));
            } catch (Exception e) {
                TextFormatUtils.reportException(e,e);
            }

        } else if (step == 2) {
            boardingScreen.advanceFragment.saveCurrencyUnits();
        }
    }

    /**
     * Asks the chooser for content of any image type; request code 101 is the one onActivityResult
     * waits for.
     */
    public final void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(
                    intent, getString(R.string.title_select_picture)), 101);
        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }
    }

    /**
     * Loads the logo only when logoPath is non-empty and names an existing file. On success it
     * hides the add-logo text and stores the path on the company; otherwise the text stays visible
     * and the company is left unchanged.
     */
    public final void loadLogo() {
        try {
            if (StringUtils.isNotEmpty(logoPath)) {
                // Parsing the plain absolute path and taking getPath gives back that same path for
                // the existence check.
                Uri ur = Uri.parse(logoPath);
                File imageFile = new File(ur.getPath());
                if (imageFile.exists()) {
                    // The memory cache is skipped so Glide reads the file from disk each time it
                    // loads the logo.
                    Glide.with(this).load(logoPath).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding.avatar);
                    binding.titleText.setVisibility(View.GONE);
                    company.setLogo_path(logoPath);
                } else {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e,e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The folder is created before the picker opens, since onActivityResult copies the picked
        // image into app storage.
        if (requestCode == 104 && AppUtils.isPermissionGranted(grantResults)) {
            AppUtils.createAppFolder(context);
            openImagePicker();
        } else {
            AppUtils.showToast(getApplicationContext(), "Permission Denied");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks and a missing intent are ignored and
        // leave the logo as it was.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // The returned path may be null, in which case nothing is copied and logoPath keeps
            // its old value.
            String originalFilePath = FileUtils.getFilePath(getApplicationContext(), selectedImage);
            try {
                // The Company folder under the app's storage path is created on first use.
                String companyLogoPath = FileUtils.getStoragePath(context)+ File.separator+"Company";
                File pictureFolder = new File(companyLogoPath);
                if (!pictureFolder.exists()) {
                    pictureFolder.mkdirs();
                }
                // The millisecond timestamp in the name gives each pick its own file, so an
                // earlier logo copy is never overwritten.
                File copyRefFile = new File(pictureFolder, String.format("company_%d.png", System.currentTimeMillis()));
                if (originalFilePath != null) {
                    FileUtils.copyFile(new File(originalFilePath), copyRefFile);
                    // logoPath is set only after the copy returns, so a failed copy goes to the
                    // catch and the previous logo stays shown.
                    logoPath = copyRefFile.getAbsolutePath();
                    loadLogo();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Saves the step, the company and the copied logo path. loadLogo restores the logo from it when
     * the screen is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here are the ones onCreate reads back when the activity is recreated.
        super.onSaveInstanceState(outState);
        outState.putInt("currentFragment", currentStep);
        outState.putString("logo", logoPath);
        outState.putSerializable("company", company);
    }
}
