/*
 * Switches the printer settings layout by radio choice. The A4 button shows the A4 options and
 * hides the thermal, connection, paper size, device, print test and network sections; any other
 * button shows the thermal-related sections instead.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.zero.invoice.R;
import com.zero.invoice.activity.PrinterSettingActivity;

public class PrinterTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
  private final PrinterSettingActivity activity;

  public PrinterTypeCheckListener(PrinterSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    PrinterSettingActivity activity = this.activity;
    if (checkedId == R.id.rb_printer_a4) {
      activity.binding.layoutA4Options.setVisibility(View.VISIBLE);
      activity.binding.layoutThermalOptions.setVisibility(View.GONE);
      activity.binding.layoutConnectionType.setVisibility(View.GONE);
      activity.binding.layoutPaperSize.setVisibility(View.GONE);
      activity.binding.layoutPrinterDevice.setVisibility(View.GONE);
      activity.binding.layoutPrintTest.setVisibility(View.GONE);
      activity.binding.layoutNetworkOptions.setVisibility(View.GONE);
    } else {
      activity.binding.layoutA4Options.setVisibility(View.GONE);
      activity.binding.layoutThermalOptions.setVisibility(View.VISIBLE);
      activity.binding.layoutConnectionType.setVisibility(View.VISIBLE);
      activity.binding.layoutPaperSize.setVisibility(View.VISIBLE);
      activity.binding.layoutPrinterDevice.setVisibility(View.VISIBLE);
      activity.binding.layoutPrintTest.setVisibility(View.VISIBLE);
    }
  }
}
