/*
 * Handles a click in the trade conversation and builds the next NPC line for one of three stages
 * chosen by dialogs.dialogIndex. Stage 0 composes a card-swap offer, stage 1 fills in a number,
 * and stage 2 bumps one digit of character.dataKey. Each stage copies three answer options into
 * dialogs.dialogLines and writes lineTexts at the stage's index, picking columns by
 * dialogs.responseIndex. The listener reads and writes many fields of the shared NpcDialogs
 * object, including selectedLine, selectedCard, offset and tradeState, so their values after a
 * click reflect that click. The click ends by replaying the NPC face animation and starting
 * TradeTypewriterTimer, which types lineTexts[dialogIndex] and then shows the answer selector.
 */
package com.garvafen.mylabproject1;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

class TradeClickListener implements View.OnClickListener {
    final NpcDialogs dialogs;
    final ImageView leftPortrait;
    final ImageView rightPortrait;
    final ImageView sideIcon;
    final ImageView continueIcon;
    final TextView textView;
    final TextView speechBubble;
    final String[] lineTexts;
    /**
     * Selects the entry in dialogs.cardTypes and dialogs.classes for this trade, and in stage 2
     * the character position in dataKey; values of 18 or more can force stage 2.
     */
    final int cardIndex;
    final ItemLoader items;
    final CharacterData character;
    final String[][] replyRows;
    final String[] lineAlternates;
    final String[][] altRows;
    final String[] altLines;
    final String[][] extraRows;
    final String[] extraLines;

    TradeClickListener(NpcDialogs dialogs, ImageView leftPortrait, ImageView rightPortrait,
                       ImageView sideIcon, ImageView continueIcon, int cardIndex, String[][] replyRows,
                       String[] lineTexts, String[] lineAlternates, CharacterData character,
                       ItemLoader items, String[][] altRows, String[] altLines, String[][] extraRows,
                       String[] extraLines, TextView textView, TextView speechBubble) {
        this.dialogs = dialogs;
        this.leftPortrait = leftPortrait;
        this.rightPortrait = rightPortrait;
        this.sideIcon = sideIcon;
        this.continueIcon = continueIcon;
        this.cardIndex = cardIndex;
        this.replyRows = replyRows;
        this.lineTexts = lineTexts;
        this.lineAlternates = lineAlternates;
        this.character = character;
        this.items = items;
        this.altRows = altRows;
        this.altLines = altLines;
        this.extraRows = extraRows;
        this.extraLines = extraLines;
        this.textView = textView;
        this.speechBubble = speechBubble;
    }

