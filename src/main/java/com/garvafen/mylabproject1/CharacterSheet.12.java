package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one player's name, title and card slots, plus the Context used to build the card dialog.
 * The fields are package-visible or public and are set from outside before showPlayerCards is
 * called.
 */
public class CharacterData {
    public int defaultCount = 5;
    public int counter;
    public String name;
    public String title;
    boolean dialogOpen;
    public int cardcount;
    CardRenderer[] cards;
    Context context;
    Rune[] trunes;

    // Shows a dialog with the player's cards; tapping a card opens its details
    public void showPlayerCards(int x) {
        // Builds a fresh dialog on every call, so every view starts from its layout defaults.
        // Slots 1–7 read cards[0]..cards[6] without any guard, so cards must hold at least seven
        // non-null entries. Slots 8–12 are filled only when both cardcount and cards.length reach
        // that slot. x is passed to every bindViews call, unless the layout check below overrides
        // it.
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView. Android rejects window feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.dialog_window_player_cards);
        // An outside tap cannot dismiss the dialog. In this method, dialogOpen is cleared only by
        // the OK button.
        dialog.setCanceledOnTouchOutside(false);
        // This lookup only works after setContentView. When the inflated layout contains
        // layout_sw600dp, x becomes 1 whatever the caller passed. The caller's x therefore applies
        // only to layouts without that view.
        if (dialog.findViewById(R.id.layout_sw600dp) != null) {
            x = 1;
        }
        // findViewById returns null for an id the layout lacks, and the casts accept null. A
        // missing view therefore shows up only where it is first used, for example at
        // setOnClickListener or setVisibility. Every layout variant needs all twelve slots' ids.
        ImageView CardImage1 = (ImageView) dialog.findViewById(R.id.imageCard1);
        TextView CardText1 = (TextView) dialog.findViewById(R.id.textCard1Name);
        TextView CardUseText1 = (TextView) dialog.findViewById(R.id.textCard1Use);
        TextView CardDefenceText1 = (TextView) dialog.findViewById(R.id.textCard1Discard);
        ImageView CardImageStand1 = (ImageView) dialog.findViewById(R.id.imageCard1Image);
        ImageView CardImageUpper1 = (ImageView) dialog.findViewById(R.id.imageCard1Upper);
        ImageView CardImageUpperA1 = (ImageView) dialog.findViewById(R.id.imageCard1UpperAwakening);
        ImageView CardMagic1 = (ImageView) dialog.findViewById(R.id.magic1);
        ImageView CardOrb1 = (ImageView) dialog.findViewById(R.id.playerOrb1);
        TextView CardValueText1 = (TextView) dialog.findViewById(R.id.playerCardValueText1);
        ImageView CardDisc1 = (ImageView) dialog.findViewById(R.id.imageCard1_discarded);

        ImageView CardLegend1 = (ImageView) dialog.findViewById(R.id.playerLegend1);


        ImageView CardImage2 = (ImageView) dialog.findViewById(R.id.imageCard2);
        TextView CardText2 = (TextView) dialog.findViewById(R.id.textCard2Name);
        TextView CardUseText2 = (TextView) dialog.findViewById(R.id.textCard2Use);
        TextView CardDefenceText2 = (TextView) dialog.findViewById(R.id.textCard2Discard);
        ImageView CardImageStand2 = (ImageView) dialog.findViewById(R.id.imageCard2Image);
        ImageView CardImageUpper2 = (ImageView) dialog.findViewById(R.id.imageCard2Upper);
        ImageView CardImageUpperA2 = (ImageView) dialog.findViewById(R.id.imageCard2UpperAwakening);
        ImageView CardMagic2 = (ImageView) dialog.findViewById(R.id.magic2);
        ImageView CardOrb2 = (ImageView) dialog.findViewById(R.id.playerOrb2);
        TextView CardValueText2 = (TextView) dialog.findViewById(R.id.playerCardValueText2);
        ImageView CardDisc2 = (ImageView) dialog.findViewById(R.id.imageCard2_discarded);
        ImageView CardLegend2 = (ImageView) dialog.findViewById(R.id.playerLegend2);

