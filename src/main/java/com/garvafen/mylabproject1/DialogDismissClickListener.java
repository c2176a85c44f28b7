/*
 * A click schedules a DialogDismissTask on the calling thread's looper, which dismisses the stored
 * dialog 100 milliseconds later.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissClickListener(DialogHelper dialogHelper, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new DialogDismissTask(this), 100);
    }
}
