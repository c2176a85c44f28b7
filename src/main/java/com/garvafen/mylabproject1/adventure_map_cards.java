/*
 * Runs the deck-management screen shown between adventures. The player's deck in player.cards is
 * drawn into twelve fixed slot views, where cards can be reordered by dragging, inspected, sold,
 * moved into one of two storage hands, or sacrificed to awaken an ally. onCreate loads the
 * CharacterData profile chosen by the playerChoice extra, binds every view, loads the description
 * tables and calls refreshCards; after that, input arrives through onTouchEvent, which turns a tap
 * on a slot into either showCardDialog or one step of the awaken selection. Shared fields carry
 * state between these paths: cardSelected queues slots for removal, awakenState steps from 0 to 3
 * through the awaken flow, and dialogOpen with lastTouchTime keeps taps from stacking dialogs.
 * Every way off the screen first removes the queued slots from the highest index down and calls
 * saveAll.
 */
package com.garvafen.mylabproject1;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Random;

/**
 * Each visual part of a card is held as twelve numbered fields rather than an array, so slot n (1
 * to 12) always pairs with player.cards[n-1]. Any change to one per-slot block in refreshCards,
 * showCardDialog or onTouchEvent has to be repeated in all twelve copies.
 */
public class adventure_map_cards extends Activity {
    /**
     * playButton and exitButton share one spot and are toggled against each other. refreshCards
     * shows exit and hides play while at least one card is over the allowance. The sell/store
     * confirmation swaps them back once the count reaches zero, except when cardsFlag is set.
     */
    Button exitButton, playButton, storageButton, storageButton2, runeButton, awakenButton, petButton;
    private TextView infoText, infoText2, cardOrderLabel1, cardOrderLabel2, cardOrderLabel3, cardOrderLabel4, storageCountText, storageCountText2, runeCountText, unequippedRuneText, petCountText;
    CharacterData player;
    private ImageView cardImage1, cardImage2, cardImage3, cardImage4, cardImage5, cardImage6, cardImage7, cardImage8, cardImage9, cardImage10, cardImage11, cardImage12, cardFrame1, cardFrame2, cardFrame3, cardFrame4, cardFrame5, cardFrame6, cardFrame7, cardFrame8, cardFrame9, cardFrame10, cardFrame11, cardFrame12, tableSlot8, tableSlot9, tableSlot10, cardUpper1, cardUpper2, cardUpper3, cardUpper4, cardUpper5, cardUpper6, cardUpper7, cardUpper8, cardUpper9, cardUpper10, cardUpper11, cardUpper12;
    private ImageView cardAwakening1, cardAwakening2, cardAwakening3, cardAwakening4, cardAwakening5, cardAwakening6, cardAwakening7, cardAwakening8, cardAwakening9, cardAwakening10, cardAwakening11, cardAwakening12;
    private TextView cardName1, cardName2, cardName3, cardName4, cardName5, cardName6, cardName7, cardName8, cardName9, cardName10, cardName11, cardName12;
    private TextView cardDiscard1, cardDiscard2, cardDiscard3, cardDiscard4, cardDiscard5, cardDiscard6, cardDiscard7, cardDiscard8, cardDiscard9, cardDiscard10, cardDiscard11, cardDiscard12;
    private TextView cardUse1, cardUse2, cardUse3, cardUse4, cardUse5, cardUse6, cardUse7, cardUse8, cardUse9, cardUse10, cardUse11, cardUse12;
    private TextView cardValue1, cardValue2, cardValue3, cardValue4, cardValue5, cardValue6, cardValue7, cardValue8, cardValue9, cardValue10, cardValue11, cardValue12;
    SoundPool soundPool;
    private ImageView cardOrb1, cardOrb2, cardOrb3, cardOrb4, cardOrb5, cardOrb6, cardOrb7, cardOrb8, cardOrb9, cardOrb10, cardOrb11, cardOrb12;
    private ImageView cardLegend1, cardLegend2, cardLegend3, cardLegend4, cardLegend5, cardLegend6, cardLegend7, cardLegend8, cardLegend9, cardLegend10, cardLegend11, cardLegend12;
    private ImageView cardMagic1, cardMagic2, cardMagic3, cardMagic4, cardMagic5, cardMagic6, cardMagic7, cardMagic8, cardMagic9, cardMagic10, cardMagic11, cardMagic12;
    /**
     * One flag per slot: 1 queues player.cards[i] for removal and hides its views until the next
     * refresh. Summing the array gives the number of queued cards, which is subtracted from the
     * overflow count. Every removal loop walks it from index 11 down and clears entries as it
     * removes them.
     */
    int[] cardSelected = {0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Target position on the 0 to 99 sword dial for the awaken spin, drawn from 1 to 99 each time
     * showAwakenDialog opens; the spin stops once the sword comes within 2 of it.
     */
    int awakenRoll = 0;
    boolean storeActive;
    /**
     * Set only by the sell button inside showCardDialog, so the shared confirm button knows to pay
     * gold and karma; the store buttons and Cancel leave it false.
     */
    boolean sellPending = false;
    /**
     * Player-name string received in the intent extras and forwarded unchanged to whichever
     * activity is started next.
     */
    String googleName = "";
    /**
     * Position, village flag and capitol status are read from the incoming extras only so the exit
     * button can hand them back to the completed-adventure screen.
     */
    int playerPosition = 0;

    int playerChoice = 0;
    boolean callFromMapVillage = false;
    boolean towerFlag = false;
    /**
     * When true, reaching exactly the allowed card count only updates the info text, and the play
     * button is not swapped in for exit.
     */
    boolean cardsFlag = false;
    int capitolStatus = 0;
    /**
     * dragSlot is the 1-based slot picked up on ACTION_DOWN (0 for none); oldDragSlot is the slot
     * under the finger on ACTION_UP, that is, the drop target.
     */
    int dragSlot = 0;
    int oldDragSlot = 0;
    /**
     * runeMode, once set by the rune button, makes every later window-focus change refresh the
     * cards. storeMode marks a store action in progress inside showCardDialog.
     */
    Boolean runeMode = false, storeMode = false;
    /**
     * Count of upcoming window-focus changes that should each trigger refreshCards; the storage
     * buttons set it to 2 before opening their dialogs.
     */
    int pendingAction = 0;

    int awakenIndex = 0;
    /**
     * Awaken flow step: 0 idle, 1 waiting for the ally to be tapped, 2 waiting for the card to
     * sacrifice, 3 chance computed and the Awaken button shown. showAwakenDialog holds it at 2
     * while the spin dialog is up.
     */
    int awakenState = 0;
    /**
     * Success chance in whole percent, stepped to a multiple of 5 from 0 to 50. showAwakenDialog
     * matches it exactly against those ten values to choose the dial image.
     */
    double awakenChance = 0.0;
    /**
     * 1 when the inflated layout contains the sw600dp marker view; passed to every CardRenderer
     * binding and drag call.
     */
    int isTablet = 0;
    /**
     * Index in player.cards of the ally being awakened, -1 until one qualifies. The chance formula
     * and the success branch read it.
     */
    int awakenAllySlot = -1;
    /**
     * Index of the card to be destroyed by the awaken attempt, -1 until a tap in state 2 or later
     * sets it.
     */
    int awakenSourceSlot = -1;
    /**
     * Progress of the sword across revolutions (0, 1, 2); the spin can only stop once it reaches
     * 2.
     */
    int awakenStage = 0;
    /**
     * Karma and price are recomputed the same way in three places (dialog text, sell prompt,
     * confirm), so a rule change must be copied to all of them.
     */
    int karmaGain = 0;
    int sellPrice = 0;
    /**
     * Time of the last tap accepted in onTouchEvent; taps within 1000 ms of it are ignored.
     */
    long lastTouchTime = 0;
    /**
     * True while a card dialog is open, so a tap underneath cannot open a second one.
     */
    boolean dialogOpen = false;
    Typeface gameFont;
    /**
     * Must equal the number of entries in allyNames (50). The awaken lookup also uses it as the
     * offset from a basic ally to its awakened version in the level files.
     */
    int allyNameCount = 50;
    /**
     * Basic ally names in the order the allies_lvl files list them. isNotAlly matches them as
     * substrings of a title, matchesAllyPrefix as prefixes, and showAwakenDialog by their index,
     * so reordering or inserting names changes which awakened card is produced.
     */
    String[] allyNames = new String[]{"RAT", "CROW", "SNAKE", "EAGLE","CAT", "COBRA", "DOG", "WHITE TIGER", "FAIRY", "DJINN",
            "WOLF", "MAGE", "WARRIOR", "PRIESTESS", "THIEF", "CHAOS DEMON", "ANGEL OF LIGHT", "WARLOCK", "DWARVEN HERO", "SMALL DRAGON",
            "ASTRAL HEALER","GIANT","DRAGON KNIGHT","DARK ELF", "SORCERESS", "ELVEN ARCHER", "HALFLING ROGUE", "DWARF BERSERKER", "NOBLE SORCERESS", "ELDAR KNIGHT",
            "WISE DRUID", "FIERCE ASSASSIN", "DARK NECROMANCER", "CELESTIAL WARLOCK", "COMBAT DRONE", "HUMANOID ROBOT", "INTELLIGENT ENTITY", "INFILTRATOR CYBORG", "CYBERNETIC SOLDIER",
            "SENTIENT ANDROID", "RECON DRONE", "HOLOGRAPHIC ASSISTANT", "EXOSUIT WARRIOR", "EXPERIMENTAL CYBORG", "BIOENGINEERED CREATURE", "MYTHICAL UNICORN", "ICE WYVERN", "FOREST GUARDIAN", "RADIANT PHOENIX",
            "GOLDEN DRAGON" };
    /**
     * Number of cards over the allowance still to be removed: cardCount3 minus agilityStat, minus
     * queued slots where the caller counts them. Zero means the deck fits; negative means more
     * cards are allowed.
     */
    int cardSlotsLeft = 0;
    /**
     * Preview of the awakened ally built in showAwakenDialog; on success, its fields are copied
     * into the real ally slot.
     */
    CardRenderer awakenedCard;
    Context appContext;
    Context activityContext = this;
    /**
     * Description tables from loadCardList: each row holds an uppercase key and a flavour
     * sentence. showCardDialog shows the sentence whose key appears in the card's name.
     */
    String[][] armorList;
    String[][] weaponList;
    String[][] itemList;
    String[][] allyList;
    String[][] spellList;
    String[][] shieldList;
    private boolean soundsLoaded;
    /**
     * Built in onCreate from the player's fields; the pet button and its counter depend on
     * totalPets.
     */
    PetManager pet;

    /**
     * Returns a new array one longer with obj at the end. The input is not modified, so callers
     * must store the result, and each append copies the whole array.
     */
    static CardRenderer[] appendCard(CardRenderer[] arr, CardRenderer obj) {
        CardRenderer[] result = Arrays.copyOf(arr, arr.length + 1);
        result[result.length - 1] = obj;
        return result;
    }

    /**
     * Relies on Double.parseDouble throwing, so anything it accepts counts as numeric, decimals
     * included.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Splits on single whitespace characters, lower-cases everything and capitalises each word
     * longer than one letter. Two-digit numbers are kept as they are. Example: "wolf lvl 12"
     * becomes "Wolf Lvl 12". Used for awakened display names.
     */
    public String toTitleCase(String str) {
        // The split is on a single whitespace character, so runs of spaces give empty tokens;
        // these reach the last branch and add nothing.
        String[] splitString = str.trim().toLowerCase().split("\\s");
        String newString = "";
        for (int i = 0; i < splitString.length; i++) {
            // Words of three or more letters get a capital and a trailing space. Single letters
            // and two-digit numbers are appended with no space after them, so "a wolf" becomes
            // "AWolf", while "lvl 3" still reads "Lvl 3" because the preceding word already ends
            // in a space.
            if (splitString[i].length() > 1) {
                if (splitString[i].length() == 2) {
                    if (isNumeric(splitString[i])) {
                        newString += splitString[i].toUpperCase();
                    } else {
                        newString += splitString[i].substring(0, 1).toUpperCase() + splitString[i].substring(1) + " ";
                    }
                } else
                    newString += splitString[i].substring(0, 1).toUpperCase() + splitString[i].substring(1) + " ";
            } else {
                newString += splitString[i].toUpperCase();
            }
        }
        // Removes the space left after the final word.
        newString = newString.trim();
        return newString;
    }

    /**
     * Returns str with the character at index n replaced by '1'; n must be within the string, and
     * a '1' already there gives back an equal string.
     */
    public String setCharToOne(String str, int n) {
        return str.substring(0, n) + "1" + str.substring(n + 1);
    }

    /**
     * Recreating the activity runs onCreate on a new instance, so every field here starts over and
     * all views are rebound.
     */
    void reload() {
        recreate();
    }

    /**
     * Opens the detail dialog for player.cards[cardSlot]. It builds the info text (level, value,
     * bonuses, magic, rune), the set banner and the flavour line, then wires four actions: sell
     * asks for confirmation, two store buttons copy the card into a storage hand, and the confirm
     * button queues the slot, pays if a sale is pending, removes queued cards, saves and
     * refreshes. Cancel only closes.
     */
    public void showCardDialog(final int cardSlot) {
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        TextView answerText, answerText2, answerText3, answerText4, answerText5;
        final Dialog cardInfoDialog = new Dialog(adventure_map_cards.this);
        Animation fadeIn;
        cardInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardInfoDialog.setContentView(R.layout.dialog_window_store_card);
        cardInfoDialog.setCanceledOnTouchOutside(false);
        cardInfoDialog.getWindow().setBackgroundDrawable(dialogColor);
        cardInfoDialog.setCancelable(false);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
        // The clone is taken before any store action, so the copy that goes into storage is
        // independent of the deck entry removed afterwards.
        final CardRenderer newCard = player.cards[cardSlot].clone();
        answerText = (TextView) cardInfoDialog.findViewById(R.id.textInfo);
        answerText2 = (TextView) cardInfoDialog.findViewById(R.id.textInfo2);
        answerText3 = (TextView) cardInfoDialog.findViewById(R.id.textInfo3);
        answerText4 = (TextView) cardInfoDialog.findViewById(R.id.textInfo4);
        answerText5 = (TextView) cardInfoDialog.findViewById(R.id.textInfo3x);
        int cardsSelected = 0;
        for (int i = 0; i < cardSelected.length; i++)
            cardsSelected += cardSelected[i];
        // Example: cardCount3 9, agilityStat 7 and one slot already queued gives 1 card left to
        // remove. At 0 or below, the sell and store buttons are hidden further down, so cards can
        // only be removed while the deck is over its allowance.
        cardSlotsLeft = ((player.cardCount3 - player.agilityStat) - cardsSelected);
        answerText.setTypeface(gameFont);
        answerText2.setTypeface(gameFont);
        answerText3.setTypeface(gameFont);
        answerText5.setTypeface(gameFont);
        answerText4.setTypeface(gameFont);
        // Re-applies the game font with italic style for the quoted flavour line.
        answerText2.setTypeface(answerText2.getTypeface(), Typeface.ITALIC);
        // Marks the dialog open so onTouchEvent ignores further slot taps until one of the buttons
        // clears the flag.
        dialogOpen = true;
        storeMode = false;
        ImageView upper = (ImageView) cardInfoDialog.findViewById(R.id.imageCard5);
        TextView title = (TextView) cardInfoDialog.findViewById(R.id.textCard5Name);
        TextView use = (TextView) cardInfoDialog.findViewById(R.id.textCard5Use);
        TextView discard = (TextView) cardInfoDialog.findViewById(R.id.textCard5Discard);
        ImageView upper2 = (ImageView) cardInfoDialog.findViewById(R.id.imageCard5Image);
        ImageView upper3 = (ImageView) cardInfoDialog.findViewById(R.id.imageCard5Upper);
        ImageView upper3a = (ImageView) cardInfoDialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView magic = (ImageView) cardInfoDialog.findViewById(R.id.magic5);
        ImageView upper2x = (ImageView) cardInfoDialog.findViewById(R.id.imageCard5ImageAnimation);
        ImageView upper3b = (ImageView) cardInfoDialog.findViewById(R.id.playerLegend5);
        ImageView upper5 = (ImageView) cardInfoDialog.findViewById(R.id.imageCard1Info);
        ImageView upper6 = (ImageView) cardInfoDialog.findViewById(R.id.imageCard1Info2);
        ImageView upper7 = (ImageView) cardInfoDialog.findViewById(R.id.imageCard1Info3);
        ImageView orb = (ImageView) cardInfoDialog.findViewById(R.id.playerOrb5);
        TextView cardValue = (TextView) cardInfoDialog.findViewById(R.id.playerCardValueText5);
        // Binds the card into the dialog's own copy of the slot layout with the tablet flag fixed
        // at 0.
        player.cards[cardSlot].bindCard(activityContext, title, use, discard, upper2, upper3, upper, magic, orb, cardValue, 0, upper3b, player.runes, upper3a);
        // Set banners are picked by keywords in the uppercased name. The checks run in sequence,
        // so a name with two keywords shows the later banner, and any match also reveals the set
        // text.
        boolean setCard = false;
        if (player.cards[cardSlot].name.toUpperCase().contains("ELVEN")) {
            upper5.setImageResource(R.drawable.card_info_below_set_elven);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("LIGHT")) {
            upper5.setImageResource(R.drawable.card_info_below_set_light);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("CHAOS")) {
            upper5.setImageResource(R.drawable.card_info_below_set_chaos);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("LIFE")) {
            upper5.setImageResource(R.drawable.card_info_below_set_life);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("MUTAT")){
            upper5.setImageResource(R.drawable.card_info_below_set_mutate);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("POWER")) {
            upper5.setImageResource(R.drawable.card_info_below_set_power);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("DRAGON")) {
            upper5.setImageResource(R.drawable.card_info_below_set_dragon);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("ASSAS")) {
            upper5.setImageResource(R.drawable.card_info_below_set_assassin);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("PALADINE")) {
            upper5.setImageResource(R.drawable.card_info_below_set_paladine);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("HEAVY COMBAT")) {
            upper5.setImageResource(R.drawable.card_info_below_set_heavy_combat);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("PREDATOR")) {
            upper5.setImageResource(R.drawable.card_info_below_set_predator);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (player.cards[cardSlot].name.toUpperCase().contains("GUILD")) {
            upper5.setImageResource(R.drawable.card_info_below_set_guild);
            answerText5.setVisibility(View.VISIBLE);
            setCard = true;
        }
        if (setCard) {
            upper5.setVisibility(View.VISIBLE);
        } else upper5.setVisibility(View.INVISIBLE);
        // Lines start with the arrow marker and are joined with newlines into the main info text.
        String levelText = "";
        if (player.cards[cardSlot].category.contains("allies")) {
            Log.d("blah", "****************cardName:" + player.cards[cardSlot].name);
            Log.d("blah", "****************cardImageName:" + player.cards[cardSlot].imageName);
            // isNotAlly is true for awakened allies, so the first branch labels a basic ally and
            // the else branch an awakened one.
            if (!isNotAlly(player.cards[cardSlot])) {
                // Requires "Lvl" after the fourth character and not "Lvl 0". Example: "WOLF Lvl 3"
                // gives "←Level:  3", with the space after Lvl kept.
                if (player.cards[cardSlot].name.indexOf("Lvl") > 3 && !player.cards[cardSlot].name.contains("Lvl 0")) {
                    levelText += "" + "←Level: " + player.cards[cardSlot].name.substring(player.cards[cardSlot].name.indexOf("Lvl") + 3);
                }
            } else {
                if (player.cards[cardSlot].name.indexOf("Lvl") > 3 && !player.cards[cardSlot].name.contains("Lvl 0")) {
                    levelText += "" + "←Awakened Level: " + player.cards[cardSlot].name.substring(player.cards[cardSlot].name.indexOf("Lvl") + 3);
                }
            }
        } else if (player.cards[cardSlot].awakenLevel <= 0 ) levelText += "" + "←"+"Level: " + (player.cards[cardSlot].cardLevel / 10);
        else { player.cards[cardSlot].applyEffects(); levelText += "" + "←"+"Awak. Lvl " + (player.cards[cardSlot].cardLevel / 10) + ": " + player.cards[cardSlot].description;}
        // Without an orb, the value is baseValue2 plus awakenLevel. With orbLevel 1 to 3, the
        // value is baseValue plus awakenLevel, followed by the Shadow grade and its +10/20/30%
        // label.
        if (player.cards[cardSlot].orbLevel<=0) levelText += "\n"+"←"+"Value: " + (player.cards[cardSlot].baseValue2 + player.cards[cardSlot].awakenLevel);
        else levelText += "\n"+"←"+"Value: " + (player.cards[cardSlot].baseValue + player.cards[cardSlot].awakenLevel)+" Shadow ";
        if (player.cards[cardSlot].orbLevel==1) levelText += "I +10%";
        if (player.cards[cardSlot].orbLevel==2) levelText += "II +20%";
        if (player.cards[cardSlot].orbLevel==3) levelText += "III +30%";
        if (player.cards[cardSlot].isHero || player.cards[cardSlot].isLegendary) {
            if (player.cards[cardSlot].isHero) {
                levelText += "\n\n" + "←"+"Hero: ";
                if (player.cards[cardSlot].heroBonus == 1) levelText += "Heal 1 hp";
                if (player.cards[cardSlot].heroBonus == 2) levelText += "25% no trap damage";
                if (player.cards[cardSlot].heroBonus == 3) levelText += "+1 bonus";
                if (player.cards[cardSlot].heroBonus == 4) levelText += "+1 to allies";
                if (player.cards[cardSlot].heroBonus == 5) levelText += "1.5x magic bonus";
                if (player.cards[cardSlot].heroBonus == 6) levelText += "+2 to spells";
                if (player.cards[cardSlot].heroBonus == 7) levelText += "+2 to weapons/bows";
                if (player.cards[cardSlot].heroBonus == 8) levelText += "+25% gold treasure";
                if (player.cards[cardSlot].heroBonus == 9) levelText += "+25% xp from enemy";
            }
            if (player.cards[cardSlot].isLegendary) {
                levelText += "\n\n" + "←"+"Leg. : ";
                if (player.cards[cardSlot].legendaryBonus == 1) levelText += "Heal 2 hp";
                if (player.cards[cardSlot].legendaryBonus == 2) levelText += "50% no trap damage";
                if (player.cards[cardSlot].legendaryBonus == 3) levelText += "+2 bonus";
                if (player.cards[cardSlot].legendaryBonus == 4) levelText += "+2 to allies";
                if (player.cards[cardSlot].legendaryBonus == 5) levelText += "2x magic bonus";
                if (player.cards[cardSlot].legendaryBonus == 6) levelText += "+4 to spells";
                if (player.cards[cardSlot].legendaryBonus == 7) levelText += "+4 to weapons/bows";
                if (player.cards[cardSlot].legendaryBonus == 8) levelText += "+50% gold treasure";
                if (player.cards[cardSlot].legendaryBonus == 9) levelText += "+50% xp from enemy";
            }
        } else levelText += "\n\n";
        if (!player.cards[cardSlot].element.contains("basic")) {
            levelText += "\n"+"←"+"Magic: " + player.cards[cardSlot].element;
        } else levelText += "\n"+"←"+"Magic: None";
        // The rank is shown as a rune only if it is a valid index into player.runes; -1 or an
        // index past the end adds nothing.
        if (player.cards[cardSlot].rank > -1 && player.runes != null && player.runes.length>player.cards[cardSlot].rank) {
            levelText += "\n\n" + "←"+"Rune: " + player.runes[player.cards[cardSlot].rank].getDescription();
        }
        // Spell bonus text follows keywords in the name. A name with both ICE and FIRE passes both
        // single checks and is then overwritten by the combined Fire/Ice line.
        if (player.cards[cardSlot].category.toUpperCase().contains("SPELLS")) {
            upper6.setImageResource(R.drawable.card_info_below_wis);
            upper6.setVisibility(View.VISIBLE);
            if (player.cards[cardSlot].name.toUpperCase().contains("EARTH")) {
                upper7.setImageResource(R.drawable.card_info_below_earth);
                answerText3.setText("\n" + "←"+"Bonus: +WIS +Earth");
            }
            if (player.cards[cardSlot].name.toUpperCase().contains("DEATH")) {
                upper7.setImageResource(R.drawable.card_info_below_death);
                answerText3.setText("\n" + "←"+"Bonus: +WIS +Death");
            }
            if (player.cards[cardSlot].name.toUpperCase().contains("FIRE")) {
                upper7.setImageResource(R.drawable.card_info_below_fire);
                answerText3.setText("\n" + "←"+"Bonus: +WIS +Fire");
            }
            if (player.cards[cardSlot].name.toUpperCase().contains("ICE")) {
                upper7.setImageResource(R.drawable.card_info_below_ice);
                answerText3.setText("\n" + "←"+"Bonus: +WIS +Ice");
            }
            if (player.cards[cardSlot].name.toUpperCase().contains("ICE")&&player.cards[cardSlot].name.toUpperCase().contains("FIRE")) {
                upper7.setImageResource(R.drawable.card_info_below_fire_ice);
                answerText3.setText("\n" + "←"+"Bonus: +WIS +Fire/Ice");
            }
            upper7.setVisibility(View.VISIBLE);
        }
        // For each category, every table row whose key appears in the uppercased name overwrites
        // the flavour line, so the last matching row wins. Rows with a null key are skipped, and
        // keys only match if they are uppercase.
        if (player.cards[cardSlot].category.toUpperCase().contains("ARMORS"))
            for (int i = 0; i < armorList.length; i++)
                if (armorList[i][0] != null) if (player.cards[cardSlot].name.toUpperCase().contains(armorList[i][0]))
                    answerText2.setText("'" + armorList[i][1] + ".'");
        if (player.cards[cardSlot].category.toUpperCase().contains("WEAPONS"))
            for (int i = 0; i < weaponList.length; i++)
                if (weaponList[i][0] != null) if (player.cards[cardSlot].name.toUpperCase().contains(weaponList[i][0]))
                    answerText2.setText("'" + weaponList[i][1] + ".'");
        if (player.cards[cardSlot].category.toUpperCase().contains("ITEMS"))
            for (int i = 0; i < itemList.length; i++)
                if (itemList[i][0] != null) if (player.cards[cardSlot].name.toUpperCase().contains(itemList[i][0])) answerText2.setText("'" + itemList[i][1] + ".'");
        if (player.cards[cardSlot].category.toUpperCase().contains("ALLIES"))
            for (int i = 0; i < allyList.length; i++)
                if (allyList[i][0] != null) if (player.cards[cardSlot].name.toUpperCase().contains(allyList[i][0]))
                    answerText2.setText("'" + allyList[i][1] + ".'");
        if (player.cards[cardSlot].category.toUpperCase().contains("SPELLS"))
            for (int i = 0; i < spellList.length; i++)
                if (spellList[i][0] != null)
                    if (player.cards[cardSlot].name.toUpperCase().contains(spellList[i][0]))
                        answerText2.setText("'" + spellList[i][1] + ".'");
        if (player.cards[cardSlot].category.toUpperCase().contains("SHIELDS"))
            for (int i = 0; i < shieldList.length; i++)
                if (shieldList[i][0] != null)
                    if (player.cards[cardSlot].name.toUpperCase().contains(shieldList[i][0]))
                        answerText2.setText("'" + shieldList[i][1] + ".'");
        // Bows and guns get the DEX/ranged bonus, all other weapons STR/weapon. Both hide the set
        // text even if a set keyword matched above.
        if (player.cards[cardSlot].category.toUpperCase().contains("WEAPONS")) {
            if (player.cards[cardSlot].name.toUpperCase().contains("BOW") || player.cards[cardSlot].name.toUpperCase().contains("GUN")) {
                answerText3.setText("\n" + "←"+"Bonus: +DEX +Ranged");
                upper6.setImageResource(R.drawable.card_info_below_dex);
                upper7.setImageResource(R.drawable.card_info_below_ranged);
                answerText5.setVisibility(View.INVISIBLE);
            } else {
                answerText3.setText("\n" + "←"+"Bonus: +STR +Weapon");
                upper6.setImageResource(R.drawable.card_info_below_str);
                upper7.setImageResource(R.drawable.card_info_below_weapons);
                answerText5.setVisibility(View.INVISIBLE);
            }
            upper6.setVisibility(View.VISIBLE);
            upper7.setVisibility(View.VISIBLE);
        }
        // Armours split on "HEAVY" in the name; everything else counts as light armour.
        if (player.cards[cardSlot].category.toUpperCase().contains("ARMORS")) {
            if (player.cards[cardSlot].name.toUpperCase().contains("HEAVY")) {
                answerText3.setText("\n"  + "←"+"Bonus: +Heavy Armor");
                upper7.setImageResource(R.drawable.card_info_below_heavy);
                answerText5.setVisibility(View.INVISIBLE);
            } else {
                answerText3.setText("\n" + "←"+"Bonus: +Light Armor");
                upper7.setImageResource(R.drawable.card_info_below_light);
                answerText5.setVisibility(View.INVISIBLE);
            }
            upper7.setVisibility(View.VISIBLE);
        }
        answerText.setText(levelText);
        answerText.setVisibility(View.VISIBLE);
        // Price is five times baseValue2. Karma adds 5 for hero, 10 for legendary, 2 for any
        // non-basic element and 15 once awakened. Example: a legendary hero fire card with
        // baseValue2 8 sells for 40 gp and 17 karma. A "useless" subtitle zeroes both.
        sellPrice = (player.cards[cardSlot].baseValue2) * 5;
        karmaGain = 0;
        if (player.cards[cardSlot].isHero) karmaGain += 5;
        if (player.cards[cardSlot].isLegendary) karmaGain += 10;
        if (!player.cards[cardSlot].element.contains("basic")) karmaGain += 2;
        if (player.cards[cardSlot].awakenLevel>0) karmaGain += 15;
        if (player.cards[cardSlot].subtitle.contains("useless")) {
            karmaGain = 0;
            sellPrice = 0;
        }
        String sellText = "Sell: " + sellPrice + " gp";
        if (karmaGain > 0) sellText += "," + "\n" + karmaGain + " karma";
        answerText4.setText(sellText);
        answerText4.setVisibility(View.VISIBLE);
        final Dialog finalCardInfoDialog = cardInfoDialog;
        ImageView storeImage = (ImageView) finalCardInfoDialog.findViewById(R.id.imageOK);
        ImageView storeImage1 = (ImageView) finalCardInfoDialog.findViewById(R.id.imageOK2);
        ImageView sellImage = (ImageView) finalCardInfoDialog.findViewById(R.id.imageCancel);
        ImageView storeImageStore = (ImageView) finalCardInfoDialog.findViewById(R.id.imageStore);
        ImageView storeImageStore2 = (ImageView) finalCardInfoDialog.findViewById(R.id.imageStore2);
        ImageView background = (ImageView) finalCardInfoDialog.findViewById(R.id.imageBgd);
        // Second storage is offered from actionCount 20. Below, all three removal buttons are
        // hidden when nothing needs removing, and each store button is hidden when its hand
        // already holds 12.
        if (player.actionCount >= 20) storeImageStore2.setVisibility(View.VISIBLE);
        if (cardSlotsLeft <= 0) {
            storeImage.setVisibility(View.INVISIBLE);
            storeImageStore.setVisibility(View.INVISIBLE);
            storeImageStore2.setVisibility(View.INVISIBLE);
        }
        if (player.ammoCount >= 12) storeImageStore.setVisibility(View.INVISIBLE);
        if (player.cardCount2 >= 12) storeImageStore2.setVisibility(View.INVISIBLE);
        final CardRenderer finalNewCard = newCard;
        // Stores the clone in the first storage hand, whose size is ammoCount. Then the confirm
        // button is clicked programmatically, which queues and removes the slot without paying,
        // because sellPending is false on this path.
        storeImageStore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            if (player.ammoCount < 12) {
                storeMode = true;
                // An empty hand is replaced outright without reading the file. Otherwise the saved
                // hand is loaded and appended to; if loading yields null, the hand restarts with
                // just this card and the count is reset so the increment below makes it 1.
                if (player.ammoCount == 0) {
                    player.handCards = new CardRenderer[]{finalNewCard};
                } else {
                    player.loadHandFromFile();
                    if (player.handCards == null) {
                        player.handCards = new CardRenderer[]{finalNewCard};
                        player.ammoCount=0;
                    } else {
                        player.handCards = appendCard(player.handCards, finalNewCard);
                    }
                }
                player.ammoCount += 1;
                player.saveHandToFile();
                storageCountText.setText(player.ammoCount + "/12");
                storeActive = false;
                // Runs the shared confirm path so the card leaves the deck exactly as it would
                // after a sale.
                storeImage1.performClick();
            }
        }});
        // Same sequence as the first store button, using handCards2 and cardCount2, with its own
        // file methods and a limit of 12.
        storeImageStore2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            if (player.cardCount2 < 12) {

                storeMode = true;
                if (player.cardCount2 == 0) {

                    player.handCards2 = new CardRenderer[]{finalNewCard};
                } else {
                    player.loadHandFromFile2();
                    if (player.handCards2 == null) {

                        player.handCards2 = new CardRenderer[]{finalNewCard};
                        player.cardCount2=0;
                    } else {

                        player.handCards2 = appendCard(player.handCards2, finalNewCard);
                    }
                }
                player.cardCount2 += 1;
                player.saveHandToFile2();
                storageCountText2.setText(player.cardCount2 + "/12");
                storeActive = false;
                storeImage1.performClick();
            }
        }});
        // First press of sell: recomputes price and karma, shows the confirmation text, hides sell
        // and store, reveals the confirm button and sets sellPending so the confirm pays out.
        storeImage.setOnClickListener(new View.OnClickListener() {
                                          @Override

                                          public void onClick(View v) {
            sellPrice = (player.cards[cardSlot].baseValue2) * 5;
            karmaGain = 0;
            if (player.cards[cardSlot].isHero) karmaGain += 5;
            if (player.cards[cardSlot].isLegendary) karmaGain += 10;
            if (!player.cards[cardSlot].element.contains("basic")) karmaGain += 2;
            if (player.cards[cardSlot].awakenLevel>0) karmaGain += 15;
            if (player.cards[cardSlot].subtitle.contains("useless")) {
                karmaGain = 0;
                sellPrice = 0;
            }
            // The gp-only prompt is replaced by the karma version when any karma is due.
            answerText.setText("\nAre you sure?\n\n<OK> sells card for:\n" + (sellPrice) + " gp!");
            if (karmaGain > 0)
                answerText.setText("\nAre you sure?\n\n<OK> sells card for:\n" + (sellPrice) + " gp +\n"+karmaGain+" karma");
            answerText2.setText("");
            answerText3.setText("");
            answerText4.setText("");
            answerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            storeImage.setVisibility(View.INVISIBLE);
            storeImage1.setVisibility(View.VISIBLE);
            storeImageStore.setVisibility(View.INVISIBLE);
            storeImageStore2.setVisibility(View.INVISIBLE);
            sellPending = true;
        }});
        // Confirm path shared by sell and store: marks the slot in cardSelected and hides its
        // views, updates the prompt, pays if a sale is pending, then removes every queued slot,
        // saves, refreshes and closes.
        storeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One block per slot, because each slot has its own numbered view fields.
                if (cardSlot == 0) {
                    cardSelected[0] = 1;
                    player.cards[0].hideViews(activityContext, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, cardLegend1, cardAwakening1);
                }
                if (cardSlot == 1) {
                    cardSelected[1] = 1;
                    player.cards[0].hideViews(activityContext, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, cardLegend2, cardAwakening2);
                }
                if (cardSlot == 2) {
                    cardSelected[2] = 1;
                    player.cards[0].hideViews(activityContext, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, cardLegend3, cardAwakening3);
                }
                if (cardSlot == 3) {
                    cardSelected[3] = 1;
                    player.cards[0].hideViews(activityContext, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, cardLegend4, cardAwakening4);
                }
                if (cardSlot == 4) {
                    cardSelected[4] = 1;
                    player.cards[0].hideViews(activityContext, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, cardLegend5, cardAwakening5);
                }
                if (cardSlot == 5) {
                    cardSelected[5] = 1;
                    player.cards[0].hideViews(activityContext, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, cardLegend6, cardAwakening6);
                }
                if (cardSlot == 6) {
                    cardSelected[6] = 1;
                    player.cards[6].hideViews(activityContext, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, cardLegend7, cardAwakening7);
                }
                if (cardSlot == 7) {
                    cardSelected[7] = 1;
                    player.cards[0].hideViews(activityContext, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, cardLegend8, cardAwakening8);
                }
                if (cardSlot == 8) {
                    cardSelected[8] = 1;
                    player.cards[0].hideViews(activityContext, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, cardLegend9, cardAwakening9);
                }
                if (cardSlot == 9) {
                    cardSelected[9] = 1;
                    player.cards[0].hideViews(activityContext, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, cardLegend10, cardAwakening10);
                }
                if (cardSlot == 10) {
                    cardSelected[10] = 1;
                    player.cards[0].hideViews(activityContext, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, cardLegend11, cardAwakening11);
                }
                if (cardSlot == 11) {
                    cardSelected[11] = 1;
                    player.cards[0].hideViews(activityContext, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, cardLegend12, cardAwakening12);
                }
                    // Recount now includes this card. Example: cardCount3 8, agilityStat 7 and
                    // this card queued gives 0, so the play button replaces exit unless cardsFlag
                    // is set.
                    if (awakenState == 0) {
                        int cardsSelected = 0;
                        for (int i = 0; i < cardSelected.length; i++)
                            cardsSelected += cardSelected[i];
                         cardSlotsLeft = ((player.cardCount3 - player.agilityStat) - cardsSelected);
                        if (cardSlotsLeft==0&&!cardsFlag ) {
                            infoText.setText(player.agilityStat + " cards allowed. Ready to play.");
                            exitButton.setVisibility(View.INVISIBLE);
                            playButton.setVisibility(View.VISIBLE);
                        }
                        if (cardSlotsLeft==0&&cardsFlag ) {
                            infoText.setText(player.agilityStat + " cards allowed. Ready to play.");
                        }
                        if (cardSlotsLeft == 1)
                            infoText.setText(player.agilityStat + " cards allowed - Push to sell or store 1 card to play.");
                        if (cardSlotsLeft >= 2)
                            infoText.setText(player.agilityStat + " cards allowed - Push to sell or store " + cardSlotsLeft + " cards to play.");
                        infoText.startAnimation(fadeIn);
                    }
                    // Gold and karma are only paid here, with sellPending cleared first so a later
                    // confirm cannot pay twice.
                    if (awakenState == 0 && sellPending) {
                        sellPending = false;
                        sellPrice = (player.cards[cardSlot].baseValue2) * 5;
                        karmaGain = 0;
                        if (player.cards[cardSlot].isHero) karmaGain += 5;
                        if (player.cards[cardSlot].isLegendary) karmaGain += 10;
                        if (!player.cards[cardSlot].element.contains("basic")) karmaGain += 2;
                        if (player.cards[cardSlot].awakenLevel>0) karmaGain += 15;
                        if (player.cards[cardSlot].subtitle.contains("useless")) {
                            karmaGain = 0;
                            sellPrice = 0;
                        }
                        player.gold += sellPrice;
                        infoText2.setText("sold +" + sellPrice + " gp");
                        infoText2.bringToFront();
                        if (karmaGain>0) {
                            // Karma pushes alignment2 further in its current direction. It is
                            // added when alignment2 is positive or the alignment names Life or
                            // Light, otherwise subtracted. Example: 17 karma with alignment2 0 and
                            // a Chaos alignment leaves -17.
                            if (player.alignment2 > 0 || player.alignment.toUpperCase().contains("LIFE") || player.alignment.toUpperCase().contains("LIGHT"))
                                player.alignment2 += karmaGain;
                            else player.alignment2 -= karmaGain;
                            // Reaching 100 in either direction triggers the profile's level-up
                            // dialog.
                            if (player.alignment2 >= 100 || player.alignment2 <= -100)
                                player.showLevelUpDialog(soundPool, null);
                            infoText2.setText("sold: " + sellPrice + " gp, " + karmaGain + " karma");
                        }
                        infoText2.setVisibility(View.VISIBLE);
                    }
                    // Removal runs from slot 11 down to 0, so if removing a slot closes the gap,
                    // the slots still to be visited keep their indices. Each flag is cleared as it
                    // is handled.
                    boolean cardRemoved = false;
                    for (int loop = 11; loop > -1; loop--) {
                        Log.d("blah", "Card " + loop);
                        Log.d("blah", "" + cardSelected[loop]);
                        if (cardSelected[loop] == 1) {
                            if (storeMode) player.removeCard(player.cards,loop);
                            else player.removeCard(player.cards,loop);
                            Log.d("blah", "removedCard " + loop);
                            cardSelected[loop] = 0;
                            cardRemoved = true;
                        }
                    }
                    // Saving and refreshing only when something was removed; refreshCards also
                    // rewrites the info text and the storage counters.
                    if (cardRemoved) {
                        player.saveAll(activityContext);
                        refreshCards();
                    }
                    storeMode = false;
                    dialogOpen = false;
                    finalCardInfoDialog.dismiss();
            }
        });
        final Dialog finalCardInfoDialog2 = cardInfoDialog;
        // Cancel closes without changing the deck and drops any pending sale.
        sellImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOpen = false;
                sellPending = false;
                finalCardInfoDialog2.dismiss();
            }
        });
        cardInfoDialog.show();
    }

    /**
     * Explains why no ally can be awakened. belowLevel counts allies under cardLevel 10;
     * alreadyAwakened counts higher-level allies whose names no longer start a basic name. Later
     * checks override earlier ones, so both counts above zero gives the combined message, and both
     * at zero means no ally at all.
     */
    public void showAwakenUnavailable(int belowLevel, int alreadyAwakened) {
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        final Dialog cardsRulesDialog = new Dialog(adventure_map_cards.this);
        cardsRulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardsRulesDialog.setContentView(R.layout.dialog_window_hint_new);
        cardsRulesDialog.setCanceledOnTouchOutside(true);
        cardsRulesDialog.getWindow().setBackgroundDrawable(dialogColor);
        cardsRulesDialog.setCancelable(false);
        TextView text = (TextView) cardsRulesDialog.findViewById(R.id.text);
        text.setTypeface(gameFont);
        text.setText("Sorry, none of your allies have yet reached level 1. Come back soon.");
        if (alreadyAwakened>0) text.setText("All allies you have above level 1 are already awakened.");
        if (belowLevel==0&&alreadyAwakened==0) text.setText("Sorry, you have no ally card in your deck.");
        if (alreadyAwakened>0&&belowLevel>0) text.setText("All allies you have above level 1 are already awakened. The ones you have below level 1 need to be leveled first.");
        ImageView ok = (ImageView) cardsRulesDialog.findViewById(R.id.imageOk);
        ok.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {cardsRulesDialog.dismiss();}
        });
        cardsRulesDialog.show();
    }

    // true when the card's name contains none of the basic ally names, i.e. the ally is already awakened
    public boolean isNotAlly(CardRenderer card) {
        boolean notAlly = true;
        // Matching is by substring of the uppercased title, so a title containing a basic name
        // anywhere inside a longer word still counts as basic.
        for (int i = 0; i < allyNameCount; i++) {
            if (card.title.toUpperCase().contains(allyNames[i])) notAlly = false;
        }
        return notAlly;
    }

    // true when the name without its level suffix starts one of the basic ally names
    public boolean matchesAllyPrefix(String three, String potentialEvolvedName) {
        // Strips a trailing "LVL <digits>" from the uppercased name. Example: "Wolf Lvl 3" becomes
        // "WOLF", which matches because "WOLF".indexOf("WOLF") is 0. An awakened name shares no
        // prefix and returns false. The first argument does not affect the result.
        potentialEvolvedName = potentialEvolvedName.toUpperCase().replaceAll("LVL \\d+$", "").trim();
        boolean match = false;
        for (String allyName : allyNames) {
            // A remainder that is empty, such as a name of only "Lvl 2", matches every entry,
            // since indexOf of an empty string is 0.
            int strMatch = allyName.indexOf(potentialEvolvedName);
            Log.d("blah", allyName + "  " + strMatch + " " + potentialEvolvedName);
            if (strMatch == 0) match = true;
        }
        return match;
    }

    /**
     * Reads raw resource "data_<cardSet>" line by line, splitting each line at its first comma
     * into key and description. Up to 200 rows fit; the result is trimmed to the rows read.
     */
    public String [][] loadCardList(Context context, String cardSet) {
        String [][] cardList = new String [200][2];
        String _ContentsString = "data_"+cardSet+"_description";
        int resourceIdentifier = context.getResources().getIdentifier("data_"+cardSet, "raw", context.getPackageName());
        InputStream iStream= context.getResources().openRawResource(resourceIdentifier);
        InputStreamReader isReader = new InputStreamReader(iStream); //input stream reader
        BufferedReader reader = new BufferedReader(isReader); //buffered reader
        int cardCounter = 0;
        try {
            String line = reader.readLine();
            int index1 = 0;
            int lastChar = 0;
            while (line != null) {
                // A line without a comma makes substring fail. The exception is caught below,
                // reading stops, and the rows read so far are returned; a 201st line ends reading
                // the same way.
                index1 = line.indexOf(",", 0);
                cardList[cardCounter][0]= line.substring(0, index1);
                lastChar = line.length();
                cardList[cardCounter][1]= line.substring(index1+1, lastChar);
                cardCounter++;
                line = reader.readLine();
            }
            reader.close();
        }
        catch(Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        // Returns only the filled rows, so callers never see null rows from a clean read.
        return Arrays.copyOfRange(cardList,0,cardCounter);
    }

    /**
     * Builds the awakening preview for the ally in awakenAllySlot and runs the spinning-sword
     * roll. A tap on the orb starts a self-repeating check that stops the sword near awakenRoll.
     * Success or failure is decided from the stop position and awakenChance; then the sacrificed
     * card and any queued slots are removed and the profile is saved. OK recreates the screen and
     * Cancel backs out before the roll.
     */
    public void showAwakenDialog() {
        awakenState = 2;
        double dialogAspectRatio = 0.9;
        double spacesVerticalAgainstHeight = 0.9;
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        final Dialog cardsRulesDialog = new Dialog(adventure_map_cards.this);
        cardsRulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardsRulesDialog.setContentView(R.layout.dialog_window_awaken);
        cardsRulesDialog.setCanceledOnTouchOutside(false);
        cardsRulesDialog.getWindow().setBackgroundDrawable(dialogColor);
        cardsRulesDialog.setCancelable(false);
        // The dialog is sized to 90% of the screen width and height.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * dialogAspectRatio);
        final int height = (int) (getResources().getDisplayMetrics().heightPixels * spacesVerticalAgainstHeight);
        cardsRulesDialog.getWindow().setLayout(width, height);
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_slow);
        TextView text = (TextView) cardsRulesDialog.findViewById(R.id.text);
        TextView outcomeText = (TextView) cardsRulesDialog.findViewById(R.id.textOutcomeInfo);
        ImageView imageView2 = (ImageView) cardsRulesDialog.findViewById(R.id.imageDragonSword);
        ImageView imageView3 = (ImageView) cardsRulesDialog.findViewById(R.id.imageDragonOrb);
        ImageView imageView4 = (ImageView) cardsRulesDialog.findViewById(R.id.imageDragonPercentage);
        ImageView upper = (ImageView) cardsRulesDialog.findViewById(R.id.imageCard5);
        TextView title = (TextView) cardsRulesDialog.findViewById(R.id.textCard5Name);
        TextView use = (TextView) cardsRulesDialog.findViewById(R.id.textCard5Use);
        TextView discard = (TextView) cardsRulesDialog.findViewById(R.id.textCard5Discard);
        ImageView upper2 = (ImageView) cardsRulesDialog.findViewById(R.id.imageCard5Image);
        ImageView upper3 = (ImageView) cardsRulesDialog.findViewById(R.id.imageCard5Upper);
        ImageView magic = (ImageView) cardsRulesDialog.findViewById(R.id.magic5);
        ImageView upper2x = (ImageView) cardsRulesDialog.findViewById(R.id.imageCard5ImageAnimation);
        ImageView orb = (ImageView) cardsRulesDialog.findViewById(R.id.playerOrb5);
        TextView cardValue = (TextView) cardsRulesDialog.findViewById(R.id.playerCardValueText5);
        // Both copies start from the ally itself; awakenedCard is replaced from the level file
        // when the ally's title starts a basic name.
        CardRenderer loserCard = player.cards[awakenAllySlot].clone();
        awakenedCard = player.cards[awakenAllySlot].clone();
        // The level file follows cardLevel in bands of 50 up to 400, then 400-499 and 500 up.
        // Example: cardLevel 120 loads allies_lvl10, and anything under 50 keeps allies_lvl1.
        CardRenderer[] allies = loadAllyCards(activityContext,"allies_lvl1");
        if (loserCard.cardLevel >= 50 && loserCard.cardLevel < 100) {
            allies = loadAllyCards(activityContext,"allies_lvl5");
        }
        if (loserCard.cardLevel >= 100 && loserCard.cardLevel < 150) {
            allies = loadAllyCards(activityContext,"allies_lvl10");
        }
        if (loserCard.cardLevel >= 150 && loserCard.cardLevel < 200) {
            allies = loadAllyCards(activityContext,"allies_lvl15");
        }
        if (loserCard.cardLevel >= 200 && loserCard.cardLevel < 250) {
            allies = loadAllyCards(activityContext,"allies_lvl20");
        }
        if (loserCard.cardLevel >= 250 && loserCard.cardLevel < 300) {
            allies = loadAllyCards(activityContext,"allies_lvl25");
        }
        if (loserCard.cardLevel >= 300 && loserCard.cardLevel < 350) {
            allies = loadAllyCards(activityContext,"allies_lvl30");
        }
        if (loserCard.cardLevel >= 350 && loserCard.cardLevel < 400) {
            allies = loadAllyCards(activityContext,"allies_lvl35");
        }
        if (loserCard.cardLevel >= 400 && loserCard.cardLevel < 500) {
            allies = loadAllyCards(activityContext,"allies_lvl40");
        }
        if (loserCard.cardLevel >= 500) {
            allies = loadAllyCards(activityContext,"allies_lvl50");
        }
        Log.d("blah","oldCard.cardLevel:" + loserCard.cardLevel);
        // the awakened versions follow the basic allies in the level file
        for (int loop =0; loop<allyNameCount;loop++) {
            // The awakened entry sits allyNameCount places after the basic one, so each level file
            // needs at least 100 entries in allyNames order. The loop does not stop at a match, so
            // a later name that also prefixes the title wins.
            if (loserCard.title.toUpperCase().startsWith(allyNames[loop]))
                awakenedCard = allies[allyNameCount + loop];
        }
        // Image name is built from the awakened name. Example: "ICE WYVERN" gives
        // "allies_ice_wyvern_evolved".
        awakenedCard.imageName = "allies_" + awakenedCard.name.toLowerCase() + "_evolved";
        awakenedCard.imageName = awakenedCard.imageName.replace(" ", "_");
        // Keeps the old level suffix from the character before "Lvl". Example: "WOLF Lvl 3" has
        // Lvl at index 5, so " Lvl 3" is appended. The name must contain "Lvl" at index 1 or
        // later, or substring fails.
        awakenedCard.name = awakenedCard.name + loserCard.name.substring(loserCard.name.indexOf("Lvl")-1);
        awakenedCard.title = toTitleCase(awakenedCard.name);
        awakenedCard.category = "allies";
        Log.d("blah","new image name:" + awakenedCard.imageName);
        Log.d("blah","new name:" + awakenedCard.name);
        Log.d("blah","new name:" + awakenedCard.title);
        Log.d("blah","old name:" + loserCard.name);
        Log.d("blah","old name:" + loserCard.title);
        // Level and element are carried over; the success branch later copies only name, title,
        // image, subtitle, effect and baseValue2 into the real card.
        awakenedCard.cardLevel = loserCard.cardLevel;
        awakenedCard.cardLevel = loserCard.cardLevel;
        awakenedCard.element = loserCard.element;
        awakenedCard.bindCard(activityContext, title, use, discard, upper2, upper3, upper, magic, orb, cardValue, 0, cardLegend11, player.runes, cardAwakening11);
        imageView2.setVisibility(View.INVISIBLE);
        text.setTypeface(gameFont);
        outcomeText.setTypeface(gameFont);
        // Spins 0 to 719 degrees every 2 seconds, which is two turns per cycle, repeating forever
        // at constant speed; its rotation is read back as the dial position.
        final ObjectAnimator swordSpin = ObjectAnimator.ofFloat(imageView2, "rotation", 0.0f, 719.0f);
        swordSpin.setDuration(2000L);
        swordSpin.setRepeatCount(ValueAnimator.INFINITE);
        swordSpin.setInterpolator(new LinearInterpolator());
        swordSpin.start();
        imageView3.bringToFront();
        awakenStage = 0;
        // Only the ten 5% steps from 5 to 50 have an image; awakenChance is always one of them or
        // 0 by the time this runs.
        if (awakenChance == 50.0) imageView4.setImageResource(R.drawable.awaken_50p);
        if (awakenChance == 45.0) imageView4.setImageResource(R.drawable.awaken_45p);
        if (awakenChance == 40.0) imageView4.setImageResource(R.drawable.awaken_40p);
        if (awakenChance == 35.0) imageView4.setImageResource(R.drawable.awaken_35p);
        if (awakenChance == 30.0) imageView4.setImageResource(R.drawable.awaken_30p);
        if (awakenChance == 25.0) imageView4.setImageResource(R.drawable.awaken_25p);
        if (awakenChance == 20.0) imageView4.setImageResource(R.drawable.awaken_20p);
        if (awakenChance == 15.0) imageView4.setImageResource(R.drawable.awaken_15p);
        if (awakenChance == 10.0) imageView4.setImageResource(R.drawable.awaken_10p);
        if (awakenChance == 5.0) imageView4.setImageResource(R.drawable.awaken_5p);
        // nextInt(99) gives 0 to 98, so the target is 1 to 99.
        awakenRoll = new Random().nextInt(99) + 1;
        final Button okButton = (Button) cardsRulesDialog.findViewById(R.id.dialogButtonOK);
        final Button cancelButton = (Button) cardsRulesDialog.findViewById(R.id.dialogButtonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awakenState = 0;
                // Shows how far over the allowance the deck is. Example: cardCount3 9 and
                // agilityStat 7 gives "Remove 2 cards".
                int cardsOver = player.cardCount3 - player.agilityStat;
                if (cardsOver < -1) infoText.setText("More cards allowed");
                if (cardsOver == -1) infoText.setText("One more card allowed");
                if (cardsOver == 0) infoText.setText(player.agilityStat + " cards allowed");
                if (cardsOver == 1) infoText.setText(player.agilityStat + " cards allowed  -  Remove 1 card");
                if (cardsOver >= 2) infoText.setText(player.agilityStat + " cards allowed  -  Remove " + cardsOver + " cards");
                infoText2.setVisibility(View.INVISIBLE);
                cardsRulesDialog.dismiss();
            }
        });
        // OK is only shown after a finished roll; recreating rebuilds the screen from the saved
        // profile state.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardsRulesDialog.dismiss();
                adventure_map_cards.this.reload();
            }
        });
        // Each call checks the sword once and, if not finished, posts itself again 1 ms later, so
        // the check repeats while the animation runs.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton.setVisibility(View.INVISIBLE);
                Handler handler = new Handler();
                imageView3.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                outcomeText.setText("Wait ...");
                // sword position on the dial in percent
                int swordPosition = (int) (imageView2.getRotation() % 360.0F / 3.6);
                // Position is rotation modulo 360 divided by 3.6, a 0 to 99 scale. Stage 1 needs a
                // pass above 90. Stage 2 needs the next pass through 86 to 89. Only then can the
                // sword stop, and it stops within 2 of awakenRoll.
                if (Math.abs(swordPosition) > 90 && awakenStage == 0) awakenStage = 1;
                if (Math.abs(swordPosition) > 85 && Math.abs(swordPosition) < 90 && awakenStage == 1) awakenStage = 2;
                if (Math.abs(swordPosition - awakenRoll) <= 2 && awakenStage >= 2) {
                    // Success when 100 minus the stop position is below the chance. Example:
                    // chance 15 succeeds only if the sword stops above 85, so roll 90 stopping at
                    // 88 succeeds and roll 40 fails.
                    if (100 - swordPosition < awakenChance) {
                        text.setText("You have just gained\na powerful ally.");
                        outcomeText.setText("Success!");
                        // The ally slot is updated in place, so its level, element and other
                        // fields stay as they were.
                        CardRenderer[] cards = player.cards;
                        int allySlot = awakenAllySlot;
                        cards[allySlot].name = awakenedCard.name;
                        cards[allySlot].title = awakenedCard.title;
                        cards[allySlot].imageName = awakenedCard.imageName;
                        cards[allySlot].subtitle = awakenedCard.subtitle;
                        cards[allySlot].effect = awakenedCard.effect;
                        cards[allySlot].baseValue2 = awakenedCard.baseValue2;
                        cards[allySlot].baseValue2 = awakenedCard.baseValue2;
                        upper2.setBackgroundResource(R.drawable.stars_anim);
                        ((AnimationDrawable) upper2.getBackground()).start();
                        // The flag at index 11 of bitsOne is set at most once, and the profile is
                        // saved only when it changes.
                        if (player.bitsOne.charAt(11) == '0') {
                            player.bitsOne = setCharToOne(player.bitsOne, 11);
                            player.saveAll(activityContext);
                        }
                    } else {
                        text.setText("Failed,\ntry again soon...");
                        title.startAnimation(fadeOut);
                        use.startAnimation(fadeOut);
                        discard.startAnimation(fadeOut);
                        upper2.startAnimation(fadeOut);
                        upper3.startAnimation(fadeOut);
                        upper.startAnimation(fadeOut);
                        magic.startAnimation(fadeOut);
                        orb.startAnimation(fadeOut);
                        cardValue.startAnimation(fadeOut);
                        outcomeText.setText("");
                    }
                    // Both outcomes end the same way: the spin is frozen, OK is shown, the
                    // sacrificed card is removed, then queued slots from index 9 down, and
                    // everything is saved. The return skips posting another check.
                    swordSpin.pause();
                    okButton.setVisibility(View.VISIBLE);
                    player.removeCard(player.cards, awakenSourceSlot);
                    for (int loop = 9; loop > -1; loop--) {
                        Log.d("blah", "Card " + loop);
                        Log.d("blah", "" + cardSelected[loop]);
                        if (cardSelected[loop] == 1) {
                            player.removeCard(player.cards, loop);
                            Log.d("blah", "removedCard " + loop);
                        }
                    }
                    player.saveAll(activityContext);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageView3.performClick();
                    }
                }, 1L);
            }
        });
        cardsRulesDialog.show();
    }

    /**
     * Shows a one-button message dialog in the game font; OK only dismisses it.
     */
    public void showMessage(String message) {
        ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
        final Dialog cardsRulesDialog = new Dialog(adventure_map_cards.this);
        cardsRulesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cardsRulesDialog.setContentView(R.layout.dialog_window_hint_new);
        cardsRulesDialog.setCanceledOnTouchOutside(true);
        cardsRulesDialog.getWindow().setBackgroundDrawable(dialogColor);
        cardsRulesDialog.setCancelable(false);
        TextView text = (TextView) cardsRulesDialog.findViewById(R.id.text);
        text.setTypeface(gameFont);
        text.setText(message);
        ImageView ok = (ImageView) cardsRulesDialog.findViewById(R.id.imageOk);
        ok.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {cardsRulesDialog.dismiss();}});
        cardsRulesDialog.show();
    }

    /**
     * Reads raw resource "data_<cardSet>", where each line holds five comma-separated fields:
     * standard name, name, image name, reference and level. Each line becomes a clone of a
     * CardRenderer appended to the deck. Returns null if the file is empty, or if the first line
     * fails to parse.
     */
    public CardRenderer[] loadAllyCards(Context context,String cardSet) {
        String _ContentsString = "data_"+cardSet;
        int resourceIdentifier = context.getResources().getIdentifier("data_"+cardSet, "raw", context.getPackageName());
        InputStream iStream= context.getResources().openRawResource(resourceIdentifier);
        InputStreamReader isReader = new InputStreamReader(iStream); //input stream reader
        BufferedReader reader = new BufferedReader(isReader); //buffered reader
        int cardCounter = 0;
        CardRenderer[] deckOfCards = null;
        try {
            String line = reader.readLine();
            int index = 0;
            int index1 = 0;
            while (line != null) {
                // Each comma search starts one character past the field start, so every field is
                // expected to hold at least one character. A missing comma makes substring fail,
                // and the catch below ends reading early.
                index1 = line.indexOf(",", 0);
                String cardStandardName = line.substring(0, index1);
                index = index1 + 1;
                index1 = line.indexOf(",", index+1);
                String cardName = line.substring(index, index1);
                index = index1 + 1;
                index1 = line.indexOf(",", index+1);
                String cardImageName = line.substring(index, index1);
                index = index1 + 1;
                index1 = line.indexOf(",", index+1);
                String cardReference = line.substring(index, index1);
                String cardLevel = line.substring(index1 + 1, line.length());
                // The level field goes through parseDigits, so "Lvl 12" gives 12. Element is fixed
                // at "basic" and category is the set name passed in.
                CardRenderer cardHand= new CardRenderer(0,cardStandardName,cardName,cardImageName,cardSet,cardReference, parseDigits(cardLevel),"basic",0,0);
                // The first card creates the array and later ones are appended, which copies it
                // each time.
                if (cardCounter == 0){
                    deckOfCards = new CardRenderer[] {cardHand.clone()};
                    cardCounter += 1;
                } else  deckOfCards = appendCard(deckOfCards,  cardHand.clone());
                line = reader.readLine();
             }

            reader.close();
        }
        catch(Exception e) {System.err.println("Error: " + e.getMessage());
        }
        return deckOfCards;
    }

    /**
     * Keeps digits and dots only. Example: "Lvl 12" gives 12 and text without digits gives 0. A
     * value that keeps a dot, such as "1.5", makes parseInt throw.
     */
    int parseDigits(String input) {
        input = input.replaceAll("[^0-9.]", "");
        if (input.length() > 0)
            return Integer.parseInt(input);
        else return 0;
    }

    /**
     * Redraws all twelve slots from player.cards: slots with a card are shown and rebound, and the
     * rest are hidden. It then rewrites the overflow message and both storage counters.
     */
    public void refreshCards() {
        Animation fadeIn;
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
        Log.d("blah", "" + player.cardCount3);
        Log.d("blah", "updating cards");
        // Slot views are only bound to cards that exist; player.cards shorter than 12 leaves the
        // trailing slots hidden.
        if (player.cards.length > 0) {
            player.cards[0].showViews(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, cardLegend1, cardAwakening1);
            player.cards[0].bindCard(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, player.runes, cardAwakening1);
        } else player.cards[0].hideViews(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, cardLegend1, cardAwakening1);
        if (player.cards.length > 1) {
            player.cards[1].showViews(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, cardLegend2, cardAwakening2);
            player.cards[1].bindCard(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, player.runes, cardAwakening2);
        } else player.cards[0].hideViews(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, cardLegend2, cardAwakening2);
        if (player.cards.length > 2) {
            player.cards[2].showViews(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, cardLegend3, cardAwakening3);
            player.cards[2].bindCard(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, player.runes, cardAwakening3);
        } else player.cards[0].hideViews(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, cardLegend3, cardAwakening3);
        if (player.cards.length > 3) {
            player.cards[3].showViews(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, cardLegend4, cardAwakening4);
            player.cards[3].bindCard(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, player.runes, cardAwakening4);
        } else player.cards[0].hideViews(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, cardLegend4, cardAwakening4);
        if (player.cards.length > 4) {
            player.cards[4].showViews(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, cardLegend5, cardAwakening5);
            player.cards[4].bindCard(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, player.runes, cardAwakening5);
        } else player.cards[0].hideViews(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, cardLegend5, cardAwakening5);
        if (player.cards.length > 5) {
            player.cards[5].showViews(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, cardLegend6, cardAwakening6);
            player.cards[5].bindCard(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, player.runes, cardAwakening6);
        } else player.cards[0].hideViews(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, cardLegend6, cardAwakening6);
        if (player.cards.length > 6) {
            player.cards[6].showViews(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, cardLegend7, cardAwakening7);
            player.cards[6].bindCard(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, player.runes, cardAwakening7);
        } else player.cards[0].hideViews(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, cardLegend7, cardAwakening7);
        if (player.cards.length > 7) {
            player.cards[0].showViews(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, cardLegend8, cardAwakening8);
            player.cards[7].bindCard(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, player.runes, cardAwakening8);
        } else player.cards[0].hideViews(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, cardLegend8, cardAwakening8);
        if (player.cards.length > 8) {
            player.cards[0].showViews(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, cardLegend9, cardAwakening9);
            player.cards[8].bindCard(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, player.runes, cardAwakening9);
        } else player.cards[0].hideViews(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, cardLegend9, cardAwakening9);
        if (player.cards.length > 9) {
            player.cards[0].showViews(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, cardLegend10, cardAwakening10);
            player.cards[9].bindCard(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, player.runes, cardAwakening10);
        } else player.cards[0].hideViews(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, cardLegend10, cardAwakening10);
        if (player.cards.length > 10) {
            player.cards[0].showViews(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, cardLegend11, cardAwakening11);
            player.cards[10].bindCard(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, player.runes, cardAwakening11);
        } else player.cards[0].hideViews(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, cardLegend11, cardAwakening11);
        if (player.cards.length > 11) {
            player.cards[0].showViews(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, cardLegend12, cardAwakening12);
            player.cards[11].bindCard(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, player.runes, cardAwakening12);
        } else player.cards[0].hideViews(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, cardLegend12, cardAwakening12);
        // Queued selections are not subtracted here. Examples: cardCount3 8 with agilityStat 7
        // gives "store 1 card" and shows exit; cardCount3 5 gives -2 and "More cards allowed".
        cardSlotsLeft = (player.cardCount3 - player.agilityStat);
        if (cardSlotsLeft<-1) infoText.setText("More cards allowed");
        if (cardSlotsLeft==-1) infoText.setText("One more card allowed");
        if (cardSlotsLeft == 0)
            infoText.setText(player.agilityStat + " cards allowed. Draw cards to swap card order 1-4.");
        if (cardSlotsLeft == 1)
            infoText.setText(player.agilityStat + " cards allowed - Push to sell or store 1 card");
        if (cardSlotsLeft >= 2)
            infoText.setText(player.agilityStat + " cards allowed - Push to sell or store " + cardSlotsLeft + " cards");
        infoText.startAnimation(fadeIn);
        storageCountText.setText(player.ammoCount + "/12");
        storageCountText2.setText(player.cardCount2 + "/12");
        // Play stays hidden while any card is over the allowance; at zero or below, the current
        // button state is left unchanged.
        if (cardSlotsLeft>=1) {
            playButton.setVisibility(View.INVISIBLE);
            exitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views are bound and the profile loaded before refreshCards, and the
        // description tables are filled before any tap can open showCardDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adventure_completed_cards);
        appContext = this;
        AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
        // The marker view only exists in the large-screen layout variant, so finding it switches
        // the card bindings to tablet sizing.
        View tabletCheck = findViewById(R.id.layout_sw600dp);
        if (tabletCheck != null) {
            Log.d("blah", "ISTABLET");
            isTablet = 1;
        }
        cardOrderLabel1 = (TextView) findViewById(R.id.playerCardOrder1);
        cardOrderLabel2 = (TextView) findViewById(R.id.playerCardOrder2);
        cardOrderLabel3 = (TextView) findViewById(R.id.playerCardOrder3);
        cardOrderLabel4 = (TextView) findViewById(R.id.playerCardOrder4);
        tableSlot8 = (ImageView) findViewById(R.id.imageCard8Table);
        tableSlot9 = (ImageView) findViewById(R.id.imageCard9Table);
        tableSlot10 = (ImageView) findViewById(R.id.imageCard10Table);
        cardFrame1 = (ImageView) findViewById(R.id.imageCard1);
        cardName1 = (TextView) findViewById(R.id.textCard1Name);
        cardUse1 = (TextView) findViewById(R.id.textCard1Use);
        cardDiscard1 = (TextView) findViewById(R.id.textCard1Discard);
        cardImage1 = (ImageView) findViewById(R.id.imageCard1Image);
        cardUpper1 = (ImageView) findViewById(R.id.imageCard1Upper);
        cardAwakening1 = (ImageView) findViewById(R.id.imageCard1UpperAwakening);
        cardMagic1 = (ImageView) findViewById(R.id.magic1);
        cardOrb1 = (ImageView) findViewById(R.id.playerOrb1);
        cardValue1 = (TextView) findViewById(R.id.playerCardValueText1);
        cardLegend1 = (ImageView) findViewById(R.id.playerLegend1);
        cardFrame2 = (ImageView) findViewById(R.id.imageCard2);
        cardName2 = (TextView) findViewById(R.id.textCard2Name);
        cardUse2 = (TextView) findViewById(R.id.textCard2Use);
        cardDiscard2 = (TextView) findViewById(R.id.textCard2Discard);
        cardImage2 = (ImageView) findViewById(R.id.imageCard2Image);
        cardUpper2 = (ImageView) findViewById(R.id.imageCard2Upper);
        cardAwakening2 = (ImageView) findViewById(R.id.imageCard2UpperAwakening);
        cardMagic2 = (ImageView) findViewById(R.id.magic2);
        cardOrb2 = (ImageView) findViewById(R.id.playerOrb2);
        cardValue2 = (TextView) findViewById(R.id.playerCardValueText2);
        cardLegend2 = (ImageView) findViewById(R.id.playerLegend2);
        cardFrame3 = (ImageView) findViewById(R.id.imageCard3);
        cardName3 = (TextView) findViewById(R.id.textCard3Name);
        cardUse3 = (TextView) findViewById(R.id.textCard3Use);
        cardDiscard3 = (TextView) findViewById(R.id.textCard3Discard);
        cardImage3 = (ImageView) findViewById(R.id.imageCard3Image);
        cardUpper3 = (ImageView) findViewById(R.id.imageCard3Upper);
        cardAwakening3 = (ImageView) findViewById(R.id.imageCard3UpperAwakening);
        cardMagic3 = (ImageView) findViewById(R.id.magic3);
        cardOrb3 = (ImageView) findViewById(R.id.playerOrb3);
        cardValue3 = (TextView) findViewById(R.id.playerCardValueText3);
        cardLegend3 = (ImageView) findViewById(R.id.playerLegend3);
        cardFrame4 = (ImageView) findViewById(R.id.imageCard4);
        cardName4 = (TextView) findViewById(R.id.textCard4Name);
        cardUse4 = (TextView) findViewById(R.id.textCard4Use);
        cardDiscard4 = (TextView) findViewById(R.id.textCard4Discard);
        cardImage4 = (ImageView) findViewById(R.id.imageCard4Image);
        cardUpper4 = (ImageView) findViewById(R.id.imageCard4Upper);
        cardAwakening4 = (ImageView) findViewById(R.id.imageCard4UpperAwakening);
        cardMagic4 = (ImageView) findViewById(R.id.magic4);
        cardOrb4 = (ImageView) findViewById(R.id.playerOrb4);
        cardValue4 = (TextView) findViewById(R.id.playerCardValueText4);
        cardLegend4 = (ImageView) findViewById(R.id.playerLegend4);
        cardFrame5 = (ImageView) findViewById(R.id.imageCard5);
        cardName5 = (TextView) findViewById(R.id.textCard5Name);
        cardUse5 = (TextView) findViewById(R.id.textCard5Use);
        cardDiscard5 = (TextView) findViewById(R.id.textCard5Discard);
        cardImage5 = (ImageView) findViewById(R.id.imageCard5Image);
        cardUpper5 = (ImageView) findViewById(R.id.imageCard5Upper);
        cardAwakening5 = (ImageView) findViewById(R.id.imageCard5UpperAwakening);
        cardMagic5 = (ImageView) findViewById(R.id.magic5);
        cardOrb5 = (ImageView) findViewById(R.id.playerOrb5);
        cardValue5 = (TextView) findViewById(R.id.playerCardValueText5);
        cardLegend5 = (ImageView) findViewById(R.id.playerLegend5);
        cardFrame6 = (ImageView) findViewById(R.id.imageCard6);
        cardName6 = (TextView) findViewById(R.id.textCard6Name);
        cardUse6 = (TextView) findViewById(R.id.textCard6Use);
        cardDiscard6 = (TextView) findViewById(R.id.textCard6Discard);
        cardImage6 = (ImageView) findViewById(R.id.imageCard6Image);
        cardUpper6 = (ImageView) findViewById(R.id.imageCard6Upper);
        cardAwakening6 = (ImageView) findViewById(R.id.imageCard6UpperAwakening);
        cardMagic6 = (ImageView) findViewById(R.id.magic6);
        cardOrb6 = (ImageView) findViewById(R.id.playerOrb6);
        cardValue6 = (TextView) findViewById(R.id.playerCardValueText6);
        cardLegend6 = (ImageView) findViewById(R.id.playerLegend6);
        cardFrame7 = (ImageView) findViewById(R.id.imageCard7);
        cardName7 = (TextView) findViewById(R.id.textCard7Name);
        cardUse7 = (TextView) findViewById(R.id.textCard7Use);
        cardDiscard7 = (TextView) findViewById(R.id.textCard7Discard);
        cardImage7 = (ImageView) findViewById(R.id.imageCard7Image);
        cardUpper7 = (ImageView) findViewById(R.id.imageCard7Upper);
        cardAwakening7 = (ImageView) findViewById(R.id.imageCard7UpperAwakening);
        cardMagic7 = (ImageView) findViewById(R.id.magic7);
        cardOrb7 = (ImageView) findViewById(R.id.playerOrb7);
        cardValue7 = (TextView) findViewById(R.id.playerCardValueText7);
        cardLegend7 = (ImageView) findViewById(R.id.playerLegend7);
        cardFrame8 = (ImageView) findViewById(R.id.imageCard8);
        cardName8 = (TextView) findViewById(R.id.textCard8Name);
        cardUse8 = (TextView) findViewById(R.id.textCard8Use);
        cardDiscard8 = (TextView) findViewById(R.id.textCard8Discard);
        cardImage8 = (ImageView) findViewById(R.id.imageCard8Image);
        cardUpper8 = (ImageView) findViewById(R.id.imageCard8Upper);
        cardAwakening8 = (ImageView) findViewById(R.id.imageCard8UpperAwakening);
        cardMagic8 = (ImageView) findViewById(R.id.magic8);
        cardOrb8 = (ImageView) findViewById(R.id.playerOrb8);
        cardValue8 = (TextView) findViewById(R.id.playerCardValueText8);
        cardLegend8 = (ImageView) findViewById(R.id.playerLegend8);
        cardFrame9 = (ImageView) findViewById(R.id.imageCard9);
        cardName9 = (TextView) findViewById(R.id.textCard9Name);
        cardUse9 = (TextView) findViewById(R.id.textCard9Use);
        cardDiscard9 = (TextView) findViewById(R.id.textCard9Discard);
        cardImage9 = (ImageView) findViewById(R.id.imageCard9Image);
        cardUpper9 = (ImageView) findViewById(R.id.imageCard9Upper);
        cardAwakening9 = (ImageView) findViewById(R.id.imageCard9UpperAwakening);
        cardMagic9 = (ImageView) findViewById(R.id.magic9);
        cardOrb9 = (ImageView) findViewById(R.id.playerOrb9);
        cardValue9 = (TextView) findViewById(R.id.playerCardValueText9);
        cardLegend9 = (ImageView) findViewById(R.id.playerLegend9);
        cardFrame10 = (ImageView) findViewById(R.id.imageCard10);
        cardName10 = (TextView) findViewById(R.id.textCard10Name);
        cardUse10 = (TextView) findViewById(R.id.textCard10Use);
        cardDiscard10 = (TextView) findViewById(R.id.textCard10Discard);
        cardImage10 = (ImageView) findViewById(R.id.imageCard10Image);
        cardUpper10 = (ImageView) findViewById(R.id.imageCard10Upper);
        cardAwakening10 = (ImageView) findViewById(R.id.imageCard10UpperAwakening);
        cardMagic10 = (ImageView) findViewById(R.id.magic10);
        cardOrb10 = (ImageView) findViewById(R.id.playerOrb10);
        cardValue10 = (TextView) findViewById(R.id.playerCardValueText10);
        cardLegend10 = (ImageView) findViewById(R.id.playerLegend10);
        cardFrame11 = (ImageView) findViewById(R.id.imageCard11);
        cardName11 = (TextView) findViewById(R.id.textCard11Name);
        cardUse11 = (TextView) findViewById(R.id.textCard11Use);
        cardDiscard11 = (TextView) findViewById(R.id.textCard11Discard);
        cardImage11 = (ImageView) findViewById(R.id.imageCard11Image);
        cardUpper11 = (ImageView) findViewById(R.id.imageCard11Upper);
        cardAwakening11 = (ImageView) findViewById(R.id.imageCard11UpperAwakening);
        cardMagic11 = (ImageView) findViewById(R.id.magic11);
        cardOrb11 = (ImageView) findViewById(R.id.playerOrb11);
        cardValue11 = (TextView) findViewById(R.id.playerCardValueText11);
        cardLegend11 = (ImageView) findViewById(R.id.playerLegend11);
        cardFrame12 = (ImageView) findViewById(R.id.imageCard12);
        cardName12 = (TextView) findViewById(R.id.textCard12Name);
        cardUse12 = (TextView) findViewById(R.id.textCard12Use);
        cardDiscard12 = (TextView) findViewById(R.id.textCard12Discard);
        cardImage12 = (ImageView) findViewById(R.id.imageCard12Image);
        cardUpper12 = (ImageView) findViewById(R.id.imageCard12Upper);
        cardAwakening12 = (ImageView) findViewById(R.id.imageCard12UpperAwakening);
        cardMagic12 = (ImageView) findViewById(R.id.magic12);
        cardOrb12 = (ImageView) findViewById(R.id.playerOrb12);
        cardValue12 = (TextView) findViewById(R.id.playerCardValueText12);
        cardLegend12 = (ImageView) findViewById(R.id.playerLegend12);
        infoText = (TextView) findViewById(R.id.infoText);
        infoText2 = (TextView) findViewById(R.id.infoText2);
        storageCountText = (TextView) findViewById(R.id.infoTextStorage);
        storageCountText2 = (TextView) findViewById(R.id.infoTextStorage2);
        runeCountText = (TextView) findViewById(R.id.infoTextRune);
        petCountText = (TextView) findViewById(R.id.infoTextPet);
        unequippedRuneText = (TextView) findViewById(R.id.infoTextRuneUnequipped);
        // Up to 30 sounds can play at once; soundsLoaded becomes true when any sample finishes
        // loading.
        soundPool = new SoundPool.Builder().setMaxStreams(30).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundsLoaded = true;
            }
        });
        // playerChoice is read before the try block, and the remaining extras are optional: a
        // failure reading them is swallowed, leaving earlier defaults.
        Bundle extras = getIntent().getExtras();
        playerChoice = extras.getInt("playerChoice");
        try {
            callFromMapVillage = extras.getBoolean("callFromMapVillage");
            capitolStatus = extras.getInt("capitolStatus");
            towerFlag = extras.getBoolean("towerPressed");
            cardsFlag = extras.getBoolean("cardsPressed");
            playerPosition = extras.getInt("playerPosition");
            googleName = extras.getString("googlePlayerName");
        }
        catch (Throwable ignore){
        }
        // Maps playerChoice 0 to 8 to a profile name; any other value leaves player null.
        if (playerChoice == 0) player = new CharacterData("darindar", this,true);
        if (playerChoice == 1) player = new CharacterData("ghost", this,true);
        if (playerChoice == 2) player = new CharacterData("morduk", this,true);
        if (playerChoice == 3) player = new CharacterData("raist", this,true);
        if (playerChoice == 4) player = new CharacterData("sofie", this,true);
        if (playerChoice == 5) player = new CharacterData("own", this,true);
        if (playerChoice == 6) player = new CharacterData("damon", this,true);
        if (playerChoice == 7) player = new CharacterData("aline", this,true);
        if (playerChoice == 8) player = new CharacterData("second", this,true);
        // Extra table images appear for slots 8 to 10 when the deck size allows them.
        if (player.cardCount3>7)   tableSlot8.setVisibility(View.VISIBLE);
        if (player.cardCount3>8)   tableSlot9.setVisibility(View.VISIBLE);
        if (player.cardCount3>9)   tableSlot10.setVisibility(View.VISIBLE);
        gameFont = Typeface.createFromAsset(appContext.getAssets(),"fonts/magim.ttf");
        infoText.setTypeface(gameFont);
        infoText2.setTypeface(gameFont);
        storageCountText.setTypeface(gameFont);
        storageCountText2.setTypeface(gameFont);
        runeCountText.setTypeface(gameFont);
        petCountText.setTypeface(gameFont);
        unequippedRuneText.setTypeface(gameFont);
        cardOrderLabel1.setTypeface(gameFont);
        cardOrderLabel2.setTypeface(gameFont);
        cardOrderLabel3.setTypeface(gameFont);
        cardOrderLabel4.setTypeface(gameFont);
        exitButton = (Button) findViewById(R.id.exitButton);
        awakenButton = findViewById(R.id.awakenButton);
        playButton = (Button) findViewById(R.id.playButton);
        storageButton = findViewById(R.id.storageButton);
        storageButton2 = findViewById(R.id.storageButton2);
        runeButton = findViewById(R.id.runeButton);
        petButton = findViewById(R.id.petButton);
        // Storage 2 unlocks at actionCount 20. Runes show as "n/10" and pets as "n/100" when the
        // player has any.
        if (player.actionCount>=20) { storageButton2.setVisibility(View.VISIBLE);storageButton2.setAlpha(1.0f); storageCountText2.setVisibility(View.VISIBLE);}
        if (player.runeCount>0) { runeButton.setVisibility(View.VISIBLE);runeButton.setAlpha(1.0f); runeCountText.setVisibility(View.VISIBLE);
            runeCountText.setText(player.runeCount + "/10");
        }
        pet = new PetManager(activityContext,player.ageYears, player.animDelay, player.actionHint, player.actionTarget, player.actionIcon, player);
        if (pet.totalPets>0) {petButton.setVisibility(View.VISIBLE);petButton.setAlpha(1.0f); petCountText.setVisibility(View.VISIBLE);
            petCountText.setText(pet.totalPets + "/100");
        }
        // Runes with rank 0 are counted as unequipped, and the badge is shown only when there is
        // at least one.
        if (player.runeCount>0) {
            int unequippedRuneCount = 0;
            for (int runeLoop = 0; runeLoop < player.runeCount; runeLoop++) {
                if (player.runes[runeLoop].rank == 0) unequippedRuneCount += 1;
            }
            if (unequippedRuneCount > 0) {
                unequippedRuneText.setText(""+unequippedRuneCount);
                unequippedRuneText.setVisibility(View.VISIBLE);
            }
        }
        // The awaken button is brought to full opacity when any ally has cardLevel 10 or more and
        // still carries a basic name.
        for (int cardLoop=0;cardLoop<player.cards.length;cardLoop++) {
            if (player.cards[cardLoop].category.contains("allies")) if (player.cards[cardLoop].cardLevel>=10)
                if (matchesAllyPrefix(player.cards[cardLoop].name.substring(0,3).toUpperCase(),player.cards[cardLoop].name)) awakenButton.setAlpha(1.0f);
        }
        refreshCards();
        // When the system animator duration scale is not 1, the static setDurationScale is invoked
        // by reflection with 1.0 so the sword spin keeps its set speed. Any failure is logged and
        // ignored.
        float currentValue = Settings.Global.getFloat(getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1);
        if( currentValue != 1.0f ) {
            try {
                ValueAnimator.class
                        .getMethod("setDurationScale", float.class)
                        .invoke(null, 1.0f);
                Log.d("blah","HOLA");
            } catch (Throwable ignore) {
                Log.d("blah",String.valueOf(ignore));
            }
        }
        armorList = loadCardList(activityContext,"armors");
        weaponList = loadCardList(activityContext,"weapons");
        itemList = loadCardList(activityContext,"items");
        allyList = loadCardList(activityContext,"allies");
        spellList = loadCardList(activityContext,"spells");
        shieldList = loadCardList(activityContext,"shields");
        // In state 0, counts allies that can be awakened (cardLevel 10 or more with a basic name),
        // those already awakened, and those below level. With at least one candidate it moves to
        // state 1 and hides itself; otherwise it explains why not. In state 3 with a non-zero
        // chance, it saves and opens the spin dialog.
        awakenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int awakenAllyCount = 0;
                if (awakenState==0) {
                    int lowLevelCount = 0;
                    int alreadyAwakenedCount = 0;
                    for (int i = 0; i < player.cards.length; i++) {
                        if (player.cards[i].category.contains("allies")) {
                            // The inner else belongs to the name check and the outer else to the
                            // level check, so every ally lands in exactly one of the three counts.
                            if (player.cards[i].cardLevel>=10) if (matchesAllyPrefix(player.cards[i].name.substring(0,3).toUpperCase(),player.cards[i].name)) awakenAllyCount+=1; else alreadyAwakenedCount +=1;
                            else lowLevelCount+=1;
                        }
                    }
                    if (awakenAllyCount>0) {
                        infoText.setText("Select an ally to awaken - must have 1 star or more!");
                        awakenState = 1;
                        awakenButton.setVisibility(View.INVISIBLE);
                    } else {
                        adventure_map_cards.this.showAwakenUnavailable(lowLevelCount, alreadyAwakenedCount);
                    }
                }
                    if (awakenState == 3 && awakenChance>0) {
                    player.saveAll(activityContext);
                    adventure_map_cards.this.showAwakenDialog();
                }
            }
        });
        // Removes queued slots from the highest down, saves, and returns to the
        // completed-adventure screen with the values received on entry, finishing this one.
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (int loop = 11; loop > -1; loop--) {
                    Log.d("blah", "Card " + loop);
                    Log.d("blah", "" + cardSelected[loop]);
                    if (cardSelected[loop] == 1) {
                        player.removeCard(player.cards,loop);
                        Log.d("blah", "removedCard " + loop);
                    }
                }
                player.saveAll(activityContext);
                Intent in = new Intent(v.getContext(), adventure_map_completed.class);
                in.putExtra("playerChoice", playerChoice);
                in.putExtra("callFromMapVillage", callFromMapVillage);
                in.putExtra("capitolStatus", capitolStatus);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("playerPosition", playerPosition);
                in.putExtra("googlePlayerName", googleName);
                startActivity(in);
                finish();
            }
        });
        // Removes and saves queued cards before the storage dialog opens. pendingAction 2 makes
        // the next two focus changes refresh the slots.
        storageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (int loop = 11; loop > -1; loop--) {
                    Log.d("blah", "Card " + loop);
                    Log.d("blah", "" + cardSelected[loop]);
                    if (cardSelected[loop] == 1) {
                        player.removeCard(player.cards,loop);
                        Log.d("blah", "removedCard " + loop);
                        cardSelected[loop] = 0;
                    }
                }
                player.saveAll(activityContext);
                pendingAction = 2;
                player.showReturnCardsDialog();
            }
        });
        // Same as the first storage button but gated on actionCount 20; below that, only a message
        // is shown.
        storageButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player.actionCount >= 20) {
                    for (int loop = 11; loop > -1; loop--) {
                        Log.d("blah", "Card " + loop);
                        Log.d("blah", "" + cardSelected[loop]);
                        if (cardSelected[loop] == 1) {
                            player.removeCard(player.cards,loop);
                            Log.d("blah", "removedCard " + loop);
                            cardSelected[loop] = 0;
                        }
                    }
                    player.saveAll(activityContext);
                    pendingAction = 2;
                    player.showReturnDialog();
                }
                else adventure_map_cards.this.showMessage("Sorry. Extra storage available from level 20.");
            }
        });
        // The rune dialog may change equipped runes, so runeMode keeps refreshing the slots on
        // every focus change from then on.
        runeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (player.runeCount>0) {
                    runeMode = true;
                    unequippedRuneText.setVisibility(View.INVISIBLE);
                    player.showRuneDialog(0,runeCountText);
                } else adventure_map_cards.this.showMessage("Sorry. Collect runes from loot bags. They are usually found by defeating villains.");
            }
        });
        petButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pet.totalPets>0) {
                    pet.showPetsDialog(0, petCountText);
                } else adventure_map_cards.this.showMessage("Sorry no pets. Collect pets from eggs found on the map.");
            }
        });
        // Removes queued slots and saves, then starts the next activity: the tower if towerFlag is
        // set, otherwise by the profile's charisma and baseStrength. This screen is finished in
        // every case.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (int loop = 11; loop > -1; loop--) {
                    Log.d("blah", "Card " + loop);
                    Log.d("blah", "" + cardSelected[loop]);
                    if (cardSelected[loop] == 1) {
                        player.removeCard(player.cards,loop);
                        Log.d("blah", "removedCard " + loop);
                    }
                }
                player.saveAll(activityContext);
                // baseStrength is passed to the tower as the adventure number.
                if (towerFlag) {
                    player.saveAll(activityContext);
                    Intent in = new Intent(adventure_map_cards.this.appContext, adventure_map_tower.class);
                    in.putExtra("playerChoice", playerChoice);
                    in.putExtra("adventureNr", player.baseStrength);
                    in.putExtra("EnterSuccessFailure", 0);
                    in.putExtra("googlePlayerName", googleName);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                } else {
                    Intent in;
                    // A non-zero charisma resets the map state and goes to world travel with
                    // actIndex as the book.
                    if (player.charisma != 0) {
                        player.resetMapState();
                        player.saveAll(activityContext);
                        in = new Intent(v.getContext(), adventure_map_travel_world.class);
                        in.putExtra("playerChoice", playerChoice);
                        in.putExtra("playerBook", player.actIndex);
                    } else {
                        // Otherwise baseStrength advances by one and four counters are cleared
                        // before the map reset and save. At 9 or more the book-end screen follows,
                        // and below that the villain screen with baseStrength as the chapter.
                        player.baseStrength += 1;
                        player.baseConstitution = 0;
                        player.badCount = 0;
                        player.baseLuck = 0;
                        player.baseAgility = 0;
                        player.resetMapState();
                        player.saveAll(activityContext);
                        if (player.baseStrength>=9) {
                            in = new Intent(v.getContext(), adventure_map_book_end.class);
                            in.putExtra("playerChoice", playerChoice);
                            in.putExtra("adventureNr", player.baseStrength );
                        } else {
                            in = new Intent(v.getContext(), adventure_map_villain.class);
                            in.putExtra("playerChoice", playerChoice);
                            in.putExtra("playerChapter", player.baseStrength);
                            in.putExtra("playerBook", player.actIndex);
                            in.putExtra("playerAdventureMapActive", player.charisma);
                        }
                    }
                    // Every branch clears the activities above the target on the back stack.
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                }
                finish();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Frees the sound pool created in onCreate.
        soundPool.release();
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press acts as the exit button, including removing queued cards and
        // saving; held-key repeats go to the default handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exitButton.performClick();
            return true;}
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Quit closes only this screen without saving; the sound item opens the preferences
        // screen.
        if (itemId == R.id.quit_title) {
            finish();
            return true;
        }
        if (itemId == R.id.sound) {
            startActivity(new Intent(this, Prefs.class));
            return true;
        }
        return false;
    }
    /**
     * Maps the touch to a slot, then handles a drag or a tap. DOWN records the slot and raises its
     * views, MOVE offsets them, and UP places them back. UP then swaps the cards if the drop lands
     * on another slot, or treats it as a tap if it lands on the same slot.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dX, dY;
        dX = ev.getX();
        dY = ev.getY();
        AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);
        Log.d("blah", "touch event");
        // Odd slots share the first card's top row and even slots the second card's row; every
        // slot uses the first image's width.
        int imageHeight1 = cardFrame1.getTop();
        int imageHeight2 = cardFrame1.getBottom();
        int imageHeight3 = cardFrame2.getTop();
        int imageHeight4 = cardFrame2.getBottom();
        int imageSide1 = cardFrame1.getLeft();
        int imageSide2 = cardFrame2.getLeft();
        int imageSide3 = cardFrame3.getLeft();
        int imageSide4 = cardFrame4.getLeft();
        int imageSide5 = cardFrame5.getLeft();
        int imageSide6 = cardFrame6.getLeft();
        int imageSide7 = cardFrame7.getLeft();
        int imageSide8 = cardFrame8.getLeft();
        int imageSide9 = cardFrame9.getLeft();
        int imageSide10 = cardFrame10.getLeft();
        int imageSide11 = cardFrame11.getLeft();
        int imageSide12 = cardFrame12.getLeft();
        int imageWidth = cardImage1.getWidth();
        // slot (1-12) under the finger that is not already selected, 0 for none
        int dSlot = 0;
        // dSlot is the 1-based slot under the finger, or 0. Queued slots never hit, and if slots
        // overlap, the later check wins.
        boolean cardLevel1 = (dX > imageSide1 && dX < imageSide1 + imageWidth) & cardSelected[0] == 0;
        if (cardLevel1 && dY > imageHeight1 && dY < imageHeight2)
            dSlot = 1;
        boolean cardLevel2 = (dX > imageSide2 && dX < imageSide2 + imageWidth) & cardSelected[1] == 0;
        if (cardLevel2 && dY > imageHeight3 && dY < imageHeight4)
            dSlot = 2;
        boolean cardLevel3 = (dX > imageSide3 && dX < imageSide3 + imageWidth) & cardSelected[2] == 0;
        if (cardLevel3 && dY > imageHeight1 && dY < imageHeight2)
            dSlot = 3;
        boolean cardLevel4 = (dX > imageSide4 && dX < imageSide4 + imageWidth) & cardSelected[3] == 0;
        if (cardLevel4 && dY > imageHeight3 && dY < imageHeight4)
            dSlot = 4;
        boolean cardLevel5 = (dX > imageSide5 && dX < imageSide5 + imageWidth) & cardSelected[4] == 0;
        if (cardLevel5 && dY > imageHeight1 && dY < imageHeight2)
            dSlot = 5;
        boolean cardLevel6 = (dX > imageSide6 && dX < imageSide6 + imageWidth) & cardSelected[5] == 0;
        if (cardLevel6 && dY > imageHeight3 && dY < imageHeight4)
            dSlot = 6;
        boolean cardLevel7 = (dX > imageSide7 && dX < imageSide7 + imageWidth) & cardSelected[6] == 0;
        if (cardLevel7 && dY > imageHeight1 && dY < imageHeight2) dSlot = 7;
        // Slots 8 to 12 are only hit-tested when the deck is larger than the slot's predecessor,
        // so a touch over an unused slot gives 0.
        if (player.cardCount3>7) {
            boolean cardLevel8 = (dX > imageSide8 && dX < imageSide8 + imageWidth) & cardSelected[7] == 0;
            if (cardLevel8 && dY > imageHeight3 && dY < imageHeight4)
                dSlot = 8;
        }
        if (player.cardCount3>8) {
            boolean cardLevel9 = (dX > imageSide9 && dX < imageSide9 + imageWidth) & cardSelected[8] == 0;
            if (cardLevel9 && dY > imageHeight1 && dY < imageHeight2)
                dSlot = 9;
        }
        if (player.cardCount3>9) {
            boolean cardLevel10 = (dX > imageSide10 && dX < imageSide10 + imageWidth) & cardSelected[9] == 0;
            if (cardLevel10 && dY > imageHeight3 && dY < imageHeight4)
                dSlot = 10;
        }
        if (player.cardCount3>10) {
            boolean cardLevel11 = (dX > imageSide11 && dX < imageSide11 + imageWidth) & cardSelected[10] == 0;
            if (cardLevel11 && dY > imageHeight1 && dY < imageHeight2)
                dSlot = 11;
        }
        if (player.cardCount3>11) {
            boolean cardLevel12 = (dX > imageSide12 && dX < imageSide12 + imageWidth) & cardSelected[11] == 0;
            if (cardLevel12 && dY > imageHeight3 && dY < imageHeight4)
                dSlot = 12;
        }
        int action = ev.getAction();
        // Minimum gap in milliseconds between two accepted taps.
        final int duration = 1000;
        switch (action) {
            case (MotionEvent.ACTION_DOWN):
                // A press on no slot stores 0, so the following moves and release leave all card
                // views alone.
                dragSlot = dSlot;
                if (dragSlot == 1) player.cards[0].saveViewPositions(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, dX, dY);
                if (dragSlot == 2) player.cards[1].saveViewPositions(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, dX, dY);
                if (dragSlot == 3) player.cards[2].saveViewPositions(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, dX, dY);
                if (dragSlot == 4) player.cards[3].saveViewPositions(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, dX, dY);
                if (dragSlot == 5) player.cards[4].saveViewPositions(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, dX, dY);
                if (dragSlot == 6) player.cards[5].saveViewPositions(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, dX, dY);
                if (dragSlot == 7) player.cards[6].saveViewPositions(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, dX, dY);
                if (dragSlot == 8) player.cards[7].saveViewPositions(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, dX, dY);
                if (dragSlot == 9) player.cards[8].saveViewPositions(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, dX, dY);
                if (dragSlot == 10) player.cards[9].saveViewPositions(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, dX, dY);
                if (dragSlot == 11) player.cards[10].saveViewPositions(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, dX, dY);
                if (dragSlot == 12) player.cards[11].saveViewPositions(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, dX, dY);
                if (dragSlot == 1) player.cards[0].bringAllToFront(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, cardAwakening1);
                if (dragSlot == 2) player.cards[1].bringAllToFront(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, cardAwakening2);
                if (dragSlot == 3) player.cards[2].bringAllToFront(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, cardAwakening3);
                if (dragSlot == 4) player.cards[3].bringAllToFront(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, cardAwakening4);
                if (dragSlot == 5) player.cards[4].bringAllToFront(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, cardAwakening5);
                if (dragSlot == 6) player.cards[5].bringAllToFront(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, cardAwakening6);
                if (dragSlot == 7) player.cards[6].bringAllToFront(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, cardAwakening7);
                if (dragSlot == 8) player.cards[7].bringAllToFront(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, cardAwakening8);
                if (dragSlot == 9) player.cards[8].bringAllToFront(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, cardAwakening9);
                if (dragSlot == 10) player.cards[9].bringAllToFront(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, cardAwakening10);
                if (dragSlot == 11) player.cards[10].bringAllToFront(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, cardAwakening11);
                if (dragSlot == 12) player.cards[11].bringAllToFront(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, cardAwakening12);
                break;
            case (MotionEvent.ACTION_MOVE):
                if (dragSlot == 1) player.cards[0].applyOffsetToViews(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, dX, dY, cardAwakening1);
                if (dragSlot == 2) player.cards[1].applyOffsetToViews(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, dX, dY, cardAwakening2);
                if (dragSlot == 3) player.cards[2].applyOffsetToViews(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, dX, dY, cardAwakening3);
                if (dragSlot == 4) player.cards[3].applyOffsetToViews(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, dX, dY, cardAwakening4);
                if (dragSlot == 5) player.cards[4].applyOffsetToViews(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, dX, dY, cardAwakening5);
                if (dragSlot == 6) player.cards[5].applyOffsetToViews(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, dX, dY, cardAwakening6);
                if (dragSlot == 7) player.cards[6].applyOffsetToViews(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, dX, dY, cardAwakening7);
                if (dragSlot == 8) player.cards[7].applyOffsetToViews(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, dX, dY, cardAwakening8);
                if (dragSlot == 9) player.cards[8].applyOffsetToViews(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, dX, dY, cardAwakening9);
                if (dragSlot == 10) player.cards[9].applyOffsetToViews(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, dX, dY, cardAwakening10);
                if (dragSlot == 11) player.cards[10].applyOffsetToViews(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, dX, dY, cardAwakening11);
                if (dragSlot == 12) player.cards[11].applyOffsetToViews(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, dX, dY, cardAwakening12);
                break;
            case (MotionEvent.ACTION_UP):
                // The slot under the finger at release; equal to dragSlot for a tap, different for
                // a drag.
                oldDragSlot = dSlot;
                if (dragSlot == 1) player.cards[0].placeViews(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, cardAwakening1);
                if (dragSlot == 2) player.cards[1].placeViews(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, cardAwakening2);
                if (dragSlot == 3) player.cards[2].placeViews(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, cardAwakening3);
                if (dragSlot == 4) player.cards[3].placeViews(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, cardAwakening4);
                if (dragSlot == 5) player.cards[4].placeViews(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, cardAwakening5);
                if (dragSlot == 6) player.cards[5].placeViews(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, cardAwakening6);
                if (dragSlot == 7) player.cards[6].placeViews(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, cardAwakening7);
                if (dragSlot == 8) player.cards[7].placeViews(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, cardAwakening8);
                if (dragSlot == 9) player.cards[8].placeViews(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, cardAwakening9);
                if (dragSlot == 10) player.cards[9].placeViews(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, cardAwakening10);
                if (dragSlot == 11) player.cards[10].placeViews(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, cardAwakening11);
                if (dragSlot == 12) player.cards[11].placeViews(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, cardAwakening12);
                // The order labels for slots 1 to 4 are raised again so placed card views do not
                // cover them.
                cardOrderLabel1.bringToFront();
                cardOrderLabel2.bringToFront();
                cardOrderLabel3.bringToFront();
                cardOrderLabel4.bringToFront();
                // A drop outside any slot gives 0 and no swap happens.
                if (oldDragSlot != dragSlot) {
                    // dropped on another slot: swap the two cards
                    if (oldDragSlot != 0 && dragSlot != 0) {
                        CardRenderer tempCard = player.cards[dragSlot - 1];
                        CardRenderer tempCard2 = player.cards[oldDragSlot - 1];
                        player.cards[oldDragSlot - 1] = tempCard;
                        player.cards[dragSlot - 1] = tempCard2;
                        // After swapping the cards, their level values are exchanged back so each
                        // position keeps its own level. Example: A at index 1 with level 1 and B
                        // at index 4 with level 4 end as B at index 1 with level 1 and A at index
                        // 4 with level 4.
                        int temp = player.cards[oldDragSlot - 1].level;
                        player.cards[oldDragSlot - 1].level = player.cards[dragSlot - 1].level;
                        player.cards[dragSlot - 1].level = temp;
                        for (int i = 0; i < player.cardCount3; i++) {
                            Log.d("blah", "deck_hand_discarded:" + i + " " + player.cards[i].level);
                        }
                        // Both affected slots are rebound so the views match the new order.
                        if (dragSlot == 1) player.cards[0].bindCard(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, player.runes, cardAwakening1);
                        if (dragSlot == 2) player.cards[1].bindCard(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, player.runes, cardAwakening2);
                        if (dragSlot == 3) player.cards[2].bindCard(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, player.runes, cardAwakening3);
                        if (dragSlot == 4) player.cards[3].bindCard(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, player.runes, cardAwakening4);
                        if (dragSlot == 5) player.cards[4].bindCard(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, player.runes, cardAwakening5);
                        if (dragSlot == 6) player.cards[5].bindCard(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, player.runes, cardAwakening6);
                        if (dragSlot == 7) player.cards[6].bindCard(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, player.runes, cardAwakening7);
                        if (dragSlot == 8) player.cards[7].bindCard(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, player.runes, cardAwakening8);
                        if (dragSlot == 9) player.cards[8].bindCard(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, player.runes, cardAwakening9);
                        if (dragSlot == 10) player.cards[9].bindCard(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, player.runes, cardAwakening10);
                        if (dragSlot == 11) player.cards[10].bindCard(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, player.runes, cardAwakening11);
                        if (dragSlot == 12) player.cards[11].bindCard(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, player.runes, cardAwakening12);
                        if (oldDragSlot == 1) player.cards[0].bindCard(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, player.runes, cardAwakening1);
                        if (oldDragSlot == 2) player.cards[1].bindCard(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, player.runes, cardAwakening2);
                        if (oldDragSlot == 3) player.cards[2].bindCard(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, player.runes, cardAwakening3);
                        if (oldDragSlot == 4) player.cards[3].bindCard(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, player.runes, cardAwakening4);
                        if (oldDragSlot == 5) player.cards[4].bindCard(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, player.runes, cardAwakening5);
                        if (oldDragSlot == 6) player.cards[5].bindCard(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, player.runes, cardAwakening6);
                        if (oldDragSlot == 7) player.cards[6].bindCard(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, player.runes, cardAwakening7);
                        if (oldDragSlot == 8) player.cards[7].bindCard(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, player.runes, cardAwakening8);
                        if (oldDragSlot == 9) player.cards[8].bindCard(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, player.runes, cardAwakening9);
                        if (oldDragSlot == 10) player.cards[9].bindCard(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, player.runes, cardAwakening10);
                        if (oldDragSlot == 11) player.cards[10].bindCard(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, player.runes, cardAwakening11);
                        if (oldDragSlot == 12) player.cards[11].bindCard(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, player.runes, cardAwakening12);
                    }
                } else if (System.currentTimeMillis() - lastTouchTime > duration) {
                        // A release over no slot after pressing no slot also lands here and
                        // restarts the 1000 ms window.
                        lastTouchTime = System.currentTimeMillis();
                        int cardNumber = 0;
                        for (int i = 0; i < cardSelected.length; i++)
                            cardNumber += cardSelected[i];
                        // The tapped slot is rebound and shaken before its action runs.
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_card);
                        if (dSlot == 1) {
                            Log.d("blah", "card1");
                            player.cards[0].bindCard(this, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, isTablet, cardLegend1, player.runes, cardAwakening1);
                            player.cards[0].animateViews(animation, cardName1, cardUse1, cardDiscard1, cardImage1, cardUpper1, cardFrame1, cardMagic1, cardOrb1, cardValue1, cardLegend1, cardAwakening1);
                            // State 0 opens the detail dialog unless one is already open.
                            if (awakenState==0&&!dialogOpen) showCardDialog(0);

                            // In state 1, a tapped ally with cardLevel 10 or more and a basic name
                            // becomes the awaken target. Otherwise only a hint is shown and the
                            // target from any earlier tap remains.
                            if (awakenState==1) {
                                awakenIndex = 0;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            // In state 2 or later, the tap picks the card to sacrifice; the chance
                            // is computed after all slot blocks.
                            if (awakenState>=2) awakenSourceSlot = 0;
                        }
                        if (dSlot == 2) {
                            Log.d("blah", "card2");
                            player.cards[1].bindCard(this, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, isTablet, cardLegend2, player.runes, cardAwakening2);
                            player.cards[1].animateViews(animation, cardName2, cardUse2, cardDiscard2, cardImage2, cardUpper2, cardFrame2, cardMagic2, cardOrb2, cardValue2, cardLegend2, cardAwakening2);
                            // Slots 2 to 12 repeat the slot 1 pattern with their own index and
                            // view fields.
                            if (awakenState==0&&!dialogOpen) showCardDialog(1);

                            if (awakenState==1) {
                                awakenIndex = 1;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    } else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 1;
                        }
                        if (dSlot == 3) {
                            Log.d("blah", "card3");
                            player.cards[2].bindCard(this, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, isTablet, cardLegend3, player.runes, cardAwakening3);
                            player.cards[2].animateViews(animation, cardName3, cardUse3, cardDiscard3, cardImage3, cardUpper3, cardFrame3, cardMagic3, cardOrb3, cardValue3, cardLegend3, cardAwakening3);
                            if (awakenState==0&&!dialogOpen) showCardDialog(2);
                            if (awakenState==1) {
                                awakenIndex = 2;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    } else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 2;
                        }
                        if (dSlot == 4) {
                            player.cards[3].bindCard(this, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, isTablet, cardLegend4, player.runes, cardAwakening4);
                            player.cards[3].animateViews(animation, cardName4, cardUse4, cardDiscard4, cardImage4, cardUpper4, cardFrame4, cardMagic4, cardOrb4, cardValue4, cardLegend4, cardAwakening4);
                            if (awakenState==0&&!dialogOpen) showCardDialog(3);
                            if (awakenState==1) {
                                awakenIndex = 3;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    } else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 3;
                        }
                        if (dSlot == 5) {
                            player.cards[4].bindCard(this, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, isTablet, cardLegend5, player.runes, cardAwakening5);
                            player.cards[4].animateViews(animation, cardName5, cardUse5, cardDiscard5, cardImage5, cardUpper5, cardFrame5, cardMagic5, cardOrb5, cardValue5, cardLegend5, cardAwakening5);
                            if (awakenState==0&&!dialogOpen) showCardDialog(4);

                            if (awakenState==1) {
                                awakenIndex = 4;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 4;
                        }
                        if (dSlot == 6) {
                            Log.d("card2", "card2");
                            player.cards[5].bindCard(this, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, isTablet, cardLegend6, player.runes, cardAwakening6);
                            player.cards[5].animateViews(animation, cardName6, cardUse6, cardDiscard6, cardImage6, cardUpper6, cardFrame6, cardMagic6, cardOrb6, cardValue6, cardLegend6, cardAwakening6);
                            if (awakenState==0&&!dialogOpen) showCardDialog(5);

                            if (awakenState==1) {
                                awakenIndex = 5;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 5;
                        }
                        if (dSlot == 7) {
                            player.cards[6].bindCard(this, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, isTablet, cardLegend7, player.runes, cardAwakening7);
                            player.cards[6].animateViews(animation, cardName7, cardUse7, cardDiscard7, cardImage7, cardUpper7, cardFrame7, cardMagic7, cardOrb7, cardValue7, cardLegend7, cardAwakening7);
                            if (awakenState==0&&!dialogOpen) showCardDialog(6);

                            if (awakenState==1) {
                                awakenIndex = 6;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 6;
                        }
                        if (dSlot == 8) {
                            player.cards[7].bindCard(this, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, isTablet, cardLegend8, player.runes, cardAwakening8);
                            player.cards[7].animateViews(animation, cardName8, cardUse8, cardDiscard8, cardImage8, cardUpper8, cardFrame8, cardMagic8, cardOrb8, cardValue8, cardLegend8, cardAwakening8);
                            if (awakenState==0&&!dialogOpen) showCardDialog(7);

                            if (awakenState==1) {
                                awakenIndex = 7;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 7;
                        }
                        if (dSlot == 9) {
                            player.cards[8].bindCard(this, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, isTablet, cardLegend9, player.runes, cardAwakening9);
                            player.cards[8].animateViews(animation, cardName9, cardUse9, cardDiscard9, cardImage9, cardUpper9, cardFrame9, cardMagic9, cardOrb9, cardValue9, cardLegend9, cardAwakening9);
                            if (awakenState==0&&!dialogOpen) showCardDialog(8);

                            if (awakenState==1) {
                                awakenIndex = 8;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 8;
                        }
                        if (dSlot == 10) {
                            player.cards[9].bindCard(this, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, isTablet, cardLegend10, player.runes, cardAwakening10);
                            player.cards[9].animateViews(animation, cardName10, cardUse10, cardDiscard10, cardImage10, cardUpper10, cardFrame10, cardMagic10, cardOrb10, cardValue10, cardLegend10, cardAwakening10);
                            if (awakenState==0&&!dialogOpen) showCardDialog(9);

                            if (awakenState==1) {
                                awakenIndex = 9;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    }  else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 9;
                        }
                        if (dSlot == 11) {
                            player.cards[10].bindCard(this, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, isTablet, cardLegend11, player.runes, cardAwakening11);
                            player.cards[10].animateViews(animation, cardName11, cardUse11, cardDiscard11, cardImage11, cardUpper11, cardFrame11, cardMagic11, cardOrb11, cardValue11, cardLegend11, cardAwakening11);
                            if (awakenState==0&&!dialogOpen) showCardDialog(10);

                            if (awakenState==1) {
                                awakenIndex = 10;
                                if (player.cards[awakenIndex].category.contains("allies"))
                                {
                                    if (player.cards[awakenIndex].cardLevel>=10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0,3).toUpperCase(),player.cards[awakenIndex].name)) awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    } else infoText.setText("Need to level this ally.");
                                } else
                                {
                                    infoText.setText("Only allies can be awakened.");
                                }
                            }
                            if (awakenState>=2) awakenSourceSlot = 10;
                        }
                        if (dSlot == 12) {
                            player.cards[11].bindCard(this, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, isTablet, cardLegend12, player.runes, cardAwakening12);
                            player.cards[11].animateViews(animation, cardName12, cardUse12, cardDiscard12, cardImage12, cardUpper12, cardFrame12, cardMagic12, cardOrb12, cardValue12, cardLegend12, cardAwakening12);
                            if (awakenState==0&&!dialogOpen) showCardDialog(11);

                            if (awakenState==1) {
                                awakenIndex = 11;
                                Log.d("blah", "++++" + player.cards[awakenIndex].cardLevel +"+++"+player.cards[awakenIndex].name);
                                if (player.cards[awakenIndex].category.contains("allies")) {
                                    if (player.cards[awakenIndex].cardLevel >= 10) {
                                        if (matchesAllyPrefix(player.cards[awakenIndex].name.substring(0, 3).toUpperCase(), player.cards[awakenIndex].name))
                                            awakenAllySlot = awakenIndex;
                                        else infoText.setText("Ally already awakened!");
                                    } else infoText.setText("Need to level this ally.");
                                } else infoText.setText("Only allies can be awakened.");
                            }
                            if (awakenState>=2) awakenSourceSlot = 11;
                        }
                        // This runs before the state 1 check below, so the tap that picks the ally
                        // cannot also count as the sacrifice. Tapping the ally itself, or a tap
                        // that set no source, leaves the state unchanged.
                        if (awakenState>=2) {
                            if (awakenSourceSlot != awakenAllySlot&&awakenSourceSlot>=0) {
                                // chance grows with the square of the sacrificed card's value relative to the ally, rounded down to 5% steps
                                awakenChance = Math.round(((player.cards[awakenSourceSlot].baseValue2*100.0)/(player.cards[awakenAllySlot].baseValue2 -(player.cards[awakenAllySlot].cardLevel*0.2)))*0.003*((player.cards[awakenSourceSlot].baseValue2*100.0)/(player.cards[awakenAllySlot].baseValue2 -(player.cards[awakenAllySlot].cardLevel*0.2))));
                                // Steps the raw value down to a multiple of 5, capped at 50.
                                // Example: sacrifice baseValue2 6 and ally baseValue2 10 with
                                // cardLevel 10 give 600/8 = 75, and 75 × 75 × 0.003 = 16.875,
                                // rounded to 17. That is above 14 but not above 17, so the chance
                                // is 15. Raw values of 4 or less give 0.
                                int chanceStep = 0;
                                if (awakenChance>4) chanceStep = 5;
                                if (awakenChance>7) chanceStep = 10;
                                if (awakenChance>14) chanceStep = 15;
                                if (awakenChance>17) chanceStep = 20;
                                if (awakenChance>24) chanceStep = 25;
                                if (awakenChance>27) chanceStep = 30;
                                if (awakenChance>34) chanceStep = 35;
                                if (awakenChance>37) chanceStep = 40;
                                if (awakenChance>44) chanceStep = 45;
                                if (awakenChance>47) chanceStep = 50;
                                // A sacrifice whose subtitle contains "useless" always gives 0.
                                awakenChance = player.cards[awakenSourceSlot].subtitle.contains("useless") ? 0 : chanceStep;
                                awakenButton.setVisibility(View.VISIBLE);
                                infoText.setText("Push Awaken to start or select another card!");
                                // With chance 0 the Awaken button is still shown, but its handler
                                // ignores it, so another card has to be picked.
                                if (awakenChance==0.0) infoText.setText("Select another card, this is to low or useless!");
                                infoText2.setText("Awaken destroys "+player.cards[awakenSourceSlot].title+". Chance of success: "+awakenChance+"%");
                                infoText2.bringToFront();
                                infoText2.setVisibility(View.VISIBLE);
                                // State 3 still passes the check above, so tapping another card
                                // recomputes the chance for the new sacrifice.
                                awakenState=3;
                            }
                        }
                        // Runs only after a valid ally was tapped in state 1, then moves to state
                        // 2.
                        if (awakenState==1&&awakenAllySlot>=0) {
                            // Strips the level from the title. Example: "Wolf Lvl 3" has Lvl at 5,
                            // so the text uses "Wolf". A title without Lvl gives an index below 0
                            // and falls back to an empty name.
                            int indexOfLvl = player.cards[awakenAllySlot].title.indexOf("Lvl")-1;
                            if (indexOfLvl<0||indexOfLvl>player.cards[awakenAllySlot].title.length()-1) indexOfLvl = 0;
                            infoText.setText("Awaken "+player.cards[awakenAllySlot].title.substring(0,indexOfLvl)+"? Select card to be destroyed!");
                            awakenState = 2;
                        }
                }
                break;
        }
        // Passes every event on to the default handler after processing.
        return super.onTouchEvent(ev);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("blah", "focus has changed");
        // Each focus change while pendingAction is positive refreshes the slots once and counts it
        // down, covering the storage dialog opening and closing.
        if (pendingAction > 0) {
            refreshCards();
            pendingAction--;
        }
        // Once a rune dialog has been used, every focus change redraws the cards.
        if (runeMode) {
            refreshCards();
            Log.d("blah", "here now");
        }
    }
}
