package com.garvafen.mylabproject1;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds counters, three card arrays, the rune array and the state of the rune dialog. defeatCount
 * is the dialog's action mode: 0 for none, 1 equip, 2 unequip, 3 upgrade, 4 sell and 5 fuse.
 * historySize is the slot clicked last, or -1 for none. In fuse mode, firstFuseIndex and
 * lastHovered hold the first and second slots picked, and frameCounter holds the first rune's
 * tier.
 */
public class CharacterData {

    Rune runes[];
    CardRenderer cards[];
    public int map[][];

    public int energy = 5, gold, agilityStat, alignment2, attackBonus, ammoCount, cardCount3, intelligence, defense2, upgradeCount;
    public int armor2, cardCount2;
    public int runeCount;
    CardRenderer [] handCards, handCards2;
    String[] actionsOwn, savedLines;
    public int bonusCount, bonusB;
    public int bonusValue, shieldCount;
    public int actionCount;
    public String note;
    int [] cardLevels, slotValues, savedValues;
    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime(). One value is shared by
     * every button and every orb, so any accepted click blocks all of them for the next 500 ms. It
     * is a field, so this also holds across rebuilt dialogs.
     */
    long startTimeMillis;

    // fusion
    int firstFuseIndex, lastHovered, frameCounter, historySize;
    /**
     * Action mode read by every orb handler. The buttons set it to 1, 3, 4 or 5. Mode 2 is reached
     * only from mode 1 when the clicked rune has a nonzero rank. Each rebuild of the dialog resets
     * it to 0.
     */
    int defeatCount;
    Context context;

