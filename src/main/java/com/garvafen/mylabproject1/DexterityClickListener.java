/*
 * Handles a tap on orbs[1][2] in the first stat row. It plays the click sound if enabled, animates
 * that orb, and toggles the screen's selectedBonus between 2 and 0. It passes the character's
 * defenceDice text to updateStatView with flag 1 or 0. A DexterityResetRunnable posted 200 ms
 * later on the screen's handler redraws the row from the selectedBonus value when it runs.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class DexterityClickListener implements View.OnClickListener {
    /**
     * Read once from character.defenceDice in the constructor; this listener keeps that text even
     * if the field later changes.
     */
    final String dexterityLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    DexterityClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.dexterityLabel = this.screen.character.defenceDice;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[1][2].startAnimation(pressAnimation);
        orbs[1][2].startAnimation(releaseAnimation);
        // A different bonus already chosen is replaced by 2. Deselecting sets 0 but does not clear
        // statusMessage.
        if (this.screen.selectedBonus != 2) {
            this.screen.selectedBonus = 2;
            this.screen.statusMessage = "Dexterity increased.";
            this.screen.updateStatView(statViews[1][2], dexterityLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.updateStatView(statViews[1][2], dexterityLabel, 0);
        }
        this.screen.handler.postDelayed(new DexterityResetRunnable(this), 200L);
    }
}
