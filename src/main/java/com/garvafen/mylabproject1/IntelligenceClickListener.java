/*
 * Handles a tap on orbs[2][1] in the second stat row. It plays the click sound if enabled,
 * animates that orb, and toggles the screen's selectedBonus between 1 and 0. It passes the
 * character's deityLine text to updateStatView with flag 1 or 0. An IntelligenceResetRunnable
 * queued 200 ms later redraws that row based on selectedBonus at that time.
 */
package com.garvafen.mylabproject1;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

class IntelligenceClickListener implements View.OnClickListener {
    /**
     * Taken from character.deityLine when the listener is created; later edits to that field don't
     * affect what this listener passes on.
     */
    final String intelligenceLabel;
    final adventure_map_completed screen;
    final ImageView[][] orbs;
    final Animation pressAnimation;
    final Animation releaseAnimation;
    final ImageView[][] statViews;
    final ImageView okIcon;
    final TextView hintText;

    IntelligenceClickListener(adventure_map_completed screen, ImageView[][] orbs, Animation pressAnimation, Animation releaseAnimation, ImageView[][] statViews, ImageView okIcon, TextView hintText) {
        this.screen = screen;
        this.orbs = orbs;
        this.pressAnimation = pressAnimation;
        this.releaseAnimation = releaseAnimation;
        this.statViews = statViews;
        this.okIcon = okIcon;
        this.hintText = hintText;
        this.intelligenceLabel = this.screen.character.deityLine;
    }

    @Override
    public void onClick(View view) {
        if (this.screen.soundEnabled) {
            this.screen.soundPool.play(this.screen.soundId, 0.2f, 0.2f, 0, 0, 1.5f);
        }
        orbs[2][1].startAnimation(pressAnimation);
        orbs[2][1].startAnimation(releaseAnimation);
        // Choosing sets selectedBonus to 1 and a status message. Choosing again sets 0 and leaves
        // statusMessage as it was.
        if (this.screen.selectedBonus != 1) {
            this.screen.selectedBonus = 1;
            this.screen.statusMessage = "Intelligence increased.";
            this.screen.updateStatView(statViews[2][1], intelligenceLabel, 1);
        } else {
            this.screen.selectedBonus = 0;
            this.screen.updateStatView(statViews[2][1], intelligenceLabel, 0);
        }
        this.screen.handler.postDelayed(new IntelligenceResetRunnable(this), 200L);
    }
}
