/*
 * Runs after a short delay to hide the owning listener's overlay and then dismiss its dialog.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class DelayedHideDialogTask implements Runnable {
    final DialogImageClickListener owner;

    DelayedHideDialogTask(DialogImageClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.overlay.setVisibility(View.INVISIBLE);
        owner.dialog.dismiss();
    }
}
