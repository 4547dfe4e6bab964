package com.zero.invoice.utils;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.zero.invoice.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Google Drive access for backups (BackupRestoreActivity, SelectDriveFileActivity): lists the
 * backup files, uploads one and reads one back. Every call runs on its own background executor
 * and answers through a Task.
 */
public class DriveServiceHelper {
    public static final String MIME_TYPE = "application/octet-stream";
    private static final String FILE_FIELDS = "id, name, size, createdTime, modifiedTime, starred";

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive driveService;

    public DriveServiceHelper(Drive driveService) {
        this.driveService = driveService;
    }

    /**
     * The Drive service for the signed-in account. The server is the root URL setting (the system
     * property "drive.root.url", else R.string.drive_root_url), the local Drive stand-in, which
     * asks for no credential; Google's own server would need the account's OAuth credential as
     * the request initializer (GoogleAccountCredential of google-api-client-android, whose 2.0.0
     * pom needs a Play Services jar Maven Central doesn't serve).
     */
    public static Drive buildDrive(Context context, GoogleSignInAccount account) {
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(System.getProperty("drive.root.url", context.getString(R.string.drive_root_url)))
                .setApplicationName(context.getString(R.string.app_name))
                .build();
    }

    /** The backup files (.uni) on the Drive. */
    public Task<FileList> queryFiles() {
        return Tasks.call(executor, () -> driveService.files().list()
                .setSpaces("drive")
                .setQ("name contains '.uni' and trashed = false")
                .setFields("files(" + FILE_FIELDS + ")")
                .execute());
    }

    /** Uploads content as a new Drive file named fileName. */
    public Task<GoogleDriveFileHolder> uploadFile(String fileName, byte[] content) {
        return Tasks.call(executor, () -> {
            File metadata = new File().setName(fileName).setMimeType(MIME_TYPE);
            Drive.Files.Create create = driveService.files().create(metadata, new ByteArrayContent(MIME_TYPE, content));
            create.getMediaHttpUploader().setDirectUploadEnabled(true);
            create.setDisableGZipContent(true);
            File file = create.setFields(FILE_FIELDS).execute();
            GoogleDriveFileHolder holder = new GoogleDriveFileHolder();
            holder.setId(file.getId());
            holder.setName(file.getName());
            if (file.getSize() != null) {
                holder.setSize(file.getSize());
            }
            holder.setCreatedTime(file.getCreatedTime());
            holder.setModifiedTime(file.getModifiedTime());
            holder.setStarred(file.getStarred());
            return holder;
        });
    }

    /** Reads a Drive file: first = its name, second = its text. */
    public Task<Pair<String, String>> readFile(String fileId) {
        return Tasks.call(executor, () -> {
            File metadata = driveService.files().get(fileId).execute();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = driveService.files().get(fileId).executeMediaAsInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return Pair.create(metadata.getName(), new String(out.toByteArray(), StandardCharsets.UTF_8));
        });
    }
}