    /**
     * Builds and shows the rune dialog, with one fixed view set per slot for up to ten slots. A
     * nonzero increment2 animates the gold text up to gold, starting from gold - increment2. With
     * 0, the plain value is shown. textGold may be null, and then the rune counter is not written.
     * textGold is also passed on to every follow-up dialog. The method always returns 2.
     */
    public int showRuneDialog(int increment2, TextView textGold) {
        final Dialog dialog = new Dialog(context);

        // requestWindowFeature must come before setContentView. Android throws if a window feature
        // is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_window_player_runes);
        dialog.setCanceledOnTouchOutside(true);
        // These window attributes are edited in place before show(), so they apply when the window
        // is added.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
        dialog.getWindow().setBackgroundDrawable(null);
        // The dim amount only takes effect because FLAG_DIM_BEHIND is added on the next line. The
        // range is 0 for no dimming to 1 for fully opaque.
        dialog.getWindow().getAttributes().dimAmount = 0.9f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Shows the count against the ten view slots, for example 7/10.
        if(textGold!=null) textGold.setText(runeCount+"/10");

        Log.d("blah", "restarting player runes");
        dialog.setCanceledOnTouchOutside(true);
        // Every rebuild starts with no mode and no slot selected, so a mode chosen in an earlier
        // dialog does not carry over into this one.
        defeatCount = 0;
        historySize = -1;

        // Card 1
        final ImageView imageCard1 = dialog.findViewById(R.id.imageCard1);
        TextView textCard1Name = dialog.findViewById(R.id.textCard1Name);
        TextView textCard1Use = dialog.findViewById(R.id.textCard1Use);
        TextView textCard1Discard = dialog.findViewById(R.id.textCard1Discard);
        ImageView imageCard1Image = dialog.findViewById(R.id.imageCard1Image);
        ImageView imageCard1Upper = dialog.findViewById(R.id.imageCard1Upper);
        ImageView imageCard1UpperAwakening = dialog.findViewById(R.id.imageCard1UpperAwakening);
        ImageView magic1= dialog.findViewById(R.id.magic1);
        ImageView playerOrb1= dialog.findViewById(R.id.playerOrb1);
        TextView playerCardValueText1= dialog.findViewById(R.id.playerCardValueText1);
        ImageView imageCard1_discarded= dialog.findViewById(R.id.imageCard1_discarded);
        ImageView playerLegend1= dialog.findViewById(R.id.playerLegend1);
        TextView textCard1Rune = dialog.findViewById(R.id.textCard1Rune);
        TextView textCard1RuneMoney = dialog.findViewById(R.id.textCard1RuneMoney);


        // Card 2
        final ImageView imageCard2 = dialog.findViewById(R.id.imageCard2);
        TextView textCard2Name = dialog.findViewById(R.id.textCard2Name);
        TextView textCard2Use = dialog.findViewById(R.id.textCard2Use);
        TextView textCard2Discard = dialog.findViewById(R.id.textCard2Discard);
        ImageView imageCard2Image = dialog.findViewById(R.id.imageCard2Image);
        ImageView imageCard2Upper = dialog.findViewById(R.id.imageCard2Upper);
        ImageView imageCard2UpperAwakening = dialog.findViewById(R.id.imageCard2UpperAwakening);
        ImageView magic2= dialog.findViewById(R.id.magic2);
        ImageView playerOrb2= dialog.findViewById(R.id.playerOrb2);
        TextView playerCardValueText2= dialog.findViewById(R.id.playerCardValueText2);
        ImageView imageCard2_discarded= dialog.findViewById(R.id.imageCard2_discarded);
        ImageView playerLegend2= dialog.findViewById(R.id.playerLegend2);
        TextView textCard2Rune = dialog.findViewById(R.id.textCard2Rune);
        TextView textCard2RuneMoney = dialog.findViewById(R.id.textCard2RuneMoney);

        // Card 3
        final ImageView imageCard3 = dialog.findViewById(R.id.imageCard3);
        TextView textCard3Name = dialog.findViewById(R.id.textCard3Name);
        TextView textCard3Use = dialog.findViewById(R.id.textCard3Use);
        TextView textCard3Discard = dialog.findViewById(R.id.textCard3Discard);
        ImageView imageCard3Image = dialog.findViewById(R.id.imageCard3Image);
        ImageView imageCard3Upper = dialog.findViewById(R.id.imageCard3Upper);
        ImageView imageCard3UpperAwakening = dialog.findViewById(R.id.imageCard3UpperAwakening);
        ImageView magic3= dialog.findViewById(R.id.magic3);
        ImageView playerOrb3= dialog.findViewById(R.id.playerOrb3);
        TextView playerCardValueText3= dialog.findViewById(R.id.playerCardValueText3);
        ImageView imageCard3_discarded= dialog.findViewById(R.id.imageCard3_discarded);
        ImageView playerLegend3= dialog.findViewById(R.id.playerLegend3);
        TextView textCard3Rune = dialog.findViewById(R.id.textCard3Rune);
        TextView textCard3RuneMoney = dialog.findViewById(R.id.textCard3RuneMoney);

        // Card 4
        final ImageView imageCard4 = dialog.findViewById(R.id.imageCard4);
        TextView textCard4Name = dialog.findViewById(R.id.textCard4Name);
        TextView textCard4Use = dialog.findViewById(R.id.textCard4Use);
        TextView textCard4Discard = dialog.findViewById(R.id.textCard4Discard);
        ImageView imageCard4Image = dialog.findViewById(R.id.imageCard4Image);
        ImageView imageCard4Upper = dialog.findViewById(R.id.imageCard4Upper);
        ImageView imageCard4UpperAwakening = dialog.findViewById(R.id.imageCard4UpperAwakening);
        ImageView magic4= dialog.findViewById(R.id.magic4);
        ImageView playerOrb4= dialog.findViewById(R.id.playerOrb4);
        TextView playerCardValueText4= dialog.findViewById(R.id.playerCardValueText4);
        ImageView imageCard4_discarded= dialog.findViewById(R.id.imageCard4_discarded);
        ImageView playerLegend4= dialog.findViewById(R.id.playerLegend4);
        TextView textCard4Rune = dialog.findViewById(R.id.textCard4Rune);
        TextView textCard4RuneMoney = dialog.findViewById(R.id.textCard4RuneMoney);

        // Card 5
        final ImageView imageCard5 = dialog.findViewById(R.id.imageCard5);
        TextView textCard5Name = dialog.findViewById(R.id.textCard5Name);
        TextView textCard5Use = dialog.findViewById(R.id.textCard5Use);
        TextView textCard5Discard = dialog.findViewById(R.id.textCard5Discard);
        ImageView imageCard5Image = dialog.findViewById(R.id.imageCard5Image);
        ImageView imageCard5Upper = dialog.findViewById(R.id.imageCard5Upper);
        ImageView imageCard5UpperAwakening = dialog.findViewById(R.id.imageCard5UpperAwakening);
        ImageView magic5= dialog.findViewById(R.id.magic5);
        ImageView playerOrb5= dialog.findViewById(R.id.playerOrb5);
        TextView playerCardValueText5= dialog.findViewById(R.id.playerCardValueText5);
        ImageView imageCard5_discarded= dialog.findViewById(R.id.imageCard5_discarded);
        ImageView playerLegend5= dialog.findViewById(R.id.playerLegend5);
        TextView textCard5Rune = dialog.findViewById(R.id.textCard5Rune);
        TextView textCard5RuneMoney = dialog.findViewById(R.id.textCard5RuneMoney);

        // Card 6
        final ImageView imageCard6 = dialog.findViewById(R.id.imageCard6);
        TextView textCard6Name = dialog.findViewById(R.id.textCard6Name);
        TextView textCard6Use = dialog.findViewById(R.id.textCard6Use);
        TextView textCard6Discard = dialog.findViewById(R.id.textCard6Discard);
        ImageView imageCard6Image = dialog.findViewById(R.id.imageCard6Image);
        ImageView imageCard6Upper = dialog.findViewById(R.id.imageCard6Upper);
        ImageView imageCard6UpperAwakening = dialog.findViewById(R.id.imageCard6UpperAwakening);
        ImageView magic6= dialog.findViewById(R.id.magic6);
        ImageView playerOrb6= dialog.findViewById(R.id.playerOrb6);
        TextView playerCardValueText6= dialog.findViewById(R.id.playerCardValueText6);
        ImageView imageCard6_discarded= dialog.findViewById(R.id.imageCard6_discarded);
        ImageView playerLegend6= dialog.findViewById(R.id.playerLegend6);
        TextView textCard6Rune = dialog.findViewById(R.id.textCard6Rune);
        TextView textCard6RuneMoney = dialog.findViewById(R.id.textCard6RuneMoney);

        // Card 7
        final ImageView imageCard7 = dialog.findViewById(R.id.imageCard7);
        TextView textCard7Name = dialog.findViewById(R.id.textCard7Name);
        TextView textCard7Use = dialog.findViewById(R.id.textCard7Use);
        TextView textCard7Discard = dialog.findViewById(R.id.textCard7Discard);
        ImageView imageCard7Image = dialog.findViewById(R.id.imageCard7Image);
        ImageView imageCard7Upper = dialog.findViewById(R.id.imageCard7Upper);
        ImageView imageCard7UpperAwakening = dialog.findViewById(R.id.imageCard7UpperAwakening);
        ImageView magic7= dialog.findViewById(R.id.magic7);
        ImageView playerOrb7= dialog.findViewById(R.id.playerOrb7);
        TextView playerCardValueText7= dialog.findViewById(R.id.playerCardValueText7);
        ImageView imageCard7_discarded= dialog.findViewById(R.id.imageCard7_discarded);
        ImageView playerLegend7= dialog.findViewById(R.id.playerLegend7);
        TextView textCard7Rune = dialog.findViewById(R.id.textCard7Rune);
        TextView textCard7RuneMoney = dialog.findViewById(R.id.textCard7RuneMoney);

        // Card 8
        final ImageView imageCard8 = dialog.findViewById(R.id.imageCard8);
        TextView textCard8Name = dialog.findViewById(R.id.textCard8Name);
        TextView textCard8Use = dialog.findViewById(R.id.textCard8Use);
        TextView textCard8Discard = dialog.findViewById(R.id.textCard8Discard);
        ImageView imageCard8Image = dialog.findViewById(R.id.imageCard8Image);
        ImageView imageCard8Upper = dialog.findViewById(R.id.imageCard8Upper);
        ImageView imageCard8UpperAwakening = dialog.findViewById(R.id.imageCard8UpperAwakening);
        ImageView magic8= dialog.findViewById(R.id.magic8);
        ImageView playerOrb8= dialog.findViewById(R.id.playerOrb8);
        TextView playerCardValueText8= dialog.findViewById(R.id.playerCardValueText8);
        ImageView imageCard8_discarded= dialog.findViewById(R.id.imageCard8_discarded);
        ImageView playerLegend8= dialog.findViewById(R.id.playerLegend8);
        TextView textCard8Rune = dialog.findViewById(R.id.textCard8Rune);
        TextView textCard8RuneMoney = dialog.findViewById(R.id.textCard8RuneMoney);

        // Card 9
        final ImageView imageCard9 = dialog.findViewById(R.id.imageCard9);
        TextView textCard9Name = dialog.findViewById(R.id.textCard9Name);
        TextView textCard9Use = dialog.findViewById(R.id.textCard9Use);
        TextView textCard9Discard = dialog.findViewById(R.id.textCard9Discard);
        ImageView imageCard9Image = dialog.findViewById(R.id.imageCard9Image);
        ImageView imageCard9Upper = dialog.findViewById(R.id.imageCard9Upper);
        ImageView imageCard9UpperAwakening = dialog.findViewById(R.id.imageCard9UpperAwakening);
        ImageView magic9= dialog.findViewById(R.id.magic9);
        ImageView playerOrb9= dialog.findViewById(R.id.playerOrb9);
        TextView playerCardValueText9= dialog.findViewById(R.id.playerCardValueText9);
        ImageView imageCard9_discarded= dialog.findViewById(R.id.imageCard9_discarded);
        ImageView playerLegend9= dialog.findViewById(R.id.playerLegend9);
        TextView textCard9Rune = dialog.findViewById(R.id.textCard9Rune);
        TextView textCard9RuneMoney = dialog.findViewById(R.id.textCard9RuneMoney);

        // Card 10
        final ImageView imageCard10 = dialog.findViewById(R.id.imageCard10);
        TextView textCard10Name = dialog.findViewById(R.id.textCard10Name);
        TextView textCard10Use = dialog.findViewById(R.id.textCard10Use);
        TextView textCard10Discard = dialog.findViewById(R.id.textCard10Discard);
        ImageView imageCard10Image = dialog.findViewById(R.id.imageCard10Image);
        ImageView imageCard10Upper = dialog.findViewById(R.id.imageCard10Upper);
        ImageView imageCard10UpperAwakening = dialog.findViewById(R.id.imageCard10UpperAwakening);
        ImageView magic10= dialog.findViewById(R.id.magic10);
        ImageView playerOrb10= dialog.findViewById(R.id.playerOrb10);
        TextView playerCardValueText10= dialog.findViewById(R.id.playerCardValueText10);
        ImageView imageCard10_discarded= dialog.findViewById(R.id.imageCard10_discarded);
        ImageView playerLegend10= dialog.findViewById(R.id.playerLegend10);
        TextView textCard10Rune = dialog.findViewById(R.id.textCard10Rune);
        TextView textCard10RuneMoney = dialog.findViewById(R.id.textCard10RuneMoney);


        final TextView infoText= dialog.findViewById(R.id.infoText);
        TextView infoTextReturn= dialog.findViewById(R.id.infoTextReturn);
        infoTextReturn.setVisibility(View.VISIBLE);
        // The font is loaded from assets on every call. It is applied to the info text, the return
        // text and both label rows of all ten slots.
        Typeface myTypeFace = Typeface.createFromAsset( context.getAssets(), "fonts/magim.ttf");
        // Loaded once per dialog and replayed by the fuse prompt each time a first rune is picked.
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_in_1s);


