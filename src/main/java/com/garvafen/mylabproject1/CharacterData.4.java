package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a player's card state. The return dialog below moves cards from handCards2 into cards and
 * keeps cardCount2 and cardCount3 in step with that move.
 */
public class CharacterData {
    public int bonusCount = 0;
    public int cardCount2 = 0;
    public int slotCount = 5;
    public int attackBonus = 0;
    public int cardTotal = 0;
    public String notice = null;
    CardRenderer[] cards;
    int[] cardLevels;
    int[] cardValues;
    int[] armorFrameIds;
    CardRenderer[] handCards2;
    String[] cardNames;
    Rune[] runes;

    Context context;
    /**
     * The return dialog reads this against 11: at 12 or more it shows the full-deck message and
     * every slot click is ignored.
     */
    public int cardCount3;

    /**
     * Builds a dialog of twelve slots from handCards2 and lets the player tap one card to move it
     * into cards. Only one card moves per opening, because every slot handler dismisses the
     * dialog. The method returns 2 before the player chooses anything, since show() does not
     * block, so the result never reflects a choice.
     */
    public int showReturnDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // inflate layout
        dialog.setContentView(R.layout.dialog_window_player_cards);

        // Tapping outside the dialog closes it with no card moved and nothing saved.
        dialog.setCanceledOnTouchOutside(true);
        // Passed to showCard as 1 when the large-screen layout was inflated and 0 otherwise.
        int tablet;
        dialog.setCanceledOnTouchOutside(true);
        // only the large-screen layout contains this view
        View sw600 = dialog.findViewById(R.id.layout_sw600dp);
        if (sw600 != null) {
            tablet = 1;
        } else {
            tablet = 0;
        }

        // Views come in groups of twelve per slot. The group numbered n shows handCards2[n - 1],
        // so group 1 is index 0 and group 12 is index 11. Each slot's views must go to both the
        // draw call and that slot's click handler, so the two stay on the same slot.
        ImageView imageCardBack = (ImageView) dialog.findViewById(R.id.imageCard1);
        TextView cardName = (TextView) dialog.findViewById(R.id.textCard1Name);
        TextView cardDescription = (TextView) dialog.findViewById(R.id.textCard1Use);
        TextView cardDefense = (TextView) dialog.findViewById(R.id.textCard1Discard);
        ImageView ImageCardIcon = (ImageView) dialog.findViewById(R.id.imageCard1Image);
        ImageView imageUpper = (ImageView) dialog.findViewById(R.id.imageCard1Upper);
        ImageView imageUpgrade = (ImageView) dialog.findViewById(R.id.imageCard1UpperAwakening);
        ImageView imageMagic1 = (ImageView) dialog.findViewById(R.id.magic1);
        ImageView imageOrb = (ImageView) dialog.findViewById(R.id.playerOrb1);
        TextView textValue = (TextView) dialog.findViewById(R.id.playerCardValueText1);
        ImageView imageDiscar1 = (ImageView) dialog.findViewById(R.id.imageCard1_discarded);
        ImageView imageLegend = (ImageView) dialog.findViewById(R.id.playerLegend1);

        ImageView imageCardBack2 = (ImageView) dialog.findViewById(R.id.imageCard2);
        TextView cardMana2 = (TextView) dialog.findViewById(R.id.textCard2Name);
        TextView cardAttack = (TextView) dialog.findViewById(R.id.textCard2Use);
        TextView cardDefense2 = (TextView) dialog.findViewById(R.id.textCard2Discard);
        ImageView ImageCardIcon2 = (ImageView) dialog.findViewById(R.id.imageCard2Image);
        ImageView imageUpper2 = (ImageView) dialog.findViewById(R.id.imageCard2Upper);
        ImageView imageUpgrade2 = (ImageView) dialog.findViewById(R.id.imageCard2UpperAwakening);
        ImageView imageMagic2 = (ImageView) dialog.findViewById(R.id.magic2);
        ImageView imageOrb2 = (ImageView) dialog.findViewById(R.id.playerOrb2);
        TextView textValue2 = (TextView) dialog.findViewById(R.id.playerCardValueText2);
        ImageView imageDiscard2 = (ImageView) dialog.findViewById(R.id.imageCard2_discarded);
        ImageView imageLegend2 = (ImageView) dialog.findViewById(R.id.playerLegend2);


