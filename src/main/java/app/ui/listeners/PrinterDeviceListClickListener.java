/*
 * Builds a popup list of the Bluetooth printers returned by MyBluetoothPrintersConnection and
 * anchors it under the printer device field. Each printer's name is collected for display and
 * mapped to its hardware address. Both structures go to PrinterDeviceSelectListener, which saves
 * the address of the chosen name. Any exception while listing or showing ends in a short toast
 * instead of a popup.
 */
package app.ui.listeners;

import androidx.appcompat.widget.ListPopupWindow;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zero.invoice.R;
import com.zero.invoice.activity.PrinterSettingActivity;
import com.zero.invoice.utils.MyBluetoothPrintersConnection;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterDeviceListClickListener implements View.OnClickListener {
  private final PrinterSettingActivity activity;

  public PrinterDeviceListClickListener(PrinterSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PrinterSettingActivity activity = this.activity;
    try {
      BluetoothConnection[] btDevices = new MyBluetoothPrintersConnection().getList();
      // Keyed by name, so two printers with the same name keep only the last address, while the
      // display list still shows both rows.
      HashMap<String, String> devicesMap = new HashMap<>();
      ArrayList<String> devices = new ArrayList<>(); // finalise the list view items

      TextView tvElement = activity.findViewById(R.id.tv_element);
      // A null or empty device array leaves both collections empty, and the popup opens with no
      // rows.
      if (btDevices != null && btDevices.length > 0) {
        for (int i = 0; i < btDevices.length; i++) {
          String name = btDevices[i].getDevice().getName();
          String address = btDevices[i].getDevice().getAddress();
          devicesMap.put(name, address);
          devices.add(btDevices[i].getDevice().getName()); // offering the devices to the user
        }
      }

      // The popup takes its look from the theme's listPopupWindowStyle attribute.
      ListPopupWindow popupWindowDng = new ListPopupWindow(activity, null, R.attr.listPopupWindowStyle, 0);
      // Creating an ArrayAdapter to add items to the listview popupWindowDng
      ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_sample_status, R.id.tv_element, devices);

      // Anchor the popup to the device field
      popupWindowDng.setAnchorView(activity.binding.tvPrinterDevice);
      // Setting an adapter
      popupWindowDng.setAdapter(adapter);

      // Setting an OnItemClickListener for the listview popupWindowDng
      popupWindowDng.setOnItemClickListener(new PrinterDeviceSelectListener(activity,
              devices, devicesMap, popupWindowDng));

      // Showing the popupWindowDng
      popupWindowDng.show();
    } catch (Exception e) {
      e.printStackTrace();
      Toast.makeText(activity, "Unable to list Bluetooth printers", Toast.LENGTH_SHORT).show();
    }
  }
}
