/*
 * Edits the access rights of one sub-user in memory. onCreate copies every stored UserRights entry
 * from the settings into userRightsMap, adds an entry for this user if none exists, and expands
 * its Rights into fourteen FieldRight rows for RightsAdapter. Changes to a row come back through
 * updateRight, which writes the value to both rightsAccess and the matching row. getRight and
 * setRight translate a field code to the matching Rights getter or setter. The save and close
 * buttons are handled by listeners that receive this activity.
 */
package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.FieldRight;
import com.zero.invoice.model.Rights;
import com.zero.invoice.model.Setting;
import com.zero.invoice.model.UserRights;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.crypto.AppPreferences;
import app.invoice.api.ApiMarker;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.UserRightBinding;
import app.ui.listeners.RightsAdapter;
import app.ui.listeners.UserRightCloseListener;
import app.ui.listeners.UserRightsSaveListener;

/**
 * The rights of one sub-user (extras "userId", "userName"), one row per screen. Saving writes
 * every user's rights into the settings (Setting.userRights), where AppUtils.getRightsAccess reads
 * them back. Field codes 1..14 follow Rights: 1 invoice, 2 client, 3 product, 4 estimate, 5 sale
 * order, 6 purchase, 7 purchase order, 8 payment, 9 sale return, 10 delivery, 11 inventory,
 * 12 expense, 13 report, 14 purchase return. Values: 0 all, 1 none, 2 create, 3 create+edit,
 * 4 create+delete, 5 edit, 6 edit+delete.
 */
public class UserRightActivity extends BaseActivity implements ApiMarker {

    public UserRightBinding binding;
    public Context context;
    public ApplicationSetting applicationSetting;
    public Setting setting;
    public long organizationId;
    public long selectedId;
    /**
     * Keyed by user id in the order of the settings list; a later entry with the same id replaces
     * an earlier one.
     */
    public Map<Long, UserRights> userRightsMap = new LinkedHashMap<>();
    public Rights rightsAccess;
    public List<FieldRight> fieldRights = new ArrayList<>();
    public RightsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserRightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        try {
            applicationSetting = AppPreferences.getSetting(context);
            setting = applicationSetting.getSetting();
            organizationId = AppPreferences.getOrganizationId(context);
            // A missing extra gives id 0, which then gets its own entry like any other id.
            selectedId = getIntent().getLongExtra("userId", 0);
            String userName = getIntent().getStringExtra("userName");

            setSupportActionBar(binding.toolbar.toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.titleText.setText(getString(R.string.title_user_rights));
            binding.userNameText.setText(userName);

            // With no stored list the map starts empty and ends up holding only this user's entry.
            if (setting.getUserRights() != null) {
                for (UserRights userRights : setting.getUserRights())
                    userRightsMap.put(userRights.getUserId(), userRights);
            }
            UserRights selected = userRightsMap.get(selectedId);
            // A user without saved rights gets a fresh Rights object, added to the map alongside
            // the stored users.
            if (selected == null) {
                selected = new UserRights();
                selected.setUserId(selectedId);
                selected.setUserName(userName);
                selected.setRightsAccess(new Rights());
                userRightsMap.put(selectedId, selected);
            }
            // A null Rights on the entry is replaced here by a new one, so getRight never reads
            // from null.
            rightsAccess = selected.getRightsAccess() != null ? selected.getRightsAccess() : new Rights();

            // Rows are built in code order 1 to 14, each starting with the current value from
            // getRight.
            for (int code = 1; code <= 14; code++) {
                FieldRight right = new FieldRight();
                right.setFieldCode(code);
                right.setValue(getRight(rightsAccess, code));
                fieldRights.add(right);
            }
            adapter = new RightsAdapter(context, fieldRights, this);
            binding.rightsList.setLayoutManager(new LinearLayoutManager(context));
            binding.rightsList.setAdapter(adapter);
            binding.saveButton.setOnClickListener(new UserRightsSaveListener(this));
            binding.closeButton.setOnClickListener(new UserRightCloseListener(this));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    /**
     * Called from a row's menu with the right's field code and its new value.
     */
    public void updateRight(int fieldCode, int value) {
        // Writing to rightsAccess and to the row keeps both holding the same value.
        setRight(rightsAccess, fieldCode, value);
        // Every row with this code is updated; a code outside 1..14 matches no row and setRight
        // ignores it.
        for (FieldRight right : fieldRights) {
            if (right.getFieldCode() == fieldCode)
                right.setValue(value);
        }
    }

    /**
     * An unknown code returns 0.
     */
    public static int getRight(Rights rights, int fieldCode) {
        switch (fieldCode) {
            case 1: return rights.getInvoiceAccess();
            case 2: return rights.getClientAccess();
            case 3: return rights.getProductAccess();
            case 4: return rights.getEstimateAccess();
            case 5: return rights.getSaleOrderAccess();
            case 6: return rights.getPurchaseAccess();
            case 7: return rights.getPurchaseOrderAccess();
            case 8: return rights.getPaymentAccess();
            case 9: return rights.getSaleReturnAccess();
            case 10: return rights.getDeliveryAccess();
            case 11: return rights.getInventoryAccess();
            case 12: return rights.getExpenseAccess();
            case 13: return rights.getReportAccess();
            case 14: return rights.getPurchaseReturnAccess();
            default: return 0;
        }
    }

    /**
     * An unknown code changes nothing.
     */
    public static void setRight(Rights rights, int fieldCode, int value) {
        switch (fieldCode) {
            case 1: rights.setInvoiceAccess(value); break;
            case 2: rights.setClientAccess(value); break;
            case 3: rights.setProductAccess(value); break;
            case 4: rights.setEstimateAccess(value); break;
            case 5: rights.setSaleOrderAccess(value); break;
            case 6: rights.setPurchaseAccess(value); break;
            case 7: rights.setPurchaseOrderAccess(value); break;
            case 8: rights.setPaymentAccess(value); break;
            case 9: rights.setSaleReturnAccess(value); break;
            case 10: rights.setDeliveryAccess(value); break;
            case 11: rights.setInventoryAccess(value); break;
            case 12: rights.setExpenseAccess(value); break;
            case 13: rights.setReportAccess(value); break;
            case 14: rights.setPurchaseReturnAccess(value); break;
            default: break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
