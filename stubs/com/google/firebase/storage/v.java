// Stand-in for Firebase Storage's file task (shrunk name `v`): its listeners run on the main looper
// once the transfer has finished, also when they are added afterwards.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class v {
    private n.a_2 result;
    private Exception error;
    private final List<c.a.a.b.f.e<? super n.a_2>> successListeners = new ArrayList<>();
    private final List<c.a.a.b.f.d_2> failureListeners = new ArrayList<>();

    public v a_10(c.a.a.b.f.e<? super n.a_2> listener) {
        successListeners.add(listener);
        deliver();
        return this;
    }

    public v a_9(c.a.a.b.f.d_2 listener) {
        failureListeners.add(listener);
        deliver();
        return this;
    }

    void succeed(n.a_2 snapshot) {
        result = snapshot;
        deliver();
    }

    void fail(Exception e) {
        error = e;
        deliver();
    }

    private void deliver() {
        if (result != null) {
            for (c.a.a.b.f.e<? super n.a_2> listener : successListeners) {
                post(() -> listener.a(result));
            }
            successListeners.clear();
        } else if (error != null) {
            for (c.a.a.b.f.d_2 listener : failureListeners) {
                post(() -> listener.a(error));
            }
            failureListeners.clear();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
