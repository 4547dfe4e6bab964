/*
 * Edits one CustomField in memory and then writes it into the organization's Setting. onCreate
 * loads the settings, takes the field from the intent or builds a new one with defaults, and
 * passes each stored enum ordinal to the matching setter, which updates the field and labels its
 * view. The popup menus call the same setters through listener objects, so the field always holds
 * the latest choice. saveField then copies in the name, checkboxes and value, merges the field
 * into the list, saves it to the database and preferences, and finishes.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zero.invoice.R;
import com.zero.invoice.model.Alignment;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.ArithematicFunc;
import com.zero.invoice.model.CustomField;
import com.zero.invoice.model.FieldType;
import com.zero.invoice.model.NumberType;
import com.zero.invoice.model.PdfPosition;
import com.zero.invoice.model.Setting;
import com.zero.invoice.utils.AppUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.CreateFieldBinding;
import app.ui.listeners.CalculationToggleListener;
import app.ui.listeners.CreateFieldAlignmentMenuListener;
import app.ui.listeners.CreateFieldMenuListener;
import app.ui.listeners.CreateFieldNumberTypeMenuListener;
import app.ui.listeners.CreateFieldPositionMenuListener;
import app.ui.listeners.CreateFieldTypeMenuListener;

/**
 * Creates or edits (extra "customField") a custom field of the bill forms: name, type (text,
 * number, date), alignment, where it prints, and whether it takes part in the total (sum or
 * difference, flat or percentage). Fields live in Setting.customFieldList. Opened from a form
 * ("fromModule" = true) the saved field goes back as the result extra "customField".
 */
public class CreateFieldActivity extends BaseActivity implements View.OnClickListener {

