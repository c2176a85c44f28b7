/*
 * Handles a tap on orbs[1][1] in the first stat row. It plays the click sound if enabled, animates
 * that orb, and toggles the screen's selectedBonus between 1 and 0. It passes the character's
 * alignmentLine text to updateStatView with flag 1 or 0. A StrengthResetRunnable posted 200 ms
 * later redraws the row from selectedBonus at that point.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class StrengthClickListener implements View.OnClickListener {
    /**
     * Copied from character.alignmentLine at construction; later changes to that field are not
     * seen.
     */
    final String strengthLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    StrengthClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.strengthLabel = this.screen.character.alignmentLine;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[1][1].startAnimation(pressAnimation);
        orbs[1][1].startAnimation(releaseAnimation);
        // Choosing sets selectedBonus to 1 and writes the strength message. Deselecting sets 0 and
        // also empties statusMessage, so no stale message remains.
        if (this.screen.selectedBonus != 1) {
            this.screen.selectedBonus = 1;
            this.screen.statusMessage = "Strength increased.";
            this.screen.updateStatView(statViews[1][1], strengthLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.statusMessage = "";
            this.screen.updateStatView(statViews[1][1], strengthLabel, 0);
        }
        this.screen.handler.postDelayed(new StrengthResetRunnable(this), 200L);
    }
}
