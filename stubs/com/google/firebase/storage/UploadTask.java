// Stand-in for Firebase Storage's upload task (see StorageTask).
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public static class TaskSnapshot {
    }
}
