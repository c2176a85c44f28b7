/*
 * Runs the start of each turn on the card-table screen of a tile-based card game. newTurn clears
 * the previous turn's widgets, resolves cards marked for discard, reveals the card on the tile at
 * currentLocation, and decides which hints, glows, orbs and buttons appear. State is shared
 * through fields rather than return values: Player holds the hand, charges, powers and unlock
 * strings, and Location holds each tile's card and its visited and revealed flags. The turnState
 * array records what the turn still allows and is applied with applyTurnState, while CardHelper
 * fills slotStates and actionState. Two steps run later on the UI thread: a hand refresh 1400 ms
 * after a discard, and the location-cleared dialog 1000 ms after the location empties.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class game_table extends Activity {
    private ImageView slot1Image;
    private ImageView combatImage;
    private ImageView neighborUpLeft;
    private ImageView combatIcon2;
    private ImageView statsIcon4;
    private ImageView slot1Highlight;
    private TextView combatText;
    private ImageView neighborUp;
    private ImageView combatIcon3;
    private TextView statsText14;
    private ImageView healthIcon;
    private ImageView neighborUpRight;
    private ImageView combatIcon4;
    private ImageView combatCardImage;
    private ImageView slot1Overlay;
    private TextView hintText;
    private ImageView neighborRight;
    private ImageView combatIcon5;
    private ImageView statsIcon5;
    private ImageView slot1ValueIcon;
    private TextView inventoryText;
    private ImageView neighborDownRight;
    private ImageView combatIcon6;
    public ImageView overlayImage;
    private TextView slot1ValueText;
    private TextView cardMessageText;
    private ImageView neighborDown;
    public ImageView overlayImage2;
    private TextView slot1ExtraText;
    private ImageView powerHintImage;
    private ImageView neighborDownLeft;
    Button actionButton;
    private ImageView slot1Effect;
    private ImageView hintImage;
    private ImageView slot2Frame;
    private ImageView unarmedHintImage;
    private ImageView unlockImage;
    private TextView slot2Name;
    private ImageView questHintImage;
    /**
     * Frame animation played on unlockImage when a revealed card sets a '0' entry of one of the
     * player's unlock strings to '1'; it is started and made visible in the same step.
     */
    AnimationDrawable unlockAnimation;
    private TextView slot2Type;
    TextView combatInfoText;
    private TextView slot2Info;
    private ImageView actionIcon1;
    private ImageView slot2Badge;
    private ImageView actionIcon2;
    private ImageView slot2Icon;
    private ImageView locationTileImage;
    private ImageView actionIcon3;
    private ImageView slot2Marker;
    private ImageView powerAttackIcon;
    /**
     * Kind of location taken from the location name on the first turn, or an empty string when no
     * known word matches. When not empty, it picks the tile_<kind>_front drawable for
     * locationTileImage.
     */
    private String locationType;
    private ImageView actionIcon4;
    private ImageView slot2Image;
    private ImageView powerDefenseIcon;
    private ImageView actionIcon5;
    private ImageView slot2Highlight;
    private ImageView powerAttackGlow;
    private ImageView actionIcon6;
    private ImageView powerDefenseGlow;
    private ImageView actionIcon7;
    private ImageView slot2Overlay;
    private TextView powerAttackText;
    private ImageView cardFrame;
    private ImageView actionIcon8;
    private ImageView slot2ValueIcon;
    private TextView powerDefenseText;
    private TextView cardTitleText;
    private ImageView actionIcon9;
    /**
     * Preferences read at the start of every turn for the "sound" flag, which defaults to true
     * when it is missing, so a changed setting takes effect from the next turn.
     */
    SharedPreferences prefs;
    private TextView slot2ValueText;
    private ImageView orbImage;
    private TextView cardText;
    private ImageView actionIcon10;
    /**
     * Shared sound pool used for the turn sound, trap sounds and the effect and karma sounds that
     * Player plays through it.
     */
    SoundPool soundPool;
    private TextView slot2ExtraText;
    private TextView orbText;
    private TextView cardSubText;
    private ImageView actionIcon11;
    private ImageView slot2Effect;
    private ImageView cardImage;
    private ImageView actionIcon12;
    /**
     * Sound id played at low volume (0.1 on both channels, no loop) each time a new card is
     * revealed, and only when soundEnabled is true.
     */
    private int turnSoundId;
    private ImageView slot3Frame;
    private ImageView combatBadge;
    private ImageView cardIcon;
    private ImageView turnMarker1;
    private TextView slot3Name;
    private TextView combatLabel2;
    private ImageView cardCover;
    private TextView slot3Type;
    private TextView combatLabel1;
    private ImageView cardBadge;
    private ImageView turnMarker4;
    private TextView slot3Info;
    private TextView turnLabel;
    private ImageView cardDetailImage;
    private ImageView turnMarker5;
    private ImageView slot3Badge;
    private TextView weaponText;
    private ImageView cardGlow;
    private ImageView healEffect;
    /**
     * The player whose hand (four slots, indexed 0 to 3), charges, powers, health and unlock
     * strings are read and changed throughout the turn.
     */
    Player player;
    /**
     * Game data handed to the villain controller when a villain card applies its effect.
     */
    GameData gameData;
    private ImageView slot3Icon;
    private ImageView equipSlot1;
    private ImageView decorImage1;
    private ImageView discardEffect;
    private int savedIndex;
    Player playerBackup;
    /**
     * Current location, holding per-tile arrays (cards, cardNumbers, revealed, visited, tileNames,
     * tileShapes) that are all indexed by currentLocation.
     */
    Location location;
    private ImageView slot3Marker;
    private ImageView turnMarker3;
    private ImageView actionSlot1;
    /**
     * Applies a villain card's effect to the player, marking effectMarker2, when gameMode is below
     * 9 and floorMode is not 200.
     */
    VillainController villainController;
    private ImageView slot0Frame;
    private ImageView slot3Image;
    private ImageView equipSlot3;
    private ImageView statsIcon1;
    private ImageView actionSlot2;
    private TextView slot0Name;
    private ImageView slot3Highlight;
    private ImageView decorImage2;
    private ImageView statsIcon2;
    private ImageView actionSlot3;
    private TextView slot0Type;
    AnimationDrawable idleAnimation;
    private ImageView equipSlot6;
    private ImageView statsIcon3;
    private ImageView actionSlot4;
    /**
     * Helper that evaluates which hand slots apply to the current card and builds the action
     * button; its actionTaken flag is cleared at the start of every turn.
     */
    CardHelper cardHelper;
    private TextView slot0Info;
    private ImageView slot3Overlay;
    private ImageView equipSlot2;
    private TextView statsText1;
    private ImageView actionSlot5;
    /**
     * Last view passed to newTurn, kept in a field so it stays reachable after the call returns.
     */
    View lastTurnView;
    private ImageView slot0Badge;
    private ImageView slot3ValueIcon;
    private ImageView equipSlot4;
    private ImageView decorImage3;
    private TextView statsText2;
    private ImageView turnMarker2;
    private int savedCount;
    private ImageView slot0Icon;
    private TextView slot3ValueText;
    private ImageView equipSlot5;
    private TextView statsText3;
    private TextView actionText1;
    private ImageView slot0Marker;
    private TextView slot3ExtraText;
    private TextView actionText3;
    private ImageView slot0Image;
    private ImageView slot3Effect;
    private TextView statsText13;
    private TextView actionText5;
    private ImageView slot0Highlight;
    private ImageView inventoryIcon1;
    private TextView statsText4;
    private TextView actionText2;
    private ImageView inventoryIcon2;
    private TextView statsText5;
    private TextView actionText4;
    private ImageView slot0Overlay;
    private ImageView inventoryIcon3;
    private ImageView equipSlot7;
    private TextView statsText6;
    private TextView cardValueText;
    GameRecord gameRecord;
    private ImageView slot0ValueIcon;
    private ImageView inventoryIcon4;
    private ImageView cardResultOverlay;
    private TextView statsText7;
    private TextView damageText;
    private TextView slot0ValueText;
    private ImageView inventoryIcon5;
    private ImageView equipSlot9;
    private ImageView cardAnimOverlay;
    private TextView statsText8;
    private TextView cardValueBadge;
    GameConfig gameConfig;
    private TextView slot0ExtraText;
    private ImageView inventoryIcon6;
    private ImageView decorImage4;
    private TextView statsText9;
    private TextView healthText;
    Animation discardAnimation;
    private ImageView slot0Effect;
    private ImageView decorImage5;
    private ImageView equipSlot12;
    private ImageView bonusIcon1;
    private TextView statsText10;
    /**
     * Animation played on the health icon and text whenever health rises during turn setup,
     * whether from a heal power or from a healing tile.
     */
    Animation healAnimation;
    /**
     * Card on the current tile; it is reassigned from location.cards once the turn reveals a card,
     * so any change made through it also changes that tile's card.
     */
    CardRenderer currentCard;
    private ImageView slot1Frame;
    private ImageView slot0Art;
    private ImageView equipSlot8;
    private ImageView bonusIcon2;
    private TextView statsText11;
    /**
     * Scratch reference reused for each neighbouring tile's card while the monster previews around
     * a four-square room are chosen.
     */
    CardRenderer neighborCard;
    private TextView slot1Name;
    private ImageView slot1Art;
    private ImageView equipSlot10;
    private ImageView bonusIcon3;
    private TextView statsText12;
    /**
     * Index of the revealed trap's image name within trapNames, or a negative value when it is not
     * found, in which case no trap sound plays.
     */
    int trapSoundIndex;
    private TextView slot1Type;
    private ImageView slot2Art;
    private ImageView equipSlot11;
    private ImageView bonusIcon4;

    /**
     * Entry point of a turn, taking the clicked view. It always resets the per-turn widgets and
     * redraws the hand frames. If the location is neither cleared nor locked, it moves on the map,
     * and when turnState[2] is 1 it also resolves discards, reveals the tile's card, applies its
     * effects and sets turnState. Otherwise it discards marked cards and schedules the
     * location-cleared dialog. The method calls finishTurn itself only when the new card leaves
     * turnState[2] at 1 and turnEnded is still false.
     */
    public void newTurn(View view) {
        // Stored before any other work, so the field holds this turn's view even if a later step
        // throws.
        lastTurnView = view;
        TranslateAnimation slideUp = new TranslateAnimation(0.0F, 0.0F, 0.0F, -700.0F);
        slideUp.setDuration(1000L);
        slideUp.setRepeatCount(0);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fresh Animation objects are loaded on each turn. translateDown goes to discardCard,
        // fadeInFast to the inventory refresh, tileFadeIn and blink to the newly entered map tile,
        // and animFadeIn and fadeInAfter1s to the card art. shakeHint and shakeHintRemove animate
        // hintText, heartAttacks drives healEffect and growBig drives the card glow. tileFadeIn
        // and animFadeIn come from the same resource but are separate instances, so the map tile
        // and the card art each run their own Animation object.
        Animation translateDown = AnimationUtils.loadAnimation(this, R.anim.translate_down);
        Animation fadeInFast = AnimationUtils.loadAnimation(this, R.anim.fade_in_fast);
        Animation tileFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_1s);
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink_2s_new);
        Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_1s);
        Animation fadeInAfter1s = AnimationUtils.loadAnimation(this, R.anim.fade_in_after1s);
        Animation shakeHint = AnimationUtils.loadAnimation(this, R.anim.shake_hint);
        Animation shakeHintRemove = AnimationUtils.loadAnimation(this, R.anim.shake_hint_remove);
        AnimationUtils.loadAnimation(this, R.anim.shake_monster);
        Animation heartAttacks = AnimationUtils.loadAnimation(this, R.anim.heart_attacks_heart);
        Animation growBig = AnimationUtils.loadAnimation(this, R.anim.grow_big);
        // Clears the large card display left over from the previous turn before anything else is
        // drawn on it.
        currentCard.resetDisplay(cardTitleText, cardText, cardSubText, cardImage, cardIcon, cardFrame, cardBadge,
                cardValueIcon, cardValueText, cardDetailImage, cardIcon);
        // The shake-out animation plays only when a hint was actually showing, so a hidden hint
        // text never animates as it is removed.
        if (hintText.getVisibility() == View.VISIBLE) {
            hintText.startAnimation(shakeHintRemove);
            hintText.setVisibility(View.INVISIBLE);
        }
        // Hides every hint, message, turn marker and one-shot effect from the previous turn, and
        // makes both power icons visible again. Later steps show only what applies to the new
        // card.
        powerHintImage.setVisibility(View.INVISIBLE);
        hintImage.setVisibility(View.INVISIBLE);
        unarmedHintImage.setVisibility(View.INVISIBLE);
        questHintImage.setVisibility(View.INVISIBLE);
        cardMessageText.setVisibility(View.INVISIBLE);
        powerAttackIcon.setVisibility(View.VISIBLE);
        powerDefenseIcon.setVisibility(View.VISIBLE);
        turnLabel.setVisibility(View.INVISIBLE);
        turnMarker1.setVisibility(View.INVISIBLE);
        turnMarker2.setVisibility(View.INVISIBLE);
        turnMarker3.setVisibility(View.INVISIBLE);
        turnMarker4.setVisibility(View.INVISIBLE);
        turnMarker5.setVisibility(View.INVISIBLE);
        healEffect.setVisibility(View.INVISIBLE);
        discardEffect.setVisibility(View.INVISIBLE);
        unlockImage.setVisibility(View.INVISIBLE);
        // Both flags are cleared before the card is resolved. The final finishTurn call is skipped
        // while turnEnded is true, so leaving it set would stop the turn from closing itself.
        turnEnded = false;
        cardHelper.actionTaken = false;
        // The orb goes back to its ready image with no number. It is replaced further down only
        // when the revealed card's category has an orb level above zero.
        orbImage.setImageResource(R.drawable.immortal_orb_ready);
        orbText.setVisibility(View.INVISIBLE);
        // Effects at indices 0 and 3 are played through the sound pool only when the player has at
        // least one of them.
        if (player.effectCount(0) > 0) {
            player.playEffect(0, soundPool);
        }
        if (player.effectCount(3) > 0) {
            player.playEffect(3, soundPool);
        }
        // layoutScale 0 selects the normal frames and any other value the _scaled ones. Within
        // each slot the discard check runs after the use check, so a card with both useActive and
        // discardActive equal to 1 ends up showing the discard frame.
        if (layoutScale == 0) {
            if (player.hand[0].useActive == 1) {
                slot0Frame.setImageResource(R.drawable.card_use_active);
            }
            if (player.hand[0].discardActive == 1) {
                slot0Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (player.hand[1].useActive == 1) {
                slot1Frame.setImageResource(R.drawable.card_use_active);
            }
            if (player.hand[1].discardActive == 1) {
                slot1Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (player.hand[2].useActive == 1) {
                slot2Frame.setImageResource(R.drawable.card_use_active);
            }
            if (player.hand[2].discardActive == 1) {
                slot2Frame.setImageResource(R.drawable.card_discard_active);
            }
            if (player.hand[3].useActive == 1) {
                slot3Frame.setImageResource(R.drawable.card_use_active);
            }
            if (player.hand[3].discardActive == 1) {
                slot3Frame.setImageResource(R.drawable.card_discard_active);
            }
        } else {
            if (player.hand[0].useActive == 1) {
                slot0Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (player.hand[0].discardActive == 1) {
                slot0Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (player.hand[1].useActive == 1) {
                slot1Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (player.hand[1].discardActive == 1) {
                slot1Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (player.hand[2].useActive == 1) {
                slot2Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (player.hand[2].discardActive == 1) {
                slot2Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
            if (player.hand[3].useActive == 1) {
                slot3Frame.setImageResource(R.drawable.card_use_active_scaled);
            }
            if (player.hand[3].discardActive == 1) {
                slot3Frame.setImageResource(R.drawable.card_discard_active_scaled);
            }
        }
        // A new card is revealed only while the location still has work and is not locked. A
        // locked location takes the same else path as a cleared one: marked discards, then the
        // cleared dialog.
        if (!location.isCleared(currentLocation) && !locationLocked) {
            // An unrevealed tile hides its location card image. A revealed tile instead gets a
            // fresh "others" card from drawCards, using the player's setCount2, chapter, level and
            // whether hardMode is above zero, and the first card drawn replaces the tile's card.
            if (location.revealed[currentLocation] == 0) {
                locationCardImages[currentLocation].setVisibility(View.INVISIBLE);
            } else {
                CardRenderer[] drawn = location.drawCards(context, "others", player.setCount2, player.chapter, false,
                        player.level, player.hardMode > 0);
                location.cards[currentLocation] = drawn[0];
            }
            // turnCount counts the turns spent in this location. Turn 1 shows the location tile
            // art, and every later turn animates the map from the previous tile to the current
            // one.
            turnCount++;
            Log.d("blah", "turn:" + turnCount);
            if (turnCount == 1) {
                // First turn: show the tile that matches the kind of location
                Log.d("blah", "locationName:" + location.name.toLowerCase());
                // The name checks run in a fixed order and each match overwrites the last, so a
                // name containing both "camp" and "temple" ends up as "temple". With no match the
                // string stays empty and the tile image is left unchanged.
                locationType = "";
                if (location.name.toLowerCase().contains("camp")) {
                    locationType = "camp";
                }
                if (location.name.toLowerCase().contains("dungeon")) {
                    locationType = "dungeon";
                }
                if (location.name.toLowerCase().contains("tower")) {
                    locationType = "tower";
                }
                if (location.name.toLowerCase().contains("city")) {
                    locationType = "city";
                }
                if (location.name.toLowerCase().contains("forest")) {
                    locationType = "forest";
                }
                if (location.name.toLowerCase().contains("cave")) {
                    locationType = "cave";
                }
                if (location.name.toLowerCase().contains("village")) {
                    locationType = "village";
                }
                if (location.name.toLowerCase().contains("temple")) {
                    locationType = "temple";
                }
                if (!locationType.isEmpty()) {
                    locationTileImage.setImageResource(getDrawableId(context, "tile_" + locationType + "_front"));
                    locationTileImage.setVisibility(View.VISIBLE);
                }
            } else {
                // The offset runs from the new tile back to the previous one. With the previous
                // tile at x=300 and the current one at x=400, dx is -100. prepareMapMove runs
                // before animateMapMove so the move starts from a prepared state.
                float dx = mapTiles[previousLocation].getX() - mapTiles[currentLocation].getX();
                float dy = mapTiles[previousLocation].getY() - mapTiles[currentLocation].getY();
                prepareMapMove();
                animateMapMove(dx, dy);
            }
            // Marks when this turn started. The sound flag is read again here so every sound
            // played below follows the current setting.
            turnStartTime = System.currentTimeMillis();
            soundEnabled = prefs.getBoolean("sound", true);
            // Clears all four slot highlights and shows the charge badge on slots whose card has
            // charges above zero. Badges are only ever made visible here, never hidden.
            slot0Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[0].charges > 0) {
                slot0Badge.setVisibility(View.VISIBLE);
            }
            slot1Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[1].charges > 0) {
                slot1Badge.setVisibility(View.VISIBLE);
            }
            slot2Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[2].charges > 0) {
                slot2Badge.setVisibility(View.VISIBLE);
            }
            slot3Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[3].charges > 0) {
                slot3Badge.setVisibility(View.VISIBLE);
            }
            // Karma triggers applyKarma only at exactly 100 or -100. A value of 99 or -101 does
            // nothing this turn.
            int karma = player.karma;
            if (karma == 100 || karma == -100) {
                player.applyKarma(soundPool, null);
            }
            // Everything from here to the end of the branch, including revealing the next card,
            // runs only when turnState[2] is 1. Otherwise the turn stops after the map move and
            // badge refresh.
            if (turnState[2] == 1) {
                // Hides the four effect markers and unlocks all four slots, so no lock carries
                // over from the previous card.
                effectMarker1.setVisibility(View.INVISIBLE);
                effectMarker2.setVisibility(View.INVISIBLE);
                effectMarker3.setVisibility(View.INVISIBLE);
                effectMarker4.setVisibility(View.INVISIBLE);
                slotLocks[0] = 0;
                slotLocks[1] = 0;
                slotLocks[2] = 0;
                slotLocks[3] = 0;
                // An attack power spent on the last turn is marked unused again and its charge
                // restarts from zero.
                if (player.attackPowerUsed) {
                    player.attackPowerUsed = false;
                    player.attackCharge = 0;
                }
                // A spent heal-type defense power adds the amount parsePower returns for the power
                // string, capped at maxHealth. With health 8, maxHealth 10 and a power worth 4,
                // health becomes 12 and is then set to 10. Every spent defense power has its
                // charge reset to zero.
                if (player.defensePowerUsed) {
                    player.defensePowerUsed = false;
                    if (player.defensePower.contains("heal")) {
                        player.health += parsePower(player.defensePower);
                        healthIcon.startAnimation(healAnimation);
                        healthText.startAnimation(healAnimation);
                        if (player.health > player.maxHealth) {
                            player.health = player.maxHealth;
                        }
                    }
                    player.defenseCharge = 0;
                }
                // discardedSlot is -1 until a marked card is discarded, and then holds the highest
                // slot index discarded. Slot i uses entry i+1 of the per-slot icon arrays, so
                // those arrays are indexed 1 to 4. The boolean passed is true only when gameMode
                // is 9 or 10.
                discardedSlot = -1;
                if (player.hand[0].discardActive == 1) {
                    player.discardCard(translateDown, context, 0, slot0Name, slot0Type, slot0Info, slot0Badge,
                            slot0Icon, slot0Frame, slot0Art, slot0Image, slot0ValueIcon, slot0ValueText, layoutScale,
                            discardEffect, cardHelper, slotStatusIcons[1], slotLevelIcons[1], slotEffectIcons[1],
                            slotCounterTexts[1], slot0Overlay, discardAnimation, slot0Effect,
                            gameMode == 9 || gameMode == 10, slot0Marker);
                    discardedSlot = 0;
                }
                if (player.hand[1].discardActive == 1) {
                    player.discardCard(translateDown, context, 1, slot1Name, slot1Type, slot1Info, slot1Badge,
                            slot1Icon, slot1Frame, slot1Art, slot1Image, slot1ValueIcon, slot1ValueText, layoutScale,
                            discardEffect, cardHelper, slotStatusIcons[2], slotLevelIcons[2], slotEffectIcons[2],
                            slotCounterTexts[2], slot1Overlay, discardAnimation, slot1Effect,
                            gameMode == 9 || gameMode == 10, slot1Marker);
                    discardedSlot = 1;
                }
                if (player.hand[2].discardActive == 1) {
                    player.discardCard(translateDown, context, 2, slot2Name, slot2Type, slot2Info, slot2Badge,
                            slot2Icon, slot2Frame, slot2Art, slot2Image, slot2ValueIcon, slot2ValueText, layoutScale,
                            discardEffect, cardHelper, slotStatusIcons[3], slotLevelIcons[3], slotEffectIcons[3],
                            slotCounterTexts[3], slot2Overlay, discardAnimation, slot2Effect,
                            gameMode == 9 || gameMode == 10, slot2Marker);
                    discardedSlot = 2;
                }
                if (player.hand[3].discardActive == 1) {
                    player.discardCard(translateDown, context, 3, slot3Name, slot3Type, slot3Info, slot3Badge,
                            slot3Icon, slot3Frame, slot3Art, slot3Image, slot3ValueIcon, slot3ValueText, layoutScale,
                            discardEffect, cardHelper, slotStatusIcons[4], slotLevelIcons[4], slotEffectIcons[4],
                            slotCounterTexts[4], slot3Overlay, discardAnimation, slot3Effect,
                            gameMode == 9 || gameMode == 10, slot3Marker);
                    discardedSlot = 3;
                }
                // Bonus icons are redrawn every turn. The twelve equipment backgrounds are copied
                // from the player only when equipmentChanged(false) reports a change, after
                // refreshEquipment has rebuilt them.
                player.updateBonusIcons(bonusIcon1, bonusIcon2, bonusIcon3, bonusIcon4, bonusIcon5, bonusIcon6,
                        bonusIcon7);
                if (player.equipmentChanged(false)) {
                    player.refreshEquipment();
                    equipSlot1.setBackground(player.equipBackground1);
                    equipSlot2.setBackground(player.equipBackground2);
                    equipSlot3.setBackground(player.equipBackground3);
                    equipSlot4.setBackground(player.equipBackground4);
                    equipSlot5.setBackground(player.equipBackground5);
                    equipSlot6.setBackground(player.equipBackground6);
                    equipSlot7.setBackground(player.equipBackground7);
                    equipSlot8.setBackground(player.equipBackground8);
                    equipSlot9.setBackground(player.equipBackground9);
                    equipSlot10.setBackground(player.equipBackground10);
                    equipSlot11.setBackground(player.equipBackground11);
                    equipSlot12.setBackground(player.equipBackground12);
                }
                // After any discard, the hand is refreshed once the 1400 ms discard animation has
                // had time to play. Timer runs its task on a background thread, so the work is
                // posted to a Handler created here on the calling UI thread, and views are touched
                // only inside that Runnable.
                if (discardedSlot >= 0) {
                    // After the discard animation, re-enable the remaining cards and refresh the table
                    Handler uiHandler = new Handler();
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("blah", "discarded - new:" + player.hand[3].name);
                                    // Slots are checked from 3 down to 0. A card is made usable
                                    // again only if its charges are not negative and its type has
                                    // more than one character, so a cleared slot with an empty
                                    // type stays inactive.
                                    if (player.hand[3].charges >= 0 && player.hand[3].type.length() > 1) {
                                        player.hand[3].useActive = 1;
                                    }
                                    if (player.hand[2].charges >= 0 && player.hand[2].type.length() > 1) {
                                        player.hand[2].useActive = 1;
                                    }
                                    if (player.hand[1].charges >= 0 && player.hand[1].type.length() > 1) {
                                        player.hand[1].useActive = 1;
                                    }
                                    if (player.hand[0].charges >= 0 && player.hand[0].type.length() > 1) {
                                        player.hand[0].useActive = 1;
                                    }
                                    // Redraws slots 3, 2 and 1. Slot evaluation and the action
                                    // button are rebuilt only while currentLocation is a valid
                                    // index, because it indexes location.revealed.
                                    updateCardSlot(3, true);
                                    updateCardSlot(2, true);
                                    updateCardSlot(1, true);
                                    if (currentLocation >= 0) {
                                        slotStates = cardHelper.evaluateSlots(context, currentCard, player,
                                                combatCardImage, slotEffectIcons, slotLevelIcons, slotStatusIcons,
                                                combatImage, combatText, statsText3, equipSlot1, weaponText,
                                                location.revealed[currentLocation], cardMessageText, slotCounterTexts,
                                                combatInfoText, combatPanel, combatIcon1, combatIcon2, combatIcon3,
                                                combatIcon4, combatIcon5, combatIcon6, slotArrowsA, slotArrowsB,
                                                slotExtrasA, slotExtrasB, combatBadge, combatLabel1, combatLabel2,
                                                layoutScale);
                                        // The action button shows the hard-mode value whenever
                                        // hardMode is above zero, and the normal value otherwise.
                                        int shownValue = player.hardMode > 0 ? currentCard.hardValue
                                                : currentCard.value;
                                        actionState = cardHelper.updateActionButton(context, actionIcon1, actionIcon2,
                                                actionIcon3, actionIcon4, actionIcon5, actionIcon6, actionText1,
                                                actionText2, shownValue, actionText3, actionText4, turnState[0],
                                                actionIcon7, actionIcon8, actionIcon9, actionIcon10, actionIcon11,
                                                actionIcon12, actionButton, actionSlot1, actionSlot2, actionSlot3,
                                                actionSlot4, cardMessageText, cardGlowType,
                                                currentCard.category.contains("villains"), actionSlot5, actionText5,
                                                player);
                                    }
                                    // Bonus icons and equipment are refreshed again after the
                                    // delay, since the discard may have changed what the player
                                    // holds.
                                    player.updateBonusIcons(bonusIcon1, bonusIcon2, bonusIcon3, bonusIcon4,
                                            bonusIcon5, bonusIcon6, bonusIcon7);
                                    if (player.equipmentChanged(false)) {
                                        player.refreshEquipment();
                                        equipSlot1.setBackground(player.equipBackground1);
                                        equipSlot2.setBackground(player.equipBackground2);
                                        equipSlot3.setBackground(player.equipBackground3);
                                        equipSlot4.setBackground(player.equipBackground4);
                                        equipSlot5.setBackground(player.equipBackground5);
                                        equipSlot6.setBackground(player.equipBackground6);
                                        equipSlot7.setBackground(player.equipBackground7);
                                        equipSlot8.setBackground(player.equipBackground8);
                                        equipSlot9.setBackground(player.equipBackground9);
                                        equipSlot10.setBackground(player.equipBackground10);
                                        equipSlot11.setBackground(player.equipBackground11);
                                        equipSlot12.setBackground(player.equipBackground12);
                                    }
                                }
                            });
                        }
                    }, 1400L);
                }
                // All four hand slots are drawn right away with the current slotDisplayMode. They
                // are drawn again by the delayed refresh only if a card was discarded.
                player.hand[0].renderInSlot(slotDisplayMode, slot0Name, slot0Type, slot0Info, slot0Badge, slot0Icon,
                        slot0Frame, slot0Image, slot0Highlight, slot0Overlay, slotEffectIcons[1], slotLevelIcons[1],
                        slotStatusIcons[1], slot0ValueIcon, slot0ValueText, slot0ExtraText, layoutScale, slot0Marker);
                player.hand[1].renderInSlot(slotDisplayMode, slot1Name, slot1Type, slot1Info, slot1Badge, slot1Icon,
                        slot1Frame, slot1Image, slot1Highlight, slot1Overlay, slotEffectIcons[2], slotLevelIcons[2],
                        slotStatusIcons[2], slot1ValueIcon, slot1ValueText, slot1ExtraText, layoutScale, slot1Marker);
                player.hand[2].renderInSlot(slotDisplayMode, slot2Name, slot2Type, slot2Info, slot2Badge, slot2Icon,
                        slot2Frame, slot2Image, slot2Highlight, slot2Overlay, slotEffectIcons[3], slotLevelIcons[3],
                        slotStatusIcons[3], slot2ValueIcon, slot2ValueText, slot2ExtraText, layoutScale, slot2Marker);
                player.hand[3].renderInSlot(slotDisplayMode, slot3Name, slot3Type, slot3Info, slot3Badge, slot3Icon,
                        slot3Frame, slot3Image, slot3Highlight, slot3Overlay, slotEffectIcons[4], slotLevelIcons[4],
                        slotStatusIcons[4], slot3ValueIcon, slot3ValueText, slot3ExtraText, layoutScale, slot3Marker);
                // Inventory and stats panels are rebuilt from the player before the new card is
                // revealed, so they reflect this turn's heal and discards.
                player.refreshInventory(fadeInFast, inventoryIcon1, inventoryIcon2, inventoryIcon3, inventoryIcon4,
                        inventoryIcon5, inventoryIcon6, inventoryText);
                player.refreshStats(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2, statsText3,
                        statsText4, statsText5, statsText6, statsText7, statsText8, statsText9, statsText10,
                        statsText11, statsText12, statsItem1, statsItem2, healthText, statsIcon4, statsText14,
                        healthIcon, true, statsIcon5, statsText13);
                // cardPhase is set to 2 once a card has been shown, so reaching this point with 2
                // means the previous card is still drawn and has to be cleared.
                if (cardPhase == 2) {
                    currentCard.resetDisplay(cardTitleText, cardText, cardSubText, cardImage, cardIcon, cardFrame,
                            cardBadge, cardValueIcon, cardValueText, cardDetailImage, cardIcon);
                }
                // Records which tile is active before the cleared check and the reveal below.
                location.activeIndex = currentLocation;
                // A location that became cleared turns off the reveal flag and sets turnState[1].
                // The cleared dialog is posted one second later, and the new state is applied at
                // once. Because turnState[2] is now 0, the reveal block below is skipped.
                if (location.isCleared(currentLocation)) {
                    turnState[2] = 0;
                    turnState[1] = 1;
                    Log.d("blah", "location closed from 1");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDialogLocationCleared(view);
                        }
                    }, 1000L);
                    applyTurnState(turnState);
                }
                if (turnState[2] == 1) {
                    if (soundEnabled) {
                        // The turn sound plays at 0.1 volume on both channels with no loop, and
                        // only when sound is enabled.
                        soundPool.play(turnSoundId, 0.1F, 0.1F, 0, 0, 1.0F);
                    }
                    // From here on currentCard is the tile's own card object, so the edits below
                    // to its type, category, effect or villainType also change location.cards.
                    currentCard = location.cards[currentLocation];
                    // When floorMode is 200, a stairs card becomes a value-0 "push to" card whose
                    // effect comes from its name. Both checks run, so a name containing both DOWN
                    // and UP ends with "go up".
                    if (currentCard.name.toUpperCase().contains("STAIRS") && player.floorMode == 200) {
                        CardRenderer[] cards = location.cards;
                        cards[currentLocation].value = 0;
                        cards[currentLocation].type = "push to";
                        if (currentCard.name.toUpperCase().contains("DOWN")) {
                            location.cards[currentLocation].effect = "go down";
                        }
                        if (currentCard.name.toUpperCase().contains("UP")) {
                            location.cards[currentLocation].effect = "go up";
                        }
                    }
                    // Non-combat card categories use the card orb. A level from 1 to 20 selects
                    // lvl1, 21 to 40 selects lvl21, and above 40 selects lvl41, with cardOrbBonus
                    // shown as the orb number. A level of 0 or less keeps the ready image with no
                    // number.
                    if (currentCard.category.contains("weapon") || currentCard.category.contains("spell")
                            || currentCard.category.contains("armor") || currentCard.category.contains("shield")
                            || currentCard.category.contains("allies") || currentCard.category.contains("item")
                            || currentCard.category.contains("others") || currentCard.category.contains("treasures")
                            || currentCard.category.contains("encounters")) {
                        int orbLevel = player.cardOrbLevel;
                        if (orbLevel > 0) {
                            if (orbLevel <= 20) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl1);
                            }
                            if (player.cardOrbLevel > 20 && player.cardOrbLevel <= 40) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl21);
                            }
                            if (player.cardOrbLevel > 40) {
                                orbImage.setImageResource(R.drawable.immortal_cards_orb_lvl41);
                            }
                            orbText.setVisibility(View.VISIBLE);
                            orbText.setText("" + player.cardOrbBonus());
                        }
                    }
                    // Each unlock string holds one '0' or '1' character per card number. A found
                    // card whose entry is '0' and whose number is in range has that character
                    // replaced by splicing substrings: "0010" with card number 1 becomes "0" + "1"
                    // + "10", which is "0110". An entry already '1', or out of range, changes
                    // nothing and plays no animation.
                    if (currentCard.category.contains("weapon") || currentCard.category.contains("spell")
                            || currentCard.category.contains("armor") || currentCard.category.contains("shield")
                            || currentCard.category.contains("allies") || currentCard.category.contains("item")) {
                        // Unlock the found card in the player's collection
                        int cardNumber = location.cardNumbers[currentLocation];
                        Log.d("blah", "************************");
                        Log.d("blah", "Found card:" + currentCard.name);
                        Log.d("blah", "nr:" + cardNumber);
                        Log.d("blah", "************************");
                        if (currentCard.category.contains("weapon") && cardNumber < player.weaponUnlocks.length()
                                && cardNumber >= 0 && player.weaponUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            Log.d("blah", "************************" + player.weaponUnlocks);
                            player.weaponUnlocks = player.weaponUnlocks.substring(0, cardNumber) + "1"
                                    + player.weaponUnlocks.substring(cardNumber + 1);
                            Log.d("blah", "************************" + player.weaponUnlocks);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("spell") && cardNumber < player.spellUnlocks.length()
                                && cardNumber >= 0 && player.spellUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            Log.d("blah", "************************" + player.spellUnlocks);
                            player.spellUnlocks = player.spellUnlocks.substring(0, cardNumber) + "1"
                                    + player.spellUnlocks.substring(cardNumber + 1);
                            Log.d("blah", "************************" + player.spellUnlocks);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("armor") && cardNumber < player.armorUnlocks.length()
                                && cardNumber >= 0 && player.armorUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            player.armorUnlocks = player.armorUnlocks.substring(0, cardNumber) + "1"
                                    + player.armorUnlocks.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("shield") && cardNumber < player.shieldUnlocks.length()
                                && cardNumber >= 0 && player.shieldUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            player.shieldUnlocks = player.shieldUnlocks.substring(0, cardNumber) + "1"
                                    + player.shieldUnlocks.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("item") && cardNumber < player.itemUnlocks.length()
                                && cardNumber >= 0 && player.itemUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            player.itemUnlocks = player.itemUnlocks.substring(0, cardNumber) + "1"
                                    + player.itemUnlocks.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                        if (currentCard.category.contains("allies") && cardNumber < player.allyUnlocks.length()
                                && cardNumber >= 0 && player.allyUnlocks.charAt(cardNumber) == '0') {
                            Log.d("blah", "************************");
                            Log.d("blah", "Found locked card" + currentCard.name);
                            Log.d("blah", "************************");
                            player.allyUnlocks = player.allyUnlocks.substring(0, cardNumber) + "1"
                                    + player.allyUnlocks.substring(cardNumber + 1);
                            unlockImage.setVisibility(View.VISIBLE);
                            unlockAnimation.start();
                            unlockAnimation.setVisible(true, true);
                        }
                    }
                    // A card named MAP, SKULL or FLUTE that also appears in questItems is turned
                    // into a "QUEST ITEM" treasure with effect "200 gp". When hints are on, the
                    // quest hint image is shown as well.
                    if (currentCard.name.contains("MAP") && questItems.contains("MAP")) {
                        currentCard.type = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (currentCard.name.contains("SKULL") && questItems.contains("SKULL")) {
                        currentCard.type = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    if (currentCard.name.contains("FLUTE") && questItems.contains("FLUTE")) {
                        currentCard.type = "QUEST ITEM";
                        currentCard.category = "treasures";
                        currentCard.effect = "200 gp";
                        if (hintsEnabled) {
                            questHintImage.setVisibility(View.VISIBLE);
                        }
                    }
                    Log.d("blah", "cardName" + currentCard.imageName);
                    // A trap sound plays only when sound is enabled and the trap's image name is
                    // found in trapNames. The sound at the same index of trapSoundIds is played at
                    // 0.1 volume.
                    if (currentCard.category.toLowerCase().contains("traps") && soundEnabled) {
                        lookupName = currentCard.imageName;
                        trapSoundIndex = indexOf(trapNames, lookupName);
                        Log.d("blah", "tried to find:" + lookupName + " nr:" + trapSoundIndex);
                        int soundIndex = trapSoundIndex;
                        if (soundIndex >= 0) {
                            soundPool.play(trapSoundIds[soundIndex], 0.1F, 0.1F, 0, 0, 1.0F);
                        }
                    }
                    // Non-combat cards look for a frame animation named <image>_anim, or
                    // <image>_anim2 for traps. An id of 0 counts as no animation, and the static
                    // <image>_res picture is shown instead. When an animation exists, the result
                    // images are hidden and its frames start after the fade-in.
                    if (!currentCard.category.contains("monster") && !currentCard.category.contains("enemies")
                            && !currentCard.category.contains("villains")) {
                        String animName = currentCard.imageName + "_anim";
                        String chosenAnim = currentCard.category.contains("traps")
                                ? currentCard.imageName + "_anim2" : animName;
                        int animId = getDrawableId(context, chosenAnim);
                        cardAnimImage.setVisibility(View.INVISIBLE);
                        cardAnimOverlay.setVisibility(View.INVISIBLE);
                        if (animId != 0 & (!currentCard.category.contains("enemies")
                                && !currentCard.category.contains("villains"))) {
                            cardAnimImage.setBackgroundResource(animId);
                            cardAnimImage.setVisibility(View.VISIBLE);
                            cardAnimOverlay.setVisibility(View.INVISIBLE);
                            resultImage.setVisibility(View.INVISIBLE);
                            resultImageAlt.setVisibility(View.INVISIBLE);
                            cardResultOverlay.setVisibility(View.INVISIBLE);
                            cardAnimImage.startAnimation(animFadeIn);
                            ((AnimationDrawable) cardAnimImage.getBackground()).start();
                        } else {
                            resultImage.setImageResource(getDrawableId(context, currentCard.imageName + "_res"));
                            resultImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Combat cards show their <image>_res picture in resultImage when
                        // showMainResult is true and in resultImageAlt otherwise, and the other
                        // view is hidden. Any card animation left from a previous turn is hidden
                        // too.
                        ImageView hiddenResult;
                        if (showMainResult) {
                            resultImage.setImageResource(getDrawableId(context, currentCard.imageName + "_res"));
                            resultImage.setVisibility(View.VISIBLE);
                            hiddenResult = resultImageAlt;
                        } else {
                            resultImageAlt.setImageResource(getDrawableId(context, currentCard.imageName + "_res"));
                            resultImageAlt.setVisibility(View.VISIBLE);
                            hiddenResult = resultImage;
                        }
                        hiddenResult.setVisibility(View.INVISIBLE);
                        cardResultOverlay.setVisibility(View.INVISIBLE);
                        resultImage.startAnimation(fadeInAfter1s);
                        cardAnimImage.setVisibility(View.INVISIBLE);
                        cardAnimOverlay.setVisibility(View.INVISIBLE);
                    }
                    // Monsters, enemies and villains use the combat orb, with the same level bands
                    // as the card orb: 1 to 20, 21 to 40, and above 40.
                    if (currentCard.category.contains("monster") || currentCard.category.contains("enemies")
                            || currentCard.category.contains("villains")) {
                        int orbLevel = player.combatOrbLevel;
                        if (orbLevel > 0) {
                            if (orbLevel <= 20) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl1);
                            }
                            int combatLevel = player.combatOrbLevel;
                            if (combatLevel > 20 && combatLevel <= 40) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl21);
                            }
                            if (player.combatOrbLevel > 40) {
                                orbImage.setImageResource(R.drawable.immortal_combat_orb_lvl41);
                            }
                            orbText.setVisibility(View.VISIBLE);
                            orbText.setText("" + player.combatOrbBonus());
                        }
                        // A villain's frame follows the player's chapter: 1 mutation, 2 life, 3
                        // chaos, 4 light. The chapter is stored on the card as villainType. The
                        // scaled frame replaces the normal one only when layoutScale is greater
                        // than 1. Chapters outside 1 to 4 leave the frame and villainType
                        // unchanged.
                        if (currentCard.category.contains("villains")) {
                            int villainType = player.chapter;
                            if (villainType == 1) {
                                currentCard.villainType = villainType;
                                if (currentCard.villainType == 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_mutation);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_mutation);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = player.chapter;
                            if (villainType == 2) {
                                currentCard.villainType = villainType;
                                if (currentCard.villainType == 2) {
                                    cardFrame.setImageResource(R.drawable.card_villain_life);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_life);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = player.chapter;
                            if (villainType == 3) {
                                currentCard.villainType = villainType;
                                if (currentCard.villainType == 3) {
                                    cardFrame.setImageResource(R.drawable.card_villain_chaos);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_chaos);
                                }
                            }
                        }
                        if (currentCard.category.contains("villains")) {
                            int villainType = player.chapter;
                            if (villainType == 4) {
                                currentCard.villainType = villainType;
                                if (currentCard.villainType == 4) {
                                    cardFrame.setImageResource(R.drawable.card_villain_light);
                                }
                                if (layoutScale > 1) {
                                    cardFrame.setImageResource(R.drawable.card_villain_scaled_light);
                                }
                            }
                        }
                    }
                    // Marks that a card is on display, so the next turn's setup clears it.
                    cardPhase = 2;
                    // While charging, the attack icon is half transparent and its image name
                    // encodes kind, maximum and charge: "combat" with max 3 and charge 1 gives
                    // power_attack_combat3_1. Once charge reaches max, the ready image, the glow
                    // and "+N" are shown. N is every digit of attackPower joined together, so
                    // "combat 3" shows "+3". The string needs at least one digit, because an empty
                    // string makes Integer.parseInt throw NumberFormatException.
                    if (player.attackCharge < player.attackChargeMax) {
                        powerAttackIcon.setAlpha(0.5F);
                        powerAttackText.setVisibility(View.INVISIBLE);
                        if (player.attackPower.contains("combat")) {
                            powerAttackIcon.setImageResource(getDrawableId(context,
                                    "power_attack_combat" + player.attackChargeMax + "_" + player.attackCharge));
                        }
                        if (player.attackPower.contains("bow")) {
                            powerAttackIcon.setImageResource(getDrawableId(context,
                                    "power_attack_bow" + player.attackChargeMax + "_" + player.attackCharge));
                        }
                        if (player.attackPower.contains("spell")) {
                            powerAttackIcon.setImageResource(getDrawableId(context,
                                    "power_attack_spell" + player.attackChargeMax + "_" + player.attackCharge));
                        }
                        powerAttackText.clearAnimation();
                        powerAttackGlow.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) powerAttackGlow.getBackground()).stop();
                    } else {
                        powerAttackIcon.setAlpha(1.0F);
                        if (player.attackPower.contains("combat")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_combat_ready);
                        }
                        if (player.attackPower.contains("bow")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_bow_ready);
                        }
                        if (player.attackPower.contains("spell")) {
                            powerAttackIcon.setImageResource(R.drawable.power_attack_spell_ready);
                        }
                        powerAttackText.setVisibility(View.VISIBLE);
                        powerAttackText.setText("+" + Integer.parseInt(player.attackPower.replaceAll("[\\D]", "")));
                        powerAttackGlow.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) powerAttackGlow.getBackground()).start();
                    }
                    // The defense power follows the same rules at 0.6 alpha while charging. Its
                    // "+N" is built from the digits of defensePower in the same way, with the same
                    // need for at least one digit.
                    if (player.defenseCharge < player.defenseChargeMax) {
                        powerDefenseIcon.setAlpha(0.6F);
                        powerDefenseText.setVisibility(View.INVISIBLE);
                        if (player.defensePower.contains("armor")) {
                            powerDefenseIcon.setImageResource(getDrawableId(context,
                                    "power_defense_armor" + player.defenseChargeMax + "_" + player.defenseCharge));
                        }
                        if (player.defensePower.contains("heal")) {
                            powerDefenseIcon.setImageResource(getDrawableId(context,
                                    "power_defense_heal" + player.defenseChargeMax + "_" + player.defenseCharge));
                        }
                        if (player.defensePower.contains("trap")) {
                            powerDefenseIcon.setImageResource(getDrawableId(context,
                                    "power_defense_trap" + player.defenseChargeMax + "_" + player.defenseCharge));
                        }
                        powerDefenseText.clearAnimation();
                        powerDefenseGlow.setVisibility(View.INVISIBLE);
                        ((AnimationDrawable) powerDefenseGlow.getBackground()).stop();
                    } else {
                        if (player.defensePower.contains("armor")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_armor_ready);
                        }
                        if (player.defensePower.contains("heal")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_heal_ready);
                        }
                        if (player.defensePower.contains("trap")) {
                            powerDefenseIcon.setImageResource(R.drawable.power_defense_trap_ready);
                        }
                        powerDefenseIcon.setAlpha(1.0F);
                        powerDefenseText.setVisibility(View.VISIBLE);
                        powerDefenseText.setText("+" + Integer.parseInt(player.defensePower.replaceAll("[\\D]", "")));
                        powerDefenseGlow.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) powerDefenseGlow.getBackground()).start();
                    }
                    // The value shown is hardValue in hard mode. Single-digit values get a
                    // trailing space, so 7 shows as "7 ". The text size is 14 dp above 99 and 18
                    // dp otherwise. The badge also receives the same number.
                    cardCover.setVisibility(View.INVISIBLE);
                    cardValue = currentCard.value;
                    if (player.hardMode > 0) {
                        cardValue = currentCard.hardValue;
                    }
                    cardValueText.setText("" + cardValue);
                    cardValueBadge.setText("" + cardValue);
                    if (cardValue < 10) {
                        cardValueText.setText(cardValue + " ");
                    }
                    cardValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, cardValue > 99 ? 14.0F : 18.0F);
                    // The badge background is chosen by category, and a later match overrides an
                    // earlier one. A category containing both "items" and "weapons" therefore gets
                    // the weapon style. "others" cards hide the badge and the damage text here,
                    // but the EMPTY check further down can show the badge again.
                    if (currentCard.category.contains("enemies") || currentCard.category.contains("traps")
                            || currentCard.category.contains("monsters")
                            || currentCard.category.contains("villains")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_enemy);
                    }
                    if (currentCard.category.contains("items") || currentCard.category.contains("treasure")
                            || currentCard.category.contains("encounter")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_item);
                    }
                    if (currentCard.category.contains("allies")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_ally);
                    }
                    if (currentCard.category.contains("armors")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_armor);
                    }
                    if (currentCard.category.contains("weapons")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_weapon);
                    }
                    if (currentCard.category.contains("spells") || currentCard.category.contains("shields")) {
                        cardValueBadge.setBackgroundResource(R.drawable.rounded_text_spell);
                    }
                    if (currentCard.category.contains("others")) {
                        cardValueBadge.setVisibility(View.INVISIBLE);
                        damageText.setVisibility(View.INVISIBLE);
                    }
                    // Glow around the revealed card depends on its category
                    if (!currentCard.category.contains("enemies") && !currentCard.category.contains("traps")
                            && !currentCard.category.contains("monsters")
                            && !currentCard.category.contains("villains")) {
                        // For non-hostile cards the glow and the action button start hidden.
                        // Collectible kinds and encounters get the sparkling glow (type 1) and
                        // treasures the gold glow (type 2). Each glow's frame animation is
                        // stopped, reset to frame 0 and started, so it restarts from the first
                        // frame even if it was already running. cardGlowType is passed to
                        // updateActionButton.
                        cardGlow.setVisibility(View.INVISIBLE);
                        actionButton.setAlpha(0.0F);
                        if (currentCard.category.contains("items") || currentCard.category.contains("allies")
                                || currentCard.category.contains("shields") || currentCard.category.contains("armors")
                                || currentCard.category.contains("weapons") || currentCard.category.contains("spells")
                                || currentCard.category.contains("encounter")) {
                            cardGlow.bringToFront();
                            cardGlow.setVisibility(View.VISIBLE);
                            cardGlow.setBackgroundResource(R.drawable.card_sparkling);
                            cardGlow.setAlpha(1.0F);
                            ((AnimationDrawable) cardGlow.getBackground()).stop();
                            ((AnimationDrawable) cardGlow.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) cardGlow.getBackground()).start();
                            cardGlow.startAnimation(growBig);
                            cardGlowType = 1;
                            actionButton.setAlpha(1.0F);
                        } else if (currentCard.category.contains("treasure")) {
                            cardGlow.bringToFront();
                            cardGlow.setVisibility(View.VISIBLE);
                            cardGlow.setBackgroundResource(R.drawable.card_gold);
                            cardGlow.setAlpha(1.0F);
                            ((AnimationDrawable) cardGlow.getBackground()).stop();
                            ((AnimationDrawable) cardGlow.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) cardGlow.getBackground()).start();
                            cardGlow.startAnimation(growBig);
                            cardGlowType = 2;
                            actionButton.setAlpha(1.0F);
                        }
                    } else {
                        // Traps also set the trap orb with the same level bands and get the
                        // flaming glow (type 3). Other hostile cards get the enemy glow (type 0).
                        // The action button is always visible for hostile cards.
                        if (currentCard.category.contains("traps")) {
                            int orbLevel = player.trapOrbLevel;
                            if (orbLevel > 0) {
                                if (orbLevel <= 20) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl1);
                                }
                                int trapLevel = player.trapOrbLevel;
                                if (trapLevel > 20 && trapLevel <= 40) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl21);
                                }
                                if (player.trapOrbLevel > 40) {
                                    orbImage.setImageResource(R.drawable.immortal_traps_orb_lvl41);
                                }
                                orbText.setVisibility(View.VISIBLE);
                                orbText.setText("" + player.trapOrbBonus());
                            }
                            cardGlow.bringToFront();
                            cardGlow.setVisibility(View.VISIBLE);
                            cardGlow.setBackgroundResource(R.drawable.card_flaming);
                            cardGlow.setAlpha(1.0F);
                            ((AnimationDrawable) cardGlow.getBackground()).stop();
                            ((AnimationDrawable) cardGlow.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) cardGlow.getBackground()).start();
                            cardGlow.startAnimation(growBig);
                            cardGlowType = 3;
                        } else {
                            cardGlow.bringToFront();
                            cardGlow.setVisibility(View.VISIBLE);
                            cardGlow.setBackgroundResource(R.drawable.card_enemyflaming);
                            cardGlow.setAlpha(1.0F);
                            ((AnimationDrawable) cardGlow.getBackground()).stop();
                            ((AnimationDrawable) cardGlow.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) cardGlow.getBackground()).start();
                            cardGlow.startAnimation(growBig);
                            cardGlowType = 0;
                        }
                        actionButton.setAlpha(1.0F);
                    }
                    damageText.setVisibility(View.INVISIBLE);
                    // Only short names count as empty: "EMPTY" (5 characters) hides the badge,
                    // while "EMPTY ROOM" is longer and keeps it. Every other card has its badge
                    // shown again here, which undoes the "others" hiding above.
                    if (currentCard.name.toUpperCase().contains("EMPTY") && currentCard.name.length() <= 6) {
                        cardValueBadge.setVisibility(View.INVISIBLE);
                    } else {
                        cardValueBadge.setVisibility(View.VISIBLE);
                    }
                    // "others" cards lose the glow and the action button, except blocked, hidden,
                    // ladder and stairs cards, which get the sparkling glow, a visible button and
                    // the badge. An ENTRANCE card always hides the badge, even after that.
                    if (currentCard.category.toUpperCase().contains("OTHERS")) {
                        cardGlow.setVisibility(View.INVISIBLE);
                        actionButton.setAlpha(0.0F);
                        if (currentCard.name.toUpperCase().contains("BLOCKED")
                                || currentCard.name.toUpperCase().contains("HIDDEN")
                                || currentCard.name.toUpperCase().contains("LADDER")
                                || currentCard.name.toUpperCase().contains("STAIRS")) {
                            cardGlow.bringToFront();
                            cardGlow.setVisibility(View.VISIBLE);
                            cardGlow.setBackgroundResource(R.drawable.card_sparkling);
                            cardGlow.setAlpha(1.0F);
                            ((AnimationDrawable) cardGlow.getBackground()).stop();
                            ((AnimationDrawable) cardGlow.getBackground()).selectDrawable(0);
                            ((AnimationDrawable) cardGlow.getBackground()).start();
                            cardGlow.startAnimation(growBig);
                            cardGlowType = 1;
                            actionButton.setAlpha(1.0F);
                            cardValueBadge.setVisibility(View.VISIBLE);
                        }
                        if (currentCard.name.toUpperCase().contains("ENTRANCE")) {
                            cardValueBadge.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The tile name is padded with two spaces on each side. A "TEMPLE LVL" tile
                    // shows the player's temple level plus one instead, so templeLevel 0 reads
                    // "TEMPLE LVL. 1".
                    locationNameText.setText("  " + location.tileNames[currentLocation] + "  ");
                    if (location.tileNames[currentLocation].contains("TEMPLE LVL")) {
                        locationNameText.setText("TEMPLE LVL. " + (player.templeLevel + 1));
                    }
                    locationNameText.setVisibility(View.VISIBLE);
                    // The current tile and its marker are shown, and all eight neighbour previews
                    // are hidden before each room shape decides which ones to show again.
                    mapTiles[currentLocation].setVisibility(View.VISIBLE);
                    mapTileMarkers[currentLocation].setVisibility(View.VISIBLE);
                    neighborLeft.setVisibility(View.INVISIBLE);
                    neighborUpLeft.setVisibility(View.INVISIBLE);
                    neighborUp.setVisibility(View.INVISIBLE);
                    neighborUpRight.setVisibility(View.INVISIBLE);
                    neighborRight.setVisibility(View.INVISIBLE);
                    neighborDownRight.setVisibility(View.INVISIBLE);
                    neighborDown.setVisibility(View.INVISIBLE);
                    neighborDownLeft.setVisibility(View.INVISIBLE);
                    // Four-square rooms reveal their other tiles and preview monsters on unvisited ones
                    if (location.tileShapes[currentLocation].contains("foursquaretwo")) {
                        mapTiles[currentLocation - 1].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 1].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 1] == 0) {
                            neighborCard = location.cards[currentLocation - 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborLeft.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborLeft.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation - 7].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 7].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 7] == 0) {
                            neighborCard = location.cards[currentLocation - 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUp.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborUp.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation - 8].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 8].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 8] == 0) {
                            neighborCard = location.cards[currentLocation - 8];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUpLeft.setImageResource(
                                        getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborUpLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the left (-1), down (+7) and down-left (+6) tiles. For
                    // tile 15 these are 14, 22 and 21, with the same unvisited-hostile rule for
                    // previews.
                    if (location.tileShapes[currentLocation].contains("foursquarethree")) {
                        mapTiles[currentLocation - 1].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 1].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 1] == 0) {
                            neighborCard = location.cards[currentLocation - 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborLeft.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborLeft.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation + 7].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 7].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 7] == 0) {
                            neighborCard = location.cards[currentLocation + 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDown.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborDown.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation + 6].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 6].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 6] == 0) {
                            neighborCard = location.cards[currentLocation + 6];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDownLeft.setImageResource(
                                        getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborDownLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the right (+1), down (+7) and down-right (+8) tiles. For
                    // tile 15 these are 16, 22 and 23.
                    if (location.tileShapes[currentLocation].contains("foursquarefour")) {
                        mapTiles[currentLocation + 1].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 1].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 1] == 0) {
                            neighborCard = location.cards[currentLocation + 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborRight.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborRight.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation + 7].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 7].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 7] == 0) {
                            neighborCard = location.cards[currentLocation + 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDown.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborDown.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation + 8].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 8].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 8] == 0) {
                            neighborCard = location.cards[currentLocation + 8];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborDownRight.setImageResource(
                                        getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborDownRight.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // This shape reveals the right (+1), up (-7) and up-right (-6) tiles. For tile
                    // 15 these are 16, 8 and 9.
                    if (location.tileShapes[currentLocation].contains("foursquareone")) {
                        mapTiles[currentLocation + 1].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation + 1].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation + 1] == 0) {
                            neighborCard = location.cards[currentLocation + 1];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborRight.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborRight.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation - 7].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 7].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 7] == 0) {
                            neighborCard = location.cards[currentLocation - 7];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUp.setImageResource(getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborUp.setVisibility(View.VISIBLE);
                            }
                        }
                        mapTiles[currentLocation - 6].setVisibility(View.VISIBLE);
                        mapTileMarkers[currentLocation - 6].setVisibility(View.VISIBLE);
                        if (location.visited[currentLocation - 6] == 0) {
                            neighborCard = location.cards[currentLocation - 6];
                            if (neighborCard.category.contains("monster") || neighborCard.category.contains("enemies")
                                    || neighborCard.category.contains("villains")) {
                                neighborUpRight.setImageResource(
                                        getDrawableId(context, neighborCard.imageName + "_res"));
                                neighborUpRight.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The first visit fades the tile in. Its marker also blinks unless floorMode
                    // is 200. This check must run before the tile is marked visited further down.
                    if (location.visited[currentLocation] == 0) {
                        mapTiles[currentLocation].startAnimation(tileFadeIn);
                        if (player.floorMode != 200) {
                            mapTileMarkers[currentLocation].startAnimation(blink);
                        }
                    }
                    // A villain applies its effect only when gameMode is below 9 and floorMode is
                    // not 200, but its bonus icon is always brought to the front and shown. Any
                    // other card hides the icon.
                    if (currentCard.category.contains("villains")) {
                        if (gameMode < 9 && player.floorMode != 200) {
                            villainController.applyVillainEffect(gameData, player, effectMarker2);
                        }
                        villainBonusIcon.bringToFront();
                        villainBonusIcon.setVisibility(View.VISIBLE);
                    } else {
                        villainBonusIcon.setVisibility(View.INVISIBLE);
                    }
                    // At most one of the first four hints shows per turn, tracked by hintShown.
                    // lastHint stops the same hint from showing again straight after itself. The
                    // heal hint needs more than 3 missing health and a heal item name longer than
                    // one character: maxHealth 10 with health 6 qualifies.
                    if (hintsEnabled) {
                        // Show at most one hint per turn
                        lookupName = player.healItemName();
                        int hintShown = 0;
                        if (player.maxHealth - player.health > 3) {
                            if (lookupName.length() > 1 && lastHint != 1) {
                                hintText.setText(Html.fromHtml(" Push " + lookupName + " <br> to heal! "));
                                hintText.setVisibility(View.VISIBLE);
                                hintText.startAnimation(shakeHint);
                                lastHint = 1;
                                hintShown = 1;
                            }
                        }
                        // The power hint needs attackCharge to be exactly one more than its
                        // maximum and defenseCharge to be above its maximum.
                        if (player.attackCharge == player.attackChargeMax + 1
                                && player.defenseCharge > player.defenseChargeMax && lastHint != 2 && hintShown == 0) {
                            powerHintImage.setVisibility(View.VISIBLE);
                            lastHint = 2;
                            hintShown = 1;
                        }
                        // The unarmed hint image depends on karma: below -5 one advisor, above 5
                        // another. Karma from -5 to 5 keeps whatever image was set before. Above 5
                        // and at level 20 or more, the image is blanked and the card text is
                        // rewritten to "Combat".
                        if (currentCard.type.contains("unarmed") && lastHint != 3 && hintShown == 0) {
                            if (player.karma < -5) {
                                unarmedHintImage.setImageResource(R.drawable.hint_advisor_unarmed2);
                            }
                            if (player.karma > 5) {
                                unarmedHintImage.setImageResource(R.drawable.hint_advisor_unarmed);
                                if (player.level >= 20) {
                                    unarmedHintImage.setImageResource(R.drawable.empty);
                                    cardText.setText("Combat");
                                    cardSubText.setText("");
                                }
                            }
                            unarmedHintImage.setVisibility(View.VISIBLE);
                            lastHint = 3;
                            hintShown = 1;
                        }
                        // The magic hint shows once per activity, tracked by magicHintShown, for a
                        // non-basic card while four of the set counts are zero. It does not set
                        // lastHint.
                        if (!currentCard.rarity.contains("basic")) {
                            if (player.setCount1 == 0 && player.setCount3 == 0 && player.setCount4 == 0
                                    && player.setCount5 == 0 && !magicHintShown && hintShown == 0) {
                                magicHintShown = true;
                                hintText.setText(Html.fromHtml(
                                        " This card is magic. <br> Collect more of <br> a kind to get bonus! "));
                                hintText.setVisibility(View.VISIBLE);
                                hintText.startAnimation(shakeHint);
                                hintShown = 1;
                            }
                        }
                        // The encounter hint shows only while setCount2 and setCount1 are zero and
                        // no other hint was shown this turn. It does not change hintShown or
                        // lastHint.
                        if (currentCard.category.contains("encounters")) {
                            if (player.setCount2 == 0 && player.setCount1 == 0 && hintShown == 0) {
                                hintText.setText(Html.fromHtml(
                                        " Encounters give <br> chaos or lawful karma.<br> Get 100 points!"));
                                hintText.setVisibility(View.VISIBLE);
                                hintText.startAnimation(shakeHint);
                            }
                        }
                    }
                    // Cards flagged with an effect or a bonus get their extra handling before the
                    // turn state is set.
                    if (currentCard.hasEffect || currentCard.hasBonus) {
                        handleSpecialCard(currentCard);
                    }
                    // addResult stays 1 for non-collectible cards. For collectibles it is whatever
                    // player.addCard returns, and 0 or -1 leads to the messages after
                    // applyTurnState.
                    int addResult;
                    if (!currentCard.category.contains("allies") && !currentCard.category.contains("shields")
                            && !currentCard.category.contains("items") && !currentCard.category.contains("spells")
                            && !currentCard.category.contains("weapons") && !currentCard.category.contains("armors")) {
                        // "others" cards are drawn unless they are an EMPTY card, and several
                        // named tiles give one-time rewards. The reward checks read the visited
                        // flag before this turn marks the tile visited.
                        if (currentCard.category.contains("others")) {
                            if (!(currentCard.name.toUpperCase().contains("EMPTY")
                                    && currentCard.name.length() <= 6)) {
                                location.cards[currentLocation].render(context, cardFrame, cardTitleText, cardText,
                                        cardSubText, cardImage, cardIcon, cardValueIcon, 1, cardBadge, cardValueText,
                                        layoutScale, cardDetailImage, location.style, cardIcon);
                            }
                            // Tree of Life heals chapter + 1 on the first visit, unless diceType
                            // contains d4, capped at maxHealth: chapter 2 heals 3. A revisit only
                            // shows "already visited".
                            if (currentCard.name.toUpperCase().contains("TREE OF LIFE")
                                    && !player.diceType.contains("d4")) {
                                if (location.visited[currentLocation] != 0) {
                                    cardText.setText("already visited");
                                    cardSubText.setText("");
                                } else {
                                    player.health += player.chapter + 1;
                                    if (player.health > player.maxHealth) {
                                        player.health = player.maxHealth;
                                    }
                                    player.refreshStats(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
                                            statsText3, statsText4, statsText5, statsText6, statsText7, statsText8,
                                            statsText9, statsText10, statsText11, statsText12, statsItem1, statsItem2,
                                            healthText, statsIcon4, statsText14, healthIcon, true, statsIcon5,
                                            statsText13);
                                    healthIcon.startAnimation(healAnimation);
                                    healthText.startAnimation(healAnimation);
                                    if (hintsEnabled) {
                                        hintText.setText(Html.fromHtml(
                                                " Player healed <br> " + (player.chapter + 1) + " HP! "));
                                        hintText.setVisibility(View.VISIBLE);
                                        hintText.startAnimation(shakeHint);
                                        healEffect.setVisibility(View.VISIBLE);
                                        healEffect.startAnimation(heartAttacks);
                                    }
                                }
                            }
                            // Well of Life heals chapter + 2 on the first visit when diceType has
                            // none of d4, d6 or d8, capped at maxHealth: chapter 2 heals 4.
                            if (currentCard.name.toUpperCase().contains("WELL OF LIFE")
                                    && !player.diceType.contains("d4") && !player.diceType.contains("d6")
                                    && !player.diceType.contains("d8")) {
                                if (location.visited[currentLocation] == 0) {
                                    player.health += player.chapter + 2;
                                    if (player.health > player.maxHealth) {
                                        player.health = player.maxHealth;
                                    }
                                    player.refreshStats(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
                                            statsText3, statsText4, statsText5, statsText6, statsText7, statsText8,
                                            statsText9, statsText10, statsText11, statsText12, statsItem1, statsItem2,
                                            healthText, statsIcon4, statsText14, healthIcon, true, statsIcon5,
                                            statsText13);
                                    healthIcon.startAnimation(healAnimation);
                                    healthText.startAnimation(healAnimation);
                                    if (hintsEnabled) {
                                        hintText.setText(Html.fromHtml(
                                                " Player healed <br> " + (player.chapter + 2) + "HP! "));
                                        hintText.setVisibility(View.VISIBLE);
                                        hintText.startAnimation(shakeHint);
                                        healEffect.setVisibility(View.VISIBLE);
                                        healEffect.startAnimation(heartAttacks);
                                    }
                                } else {
                                    cardText.setText("already visited");
                                    cardSubText.setText("");
                                }
                            }
                            // Pool of Power fills both power charges to their maximums on the
                            // first visit when diceType has neither d4 nor d6.
                            if (currentCard.name.toUpperCase().contains("POOL OF POWER")
                                    && !player.diceType.contains("d4") && !player.diceType.contains("d6")) {
                                if (location.visited[currentLocation] == 0) {
                                    player.attackCharge = player.attackChargeMax;
                                    player.defenseCharge = player.defenseChargeMax;
                                    player.refreshStats(statsIcon1, statsIcon2, statsIcon3, statsText1, statsText2,
                                            statsText3, statsText4, statsText5, statsText6, statsText7, statsText8,
                                            statsText9, statsText10, statsText11, statsText12, statsItem1, statsItem2,
                                            healthText, statsIcon4, statsText14, healthIcon, true, statsIcon5,
                                            statsText13);
                                    if (hintsEnabled) {
                                        hintText.setText(Html.fromHtml(" Powers <br> ready to use! "));
                                        hintText.setVisibility(View.VISIBLE);
                                        hintText.startAnimation(shakeHint);
                                    }
                                } else {
                                    cardText.setText("already visited");
                                    cardSubText.setText("");
                                }
                            }
                            // "others" cards hide the value icon and text, except stairs, ladders,
                            // hidden doors and blocked passages, which keep them visible.
                            cardValueIcon.setVisibility(View.INVISIBLE);
                            cardValueText.setVisibility(View.INVISIBLE);
                            if (currentCard.name.toUpperCase().contains("STAIR")
                                    || currentCard.name.toUpperCase().contains("LADDER")) {
                                cardValueIcon.setVisibility(View.VISIBLE);
                                cardValueText.setVisibility(View.VISIBLE);
                            }
                            if (currentCard.name.toUpperCase().contains("HIDDEN DOOR")
                                    || currentCard.name.toUpperCase().contains("BLOCKED PASSAGE")) {
                                cardValueIcon.setVisibility(View.VISIBLE);
                                cardValueText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Hostile cards, treasures and encounters always show their value.
                            // They are drawn from scratch only if the tile was not already
                            // revealed, because a revealed tile drew its card earlier.
                            cardValueIcon.setVisibility(View.VISIBLE);
                            cardValueText.setVisibility(View.VISIBLE);
                            if (location.revealed[currentLocation] == 0) {
                                location.cards[currentLocation].render(context, cardFrame, cardTitleText, cardText,
                                        cardSubText, cardImage, cardIcon, cardValueIcon, 1, cardBadge, cardValueText,
                                        layoutScale, cardDetailImage, location.style, cardIcon);
                            }
                            // The villain bonus icon starts blank and is then chosen from the
                            // effect text. A later match overrides an earlier one, so "Armor
                            // piercing, Fear" ends on the fear icon. The plain armor icon skips
                            // any effect that contains "Armor piercing". layoutScale 0 uses the
                            // normal icons and any other value the scaled ones.
                            if (location.cards[currentLocation].category.contains("villain")) {
                                villainBonusIcon.setImageResource(R.drawable.empty_40_40);
                                Log.d("blah", "villains bonus:" + currentCard.effect);
                                if (layoutScale == 0) {
                                    if (currentCard.effect.contains("Armor piercing")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_armor_piercing);
                                    }
                                    if (currentCard.effect.contains("Magic resistance")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_magic);
                                    }
                                    if (currentCard.effect.contains("Armor")
                                            && !currentCard.effect.contains("Armor piercing")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_armor);
                                    }
                                    if (currentCard.effect.contains("Dragon fire")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_dragon);
                                    }
                                    if (currentCard.effect.contains("Fear")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_fear);
                                    }
                                } else {
                                    if (currentCard.effect.contains("Armor piercing")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_armor_piercing_scaled);
                                    }
                                    if (currentCard.effect.contains("Magic resistance")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_magic_scaled);
                                    }
                                    if (currentCard.effect.contains("Armor")
                                            && !currentCard.effect.contains("Armor piercing")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_armor_scaled);
                                    }
                                    if (currentCard.effect.contains("Dragon fire")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_dragon_scaled);
                                    }
                                    if (currentCard.effect.contains("Fear")) {
                                        villainBonusIcon.setImageResource(R.drawable.bonus_fear_scaled);
                                    }
                                }
                                villainBonusIcon.setVisibility(View.VISIBLE);
                            } else {
                                villainBonusIcon.setVisibility(View.INVISIBLE);
                            }
                        }
                        // evaluateSlots returns one state per hand slot in slotStates. A nonzero
                        // state highlights that slot through showSlotHighlight, which takes the
                        // 1-based slot number.
                        damageText.setText("0 ");
                        if (currentLocation >= 0) {
                            slotStates = cardHelper.evaluateSlots(context, currentCard, player, combatCardImage,
                                    slotEffectIcons, slotLevelIcons, slotStatusIcons, combatImage, combatText,
                                    statsText3, equipSlot1, weaponText, location.revealed[currentLocation],
                                    cardMessageText, slotCounterTexts, combatInfoText, combatPanel, combatIcon1,
                                    combatIcon2, combatIcon3, combatIcon4, combatIcon5, combatIcon6, slotArrowsA,
                                    slotArrowsB, slotExtrasA, slotExtrasB, combatBadge, combatLabel1, combatLabel2,
                                    layoutScale);
                        }
                        if (slotStates[0] == 0) {
                            slot0Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            showSlotHighlight(slot0Highlight, 1);
                        }
                        if (slotStates[1] == 0) {
                            slot1Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            showSlotHighlight(slot1Highlight, 2);
                        }
                        if (slotStates[2] == 0) {
                            slot2Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            showSlotHighlight(slot2Highlight, 3);
                        }
                        if (slotStates[3] == 0) {
                            slot3Highlight.setVisibility(View.INVISIBLE);
                        } else {
                            showSlotHighlight(slot3Highlight, 4);
                        }
                        // By default a card keeps the action enabled (turnState[0]=1) and the turn
                        // open (turnState[2]=0). "others" cards reverse both, stairs and ladders,
                        // hidden doors and blocked passages enable the action again, and
                        // encounters and treasures let the turn end. For example, a HIDDEN DOOR
                        // gives 1 and 1, while a monster gives 1 and 0, so finishTurn is not
                        // called.
                        turnState[0] = 1;
                        turnState[2] = 0;
                        if (currentCard.category.contains("others")) {
                            turnState[0] = 0;
                            turnState[2] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("STAIR")
                                || currentCard.name.toUpperCase().contains("LADDER")) {
                            turnState[0] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("HIDDEN DOOR")) {
                            turnState[0] = 1;
                        }
                        if (currentCard.name.toUpperCase().contains("BLOCKED PASSAGE")) {
                            turnState[0] = 1;
                        }
                        if (currentCard.category.contains("encounter")) {
                            turnState[2] = 1;
                        }
                        if (currentCard.category.contains("treasure")) {
                            turnState[2] = 1;
                        }
                        // The action button is rebuilt from turnState[0], the glow type and
                        // whether the card is a villain, using the hard-mode value when hardMode
                        // is above zero.
                        int shownValue = player.hardMode > 0 ? currentCard.hardValue : currentCard.value;
                        actionState = cardHelper.updateActionButton(context, actionIcon1, actionIcon2, actionIcon3,
                                actionIcon4, actionIcon5, actionIcon6, actionText1, actionText2, shownValue,
                                actionText3, actionText4, turnState[0], actionIcon7, actionIcon8, actionIcon9,
                                actionIcon10, actionIcon11, actionIcon12, actionButton, actionSlot1, actionSlot2,
                                actionSlot3, actionSlot4, cardMessageText, cardGlowType,
                                currentCard.category.contains("villains"), actionSlot5, actionText5, player);
                        // This hint depends on the weapon text that evaluateSlots just wrote. It
                        // is not limited by the one-hint-per-turn counter, so it can replace an
                        // earlier hint text.
                        if (hintsEnabled && weaponText.getText().toString().contains("unarmed")
                                && !currentCard.effect.contains("unarmed")) {
                            hintText.setText(Html.fromHtml(" Use weapons <br> or spells against <br> enemies! "));
                            hintText.setVisibility(View.VISIBLE);
                            hintText.startAnimation(shakeHint);
                        }
                        addResult = 1;
                    } else {
                        // Collectible cards go into the hand and leave the turn free to end. If
                        // addCard returns 0 or -1, the action is disabled. The card is drawn with
                        // addResult so its look can show the outcome.
                        turnState[0] = 1;
                        turnState[2] = 1;
                        addResult = player.addCard(currentCard);
                        if (addResult == 0 || addResult == -1) {
                            turnState[0] = 0;
                        }
                        if (location.revealed[currentLocation] == 0) {
                            location.cards[currentLocation].render(context, cardFrame, cardTitleText, cardText,
                                    cardSubText, cardImage, cardIcon, cardValueIcon, addResult, cardBadge,
                                    cardValueText, layoutScale, cardDetailImage, location.style, cardIcon);
                        }
                        damageText.setText("0 ");
                        if (currentLocation >= 0) {
                            slotStates = cardHelper.evaluateSlots(context, currentCard, player, combatCardImage,
                                    slotEffectIcons, slotLevelIcons, slotStatusIcons, combatImage, combatText,
                                    statsText3, equipSlot1, weaponText, location.revealed[currentLocation],
                                    cardMessageText, slotCounterTexts, combatInfoText, combatPanel, combatIcon1,
                                    combatIcon2, combatIcon3, combatIcon4, combatIcon5, combatIcon6, slotArrowsA,
                                    slotArrowsB, slotExtrasA, slotExtrasB, combatBadge, combatLabel1, combatLabel2,
                                    layoutScale);
                        }
                        // Same slot highlighting as the hostile path, with one addition:
                        // unhighlighted slots also show their charge badge when their card has
                        // charges left.
                        if (slotStates[0] == 0) {
                            slot0Highlight.setVisibility(View.INVISIBLE);
                            if (player.hand[0].charges > 0) {
                                slot0Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSlotHighlight(slot0Highlight, 1);
                        }
                        if (slotStates[1] == 0) {
                            slot1Highlight.setVisibility(View.INVISIBLE);
                            if (player.hand[1].charges > 0) {
                                slot1Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSlotHighlight(slot1Highlight, 2);
                        }
                        if (slotStates[2] == 0) {
                            slot2Highlight.setVisibility(View.INVISIBLE);
                            if (player.hand[2].charges > 0) {
                                slot2Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSlotHighlight(slot2Highlight, 3);
                        }
                        if (slotStates[3] == 0) {
                            slot3Highlight.setVisibility(View.INVISIBLE);
                            if (player.hand[3].charges > 0) {
                                slot3Badge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSlotHighlight(slot3Highlight, 4);
                        }
                        int shownValue = player.hardMode > 0 ? currentCard.hardValue : currentCard.value;
                        actionState = cardHelper.updateActionButton(context, actionIcon1, actionIcon2, actionIcon3,
                                actionIcon4, actionIcon5, actionIcon6, actionText1, actionText2, shownValue,
                                actionText3, actionText4, turnState[0], actionIcon7, actionIcon8, actionIcon9,
                                actionIcon10, actionIcon11, actionIcon12, actionButton, actionSlot1, actionSlot2,
                                actionSlot3, actionSlot4, cardMessageText, cardGlowType,
                                currentCard.category.contains("villains"), actionSlot5, actionText5, player);
                    }
                    // The tile is marked visited only after every check that reads visited,
                    // including the healing tiles and the fade-in. Moving this line earlier would
                    // make every tile look already visited.
                    location.visited[currentLocation] = 1;
                    // The final turnState is applied before the messages, so the button state
                    // matches the card shown.
                    applyTurnState(turnState);
                    // 0 from addCard shows "Miss skill" and hides the badge. -1 shows "Max 12
                    // cards".
                    if (addResult == 0) {
                        cardMessageText.setText("Miss\nskill");
                        cardMessageText.setVisibility(View.VISIBLE);
                        cardValueBadge.setVisibility(View.INVISIBLE);
                    }
                    if (addResult == -1) {
                        cardMessageText.setText("Max\n12\ncards");
                        cardMessageText.setVisibility(View.VISIBLE);
                    }
                    // A card that leaves the turn open ends the turn at once, unless something
                    // during setup already set turnEnded.
                    if (turnState[2] == 1 && !turnEnded) {
                        finishTurn();
                    }
                }
            }
        } else {
            // Location already cleared: discard marked cards and offer to leave
            turnState[2] = 0;
            turnState[1] = 1;
            mapTouchArea.setClickable(false);
            actionButton.setClickable(false);
            actionButton.setVisibility(View.INVISIBLE);
            villainBonusIcon.setVisibility(View.INVISIBLE);
            slotArrowsA[1].setVisibility(View.INVISIBLE);
            slotArrowsA[2].setVisibility(View.INVISIBLE);
            slotArrowsA[3].setVisibility(View.INVISIBLE);
            slotArrowsA[4].setVisibility(View.INVISIBLE);
            slotArrowsB[1].setVisibility(View.INVISIBLE);
            slotArrowsB[2].setVisibility(View.INVISIBLE);
            slotArrowsB[3].setVisibility(View.INVISIBLE);
            slotArrowsB[4].setVisibility(View.INVISIBLE);
            discardedSlot = -1;
            if (player.hand[0].discardActive == 1) {
                player.discardCard(translateDown, context, 0, slot0Name, slot0Type, slot0Info, slot0Badge, slot0Icon,
                        slot0Frame, slot0Art, slot0Image, slot0ValueIcon, slot0ValueText, layoutScale, discardEffect,
                        cardHelper, slotStatusIcons[1], slotLevelIcons[1], slotEffectIcons[1], slotCounterTexts[1],
                        slot0Overlay, discardAnimation, slot0Effect, gameMode == 9 || gameMode == 10, slot0Marker);
            }
            if (player.hand[1].discardActive == 1) {
                player.discardCard(translateDown, context, 1, slot1Name, slot1Type, slot1Info, slot1Badge, slot1Icon,
                        slot1Frame, slot1Art, slot1Image, slot1ValueIcon, slot1ValueText, layoutScale, discardEffect,
                        cardHelper, slotStatusIcons[2], slotLevelIcons[2], slotEffectIcons[2], slotCounterTexts[2],
                        slot1Overlay, discardAnimation, slot1Effect, gameMode == 9 || gameMode == 10, slot1Marker);
            }
            if (player.hand[2].discardActive == 1) {
                player.discardCard(translateDown, context, 2, slot2Name, slot2Type, slot2Info, slot2Badge, slot2Icon,
                        slot2Frame, slot2Art, slot2Image, slot2ValueIcon, slot2ValueText, layoutScale, discardEffect,
                        cardHelper, slotStatusIcons[3], slotLevelIcons[3], slotEffectIcons[3], slotCounterTexts[3],
                        slot2Overlay, discardAnimation, slot2Effect, gameMode == 9 || gameMode == 10, slot2Marker);
            }
            if (player.hand[3].discardActive == 1) {
                player.discardCard(translateDown, context, 3, slot3Name, slot3Type, slot3Info, slot3Badge, slot3Icon,
                        slot3Frame, slot3Art, slot3Image, slot3ValueIcon, slot3ValueText, layoutScale, discardEffect,
                        cardHelper, slotStatusIcons[4], slotLevelIcons[4], slotEffectIcons[4], slotCounterTexts[4],
                        slot3Overlay, discardAnimation, slot3Effect, gameMode == 9 || gameMode == 10, slot3Marker);
            }
            slot0Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[0].charges > 0) {
                slot0Badge.setVisibility(View.VISIBLE);
            }
            slot1Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[1].charges > 0) {
                slot1Badge.setVisibility(View.VISIBLE);
            }
            slot2Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[2].charges > 0) {
                slot2Badge.setVisibility(View.VISIBLE);
            }
            slot3Highlight.setVisibility(View.INVISIBLE);
            if (player.hand[3].charges > 0) {
                slot3Badge.setVisibility(View.VISIBLE);
            }
            applyTurnState(turnState);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogLocationCleared(view);
                }
            }, 1000L);
        }
    }
}
