package com.garvafen.mylabproject1;

import android.view.View;

/**
 * Ends the step started from BattleTurnClickListener and re-enables input. After an enemy acts,
 * the next living enemy or the player goes next; after the player acts, the first living enemy
 * goes.
 */
class AdvanceTurnRunnable implements Runnable {
    final BattleTurnClickListener listener;

    AdvanceTurnRunnable(BattleTurnClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.screen.turnActive = true;
        this.listener.screen.inBattle = false;
        if (!this.listener.screen.playerTurn) {
            // The last enemy has acted, so the round returns to the player, aimed at targetIndex.
            if (this.listener.screen.selectedIndex + 1 == this.listener.screen.enemyCount) {
                BattleScreen battleScreen = this.listener.screen;
                battleScreen.selectedIndex = 0;
                BattleScreen battleScreen8 = this.listener.screen;
                battleScreen8.playerTurn = true;
                this.listener.endMarker.setVisibility(View.VISIBLE);
                BattleTurnClickListener turnListener = this.listener;
                turnListener.screen.player.animateTurn(turnListener.screen.tileStates[turnListener.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
                BattleScreen battleScreen2 = this.listener.screen;
                if (battleScreen2.autoPlay) {
                    this.listener.endMarker.performClick();
                    return;
                }
                return;
            }
            BattleScreen battleScreen3 = this.listener.screen;
            // Skips at most two dead enemies. An index equal to enemyCount means none are left,
            // and control falls through to the player's turn.
            battleScreen3.selectedIndex++;
            if (this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
                BattleScreen battleScreen4 = this.listener.screen;
                battleScreen4.selectedIndex++;
            }
            if (this.listener.screen.selectedIndex < this.listener.screen.enemyCount && this.listener.screen.damages[this.listener.screen.selectedIndex] <= 0) {
                BattleScreen battleScreen5 = this.listener.screen;
                battleScreen5.selectedIndex++;
            }
            if (this.listener.screen.selectedIndex + 1 <= this.listener.screen.enemyCount) {
                // The next living enemy acts right away, whether or not auto play is on
                this.listener.screen.playerTurn = false;
                this.listener.nextMarker.setVisibility(View.VISIBLE);
                this.listener.nextMarker.performClick();
                return;
            }
            BattleScreen battleScreen7 = this.listener.screen;
            battleScreen7.selectedIndex = 0;
            BattleScreen battleScreen9 = this.listener.screen;
            battleScreen9.playerTurn = true;
            this.listener.endMarker.setVisibility(View.VISIBLE);
            BattleTurnClickListener turnListener2 = this.listener;
            turnListener2.screen.player.animateTurn(turnListener2.screen.tileStates[turnListener2.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
            BattleScreen battleScreen10 = this.listener.screen;
            if (battleScreen10.autoPlay) {
                this.listener.endMarker.performClick();
                return;
            }
            return;
        }
        // The player has acted, so the enemy phase starts at the first living enemy. If enemy 0 is
        // dead the index moves to 1; if enemies 0 and 1 are both dead it moves to 2.
        BattleScreen battleScreen11 = this.listener.screen;
        battleScreen11.selectedIndex = 0;
        if (this.listener.screen.enemyCount > 1 && this.listener.screen.damages[0] <= 0) {
            BattleScreen battleScreen12 = this.listener.screen;
            battleScreen12.selectedIndex++;
        }
        if (this.listener.screen.enemyCount > 2 && this.listener.screen.damages[0] <= 0 && this.listener.screen.damages[1] <= 0) {
            BattleScreen battleScreen13 = this.listener.screen;
            battleScreen13.selectedIndex = 2;
        }
        BattleTurnClickListener turnListener3 = this.listener;
        turnListener3.screen.playerTurn = false;
        turnListener3.nextMarker.setVisibility(View.VISIBLE);
        BattleScreen battleScreen14 = this.listener.screen;
        // Unlike the hand-off from one enemy to the next, the first enemy starts on its own only
        // under auto play.
        if (battleScreen14.autoPlay) {
            this.listener.nextMarker.performClick();
        }
    }
}
