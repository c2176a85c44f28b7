/*
 * Resolves one tap of a battle. Both sides share their state on the BattleScreen, and this
 * listener keeps only view references and the settings object. The values screen.limit (player)
 * and screen.maxValue (enemy) are compared against sums of a base stat, category totals and the
 * two panels' buffs and debuffs to decide guard, crit and block. The result is written into
 * screen.damages or player.energy and then passed to player.playAttackSequence. A tap that does
 * not end the battle posts AdvanceTurnRunnable. A tap that ends it settles rewards, records the
 * attack through AppSettings and posts the explosion and panel runnables.
 */
package com.garvafen.mylabproject1;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

/**
 * Handles one tap during a battle. It clears the previous turn's indicators, refreshes both tactic
 * panels, then resolves either the player's or the enemy's action depending on screen.playerTurn.
 * Afterwards it either schedules the next turn or finishes the battle.
 */
class BattleTurnClickListener implements View.OnClickListener {
    /**
     * Holds all battle state that this listener reads and writes, such as playerTurn, tileStates,
     * damages, energy and surrendered; the runnables posted at the end receive this listener, not
     * the screen.
     */
    final BattleScreen screen;
    final ImageView playerHitIcon;
    final ImageView playerCritIcon;
    final ImageView playerGuardIcon;
    final ImageView enemyHitIcon;
    final ImageView enemyCritIcon;
    final ImageView enemyGuardIcon;
    /**
     * Passed together with enemySlotIcons to every updateSlotIcons call, and alone to
     * animateAttackPower on each tap.
     */
    final ImageView[] playerSlotIcons;
    final ImageView[] enemySlotIcons;
    final CareerPathPanel playerPanel;
    /**
     * Each of the three frame arrays is paired with a different screen value in showSpinner:
     * pendingCount, limit and bonusPlayer for the player.
     */
    final ImageView[] playerFramesA;
    final ImageView[] playerFramesB;
    final ImageView[] playerFramesC;
    final ImageView playerResultIcon;
    final CareerPathPanel enemyPanel;
    /**
     * The enemy's three frame arrays show counterEnemy, maxValue and bonusEnemy. Only indexes 0
     * and 1 of enemyFramesC are hidden when enemies[0] is set, so that array needs at least two
     * elements.
     */
    final ImageView[] enemyFramesA;
    final ImageView[] enemyFramesB;
    final ImageView[] enemyFramesC;
    final ImageView enemyResultIcon;
    final ImageView enemyWipeIcon;
    final Animation shakeAnimation;
    final TextView battleMessage;
    /**
     * This array and the other per-slot arrays below are indexed by screen.selectedIndex when they
     * are handed to playAttackSequence.
     */
    final ImageView[] playerSlotViews;
    final ImageView[] playerSlotBadges;
    final ImageView playerPortrait;
    final ImageView playerBadgeA;
    final ImageView playerBadgeB;
    final ImageView playerBadgeC;
    final ImageView playerBadgeD;
    final ImageView playerBadgeE;
    final ImageView playerBadgeF;
    final ImageView playerBadgeG;
    final ImageView[] playerGemSlots;
    final TextView[] playerCountLabels;
    final ImageView playerRuneIcon;
    final ImageView enemyBadgeA;
    final TextView enemyNameLabel;
    final ImageView enemyBadgeB;
    final ImageView enemyBadgeC;
    final ImageView enemyBadgeD;
    final ImageView enemyBadgeE;
    final ImageView enemyBadgeF;
    final ImageView enemyBadgeG;
    final ImageView enemyBadgeH;
    final ImageView[] enemyGemSlots;
    final ImageView enemyRuneIcon;
    final ImageView nextMarker;
    final ImageView endMarker;
    final TextView resultText;
    final ImageView resultIcon;
    /**
     * When it is 0 or more, it indexes settings.actionNames and settings.actionValues when the
     * result is recorded; -1 records screen.enemyName and screen.enemyLevel instead; any other
     * negative value records nothing.
     */
    final int enemyIndex;
    /**
     * Used only after the battle ends, for recordAttack and for reading and storing capitol
     * levels.
     */
    final AppSettings settings;
    /**
     * Receives a star text for capitol levels 0 to 5 after a won GUARD action; other levels leave
     * its text unchanged.
     */
    final TextView capitolLabel;
    final ImageView explosionView;
    final ImageView rightIcon;
    final ImageView spareIcon;

