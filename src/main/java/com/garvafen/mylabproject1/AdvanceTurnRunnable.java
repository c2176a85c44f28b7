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
        this.listener.this$0.turnActive = true;
        this.listener.this$0.inBattle = false;
        if (!this.listener.this$0.playerTurn) {
            // The last enemy has acted, so the round returns to the player, aimed at targetIndex.
            if (this.listener.this$0.selectedIndex + 1 == this.listener.this$0.enemyCount) {
                BattleScreen battleScreen = this.listener.this$0;
                battleScreen.selectedIndex = 0;
                BattleScreen battleScreen8 = this.listener.this$0;
                battleScreen8.playerTurn = true;
                this.listener.endMarker.setVisibility(View.VISIBLE);
                BattleTurnClickListener turnListener = this.listener;
                turnListener.this$0.player.updateSlotIcons(turnListener.this$0.tileStates[turnListener.this$0.targetIndex], this.listener.val$playerSlotIcons, this.listener.val$enemySlotIcons);
                BattleScreen battleScreen2 = this.listener.this$0;
                if (battleScreen2.autoPlay) {
                    this.listener.endMarker.performClick();
                    return;
                }
                return;
            }
            BattleScreen battleScreen3 = this.listener.this$0;
            // Skips at most two dead enemies. An index equal to enemyCount means none are left,
            // and control falls through to the player's turn.
            battleScreen3.selectedIndex++;
            if (this.listener.this$0.damages[this.listener.this$0.selectedIndex] <= 0) {
                BattleScreen battleScreen4 = this.listener.this$0;
                battleScreen4.selectedIndex++;
            }
            if (this.listener.this$0.selectedIndex < this.listener.this$0.enemyCount && this.listener.this$0.damages[this.listener.this$0.selectedIndex] <= 0) {
                BattleScreen battleScreen5 = this.listener.this$0;
                battleScreen5.selectedIndex++;
            }
            if (this.listener.this$0.selectedIndex + 1 <= this.listener.this$0.enemyCount) {
                // The next living enemy acts right away, whether or not auto play is on
                this.listener.this$0.playerTurn = false;
                this.listener.nextMarker.setVisibility(View.VISIBLE);
                this.listener.nextMarker.performClick();
                return;
            }
            BattleScreen battleScreen7 = this.listener.this$0;
            battleScreen7.selectedIndex = 0;
            BattleScreen battleScreen9 = this.listener.this$0;
            battleScreen9.playerTurn = true;
            this.listener.endMarker.setVisibility(View.VISIBLE);
            BattleTurnClickListener turnListener2 = this.listener;
            turnListener2.this$0.player.updateSlotIcons(turnListener2.this$0.tileStates[turnListener2.this$0.targetIndex], this.listener.val$playerSlotIcons, this.listener.val$enemySlotIcons);
            BattleScreen battleScreen10 = this.listener.this$0;
            if (battleScreen10.autoPlay) {
                this.listener.endMarker.performClick();
                return;
            }
            return;
        }
        // The player has acted, so the enemy phase starts at the first living enemy. If enemy 0 is
        // dead the index moves to 1; if enemies 0 and 1 are both dead it moves to 2.
        BattleScreen battleScreen11 = this.listener.this$0;
        battleScreen11.selectedIndex = 0;
        if (this.listener.this$0.enemyCount > 1 && this.listener.this$0.damages[0] <= 0) {
            BattleScreen battleScreen12 = this.listener.this$0;
            battleScreen12.selectedIndex++;
        }
        if (this.listener.this$0.enemyCount > 2 && this.listener.this$0.damages[0] <= 0 && this.listener.this$0.damages[1] <= 0) {
            BattleScreen battleScreen13 = this.listener.this$0;
            battleScreen13.selectedIndex = 2;
        }
        BattleTurnClickListener turnListener3 = this.listener;
        turnListener3.this$0.playerTurn = false;
        turnListener3.nextMarker.setVisibility(View.VISIBLE);
        BattleScreen battleScreen14 = this.listener.this$0;
        // Unlike the hand-off from one enemy to the next, the first enemy starts on its own only
        // under auto play.
        if (battleScreen14.autoPlay) {
            this.listener.nextMarker.performClick();
        }
    }
}
