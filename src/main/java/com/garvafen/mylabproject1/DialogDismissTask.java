/*
 * Runnable scheduled by DialogDismissClickListener; it reads that listener's dialog at run time
 * and dismisses it.
 */
package com.garvafen.mylabproject1;

class DialogDismissTask implements Runnable {
    private final DialogDismissClickListener listener;

    DialogDismissTask(DialogDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
