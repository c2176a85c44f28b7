/*
 * Handles the OK tap on the era upgrade dialog. If the dialog was affordable, it shows the pressed
 * button image and runs EraUpgradeConfirmRunnable 100 ms later. Otherwise OK only closes the
 * dialog.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class EraUpgradeConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final ImageView okImage;
    final adventure_map_stable activity;
    final int itemIndex;
    private boolean confirmed;
    EraUpgradeConfirmListener(adventure_map_stable activity, ImageView okImage, Dialog dialog, int itemIndex) {
    	this.activity = activity;
        this.okImage = okImage;
        this.dialog = dialog;
        this.itemIndex = itemIndex;
    }
    @Override
    public void onClick(View v) {
    	// Ignores further taps during the delay so the runnable is not posted twice, which would
    	// charge twice.
    	if (confirmed) return;
    	if (activity.purchaseAffordable) {
    		confirmed = true;
    		okImage.setImageResource(R.drawable.dialog_window_black_xl_cancel_ok_p);
    		// Show wait for 0.1 seconds
    		new Handler().postDelayed(new EraUpgradeConfirmRunnable(this), 100);
    	} else {
    		dialog.dismiss();
    	}
    }
}
