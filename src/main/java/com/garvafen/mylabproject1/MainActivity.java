/*
 * Runs a game's character-selection start screen. It builds a saved and a fresh CharacterData
 * object for each of nine characters, then picks one as currentPlayer from the saved instance
 * state, the last-played preference or the launching intent. It draws that character's sheet,
 * portrait and a rotating row of up to ten card slots. The selection buttons replace currentPlayer
 * with a clone of the chosen character and redraw through showCharacterCard, updateFaceAnimation
 * and updateCardSlots; for most buttons, tapping the character already selected opens a background
 * dialog instead. playerChoice is the code that ties the buttons, the save slots, the reset dialog
 * and the outgoing intents together, and the start button's non-intro launches store it in
 * preferences. Looping music and a SoundPool click are handled across onCreate, onStop,
 * onWindowFocusChanged and onDestroy.
 */
package com.garvafen.mylabproject1;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends Activity {

    /**
     * This is a boxed Boolean, so it is null until something sets it to true. A character tap, the
     * own-slot toggle or the info dialog's OK button does that.
     */
    Boolean choiceMade;
    /**
     * The reset dialog's buttons set this: true after OK, false after Cancel.
     */
    boolean dialogOkChosen;
    /**
     * currentCardIndex is the rotation start handed to updateCardSlots. With 1, the first slot
     * shows cards[1] and cards[0] moves to a later slot. playerChoice holds the selected character
     * as a code from 0 to 8 (the mapping is listed in onCreate). Its initial 2 never survives,
     * because onCreate first sets it to -1.
     */
    int currentCardIndex = 1, playerChoice = 2;
    /**
     * Copied from the launching intent's extras and forwarded unchanged in every intent the start
     * button sends. It stays null when that extra is absent.
     */
    String googlePlayerName;

    /**
     * Looks up a drawable resource id by file name inside this package. getIdentifier returns 0
     * when no drawable of that name exists. updateFaceAnimation relies on that 0 to test for an
     * animation resource before loading it.
     */
    public static int
    getDrawableId(Context context, String name){
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    /**
     * The default shared preferences. They are read for the sound switch, the music switch and the
     * last played character, and written only through preferencesEditor.
     */
    SharedPreferences
            preferences;
    /**
     * Created once in onCreate and reused. Its pending putInt is persisted by the commit in the
     * start button's handler.
     */
    SharedPreferences.Editor
            preferencesEditor;

    /**
     * The looping intro music, or null when MediaPlayer.create fails, so every use checks for null
     * first. It is stopped in onStop, recreated in onWindowFocusChanged when it is not playing,
     * and released in onDestroy.
     */
    MediaPlayer
            backgroundMusic;
    /**
     * Both are read from preferences in onCreate. soundEnabled only gates the hint-guide button's
     * click; the other handlers re-read the sound preference at every click, so a change made in
     * Prefs reaches them without recreating the activity. musicEnabled is refreshed at each window
     * focus change.
     */
    Boolean
            soundEnabled = true,
            musicEnabled = true;
    /**
     * One SoundPool serves every click effect. It is built in onCreate, and released and set to
     * null in onDestroy.
     */
    private SoundPool
            soundPool;
    /**
     * The sample id returned by soundPool.load. Since loading is asynchronous, play calls made
     * before the sample is ready produce no sound.
     */
    private int
            buttonSoundId;

    /**
     * Only the intro branch of the start button uses this. It builds and launches its intent here
     * instead of in the local myIntent.
     */
    Intent adventureIntent;
    /**
     * The activity itself, kept in a field so anonymous listeners can pass a Context directly.
     */
    Context context = this;
    /**
     * Timestamps for click throttling. lastClickTime is shared by all four start-menu buttons, so
     * a tap on any of them blocks the others for one second. lastTouchTime throttles only the
     * card-row touch in onTouchEvent.
     */
    long
            lastClickTime = 0,
            lastTouchTime = 0;
    /**
     * Passed unchanged to every bindCard, hideViews and showPlayerCards call. Nothing in this
     * class changes it from 0.
     */
    int
            cardOffset = 0;

    /**
     * hintShown makes the imageFB fade a one-shot. secondPlayerActive tells whether the shared
     * button 4 stands for secondPlayer (true) or ownPlayer (false). It decides which save slot the
     * toggle, button 4 and the reset dialog work on.
     */
    boolean hintShown = false, secondPlayerActive = false;
    /**
     * Built in onCreate over imageHintGuide, imageHintGuideButton and startMenuBlink. Its
     * lastStepTime throttles the guide button.
     */
    GuideController hintGuide;
    /**
     * The frame animation of the current portrait, taken from imageCharacterAnim's background in
     * updateFaceAnimation.
     */
    AnimationDrawable
            characterAnimation;

    /**
     * Loaded once from the fonts/magim.ttf asset and applied to the dialog texts and several
     * labels.
     */
    Typeface
            typefaceMagim;
    /**
     * A slide animation started on imageFog at each window focus change, together with the fog's
     * frame animation.
     */
    private Animation
            fogLeftOutAnimation;
    /**
     * Labels of the character sheet that showCharacterCard fills. infoText1 is the short name
     * label above the buttons, and infoTextStart is the start hint that hides with imageFB.
     */
    private TextView
            infoText1,
            infoTextStart,
            hitpointsText,
            textHeroChapter,
            textScore,
            textAttributes,
            playerName,
            playerRaceProfession,
            playerAttributes,
            playerSkills1,
            playerSkills2,
            playerSkills3,
            playerSkills3b,
            playerSkills4,
            playerSkills5,
            playerSkills6,
            playerSkills7,
            playerSkills8,
            playerSkills9,
            playerCardsGoldHP;
    /**
     * The text parts of the ten card slots. In updateCardSlots, slot N receives card (N - 1 +
     * currentCardIndex) modulo the deck size.
     */
    private TextView
            playerHeroCard1Name,
            playerHeroCard1Use,
            playerHeroCard1Discard,
            playerHeroCard2Name,
            playerHeroCard2Use,
            playerHeroCard2Discard,
            playerHeroCard3Name,
            playerHeroCard3Use,
            playerHeroCard3Discard,
            playerHeroCard4Name,
            playerHeroCard4Use,
            playerHeroCard4Discard,
            playerHeroCard5Name,
            playerHeroCard5Use,
            playerHeroCard5Discard,
            playerHeroCard6Name,
            playerHeroCard6Use,
            playerHeroCard6Discard,
            playerHeroCard7Name,
            playerHeroCard7Use,
            playerHeroCard7Discard,
            playerHeroCard8Name,
            playerHeroCard8Use,
            playerHeroCard8Discard,
            playerHeroCard9Name,
            playerHeroCard9Use,
            playerHeroCard9Discard,
            playerHeroCard10Name,
            playerHeroCard10Use,
            playerHeroCard10Discard;
    /**
     * The value text of each card slot, numbered like the slots; the slot-1 view has no number in
     * its name.
     */
    private TextView
            playerCardValueText,
            playerCardValueText2,
            playerCardValueText3,
            playerCardValueText4,
            playerCardValueText5,
            playerCardValueText6,
            playerCardValueText7,
            playerCardValueText8,
            playerCardValueText9,
            playerCardValueText10;

    /**
     * The start-menu buttons: startMenu1 launches an adventure, startMenu2 and startMenu4 open
     * help dialogs, and startMenu3 opens the reset confirmation.
     */
    private Button
            startMenu1,
            startMenu2,
            startMenu3,
            startMenu4;
    /**
     * Character-selection buttons. Each one sets a fixed playerChoice code, given with its handler
     * in onCreate.
     */
    private Button
            buttonPlayer1,
            buttonPlayer2,
            buttonPlayer3,
            buttonPlayer4,
            buttonPlayer5,
            buttonPlayer6,
            buttonPlayer7,
            buttonPlayer8;
    /**
     * The frame of card slot 1. onTouchEvent uses its horizontal span as the touch area that opens
     * the card list.
     */
    private ImageView
            playerHeroCard1;
    /**
     * buttonPlayerNImage shows each character's rune image, set through setRuneImage.
     * buttonPlayerNWhite is the highlight overlay toggled by selectPlayerButton.
     * imageSelectPlayerOwn switches button 4 between the own slot and the second slot.
     */
    private ImageView
            startMenuBlink,
            imageFB,
            buttonPlayer1Image,
            buttonPlayer2Image,
            buttonPlayer3Image,
            buttonPlayer4Image,
            buttonPlayer5Image,
            buttonPlayer6Image,
            buttonPlayer7Image,
            buttonPlayer8Image,
            buttonPlayer1White,
            buttonPlayer2White,
            buttonPlayer3White,
            buttonPlayer4White,
            buttonPlayer5White,
            buttonPlayer6White,
            buttonPlayer7White,
            buttonPlayer8White,
            imageSelectPlayerOwn;
    /**
     * Portrait views. imageCharacter holds the still image and imageCharacterAnim the animated
     * one; updateFaceAnimation keeps exactly one of the two visible.
     */
    private ImageView
            imageCharacter,
            imageCharacterPet,
            imageCharacterAnim,
            imageCharacterIcon,
            levelBar;
    private ImageView
            hitpointsStats;
    /**
     * Public fields, which the GuideController built in onCreate also receives.
     */
    public ImageView
            imageHintGuide,
            imageHintGuideButton;
    /**
     * imageFog carries the fog frame animation. imageHeroCard1 and playerHeroCard2 bound the
     * hero-card touch box in onTouchEvent.
     */
    private ImageView
            imageFog,
            imageHeroCard,
            imageHeroCard1;
    /**
     * Each slot's orb, magic image and value text are handed together to bindCard, showViews and
     * hideViews. The slot-1 views have no number in their names.
     */
    private ImageView
            playerOrb,
            playerOrb2,
            playerOrb3,
            playerOrb4,
            playerOrb5,
            playerOrb6,
            playerOrb7,
            playerOrb8,
            playerOrb9,
            playerOrb10;
    private ImageView
            magic1,
            magic2,
            magic3,
            magic4,
            magic5,
            magic6,
            magic7,
            magic8,
            magic9,
            magic10;
    private ImageView
            playerHeroCard1Image,
            playerHeroCard2Image,
            playerHeroCard3Image,
            playerHeroCard4Image,
            playerHeroCard5Image,
            playerHeroCard6Image,
            playerHeroCard7Image,
            playerHeroCard8Image,
            playerHeroCard9Image,
            playerHeroCard10Image;
    /**
     * Frames of card slots 2 to 10. Slots 8 to 10 are shown or hidden according to deck size.
     */
    private ImageView
            playerHeroCard2,
            playerHeroCard3,
            playerHeroCard4,
            playerHeroCard5,
            playerHeroCard6,
            playerHeroCard7,
            playerHeroCard8,
            playerHeroCard9,
            playerHeroCard10;
    /**
     * The background of the reset dialog currently open. Each showDialogClear call reassigns it,
     * and that dialog's buttons swap it to a pressed image.
     */
    ImageView
            dialogBackground;
    /**
     * Per-slot overlay images, passed along with the other slot views to bindCard, showViews and
     * hideViews.
     */
    private ImageView
            playerHeroCard1UpperAwakening,
            playerHeroCard1Upper,
            playerHeroCard2UpperAwakening,
            playerHeroCard2Upper,
            playerHeroCard3UpperAwakening,
            playerHeroCard3Upper,
            playerHeroCard4UpperAwakening,
            playerHeroCard4Upper,
            playerHeroCard5UpperAwakening,
            playerHeroCard5Upper,
            playerHeroCard6UpperAwakening,
            playerHeroCard6Upper,
            playerHeroCard7UpperAwakening,
            playerHeroCard7Upper,
            playerHeroCard8UpperAwakening,
            playerHeroCard8Upper,
            playerHeroCard9UpperAwakening,
            playerHeroCard9Upper,
            playerHeroCard10UpperAwakening,
            playerHeroCard10Upper,
            playerLegend1,
            playerLegend2,
            playerLegend3,
            playerLegend4,
            playerLegend5,
            playerLegend6,
            playerLegend7,
            playerLegend8,
            playerLegend9,
            playerLegend10;
    /**
     * Each character has two objects. The xPlayer set is built with true and the xFreshPlayer set
     * with false. The reset dialog deletes a character's save files and then replaces it with a
     * clone of its fresh twin. currentPlayer is reassigned to a clone of one of these objects at
     * every character switch and every reset.
     */
    CharacterData
            currentPlayer,
            mordukPlayer,
            darindarPlayer,
            ghostPlayer,
            raistPlayer,
            sofiePlayer,
            damonPlayer,
            alinePlayer,
            ownPlayer,
            secondPlayer,
            mordukFreshPlayer,
            darindarFreshPlayer,
            ghostFreshPlayer,
            raistFreshPlayer,
            sofieFreshPlayer,
            damonFreshPlayer,
            alineFreshPlayer,
            ownFreshPlayer,
            secondFreshPlayer;

    // detach drawables and children so the views can be freed
    private void
    unbindViews(View view) {
        // Clearing the callback stops the drawable from holding a reference back to its view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it does not support removeAllViews. Children are unbound
        // depth first and only then removed, so each nested background is detached before the tree
        // is cut apart.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    private void
    fadeOutView(final ImageView image) {
        // Fades the image from opaque to transparent over 1000 ms, speeding up towards the end.
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(1000);
        // A view animation does not change the view's real alpha, so the image would snap back to
        // opaque when the animation ends. Setting GONE at the end keeps it hidden and also removes
        // it from the layout.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                image.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        image.startAnimation(fadeOut);
    }

    public void
    updateFaceAnimation() {

        // Stays false unless an animation is actually started, so the fallback below covers every
        // other path.
        Boolean animationActive = false;
        // face animation
        if (currentPlayer.imageMode == 0 && currentPlayer.getSkillLevel("Immortal") < 5) {
            // The animated portrait needs three things: imageMode 0, an Immortal skill level below
            // 5, and a drawable named portraitName plus "_face_anim". For example, a portraitName
            // of p needs a drawable named p_face_anim.
            Log.d("blah", "player.ImageFileName+anim:" + currentPlayer.portraitName + "_face_anim");
            // getDrawableId returns 0 when no such drawable exists, which skips the animation and
            // leaves the still image.
            if (getDrawableId(context, currentPlayer.portraitName + "_face_anim") != 0) {
                imageCharacterAnim.setBackgroundResource(getDrawableId(context, currentPlayer.portraitName + "_face_anim"));
                // The cast requires the resource to be a frame-animation drawable; any other
                // drawable type throws ClassCastException here.
                characterAnimation = (AnimationDrawable) imageCharacterAnim.getBackground();
                characterAnimation.start();
                imageCharacter.setVisibility(View.INVISIBLE);
                imageCharacterAnim.setVisibility(View.VISIBLE);
                animationActive = true;
            }
        }
        // The still portrait is shown and the animation view hidden whenever no animation started.
        // This also undoes an earlier character's animation after a switch.
        if (!animationActive){
            imageCharacterAnim.setVisibility(View.INVISIBLE);
            imageCharacter.setVisibility(View.VISIBLE);
        }
    }

    public void
    updateCardSlots(int active_card) {
        // card slots 1 to 7 always, slots 8 to 10 only when the deck is large enough
        if (currentPlayer.cards != null) {

            // Slot k (1 to 10) shows cards[(k - 1 + active_card) % length], a rotation of the
            // deck. With active_card 1 and 8 cards, slots 1 to 7 get cards 1 to 7, slot 8 gets (7
            // + 1) % 8 = 0, and slots 9 and 10 are hidden. The array must hold at least one card,
            // because % 0 throws ArithmeticException.
            int activeCard = active_card;
            activeCard = (0 + activeCard)%currentPlayer.cards.length;
            Log.d("blah", "0+active_card:" + activeCard);
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard1Name,
                    playerHeroCard1Use,
                    playerHeroCard1Discard,
                    playerHeroCard1Image,
                    playerHeroCard1Upper,
                    playerHeroCard1,
                    magic1,
                    playerOrb,
                    playerCardValueText,
                    cardOffset,
                    playerLegend1,
                    currentPlayer.runes,
                    playerHeroCard1UpperAwakening);
            // Slot 10 exists only for decks of 10 or more. showViews and hideViews are invoked on
            // cards[0], but the views they receive belong to slot 10.
            if (currentPlayer.cards.length > 9){
                currentPlayer.cards[0].showViews(context,
                        playerHeroCard10Name,
                        playerHeroCard10Use,
                        playerHeroCard10Discard,
                        playerHeroCard10Image,
                        playerHeroCard10Upper,
                        playerHeroCard10,
                        magic10,
                        playerOrb10,
                        playerCardValueText10,
                        playerLegend10,
                        playerHeroCard10UpperAwakening);
                // activeCard is reused for each slot, and its index wraps. With 12 cards and
                // active_card 5, slot 10 shows (9 + 5) % 12 = 2.
                activeCard = (9 + active_card) % currentPlayer.cards.length;
                currentPlayer.cards[activeCard].bindCard(context,
                        playerHeroCard10Name,
                        playerHeroCard10Use,
                        playerHeroCard10Discard,
                        playerHeroCard10Image,
                        playerHeroCard10Upper,
                        playerHeroCard10,
                        magic10,
                        playerOrb10,
                        playerCardValueText10,
                        cardOffset,
                        playerLegend10,
                        currentPlayer.runes,
                        playerHeroCard10UpperAwakening);
            }
            else{
                // Decks of 9 or fewer cards hide slot 10.
                currentPlayer.cards[0].hideViews(context,
                        playerHeroCard10,
                        playerHeroCard10Name,
                        playerHeroCard10Use,
                        playerHeroCard10Discard,
                        playerHeroCard10Image,
                        playerHeroCard10Upper,
                        playerOrb10,
                        cardOffset,
                        magic10,
                        playerCardValueText10,
                        playerLegend10,
                        playerHeroCard10UpperAwakening);
            }
            // Slot 9 appears only for decks of at least 9 cards.
            if (currentPlayer.cards.length > 8){
                currentPlayer.cards[0].showViews(context,
                        playerHeroCard9Name,
                        playerHeroCard9Use,
                        playerHeroCard9Discard,
                        playerHeroCard9Image,
                        playerHeroCard9Upper,
                        playerHeroCard9,
                        magic9,
                        playerOrb9,
                        playerCardValueText9,
                        playerLegend9,
                        playerHeroCard9UpperAwakening);
                activeCard = (8 + active_card) % currentPlayer.cards.length;
                currentPlayer.cards[activeCard].bindCard(context,
                        playerHeroCard9Name,
                        playerHeroCard9Use,
                        playerHeroCard9Discard,
                        playerHeroCard9Image,
                        playerHeroCard9Upper,
                        playerHeroCard9,
                        magic9,
                        playerOrb9,
                        playerCardValueText9,
                        cardOffset,
                        playerLegend9,
                        currentPlayer.runes,
                        playerHeroCard9UpperAwakening);
            }
            else{
                currentPlayer.cards[0].hideViews(context,
                        playerHeroCard9,
                        playerHeroCard9Name,
                        playerHeroCard9Use,
                        playerHeroCard9Discard,
                        playerHeroCard9Image,
                        playerHeroCard9Upper,
                        playerOrb9,
                        cardOffset,
                        magic9,
                        playerCardValueText9,
                        playerLegend9,
                        playerHeroCard9UpperAwakening);
            }
            // Slot 8 appears only for decks of at least 8 cards.
            if (currentPlayer.cards.length > 7){
                currentPlayer.cards[0].showViews(context,
                        playerHeroCard8Name,
                        playerHeroCard8Use,
                        playerHeroCard8Discard,
                        playerHeroCard8Image,
                        playerHeroCard8Upper,
                        playerHeroCard8,
                        magic8,
                        playerOrb8,
                        playerCardValueText8,
                        playerLegend8,
                        playerHeroCard8UpperAwakening);
                activeCard = (7 + active_card) % currentPlayer.cards.length;
                currentPlayer.cards[activeCard].bindCard(context,
                        playerHeroCard8Name,
                        playerHeroCard8Use,
                        playerHeroCard8Discard,
                        playerHeroCard8Image,
                        playerHeroCard8Upper,
                        playerHeroCard8,
                        magic8,
                        playerOrb8,
                        playerCardValueText8,
                        cardOffset,
                        playerLegend8,
                        currentPlayer.runes,
                        playerHeroCard8UpperAwakening);
            }
            else{
                currentPlayer.cards[0].hideViews(context,
                        playerHeroCard8,
                        playerHeroCard8Name,
                        playerHeroCard8Use,
                        playerHeroCard8Discard,
                        playerHeroCard8Image,
                        playerHeroCard8Upper,
                        playerOrb8,
                        cardOffset,
                        magic8,
                        playerCardValueText8,
                        playerLegend8,
                        playerHeroCard8UpperAwakening);
            }
            // Slots 7 down to 2 are bound for any deck size. With fewer than 7 cards the indices
            // wrap, so one card can fill several slots. For example, 5 cards and active_card 1 put
            // cards[1] in both slot 1 and slot 6, since (5 + 1) % 5 = 1.
            activeCard = (6 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard7Name,
                    playerHeroCard7Use,
                    playerHeroCard7Discard,
                    playerHeroCard7Image,
                    playerHeroCard7Upper,
                    playerHeroCard7,
                    magic7,
                    playerOrb7,
                    playerCardValueText7,
                    cardOffset,
                    playerLegend7,
                    currentPlayer.runes,
                    playerHeroCard7UpperAwakening);
            activeCard = (5 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard6Name,
                    playerHeroCard6Use,
                    playerHeroCard6Discard,
                    playerHeroCard6Image,
                    playerHeroCard6Upper,
                    playerHeroCard6,
                    magic6,
                    playerOrb6,
                    playerCardValueText6,
                    cardOffset,
                    playerLegend6,
                    currentPlayer.runes,
                    playerHeroCard6UpperAwakening);
            activeCard = (4 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard5Name,
                    playerHeroCard5Use,
                    playerHeroCard5Discard,
                    playerHeroCard5Image,
                    playerHeroCard5Upper,
                    playerHeroCard5,
                    magic5,
                    playerOrb5,
                    playerCardValueText5,
                    cardOffset,
                    playerLegend5,
                    currentPlayer.runes,
                    playerHeroCard5UpperAwakening);
            activeCard = (3 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard4Name,
                    playerHeroCard4Use,
                    playerHeroCard4Discard,
                    playerHeroCard4Image,
                    playerHeroCard4Upper,
                    playerHeroCard4,
                    magic4,
                    playerOrb4,
                    playerCardValueText4,
                    cardOffset,
                    playerLegend4,
                    currentPlayer.runes,
                    playerHeroCard4UpperAwakening);
            activeCard = (2 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard3Name,
                    playerHeroCard3Use,
                    playerHeroCard3Discard,
                    playerHeroCard3Image,
                    playerHeroCard3Upper,
                    playerHeroCard3,
                    magic3,
                    playerOrb3,
                    playerCardValueText3,
                    cardOffset,
                    playerLegend3,
                    currentPlayer.runes,
                    playerHeroCard3UpperAwakening);
            activeCard = (1 + active_card) % currentPlayer.cards.length;
            currentPlayer.cards[activeCard].bindCard(context,
                    playerHeroCard2Name,
                    playerHeroCard2Use,
                    playerHeroCard2Discard,
                    playerHeroCard2Image,
                    playerHeroCard2Upper,
                    playerHeroCard2,
                    magic2,
                    playerOrb2,
                    playerCardValueText2,
                    cardOffset,
                    playerLegend2,
                    currentPlayer.runes,
                    playerHeroCard2UpperAwakening);
        }
    }

    public void
    showPlayerInfoDialog() {

        // Builds a full-screen dialog with the current character's background text, chosen by
        // substrings of characterName. It is called from a selection button when that button's
        // character is already selected.
        final Dialog dialogWindow;
        dialogWindow = new Dialog(this);
        dialogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(R.layout.dialog_window_player_info);

        dialogWindow.setTitle(currentPlayer.characterName + " " + currentPlayer.raceName + " "+ currentPlayer.className);

        WindowManager.LayoutParams lp;
        // The window attributes are changed after setContentView so the dialog fills the screen in
        // both directions.
        lp = dialogWindow.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.getWindow().setAttributes(lp);
        // A touch outside closes the dialog without running the OK handler, so choiceMade is not
        // set in that case.
        dialogWindow.setCanceledOnTouchOutside(true);

        TextView infoText = (TextView) dialogWindow.findViewById(R.id.text);
        infoText.setTypeface(typefaceMagim);
        ImageView dialogImage = (ImageView) dialogWindow.findViewById(R.id.image);
        ImageView imageAnim = (ImageView) dialogWindow.findViewById(R.id.imageAnim);

        // Default text for names that match none of the checks below. The checks are independent
        // ifs, so a name containing several keys gets the text and image of the last match.
        infoText.setText("Comes from a small village with drom.");
        if (currentPlayer.characterName.contains("DARINDAR")) {
            dialogImage.setImageResource(R.drawable.characters_darindarxx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nHe is half elf and half human which makes him unique since there is not that much love lost between elves and humans. He got his training as a ranger from a group of wood elves that claimed to have known his mother. His home is the forest where he is a a part of everything living around him.\n\n" +
                    "Bonus: Increased dexterity and ranged skill.\n" +
                    "Special starting card: Cross bow.");
        }
        if (currentPlayer.characterName.contains("GHOST")) {
            dialogImage.setImageResource(R.drawable.characters_ghostxx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nHis early background is not known, not even to himself. At the age of ten he started his training with a group of secluded monks. They were said to once have had a path to follow, but that with time their ranks and numbers had faded along with their purpose.\n" +
                    "Ghost got his name from his white ghostlike skin and inhuman abilities awed by many around him.\n\n" +
                    "Bonus: Increased dexterity and light armor skill.\n" +
                    "Special starting card: Scimitar.");
        }
        if (currentPlayer.characterName.contains("MORDUK")) {
            dialogImage.setImageResource(R.drawable.characters_mordukxx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nHe is born and raised by barbarians living from the wild. In his blood there is inhuman strength and fire.\n " +
                    "When a large portion of his family was killed by a rival tribe he found his way to civilization. Here he was courted by many for his skills as a hired sword and life was plenty. He always thought something missing however...\n\n" +
                    "Bonus: Increased strength and hitpoints.\n" +
                    "Special starting card: Dog.");
        }
        if (currentPlayer.characterName.contains("RAIST")) {
            dialogImage.setImageResource(R.drawable.characters_raistxx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nAs a small kid he was bullied for his fragile body. With time he learned to use his intelligence to get his way. Simple tricks were soon replaced by invented minor spells. It did not take long before he caught the attention from the wizards of the realm. They handpicked him to compete with the best. They were no match however...\n\n" +
                    "Bonus: Increased wisdom and fire spell skill.\n" +
                    "Special starting card: Fire demon.");
        }
        if (currentPlayer.characterName.contains("SOFIE")) {
            dialogImage.setImageResource(R.drawable.characters_sofiexx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nShe is tough having started her life living on the streets, she soon learned to kill for survival. Having revived a small dog lying dead on the streets some claimed her as a witch. In her despair she sought advice from the temple priest. He immediately saw her potential and trained her. But he could only teach her that much, the rest she knew she had to find out for herself...\n\n" +
                    "Bonus: General attribute increase and earth spell skill.\n" +
                    "Special starting card: Earth heal.");
        }
        if (currentPlayer.characterName.contains("DAMON")) {
            dialogImage.setImageResource(R.drawable.characters_damonxx);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nHe was raised by dark elves, why no one knows. At the age of 18 he joined human society, where he did not fit in. It was here he understood that he possesed abilities no humans around him had. He had learned to paralyze animals by touch, but there was no big difference to do the same to humans. They were too easy targets; he crawed for more power...\n\n" +
                    "Bonus: Increased wisdom and death spell skill.\n" +
                    "Special starting card: Death paralyze.");
        }
        if (currentPlayer.characterName.contains("ALINE")) {
            dialogImage.setImageResource(R.drawable.characters_alinex);
            infoText.setText(currentPlayer.characterName + "\n" + currentPlayer.raceName + " " + currentPlayer.className + "\n\nAline comes from a special order of knights. They are known from legends to have saved humanity at several times throughout the ages. Thus surely they must be favoured by some god. The order handpicks only a few new squires year and therefore gets the best. The training lasts for five years and not all will survive it.\n\n" +
                    "Bonus: Increased strength and heavy armor skill.\n" +
                    "Special starting card: Heavy plate.");
        }

        // The sparkle frame animation runs as imageAnim's background while the dialog is open.
        imageAnim.setBackgroundResource(R.drawable.fire_sparkling);
        AnimationDrawable fireAnimation2dialog = (AnimationDrawable) imageAnim.getBackground();
        fireAnimation2dialog.start();

        Button dialogButton;
        dialogButton = (Button) dialogWindow.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound preference is read at each click, so changes made in Prefs apply here
                // at once.
                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                dialogWindow.dismiss();
                choiceMade = true;
            }
        });

        dialogWindow.show();
    }

    public void
    selectPlayerButton(int id) {
        // All eight highlights are cleared first so at most one is shown. An id outside 1 to 8
        // leaves none highlighted.
        buttonPlayer1White.setVisibility(View.INVISIBLE);
        buttonPlayer2White.setVisibility(View.INVISIBLE);
        buttonPlayer3White.setVisibility(View.INVISIBLE);
        buttonPlayer4White.setVisibility(View.INVISIBLE);
        buttonPlayer5White.setVisibility(View.INVISIBLE);
        buttonPlayer6White.setVisibility(View.INVISIBLE);
        buttonPlayer7White.setVisibility(View.INVISIBLE);
        buttonPlayer8White.setVisibility(View.INVISIBLE);
        if (id == 1) {
            buttonPlayer1White.setVisibility(View.VISIBLE);
        }
        if (id == 2) {
            buttonPlayer2White.setVisibility(View.VISIBLE);
        }
        if (id == 3) {
            buttonPlayer3White.setVisibility(View.VISIBLE);
        }
        if (id == 4) {
            buttonPlayer4White.setVisibility(View.VISIBLE);
        }
        if (id == 5) {
            buttonPlayer5White.setVisibility(View.VISIBLE);
        }
        if (id == 6) {
            buttonPlayer6White.setVisibility(View.VISIBLE);
        }
        if (id == 7) {
            buttonPlayer7White.setVisibility(View.VISIBLE);
        }
        if (id == 8) {
            buttonPlayer8White.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void
    onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fresh set, built with false. It serves only as a template, cloned when a character
        // is reset and when the second slot is emptied.
        mordukFreshPlayer = new CharacterData("morduk", this, false);
        darindarFreshPlayer = new CharacterData("darindar", this, false);
        ghostFreshPlayer = new CharacterData("ghost", this, false);
        raistFreshPlayer = new CharacterData("raist", this, false);
        sofieFreshPlayer = new CharacterData("sofie", this, false);
        damonFreshPlayer = new CharacterData("damon", this, false);
        alineFreshPlayer = new CharacterData("aline", this, false);
        ownFreshPlayer = new CharacterData("own", this, false);
        secondFreshPlayer = new CharacterData("second", this, false);
        // The saved set, built with true. The bagFlags check below reads these objects, and the
        // selection buttons clone from them.
        mordukPlayer = new CharacterData("morduk", this, true);
        darindarPlayer = new CharacterData("darindar", this, true);
        ghostPlayer = new CharacterData("ghost", this, true);
        raistPlayer = new CharacterData("raist", this, true);
        sofiePlayer = new CharacterData("sofie", this, true);
        damonPlayer = new CharacterData("damon", this, true);
        alinePlayer = new CharacterData("aline", this, true);
        ownPlayer = new CharacterData("own", this, true);
        secondPlayer = new CharacterData("second", this, true);

        // -1 marks "no choice yet". The sources then apply in order: saved instance state first,
        // then the last-played preference (default 0) if the value is still -1, then a non-zero
        // playerChoice extra from the intent, which wins over both.
        playerChoice =-1;
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 when the key is missing.
            playerChoice = savedInstanceState.getInt("playerChoice");
        }

        setContentView(R.layout.activity_main);

        RelativeLayout
                drawing_area = new RelativeLayout(this);

        typefaceMagim = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

        Animation
                fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_200ms),
                fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_200ms),
                growAnimation,
                shrinkAnimation;

        fogLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fog_left_out);

        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink);
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.grow);

        // The sound and music switches default to on when never set.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundEnabled = preferences.getBoolean("sound", true);
        musicEnabled = preferences.getBoolean("music", true);

        preferencesEditor = preferences .edit();

        // The preference is used only when no saved state supplied a choice. Its default 0 selects
        // the character that code 0 maps to below.
        if (playerChoice == -1) {
            playerChoice = preferences.getInt("player_choice_last_time", 0);
            Log.d("blah", "last played:"+playerChoice);
        }

        backgroundMusic = createBackgroundMusic();
        if (backgroundMusic != null) {
            // It starts here only when the "music" preference is on; onWindowFocusChanged checks
            // the preference again later.
            if (musicEnabled) {
                backgroundMusic.start();
            }
        }

        imageHeroCard = (ImageView) findViewById(R.id.imageHeroCard);
        imageCharacter = (ImageView) findViewById(R.id.imageCharacter);
        imageCharacterPet = (ImageView) findViewById(R.id.imageCharacterPet);

        // Get information from the starting intent
        Bundle extras;
        extras = this.getIntent().getExtras();
        // An extra of 0 cannot override, because getInt also returns 0 for a missing key. A launch
        // asking for choice 0 therefore keeps the choice found above.
        if (extras != null) {
            int playerChoiceTmp = extras.getInt ("playerChoice");
            googlePlayerName = extras.getString("googlePlayerName");
            if (playerChoiceTmp != 0) {
                playerChoice = playerChoiceTmp;
            }
        }

        // Code 8 is the second save slot behind button 4.
        if (playerChoice == 8) {
            secondPlayerActive = true;
        }

        Log.d("blah", "playerChoice:" + playerChoice);
        Log.d("blah", "secondPlayerActive:" + secondPlayerActive);

        // Get view elements
        buttonPlayer1 = (Button) findViewById(R.id.buttonPlayer1);
        buttonPlayer2 = (Button) findViewById(R.id.buttonPlayer2);
        buttonPlayer3 = (Button) findViewById(R.id.buttonPlayer3);
        buttonPlayer4 = (Button) findViewById(R.id.buttonPlayer4);
        buttonPlayer5 = (Button) findViewById(R.id.buttonPlayer5);
        buttonPlayer6 = (Button) findViewById(R.id.buttonPlayer6);
        buttonPlayer7 = (Button) findViewById(R.id.buttonPlayer7);
        buttonPlayer8 = (Button) findViewById(R.id.buttonPlayer8);

        buttonPlayer1Image = (ImageView) findViewById(R.id.buttonPlayer1Image);
        buttonPlayer2Image = (ImageView) findViewById(R.id.buttonPlayer2Image);
        buttonPlayer3Image = (ImageView) findViewById(R.id.buttonPlayer3Image);
        buttonPlayer4Image = (ImageView) findViewById(R.id.buttonPlayer4Image);
        buttonPlayer5Image = (ImageView) findViewById(R.id.buttonPlayer5Image);
        buttonPlayer6Image = (ImageView) findViewById(R.id.buttonPlayer6Image);
        buttonPlayer7Image = (ImageView) findViewById(R.id.buttonPlayer7Image);
        buttonPlayer8Image = (ImageView) findViewById(R.id.buttonPlayer8Image);

        buttonPlayer1White = (ImageView) findViewById(R.id.buttonPlayer1White);
        buttonPlayer2White = (ImageView) findViewById(R.id.buttonPlayer2White);
        buttonPlayer3White = (ImageView) findViewById(R.id.buttonPlayer3White);
        buttonPlayer4White = (ImageView) findViewById(R.id.buttonPlayer4White);
        buttonPlayer5White = (ImageView) findViewById(R.id.buttonPlayer5White);
        buttonPlayer6White = (ImageView) findViewById(R.id.buttonPlayer6White);
        buttonPlayer7White = (ImageView) findViewById(R.id.buttonPlayer7White);
        buttonPlayer8White = (ImageView) findViewById(R.id.buttonPlayer8White);

        startMenu1 = (Button) findViewById(R.id.startMenu1);
        startMenu2 = (Button) findViewById(R.id.startMenu2);
        startMenu3 = (Button) findViewById(R.id.startMenu3);
        startMenu4 = (Button) findViewById(R.id.startMenu4);

        // Rune images go on the buttons as follows: 1 morduk, 2 raist, 3 sofie, 5 darindar, 6
        // ghost, 7 damon, 8 aline. Button 4 is shared by ownPlayer and secondPlayer and is set
        // only after the own-slot migration further down.
        mordukPlayer.setRuneImage(buttonPlayer1Image);
        raistPlayer.setRuneImage(buttonPlayer2Image);
        sofiePlayer.setRuneImage(buttonPlayer3Image);
        damonPlayer.setRuneImage(buttonPlayer7Image);
        ghostPlayer.setRuneImage(buttonPlayer6Image);
        darindarPlayer.setRuneImage(buttonPlayer5Image);
        alinePlayer.setRuneImage(buttonPlayer8Image);

        imageCharacterAnim = (ImageView) findViewById(R.id.imageCharacterAnim);

        playerName = (TextView) findViewById(R.id.playerName);
        playerRaceProfession = (TextView) findViewById(R.id.playerRaceProfession);
        playerAttributes = (TextView) findViewById(R.id.playerAttributes);
        TextView playerLevelExp = (TextView) findViewById(R.id.textLevelExp);
        playerSkills1 = (TextView) findViewById(R.id.playerSkills1);
        playerSkills2 = (TextView) findViewById(R.id.playerSkills2);
        playerSkills3 = (TextView) findViewById(R.id.playerSkills3);
        playerSkills3b = (TextView) findViewById(R.id.playerSkills3b);
        playerSkills4 = (TextView) findViewById(R.id.playerSkills4);
        playerSkills5 = (TextView) findViewById(R.id.playerSkills5);
        playerSkills6 = (TextView) findViewById(R.id.playerSkills6);
        playerSkills7 = (TextView) findViewById(R.id.playerSkills7);
        playerSkills8 = (TextView) findViewById(R.id.playerSkills8);
        playerSkills9 = (TextView) findViewById(R.id.playerSkills9);
        playerCardsGoldHP = (TextView) findViewById(R.id.playerCardsGoldHP);

        levelBar = (ImageView) findViewById(R.id.levelBar);

        textHeroChapter = (TextView) findViewById(R.id.textHeroChapter);
        imageCharacterIcon = (ImageView) findViewById(R.id.imageCharacterIcon);

        imageSelectPlayerOwn = (ImageView) findViewById(R.id.imageSelectPlayerOwn);

        infoTextStart = (TextView) findViewById(R.id.infoTextStart);
        hitpointsText = (TextView) findViewById(R.id.HitpointsText1);
        hitpointsStats = (ImageView) findViewById(R.id.hitpointsStats);
        textAttributes = (TextView) findViewById(R.id.textAttributes);
        textScore = (TextView) findViewById(R.id.textScore);

        // Only these three labels get the font here; infoText1 and the dialog texts get it where
        // they are set up.
        hitpointsText.setTypeface(typefaceMagim);
        infoTextStart.setTypeface(typefaceMagim);
        textAttributes.setTypeface(typefaceMagim);

        ImageView startMenu = (ImageView) findViewById(R.id.startMenu);
        startMenuBlink = (ImageView) findViewById(R.id.startMenuBlink);
        imageHeroCard1 = (ImageView) findViewById(R.id.imageHeroCard1);
        playerHeroCard2 = (ImageView) findViewById(R.id.imageHeroCard2);
        playerHeroCard1 = (ImageView) findViewById(R.id.playerHeroCard1);
        playerHeroCard1Name = (TextView) findViewById(R.id.playerHeroCard1Name);
        playerHeroCard1Use = (TextView) findViewById(R.id.playerHeroCard1Use);
        playerHeroCard1Discard = (TextView) findViewById(R.id.playerHeroCard1Discard);
        playerHeroCard1Image = (ImageView) findViewById(R.id.playerHeroCard1Image);
        playerHeroCard1Upper = (ImageView) findViewById(R.id.playerHeroCard1Upper);
        playerHeroCard1UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard1UpperAwakening);
        magic1 = (ImageView) findViewById(R.id.magic1);
        playerOrb = (ImageView) findViewById(R.id.playerOrb);
        playerCardValueText = (TextView) findViewById(R.id.playerCardValueText);
        playerLegend1 = (ImageView) findViewById(R.id.playerLegend1);
        playerHeroCard2 = (ImageView) findViewById(R.id.playerHeroCard2);
        playerHeroCard2Name = (TextView) findViewById(R.id.playerHeroCard2Name);
        playerHeroCard2Use = (TextView) findViewById(R.id.playerHeroCard2Use);
        playerHeroCard2Discard = (TextView) findViewById(R.id.playerHeroCard2Discard);
        playerHeroCard2Image = (ImageView) findViewById(R.id.playerHeroCard2Image);
        playerHeroCard2Upper = (ImageView) findViewById(R.id.playerHeroCard2Upper);
        playerHeroCard2UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard2UpperAwakening);
        magic2 = (ImageView) findViewById(R.id.magic2);
        playerOrb2 = (ImageView) findViewById(R.id.playerOrb2);
        playerCardValueText2 = (TextView) findViewById(R.id.playerCardValueText2);
        playerLegend2 = (ImageView) findViewById(R.id.playerLegend2);
        playerHeroCard3 = (ImageView) findViewById(R.id.playerHeroCard3);
        playerHeroCard3Name = (TextView) findViewById(R.id.playerHeroCard3Name);
        playerHeroCard3Use = (TextView) findViewById(R.id.playerHeroCard3Use);
        playerHeroCard3Discard = (TextView) findViewById(R.id.playerHeroCard3Discard);
        playerHeroCard3Image = (ImageView) findViewById(R.id.playerHeroCard3Image);
        playerHeroCard3Upper = (ImageView) findViewById(R.id.playerHeroCard3Upper);
        playerHeroCard3UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard3UpperAwakening);
        magic3 = (ImageView) findViewById(R.id.magic3);
        playerOrb3 = (ImageView) findViewById(R.id.playerOrb3);
        playerCardValueText3 = (TextView) findViewById(R.id.playerCardValueText3);
        playerLegend3 = (ImageView) findViewById(R.id.playerLegend3);
        playerHeroCard4 = (ImageView) findViewById(R.id.playerHeroCard4);
        playerHeroCard4Name = (TextView) findViewById(R.id.playerHeroCard4Name);
        playerHeroCard4Use = (TextView) findViewById(R.id.playerHeroCard4Use);
        playerHeroCard4Discard = (TextView) findViewById(R.id.playerHeroCard4Discard);
        playerHeroCard4Image = (ImageView) findViewById(R.id.playerHeroCard4Image);
        playerHeroCard4Upper = (ImageView) findViewById(R.id.playerHeroCard4Upper);
        playerHeroCard4UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard4UpperAwakening);
        magic4 = (ImageView) findViewById(R.id.magic4);
        playerOrb4 = (ImageView) findViewById(R.id.playerOrb4);
        playerCardValueText4 = (TextView) findViewById(R.id.playerCardValueText4);
        playerLegend4 = (ImageView) findViewById(R.id.playerLegend4);
        playerHeroCard5 = (ImageView) findViewById(R.id.playerHeroCard5);
        playerHeroCard5Name = (TextView) findViewById(R.id.playerHeroCard5Name);
        playerHeroCard5Use = (TextView) findViewById(R.id.playerHeroCard5Use);
        playerHeroCard5Discard = (TextView) findViewById(R.id.playerHeroCard5Discard);
        playerHeroCard5Image = (ImageView) findViewById(R.id.playerHeroCard5Image);
        playerHeroCard5Upper = (ImageView) findViewById(R.id.playerHeroCard5Upper);
        playerHeroCard5UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard5UpperAwakening);
        magic5 = (ImageView) findViewById(R.id.magic5);
        playerOrb5 = (ImageView) findViewById(R.id.playerOrb5);
        playerCardValueText5 = (TextView) findViewById(R.id.playerCardValueText5);
        playerLegend5 = (ImageView) findViewById(R.id.playerLegend5);
        playerHeroCard6 = (ImageView) findViewById(R.id.playerHeroCard6);
        playerHeroCard6Name = (TextView) findViewById(R.id.playerHeroCard6Name);
        playerHeroCard6Use = (TextView) findViewById(R.id.playerHeroCard6Use);
        playerHeroCard6Discard = (TextView) findViewById(R.id.playerHeroCard6Discard);
        playerHeroCard6Image = (ImageView) findViewById(R.id.playerHeroCard6Image);
        playerHeroCard6Upper = (ImageView) findViewById(R.id.playerHeroCard6Upper);
        playerHeroCard6UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard6UpperAwakening);
        magic6 = (ImageView) findViewById(R.id.magic6);
        playerOrb6 = (ImageView) findViewById(R.id.playerOrb6);
        playerCardValueText6 = (TextView) findViewById(R.id.playerCardValueText6);
        playerLegend6 = (ImageView) findViewById(R.id.playerLegend6);
        playerHeroCard7 = (ImageView) findViewById(R.id.playerHeroCard7);
        playerHeroCard7Name = (TextView) findViewById(R.id.playerHeroCard7Name);
        playerHeroCard7Use = (TextView) findViewById(R.id.playerHeroCard7Use);
        playerHeroCard7Discard = (TextView) findViewById(R.id.playerHeroCard7Discard);
        playerHeroCard7Image = (ImageView) findViewById(R.id.playerHeroCard7Image);
        playerHeroCard7Upper = (ImageView) findViewById(R.id.playerHeroCard7Upper);
        playerHeroCard7UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard7UpperAwakening);
        magic7 = (ImageView) findViewById(R.id.magic7);
        playerOrb7 = (ImageView) findViewById(R.id.playerOrb7);
        playerCardValueText7 = (TextView) findViewById(R.id.playerCardValueText7);
        playerLegend7 = (ImageView) findViewById(R.id.playerLegend7);
        playerHeroCard8 = (ImageView) findViewById(R.id.playerHeroCard8);
        playerHeroCard8Name = (TextView) findViewById(R.id.playerHeroCard8Name);
        playerHeroCard8Use = (TextView) findViewById(R.id.playerHeroCard8Use);
        playerHeroCard8Discard = (TextView) findViewById(R.id.playerHeroCard8Discard);
        playerHeroCard8Image = (ImageView) findViewById(R.id.playerHeroCard8Image);
        playerHeroCard8Upper = (ImageView) findViewById(R.id.playerHeroCard8Upper);
        playerHeroCard8UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard8UpperAwakening);
        magic8 = (ImageView) findViewById(R.id.magic8);
        playerOrb8 = (ImageView) findViewById(R.id.playerOrb8);
        playerCardValueText8 = (TextView) findViewById(R.id.playerCardValueText8);
        playerLegend8 = (ImageView) findViewById(R.id.playerLegend8);
        playerHeroCard9 = (ImageView) findViewById(R.id.playerHeroCard9);
        playerHeroCard9Name = (TextView) findViewById(R.id.playerHeroCard9Name);
        playerHeroCard9Use = (TextView) findViewById(R.id.playerHeroCard9Use);
        playerHeroCard9Discard = (TextView) findViewById(R.id.playerHeroCard9Discard);
        playerHeroCard9Image = (ImageView) findViewById(R.id.playerHeroCard9Image);
        playerHeroCard9Upper = (ImageView) findViewById(R.id.playerHeroCard9Upper);
        playerHeroCard9UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard9UpperAwakening);
        magic9 = (ImageView) findViewById(R.id.magic9);
        playerOrb9 = (ImageView) findViewById(R.id.playerOrb9);
        playerCardValueText9 = (TextView) findViewById(R.id.playerCardValueText9);
        playerLegend9 = (ImageView) findViewById(R.id.playerLegend9);
        playerHeroCard10 = (ImageView) findViewById(R.id.playerHeroCard10);
        playerHeroCard10Name = (TextView) findViewById(R.id.playerHeroCard10Name);
        playerHeroCard10Use = (TextView) findViewById(R.id.playerHeroCard10Use);
        playerHeroCard10Discard = (TextView) findViewById(R.id.playerHeroCard10Discard);
        playerHeroCard10Image = (ImageView) findViewById(R.id.playerHeroCard10Image);
        playerHeroCard10Upper = (ImageView) findViewById(R.id.playerHeroCard10Upper);
        playerHeroCard10UpperAwakening = (ImageView) findViewById(R.id.playerHeroCard10UpperAwakening);
        magic10 = (ImageView) findViewById(R.id.magic10);
        playerOrb10 = (ImageView) findViewById(R.id.playerOrb10);
        playerCardValueText10 = (TextView) findViewById(R.id.playerCardValueText10);
        playerLegend10 = (ImageView) findViewById(R.id.playerLegend10);

        ImageView imageHeroCard8 = (ImageView) findViewById(R.id.playerHeroCard8);
        ImageView imageHeroCard9 = (ImageView) findViewById(R.id.playerHeroCard9);
        ImageView imageHeroCard10 = (ImageView) findViewById(R.id.playerHeroCard10);

        playerHeroCard2Name = (TextView) findViewById(R.id.playerHeroCard2Name);
        playerHeroCard3Name = (TextView) findViewById(R.id.playerHeroCard3Name);
        playerHeroCard4Name = (TextView) findViewById(R.id.playerHeroCard4Name);
        playerHeroCard5Name = (TextView) findViewById(R.id.playerHeroCard5Name);
        playerHeroCard6Name = (TextView) findViewById(R.id.playerHeroCard6Name);
        playerHeroCard7Name = (TextView) findViewById(R.id.playerHeroCard7Name);
        playerHeroCard8Name = (TextView) findViewById(R.id.playerHeroCard8Name);
        playerHeroCard9Name = (TextView) findViewById(R.id.playerHeroCard9Name);
        playerHeroCard10Name = (TextView) findViewById(R.id.playerHeroCard10Name);

        playerHeroCard2Upper = (ImageView) findViewById(R.id.playerHeroCard2Upper);
        playerHeroCard3Upper = (ImageView) findViewById(R.id.playerHeroCard3Upper);
        playerHeroCard4Upper = (ImageView) findViewById(R.id.playerHeroCard4Upper);
        playerHeroCard5Upper = (ImageView) findViewById(R.id.playerHeroCard5Upper);
        playerHeroCard6Upper = (ImageView) findViewById(R.id.playerHeroCard6Upper);
        playerHeroCard7Upper = (ImageView) findViewById(R.id.playerHeroCard7Upper);
        playerHeroCard8Upper = (ImageView) findViewById(R.id.playerHeroCard8Upper);
        playerHeroCard9Upper = (ImageView) findViewById(R.id.playerHeroCard9Upper);
        playerHeroCard10Upper = (ImageView) findViewById(R.id.playerHeroCard10Upper);

        imageHintGuide = (ImageView) findViewById(R.id.imageHintGuide);
        imageHintGuideButton = (ImageView) findViewById(R.id.imageHintGuideButton);

        // Initialize player
        if (playerChoice == 0) {
            // playerChoice maps to a character and a highlighted button: 0 darindar/5, 1 ghost/6,
            // 2 morduk/1, 3 raist/2, 4 sofie/3, 5 own/4, 6 damon/7, 7 aline/8, 8 second/4. Any
            // other value leaves currentPlayer null, and updateFaceAnimation below would then
            // throw on it.
            currentPlayer = darindarPlayer.clone();

            // Select player check
            selectPlayerButton(5);
        }
        if (playerChoice == 1) {
            currentPlayer = ghostPlayer.clone();
            selectPlayerButton(6);
        }
        if (playerChoice == 2) {
            currentPlayer = mordukPlayer.clone();
            selectPlayerButton(1);
        }
        if (playerChoice == 3) {
            currentPlayer = raistPlayer.clone();
            selectPlayerButton(2);
        }
        if (playerChoice == 4) {
            currentPlayer = sofiePlayer.clone();
            selectPlayerButton(3);
        }
        if (playerChoice == 5) {
            currentPlayer = ownPlayer.clone();
            selectPlayerButton(4);
        }
        if (playerChoice == 6) {
            currentPlayer = damonPlayer.clone();
            selectPlayerButton(7);
        }
        if (playerChoice == 7) {
            currentPlayer = alinePlayer.clone();
            selectPlayerButton(8);
        }
        if (playerChoice == 8) {
            currentPlayer = secondPlayer.clone();
            selectPlayerButton(4);
        }

        // Here the portrait is drawn before the card slots and the sheet. The selection handlers
        // instead draw the sheet first, then the portrait, then the slots.
        updateFaceAnimation();

        imageFog = (ImageView) findViewById(R.id.imagefog);
        // Only sets the fog frame animation as background. It is started in onWindowFocusChanged
        // once the window has focus.
        imageFog.setBackgroundResource(R.drawable.fog_anim);
        imageFB = (ImageView) findViewById(R.id.imageFB);

        if (extras != null) {
            Log.d("blah", "bundle.containsKey(playerChoice):" + extras.containsKey("playerChoice"));
            // Any launch carrying a playerChoice extra, even 0, hides the start hint views at
            // once. This containsKey test differs from the non-zero test used above.
            if (extras.containsKey("playerChoice")) {
                imageFB.setVisibility(View.GONE);
                infoTextStart.setVisibility(View.INVISIBLE);
            }
        }

        // Binds the slots starting at currentCardIndex, which is 1 at this point.
        updateCardSlots(currentCardIndex);

        currentPlayer.showCharacterCard(imageHeroCard,
                imageCharacter,
                imageCharacterPet,
                playerName,
                playerRaceProfession,
                playerAttributes,
                playerSkills1,
                playerSkills2,
                playerSkills3,
                playerSkills3b,
                playerSkills4,
                playerSkills5,
                playerSkills6,
                playerSkills7,
                playerSkills8,
                playerSkills9,
                playerCardsGoldHP,
                hitpointsText,
                levelBar,
                textHeroChapter,
                hitpointsStats,
                false,
                imageCharacterIcon,
                textScore);

        // The guide draws on the two hint views and startMenuBlink; the name prefix and both
        // numbers are passed through as given.
        hintGuide = new GuideController(this,
                imageHintGuide,
                imageHintGuideButton,
                startMenuBlink,
                "hint_guide_intro_",
                8,
                6);

        // Fourteen zero entries replace the guide's mask before any guide is shown.
        hintGuide.visibilityMask = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        Log.d("blah", "--- PLAYER SHOWN GUIDES BEFORE:" + currentPlayer.bagFlags);
        // The intro guide is shown only when index 3 of bagFlags holds '0' for all nine saved
        // characters; one character with another value there suppresses it for all of them. Each
        // bagFlags must be at least four characters long, or charAt throws.
        if (mordukPlayer.bagFlags.charAt(3) == '0' &&
                darindarPlayer.bagFlags.charAt(3) == '0' &&
                ghostPlayer.bagFlags.charAt(3) == '0' &&
                raistPlayer.bagFlags.charAt(3) == '0' &&
                sofiePlayer.bagFlags.charAt(3) == '0' &&
                damonPlayer.bagFlags.charAt(3) == '0' &&
                alinePlayer.bagFlags.charAt(3) == '0' &&

                ownPlayer.bagFlags.charAt(3) == '0' &&
                secondPlayer.bagFlags.charAt(3) == '0') {

            hintGuide.showGuide(currentPlayer, 3);
        }

        // Guide steps are limited to one per 500 ms, measured from hintGuide.lastStepTime rather
        // than from the previous click.
        imageHintGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - hintGuide.lastStepTime) > 500) {
                    if (soundEnabled) {
                        soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    hintGuide.advanceStep();
                }
            }
        });

        // The pool is built after the listeners above that refer to it. This works because clicks
        // are dispatched only after onCreate returns. Up to 30 sounds may play at once.
        soundPool = new SoundPool.Builder().setMaxStreams(30).build();
        // Loading runs asynchronously. Each play call below uses volume 0.2 on both channels,
        // priority 0, no loop and a rate of 1.5.
        buttonSoundId = soundPool.load(context, R.raw.button15, 1);

        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        infoText1 = (TextView) findViewById(R.id.infoText1);
        ObjectAnimator anim;
        // A property animator from resources is applied to the name label and started immediately;
        // its resource defines its duration and repeats.
        anim = (ObjectAnimator) AnimatorInflater.loadAnimator(context,
                R.animator.property_animator);
        anim.setTarget(infoText1);
        anim.start();
        infoText1.setTypeface(typefaceMagim);

        infoText1.setText(currentPlayer.characterName);
        // For the own and second slots, a name containing OWN shows <Create>. The length check
        // runs after that, so any name longer than nine characters is cut: twelve letters become
        // the first nine plus a dot. Other codes show the full name.
        if (playerChoice == 5 || playerChoice == 8) {
            if (currentPlayer.characterName.contains("OWN")) {
                infoText1.setText("<Create>");
            }
        }
        if (playerChoice == 5 || playerChoice == 8) {
            if (currentPlayer.characterName.length() > 9) {
                infoText1.setText(currentPlayer.characterName.substring(0, 9) + ".");
            }
        }

        // When the own slot is still uncreated but the second slot holds a character, that
        // character moves into the own slot. If the current code was 8, it becomes 5, because the
        // character now lives behind code 5.
        if (ownPlayer.characterName.contains("OWN") &&
                !secondPlayer.characterName.contains("OWN")) {

            // ownPlayer becomes a clone of the second slot, gets its map loaded with ownMap true
            // and secondMap false, and is written with both saveAll and saveMap so it persists
            // under the own slot.
            ownPlayer = secondPlayer.clone();
            ownPlayer.loadMap(context, 90, 52);
            ownPlayer.ownMap = true;
            ownPlayer.secondMap = false;
            ownPlayer.saveAll(context);
            ownPlayer.saveMap(context);

            // The save files are deleted while secondPlayer still refers to the old object. Only
            // then is secondPlayer replaced by a fresh clone, leaving the second slot empty.
            secondPlayer.deleteSaveFiles(context);
            secondPlayer = secondFreshPlayer.clone();

            secondPlayerActive = false;

            if (playerChoice == 8) {
                playerChoice = 5;
            }
        }

        // Button 4 shows the own slot's rune by default; with code 8 it switches to the second
        // slot's rune below.
        ownPlayer.setRuneImage(buttonPlayer4Image);

        // The own/second toggle appears only once the own slot holds a created character.
        if (!ownPlayer.characterName.contains("OWN")) {
            imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
        }
        else{
            imageSelectPlayerOwn.setVisibility(View.INVISIBLE);
        }
        // setImageResource does not change visibility, so with an uncreated own slot the toggle
        // stays invisible even for code 8.
        if (playerChoice == 8) {
            imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
            secondPlayer.setRuneImage(buttonPlayer4Image);
        }
        if (playerChoice == 5) {
            imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
        }

        // Flips between the second slot (code 8, 2x image) and the own slot (code 5, 1x image),
        // moves button 4's rune to match, and reloads currentPlayer from the newly chosen slot.
        imageSelectPlayerOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(4);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                    secondPlayerActive = true;
                    secondPlayer.setRuneImage(buttonPlayer4Image);
                    playerChoice = 8;
                } else {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                    secondPlayerActive = false;
                    ownPlayer.setRuneImage(buttonPlayer4Image);
                    playerChoice = 5;
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                // Exactly one of these two branches runs, since secondPlayerActive was just set
                // above.
                if (secondPlayerActive){
                    currentPlayer = secondPlayer.clone();
                }
                if (!secondPlayerActive){
                    currentPlayer = ownPlayer.clone();
                }

                // The same label rules as in onCreate, without a playerChoice test because only
                // codes 5 and 8 reach this handler.
                infoText1.setText(currentPlayer.characterName);
                if (currentPlayer.characterName.contains("OWN")) {
                    infoText1.setText("<Create>");
                }
                if (currentPlayer.characterName.length() > 9) {
                    infoText1.setText(currentPlayer.characterName.substring(0, 9) + ".");
                }
                // Redraws the sheet, then the portrait, then the card slots for the new
                // currentPlayer.
                currentPlayer.showCharacterCard(imageHeroCard,
                        imageCharacter,
                        imageCharacterPet,
                        playerName,
                        playerRaceProfession,
                        playerAttributes,
                        playerSkills1,
                        playerSkills2,
                        playerSkills3,
                        playerSkills3b,
                        playerSkills4,
                        playerSkills5,
                        playerSkills6,
                        playerSkills7,
                        playerSkills8,
                        playerSkills9,
                        playerCardsGoldHP,
                        hitpointsText,
                        levelBar,
                        textHeroChapter,
                        hitpointsStats,
                        false,
                        imageCharacterIcon,
                        textScore);
                updateFaceAnimation();
                updateCardSlots(currentCardIndex);
            }
        });


        imageFB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The first tap fades imageFB out over one second and hides the start hint; later
                // taps do nothing.
                if (!hintShown) {
                    hintShown = true;
                    fadeOutView(imageFB);
                    infoTextStart.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Button 1 selects code 2. Every character button refreshes the toggle image from
        // secondPlayerActive. A tap on the character that is already selected opens
        // showPlayerInfoDialog instead of reloading it.
        buttonPlayer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;

                selectPlayerButton(1);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                if (playerChoice != 2) {
                    playerChoice = 2;
                    currentPlayer = mordukPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 2 selects code 3 and otherwise behaves like button 1.
        buttonPlayer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(2);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                if (playerChoice != 3) {
                    playerChoice = 3;
                    currentPlayer = raistPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 3 selects code 4 and otherwise behaves like button 1.
        buttonPlayer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(3);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                if (playerChoice != 4) {
                    playerChoice = 4;
                    currentPlayer = sofiePlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 4 has no info dialog. It loads the own slot (code 5) when the second slot is
        // inactive, or the second slot (code 8) when it is active, and does nothing more if that
        // code is already current.
        buttonPlayer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(4);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                // At most one of this block and the next runs, since the two test opposite values
                // of secondPlayerActive and neither block changes it.
                if (playerChoice != 5 && !secondPlayerActive) {

                    playerChoice = 5;

                    if (playerChoice == 5) {
                        currentPlayer = ownPlayer.clone();
                    }

                    infoText1.setText(currentPlayer.characterName);

                    if (playerChoice == 5) {
                        if (currentPlayer.characterName.contains("OWN")) {
                            infoText1.setText("<Create>");
                        }
                    }

                    if (playerChoice == 5) {
                        if (currentPlayer.characterName.length() > 9) {
                            infoText1.setText(currentPlayer.characterName.substring(0, 9) + ".");
                        }
                    }

                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                }

                if (playerChoice != 8 && secondPlayerActive) {

                    playerChoice = 8;
                    currentPlayer = secondPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    if (playerChoice == 8) {
                        if (currentPlayer.characterName.contains("OWN")) {
                            infoText1.setText("<Create>");
                        }
                    }
                    if (playerChoice == 8) {
                        if (currentPlayer.characterName.length() > 9) {
                            infoText1.setText(currentPlayer.characterName.substring(0, 9) + ".");
                        }
                    }
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                }
            }
        });

        // Button 5 selects code 0 and otherwise behaves like button 1.
        buttonPlayer5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(5);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                if (playerChoice != 0) {
                    playerChoice = 0;
                    currentPlayer = darindarPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 6 selects code 1 and otherwise behaves like button 1.
        buttonPlayer6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(6);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                if (playerChoice != 1) {
                    playerChoice = 1;
                    currentPlayer = ghostPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 7 selects code 6 and otherwise behaves like button 1.
        buttonPlayer7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(7);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                if (playerChoice != 6) {
                    playerChoice = 6;
                    currentPlayer = damonPlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Button 8 selects code 7 and otherwise behaves like button 1.
        buttonPlayer8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choiceMade = true;
                selectPlayerButton(8);

                if (!secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_1x);
                }
                if (secondPlayerActive) {
                    imageSelectPlayerOwn.setImageResource(R.drawable.select_player_2x);
                }

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                if (playerChoice != 7) {
                    playerChoice = 7;
                    currentPlayer = alinePlayer.clone();

                    infoText1.setText(currentPlayer.characterName);
                    currentPlayer.showCharacterCard(imageHeroCard,
                            imageCharacter,
                            imageCharacterPet,
                            playerName,
                            playerRaceProfession,
                            playerAttributes,
                            playerSkills1,
                            playerSkills2,
                            playerSkills3,
                            playerSkills3b,
                            playerSkills4,
                            playerSkills5,
                            playerSkills6,
                            playerSkills7,
                            playerSkills8,
                            playerSkills9,
                            playerCardsGoldHP,
                            hitpointsText,
                            levelBar,
                            textHeroChapter,
                            hitpointsStats,
                            false,
                            imageCharacterIcon,
                            textScore);
                    updateFaceAnimation();
                    updateCardSlots(currentCardIndex);
                } else {
                    showPlayerInfoDialog();
                }
            }
        });

        // Starts play for the current character. The branches are tested in order and the first
        // match picks the activity: energy at or below 0, an uncreated own or second slot,
        // baseStrength of 9 or more, non-zero charisma, the three-field check, the intro
        // condition, and otherwise adventure_map_villain.
        startMenu1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();

                // A one-second throttle shared with the other start-menu buttons through
                // lastClickTime.
                if ((currentTime - lastClickTime) > 1000) {

                    lastClickTime = System.currentTimeMillis();

                    if (preferences.getBoolean("sound", true)) {
                        soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    Intent myIntent;

                    // energy is tested first, so a character at or below 0 goes to the dead screen
                    // whatever its other fields hold.
                    if (currentPlayer.energy <= 0){
                        myIntent = new Intent(v.getContext(), adventure_map_dead.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                    }
                    else if ((playerChoice == 5 || playerChoice == 8) && currentPlayer.characterName.contains("OWN")) {
                        // The uncreated character is saved before the creation screen opens.
                        currentPlayer.saveAll(context);
                        myIntent = new Intent(v.getContext(), adventure_create.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                    }
                    // done with adventure
                    else if (currentPlayer.baseStrength >= 9) {
                        // energy is refilled from armor2, and everything is saved before the end
                        // screen opens; baseStrength goes along as adventureNr.
                        currentPlayer.energy = currentPlayer.armor2;
                        currentPlayer.saveAll(context);
                        myIntent = new Intent(v.getContext(), adventure_map_book_end.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("adventureNr", currentPlayer.baseStrength);
                    }
                    else if (currentPlayer.charisma != 0) {
                        // A non-zero charisma sends the character to the travel map, with
                        // baseStrength as adventureNr and actIndex as playerBook.
                        myIntent = new Intent(v.getContext(), adventure_map_travel_world.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("adventureNr", currentPlayer.baseStrength);
                        myIntent.putExtra("playerBook", currentPlayer.actIndex);
                    }

                    // expanded story completed
                    else if (currentPlayer.baseConstitution == 1 && currentPlayer.badCount == 1 && currentPlayer.baseLuck == 1) {
                        // As in the end branch, energy is refilled from armor2 and everything is
                        // saved first.
                        currentPlayer.energy = currentPlayer.armor2;
                        currentPlayer.saveAll(context);
                        myIntent = new Intent(v.getContext(), adventure_map_completed.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                    }
                    // the intro is started without storing the last player choice
                    else if (currentPlayer.counterH == 0 && currentPlayer.wisdom == 0) {
                        // charisma is set to 1 only on this in-memory clone and is not saved; the
                        // intro receives it as playerAdventureMapActive. This branch returns
                        // early, so it adds the shared extras itself and does not store the last
                        // played choice.
                        currentPlayer.charisma = 1;
                        adventureIntent = new Intent(v.getContext(), adventure_map_intro.class);
                        adventureIntent.putExtra("playerChoice", playerChoice);
                        adventureIntent.putExtra("playerAdventureMapActive", currentPlayer.charisma);
                        adventureIntent.putExtra("playerChapter", currentPlayer.baseStrength);
                        adventureIntent.putExtra("playerBook", currentPlayer.actIndex);
                        adventureIntent.putExtra("googlePlayerName", googlePlayerName);
                        adventureIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(adventureIntent);
                        finish();
                        return;
                    }
                    else {
                        // The default route is the villain map, which also receives bookIndex as
                        // playerImmortalLevel.
                        myIntent = new Intent(v.getContext(), adventure_map_villain.class);
                        myIntent.putExtra("playerChoice", playerChoice);
                        myIntent.putExtra("playerChapter", currentPlayer.baseStrength);
                        myIntent.putExtra("playerBook", currentPlayer.actIndex);
                        myIntent.putExtra("playerAdventureMapActive", currentPlayer.charisma);
                        myIntent.putExtra("playerImmortalLevel", currentPlayer.bookIndex);
                    }
                    // Every branch except the intro reaches this point. The caller name is
                    // forwarded, and commit writes the choice synchronously, so it is on disk
                    // before finish. CLEAR_TOP together with finish leaves no copy of this screen
                    // behind.
                    myIntent.putExtra("googlePlayerName", googlePlayerName);
                    preferencesEditor.putInt("player_choice_last_time", playerChoice);
                    preferencesEditor.commit();
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                    finish();
                }
            }
        });

        // Opens a help dialog through currentPlayer, throttled like the other menu buttons. Unlike
        // them, it plays no click here.
        startMenu2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    currentPlayer.showHelpDialog(-1, false, soundPool, 3, 0);
                }
            }
        });

        // Asks for confirmation before resetting the current character; the reset itself happens
        // in showDialogClear's OK handler.
        startMenu3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 1000) {
                    lastClickTime = System.currentTimeMillis();

                    if (preferences.getBoolean("sound", true)) {
                        soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    showDialogClear(v);
                }

            }
        });


        // Opens a help dialog, passing 1 where startMenu2 passes 3, after the click sound.
        startMenu4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                if ((currentTime - lastClickTime) > 1000) {

                    lastClickTime = System.currentTimeMillis();
                    if (preferences.getBoolean("sound", true)) {
                        soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }
                    currentPlayer.showHelpDialog(-1, false, soundPool, 1, 0);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu; returning true makes the menu show.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflate;
        inflate = getMenuInflater();
        inflate.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    protected void
    onDestroy() {

        super.onDestroy();

        soundPool.release();
        soundPool = null;
        // The null check is needed because creation may have failed and left no player.
        if (backgroundMusic != null) {
            backgroundMusic.release();
            backgroundMusic = null;
        }

        Log.d("blah", "onDestroy unbinddrawables");
        // Unbinds from the drawing_area view, clearing drawable callbacks and removing children.
        // The System.gc that follows is only a request to the runtime.
        unbindViews((View) findViewById(R.id.drawing_area));

        // release memory
        System.gc();
    }

    @Override
    public boolean
    onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over: the first press shows the exit dialog and consumes the event. Repeat
        // events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (event.getRepeatCount() == 0) {
                currentPlayer.showExitDialog(false, soundPool);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean
    onOptionsItemSelected(MenuItem item) {
        Log.d("blah", item.getItemId()+"");
        // quit_title closes the activity, sound opens the Prefs screen, main_title is consumed
        // without action, and any other item returns false for default handling.
        switch (item.getItemId()) {
            case R.id.quit_title: {
                finish();
                return true;
            }
            case R.id.sound: {
                Intent i = new Intent(this, Prefs.class);
                startActivity(i);
                return true;
            }
            case R.id.main_title: {
                return true;
            }
        }
        return false;
    }

    @Override
    public void
    onPause() {
        super.onPause();
        Log.d("blah", "- ON PAUSE -");
    }

    @Override
    public void
    onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // playerChoice is the only state saved here. onCreate reads it back before the preference
        // fallback, but a non-zero intent extra still overrides it on recreation, because the
        // intent is kept.
        super.onSaveInstanceState(outState);
        outState.putInt("playerChoice", playerChoice);
    }

    @Override
    public void
    onStop() {
        // After stop, a MediaPlayer must be prepared again before it can restart.
        // onWindowFocusChanged handles this by building a new player.
        super.onStop();
        Log.d("blah", "-- ON STOP --");
        if (backgroundMusic != null) {
            backgroundMusic.stop();
        }
    }

    @Override
    public boolean
    onTouchEvent(MotionEvent event) {

        int
                left,
                right,
                top,
                bottom;

        // Touches that no child view consumed arrive here, for every action of a gesture, not just
        // the first press.
        float x = event.getX();
        float y = event.getY();

        // show player cards
        left = playerHeroCard1.getLeft();
        // Only the horizontal span of card slot 1 is tested, so a touch at any height within that
        // span counts.
        right = left + playerHeroCard1.getWidth();
        if (x > left && x < right &&
                !currentPlayer.dialogOpen) {

            // Throttled to once per second through lastTouchTime. The slots are rebound before
            // showPlayerCards runs.
            if ((System.currentTimeMillis() - lastTouchTime) > 1000) {
                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }

                updateCardSlots(currentCardIndex);

                lastTouchTime = System.currentTimeMillis();
                currentPlayer.showPlayerCards(cardOffset);
            }
        }

        // show hero card
        left = imageHeroCard1.getLeft();
        // The hero-card box runs from imageHeroCard1's left edge to playerHeroCard2's right edge,
        // between imageHeroCard1's top and bottom. There is no time throttle here, only the
        // dialogOpen check.
        right = playerHeroCard2.getRight();
        top = imageHeroCard1.getTop();
        bottom = imageHeroCard1.getBottom();
        if (x > left && x < right && y > top && y < bottom &&
                !currentPlayer.dialogOpen) {

            if (preferences.getBoolean("sound", true)) {
                soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
            }
            currentPlayer.showCharacterCard(false);
        }

        // Always passes the event on, so this method returns whatever the default handling
        // returns.
        return super.onTouchEvent(event);
    }

    @Override
    public void
    onWindowFocusChanged(boolean hasFocus) {

        // Runs both when focus is gained and when it is lost, such as when a dialog opens or Prefs
        // returns. It restarts the fog animation and the slide each time.
        super.onWindowFocusChanged(hasFocus);
        // The cast requires the fog_anim background set in onCreate to be a frame animation.
        AnimationDrawable fogAnimation = (AnimationDrawable) imageFog.getBackground();
        fogAnimation.start();
        imageFog.startAnimation(fogLeftOutAnimation);

        // The music preference is re-read so a change made in Prefs applies on return. A player
        // that is not playing is released and replaced, because a stopped MediaPlayer cannot start
        // without being prepared again; this covers one stopped in onStop or by the else branch.
        musicEnabled = preferences.getBoolean("music", true);
        if (backgroundMusic != null) {
            if (musicEnabled){
                if (backgroundMusic.isPlaying() == false){
                    backgroundMusic.release();
                    backgroundMusic = createBackgroundMusic();
                    if (backgroundMusic != null) {
                        backgroundMusic.start();
                    }
                }
            }
            else{
                // stop, not pause, is used here, so turning music back on later takes the recreate
                // path above.
                backgroundMusic.stop();
            }
        }
    }

    /**
     * The intro music, looping at a fifth of full volume. MediaPlayer.create returns null if the
     * resource cannot be prepared, and music then stays off.
     */
    private MediaPlayer createBackgroundMusic() {
        MediaPlayer music = MediaPlayer.create(this, R.raw.music_intro);
        if (music != null) {
            music.setLooping(true);
            music.setVolume(0.2f, 0.2f);
        }
        return music;
    }

    public void
    showDialogClear(View v) {

        // A confirmation dialog for resetting the selected character. Outside touches are ignored,
        // so only OK or Cancel closes it, each after a 300 ms delay.
        final Dialog dialogWindow = new Dialog(this);
        dialogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(R.layout.dialog_window_cancel_ok);
        // A transparent window background means only the layout's own images show.
        dialogWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setCanceledOnTouchOutside(false);

        TextView infoText = (TextView) dialogWindow.findViewById(R.id.text);
        infoText.setText("Pushing OK will reset " + currentPlayer.characterName + "!");
        infoText.setTypeface(typefaceMagim);
        // Kept in a field so both button listeners can swap the dialog's background image.
        dialogBackground = (ImageView) dialogWindow.findViewById(R.id.imageBgd);
        ImageView dialogButtonOK = (ImageView) dialogWindow.findViewById(R.id.imageOk);
        ImageView dialogButtonCancel = (ImageView) dialogWindow.findViewById(R.id.imageCancel);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed image is shown first; the delayed dismiss below leaves 300 ms for it
                // to be seen.
                dialogBackground.setImageResource(R.drawable.gui_menu_ok_2_pressed);

                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                dialogOkChosen = true;

                Log.d("playerChoice", ""+playerChoice);

                // For the current code, the saved object's files are deleted, and then
                // currentPlayer and the stored object each become a separate clone of the fresh
                // template. With code 3, for example, raistPlayer's files are deleted and
                // raistPlayer and currentPlayer both become new clones of raistFreshPlayer.
                if (playerChoice == 0) {
                    darindarPlayer.deleteSaveFiles(context);
                    currentPlayer = darindarFreshPlayer.clone();
                    darindarPlayer = darindarFreshPlayer.clone();
                }
                if (playerChoice == 1) {
                    ghostPlayer.deleteSaveFiles(context);
                    currentPlayer = ghostFreshPlayer.clone();
                    ghostPlayer = ghostFreshPlayer.clone();
                }
                if (playerChoice == 2) {
                    mordukPlayer.deleteSaveFiles(context);
                    currentPlayer = mordukFreshPlayer.clone();
                    mordukPlayer = mordukFreshPlayer.clone();
                }
                if (playerChoice == 3) {
                    raistPlayer.deleteSaveFiles(context);
                    currentPlayer = raistFreshPlayer.clone();
                    raistPlayer = raistFreshPlayer.clone();
                }
                if (playerChoice == 4) {
                    sofiePlayer.deleteSaveFiles(context);
                    currentPlayer = sofieFreshPlayer.clone();
                    sofiePlayer = sofieFreshPlayer.clone();
                }
                if (playerChoice == 5) {
                    ownPlayer.deleteSaveFiles(context);
                    currentPlayer = ownFreshPlayer.clone();
                    ownPlayer = ownFreshPlayer.clone();
                }
                if (playerChoice == 6) {
                    damonPlayer.deleteSaveFiles(context);
                    currentPlayer = damonFreshPlayer.clone();
                    damonPlayer = damonFreshPlayer.clone();
                }
                if (playerChoice == 7) {
                    alinePlayer.deleteSaveFiles(context);
                    currentPlayer = alineFreshPlayer.clone();
                    alinePlayer = alineFreshPlayer.clone();
                }

                if (playerChoice == 8) {
                    secondPlayer.deleteSaveFiles(context);
                    currentPlayer = secondFreshPlayer.clone();
                    secondPlayer = secondFreshPlayer.clone();
                    // Resetting code 8 keeps the second slot selected.
                    secondPlayerActive = true;
                }

                // Button 4's picture is reloaded from the portrait of whichever slot is active,
                // looked up by name through getDrawableId.
                if (secondPlayerActive){
                    buttonPlayer4Image.setImageResource(getDrawableId(context, secondPlayer.portraitName));
                }
                else{
                    buttonPlayer4Image.setImageResource(getDrawableId(context, ownPlayer.portraitName));
                }

                // The same label rules as in onCreate: <Create> for an uncreated slot, and names
                // over nine characters are cut.
                infoText1.setText(currentPlayer.characterName);

                if (playerChoice == 5 || playerChoice == 8) {
                    if (currentPlayer.characterName.contains("OWN")) {
                        infoText1.setText("<Create>");
                    }
                }
                if (playerChoice == 5 || playerChoice == 8) {
                    if (currentPlayer.characterName.length() > 9) {
                        infoText1.setText(currentPlayer.characterName.substring(0, 9) + ".");
                    }
                }

                // Redraws the sheet, portrait and card slots for the reset character before the
                // dialog closes.
                currentPlayer.showCharacterCard(imageHeroCard,
                        imageCharacter,
                        imageCharacterPet,
                        playerName,
                        playerRaceProfession,
                        playerAttributes,
                        playerSkills1,
                        playerSkills2,
                        playerSkills3,
                        playerSkills3b,
                        playerSkills4,
                        playerSkills5,
                        playerSkills6,
                        playerSkills7,
                        playerSkills8,
                        playerSkills9,
                        playerCardsGoldHP,
                        hitpointsText,
                        levelBar,
                        textHeroChapter,
                        hitpointsStats,
                        false,
                        imageCharacterIcon,
                        textScore);

                updateFaceAnimation();
                updateCardSlots(currentCardIndex);

                // The Handler is created on the UI thread, where this click runs, so dismiss also
                // runs there 300 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        dialogWindow.dismiss();

                    }
                }, 300);
            }
        });

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel shows its own pressed image and closes the dialog after the same delay
                // without touching any character.
                dialogBackground.setImageResource(R.drawable.gui_menu_ok_1_pressed);
                if (preferences.getBoolean("sound", true)) {
                    soundPool.play(buttonSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                dialogOkChosen = false;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                        dialogWindow.dismiss();
                    }
                }, 300);
            }
        });

        dialogWindow.show();
    }
}
