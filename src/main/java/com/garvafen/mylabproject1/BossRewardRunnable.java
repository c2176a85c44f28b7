/*
 * Settles the result of a boss fight. If the character's energy is at or below zero, it only
 * refills energy from armor2. Otherwise it counts the win, grants XP, and at ten fixed buttonWidth
 * counts adds one extra reward, setting rewardText and starting a reward_anim frame animation on
 * the matching icon. Every win then calls digitAt with actionId and posts a DelayedRefreshRunnable
 * 1.5 s later, which hands scrollView, buttons and labels to updateOptions. All game state lives
 * on the screen, its character and battleScreen; this class holds only the views it updates.
 */
package com.garvafen.mylabproject1;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

class BossRewardRunnable implements Runnable {
    final adventure_map_completed screen;
    final TextView xpLabel;
    final TextView rewardText;
    final TextView manaLabel;
    final ImageView manaIcon;
    final TextView lootBagLabel;
    final ImageView minorLootIcon;
    final TextView majorLootLabel;
    final ImageView majorLootIcon;
    final TextView powerLabel;
    final ImageView powerIcon;
    /**
     * scrollView, buttons and labels are never touched in run; DelayedRefreshRunnable reads them
     * back from this object.
     */
    final ScrollView scrollView;
    final Button[] buttons;
    final TextView[] labels;

    BossRewardRunnable(adventure_map_completed screen, TextView xpLabel, TextView rewardText, TextView manaLabel, ImageView manaIcon, TextView lootBagLabel, ImageView minorLootIcon, TextView majorLootLabel, ImageView majorLootIcon, TextView powerLabel, ImageView powerIcon, ScrollView scrollView, Button[] buttons, TextView[] labels) {
        this.screen = screen;
        this.xpLabel = xpLabel;
        this.rewardText = rewardText;
        this.manaLabel = manaLabel;
        this.manaIcon = manaIcon;
        this.lootBagLabel = lootBagLabel;
        this.minorLootIcon = minorLootIcon;
        this.majorLootLabel = majorLootLabel;
        this.majorLootIcon = majorLootIcon;
        this.powerLabel = powerLabel;
        this.powerIcon = powerIcon;
        this.scrollView = scrollView;
        this.buttons = buttons;
        this.labels = labels;
    }

