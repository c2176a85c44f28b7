/*
 * Defers closing a dialog on click: onClick posts a task that, 100 milliseconds later, reads this
 * listener's dialog field and dismisses it.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DelayedDialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DelayedDialogDismissClickListener(DialogHelper dialogHelper, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new DelayedDialogDismissTask(this), 100);
    }
}
