/*
 * Handles a tap on orbs[2][3] in the second stat row. It plays the click sound if enabled,
 * animates that orb, and toggles the screen's selectedBonus between 3 and 0. It passes the
 * character's ageLine text to updateStatView with flag 1 or 0. A CharismaResetRunnable posted 200
 * ms later redraws that row from selectedBonus as it stands then.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class CharismaClickListener implements View.OnClickListener {
    /**
     * Copied from character.ageLine once, in the constructor; later changes to that field are not
     * seen by this listener.
     */
    final String charismaLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    CharismaClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.charismaLabel = this.screen.character.ageLine;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[2][3].startAnimation(pressAnimation);
        orbs[2][3].startAnimation(releaseAnimation);
        // Only the selecting branch writes statusMessage. Deselecting leaves the previous message
        // in place.
        if (this.screen.selectedBonus != 3) {
            this.screen.selectedBonus = 3;
            this.screen.statusMessage = "Charisma increased.";
            this.screen.updateStatView(statViews[2][3], charismaLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.updateStatView(statViews[2][3], charismaLabel, 0);
        }
        this.screen.handler.postDelayed(new CharismaResetRunnable(this), 200L);
    }
}
