/*
 * Finishes a player turn lost to sleep or stun; EndTurnListener posts it 1500 ms after setting
 * playerTurn. It reopens the turn and clears inBattle.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class ResumeTurnRunnable implements Runnable {
    final EndTurnListener listener;

    ResumeTurnRunnable(EndTurnListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.screen.turnActive = true;
        this.listener.screen.inBattle = false;
        // When playerTurn is true, the first living enemy is selected, the enemy phase begins and
        // resumeButton is shown, clicked at once under auto play.
        if (this.listener.screen.playerTurn) {
            this.listener.screen.selectedIndex = 0;
            if (this.listener.screen.enemyCount > 1 && this.listener.screen.damages[0] <= 0) {
                this.listener.screen.selectedIndex++;
            }
            if (this.listener.screen.enemyCount > 2 && this.listener.screen.damages[0] <= 0 && this.listener.screen.damages[1] <= 0) {
                this.listener.screen.selectedIndex = 2;
            }
            this.listener.screen.playerTurn = false;
            this.listener.resumeButton.setVisibility(View.VISIBLE);
            if (this.listener.screen.autoPlay) {
                this.listener.resumeButton.performClick();
            }
        }
    }
}
