/*
 * Makes the listener's rightIcon and spareIcon visible when run.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class ShowPanelsRunnable implements Runnable {
    final BattleTurnClickListener listener;

    ShowPanelsRunnable(BattleTurnClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.rightIcon.setVisibility(View.VISIBLE);
        this.listener.spareIcon.setVisibility(View.VISIBLE);
    }
}
