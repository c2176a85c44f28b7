/*
 * Clicks the turn button that matches playerTurn, for auto play switched on while no turn was
 * active. If the player button's handler sets playerTurn to false, the enemy button is clicked in
 * the same run.
 */
package com.garvafen.mylabproject1;

class AutoPlayRunnable implements Runnable {
    final AutoToggleListener listener;

    AutoPlayRunnable(AutoToggleListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.screen.playerTurn) {
            this.listener.playerTurnButton.performClick();
        }
        if (!this.listener.screen.playerTurn) {
            this.listener.enemyTurnButton.performClick();
        }
    }
}
