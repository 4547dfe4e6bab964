package com.zero.invoice.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

import k8.h_2;

import w3.a_2;

public class PrinterUtils {
    /**
     * Returns the first candidate whose b() is true after f(), else null. The finally block runs
     * g() on every candidate, including the one returned.
     */
    public static a_2 detectFirstThermalPrinter(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return null;
            }
            // On API 31 and above, reading bonded devices without BLUETOOTH_CONNECT throws
            // SecurityException, so return early.
            if (Build.VERSION.SDK_INT >= 31 && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null && !bonded.isEmpty()) {
                for (BluetoothDevice device : bonded) {
                    a_2 connection = new a_2(device);
                    try {
                        connection.f();
                        if (connection.b()) {
                            return connection;
                        }
                    } catch (Exception ignored) {
                        // try the next bonded device
                    } finally {
                        // always disconnect after probing
                        try {
                            connection.g();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // Reached only when no bonded device matched.
            try {
                a_2[] printers = new MyBluetoothPrintersConnection().getList();
                if (printers != null) {
                    for (a_2 printerConnection : printers) {
                        try {
                            printerConnection.f();
                            if (printerConnection.b()) {
                                return printerConnection;
                            }
                        } catch (Exception ignored) {
                            // try the next printer
                        } finally {
                            try {
                                printerConnection.g();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                h_2.a().c(e);
                return null;
            }
        } catch (Exception e) {
            // Any failure ends in null, the same result as finding no printer.
            h_2.a().c(e);
            return null;
        }
    }
}
