/*
 * Keeps a four-slot card table consistent when one card starts animating. The moving card is
 * compared with every other unlocked slot, and a pair that cannot coexist has one side's animate
 * flags cleared. Pairs clash on a shared category, on a combat card meeting a combat spell or
 * weapon, or on a 2H, BOW or GUN name meeting a shield. Each slot owns a fixed set of text and
 * image views; cards redraw into them through bindCard, and then all four slots are laid out again
 * with layoutViews. The card array, rune state and lock flags are shared fields read on every
 * call, so they must be filled before checkCardOrder runs.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;


/**
 * Activity that holds the view references for slots 0 to 3 and settles clashes between the cards
 * shown in them.
 */
public class game_table extends Activity {


    /**
     * Views are grouped per slot in the bind and layout calls below, and each slot's group is
     * passed in the same argument order every time; passing one slot's view in another slot's call
     * would draw one card's data in the wrong place.
     */
    private ImageView bottomImage, bottomImage2;
    private ImageView slot1Image7;
    private ImageView slot1Image8;
    private ImageView slot1Image9;
    private ImageView slot1Image10;
    private ImageView slot1AnimatedImage;
    private ImageView slot2Image6;
    private ImageView slot2Image4;
    private ImageView slot2Image5;
    private ImageView slot2BackIcon;
    private ImageView slot2Image7;
    private ImageView slot2Image8;
    private ImageView slot2Image9;
    private ImageView slot2Image10;
    private ImageView slot2AnimatedImage;
    private ImageView slot3Image6;

    private TextView slot1Text11;
    private TextView slot1HighlightText;
    private TextView slot2Text1;
    private TextView slot2Text2;
    private TextView slot2Text3;
    private TextView slot2Text11;
    private TextView slot2HighlightText;
    private TextView slot3Text1;
    private TextView slot3Text2;

    /**
     * Slot 0 and slot 3 draw mostly on these numbered views; cardImage89 and cardImage71 appear
     * only in the layout calls, never in bindCard.
     */
    private ImageView cardImage67;
    private ImageView cardImage68;
    private ImageView cardImage71;
    private ImageView cardImage75;
    private ImageView cardImage77;
    private ImageView cardImage78;
    private ImageView cardImage81;
    private ImageView cardImage82;
    private ImageView cardImage85;
    private ImageView cardImage86;
    private ImageView cardImage87;
    private ImageView cardImage88;
    private ImageView cardImage89;
    private ImageView cardImage96;
    private ImageView cardImage100;
    private ImageView cardImage108;

    private ImageView cardImage112;

    private ImageView cardImage61;
    private ImageView imageView1;

    /**
     * cardNameText21, 22, 23 and 28 serve slot 0, 29 and 30 serve slot 1, and 17, 25 and 27 serve
     * slot 3, where 27 fills the highlight-text position of layoutViews.
     */
    private TextView cardNameText21;
    private TextView cardNameText22;
    private TextView cardNameText23;
    private TextView cardNameText25;
    private TextView cardNameText27;
    private TextView cardNameText28;
    private TextView cardNameText29;
    private TextView cardNameText30;
    private TextView cardNameText17;

    /**
     * Fills the last argument for slot 3 in both bind and layout calls, the same position that
     * slot1BackIcon and slot2BackIcon take for slots 1 and 2 and cardImage82 takes for slot 0.
     */
    private ImageView animationCard4Upper;
    private ImageView slot1BackIcon;
    private ImageView slot1Icon;

    /**
     * Read only by slot 0's layoutViews call, as that slot's highlight text.
     */
    private TextView slot0HighlightText;

    /**
     * First text and image arguments after the two name texts for slot 1, in the place where slot
     * 0 uses cardNameText23 and cardImage77.
     */
    private TextView slot1StatText;
    private ImageView slot1StatIcon;

    private TextView extraText1, extraText2;


    /**
     * The layoutViews call for slot s reads entry s+1 of each of these arrays, so each must hold
     * at least five entries; entry 0 is never read here.
     */
    private ImageView[] boardImages;
    private ImageView[] boardImagesB;
    private ImageView[] boardImagesC;


