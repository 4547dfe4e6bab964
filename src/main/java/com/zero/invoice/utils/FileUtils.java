/*
 * Holds names and storage-path constants for fonts, templates and the app's subfolders, plus
 * helpers for copying files and resolving paths. getStoragePath chooses the app-specific external
 * files directory on Android 11 (R) and above, and the shared storage root plus APP_FOLDER below
 * it. getFilePath turns a picker Uri into a filesystem path. It first uses the three is*Document
 * checks to recognise a document-provider Uri and rewrite it, together with a row selection, then
 * either queries the DATA column of a content Uri or takes the path of a file Uri. copyFile copies
 * one file to another through FileChannels.
 */
package com.zero.invoice.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.text.TextFormatUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static final String FILE_TTF_NOTO_REGULAR = "SourceSansPro-Regular.ttf";
    public static final String FILE_TTF_NOTO_LIGHT = "SourceSansPro-Light.ttf";
    public static final String FILE_TTF_NOTO_SANS_BOLD = "SourceSansPro-SemiBold.ttf";
    public static final String FILE_TTF_PERSIAN = "Amiri-Regular.ttf";
    public static final String FILE_TTF_HINDI = "Hind-Regular.ttf";
    public static final String FILE_TTF_THAI = "Kanit-Regular.ttf";
    public static final String FILE_TTF_KHMER = "Khmer-Regular.ttf";

    public static final String TEMPLATE_NAME = "example_template.xls";
    /**
     * Evaluated once when the class loads, from the shared external storage root.
     */
    public static final String FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String APP_FOLDER = "Uni_invoice";
    public static final String BACKUP_FOLDER = "Backup";

    public static final String COMPANY_FOLDER = "Company";
    public static final String LOGOUT_FOLDER = "Logout";

    public static final String DELIVERY_FOLDER = "delivery";

    public static final String INVOICE_FOLDER = "Invoice";
    public static final String ESTIMATE_FOLDER = "Estimate";

    public static final String PURCHASE_FOLDER = "Purchase_Order";
    public static final String PURCHASE_ORDER_FOLDER = "Purchase";

    public static final String SALE_ORDER_FOLDER = "Sale_Order";
    public static final String REPORT_FOLDER = "Reports";
    public static final String LEDGER_FOLDER = "Ledger";
    public static final String EXCEL_FOLDER = "EXCEL";
    public static final String BACKGROUND_FOLDER = "Background";
    public static final String RECEIPT_FOLDER = "Receipt";
    public static final String SALE_RETURN_FOLDER = "saleReturn";

    public static final String FILE_SECRECT_NAME = ".dataui";
    public static final String FONT_FILE_NAME = "";

    /**
     * Computed once at class load from the storage root, the path separator and APP_FOLDER;
     * getStoragePath returns it below Android 11.
     */
    public static final String APP_FOLDER_PATH = TextFormatUtils.appendTwo(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()), File.separator, APP_FOLDER);

    /**
     * Only the bare folder name, so it is a relative name rather than an absolute path.
     */
    public static final String APP_FOLDER_PATH_11 = APP_FOLDER;

    public static final String ASSET_FOLDER_PATH = "assets/fonts/";

    /**
     * Returns false when the source does not exist or any IOException occurs, and true after the
     * copy. The destination is created or truncated by FileOutputStream.
     */
    public static boolean copyFile(File source, File destination) {

        try {

            if (!source.exists()) {
                return false;
            }
            try (FileInputStream fileInputStream = new FileInputStream(source);
                 FileOutputStream fileOutputStream = new FileOutputStream(destination)) {
                FileChannel inputChannel = fileInputStream.getChannel();
                FileChannel outputChannel = fileOutputStream.getChannel();

                if (outputChannel != null && inputChannel != null)
                    outputChannel.transferFrom(inputChannel, 0, inputChannel.size());

                if (inputChannel != null)
                    inputChannel.close();
                if (outputChannel != null)
                    outputChannel.close();
            }
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns an absolute path, or null when the Uri cannot be resolved. Document Uris from the
     * three known providers are rewritten first, and the content-scheme query at the end then
     * serves all content Uris.
     */
    public static String getFilePath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // For a document id such as primary:Documents/bill.pdf, split[1] is
                // Documents/bill.pdf, which is appended to the storage root; the volume part
                // before the colon is ignored.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {

                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The downloads document id must parse as a long to become a row id on the
                    // public downloads Uri; any non-numeric id makes the method return null.
                    uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                } catch (NumberFormatException e) {
                    return null;
                }

            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // An id such as image:42 gives the type image and the row id 42. For a type other
                // than image, video or audio, the document Uri is kept but the _id selection is
                // still applied.
                String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // A null cursor or a missing DATA column throws inside the try; the exception is printed
        // and the method falls through to return null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }

        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path, so no query is needed.
            return uri.getPath();
        }
        return null;
    }

    public static String getStoragePath(Context context) {
        // From Android 11 (R) the app-specific external files directory is used, with APP_FOLDER
        // appended in the same way as for APP_FOLDER_PATH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File externalFilesDir = context.getExternalFilesDir(null);
            return TextFormatUtils.appendTwo(new StringBuilder().append(externalFilesDir.getAbsolutePath()), File.separator, APP_FOLDER);
        } else {
            return APP_FOLDER_PATH;
        }

    }

    public static boolean isDownloadsDocument(Uri uri) {
        // Compares only the Uri authority; getFilePath uses this to pick the downloads rewrite.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // An authority match means getFilePath can build the path directly from the document id.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        // An authority match means getFilePath maps the Uri to the Images, Video or Audio
        // MediaStore table.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