        infoTextReturn.setTypeface(myTypeFace);

        textCard1Rune.setTypeface(myTypeFace);
        textCard2Rune.setTypeface(myTypeFace);
        textCard3Rune.setTypeface(myTypeFace);
        textCard4Rune.setTypeface(myTypeFace);
        textCard5Rune.setTypeface(myTypeFace);
        textCard6Rune.setTypeface(myTypeFace);
        textCard7Rune.setTypeface(myTypeFace);
        textCard8Rune.setTypeface(myTypeFace);
        textCard9Rune.setTypeface(myTypeFace);
        textCard10Rune.setTypeface(myTypeFace);

        textCard1RuneMoney.setTypeface(myTypeFace);
        textCard2RuneMoney.setTypeface(myTypeFace);
        textCard3RuneMoney.setTypeface(myTypeFace);
        textCard4RuneMoney.setTypeface(myTypeFace);
        textCard5RuneMoney.setTypeface(myTypeFace);
        textCard6RuneMoney.setTypeface(myTypeFace);
        textCard7RuneMoney.setTypeface(myTypeFace);
        textCard8RuneMoney.setTypeface(myTypeFace);
        textCard9RuneMoney.setTypeface(myTypeFace);
        textCard10RuneMoney.setTypeface(myTypeFace);

