/*
 * Runs the card-table screen: it keeps a grid of card views in step with the shared Board state
 * held in battleRecord, and shows the dialogs that end or interrupt a location. Three parallel
 * view arrays (frontImages, backImages, enemySlotViews) share one slot index k, which must stay
 * below battleRecord.cardCount, and activeCard picks the slot whose action buttons and image are
 * shown. slideCards moves the grid, and refreshCards then redraws and hides slots using the card
 * size it cached. showResultDialog saves gameState and leaves for another screen chosen by
 * resultCode, while showBonusDialog and showHintDialog only inform.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class game_table extends Activity {
    private ImageView playerHearts;
    Button actionButton3;
    Button actionButton1;
    Button actionButton0;
    Button actionButton2;
    private ImageView highlightMarker;
    private TextView hintButton;
    Button actionButton;
    private ImageView cardPile;
    /**
     * Cached from frontImages[0] by slideCards and reused by refreshCards for its bounds test, so
     * it stays 0 until slideCards has run once.
     */
    int cardWidth;
    int cardHeight;
    SharedPreferences prefs;
    SoundPool soundPool;
    private TextView statsText;
    private TextView legendaryText;
    int clickSoundId;
    CharacterData gameState;
    private ImageView cardBackImage;
    private ImageView cardNameBgImage;
    CharacterData backupProgress;
    Board battleRecord;
    NpcDialogs fightEngine;
    CombatCalculator boardHelper;
    private ImageView infoButton;
    private ImageView cardImageOutline;
    private ImageView cardImageChains;
    Typeface customFont;
    ImageView backgroundImage;
    private ImageView cardImage102;
    CardRenderer activeCard2;
    CardRenderer currentCardB;
    /**
     * activeCard below is the slot index used for battleRecord.buttonStates, slotStates and
     * slotImages and for enemySlotViews.
     */
    int cardIndex;
    private ImageView hideOverlayW;
    private ImageView extraIcon5;
    Button endTurnButton;
    final Handler handler = new Handler();
    int counter;
    Context appContext;
    int turnCount;
    /**
     * minX and maxY below mark the map edge for refreshCards: a card further left than minX minus
     * one card width, or lower than maxY plus three card heights, is made fully transparent.
     */
    float[] positions;
    boolean inputLocked;
    Boolean resultPending;
    int activeCard;
    long lastUpdate;
    private ImageView[] frontImages;
    private ImageView[] backImages;
    private ImageView[] enemySlotViews;
    int playerChoice;
    int hintSlot;
    /**
     * Values of 9 and above lead showResultDialog down its failure path, and 10 selects the temple
     * image and the completed-map screen; showHintDialog also uses this value to pick a hint.
     */
    int resultCode;
    float minX;
    float maxY;
    int playerPosition;
    String googlePlayerName;

    /**
     * Shifts every slot view and the card pile by exactly one card size for each direction word
     * found in the string, so "upright" moves one card up and one card right, and "rightleft"
     * cancels out. The size is read from frontImages[0], so that view must already be laid out;
     * before layout getWidth() returns 0 and nothing moves. Example: with a width of 120, "right"
     * moves a card at x 100 to x 220.
     */
    public void slideCards(String direction) {
        ImageView firstCard = frontImages[0];
        cardWidth = firstCard.getWidth();
        cardHeight = frontImages[0].getHeight();
        if (direction.contains("right")) {
            for (int k = 0; k < battleRecord.cardCount; k++) {
                frontImages[k].setX(frontImages[k].getX() + cardWidth);
                backImages[k].setX(backImages[k].getX() + cardWidth);
                enemySlotViews[k].setX(enemySlotViews[k].getX() + cardWidth);
            }
            // The pile moves with the grid so it keeps its place relative to the cards.
            cardPile.setX(cardPile.getX() + cardWidth);
        }
        // Screen y grows downward, so moving "up" subtracts the height.
        if (direction.contains("up")) {
            for (int k = 0; k < battleRecord.cardCount; k++) {
                frontImages[k].setY(frontImages[k].getY() - cardHeight);
                backImages[k].setY(backImages[k].getY() - cardHeight);
                enemySlotViews[k].setY(enemySlotViews[k].getY() - cardHeight);
            }
            cardPile.setY(cardPile.getY() - cardHeight);
        }
        if (direction.contains("down")) {
            for (int k = 0; k < battleRecord.cardCount; k++) {
                frontImages[k].setY(frontImages[k].getY() + cardHeight);
                backImages[k].setY(backImages[k].getY() + cardHeight);
                enemySlotViews[k].setY(enemySlotViews[k].getY() + cardHeight);
            }
            cardPile.setY(cardPile.getY() + cardHeight);
        }
        if (direction.contains("left")) {
            for (int k = 0; k < battleRecord.cardCount; k++) {
                frontImages[k].setX(frontImages[k].getX() - cardWidth);
                backImages[k].setX(backImages[k].getX() - cardWidth);
                enemySlotViews[k].setX(enemySlotViews[k].getX() - cardWidth);
            }
            cardPile.setX(cardPile.getX() - cardWidth);
        }
    }


    /**
     * Reads abtn[0] and abtn[2], so the array needs at least three entries. A zero in abtn[0]
     * hides the main button through alpha only, so it keeps its layout space, and it also hides
     * the hint text. A zero in abtn[2] hides the end-turn and four action buttons. Non-zero values
     * never make those five visible again; showActiveCardButtons does that.
     */
    public void updateButtonState(int[] abtn) {
        if (abtn[0] == 0) {
            actionButton.setAlpha(0.0f);
            hintButton.setVisibility(View.INVISIBLE);
        } else {
            actionButton.setAlpha(1.0f);
        }

        if (abtn[2] == 0) {
            endTurnButton.setVisibility(View.INVISIBLE);
            actionButton3.setVisibility(View.INVISIBLE);
            actionButton1.setVisibility(View.INVISIBLE);
            actionButton0.setVisibility(View.INVISIBLE);
            actionButton2.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Removes every character except digits and dots and parses what remains, so separate digit
     * groups join: "Lv 12" gives 12 and "a1b2" gives 12. A string with no digits returns 0. A
     * remaining dot, as in "1.5", or a value beyond int range makes Integer.parseInt throw
     * NumberFormatException.
     */
    int parseDigits(String s) {
        String digitsOnly = s.replaceAll("[^0-9.]", "");
        if (digitsOnly.length() > 0) return Integer.parseInt(digitsOnly);
        else return 0;
    }


    /**
     * Hides the highlight marker and all five turn buttons; showActiveCardButtons begins with the
     * same steps before it shows the buttons the active card allows.
     */
    public void hideAllButtons() {
        highlightMarker.setVisibility(ImageView.INVISIBLE);
        endTurnButton.setVisibility(View.INVISIBLE);
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton0.setVisibility(View.INVISIBLE);
        actionButton2.setVisibility(View.INVISIBLE);
    }


    /**
     * Shows a modal dialog that describes the card's heroBonus and legendaryBonus. Values 1 to 9
     * each pick a matching image and text, and any other value leaves the layout's defaults. The
     * legendary checks run after the hero checks, so a card with both set shows only its legendary
     * bonus.
     */
    public void showBonusDialog(final CardRenderer aIC) {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_card_is_hero_legendary);
        // The dialog can be closed only through the OK image.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Stored in the shared field so the OK listener can swap in the pressed image; any other
        // dialog that opens later reassigns this field.
        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        TextView text = (TextView) dialog.findViewById(R.id.text);
        TextView text2 = (TextView) dialog.findViewById(R.id.text2);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        Animation mLoadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_after_2s);

        if (aIC.heroBonus == 1) {
            image.setImageResource(R.drawable.bonus_hero1_large);
            text2.setText("Card heals one extra hitpoint after closing a location.");
        }
        if (aIC.heroBonus == 2) {
            image.setImageResource(R.drawable.bonus_hero2_large);
            text2.setText("Card gives a 25% of resisting damage from trap.");
        }
        if (aIC.heroBonus == 3) {
            image.setImageResource(R.drawable.bonus_hero3_large);
            text2.setText("Card gives a +1 bonus added to other bonus.");
        }
        if (aIC.heroBonus == 4) {
            image.setImageResource(R.drawable.bonus_hero4_large);
            text2.setText("Card gives a +1 bonus to any active allies on the table.");
        }
        if (aIC.heroBonus == 5) {
            image.setImageResource(R.drawable.bonus_hero5_large);
            text2.setText("Card multiplies the total magic bonus by a factor 1.5 rounded up.");
        }
        if (aIC.heroBonus == 6) {
            image.setImageResource(R.drawable.bonus_hero6_large);
            text2.setText("Card gives a +2 bonus to spells on the table.");
        }
        if (aIC.heroBonus == 7) {
            image.setImageResource(R.drawable.bonus_hero7_large);
            text2.setText("Card gives a +2 bonus to weapons and bows on the table.");
        }
        if (aIC.heroBonus == 8) {
            image.setImageResource(R.drawable.bonus_hero8_large);
            text2.setText("Card increases found gold by 25%.");
        }
        if (aIC.heroBonus == 9) {
            image.setImageResource(R.drawable.bonus_hero9_large);
            text2.setText("Card increases experience gained by 25%.");
        }

        if (aIC.legendaryBonus == 1) {
            image.setImageResource(R.drawable.bonus_legendary1_large);
            text2.setText("Card heals two hitpoints after closing a location.");
        }
        if (aIC.legendaryBonus == 2) {
            image.setImageResource(R.drawable.bonus_legendary2_large);
            text2.setText("Card gives a 50% of resisting damage from trap.");
        }
        if (aIC.legendaryBonus == 3) {
            image.setImageResource(R.drawable.bonus_legendary3_large);
            text2.setText("Card gives a +2 bonus added to other bonus.");
        }
        if (aIC.legendaryBonus == 4) {
            image.setImageResource(R.drawable.bonus_legendary4_large);
            text2.setText("Card gives a +2 bonus to any active allies on the table.");
        }
        if (aIC.legendaryBonus == 5) {
            image.setImageResource(R.drawable.bonus_legendary5_large);
            text2.setText("Card multiplies the total magic bonus by a factor 2 rounded up.");
        }
        if (aIC.legendaryBonus == 6) {
            image.setImageResource(R.drawable.bonus_legendary6_large);
            text2.setText("Card gives a +4 bonus to spells on the table.");
        }
        if (aIC.legendaryBonus == 7) {
            image.setImageResource(R.drawable.bonus_legendary7_large);
            text2.setText("Card gives a +4 bonus to weapons and bows on the table.");
        }
        if (aIC.legendaryBonus == 8) {
            image.setImageResource(R.drawable.bonus_legendary8_large);
            text2.setText("Card increases found gold by 50%.");
        }
        if (aIC.legendaryBonus == 9) {
            image.setImageResource(R.drawable.bonus_legendary9_large);
            text2.setText("Card increases experience gained by 50%.");
        }

        // The title line is set only for hero cards; for others it keeps its layout text.
        if (aIC.isHero) text.setText("Card is Hero!");
        text.setTypeface(customFont);
        text2.setTypeface(customFont);
        ImageView btnOk = (ImageView) dialog.findViewById(R.id.imageOK);

        dialog.show();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Sound defaults to on when the preference has never been saved.
                boolean soundOn = prefs.getBoolean("sound", true);
                if (soundOn) soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                backgroundImage.setImageResource(R.drawable.dialog_window_black_1_pressed);
                dialog.dismiss();
            }
        });
    }


    /**
     * Redraws every slot from battleRecord: the front image, the shared card background, the enemy
     * slot image, and the tiles for the back view drawn by gameState. A slot with revealed[k]
     * equal to 1 shows its front; any other value hides both front and back.
     */
    public void refreshCards() {
        for (int k = 0; k < battleRecord.cardCount; k++) {
            frontImages[k].setImageResource(drawableId(this, battleRecord.cardImages[k]));
            frontImages[k].setBackgroundResource(drawableId(this, battleRecord.cardBackground));
            enemySlotViews[k].setImageResource(drawableId(this, battleRecord.slotImages[k]));
            // The back image is filled on every pass but stays hidden either way, because both
            // branches below set it invisible and fully transparent.
            gameState.applyTileImages(battleRecord.cardImages[k], backImages[k], false);

            if (battleRecord.revealed[k] == 1) {
                frontImages[k].setVisibility(ImageView.VISIBLE);
                frontImages[k].setAlpha(1.0f);
                backImages[k].setVisibility(ImageView.INVISIBLE);
                backImages[k].setAlpha(0.0f);
            } else {
                frontImages[k].setVisibility(ImageView.INVISIBLE);
                backImages[k].setAlpha(0.0f);
                backImages[k].setVisibility(ImageView.INVISIBLE);
            }

            // Cards outside the visible map area are hidden
            if (!(frontImages[k].getY() > (maxY + (cardHeight * 3) + 10.0f))
                    && !(frontImages[k].getX() < (minX - cardWidth - 10.0f))) {
                // Inside the map bounds the front gets alpha 1 even for an unrevealed slot, but
                // its INVISIBLE visibility from above still keeps it hidden. Example: with maxY
                // 500 and a card height of 100, a card is shown up to y 810.
                frontImages[k].setAlpha(1.0f);
                backImages[k].setAlpha(0.0f);
                enemySlotViews[k].setAlpha(1.0f);
            } else {
                frontImages[k].setAlpha(0.0f);
                backImages[k].setAlpha(0.0f);
                enemySlotViews[k].setAlpha(0.0f);
            }
        }
    }


    /**
     * For the active slot, buttonStates[activeCard][i] set to 1 or more shows action button i with
     * a grow animation, and a value of 2 also puts the highlight marker on that button. The checks
     * run in the order 1, 3, 0, 2, so when several buttons hold 2 the marker ends on the last one
     * checked; for example, with 2 in both entries 1 and 2 it sits on actionButton2. If activeCard
     * is cardCount or higher, every button stays hidden.
     */
    public void showActiveCardButtons() {
        // One Animation instance is started on every button that is shown, so they all grow
        // together.
        Animation zoomAnimationB = AnimationUtils.loadAnimation(this, R.anim.grow_slow);
        highlightMarker.setVisibility(ImageView.INVISIBLE);
        endTurnButton.setVisibility(View.INVISIBLE);
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton0.setVisibility(View.INVISIBLE);
        actionButton2.setVisibility(View.INVISIBLE);

        if (activeCard < battleRecord.cardCount) {
            Log.d("blah", "activeCard:" + activeCard);
            if (battleRecord.buttonStates[activeCard][1] >= 1) {
                actionButton1.setVisibility(View.VISIBLE);
                actionButton1.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][3] >= 1) {
                actionButton3.setVisibility(View.VISIBLE);
                actionButton3.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][0] >= 1) {
                actionButton0.setVisibility(View.VISIBLE);
                actionButton0.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][2] >= 1) {
                actionButton2.setVisibility(View.VISIBLE);
                actionButton2.startAnimation(zoomAnimationB);
            }
            if (battleRecord.buttonStates[activeCard][1] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton1.getX());
                highlightMarker.setY(actionButton1.getY());
            }
            if (battleRecord.buttonStates[activeCard][3] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton3.getX());
                highlightMarker.setY(actionButton3.getY());
            }
            if (battleRecord.buttonStates[activeCard][0] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton0.getX());
                highlightMarker.setY(actionButton0.getY());
            }
            if (battleRecord.buttonStates[activeCard][2] == 2) {
                highlightMarker.setVisibility(View.VISIBLE);
                highlightMarker.setX(actionButton2.getX());
                highlightMarker.setY(actionButton2.getY());
            }
        }
    }


    /**
     * Shows the end-of-location dialog and then leaves this activity. For resultCode 9 and above,
     * the location counts as failed and energy is reset from armor2. Below 9 the player is dead
     * and the state is saved right away. The dialog cannot be closed by touching outside it, so
     * the OK button is the only way forward.
     */
    public void showResultDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_window);
        dialog.setTitle("            ");
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        // Cleared here, as soon as the dialog is built, and not when OK is pressed.
        resultPending = false;

        TextView text = (TextView) dialog.findViewById(R.id.text);
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        if (resultCode >= 9) {
            text.setText(" Press ok to continue.");
            image.setImageResource(R.drawable.location_failed);
            if (resultCode == 10) image.setImageResource(R.drawable.temple_failed);
            gameState.energy = gameState.armor2;
        } else {
            gameState.saveAll(appContext);
            text.setText(" Press ok to resurrect player.");
            image.setImageResource(R.drawable.location_dead);
        }
        text.setTypeface(customFont);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving before starting the next activity lets that screen load the updated
                // state.
                gameState.saveAll(appContext);
                Intent myIntent;

                if (resultCode >= 9) {
                    // Code 10 goes to the completed-map screen with the player's choice, position
                    // and name. Any other code of 9 or above goes to the tower screen with
                    // baseStrength as the adventure number and EnterSuccessFailure set to 2.
                    if (resultCode == 10) {
                        gameState.energy = gameState.armor2;
                        gameState.saveAll(appContext);
                        myIntent = new Intent(appContext, adventure_map_completed.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("playerPosition", playerPosition);
                        myIntent.putExtra("googlePlayerName", googlePlayerName);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above the target if it is
                        // already in the back stack. Together with finish() below, this means Back
                        // does not return to this table.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    } else {
                        myIntent = new Intent(v.getContext(), adventure_map_tower.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("adventureNr", gameState.baseStrength);
                        myIntent.putExtra("EnterSuccessFailure", 2);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    }
                } else {
                    myIntent = new Intent(v.getContext(), adventure_map_dead.class);
                    myIntent.putExtra("playerChoice", playerChoice);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Shows one hint picked from the table below at index resultCode times 3 plus hintSlot. That
     * index must fall between 0 and 28, or the array access throws ArrayIndexOutOfBoundsException.
     * Example: resultCode 2 and hintSlot 1 give index 7, the hint about levelling up between
     * chapters.
     */
    public void showHintDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_hint_new);
        // Unlike the other dialogs, this one can also be closed by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView text = (TextView) dialog.findViewById(R.id.text);
        backgroundImage = (ImageView) dialog.findViewById(R.id.imageBgd);

        Random rand = new Random();
        text.setTypeface(customFont);
        String[] hints = { "Try saving offensive and defensive cards for villains and then discard them.",
                "At the start of every chapter you have 4 cards on the table and 3 on the hand. Discard cards to make sure you always have a weapon or spell ready.",
                "In the lower right corner your players power up are shown. When fully loaded after 10 active turns you can use them to get a bonus.",
                "Remember to save some money and buy powerful cards in the shop between chapters.",
                "The tower lets you upgrade your powers, but you may just as well wait some chapters if you want to complete it.",
                "The exit of location maps is usually at the top right at starting levels.",
                "Remember to read the rules section in the main menu to get more help on game features.",
                "Between chapters you can level up if you have acquired enough experience points. Use this to improve your character.",
                "The quests can sometimes give you a chance to find maps and treasure.",
                "Before choosing a god you can collect both law or chaos karma. Afterwards you should collect only what your god wants of you.",
                "You can turn off the hints and sound from the settings menu.",
                "To see the cards you have left in the deck, push the card icon to the left of the map.",
                "Dying with a character is usually no big deal; just sacrifice your worst card and you will be resurrected again with full health.",
                "Active cards at the current map position become alive and show dices, bonus (green plus) and armor (shields). Together they increase the chance of success.",
                "Try to avoid picking up treasure or cards with a very low or no chance of success. Failed cards decrease experience bonus at the end of the location.",
                "Try to collect and buy cards with the same magic. Having magic cards on the table gives you a bonus.",
                "You can create your own character from the main area by choosing 'darkened' player with a question mark.",
                "Please rate the game on google play. This motivates and helps improving this free game.",
                "You have come a long way. In the guild you can see just how far you've come. If you log into G+ from there you get your achievements transferred and you will be on the top list.",
                "Get 100 karma of law or chaos to increase your immortality skill by 1. With a skill level of 10 you will vecome immortal.",
                "You are on your way to becoming a true hero, keep it up!",
                "Peasants, civilians and innkeepers are more or less completely harmless. If you do not want chaos karma you should take them out unarmed.",
                "Do not waste huge amounts of money on training; instead train only if you miss a few XP to next level.",
                "Try to have at least one healing card available.",
                "Double clicking on players in the main menu gives you more info on their background and special abilities.",
                "Different classes have different powers. Thiefs can handle traps, wizards have spell bonuses, rangers have ranged bonus, ...",
                "Congratulations. You are now one of the more experienced players out there! On the game website that is linked from google play we would love to hear from you.",
                "Some weapons are very rare and contain 'fire', 'ice', 'earth' or 'death' in their names. These weapons add respective spell skills to your weapon.",
                "Dwarfs, humans and elfs have different race bonuses. Create your own player to take full advantage of these." };

        String mStringHint;
        int newHint = (resultCode * 3) + hintSlot;
        mStringHint = hints[newHint];
        text.setText("Hint:\n" + mStringHint);
        // When charisma is non-zero, the chosen hint is replaced by a random one from the first 25
        // entries (indices 0 to 24). The indexed lookup above still runs first, so its range rule
        // still holds.
        if (gameState.charisma != 0) text.setText("Hint:\n" + hints[rand.nextInt(25)]);

        ImageView btnOk = (ImageView) dialog.findViewById(R.id.imageOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                backgroundImage.setImageResource(R.drawable.dialog_window_1_pressed);
                if (prefs.getBoolean("sound", true)) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                // This local Handler hides the field of the same name. Waiting 300 ms before
                // dismissing gives the pressed image and click sound time to show.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 300);
            }
        });
        dialog.show();
    }


    public void doNothing() {

    }


    /**
     * Puts the active card's own image on its enemy slot, but only when the slot state is 0 and
     * the card's category contains one of the listed words. Because contains() matches substrings,
     * a category such as "magic spells" also qualifies. A "_res" variant of the image takes its
     * place when one exists.
     */
    public void updateActiveCardImage() {
        if ((battleRecord.slotStates[activeCard] == 0) && (
                (activeCard2.category.contains("allies"))
                        || (activeCard2.category.contains("shields"))
                        || (activeCard2.category.contains("items"))
                        || (activeCard2.category.contains("spells"))
                        || (activeCard2.category.contains("weapons"))
                        || (activeCard2.category.contains("armors"))
                        || (activeCard2.category.contains("treasures"))
                        || (activeCard2.category.contains("others"))
                        || (activeCard2.category.contains("encounters")))) {
            String imgName = activeCard2.imageName;
            int drawImageId = drawableId(appContext, imgName);
            if (drawImageId > 0) {
                try {
                    enemySlotViews[activeCard].setImageResource(drawImageId);
                    enemySlotViews[activeCard].setVisibility(ImageView.VISIBLE);
                    // Recording the name in battleRecord lets a later refreshCards draw the same
                    // image on this slot again.
                    battleRecord.slotImages[activeCard] = imgName;
                    int drawImageRes = drawableId(appContext, imgName + "_res");
                    if (drawImageRes != 0) enemySlotViews[activeCard].setImageResource(drawImageRes);
                } catch (Throwable th) {
                }
                // The overlay, icon and card views are hidden only when the base image was found,
                // that is, when its id is greater than 0.
                hideOverlayW.setVisibility(View.INVISIBLE);
                extraIcon5.setVisibility(View.INVISIBLE);
                cardImage102.setVisibility(View.INVISIBLE);
            }
        }
    }

}
