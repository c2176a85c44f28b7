package com.garvafen.mylabproject1;

import android.view.View;

/**
 * Runs 1500 ms after enemy 0 loses its action to sleep or stun. It re-enables input, then passes
 * the turn to the next living enemy or back to the player.
 */
class AttackTurnRunnable implements Runnable {
    final PlayerAttackListener listener;

    AttackTurnRunnable(PlayerAttackListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.screen.turnActive = true;
        this.listener.screen.inBattle = false;
        // The enemy that just acted was the last one, so the round returns to the player.
        if (this.listener.screen.selectedIndex + 1 == this.listener.screen.enemyCount) {
            BattleScreen battleScreen = this.listener.screen;
            battleScreen.selectedIndex = 0;
            BattleScreen battleScreen8 = this.listener.screen;
            battleScreen8.playerTurn = true;
            this.listener.endButton.setVisibility(View.VISIBLE);
            PlayerAttackListener attackListener = this.listener;
            attackListener.screen.player.updateSlotIcons(attackListener.screen.tileStates[attackListener.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
            BattleScreen battleScreen2 = this.listener.screen;
            if (battleScreen2.autoPlay) {
                this.listener.endButton.performClick();
                return;
            }
            return;
        }
        BattleScreen battleScreen3 = this.listener.screen;
        // Steps past at most two dead enemies. With three enemies, enemy 0 acting and enemy 1
        // dead, the index ends at 2. If enemies 1 and 2 are both dead it ends at 3, equals
        // enemyCount, and falls through to the player's turn below.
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
            this.listener.turnMarker.setVisibility(View.VISIBLE);
            this.listener.turnMarker.performClick();
            return;
        }
        // No living enemy is left after the current one, so the turn goes back to the player as
        // above.
        BattleScreen battleScreen7 = this.listener.screen;
        battleScreen7.selectedIndex = 0;
        BattleScreen battleScreen9 = this.listener.screen;
        battleScreen9.playerTurn = true;
        this.listener.endButton.setVisibility(View.VISIBLE);
        PlayerAttackListener attackListener2 = this.listener;
        attackListener2.screen.player.updateSlotIcons(attackListener2.screen.tileStates[attackListener2.screen.targetIndex], this.listener.attackIcons, this.listener.defendIcons);
        BattleScreen battleScreen10 = this.listener.screen;
        if (battleScreen10.autoPlay) {
            this.listener.endButton.performClick();
        }
    }
}