        infoText.setTypeface(myTypeFace);
        // The current gold is shown at once. The animation below, when it runs, counts up to this
        // same value.
        infoText.setText(gold+"");
        // The load must run before the null check below, because the check reads what the load
        // left in handCards.
        loadHandFromFile();
        // A hand that is still null after loading gets a count of 0. The unequip loops are guarded
        // by that count, so they never index the null array.
        if(handCards==null){
            ammoCount = 0;
        }
        loadHandFromFile2();
        // Same rule for the second hand: its count is forced to 0 so the loops over handCards2 are
        // skipped.
        if(handCards2==null){
            cardCount2 = 0;
        }
        // This only shows a message at ten runes. The count itself is not capped here.
        if(runeCount == 10) infoTextReturn.setText("Max nr. runes.\nSell to get new!");

        // For example, with gold 150 and increment2 30, the counter starts at 120 with a step of
        // 30.
        if(increment2 != 0) animateCounter(infoText, gold-increment2, increment2);

        // Called on each held rune before the slots are filled. This loop and the next assume
        // runes holds at least runeCount entries.
        for (int i=0;i< runeCount;i++){
            runes[i].empty();
        }
        // -------------------------- LOOP START --------------------------------
        Log.d("blah", "NR runes:"+runeCount);
        // Rune j maps onto view set j+1. Only indices 0 to 9 have views, so a rune past index 9
        // gets no slot.
        for (int j=0; j<runeCount; j++) {

            // A rune with rank 0 hides that slot's card views and shows its own orb and
            // description. Any other rank goes to the three showHeroText calls in the else branch.
            if (runes[j].rank == 0) {
                if(j==0){
                    // hideViews is called on cards[0] for every slot. Only the views passed in
                    // tell it which slot to act on.
                    cards[0].hideViews(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, playerOrb1, playerCardValueText1, playerLegend1, imageCard1UpperAwakening);
                    // The orb image is cleared before the rune sets its icon on this view.
                    playerOrb1.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb1);
                    // Made visible after hideViews, which is given this same orb view. The orb
                    // carries the slot's click listener.
                    playerOrb1.setVisibility(View.VISIBLE);
                    textCard1Rune.setText((runes[j].getDescription()));
                    textCard1Rune.setVisibility(View.VISIBLE);

                }
                if(j==1) {
                    cards[0].hideViews(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, playerOrb2, playerCardValueText2, playerLegend2, imageCard2UpperAwakening);
                    playerOrb2.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb2);
                    playerOrb2.setVisibility(View.VISIBLE);
                    textCard2Rune.setText((runes[j].getDescription()));
                    textCard2Rune.setVisibility(View.VISIBLE);
                }
                if(j==2){
                    cards[0].hideViews(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, playerOrb3, playerCardValueText3, playerLegend3, imageCard3UpperAwakening);
                    playerOrb3.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb3);
                    playerOrb3.setVisibility(View.VISIBLE);
                    textCard3Rune.setText((runes[j].getDescription()));
                    textCard3Rune.setVisibility(View.VISIBLE);
                }
                if(j==3){
                    cards[0].hideViews(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, playerOrb4, playerCardValueText4, playerLegend4, imageCard4UpperAwakening);
                    playerOrb4.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb4);
                    playerOrb4.setVisibility(View.VISIBLE);
                    textCard4Rune.setText((runes[j].getDescription()));
                    textCard4Rune.setVisibility(View.VISIBLE);
                }
                if(j==4){
                    cards[0].hideViews(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, playerOrb5, playerCardValueText5, playerLegend5, imageCard5UpperAwakening);
                    playerOrb5.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb5);
                    playerOrb5.setVisibility(View.VISIBLE);
                    textCard5Rune.setText((runes[j].getDescription()));
                    textCard5Rune.setVisibility(View.VISIBLE);
                }
                if(j==5){
                    cards[0].hideViews(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, playerOrb6, playerCardValueText6, playerLegend6, imageCard6UpperAwakening);
                    playerOrb6.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb6);
                    playerOrb6.setVisibility(View.VISIBLE);
                    textCard6Rune.setText((runes[j].getDescription()));
                    textCard6Rune.setVisibility(View.VISIBLE);
                }
                if(j==6){
                    cards[0].hideViews(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, playerOrb7, playerCardValueText7, playerLegend7, imageCard7UpperAwakening);
                    playerOrb7.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb7);
                    playerOrb7.setVisibility(View.VISIBLE);
                    textCard7Rune.setText((runes[j].getDescription()));
                    textCard7Rune.setVisibility(View.VISIBLE);
                }
                if(j==7){
                    cards[0].hideViews(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, playerOrb8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);
                    playerOrb8.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb8);
                    playerOrb8.setVisibility(View.VISIBLE);
                    textCard8Rune.setText((runes[j].getDescription()));
                    textCard8Rune.setVisibility(View.VISIBLE);
                }
                if(j==8){
                    cards[0].hideViews(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, playerOrb9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);
                    playerOrb9.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb9);
                    playerOrb9.setVisibility(View.VISIBLE);
                    textCard9Rune.setText((runes[j].getDescription()));
                    textCard9Rune.setVisibility(View.VISIBLE);
                }
                if(j==9){
                    cards[0].hideViews(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, playerOrb10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);
                    playerOrb10.setImageResource(R.drawable.empty);
                    runes[j].setBackgroundIcon(playerOrb10);
                    playerOrb10.setVisibility(View.VISIBLE);
                    textCard10Rune.setText((runes[j].getDescription()));
                    textCard10Rune.setVisibility(View.VISIBLE);
                }
            }
            else{
                // Each card array is passed with its own count and with this slot's index and
                // views: cards with cardCount3, handCards with ammoCount, and handCards2 with
                // cardCount2.
                if(j==0){
                    showHeroText(cardCount3, cards, textCard1Rune, 0, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, playerOrb1, playerCardValueText1, playerLegend1, imageCard1UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard1Rune, 0, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1,  playerOrb1, playerCardValueText1, playerLegend1, imageCard1UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard1Rune, 0, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, playerOrb1, playerCardValueText1, playerLegend1, imageCard1UpperAwakening);

                }
                if(j==1){
                    showHeroText(cardCount3, cards, textCard2Rune, 1, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, playerOrb2, playerCardValueText2, playerLegend2, imageCard2UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard2Rune, 1, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2,  playerOrb2, playerCardValueText2, playerLegend2, imageCard2UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard2Rune, 1, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, playerOrb2, playerCardValueText2, playerLegend2, imageCard2UpperAwakening);

                }
                if(j==2){
                    showHeroText(cardCount3, cards, textCard3Rune, 2, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, playerOrb3, playerCardValueText3, playerLegend3, imageCard3UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard3Rune, 2, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3,  playerOrb3, playerCardValueText3, playerLegend3, imageCard3UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard3Rune, 2, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, playerOrb3, playerCardValueText3, playerLegend3, imageCard3UpperAwakening);

                }
                if(j==3){
                    showHeroText(cardCount3, cards, textCard4Rune, 3, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, playerOrb4, playerCardValueText4, playerLegend4, imageCard4UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard4Rune, 3, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4,  playerOrb4, playerCardValueText4, playerLegend4, imageCard4UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard4Rune, 3, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, playerOrb4, playerCardValueText4, playerLegend4, imageCard4UpperAwakening);

                }
                if(j==4){
                    showHeroText(cardCount3, cards, textCard5Rune, 4, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, playerOrb5, playerCardValueText5, playerLegend5, imageCard5UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard5Rune, 4, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5,  playerOrb5, playerCardValueText5, playerLegend5, imageCard5UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard5Rune, 4, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, playerOrb5, playerCardValueText5, playerLegend5, imageCard5UpperAwakening);

                }
                if(j==5){
                    showHeroText(cardCount3, cards, textCard6Rune, 5, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, playerOrb6, playerCardValueText6, playerLegend6, imageCard6UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard6Rune, 5, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6,  playerOrb6, playerCardValueText6, playerLegend6, imageCard6UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard6Rune, 5, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, playerOrb6, playerCardValueText6, playerLegend6, imageCard6UpperAwakening);

                }
                if(j==6){
                    showHeroText(cardCount3, cards, textCard7Rune, 6, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, playerOrb7, playerCardValueText7, playerLegend7, imageCard7UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard7Rune, 6, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7,  playerOrb7, playerCardValueText7, playerLegend7, imageCard7UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard7Rune, 6, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, playerOrb7, playerCardValueText7, playerLegend7, imageCard7UpperAwakening);

                }
                if(j==7){
                    showHeroText(cardCount3, cards, textCard8Rune, 7, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, playerOrb8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard8Rune, 7, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8,  playerOrb8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard8Rune, 7, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, playerOrb8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);

                }
                if(j==8){
                    showHeroText(cardCount3, cards, textCard9Rune, 8, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, playerOrb9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard9Rune, 8, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9,  playerOrb9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard9Rune, 8, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, playerOrb9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);

                }
                if(j==9){
                    showHeroText(cardCount3, cards, textCard10Rune, 9, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, playerOrb10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);
                    showHeroText(ammoCount, handCards, textCard10Rune, 9, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10,  playerOrb10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);
                    showHeroText(cardCount2, handCards2, textCard10Rune, 9, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, playerOrb10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);

                }



            }
        }
        // Hides the card views of every slot from runeCount up. Values of k of 10 and 11 match no
        // branch.
        for (int k=runeCount; k<12; k++){
            if(k==0) cards[0].hideViews(context, textCard1Name, textCard1Use, textCard1Discard, imageCard1Image, imageCard1Upper, imageCard1, magic1, playerOrb1, playerCardValueText1, playerLegend1, imageCard1UpperAwakening);
            if(k==1) cards[0].hideViews(context, textCard2Name, textCard2Use, textCard2Discard, imageCard2Image, imageCard2Upper, imageCard2, magic2, playerOrb2, playerCardValueText2, playerLegend2, imageCard2UpperAwakening);
            if(k==2) cards[0].hideViews(context, textCard3Name, textCard3Use, textCard3Discard, imageCard3Image, imageCard3Upper, imageCard3, magic3, playerOrb3, playerCardValueText3, playerLegend3, imageCard3UpperAwakening);
            if(k==3) cards[0].hideViews(context, textCard4Name, textCard4Use, textCard4Discard, imageCard4Image, imageCard4Upper, imageCard4, magic4, playerOrb4, playerCardValueText4, playerLegend4, imageCard4UpperAwakening);
            if(k==4) cards[0].hideViews(context, textCard5Name, textCard5Use, textCard5Discard, imageCard5Image, imageCard5Upper, imageCard5, magic5, playerOrb5, playerCardValueText5, playerLegend5, imageCard5UpperAwakening);
            if(k==5) cards[0].hideViews(context, textCard6Name, textCard6Use, textCard6Discard, imageCard6Image, imageCard6Upper, imageCard6, magic6, playerOrb6, playerCardValueText6, playerLegend6, imageCard6UpperAwakening);
            if(k==6) cards[0].hideViews(context, textCard7Name, textCard7Use, textCard7Discard, imageCard7Image, imageCard7Upper, imageCard7, magic7, playerOrb7, playerCardValueText7, playerLegend7, imageCard7UpperAwakening);
            if(k==7) cards[0].hideViews(context, textCard8Name, textCard8Use, textCard8Discard, imageCard8Image, imageCard8Upper, imageCard8, magic8, playerOrb8, playerCardValueText8, playerLegend8, imageCard8UpperAwakening);
            if(k==8) cards[0].hideViews(context, textCard9Name, textCard9Use, textCard9Discard, imageCard9Image, imageCard9Upper, imageCard9, magic9, playerOrb9, playerCardValueText9, playerLegend9, imageCard9UpperAwakening);
            if(k==9) cards[0].hideViews(context, textCard10Name, textCard10Use, textCard10Discard, imageCard10Image, imageCard10Upper, imageCard10, magic10, playerOrb10, playerCardValueText10, playerLegend10, imageCard10UpperAwakening);

        }

        final Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        final Button equipButton = dialog.findViewById(R.id.equipButton);
        final Button upgradeButton = dialog.findViewById(R.id.upgradeButton);
        final Button sellButton = dialog.findViewById(R.id.sellButton);
        final Button fuseButton = dialog.findViewById(R.id.fuseButton);
        // Debug log of each rune's serialized form. Nothing is logged when there are no runes.
        if(runeCount > 0) for(int ii = 0; ii < runeCount; ii++) Log.d("blah", "--------"+runes[ii].serialize());

        // Final copies that the anonymous listeners below capture.
        final TextView costText1 = textCard1RuneMoney;
        final TextView costText2 = textCard2RuneMoney;
        final TextView costText3 = textCard3RuneMoney;
        final TextView costText4 = textCard4RuneMoney;
        final TextView costText5 = textCard5RuneMoney;
        final TextView costText6 = textCard6RuneMoney;
        final TextView costText7 = textCard7RuneMoney;
        final TextView costText8 = textCard8RuneMoney;
        final TextView costText9 = textCard9RuneMoney;
        final TextView costText10 = textCard10RuneMoney;
        final TextView returnText = infoTextReturn;

        equipButton.setOnClickListener(new View.OnClickListener() {
            // Equip button. It puts the orbs into mode 1 and hides any price labels left over from
            // upgrade or sell.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }

                returnText.setText("");
                returnText.setText("Select rune to equip or unequip");
                // In mode 1, an orb click either opens the equip dialog for a rune of rank 0 or
                // unequips a rune of any other rank.
                defeatCount = 1;

                hideMoney(costText1,costText2,costText3,costText4,costText5,costText6,costText7,costText8,costText9,costText10);

            }
        });
        fuseButton.setOnClickListener(new View.OnClickListener() {
            // Fuse button. It starts a two-click selection: first the rune to keep, then a second
            // rune of the same tier as material.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                returnText.setText("");
                // Tier numbers used by the orb handlers: 0 is rare, 1 hero, 2 legendary and 3
                // immortal. Tier 3 cannot be picked.
                returnText.setText("Select first rune to fuse with second.\n(2 rare -> 1 hero, 2 hero -> 1 leg, 2 leg -> immortal)");
                defeatCount = 5;
                // Drops any half-finished selection from an earlier press. -1 means no rune has
                // been picked yet.
                firstFuseIndex = -1;
                lastHovered = -1;
                frameCounter = 0;

                hideMoney(costText1,costText2,costText3,costText4,costText5,costText6,costText7,costText8,costText9,costText10);

            }
        });
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            // Upgrade button. It fills the price labels before switching the orbs to mode 3.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                returnText.setText("");
                returnText.setText("Select rune to upgrade");
                // Each held rune shows its upgrade price. The label is hidden at level 10 or
                // above, matching the level < 10 check in the orb handlers, so no price appears
                // for a rune that cannot be upgraded.
                for (int i=0; i<runeCount; i++){
                    if(i==0){
                        costText1.setText(runes[0].getGemPrice() + " gp");
                        if(runes[0].level < 10) costText1.setVisibility(View.VISIBLE);
                        else costText1.setVisibility(View.INVISIBLE);
                    }
                    if(i==1){
                        costText2.setText(runes[1].getGemPrice() + " gp");
                        if(runes[1].level < 10) costText2.setVisibility(View.VISIBLE);
                        else costText2.setVisibility(View.INVISIBLE);
                    }
                    if(i==2){
                        costText3.setText(runes[2].getGemPrice() + " gp");
                        if(runes[2].level < 10) costText3.setVisibility(View.VISIBLE);
                        else costText3.setVisibility(View.INVISIBLE);
                    }
                    if(i==3){
                        costText4.setText(runes[3].getGemPrice() + " gp");
                        if(runes[3].level < 10) costText4.setVisibility(View.VISIBLE);
                        else costText4.setVisibility(View.INVISIBLE);
                    }
                    if(i==4){
                        costText5.setText(runes[4].getGemPrice() + " gp");
                        if(runes[4].level < 10) costText5.setVisibility(View.VISIBLE);
                        else costText5.setVisibility(View.INVISIBLE);
                    }
                    if(i==5){
                        costText6.setText(runes[5].getGemPrice() + " gp");
                        if(runes[5].level < 10) costText6.setVisibility(View.VISIBLE);
                        else costText6.setVisibility(View.INVISIBLE);
                    }
                    if(i==6){
                        costText7.setText(runes[6].getGemPrice() + " gp");
                        if(runes[6].level < 10) costText7.setVisibility(View.VISIBLE);
                        else costText7.setVisibility(View.INVISIBLE);
                    }
                    if(i==7){
                        costText8.setText(runes[7].getGemPrice() + " gp");
                        if(runes[7].level < 10) costText8.setVisibility(View.VISIBLE);
                        else costText8.setVisibility(View.INVISIBLE);
                    }
                    if(i==8){
                        costText9.setText(runes[8].getGemPrice() + " gp");
                        if(runes[8].level < 10) costText9.setVisibility(View.VISIBLE);
                        else costText9.setVisibility(View.INVISIBLE);
                    }
                    if(i==9){
                        costText10.setText(runes[9].getGemPrice() + " gp");
                        if(runes[9].level < 10) costText10.setVisibility(View.VISIBLE);
                        else costText10.setVisibility(View.INVISIBLE);
                    }

                }
                // In mode 3, an orb click opens the upgrade dialog or the missing-gold dialog.
                defeatCount = 3;
            }
        });
        sellButton.setOnClickListener(new View.OnClickListener() {
            // Sell button. Every held rune shows its sale price, with no level limit.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                returnText.setText("");
                returnText.setText("Select rune to sell");
                for (int i=0; i<runeCount; i++){
                    if(i==0){
                        costText1.setText(runes[0].getGoldPrice() + " gp");
                        costText1.setVisibility(View.VISIBLE);
                    }
                    if(i==1){
                        costText2.setText(runes[1].getGoldPrice() + " gp");
                        costText2.setVisibility(View.VISIBLE);
                    }
                    if(i==2){
                        costText3.setText(runes[2].getGoldPrice() + " gp");
                        costText3.setVisibility(View.VISIBLE);
                    }
                    if(i==3){
                        costText4.setText(runes[3].getGoldPrice() + " gp");
                        costText4.setVisibility(View.VISIBLE);
                    }
                    if(i==4){
                        costText5.setText(runes[4].getGoldPrice() + " gp");
                        costText5.setVisibility(View.VISIBLE);
                    }
                    if(i==5){
                        costText6.setText(runes[5].getGoldPrice() + " gp");
                        costText6.setVisibility(View.VISIBLE);
                    }
                    if(i==6){
                        costText7.setText(runes[6].getGoldPrice() + " gp");
                        costText7.setVisibility(View.VISIBLE);
                    }
                    if(i==7){
                        costText8.setText(runes[7].getGoldPrice() + " gp");
                        costText8.setVisibility(View.VISIBLE);
                    }
                    if(i==8){
                        costText9.setText(runes[8].getGoldPrice() + " gp");
                        costText9.setVisibility(View.VISIBLE);
                    }
                    if(i==9){
                        costText10.setText(runes[9].getGoldPrice() + " gp");
                        costText10.setVisibility(View.VISIBLE);
                    }

                }
                // In mode 4, an orb click always opens the sell dialog for that slot.
                defeatCount = 4;
            }
        });
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog. The mode and slot fields keep their values until the
                // next showRuneDialog resets them.
                dialog.dismiss();
            }
        });
        //------------------- CARD 1 ----------------------
        playerOrb1.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 0. The mode checks are separate ifs, not else-ifs, so a mode
            // changed inside one branch is seen by the checks after it.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                // A field, not a local, so it still holds this slot after the click. The follow-up
                // dialogs receive it from here.
                historySize = 0; // slot number
                if(defeatCount == 1) {
                    // A rune of rank 0 goes to the equip dialog. Any other rank falls through to
                    // the unequip block.
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        // The slot is not passed to the equip dialog. historySize still holds it.
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Switching to mode 2 makes the block below unequip this rune in the same
                        // click.
                        defeatCount = 2;
                    }
                }
                // Unequip: every card in the three arrays whose rank equals this slot number is
                // reset. Then the rune's rank is set to 0.
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            // Saved once for each matching card. If no card matches, this loop
                            // saves nothing.
                            saveHand(context);
                        }
                    }
                    // Guarded by the count, which is forced to 0 when the hand loaded as null.
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    // Cleared only after the linked cards are reset. saveAll then stores the new
                    // state.
                    runes[historySize].rank = 0;
                    saveAll(context);
                    dialog.dismiss();
                    // showRuneDialog sets defeatCount to 0 and historySize to -1 before it
                    // returns, so the upgrade, sell and fuse checks below do not fire in this
                    // click.
                    showRuneDialog(0, textGold);

                }
                if(defeatCount == 3) {
                    // Runes at level 10 or above ignore the click. Their price label is hidden as
                    // well.
                    if(runes[historySize].level < 10) {
                        // A price equal to the current gold is enough to open the upgrade dialog.
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            // Passes the shortfall, for example a price of 120 with gold at 80
                            // gives 40. This dialog stays open, and the mode stays 3.
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                // No check happens here. The sell dialog receives the slot directly.
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    // -1 means no first rune yet. historySize is always 0 to 9 here, so the self
                    // check above never blocks the first pick.
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        // Stores the first rune's tier. The second rune must match it.
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        // The fade replays on each first pick, so the changed prompt is noticed.
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // A rune of another tier is ignored without a message. The first pick
                        // stays, and another rune can be tried.
                        if(runes[historySize].tier == frameCounter) {
                            // The second slot is kept as the material rune. Together with
                            // firstFuseIndex and frameCounter, it stays in fields when the fuse
                            // dialog opens.
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            // This dialog is closed before the fuse dialog opens. A new
                            // showRuneDialog call resets the mode.
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        //------------------- CARD 2 ----------------------
        playerOrb2.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 1. It runs the same steps as slot 0 with historySize set to 1.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                // Every branch below reads this slot number, so it is set before any mode check.
                historySize = 1; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Setting mode 2 lets the unequip block just below run in this same click.
                        // In this method, mode 2 is set only by these fall-throughs.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            // The card's rank is compared with slot number 1.
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // This builds a new dialog. The dismiss below acts on this call's own final
                    // dialog, so the new one stays open. showRuneDialog also sets defeatCount to 0
                    // before it returns, so no later mode check in this click runs.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    // Same level cap and gold check as slot 0.
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // Same tier match as slot 0. A mismatch keeps the first pick.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        // ------------------- CARD 3 ----------------------
        playerOrb3.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 2. It runs the same steps as slot 0 with historySize set to 2.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 2; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        // ------------------- CARD 4 ----------------------
        playerOrb4.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 3. It runs the same steps as slot 0 with historySize set to 3.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 3; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        //------------------- CARD 5 ----------------------
        playerOrb5.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 4. It runs the same steps as slot 0 with historySize set to 4.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 4; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }

                }
            }
        });
        //------------------- CARD 6 ----------------------
        playerOrb6.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 5. It runs the same steps as slot 0 with historySize set to 5.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 5; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        //------------------- CARD 7 ----------------------
        playerOrb7.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 6. It runs the same steps as slot 0 with historySize set to 6.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 6; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        //------------------- CARD 8 ----------------------
        playerOrb8.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 7. It runs the same steps as slot 0 with historySize set to 7.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 7; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }

                }
            }
        });
        //------------------- CARD 9 ----------------------
        playerOrb9.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 8. It runs the same steps as slot 0 with historySize set to 8.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 8; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });
        //------------------- CARD 10 ----------------------
        playerOrb10.setOnClickListener(new View.OnClickListener() {
            // Handler for slot 9. It runs the same steps as slot 0 with historySize set to 9.
            @Override
            public void onClick(View v) {
                // mis-click protection, using threshold of 500 ms
                if (SystemClock.elapsedRealtime() - startTimeMillis < 500){
                    return;
                }
                else{
                    startTimeMillis = SystemClock.elapsedRealtime();
                }
                historySize = 9; // slot number
                if(defeatCount == 1) {
                    if(runes[historySize].rank == 0){
                        dialog.dismiss();
                        showEquipDialog(0, null, true, textGold);
                    }
                    else{
                        // Falls through to the unequip block below in this same click.
                        defeatCount =2;
                    }
                }
                if(defeatCount == 2) {
                    // reset every card linked to this slot
                    for (int i = 0; i < cardCount3; i++) {
                        if (cards[i].rank == historySize) {
                            cards[i].resetIndex();
                            saveHand(context);
                        }
                    }
                    if(ammoCount > 0){
                        for (int i = 0; i < ammoCount; i++) {
                            if (handCards[i].rank == historySize) {
                                handCards[i].resetIndex();
                                saveHandToFile();
                            }
                        }
                    }
                    if(cardCount2 > 0){
                        for (int i = 0; i < cardCount2; i++) {
                            if (handCards2[i].rank == historySize) {
                                handCards2[i].resetIndex();
                                saveHandToFile2();
                            }
                        }
                    }
                    runes[historySize].rank = 0;
                    saveAll(context);
                    // builds the new dialog and resets the mode. The dismiss that follows closes
                    // only this call's dialog.
                    showRuneDialog(0,textGold);
                    dialog.dismiss();

                }
                if(defeatCount == 3) {
                    if(runes[historySize].level < 10) {
                        if (runes[historySize].getGemPrice() <= gold ){
                            dialog.dismiss();
                            showUpgradeDialog(historySize, textGold);
                        }
                        else{
                            showMissingGpDialog(runes[historySize].getGemPrice() - gold);
                        }
                    }
                }
                if(defeatCount == 4) {
                    dialog.dismiss();
                    showSellDialog(historySize, textGold);
                }
                // fusion stuff
                if(defeatCount == 5) {
                    if(runes[historySize].tier == 3) return; // tier 3 cannot be fused
                    if(historySize == firstFuseIndex) return; // first selected, cannot fuse with self
                    if(firstFuseIndex == -1) {
                        firstFuseIndex = historySize;
                        frameCounter = runes[historySize].tier;
                        if(runes[historySize].tier == 0) returnText.setText("Now: Select second rare\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 1) returnText.setText("Now: Select second hero\nrune to fuse (used as material)");
                        if(runes[historySize].tier == 2) returnText.setText("Now: Select second leg.\nrune to fuse (used as material)");
                        returnText.startAnimation(animation1);
                    }
                    else{
                        // The second rune must share the first rune's tier.
                        if(runes[historySize].tier == frameCounter) {
                            lastHovered = historySize;
                            frameCounter = runes[historySize].tier;
                            dialog.dismiss();
                            showFuseDialog(textGold);
                        }
                    }
                }
            }
        });

        // Shown only after every listener is attached, so no click can arrive before its handler
        // exists.
        dialog.show();
        // A constant. It does not depend on anything done in the dialog.
        return 2;
    }
}