        ImageView imageCardBack3 = (ImageView) dialog.findViewById(R.id.imageCard3);
        TextView cardMana3 = (TextView) dialog.findViewById(R.id.textCard3Name);
        TextView cardAttack3 = (TextView) dialog.findViewById(R.id.textCard3Use);
        TextView cardDefense3 = (TextView) dialog.findViewById(R.id.textCard3Discard);
        ImageView ImageCardIcon3 = (ImageView) dialog.findViewById(R.id.imageCard3Image);
        ImageView imageUpper3 = (ImageView) dialog.findViewById(R.id.imageCard3Upper);
        ImageView imageUpgrade3 = (ImageView) dialog.findViewById(R.id.imageCard3UpperAwakening);
        ImageView imageMagic3 = (ImageView) dialog.findViewById(R.id.magic3);
        ImageView imageOrb3 = (ImageView) dialog.findViewById(R.id.playerOrb3);
        TextView textValue3 = (TextView) dialog.findViewById(R.id.playerCardValueText3);
        ImageView imageDiscard3 = (ImageView) dialog.findViewById(R.id.imageCard3_discarded);
        ImageView imageLegend3 = (ImageView) dialog.findViewById(R.id.playerLegend3);


        ImageView imageCardBack4 = (ImageView) dialog.findViewById(R.id.imageCard4);
        TextView cardMana4 = (TextView) dialog.findViewById(R.id.textCard4Name);
        TextView cardAttack4 = (TextView) dialog.findViewById(R.id.textCard4Use);
        TextView cardDefense4 = (TextView) dialog.findViewById(R.id.textCard4Discard);
        ImageView ImageCardIcon4 = (ImageView) dialog.findViewById(R.id.imageCard4Image);
        ImageView imageUpper4 = (ImageView) dialog.findViewById(R.id.imageCard4Upper);
        ImageView imageUpgrade4 = (ImageView) dialog.findViewById(R.id.imageCard4UpperAwakening);
        ImageView imageMagic4 = (ImageView) dialog.findViewById(R.id.magic4);
        ImageView imageOrb4 = (ImageView) dialog.findViewById(R.id.playerOrb4);
        TextView textValue4 = (TextView) dialog.findViewById(R.id.playerCardValueText4);
        ImageView imageDiscar4 = (ImageView) dialog.findViewById(R.id.imageCard4_discarded);
        ImageView imageLegend4 = (ImageView) dialog.findViewById(R.id.playerLegend4);

        ImageView imageCardBack5 = (ImageView) dialog.findViewById(R.id.imageCard5);
        TextView cardMana5 = (TextView) dialog.findViewById(R.id.textCard5Name);
        TextView cardAttack5 = (TextView) dialog.findViewById(R.id.textCard5Use);
        TextView cardDefense5 = (TextView) dialog.findViewById(R.id.textCard5Discard);
        ImageView ImageCardIcon5 = (ImageView) dialog.findViewById(R.id.imageCard5Image);
        ImageView imageUpper5 = (ImageView) dialog.findViewById(R.id.imageCard5Upper);
        ImageView imageUpgrade5 = (ImageView) dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView imageMagic5 = (ImageView) dialog.findViewById(R.id.magic5);
        ImageView imageOrb5 = (ImageView) dialog.findViewById(R.id.playerOrb5);
        TextView textValue5 = (TextView) dialog.findViewById(R.id.playerCardValueText5);
        ImageView imageDiscard5 = (ImageView) dialog.findViewById(R.id.imageCard5_discarded);
        ImageView imageLegend5 = (ImageView) dialog.findViewById(R.id.playerLegend5);

