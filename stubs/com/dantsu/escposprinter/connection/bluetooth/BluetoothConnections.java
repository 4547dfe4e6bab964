package com.dantsu.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Stand-in for the ESC/POS printer library's list of Bluetooth connections
 * (com.dantsu.escposprinter, not on Maven Central): one connection per paired device.
 */
public class BluetoothConnections {

    /** The paired devices, or null when the phone has no Bluetooth adapter. */
    @SuppressLint("MissingPermission")
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        Set<BluetoothDevice> paired = adapter.getBondedDevices();
        if (paired == null) {
            return new BluetoothConnection[0];
        }
        BluetoothConnection[] connections = new BluetoothConnection[paired.size()];
        int i = 0;
        for (BluetoothDevice device : paired) {
            connections[i++] = new BluetoothConnection(device);
        }
        return connections;
    }
}
