package com.garvafen.mylabproject1;

import android.os.CountDownTimer;
import android.view.View;

class StoryTypewriterTimer extends CountDownTimer {
    final DialogChoiceListener listener;
    final long totalMillis;

    StoryTypewriterTimer(DialogChoiceListener listener, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onFinish() {
        listener.extraView.setText(listener.lines[listener.npcDialogs.dialogIndex]);
        listener.extraImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reveals the line character by character as the countdown runs.
        double progress = 1.0 - (double) millisUntilFinished / (totalMillis * 1.1);
        // Progress starts near 0.09 and never reaches 1, so onFinish prints the whole line and
        // shows extraImage. Example: 20 characters with 400 of 800 ms left shows 10.
        listener.extraView.setText(listener.lines[listener.npcDialogs.dialogIndex].substring(0,
                (int) (listener.lines[listener.npcDialogs.dialogIndex].length() * progress)));
    }
}
