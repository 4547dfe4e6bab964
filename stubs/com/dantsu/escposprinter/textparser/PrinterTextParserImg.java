package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;

import com.dantsu.escposprinter.EscPosPrinterSize;

/**
 * Stand-in for the ESC/POS printer library's image tag helper (com.dantsu.escposprinter, not on
 * Maven Central): a picture is put in formatted text as &lt;img&gt;HEX&lt;/img&gt;, HEX being its
 * raster image command in hexadecimal, which EscPosPrinter decodes and sends as it is.
 */
public class PrinterTextParserImg {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bitmapToHexadecimalString(EscPosPrinterSize printerSize, Bitmap bitmap) {
        return bytesToHexadecimalString(printerSize.bitmapToBytes(bitmap));
    }

    public static String bytesToHexadecimalString(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return text.toString();
    }

    public static byte[] hexadecimalStringToBytes(String text) {
        String hex = text.trim();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
