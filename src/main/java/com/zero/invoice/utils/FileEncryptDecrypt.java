/*
 * Encrypts and decrypts data with AES, either as whole files or as Base64 text. The two file
 * methods use the key string's default-charset bytes directly as the AES key. They read the entire
 * source file into memory, transform it with a single doFinal call and write the result to the
 * destination path. The two text methods instead build a 128-bit key from the SHA-256 of the key
 * through textKey, use AES/ECB/PKCS5Padding and exchange Base64 text without line wraps. Each
 * encrypt call must be matched with its own decrypt counterpart and the same key string, because
 * the file and text forms derive their keys differently.
 */
package com.zero.invoice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptDecrypt {

    public static void decryptedFile(String key, String filePath, String destination) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key's encoded bytes are used as is, so their length must be a valid AES key size
        // (16, 24 or 32 bytes), or init throws InvalidKeyException.
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, spec);

        File file = new File(filePath);
        // The buffer is sized from file.length() cast to int, so the whole file is held in memory
        // along with its decrypted copy.
        byte[] fileBytes = new byte[(int) file.length()];
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            fileInputStream.read(fileBytes);
        }
        byte[] decrypt = cipher.doFinal(fileBytes);

        File outputFile = new File(destination);
        // FileOutputStream creates the destination file or truncates an existing one before the
        // plaintext is written.
        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
            fileOutputStream.write(decrypt);
        }
    }

    public static void encryptedFile(String key, String filePath, String destination) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key rule is the same as for decryptedFile: the raw key bytes must be 16, 24 or 32
        // long.
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, spec);

        File file = new File(filePath);
        InputStream inputStream = new FileInputStream(file);

        byte[] fileBytes = new byte[(int) file.length()];

        inputStream.read(fileBytes);
        // A single doFinal call encrypts the whole buffer, so decryptedFile must read the output
        // back in one piece with the same key.
        byte[] encrypted = cipher.doFinal(fileBytes);

        File outputFile = new File(destination);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        fileOutputStream.write(encrypted);

        inputStream.close();
        fileOutputStream.close();
    }

    /**
     * Encrypts backup text (DatabaseBackup) with AES under a 128-bit key taken from the SHA-256 of
     * the given key, so a key of any length works; the result is Base64 text.
     */
    public static String encryptText(String text, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, textKey(key));
        // UTF-8 is named explicitly so the plaintext bytes, and therefore the ciphertext, do not
        // depend on the device's default charset.
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
    }

    /**
     * Reverses encryptText; throws when the text was not made by encryptText with this key.
     */
    public static String decryptText(String text, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, textKey(key));
        byte[] encrypted;
        try {
            // trim drops surrounding whitespace such as a trailing newline before decoding;
            // malformed Base64 is rethrown as GeneralSecurityException, so callers handle one
            // exception type.
            encrypted = android.util.Base64.decode(text.trim(), android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e);
        }
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    /**
     * SHA-256 always yields 32 bytes whatever the key's length, and copyOf keeps the first 16 of
     * them, giving an AES-128 key; the same string always maps to the same key.
     */
    private static SecretKeySpec textKey(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
