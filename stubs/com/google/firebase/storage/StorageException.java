// Stand-in for Firebase Storage's failure: its error code tells a file that is not there from
// other failures.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
