// Stand-in for Firebase Storage's reference (shrunk name `u`): a path under the storage folder (see `o`).
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class u {
    private final String path;

    u(String path) {
        this.path = path;
    }

    /** The reference to a child path. */
    public u a(String child) {
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return path;
    }

    /** Downloads this file into {@code local}. */
    public v a(File local) {
        v task = new v();
        try {
            Files.copy(remote().toPath(), local.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed(new n.a_2());
        } catch (IOException e) {
            task.fail(e);
        }
        return task;
    }

    /** Uploads {@code local} to this path. */
    public v putFile(File local) {
        v task = new v();
        try {
            File remote = remote();
            remote.getParentFile().mkdirs();
            Files.copy(local.toPath(), remote.toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed(new n.a_2());
        } catch (IOException e) {
            task.fail(e);
        }
        return task;
    }

    File remote() throws IOException {
        String folder = System.getProperty(o.FOLDER_PROPERTY);
        if (folder == null || folder.isEmpty()) {
            throw new IOException("No network connection");
        }
        return new File(folder, path);
    }
}
