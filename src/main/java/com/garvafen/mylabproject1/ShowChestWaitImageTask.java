/*
 * Posted 100 ms after the chest opens; swaps the table's background from the pressed image to the
 * wait image if the listener holds a dialog.
 */
package com.garvafen.mylabproject1;

class ShowChestWaitImageTask implements Runnable {
    final ChestOpenListener listener;

    ShowChestWaitImageTask(ChestOpenListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.dialog != null) {
            this.listener.table.backgroundImage.setImageResource(R.drawable.dialog_window_black_wait);
        }
    }
}
