/*
 * Runs the UI update that an AnimationTimerTask posts for one card, choosing between showing and
 * hiding it by the card's current level.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class PostedStep implements Runnable {
    final AnimationTimerTask task;

    PostedStep(AnimationTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A negative level means the card is hidden; any other level, zero included, is replaced
        // by index + 1 (index 2 gives level 3) before binding.
        if (task.characterData.cards[task.index].level >= 0) {
            task.characterData.cards[task.index].level = (task.index + 1);
            task.characterData.cards[task.index].bindCard(task.context, task.titleView, task.subtitleView, task.valueView, task.frameView, task.iconView, task.borderView, task.glowView, task.overlayView, task.labelView, task.slot, task.badgeView, task.animation, task.shadowView, task.characterData.runes, task.flashView);
            task.fadeView.setVisibility(View.INVISIBLE);
        } else {
            task.characterData.cards[task.index].hideAllViews(task.context, task.titleView, task.subtitleView, task.valueView, task.frameView, task.iconView, task.borderView, task.glowView, task.overlayView, task.labelView, task.extraView, task.extraView2, task.extraView3, task.captionView, task.badgeView, task.shadowView, task.flashView);
        }
    }
}
