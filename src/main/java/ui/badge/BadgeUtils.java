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

import d.b.a.l.i_2;
import d.b.a.l.l_2;
import d.b.a.l.w.c.w;
import d.d.h0.x;
import d.d.h0.z;
import d.d.k_2;
import d.d.o;
import d.i.a.b.h.i.b3;
import d.i.a.b.h.i.f3;
import d.i.a.b.h.i.j3;
import d.i.a.b.h.i.p;
import d.i.a.b.h.i.u0;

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
     * Returns false when the directory can't be made, the name is null, or the delete fails.
     */
    public static boolean deleteCachedFile(String filename) {
        File dir = getInstrumentDir();
        if (dir == null || filename == null) {
            return false;
        }

        File outputFile = new File(dir, filename);
        return outputFile.delete();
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

    /**
     * Returns the "instrument" directory in the cache directory, creating it if needed.
     *
     * @return the file representing the directory, or null if it can't be created.
     */
    public static File getInstrumentDir() {
        z.e();
        File instrumentDir = new File(k_2.i.getCacheDir(), "instrument");
        // A failed mkdirs yields null, which every caller here treats as "do nothing".
        if (!instrumentDir.exists()) {
            if (!instrumentDir.mkdirs()) {
                return null;
            }
        }
        return instrumentDir;
    }

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                                     d.b.a.l.u.c0.b_2 byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        if (!is.markSupported()) {
            is = new w(is, byteArrayPool);
        }

        // Up to 5 * 1024 * 1024 = 5,242,880 bytes may be read past the mark while the parsers
        // inspect the header.
        final int currentBufferSize = 5 * 1024 * 1024;
        is.mark(currentBufferSize);

        return getOrientationFromParsers(parsers, new i_2(is, byteArrayPool));
    }

    /**
     * Parsers are asked in list order and the first result other than -1 wins; an empty list or no
     * match gives -1.
     */
    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers,
                                                d.b.a.l.k_2 orientationReader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation = orientationReader.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers,
                                                           InputStream is,
                                                           d.b.a.l.u.c0.b_2 byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new w(is, byteArrayPool);
        }

        final int currentBufferSize = 5 * 1024 * 1024;
        is.mark(currentBufferSize);

        return getImageTypeFromParsers(parsers, new d.b.a.l.f_2(is));
    }

    /**
     * The first type other than UNKNOWN wins, so parser order matters.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromParsers(List<ImageHeaderParser> parsers,
                                                                      l_2 imageTypeGetter)
            throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = imageTypeGetter.a(parser);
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
     * Returns the contents of a file as a {@code JSONObject} or null if the file can't be read.
     *
     * @param filename the name of the file containing the content.
     * @param stripInvalidCharsFromFilename whether the file is deleted when it can't be read.
     * @return the content of the file as a {@code JSONObject}.
     */
    public static JSONObject readCachedJson(
            String filename,
            boolean stripInvalidCharsFromFilename) {
        // Any failure, including a missing file or malformed JSON, yields null.
        JSONObject result = null;
        File dir = getInstrumentDir();
        if (dir == null || filename == null) {
            return null;
        }

        File settingsFile = new File(dir, filename);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(settingsFile);
            String jsonValue = x.F(fis);
            result = new JSONObject(jsonValue);
        } catch (Exception e) {
            if (stripInvalidCharsFromFilename) {
                deleteCachedFile(filename);
            }
        }
        return result;
    }

    /**
     * Posts the instruments, as a JSON string under the given key, to the "instruments" path
     * of the SDK's configured id. Nothing is sent if the array is empty.
     *
     * @param key the key to associate with the list of properties.
     * @param instruments the serializer containing the event data.
     * @param callbackHandler the code to execute during the callback chain.
     */
    public static void sendInstruments(
            String key,
            JSONArray instruments,
            o.c_2 callbackHandler) {
        // instruments must not be null; length() is called on it unchecked.
        int count = instruments.length();

        if (count == 0) {
            return;
        }
        JSONObject publishParams = new JSONObject();
        try {
            String instrumentsValue = instruments.toString();
            // The array is stored as one string value, not a nested array, e.g. key maps to
            // "[{...}]".
            publishParams.put(key, instrumentsValue);
        } catch (JSONException e) {
            // Ignore exception
            return;
        }

        z.e();
        o.m(
                null,
                String.format("%s/instruments", k_2.c),
                publishParams,
                callbackHandler
        ).e();
    }

    /**
     * Writes the given string into a file of the instrument directory.
     *
     * @param filename the name of the file to write.
     * @param contents the contents to write
     */
    public static void writeCachedFile(
            String filename,
            String contents) {
        File dir = getInstrumentDir();
        if (dir == null || filename == null || contents == null) {
            return;
        }

        // An existing file with this name is overwritten.
        File settingsFile = new File(dir, filename);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(settingsFile);
            // Bytes use the platform default charset.
            fos.write(contents.getBytes());
            fos.close();
        } catch (Exception e) {
            // write failures are ignored
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }
    }

    /**
     * Create a billing logging payload.
     *
     * @param apiVersion  value stored in the inner payload
     * @param billingType value stored in the outer payload
     * @param billingResponseCode  result whose response code and debug message are logged
     * @return log object or null
     */
    public static b3 createBillingLog(
            int apiVersion,
            int billingType,
            d.a.a.a.i_2 billingResponseCode) {
        // Any exception is logged and null is returned, so callers must handle null.
        try {
            u0 outerObj =
                    b3.o();

            u0 billingObj =
                    j3.o();

            // Response
            int responseCode = billingResponseCode.a;
            billingObj.c();
            j3.q((j3) billingObj.b, responseCode);

            String debugMessage = billingResponseCode.b;
            billingObj.c();
            j3.r((j3) billingObj.b, debugMessage);

            billingObj.c();
            j3.n((j3) billingObj.b, apiVersion);

            // The inner payload is finished first because the outer one stores it.
            j3 billingPayload = (j3)billingObj.a();

            outerObj.c();
            b3.r((b3) outerObj.b, billingPayload);

            outerObj.c();
            b3.n((b3) outerObj.b, billingType);

            return (b3)outerObj.a();

        } catch (Exception e) {
            p.f(
                    "BillingLogger",
                    "Unable to create logging payload",
                    e);
        }

        return null;
    }

    /**
     * Create a logging payload holding the given value.
     *
     * @return log object or null
     */
    public static f3 createLog(int i) {
        // Failures are logged under the same tag as billing payloads, and null is returned.
        try {
            u0 appSettingsLogObj =
                    f3.n();

            appSettingsLogObj.c();
            f3.q((f3) appSettingsLogObj.b, i);

            return (f3)appSettingsLogObj.a();

        } catch (Exception e) {

            p.f(
                    "BillingLogger",
                    "Unable to create logging payload",
                    e);

        }

        return null;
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
