package com.dantsu.escposprinter.connection;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the ESC/POS printer library's device connection (com.dantsu.escposprinter, not on
 * Maven Central). The printer is a device this build can't reach: the connection is a plain one
 * that receives the bytes written to it and keeps what send() delivers, so getSentBytes() shows
 * exactly what the printer would have been given.
 */
public abstract class DeviceConnection {

    protected final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    protected final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    protected boolean connected;

    public DeviceConnection connect() throws EscPosConnectionException {
        connected = true;
        return this;
    }

    public DeviceConnection disconnect() {
        connected = false;
        return this;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Queues bytes for the printer. */
    public void write(byte[] bytes) {
        pending.write(bytes, 0, bytes.length);
    }

    /** Delivers the queued bytes to the printer. */
    public void send() throws EscPosConnectionException {
        if (!isConnected()) {
            throw new EscPosConnectionException("Printer is not connected");
        }
        byte[] bytes = pending.toByteArray();
        sent.write(bytes, 0, bytes.length);
        pending.reset();
    }

    /** All the bytes delivered so far. */
    public byte[] getSentBytes() {
        return sent.toByteArray();
    }
}