        ImageView CardImage3 = (ImageView) dialog.findViewById(R.id.imageCard3);
        TextView CardText3 = (TextView) dialog.findViewById(R.id.textCard3Name);
        TextView CardUseText3 = (TextView) dialog.findViewById(R.id.textCard3Use);
        TextView CardDefenceText3 = (TextView) dialog.findViewById(R.id.textCard3Discard);
        ImageView CardImageStand3 = (ImageView) dialog.findViewById(R.id.imageCard3Image);
        ImageView CardImageUpper3 = (ImageView) dialog.findViewById(R.id.imageCard3Upper);
        ImageView CardImageUpperA3 = (ImageView) dialog.findViewById(R.id.imageCard3UpperAwakening);
        ImageView CardMagic3 = (ImageView) dialog.findViewById(R.id.magic3);
        ImageView CardOrb3 = (ImageView) dialog.findViewById(R.id.playerOrb3);
        TextView CardValueText3 = (TextView) dialog.findViewById(R.id.playerCardValueText3);
        ImageView CardDisc3 = (ImageView) dialog.findViewById(R.id.imageCard3_discarded);
        ImageView CardLegend3 = (ImageView) dialog.findViewById(R.id.playerLegend3);

        ImageView CardImage4 = (ImageView) dialog.findViewById(R.id.imageCard4);
        TextView CardText4 = (TextView) dialog.findViewById(R.id.textCard4Name);
        TextView CardUseText4 = (TextView) dialog.findViewById(R.id.textCard4Use);
        TextView CardDefenceText4 = (TextView) dialog.findViewById(R.id.textCard4Discard);
        ImageView CardImageStand4 = (ImageView) dialog.findViewById(R.id.imageCard4Image);
        ImageView CardImageUpper4 = (ImageView) dialog.findViewById(R.id.imageCard4Upper);
        ImageView CardImageUpperA4 = (ImageView) dialog.findViewById(R.id.imageCard4UpperAwakening);
        ImageView CardMagic4 = (ImageView) dialog.findViewById(R.id.magic4);
        ImageView CardOrb4 = (ImageView) dialog.findViewById(R.id.playerOrb4);
        TextView CardValueText4 = (TextView) dialog.findViewById(R.id.playerCardValueText4);
        ImageView CardDisc4 = (ImageView) dialog.findViewById(R.id.imageCard4_discarded);
        ImageView CardLegend4 = (ImageView) dialog.findViewById(R.id.playerLegend4);

        ImageView CardImage5 = (ImageView) dialog.findViewById(R.id.imageCard5);
        TextView CardText5 = (TextView) dialog.findViewById(R.id.textCard5Name);
        TextView CardUseText5 = (TextView) dialog.findViewById(R.id.textCard5Use);
        TextView CardDefenceText5 = (TextView) dialog.findViewById(R.id.textCard5Discard);
        ImageView CardImageStand5 = (ImageView) dialog.findViewById(R.id.imageCard5Image);
        ImageView CardImageUpper5 = (ImageView) dialog.findViewById(R.id.imageCard5Upper);
        ImageView CardImageUpperA5 = (ImageView) dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView CardMagic5 = (ImageView) dialog.findViewById(R.id.magic5);
        ImageView CardOrb5 = (ImageView) dialog.findViewById(R.id.playerOrb5);
        TextView CardValueText5 = (TextView) dialog.findViewById(R.id.playerCardValueText5);
        ImageView CardDisc5 = (ImageView) dialog.findViewById(R.id.imageCard5_discarded);
        ImageView CardLegend5 = (ImageView) dialog.findViewById(R.id.playerLegend5);

        ImageView CardImage6 = (ImageView) dialog.findViewById(R.id.imageCard6);
        TextView CardText6 = (TextView) dialog.findViewById(R.id.textCard6Name);
        TextView CardUseText6 = (TextView) dialog.findViewById(R.id.textCard6Use);
        TextView CardDefenceText6 = (TextView) dialog.findViewById(R.id.textCard6Discard);
        ImageView CardImageStand6 = (ImageView) dialog.findViewById(R.id.imageCard6Image);
        ImageView CardImageUpper6 = (ImageView) dialog.findViewById(R.id.imageCard6Upper);
        ImageView CardImageUpperA6 = (ImageView) dialog.findViewById(R.id.imageCard6UpperAwakening);
        ImageView CardMagic6 = (ImageView) dialog.findViewById(R.id.magic6);
        ImageView CardOrb6 = (ImageView) dialog.findViewById(R.id.playerOrb6);
        TextView CardValueText6 = (TextView) dialog.findViewById(R.id.playerCardValueText6);
        ImageView CardDisc6 = (ImageView) dialog.findViewById(R.id.imageCard6_discarded);
        ImageView CardLegend6 = (ImageView) dialog.findViewById(R.id.playerLegend6);

