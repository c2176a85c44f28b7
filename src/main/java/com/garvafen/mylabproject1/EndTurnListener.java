/*
 * Handles the close of the player's turn. It first moves the chosen target off dead enemies and
 * copies it into selectedIndex along with the matching enemy icon. When a turn is active, it
 * closes that turn, rolls fresh random values on the shared screen and applies the panel's healing
 * to the player. It then clicks nextButton to continue. If the player is asleep or stunned, it
 * instead forces the rolls to 99, hides the action buttons and resumes through ResumeTurnRunnable
 * after 1500 ms.
 */
package com.garvafen.mylabproject1;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

class EndTurnListener implements View.OnClickListener {
    final BattleScreen screen;
    final ImageView resumeButton;
    final ImageView nextButton;
    final ImageView actionOne;
    final ImageView actionTwo;
    final ImageView actionThree;

    /**
     * Indexed by targetIndex, so it needs at least three entries; clicking one runs that target's
     * own handler.
     */
    final ImageView[] targetButtons;
    /**
     * Per-enemy icons indexed by selectedIndex; the special set is used for enemies whose
     * isSpecialFoe() is true.
     */
    final ImageView[] normalIcons;
    final ImageView[] specialIcons;
    final ImageView turnMarker;
    final CareerPathPanel panel;
    final TextView messageText;
    /**
     * Only its enemyAsleep and enemyStunned flags are read here, and either one makes the player
     * lose this turn.
     */
    final CareerPathPanel enemyPanel;

    EndTurnListener(BattleScreen screen, ImageView[] targetButtons, ImageView[] normalIcons, ImageView[] specialIcons, ImageView turnMarker, CareerPathPanel panel, TextView messageText, CareerPathPanel enemyPanel, ImageView actionOne, ImageView actionTwo, ImageView actionThree, ImageView resumeButton, ImageView nextButton) {
        this.screen = screen;
        this.targetButtons = targetButtons;
        this.normalIcons = normalIcons;
        this.specialIcons = specialIcons;
        this.turnMarker = turnMarker;
        this.panel = panel;
        this.messageText = messageText;
        this.enemyPanel = enemyPanel;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.resumeButton = resumeButton;
        this.nextButton = nextButton;
    }

    public void onClick(View view) {
        // Moves the target down from 2 toward 0 past dead enemies, clicking each new target button
        // so its handler runs. A dead target 0 moves to 1 if alive, else to 2; if all three are
        // dead it stays at 0. damages must hold at least three entries.
        if (this.screen.targetIndex == 2 && this.screen.damages[2] <= 0) {
            this.screen.targetIndex = 1;
            this.targetButtons[this.screen.targetIndex].performClick();
        }
        if (this.screen.targetIndex == 1 && this.screen.damages[1] <= 0) {
            this.screen.targetIndex = 0;
            this.targetButtons[this.screen.targetIndex].performClick();
        }
        if (this.screen.targetIndex == 0 && this.screen.damages[0] <= 0) {
            if (this.screen.damages[2] > 0) {
                this.screen.targetIndex = 2;
            }
            if (this.screen.damages[1] > 0) {
                this.screen.targetIndex = 1;
            }
            this.targetButtons[this.screen.targetIndex].performClick();
        }
        // The chosen target becomes the acting index; a null enemy in that slot keeps the normal
        // icon.
        this.screen.selectedIndex = this.screen.targetIndex;
        this.screen.enemyIcon = this.normalIcons[this.screen.selectedIndex];
        if (this.screen.enemies[this.screen.selectedIndex] != null && this.screen.enemies[this.screen.selectedIndex].isSpecialFoe()) {
            this.screen.enemyIcon = this.specialIcons[this.screen.selectedIndex];
        }
        // Without an active turn the click only retargets. Clearing turnActive stops a second
        // click from rolling again until a runnable reopens it.
        if (this.screen.turnActive) {
            this.turnMarker.setVisibility(View.INVISIBLE);
            this.screen.turnActive = false;
            this.screen.playerTurn = true;
            Random random = new Random();
            // position is 0..9. With enemy 0 present, a result of 0 or 1 is drawn once more, so
            // low positions become less likely but remain possible.
            this.screen.position = random.nextInt(10);
            if (this.screen.enemies[0] != null && this.screen.position < 2) {
                this.screen.position = random.nextInt(10);
            }
            this.screen.counterPlayer = 0;
            // pendingCount mirrors counterEnemy with position reversed. Position 4 gives 50 plus 1..10,
            // so 51..60. Position 0 gives 91..100, and 100 is clamped, keeping the range 1..99.
            this.screen.pendingCount = ((9 - this.screen.position) * 10) + random.nextInt(10) + 1;
            if (this.screen.pendingCount == 100) {
                this.screen.pendingCount = 99;
            }
            // Both are 0..99.
            this.screen.limit = random.nextInt(100);
            this.screen.bonusPlayer = random.nextInt(100);
            // Healing applies only while energy is below armor2 and is capped at it. For example,
            // energy 40, armor2 50 and healCount 15 give 50, though the message still reports 15.
            if (this.panel.healing) {
                CharacterData player = this.screen.player;
                if (player.energy < player.armor2) {
                    player.energy += this.panel.healCount;
                    if (player.energy > player.armor2) {
                        player.energy = player.armor2;
                    }
                    this.messageText.setText("Player healed " + this.panel.healCount + "HP.");
                    this.messageText.setVisibility(View.VISIBLE);
                }
            }
            // If both flags are set the stunned message is shown, since it is written last.
            if (this.enemyPanel.enemyAsleep || this.enemyPanel.enemyStunned) {
                if (this.enemyPanel.enemyAsleep) {
                    this.messageText.setText("Player is asleep!");
                }
                if (this.enemyPanel.enemyStunned) {
                    this.messageText.setText("Player is stunned!");
                }
                this.messageText.setVisibility(View.VISIBLE);
                // 99 is the top of each roll's range.
                this.screen.limit = 99;
                this.screen.bonusPlayer = 99;
                this.screen.pendingCount = 99;
                this.actionOne.setVisibility(View.INVISIBLE);
                this.actionTwo.setVisibility(View.INVISIBLE);
                // playerTurn was set true above, so actionThree is hidden here too.
                if (this.screen.playerTurn) {
                    this.actionThree.setVisibility(View.INVISIBLE);
                }
                // ResumeTurnRunnable reopens the turn after 1500 ms and selects the first living
                // enemy.
                new Handler().postDelayed(new ResumeTurnRunnable(this), 1500);
                return;
            }
            // On the normal path nextButton's handler carries the turn on at once.
            this.nextButton.performClick();
        }
    }
}
