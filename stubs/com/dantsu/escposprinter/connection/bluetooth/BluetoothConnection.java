package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.connection.DeviceConnection;

/**
 * Stand-in for the ESC/POS printer library's Bluetooth connection (com.dantsu.escposprinter, not
 * on Maven Central): a connection to one paired device that keeps the bytes sent to it.
 */
public class BluetoothConnection extends DeviceConnection {

    private final BluetoothDevice device;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