        ImageView imageCardBack6 = (ImageView) dialog.findViewById(R.id.imageCard6);
        TextView cardMana6 = (TextView) dialog.findViewById(R.id.textCard6Name);
        TextView cardAttack6 = (TextView) dialog.findViewById(R.id.textCard6Use);
        TextView cardDefense6 = (TextView) dialog.findViewById(R.id.textCard6Discard);
        ImageView ImageCardIcon6 = (ImageView) dialog.findViewById(R.id.imageCard6Image);
        ImageView imageUpper6 = (ImageView) dialog.findViewById(R.id.imageCard6Upper);
        ImageView imageUpgrade6 = (ImageView) dialog.findViewById(R.id.imageCard6UpperAwakening);
        ImageView imageMagic6 = (ImageView) dialog.findViewById(R.id.magic6);
        ImageView imageOrb6 = (ImageView) dialog.findViewById(R.id.playerOrb6);
        TextView textValue6 = (TextView) dialog.findViewById(R.id.playerCardValueText6);
        ImageView imageDiscard6 = (ImageView) dialog.findViewById(R.id.imageCard6_discarded);
        ImageView imageLegend6 = (ImageView) dialog.findViewById(R.id.playerLegend6);

        ImageView imageCardBack7 = (ImageView) dialog.findViewById(R.id.imageCard7);
        TextView cardMana7 = (TextView) dialog.findViewById(R.id.textCard7Name);
        TextView cardAttack7 = (TextView) dialog.findViewById(R.id.textCard7Use);
        TextView cardDefense7 = (TextView) dialog.findViewById(R.id.textCard7Discard);
        ImageView ImageCardIcon7 = (ImageView) dialog.findViewById(R.id.imageCard7Image);
        ImageView imageUpper7 = (ImageView) dialog.findViewById(R.id.imageCard7Upper);
        ImageView imageUpgrade7 = (ImageView) dialog.findViewById(R.id.imageCard7UpperAwakening);
        ImageView imageMagic7 = (ImageView) dialog.findViewById(R.id.magic7);
        ImageView imageOrb7 = (ImageView) dialog.findViewById(R.id.playerOrb7);
        TextView textValue7 = (TextView) dialog.findViewById(R.id.playerCardValueText7);
        ImageView imageDiscard7 = (ImageView) dialog.findViewById(R.id.imageCard7_discarded);
        ImageView imageLegend7 = (ImageView) dialog.findViewById(R.id.playerLegend7);

        ImageView imageCardBack8 = (ImageView) dialog.findViewById(R.id.imageCard8);
        TextView cardMana8 = (TextView) dialog.findViewById(R.id.textCard8Name);
        TextView cardAttack8 = (TextView) dialog.findViewById(R.id.textCard8Use);
        TextView cardDefense8 = (TextView) dialog.findViewById(R.id.textCard8Discard);
        ImageView ImageCardIcon8 = (ImageView) dialog.findViewById(R.id.imageCard8Image);
        ImageView imageUpper8 = (ImageView) dialog.findViewById(R.id.imageCard8Upper);
        ImageView imageUpgrade8 = (ImageView) dialog.findViewById(R.id.imageCard8UpperAwakening);
        ImageView imageMagic8 = (ImageView) dialog.findViewById(R.id.magic8);
        ImageView imageOrb8 = (ImageView) dialog.findViewById(R.id.playerOrb8);
        TextView textValue8 = (TextView) dialog.findViewById(R.id.playerCardValueText8);
        ImageView imageDiscard8 = (ImageView) dialog.findViewById(R.id.imageCard8_discarded);
        ImageView imageLegend8 = (ImageView) dialog.findViewById(R.id.playerLegend8);

