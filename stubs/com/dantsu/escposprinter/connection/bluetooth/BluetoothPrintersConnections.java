package com.dantsu.escposprinter.connection.bluetooth;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/**
 * Stand-in for the ESC/POS printer library's Bluetooth printer lookup (com.dantsu.escposprinter,
 * not on Maven Central).
 */
public class BluetoothPrintersConnections extends BluetoothConnections {

    /** The first paired device that connects, or null. */
    public static BluetoothConnection selectFirstPaired() {
        BluetoothConnection[] connections = new BluetoothPrintersConnections().getList();
        if (connections != null) {
            for (BluetoothConnection connection : connections) {
                try {
                    return (BluetoothConnection) connection.connect();
                } catch (EscPosConnectionException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
