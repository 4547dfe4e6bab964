/*
 * Saves the printer picked from the device popup. It shows the chosen name in the printer device
 * field and looks up the address by that name. It then stores the address under "device" in the
 * private "application_preference" shared preferences and closes the popup.
 */
package app.ui.listeners;

import androidx.appcompat.widget.ListPopupWindow;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.zero.invoice.activity.PrinterSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterDeviceSelectListener implements AdapterView.OnItemClickListener {
  private final PrinterSettingActivity settingActivity;
  /**
   * Display names in popup order; a clicked row position indexes this list.
   */
  private final ArrayList devices;
  /**
   * Name-to-address map built alongside the names; with raw types, values are cast when read.
   */
  private final HashMap deviceAddresses;
  private final ListPopupWindow dialog;

  public PrinterDeviceSelectListener(PrinterSettingActivity activity, ArrayList devices, HashMap deviceAddresses, ListPopupWindow dialog) {
    this.devices = devices;
    this.deviceAddresses = deviceAddresses;
    this.settingActivity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.settingActivity.binding.tvPrinterDevice.setText((CharSequence) devices.get(position));
    // The lookup goes by name, so rows that share a name all resolve to the same address.
    String deviceAddress = (String) this.deviceAddresses.get(this.devices.get(position));
    final SharedPreferences prefs =
        this.settingActivity.getSharedPreferences("application_preference", Context.MODE_PRIVATE);
    // save the selected device address
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putString("device", deviceAddress);
    // apply() writes in the background, so the popup closes without waiting for storage.
    editor.apply();
    dialog.dismiss();
  }
}
