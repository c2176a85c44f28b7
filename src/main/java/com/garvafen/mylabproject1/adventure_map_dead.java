/*
 * Shows the dead player's cards on a screen where tapping an unplayed card shakes it, marks it as
 * played and passes it to player.markItemBroken; when that call returns true the player is
 * resurrected and saved. onCreate builds a CharacterData from the "playerChoice" extra with the
 * dead flag set, looks up the views for twelve card slots, binds slots one to seven and binds or
 * hides slots eight to twelve according to cardCount3. onTouchEvent then hit-tests each tap
 * against the slots' art bounds. cardPlayedFlags allows one play per slot, and resurrectPending
 * stops all tap handling once a resurrection has happened. The exit button returns to MainActivity
 * with the same choice.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The twelve card slots are kept as separate fields rather than arrays, so any change to one
 * slot's handling has to be repeated by hand for all twelve. Field groups, onCreate lookups, bind
 * calls and touch checks all follow the same slot order. Slot n's views always go with
 * player.cards[n - 1] and cardPlayedFlags[n - 1].
 */
public class adventure_map_dead extends Activity {
    /**
     * Legend views for slots one to twelve. They are passed to bindCard, hideViews and
     * animateViews together with the rest of each slot's views.
     */
    private ImageView card1Legend;
    private ImageView card2Legend;
    private ImageView card3Legend;
    private ImageView card4Legend;
    private ImageView card5Legend;
    private ImageView card6Legend;
    private ImageView card7Legend;
    private ImageView card8Legend;
    private ImageView card9Legend;
    private ImageView card10Legend;
    private ImageView card11Legend;
    private ImageView card12Legend;
    /**
     * Orb views per slot. They are assigned from the playerOrb ids and passed along with the other
     * slot views to the card's bind, hide and animate calls.
     */
    private ImageView card1Orb;
    private ImageView card2Orb;
    private ImageView card3Orb;
    private ImageView card4Orb;
    private ImageView card5Orb;
    private ImageView card6Orb;
    private ImageView card7Orb;
    private ImageView card8Orb;
    private ImageView card9Orb;
    private ImageView card10Orb;
    private ImageView card11Orb;
    private ImageView card12Orb;
    /**
     * Frame views per slot, looked up from the imageCard ids, one per card position.
     */
    private ImageView card1Frame;
    private ImageView card2Frame;
    private ImageView card3Frame;
    private ImageView card4Frame;
    private ImageView card5Frame;
    private ImageView card6Frame;
    private ImageView card7Frame;
    private ImageView card8Frame;
    private ImageView card9Frame;
    private ImageView card10Frame;
    private ImageView card11Frame;
    private ImageView card12Frame;
    /**
     * Art views per slot. Besides being bound, these are the only views whose bounds onTouchEvent
     * reads for hit-testing. card1Art also supplies the width used for every slot.
     */
    private ImageView card1Art;
    private ImageView card2Art;
    private ImageView card3Art;
    private ImageView card4Art;
    private ImageView card5Art;
    private ImageView card6Art;
    private ImageView card7Art;
    private ImageView card8Art;
    private ImageView card9Art;
    private ImageView card10Art;
    private ImageView card11Art;
    private ImageView card12Art;
    /**
     * Upper overlay views per slot, passed through to the card methods along with the awakening
     * variant below.
     */
    private ImageView card1Upper;
    private ImageView card2Upper;
    private ImageView card3Upper;
    private ImageView card4Upper;
    private ImageView card5Upper;
    private ImageView card6Upper;
    private ImageView card7Upper;
    private ImageView card8Upper;
    private ImageView card9Upper;
    private ImageView card10Upper;
    private ImageView card11Upper;
    private ImageView card12Upper;
    /**
     * Awakening overlay views per slot. They are always passed as the last argument to bindCard,
     * hideViews and animateViews.
     */
    private ImageView card1UpperAwakening;
    private ImageView card2UpperAwakening;
    private ImageView card3UpperAwakening;
    private ImageView card4UpperAwakening;
    private ImageView card5UpperAwakening;
    private ImageView card6UpperAwakening;
    private ImageView card7UpperAwakening;
    private ImageView card8UpperAwakening;
    private ImageView card9UpperAwakening;
    private ImageView card10UpperAwakening;
    private ImageView card11UpperAwakening;
    private ImageView card12UpperAwakening;
    /**
     * Magic views per slot, looked up from the magic ids.
     */
    private ImageView card1Magic;
    private ImageView card2Magic;
    private ImageView card3Magic;
    private ImageView card4Magic;
    private ImageView card5Magic;
    private ImageView card6Magic;
    private ImageView card7Magic;
    private ImageView card8Magic;
    private ImageView card9Magic;
    private ImageView card10Magic;
    private ImageView card11Magic;
    private ImageView card12Magic;
    /**
     * Its image is switched to the risen hint drawable when a resurrection happens in
     * onTouchEvent.
     */
    private ImageView advisorImage;
    /**
     * Given the custom font in onCreate. Nothing else in this class touches it after that.
     */
    private TextView infoText;
    /**
     * Fades in when the screen opens and receives the resurrection message in onTouchEvent.
     */
    private TextView infoText2;
    /**
     * Name text per slot. This and the three TextView groups that follow are bound by each card's
     * bindCard.
     */
    private TextView card1Name;
    private TextView card2Name;
    private TextView card3Name;
    private TextView card4Name;
    private TextView card5Name;
    private TextView card6Name;
    private TextView card7Name;
    private TextView card8Name;
    private TextView card9Name;
    private TextView card10Name;
    private TextView card11Name;
    private TextView card12Name;
    /**
     * Use text per slot, looked up from the textCardUse ids.
     */
    private TextView card1Use;
    private TextView card2Use;
    private TextView card3Use;
    private TextView card4Use;
    private TextView card5Use;
    private TextView card6Use;
    private TextView card7Use;
    private TextView card8Use;
    private TextView card9Use;
    private TextView card10Use;
    private TextView card11Use;
    private TextView card12Use;
    /**
     * Discard text per slot, looked up from the textCardDiscard ids.
     */
    private TextView card1Discard;
    private TextView card2Discard;
    private TextView card3Discard;
    private TextView card4Discard;
    private TextView card5Discard;
    private TextView card6Discard;
    private TextView card7Discard;
    private TextView card8Discard;
    private TextView card9Discard;
    private TextView card10Discard;
    private TextView card11Discard;
    private TextView card12Discard;
    /**
     * Value text per slot, looked up from the playerCardValueText ids.
     */
    private TextView card1Value;
    private TextView card2Value;
    private TextView card3Value;
    private TextView card4Value;
    private TextView card5Value;
    private TextView card6Value;
    private TextView card7Value;
    private TextView card8Value;
    private TextView card9Value;
    private TextView card10Value;
    private TextView card11Value;
    private TextView card12Value;
    /**
     * Built once in onCreate from the chosen character with the dead flag. It stays null when
     * playerChoice is outside 0 to 8, and every later use dereferences it.
     */
    CharacterData player;

