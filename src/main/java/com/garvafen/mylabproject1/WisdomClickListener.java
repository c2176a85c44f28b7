/*
 * Handles a tap on orbs[2][2] in the second stat row. It plays the click sound if enabled,
 * animates that orb, and toggles selectedBonus between 2 and 0. It passes the character's
 * addressText to updateStatView with flag 1 or 0. A WisdomResetRunnable queued 200 ms later on the
 * screen's handler redraws the row from selectedBonus as it stands then.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class WisdomClickListener implements View.OnClickListener {
    /**
     * Read from character.addressText once in the constructor; this listener keeps that value even
     * if the field changes later.
     */
    final String wisdomLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    WisdomClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.wisdomLabel = this.screen.character.addressText;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[2][2].startAnimation(pressAnimation);
        orbs[2][2].startAnimation(releaseAnimation);
        // A different bonus already chosen is replaced by 2. Tapping again resets to 0 but leaves
        // the existing statusMessage.
        if (this.screen.selectedBonus != 2) {
            this.screen.selectedBonus = 2;
            this.screen.statusMessage = "Wisdom increased.";
            this.screen.updateStatView(statViews[2][2], wisdomLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.updateStatView(statViews[2][2], wisdomLabel, 0);
        }
        this.screen.handler.postDelayed(new WisdomResetRunnable(this), 200L);
    }
}
