// Stand-in for Firebase Storage's reference: a path under the storage folder (see FirebaseStorage).
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.StandardCopyOption;

/**
 * Copies files to and from the folder synchronously, inside getFile or putFile, unlike Firebase,
 * which transfers over the network in the background; the returned task has already finished.
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference to a child path. */
    public StorageReference child(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return path;
    }

    /** Downloads this file into {@code local}. */
    public FileDownloadTask getFile(File local) {
        FileDownloadTask task = new FileDownloadTask();
        try {
            Files.copy(remote().toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed(new FileDownloadTask.TaskSnapshot());
        } catch (NoSuchFileException e) {
            task.fail(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, e));
        } catch (IOException e) {
            // Passes the plain IOException to failure listeners, unlike Firebase, which reports
            // failures as StorageException.
            task.fail(e);
        }
        return task;
    }

    /** Uploads {@code local} to this path. */
    public UploadTask putFile(File local) {
        UploadTask task = new UploadTask();
        try {
            File remote = remote();
            remote.getParentFile().mkdirs();
            Files.copy(local.toPath(), remote.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            task.fail(e);
        }
        return task;
    }

    File remote() throws IOException {
        String folder = System.getProperty(FirebaseStorage.FOLDER_PROPERTY);
        if (folder == null || folder.isEmpty()) {
            throw new IOException("No network connection");
        }
        return new File(folder, path);
    }
}
