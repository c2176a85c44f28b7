/*
 * Runnable posted by ImageDialogDismissClickListener; it only dismisses the dialog and leaves the
 * image view's drawable unchanged.
 */
package com.garvafen.mylabproject1;

class ImageDialogDismissTask implements Runnable {
    private final ImageDialogDismissClickListener listener;

    ImageDialogDismissTask(ImageDialogDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
