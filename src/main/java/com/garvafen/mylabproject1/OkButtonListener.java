/*
 * Handles an OK tap by swapping the dialog background to a pressed image, then closing the dialog
 * through a delayed DelayedDismiss.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class OkButtonListener implements View.OnClickListener {
    final Dialog dialog;
    final ImageView bgd;

    OkButtonListener(BonusShop bc, ImageView nc, Dialog d) {
        this.bgd = nc;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        bgd.setImageResource(R.drawable.dialog_window_black_xl_1_pressed);
        // Show the pressed image briefly before closing
        Handler handler = new Handler();
        // The 100 ms delay keeps the pressed image visible before the dialog closes.
        handler.postDelayed(new DelayedDismiss(this), 100);
    }
}
