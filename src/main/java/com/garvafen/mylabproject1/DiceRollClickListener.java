/*
 * Drives a two-tap dice dialog. The first tap, while sheet.attackCount is 0, starts the spin,
 * posts rollCount+29 wheel steps and one result task on the shared handler, and sets attackCount
 * to 1. Any later tap closes the dialog and opens the upgrade dialog.
 */
package com.garvafen.mylabproject1;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class DiceRollClickListener implements View.OnClickListener {
    final CharacterData sheet;
    final ImageView diceView;
    final Animation spin;
    final TextView status;
    final ImageView wheelFace;
    final ImageView resultFrame;
    final int rollCount;
    final Handler handler;
    final Dialog dialog;

    DiceRollClickListener(
            CharacterData sheet,
            ImageView diceView,
            Animation spin,
            TextView status,
            ImageView wheelFace,
            ImageView resultFrame,
            int rollCount,
            Handler handler,
            Dialog dialog) {
        this.sheet = sheet;
        this.diceView = diceView;
        this.spin = spin;
        this.status = status;
        this.wheelFace = wheelFace;
        this.resultFrame = resultFrame;
        this.rollCount = rollCount;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (sheet.attackCount == 0) {
            diceView.startAnimation(spin);
            status.setText("Dices rolling");
            sheet.attackCount = 1;
            wheelFace.setVisibility(View.VISIBLE);
            resultFrame.setVisibility(View.INVISIBLE);
            // Schedule wheel steps with growing gaps so the spin slows down
            for (int i = 1; i < rollCount + 30; i++) {
                // The delay is 100·i³/(rollCount+31)² ms, truncated. With rollCount 0, the first
                // step fires at 0 ms and the last (i = 29) at about 2537 ms, and each gap is wider
                // than the one before it.
                handler.postDelayed(
                        new DiceWheelSpinTask(this),
                        (int) (100 * i * ((float) (i * i) / ((rollCount + 31) * (rollCount + 31)))));
            }
            // The result runs at (rollCount+31)·100 ms, which is 3100 ms for rollCount 0. That is
            // after every wheel step, so the result sees the final multiplier.
            handler.postDelayed(new DiceResultTask(this), (rollCount + 31) * 100);
        } else {
            dialog.dismiss();
            sheet.showUpgradeDialog(1);
        }
    }
}
