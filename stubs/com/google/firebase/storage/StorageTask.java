// Stand-in for Firebase Storage's transfer task: its listeners run on the main looper once the
// transfer has finished, also when they are added afterwards.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the one outcome set by succeed or fail and posts each listener to the main looper once,
 * including listeners added after the task finished.
 */
public class StorageTask<ResultT> {
    private ResultT result;
    private Exception error;
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        deliver();
        return this;
    }

    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        deliver();
        return this;
    }

    void succeed(ResultT snapshot) {
        result = snapshot;
        deliver();
    }

    void fail(Exception e) {
        error = e;
        deliver();
    }

    private void deliver() {
        if (result != null) {
            for (OnSuccessListener<? super ResultT> listener : successListeners) {
                post(() -> listener.onSuccess(result));
            }
            successListeners.clear();
        } else if (error != null) {
            for (OnFailureListener listener : failureListeners) {
                post(() -> listener.onFailure(error));
            }
            failureListeners.clear();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
