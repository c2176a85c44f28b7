/*
 * Runnable posted by the delayed click listener; when run, it dismisses the dialog held by that
 * listener.
 */
package com.garvafen.mylabproject1;

class DelayedDialogDismissTask implements Runnable {
    private final DelayedDialogDismissClickListener listener;

    DelayedDialogDismissTask(DelayedDialogDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