        ImageView CardImage7 = (ImageView) dialog.findViewById(R.id.imageCard7);
        TextView CardText7 = (TextView) dialog.findViewById(R.id.textCard7Name);
        TextView CardUseText7 = (TextView) dialog.findViewById(R.id.textCard7Use);
        TextView CardDefenceText7 = (TextView) dialog.findViewById(R.id.textCard7Discard);
        ImageView CardImageStand7 = (ImageView) dialog.findViewById(R.id.imageCard7Image);
        ImageView CardImageUpper7 = (ImageView) dialog.findViewById(R.id.imageCard7Upper);
        ImageView CardImageUpperA7 = (ImageView) dialog.findViewById(R.id.imageCard7UpperAwakening);
        ImageView CardMagic7 = (ImageView) dialog.findViewById(R.id.magic7);
        ImageView CardOrb7 = (ImageView) dialog.findViewById(R.id.playerOrb7);
        TextView CardValueText7 = (TextView) dialog.findViewById(R.id.playerCardValueText7);
        ImageView CardDisc7 = (ImageView) dialog.findViewById(R.id.imageCard7_discarded);
        ImageView CardLegend7 = (ImageView) dialog.findViewById(R.id.playerLegend7);

        ImageView CardImage8 = (ImageView) dialog.findViewById(R.id.imageCard8);
        TextView CardText8 = (TextView) dialog.findViewById(R.id.textCard8Name);
        TextView CardUseText8 = (TextView) dialog.findViewById(R.id.textCard8Use);
        TextView CardDefenceText8 = (TextView) dialog.findViewById(R.id.textCard8Discard);
        ImageView CardImageStand8 = (ImageView) dialog.findViewById(R.id.imageCard8Image);
        ImageView CardImageUpper8 = (ImageView) dialog.findViewById(R.id.imageCard8Upper);
        ImageView CardImageUpperA8 = (ImageView) dialog.findViewById(R.id.imageCard8UpperAwakening);
        ImageView CardMagic8 = (ImageView) dialog.findViewById(R.id.magic8);
        ImageView CardOrb8 = (ImageView) dialog.findViewById(R.id.playerOrb8);
        TextView CardValueText8 = (TextView) dialog.findViewById(R.id.playerCardValueText8);
        ImageView CardDisc8 = (ImageView) dialog.findViewById(R.id.imageCard8_discarded);

        ImageView CardLegend8 = (ImageView) dialog.findViewById(R.id.playerLegend8);

        ImageView CardImage9 = (ImageView) dialog.findViewById(R.id.imageCard9);
        TextView CardText9 = (TextView) dialog.findViewById(R.id.textCard9Name);
        TextView CardUseText9 = (TextView) dialog.findViewById(R.id.textCard9Use);
        TextView CardDefenceText9 = (TextView) dialog.findViewById(R.id.textCard9Discard);
        ImageView CardImageStand9 = (ImageView) dialog.findViewById(R.id.imageCard9Image);
        ImageView CardImageUpper9 = (ImageView) dialog.findViewById(R.id.imageCard9Upper);
        ImageView CardImageUpperA9 = (ImageView) dialog.findViewById(R.id.imageCard9UpperAwakening);
        ImageView CardMagic9 = (ImageView) dialog.findViewById(R.id.magic9);
        ImageView CardOrb9 = (ImageView) dialog.findViewById(R.id.playerOrb9);
        TextView CardValueText9 = (TextView) dialog.findViewById(R.id.playerCardValueText9);
        ImageView CardDisc9 = (ImageView) dialog.findViewById(R.id.imageCard9_discarded);
        ImageView CardLegend9 = (ImageView) dialog.findViewById(R.id.playerLegend9);

