/*
 * Advances the battle's turn rotation one step and leaves the shared flags and indexes on
 * listener.screen ready for the next input. In the enemy phase it moves selectedIndex to the next
 * enemy whose damages entry is above zero and clicks nextMarker so that enemy acts. When no such
 * enemy remains, it hands control to the player and shows endMarker. In the player phase it picks
 * the first living enemy and shows nextMarker, clicking the shown marker itself under auto play.
 */
package com.garvafen.mylabproject1;

import android.view.View;

class AdvanceTurnRunnable implements Runnable {
    final BattleTurnClickListener listener;

    AdvanceTurnRunnable(BattleTurnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reopening turnActive first lets the marker clicks below be handled; inBattle is cleared on
     * every path.
     */
    public void run() {
        this.listener.screen.turnActive = true;
        this.listener.screen.inBattle = false;
        if (!this.listener.screen.playerTurn) {
            // The enemy that just acted was the last one, so the round ends and the player moves
            // next.
            if (this.listener.screen.selectedIndex + 1 == this.listener.screen.enemyCount) {
                this.listener.screen.selectedIndex = 0;
                this.listener.screen.playerTurn = true;
                this.listener.endMarker.setVisibility(View.VISIBLE);
                this.listener.screen.player.updateSlotIcons(this.listener.screen.tileStates[this.listener.screen.targetIndex], this.listener.playerSlotIcons, this.listener.enemySlotIcons);
                if (this.listener.screen.autoPlay) {
                    this.listener.endMarker.performClick();
                    return;
                }
                return;
            }
            // Skips at most two enemies whose damages entry is at or below zero. With enemyCount
            // 3, selectedIndex 0 and damages {5, 0, 7}, the index goes to 1, then to 2, and enemy
            // 2 acts. If damages[2] is also 0, the index reaches 3 and the player's turn follows.
            this.listener.screen.selectedIndex++;
            if (this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
                this.listener.screen.selectedIndex++;
            }
            if (this.listener.screen.selectedIndex < this.listener.screen.enemyCount && this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
                this.listener.screen.selectedIndex++;
            }
            // Equivalent to selectedIndex < enemyCount.
            if (this.listener.screen.selectedIndex + 1 <= this.listener.screen.enemyCount) {
                // The next living enemy acts right away, whether or not auto play is on
                this.listener.screen.playerTurn = false;
                this.listener.nextMarker.setVisibility(View.VISIBLE);
                this.listener.nextMarker.performClick();
                return;
            }
            this.listener.screen.selectedIndex = 0;
            this.listener.screen.playerTurn = true;
            this.listener.endMarker.setVisibility(View.VISIBLE);
            this.listener.screen.player.updateSlotIcons(this.listener.screen.tileStates[this.listener.screen.targetIndex], this.listener.playerSlotIcons, this.listener.enemySlotIcons);
            if (this.listener.screen.autoPlay) {
                this.listener.endMarker.performClick();
                return;
            }
            return;
        }
        // Player phase: selects enemy 0, or enemy 1 if enemy 0 is dead, or enemy 2 if both are
        // dead and there are three. A living enemy 0 is kept even when the others are dead.
        this.listener.screen.selectedIndex = 0;
        if (this.listener.screen.enemyCount > 1 && this.listener.screen.damages[0] <= 0) {
            this.listener.screen.selectedIndex++;
        }
        if (this.listener.screen.enemyCount > 2 && this.listener.screen.damages[0] <= 0 && this.listener.screen.damages[1] <= 0) {
            this.listener.screen.selectedIndex = 2;
        }
        this.listener.screen.playerTurn = false;
        this.listener.nextMarker.setVisibility(View.VISIBLE);
        // Without auto play the step waits for the user to click nextMarker.
        if (this.listener.screen.autoPlay) {
            this.listener.nextMarker.performClick();
        }
    }
}