    public CreateFieldBinding binding;
    public Context context;
    public ApplicationSetting applicationSetting;
    public Setting setting;
    public long organizationId;
    /**
     * The field being edited; every setter and saveField write into this same object.
     */
    public CustomField customField;
    public boolean editMode;
    /**
     * When true, a successful save sends the field back to the caller as the result.
     */
    public boolean fromModule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateFieldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            applicationSetting = AppPreferences.getSetting(context);
            setting = applicationSetting.getSetting();
            organizationId = AppPreferences.getOrganizationId(context);
            fromModule = getIntent().getBooleanExtra("fromModule", false);
            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_field_info));

            // The extra must be present and non-null to edit. Otherwise a new field is built.
            if (getIntent().hasExtra("customField") && getIntent().getSerializableExtra("customField") != null) {
                customField = (CustomField) getIntent().getSerializableExtra("customField");
                editMode = true;
            } else {
                // A new field gets a fresh key and these defaults. Number type, arithmetic, value
                // and the flags keep CustomField's own initial values.
                customField = new CustomField();
                customField.setUniqueKey(AppUtils.generateUniqueKey(context));
                customField.setFieldType(FieldType.TEXT.ordinal());
                customField.setAlignment(Alignment.HORIZONTAL.ordinal());
                customField.setPdfPosition(PdfPosition.TABLE_TOP.ordinal());
            }
            binding.nameInput.setText(customField.getName());
            binding.disableCheckBox.setChecked(customField.getDisable() == 1);
            // A stored value of zero shows as an empty input rather than 0.
            binding.valueInput.setText(customField.getValue() == 0 ? "" : AppUtils.getDoubleToString(customField.getValue(), applicationSetting));
            // Each stored int indexes the enum's values(). An out-of-range number throws, the
            // catch below reports it, and the views after it stay unset.
            setFieldType(FieldType.values()[customField.getFieldType()]);
            setAlignment(Alignment.values()[customField.getAlignment()]);
            setNumberType(NumberType.values()[customField.getNumberType()]);
            applyArithmetic(ArithematicFunc.values()[customField.getArithmeticFunc()]);
            setPdfPosition(PdfPosition.values()[customField.getPdfPosition()]);
            // The listener is attached before setChecked, so it also receives the initial state
            // whenever that call changes the box.
            binding.calculationCheckBox.setOnCheckedChangeListener(new CalculationToggleListener(this));
            boolean inCalculation = customField.getIncludeInCal() == 1;
            binding.calculationCheckBox.setChecked(inCalculation);
            // With calculation off, both calculation layouts are hidden here directly.
            if (!inCalculation) {
                binding.layoutCalculation.setVisibility(View.GONE);
                binding.layoutCalculationInfo.setVisibility(View.GONE);
            }

            binding.fieldTypeView.setOnClickListener(this);
            binding.alignmentView.setOnClickListener(this);
            binding.pdfPositionView.setOnClickListener(this);
            binding.numberTypeView.setOnClickListener(this);
            binding.arithmeticView.setOnClickListener(this);
            binding.saveButton.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Each setter stores the choice as its enum ordinal and updates the label shown; onCreate and
     * the menu listeners both go through these.
     */
    public void setFieldType(FieldType type) {
        customField.setFieldType(type.ordinal());
        binding.fieldTypeView.setText(AppUtils.getFieldType(context, type));
    }

    public void setAlignment(Alignment alignment) {
        customField.setAlignment(alignment.ordinal());
        // Any alignment other than HORIZONTAL is labelled vertical.
        binding.alignmentView.setText(getString(alignment == Alignment.HORIZONTAL ? R.string.title_horizontal : R.string.title_vertical));
    }

    public void setPdfPosition(PdfPosition position) {
        customField.setPdfPosition(position.ordinal());
        binding.pdfPositionView.setText(AppUtils.getFieldPosition(context, position));
    }

    public void setNumberType(NumberType type) {
        customField.setNumberType(type.ordinal());
        // Any type other than FLAT is labelled percentage.
        binding.numberTypeView.setText(getString(type == NumberType.FLAT ? R.string.title_flat : R.string.title_percentage));
    }

    public void applyArithmetic(ArithematicFunc func) {
        customField.setArithmeticFunc(func.ordinal());
        // Any function other than SUM is labelled difference.
        binding.arithmeticView.setText(getString(func == ArithematicFunc.SUM ? R.string.title_sum : R.string.title_diff));
    }

    /**
     * Shared by all five pickers: the menu appears at the tapped view, and its listener calls back
     * into one of the setters.
     */
    private void showMenu(TextView anchor, int menu, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);
        popupMenu.show();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.fieldTypeView) {
            showMenu(binding.fieldTypeView, R.menu.menu_field_type, new CreateFieldTypeMenuListener(this));
        } else if (v == binding.alignmentView) {
            showMenu(binding.alignmentView, R.menu.menu_field_alignment, new CreateFieldAlignmentMenuListener(this));
        } else if (v == binding.pdfPositionView) {
            showMenu(binding.pdfPositionView, R.menu.menu_field_position, new CreateFieldPositionMenuListener(this));
        } else if (v == binding.numberTypeView) {
            showMenu(binding.numberTypeView, R.menu.menu_field_number_type, new CreateFieldNumberTypeMenuListener(this));
        } else if (v == binding.arithmeticView) {
            showMenu(binding.arithmeticView, R.menu.menu_field_arithmetic, new CreateFieldMenuListener(this));
        } else if (v == binding.cancelButton) {
            finish();
        } else if (v == binding.saveButton) {
            saveField();
        }
    }

    /**
     * A name is required. A new field goes to the end of the list (next serial number); an edited
     * one replaces the field with the same key.
     */
    public final void saveField() {
        // The name is trimmed; a blank name shows an error on the input and nothing is saved.
        String name = binding.nameInput.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            binding.nameInput.setError(getString(R.string.error_field_name));
            return;
        }
        try {
            customField.setName(name);
            customField.setDisable(binding.disableCheckBox.isChecked() ? 1 : 0);
            customField.setIncludeInCal(binding.calculationCheckBox.isChecked() ? 1 : 0);
            // The value is parsed with the app's number settings.
            customField.setValue(AppUtils.getDoubleValue(binding.valueInput.getText().toString(), applicationSetting));
            List<CustomField> fields = setting.getCustomFieldList();
            // A setting with no field list yet starts with an empty one.
            if (fields == null)
                fields = new ArrayList<>();
            // indexOf uses CustomField's equals. A match is replaced in place and keeps its serial
            // number.
            int index = fields.indexOf(customField);
            if (index >= 0) {
                fields.set(index, customField);
            } else {
                // The next serial is one above the highest. For example, serials 1, 4 and 2 give
                // 5, and an empty list gives 1.
                int serial = 0;
                for (CustomField field : fields)
                    serial = Math.max(serial, field.getSerialNo());
                customField.setSerialNo(serial + 1);
                fields.add(customField);
            }
            setting.setCustomFieldList(fields);
            applicationSetting.setSetting(setting);
            // The in-memory setting already holds the change. If no row is updated, only the error
            // toast shows, the preferences are not written, and the screen stays open.
            int updated = DatabaseManager.getInstance(context).database.applicationSettingDao().updateSetting(organizationId, setting, 1);
            if (updated > 0) {
                AppPreferences.setSetting(context, applicationSetting);
                AppUtils.showToast(context, getString(R.string.record_save));
                AppUtils.syncData(context);
                if (fromModule)
                    setResult(RESULT_OK, new Intent().putExtra("customField", customField));
                finish();
            } else {
                AppUtils.showToast(context, getString(R.string.error_record_not_save));
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