        ImageView CardImage10 = (ImageView) dialog.findViewById(R.id.imageCard10);
        TextView CardText10 = (TextView) dialog.findViewById(R.id.textCard10Name);
        TextView CardUseText10 = (TextView) dialog.findViewById(R.id.textCard10Use);
        TextView CardDefenceText10 = (TextView) dialog.findViewById(R.id.textCard10Discard);
        ImageView CardImageStand10 = (ImageView) dialog.findViewById(R.id.imageCard10Image);
        ImageView CardImageUpper10 = (ImageView) dialog.findViewById(R.id.imageCard10Upper);
        ImageView CardImageUpperA10 = (ImageView) dialog.findViewById(R.id.imageCard10UpperAwakening);
        ImageView CardMagic10 = (ImageView) dialog.findViewById(R.id.magic10);
        ImageView CardOrb10 = (ImageView) dialog.findViewById(R.id.playerOrb10);
        TextView CardValueText10 = (TextView) dialog.findViewById(R.id.playerCardValueText10);
        ImageView CardDisc10 = (ImageView) dialog.findViewById(R.id.imageCard10_discarded);
        ImageView CardLegend10 = (ImageView) dialog.findViewById(R.id.playerLegend10);

        ImageView CardImage11 = (ImageView) dialog.findViewById(R.id.imageCard11);
        TextView CardText11 = (TextView) dialog.findViewById(R.id.textCard11Name);
        TextView CardUseText11 = (TextView) dialog.findViewById(R.id.textCard11Use);
        TextView CardDefenceText11 = (TextView) dialog.findViewById(R.id.textCard11Discard);
        ImageView CardImageStand11 = (ImageView) dialog.findViewById(R.id.imageCard11Image);
        ImageView CardImageUpper11 = (ImageView) dialog.findViewById(R.id.imageCard11Upper);
        ImageView CardImageUpperA11 = (ImageView) dialog.findViewById(R.id.imageCard11UpperAwakening);
        ImageView CardMagic11 = (ImageView) dialog.findViewById(R.id.magic11);
        ImageView CardOrb11 = (ImageView) dialog.findViewById(R.id.playerOrb11);
        TextView CardValueText11 = (TextView) dialog.findViewById(R.id.playerCardValueText11);
        ImageView CardDisc11 = (ImageView) dialog.findViewById(R.id.imageCard11_discarded);
        ImageView CardLegend11 = (ImageView) dialog.findViewById(R.id.playerLegend11);

        ImageView CardImage12 = (ImageView) dialog.findViewById(R.id.imageCard12);
        TextView CardText12 = (TextView) dialog.findViewById(R.id.textCard12Name);
        TextView CardUseText12 = (TextView) dialog.findViewById(R.id.textCard12Use);
        TextView CardDefenceText12 = (TextView) dialog.findViewById(R.id.textCard12Discard);
        ImageView CardImageStand12 = (ImageView) dialog.findViewById(R.id.imageCard12Image);
        ImageView CardImageUpper12 = (ImageView) dialog.findViewById(R.id.imageCard12Upper);
        ImageView CardImageUpperA12 = (ImageView) dialog.findViewById(R.id.imageCard12UpperAwakening);
        ImageView CardMagic12 = (ImageView) dialog.findViewById(R.id.magic12);
        ImageView CardOrb12 = (ImageView) dialog.findViewById(R.id.playerOrb12);
        TextView CardValueText12 = (TextView) dialog.findViewById(R.id.playerCardValueText12);
        ImageView CardDisc12 = (ImageView) dialog.findViewById(R.id.imageCard12_discarded);

        ImageView CardLegend12 = (ImageView) dialog.findViewById(R.id.playerLegend12);

        // infoText and imageAdvisor keep the layout's initial visibility. Only a discarded card in
        // slots 7–12 changes them below.
        TextView infoText = (TextView) dialog.findViewById(R.id.infoText);


        ImageView imageAdvisor = (ImageView) dialog.findViewById(R.id.imageAdvisor);
        // The font is loaded from the app's assets on each call. If fonts/magim.ttf is absent,
        // createFromAsset fails before any card is bound.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/magim.ttf");
        infoText.setTypeface(typeFace);

