/*
 * Handles a tap on the attack orb. It plays the click sound if sound is enabled, animates orbs[1],
 * and toggles the screen's shared selectedPower between 1 and 0. It then passes the new state to
 * updateStatView as flag 1 or 0. An AttackResetRunnable posted 50 ms later redraws the power orb
 * row from whatever selectedPower holds when that runnable runs.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class AttackClickListener implements View.OnClickListener {
    final ImageView[] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[] statViews;
    /**
     * Passed unchanged to updateStatView in both branches; this listener never alters it.
     */
    final int bonusAmount;
    final ImageView okIcon;
    final TextView hintText;
    final adventure_map_completed screen;

    AttackClickListener(adventure_map_completed screen, ImageView[] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[] statViews, int bonusAmount, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.bonusAmount = bonusAmount;
        this.okIcon = okIcon;
        this.hintText = hintText;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[1].startAnimation(pressAnimation);
        orbs[1].startAnimation(releaseAnimation);
        // selectedPower is shared with the defense (2) and power-speed (3) listeners. A tap here
        // while another power is picked switches the choice to attack rather than clearing it.
        // Only a second tap on attack sets it back to 0.
        if (this.screen.selectedPower != 1) {
            this.screen.selectedPower = 1;
            this.screen.statusMessage = "Attack power increased.";
            this.screen.updateStatView(statViews[1], bonusAmount, 1);
        } else {
            this.screen.selectedPower = 0;
            this.screen.statusMessage = "";
            this.screen.updateStatView(statViews[1], bonusAmount, 0);
        }
        // The reset is queued on the screen's handler, so rapid taps each queue a redraw. Each
        // redraw reads the latest selectedPower rather than the value it had at its own tap.
        this.screen.handler.postDelayed(new AttackResetRunnable(this), 50L);
    }
}
