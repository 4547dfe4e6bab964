/*
 * Dialog fragment for adding, editing or deleting one tax entry on the tax settings screen. It
 * binds its layout by hand, view by view, and in edit mode fills the fields from taxEntity before
 * attaching listeners. Save builds a new TaxEntity from the inputs and passes it to the callback,
 * a TaxActivity, either as an add or as an update at position. Delete removes the entry at
 * position from the activity's setting list. newInstance does not set isEdit, taxEntity or
 * position; they are read as found on the instance.
 */
package app.billform.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.TaxEntity;
import com.zero.invoice.setting.activity.TaxActivity;
import com.zero.invoice.utils.AppUtils;

import app.text.TextFormatUtils;
import app.ui.binding.SettingsFormBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.kingja.switchbutton.SwitchMultiButton;

public class TaxSettingDialog extends DialogFragment implements View.OnClickListener {
    public SettingsFormBinding binding;
    public Dialog dialog;
    public TaxDialogCallback callback;
    public Context context;
    /**
     * Index of the entry in the activity's tax list, used by both update and delete.
     */
    public int position;
    /**
     * On save, chooses between addTax with a new unique key and updateTax keeping taxEntity's key.
     * When this is true, taxEntity must be non-null.
     */
    public boolean isEdit = false;
    /**
     * When non-null at onCreateDialog, the form opens pre-filled and the delete panel is made
     * visible.
     */
    public TaxEntity taxEntity;
    public List<TaxEntity> taxList;