    /**
     * Hiding the portraits and icons first leaves only the text while the new line types out;
     * TradeTypewriterTimer shows them again when it finishes.
     */
    @Override
    public void onClick(View v) {
        leftPortrait.setVisibility(View.INVISIBLE);
        rightPortrait.setVisibility(View.INVISIBLE);
        sideIcon.setVisibility(View.INVISIBLE);
        continueIcon.setVisibility(View.INVISIBLE);

        Log.d("blah", "currentStory:" + dialogs.dialogIndex);
        // For cardIndex 18 or above, quest stages 1, 2, 4 and 7 jump straight to stage 2; any
        // other quest stage keeps the current dialogIndex.
        if (cardIndex >= 18 && dialogs.questStage == 1) {
            dialogs.dialogIndex = 2;
        }
        if (cardIndex >= 18 && dialogs.questStage == 2) {
            dialogs.dialogIndex = 2;
        }
        if (cardIndex >= 18 && dialogs.questStage == 4) {
            dialogs.dialogIndex = 2;
        }
        if (cardIndex >= 18 && dialogs.questStage == 7) {
            dialogs.dialogIndex = 2;
        }

        // Records the stage actually used, after the override above.
        dialogs.tradeState = dialogs.dialogIndex;
        if (dialogs.dialogIndex == 0) {
            // Each reply table has three rows, one per answer option, and responseIndex picks the
            // column; the same index picks the NPC line from lineAlternates.
            dialogs.dialogLines[0] = replyRows[0][dialogs.responseIndex];
            dialogs.dialogLines[1] = replyRows[1][dialogs.responseIndex];
            dialogs.dialogLines[2] = replyRows[2][dialogs.responseIndex];
            lineTexts[0] = lineAlternates[dialogs.responseIndex];
            int cardTradeNr = -1;
            dialogs.selectedLine = -1;
            // Scans the first cardCount3 cards for one whose category contains the wanted card
            // type. When several match, the last one wins, and -1 means none matched.
            for (int i = 0; i < character.cardCount3; i++) {
                if (character.cards[i].category.contains(dialogs.cardTypes[cardIndex])) {
                    dialogs.selectedLine = i;
                }
            }
            // Without a matching card, the offer text and all three answers are replaced by fixed
            // refusal lines and no card is looked up.
            if (dialogs.selectedLine == -1) {
                lineTexts[0] = "Sorry, you do not have any " + dialogs.cardTypes[cardIndex] + ".";
                dialogs.dialogLines[0] = "Too bad. Let's trade again soon.";
                dialogs.dialogLines[1] = "Ok.";
                dialogs.dialogLines[2] = "You really should get some other cards to trade.";
            } else {
                // Puts the player's card name in place of the first xxx only; later occurrences
                // stay.
                if (lineTexts[0].contains("xxx")) {
                    int position = lineTexts[0].indexOf("xxx");
                    lineTexts[0] = lineTexts[0].substring(0, position)
                            + character.cards[dialogs.selectedLine].name
                            + lineTexts[0].substring(position + 3);
                }
                // The yyy position is taken after the xxx substitution, so it is still valid when
                // the offered card's name is spliced in further down.
                if (lineTexts[0].contains("yyy")) {
                    int position = lineTexts[0].indexOf("yyy");
                    // Offset starts at -1. A relation of 2 or more, or -2 or less, widens it to -1
                    // or -2. A relation of 5 or more, or -5 or less, widens it to -1, -2 or -3.
                    int offset = -1;
                    if (dialogs.relation >= 2) {
                        offset = -1 - dialogs.random.nextInt(2);
                    }
                    if (dialogs.relation >= 5) {
                        offset = -1 - dialogs.random.nextInt(3);
                    }
                    if (dialogs.relation <= -2) {
                        offset = -1 - dialogs.random.nextInt(2);
                    }
                    if (dialogs.relation <= -5) {
                        offset = -1 - dialogs.random.nextInt(3);
                    }
                    // Only relations above -2 can turn the offset positive, with a 2-in-3 chance,
                    // so a relation of -2 or less always keeps it negative. Example: relation 6
                    // draws 2 for offset -3, then draws 0 and keeps -3. The offset is never 0
                    // here.
                    if (dialogs.relation > -2 && dialogs.random.nextInt(3) >= 1) {
                        offset = -offset;
                    }
                    // Each card-type block looks up a card by the player's card name and the
                    // offset, then clamps the index into the list. With a 32-entry list, a result
                    // of 35 becomes 31 and -2 becomes 0.
                    if (dialogs.cardTypes[cardIndex].contains("item")) {
                        cardTradeNr = dialogs.findCardIndex(items.items,
                                character.cards[dialogs.selectedLine].name, offset);
                        if (cardTradeNr > items.items.length - 1) {
                            cardTradeNr = items.items.length - 1;
                        }
                        if (cardTradeNr < 0) {
                            cardTradeNr = 0;
                        }
                        dialogs.selectedCard = items.items[cardTradeNr];
                    }
                    if (dialogs.cardTypes[cardIndex].contains("spell")) {
                        cardTradeNr = dialogs.findCardIndex(items.spells,
                                character.cards[dialogs.selectedLine].name, offset);
                        if (cardTradeNr > items.spells.length - 1) {
                            cardTradeNr = items.spells.length - 1;
                        }
                        if (cardTradeNr < 0) {
                            cardTradeNr = 0;
                        }
                        dialogs.selectedCard = items.spells[cardTradeNr];
                        // Lists the spell indexes into items.spells that each class accepts, used
                        // by the check below.
                        Integer[] knights = {4, 7, 11, 13, 18, 22, 27, 30};
                        Integer[] wizards = {0, 2, 8, 9, 12, 17, 19, 21, 26, 29};
                        Integer[] warlocks = {1, 5, 10, 14, 20, 23, 25};
                        // If the spell is not in the list for a Prie, Mage or Necr class, the
                        // offset moves one step further from zero (-2 to -3, 2 to 3) and the
                        // lookup repeats once. The second result is used without another check.
                        if ((dialogs.classes[cardIndex].contains("Prie") && Arrays.asList(knights).indexOf(cardTradeNr) < 0)
                                || (dialogs.classes[cardIndex].contains("Mage") && Arrays.asList(wizards).indexOf(cardTradeNr) < 0)
                                || (dialogs.classes[cardIndex].contains("Necr") && Arrays.asList(warlocks).indexOf(cardTradeNr) < 0)) {
                            if (offset < 0) {
                                offset--;
                            }
                            if (offset > 0) {
                                offset++;
                            }
                            cardTradeNr = dialogs.findCardIndex(items.spells,
                                    character.cards[dialogs.selectedLine].name, offset);
                            if (cardTradeNr > items.spells.length - 1) {
                                cardTradeNr = items.spells.length - 1;
                            }
                            if (cardTradeNr < 0) {
                                cardTradeNr = 0;
                            }
                            dialogs.selectedCard = items.spells[cardTradeNr];
                        }
                    }
                    if (dialogs.cardTypes[cardIndex].contains("weapon")) {
                        cardTradeNr = dialogs.findCardIndex(items.weapons,
                                character.cards[dialogs.selectedLine].name, offset);
                        if (cardTradeNr > items.weapons.length - 1) {
                            cardTradeNr = items.weapons.length - 1;
                        }
                        if (cardTradeNr < 0) {
                            cardTradeNr = 0;
                        }
                        dialogs.selectedCard = items.weapons[cardTradeNr];
                        // Weapon indexes reserved for Rang classes. A Rang class needs one of
                        // these, and any other class needs one outside the list. Each case gets
                        // one widened retry, as for spells.
                        Integer[] rangerWeapons = {2, 12, 15, 26, 28, 31};
                        if (dialogs.classes[cardIndex].contains("Rang")
                                && Arrays.asList(rangerWeapons).indexOf(cardTradeNr) < 0) {
                            if (offset < 0) {
                                offset--;
                            }
                            if (offset > 0) {
                                offset++;
                            }
                            cardTradeNr = dialogs.findCardIndex(items.weapons,
                                    character.cards[dialogs.selectedLine].name, offset);
                            if (cardTradeNr > items.weapons.length - 1) {
                                cardTradeNr = items.weapons.length - 1;
                            }
                            if (cardTradeNr < 0) {
                                cardTradeNr = 0;
                            }
                            dialogs.selectedCard = items.weapons[cardTradeNr];
                        }
                        // The two class checks exclude each other, so at most one retry runs for a
                        // weapon.
                        if (!dialogs.classes[cardIndex].contains("Rang")
                                && Arrays.asList(rangerWeapons).indexOf(cardTradeNr) >= 0) {
                            if (offset < 0) {
                                offset--;
                            }
                            if (offset > 0) {
                                offset++;
                            }
                            cardTradeNr = dialogs.findCardIndex(items.weapons,
                                    character.cards[dialogs.selectedLine].name, offset);
                            if (cardTradeNr > items.weapons.length - 1) {
                                cardTradeNr = items.weapons.length - 1;
                            }
                            if (cardTradeNr < 0) {
                                cardTradeNr = 0;
                            }
                            dialogs.selectedCard = items.weapons[cardTradeNr];
                        }
                    }
                    if (dialogs.cardTypes[cardIndex].contains("armor")) {
                        cardTradeNr = dialogs.findCardIndex(items.armors,
                                character.cards[dialogs.selectedLine].name, offset);
                        if (cardTradeNr > items.armors.length - 1) {
                            cardTradeNr = items.armors.length - 1;
                        }
                        if (cardTradeNr < 0) {
                            cardTradeNr = 0;
                        }
                        dialogs.selectedCard = items.armors[cardTradeNr];
                    }
                    if (dialogs.cardTypes[cardIndex].contains("shield")) {
                        cardTradeNr = dialogs.findCardIndex(items.shields,
                                character.cards[dialogs.selectedLine].name, offset);
                        if (cardTradeNr > items.shields.length - 1) {
                            cardTradeNr = items.shields.length - 1;
                        }
                        if (cardTradeNr < 0) {
                            cardTradeNr = 0;
                        }
                        dialogs.selectedCard = items.shields[cardTradeNr];
                    }
                    // The offer is a copy, so its element and level do not change the loaded card.
                    dialogs.selectedCard = dialogs.selectedCard.clone();
                    // One draw in three gives the copy a random element out of four;
                    // dialogs.offset is reused as scratch for the draw.
                    if (dialogs.random.nextInt(3) == 0) {
                        dialogs.offset = dialogs.random.nextInt(4);
                        if (dialogs.offset == 0) { dialogs.selectedCard.element = "earth"; }
                        if (dialogs.offset == 1) { dialogs.selectedCard.element = "fire"; }
                        if (dialogs.offset == 2) { dialogs.selectedCard.element = "ice"; }
                        if (dialogs.offset == 3) { dialogs.selectedCard.element = "death"; }
                    }
                    // Half the time the copy gets a level from a 1-20 roll: 1-7 gives 10, 8-11
                    // gives 50, 12-15 gives 100, 16-18 gives 150, and 19-20 gives 200. The name
                    // gains level/10, so 150 adds " Lvl 15".
                    if (dialogs.random.nextInt(2) == 0) {
                        dialogs.offset = dialogs.random.nextInt(20) + 1;
                        dialogs.selectedCard.showStars = true;
                        dialogs.selectedCard.cardLevel = 10;
                        if (dialogs.offset >= 8) { dialogs.selectedCard.cardLevel = 50; }
                        if (dialogs.offset >= 12) { dialogs.selectedCard.cardLevel = 100; }
                        if (dialogs.offset >= 16) { dialogs.selectedCard.cardLevel = 150; }
                        if (dialogs.offset >= 19) { dialogs.selectedCard.cardLevel = 200; }
                        dialogs.selectedCard.name = dialogs.selectedCard.name + " Lvl " + dialogs.selectedCard.cardLevel / 10;
                    }
                    // Runs for any of the five levels, including a level the card already had when
                    // no level was rolled. The list name follows the level, such as _lvl15 for
                    // 150.
                    if (dialogs.selectedCard.cardLevel == 10 || dialogs.selectedCard.cardLevel == 50
                            || dialogs.selectedCard.cardLevel == 100 || dialogs.selectedCard.cardLevel == 150
                            || dialogs.selectedCard.cardLevel == 200) {
                        String category = dialogs.selectedCard.category.toLowerCase();
                        CardRenderer[] list = dialogs.loadCards(dialogs.context, category + "_lvl1");
                        if (dialogs.selectedCard.cardLevel == 50) { list = dialogs.loadCards(dialogs.context, category + "_lvl5"); }
                        if (dialogs.selectedCard.cardLevel == 100) { list = dialogs.loadCards(dialogs.context, category + "_lvl10"); }
                        if (dialogs.selectedCard.cardLevel == 150) { list = dialogs.loadCards(dialogs.context, category + "_lvl15"); }
                        if (dialogs.selectedCard.cardLevel == 200) { list = dialogs.loadCards(dialogs.context, category + "_lvl20"); }
                        // Copies subtitle, effect and baseValue2 from every list entry whose name
                        // appears, ignoring case, inside the offered card's name, and the last
                        // match wins. The Lvl suffix does not block this, since the check is
                        // containment.
                        for (int i = 0; i < list.length; i++) {
                            if (dialogs.selectedCard.name.toUpperCase().contains(list[i].name.toUpperCase())) {
                                dialogs.selectedCard.subtitle = list[i].subtitle;
                                dialogs.selectedCard.effect = list[i].effect;
                                dialogs.selectedCard.baseValue2 = list[i].baseValue2;
                            }
                        }
                    }
                    Log.d("blah", " RandomNr2=" + offset + " cardTradeNr=" + cardTradeNr);
                    // Splices the offered card's final name, suffix included, over the yyy
                    // placeholder.
                    lineTexts[0] = lineTexts[0].substring(0, position) + dialogs.selectedCard.name
                            + lineTexts[0].substring(position + 3);
                    // A result of 0 from canUseItem replaces only the first answer with a refusal;
                    // the other two options stay.
                    if (character.canUseItem(dialogs.selectedCard) == 0) {
                        dialogs.dialogLines[0] = "Sorry, I do not have the skill to use that card.";
                    }
                }
            }
        }
        // Stage 1 uses altRows and altLines, or extraRows and extraLines when hasExtraLine is set.
        if (dialogs.dialogIndex == 1) {
            dialogs.dialogLines[0] = altRows[0][dialogs.responseIndex];
            dialogs.dialogLines[1] = altRows[1][dialogs.responseIndex];
            dialogs.dialogLines[2] = altRows[2][dialogs.responseIndex];
            lineTexts[1] = altLines[dialogs.responseIndex];
            if (dialogs.hasExtraLine) {
                dialogs.dialogLines[0] = extraRows[0][dialogs.responseIndex];
                dialogs.dialogLines[1] = extraRows[1][dialogs.responseIndex];
                dialogs.dialogLines[2] = extraRows[2][dialogs.responseIndex];
                lineTexts[1] = extraLines[dialogs.responseIndex];
            }
            if (lineTexts[1].contains("xxx")) {
                int position = lineTexts[1].indexOf("xxx");
                // The number is 10 to 50 in steps of 10, or 20 to 110 when the relation's absolute
                // value exceeds 4. For example, a draw of 3 gives 40 or 50. The value stays in
                // dialogs.offset after the click.
                dialogs.offset = dialogs.random.nextInt(5) * 10 + 10;
                if (Math.abs(dialogs.relation) > 4) {
                    dialogs.offset = dialogs.random.nextInt(10) * 10 + 20;
                }
                lineTexts[1] = lineTexts[1].substring(0, position) + dialogs.offset
                        + lineTexts[1].substring(position + 3);
            }
        }
        // Stage 2 picks the answers and the NPC line by targetHero and responseIndex.
        if (dialogs.dialogIndex == 2) {
            dialogs.dialogLines[0] = dialogs.followUpLines[dialogs.targetHero][dialogs.responseIndex][0];
            dialogs.dialogLines[1] = dialogs.followUpLines[dialogs.targetHero][dialogs.responseIndex][1];
            dialogs.dialogLines[2] = dialogs.followUpLines[dialogs.targetHero][dialogs.responseIndex][2];
            lineTexts[2] = dialogs.replyOptions[dialogs.targetHero][dialogs.responseIndex];
            dialogs.currentText = character.dataKey;
            // Any dataKey that is not 20 characters long is replaced by twenty 1s before use;
            // cardIndex must be below 20 for the substring calls here.
            if (dialogs.currentText.length() != 20) {
                dialogs.currentText = "11111111111111111111";
            }
            // The digit is read from currentText, after any reset. Example: a digit of
            // 3 becomes 4, anything parsing to 0 or less becomes 1, and anything above maxCost
            // becomes maxCost + 1.
            int temp2 = dialogs.parseNumber(
                    dialogs.currentText.substring(cardIndex, cardIndex + 1)) + 1;
            if (temp2 <= 1) {
                temp2 = 1;
            }
            if (temp2 > dialogs.maxCost) {
                temp2 = dialogs.maxCost + 1;
            }
            // Writes the new value over the one character at cardIndex. A two-digit value makes
            // the key longer than 20, and the length check then resets it on a later stage-2
            // click.
            dialogs.currentText = dialogs.currentText.substring(0, cardIndex)
                    + temp2 + dialogs.currentText.substring(cardIndex + 1);
            character.dataKey = dialogs.currentText;
            Log.d("blah", "NPCWhoAreYou=" + character.dataKey + " temp2=" + temp2);
            Log.d("blah", "NPCWhoAreYou=" + character.dataKey.substring(cardIndex, cardIndex + 1));
        }
        Log.d("blah", "currentStory:" + lineTexts[dialogs.dialogIndex]);

        // Same replay as for choices: an id of 0 leaves the portrait alone, and stop() then
        // start() restarts the animation from its first frame.
        dialogs.faceAnimRes = NpcDialogs.drawableId(dialogs.context, dialogs.VillainImageName + "_face_anim");
        if (dialogs.faceAnimRes != 0) {
            dialogs.imageNPC.setImageResource(R.drawable.empty);
            dialogs.imageNPC.setBackgroundResource(dialogs.faceAnimRes);
            ((AnimationDrawable) dialogs.imageNPC.getBackground()).stop();
            ((AnimationDrawable) dialogs.imageNPC.getBackground()).start();
        }

        // Types at 40 ms per character with 50 ms ticks, so a 25-character line runs for 1000 ms
        // over about 20 ticks. The timer reads lineTexts[dialogIndex] itself on every tick.
        new TradeTypewriterTimer(this, lineTexts[dialogs.dialogIndex].length() * 40, 50,
                lineTexts[dialogs.dialogIndex].length() * 40).start();
    }
}