        ImageView imageCardBack9 = (ImageView) dialog.findViewById(R.id.imageCard9);
        TextView cardMana9 = (TextView) dialog.findViewById(R.id.textCard9Name);
        TextView cardAttack9 = (TextView) dialog.findViewById(R.id.textCard9Use);
        TextView cardDefense9 = (TextView) dialog.findViewById(R.id.textCard9Discard);
        ImageView ImageCardIcon9 = (ImageView) dialog.findViewById(R.id.imageCard9Image);
        ImageView imageUpper9 = (ImageView) dialog.findViewById(R.id.imageCard9Upper);
        ImageView imageUpgrade9 = (ImageView) dialog.findViewById(R.id.imageCard9UpperAwakening);
        ImageView imageMagic9 = (ImageView) dialog.findViewById(R.id.magic9);
        ImageView imageOrb9 = (ImageView) dialog.findViewById(R.id.playerOrb9);
        TextView textValue9 = (TextView) dialog.findViewById(R.id.playerCardValueText9);
        ImageView imageDiscard9 = (ImageView) dialog.findViewById(R.id.imageCard9_discarded);
        ImageView imageLegend9 = (ImageView) dialog.findViewById(R.id.playerLegend9);

        ImageView imageCardBack10 = (ImageView) dialog.findViewById(R.id.imageCard10);
        TextView cardMana10 = (TextView) dialog.findViewById(R.id.textCard10Name);
        TextView cardAttack10 = (TextView) dialog.findViewById(R.id.textCard10Use);
        TextView cardDefense10 = (TextView) dialog.findViewById(R.id.textCard10Discard);
        ImageView ImageCardIcon10 = (ImageView) dialog.findViewById(R.id.imageCard10Image);
        ImageView imageUpper10 = (ImageView) dialog.findViewById(R.id.imageCard10Upper);
        ImageView imageUpgrade10 = (ImageView) dialog.findViewById(R.id.imageCard10UpperAwakening);
        ImageView imageMagic10 = (ImageView) dialog.findViewById(R.id.magic10);
        ImageView imageOrb10 = (ImageView) dialog.findViewById(R.id.playerOrb10);
        TextView textValue10 = (TextView) dialog.findViewById(R.id.playerCardValueText10);
        ImageView imageDiscard10 = (ImageView) dialog.findViewById(R.id.imageCard10_discarded);
        ImageView imageLegend10 = (ImageView) dialog.findViewById(R.id.playerLegend10);

        ImageView imageCardBack11 = (ImageView) dialog.findViewById(R.id.imageCard11);
        TextView cardMana11 = (TextView) dialog.findViewById(R.id.textCard11Name);
        TextView cardAttack11 = (TextView) dialog.findViewById(R.id.textCard11Use);
        TextView cardDefense11 = (TextView) dialog.findViewById(R.id.textCard11Discard);
        ImageView ImageCardIcon11 = (ImageView) dialog.findViewById(R.id.imageCard11Image);
        ImageView imageUpper11 = (ImageView) dialog.findViewById(R.id.imageCard11Upper);
        ImageView imageUpgrade11 = (ImageView) dialog.findViewById(R.id.imageCard11UpperAwakening);
        ImageView imageMagic11 = (ImageView) dialog.findViewById(R.id.magic11);
        ImageView imageOrb11 = (ImageView) dialog.findViewById(R.id.playerOrb11);
        TextView textValue11 = (TextView) dialog.findViewById(R.id.playerCardValueText11);
        ImageView imageDiscard11 = (ImageView) dialog.findViewById(R.id.imageCard11_discarded);
        ImageView imageLegend11 = (ImageView) dialog.findViewById(R.id.playerLegend11);

        ImageView imageCardBack12 = (ImageView) dialog.findViewById(R.id.imageCard12);
        TextView cardMana12 = (TextView) dialog.findViewById(R.id.textCard12Name);
        TextView cardAttack12 = (TextView) dialog.findViewById(R.id.textCard12Use);
        TextView cardDefense12 = (TextView) dialog.findViewById(R.id.textCard12Discard);
        ImageView ImageCardIcon12 = (ImageView) dialog.findViewById(R.id.imageCard12Image);
        ImageView imageUpper12 = (ImageView) dialog.findViewById(R.id.imageCard12Upper);
        ImageView imageUpgrade12 = (ImageView) dialog.findViewById(R.id.imageCard12UpperAwakening);
        ImageView imageMagic12 = (ImageView) dialog.findViewById(R.id.magic12);
        ImageView imageOrb12 = (ImageView) dialog.findViewById(R.id.playerOrb12);
        TextView textValue12 = (TextView) dialog.findViewById(R.id.playerCardValueText12);
        ImageView imageDiscard12 = (ImageView) dialog.findViewById(R.id.imageCard12_discarded);
        ImageView imageLegend12 = (ImageView) dialog.findViewById(R.id.playerLegend12);

