/*
 * Narrows the ESC/POS library's paired Bluetooth device list to printers and connects to the first
 * one that accepts. getList filters the superclass list by Bluetooth device class or by the name
 * InnerPrinter. selectFirstPaired tries each remaining device in order and returns the first that
 * connects, or null when none do or no list is available.
 */
package com.zero.invoice.utils;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;

public class MyBluetoothPrintersConnection extends BluetoothConnections {
    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] printers = new MyBluetoothPrintersConnection().getList();
        if (printers != null && printers.length > 0) {
            for (BluetoothConnection printer : printers) {
                try {
                    // A failed connect is printed and the loop moves on to the next printer; the
                    // returned connection is already connected.
                    printer.connect();

                    return printer;
                } catch (EscPosConnectionException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public BluetoothConnection[] getList() {
        BluetoothConnection[] devices;
        // A null list from the superclass is passed on as null, which selectFirstPaired treats as
        // having no printers.
        BluetoothConnection[] original = super.getList();

        if (original == null) {
            return null;
        }

        // Sized to the full list as an upper bound; count tracks the devices kept, and the array
        // is trimmed to count afterwards.
        devices = new BluetoothConnection[original.length];

        int count = 0;

        // keep only paired devices that are imaging printers or the built-in printer
        for (BluetoothConnection device : original) {
            BluetoothDevice bluetoothDevice = device.getDevice();

            int majDevCl = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
            int devCl = bluetoothDevice.getBluetoothClass().getDeviceClass();

            // A device is kept when its major class is imaging and its device class is either the
            // printer value or the bare imaging major value, or when its name is exactly
            // InnerPrinter.
            if ((majDevCl == BluetoothClass.Device.Major.IMAGING && (devCl == 1664 /* imaging printer (0x0680) */ || devCl == BluetoothClass.Device.Major.IMAGING))
                    ||
                    "InnerPrinter".equals(bluetoothDevice.getName())) {
                devices[count++] =
                        new BluetoothConnection(bluetoothDevice);
            }
        }

        BluetoothConnection[] devList = new BluetoothConnection[count];
        System.arraycopy(devices, 0, devList, 0, count);
        return devList;


    }
}
