/*
 * Handles a tap on a dialog image by showing its pressed drawable, then posting a
 * DelayedHideDialogTask that later reads this listener's overlay and dialog fields to close the
 * dialog.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class DialogImageClickListener implements View.OnClickListener {
    final ImageView image;
    final Handler handler;
    final ImageView overlay;
    final Dialog dialog;

    DialogImageClickListener(
            CharacterData sheet,
            ImageView image,
            Handler handler,
            ImageView overlay,
            Dialog dialog) {
        this.image = image;
        this.handler = handler;
        this.overlay = overlay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        image.setImageResource(R.drawable.dialog_window_arena_p);
        // The 200 ms delay keeps the pressed image on screen briefly before the dialog closes.
        handler.postDelayed(new DelayedHideDialogTask(this), 200);
    }
}
