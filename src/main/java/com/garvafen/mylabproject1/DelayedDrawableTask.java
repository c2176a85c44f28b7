/*
 * Run by a Timer on the Timer's own thread, run only posts a DrawableResourceUpdater to the given
 * Handler. The named drawable is therefore set on imageView on the Handler's thread, not the
 * Timer's.
 */
package com.garvafen.mylabproject1;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import java.util.TimerTask;

class DelayedDrawableTask extends TimerTask {
    final Handler handler;
    final ImageView imageView;
    final Context context;
    final String drawableName;

    DelayedDrawableTask(CombatCalculator outer, Handler handler, ImageView imageView, Context context, String drawableName) {
        this.handler = handler;
        this.imageView = imageView;
        this.context = context;
        this.drawableName = drawableName;
    }

    @Override
    public void run() {
        this.handler.post(new DrawableResourceUpdater(this));
    }
}
