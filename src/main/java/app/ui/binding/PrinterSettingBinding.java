/*
 * Keeps references to the printer settings views so the screen can work with the A4 and thermal
 * option groups and read their controls. inflate builds the layout and passes its root to the
 * constructor, which casts it to LinearLayout and looks up each child once; getRoot returns that
 * root for display. Unlike the neighbouring bindings, the constructor is public and no save/cancel
 * footer is bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zero.invoice.R;

import lib.kingja.switchbutton.SwitchMultiButton;

/**
 * View binding of activity_printer_setting (PrinterSettingActivity): printer type, A4 page size,
 * and the thermal printer's connection, paper width, device and slow printing.
 */
public final class PrinterSettingBinding {
    public final LinearLayout rootView;
    public final FilterToolbarBinding commonToolbar;
    public final RadioGroup printerTypeGroup;
    /**
     * The two radio buttons sit in printerTypeGroup. layoutA4Options and layoutThermalOptions are
     * bound as separate containers, so each option group can be handled as a whole.
     */
    public final RadioButton a4Radio;
    public final RadioButton thermalRadio;
    public final LinearLayout layoutA4Options;
    public final LinearLayout pageSizeButton;
    public final TextView tvPaperSize;
    public final LinearLayout layoutThermalOptions;
    public final LinearLayout layoutConnectionType;
    public final SwitchMultiButton connectionSwitch;
    public final LinearLayout pageSizeLayout;
    public final CompoundButton slowPrintingSwitch;
    public final LinearLayout layoutPaperSize;
    public final SwitchMultiButton paperWidthSwitch;
    public final LinearLayout layoutPrinterDevice;
    public final TextView tvPrinterDevice;
    public final LinearLayout layoutNetworkOptions;
    public final TextView ipAddressText;
    public final LinearLayout layoutPrintTest;

    public PrinterSettingBinding(View view) {
        rootView = (LinearLayout) view;
        commonToolbar = FilterToolbarBinding.bind(view.findViewById(R.id.layout_common_toolbar));
        printerTypeGroup = view.findViewById(R.id.rg_printer_type);
        a4Radio = view.findViewById(R.id.rb_printer_a4);
        thermalRadio = view.findViewById(R.id.rb_printer_thermal);
        layoutA4Options = view.findViewById(R.id.layout_a4_options);
        pageSizeButton = view.findViewById(R.id.ll_page_size);
        tvPaperSize = view.findViewById(R.id.tv_paper_size);
        layoutThermalOptions = view.findViewById(R.id.layout_thermal_options);
        layoutConnectionType = view.findViewById(R.id.layout_connection_type);
        connectionSwitch = view.findViewById(R.id.swb_connection);
        // pageSizeLayout holds the slow-printing row (ll_slow_printing). The page size row is
        // pageSizeButton.
        pageSizeLayout = view.findViewById(R.id.ll_slow_printing);
        // Because the field is typed as CompoundButton, any checkable widget in the layout, such
        // as a CheckBox or a Switch, fits it.
        slowPrintingSwitch = view.findViewById(R.id.cb_slow_printing);
        layoutPaperSize = view.findViewById(R.id.layout_paper_size);
        paperWidthSwitch = view.findViewById(R.id.swb_paper_width);
        layoutPrinterDevice = view.findViewById(R.id.layout_printer_device);
        tvPrinterDevice = view.findViewById(R.id.tv_printer_device);
        layoutNetworkOptions = view.findViewById(R.id.layout_network_options);
        // The IP field is bound as a TextView, and an EditText in the layout fits it because
        // EditText extends TextView.
        ipAddressText = view.findViewById(R.id.et_ip_address);
        layoutPrintTest = view.findViewById(R.id.layout_print_test);
    }

    public static PrinterSettingBinding inflate(LayoutInflater inflater) {
        return new PrinterSettingBinding(inflater.inflate(R.layout.activity_printer_setting, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
