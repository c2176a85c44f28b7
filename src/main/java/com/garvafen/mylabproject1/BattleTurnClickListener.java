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
 * panels, then resolves either the player's or the enemy's action depending on this$0.playerTurn.
 * Afterwards it either schedules the next turn or finishes the battle.
 */
class BattleTurnClickListener implements View.OnClickListener {
    final BattleScreen this$0;
    final ImageView val$playerHitIcon;
    final ImageView val$playerCritIcon;
    final ImageView val$playerGuardIcon;
    final ImageView val$enemyHitIcon;
    final ImageView val$enemyCritIcon;
    final ImageView val$enemyGuardIcon;
    final ImageView[] val$playerSlotIcons;
    final ImageView[] val$enemySlotIcons;
    final CareerPathPanel val$playerPanel;
    final ImageView[] val$playerFramesA;
    final ImageView[] val$playerFramesB;
    final ImageView[] val$playerFramesC;
    final ImageView val$playerResultIcon;
    final CareerPathPanel val$enemyPanel;
    final ImageView[] val$enemyFramesA;
    final ImageView[] val$enemyFramesB;
    final ImageView[] val$enemyFramesC;
    final ImageView val$enemyResultIcon;
    final ImageView val$enemyWipeIcon;
    final Animation val$shakeAnimation;
    final TextView val$battleMessage;
    final ImageView[] val$playerSlotViews;
    final ImageView[] val$playerSlotBadges;
    final ImageView val$playerPortrait;
    final ImageView val$playerBadgeA;
    final ImageView val$playerBadgeB;
    final ImageView val$playerBadgeC;
    final ImageView val$playerBadgeD;
    final ImageView val$playerBadgeE;
    final ImageView val$playerBadgeF;
    final ImageView val$playerBadgeG;
    final ImageView[] val$playerGemSlots;
    final TextView[] val$playerCountLabels;
    final ImageView val$playerRuneIcon;
    final ImageView val$enemyBadgeA;
    final TextView val$enemyNameLabel;
    final ImageView val$enemyBadgeB;
    final ImageView val$enemyBadgeC;
    final ImageView val$enemyBadgeD;
    final ImageView val$enemyBadgeE;
    final ImageView val$enemyBadgeF;
    final ImageView val$enemyBadgeG;
    final ImageView val$enemyBadgeH;
    final ImageView[] val$enemyGemSlots;
    final ImageView val$enemyRuneIcon;
    final ImageView nextMarker;
    final ImageView endMarker;
    final TextView val$resultText;
    final ImageView val$resultIcon;
    final int val$enemyIndex;
    final AppSettings val$settings;
    final TextView val$capitolLabel;
    final ImageView explosionView;
    final ImageView val$rightIcon;
    final ImageView val$spareIcon;

