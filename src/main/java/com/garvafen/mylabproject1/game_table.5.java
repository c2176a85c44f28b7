/*
 * Runs the end of a fight on a card battle screen. checkBattleFinished polls the shared
 * BattleEngine every half second until its canRetreat flag turns false. It then plays the failure
 * display if GameState energy has run out, or else marks the defeated enemy card as dead and
 * awards experience. The steps are chained through Handler callbacks on the main thread: the
 * outcome appears one second after the battle ends, and the card buttons return one second after
 * that. The fields hold view references, the shared GameState, enemy slot names in battleRecord,
 * and indices such as activeCard that pick which enemy slot to change.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class game_table extends Activity {
    private ImageView card2Glow;
    private TextView cardNameText2;
    private ImageView card3Extra;
    private ImageView card4Glow;
    private ImageView cardImage38;
    private TextView cardNameText9;
    private TextView cardNameText11;
    private ImageView teamSlotImage1;
    SoundPool soundPool;
    private TextView cardNameText12;
    private ImageView teamSlotImage2;
    private ImageView cardImage45;
    private ImageView teamSlotImage3;
    private ImageView cardImage49;
    private ImageView teamSlotImage4;
    private ImageView cardImage53;
    private TextView infoText;
    private TextView cardNameText18;
    private ImageView cardImage55;
    Animation flamingCardAnimation;
    CharacterData gameState;
    private ImageView headerImage;
    private ImageView bottomImage2;
    CharacterData backupProgress;
    Dungeon battleRecord;
    Player boardHelper;
    private ImageView cardImage69;
    private ImageView heroCardIcon;
    private ImageView characterImage;
    private ImageView characterPetIcon;
    SoundSettings fightEngine;
    private ImageView cardImage76;
    private TextView playerNameText;
    View dragonDialogAnchor;
    private ImageView cardImage79;
    private TextView playerRaceProfessionText;
    BattleEngine battleStatus;
    private TextView playerAttributesText;
    private TextView extraText1;
    private TextView statLabelM;
    private ImageView sideImage;
    private TextView statLabelN;
    private ImageView cardImage98;
    private TextView statLabelO;
    private TextView bannerLabelO;
    private ImageView cardImage102;
    private TextView statLabelP;
    /**
     * Set to true when a fight ends with energy left; nothing in this method clears it again.
     */
    boolean roundPaused;
    private ImageView cardImage104;
    private TextView statLabelQ;
    private TextView statLabelR;
    private TextView bannerLabelR;
    private ImageView extraImage1;
    private ImageView cardImage110;
    private TextView statLabelS;
    CardRenderer activeCard2;
    private ImageView cardImage114;
    private TextView statLabelT;
    private ImageView extraImage2;
    private ImageView cardImage116;
    private TextView statLabelU;
    /**
     * Holds the value returned by addPowerWithAnimation, which is shown as the EXP label text.
     */
    int cardIndex;
    private ImageView enemySlotImageE;
    private TextView statLabelV;
    private ImageView hideOverlayW;
    private TextView statLabelW;
    private ImageView iconX;
    private ImageView extraIcon5;
    private TextView expLabel;
    private ImageView dragonIconY;
    private ImageView slotImageZ1;
    final Handler handler = new Handler();
    int rewardLevel;
    Context appContext;
    int clearPercent;
    int selectedSlot;
    boolean activeMode;
    int activeCard2Index;
    Boolean soundEnabled;
    /**
     * Three-value state passed to updateButtonState; on defeat it is set to {0, 1, 0}.
     */
    int[] levelStats;
    /**
     * Index into both enemySlotViews and battleRecord.enemySlotNames, so it must be in range for
     * both arrays.
     */
    int activeCard;
    long lastUpdateTime;
    private ImageView[] enemySlotViews;
    /**
     * Values of 9 or more lead to the dragon dialog check, and lower values lead to the experience
     * award.
     */
    int resultCode;

    /**
     * While battleStatus.canRetreat is true the battle is still running, so the method posts one
     * retry after 500 ms instead of blocking. Once the flag is false, it runs the ending sequence
     * below.
     */
    void checkBattleFinished() {
        if (!battleStatus.canRetreat) {
            // Loaded here because the delayed callback captures them: fadeScale pulses the EXP
            // label and dropDown is handed to addPowerWithAnimation.
            Animation fadeScale = AnimationUtils.loadAnimation(this, R.anim.fade_scale_out);
            Animation dropDown = AnimationUtils.loadAnimation(this, R.anim.drop_down);

            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "****************************** TEAM BATTLE FINISHED");
            Log.d("blah", "Someone died do not start again!!");

            // Energy at zero or below means the player lost. Four slot views get the GameState
            // frame animations, and the card and enemy images are cleared to the empty drawable.
            if (gameState.energy<=0) {
                bottomImage2.setBackground(gameState.animSlot1);
                cardImage76.setBackground(gameState.animSlot2);
                cardImage69.setBackground(gameState.animSlot3);
                cardImage79.setBackground(gameState.animSlot4);

                bottomImage2.setVisibility(View.VISIBLE);
                cardImage76.setVisibility(View.VISIBLE);
                cardImage69.setVisibility(View.VISIBLE);
                cardImage79.setVisibility(View.VISIBLE);

                cardImage98.setBackgroundResource(R.drawable.empty);
                cardImage114.setBackgroundResource(R.drawable.empty);
                cardImage104.setBackgroundResource(R.drawable.empty);
                cardImage116.setBackgroundResource(R.drawable.empty);

                enemySlotImageE.setBackgroundResource(R.drawable.empty);
                cardImage110.setBackgroundResource(R.drawable.empty);

                // The animations are stopped, animSlot1 is set back to its first frame, and all
                // four are started again.
                gameState.animSlot1.stop();
                gameState.animSlot2.stop();
                gameState.animSlot3.stop();
                gameState.animSlot4.stop();


                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);
                gameState.animSlot1.selectDrawable(0);

                gameState.animSlot1.start();
                gameState.animSlot2.start();
                gameState.animSlot3.start();
                gameState.animSlot4.start();
                cardNameText18.setText("FAILED");
            }

            // Buttons are hidden at once so no input is taken during the one-second wait before
            // the outcome is shown.
            hideAllButtons();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Energy is read again inside the callback, so this branch follows its value
                    // one second later rather than the earlier check.
                    if (gameState.energy<=0) {
                        showResultDialog();
                        // The defeat layout {0, 1, 0} is written before updateButtonState reads
                        // it.
                        levelStats[2] = 0;
                        levelStats[1] = 1;
                        levelStats[0] = 0;
                        updateButtonState(levelStats);
                    } else {
                        roundPaused = true;

                        // Win path: the defeated card is redrawn with the flaming emphasis
                        // animation, and the hero card is refreshed with its current stats.
                        activeCard2.animateWithEmphasis(flamingCardAnimation, cardNameText9,cardNameText11,cardNameText12,cardImage45,cardImage49,cardImage38,cardImage53,iconX,bannerLabelO,true,cardImage55,cardImage49);

                        dragonIconY.setImageResource(R.drawable.empty_40_40);
                        gameState.showCharacterCard(heroCardIcon, characterImage, characterPetIcon, playerNameText,playerRaceProfessionText, playerAttributesText,statLabelM, statLabelN, statLabelO, statLabelP, statLabelQ, statLabelR, statLabelS, statLabelT, statLabelU, statLabelV, statLabelW,bannerLabelR,card2Glow,cardNameText2,card3Extra,true,card4Glow,extraText1);

                        // The dead-state image is found by appending "_dead" to the card's
                        // imageName, for example "goblin" becomes "goblin_dead", and the result is
                        // resolved through getDrawableId.
                        String customMonsterType = activeCard2.imageName+"_dead";
                        int resId = getDrawableId(appContext, customMonsterType);
                        // When activeMode is false, the newly set image is drawn mirrored through
                        // mirrorBitmap. The cast requires the resource to load as a
                        // BitmapDrawable.
                        if (activeMode) {
                            enemySlotViews[activeCard].setImageResource(resId);
                        } else {
                            enemySlotViews[activeCard].setImageResource(resId);
                            Bitmap activeVillainImage = ((BitmapDrawable) enemySlotViews[activeCard].getDrawable()).getBitmap();
                            enemySlotViews[activeCard].setImageBitmap(mirrorBitmap(activeVillainImage));
                        }


                        enemySlotViews[activeCard].setBackgroundResource(R.drawable.enemies_blood);
                        enemySlotViews[activeCard].setVisibility(View.VISIBLE);
                        // The dead image name is stored in battleRecord.enemySlotNames so the
                        // slot's new state is kept outside this view.
                        battleRecord.enemySlotNames[activeCard] = customMonsterType;
                        hideOverlayW.setVisibility(View.INVISIBLE);
                        extraIcon5.setVisibility(View.INVISIBLE);
                        cardImage102.setVisibility(View.INVISIBLE);
                        // The dragon dialog appears only for resultCode 9 or more and a villain
                        // whose upper-cased name contains DRAGON, so "Red Dragon" matches.
                        if (resultCode>=9) {
                            if ((activeCard2.name.toUpperCase().contains("DRAGON")) && (activeCard2.category.contains("villains"))) {
                                showDialogDragon(dragonDialogAnchor);
                            }
                        }

                        // Experience is given only for resultCode below 9, a villain card and
                        // positive energy. The bonus is baseValue when bitsCount is above zero,
                        // otherwise baseValue2; for example, bitsCount 3 and baseValue 20 gives
                        // 20.
                        if ((resultCode<9)&&(activeCard2.category.contains("villains"))&&(gameState.energy>0)) {
                            int bonus = (gameState.bitsCount>0) ? activeCard2.baseValue : activeCard2.baseValue2;
                            cardIndex = gameState.addPowerWithAnimation(bonus,slotImageZ1, dropDown, soundPool, false );
                            expLabel.setText(cardIndex + " EXP");
                            expLabel.startAnimation(fadeScale);
                        }

                        // Wait one second before continuing
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                showActiveCardButtons();
                            }}, 1000);
                    }
                }
            }, 1000);

        } else {
            // Each pass posts exactly one retry, so polling stays a single chain until canRetreat
            // becomes false.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    checkBattleFinished();
                }}, 500);
        }
    }



}
