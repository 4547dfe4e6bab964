package com.zero.invoice.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.PrinterSetting;

import app.crypto.AppPreferences;
import app.invoice.ui.BaseActivity;
import app.ui.binding.PrinterSettingBinding;
import app.ui.listeners.PrinterDeviceListClickListener;
import app.ui.listeners.PrinterSettingPageSizeClickListener;
import app.ui.listeners.PrinterSettingSlowPrintingListener;
import app.ui.listeners.PrinterSettingSwitchListener;
import app.ui.listeners.PrinterTypeCheckListener;

/**
 * Printer settings: documents go to the PDF/A4 path (page size) or to a thermal ESC/POS printer
 * (connection Bluetooth or USB/Ethernet, paper width 58 or 80 mm, the paired Bluetooth device and
 * slow printing). The choice is stored in the setting's PrinterSetting when the screen is left.
 */
public class PrinterSettingActivity extends BaseActivity {

    public PrinterSettingBinding binding;
    /** Index of the page size last chosen; the page size itself is stored in AppPreferences. */
    public static int pageSize = 0;
    public ApplicationSetting applicationSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrinterSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.commonToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.commonToolbar.titleText.setText(getString(R.string.title_printer_setting));
        applicationSetting = AppPreferences.getSetting(this);
        PrinterSetting printerSetting = applicationSetting.getSetting().getPrinterSetting();
        if (printerSetting == null) {
            printerSetting = new PrinterSetting();
        }

        binding.connectionSwitch.setText(getString(R.string.title_bluetooth), getString(R.string.title_usb));
        binding.paperWidthSwitch.setText("58 mm", "80 mm");
        binding.tvPaperSize.setText(AppPreferences.getPageSize(this));
        binding.slowPrintingSwitch.setChecked(getSharedPreferences("application_preference", Context.MODE_PRIVATE)
                .getBoolean("slow_printing", false));
        binding.tvPrinterDevice.setText(getSharedPreferences("application_preference", Context.MODE_PRIVATE)
                .getString("device", ""));
        binding.layoutNetworkOptions.setVisibility(View.GONE);

        binding.printerTypeGroup.setOnCheckedChangeListener(new PrinterTypeCheckListener(this));
        binding.pageSizeButton.setOnClickListener(new PrinterSettingPageSizeClickListener(this));
        binding.connectionSwitch.setOnSwitchListener(new PrinterSettingSwitchListener(this));
        binding.slowPrintingSwitch.setOnCheckedChangeListener(new PrinterSettingSlowPrintingListener(this));
        binding.tvPrinterDevice.setOnClickListener(new PrinterDeviceListClickListener(this));

        binding.connectionSwitch.setSelectedTab(printerSetting.getThermal_connection() == 0 ? 0 : 1);
        binding.paperWidthSwitch.setSelectedTab(printerSetting.getPrinter_width() > 58 ? 1 : 0);
        binding.printerTypeGroup.check(printerSetting.getPrinter_option() == 1 ? R.id.rb_printer_thermal : R.id.rb_printer_a4);
    }

    /**
     * Stores printer option 1 for the thermal printer (0 for A4), the connection (0 Bluetooth, 1
     * USB), and the paper width in mm with its characters per line (58 mm: 40 as in the default
     * PrinterSetting, 80 mm: 48).
     */
    @Override
    public void onPause() {
        super.onPause();
        PrinterSetting printerSetting = applicationSetting.getSetting().getPrinterSetting();
        if (printerSetting == null) {
            printerSetting = new PrinterSetting();
            applicationSetting.getSetting().setPrinterSetting(printerSetting);
        }
        printerSetting.setPrinter_option(binding.thermalRadio.isChecked() ? 1 : 0);
        printerSetting.setThermal_connection(binding.connectionSwitch.getSelectedTab() == 0 ? 0 : 1);
        boolean wide = binding.paperWidthSwitch.getSelectedTab() == 1;
        printerSetting.setPrinter_width(wide ? 80 : 58);
        printerSetting.setPrinter_max_char(wide ? 48 : 40);
        AppPreferences.setSetting(this, applicationSetting);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