    @Override
    public void run() {
        // Energy at or below zero: no counter changes, no XP and no reward text, but energy is
        // still refilled to armor2.
        if (this.screen.character.energy <= 0) {
            this.screen.character.energy = this.screen.character.armor2;
        } else {
            adventure_map_completed dataController = this.screen;
            // buttonWidth is the win counter that every milestone check below compares against. It
            // is raised before those checks, so on the tenth win they see 10.
            dataController.character.buttonWidth++;
            dataController.fightCount++;
            dataController.bossFought = true;
            dataController.character.energy = dataController.character.armor2;
            // XP reward is the square of 1.5 times the first hit-point value
            int xpGain = (int) ((double) dataController.battleScreen.hitpoints[0] * 1.5) * ((int) ((double) this.screen.battleScreen.hitpoints[0] * 1.5));
            // Worked example: hitpoints[0] = 7 gives (int) 10.5 = 10, so xpGain is 10 × 10 = 100,
            // while addPowerShowLevelUp receives only the unsquared 10. Truncation happens before
            // squaring, so the result is not 110.25.
            this.screen.character.addPowerShowLevelUp((int) ((double) this.screen.battleScreen.hitpoints[0] * 1.5), this.screen.soundPool);
            xpLabel.setVisibility(View.VISIBLE);
            adventure_map_completed dataController2 = this.screen;
            // animateKarma receives counterH minus xpGain as its start value and xpGain as the
            // change. The last argument is 5 in every call in this method.
            dataController2.battleScreen.animateKarma(xpLabel, dataController2.character.counterH - xpGain, xpGain, 5);
            // Every tenth boss victory grants an extra reward
            if (this.screen.character.buttonWidth == 10) {
                // defenseValue is raised before the call, so defenseValue - 10 is the total from
                // before this reward. For example, 25 becomes 35 and 25 is passed as the start
                // value.
                this.screen.character.defenseValue += 10;
                rewardText.setText("First Boss defeated! Reward:\n10 Mana\n" +xpGain+ " XP.");
                adventure_map_completed dataController3 = this.screen;
                dataController3.battleScreen.animateKarma(manaLabel, dataController3.character.defenseValue - 10, 10, 5);
                manaIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) manaIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 20) {
                // Wins 20, 30, 70 and 80 each add one minor lootbag to arrowCount. arrowCount - 1
                // is the count from before this win.
                this.screen.character.arrowCount++;
                rewardText.setText("Second Boss defeated! Reward:\nMinor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController4 = this.screen;
                dataController4.battleScreen.animateKarma(lootBagLabel, dataController4.character.arrowCount - 1, 1, 5);
                minorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) minorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 30) {
                this.screen.character.arrowCount++;
                rewardText.setText("Third Boss defeated! Reward:\nMinor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController5 = this.screen;
                dataController5.battleScreen.animateKarma(lootBagLabel, dataController5.character.arrowCount - 1, 1, 5);
                minorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) minorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 40) {
                // Wins 40 and 90 each add one major lootbag to boltCount, with the same
                // before-value pattern: boltCount - 1 and a change of 1.
                this.screen.character.boltCount++;
                rewardText.setText("Fourth Boss defeated! Reward:\nMajor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController6 = this.screen;
                dataController6.battleScreen.animateKarma(majorLootLabel, dataController6.character.boltCount - 1, 1, 5);
                majorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) majorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 50) {
                adventure_map_completed dataController7 = this.screen;
                // Wins 50 and 100 raise strength and pass bitsOne through applyBit, with 27 at win
                // 50 and 29 at win 100. The returned value is stored back into bitsOne.
                dataController7.character.strength++;
                dataController7.character.bitsOne = dataController7.applyBit(dataController7.character.bitsOne, 27);
                rewardText.setText("Fifth Boss defeated! Reward:\nPower up\n" +xpGain+ " XP.");
                adventure_map_completed dataController8 = this.screen;
                // The start value is strength minus upgradeCount minus 1, computed after the
                // increment above.
                dataController8.battleScreen.animateKarma(powerLabel, dataController8.character.strength - this.screen.character.upgradeCount - 1, 1, 5);
                powerIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) powerIcon.getBackground()).start();
                // The three boss reward views are made visible here and again at win 100; no other
                // milestone shows them.
                this.screen.bossRewardView1.setVisibility(View.VISIBLE);
                this.screen.bossRewardView2.setVisibility(View.VISIBLE);
                this.screen.bossRewardView3.setVisibility(View.VISIBLE);
            }
            if (this.screen.character.buttonWidth == 60) {
                this.screen.character.defenseValue += 10;
                rewardText.setText("Sixth Boss defeated! Reward:\n10 Mana\n" +xpGain+ " XP.");
                adventure_map_completed dataController9 = this.screen;
                dataController9.battleScreen.animateKarma(manaLabel, dataController9.character.defenseValue - 10, 10, 5);
                manaIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) manaIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 70) {
                this.screen.character.arrowCount++;
                rewardText.setText("Seventh Boss defeated! Reward:\nMinor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController10 = this.screen;
                dataController10.battleScreen.animateKarma(lootBagLabel, dataController10.character.arrowCount - 1, 1, 5);
                minorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) minorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 80) {
                this.screen.character.arrowCount++;
                rewardText.setText("Eight Boss defeated! Reward:\nMinor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController11 = this.screen;
                dataController11.battleScreen.animateKarma(lootBagLabel, dataController11.character.arrowCount - 1, 1, 5);
                minorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) minorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 90) {
                this.screen.character.boltCount++;
                rewardText.setText("Ninth Boss defeated! Reward:\nMajor lootbag\n" +xpGain+ " XP.");
                adventure_map_completed dataController12 = this.screen;
                dataController12.battleScreen.animateKarma(majorLootLabel, dataController12.character.boltCount - 1, 1, 5);
                majorLootIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) majorLootIcon.getBackground()).start();
            }
            if (this.screen.character.buttonWidth == 100) {
                adventure_map_completed dataController13 = this.screen;
                dataController13.character.strength++;
                dataController13.character.bitsOne = dataController13.applyBit(dataController13.character.bitsOne, 29);
                rewardText.setText("Final Boss defeated! Reward:\nPower up\n" +xpGain+ " XP.");
                adventure_map_completed dataController14 = this.screen;
                dataController14.battleScreen.animateKarma(powerLabel, dataController14.character.strength - this.screen.character.upgradeCount - 1, 1, 5);
                powerIcon.setBackgroundResource(R.drawable.reward_anim);
                ((AnimationDrawable) powerIcon.getBackground()).start();
                this.screen.bossRewardView1.setVisibility(View.VISIBLE);
                this.screen.bossRewardView2.setVisibility(View.VISIBLE);
                this.screen.bossRewardView3.setVisibility(View.VISIBLE);
                adventure_map_completed dataController15 = this.screen;
                // Only the win-100 branch calls refreshRewards.
                dataController15.refreshRewards();
            }
            // Reached on every win, milestone or not. Counts such as 15, or anything above 100,
            // give XP only and leave rewardText as it was.
            adventure_map_completed dataController16 = this.screen;
            dataController16.character.digitAt(dataController16.actionId);
            // A Handler built without a Looper posts to the thread running this method. The option
            // refresh therefore comes 1.5 s after the reward text and animations are set.
            new Handler().postDelayed(new DelayedRefreshRunnable(this), 1500L);
        }
    }
}
