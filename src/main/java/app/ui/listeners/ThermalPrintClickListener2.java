/*
 * Prints the payment through the thermal connection chosen in settings: a connection value of 0
 * prints over Bluetooth, and any other value prints over USB.
 */
package app.ui.listeners;

import android.view.View;

import com.zero.invoice.activity.ThermalPrintPayment;

public class ThermalPrintClickListener2 implements View.OnClickListener {
  private final ThermalPrintPayment payment;

  public ThermalPrintClickListener2(ThermalPrintPayment payment) {
    this.payment = payment;
  }

  @Override
  public void onClick(View v) {
    if (payment.appSetting.getSetting().getPrinterSetting().getThermal_connection() == 0) {
      payment.printBluetooth();
    } else {
      payment.printUsb();
    }
  }
}
