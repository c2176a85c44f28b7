/*
 * Types the chosen trade line into the text view, then switches the layout to answer selection. It
 * hides the left portrait, shows the continue icon, right portrait and side icon, puts a prompt in
 * the speech bubble and sets dialogs.questState to 1.
 */
package com.garvafen.mylabproject1;

import android.os.CountDownTimer;
import android.view.View;

class TradeTypewriterTimer extends CountDownTimer {
    final TradeClickListener trade;
    final long totalMillis;

    TradeTypewriterTimer(TradeClickListener trade, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.trade = trade;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onFinish() {
        trade.textView.setText(trade.lineTexts[trade.dialogs.dialogIndex]);
        trade.leftPortrait.setVisibility(View.INVISIBLE);
        trade.continueIcon.setVisibility(View.VISIBLE);
        trade.speechBubble.setBackgroundResource(R.drawable.speech_bubble3);
        trade.speechBubble.setText("< Arrows to select answer >");
        trade.rightPortrait.setVisibility(View.VISIBLE);
        trade.sideIcon.setVisibility(View.VISIBLE);
        trade.dialogs.questState = 1;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reveals the line character by character as the countdown runs.
        double progress = 1.0 - (double) millisUntilFinished / (totalMillis * 1.1);
        // Example: a 5-character line runs 200 ms; with 100 ms left, progress is about 0.55 and 2
        // characters show.
        trade.textView.setText(trade.lineTexts[trade.dialogs.dialogIndex].substring(0,
                (int) (trade.lineTexts[trade.dialogs.dialogIndex].length() * progress)));
    }
}
