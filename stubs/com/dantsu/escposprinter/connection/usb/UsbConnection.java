package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.connection.DeviceConnection;

/**
 * Stand-in for the ESC/POS printer library's USB connection (com.dantsu.escposprinter, not on
 * Maven Central): a connection to one USB device that keeps the bytes sent to it.
 */
public class UsbConnection extends DeviceConnection {

    private final UsbDevice usbDevice;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public UsbDevice getDevice() {
        return usbDevice;
    }
}