    /**
     * One shared positions array is handed unchanged to all four layoutViews calls.
     */
    float[] positions;
    /**
     * Indexed by slot 0 to 3; any nonzero entry takes that slot out of every clash rule, so its
     * card keeps animating whatever moves. The moving card's own lock entry is never consulted.
     */
    int[] cardLocked;

    CardRenderer boardHelper;

    /**
     * The same Animation object goes to every bindCard call, whichever slot is redrawn.
     */
    Animation cardAnimation;


    /**
     * checkCardOrder reads cards at indexes 0 to 3 and passes runes to every bindCard, so both
     * must be set before the first call.
     */
    CharacterData gameState;

    private String[] slotTypes;
    /**
     * Passed through unchanged to every bindCard and layoutViews call.
     */
    int difficulty;

    // On a clash the slot card stops animating, unless the override is set and keepsSlotCard
    // favours the slot card; then the moved card stops instead.
    public void checkCardOrder(int currentCard, boolean runeOverride) {

        Log.d("blah", "checking cards order:" + currentCard);

        int i = currentCard;


        // The animate test is made only once here, so if a rule below clears the moving card's
        // flag, the remaining rules and slots are still checked and the final rebind and layout
        // still run.
        CardRenderer temp = gameState.cards[i];
        // When the moving card is not animating (animate other than 1), nothing is changed,
        // redrawn or laid out.
        if (temp.animate == 1) {


            // Slot 0 pass, skipped when slot 0 holds the moving card itself or is locked. The four
            // rules below are separate ifs, so several can match the same pair, and each match
            // applies its outcome again and may redraw the slot a second time.
            if (i != 0 && cardLocked[0] == 0) {

                // This is a one-way substring test. A moving category of "shield" matches a slot
                // category of "shield", but it does not match a slot category of "shields",
                // because the slot's text must appear inside the moving card's text.
                if (gameState.cards[i].category.contains(gameState.cards[0].category)) {

                    // This reduces to !runeOverride || !keepsSlotCard(...). Without the override
                    // the slot card always loses, so keepsSlotCard is consulted only when
                    // runeOverride is true.
                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[0], gameState.cards[i]))) {

                        // Both animation flags are cleared together, so neither animation form of
                        // the slot card keeps running.
                        gameState.cards[0].animate = 0;
                        gameState.cards[0].animateAlt = 0;

                        // Only a card with level 0 or above is redrawn; a card with a negative
                        // level has its flags cleared but no bindCard call.
                        if (gameState.cards[0].level >= 0) {

                            // Redraws slot 0's card into slot 0's own view set, so the cleared
                            // flags show at once.
                            gameState.cards[0].bindCard(this, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage100, cardNameText28, difficulty, cardImage96, cardAnimation, cardImage108, gameState.runes, cardImage82);
                        }

                    } else {

                        // The moving card gives way instead. Its views are not redrawn here; the
                        // per-slot rebind after all passes does that.
                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                // Rule 2 is asymmetric. A moving card with a "combat" subtitle and a category of
                // "armor" clashes with a combat "weapon" in the slot. A moving combat "weapon"
                // meeting a combat "armor" in the slot does not clash, because the slot side must
                // be a spell or weapon. Moving cards in the item or allies categories are exempt.
                if ((gameState.cards[i].subtitle.contains("combat") && !gameState.cards[i].category.contains("item") && !gameState.cards[i].category.contains("allies")) &&
                        (gameState.cards[0].subtitle.contains("combat") && (gameState.cards[0].category.contains("spell") || gameState.cards[0].category.contains("weapon")))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[0], gameState.cards[i]))) {

                        gameState.cards[0].animate = 0;
                        gameState.cards[0].animateAlt = 0;

                        if (gameState.cards[0].level >= 0) {

                            gameState.cards[0].bindCard(this, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage100, cardNameText28, difficulty, cardImage96, cardAnimation, cardImage108, gameState.runes, cardImage82);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                // Rule 3 is checked in both directions: a name containing "2H" against a category
                // containing "shield", whichever of the two cards is moving.
                if ((gameState.cards[i].name.contains("2H") && gameState.cards[0].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[0].name.contains("2H"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[0], gameState.cards[i]))) {

                        gameState.cards[0].animate = 0;
                        gameState.cards[0].animateAlt = 0;

                        if (gameState.cards[0].level >= 0) {

                            gameState.cards[0].bindCard(this, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage100, cardNameText28, difficulty, cardImage96, cardAnimation, cardImage108, gameState.runes, cardImage82);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                // Rule 4 works like the 2H rule for names containing "BOW" or "GUN" against a
                // shield category, and it is also symmetric.
                if ((gameState.cards[i].name.contains("BOW") && gameState.cards[0].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[0].name.contains("BOW")) ||
                        (gameState.cards[i].name.contains("GUN") && gameState.cards[0].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[0].name.contains("GUN"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[0], gameState.cards[i]))) {

                        gameState.cards[0].animate = 0;
                        gameState.cards[0].animateAlt = 0;

                        if (gameState.cards[0].level >= 0) {

                            gameState.cards[0].bindCard(this, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage100, cardNameText28, difficulty, cardImage96, cardAnimation, cardImage108, gameState.runes, cardImage82);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }
            }



            // Slot 1 pass, using the same four rules as slot 0; a losing slot card is redrawn into
            // slot 1's views.
            if (i != 1 && cardLocked[1] == 0) {

                if (gameState.cards[i].category.contains(gameState.cards[1].category)) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[1], gameState.cards[i]))) {

                        gameState.cards[1].animate = 0;
                        gameState.cards[1].animateAlt = 0;

                        if (gameState.cards[1].level >= 0) {

                            // Slot 1's bind set: cardNameText29 and 30, the slot1 stat views,
                            // cardImage112 and slot1BackIcon.
                            gameState.cards[1].bindCard(this, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image10, slot1Text11, difficulty, slot1Image9, cardAnimation, slot1AnimatedImage, gameState.runes, slot1BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].subtitle.contains("combat") && !gameState.cards[i].category.contains("item") && !gameState.cards[i].category.contains("allies")) &&
                        (gameState.cards[1].subtitle.contains("combat") && (gameState.cards[1].category.contains("spell") || gameState.cards[1].category.contains("weapon")))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[1], gameState.cards[i]))) {

                        gameState.cards[1].animate = 0;
                        gameState.cards[1].animateAlt = 0;

                        if (gameState.cards[1].level >= 0) {

                            gameState.cards[1].bindCard(this, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image10, slot1Text11, difficulty, slot1Image9, cardAnimation, slot1AnimatedImage, gameState.runes, slot1BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].name.contains("2H") && gameState.cards[1].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[1].name.contains("2H"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[1], gameState.cards[i]))) {

                        gameState.cards[1].animate = 0;
                        gameState.cards[1].animateAlt = 0;

                        if (gameState.cards[1].level >= 0) {

                            gameState.cards[1].bindCard(this, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image10, slot1Text11, difficulty, slot1Image9, cardAnimation, slot1AnimatedImage, gameState.runes, slot1BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].name.contains("BOW") && gameState.cards[1].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[1].name.contains("BOW")) ||
                        (gameState.cards[i].name.contains("GUN") && gameState.cards[1].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[1].name.contains("GUN"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[1], gameState.cards[i]))) {

                        gameState.cards[1].animate = 0;
                        gameState.cards[1].animateAlt = 0;

                        if (gameState.cards[1].level >= 0) {

                            gameState.cards[1].bindCard(this, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image10, slot1Text11, difficulty, slot1Image9, cardAnimation, slot1AnimatedImage, gameState.runes, slot1BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }
            }

            // Slot 2 pass, using the same four rules; every bind call for slot 2 uses only
            // slot2-prefixed views.
            if (i != 2 && cardLocked[2] == 0) {

                if (gameState.cards[i].category.contains(gameState.cards[2].category)) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[2], gameState.cards[i]))) {

                        gameState.cards[2].animate = 0;
                        gameState.cards[2].animateAlt = 0;

                        if (gameState.cards[2].level >= 0) {

                            gameState.cards[2].bindCard(this, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image10, slot2Text11, difficulty, slot2Image9, cardAnimation, slot2AnimatedImage, gameState.runes, slot2BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].subtitle.contains("combat") && !gameState.cards[i].category.contains("item") && !gameState.cards[i].category.contains("allies")) &&
                        (gameState.cards[2].subtitle.contains("combat") && (gameState.cards[2].category.contains("spell") || gameState.cards[2].category.contains("weapon")))
                ) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[2], gameState.cards[i]))) {

                        gameState.cards[2].animate = 0;
                        gameState.cards[2].animateAlt = 0;

                        if (gameState.cards[2].level >= 0) {

                            gameState.cards[2].bindCard(this, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image10, slot2Text11, difficulty, slot2Image9, cardAnimation, slot2AnimatedImage, gameState.runes, slot2BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].name.contains("2H") && gameState.cards[2].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[2].name.contains("2H"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[2], gameState.cards[i]))) {

                        gameState.cards[2].animate = 0;
                        gameState.cards[2].animateAlt = 0;

                        if (gameState.cards[2].level >= 0) {

                            gameState.cards[2].bindCard(this, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image10, slot2Text11, difficulty, slot2Image9, cardAnimation, slot2AnimatedImage, gameState.runes, slot2BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].name.contains("BOW") && gameState.cards[2].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[2].name.contains("BOW")) ||
                        (gameState.cards[i].name.contains("GUN") && gameState.cards[2].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[2].name.contains("GUN"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[2], gameState.cards[i]))) {

                        gameState.cards[2].animate = 0;
                        gameState.cards[2].animateAlt = 0;

                        if (gameState.cards[2].level >= 0) {

                            gameState.cards[2].bindCard(this, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image10, slot2Text11, difficulty, slot2Image9, cardAnimation, slot2AnimatedImage, gameState.runes, slot2BackIcon);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }
            }

            // Slot 3 pass, using the same four rules; slot 3 draws on bottomImage, cardImage61 and
            // the other listed cardImage and cardNameText views.
            if (i != 3 && cardLocked[3] == 0) {

                if (gameState.cards[i].category.contains(gameState.cards[3].category)) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[3], gameState.cards[i]))) {

                        gameState.cards[3].animate = 0;
                        gameState.cards[3].animateAlt = 0;

                        if (gameState.cards[3].level >= 0) {

                            gameState.cards[3].bindCard(this, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage78, cardNameText25, difficulty, cardImage75, cardAnimation, cardImage86, gameState.runes, animationCard4Upper);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].subtitle.contains("combat") && !gameState.cards[i].category.contains("item") && !gameState.cards[i].category.contains("allies")) &&
                        (gameState.cards[3].subtitle.contains("combat") && (gameState.cards[3].category.contains("spell") || gameState.cards[3].category.contains("weapon")))
                ) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[3], gameState.cards[i]))) {

                        gameState.cards[3].animate = 0;
                        gameState.cards[3].animateAlt = 0;

                        if (gameState.cards[3].level >= 0) {

                            gameState.cards[3].bindCard(this, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage78, cardNameText25, difficulty, cardImage75, cardAnimation, cardImage86, gameState.runes, animationCard4Upper);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }

                if ((gameState.cards[i].name.contains("2H") && gameState.cards[3].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[3].name.contains("2H"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[3], gameState.cards[i]))) {

                        gameState.cards[3].animate = 0;
                        gameState.cards[3].animateAlt = 0;

                        if (gameState.cards[3].level >= 0) {

                            gameState.cards[3].bindCard(this, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage78, cardNameText25, difficulty, cardImage75, cardAnimation, cardImage86, gameState.runes, animationCard4Upper);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }

                }

                if ((gameState.cards[i].name.contains("BOW") && gameState.cards[3].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[3].name.contains("BOW")) ||
                        (gameState.cards[i].name.contains("GUN") && gameState.cards[3].category.contains("shield")) ||
                        (gameState.cards[i].category.contains("shield") && gameState.cards[3].name.contains("GUN"))) {

                    if (!runeOverride || (runeOverride && !keepsSlotCard(gameState.cards[3], gameState.cards[i]))) {

                        gameState.cards[3].animate = 0;
                        gameState.cards[3].animateAlt = 0;

                        if (gameState.cards[3].level >= 0) {

                            gameState.cards[3].bindCard(this, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage78, cardNameText25, difficulty, cardImage75, cardAnimation, cardImage86, gameState.runes, animationCard4Upper);
                        }

                    } else {

                        gameState.cards[i].animate = 0;
                        gameState.cards[i].animateAlt = 0;
                    }
                }
            }

            // The moving card is redrawn after every pass, so its views reflect any flags that a
            // rule cleared on it. The level test matches the one used for slot cards.
            if (gameState.cards[i].level >= 0) {

                // The index picks the view set: exactly one of these four branches matches when
                // currentCard is 0 to 3. Any other index is still compared with all four slots but
                // is never rebound.
                if (i == 0){
                    gameState.cards[i].bindCard(this, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage100, cardNameText28, difficulty, cardImage96, cardAnimation, cardImage108, gameState.runes, cardImage82);
                }


                if (i == 1){
                    gameState.cards[i].bindCard(this, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image10, slot1Text11, difficulty, slot1Image9, cardAnimation, slot1AnimatedImage, gameState.runes, slot1BackIcon);
                }


                if (i == 2){
                    gameState.cards[i].bindCard(this, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image10, slot2Text11, difficulty, slot2Image9, cardAnimation, slot2AnimatedImage, gameState.runes, slot2BackIcon);
                }

                if (i == 3){
                    gameState.cards[i].bindCard(this, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage78, cardNameText25, difficulty, cardImage75, cardAnimation, cardImage86, gameState.runes, animationCard4Upper);
                }
            }

            // All four slots are laid out again, whether or not they clashed; the layout call for
            // slot s takes entry s+1 of boardImagesB, boardImagesC and boardImages.
            gameState.cards[0].layoutViews(positions, cardNameText21, cardNameText22, cardNameText23, cardImage77, cardImage81, cardImage67, cardImage85, cardImage89, cardImage96, boardImagesB[1], boardImagesC[1], boardImages[1], cardImage100, cardNameText28, slot0HighlightText, difficulty, cardImage82);
            gameState.cards[1].layoutViews(positions, cardNameText29, cardNameText30, slot1StatText, slot1StatIcon, slot1Icon, cardImage112, slot1Image7, slot1Image8, slot1Image9, boardImagesB[2], boardImagesC[2], boardImages[2], slot1Image10, slot1Text11, slot1HighlightText, difficulty, slot1BackIcon);
            gameState.cards[2].layoutViews(positions, slot2Text1, slot2Text2, slot2Text3, slot2Image4, slot2Image5, slot2Image6, slot2Image7, slot2Image8, slot2Image9, boardImagesB[3], boardImagesC[3], boardImages[3], slot2Image10, slot2Text11, slot2HighlightText, difficulty, slot2BackIcon);
            // Slot 3 passes cardImage71 where slot 1 passes slot1Image8, and passes cardNameText27
            // as its highlight text.
            gameState.cards[3].layoutViews(positions, slot3Text1, slot3Text2, cardNameText17, bottomImage, cardImage61, slot3Image6, cardImage68, cardImage71, cardImage75, boardImagesB[4], boardImagesC[4], boardImages[4], cardImage78, cardNameText25, cardNameText27, difficulty, animationCard4Upper);



        }

    }

    /**
     * Overwrites only the descriptive text of a card and leaves animate, animateAlt, level and
     * subtitle as they were, so a reset card is not stopped or hidden by this call alone.
     */
    public void resetCard(CardRenderer temp){
        // After a reset, category and name are still set, so checkCardOrder can test a reset card.
        // A reset card in a slot clashes under rule 1 with any moving card whose category contains
        // "others". It never meets the 2H, BOW, GUN or shield rules, since "EMPTY" and "others"
        // contain none of those words.
        temp.category = "others";
        temp.name = "EMPTY";
        temp.imageName = "others_empty";
        temp.image = "";
        temp.effect = "";
        temp.title = "EMPTY";
    }
}
