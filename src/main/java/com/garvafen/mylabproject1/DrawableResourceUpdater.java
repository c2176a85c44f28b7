/*
 * Run on the Handler's thread for a DelayedDrawableTask, looks up the drawable named in that task
 * within the app's package and sets it on the task's ImageView.
 */
package com.garvafen.mylabproject1;

import android.content.res.Resources;
import android.widget.ImageView;

class DrawableResourceUpdater implements Runnable {
    final DelayedDrawableTask task;

    DrawableResourceUpdater(DelayedDrawableTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageView view = this.task.imageView;
        Resources resources = this.task.context.getResources();
        view.setImageResource(resources.getIdentifier(this.task.drawableName, "drawable", this.task.context.getPackageName()));
    }
}
