package app.invoice.core.tlv;

import android.text.TextUtils;

public class BaseRecord {
    public int type;
    public String payload;

    public BaseRecord(int type, String payload) {
        // Blank or null payload leaves both fields at their defaults.
        if (payload != null && !payload.trim().equals("")) {
            this.type = type;
            this.payload = payload;
        }
    }

    // Turns the value's hex digits, two at a time, into raw characters.
    public final String encodeByte(int text) {
        // For example, 12 becomes "0C", which is one char with code 12. 300 becomes "12C", which
        // is padded below.
        String hex = String.format("%02X", text);
        // An odd digit count gets a leading zero, so "12C" becomes "012C" and yields chars 0x01
        // and 0x2C.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            stringBuilder.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        int len = 0;
        // Length counts payload bytes in the default charset, not characters.
        if (!TextUtils.isEmpty(payload))
            len = payload.getBytes().length;
        return encodeByte(type) + encodeByte(len) + (TextUtils.isEmpty(payload) ? "" : payload);
    }
}
