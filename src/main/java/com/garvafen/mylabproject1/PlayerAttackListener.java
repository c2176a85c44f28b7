/*
 * Starts the move of the enemy at selectedIndex once a turn is active. It closes the turn,
 * refreshes that enemy's slot icons, rolls fresh random values on the shared screen and picks the
 * enemy's icon. It sometimes moves the panel's tactic slot and heals enemy 0 when the panel is
 * healing. It then clicks advanceButton to continue. If enemy 0 is asleep or stunned, it instead
 * forces the rolls to 99, hides the action buttons and lets AttackTurnRunnable move play on after
 * 1500 ms.
 */
package com.garvafen.mylabproject1;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

class PlayerAttackListener implements View.OnClickListener {
    final  BattleScreen screen;
    final ImageView endButton;
    final ImageView actionOne;
    final ImageView actionTwo;
    final ImageView actionThree;

    /**
     * Hidden here; it and endButton are shown again by AttackTurnRunnable.
     */
    final ImageView turnMarker;
    final ImageView[] attackIcons;
    final ImageView[] defendIcons;
    final ImageView[] normalIcons;
    final ImageView[] specialIcons;
    final CareerPathPanel panel;
    final ImageView[] tacticSlots;
    final TextView[] tacticLabels;
    final ImageView[] tacticIcons;
    final TextView statusText;
    final Button selectButton;
    final TextView messageText;
    final CareerPathPanel enemyPanel;
    /**
     * Clicked to continue whenever enemy 0 is free to act or another enemy is acting.
     */
    final ImageView advanceButton;

    PlayerAttackListener(BattleScreen screen, ImageView turnMarker, ImageView[] attackIcons, ImageView[] defendIcons, ImageView[] normalIcons, ImageView[] specialIcons, CareerPathPanel panel, ImageView[] tacticSlots, TextView[] tacticLabels, ImageView[] tacticIcons, TextView statusText, Button selectButton, TextView messageText, CareerPathPanel enemyPanel, ImageView actionOne, ImageView actionTwo, ImageView actionThree, ImageView endButton, ImageView advanceButton) {
        this.screen = screen;
        this.turnMarker = turnMarker;
        this.attackIcons = attackIcons;
        this.defendIcons = defendIcons;
        this.normalIcons = normalIcons;
        this.specialIcons = specialIcons;
        this.panel = panel;
        this.tacticSlots = tacticSlots;
        this.tacticLabels = tacticLabels;
        this.tacticIcons = tacticIcons;
        this.statusText = statusText;
        this.selectButton = selectButton;
        this.messageText = messageText;
        this.enemyPanel = enemyPanel;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.endButton = endButton;
        this.advanceButton = advanceButton;
    }

    public void onClick(View view) {
        // Clearing turnActive makes further clicks do nothing until a runnable sets it true again.
        if (this.screen.turnActive) {
            this.turnMarker.setVisibility(View.INVISIBLE);
            this.screen.turnActive = false;
            this.screen.playerTurn = false;
            // Refreshes the slot icons for the acting enemy's tile before the rolls.
            this.screen.player.updateSlotIcons(this.screen.tileStates[this.screen.selectedIndex], this.attackIcons, this.defendIcons);
            Random random = new Random();
            // position is 0..9, with one re-draw of 0 or 1 when enemy 0 is present, as in
            // EndTurnListener.
            this.screen.position = random.nextInt(10);
            if (this.screen.enemies[0] != null && this.screen.position < 2) {
                this.screen.position = random.nextInt(10);
            }
            this.screen.counterPlayer = 0;
            // counterEnemy is position*10 plus 1..10, so 1..100. Position 4 with a draw of 6 gives 47.
            // The 100 case is clamped so the range stays 1..99.
            this.screen.counterEnemy = (this.screen.position * 10) + random.nextInt(10) + 1;
            if (this.screen.counterEnemy == 100) {
                this.screen.counterEnemy = 99;
            }
            // Both are 0..99.
            this.screen.maxValue = random.nextInt(100);
            this.screen.bonusEnemy = random.nextInt(100);
            this.screen.enemyIcon = this.normalIcons[this.screen.selectedIndex];
            if (this.screen.enemies[this.screen.selectedIndex] != null && this.screen.enemies[this.screen.selectedIndex].isSpecialFoe()) {
                this.screen.enemyIcon = this.specialIcons[this.screen.selectedIndex];
            }
            // One time in three the slot moves on by 1 or 2. It wraps to 0 at nrTacticsAvailable or
            // past 2, so it stays in 0..2.
            if (random.nextInt(3) == 0) {
                // For example, slot 1 plus a draw of 2 gives 3, which wraps to 0. With
                // nrTacticsAvailable 2, slot 0 plus 1 stays at 1. The panel then redraws its
                // tactic views.
                this.panel.selectedSlot += random.nextInt(2) + 1;
                if (this.panel.selectedSlot >= this.panel.nrTacticsAvailable || this.panel.selectedSlot > 2) {
                    this.panel.selectedSlot = 0;
                }
                this.panel.showSelectedTactics(this.tacticSlots, this.tacticLabels, this.tacticIcons, this.statusText, this.selectButton);
            }
            // Only enemy 0 heals, using damages[0] as its hit points and opponent.armor2 as the
            // cap. For example, 30 plus 10 with a cap of 35 gives 35.
            if (this.panel.healing && this.screen.selectedIndex == 0 && this.screen.damages[0] < this.screen.opponent.armor2) {
                this.screen.damages[0] = this.screen.damages[0] + this.panel.healCount;
                if (this.screen.damages[0] > this.screen.opponent.armor2) {
                    this.screen.damages[0] = this.screen.opponent.armor2;
                }
                this.messageText.setText("Enemy healed " + this.panel.healCount + "HP.");
                this.messageText.setVisibility(View.VISIBLE);
            }
            // && binds tighter than ||, so sleep and stun only hold back enemy 0; any other acting
            // enemy, or a free enemy 0, continues at once.
            if (!this.enemyPanel.enemyAsleep && !this.enemyPanel.enemyStunned || this.screen.selectedIndex != 0) {
                this.advanceButton.performClick();
                return;
            }
            if (this.enemyPanel.enemyAsleep) {
                this.messageText.setText("Enemy is asleep!");
            }
            // The stunned message is shown when both flags are set.
            if (this.enemyPanel.enemyStunned) {
                this.messageText.setText("Enemy is stunned!");
            }
            this.messageText.setVisibility(View.VISIBLE);
            // Forced to 99, the top of each roll's range, while enemy 0 sits out.
            this.screen.maxValue = 99;
            this.screen.bonusEnemy = 99;
            this.screen.counterEnemy = 99;
            this.actionOne.setVisibility(View.INVISIBLE);
            this.actionTwo.setVisibility(View.INVISIBLE);
            this.actionThree.setVisibility(View.INVISIBLE);
            // AttackTurnRunnable reopens the turn after 1500 ms and passes play to the next enemy
            // or to the player.
            new Handler().postDelayed(new AttackTurnRunnable(this), 1500);
        }
    }
}
