/*
 * Gives a click visual feedback before closing: the image switches to its pressed drawable at
 * once, and a task dismisses the dialog 100 milliseconds later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class ImageDialogDismissClickListener implements View.OnClickListener {
    final ImageView imageView;
    final Dialog dialog;

    ImageDialogDismissClickListener(AppSettings heroRoster, ImageView imageView, Dialog dialog) {
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before posting so the pressed image shows during the delay.
        imageView.setImageResource(R.drawable.dialog_window_1_pressed);
        new Handler().postDelayed(new ImageDialogDismissTask(this), 100);
    }
}
