/*
 * Posted by ChestOpenListener 300 ms after the second click; closes the chest dialog if the
 * listener was given one.
 */
package com.garvafen.mylabproject1;

class DismissChestDialogTask implements Runnable {
    final ChestOpenListener listener;

    DismissChestDialogTask(ChestOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.dialog != null) {
            this.listener.dialog.dismiss();
        }
    }
}
