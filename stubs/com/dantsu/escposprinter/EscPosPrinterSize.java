package com.dantsu.escposprinter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the ESC/POS printer library's printer size (com.dantsu.escposprinter, not on Maven
 * Central): the printer's resolution, paper width and characters per line, and the conversion of
 * a picture to the printer's raster image command (GS v 0) at that width.
 */
public class EscPosPrinterSize {

    public static final float INCH_TO_MM = 25.4f;

    protected final int printerDpi;
    protected final float printerWidthMM;
    protected final int printerNbrCharactersPerLine;
    protected final int printerWidthPx;

    public EscPosPrinterSize(int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        this.printerWidthPx = (int) (printerWidthMM * printerDpi / INCH_TO_MM);
    }

    public int getPrinterDpi() {
        return printerDpi;
    }

    public float getPrinterWidthMM() {
        return printerWidthMM;
    }

    public int getPrinterNbrCharactersPerLine() {
        return printerNbrCharactersPerLine;
    }

    /**
     * The raster image command for a picture: GS v 0, then the bytes per row and the row count
     * (low byte first), then one bit per dot, dark dots set. A picture wider than the paper is
     * scaled down to it.
     */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        if (printerWidthPx > 0 && bitmap.getWidth() > printerWidthPx) {
            int height = Math.max(1, bitmap.getHeight() * printerWidthPx / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, printerWidthPx, height, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] command = new byte[8 + bytesPerRow * height];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = 0x00;
        command[4] = (byte) (bytesPerRow & 0xFF);
        command[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        command[6] = (byte) (height & 0xFF);
        command[7] = (byte) ((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                int alpha = Color.alpha(pixel);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (alpha > 127 && luminance < 128) {
                    command[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }
}
