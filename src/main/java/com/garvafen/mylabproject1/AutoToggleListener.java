/*
 * Toggles auto play from one button and swaps its image between the pause and auto drawables.
 * Turning it on starts play at once when a turn is active, or one second later through
 * AutoPlayRunnable when none is.
 */
package com.garvafen.mylabproject1;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class AutoToggleListener implements View.OnClickListener {
    final ImageView autoToggleButton;
    final ImageView playerTurnButton;
    final ImageView enemyTurnButton;
    final BattleScreen screen;

    AutoToggleListener(BattleScreen screen, ImageView autoToggleButton, ImageView playerTurnButton, ImageView enemyTurnButton) {
        this.screen = screen;
        this.autoToggleButton = autoToggleButton;
        this.playerTurnButton = playerTurnButton;
        this.enemyTurnButton = enemyTurnButton;
    }

    public void onClick(View view) {
        // Clicks within 1000 ms of screen.startTime are ignored, and only an accepted click resets
        // that time.
        if (System.currentTimeMillis() - this.screen.startTime >= 1000) {
            this.screen.startTime = System.currentTimeMillis();
            if (!this.screen.autoPlay) {
                this.screen.autoPlay = true;
                this.autoToggleButton.setImageResource(R.drawable.sword_orb_pause_pvp);
                if (this.screen.turnActive) {
                    if (this.screen.playerTurn) {
                        this.playerTurnButton.performClick();
                    }
                    // Read after the first click, so that click's handler can pass play on to the
                    // enemy button as well.
                    if (!this.screen.playerTurn) {
                        this.enemyTurnButton.performClick();
                        return;
                    }
                    return;
                }
                new Handler().postDelayed(new AutoPlayRunnable(this), 1000);
                return;
            }
            // Turning off only clears the flag; the turn runnables check autoPlay before clicking,
            // so play halts at the next turn step.
            this.screen.autoPlay = false;
            this.autoToggleButton.setImageResource(R.drawable.sword_orb_auto_pvp);
        }
    }
}
