/*
 * Handles a tap on the defense orb. It plays the click sound if sound is enabled, animates
 * orbs[2], and toggles the screen's shared selectedPower between 2 and 0. It passes the new state
 * to updateStatView as flag 1 or 0. A DefenseResetRunnable posted 50 ms later redraws the power
 * orb row from selectedPower as it is then.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class DefenseClickListener implements View.OnClickListener {
    final ImageView[] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[] statViews;
    /**
     * Forwarded unchanged to updateStatView whichever branch runs.
     */
    final int bonusAmount;
    final ImageView okIcon;
    final TextView hintText;
    final adventure_map_completed screen;

    DefenseClickListener(adventure_map_completed screen, ImageView[] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[] statViews, int bonusAmount, ImageView okIcon, TextView hintText) {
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
        orbs[2].startAnimation(pressAnimation);
        orbs[2].startAnimation(releaseAnimation);
        // Tapping while attack (1) or power speed (3) is chosen switches the choice to defense. A
        // repeat tap clears it to 0 but keeps the current statusMessage.
        if (this.screen.selectedPower != 2) {
            this.screen.selectedPower = 2;
            this.screen.statusMessage = "Defense power increased.";
            this.screen.updateStatView(statViews[2], bonusAmount, 1);
        } else {
            this.screen.selectedPower = 0;
            this.screen.updateStatView(statViews[2], bonusAmount, 0);
        }
        this.screen.handler.postDelayed(new DefenseResetRunnable(this), 50L);
    }
}