        ImageView imageAdvisor = (ImageView) dialog.findViewById(R.id.imageAdvisor);
        TextView infoText = (TextView) dialog.findViewById(R.id.infoTextReturn);

        // The slot handlers and the OK button close the dialog through this reference.
        final Dialog returnDialog= dialog;
        infoText.setVisibility(View.VISIBLE);
        AssetManager assetManager = context.getAssets();
        // The font is loaded from assets each time the dialog opens. Typeface.createFromAsset
        // throws if the file is not in the assets folder.
        Typeface font = Typeface.createFromAsset(assetManager, "fonts/magim.ttf");
        infoText.setTypeface(font);
        // The message is set only from 12 cards upward. Below that, the text view keeps whatever
        // the layout gives it.
        if(cardCount3 > 11)  infoText.setText("Deck is full!\nCan't return cards.");

        // handCards2 is read again from storage before any slot is drawn. If it comes back null,
        // the count is forced to 0. Then every slot below takes the empty branch and handCards2 is
        // never dereferenced.
        loadHandFromFile2();
        if(handCards2 == null) {
            cardCount2 = 0;
        }
        // A slot shows a card only when both cardCount2 and the array length reach past its index.
        // If either falls short, the slot is drawn empty. Entries at index cardCount2 or above are
        // treated as empty even when the array still holds objects there.
        if(cardCount2 > 0 && handCards2.length > 0) {
            handCards2[0].showCard(context, cardName, cardDescription, cardDefense, ImageCardIcon, imageUpper, imageCardBack, imageMagic1, imageOrb, textValue, tablet, imageLegend, runes, imageUpgrade);
        }else{
            // Every empty slot is drawn through cards[0]. So cards must be non-null and hold at
            // least one entry whenever a slot has no card to show.
            cards[0].showEmptySlot(context, cardName, cardDescription, cardDefense, ImageCardIcon, imageUpper, imageCardBack, imageMagic1, imageOrb, textValue, imageLegend, imageUpgrade);
        }
        if(cardCount2 > 1 && handCards2.length > 1) {
            handCards2[1].showCard(context, cardMana2, cardAttack, cardDefense2, ImageCardIcon2, imageUpper2, imageCardBack2, imageMagic2, imageOrb2, textValue2, tablet, imageLegend2, runes, imageUpgrade2);
        }else{
            cards[0].showEmptySlot(context, cardMana2, cardAttack, cardDefense2, ImageCardIcon2, imageUpper2, imageCardBack2, imageMagic2, imageOrb2, textValue2, imageLegend2, imageUpgrade2);
        }
        if(cardCount2 > 2 && handCards2.length > 2) {
            handCards2[2].showCard(context, cardMana3, cardAttack3, cardDefense3, ImageCardIcon3, imageUpper3, imageCardBack3, imageMagic3, imageOrb3, textValue3, tablet, imageLegend3, runes, imageUpgrade3);
        }else{
            cards[0].showEmptySlot(context, cardMana3, cardAttack3, cardDefense3, ImageCardIcon3, imageUpper3, imageCardBack3, imageMagic3, imageOrb3, textValue3, imageLegend3, imageUpgrade3);
        }
        if(cardCount2 > 3 && handCards2.length > 3) {
            handCards2[3].showCard(context, cardMana4, cardAttack4, cardDefense4, ImageCardIcon4, imageUpper4, imageCardBack4, imageMagic4, imageOrb4, textValue4, tablet, imageLegend4, runes, imageUpgrade4);
        }else{
            cards[0].showEmptySlot(context, cardMana4, cardAttack4, cardDefense4, ImageCardIcon4, imageUpper4, imageCardBack4, imageMagic4, imageOrb4, textValue4, imageLegend4, imageUpgrade4);
        }
        if(cardCount2 > 4 && handCards2.length > 4) {
            handCards2[4].showCard(context, cardMana5 , cardAttack5, cardDefense5, ImageCardIcon5, imageUpper5, imageCardBack5, imageMagic5, imageOrb5, textValue5, tablet, imageLegend5, runes, imageUpgrade5);
        }else{
            cards[0].showEmptySlot(context, cardMana5, cardAttack5, cardDefense5, ImageCardIcon5, imageUpper5, imageCardBack5, imageMagic5, imageOrb5, textValue5, imageLegend5, imageUpgrade5);
        }
        if(cardCount2 > 5 && handCards2.length > 5) {
            handCards2[5].showCard(context, cardMana6, cardAttack6, cardDefense6, ImageCardIcon6, imageUpper6, imageCardBack6, imageMagic6, imageOrb6, textValue6, tablet, imageLegend6, runes, imageUpgrade6);
        }else{
            cards[0].showEmptySlot(context, cardMana6, cardAttack6, cardDefense6, ImageCardIcon6, imageUpper6, imageCardBack6, imageMagic6, imageOrb6, textValue6, imageLegend6, imageUpgrade6);
        }
        if(cardCount2 > 6 && handCards2.length > 6 ) {
            handCards2[6].showCard(context, cardMana7, cardAttack7, cardDefense7, ImageCardIcon7, imageUpper7, imageCardBack7, imageMagic7, imageOrb7, textValue7, tablet, imageLegend7, runes, imageUpgrade7);
        }else{
            cards[0].showEmptySlot(context, cardMana7, cardAttack7, cardDefense7, ImageCardIcon7, imageUpper7, imageCardBack7, imageMagic7, imageOrb7, textValue7, imageLegend7, imageUpgrade7);
        }
        if(cardCount2 > 7 && handCards2.length > 7 ) {
            handCards2[7].showCard(context, cardMana8, cardAttack8, cardDefense8, ImageCardIcon8, imageUpper8, imageCardBack8, imageMagic8, imageOrb8, textValue8, tablet, imageLegend8, runes, imageUpgrade8);
        }else{
            cards[0].showEmptySlot(context, cardMana8, cardAttack8, cardDefense8, ImageCardIcon8, imageUpper8, imageCardBack8, imageMagic8, imageOrb8, textValue8, imageLegend8, imageUpgrade8);
        }
        if(cardCount2 > 8 && handCards2.length > 8) {
            handCards2[8].showCard(context, cardMana9, cardAttack9, cardDefense9, ImageCardIcon9, imageUpper9, imageCardBack9, imageMagic9, imageOrb9, textValue9, tablet, imageLegend9, runes, imageUpgrade9);
        }else{
            cards[0].showEmptySlot(context, cardMana9, cardAttack9, cardDefense9, ImageCardIcon9, imageUpper9, imageCardBack9, imageMagic9, imageOrb9, textValue9, imageLegend9, imageUpgrade9);
        }
        if(cardCount2 > 9 && handCards2.length > 9) {
            handCards2[9].showCard(context, cardMana10, cardAttack10, cardDefense10, ImageCardIcon10, imageUpper10, imageCardBack10, imageMagic10, imageOrb10, textValue10, tablet, imageLegend10, runes, imageUpgrade10);
        }else{
            cards[0].showEmptySlot(context, cardMana10, cardAttack10, cardDefense10, ImageCardIcon10, imageUpper10, imageCardBack10, imageMagic10, imageOrb10, textValue10, imageLegend10, imageUpgrade10);
        }
        if(cardCount2 > 10 && handCards2.length > 10) {
            handCards2[10].showCard(context, cardMana11, cardAttack11, cardDefense11, ImageCardIcon11, imageUpper11, imageCardBack11, imageMagic11, imageOrb11, textValue11, tablet, imageLegend11, runes, imageUpgrade11);
        }else{
            cards[0].showEmptySlot(context, cardMana11, cardAttack11, cardDefense11, ImageCardIcon11, imageUpper11, imageCardBack11, imageMagic11, imageOrb11, textValue11, imageLegend11, imageUpgrade11);
        }
        if(cardCount2 > 11 && handCards2.length > 11) {
            handCards2[11].showCard(context, cardMana12, cardAttack12, cardDefense12, ImageCardIcon12, imageUpper12, imageCardBack12, imageMagic12, imageOrb12, textValue12, tablet, imageLegend12, runes, imageUpgrade12);
        }else{
            cards[0].showEmptySlot(context, cardMana12, cardAttack12, cardDefense12, ImageCardIcon12, imageUpper12, imageCardBack12, imageMagic12, imageOrb12, textValue12, imageLegend12, imageUpgrade12);
        }
        // The advisor image stays hidden while this dialog is open.
        imageAdvisor.setVisibility(View.INVISIBLE);

