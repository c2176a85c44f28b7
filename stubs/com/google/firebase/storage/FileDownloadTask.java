// Stand-in for Firebase Storage's download task (see StorageTask).
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    public static class TaskSnapshot {
    }
}