    /**
     * One entry per slot, where 0 means not yet played and 1 means played. The touch handler only
     * plays a slot while its entry is 0, so each slot can be played at most once per instance of
     * this activity.
     */
    int[] cardPlayedFlags = new int[] {0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Holds the result of the most recent markItemBroken call. Once it is true, onTouchEvent skips
     * all hit-testing, so the resurrection block runs for that tap only; nothing in this class
     * sets it back to false.
     */
    boolean resurrectPending = false;

    /**
     * The activity itself, used as the Context for player.saveAll during resurrection.
     */
    Context context = this;
    /**
     * Only set here in this class, so both pageOffset * 5 in onCreate and the plain pageOffset
     * used in onTouchEvent pass 0 to bindCard.
     */
    int pageOffset = 0;
    /**
     * Looked up at the end of onCreate. Its click listener leaves this screen.
     */
    Button exitButton;

    /**
     * Sets up the screen in a fixed order. Views must be looked up before the player is built and
     * the cards are bound, because bindCard receives those view fields; a lookup placed after
     * binding would pass null. The intent must carry extras with "playerChoice" in the range 0 to
     * 8. Without extras, getInt is called on null. With an out-of-range choice, player stays null
     * and the first bindCard call throws NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every id looked up below must exist in the adventure_dead layout. findViewById returns
        // null for a missing id, and that null would then be handed to the card methods.
        setContentView(R.layout.adventure_dead);
        // Loaded here and only started on infoText2 after all cards are bound, so the hint text
        // fades in while the cards appear.
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);

        // Slot lookups run in slot order, eleven views per slot, matching the field groups above.
        card1Frame = (ImageView)findViewById(R.id.imageCard1);
        card1Name = (TextView)findViewById(R.id.textCard1Name);
        card1Use = (TextView)findViewById(R.id.textCard1Use);
        card1Discard = (TextView)findViewById(R.id.textCard1Discard);
        card1Art = (ImageView)findViewById(R.id.imageCard1Image);
        card1Upper = (ImageView)findViewById(R.id.imageCard1Upper);
        card1UpperAwakening = (ImageView)findViewById(R.id.imageCard1UpperAwakening);
        card1Magic = (ImageView)findViewById(R.id.magic1);
        card1Orb = (ImageView)findViewById(R.id.playerOrb1);
        card1Value = (TextView)findViewById(R.id.playerCardValueText1);
        card1Legend = (ImageView)findViewById(R.id.playerLegend1);
        card2Frame = (ImageView)findViewById(R.id.imageCard2);
        card2Name = (TextView)findViewById(R.id.textCard2Name);
        card2Use = (TextView)findViewById(R.id.textCard2Use);
        card2Discard = (TextView)findViewById(R.id.textCard2Discard);
        card2Art = (ImageView)findViewById(R.id.imageCard2Image);
        card2Upper = (ImageView)findViewById(R.id.imageCard2Upper);
        card2UpperAwakening = (ImageView)findViewById(R.id.imageCard2UpperAwakening);
        card2Magic = (ImageView)findViewById(R.id.magic2);
        card2Orb = (ImageView)findViewById(R.id.playerOrb2);
        card2Value = (TextView)findViewById(R.id.playerCardValueText2);
        card2Legend = (ImageView)findViewById(R.id.playerLegend2);
        card3Frame = (ImageView)findViewById(R.id.imageCard3);
        card3Name = (TextView)findViewById(R.id.textCard3Name);
        card3Use = (TextView)findViewById(R.id.textCard3Use);
        card3Discard = (TextView)findViewById(R.id.textCard3Discard);
        card3Art = (ImageView)findViewById(R.id.imageCard3Image);
        card3Upper = (ImageView)findViewById(R.id.imageCard3Upper);
        card3UpperAwakening = (ImageView)findViewById(R.id.imageCard3UpperAwakening);
        card3Magic = (ImageView)findViewById(R.id.magic3);
        card3Orb = (ImageView)findViewById(R.id.playerOrb3);
        card3Value = (TextView)findViewById(R.id.playerCardValueText3);
        card3Legend = (ImageView)findViewById(R.id.playerLegend3);
        card4Frame = (ImageView)findViewById(R.id.imageCard4);
        card4Name = (TextView)findViewById(R.id.textCard4Name);
        card4Use = (TextView)findViewById(R.id.textCard4Use);
        card4Discard = (TextView)findViewById(R.id.textCard4Discard);
        card4Art = (ImageView)findViewById(R.id.imageCard4Image);
        card4Upper = (ImageView)findViewById(R.id.imageCard4Upper);
        card4UpperAwakening = (ImageView)findViewById(R.id.imageCard4UpperAwakening);
        card4Magic = (ImageView)findViewById(R.id.magic4);
        card4Orb = (ImageView)findViewById(R.id.playerOrb4);
        card4Value = (TextView)findViewById(R.id.playerCardValueText4);
        card4Legend = (ImageView)findViewById(R.id.playerLegend4);
        card5Frame = (ImageView)findViewById(R.id.imageCard5);
        card5Name = (TextView)findViewById(R.id.textCard5Name);
        card5Use = (TextView)findViewById(R.id.textCard5Use);
        card5Discard = (TextView)findViewById(R.id.textCard5Discard);
        card5Art = (ImageView)findViewById(R.id.imageCard5Image);
        card5Upper = (ImageView)findViewById(R.id.imageCard5Upper);
        card5UpperAwakening = (ImageView)findViewById(R.id.imageCard5UpperAwakening);
        card5Magic = (ImageView)findViewById(R.id.magic5);
        card5Orb = (ImageView)findViewById(R.id.playerOrb5);
        card5Value = (TextView)findViewById(R.id.playerCardValueText5);
        card5Legend = (ImageView)findViewById(R.id.playerLegend5);
        card6Frame = (ImageView)findViewById(R.id.imageCard6);
        card6Name = (TextView)findViewById(R.id.textCard6Name);
        card6Use = (TextView)findViewById(R.id.textCard6Use);
        card6Discard = (TextView)findViewById(R.id.textCard6Discard);
        card6Art = (ImageView)findViewById(R.id.imageCard6Image);
        card6Upper = (ImageView)findViewById(R.id.imageCard6Upper);
        card6UpperAwakening = (ImageView)findViewById(R.id.imageCard6UpperAwakening);
        card6Magic = (ImageView)findViewById(R.id.magic6);
        card6Orb = (ImageView)findViewById(R.id.playerOrb6);
        card6Value = (TextView)findViewById(R.id.playerCardValueText6);
        card6Legend = (ImageView)findViewById(R.id.playerLegend6);
        card7Frame = (ImageView)findViewById(R.id.imageCard7);
        card7Name = (TextView)findViewById(R.id.textCard7Name);
        card7Use = (TextView)findViewById(R.id.textCard7Use);
        card7Discard = (TextView)findViewById(R.id.textCard7Discard);
        card7Art = (ImageView)findViewById(R.id.imageCard7Image);
        card7Upper = (ImageView)findViewById(R.id.imageCard7Upper);
        card7UpperAwakening = (ImageView)findViewById(R.id.imageCard7UpperAwakening);
        card7Magic = (ImageView)findViewById(R.id.magic7);
        card7Orb = (ImageView)findViewById(R.id.playerOrb7);
        card7Value = (TextView)findViewById(R.id.playerCardValueText7);
        card7Legend = (ImageView)findViewById(R.id.playerLegend7);
        card8Frame = (ImageView)findViewById(R.id.imageCard8);
        card8Name = (TextView)findViewById(R.id.textCard8Name);
        card8Use = (TextView)findViewById(R.id.textCard8Use);
        card8Discard = (TextView)findViewById(R.id.textCard8Discard);
        card8Art = (ImageView)findViewById(R.id.imageCard8Image);
        card8Upper = (ImageView)findViewById(R.id.imageCard8Upper);
        card8UpperAwakening = (ImageView)findViewById(R.id.imageCard8UpperAwakening);
        card8Magic = (ImageView)findViewById(R.id.magic8);
        card8Orb = (ImageView)findViewById(R.id.playerOrb8);
        card8Value = (TextView)findViewById(R.id.playerCardValueText8);
        card8Legend = (ImageView)findViewById(R.id.playerLegend8);
        card9Frame = (ImageView)findViewById(R.id.imageCard9);
        card9Name = (TextView)findViewById(R.id.textCard9Name);
        card9Use = (TextView)findViewById(R.id.textCard9Use);
        card9Discard = (TextView)findViewById(R.id.textCard9Discard);
        card9Art = (ImageView)findViewById(R.id.imageCard9Image);
        card9Upper = (ImageView)findViewById(R.id.imageCard9Upper);
        card9UpperAwakening = (ImageView)findViewById(R.id.imageCard9UpperAwakening);
        card9Magic = (ImageView)findViewById(R.id.magic9);
        card9Orb = (ImageView)findViewById(R.id.playerOrb9);
        card9Value = (TextView)findViewById(R.id.playerCardValueText9);
        card9Legend = (ImageView)findViewById(R.id.playerLegend9);
        card10Frame = (ImageView)findViewById(R.id.imageCard10);
        card10Name = (TextView)findViewById(R.id.textCard10Name);
        card10Use = (TextView)findViewById(R.id.textCard10Use);
        card10Discard = (TextView)findViewById(R.id.textCard10Discard);
        card10Art = (ImageView)findViewById(R.id.imageCard10Image);
        card10Upper = (ImageView)findViewById(R.id.imageCard10Upper);
        card10UpperAwakening = (ImageView)findViewById(R.id.imageCard10UpperAwakening);
        card10Magic = (ImageView)findViewById(R.id.magic10);
        card10Orb = (ImageView)findViewById(R.id.playerOrb10);
        card10Value = (TextView)findViewById(R.id.playerCardValueText10);
        card10Legend = (ImageView)findViewById(R.id.playerLegend10);
        card11Frame = (ImageView)findViewById(R.id.imageCard11);
        card11Name = (TextView)findViewById(R.id.textCard11Name);
        card11Use = (TextView)findViewById(R.id.textCard11Use);
        card11Discard = (TextView)findViewById(R.id.textCard11Discard);
        card11Art = (ImageView)findViewById(R.id.imageCard11Image);
        card11Upper = (ImageView)findViewById(R.id.imageCard11Upper);
        card11UpperAwakening = (ImageView)findViewById(R.id.imageCard11UpperAwakening);
        card11Magic = (ImageView)findViewById(R.id.magic11);
        card11Orb = (ImageView)findViewById(R.id.playerOrb11);
        card11Value = (TextView)findViewById(R.id.playerCardValueText11);
        card11Legend = (ImageView)findViewById(R.id.playerLegend11);
        card12Frame = (ImageView)findViewById(R.id.imageCard12);
        card12Name = (TextView)findViewById(R.id.textCard12Name);
        card12Use = (TextView)findViewById(R.id.textCard12Use);
        card12Discard = (TextView)findViewById(R.id.textCard12Discard);
        card12Art = (ImageView)findViewById(R.id.imageCard12Image);
        card12Upper = (ImageView)findViewById(R.id.imageCard12Upper);
        card12UpperAwakening = (ImageView)findViewById(R.id.imageCard12UpperAwakening);
        card12Magic = (ImageView)findViewById(R.id.magic12);
        card12Orb = (ImageView)findViewById(R.id.playerOrb12);
        card12Value = (TextView)findViewById(R.id.playerCardValueText12);
        card12Legend = (ImageView)findViewById(R.id.playerLegend12);

        // The advisor and the two info texts sit outside the card slots and are shared by the
        // whole screen.
        advisorImage = (ImageView)findViewById(R.id.imageAdvisor);
        infoText = (TextView)findViewById(R.id.infoText);
        infoText2 = (TextView)findViewById(R.id.infoText2);


        // Loaded from the app's assets on each onCreate and applied only to the two info texts.
        // The card texts are styled, if at all, inside bindCard.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

        //set custom fonts
        infoText.setTypeface(font);
        infoText2.setTypeface(font);

        // The "playerChoice" extra is made final so the exit button's anonymous listener can
        // capture it and pass it back to MainActivity.
        Bundle extras = getIntent().getExtras();
        final int savedChoice = extras.getInt("playerChoice");

        // Passed as the third CharacterData argument for every character, so each of the nine
        // choices is built in its dead state.
        Boolean isDead = true;

        // Each choice from 0 to 8 picks one character key string. The checks are independent ifs,
        // but at most one can match because they compare the same value. For example, choice 4
        // builds "sofie" and every other branch is skipped.
        if (savedChoice == 0) {
            player = new CharacterData("darindar", this, isDead);
        }

        if (savedChoice == 1) {
            player = new CharacterData("ghost", this, isDead);
        }

        if (savedChoice == 2) {
            player = new CharacterData("morduk", this, isDead);
        }

        if (savedChoice == 3) {
            player = new CharacterData("raist", this, isDead);
        }

        if (savedChoice == 4) {
            player = new CharacterData("sofie", this, isDead);
        }

        if (savedChoice == 5) {
            player = new CharacterData("own", this, isDead);
        }

        if (savedChoice == 6) {
            player = new CharacterData("damon", this, isDead);
        }

        if (savedChoice == 7) {
            player = new CharacterData("aline", this, isDead);
        }

        if (savedChoice == 8) {
            player = new CharacterData("second", this, isDead);
        }

        // Slots one to seven are bound unconditionally, so player.cards must hold at least seven
        // entries for every character. Each call passes that slot's views, the page offset times
        // five (0 here), the player's runes and the awakening overlay.
        player.cards[0].bindCard(this, card1Name, card1Use, card1Discard, card1Art, card1Upper, card1Frame, card1Magic, card1Orb, card1Value,  pageOffset*5, card1Legend, (player.runes), card1UpperAwakening);
        player.cards[1].bindCard(this, card2Name, card2Use, card2Discard, card2Art, card2Upper, card2Frame, card2Magic, card2Orb, card2Value,pageOffset*5, card2Legend, (player.runes), card2UpperAwakening);
        player.cards[2].bindCard(this, card3Name, card3Use, card3Discard, card3Art, card3Upper, card3Frame, card3Magic, card3Orb, card3Value,pageOffset*5, card3Legend, (player.runes), card3UpperAwakening);
        player.cards[3].bindCard(this, card4Name, card4Use, card4Discard, card4Art, card4Upper, card4Frame, card4Magic, card4Orb, card4Value,pageOffset*5, card4Legend, (player.runes), card4UpperAwakening);
        player.cards[4].bindCard(this, card5Name, card5Use, card5Discard, card5Art, card5Upper, card5Frame, card5Magic, card5Orb, card5Value,pageOffset*5, card5Legend, (player.runes), card5UpperAwakening);
        player.cards[5].bindCard(this, card6Name, card6Use, card6Discard, card6Art, card6Upper, card6Frame, card6Magic, card6Orb, card6Value,pageOffset*5, card6Legend, (player.runes), card6UpperAwakening);
        player.cards[6].bindCard(this, card7Name, card7Use, card7Discard, card7Art, card7Upper, card7Frame, card7Magic, card7Orb, card7Value,pageOffset*5, card7Legend, (player.runes), card7UpperAwakening);

        // Slots beyond the player's card count are hidden
        if ((player.cardCount3) > 7) {
            // Slots eight to twelve bind only when cardCount3 covers them. For example, with
            // cardCount3 = 10, cards[7] to cards[9] are bound and slots eleven and twelve are
            // hidden. With cardCount3 = 7, all five extra slots are hidden.
            player.cards[7].bindCard(this, card8Name, card8Use, card8Discard, card8Art, card8Upper, card8Frame, card8Magic, card8Orb, card8Value, pageOffset * 5, card8Legend, (player.runes), card8UpperAwakening);
        }
        else {
            // hideViews is always called through cards[0]; the views that are passed in are those
            // of the slot being hidden, not those of card one.
            player.cards[0].hideViews(this, card8Name, card8Use, card8Discard, card8Art, card8Upper, card8Frame, card8Magic, card8Orb, card8Value, card8Legend, card8UpperAwakening);
        }

        // Same rule for slot nine: it needs cardCount3 of at least 9, otherwise its views go to
        // hideViews.
        if ((player.cardCount3) > 8) {
            player.cards[8].bindCard(this, card9Name, card9Use, card9Discard, card9Art, card9Upper, card9Frame, card9Magic, card9Orb, card9Value, pageOffset * 5, card9Legend, (player.runes), card9UpperAwakening);
        }
        else {
            player.cards[0].hideViews(this, card9Name, card9Use, card9Discard, card9Art, card9Upper, card9Frame, card9Magic, card9Orb, card9Value, card9Legend, card9UpperAwakening);
        }

        // Slot ten needs cardCount3 of at least 10.
        if ((player.cardCount3) > 9) {
            player.cards[9].bindCard(this, card10Name, card10Use, card10Discard, card10Art, card10Upper, card10Frame, card10Magic, card10Orb, card10Value, pageOffset * 5, card10Legend, (player.runes), card10UpperAwakening);
        }
        else {
            player.cards[0].hideViews(this, card10Name, card10Use, card10Discard, card10Art, card10Upper, card10Frame, card10Magic, card10Orb, card10Value, card10Legend, card10UpperAwakening);
        }

        // Slot eleven needs cardCount3 of at least 11.
        if ((player.cardCount3) > 10) {
            player.cards[10].bindCard(this, card11Name, card11Use, card11Discard, card11Art, card11Upper, card11Frame, card11Magic, card11Orb, card11Value, pageOffset * 5, card11Legend, (player.runes), card11UpperAwakening);
        }
        else {
            player.cards[0].hideViews(this, card11Name, card11Use, card11Discard, card11Art, card11Upper, card11Frame, card11Magic, card11Orb, card11Value, card11Legend, card11UpperAwakening);
        }

        // Slot twelve needs cardCount3 of at least 12, so it is bound only for characters with a
        // full twelve-card set.
        if ((player.cardCount3) > 11) {
            player.cards[11].bindCard(this, card12Name, card12Use, card12Discard, card12Art, card12Upper, card12Frame, card12Magic, card12Orb, card12Value, pageOffset * 5, card12Legend, (player.runes), card12UpperAwakening);
        }
        else {
            player.cards[0].hideViews(this, card12Name, card12Use, card12Discard, card12Art, card12Upper, card12Frame, card12Magic, card12Orb, card12Value, card12Legend, card12UpperAwakening);
        }


        // Started after binding so the fade covers the hint text's first appearance on this
        // screen.
        infoText2.startAnimation(fadeIn);

        // The exit button is wired last, after the player exists, but its listener only needs the
        // captured savedChoice.
        exitButton = (Button)findViewById(R.id.exitButton);
        exitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes back to MainActivity with the same playerChoice.
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                        // MainActivity in the task, and finish() closes this screen as well.
                        Intent intent = new Intent(v.getContext(), MainActivity.class);
                        intent.putExtra("playerChoice", savedChoice);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }

    /**
     * Inflates the shared menu resource; returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Handles only ACTION_DOWN and always returns the superclass result, so it never consumes the
     * event itself. Every slot is tested independently with no else between them. If the tapped
     * point fell inside more than one slot, each hit slot would be played, and resurrectPending
     * would end up holding the last slot's markItemBroken result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once a resurrection has happened, resurrectPending stays true, so every later tap skips
        // straight to the superclass call.
        if (!resurrectPending && event.getAction() == MotionEvent.ACTION_DOWN) {
            float justTouchedX = event.getX();
            float justTouchedY = event.getY();

            // This fade animation is loaded on every handled tap.
            Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_slow);

            // Only cards one and two supply vertical bounds: odd slots share card one's row and
            // even slots share card two's row. getTop, getBottom and getLeft are positions
            // relative to each view's parent.
            int card1Top = card1Art.getTop();
            int card1Bottom = card1Art.getBottom();
            int card2Top = card2Art.getTop();
            int card2Bottom = card2Art.getBottom();

            int card1Left = card1Art.getLeft();
            int card2Left = card2Art.getLeft();
            int card3Left = card3Art.getLeft();
            int card4Left = card4Art.getLeft();
            int card5Left = card5Art.getLeft();
            int card6Left = card6Art.getLeft();
            int card7Left = card7Art.getLeft();
            int card8Left = card8Art.getLeft();
            int card9Left = card9Art.getLeft();
            int card10Left = card10Art.getLeft();
            int card11Left = card11Art.getLeft();
            int card12Left = card12Art.getLeft();


            // A single width taken from card one is used for every slot, so the hit area of each
            // slot is its own left edge plus card one's width.
            int cardWidth = card1Art.getWidth();

            // One shake Animation instance is shared by every slot that is hit in this tap.
            Animation shakeItem = AnimationUtils.loadAnimation(this, R.anim.shake_card);

            // Odd cards use the first row's bounds, even cards the second row's
            boolean card1IsPlayed = (justTouchedX > card1Left && justTouchedX < card1Left + cardWidth) & (cardPlayedFlags[0] == 0);
            // The test is strict on both sides. For example, with card1Left = 100 and cardWidth =
            // 150, x = 120 passes, while x = 100 or x = 250 misses. The flag check means a slot
            // already played never passes again.
            if (card1IsPlayed) {
                // The vertical test uses the first row's bounds, also strictly. With card1Top = 40
                // and card1Bottom = 240, y = 41 hits and y = 40 does not.
                if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                    Log.d("blah", "card1");
                    // A slot is played in a fixed order: bind, shake, set its flag, call
                    // markItemBroken, bind again. The second bind comes after markItemBroken so
                    // the views show whatever that call changed on the card.
                    player.cards[0].bindCard(this, card1Name, card1Use, card1Discard, card1Art, card1Upper, card1Frame, card1Magic, card1Orb, card1Value, pageOffset, card1Legend, player.runes, card1UpperAwakening);
                    player.cards[0].animateViews(shakeItem, card1Name, card1Use, card1Discard, card1Art, card1Upper, card1Frame, card1Magic, card1Orb,card1Value, card1Legend, card1UpperAwakening);
                    cardPlayedFlags[0] = 1;
                    // The result replaces resurrectPending rather than being combined with it, so
                    // a later slot in the same tap can overwrite an earlier true with false.
                    resurrectPending = player.markItemBroken(player.cards, 0);
                    player.cards[0].bindCard(this, card1Name, card1Use, card1Discard, card1Art, card1Upper, card1Frame, card1Magic, card1Orb, card1Value, pageOffset, card1Legend, player.runes, card1UpperAwakening);
                }
            }

            // Slot two uses the same strict x test against its own left edge, and its y test uses
            // the second row.
            boolean card2IsPlayed = (justTouchedX > card2Left && justTouchedX < card2Left + cardWidth) & (cardPlayedFlags[1] == 0);
            if (card2IsPlayed) {
                if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                    Log.d("blah", "card2");
                    player.cards[1].bindCard(this, card2Name, card2Use, card2Discard, card2Art, card2Upper, card2Frame, card2Magic, card2Orb, card2Value, pageOffset, card2Legend, player.runes, card2UpperAwakening);
                    player.cards[1].animateViews(shakeItem, card2Name, card2Use, card2Discard, card2Art, card2Upper, card2Frame, card2Magic, card2Orb, card2Value, card2Legend, card2UpperAwakening);
                    cardPlayedFlags[1] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 1);
                    player.cards[1].bindCard(this, card2Name, card2Use, card2Discard, card2Art, card2Upper, card2Frame, card2Magic, card2Orb, card2Value, pageOffset, card2Legend, player.runes, card2UpperAwakening);
                }
            }

            // Slot three is in the first row, so its y test reuses card one's top and bottom.
            boolean card3IsPlayed = (justTouchedX > card3Left && justTouchedX < card3Left + cardWidth) & (cardPlayedFlags[2] == 0);
            if (card3IsPlayed) {
                if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                    Log.d("blah", "card3");
                    player.cards[2].bindCard(this, card3Name, card3Use, card3Discard, card3Art, card3Upper, card3Frame, card3Magic, card3Orb, card3Value, pageOffset, card3Legend, player.runes, card3UpperAwakening);
                    player.cards[2].animateViews(shakeItem, card3Name, card3Use, card3Discard, card3Art, card3Upper, card3Frame, card3Magic, card3Orb, card3Value, card3Legend, card3UpperAwakening);
                    cardPlayedFlags[2] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 2);
                    player.cards[2].bindCard(this, card3Name, card3Use, card3Discard, card3Art, card3Upper, card3Frame, card3Magic, card3Orb, card3Value, pageOffset, card3Legend, player.runes, card3UpperAwakening);
                }
            }

            // Slot four, second row. Its played flag is cardPlayedFlags[3].
            boolean card4IsPlayed = (justTouchedX > card4Left && justTouchedX < card4Left + cardWidth) & (cardPlayedFlags[3] == 0);
            if (card4IsPlayed) {
                if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                    player.cards[3].bindCard(this, card4Name, card4Use, card4Discard, card4Art, card4Upper, card4Frame, card4Magic, card4Orb, card4Value, pageOffset, card4Legend, player.runes, card4UpperAwakening);
                    player.cards[3].animateViews(shakeItem, card4Name, card4Use, card4Discard, card4Art, card4Upper, card4Frame, card4Magic, card4Orb, card4Value, card4Legend, card4UpperAwakening);
                    cardPlayedFlags[3] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 3);
                    player.cards[3].bindCard(this, card4Name, card4Use, card4Discard, card4Art, card4Upper, card4Frame, card4Magic, card4Orb, card4Value, pageOffset, card4Legend, player.runes, card4UpperAwakening);
                }
            }

            // Slot five, first row. Its played flag is cardPlayedFlags[4].
            boolean card5IsPlayed = (justTouchedX > card5Left && justTouchedX < card5Left + cardWidth) & (cardPlayedFlags[4] == 0);
            if (card5IsPlayed) {
                if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                    player.cards[4].bindCard(this, card5Name, card5Use, card5Discard, card5Art, card5Upper, card5Frame, card5Magic, card5Orb, card5Value, pageOffset, card5Legend, player.runes, card5UpperAwakening);
                    player.cards[4].animateViews(shakeItem, card5Name, card5Use, card5Discard, card5Art, card5Upper, card5Frame, card5Magic, card5Orb, card5Value, card5Legend, card5UpperAwakening);
                    cardPlayedFlags[4] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 4);
                    player.cards[4].bindCard(this, card5Name, card5Use, card5Discard, card5Art, card5Upper, card5Frame, card5Magic, card5Orb, card5Value, pageOffset, card5Legend, player.runes, card5UpperAwakening);
                }
            }

            // Slot six, second row, handled with the same bind, shake, flag, markItemBroken and
            // rebind order.
            boolean card6IsPlayed = (justTouchedX > card6Left && justTouchedX < card6Left + cardWidth) & (cardPlayedFlags[5] == 0);
            if (card6IsPlayed) {
                if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                    Log.d("blah", "card2");
                    player.cards[5].bindCard(this, card6Name, card6Use, card6Discard, card6Art, card6Upper, card6Frame, card6Magic, card6Orb, card6Value, pageOffset, card6Legend, player.runes, card6UpperAwakening);
                    player.cards[5].animateViews(shakeItem, card6Name, card6Use, card6Discard, card6Art, card6Upper, card6Frame, card6Magic, card6Orb, card6Value, card6Legend, card6UpperAwakening);
                    cardPlayedFlags[5] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 5);
                    player.cards[5].bindCard(this, card6Name, card6Use, card6Discard, card6Art, card6Upper, card6Frame, card6Magic, card6Orb, card6Value, pageOffset, card6Legend, player.runes, card6UpperAwakening);
                }
            }

            // Slot seven, first row. It is the last slot tested without a cardCount3 check,
            // because onCreate binds slots one to seven unconditionally.
            boolean card7IsPlayed = (justTouchedX > card7Left && justTouchedX < card7Left + cardWidth) & (cardPlayedFlags[6] == 0);
            if (card7IsPlayed) {
                if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                    player.cards[6].bindCard(this, card7Name, card7Use, card7Discard, card7Art, card7Upper, card7Frame, card7Magic, card7Orb, card7Value, pageOffset, card7Legend, player.runes, card7UpperAwakening);
                    player.cards[6].animateViews(shakeItem, card7Name, card7Use, card7Discard, card7Art, card7Upper, card7Frame, card7Magic, card7Orb, card7Value, card7Legend, card7UpperAwakening);
                    cardPlayedFlags[6] = 1;
                    resurrectPending = player.markItemBroken(player.cards, 6);
                    player.cards[6].bindCard(this, card7Name, card7Use, card7Discard, card7Art, card7Upper, card7Frame, card7Magic, card7Orb, card7Value, pageOffset, card7Legend, player.runes, card7UpperAwakening);
                }
            }

            // Slots eight to twelve are tested only when cardCount3 covers them. This matches
            // onCreate, which hid those slots' views otherwise, so a tap on a hidden slot's
            // position plays nothing.
            if ((player.cardCount3) > 7) {
                boolean card8IsPlayed = (justTouchedX > card8Left && justTouchedX < card8Left + cardWidth) & (cardPlayedFlags[7] == 0);
                if (card8IsPlayed) {
                    if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                        player.cards[7].bindCard(this, card8Name, card8Use, card8Discard, card8Art, card8Upper, card8Frame, card8Magic, card8Orb, card8Value, pageOffset, card8Legend, player.runes, card8UpperAwakening);
                        player.cards[7].animateViews(shakeItem, card8Name, card8Use, card8Discard, card8Art, card8Upper, card8Frame, card8Magic, card8Orb, card8Value, card8Legend, card8UpperAwakening);
                        cardPlayedFlags[7] = 1;
                        resurrectPending = player.markItemBroken(player.cards, 7);
                        player.cards[7].bindCard(this, card8Name, card8Use, card8Discard, card8Art, card8Upper, card8Frame, card8Magic, card8Orb, card8Value, pageOffset, card8Legend, player.runes, card8UpperAwakening);
                    }
                }
            }

            // Slot nine needs cardCount3 of at least 9 and tests against the first row.
            if ((player.cardCount3) > 8) {
                boolean card9IsPlayed = (justTouchedX > card9Left && justTouchedX < card9Left + cardWidth) & (cardPlayedFlags[8] == 0);
                if (card9IsPlayed) {
                    if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                        player.cards[8].bindCard(this, card9Name, card9Use, card9Discard, card9Art, card9Upper, card9Frame, card9Magic, card9Orb, card9Value, pageOffset, card9Legend, player.runes, card9UpperAwakening);
                        player.cards[8].animateViews(shakeItem, card9Name, card9Use, card9Discard, card9Art, card9Upper, card9Frame, card9Magic, card9Orb, card9Value, card9Legend, card9UpperAwakening);
                        cardPlayedFlags[8] = 1;
                        resurrectPending = player.markItemBroken(player.cards, 8);
                        player.cards[8].bindCard(this, card9Name, card9Use, card9Discard, card9Art, card9Upper, card9Frame, card9Magic, card9Orb, card9Value, pageOffset, card9Legend, player.runes, card9UpperAwakening);
                    }
                }
            }

            // Slot ten needs cardCount3 of at least 10 and tests against the second row.
            if ((player.cardCount3) > 9) {
                boolean card10IsPlayed = (justTouchedX > card10Left && justTouchedX < card10Left + cardWidth) & (cardPlayedFlags[9] == 0);
                if (card10IsPlayed) {
                    if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                        player.cards[9].bindCard(this, card10Name, card10Use, card10Discard, card10Art, card10Upper, card10Frame, card10Magic, card10Orb, card10Value, pageOffset, card10Legend, player.runes, card10UpperAwakening);
                        player.cards[9].animateViews(shakeItem, card10Name, card10Use, card10Discard, card10Art, card10Upper, card10Frame, card10Magic, card10Orb, card10Value, card10Legend, card10UpperAwakening);
                        cardPlayedFlags[9] = 1;
                        resurrectPending = player.markItemBroken(player.cards, 9);
                        player.cards[9].bindCard(this, card10Name, card10Use, card10Discard, card10Art, card10Upper, card10Frame, card10Magic, card10Orb, card10Value, pageOffset, card10Legend, player.runes, card10UpperAwakening);
                    }
                }
            }

            // Slot eleven needs cardCount3 of at least 11 and tests against the first row.
            if ((player.cardCount3) > 10) {
                boolean card11IsPlayed = (justTouchedX > card11Left && justTouchedX < card11Left + cardWidth) & (cardPlayedFlags[10] == 0);
                if (card11IsPlayed) {
                    if ((justTouchedY > card1Top) && (justTouchedY < card1Bottom)) {
                        player.cards[10].bindCard(this, card11Name, card11Use, card11Discard, card11Art, card11Upper, card11Frame, card11Magic, card11Orb, card11Value, pageOffset, card11Legend, player.runes, card11UpperAwakening);
                        player.cards[10].animateViews(shakeItem, card11Name, card11Use, card11Discard, card11Art, card11Upper, card11Frame, card11Magic, card11Orb, card11Value, card11Legend, card11UpperAwakening);
                        cardPlayedFlags[10] = 1;
                        resurrectPending = player.markItemBroken(player.cards, 10);
                        player.cards[10].bindCard(this, card11Name, card11Use, card11Discard, card11Art, card11Upper, card11Frame, card11Magic, card11Orb, card11Value, pageOffset, card11Legend, player.runes, card11UpperAwakening);
                    }
                }
            }

            // Slot twelve needs cardCount3 of at least 12 and tests against the second row.
            if ((player.cardCount3) > 11) {
                boolean card12IsPlayed = (justTouchedX > card12Left && justTouchedX < card12Left + cardWidth) & (cardPlayedFlags[11] == 0);
                if (card12IsPlayed) {
                    if ((justTouchedY > card2Top) && (justTouchedY < card2Bottom)) {
                        player.cards[11].bindCard(this, card12Name, card12Use, card12Discard, card12Art, card12Upper, card12Frame, card12Magic, card12Orb, card12Value, pageOffset, card12Legend, player.runes, card12UpperAwakening);
                        player.cards[11].animateViews(shakeItem, card12Name, card12Use, card12Discard, card12Art, card12Upper, card12Frame, card12Magic, card12Orb, card12Value, card12Legend, card12UpperAwakening);
                        cardPlayedFlags[11] = 1;
                        resurrectPending = player.markItemBroken(player.cards, 11);
                        player.cards[11].bindCard(this, card12Name, card12Use, card12Discard, card12Art, card12Upper, card12Frame, card12Magic, card12Orb, card12Value, pageOffset, card12Legend, player.runes, card12UpperAwakening);
                    }
                }
            }

            // This runs at most once per activity instance, on the tap where markItemBroken last
            // returned true, because the guard at the top then blocks all later taps. The player's
            // energy is set to armor2, bitsCount is reset to 0 and dayCount grows by ten (for
            // example, 3 becomes 13). saveAll then persists the player through the stored context.
            if (resurrectPending) {
                infoText2.setText("Player\nresurrected! -10 energy.");
                advisorImage.setImageResource(R.drawable.hint_advisor_risen);
                player.energy = player.armor2;
                player.bitsCount = 0;
                player.dayCount += 10;
                player.saveAll(context);
            }
        }
        // Control reaches this line whether or not any slot was hit, so the activity's default
        // touch handling always runs.
        return super.onTouchEvent(event);
    }
}