        //Set Card One
        cards[0].bindViews(context, CardText1, CardUseText1, CardDefenceText1, CardImageStand1, CardImageUpper1, CardImage1, CardMagic1, CardOrb1, CardValueText1, x, CardLegend1, trunes, CardImageUpperA1);
        //Set Card Two
        cards[1].bindViews(context, CardText2, CardUseText2, CardDefenceText2, CardImageStand2, CardImageUpper2, CardImage2, CardMagic2, CardOrb2, CardValueText2, x, CardLegend2, trunes, CardImageUpperA2);
        //Set Card Three
        cards[2].bindViews(context, CardText3, CardUseText3, CardDefenceText3, CardImageStand3, CardImageUpper3, CardImage3, CardMagic3, CardOrb3, CardValueText3, x, CardLegend3, trunes, CardImageUpperA3);
        //Set Card Four
        cards[3].bindViews(context, CardText4, CardUseText4, CardDefenceText4, CardImageStand4, CardImageUpper4, CardImage4, CardMagic4, CardOrb4, CardValueText4, x, CardLegend4, trunes, CardImageUpperA4);
        //Set Card Five
        cards[4].bindViews(context, CardText5, CardUseText5, CardDefenceText5, CardImageStand5, CardImageUpper5, CardImage5, CardMagic5, CardOrb5, CardValueText5, x, CardLegend5, trunes, CardImageUpperA5);
        //Set Card Six
        cards[5].bindViews(context, CardText6, CardUseText6, CardDefenceText6, CardImageStand6, CardImageUpper6, CardImage6, CardMagic6, CardOrb6, CardValueText6, x, CardLegend6, trunes, CardImageUpperA6);
        //Set Card Seven
        cards[6].bindViews(context, CardText7, CardUseText7, CardDefenceText7, CardImageStand7, CardImageUpper7, CardImage7, CardMagic7, CardOrb7, CardValueText7, x, CardLegend7, trunes, CardImageUpperA7);
        //Set Card Eight
        if ((cardcount > 7) && (cards.length > 7)) {
            // Slot 8 holds a card only if cardcount > 7 and cards.length > 7. For example,
            // cardcount 9 with a 12-entry array fills slots 8 and 9 and blanks 10–12. Cardcount 12
            // with a 10-entry array fills slots 8–10 and blanks 11–12.
            cards[7].bindViews(context, CardText8, CardUseText8, CardDefenceText8, CardImageStand8, CardImageUpper8, CardImage8, CardMagic8, CardOrb8, CardValueText8, x, CardLegend8, trunes, CardImageUpperA8);
        } else {
            // Blank slots get no x and no trunes. They are bound through cards[0], so cards[0]
            // must be non-null even when no card fills this slot.
            cards[0].bindEmptySlot(context, CardText8, CardUseText8, CardDefenceText8, CardImageStand8, CardImageUpper8, CardImage8, CardMagic8, CardOrb8, CardValueText8, CardLegend8, CardImageUpperA8);
        }
        //Set Card Nine

        if ((cardcount > 8) && (cards.length > 8)) {
            // Same guard as slot 8, shifted by one index. Both counts must exceed 8.
            cards[8].bindViews(context, CardText9, CardUseText9, CardDefenceText9, CardImageStand9, CardImageUpper9, CardImage9, CardMagic9, CardOrb9, CardValueText9, x, CardLegend9, trunes, CardImageUpperA9);
        } else {
            cards[0].bindEmptySlot(context, CardText9, CardUseText9, CardDefenceText9, CardImageStand9, CardImageUpper9, CardImage9, CardMagic9, CardOrb9, CardValueText9, CardLegend9, CardImageUpperA9);
        }

        //Set Card Ten
        if ((cardcount > 9) && (cards.length > 9)) {
            // Both counts must exceed 9 for cards[9] to be read.
            cards[9].bindViews(context, CardText10, CardUseText10, CardDefenceText10, CardImageStand10, CardImageUpper10, CardImage10, CardMagic10, CardOrb10, CardValueText10, x, CardLegend10, trunes, CardImageUpperA10);
        } else {
            cards[0].bindEmptySlot(context, CardText10, CardUseText10, CardDefenceText10, CardImageStand10, CardImageUpper10, CardImage10, CardMagic10, CardOrb10, CardValueText10, CardLegend10, CardImageUpperA10);
        }
        //Set Card Eleven
        if ((cardcount > 10) && (cards.length > 10)) {
            // Both counts must exceed 10 for cards[10] to be read.
            cards[10].bindViews(context, CardText11, CardUseText11, CardDefenceText11, CardImageStand11, CardImageUpper11, CardImage11, CardMagic11, CardOrb11, CardValueText11, x, CardLegend11, trunes, CardImageUpperA11);
        } else {
            cards[0].bindEmptySlot(context, CardText11, CardUseText11, CardDefenceText11, CardImageStand11, CardImageUpper11, CardImage11, CardMagic11, CardOrb11, CardValueText11, CardLegend11, CardImageUpperA11);
        }
        //Set Card Twelve
        if ((cardcount > 11) && (cards.length > 11)) {
            // Both counts must exceed 11. With fewer than 12 entries, slot 12 is always blank.
            cards[11].bindViews(context, CardText12, CardUseText12, CardDefenceText12, CardImageStand12, CardImageUpper12, CardImage12, CardMagic12, CardOrb12, CardValueText12, x, CardLegend12, trunes, CardImageUpperA12);
        } else {
            cards[0].bindEmptySlot(context, CardText12, CardUseText12, CardDefenceText12, CardImageStand12, CardImageUpper12, CardImage12, CardMagic12, CardOrb12, CardValueText12, CardLegend12, CardImageUpperA12);
        }


