package com.zero.invoice.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import d.c.a.f.b.a_2;
import d.c.a.f.b.b_2;

public class MyBluetoothPrintersConnection extends b_2 {
    public static a_2 selectFirstPaired() {
        a_2[] printers = new MyBluetoothPrintersConnection().getList();
        if (printers != null && printers.length > 0) {
            for (a_2 printer : printers) {
                try {
                    printer.f();

                    return printer;
                } catch (d.c.a.g.b_2 e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public a_2[] getList() {
        a_2[] devices;
        a_2[] original = super.getList();

        if (original == null) {
            return null;
        }

        devices = new a_2[original.length];

        int count = 0;

        // keep only paired devices that are imaging printers or the built-in printer
        for (a_2 device : original) {
            BluetoothDevice bluetoothDevice = device.c;

            int majDevCl = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
            int devCl = bluetoothDevice.getBluetoothClass().getDeviceClass();

            if ((majDevCl == BluetoothClass.Device.Major.IMAGING && (devCl == BluetoothClass.Device.IMAGING_PRINTER || devCl == BluetoothClass.Device.Major.IMAGING))
                    ||
                    bluetoothDevice.getName().equals("InnerPrinter")) {
                devices[count++] =
                        new a_2(bluetoothDevice);
            }
        }

        a_2[] devList = new a_2[count];
        System.arraycopy(devices, 0, devList, 0, count);
        return devList;


    }
}
