package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ESC/POS printer library's Bluetooth connection (com.dantsu.escposprinter, not
 * on Maven Central): a connection to one paired device. The device is the printer, so what any
 * connection sends it is kept by its address, and getSentBytes() shows all the printer got.
 */
public class BluetoothConnection extends DeviceConnection {

    private static final Map<String, ByteArrayOutputStream> PRINTERS = new HashMap<>();

    private final BluetoothDevice device;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public void send() throws EscPosConnectionException {
        byte[] bytes = pending.toByteArray();
        super.send();
        synchronized (PRINTERS) {
            PRINTERS.computeIfAbsent(device.getAddress(), address -> new ByteArrayOutputStream()).write(bytes, 0, bytes.length);
        }
    }

    @Override
    public byte[] getSentBytes() {
        synchronized (PRINTERS) {
            ByteArrayOutputStream printer = PRINTERS.get(device.getAddress());
            return printer == null ? new byte[0] : printer.toByteArray();
        }
    }
}
