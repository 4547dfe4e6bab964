package com.zero.invoice.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptDecrypt {

    public static void decryptedFile(String key, String filePath, String destination) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, spec);

        File file = new File(filePath);
        FileInputStream fileInputStream = new FileInputStream(file);

        byte[] fileBytes = new byte[(int) file.length()];
        fileInputStream.read(fileBytes);
        byte[] decrypt = cipher.doFinal(fileBytes);

        File outputFile = new File(destination);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        fileOutputStream.write(decrypt);

        fileInputStream.close();
        fileOutputStream.close();
    }

    public static void encryptedFile(String key, String filePath, String destination) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, spec);

        File file = new File(filePath);
        InputStream inputStream = new FileInputStream(file);

        byte[] fileBytes = new byte[(int) file.length()];

        inputStream.read(fileBytes);
        byte[] encrypted = cipher.doFinal(fileBytes);

        File outputFile = new File(destination);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        fileOutputStream.write(encrypted);

        inputStream.close();
        fileOutputStream.close();
    }
}
