/*
 * Carries one card's step from a java.util.Timer over to a Handler. Its run method, called on the
 * timer's thread, only posts a PostedStep. That step then reads this task's fields on the
 * handler's thread. The task holds the shared CharacterData, the index of the card in its cards
 * array, and each view and the animation that the card's bind or hide call takes.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.TimerTask;

class AnimationTimerTask extends TimerTask {
    final CharacterData characterData;
    /**
     * Selects the entry in characterData.cards and also sets that card's new level, which becomes
     * index + 1.
     */
    final int index;
    final Handler handler;
    final Context context;
    final TextView titleView;
    final TextView subtitleView;
    final TextView valueView;
    final ImageView frameView;
    final ImageView iconView;
    final ImageView borderView;
    final ImageView glowView;
    final ImageView overlayView;
    final TextView labelView;
    final int slot;
    final ImageView badgeView;
    final Animation animation;
    final ImageView shadowView;
    final ImageView flashView;
    final ImageView fadeView;
    final ImageView extraView;
    final ImageView extraView2;
    final ImageView extraView3;
    final TextView captionView;

    /**
     * Handler comes before index here, unlike the field order, so positional callers must follow
     * this order.
     */
    AnimationTimerTask(CharacterData characterData, Handler handler, int index, Context context, TextView titleView, TextView subtitleView, TextView valueView, ImageView frameView, ImageView iconView, ImageView borderView, ImageView glowView, ImageView overlayView, TextView labelView, int slot, ImageView badgeView, Animation animation, ImageView shadowView, ImageView flashView, ImageView fadeView, ImageView extraView, ImageView extraView2, ImageView extraView3, TextView captionView) {
        this.characterData = characterData;
        this.handler = handler;
        this.index = index;
        this.context = context;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.frameView = frameView;
        this.iconView = iconView;
        this.borderView = borderView;
        this.glowView = glowView;
        this.overlayView = overlayView;
        this.labelView = labelView;
        this.slot = slot;
        this.badgeView = badgeView;
        this.animation = animation;
        this.shadowView = shadowView;
        this.flashView = flashView;
        this.fadeView = fadeView;
        this.extraView = extraView;
        this.extraView2 = extraView2;
        this.extraView3 = extraView3;
        this.captionView = captionView;
    }

    @Override
    public void run() {
        // Android views must be changed on the thread that owns them, so the card work goes
        // through the handler instead of running on the timer thread.
        handler.post(new PostedStep(this));
    }
}
