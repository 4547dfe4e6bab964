package ui.badge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BadgeUtils {

    /** Reads the orientation of one image through one parser. */
    private interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }

    /** Reads the image type through one parser. */
    private interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Throws an {@link IllegalArgumentException} with the given message if the condition is
     * false.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Create a signature for a file using the MD5 algorithm.
     * The result is a string representation of a hex number.
     *
     * @param pFile filename to create the md5 signature for.
     * @return md5 signature as a hex value in String representation.
     * @throws IOException if fileInputStream operations fails
     * @throws NoSuchAlgorithmException if an MD5 instance cannot be loaded
     */
    public static final String computeFileMd5(String pFile)
            throws IOException, NoSuchAlgorithmException {

        File file = new File(pFile);

        try (final InputStream fis = new BufferedInputStream(new FileInputStream(file), 1024)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024];
            int read;

            //  Read some bytes off the stream
            do {
                read = fis.read(buf);
                if (read > 0) {
                    // Update the digest using these bytes
                    digest.update(buf, 0, read);
                }
            } while (read != -1);

            //  Compute digest value
            BigInteger bigInt = new BigInteger(1, digest.digest());
            // The digest is read as a positive number, so leading zero hex digits are dropped; a
            // first byte of 0x0f gives 31 digits, not 32.
            return bigInt.toString(16);
        }
    }


    /**
     * Returns the first printer-class interface of the device, or its first interface if it has
     * none.
     *
     * @param usbDevice to operate on
     * @return the chosen interface, or null if the device is null.
     */
    public static UsbInterface findCommunicationInterface(UsbDevice usbDevice) {
        if (usbDevice == null) {
            return null;
        }
        int count = usbDevice.getInterfaceCount();
        for (int i = 0; i < count; i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            if (usbInterface.getInterfaceClass() == 7 /*CLASS_PRINTER */) {
                return usbInterface;
            }
        }
        return usbDevice.getInterface(0);
    }

    /**
     * Returns the Base64 SHA-1 hashes of this application's signatures, separated by colons.
     *
     * @return the hashes, or an empty string if they can't be computed.
     */
    public static String getAppSignatureHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder sb = new StringBuilder();
            // digest() resets the MessageDigest, so each signature is hashed on its own.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (Signature signature : signatures) {
                digest.update(signature.toByteArray());
                sb.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                        .append(":");
            }
            if (sb.length() > 0) {
                // Drops the trailing colon; with no signatures the result is empty.
                sb.setLength(sb.length() - 1);
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getResourceName(Resources res, final int id) {
        if (res == null) {
            return new StringBuilder("#").append(Integer.toHexString(id)).toString();
        } else {
            String pkg = ((id >>> 24) & 0xFF) != 0x7F ? res.getResourcePackageName(id) : "";
            String divider = ((id >>> 24) & 0xFF) != 0x7F ? ":" : "";
            String type = res.getResourceTypeName(id);
            String entry = res.getResourceEntryName(id);
            // Capacity counts '@', the ':' if present, '/' and the three names.
            int len = pkg.length() + 1 + divider.length() + type.length() + 1 + entry.length();
            StringBuilder out = new StringBuilder(len);
            out.append("@").append(pkg).append(divider).append(type);
            return out.append("/").append(entry).toString();
        }
    }


    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                     final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // Up to 5 * 1024 * 1024 = 5,242,880 bytes may be read past the mark while the parsers
        // inspect the header.
        final int currentBufferSize = 5 * 1024 * 1024;
        is.mark(currentBufferSize);

        final InputStream finalIs = is;
        return getOrientationFromParsers(parsers, new OrientationReader() {
            @Override
            public int getOrientation(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(finalIs, byteArrayPool);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * Parsers are asked in list order and the first result other than -1 wins; an empty list or no
     * match gives -1.
     */
    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers,
                                                OrientationReader orientationReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = orientationReader.getOrientation(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
                                                           InputStream is,
                                                           final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        final int currentBufferSize = 5 * 1024 * 1024;
        is.mark(currentBufferSize);

        final InputStream finalIs = is;
        return getImageTypeFromParsers(parsers, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * The first type other than UNKNOWN wins, so parser order matters.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers,
                                                                      TypeReader imageTypeGetter)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = imageTypeGetter.getType(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * True only for content URIs whose authority is MediaStore's; null gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * The message is written only when the tag is loggable at VERBOSE.
     */
    public static void logVerbose(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    /**
     * Same check at WARN level.
     */
    public static void logWarning(String tag, String message) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message);
        }
    }



    /**
     * Accepts at most 512 wide by 384 high; Integer.MIN_VALUE on either side is rejected.
     */
    public static boolean isValidDimension(int w, int h) {
        return w != Integer.MIN_VALUE && h != Integer.MIN_VALUE
                && w <= 512
                && h <= 384;
    }
}
