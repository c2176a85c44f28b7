/*
 * Handles a tap on the power-speed orb. It plays the click sound if enabled, animates orbs[3], and
 * toggles the shared selectedPower between 3 and 0. It passes bonusAmount to updateStatView as
 * flag 1 or 0. A PowerSpeedResetRunnable posted 50 ms later redraws the power orb row and the
 * turns-to-renew text from selectedPower at that time.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class PowerSpeedClickListener implements View.OnClickListener {
    final ImageView[] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[] statViews;
    final ImageView okIcon;
    final TextView hintText;
    final TextView turnsText;
    /**
     * Worked example: armorBonusCost 4 gives 10 - 4 = 6. The value is computed once at
     * construction, so a later change to armorBonusCost is not reflected here.
     */
    int bonusAmount;
    final adventure_map_completed screen;

    PowerSpeedClickListener(adventure_map_completed screen, ImageView[] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[] statViews, ImageView okIcon, TextView hintText, TextView turnsText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.turnsText = turnsText;
        this.bonusAmount = 10 - this.screen.character.armorBonusCost;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[3].startAnimation(pressAnimation);
        orbs[3].startAnimation(releaseAnimation);
        // Selecting power speed replaces attack (1) or defense (2). A second tap resets
        // selectedPower to 0 and leaves statusMessage unchanged.
        if (this.screen.selectedPower != 3) {
            this.screen.selectedPower = 3;
            this.screen.statusMessage = "Power speed increased.";
            this.screen.updateStatView(statViews[3], bonusAmount, 1);
        } else {
            this.screen.selectedPower = 0;
            this.screen.updateStatView(statViews[3], bonusAmount, 0);
        }
        this.screen.handler.postDelayed(new PowerSpeedResetRunnable(this), 50L);
    }
}
