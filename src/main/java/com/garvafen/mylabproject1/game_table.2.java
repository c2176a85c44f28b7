/*
 * Runs one board-game screen: an automatic play loop, tile movement and the character animations.
 * autoMoves re-posts itself on Handlers. Each round it turns on attack or defense powers in
 * gameState, refreshes the board and dice through boardHelper, throws the dice and presses the
 * action button given by diceChoices[activeCard]. updateTiles picks the left or right character
 * view set, restarts its frame animations and slides every tile, back and enemy view by the same
 * offset with moveTile. moveTile moves a view in small steps until it reaches a target. shiftTiles
 * moves a single tile by one card size at once and sets the cardWidth and cardHeight that
 * updateTiles uses for its off-screen limits.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class game_table extends Activity {

    private ImageView boardA1Image;
    private ImageView boardA3Image;
    Button actionButton3;
    private TextView boardB1Text;
    private ImageView boardB3Image;
    Button actionButton1;
    private ImageView boardC3Image;
    private ImageView attributeActive;
    Button actionButton0;
    private ImageView boardD3Image;
    Button actionButton2;
    private ImageView boardE3Image;
    private TextView boardF1Text;
    Button autoPlayButton;
    Button actionButton;
    TextView diceExtraText;
    private ImageView boardL4Image;
    private ImageView boardM4Image;
    private ImageView cardPile;
    private ImageView boardN4Image;
    private ImageView cardImage27;
    private String tileTheme;
    private ImageView boardO4Image;
    private ImageView cardImage30;
    private ImageView boardP4Image;
    /**
     * Set from frontImages[0] by shiftTiles. Until that runs it keeps the int default 0, so the
     * off-screen limits in updateTiles shrink to maxY + 10 and minX - 10.
     */
    int cardWidth;
    private ImageView boardQ4Image;
    int cardHeight;
    private ImageView boardR4Image;
    private ImageView boardS4Image;
    private ImageView boardT4Image;
    private ImageView boardU4Image;
    private ImageView boardV4Image;
    private ImageView boardW4Image;
    private ImageView boardX1Image;
    private TextView boardY1Text;
    private TextView boardZ1Text;
    private ImageView playerIcon;
    private TextView actionText;
    /**
     * Shared by both main methods: autoMoves reads and sets its power flags, and updateTiles takes
     * its equipment state and animation drawables.
     */
    CharacterData gameState;
    private ImageView playerFeetIcon;
    private ImageView bottomImage2;
    CharacterData backupProgress;
    CardRenderer battleRecord;
    private ImageView leftFrameView;
    private ImageView orb3Icon;
    GameRules hintState;
    private ImageView cardImage69;
    private ImageView armorStatsIcon;
    private ImageView playerPetIcon;
    private ImageView cardImage113;
    private ImageView orb3xIcon;
    AnimationDrawable animDrawable;
    private ImageView cardImage73;
    private ImageView armorStatsXIcon;
    CombatCalculator boardHelper;
    private ImageView playerHandsIcon;
    private ImageView cardImage76;
    private ImageView setOrbIcon;
    View dragonDialogAnchor;
    private ImageView playerBodyIcon;
    private ImageView cardImage79;
    private ImageView cardImage75;
    private TextView playerRaceProfessionText;
    private ImageView cardImage78;
    private int soundPunchIndex;
    private ImageView playerHelmetIcon;
    private TextView playerAttributesText;
    private TextView armorStatsText;
    private TextView slotTextK5;
    private TextView extraText2;
    private TextView slotTextM5;
    private TextView slotTextN5;
    private ImageView cardImage98;
    NpcDialogs fightEngine;
    private ImageView rightFrameView;
    private ImageView cardImage104;
    PetManager inventory;
    private ImageView slotImageR2;
    private ImageView cardImage110;
    private ImageView cardImage111;
    CardRenderer activeCard2;
    private ImageView imageCharacterIconAnimation;
    private ImageView cardImage114;
    private ImageView slotImageT3;
    private ImageView cardImage95;
    private ImageView cardImage116;
    private ImageView slotImageU3;
    int activeSound;
    private ImageView enemySlotImageE;
    private ImageView slotImageV3;
    private ImageView slotImageW3;
    private ImageView slotImageX3;
    private ImageView slotImageY3;
    private ImageView slotImageZ3;

    final Handler handler = new Handler();

    int stopPlay;
    Context appContext;
    int playerIndex;
    int clearPercent;
    int rewardLevel;
    /**
     * Derived from selectedSlot in updateTiles: 2 gives false, 4 gives true, and any other value
     * keeps the previous choice. True shows the left character set and false the right one.
     */
    boolean activeMode;
    int counter;
    int statusCode;
    float[] positions;
    int selectedSlot;
    /**
     * Holds whatever boardHelper.refreshBoard returned on the last automatic power activation.
     */
    int[] cardVisibility;
    Boolean soundEnabled;
    /**
     * Gates the automatic loop. autoMoves and each of its delayed steps test it through unboxing,
     * so it must be non-null before autoMoves runs.
     */
    Boolean resultPending;
    /**
     * Read only in the last step of an autoMoves round, so setting it ends the loop at the next
     * round boundary, not at once.
     */
    Boolean autoStopRequested;
    /**
     * Indexed by activeCard. The value 0 to 3 selects which action button autoMoves presses, and
     * any other value presses none.
     */
    int[] diceChoices;
    int[] levelStats;
    /**
     * Index into diceChoices and battleRecord.tileValues. Its remainder by
     * battleRecord.cycleLength picks the card pile face, and the value 12 stops autoMoves from
     * scheduling another round.
     */
    int activeCard;
    long lastTick;
    /**
     * Cleared at the start of every moveTile call, including each re-posted step, and set true
     * only in the step where a view lands on its target. With several views moving at once it
     * reflects whichever step ran last.
     */
    boolean tileMoving;
    Boolean hasBonus;
    /**
     * frontImages, backImages and enemySlotViews are parallel per-tile arrays. updateTiles moves
     * their first battleRecord.tileCount entries together, and shiftTiles moves one index of all
     * three.
     */
    private ImageView[] frontImages;
    private ImageView[] backImages;
    private ImageView[] enemySlotViews;
    int playerLevel;
    private ImageView[] boardImages;
    private ImageView[] boardImagesB;
    private ImageView[] boardImagesC;
    private TextView[] boardTexts;
    private ImageView[] slotImagesS;
    private ImageView[] slotImagesT;
    private ImageView[] slotImagesU;
    private ImageView[] slotImagesV;
    /**
     * minX and maxY are the limits updateTiles checks before hiding a tile, widened by two card
     * widths on the left and three card heights below.
     */
    float minX;
    float maxY;
    int difficulty;



    /**
     * Does nothing unless resultPending is true. Otherwise it schedules one round: powers and
     * board refresh after 100 ms, the dice throw after 200 ms, the button press after 1200 ms, and
     * at 2200 ms the next round. Example: a round started at time t presses at t+1200, and the
     * following round checks powers at t+2300.
     */
    public void autoMoves() {

        if (resultPending) {

            // This local handler hides the field of the same name. The 100 ms and 200 ms steps
            // share dialogDecorHandlerCache, and the loop step uses makeDialogInteractable.
            final Handler handler = new Handler();
            final Handler dialogDecorHandlerCache = new Handler();
            final Handler makeDialogInteractable = new Handler();
            Log.d("blah", "AUTOMATED MOVES!!!!");
            dialogDecorHandlerCache.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Activate the attack power against monsters or enemies when enough points are available.
                    if (parseDigits(boardF1Text.getText().toString()) < 60) {
                        if (gameState.baseCount >= gameState.bonusValue) {

                            if (activeCard2.category.contains("monsters") || activeCard2.category.contains("enemies")) {

                                if (gameState.playerName.contains("combat")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_combat_active);
                                }
                                if (gameState.playerName.contains("bow")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_bow_active);
                                }
                                if (gameState.playerName.contains("spell")) {

                                    cardImage27.setImageResource(R.drawable.power_attack_spell_active);
                                }
                                gameState.combatBonusEnabled = true;
                            }

                        }
                    }


                    // Activate the armor defense power against monsters or enemies.

                    if (parseDigits(boardF1Text.getText().toString()) < 60) {

                        // Armor defense uses the same text limit and card categories but pays from
                        // armorClass against armorBonusCost, and needs "armor" in armorBonusText.
                        if (gameState.armorClass >= gameState.armorBonusCost) {

                            if (activeCard2.category.contains("monsters") || activeCard2.category.contains("enemies")) {


                                if (gameState.armorBonusText.contains("armor")) {

                                    cardImage30.setImageResource(R.drawable.power_defense_armor_active);
                                    gameState.armorBonusEnabled = true;
                                }
                            }


                        }
                    }

                    // Activate the heal defense power when energy is below half.

                    if (gameState.energy < gameState.armor2 / 2) {

                        if (gameState.armorClass >= gameState.armorBonusCost) {

                            if (gameState.armorBonusText.contains("heal")) {
                                cardImage30.setImageResource(R.drawable.power_defense_heal_active);
                                gameState.armorBonusEnabled = true;
                            }

                        }
                    }

                    // Activate the trap defense power on trap cards.

                    if (gameState.armorBonusText.contains("trap")) {

                        if (activeCard2.category.contains("traps")) {

                            if (gameState.armorClass >= gameState.armorBonusCost) {

                                if (parseDigits(boardF1Text.getText().toString()) < 60) {
                                    cardImage30.setImageResource(R.drawable.power_defense_trap_active);
                                    gameState.armorBonusEnabled = true;
                                }

                            }
                        }
                    }


                    // The flags are not cleared here, so a power switched on in an earlier round
                    // still makes this refresh run.
                    if (gameState.combatBonusEnabled || gameState.armorBonusEnabled) {

                        // Update the main board and the played cards.
                        cardVisibility = boardHelper.refreshBoard(appContext, activeCard2, gameState, attributeActive, boardImagesB, boardImagesC, boardImages, boardA1Image, boardB1Text, playerAttributesText, bottomImage2, actionText, battleRecord.tileValues[activeCard], boardF1Text, boardTexts, diceExtraText, hasBonus, slotImageZ3, boardA3Image, boardB3Image, boardC3Image, boardD3Image, boardE3Image, slotImagesT, slotImagesS, slotImagesU, slotImagesV, boardX1Image, boardZ1Text, boardY1Text,difficulty);



                        // Update the dice display.

                            if (gameState.bitsCount > 0) {

                                statusCode = boardHelper.updateDiceDisplay(appContext, boardL4Image, boardM4Image, boardN4Image, boardO4Image, boardP4Image, boardQ4Image, armorStatsText, slotTextM5, activeCard2.baseValue, slotTextK5, slotTextN5, levelStats[0], boardR4Image, boardS4Image, boardT4Image, boardU4Image, boardV4Image, boardW4Image, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, boardF1Text, playerLevel,activeCard2.category.contains("villains"),setOrbIcon,extraText2,gameState);



                            } else {
                                statusCode = boardHelper.updateDiceDisplay(appContext, boardL4Image, boardM4Image, boardN4Image, boardO4Image, boardP4Image, boardQ4Image, armorStatsText, slotTextM5, activeCard2.baseValue2, slotTextK5, slotTextN5, levelStats[0], boardR4Image, boardS4Image, boardT4Image, boardU4Image, boardV4Image, boardW4Image, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, boardF1Text, playerLevel,activeCard2.category.contains("villains"),setOrbIcon,extraText2,gameState);



                            }
                    }


                }
            }, 100);

            dialogDecorHandlerCache.postDelayed(new Runnable() {
                public void run() {

                    // Checked again because the flag may have changed in the 200 ms since
                    // scheduling.
                    if (resultPending) {
                        throwDices(dragonDialogAnchor);

                    }

                }
            }, 200);


            // Press the button of the chosen dice option.

            handler.postDelayed(new Runnable() {
                // Fires 1000 ms after the dice throw, so the throw's display has that long before
                // the chosen option is pressed.
                public void run() {

                    if (resultPending) {

                        if (diceChoices[activeCard] == 0) {
                            actionButton0.performClick();

                        }

                        if (diceChoices[activeCard] == 1) {
                            actionButton1.performClick();
                        }

                        if (diceChoices[activeCard] == 2) {
                            actionButton2.performClick();

                        }
                        if (diceChoices[activeCard] == 3) {
                            actionButton3.performClick();

                        }


                    }

                }
            }, 1200);


            // No further automatic round at position 12.
            if (activeCard != 12) {

                // Gives a round 1000 ms after the button press before the next one starts. No
                // round follows while activeCard is 12.
                makeDialogInteractable.postDelayed(new Runnable() {
                    public void run() {

                        // The stop request is handled before the recursion check. Clearing
                        // resultPending here means the check below fails and the loop ends after
                        // the current round.
                        if (autoStopRequested) {
                            resultPending = false;
                            autoStopRequested = false;
                            autoPlayButton.setBackgroundResource(R.drawable.sword_orb_auto);

                        }


                        if (resultPending) {
                            autoMoves();
                        }

                    }
                }, 2200);


            }

        }
    }

    /**
     * Chooses the visible character set from selectedSlot. It reloads equipment tiles and rebuilds
     * the animations only when the icons changed, then restarts the visible set's animations. It
     * then moves every tile and the card pile by (dx, dy) and sets the pile face from activeCard.
     */
    public void updateTiles(float dx, float dy) {


        if (selectedSlot == 2) {
            activeMode = false;
        }

        if (selectedSlot == 4) {
            activeMode = true;
        }

        // updateCardTiles and refreshIcons run first, so the comparison below sees the current
        // iconNames.
        gameState.updateCardTiles(cardImage111,slotImageT3,slotImageU3,slotImageV3,slotImageW3,slotImageX3,slotImageY3);

        gameState.refreshIcons(false);



        // Only when one of the seven iconNames differs from footItems are the animations rebuilt
        // and reassigned. If all seven match, the views keep their present drawables.
        if (gameState.iconNames[0].equals(gameState.footItems[0]) && gameState.iconNames[1].equals(gameState.footItems[1]) && gameState.iconNames[2].equals(gameState.footItems[2]) && gameState.iconNames[3].equals(gameState.footItems[3]) && gameState.iconNames[4].equals(gameState.footItems[4]) && gameState.iconNames[5].equals(gameState.footItems[5]) && gameState.iconNames[6].equals(gameState.footItems[6])) {

        } else {
            gameState.updateEquipmentAnimations();


            // The new drawables must be attached to the views here, or the views would keep
            // showing the old equipment.
            bottomImage2.setBackground(gameState.idleAnimation);
            cardImage76.setBackground(gameState.walkAnimation);
            cardImage69.setBackground(gameState.attackAnimation);
            cardImage79.setBackground(gameState.hurtAnimation);
            playerHelmetIcon.setBackground(gameState.deathAnimation);
            cardImage73.setBackground(gameState.castAnimation);
            cardImage98.setBackground(gameState.blockAnimation);
            cardImage114.setBackground(gameState.deathAnimation2);
            cardImage104.setBackground(gameState.castAnimation2);
            cardImage116.setBackground(gameState.blockAnimation2);
            enemySlotImageE.setBackground(gameState.cheerAnimation);
            cardImage110.setBackground(gameState.bodyAnimAlt);

        }




        // True shows the left character views and hides the right ones, together with slotImageR2
        // and rightFrameView.
        if (activeMode) {
            cardImage98.setVisibility(View.INVISIBLE);
            cardImage114.setVisibility(View.INVISIBLE);
            cardImage104.setVisibility(View.INVISIBLE);
            cardImage116.setVisibility(View.INVISIBLE);
            enemySlotImageE.setVisibility(View.INVISIBLE);
            cardImage110.setVisibility(View.INVISIBLE);
            slotImageR2.setVisibility(View.INVISIBLE);
            rightFrameView.setVisibility(View.INVISIBLE);



            bottomImage2.setVisibility(View.VISIBLE);
            cardImage76.setVisibility(View.VISIBLE);
            cardImage69.setVisibility(View.VISIBLE);
            leftFrameView.setVisibility(View.VISIBLE);
            cardImage79.setVisibility(View.VISIBLE);
            playerHelmetIcon.setVisibility(View.VISIBLE);
            cardImage73.setVisibility(View.VISIBLE);


            playerPetIcon.setVisibility(View.VISIBLE);

            // Stop, then selectDrawable(0), then start rewinds each animation to frame 0 so the
            // six play in step. Calling start alone would leave a running animation where it was.
            gameState.idleAnimation.stop();
            gameState.walkAnimation.stop();
            gameState.attackAnimation.stop();
            gameState.hurtAnimation.stop();
            gameState.deathAnimation.stop();
            gameState.castAnimation.stop();
            // The pet background is cast to AnimationDrawable only when ageYears is above 0, so
            // from then on it must hold one.
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).stop();
            }

            gameState.idleAnimation.selectDrawable(0);
            gameState.walkAnimation.selectDrawable(0);
            gameState.attackAnimation.selectDrawable(0);
            gameState.hurtAnimation.selectDrawable(0);
            gameState.deathAnimation.selectDrawable(0);
            gameState.castAnimation.selectDrawable(0);
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).selectDrawable(0);
            }

            gameState.idleAnimation.start();
            gameState.walkAnimation.start();
            gameState.attackAnimation.start();
            gameState.hurtAnimation.start();
            gameState.deathAnimation.start();
            gameState.castAnimation.start();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) playerPetIcon.getBackground()).start();
            }


        } else {
            // Mirror case: the right set and slotImageR2 are shown and restarted, and the left set
            // and playerPetIcon are hidden.
            cardImage98.setVisibility(View.VISIBLE);
            cardImage114.setVisibility(View.VISIBLE);
            cardImage104.setVisibility(View.VISIBLE);
            cardImage116.setVisibility(View.VISIBLE);
            enemySlotImageE.setVisibility(View.VISIBLE);
            cardImage110.setVisibility(View.VISIBLE);
            slotImageR2.setVisibility(View.VISIBLE);
            rightFrameView.setVisibility(View.VISIBLE);

            bottomImage2.setVisibility(View.INVISIBLE);
            cardImage76.setVisibility(View.INVISIBLE);
            cardImage69.setVisibility(View.INVISIBLE);
            cardImage79.setVisibility(View.INVISIBLE);
            playerHelmetIcon.setVisibility(View.INVISIBLE);
            cardImage73.setVisibility(View.INVISIBLE);
            playerPetIcon.setVisibility(View.INVISIBLE);
            leftFrameView.setVisibility(View.INVISIBLE);


            gameState.blockAnimation.stop();
            gameState.deathAnimation2.stop();
            gameState.castAnimation2.stop();
            gameState.blockAnimation2.stop();
            gameState.cheerAnimation.stop();
            gameState.bodyAnimAlt.stop();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).stop();
            }

            gameState.blockAnimation.selectDrawable(0);
            gameState.deathAnimation2.selectDrawable(0);
            gameState.castAnimation2.selectDrawable(0);
            gameState.blockAnimation2.selectDrawable(0);
            gameState.cheerAnimation.selectDrawable(0);
            gameState.bodyAnimAlt.selectDrawable(0);
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).selectDrawable(0);
            }

            gameState.blockAnimation.start();
            gameState.deathAnimation2.start();
            gameState.castAnimation2.start();
            gameState.blockAnimation2.start();
            gameState.cheerAnimation.start();
            gameState.bodyAnimAlt.start();
            if (gameState.ageYears>0) {
                ((AnimationDrawable) slotImageR2.getBackground()).start();
            }

        }




        // Each view gets its own moveTile chain with a 1 ms step delay. The target is taken from
        // the current position, so a call made before an earlier move finishes aims from a midway
        // point.
        for (int i = 0; i < battleRecord.tileCount; i++) {


            moveTile(1, frontImages[i], (int) (frontImages[i].getX() + dx), (int) (frontImages[i].getY() + dy));
            moveTile(1, backImages[i], (int) (backImages[i].getX() + dx), (int) (backImages[i].getY() + dy));
            moveTile(1, enemySlotViews[i], (int) (enemySlotViews[i].getX() + dx), (int) (enemySlotViews[i].getY() + dy));

            // Hide tiles that end up outside the visible area.
            if (frontImages[i].getY() + dy > maxY + (cardHeight * 3) + 10 || frontImages[i].getX() + dx < minX - (cardWidth * 2) - 10) {

                frontImages[i].setAlpha(0.f);
                backImages[i].setAlpha(0.f);
                enemySlotViews[i].setAlpha(0.f);
            } else {

                frontImages[i].setAlpha(1.f);

                // Back images are made opaque again only when luck is not 200. At 200 they keep
                // their present alpha.
                if (gameState.luck!=200) {
                    backImages[i].setAlpha(1.f);
                }

                enemySlotViews[i].setAlpha(1.f);
            }

        }


        // Example: with cycleLength 6, activeCard 8 gives 2 and face "front2", and activeCard 11
        // gives 5 and hides the pile. Remainders above 5 change nothing, and a zero cycleLength
        // throws ArithmeticException.
        if ((activeCard % battleRecord.cycleLength) == 2) {
            cardPile.setImageResource(getDrawableId(appContext, "tile_" + tileTheme + "_front2"));
        }

        if ((activeCard % battleRecord.cycleLength) == 3) {
            cardPile.setImageResource(getDrawableId(appContext, "tile_" + tileTheme + "_front3"));
        }

        if ((activeCard % battleRecord.cycleLength) == 0 || (activeCard % battleRecord.cycleLength) == 1) {

            cardPile.setImageResource(getDrawableId(appContext, "tile_" + tileTheme + "_front"));
        }
        if ((activeCard % battleRecord.cycleLength) == 4) {
            cardPile.setImageResource(getDrawableId(appContext, "tile_" + tileTheme + "_front4"));
        }

        if ((activeCard % battleRecord.cycleLength) == 5) {
            // Nothing in this method makes the pile visible again.
            cardPile.setVisibility(View.INVISIBLE);
        }

        // The pile slides by the same offset as the tiles, so it keeps its place relative to them.
        moveTile(1, cardPile, (int) (cardPile.getX() + dx), (int) (cardPile.getY() + dy));


    }


    /**
     * Moves view toward (targetX, targetY) one step per posted Runnable, each run delay ms after
     * the last. The step size shrinks as the view gets close, so it stops exactly on the target.
     */
    public void moveTile(final int delay, final ImageView view, final int targetX, final int targetY) {

        tileMoving = false;


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // Steps are 1 px up to a distance of 10, then 10, 30 above 100, and 50 above 160.
                // Example for X, 250 away: 50, 50, 30, 30, eight steps of 10, then ten steps of 1.
                int multiplier = 1;
                int multiplier2 = 1;

                if (Math.abs(targetX - view.getX()) > 10) {

                    multiplier = 10;
                }

                if (Math.abs(targetX - view.getX()) > 100) {
                    multiplier = 30;
                }

                if (Math.abs(targetX - view.getX()) > 160) {
                    multiplier = 50;
                }

                if (targetX > view.getX()) {
                    view.setX(view.getX() + multiplier);
                }
                if (targetX < view.getX()) {
                    view.setX(view.getX() - multiplier);
                }


                // The Y step size is chosen by the same limits before the Y position changes.
                if (Math.abs(targetY - view.getY()) > 10) {

                    multiplier2 = 10;
                }

                if (Math.abs(targetY - view.getY()) > 100) {

                    multiplier2 = 30;

                }

                if (Math.abs(targetX - view.getX()) > 160) {
                    multiplier2 = 50;
                }

                if (targetY > view.getY()) {

                    view.setY(view.getY() + multiplier2);
                }
                if (targetY < view.getY()) {
                    view.setY(view.getY() - multiplier2);
                }


                // Equality is tested on int-truncated positions, and another step is posted while
                // either axis is still off target.
                if ((int) view.getX() != targetX) {
                    moveTile(delay, view, targetX, targetY);
                }


                if ((int) view.getY() != targetY) {
                    moveTile(delay, view, targetX, targetY);
                }

                // Reached only when both axes match, which ends the chain.
                if ((int) view.getY() == targetY && (int) view.getX() == targetX) {
                    tileMoving = true;

                }


            }
        }, delay);


    }


    /**
     * Moves one tile's three views by a full card width or height at once, with no animation. It
     * also records the card size that updateTiles uses for its off-screen limits.
     */
    public void shiftTiles(int cardIndex, String direction) {


        // Read from the first front image on every call. Before layout the size is 0, and the
        // shifts then do nothing.
        cardWidth = frontImages[0].getWidth();

        cardHeight = frontImages[0].getHeight();

        // Directions are matched with contains and tested one after another, so a string holding
        // both "up" and "right" moves the tile diagonally.
        if (direction.contains("right")) {

            frontImages[cardIndex].setX(frontImages[cardIndex].getX() + cardWidth);
            backImages[cardIndex].setX(backImages[cardIndex].getX() + cardWidth);
            enemySlotViews[cardIndex].setX(enemySlotViews[cardIndex].getX() + cardWidth);
        }

        if (direction.contains("up")) {

            frontImages[cardIndex].setY(frontImages[cardIndex].getY() - cardHeight);
            backImages[cardIndex].setY(backImages[cardIndex].getY() - cardHeight);
            enemySlotViews[cardIndex].setY(enemySlotViews[cardIndex].getY() - cardHeight);
        }

        if (direction.contains("down")) {

            frontImages[cardIndex].setY(frontImages[cardIndex].getY() + cardHeight);
            backImages[cardIndex].setY(backImages[cardIndex].getY() + cardHeight);
            enemySlotViews[cardIndex].setY(enemySlotViews[cardIndex].getY() + cardHeight);
        }

        if (direction.contains("left")) {

            frontImages[cardIndex].setX(frontImages[cardIndex].getX() - cardWidth);
            backImages[cardIndex].setX(backImages[cardIndex].getX() - cardWidth);
            enemySlotViews[cardIndex].setX(enemySlotViews[cardIndex].getX() - cardWidth);
        }

    }


}
