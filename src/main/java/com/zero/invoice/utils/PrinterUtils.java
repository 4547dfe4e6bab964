/*
 * Searches for a Bluetooth printer connection. It first tries connect() on each bonded device,
 * then on each entry from MyBluetoothPrintersConnection.getList(), and returns the first
 * connection whose isConnected() reports true. It returns null when the adapter is missing or off,
 * when BLUETOOTH_CONNECT is not granted on Android 12 and later, when no candidate connects, or
 * when something throws. Exceptions outside the per-device attempts are sent to Crashlytics.
 */
package com.zero.invoice.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;

public class PrinterUtils {
    public static BluetoothConnection detectFirstThermalPrinter(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return null;
            }
            // From API 31, listing bonded devices needs BLUETOOTH_CONNECT, so without it the
            // method returns null instead of failing with a SecurityException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null && !bonded.isEmpty()) {
                // Every bonded device is tried, not only printers. A device that fails to connect
                // or throws moves the loop to the next one.
                for (BluetoothDevice device : bonded) {
                    BluetoothConnection connection = new BluetoothConnection(device);
                    try {
                        connection.connect();
                        if (connection.isConnected()) {
                            return connection;
                        }
                    } catch (Exception ignored) {
                        // try the next bonded device
                    } finally {
                        // always disconnect after probing
                        try {
                            // A failed disconnect is swallowed so that it cannot end the scan.
                            connection.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            try {
                // Reached only when no bonded device connected. A null list skips straight to
                // returning null.
                BluetoothConnection[] printers = new MyBluetoothPrintersConnection().getList();
                if (printers != null) {
                    for (BluetoothConnection printerConnection : printers) {
                        try {
                            printerConnection.connect();
                            if (printerConnection.isConnected()) {
                                return printerConnection;
                            }
                        } catch (Exception ignored) {
                            // try the next printer
                        } finally {
                            try {
                                printerConnection.disconnect();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                // Errors from the fallback list are recorded here and end the search with null,
                // without reaching the outer catch.
                FirebaseCrashlytics.getInstance().recordException(e);
                return null;
            }
        } catch (Exception e) {
            // Catches failures from the adapter and bonded-device steps, such as a
            // SecurityException, records them and returns null.
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }
}