        // Slot 1 moves handCards2[0]. The steps run in this order: check the deck limit, blank the
        // slot's views, append a clone to cards, adjust both counts, fill the gap, save, close.
        // Saving after the gap is filled writes the hand in its compacted order.
        imageCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardName, cardDescription, cardDefense, ImageCardIcon, imageUpper, imageCardBack, imageMagic1, imageOrb, textValue, imageLegend, imageUpgrade);
                // appendCard's result replaces the cards field, so code holding the old array
                // reference does not see the new card.
                cards = appendCard(cards, handCards2[0].clone());
                // cardCount3 goes up and cardCount2 goes down by the same single card.
                cardCount3++;
                cardCount2--;
                // After the decrement, cardCount2 is the index of the last card still in the hand.
                // Copying that card into the slot just emptied keeps indices 0 to cardCount2 - 1
                // filled. Example: with 5 cards, tapping slot 1 leaves cardCount2 at 4 and moves
                // handCards2[4] into index 0, so indices 0 to 3 hold the four cards left. The old
                // entry at index 4 is not cleared and stays ignored because it is at or past the
                // count.
                if(cardCount2 >0 && handCards2.length >= cardCount2 -1) {
                    handCards2[0] = handCards2[cardCount2];
                }
                // This persists the hand after the card has left it.
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 2 moves handCards2[1] with the same steps as slot 1.
        imageCardBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana2, cardAttack, cardDefense2, ImageCardIcon2, imageUpper2, imageCardBack2, imageMagic2, imageOrb2, textValue2, imageLegend2, imageUpgrade2);
                cards = appendCard(cards, handCards2[1].clone());
                cardCount3++;
                cardCount2--;
                // The copy runs only when the tapped index is below the new count, that is, when
                // it was not the last card. When the last card is tapped, lowering the count alone
                // drops it. Example: with 2 cards, tapping slot 2 leaves cardCount2 at 1 and
                // copies nothing, and slot 2 is then drawn empty.
                if(cardCount2 > 1 && handCards2.length >= cardCount2 -1) {
                    handCards2[1] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 3 moves handCards2[2] with the same steps as slot 1.
        imageCardBack3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana3, cardAttack3, cardDefense3, ImageCardIcon3, imageUpper3, imageCardBack3, imageMagic3, imageOrb3, textValue3, imageLegend3, imageUpgrade3);
                cards = appendCard(cards, handCards2[2].clone());
                cardCount3++;
                cardCount2--;
                if( cardCount2 > 2 && handCards2.length >= cardCount2 -1) {
                    handCards2[2] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 4 moves handCards2[3] with the same steps as slot 1.
        imageCardBack4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana4, cardAttack4, cardDefense4, ImageCardIcon4, imageUpper4, imageCardBack4, imageMagic4, imageOrb4, textValue4, imageLegend4, imageUpgrade4);
                cards = appendCard(cards, handCards2[3].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 3  && handCards2.length >= cardCount2 -1)  {
                    handCards2[3] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 5 moves handCards2[4] with the same steps as slot 1.
        imageCardBack5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana5, cardAttack5, cardDefense5, ImageCardIcon5, imageUpper5, imageCardBack5, imageMagic5, imageOrb5, textValue5, imageLegend5, imageUpgrade5);
                cards = appendCard(cards, handCards2[4].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 4  && handCards2.length >= cardCount2 -1) {
                    handCards2[4] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 6 moves handCards2[5] with the same steps as slot 1.
        imageCardBack6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana6, cardAttack6, cardDefense6, ImageCardIcon6, imageUpper6, imageCardBack6, imageMagic6, imageOrb6, textValue6, imageLegend6, imageUpgrade6);
                cards = appendCard(cards, handCards2[5].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2> 5  && handCards2.length >= cardCount2 -1) {
                    handCards2[5] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 7 moves handCards2[6] with the same steps as slot 1.
        imageCardBack7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana7, cardAttack7, cardDefense7, ImageCardIcon7, imageUpper7, imageCardBack7, imageMagic7, imageOrb7, textValue7, imageLegend7, imageUpgrade7);
                cards = appendCard(cards, handCards2[6].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 6   && handCards2.length >= cardCount2 -1)  {
                    handCards2[6] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 8 moves handCards2[7] with the same steps as slot 1.
        imageCardBack8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana8, cardAttack8, cardDefense8, ImageCardIcon8, imageUpper8, imageCardBack8, imageMagic8, imageOrb8, textValue8, imageLegend8, imageUpgrade8);
                cards = appendCard(cards, handCards2[7].clone());
                cardCount3++;
                cardCount2--;
                if( cardCount2 > 7 && handCards2.length >= cardCount2 -1) {
                    handCards2[7] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 9 moves handCards2[8] with the same steps as slot 1.
        imageCardBack9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana9, cardAttack9, cardDefense9, ImageCardIcon9, imageUpper9, imageCardBack9, imageMagic9, imageOrb9, textValue9, imageLegend9, imageUpgrade9);
                cards = appendCard(cards, handCards2[8].clone());
                cardCount3++;
                cardCount2--;
                if( cardCount2 > 8    && handCards2.length >= cardCount2 -1)  {
                    handCards2[8] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 10 moves handCards2[9] with the same steps as slot 1.
        imageCardBack10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 11)return;
                cards[0].showEmptySlot(context, cardMana10, cardAttack10, cardDefense10, ImageCardIcon10, imageUpper10, imageCardBack10, imageMagic10, imageOrb10, textValue10, imageLegend10, imageUpgrade10);
                cards = appendCard(cards, handCards2[9].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 9  && handCards2.length >= cardCount2 -1) {
                    handCards2[9] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 11 moves handCards2[10]. Its click is refused only when cardCount3 is above 12.
        imageCardBack11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 12)return;
                cards[0].showEmptySlot(context, cardMana11, cardAttack11, cardDefense11, ImageCardIcon11, imageUpper11, imageCardBack11, imageMagic11, imageOrb11, textValue11, imageLegend11, imageUpgrade11);
                cards = appendCard(cards, handCards2[10].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 10  && handCards2.length >= cardCount2 -1) {
                    handCards2[10] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });
        // Slot 12 moves handCards2[11]. Its click is refused only when cardCount3 is above 13.
        imageCardBack12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(cardCount3 > 13)return;
                cards[0].showEmptySlot(context, cardMana12, cardAttack12, cardDefense12, ImageCardIcon12, imageUpper12, imageCardBack12, imageMagic12, imageOrb12, textValue12, imageLegend12, imageUpgrade12);
                cards = appendCard(cards, handCards2[11].clone());
                cardCount3++;
                cardCount2--;
                if(cardCount2 > 11  && handCards2.length >= cardCount2 -1) {
                    handCards2[11] = handCards2[cardCount2];
                }
                saveHandToFile2();
                returnDialog.dismiss();
            }
        });


        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // OK closes the dialog with no card moved and nothing saved.
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDialog.dismiss();
            }
        });

        dialog.show();
        // The caller always gets 2, whatever the player later does in the dialog.
        return 2;
    }
}