        //Show discarded
        if (cards[0].healthAttack < 0) {
            // A card counts as discarded only when healthAttack is negative. A zero value leaves
            // the marker hidden. Slots 1–7 are checked without a guard, matching the binding
            // above.
            CardDisc1.setVisibility(View.VISIBLE);
        }

        if (cards[1].healthAttack < 0) {
            CardDisc2.setVisibility(View.VISIBLE);
        }

        if (cards[2].healthAttack < 0) {
            CardDisc3.setVisibility(View.VISIBLE);
        }

        if (cards[3].healthAttack < 0) {
            CardDisc4.setVisibility(View.VISIBLE);
        }

        if (cards[4].healthAttack < 0) {
            CardDisc5.setVisibility(View.VISIBLE);
        }

        if (cards[5].healthAttack < 0) {
            CardDisc6.setVisibility(View.VISIBLE);
        }

        // From slot 7 onward, a discarded card also shows imageAdvisor and hides infoText. Slots
        // 1–6 never touch either view. Nothing later in this method makes infoText visible again,
        // so one discarded card in slots 7–12 is enough to keep it hidden.
        if (cards[6].healthAttack < 0) {
            CardDisc7.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }
        // This guard repeats the one used when binding slot 8. cards[7] is read only when it
        // exists and lies within cardcount, so a blank slot never shows the discard marker.
        if ((cardcount > 7) && (cards.length > 7) && (cards[7].healthAttack < 0)) {
            CardDisc8.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);

        }

        // Same guard as the slot 9 binding. A blank slot 9 never shows the marker.
        if ((cardcount > 8) && (cards.length > 8) && (cards[8].healthAttack < 0)) {
            CardDisc9.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }


        // Same guard as the slot 10 binding.
        if ((cardcount > 9) && (cards.length > 9) && (cards[9].healthAttack < 0)) {
            CardDisc10.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }


        // Same guard as the slot 11 binding.
        if ((cardcount > 10) && (cards.length > 10) && (cards[10].healthAttack < 0)) {
            CardDisc11.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }

        // Same guard as the slot 12 binding.
        if ((cardcount > 11) && (cards.length > 11) && (cards[11].healthAttack < 0)) {
            CardDisc12.setVisibility(View.VISIBLE);
            imageAdvisor.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }


        //onClickListeners
        CardImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(0);
            }
        });


        CardImage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(0);
            }
        });


        // Each listener passes a zero-based index, one less than the slot number in the view ids.
        // Slot 2 maps to index 1.
        CardImage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(1);
            }
        });


        CardImage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(2);
            }
        });

        CardImage4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(3);
            }
        });

        CardImage5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(4);
            }
        });


        CardImage6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(5);
            }
        });


        CardImage7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(6);
            }
        });

        // Slots 8–12 get listeners whether or not the binding above filled them.
        CardImage8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(7);
            }
        });


        CardImage9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(8);
            }
        });

        CardImage10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(9);
            }
        });


        CardImage11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(10);
            }
        });


        CardImage12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCardInfo(11);
            }
        });


        // The OK button is the only path in this method that clears dialogOpen.
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is cleared before dismiss, so it is already false by the time the
                // dialog starts closing.
                dialogOpen = false;
                dialog.dismiss();
            }
        });

        // The flag is set just before show(), after all slots, markers and listeners are in place.
        dialogOpen = true;
        dialog.show();
        return;
    }

}
