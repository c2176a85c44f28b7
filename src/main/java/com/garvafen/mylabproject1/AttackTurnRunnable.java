/*
 * Finishes an enemy turn lost to sleep or stun; PlayerAttackListener posts it 1500 ms after enemy
 * 0 is held back. It reopens the turn and then either returns control to the player, when the held
 * enemy was the last one, or moves selectedIndex past up to two dead enemies. In the second case
 * it clicks turnMarker so the next enemy acts. The index walk matches the enemy phase of
 * AdvanceTurnRunnable but uses this listener's views.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class AttackTurnRunnable implements Runnable {
    final PlayerAttackListener listener;

    AttackTurnRunnable(PlayerAttackListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.screen.turnActive = true;
        this.listener.screen.inBattle = false;
        // When the held enemy was the last one, the player moves next and endButton is shown,
        // clicked at once under auto play.
        if (this.listener.screen.selectedIndex + 1 == this.listener.screen.enemyCount) {
            this.listener.screen.selectedIndex = 0;
            this.listener.screen.playerTurn = true;
            this.listener.endButton.setVisibility(View.VISIBLE);
            this.listener.screen.player.updateSlotIcons(this.listener.screen.tileStates[this.listener.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
            if (this.listener.screen.autoPlay) {
                this.listener.endButton.performClick();
                return;
            }
            return;
        }
        // A damages entry at or below zero marks an enemy as dead, and the second check stops at
        // enemyCount so it never reads past the last enemy.
        this.listener.screen.selectedIndex++;
        if (this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
            this.listener.screen.selectedIndex++;
        }
        if (this.listener.screen.selectedIndex < this.listener.screen.enemyCount && this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
            this.listener.screen.selectedIndex++;
        }
        if (this.listener.screen.selectedIndex + 1 <= this.listener.screen.enemyCount) {
            // The next living enemy acts right away, whether or not auto play is on
            this.listener.screen.playerTurn = false;
            this.listener.turnMarker.setVisibility(View.VISIBLE);
            this.listener.turnMarker.performClick();
            return;
        }
        // Every remaining enemy is dead, so the round ends as above.
        this.listener.screen.selectedIndex = 0;
        this.listener.screen.playerTurn = true;
        this.listener.endButton.setVisibility(View.VISIBLE);
        this.listener.screen.player.updateSlotIcons(this.listener.screen.tileStates[this.listener.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
        if (this.listener.screen.autoPlay) {
            this.listener.endButton.performClick();
        }
    }
}
