/*
 * Counts down while typing the current choice line into the listener's text view, then shows the
 * whole line and the arrow icon.
 */
package com.garvafen.mylabproject1;

import android.os.CountDownTimer;
import android.view.View;

class ChoiceTypewriterTimer extends CountDownTimer {
    final ChoiceClickListener listener;
    final long totalMillis;

    ChoiceTypewriterTimer(ChoiceClickListener listener, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onFinish() {
        listener.textView.setText(listener.lines[listener.dialogs.dialogIndex]);
        listener.arrowIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reveals the line character by character as the countdown runs.
        double progress = 1.0 - (double) millisUntilFinished / (totalMillis * 1.1);
        // Example: a 10-character line runs 400 ms; with 200 ms left, progress is 1 - 200/440,
        // about 0.55, so 5 characters show.
        listener.textView.setText(listener.lines[listener.dialogs.dialogIndex].substring(0, (int) (listener.lines[listener.dialogs.dialogIndex].length() * progress)));
    }
}
