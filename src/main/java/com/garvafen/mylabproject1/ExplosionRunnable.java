/*
 * Shows explosionView and starts its frame animation. The victory animation plays when
 * screen.playerWon is true; otherwise the defeat animation plays and rightIcon switches to the
 * defeated continue image.
 */
package com.garvafen.mylabproject1;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class ExplosionRunnable implements Runnable {
    final BattleTurnClickListener listener;

    ExplosionRunnable(BattleTurnClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        boolean playerWon = this.listener.screen.playerWon;
        this.listener.explosionView.setVisibility(View.VISIBLE);
        // playerWon is read when this runs. Each animation resource must give an AnimationDrawable
        // background, or the cast throws ClassCastException.
        if (playerWon) {
            this.listener.explosionView.setBackgroundResource(R.drawable.victory_explode_anim);
            ((AnimationDrawable) this.listener.explosionView.getBackground()).start();
            return;
        }
        this.listener.explosionView.setBackgroundResource(R.drawable.defeated_explode_anim);
        ((AnimationDrawable) this.listener.explosionView.getBackground()).start();
        this.listener.rightIcon.setImageResource(R.drawable.image_continue_defeated);
    }
}
