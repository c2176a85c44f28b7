/*
 * Handles a tap on orbs[1][3] in the first stat row. It plays the click sound if enabled, animates
 * that orb, and toggles the screen's selectedBonus between 3 and 0. It passes the character's
 * description3 text to updateStatView with flag 1 or 0. A ConstitutionResetRunnable queued 200 ms
 * later on the screen's handler redraws the row from the selectedBonus value at that moment.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class ConstitutionClickListener implements View.OnClickListener {
    /**
     * Captured from character.description3 when the listener is built, so a later change to that
     * field does not reach this listener.
     */
    final String constitutionLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    ConstitutionClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.constitutionLabel = this.screen.character.description3;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[1][3].startAnimation(pressAnimation);
        orbs[1][3].startAnimation(releaseAnimation);
        // Choosing sets the status message; un-choosing resets selectedBonus to 0 but leaves
        // statusMessage untouched.
        if (this.screen.selectedBonus != 3) {
            this.screen.selectedBonus = 3;
            this.screen.statusMessage = "Constitution increased.";
            this.screen.updateStatView(statViews[1][3], constitutionLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.updateStatView(statViews[1][3], constitutionLabel, 0);
        }
        this.screen.handler.postDelayed(new ConstitutionResetRunnable(this), 200L);
    }
}