    /**
     * Arguments map to fields by position only. The first three icons are hit, crit and guard, in
     * that order, for the player and then for the enemy. Callers must keep exactly this order,
     * because a swap still compiles.
     */
    BattleTurnClickListener(BattleScreen battleScreen, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView[] imageViewArr, ImageView[] imageViewArr2, CareerPathPanel careerPathPanel, ImageView[] imageViewArr3, ImageView[] imageViewArr4, ImageView[] imageViewArr5, ImageView imageView7, CareerPathPanel careerPathPanel2, ImageView[] imageViewArr6, ImageView[] imageViewArr7, ImageView[] imageViewArr8, ImageView imageView8, ImageView imageView9, Animation animation, TextView textView, ImageView[] imageViewArr9, ImageView[] imageViewArr10, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, ImageView imageView17, ImageView[] imageViewArr11, TextView[] textViewArr, ImageView imageView19, ImageView imageView20, TextView textView2, ImageView imageView21, ImageView imageView22, ImageView imageView23, ImageView imageView24, ImageView imageView25, ImageView imageView26, ImageView imageView27, ImageView[] imageViewArr12, ImageView imageView28, ImageView imageView29, ImageView imageView30, TextView textView3, ImageView imageView31, int i, AppSettings appSettings, TextView textView4, ImageView imageView32, ImageView imageView33, ImageView imageView34) {
        this.this$0 = battleScreen;
        this.val$playerGuardIcon = imageView3;
        this.val$playerCritIcon = imageView2;
        this.val$playerHitIcon = imageView;
        this.val$enemyGuardIcon = imageView6;
        this.val$enemyCritIcon = imageView5;
        this.val$enemyHitIcon = imageView4;
        this.val$playerSlotIcons = imageViewArr;
        this.val$enemySlotIcons = imageViewArr2;
        this.val$playerPanel = careerPathPanel;
        this.val$playerFramesA = imageViewArr3;
        this.val$playerFramesB = imageViewArr4;
        this.val$playerFramesC = imageViewArr5;
        this.val$playerResultIcon = imageView7;
        this.val$enemyPanel = careerPathPanel2;
        this.val$enemyFramesA = imageViewArr6;
        this.val$enemyFramesB = imageViewArr7;
        this.val$enemyFramesC = imageViewArr8;
        this.val$enemyResultIcon = imageView8;
        this.val$enemyWipeIcon = imageView9;
        this.val$shakeAnimation = animation;
        this.val$battleMessage = textView;
        this.val$playerSlotViews = imageViewArr9;
        this.val$playerSlotBadges = imageViewArr10;
        this.val$playerPortrait = imageView10;
        this.val$playerBadgeA = imageView11;
        this.val$playerBadgeB = imageView12;
        this.val$playerBadgeC = imageView13;
        this.val$playerBadgeD = imageView14;
        this.val$playerBadgeE = imageView15;
        this.val$playerBadgeF = imageView16;
        this.val$playerBadgeG = imageView17;
        this.val$playerGemSlots = imageViewArr11;
        this.val$playerCountLabels = textViewArr;
        this.val$playerRuneIcon = imageView19;
        this.val$enemyBadgeA = imageView20;
        this.val$enemyNameLabel = textView2;
        this.val$enemyBadgeB = imageView21;
        this.val$enemyBadgeC = imageView22;
        this.val$enemyBadgeD = imageView23;
        this.val$enemyBadgeE = imageView24;
        this.val$enemyBadgeF = imageView25;
        this.val$enemyBadgeG = imageView26;
        this.val$enemyBadgeH = imageView27;
        this.val$enemyGemSlots = imageViewArr12;
        this.val$enemyRuneIcon = imageView28;
        this.nextMarker = imageView29;
        this.endMarker = imageView30;
        this.val$resultText = textView3;
        this.val$resultIcon = imageView31;
        this.val$enemyIndex = i;
        this.val$settings = appSettings;
        this.val$capitolLabel = textView4;
        this.explosionView = imageView32;
        this.val$rightIcon = imageView33;
        this.val$spareIcon = imageView34;
    }