    /**
     * Only stores each reference; no view or screen field is touched until onClick runs.
     */
    BattleTurnClickListener(BattleScreen screen, ImageView playerHitIcon, ImageView playerCritIcon, ImageView playerGuardIcon, ImageView enemyHitIcon, ImageView enemyCritIcon, ImageView enemyGuardIcon, ImageView[] playerSlotIcons, ImageView[] enemySlotIcons, CareerPathPanel playerPanel, ImageView[] playerFramesA, ImageView[] playerFramesB, ImageView[] playerFramesC, ImageView playerResultIcon, CareerPathPanel enemyPanel, ImageView[] enemyFramesA, ImageView[] enemyFramesB, ImageView[] enemyFramesC, ImageView enemyResultIcon, ImageView enemyWipeIcon, Animation shakeAnimation, TextView battleMessage, ImageView[] playerSlotViews, ImageView[] playerSlotBadges, ImageView playerPortrait, ImageView playerBadgeA, ImageView playerBadgeB, ImageView playerBadgeC, ImageView playerBadgeD, ImageView playerBadgeE, ImageView playerBadgeF, ImageView playerBadgeG, ImageView[] playerGemSlots, TextView[] playerCountLabels, ImageView playerRuneIcon, ImageView enemyBadgeA, TextView enemyNameLabel, ImageView enemyBadgeB, ImageView enemyBadgeC, ImageView enemyBadgeD, ImageView enemyBadgeE, ImageView enemyBadgeF, ImageView enemyBadgeG, ImageView enemyBadgeH, ImageView[] enemyGemSlots, ImageView enemyRuneIcon, ImageView nextMarker, ImageView endMarker, TextView resultText, ImageView resultIcon, int enemyIndex, AppSettings settings, TextView capitolLabel, ImageView explosionView, ImageView rightIcon, ImageView spareIcon) {
        this.screen = screen;
        this.playerGuardIcon = playerGuardIcon;
        this.playerCritIcon = playerCritIcon;
        this.playerHitIcon = playerHitIcon;
        this.enemyGuardIcon = enemyGuardIcon;
        this.enemyCritIcon = enemyCritIcon;
        this.enemyHitIcon = enemyHitIcon;
        this.playerSlotIcons = playerSlotIcons;
        this.enemySlotIcons = enemySlotIcons;
        this.playerPanel = playerPanel;
        this.playerFramesA = playerFramesA;
        this.playerFramesB = playerFramesB;
        this.playerFramesC = playerFramesC;
        this.playerResultIcon = playerResultIcon;
        this.enemyPanel = enemyPanel;
        this.enemyFramesA = enemyFramesA;
        this.enemyFramesB = enemyFramesB;
        this.enemyFramesC = enemyFramesC;
        this.enemyResultIcon = enemyResultIcon;
        this.enemyWipeIcon = enemyWipeIcon;
        this.shakeAnimation = shakeAnimation;
        this.battleMessage = battleMessage;
        this.playerSlotViews = playerSlotViews;
        this.playerSlotBadges = playerSlotBadges;
        this.playerPortrait = playerPortrait;
        this.playerBadgeA = playerBadgeA;
        this.playerBadgeB = playerBadgeB;
        this.playerBadgeC = playerBadgeC;
        this.playerBadgeD = playerBadgeD;
        this.playerBadgeE = playerBadgeE;
        this.playerBadgeF = playerBadgeF;
        this.playerBadgeG = playerBadgeG;
        this.playerGemSlots = playerGemSlots;
        this.playerCountLabels = playerCountLabels;
        this.playerRuneIcon = playerRuneIcon;
        this.enemyBadgeA = enemyBadgeA;
        this.enemyNameLabel = enemyNameLabel;
        this.enemyBadgeB = enemyBadgeB;
        this.enemyBadgeC = enemyBadgeC;
        this.enemyBadgeD = enemyBadgeD;
        this.enemyBadgeE = enemyBadgeE;
        this.enemyBadgeF = enemyBadgeF;
        this.enemyBadgeG = enemyBadgeG;
        this.enemyBadgeH = enemyBadgeH;
        this.enemyGemSlots = enemyGemSlots;
        this.enemyRuneIcon = enemyRuneIcon;
        this.nextMarker = nextMarker;
        this.endMarker = endMarker;
        this.resultText = resultText;
        this.resultIcon = resultIcon;
        this.enemyIndex = enemyIndex;
        this.settings = settings;
        this.capitolLabel = capitolLabel;
        this.explosionView = explosionView;
        this.rightIcon = rightIcon;
        this.spareIcon = spareIcon;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE keeps the layout space, so the icons do not shift between turns.
        this.playerHitIcon.setVisibility(View.INVISIBLE);
        // Each side's guard ring is hidden only on that side's own turn, so a guard ring shown
        // during one side's turn stays visible through the other side's turn.
        this.playerCritIcon.setVisibility(View.INVISIBLE);
        if (this.screen.playerTurn) {
            this.playerGuardIcon.setVisibility(View.INVISIBLE);
        }
        this.enemyHitIcon.setVisibility(View.INVISIBLE);
        this.enemyCritIcon.setVisibility(View.INVISIBLE);
        if (!this.screen.playerTurn) {
            this.enemyGuardIcon.setVisibility(View.INVISIBLE);
        }
        // Cleared on every tap so that a miss flag from the previous turn cannot reach this turn's
        // playAttackSequence; the miss and block paths set it again.
        this.screen.attacking = false;
        if (!this.screen.playerTurn) {
            // The tileStates row refreshed here depends on whose turn it is: selectedIndex on the
            // enemy's turn and targetIndex on the player's turn.
            this.screen.player.updateSlotIcons(this.screen.tileStates[this.screen.selectedIndex], this.playerSlotIcons, this.enemySlotIcons);
        }
        if (this.screen.playerTurn) {
            this.screen.player.updateSlotIcons(this.screen.tileStates[this.screen.targetIndex], this.playerSlotIcons, this.enemySlotIcons);
        }
        this.screen.animateAttackPower(this.playerSlotIcons, -1, -1);
        if (this.screen.playerTurn) {
            // The middle spinner shows screen.limit, the value compared below against the player's
            // guard and crit thresholds.
            this.playerPanel.showSpinner(this.screen.context, this.playerFramesA, this.screen.pendingCount);
            this.playerPanel.showSpinner(this.screen.context, this.playerFramesB, this.screen.limit);
            this.playerPanel.showSpinner(this.screen.context, this.playerFramesC, this.screen.bonusPlayer);
            this.playerPanel.advanceTurn();
            // Receives the enemy panel's debuff immunity and enemyStates[0]; the enemy-side call
            // below passes counterEnemy in that last position.
            this.playerPanel.tryActivateTactic(this.screen.bonusPlayer, this.playerResultIcon, this.enemyPanel.immuneToDebuffs.booleanValue(), this.screen.enemyStates[0]);
            // A nonzero tacticApplied means a tactic fired. Its first 10 stat modifiers overwrite
            // row 0 of tileStates (whatever selectedIndex is) and are mirrored into the other
            // panel, so both arrays need at least 10 entries.
            if (this.playerPanel.tacticApplied != 0) {
                for (int i = 0; i < 10; i++) {
                    this.screen.tileStates[0][i] = this.playerPanel.statModifiers[i];
                }
                this.enemyPanel.setStatModifiers(this.playerPanel.statModifiers);
                this.screen.player.updateSlotIcons(this.screen.tileStates[this.screen.targetIndex], this.playerSlotIcons, this.enemySlotIcons);
            }
        } else if (this.screen.enemies[0] == null) {
            this.enemyPanel.showSpinner(this.screen.context, this.enemyFramesA, this.screen.counterEnemy);
            this.enemyPanel.showSpinner(this.screen.context, this.enemyFramesB, this.screen.maxValue);
            this.enemyPanel.showSpinner(this.screen.context, this.enemyFramesC, this.screen.bonusEnemy);
            this.enemyPanel.advanceTurn();
            // Same steps as the player-side tactic block, with the two panels' roles swapped.
            this.enemyPanel.tryActivateTactic(this.screen.bonusEnemy, this.enemyResultIcon, this.playerPanel.immuneToDebuffs.booleanValue(), this.screen.counterEnemy);
            if (this.enemyPanel.tacticApplied != 0) {
                for (int i2 = 0; i2 < 10; i2++) {
                    this.screen.tileStates[0][i2] = this.enemyPanel.statModifiers[i2];
                }
                this.playerPanel.setStatModifiers(this.enemyPanel.statModifiers);
                this.screen.player.updateSlotIcons(this.screen.tileStates[this.screen.selectedIndex], this.playerSlotIcons, this.enemySlotIcons);
            }
        } else {
            this.enemyPanel.showSpinner(this.screen.context, this.enemyFramesA, this.screen.counterEnemy);
            this.enemyPanel.showSpinner(this.screen.context, this.enemyFramesB, this.screen.maxValue);
            // Only the first two frames of the third spinner are hidden here.
            this.enemyFramesC[0].setVisibility(View.INVISIBLE);
            this.enemyFramesC[1].setVisibility(View.INVISIBLE);
            this.enemyWipeIcon.setVisibility(View.INVISIBLE);
        }
        // The display refresh above always runs, but no action is resolved while a turn is still
        // active. It is also skipped once the battle has ended with counterPlayer at 0 or below.
        if (this.screen.turnActive || (this.screen.counterPlayer <= 0 && this.screen.battleEnded)) {
            return;
        }
        if (this.screen.playerTurn) {
            // The player's guard threshold is craftCost + categoryTotals[2] + player buffTotals[2]
            // + enemy debuffTotals[2]. For 5 + 1 + 0 + 1 = 7, a limit of 6 shows the ring and a
            // limit of 7 does not. The same sum, with craftLevel > 0 also required, decides at the
            // enemy-turn guard check whether the enemy's hit is stopped.
            if (this.screen.limit < this.screen.player.getCraftCost() + this.screen.player.categoryTotals[2] + this.playerPanel.buffTotals[2] + this.enemyPanel.debuffTotals[2]) {
                this.playerGuardIcon.setImageResource(R.drawable.ring_highlight_guard);
                this.playerGuardIcon.setVisibility(View.VISIBLE);
                this.playerGuardIcon.startAnimation(this.shakeAnimation);
            }
            // Uses the same threshold as the crit decision further down (index 0 of each total),
            // so the crit ring appears exactly when a landed hit would crit.
            if (this.screen.limit < this.screen.player.getSkillBonus() + this.screen.player.categoryTotals[0] + this.playerPanel.buffTotals[0] + this.enemyPanel.debuffTotals[0]) {
                this.playerCritIcon.setImageResource(R.drawable.ring_highlight_crit);
                this.playerCritIcon.setVisibility(View.VISIBLE);
                this.playerCritIcon.startAnimation(this.shakeAnimation);
            }
            // position must be 0 to 9, since it picks column 9 - position of the selected row. The
            // player does no damage on a cell of 0 or less, or a cell of 2. For example, a cell of
            // 2 keeps attacking true and shows "missed", a cell of -2 clears it and shows
            // "blocked", and a cell of 1 goes on to the damage path.
            if (this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] <= 0 || this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == 2 || this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == -2) {
                this.screen.attacking = true;
                if (this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == -2) {
                    this.screen.attacking = false;
                    this.battleMessage.setText("Player was blocked.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.playerHitIcon.setImageResource(R.drawable.ring_highlight_block);
                } else {
                    this.battleMessage.setText("Player missed.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.playerHitIcon.setImageResource(R.drawable.ring_highlight_miss);
                }
                this.playerHitIcon.setVisibility(View.VISIBLE);
                this.playerHitIcon.startAnimation(this.shakeAnimation);
                // On a miss or block, damages[selectedIndex] is passed unchanged. The Boolean
                // argument is true when player energy or the selected slot's damage value is
                // already at 0 or less.
                this.screen.player.playAttackSequence(this.screen.enemies[this.screen.selectedIndex], this.screen.attacking, 1, 0, this.screen.player.energy, 0, 1, this.screen.inBattle, Boolean.valueOf(this.screen.player.energy <= 0 || this.screen.damages[this.screen.selectedIndex] <= 0), this.screen.damages[this.screen.selectedIndex], this.playerSlotViews[this.screen.selectedIndex], this.playerSlotBadges[this.screen.selectedIndex], this.screen.enemyIcon, this.playerPortrait, this.playerBadgeA, this.playerBadgeB, this.playerBadgeC, this.playerBadgeD, this.playerBadgeE, this.playerBadgeF, this.playerBadgeG, this.playerGemSlots[this.screen.selectedIndex], this.playerCountLabels[this.screen.selectedIndex], this.playerPortrait, this.screen.tileName, this.screen.tileVariant, this.screen.tileExtra, this.playerRuneIcon, 0, this.screen.soundPool, this.screen.soundWin, this.screen.soundMiss, this.screen.soundExplode, this.screen.soundBlock, this.screen.soundAttack, this.screen.soundDefend, this.screen.soundHit, this.screen.soundSpell, this.screen.soundLose, this.screen.soundOn, this.screen.isSpecial, this.screen.enemyLabel, this.screen.leftIcon, this.enemyBadgeA, this.enemyNameLabel, this.enemyBadgeB, null, null, null, this.enemyBadgeC, this.enemyBadgeD, this.enemyBadgeE, this.enemyBadgeF, this.enemyBadgeG, this.enemyBadgeH, this.enemyGemSlots[this.screen.selectedIndex], this.enemyRuneIcon, this.screen.opponent, true, true, 1 + this.screen.selectedIndex);
            } else {
                // avoidFlag is reset on every landing attempt, so only the enemy-guard check just
                // below can set it for this turn.
                this.screen.player.avoidFlag = 0;
                // The enemy guard needs opponent.craftLevel > 0 and maxValue below the enemy's
                // guard sum (index 2, enemy buffs plus player debuffs). The ring shown for the
                // enemy on its own turn uses the same sum without the craftLevel test.
                if (this.screen.opponent.craftLevel > 0 && this.screen.maxValue < this.screen.opponent.getCraftCost() + this.screen.opponent.categoryTotals[2] + this.enemyPanel.buffTotals[2] + this.playerPanel.debuffTotals[2]) {
                    this.screen.player.avoidFlag = 1;
                    // No crit lands, so a count from an earlier turn must not reach the sequence.
                    this.screen.player.critCount = 0;
                    this.battleMessage.setText("Player was blocked by enemy guard.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.playerHitIcon.setImageResource(R.drawable.ring_highlight_block_guard);
                    this.playerHitIcon.setVisibility(View.VISIBLE);
                    this.playerHitIcon.startAnimation(this.shakeAnimation);
                }
                if (this.screen.player.avoidFlag == 0) {
                    // Every landed hit takes 1 from the selected slot before any crit is added.
                    this.screen.damages[this.screen.selectedIndex] = this.screen.damages[this.screen.selectedIndex] - 1;
                    if (this.screen.limit < this.screen.player.getSkillBonus() + this.screen.player.categoryTotals[0] + this.playerPanel.buffTotals[0] + this.enemyPanel.debuffTotals[0]) {
                        // critCount is the floor of the crit multiplier sum. For a sum of 1.5 it
                        // starts at 1, becomes 2 when nextInt(100) is below 50 (50 of the 100
                        // outcomes), and then becomes 2 or 4 if doubleCritDamage is set. The total
                        // removed is 1 + critCount.
                        this.screen.player.critCount = (int) Math.floor(this.screen.player.getMultiplier() + this.screen.player.categoryTotals[1] + this.playerPanel.buffTotals[1] + this.enemyPanel.debuffTotals[1]);
                        // The fractional part of the multiplier is the chance of one extra crit point.
                        if (new Random().nextInt(100) < ((this.screen.player.getMultiplier() + this.screen.player.categoryTotals[1] + this.playerPanel.buffTotals[1] + this.enemyPanel.debuffTotals[1]) - this.screen.player.critCount) * 100.0) {
                            this.screen.player.critCount++;
                        }
                        // A negative sum, such as -0.5, floors to -1, and even after the
                        // fractional roll it may stay below 0. The clamp keeps a crit from adding
                        // back to damages, and it runs before doubling.
                        if (this.screen.player.critCount < 0) {
                            this.screen.player.critCount = 0;
                        }
                        if (this.playerPanel.doubleCritDamage) {
                            this.screen.player.critCount *= 2;
                        }
                        // damages may go below zero here; later checks only test for 0 or less.
                        this.screen.damages[this.screen.selectedIndex] = this.screen.damages[this.screen.selectedIndex] - this.screen.player.critCount;
                        this.battleMessage.setText("Player does 1+" + this.screen.player.critCount + " crit. damage.");
                        this.battleMessage.setVisibility(View.VISIBLE);
                        this.battleMessage.startAnimation(this.shakeAnimation);
                        this.playerHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                        this.playerHitIcon.startAnimation(this.shakeAnimation);
                        this.playerHitIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.screen.player.critCount = 0;
                        this.battleMessage.setText("Player does 1 damage.");
                        this.battleMessage.setVisibility(View.VISIBLE);
                        this.battleMessage.startAnimation(this.shakeAnimation);
                        this.playerHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                        this.playerHitIcon.setVisibility(View.VISIBLE);
                        this.playerHitIcon.startAnimation(this.shakeAnimation);
                    }
                }
                // The damage argument 1 + damages + critCount restores the value held before this
                // hit. For example, 5 minus 1 minus 2 crits leaves 2, and 1 + 2 + 2 = 5 is passed.
                // When the enemy guard stopped the hit, critCount is 0 and damages is unchanged,
                // so damages + 1 is passed.
                this.screen.player.playAttackSequence(this.screen.enemies[this.screen.selectedIndex], false, this.screen.player.critCount + 1, 0, this.screen.player.energy, 0, 0, this.screen.inBattle, Boolean.valueOf(this.screen.player.energy <= 0 || this.screen.damages[this.screen.selectedIndex] <= 0), 1 + this.screen.damages[this.screen.selectedIndex] + this.screen.player.critCount, this.playerSlotViews[this.screen.selectedIndex], this.playerSlotBadges[this.screen.selectedIndex], this.screen.enemyIcon, this.playerPortrait, this.playerBadgeA, this.playerBadgeB, this.playerBadgeC, this.playerBadgeD, this.playerBadgeE, this.playerBadgeF, this.playerBadgeG, this.playerGemSlots[this.screen.selectedIndex], this.playerCountLabels[this.screen.selectedIndex], this.playerPortrait, this.screen.tileName, this.screen.tileVariant, this.screen.tileExtra, this.playerRuneIcon, 0, this.screen.soundPool, this.screen.soundWin, this.screen.soundMiss, this.screen.soundExplode, this.screen.soundBlock, this.screen.soundAttack, this.screen.soundDefend, this.screen.soundHit, this.screen.soundSpell, this.screen.soundLose, this.screen.soundOn, this.screen.isSpecial, this.screen.enemyLabel, this.screen.leftIcon, this.enemyBadgeA, this.enemyNameLabel, this.enemyBadgeB, null, null, null, this.enemyBadgeC, this.enemyBadgeD, this.enemyBadgeE, this.enemyBadgeF, this.enemyBadgeG, this.enemyBadgeH, this.enemyGemSlots[this.screen.selectedIndex], this.enemyRuneIcon, this.screen.opponent, true, true, 1 + this.screen.selectedIndex);
                // The battle ends on the player's turn only when all three slots in damages are at
                // 0 or less, so damages needs at least three entries.
                if (this.screen.damages[0] <= 0 && this.screen.damages[1] <= 0 && this.screen.damages[2] <= 0) {
                    this.screen.surrendered = true;
                }
            }
        } else {
            // Mirror of the player's guard ring, using maxValue, the opponent's stats, enemy buffs
            // and player debuffs.
            if (this.screen.maxValue < this.screen.opponent.getCraftCost() + this.screen.opponent.categoryTotals[2] + this.enemyPanel.buffTotals[2] + this.playerPanel.debuffTotals[2]) {
                this.enemyGuardIcon.setImageResource(R.drawable.ring_highlight_guard);
                this.enemyGuardIcon.setVisibility(View.VISIBLE);
                this.enemyGuardIcon.startAnimation(this.shakeAnimation);
            }
            // Mirror of the player's crit ring; it matches the enemy crit decision below.
            if (this.screen.maxValue < this.screen.opponent.getSkillBonus() + this.screen.opponent.categoryTotals[0] + this.enemyPanel.buffTotals[0] + this.playerPanel.debuffTotals[0]) {
                this.enemyCritIcon.setImageResource(R.drawable.ring_highlight_crit);
                this.enemyCritIcon.setVisibility(View.VISIBLE);
                this.enemyCritIcon.startAnimation(this.shakeAnimation);
            }
            // The enemy does no damage on the opposite cells from the player: any positive cell,
            // or -2. A cell of 2 shows "blocked", and a cell of 3 or -2 shows "missed". Only cells
            // of 0 or less other than -2 reach the damage path.
            if (this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] > 0 || this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == 2 || this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == -2) {
                this.screen.attacking = true;
                if (this.screen.tileStates[this.screen.selectedIndex][9 - this.screen.position] == 2) {
                    this.screen.attacking = false;
                    this.battleMessage.setText("Enemy was blocked.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.enemyHitIcon.setImageResource(R.drawable.ring_highlight_block);
                } else {
                    this.battleMessage.setText("Enemy missed.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.enemyHitIcon.setImageResource(R.drawable.ring_highlight_miss);
                }
                this.enemyHitIcon.setVisibility(View.VISIBLE);
                this.enemyHitIcon.startAnimation(this.shakeAnimation);
                // The enemy miss path passes 0 and 1 in the arguments the player miss path filled
                // with 1 and 0, so that playAttackSequence can tell which side acted.
                this.screen.player.playAttackSequence(this.screen.enemies[this.screen.selectedIndex], this.screen.attacking, 0, 1, this.screen.player.energy, 1, 0, this.screen.inBattle, Boolean.valueOf(this.screen.player.energy <= 0 || this.screen.damages[this.screen.selectedIndex] <= 0), this.screen.damages[this.screen.selectedIndex], this.playerSlotViews[this.screen.selectedIndex], this.playerSlotBadges[this.screen.selectedIndex], this.screen.enemyIcon, this.playerPortrait, this.playerBadgeA, this.playerBadgeB, this.playerBadgeC, this.playerBadgeD, this.playerBadgeE, this.playerBadgeF, this.playerBadgeG, this.playerGemSlots[this.screen.selectedIndex], this.playerCountLabels[this.screen.selectedIndex], this.playerPortrait, this.screen.tileName, this.screen.tileVariant, this.screen.tileExtra, this.playerRuneIcon, 0, this.screen.soundPool, this.screen.soundWin, this.screen.soundMiss, this.screen.soundExplode, this.screen.soundBlock, this.screen.soundAttack, this.screen.soundDefend, this.screen.soundHit, this.screen.soundSpell, this.screen.soundLose, this.screen.soundOn, this.screen.isSpecial, this.screen.enemyLabel, this.screen.leftIcon, this.enemyBadgeA, this.enemyNameLabel, this.enemyBadgeB, null, null, null, this.enemyBadgeC, this.enemyBadgeD, this.enemyBadgeE, this.enemyBadgeF, this.enemyBadgeG, this.enemyBadgeH, this.enemyGemSlots[this.screen.selectedIndex], this.enemyRuneIcon, this.screen.opponent, true, true, 1 + this.screen.selectedIndex);
            } else {
                // rewardGold serves here as a flag that the enemy hit lands (1) or is stopped (0).
                // blockState is reset so only the player-guard check below can set it.
                this.screen.attacking = false;
                this.screen.rewardGold = 1;
                this.screen.player.blockState = 0;
                // The rewardGold > 0 test always holds at this point because it was just set to 1.
                // The guard also needs player.craftLevel > 0 and limit below the player's guard
                // sum.
                if (this.screen.player.craftLevel > 0 && this.screen.rewardGold > 0 && this.screen.limit < this.screen.player.getCraftCost() + this.screen.player.categoryTotals[2] + this.playerPanel.buffTotals[2] + this.enemyPanel.debuffTotals[2]) {
                    this.screen.rewardGold = 0;
                    this.screen.player.blockState = 1;
                    this.battleMessage.setText("Enemy was blocked by player guard.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.enemyHitIcon.setImageResource(R.drawable.ring_highlight_block_guard);
                    this.enemyHitIcon.setVisibility(View.VISIBLE);
                    this.enemyHitIcon.startAnimation(this.shakeAnimation);
                }
                if (this.screen.rewardGold > 0) {
                    // A landed enemy hit always costs the player 1 energy, whether or not it
                    // crits.
                    this.screen.player.energy--;
                    if (this.screen.maxValue < this.screen.opponent.getSkillBonus() + this.screen.opponent.categoryTotals[0] + this.enemyPanel.buffTotals[0] + this.playerPanel.debuffTotals[0]) {
                        // The enemy's crit roll works like the player's: a floor, one extra point
                        // at the fractional chance, a clamp at 0, then doubling. For example, a
                        // sum of 2.25 gives 2 plus one extra point when nextInt(100) is below 25,
                        // and the player then loses 1 + critCount energy.
                        this.screen.opponent.critCount = (int) Math.floor(this.screen.opponent.getMultiplier() + this.screen.opponent.categoryTotals[1] + this.enemyPanel.buffTotals[1] + this.playerPanel.debuffTotals[1]);
                        // The fractional part of the multiplier is the chance of one extra crit point.
                        if (new Random().nextInt(100) < (this.screen.opponent.getMultiplier() + this.screen.opponent.categoryTotals[1] - this.screen.opponent.critCount + this.enemyPanel.buffTotals[1] + this.playerPanel.debuffTotals[1]) * 100.0) {
                            this.screen.opponent.critCount++;
                        }
                        if (this.screen.opponent.critCount < 0) {
                            this.screen.opponent.critCount = 0;
                        }
                        if (this.enemyPanel.doubleCritDamage) {
                            this.screen.opponent.critCount *= 2;
                        }
                        // damageTaken records only the crit part of the loss, not the base point.
                        this.screen.player.damageTaken = this.screen.opponent.critCount;
                        this.screen.player.energy -= this.screen.player.damageTaken;
                        this.battleMessage.setText("Enemy does 1+" + this.screen.opponent.critCount + " crit. damage.");
                    } else {
                        this.screen.opponent.critCount = 0;
                        this.screen.player.damageTaken = 0;
                        this.battleMessage.setText("Enemy does 1 damage.");
                    }
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                    this.enemyHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                    this.enemyHitIcon.setVisibility(View.VISIBLE);
                    this.enemyHitIcon.startAnimation(this.shakeAnimation);
                } else {
                    this.battleMessage.setText("Enemy did no damage.");
                    this.battleMessage.setVisibility(View.VISIBLE);
                    this.battleMessage.startAnimation(this.shakeAnimation);
                }
                // When the hit lands, the energy argument is energy + 1 + critCount, the value
                // before this hit (4 minus 1 minus 2 crits leaves 1, and 4 is passed), along with
                // critCount + 1 as the hit count. When the guard stopped the hit, the current
                // energy and 1 are passed.
                this.screen.player.playAttackSequence(this.screen.enemies[this.screen.selectedIndex], this.screen.rewardGold <= 0 && this.screen.attacking, 0, this.screen.rewardGold > 0 ? this.screen.opponent.critCount + 1 : 1, this.screen.rewardGold > 0 ? this.screen.player.energy + 1 + this.screen.opponent.critCount : this.screen.player.energy, this.screen.rewardGold > 0 ? 0 : 1, 0, this.screen.inBattle, Boolean.valueOf(this.screen.player.energy <= 0 || this.screen.damages[this.screen.selectedIndex] <= 0), this.screen.damages[this.screen.selectedIndex], this.playerSlotViews[this.screen.selectedIndex], this.playerSlotBadges[this.screen.selectedIndex], this.screen.enemyIcon, this.playerPortrait, this.playerBadgeA, this.playerBadgeB, this.playerBadgeC, this.playerBadgeD, this.playerBadgeE, this.playerBadgeF, this.playerBadgeG, this.playerGemSlots[this.screen.selectedIndex], this.playerCountLabels[this.screen.selectedIndex], this.playerPortrait, this.screen.tileName, this.screen.tileVariant, this.screen.tileExtra, this.playerRuneIcon, 0, this.screen.soundPool, this.screen.soundWin, this.screen.soundMiss, this.screen.soundExplode, this.screen.soundBlock, this.screen.soundAttack, this.screen.soundDefend, this.screen.soundHit, this.screen.soundSpell, this.screen.soundLose, this.screen.soundOn, this.screen.isSpecial, this.screen.enemyLabel, this.screen.leftIcon, this.enemyBadgeA, this.enemyNameLabel, this.enemyBadgeB, null, null, null, this.enemyBadgeC, this.enemyBadgeD, this.enemyBadgeE, this.enemyBadgeF, this.enemyBadgeG, this.enemyBadgeH, this.enemyGemSlots[this.screen.selectedIndex], this.enemyRuneIcon, this.screen.opponent, true, true, 1 + this.screen.selectedIndex);
                // The battle ends on the enemy's turn once player energy reaches 0 or less.
                if (this.screen.player.energy <= 0) {
                    this.screen.surrendered = true;
                }
            }
        }
        // new Handler() binds to the looper of the thread running onClick (the UI thread for a
        // click), so the next turn starts there 1500 ms later.
        if (!this.screen.surrendered) {
            new Handler().postDelayed(new AdvanceTurnRunnable(this), 1500L);
        } else {
            // The player wins exactly when energy is still positive, because surrendered is set
            // either by emptying all damages (player turn) or by energy reaching 0 (enemy turn).
            // playerWon is never set back to false here.
            if (this.screen.player.energy > 0) {
                this.screen.playerWon = true;
            }
            // Rewards and energy restoration happen only when slot 0 of enemies is empty. With an
            // enemy there, only the result text changes, and only when enemyCount is above 1.
            if (this.screen.enemies[0] == null) {
                if (this.screen.playerWon) {
                    this.resultText.setText("Attack success +" + this.screen.reward + " RP");
                    // On a win, the reward is added to abilityCount, critRolls is incremented,
                    // energy is refilled from armor2, and maxLevel rises by one up to a cap of 3.
                    // saveAll then persists the player, and it runs after all these changes so
                    // that they are stored.
                    this.screen.player.abilityCount += this.screen.reward;
                    this.screen.player.critRolls++;
                    this.screen.player.energy = this.screen.player.armor2;
                    if (this.screen.player.maxLevel < 3) {
                        this.screen.player.maxLevel++;
                    }
                    // The orb image is set on screen.rightIcon when any of these counters reaches
                    // its value (3, or 30 for hunger).
                    if (this.screen.player.intelligence == 3 || this.screen.player.mana == 3 || this.screen.player.maxLevel == 3 || this.screen.player.colOffset == 3 || this.screen.player.amuletCharges == 3 || this.screen.player.bellCharges == 3 || this.screen.player.hunger == 30) {
                        this.screen.rightIcon.setImageResource(R.drawable.multiplayer_daily_orb_full);
                    }
                    this.screen.player.saveAll(this.screen.context);
                } else {
                    this.resultText.setText("Attack failed +0 RP");
                    // A lost attack also refills energy from armor2, but saveAll is not called on
                    // this path.
                    this.screen.player.energy = this.screen.player.armor2;
                    this.resultIcon.setImageResource(R.drawable.actions_failed);
                    this.enemyBadgeB.setImageResource(R.drawable.empty);
                }
            } else if (this.screen.enemyCount > 1) {
                if (this.screen.playerWon) {
                    this.resultText.setText("Great Job. Boss eliminated!");
                } else {
                    this.resultText.setText("You died.");
                }
            }
            // Only IOException is caught. When it is thrown, the remaining recording for this tap
            // is skipped, but the runnables below are still posted.
            try {
                // Results are recorded only when slot 0 of enemies is empty. enemyIndex selects
                // whether the name and value come from the settings tables or from the screen.
                if (this.screen.enemies[0] == null && this.enemyIndex >= 0) {
                    if (this.screen.playerWon) {
                        this.settings.recordAttack(this.screen.player.backstory, this.screen.spare, "attack", this.settings.actionNames[this.enemyIndex], this.settings.actionValues[this.enemyIndex], this.screen.reward);
                        // GUARD actions reload the capitol line for actIndex + 1. The comma-split
                        // line must hold at least two integer fields: field 0 and field 1.
                        if (this.settings.actionNames[this.enemyIndex].contains("GUARD")) {
                            this.settings.loadCapitolLine(this.screen.player.actIndex + 1, this.settings.capitolLine);
                            String[] split = this.settings.capitolLine.split(",");
                            // The new level in field 1 is compared before capitolLevels is
                            // overwritten below, so showCapitolWon receives the old level. The
                            // order matters: after the overwrite the comparison could never
                            // succeed. It also needs an alignment of more than two characters.
                            if (this.screen.player.alignment != null && this.screen.player.alignment.length() > 2 && Integer.parseInt(split[1]) > this.settings.capitolLevels[this.screen.player.actIndex + 1][1]) {
                                this.screen.showCapitolWon(this.settings.capitolLevels[this.screen.player.actIndex + 1][1]);
                            }
                            this.settings.capitolLevels[this.screen.player.actIndex + 1][0] = Integer.parseInt(split[0]);
                            this.settings.capitolLevels[this.screen.player.actIndex + 1][1] = Integer.parseInt(split[1]);
                            // Each level from 0 to 5 sets its own label text, with 1 to 5 shown as
                            // stars; a level outside that range keeps the previous label.
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 0) {
                                this.capitolLabel.setText("Neutral Capitol");
                            }
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 1) {
                                this.capitolLabel.setText("Capitol: \u2605");
                            }
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 2) {
                                this.capitolLabel.setText("Capitol: \u2605\u2605");
                            }
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 3) {
                                this.capitolLabel.setText("Capitol: \u2605\u2605\u2605");
                            }
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 4) {
                                this.capitolLabel.setText("Capitol: \u2605\u2605\u2605\u2605");
                            }
                            if (this.settings.capitolLevels[this.screen.player.actIndex + 1][1] == 5) {
                                this.capitolLabel.setText("Capitol: \u2605\u2605\u2605\u2605\u2605");
                            }
                        }
                    } else {
                        // A loss is recorded with a reward of 0 but the same action name and
                        // value.
                        this.settings.recordAttack(this.screen.player.backstory, this.screen.spare, "attack", this.settings.actionNames[this.enemyIndex], this.settings.actionValues[this.enemyIndex], 0);
                    }
                }
                // -1 marks an enemy that is not in the settings tables, so the screen's own
                // enemyName and enemyLevel are recorded.
                if (this.screen.enemies[0] == null && this.enemyIndex == -1) {
                    if (this.screen.playerWon) {
                        this.settings.recordAttack(this.screen.player.backstory, this.screen.spare, "attack", this.screen.enemyName, this.screen.enemyLevel, this.screen.reward);
                    } else {
                        this.settings.recordAttack(this.screen.player.backstory, this.screen.spare, "attack", this.screen.enemyName, this.screen.enemyLevel, 0);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Both delays are measured from this tap, so the panels appear 2000 ms after the
            // explosion.
            new Handler().postDelayed(new ExplosionRunnable(this), 1500L);
            new Handler().postDelayed(new ShowPanelsRunnable(this), 3500L);
        }
    }
}