    public static TaxSettingDialog newInstance(List<TaxEntity> taxList, ApplicationSetting setting) {

        Bundle args = new Bundle();
        TaxSettingDialog fragment = new TaxSettingDialog();
        // Stored through a cast to Serializable, so the list must be a serializable type such as
        // ArrayList, or the cast throws ClassCastException.
        args.putSerializable("taxList", (Serializable) taxList);
        args.putSerializable("setting", setting);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.panelOne) {
            dialog.dismiss();
        } else if (v == binding.panelThree) {
            try {
                // Both text fields must be non-empty; otherwise the click does nothing and the
                // dialog stays open.
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(binding.emailInput.getText().toString()) && org.apache.commons.lang3.StringUtils.isNotEmpty(binding.nameInput.getText().toString())) {

                    TaxEntity taxEntity = new TaxEntity();
                    // nameInput's text is parsed as the percentage and emailInput supplies the
                    // name. Text that is not a number throws NumberFormatException, which is
                    // reported below, and the dialog stays open.
                    taxEntity.setPercentage(Double.valueOf(binding.nameInput.getText().toString()));
                    taxEntity.setName(binding.emailInput.getText().toString());
                    taxEntity.setSelected(true);
                    // Flat comes from enableSwitch, type from the right switch's tab, negative
                    // from rememberCheckBox and the base from the left switch's tab.
                    taxEntity.setFlat(binding.enableSwitch.isChecked());
                    taxEntity.setType(binding.rightSwitch.getSelectedTab());
                    taxEntity.setNegative(binding.rememberCheckBox.isChecked());
                    taxEntity.setApplyOnBaseAmount(binding.leftSwitch.getSelectedTab());

                    if (!isEdit) {
                        taxEntity.setUniqueKey(AppUtils.generateUniqueKey(context));
                        ((TaxActivity) callback).addTax(taxEntity);
                    } else {
                        // An edited tax keeps the unique key of the entity it replaces; only new
                        // taxes get a key from generateUniqueKey.
                        taxEntity.setUniqueKey(this.taxEntity.getUniqueKey());
                        ((TaxActivity) callback).updateTax(taxEntity, position);
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dismiss();
                    }


                }
            } catch (NumberFormatException e) {
                TextFormatUtils.reportNumberError(e, e);
            }
        } else if (v == binding.panelTwo) {
            TaxActivity activity = (TaxActivity) callback;
            try {
                // move the tax at this position from the setting's list to the removed ones
                if ((activity.taxList = activity.applicationSetting.getSetting().getTaxEntityArrayList()) != null) {
                    // Example: with the setting's list [A, B, C] and position 1, B goes to
                    // deletedTaxList and the list becomes [A, C]. The removed list is created only
                    // on first use, so earlier removals are kept.
                    if (activity.deletedTaxList == null) {
                        activity.deletedTaxList = new ArrayList<>();
                    }
                    activity.deletedTaxList.add(activity.taxList.get(position));
                    activity.taxList.remove(position);
                }
                // The list is written back and the screen refreshed even when it was null. A
                // position out of range throws before this and is only reported.
                activity.applicationSetting.getSetting().setTaxEntityArrayList(activity.taxList);
                activity.refreshTaxList();
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
            // Outside the try, so the dialog closes whether or not the removal worked.
            dialog.dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = this.context;
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(1);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tax_setting, null, false);
        // bind every view of the layout; the first one that is missing is reported below
        int missingId = R.id.cb_withholding;
        // missingId is updated before each lookup. If the layout has the checkbox and the
        // percentage field but no R.id.et_tax view, the nesting falls through with missingId still
        // R.id.et_tax.
        AppCompatCheckBox withholdingBox = (AppCompatCheckBox) view.findViewById(R.id.cb_withholding);
        if (withholdingBox != null) {
            missingId = R.id.et_percentage;
            EditText percentageInput = (EditText) view.findViewById(R.id.et_percentage);
            if (percentageInput != null) {
                missingId = R.id.et_tax;
                EditText taxInput = (EditText) view.findViewById(R.id.et_tax);
                if (taxInput != null) {
                    missingId = R.id.ll_cancel;
                    LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel);
                    if (cancelLayout != null) {
                        missingId = R.id.ll_delete;
                        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.ll_delete);
                        if (deleteLayout != null) {
                            missingId = R.id.ll_save;
                            LinearLayout saveLayout = (LinearLayout) view.findViewById(R.id.ll_save);
                            if (saveLayout != null) {
                                missingId = R.id.ll_topPanel;
                                LinearLayout topPanelLayout = (LinearLayout) view.findViewById(R.id.ll_topPanel);
                                if (topPanelLayout != null) {
                                    missingId = R.id.swbBase;
                                    SwitchMultiButton baseSwitch = (SwitchMultiButton) view.findViewById(R.id.swbBase);
                                    if (baseSwitch != null) {
                                        missingId = R.id.swbTax;
                                        SwitchMultiButton taxSwitch = (SwitchMultiButton) view.findViewById(R.id.swbTax);
                                        if (taxSwitch != null) {
                                            missingId = R.id.swc_tax_flat;
                                            SwitchCompat flatSwitch = (SwitchCompat) view.findViewById(R.id.swc_tax_flat);
                                            if (flatSwitch != null) {
                                                missingId = R.id.tv_taxLabel;
                                                TextView taxLabel = (TextView) view.findViewById(R.id.tv_taxLabel);
                                                if (taxLabel != null) {
                                                    // The inflated root is cast to RelativeLayout, so
                                                    // the layout's top view must be one.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new SettingsFormBinding(root, withholdingBox, percentageInput, taxInput,
                                                            cancelLayout, deleteLayout, saveLayout, topPanelLayout, baseSwitch,
                                                            taxSwitch, flatSwitch, taxLabel);
                                                    dialog.setContentView(root);
                                                    setCancelable(false);
                                                    dialog.setCanceledOnTouchOutside(false);

                                                    // Both arguments come from newInstance. For an
                                                    // instance built another way, getArguments is null
                                                    // and this line throws.
                                                    taxList = (List<TaxEntity>) getArguments().getSerializable("taxList");
                                                    ApplicationSetting setting = (ApplicationSetting) getArguments().getSerializable("setting");

                                                    if (taxEntity != null) {
                                                        binding.panelTwo.setVisibility(View.VISIBLE);
                                                        // Concatenating with "" shows the double as Java
                                                        // prints it, so a 5 percent tax appears as "5.0".
                                                        binding.nameInput.setText(taxEntity.getPercentage() + "");
                                                        binding.emailInput.setText(taxEntity.getName());
                                                        binding.rightSwitch.setSelectedTab(taxEntity.getType());
                                                        binding.enableSwitch.setChecked(taxEntity.isFlat());
                                                        binding.rememberCheckBox.setChecked(taxEntity.isNegative());
                                                        if(taxEntity.isFlat()) {
                                                            binding.labelText.setText(getString(R.string.title_tax_amount));
                                                        }
                                                        // Read back from the switch after setting it. With
                                                        // tab 1 the checkbox is disabled, so its restored
                                                        // state cannot be changed.
                                                        if (binding.rightSwitch.getSelectedTab() == 1) {
                                                            binding.rememberCheckBox.setEnabled(false);
                                                        }
                                                        // The base tab is restored after the checkbox and
                                                        // before any listener is attached.
                                                        // TaxBaseSwitchListener therefore does not reset tab
                                                        // 2 here even when the checkbox is unchecked.
                                                        binding.leftSwitch.setSelectedTab(taxEntity.getApplyOnBaseAmount());

                                                    }
                                                    binding.panelTwo.setOnClickListener(this);
                                                    binding.panelOne.setOnClickListener(this);
                                                    binding.panelThree.setOnClickListener(this);
                                                    // Listeners are attached only after the fields are
                                                    // filled, so restoring an existing tax does not
                                                    // trigger them.
                                                    binding.enableSwitch.setOnCheckedChangeListener(new TaxLabelListener(this));
                                                    binding.rightSwitch.setOnSwitchListener(new TaxToggleListener(this));
                                                    binding.rememberCheckBox.setOnCheckedChangeListener(new TaxTabListener(this));
                                                    binding.leftSwitch.setOnSwitchListener(new TaxBaseSwitchListener(this));
                                                    return dialog;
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
        // Reached only when a lookup above returned null. getResourceName turns the ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public interface TaxDialogCallback {

    }


}