    @Override
    public void onClick(View view) {
        // setVisibility(4) is View.INVISIBLE and setVisibility(0) is View.VISIBLE. INVISIBLE keeps
        // the layout space, so the icons do not shift between turns.
        this.val$playerHitIcon.setVisibility(4);
        this.val$playerCritIcon.setVisibility(4);
        // The guard icon is hidden only for the side now acting. The other side's guard highlight
        // from its own turn stays on screen.
        if (this.this$0.playerTurn) {
            this.val$playerGuardIcon.setVisibility(4);
        }
        this.val$enemyHitIcon.setVisibility(4);
        this.val$enemyCritIcon.setVisibility(4);
        if (!this.this$0.playerTurn) {
            this.val$enemyGuardIcon.setVisibility(4);
        }
        // Reset before resolving so a true value from the previous tap cannot leak into this
        // turn's attack sequence.
        this.this$0.attacking = false;
        // The enemy turn reads the selectedIndex row of tileStates and the player turn reads the
        // targetIndex row. The tactic branches below use the same rows again.
        if (!this.this$0.playerTurn) {
            this.this$0.player.updateSlotIcons(this.this$0.tileStates[this.this$0.selectedIndex], this.val$playerSlotIcons, this.val$enemySlotIcons);
        }
        if (this.this$0.playerTurn) {
            this.this$0.player.updateSlotIcons(this.this$0.tileStates[this.this$0.targetIndex], this.val$playerSlotIcons, this.val$enemySlotIcons);
        }
        this.this$0.animateAttackPower(this.val$playerSlotIcons, -1, -1);
        if (this.this$0.playerTurn) {
            this.val$playerPanel.showSpinner(this.this$0.context, this.val$playerFramesA, this.this$0.pendingCount);
            this.val$playerPanel.showSpinner(this.this$0.context, this.val$playerFramesB, this.this$0.limit);
            this.val$playerPanel.showSpinner(this.this$0.context, this.val$playerFramesC, this.this$0.bonusPlayer);
            this.val$playerPanel.advanceTurn();
            this.val$playerPanel.tryActivateTactic(this.this$0.bonusPlayer, this.val$playerResultIcon, this.val$enemyPanel.immuneToDebuffs.booleanValue(), this.this$0.enemyStates[0]);
            // A tactic that took effect overwrites the first 10 entries of tileStates[0] and the
            // other panel's stats. Both tileStates[0] and statModifiers must hold at least 10
            // values.
            if (this.val$playerPanel.tacticApplied != 0) {
                for (int i = 0; i < 10; i++) {
                    this.this$0.tileStates[0][i] = this.val$playerPanel.statModifiers[i];
                }
                this.val$enemyPanel.setStatModifiers(this.val$playerPanel.statModifiers);
                this.this$0.player.updateSlotIcons(this.this$0.tileStates[this.this$0.targetIndex], this.val$playerSlotIcons, this.val$enemySlotIcons);
            }
        } else if (this.this$0.enemies[0] == null) {
            this.val$enemyPanel.showSpinner(this.this$0.context, this.val$enemyFramesA, this.this$0.counterEnemy);
            this.val$enemyPanel.showSpinner(this.this$0.context, this.val$enemyFramesB, this.this$0.maxValue);
            this.val$enemyPanel.showSpinner(this.this$0.context, this.val$enemyFramesC, this.this$0.bonusEnemy);
            this.val$enemyPanel.advanceTurn();
            this.val$enemyPanel.tryActivateTactic(this.this$0.bonusEnemy, this.val$enemyResultIcon, this.val$playerPanel.immuneToDebuffs.booleanValue(), this.this$0.counterEnemy);
            if (this.val$enemyPanel.tacticApplied != 0) {
                for (int i2 = 0; i2 < 10; i2++) {
                    this.this$0.tileStates[0][i2] = this.val$enemyPanel.statModifiers[i2];
                }
                this.val$playerPanel.setStatModifiers(this.val$enemyPanel.statModifiers);
                this.this$0.player.updateSlotIcons(this.this$0.tileStates[this.this$0.selectedIndex], this.val$playerSlotIcons, this.val$enemySlotIcons);
            }
        } else {
            this.val$enemyPanel.showSpinner(this.this$0.context, this.val$enemyFramesA, this.this$0.counterEnemy);
            this.val$enemyPanel.showSpinner(this.this$0.context, this.val$enemyFramesB, this.this$0.maxValue);
            this.val$enemyFramesC[0].setVisibility(4);
            this.val$enemyFramesC[1].setVisibility(4);
            this.val$enemyWipeIcon.setVisibility(4);
        }
        // The display refresh above always runs, but no action is resolved while a turn is still
        // active. It is also skipped once the battle has ended with counterPlayer at 0 or below.
        if (this.this$0.turnActive || (this.this$0.counterPlayer <= 0 && this.this$0.battleEnded)) {
            return;
        }
        if (this.this$0.playerTurn) {
            // A highlight shows when the roll (limit) is below the sum of four parts: the base
            // getter, the categoryTotals entry, own buffs and the opposing panel's debuffs. Index
            // 0 is used for the crit chance, 1 for the crit multiplier and 2 for the guard chance
            // throughout.
            if (this.this$0.limit < this.this$0.player.getCraftCost() + this.this$0.player.categoryTotals[2] + this.val$playerPanel.buffTotals[2] + this.val$enemyPanel.debuffTotals[2]) {
                this.val$playerGuardIcon.setImageResource(R.drawable.ring_highlight_guard);
                this.val$playerGuardIcon.setVisibility(0);
                this.val$playerGuardIcon.startAnimation(this.val$shakeAnimation);
            }
            if (this.this$0.limit < this.this$0.player.getSkillBonus() + this.this$0.player.categoryTotals[0] + this.val$playerPanel.buffTotals[0] + this.val$enemyPanel.debuffTotals[0]) {
                this.val$playerCritIcon.setImageResource(R.drawable.ring_highlight_crit);
                this.val$playerCritIcon.setVisibility(0);
                this.val$playerCritIcon.startAnimation(this.val$shakeAnimation);
            }
            // The tile is read at column 9 - position, so position must stay within 0..9. The
            // player fails on any value at or below 0, and also on 2. A value of -2 counts as a
            // block, while every other failing value counts as a miss.
            if (this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] <= 0 || this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == 2 || this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == -2) {
                this.this$0.attacking = true;
                if (this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == -2) {
                    this.this$0.attacking = false;
                    this.val$battleMessage.setText("Player was blocked.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$playerHitIcon.setImageResource(R.drawable.ring_highlight_block);
                } else {
                    this.val$battleMessage.setText("Player missed.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$playerHitIcon.setImageResource(R.drawable.ring_highlight_miss);
                }
                this.val$playerHitIcon.setVisibility(0);
                this.val$playerHitIcon.startAnimation(this.val$shakeAnimation);
                // On a miss or block, damages is passed unchanged. The Boolean is true when the
                // player is out of energy or the target's damages entry is already at or below 0.
                this.this$0.player.playAttackSequence(this.this$0.enemies[this.this$0.selectedIndex], this.this$0.attacking, 1, 0, this.this$0.player.energy, 0, 1, this.this$0.inBattle, Boolean.valueOf(this.this$0.player.energy <= 0 || this.this$0.damages[this.this$0.selectedIndex] <= 0), this.this$0.damages[this.this$0.selectedIndex], this.val$playerSlotViews[this.this$0.selectedIndex], this.val$playerSlotBadges[this.this$0.selectedIndex], this.this$0.enemyIcon, this.val$playerPortrait, this.val$playerBadgeA, this.val$playerBadgeB, this.val$playerBadgeC, this.val$playerBadgeD, this.val$playerBadgeE, this.val$playerBadgeF, this.val$playerBadgeG, this.val$playerGemSlots[this.this$0.selectedIndex], this.val$playerCountLabels[this.this$0.selectedIndex], this.val$playerPortrait, this.this$0.tileName, this.this$0.tileVariant, this.this$0.tileExtra, this.val$playerRuneIcon, 0, this.this$0.soundPool, this.this$0.soundWin, this.this$0.soundMiss, this.this$0.soundExplode, this.this$0.soundBlock, this.this$0.soundAttack, this.this$0.soundDefend, this.this$0.soundHit, this.this$0.soundSpell, this.this$0.soundLose, this.this$0.soundOn, this.this$0.isSpecial, this.this$0.enemyLabel, this.this$0.leftIcon, this.val$enemyBadgeA, this.val$enemyNameLabel, this.val$enemyBadgeB, null, null, null, this.val$enemyBadgeC, this.val$enemyBadgeD, this.val$enemyBadgeE, this.val$enemyBadgeF, this.val$enemyBadgeG, this.val$enemyBadgeH, this.val$enemyGemSlots[this.this$0.selectedIndex], this.val$enemyRuneIcon, this.this$0.opponent, true, true, 1 + this.this$0.selectedIndex);
            } else {
                // Cleared on every landing attempt so a guard block from an earlier turn does not
                // carry over.
                this.this$0.player.avoidFlag = 0;
                // The enemy's guard is rolled against maxValue, the enemy-side roll, and it only
                // applies while opponent.bonusG0 is positive.
                if (this.this$0.opponent.craftLevel > 0 && this.this$0.maxValue < this.this$0.opponent.getCraftCost() + this.this$0.opponent.categoryTotals[2] + this.val$enemyPanel.buffTotals[2] + this.val$playerPanel.debuffTotals[2]) {
                    this.this$0.player.avoidFlag = 1;
                    this.val$battleMessage.setText("Player was blocked by enemy guard.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$playerHitIcon.setImageResource(R.drawable.ring_highlight_block_guard);
                    this.val$playerHitIcon.setVisibility(0);
                    this.val$playerHitIcon.startAnimation(this.val$shakeAnimation);
                }
                if (this.this$0.player.avoidFlag == 0) {
                    // A landed hit always removes 1 before any crit points are added.
                    int[] iArr = this.this$0.damages;
                    int i3 = this.this$0.selectedIndex;
                    iArr[i3] = iArr[i3] - 1;
                    if (this.this$0.limit < this.this$0.player.getSkillBonus() + this.this$0.player.categoryTotals[0] + this.val$playerPanel.buffTotals[0] + this.val$enemyPanel.debuffTotals[0]) {
                        // Example: a multiplier sum of 1.4 gives critCount 1, raised to 2 when
                        // nextInt(100) returns a value below 40. The message then reads 1+1 or
                        // 1+2.
                        this.this$0.player.critCount = (int) Math.floor(this.this$0.player.getMultiplier() + this.this$0.player.categoryTotals[1] + this.val$playerPanel.buffTotals[1] + this.val$enemyPanel.debuffTotals[1]);
                        // The fractional part of the multiplier is the chance of one extra crit point.
                        if (new Random().nextInt(100) < ((this.this$0.player.getMultiplier() + this.this$0.player.categoryTotals[1] + this.val$playerPanel.buffTotals[1] + this.val$enemyPanel.debuffTotals[1]) - this.this$0.player.critCount) * 100.0) {
                            CharacterData characterData = this.this$0.player;
                            characterData.critCount++;
                        }
                        // A negative multiplier sum floors below zero. For example, -0.5 floors to
                        // -1 and may round up to 0, and this clamp keeps the count at 0 or above.
                        if (this.this$0.player.critCount < 0) {
                            this.this$0.player.critCount = 0;
                        }
                        // Doubling happens after the random point and the clamp, so a count of 2
                        // becomes 4.
                        if (this.val$playerPanel.doubleCritDamage) {
                            this.this$0.player.critCount *= 2;
                        }
                        int[] iArr2 = this.this$0.damages;
                        int i4 = this.this$0.selectedIndex;
                        iArr2[i4] = iArr2[i4] - this.this$0.player.critCount;
                        this.val$battleMessage.setText("Player does 1+" + this.this$0.player.critCount + " crit. damage.");
                        this.val$battleMessage.setVisibility(0);
                        this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                        this.val$playerHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                        this.val$playerHitIcon.startAnimation(this.val$shakeAnimation);
                        this.val$playerHitIcon.setVisibility(0);
                    } else {
                        // Zeroed so the attack sequence below receives critCount + 1 = 1 for a
                        // plain hit.
                        this.this$0.player.critCount = 0;
                        this.val$battleMessage.setText("Player does 1 damage.");
                        this.val$battleMessage.setVisibility(0);
                        this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                        this.val$playerHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                        this.val$playerHitIcon.setVisibility(0);
                        this.val$playerHitIcon.startAnimation(this.val$shakeAnimation);
                    }
                }
                // For a landed hit, 1 + damages + critCount adds back what was just subtracted,
                // which gives the value before this hit. Example: 5 before, crit 2, now 2, and 5
                // is passed.
                this.this$0.player.playAttackSequence(this.this$0.enemies[this.this$0.selectedIndex], false, this.this$0.player.critCount + 1, 0, this.this$0.player.energy, 0, 0, this.this$0.inBattle, Boolean.valueOf(this.this$0.player.energy <= 0 || this.this$0.damages[this.this$0.selectedIndex] <= 0), 1 + this.this$0.damages[this.this$0.selectedIndex] + this.this$0.player.critCount, this.val$playerSlotViews[this.this$0.selectedIndex], this.val$playerSlotBadges[this.this$0.selectedIndex], this.this$0.enemyIcon, this.val$playerPortrait, this.val$playerBadgeA, this.val$playerBadgeB, this.val$playerBadgeC, this.val$playerBadgeD, this.val$playerBadgeE, this.val$playerBadgeF, this.val$playerBadgeG, this.val$playerGemSlots[this.this$0.selectedIndex], this.val$playerCountLabels[this.this$0.selectedIndex], this.val$playerPortrait, this.this$0.tileName, this.this$0.tileVariant, this.this$0.tileExtra, this.val$playerRuneIcon, 0, this.this$0.soundPool, this.this$0.soundWin, this.this$0.soundMiss, this.this$0.soundExplode, this.this$0.soundBlock, this.this$0.soundAttack, this.this$0.soundDefend, this.this$0.soundHit, this.this$0.soundSpell, this.this$0.soundLose, this.this$0.soundOn, this.this$0.isSpecial, this.this$0.enemyLabel, this.this$0.leftIcon, this.val$enemyBadgeA, this.val$enemyNameLabel, this.val$enemyBadgeB, null, null, null, this.val$enemyBadgeC, this.val$enemyBadgeD, this.val$enemyBadgeE, this.val$enemyBadgeF, this.val$enemyBadgeG, this.val$enemyBadgeH, this.val$enemyGemSlots[this.this$0.selectedIndex], this.val$enemyRuneIcon, this.this$0.opponent, true, true, 1 + this.this$0.selectedIndex);
                // The battle ends once all three damages entries are at or below 0, so damages
                // must hold at least three entries.
                if (this.this$0.damages[0] <= 0 && this.this$0.damages[1] <= 0 && this.this$0.damages[2] <= 0) {
                    this.this$0.surrendered = true;
                }
            }
        } else {
            // This mirrors the player's checks, but it uses maxValue and the opponent's values,
            // with the buff and debuff panels swapped.
            if (this.this$0.maxValue < this.this$0.opponent.getCraftCost() + this.this$0.opponent.categoryTotals[2] + this.val$enemyPanel.buffTotals[2] + this.val$playerPanel.debuffTotals[2]) {
                this.val$enemyGuardIcon.setImageResource(R.drawable.ring_highlight_guard);
                this.val$enemyGuardIcon.setVisibility(0);
                this.val$enemyGuardIcon.startAnimation(this.val$shakeAnimation);
            }
            if (this.this$0.maxValue < this.this$0.opponent.getSkillBonus() + this.this$0.opponent.categoryTotals[0] + this.val$enemyPanel.buffTotals[0] + this.val$playerPanel.debuffTotals[0]) {
                this.val$enemyCritIcon.setImageResource(R.drawable.ring_highlight_crit);
                this.val$enemyCritIcon.setVisibility(0);
                this.val$enemyCritIcon.startAnimation(this.val$shakeAnimation);
            }
            // This is the mirror of the player's test. The enemy fails on any value above 0, and
            // also on -2. A value of 2 counts as a block, while every other failing value counts
            // as a miss.
            if (this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] > 0 || this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == 2 || this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == -2) {
                this.this$0.attacking = true;
                if (this.this$0.tileStates[this.this$0.selectedIndex][9 - this.this$0.position] == 2) {
                    this.this$0.attacking = false;
                    this.val$battleMessage.setText("Enemy was blocked.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$enemyHitIcon.setImageResource(R.drawable.ring_highlight_block);
                } else {
                    this.val$battleMessage.setText("Enemy missed.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$enemyHitIcon.setImageResource(R.drawable.ring_highlight_miss);
                }
                this.val$enemyHitIcon.setVisibility(0);
                this.val$enemyHitIcon.startAnimation(this.val$shakeAnimation);
                this.this$0.player.playAttackSequence(this.this$0.enemies[this.this$0.selectedIndex], this.this$0.attacking, 0, 1, this.this$0.player.energy, 1, 0, this.this$0.inBattle, Boolean.valueOf(this.this$0.player.energy <= 0 || this.this$0.damages[this.this$0.selectedIndex] <= 0), this.this$0.damages[this.this$0.selectedIndex], this.val$playerSlotViews[this.this$0.selectedIndex], this.val$playerSlotBadges[this.this$0.selectedIndex], this.this$0.enemyIcon, this.val$playerPortrait, this.val$playerBadgeA, this.val$playerBadgeB, this.val$playerBadgeC, this.val$playerBadgeD, this.val$playerBadgeE, this.val$playerBadgeF, this.val$playerBadgeG, this.val$playerGemSlots[this.this$0.selectedIndex], this.val$playerCountLabels[this.this$0.selectedIndex], this.val$playerPortrait, this.this$0.tileName, this.this$0.tileVariant, this.this$0.tileExtra, this.val$playerRuneIcon, 0, this.this$0.soundPool, this.this$0.soundWin, this.this$0.soundMiss, this.this$0.soundExplode, this.this$0.soundBlock, this.this$0.soundAttack, this.this$0.soundDefend, this.this$0.soundHit, this.this$0.soundSpell, this.this$0.soundLose, this.this$0.soundOn, this.this$0.isSpecial, this.this$0.enemyLabel, this.this$0.leftIcon, this.val$enemyBadgeA, this.val$enemyNameLabel, this.val$enemyBadgeB, null, null, null, this.val$enemyBadgeC, this.val$enemyBadgeD, this.val$enemyBadgeE, this.val$enemyBadgeF, this.val$enemyBadgeG, this.val$enemyBadgeH, this.val$enemyGemSlots[this.this$0.selectedIndex], this.val$enemyRuneIcon, this.this$0.opponent, true, true, 1 + this.this$0.selectedIndex);
            } else {
                this.this$0.attacking = false;
                // rewardGold works here as the "enemy hit lands" flag. It starts at 1 and is
                // cleared only by a successful player guard.
                this.this$0.rewardGold = 1;
                this.this$0.player.blockState = 0;
                if (this.this$0.player.craftLevel > 0 && this.this$0.rewardGold > 0 && this.this$0.limit < this.this$0.player.getCraftCost() + this.this$0.player.categoryTotals[2] + this.val$playerPanel.buffTotals[2] + this.val$enemyPanel.debuffTotals[2]) {
                    this.this$0.rewardGold = 0;
                    this.this$0.player.blockState = 1;
                    this.val$battleMessage.setText("Enemy was blocked by player guard.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$enemyHitIcon.setImageResource(R.drawable.ring_highlight_block_guard);
                    this.val$enemyHitIcon.setVisibility(0);
                    this.val$enemyHitIcon.startAnimation(this.val$shakeAnimation);
                }
                if (this.this$0.rewardGold > 0) {
                    // A landed enemy hit costs 1 energy, then damageTaken more for crit points.
                    this.this$0.player.energy--;
                    if (this.this$0.maxValue < this.this$0.opponent.getSkillBonus() + this.this$0.opponent.categoryTotals[0] + this.val$enemyPanel.buffTotals[0] + this.val$playerPanel.debuffTotals[0]) {
                        this.this$0.opponent.critCount = (int) Math.floor(this.this$0.opponent.getMultiplier() + this.this$0.opponent.categoryTotals[1] + this.val$enemyPanel.buffTotals[1] + this.val$playerPanel.debuffTotals[1]);
                        // The fractional part of the multiplier is the chance of one extra crit point.
                        if (new Random().nextInt(100) < (this.this$0.opponent.getMultiplier() + this.this$0.opponent.categoryTotals[1] - this.this$0.opponent.critCount + this.val$enemyPanel.buffTotals[1] + this.val$playerPanel.debuffTotals[1]) * 100.0) {
                            CharacterData characterData2 = this.this$0.opponent;
                            characterData2.critCount++;
                        }
                        if (this.this$0.opponent.critCount < 0) {
                            this.this$0.opponent.critCount = 0;
                        }
                        if (this.val$enemyPanel.doubleCritDamage) {
                            this.this$0.opponent.critCount *= 2;
                        }
                        this.this$0.player.damageTaken = this.this$0.opponent.critCount;
                        this.this$0.player.energy -= this.this$0.player.damageTaken;
                        this.val$battleMessage.setText("Enemy does 1+" + this.this$0.opponent.critCount + " crit. damage.");
                    } else {
                        this.this$0.opponent.critCount = 0;
                        this.this$0.player.damageTaken = 0;
                        this.val$battleMessage.setText("Enemy does 1 damage.");
                    }
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                    this.val$enemyHitIcon.setImageResource(R.drawable.ring_highlight_hit);
                    this.val$enemyHitIcon.setVisibility(0);
                    this.val$enemyHitIcon.startAnimation(this.val$shakeAnimation);
                } else {
                    this.val$battleMessage.setText("Enemy did no damage.");
                    this.val$battleMessage.setVisibility(0);
                    this.val$battleMessage.startAnimation(this.val$shakeAnimation);
                }
                // For a landed hit, energy + 1 + critCount rebuilds the energy before the hit.
                // Example: 10 before, crit 2, now 7, and 10 is passed. When the hit was blocked,
                // the current energy and a count of 1 are passed.
                this.this$0.player.playAttackSequence(this.this$0.enemies[this.this$0.selectedIndex], this.this$0.rewardGold <= 0 && this.this$0.attacking, 0, this.this$0.rewardGold > 0 ? this.this$0.opponent.critCount + 1 : 1, this.this$0.rewardGold > 0 ? this.this$0.player.energy + 1 + this.this$0.opponent.critCount : this.this$0.player.energy, this.this$0.rewardGold > 0 ? 0 : 1, 0, this.this$0.inBattle, Boolean.valueOf(this.this$0.player.energy <= 0 || this.this$0.damages[this.this$0.selectedIndex] <= 0), this.this$0.damages[this.this$0.selectedIndex], this.val$playerSlotViews[this.this$0.selectedIndex], this.val$playerSlotBadges[this.this$0.selectedIndex], this.this$0.enemyIcon, this.val$playerPortrait, this.val$playerBadgeA, this.val$playerBadgeB, this.val$playerBadgeC, this.val$playerBadgeD, this.val$playerBadgeE, this.val$playerBadgeF, this.val$playerBadgeG, this.val$playerGemSlots[this.this$0.selectedIndex], this.val$playerCountLabels[this.this$0.selectedIndex], this.val$playerPortrait, this.this$0.tileName, this.this$0.tileVariant, this.this$0.tileExtra, this.val$playerRuneIcon, 0, this.this$0.soundPool, this.this$0.soundWin, this.this$0.soundMiss, this.this$0.soundExplode, this.this$0.soundBlock, this.this$0.soundAttack, this.this$0.soundDefend, this.this$0.soundHit, this.this$0.soundSpell, this.this$0.soundLose, this.this$0.soundOn, this.this$0.isSpecial, this.this$0.enemyLabel, this.this$0.leftIcon, this.val$enemyBadgeA, this.val$enemyNameLabel, this.val$enemyBadgeB, null, null, null, this.val$enemyBadgeC, this.val$enemyBadgeD, this.val$enemyBadgeE, this.val$enemyBadgeF, this.val$enemyBadgeG, this.val$enemyBadgeH, this.val$enemyGemSlots[this.this$0.selectedIndex], this.val$enemyRuneIcon, this.this$0.opponent, true, true, 1 + this.this$0.selectedIndex);
                // The enemy's attack ends the battle when the player has no energy left.
                if (this.this$0.player.energy <= 0) {
                    this.this$0.surrendered = true;
                }
            }
        }
        // The Handler is created on the thread running onClick, the UI thread, so the next turn
        // runs there 1500 ms later.
        if (!this.this$0.surrendered) {
            new Handler().postDelayed(new AdvanceTurnRunnable(this), 1500L);
        } else {
            // This listener only ever sets playerWon to true, so it must be false before the
            // battle starts.
            if (this.this$0.player.energy > 0) {
                this.this$0.playerWon = true;
            }
            // The enemies[0] == null mode grants RP and restores energy to armor2 whether the
            // player wins or loses.
            if (this.this$0.enemies[0] == null) {
                if (this.this$0.playerWon) {
                    this.val$resultText.setText("Attack success +" + this.this$0.reward + " RP");
                    this.this$0.player.abilityCount += this.this$0.reward;
                    this.this$0.player.critRolls++;
                    this.this$0.player.energy = this.this$0.player.armor2;
                    // maxLevel is capped at 3, which matches the value the orb check below looks
                    // for.
                    if (this.this$0.player.maxLevel < 3) {
                        this.this$0.player.maxLevel++;
                    }
                    // The orb image switches to full once any tracked counter reaches its cap: 3,
                    // or 30 for hunger.
                    if (this.this$0.player.intelligence == 3 || this.this$0.player.mana == 3 || this.this$0.player.maxLevel == 3 || this.this$0.player.colOffset == 3 || this.this$0.player.amuletCharges == 3 || this.this$0.player.bellCharges == 3 || this.this$0.player.hunger == 30) {
                        this.this$0.rightIcon.setImageResource(R.drawable.multiplayer_daily_orb_full);
                    }
                    // Saving happens only on a win in this mode, after every reward change above
                    // has been applied.
                    this.this$0.player.saveAll(this.this$0.context);
                } else {
                    this.val$resultText.setText("Attack failed +0 RP");
                    this.this$0.player.energy = this.this$0.player.armor2;
                    this.val$resultIcon.setImageResource(R.drawable.actions_failed);
                    this.val$enemyBadgeB.setImageResource(R.drawable.empty);
                }
            } else if (this.this$0.enemyCount > 1) {
                if (this.this$0.playerWon) {
                    this.val$resultText.setText("Great Job. Boss eliminated!");
                } else {
                    this.val$resultText.setText("You died.");
                }
            }
            try {
                // A non-negative enemyIndex indexes actionNames and actionValues, so it must be
                // below their length. An index of -1 records by enemyName and enemyLevel instead.
                // Other negative values record nothing.
                if (this.this$0.enemies[0] == null && this.val$enemyIndex >= 0) {
                    if (this.this$0.playerWon) {
                        this.val$settings.recordAttack(this.this$0.player.backstory, this.this$0.spare, "attack", this.val$settings.actionNames[this.val$enemyIndex], this.val$settings.actionValues[this.val$enemyIndex], this.this$0.reward);
                        // Only actions whose name contains "GUARD" reload the capitol line for the
                        // next act. capitolLevels needs a row at actIndex + 1.
                        if (this.val$settings.actionNames[this.val$enemyIndex].contains("GUARD")) {
                            this.val$settings.loadCapitolLine(this.this$0.player.actIndex + 1, this.val$settings.capitolLine);
                            // The line must hold at least two comma-separated integers. Otherwise
                            // split[1] or parseInt throws an unchecked exception, and the
                            // IOException handler below does not catch it.
                            String[] split = this.val$settings.capitolLine.split(",");
                            // This must compare against the stored level before the two lines
                            // below overwrite it. Otherwise the increase is never seen. It also
                            // requires an alignment longer than two characters.
                            if (this.this$0.player.alignment != null && this.this$0.player.alignment.length() > 2 && Integer.parseInt(split[1]) > this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1]) {
                                this.this$0.showCapitolWon(this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1]);
                            }
                            this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][0] = Integer.parseInt(split[0]);
                            this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] = Integer.parseInt(split[1]);
                            // Level 0 shows a neutral label and levels 1 to 5 show that many
                            // stars. Any other value leaves the label as it was.
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 0) {
                                this.val$capitolLabel.setText("Neutral Capitol");
                            }
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 1) {
                                this.val$capitolLabel.setText("Capitol: \u2605");
                            }
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 2) {
                                this.val$capitolLabel.setText("Capitol: \u2605\u2605");
                            }
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 3) {
                                this.val$capitolLabel.setText("Capitol: \u2605\u2605\u2605");
                            }
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 4) {
                                this.val$capitolLabel.setText("Capitol: \u2605\u2605\u2605\u2605");
                            }
                            if (this.val$settings.capitolLevels[this.this$0.player.actIndex + 1][1] == 5) {
                                this.val$capitolLabel.setText("Capitol: \u2605\u2605\u2605\u2605\u2605");
                            }
                        }
                    } else {
                        // A loss is still recorded, with a reward of 0.
                        this.val$settings.recordAttack(this.this$0.player.backstory, this.this$0.spare, "attack", this.val$settings.actionNames[this.val$enemyIndex], this.val$settings.actionValues[this.val$enemyIndex], 0);
                    }
                }
                if (this.this$0.enemies[0] == null && this.val$enemyIndex == -1) {
                    if (this.this$0.playerWon) {
                        this.val$settings.recordAttack(this.this$0.player.backstory, this.this$0.spare, "attack", this.this$0.enemyName, this.this$0.enemyLevel, this.this$0.reward);
                    } else {
                        this.val$settings.recordAttack(this.this$0.player.backstory, this.this$0.spare, "attack", this.this$0.enemyName, this.this$0.enemyLevel, 0);
                    }
                }
            } catch (IOException e) {
                // An I/O failure while recording is only logged, and the end-of-battle steps below
                // still run.
                e.printStackTrace();
            }
            // Both delays count from this tap, so the panels appear 2000 ms after the explosion
            // step.
            new Handler().postDelayed(new ExplosionRunnable(this), 1500L);
            new Handler().postDelayed(new ShowPanelsRunnable(this), 3500L);
        }
    }
}
