/*
 * Builds the game table screen: it loads sounds into a SoundPool, reads the sound and hint
 * preferences and the launching Intent's extras, looks up every card, dice, map, hero and enemy
 * view, and creates a CharacterSheet for the chosen hero. It then builds the current Board, either
 * from an AdventureChapter's encounters, directly from a temporary location, or from saved random
 * tables after the activity is recreated, and binds the map tile views to match that Board's
 * tileCount. Next it renders the hand cards and the location card and starts the sprite
 * animations. Shared fields such as gameState, battleRecord, activeCard and turn are read at click
 * time by listeners for the dice throw, end turn, four direction buttons, autoplay, deck and hint
 * guide. The order of setup matters: the Board must exist before tile views are chosen by its
 * size, and tiles must be bound before the end-turn listener shifts them.
 */
package com.garvafen.mylabproject1;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity that keeps one field per view of the table layout; onCreate looks each one up once, and
 * the anonymous listeners at the end of onCreate read these fields together with shared values
 * such as activeCard, turn, battleOngoing and tileMoving at click time rather than at setup time.
 */
public class game_table extends Activity {
    private ImageView magicImage2;
    private ImageView magicBonusImage;
    private ImageView enemyIconRight7;
    private ImageView heroGearGem2;
    private ImageView levelBarImage;
    /**
     * Left direction button: its listener checks the left entry, index 3, of tiles[activeCard],
     * then lowers activeCard by one and sets selectedSlot to 2.
     */
    Button actionButton3;
    private ImageView cardArtAnimation2;
    private TextView magicBonusText;
    private ImageView enemyIconRight6;
    private ImageView heroGearGem3;
    private TextView heroChapterText;
    /**
     * Right direction button: its listener checks index 1 of tiles[activeCard], raises activeCard
     * by one and sets selectedSlot to 4.
     */
    Button actionButton1;
    AnimationDrawable cardArtDrawable2;
    private ImageView hitpointsStatsImage;
    private ImageView enemyIcon5;
    private ImageView heroGearGem4;
    private ImageView attributeActive;
    /**
     * Up direction button: its listener checks index 0 of tiles[activeCard] and adds columnCount,
     * so on a seven-column board tile 10 becomes 17; selectedSlot becomes 3.
     */
    Button actionButton0;
    private ImageView inactiveImage2;
    private TextView hintText;
    private ImageView enemyIcon4;
    private ImageView heroGearGem5;
    private ImageView characterIconImage;
    /**
     * Down direction button: its listener checks index 2 of tiles[activeCard] and subtracts
     * columnCount, so on a seven-column board tile 17 becomes 10; selectedSlot becomes 1.
     */
    Button actionButton2;
    private ImageView playerOrb2;
    private TextView deckText;
    private ImageView enemyIcon3;
    private ImageView heroGearGem6;
    public ImageView xpBonusIcon;
    private ImageView highlightMarker;
    private TextView playerCardValueText2;
    private TextView easyHardSign;
    private ImageView enemyIconRight2;
    private ImageView heroCardGearIcon;
    public ImageView karmaBonusIcon;
    /**
     * Starts autoplay, or asks it to stop; its background is switched to the pause image whenever
     * play is started.
     */
    Button autoPlayButton;
    private TextView playerBonusText2;
    private ImageView imageHintPower;
    private ImageView enemyIconRight1;
    private ImageView heroCardTabsIcon;
    /**
     * Dice-throw button whose alpha also works as a flag: every throw sets it to 0, and a tap on
     * the location card throws only while this alpha is above 0.5.
     */
    Button actionButton;
    private ImageView playerLegend2;
    private ImageView imageHintVillain;
    private ImageView enemyIconMoved;
    /**
     * Frame animations taken out of each turn button's state-list background in onCreate;
     * restarting them through setVisible replays the button animation from its first frame.
     */
    AnimationDrawable turnButtonAnim;
    private ImageView cardImage3Holder;
    private ImageView imageHintUnarmed;
    private ImageView enemyIconMovedLarge;
    private ImageView cardFoundIcon;
    AnimationDrawable turnButtonLeftAnim;
    private TextView cardNameText3Holder;
    private ImageView imageHintQuest;
    private ImageView enemyIconMovedRight;
    AnimationDrawable cardFoundAnimationDrawable;
    AnimationDrawable turnButtonRightAnim;
    private TextView cardUseText3;
    private ImageView hintAutoIcon;
    private ImageView enemyIconMovedLargeRight;
    TextView diceExtraText;
    AnimationDrawable turnButtonUpAnim;
    private TextView cardDiscardText3;
    private ImageView hintGuideIcon;
    private ImageView diceImage1;
    AnimationDrawable turnButtonDownAnim;
    private ImageView cardArtImage3;
    private ImageView imageHintGuideButton;
    private ImageView enemyIconMovedBackground;
    private ImageView diceImage2;
    private ImageView cardUpperImage3;
    private ImageView mapLighting;
    private ImageView dungeonFrontImage;
    private ImageView diceImage3;
    private ImageView cardUpperAwakeningImage3;
    private ImageView powerAttackImage;
    private ImageView diceImage4;
    private ImageView magicImage3;
    private ImageView powerDefenseImage;
    private ImageView overlayImage;
    private ImageView diceImage5;
    private ImageView cardArtAnimation3;
    private ImageView animationPowerAttack;
    private ImageView diceImage6;
    AnimationDrawable cardArtDrawable3;
    private ImageView animationPowerDefense;
    private ImageView dice11Anim;
    private ImageView inactiveImage3;
    private TextView powerAttackText;
    private ImageView locationCardImage;
    private ImageView dice12Anim;
    private ImageView playerOrb3;
    private TextView powerDefenseText;
    private TextView locationCardNameText;
    private ImageView dice13Anim;
    /**
     * Default shared preferences; onCreate reads only the sound and hints switches from them.
     */
    SharedPreferences prefs;
    private TextView playerCardValueText3;
    private ImageView immortalImage;
    private ImageView playerIconMoved;
    private TextView locationCardUseText;
    private ImageView dice14Anim;
    /**
     * One pool shared by every sound on this screen; the int fields ending in Index or Id hold the
     * sound IDs returned by its load calls, which play needs later.
     */
    SoundPool soundPool;
    private TextView playerBonusText3;
    private TextView bonusTextImmortal;
    private ImageView playerIconWeapon;
    private TextView locationCardDiscardText;
    private ImageView dice15Anim;
    /**
     * Sound IDs here come from soundPool.load, not from R.raw, so they only mean something to this
     * pool.
     */
    private int soundButtonIndex;
    private ImageView playerLegend3;
    private ImageView petActiveIcon;
    private ImageView playerIconArmor;
    private ImageView locationCardArtImage;
    private ImageView dice16Anim;
    private int soundMoveIndex;
    private ImageView cardImage4Holder;
    private ImageView petBonusImage;
    private ImageView playerIconShield;
    private ImageView locationCardUpperImage;
    private ImageView diceSwordImage;
    private int soundAhhhIndex;
    private TextView cardNameText4Holder;
    private TextView bonusTextPetCombat;
    private ImageView playerIconHelmet;
    private ImageView locationCardBackImage;
    private ImageView hitpointsStatsIcon;
    private int soundAaahIndex;
    private TextView cardUseText4;
    private TextView bonusTextPetArmor;
    private ImageView playerIconBlocked;
    private ImageView locationMagicImage;
    private ImageView hitpointsSwordIcon;
    /**
     * Package-private, unlike its private neighbours, so other classes in this package can play
     * the treasure sound through it.
     */
    int soundTreasureIndex;
    private TextView cardDiscardText4;
    private TextView missSuccessText;
    private ImageView playerIconMovedRight;
    private ImageView locationLegendImage;
    private ImageView trapImage;
    /**
     * The sound ID that every UI click in the listeners below plays, at 0.2 volume on both
     * channels and a rate of 1.5.
     */
    int clickSoundId;
    Animation translateUpAnim;
    private ImageView cardArtImage4;
    private TextView displayText;
    private ImageView playerIconWeaponRight;
    private ImageView flamingCardImage;
    private ImageView heartsImage;
    private int soundIceSpellIndex;
    /**
     * Character sheet for the chosen hero, built from playerChoice; after a recreation it is
     * replaced by backupProgress, so listeners must read this field each time rather than keep the
     * object.
     */
    CharacterData gameState;
    /**
     * Source of the encounter Boards on the chapter paths; the online path builds its Board
     * directly and leaves this field unassigned.
     */
    AdventureChapter adventureChapter;
    private ImageView cardUpperImage4;
    private ImageView playerIcon;
    private ImageView playerIconArmorRight;
    private ImageView heartsImage2;
    private int soundHammerIndex;
    /**
     * Sheet built from the TEMP profile while restoring saved state; once the Board has been
     * rebuilt it replaces gameState.
     */
    CharacterData backupProgress;
    /**
     * Board for the current location: tile names, tile links, card slots and the visited and
     * visible flags, all indexed by tile number.
     */
    Board battleRecord;
    private ImageView cardUpperAwakeningImage4;
    private ImageView playerIconActive;
    private ImageView playerIconShieldRight;
    private ImageView discardFistImage;
    private ImageView orb3Icon;
    private int soundFireSpellIndex;
    /**
     * Created in onCreate with this activity as its context.
     */
    NpcDialogs npcDialogs;
    private ImageView cardImage1;
    private ImageView magicImage4;
    private ImageView playerWeapon;
    private ImageView playerIconHelmetRight;
    private ImageView heroCardIcon;
    private ImageView armorStatsIcon;
    private int soundBowIndex;
    private TextView cardNameText1;
    private ImageView cardArtAnimation4;
    private ImageView playerPetIcon;
    private ImageView playerIconBlockedRight;
    private ImageView characterImage;
    private ImageView orb3xIcon;
    private int soundShotGunIndex;
    private TextView cardUseText1;
    AnimationDrawable cardArtDrawable4;
    private ImageView playerAlly;
    private ImageView hitpointsStatsEnemy;
    private ImageView characterPetIcon;
    private ImageView armorStatsXIcon;
    private int soundLaserGunIndex;
    /**
     * Created before any dice view exists; its updateDiceDisplay call later receives every dice
     * view and label and returns the value stored in cardCombat.
     */
    CombatCalculator boardHelper;
    private TextView cardDiscardText1;
    private ImageView playerArmorIcon;
    private ImageView inactiveImage4;
    private TextView hitpointsTextEnemy;
    private TextView playerNameText;
    private ImageView setOrbIcon;
    private int soundMetalCrunchIndex;
    View tableView;
    private ImageView cardArtImage1;
    private ImageView playerOrb4;
    private ImageView playerShield;
    private ImageView hitpointsStatsBattle;
    private TextView playerRaceProfessionText;
    private ImageView imageCharacterIconAnimation;
    private int soundSwordIndex;
    TableController tableController;
    private ImageView cardUpperImage1;
    private TextView playerCardValueText4;
    private ImageView playerHelmetIcon;
    private TextView hitpointsTextBattle;
    private TextView playerAttributesText;
    private TextView armorStatsText;
    private int soundPunchIndex;
    private ImageView cardUpperAwakeningImage1;
    private TextView playerBonusText4;
    private ImageView extraTileImage;
    private ImageView enemyExplodeImage;
    private TextView textAttributesText;

    /**
     * Builds the whole table in a fixed order: sounds and preferences, layout and views, launch
     * extras, character sheet, Board, map tiles, card rendering, sprite animations, and last the
     * click listeners and autoplay timers. Each stage reads fields set by an earlier one, so
     * moving a block upward can leave a field null or point it at the wrong Board or sheet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only a request that the runtime collect garbage; nothing after it depends on a
        // collection having happened.
        System.gc();
        // Construct the sound pool before loading sounds
        int maxStreams = 30;
        // Up to 30 streams from all the sounds loaded below may play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        // Bind the hardware volume buttons to the music channel
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // load returns a sound ID at once while decoding goes on in the background, so the IDs can
        // be stored now, although a play call made before decoding finishes may stay silent.
        soundButtonIndex = soundPool.load(this, R.raw.button15, 1);
        soundMoveIndex = soundPool.load(this, R.raw.move2, 1);
        soundAhhhIndex = soundPool.load(this, R.raw.ahhh, 1);
        soundAaahIndex = soundPool.load(this, R.raw.aaah, 1);
        soundTreasureIndex = soundPool.load(this, R.raw.treasure, 1);
        // The IDs from these two loads are not stored, so nothing in this method can play them by
        // ID.
        soundPool.load(this, R.raw.laugh, 1);
        soundPool.load(this, R.raw.heartbeat, 1);
        boardHelper = new CombatCalculator(this);
        // This ID, not soundButtonIndex, is the one the click listeners play.
        clickSoundId = soundPool.load(appContext, R.raw.button15, 1);
        // Each attack and spell sound gets its own field; onCreate itself plays none of them.
        soundBowIndex = soundPool.load(appContext, R.raw.bow, 1);
        soundShotGunIndex = soundPool.load(appContext, R.raw.shot_gun, 1);
        soundLaserGunIndex = soundPool.load(appContext, R.raw.laser_gun, 1);
        soundFireSpellIndex = soundPool.load(appContext, R.raw.firespell, 1);
        soundIceSpellIndex = soundPool.load(appContext, R.raw.icespell, 1);
        soundHammerIndex = soundPool.load(appContext, R.raw.hammer3, 1);
        soundSwordIndex = soundPool.load(appContext, R.raw.sword, 1);
        soundMetalCrunchIndex = soundPool.load(appContext, R.raw.metal_crunch, 1);
        soundPunchIndex = soundPool.load(appContext, R.raw.punch, 1);
        // Load the 17 location sounds into the sound pool
        for (int i = 0; i < 17; i++) {
            // Each name is resolved to a raw resource by building sounds_ plus soundNames[i]; the
            // fixed bound of 17 requires soundNames and soundIds to hold at least 17 entries.
            soundResId = loadSoundRes(appContext, "sounds_" + soundNames[i]);
            int resId = soundResId;
            // A resource ID of 0 means the name did not resolve, so that sound is skipped and
            // soundIds[i] keeps whatever it held before.
            if (resId != 0) {
                try {
                    // A failing load is printed and the loop goes on, so one bad resource costs
                    // one sound rather than the whole screen.
                    soundIds[i] = soundPool.load(this, resId, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //local configurations
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Both switches default to true, so a fresh install plays sound and shows hints until the
        // user turns them off.
        soundEnabled = prefs.getBoolean("sound", true);
        showHint = prefs.getBoolean("hints", true);

        // The superclass call runs only after the pool and preferences exist; no view is touched
        // before it.
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being inflated first; called before it,
        // each lookup would return null.
        setContentView(R.layout.game_table3);

        // Tablet mode is decided by whether this marker view exists in the inflated layout, not by
        // measuring the screen; when the view is absent tabletMode keeps its previous value.
        if (findViewById(R.id.layout_sw600dp) != null) {
            Log.d("blah", "ISTABLET");
            tabletMode = 1;
        }

        //--------------------- LOAD ANIMATIONS -----------------

                TranslateAnimation up = new TranslateAnimation(
                        0, 0,   // fromXDelta, toXDelta → no horizontal movement
                        0, -700  // fromYDelta, toYDelta → move upward
                );
                up.setDuration(1000);          // 1 second movement
                up.setRepeatCount(0);          // runs once
                // The movement starts and ends slowly and is fastest in the middle.
                up.setInterpolator(new AccelerateDecelerateInterpolator());

                //pulsate Text
                pulseAnim = AnimationUtils.loadAnimation(this, R.anim.shrink_grow_50p);
                // The local animations loaded here are captured by later calls and listeners:
                // fadeIn by updateStackViews, shakeForward by the hint text, and shrinkToAppears
                // and shrinkFromAppears by the autoplay button.
                Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_fast);
                Animation shakeForward = AnimationUtils.loadAnimation(this, R.anim.shake_hint);
                Animation shrinkToAppears = AnimationUtils.loadAnimation(this, R.anim.shrink);
                Animation shrinkFromAppears = AnimationUtils.loadAnimation(this, R.anim.grow);
                Animation slideDropDown = AnimationUtils.loadAnimation(this, R.anim.drop_down_bounce_longer);
                // blinkAnimNew, not blinkAnim, is the animation handed to every bindCard call
                // below.
                blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink_1s);
                blinkAnimNew = AnimationUtils.loadAnimation(this, R.anim.blink_1s_new);
                // Kept in a field rather than a local, so code outside onCreate can start it.
                translateUpAnim = AnimationUtils.loadAnimation(this, R.anim.translate_up_gametable);
                Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.pulsate_2x);
                Animation scaleZoom = AnimationUtils.loadAnimation(this, R.anim.pulsate_2xparent);

        //Font loading
        customFont = Typeface.createFromAsset(getAssets(), "fonts/magim.ttf");

        //card found event animation
        cardFoundIcon = this.findViewById(R.id.cardFoundAnim);
        cardFoundIcon.setBackgroundResource(R.drawable.card_found_anim);
        cardFoundIcon.setVisibility(View.INVISIBLE);
        // getBackground returns the drawable just loaded from card_found_anim; the cast holds only
        // while that resource is an animation list, and the icon starts invisible.
        cardFoundAnimationDrawable = (AnimationDrawable) cardFoundIcon.getBackground();

        //--------------------------------------------------
        // ----------- Allocate cards views from decks -----------------------
        // --------------------------------------------------
        cardImage1 = findViewById(R.id.imageCard1);
        cardNameText1 = findViewById(R.id.textCard1Name);
        cardUseText1 = findViewById(R.id.textCard1Use);
        cardDiscardText1 = findViewById(R.id.textCard1Discard);
        cardArtImage1 = findViewById(R.id.imageCard1Image);
        cardUpperImage1 = findViewById(R.id.imageCard1Upper);
        cardUpperAwakeningImage1 = findViewById(R.id.imageCard1UpperAwakening);
        magicImage1 = findViewById(R.id.magic1);
        cardArtAnimation1 = findViewById(R.id.imageCard1ImageAnimation);
        // Slot 1's art animation view starts with the hand axe frames; the extracted drawable is
        // kept in handAxeAnim1 so it can be started or stopped later without another cast.
        cardArtAnimation1.setBackgroundResource(R.drawable.weapons_handaxe_anim);
        handAxeAnim1 = (AnimationDrawable) cardArtAnimation1.getBackground();
        playerOrb1 = findViewById(R.id.playerOrb1);
        this.playerCardValueText1 = findViewById(R.id.playerCardValueText1);
        playerBonusText1 = findViewById(R.id.playerBonusText1);
        inactiveImage1 = findViewById(R.id.textInactiveImage1);
        // The attribute arrays use indexes 1 to 4 for the four hand slots; index 0 and indexes 5
        // and up are filled further down with icons that belong to no single slot.
        diceAttributes[1] = findViewById(R.id.attribute_dice1);
        shieldAttributes[1] = findViewById(R.id.attribute_shield1);
        bonusAttributes[1] = findViewById(R.id.attribute_bonus1);
        // bonusTexts[1] and playerBonusText1 hold the same view, so a change made through one is
        // visible through the other; the same holds for slots 2 to 4.
        bonusTexts[1] = findViewById(R.id.playerBonusText1);
        playerLegend1 = findViewById(R.id.playerLegend1);
        //-----------------
        cardImage2Holder = findViewById(R.id.imageCard2);
        cardNameText2Holder = findViewById(R.id.textCard2Name);
        cardUseText2 = findViewById(R.id.textCard2Use);
        cardDiscardText2 = findViewById(R.id.textCard2Discard);
        cardArtImage2 = findViewById(R.id.imageCard2Image);
        cardUpperImage2 = findViewById(R.id.imageCard2Upper);
        cardUpperAwakeningImage2 = findViewById(R.id.imageCard2UpperAwakening);
        magicImage2 = findViewById(R.id.magic2);
        cardArtAnimation2 = findViewById(R.id.imageCard2ImageAnimation);
        // Slots 1 and 2 start with the hand axe frames and slots 3 and 4 with the axe frames.
        cardArtAnimation2.setBackgroundResource(R.drawable.weapons_handaxe_anim);
        cardArtDrawable2 = (AnimationDrawable) cardArtAnimation2.getBackground();
        playerOrb2 = findViewById(R.id.playerOrb2);
        playerCardValueText2 = findViewById(R.id.playerCardValueText2);
        playerBonusText2 = findViewById(R.id.playerBonusText2);
        inactiveImage2 = findViewById(R.id.textInactiveImage2);
        diceAttributes[2] = findViewById(R.id.attribute_dice2);
        shieldAttributes[2] = findViewById(R.id.attribute_shield2);
        bonusAttributes[2] = findViewById(R.id.attribute_bonus2);
        bonusTexts[2] = findViewById(R.id.playerBonusText2);
        playerLegend2 = findViewById(R.id.playerLegend2);
        //------------
        cardImage3Holder = findViewById(R.id.imageCard3);
        cardNameText3Holder = findViewById(R.id.textCard3Name);
        cardUseText3 = findViewById(R.id.textCard3Use);
        cardDiscardText3 = findViewById(R.id.textCard3Discard);
        cardArtImage3 = findViewById(R.id.imageCard3Image);
        cardUpperImage3 = findViewById(R.id.imageCard3Upper);
        cardUpperAwakeningImage3 = findViewById(R.id.imageCard3UpperAwakening);
        magicImage3 = findViewById(R.id.magic3);
        cardArtAnimation3 = findViewById(R.id.imageCard3ImageAnimation);
        cardArtAnimation3.setBackgroundResource(R.drawable.weapons_axe_anim);
        cardArtDrawable3 = (AnimationDrawable) cardArtAnimation3.getBackground();
        playerOrb3 = findViewById(R.id.playerOrb3);
        playerCardValueText3 = findViewById(R.id.playerCardValueText3);
        playerBonusText3 = findViewById(R.id.playerBonusText3);
        inactiveImage3 = findViewById(R.id.textInactiveImage3);
        diceAttributes[3] = findViewById(R.id.attribute_dice3);
        shieldAttributes[3] = findViewById(R.id.attribute_shield3);
        bonusAttributes[3] = findViewById(R.id.attribute_bonus3);
        bonusTexts[3] = findViewById(R.id.playerBonusText3);
        playerLegend3 = findViewById(R.id.playerLegend3);
        //-------------
        cardImage4Holder = findViewById(R.id.imageCard4);
        cardNameText4Holder = findViewById(R.id.textCard4Name);
        cardUseText4 = findViewById(R.id.textCard4Use);
        cardDiscardText4 = findViewById(R.id.textCard4Discard);
        cardArtImage4 = findViewById(R.id.imageCard4Image);
        cardUpperImage4 = findViewById(R.id.imageCard4Upper);
        cardUpperAwakeningImage4 = findViewById(R.id.imageCard4UpperAwakening);
        magicImage4 = findViewById(R.id.magic4);
        cardArtAnimation4 = findViewById(R.id.imageCard4ImageAnimation);
        cardArtAnimation4.setBackgroundResource(R.drawable.weapons_axe_anim);
        cardArtDrawable4 = (AnimationDrawable) cardArtAnimation4.getBackground();
        playerOrb4 = findViewById(R.id.playerOrb4);
        playerCardValueText4 = findViewById(R.id.playerCardValueText4);
        playerBonusText4 = findViewById(R.id.playerBonusText4);
        inactiveImage4 = findViewById(R.id.textInactiveImage4);
        diceAttributes[4] = findViewById(R.id.attribute_dice4);
        shieldAttributes[4] = findViewById(R.id.attribute_shield4);
        bonusAttributes[4] = findViewById(R.id.attribute_bonus4);
        bonusTexts[4] = findViewById(R.id.playerBonusText4);
        playerLegend4 = findViewById(R.id.playerLegend4);
        //-----------------
        shieldAttributes[5] = findViewById(R.id.attribute_shield_power);
        bonusAttributes[5] = findViewById(R.id.attribute_bonus_power);
        shieldAttributes[9] = findViewById(R.id.attribute_bonus_shield);
        heroLegImages[1] = findViewById(R.id.attribute_bonus_heroleg1);
        heroLegImages[2] = findViewById(R.id.attribute_bonus_heroleg2);
        heroLegImages[3] = findViewById(R.id.attribute_bonus_heroleg3);
        heroLegImages[4] = findViewById(R.id.attribute_bonus_heroleg4);

        // Gem, rune and awakening arrays follow the same 1-to-4 slot numbering as the hand
        // attribute arrays; gemImages is later passed whole to updateGemViews.
        gemImages[1] = findViewById(R.id.attribute_bonus_gem1);
        gemImages[2] = findViewById(R.id.attribute_bonus_gem2);
        gemImages[3] = findViewById(R.id.attribute_bonus_gem3);
        gemImages[4] = findViewById(R.id.attribute_bonus_gem4);
        runeImages[1] = findViewById(R.id.attribute_bonus_rune1);
        runeImages[2] = findViewById(R.id.attribute_bonus_rune2);
        runeImages[3] = findViewById(R.id.attribute_bonus_rune3);
        runeImages[4] = findViewById(R.id.attribute_bonus_rune4);
        awakeningImages[1] = findViewById(R.id.attribute_bonus_awakening1);
        awakeningImages[2] = findViewById(R.id.attribute_bonus_awakening2);
        awakeningImages[3] = findViewById(R.id.attribute_bonus_awakening3);
        awakeningImages[4] = findViewById(R.id.attribute_bonus_awakening4);

        //ATTACK ANIMATIONS
        attackStatsViews[0] = findViewById(R.id.attackStats1);
        // Unlike the slot arrays, attackStatsViews is zero-based: attackStats1 lands at index 0
        // and attackStats10 at index 9.
        attackStatsViews[1] = findViewById(R.id.attackStats2);
        attackStatsViews[2] = findViewById(R.id.attackStats3);
        attackStatsViews[3] = findViewById(R.id.attackStats4);
        attackStatsViews[4] = findViewById(R.id.attackStats5);
        attackStatsViews[5] = findViewById(R.id.attackStats6);
        attackStatsViews[6] = findViewById(R.id.attackStats7);
        attackStatsViews[7] = findViewById(R.id.attackStats8);
        attackStatsViews[8] = findViewById(R.id.attackStats9);
        attackStatsViews[9] = findViewById(R.id.attackStats10);



        //-----------------
        cardImage5 = (ImageView) findViewById(R.id.imageCard5);
        // Cards five to ten form the visible stack and imageCardDeck opens the deck dialog;
        // updateStackViews later receives cards five to ten together with deckText.
        cardImage6 = (ImageView) findViewById(R.id.imageCard6);
        cardImage7 = (ImageView) findViewById(R.id.imageCard7);
        cardImage8 = (ImageView) findViewById(R.id.imageCard8);
        cardImage9 = (ImageView) findViewById(R.id.imageCard9);
        cardImage10 = (ImageView) findViewById(R.id.imageCard10);
        cardImageDeck = (ImageView) findViewById(R.id.imageCardDeck);
        //--------------------------
        cardToHand1 = (ImageView) findViewById(R.id.CardToHand1);
        cardToHand2 = (ImageView) findViewById(R.id.CardToHand2);
        cardToHand3 = (ImageView) findViewById(R.id.CardToHand3);
        cardToHand4 = (ImageView) findViewById(R.id.CardToHand4_);
        // Views of the location card on the right; depending on the active tile they are filled by
        // render or cleared by hideViews.
        locationCardImage = (ImageView) findViewById(R.id.imageLocationCard9);
        locationCardNameText = (TextView) findViewById(R.id.textLocationCard9Name_);
        locationCardUseText = (TextView) findViewById(R.id.textLocationCard9Use);
        locationCardDiscardText = (TextView) findViewById(R.id.textLocationCard9Discard);
        locationCardArtImage = (ImageView) findViewById(R.id.imageLocationCard9Image);
        locationCardUpperImage = (ImageView) findViewById(R.id.imageLocationCard9Upper);
        locationCardBackImage = (ImageView) findViewById(R.id.imageLocationCard9Back);
        locationMagicImage = (ImageView) findViewById(R.id.magicLocation9);
        locationLegendImage = (ImageView) findViewById(R.id.legendLocation9);
        ImageView gateImage = (ImageView) findViewById(R.id.imageLocationGate);
        discardFistImage = (ImageView) findViewById(R.id.DiscardFist);
        //dice animation
        dice11Anim = (ImageView) findViewById(R.id.imageDice11Animation_);
        dice12Anim = (ImageView) findViewById(R.id.imageDice12Animation);
        dice13Anim = (ImageView) findViewById(R.id.imageDice13Animation);
        dice14Anim = (ImageView) findViewById(R.id.imageDice14Animationx);
        dice15Anim = (ImageView) findViewById(R.id.imageDice15Animation);
        dice16Anim = (ImageView) findViewById(R.id.imageDice16Animationx);

        diceSwordImage=(ImageView)findViewById(R.id.imageSword);
        // The sword uses the same animation resource as both background and foreground image, and
        // starts hidden.
        diceSwordImage.setBackgroundResource(R.drawable.dice_sword_anim);
        diceSwordImage.setImageResource(R.drawable.dice_sword_anim);
        diceSwordImage.setVisibility(ImageView.INVISIBLE);

        hitpointsStatsIcon=(ImageView)findViewById(R.id.hitpointsStats);
        hitpointsSwordIcon=(ImageView)findViewById(R.id.hitpointsSword);
        heartsImage=(ImageView)findViewById(R.id.hitpointsHearts);
        heartsImage2=(ImageView)findViewById(R.id.hitpointsHearts2);

        trapImage=(ImageView)findViewById(R.id.hitpointsTrap);
        orb3Icon=(ImageView)findViewById(R.id.orb3);
        armorStatsIcon=(ImageView)findViewById(R.id.armorStats);
        orb3xIcon=(ImageView)findViewById(R.id.orb3x);
        armorStatsXIcon= (ImageView)findViewById(R.id.armorStatsx);
        setOrbIcon=(ImageView)findViewById(R.id.orbSet);
        // Public, unlike most view fields, so code outside this class can reach the karma and XP
        // bonus icons directly.
        karmaBonusIcon=(ImageView)findViewById(R.id.actions_karma_bonus);
        xpBonusIcon=(ImageView)findViewById(R.id.actions_xp_bonus);
        imageCharacterIconAnimation=(ImageView)findViewById(R.id.imageCharacterIconAnimation);
        // The character icon gets its animation frames here but starts invisible.
        imageCharacterIconAnimation.setBackgroundResource(R.drawable.icon_law_anim);
        imageCharacterIconAnimation.setVisibility(View.INVISIBLE);
        // All six dice animation views get their own background loaded from dices_10_anim; the
        // AnimationDrawable handles taken from them are locals and are not kept in fields.
        dice11Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice11AnimDrawable = (AnimationDrawable) dice11Anim.getBackground();
        dice12Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice12AnimDrawable = (AnimationDrawable) dice12Anim.getBackground();
        dice13Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice13AnimDrawable = (AnimationDrawable) dice13Anim.getBackground();
        dice14Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice14AnimDrawable = (AnimationDrawable) dice14Anim.getBackground();
        dice15Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice15AnimDrawable = (AnimationDrawable) dice15Anim.getBackground();
        dice16Anim.setBackgroundResource(R.drawable.dices_10_anim);
        AnimationDrawable dice16AnimDrawable = (AnimationDrawable) dice16Anim.getBackground();

        //---------------------------
        displayText = (TextView) findViewById(R.id.textAction_);
        //-----------------
        hintText = (TextView) findViewById(R.id.textHint);
        // orb1Image and cardValueText belong to the location card and are hidden while turn is 0;
        // bonusOrbIcon shows a villain's special effect.
        orb1Image = (ImageView) findViewById(R.id.orb1_);
        bonusOrbIcon = (ImageView) findViewById(R.id.orb_bonus);
        magicBonusImage = (ImageView) findViewById(R.id.magicBonus_);
        magicBonusText = (TextView) findViewById(R.id.magicBonusText);
        // hitpointsStatsImage looks up the same id as hitpointsStatsIcon, so both fields name one
        // view.
        hitpointsStatsImage = (ImageView) findViewById(R.id.hitpointsStats);
        easyHardSign = (TextView) findViewById(R.id.easyHardSign);
        imageHintPower = (ImageView) findViewById(R.id.imageHintPower);
        imageHintVillain = (ImageView) findViewById(R.id.imageHintVillain);
        imageHintUnarmed = (ImageView) findViewById(R.id.imageHintUnarmed);
        imageHintQuest = (ImageView) findViewById(R.id.imageHintQuest);
        hintAutoIcon = (ImageView) findViewById(R.id.imageHintAuto);
        hintGuideIcon = (ImageView) findViewById(R.id.imageHintGuide);
        imageHintGuideButton = (ImageView) findViewById(R.id.imageHintGuideButton);
        // The three calls that follow cast this view's layout background to AnimationDrawable,
        // stop it, rewind it to frame 0 and start it again, so the flame always begins on its
        // first frame; the throw listeners hide the view.
        flamingCardImage = (ImageView) findViewById(R.id.flamingCard);
        ((AnimationDrawable) flamingCardImage.getBackground()).stop();
        ((AnimationDrawable) flamingCardImage.getBackground()).selectDrawable(0);
        ((AnimationDrawable) flamingCardImage.getBackground()).start();
        diceImage1 = (ImageView) findViewById(R.id.imageDice11);
        diceImage2 = (ImageView) findViewById(R.id.imageDice12);
        diceImage3 = (ImageView) findViewById(R.id.imageDice13);
        diceImage4 = (ImageView) findViewById(R.id.imageDice14);
        diceImage5 = (ImageView) findViewById(R.id.imageDice15);
        diceImage6 = (ImageView) findViewById(R.id.imageDice16);
        // Dice board labels; these and most labels below are switched to customFont further down,
        // so a new label must be added to that list to match the others.
        armorStatsText = (TextView) findViewById(R.id.ArmorStatsText);
        bonusText = (TextView) findViewById(R.id.bonusText);
        bonusSetText = (TextView) findViewById(R.id.bonusTextSet);
        armorStatsTextX = (TextView) findViewById(R.id.ArmorStatsTextx);
        bonusTextX = (TextView) findViewById(R.id.bonusTextx);
        cardValueText = (TextView) findViewById(R.id.cardValueText_);
        diceText = (TextView) findViewById(R.id.diceText);
        diceTextEnemy = (TextView) findViewById(R.id.diceTextEnemy);
        hitpointsText = (TextView) findViewById(R.id.HitpointsText);
        deckText = (TextView) findViewById(R.id.DeckText);
        //--------------
        enemyIconMoved = (ImageView) findViewById(R.id.enemyIconMoved);
        enemyIconMovedLarge = (ImageView) findViewById(R.id.enemyIconMovedLarge);
        enemyIconMovedRight = (ImageView) findViewById(R.id.enemyIconMovedRight);
        enemyIconMovedLargeRight = (ImageView) findViewById(R.id.enemyIconMovedLargeRight);
        enemyIconMovedBackground = (ImageView) findViewById(R.id.enemyIconMovedBackground);
        mapLighting = (ImageView) findViewById(R.id.map_lighting);
        playerIconMoved = (ImageView) findViewById(R.id.PlayerIconMoved);
        playerIconShield = (ImageView) findViewById(R.id.PlayerIconShield);
        playerIconBlocked = (ImageView) findViewById(R.id.PlayerIconBlocked);
        playerIconWeapon = (ImageView) findViewById(R.id.PlayerIconWeapon);
        playerIconArmor = (ImageView) findViewById(R.id.PlayerIconArmor);
        playerIconHelmet = (ImageView) findViewById(R.id.PlayerIconHelmet);
        playerIconMovedRight = (ImageView) findViewById(R.id.PlayerIconMovedRight);
        playerIconShieldRight = (ImageView) findViewById(R.id.PlayerIconShieldRight);
        playerIconBlockedRight = (ImageView) findViewById(R.id.PlayerIconBlockedRight);
        playerIconWeaponRight = (ImageView) findViewById(R.id.PlayerIconWeaponRight);
        playerIconArmorRight = (ImageView) findViewById(R.id.PlayerIconArmorRight);
        playerIconHelmetRight = (ImageView) findViewById(R.id.PlayerIconHelmetRight);
        hitpointsStatsEnemy = (ImageView) findViewById(R.id.hitpointsStatsEnemy);
        hitpointsTextEnemy = (TextView) findViewById(R.id.HitpointsTextEnemy);
        hitpointsStatsBattle = (ImageView) findViewById(R.id.hitpointsStatsBattle);
        hitpointsTextBattle = (TextView) findViewById(R.id.HitpointsTextBattle);
        // The tile background and the explode and block images are only looked up in this method.
        tileBackgroundImage = (ImageView) findViewById(R.id.tileBackground);
        enemyExplodeImage = (ImageView) findViewById(R.id.imageEnemyExplode);
        enemyExplodeRightImage = (ImageView) findViewById(R.id.imageEnemyExplodeRight);
        enemyBlockImage = (ImageView) findViewById(R.id.imageEnemyBlock);
        enemyBlockRightImage = (ImageView) findViewById(R.id.imageEnemyBlockRight);
        // Hero card gear views: updateCardTiles and showCardTiles receive the gender, five tile
        // and head views together, and updateGemViews receives the six gem views.
        heroGearGender = (ImageView) findViewById(R.id.imageHeroCardGearGender);
        heroGearTiles1 = (ImageView) findViewById(R.id.imageHeroCardGearTiles1);
        heroGearTiles2 = (ImageView) findViewById(R.id.imageHeroCardGearTiles2);
        heroGearTiles3 = (ImageView) findViewById(R.id.imageHeroCardGearTiles3);
        heroGearTiles4 = (ImageView) findViewById(R.id.imageHeroCardGearTiles4);
        heroGearTiles5 = (ImageView) findViewById(R.id.imageHeroCardGearTiles5);
        heroGearHead = (ImageView) findViewById(R.id.imageHeroCardGearHead);
        heroCardTabsIcon = (ImageView) findViewById(R.id.imageHeroCardTabs);
        heroCardGearIcon = (ImageView) findViewById(R.id.imageHeroCardGear);
        heroGearGem1 = (ImageView) findViewById(R.id.imageHeroCardGearGem1);
        heroGearGem2 = (ImageView) findViewById(R.id.imageHeroCardGearGem2);
        heroGearGem3 = (ImageView) findViewById(R.id.imageHeroCardGearGem3);
        heroGearGem4 = (ImageView) findViewById(R.id.imageHeroCardGearGem4);
        heroGearGem5 = (ImageView) findViewById(R.id.imageHeroCardGearGem5);
        heroGearGem6 = (ImageView) findViewById(R.id.imageHeroCardGearGem6);
        //Typeface einbinden
        cardValueText.setTypeface(customFont);
        // customFont must already be loaded from the assets, which happens earlier in this method;
        // a label left out of this list keeps the layout's font.
        hitpointsText.setTypeface(customFont);
        diceText.setTypeface(customFont);
        diceTextEnemy.setTypeface(customFont);
        deckText.setTypeface(customFont);
        bonusText.setTypeface(customFont);
        bonusSetText.setTypeface(customFont);
        bonusTextX.setTypeface(customFont);
        magicBonusText.setTypeface(customFont);
        armorStatsText.setTypeface(customFont);
        armorStatsTextX.setTypeface(customFont);
        easyHardSign.setTypeface(customFont);
        // Covers indexes 1 to 4 only, matching the four hand slots filled above; bonusTexts[0] is
        // not assigned in this method.
        for (int i = 1; i < 5; i++) {
            bonusTexts[i].setTypeface(customFont);
        }
        attributeActive = (ImageView) findViewById(R.id.attribute_active);
        // Indexes 0 and 5 of diceAttributes hold the general and extra dice icons, outside the
        // 1-to-4 slot range.
        diceAttributes[0] = (ImageView) findViewById(R.id.attribute_dice);
        diceAttributes[5] = (ImageView) findViewById(R.id.attribute_dice_extra);
        shieldAttributes[0] = (ImageView) findViewById(R.id.attribute_shield);
        shieldAttributes[7] = (ImageView) findViewById(R.id.attribute_shield_heavy);
        // bonusAttributes index 0 is the weapon bonus and indexes 6 to 12 are the general, ranged,
        // trap, earth, ice, death and fire bonus icons by their ids; indexes 1 to 5 were set
        // earlier for the slots and the power bonus.
        bonusAttributes[0] = (ImageView) findViewById(R.id.attribute_bonus_weapon);
        bonusAttributes[6] = (ImageView) findViewById(R.id.attribute_bonus);
        bonusAttributes[7] = (ImageView) findViewById(R.id.attribute_bonus_ranged);
        bonusAttributes[8] = (ImageView) findViewById(R.id.attribute_bonus_trap);
        bonusAttributes[9] = (ImageView) findViewById(R.id.attribute_bonus_earth);
        bonusAttributes[10] = (ImageView) findViewById(R.id.attribute_bonus_ice);
        bonusAttributes[11] = (ImageView) findViewById(R.id.attribute_bonus_death);
        bonusAttributes[12] = (ImageView) findViewById(R.id.attribute_bonus_fire);
        diceExtraText = (TextView) findViewById(R.id.attribute_dice_extra_text);
        diceExtraText.setTypeface(customFont);
        mapTileName4 = (TextView) findViewById(R.id.MapTileName4);
        // Twelve player sprite views, six per side; each later gets one of the sheet's animations
        // as its background.
        playerIcon = (ImageView) findViewById(R.id.playerIcon);
        playerIconActive = (ImageView) findViewById(R.id.playerIconActive);
        playerWeapon = (ImageView) findViewById(R.id.playerWeapon);
        playerAlly = (ImageView) findViewById(R.id.playerAlly);
        playerPetIcon = (ImageView) findViewById(R.id.playerPet);
        playerArmorIcon = (ImageView) findViewById(R.id.playerArmor);
        playerShield = (ImageView) findViewById(R.id.playerShield);
        playerHelmetIcon = (ImageView) findViewById(R.id.playerHelmet);
        playerIconRight = (ImageView) findViewById(R.id.playerIconRight);
        playerIconActiveRight = (ImageView) findViewById(R.id.playerIconActiveRight);
        playerWeaponRight = (ImageView) findViewById(R.id.playerWeaponRight);
        playerPetRight = (ImageView) findViewById(R.id.playerPetRight);
        playerAllyRight = (ImageView) findViewById(R.id.playerAllyRight);
        playerArmorRight = (ImageView) findViewById(R.id.playerArmorRight);
        playerShieldRight = (ImageView) findViewById(R.id.playerShieldRight);
        playerHelmetRight = (ImageView) findViewById(R.id.playerHelmetRight);
        // Enemy icon set: the main and right icons, an animation layer and back layers, plus
        // numbered variants from 1 to 8 split between left and right ids.
        enemyIcon = (ImageView) findViewById(R.id.enemyIcon_);
        enemyIconRight = (ImageView) findViewById(R.id.enemyIconRight_);
        enemyIconAnim = (ImageView) findViewById(R.id.enemyIconAnim);
        enemyIconBack = (ImageView) findViewById(R.id.enemyIconBack);
        enemyIconAnimBack = (ImageView) findViewById(R.id.enemyIconAnimBack);
        enemyIconRight8 = (ImageView) findViewById(R.id.enemyIconRight8);
        enemyIconRight7 = (ImageView) findViewById(R.id.enemyIconRight7);
        enemyIconRight6 = (ImageView) findViewById(R.id.enemyIconRight6);
        enemyIcon5 = (ImageView) findViewById(R.id.enemyIcon5);
        enemyIcon4 = (ImageView) findViewById(R.id.enemyIcon4);
        enemyIcon3 = (ImageView) findViewById(R.id.enemyIcon3);
        enemyIconRight2 = (ImageView) findViewById(R.id.enemyIconRight2);
        enemyIconRight1 = (ImageView) findViewById(R.id.enemyIconRight1);
        ImageView enemyGui = (ImageView) findViewById(R.id.attackGui);  //Attack GUI
        mapTileName4.setTypeface(customFont);
        displayText.setTypeface(customFont);
        // Hero info, skill, gold and score texts; updateStatsPanel later receives most of them in
        // a single call.
        karmaInfoText = (TextView) findViewById(R.id.textKarmaInfo);
        heroCardIcon = (ImageView) findViewById(R.id.imageHeroCard);
        characterImage = (ImageView) findViewById(R.id.imageCharacter);
        characterPetIcon = (ImageView) findViewById(R.id.imageCharacterPet);
        playerNameText = (TextView) findViewById(R.id.playerName);
        playerRaceProfessionText = (TextView) findViewById(R.id.playerRaceProfession);
        playerAttributesText = (TextView) findViewById(R.id.playerAttributes);
        textAttributesText = (TextView) findViewById(R.id.textAttributes);
        scoreText = (TextView) findViewById(R.id.textScore);
        skillText1 = (TextView) findViewById(R.id.playerSkills1);
        skillText2 = (TextView) findViewById(R.id.playerSkills2);
        skillText3 = (TextView) findViewById(R.id.playerSkills3);
        skillText3b = (TextView) findViewById(R.id.playerSkills3b);
        skillText4 = (TextView) findViewById(R.id.playerSkills4);
        skillText5 = (TextView) findViewById(R.id.playerSkills5);
        skillText6 = (TextView) findViewById(R.id.playerSkills6);
        skillText7 = (TextView) findViewById(R.id.playerSkills7);
        skillText8 = (TextView) findViewById(R.id.playerSkills8);
        skillText9 = (TextView) findViewById(R.id.playerSkills9);
        cardsGoldHpText = (TextView) findViewById(R.id.playerCardsGoldHP);
        ImageView goldIcon = (ImageView) findViewById(R.id.imageGold);
        heroInfoText = (TextView) findViewById(R.id.textHeroInfo_);
        heroInfoGoldText = (TextView) findViewById(R.id.textHeroInfoGold);
        heroInfoDamageText = (TextView) findViewById(R.id.textHeroInfoDamage);
        levelBarImage = (ImageView) findViewById(R.id.levelBar);
        heroChapterText = (TextView) findViewById(R.id.textHeroChapter);
        levelUpImage = (ImageView) findViewById(R.id.levelUp);
        characterIconImage = (ImageView) findViewById(R.id.imageCharacterIcon);
        powerAttackImage = (ImageView) findViewById(R.id.imagePowerAttack);
        powerDefenseImage = (ImageView) findViewById(R.id.imagePowerDefense);
        animationPowerAttack = (ImageView) findViewById(R.id.animationPowerAttack);
        animationPowerDefense = (ImageView) findViewById(R.id.animationPowerDefense);
        powerAttackText = (TextView) findViewById(R.id.textPowerAttack);
        powerDefenseText = (TextView) findViewById(R.id.textPowerDefense);
        immortalImage = (ImageView) findViewById(R.id.imageImmortal);
        bonusTextImmortal = (TextView) findViewById(R.id.bonusTextImmortal);
        petActiveIcon = (ImageView) findViewById(R.id.imagePetActive);
        petBonusImage = (ImageView) findViewById(R.id.imagePetBonus);
        bonusTextPetCombat = (TextView) findViewById(R.id.bonusTextPetCombat);
        bonusTextPetArmor = (TextView) findViewById(R.id.bonusTextPetArmor);
        powerAttackText.setTypeface(customFont);
        powerDefenseText.setTypeface(customFont);
        bonusTextImmortal.setTypeface(customFont);
        bonusTextPetCombat.setTypeface(customFont);
        bonusTextPetArmor.setTypeface(customFont);
        missSuccessText = (TextView) findViewById(R.id.textMissSuccess);
        heroInfoText.setTypeface(customFont);
        heroInfoGoldText.setTypeface(customFont);
        heroInfoDamageText.setTypeface(customFont);
        karmaInfoText.setTypeface(customFont);
        missSuccessText.setTypeface(customFont);
        textAttributesText.setTypeface(customFont);

        //--------------------- ----------------------------
        //----------Retrieve the Extras from the previous Activity----
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt gives 0 for an absent key, so a missing playerChoice selects the first
        // character and a missing locationNr selects encounter 0; the extras are read directly, so
        // the launching Intent must carry a Bundle.
        playerChoice = extras.getInt("playerChoice");
        locationNr = extras.getInt("locationNr");
        adventureNr = extras.getInt("adventureNr");
        questItem = extras.getString("questItem");
        firstLocationMap = extras.getBoolean("firstLocationMap");

        // An absent quest item becomes a single space, so later checks on questItem always have a
        // non-null string.
        if (questItem == null) {
            questItem = " ";
        }
        // Adventures above 8 resume partway through a map: the starting tile and the turn number
        // come from the caller.
        if (adventureNr > 8) {
            activeCard = extras.getInt("activeCard");
            turn = extras.getInt("turn");
        }
        // Adventure 10 also carries a position and a player name; any failure while reading them
        // is swallowed and both fields keep their previous values.
        if (adventureNr == 10) {
            try {
                playerPosition = extras.getInt("playerPosition");
                googlePlayerName = extras.getString("googlePlayerName");
            } catch (Throwable thisEx) { //DO NOTHING
            }


        }

        Log.d("blah", "adventureNr:" + adventureNr);
        // Update Status panel
        endTurnButton = (Button) findViewById(R.id.turnButton_);
        // Button ids and field names differ: turnButtonLeft is actionButton3, turnButtonRight
        // actionButton1, turnButtonUp actionButton0 and turnButtonDown_ actionButton2; the digit
        // matches the tiles entry each listener checks.
        actionButton3 = (Button) findViewById(R.id.turnButtonLeft);
        actionButton1 = (Button) findViewById(R.id.turnButtonRight);
        actionButton0 = (Button) findViewById(R.id.turnButtonUp);
        actionButton2 = (Button) findViewById(R.id.turnButtonDown_);
        autoPlayButton = (Button) findViewById(R.id.imageAutoPlay);
        // All four direction buttons start hidden, and nothing in onCreate shows them again.
        actionButton3.setVisibility(View.INVISIBLE);
        actionButton1.setVisibility(View.INVISIBLE);
        actionButton0.setVisibility(View.INVISIBLE);
        actionButton2.setVisibility(View.INVISIBLE);

        // The exit marker starts hidden; a direction listener swaps its image to the pressed exit
        // picture when the chosen side leads out of the map.
        highlightMarker = (ImageView) findViewById(R.id.turnExit);
        highlightMarker.setVisibility(View.INVISIBLE);
        actionButton = (Button) findViewById(R.id.turnDice);
        // set animation of buttons
        StateListDrawable unclickedButtonShape = (StateListDrawable) endTurnButton.getBackground();
        // Each turn button's background is a state list; getCurrent returns the drawable for its
        // present state, and the casts below need that drawable to be an AnimationDrawable.
        StateListDrawable unclickedButtonShapeLeft = (StateListDrawable) actionButton3.getBackground();
        StateListDrawable unclickedButtonRight = (StateListDrawable) actionButton1.getBackground();
        StateListDrawable unclickedButtonUp = (StateListDrawable) actionButton0.getBackground();
        StateListDrawable unclickedButtonDown = (StateListDrawable) actionButton2.getBackground();

        turnButtonAnim = (AnimationDrawable) unclickedButtonShape.getCurrent();
        turnButtonLeftAnim = (AnimationDrawable) unclickedButtonShapeLeft.getCurrent();
        turnButtonRightAnim = (AnimationDrawable) unclickedButtonRight.getCurrent();
        turnButtonUpAnim = (AnimationDrawable) unclickedButtonUp.getCurrent();
        turnButtonDownAnim = (AnimationDrawable) unclickedButtonDown.getCurrent();

        // setVisible with restart set to true rewinds each frame animation to its first frame.
        turnButtonAnim.setVisible(true, true);
        turnButtonLeftAnim.setVisible(true, true);
        turnButtonRightAnim.setVisible(true, true);
        turnButtonUpAnim.setVisible(true, true);
        turnButtonDownAnim.setVisible(true, true);

        npcDialogs = new NpcDialogs(this);
        // playerChoice 0 to 8 selects which character profile the sheet loads, each with true as
        // the third argument; any other value leaves gameState unassigned by these checks.
        if (playerChoice == 0) {
            gameState = new CharacterData("darindar", this, true);
        }
        if (playerChoice == 1) {
            gameState = new CharacterData("ghost", this, true);
        }
        if (playerChoice == 2) {
            gameState = new CharacterData("morduk", this, true);
        }
        if (playerChoice == 3) {
            gameState = new CharacterData("raist", this, true);
        }
        if (playerChoice == 4) {
            gameState = new CharacterData("sofie", this, true);
        }
        if (playerChoice == 5) {
            gameState = new CharacterData("own", this, true);
        }
        if (playerChoice == 6) {
            gameState = new CharacterData("damon", this, true);
        }
        if (playerChoice == 7) {
            gameState = new CharacterData("aline", this, true);
        }
        if (playerChoice == 8) {
            gameState = new CharacterData("second", this, true);
        }

        Log.d("blah", "player.treasureBalance" + gameState.bonusRolls);
        Log.d("blah", "player.trapBalance" + gameState.dieModifier);
        Log.d("blah", "player.monster" + gameState.flavorOne);
        Log.d("blah", "player.villainBalance" + gameState.dieResult);

        // ONLY FOR STANDARD MAP ----------------------------------------------------------------
        if (gameState.charisma != 0 && adventureNr != 9 && adventureNr != 10) {
            // Reached only when charisma is nonzero and the adventure is neither 9 nor 10; in
            // every other case the chapter path in the else branch further down is used.
            Log.d("blah", "location active:" + gameState.bonusCount);
            Log.d("blah", "AdventureNrMap:" + gameState.luck);
            // luck selects where the Board comes from: any value other than 108 and 200 is passed
            // to the chapter in the place adventureNr takes elsewhere, 108 uses adventureNr
            // itself, and 200 builds one Board directly.
            if (gameState.luck != 108 && gameState.luck !=200) {
                Log.d("blah", "" + gameState.luck + "" + gameState.actIndex + gameState.bookIndex + gameState.actionCount + gameState.buttonWidth + gameState.bitsCount + gameState.flavorOne + gameState.dieResult + gameState.dieModifier + gameState.bonusRolls + gameState.bonusPoints + gameState.getRepairCost());

                adventureChapter = new AdventureChapter(this, gameState.luck, gameState.actIndex, gameState.bookIndex, gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));
                // On this path bonusCount, not locationNr, picks the encounter; the log call below
                // needs tileList to have at least one entry.
                battleRecord = adventureChapter.encounters[gameState.bonusCount];
                Log.d("blah", battleRecord.tileList[0]);
            }
            else {
                // For 108 the chapter and encounter are picked from the launch extras, the same
                // way as the path for other adventures.
                if (gameState.luck == 108) {
                    adventureChapter = new AdventureChapter(this, adventureNr, gameState.actIndex, gameState.bookIndex, gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));
                    battleRecord = adventureChapter.encounters[locationNr];
                } else {
                    Log.d("blah", "READING ONLINE");
                    // A one-element array holding 0 is passed for every random table, so this
                    // Board is built without stored random results.
                    int[] noRandom = {0};
                    battleRecord = new Board(this, "location_temp", gameState.actIndex, gameState.baseStrength, noRandom, noRandom, noRandom, gameState.bookIndex, noRandom, noRandom, gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));
                    turn = 1;
                    // The start tile is computed row-major with seven columns: mapWidth 3 and
                    // mapHeight 2 give 3 + 2 × 7 = 17, and turn 1 marks play as already started.
                    activeCard = battleRecord.mapWidth + battleRecord.mapHeight * 7;
                }
            }
            // Slot 2 is checked before slot 1; any slot whose category contains encounter is
            // passed to resetCard before it is rendered.
            if (battleRecord.cardSlots[1].category.contains("encounter")) {
                resetCard(battleRecord.cardSlots[1]); // slot 2 for BOSS
            }
            if (battleRecord.cardSlots[0].category.contains("encounter")) {
                resetCard(battleRecord.cardSlots[0]);  // slot 1 for BOSS
            }
        } else {
            // Used when charisma is 0 or the adventure is 9 or 10: the chapter is built from
            // adventureNr and the Board is the encounter at locationNr from the launch extras.
            adventureChapter = new AdventureChapter(this, adventureNr, gameState.actIndex, gameState.bookIndex, gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));
            battleRecord = adventureChapter.encounters[locationNr];
        }

        // When bitsCount is positive the shared colour filter is rebuilt from identityMatrix;
        // every map-size branch below applies it to the front tiles, so it must exist before they
        // run.
        if (gameState.bitsCount > 0) {
            tintMatrix.set(identityMatrix);
            colorFilter = new ColorMatrixColorFilter(tintMatrix);
        }

        //set initial mood
        petManager = new PetManager(appContext, gameState.ageYears, gameState.animDelay, gameState.actionHint);
        // ageYears above 0 means a pet is present; its drawable name is pet_ followed by that
        // number, so 3 loads pet_3.
        if (gameState.ageYears > 0) {
            bonusTextPetArmor.setVisibility(View.VISIBLE);
            bonusTextPetCombat.setVisibility(View.VISIBLE);
            petActiveIcon.setImageResource(getDrawableId(appContext,"pet_" + gameState.ageYears));
            // animDelay 1 picks the normal filter and 2 the hero filter; any other value leaves
            // the icon unfiltered.
            if (gameState.animDelay == 1) {
                petActiveIcon.setColorFilter(petManager.normalFilter);
            }
            if (gameState.animDelay == 2) {
                petActiveIcon.setColorFilter(petManager.heroFilter);
            }
            petActiveIcon.setVisibility(View.VISIBLE);
            petBonusImage.setVisibility(View.VISIBLE);
            // The labels add the sheet's costs to the pet's base stats, so equippedArmor 3 and
            // getTrainCost 2 show 5, while the sheet itself then stores only the base values.
            bonusTextPetArmor.setText("" + (petManager.equippedArmor + gameState.getTrainCost()));
            bonusTextPetCombat.setText("" + (petManager.equippedCombat + gameState.getRepairCost()));
            // This overwrite comes after the chapter or Board was built, and those constructors
            // already read bonusPoints plus getRepairCost using the earlier value.
            gameState.bonusLevel = petManager.equippedArmor;
            gameState.bonusPoints = petManager.equippedCombat;
        }
        // campSlot above 0 shows the karma bonus; alignment is lower-cased first, so Chaos or
        // MUTATION also selects the chaos image.
        if (gameState.campSlot > 0) {
            karmaBonusIcon.setVisibility(View.VISIBLE);
            if (gameState.alignment.toLowerCase().contains("chaos") || gameState.alignment.toLowerCase().contains("mutation")) {
                karmaBonusIcon.setImageResource(R.drawable.bonus_2chaos);
            }
        }
        if (gameState.comboMultiplier > 0) {
            xpBonusIcon.setVisibility(View.VISIBLE);
        }


        //------------------------------ RETRIEVE SAVED VALUES --------------------
        if (savedInstanceState != null) {
            // After recreation the sheet is rebuilt from the TEMP profile and the Board from the
            // saved random tables, so the restored table deals the same cards as before.
            backupProgress = new CharacterData("TEMP", this, true);

            // A missing key gives null, which is replaced by an empty string; a tag containing
            // both own and second sets both flags.
            ownerTag = savedInstanceState.getString("OwnOrSecondPlayer");
            if (ownerTag == null) {
                ownerTag = "";
            }
            if (ownerTag.contains("second")) {
                backupProgress.secondMap = true;
            }
            if (ownerTag.contains("own")) {
                backupProgress.ownMap = true;
            }
            // The rebuilt Board takes its location name from the Board constructed above, so that
            // construction must run first; when charisma is 0 the call passes baseStrength where
            // the other branch passes luck.
            if (gameState.charisma == 0) {
                battleRecord = new Board(this, battleRecord.locationName, gameState.actIndex, gameState.baseStrength, savedInstanceState.getIntArray("random1"), savedInstanceState.getIntArray("random2"), savedInstanceState.getIntArray("random3"), gameState.bookIndex, savedInstanceState.getIntArray("random4"), savedInstanceState.getIntArray("random5"), gameState.actionCount, gameState.buttonWidth, gameState.bitsCount > 0, gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, gameState.bonusPoints + gameState.getRepairCost());
            } else {
                battleRecord = new Board(this, battleRecord.locationName, gameState.actIndex, gameState.luck, savedInstanceState.getIntArray("random1"), savedInstanceState.getIntArray("random2"), savedInstanceState.getIntArray("random3"), gameState.bookIndex, savedInstanceState.getIntArray("random4"), savedInstanceState.getIntArray("random5"), gameState.actionCount, gameState.buttonWidth, (gameState.bitsCount > 0), gameState.flavorOne, gameState.dieResult, gameState.dieModifier, gameState.bonusRolls, (gameState.bonusPoints + gameState.getRepairCost()));

                // As on a fresh start, encounter cards in slots 2 and 1 are reset after the
                // rebuild.
                if (battleRecord.cardSlots[1].category.contains("encounter")) {
                    resetCard(battleRecord.cardSlots[1]); // slot 2 for BOSS
                }
                if (battleRecord.cardSlots[0].category.contains("encounter")) {
                    resetCard(battleRecord.cardSlots[0]);  // slot 1 for BOSS
                }
            }

            // The visited and visible flags come straight from the bundle and replace whatever the
            // new Board built; a missing key leaves them null.
            battleRecord.visitedFlags = savedInstanceState.getIntArray("MapTileVisited");
            battleRecord.visibleFlags = savedInstanceState.getIntArray("MapTileVisible");

            // The saved position, turn and dice counters win over any values read from the launch
            // extras earlier.
            activeCard = savedInstanceState.getInt("activeCard");
            turn = savedInstanceState.getInt("turn");
            diceSucceeded = savedInstanceState.getInt("diceThrowSucceeded");
            diceFailed = savedInstanceState.getInt("diceThrowFailed");

            // The swap happens only after the Board is rebuilt, so that rebuild used the fields of
            // the previous gameState.
            gameState = backupProgress;
            // A restored game shows a paused notice, shaken to draw attention, but only when hints
            // are on.
            if (showHint) {
                hintText.setText(Html.fromHtml(" Paused. <br> Start to continue."));
                hintText.setVisibility(View.VISIBLE);
                hintText.startAnimation(shakeForward);
            }
        }

        //----------------------------MAP VIEWS BY MAP SIZE-------------
        dungeonFrontImage = (ImageView) findViewById(R.id.dungeon_front);

        // Each supported tileCount binds views row by row with index = row × columns + column, and
        // ids named map{column+1}_{row}; for 9 tiles (3 × 3) index 5 is row 1, column 2, so
        // map3_1.
        if (battleRecord.tileCount == 9) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map1_1);
            frontImages[4] = (ImageView) findViewById(R.id.map2_1);
            frontImages[5] = (ImageView) findViewById(R.id.map3_1);   //map4_1 not for this map size
            frontImages[6] = (ImageView) findViewById(R.id.map1_2);
            frontImages[7] = (ImageView) findViewById(R.id.map2_2);
            frontImages[8] = (ImageView) findViewById(R.id.map3_2);  //map4_2 not for this map size

            // enemySlotViews uses the same index order as frontImages.
            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead3_1);   //map4_1 not for this map size
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead3_2);


            // backImages are the lighting layers over each tile, also in the same index order.
            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map3_1_lighting);   //map4_1_l not for this map size
            backImages[6] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map3_2_lighting);  //map4_2_l not for this map size

            // The tint is applied to front tiles only; the lighting layers keep their colours.
            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 9; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }
        // Four by four: index 7 is row 1, column 3, so map4_1.
        if (battleRecord.tileCount == 16) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map4_0);
            frontImages[4] = (ImageView) findViewById(R.id.map1_1);
            frontImages[5] = (ImageView) findViewById(R.id.map2_1);
            frontImages[6] = (ImageView) findViewById(R.id.map3_1);
            frontImages[7] = (ImageView) findViewById(R.id.map4_1);
            frontImages[8] = (ImageView) findViewById(R.id.map1_2);
            frontImages[9] = (ImageView) findViewById(R.id.map2_2);
            frontImages[10] = (ImageView) findViewById(R.id.map3_2);
            frontImages[11] = (ImageView) findViewById(R.id.map4_2);
            frontImages[12] = (ImageView) findViewById(R.id.map1_3);
            frontImages[13] = (ImageView) findViewById(R.id.map2_3);
            frontImages[14] = (ImageView) findViewById(R.id.map3_3);
            frontImages[15] = (ImageView) findViewById(R.id.map4_3);

            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map4_0_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[6] = (ImageView) findViewById(R.id.map3_1_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map4_1_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[9] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[10] = (ImageView) findViewById(R.id.map3_2_lighting);
            backImages[11] = (ImageView) findViewById(R.id.map4_2_lighting);
            backImages[12] = (ImageView) findViewById(R.id.map1_3_lighting);
            backImages[13] = (ImageView) findViewById(R.id.map2_3_lighting);
            backImages[14] = (ImageView) findViewById(R.id.map3_3_lighting);
            backImages[15] = (ImageView) findViewById(R.id.map4_3_lighting);

            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead4_0);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead3_1);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead4_1);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[9] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[10] = (ImageView) findViewById(R.id.mapDead3_2);
            enemySlotViews[11] = (ImageView) findViewById(R.id.mapDead4_2);
            enemySlotViews[12] = (ImageView) findViewById(R.id.mapDead1_3);
            enemySlotViews[13] = (ImageView) findViewById(R.id.mapDead2_3);
            enemySlotViews[14] = (ImageView) findViewById(R.id.mapDead3_3);
            enemySlotViews[15] = (ImageView) findViewById(R.id.mapDead4_3);
            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 16; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }
        // Five columns by four rows: index 9 is row 1, column 4, so map5_1.
        if (battleRecord.tileCount == 20) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map4_0);
            frontImages[4] = (ImageView) findViewById(R.id.map5_0);
            frontImages[5] = (ImageView) findViewById(R.id.map1_1);
            frontImages[6] = (ImageView) findViewById(R.id.map2_1);
            frontImages[7] = (ImageView) findViewById(R.id.map3_1);
            frontImages[8] = (ImageView) findViewById(R.id.map4_1);
            frontImages[9] = (ImageView) findViewById(R.id.map5_1);
            frontImages[10] = (ImageView) findViewById(R.id.map1_2);
            frontImages[11] = (ImageView) findViewById(R.id.map2_2);
            frontImages[12] = (ImageView) findViewById(R.id.map3_2);
            frontImages[13] = (ImageView) findViewById(R.id.map4_2);
            frontImages[14] = (ImageView) findViewById(R.id.map5_2);
            frontImages[15] = (ImageView) findViewById(R.id.map1_3);
            frontImages[16] = (ImageView) findViewById(R.id.map2_3);
            frontImages[17] = (ImageView) findViewById(R.id.map3_3);
            frontImages[18] = (ImageView) findViewById(R.id.map4_3);
            frontImages[19] = (ImageView) findViewById(R.id.map5_3);


            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map4_0_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map5_0_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[6] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map3_1_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map4_1_lighting);
            backImages[9] = (ImageView) findViewById(R.id.map5_1_lighting);
            backImages[10] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[11] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[12] = (ImageView) findViewById(R.id.map3_2_lighting);
            backImages[13] = (ImageView) findViewById(R.id.map4_2_lighting);
            backImages[14] = (ImageView) findViewById(R.id.map5_2_lighting);
            backImages[15] = (ImageView) findViewById(R.id.map1_3_lighting);
            backImages[16] = (ImageView) findViewById(R.id.map2_3_lighting);
            backImages[17] = (ImageView) findViewById(R.id.map3_3_lighting);
            backImages[18] = (ImageView) findViewById(R.id.map4_3_lighting);
            backImages[19] = (ImageView) findViewById(R.id.map5_3_lighting);

            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead4_0);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead5_0);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead3_1);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead4_1);
            enemySlotViews[9] = (ImageView) findViewById(R.id.mapDead5_1);
            enemySlotViews[10] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[11] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[12] = (ImageView) findViewById(R.id.mapDead3_2);
            enemySlotViews[13] = (ImageView) findViewById(R.id.mapDead4_2);
            enemySlotViews[14] = (ImageView) findViewById(R.id.mapDead5_2);
            enemySlotViews[15] = (ImageView) findViewById(R.id.mapDead1_3);
            enemySlotViews[16] = (ImageView) findViewById(R.id.mapDead2_3);
            enemySlotViews[17] = (ImageView) findViewById(R.id.mapDead3_3);
            enemySlotViews[18] = (ImageView) findViewById(R.id.mapDead4_3);
            enemySlotViews[19] = (ImageView) findViewById(R.id.mapDead5_3);
            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 20; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }

        // Seven columns by four rows; from here on every row starts at a multiple of 7.
        if (battleRecord.tileCount == 28) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map4_0);
            frontImages[4] = (ImageView) findViewById(R.id.map5_0);
            frontImages[5] = (ImageView) findViewById(R.id.map6_0);
            frontImages[6] = (ImageView) findViewById(R.id.map7_0);
            frontImages[7] = (ImageView) findViewById(R.id.map1_1);
            frontImages[8] = (ImageView) findViewById(R.id.map2_1);
            frontImages[9] = (ImageView) findViewById(R.id.map3_1);
            frontImages[10] = (ImageView) findViewById(R.id.map4_1);
            frontImages[11] = (ImageView) findViewById(R.id.map5_1);
            frontImages[12] = (ImageView) findViewById(R.id.map6_1);
            frontImages[13] = (ImageView) findViewById(R.id.map7_1);
            frontImages[14] = (ImageView) findViewById(R.id.map1_2);
            frontImages[15] = (ImageView) findViewById(R.id.map2_2);
            frontImages[16] = (ImageView) findViewById(R.id.map3_2);
            frontImages[17] = (ImageView) findViewById(R.id.map4_2);
            frontImages[18] = (ImageView) findViewById(R.id.map5_2);
            frontImages[19] = (ImageView) findViewById(R.id.map6_2);
            frontImages[20] = (ImageView) findViewById(R.id.map7_2);
            frontImages[21] = (ImageView) findViewById(R.id.map1_3);
            frontImages[22] = (ImageView) findViewById(R.id.map2_3);
            frontImages[23] = (ImageView) findViewById(R.id.map3_3);
            frontImages[24] = (ImageView) findViewById(R.id.map4_3);
            frontImages[25] = (ImageView) findViewById(R.id.map5_3);
            frontImages[26] = (ImageView) findViewById(R.id.map6_3);
            frontImages[27] = (ImageView) findViewById(R.id.map7_3);


            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map4_0_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map5_0_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map6_0_lighting);
            backImages[6] = (ImageView) findViewById(R.id.map7_0_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[9] = (ImageView) findViewById(R.id.map3_1_lighting);
            backImages[10] = (ImageView) findViewById(R.id.map4_1_lighting);
            backImages[11] = (ImageView) findViewById(R.id.map5_1_lighting);
            backImages[12] = (ImageView) findViewById(R.id.map6_1_lighting);
            backImages[13] = (ImageView) findViewById(R.id.map7_1_lighting);
            backImages[14] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[15] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[16] = (ImageView) findViewById(R.id.map3_2_lighting);
            backImages[17] = (ImageView) findViewById(R.id.map4_2_lighting);
            backImages[18] = (ImageView) findViewById(R.id.map5_2_lighting);
            backImages[19] = (ImageView) findViewById(R.id.map6_2_lighting);
            backImages[20] = (ImageView) findViewById(R.id.map7_2_lighting);
            backImages[21] = (ImageView) findViewById(R.id.map1_3_lighting);
            backImages[22] = (ImageView) findViewById(R.id.map2_3_lighting);
            backImages[23] = (ImageView) findViewById(R.id.map3_3_lighting);
            backImages[24] = (ImageView) findViewById(R.id.map4_3_lighting);
            backImages[25] = (ImageView) findViewById(R.id.map5_3_lighting);
            backImages[26] = (ImageView) findViewById(R.id.map6_3_lighting);
            backImages[27] = (ImageView) findViewById(R.id.map7_3_lighting);

            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead4_0);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead5_0);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead6_0);
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead7_0);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[9] = (ImageView) findViewById(R.id.mapDead3_1);
            enemySlotViews[10] = (ImageView) findViewById(R.id.mapDead4_1);
            enemySlotViews[11] = (ImageView) findViewById(R.id.mapDead5_1);
            enemySlotViews[12] = (ImageView) findViewById(R.id.mapDead6_1);
            enemySlotViews[13] = (ImageView) findViewById(R.id.mapDead7_1);
            enemySlotViews[14] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[15] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[16] = (ImageView) findViewById(R.id.mapDead3_2);
            enemySlotViews[17] = (ImageView) findViewById(R.id.mapDead4_2);
            enemySlotViews[18] = (ImageView) findViewById(R.id.mapDead5_2);
            enemySlotViews[19] = (ImageView) findViewById(R.id.mapDead6_2);
            enemySlotViews[20] = (ImageView) findViewById(R.id.mapDead7_2);
            enemySlotViews[21] = (ImageView) findViewById(R.id.mapDead1_3);
            enemySlotViews[22] = (ImageView) findViewById(R.id.mapDead2_3);
            enemySlotViews[23] = (ImageView) findViewById(R.id.mapDead3_3);
            enemySlotViews[24] = (ImageView) findViewById(R.id.mapDead4_3);
            enemySlotViews[25] = (ImageView) findViewById(R.id.mapDead5_3);
            enemySlotViews[26] = (ImageView) findViewById(R.id.mapDead6_3);
            enemySlotViews[27] = (ImageView) findViewById(R.id.mapDead7_3);
            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 28; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }

        // Seven by five: index 28 is the first tile of row 4, map1_4.
        if (battleRecord.tileCount == 35) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map4_0);
            frontImages[4] = (ImageView) findViewById(R.id.map5_0);
            frontImages[5] = (ImageView) findViewById(R.id.map6_0);
            frontImages[6] = (ImageView) findViewById(R.id.map7_0);
            frontImages[7] = (ImageView) findViewById(R.id.map1_1);
            frontImages[8] = (ImageView) findViewById(R.id.map2_1);
            frontImages[9] = (ImageView) findViewById(R.id.map3_1);
            frontImages[10] = (ImageView) findViewById(R.id.map4_1);
            frontImages[11] = (ImageView) findViewById(R.id.map5_1);
            frontImages[12] = (ImageView) findViewById(R.id.map6_1);
            frontImages[13] = (ImageView) findViewById(R.id.map7_1);
            frontImages[14] = (ImageView) findViewById(R.id.map1_2);
            frontImages[15] = (ImageView) findViewById(R.id.map2_2);
            frontImages[16] = (ImageView) findViewById(R.id.map3_2);
            frontImages[17] = (ImageView) findViewById(R.id.map4_2);
            frontImages[18] = (ImageView) findViewById(R.id.map5_2);
            frontImages[19] = (ImageView) findViewById(R.id.map6_2);
            frontImages[20] = (ImageView) findViewById(R.id.map7_2);
            frontImages[21] = (ImageView) findViewById(R.id.map1_3);
            frontImages[22] = (ImageView) findViewById(R.id.map2_3);
            frontImages[23] = (ImageView) findViewById(R.id.map3_3);
            frontImages[24] = (ImageView) findViewById(R.id.map4_3);
            frontImages[25] = (ImageView) findViewById(R.id.map5_3);
            frontImages[26] = (ImageView) findViewById(R.id.map6_3);
            frontImages[27] = (ImageView) findViewById(R.id.map7_3);
            frontImages[28] = (ImageView) findViewById(R.id.map1_4);
            frontImages[29] = (ImageView) findViewById(R.id.map2_4);
            frontImages[30] = (ImageView) findViewById(R.id.map3_4);
            frontImages[31] = (ImageView) findViewById(R.id.map4_4);
            frontImages[32] = (ImageView) findViewById(R.id.map5_4);
            frontImages[33] = (ImageView) findViewById(R.id.map6_4);
            frontImages[34] = (ImageView) findViewById(R.id.map7_4);

            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map4_0_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map5_0_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map6_0_lighting);
            backImages[6] = (ImageView) findViewById(R.id.map7_0_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[9] = (ImageView) findViewById(R.id.map3_1_lighting);
            backImages[10] = (ImageView) findViewById(R.id.map4_1_lighting);
            backImages[11] = (ImageView) findViewById(R.id.map5_1_lighting);
            backImages[12] = (ImageView) findViewById(R.id.map6_1_lighting);
            backImages[13] = (ImageView) findViewById(R.id.map7_1_lighting);
            backImages[14] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[15] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[16] = (ImageView) findViewById(R.id.map3_2_lighting);
            backImages[17] = (ImageView) findViewById(R.id.map4_2_lighting);
            backImages[18] = (ImageView) findViewById(R.id.map5_2_lighting);
            backImages[19] = (ImageView) findViewById(R.id.map6_2_lighting);
            backImages[20] = (ImageView) findViewById(R.id.map7_2_lighting);
            backImages[21] = (ImageView) findViewById(R.id.map1_3_lighting);
            backImages[22] = (ImageView) findViewById(R.id.map2_3_lighting);
            backImages[23] = (ImageView) findViewById(R.id.map3_3_lighting);
            backImages[24] = (ImageView) findViewById(R.id.map4_3_lighting);
            backImages[25] = (ImageView) findViewById(R.id.map5_3_lighting);
            backImages[26] = (ImageView) findViewById(R.id.map6_3_lighting);
            backImages[27] = (ImageView) findViewById(R.id.map7_3_lighting);
            backImages[28] = (ImageView) findViewById(R.id.map1_4_lighting);
            backImages[29] = (ImageView) findViewById(R.id.map2_4_lighting);
            backImages[30] = (ImageView) findViewById(R.id.map3_4_lighting);
            backImages[31] = (ImageView) findViewById(R.id.map4_4_lighting);
            backImages[32] = (ImageView) findViewById(R.id.map5_4_lighting);
            backImages[33] = (ImageView) findViewById(R.id.map6_4_lighting);
            backImages[34] = (ImageView) findViewById(R.id.map7_4_lighting);

            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead4_0);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead5_0);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead6_0);
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead7_0);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[9] = (ImageView) findViewById(R.id.mapDead3_1);
            enemySlotViews[10] = (ImageView) findViewById(R.id.mapDead4_1);
            enemySlotViews[11] = (ImageView) findViewById(R.id.mapDead5_1);
            enemySlotViews[12] = (ImageView) findViewById(R.id.mapDead6_1);
            enemySlotViews[13] = (ImageView) findViewById(R.id.mapDead7_1);
            enemySlotViews[14] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[15] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[16] = (ImageView) findViewById(R.id.mapDead3_2);
            enemySlotViews[17] = (ImageView) findViewById(R.id.mapDead4_2);
            enemySlotViews[18] = (ImageView) findViewById(R.id.mapDead5_2);
            enemySlotViews[19] = (ImageView) findViewById(R.id.mapDead6_2);
            enemySlotViews[20] = (ImageView) findViewById(R.id.mapDead7_2);
            enemySlotViews[21] = (ImageView) findViewById(R.id.mapDead1_3);
            enemySlotViews[22] = (ImageView) findViewById(R.id.mapDead2_3);
            enemySlotViews[23] = (ImageView) findViewById(R.id.mapDead3_3);
            enemySlotViews[24] = (ImageView) findViewById(R.id.mapDead4_3);
            enemySlotViews[25] = (ImageView) findViewById(R.id.mapDead5_3);
            enemySlotViews[26] = (ImageView) findViewById(R.id.mapDead6_3);
            enemySlotViews[27] = (ImageView) findViewById(R.id.mapDead7_3);
            enemySlotViews[28] = (ImageView) findViewById(R.id.mapDead1_4);
            enemySlotViews[29] = (ImageView) findViewById(R.id.mapDead2_4);
            enemySlotViews[30] = (ImageView) findViewById(R.id.mapDead3_4);
            enemySlotViews[31] = (ImageView) findViewById(R.id.mapDead4_4);
            enemySlotViews[32] = (ImageView) findViewById(R.id.mapDead5_4);
            enemySlotViews[33] = (ImageView) findViewById(R.id.mapDead6_4);
            enemySlotViews[34] = (ImageView) findViewById(R.id.mapDead7_4);


            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 35; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }
        // Seven by seven: the last index, 48, is map7_6.
        if (battleRecord.tileCount == 49) {
            frontImages[0] = (ImageView) findViewById(R.id.map1_0);
            frontImages[1] = (ImageView) findViewById(R.id.map2_0);
            frontImages[2] = (ImageView) findViewById(R.id.map3_0);
            frontImages[3] = (ImageView) findViewById(R.id.map4_0);
            frontImages[4] = (ImageView) findViewById(R.id.map5_0);
            frontImages[5] = (ImageView) findViewById(R.id.map6_0);
            frontImages[6] = (ImageView) findViewById(R.id.map7_0);
            frontImages[7] = (ImageView) findViewById(R.id.map1_1);
            frontImages[8] = (ImageView) findViewById(R.id.map2_1);
            frontImages[9] = (ImageView) findViewById(R.id.map3_1);
            frontImages[10] = (ImageView) findViewById(R.id.map4_1);
            frontImages[11] = (ImageView) findViewById(R.id.map5_1);
            frontImages[12] = (ImageView) findViewById(R.id.map6_1);
            frontImages[13] = (ImageView) findViewById(R.id.map7_1);
            frontImages[14] = (ImageView) findViewById(R.id.map1_2);
            frontImages[15] = (ImageView) findViewById(R.id.map2_2);
            frontImages[16] = (ImageView) findViewById(R.id.map3_2);
            frontImages[17] = (ImageView) findViewById(R.id.map4_2);
            frontImages[18] = (ImageView) findViewById(R.id.map5_2);
            frontImages[19] = (ImageView) findViewById(R.id.map6_2);
            frontImages[20] = (ImageView) findViewById(R.id.map7_2);
            frontImages[21] = (ImageView) findViewById(R.id.map1_3);
            frontImages[22] = (ImageView) findViewById(R.id.map2_3);
            frontImages[23] = (ImageView) findViewById(R.id.map3_3);
            frontImages[24] = (ImageView) findViewById(R.id.map4_3);
            frontImages[25] = (ImageView) findViewById(R.id.map5_3);
            frontImages[26] = (ImageView) findViewById(R.id.map6_3);
            frontImages[27] = (ImageView) findViewById(R.id.map7_3);
            frontImages[28] = (ImageView) findViewById(R.id.map1_4);
            frontImages[29] = (ImageView) findViewById(R.id.map2_4);
            frontImages[30] = (ImageView) findViewById(R.id.map3_4);
            frontImages[31] = (ImageView) findViewById(R.id.map4_4);
            frontImages[32] = (ImageView) findViewById(R.id.map5_4);
            frontImages[33] = (ImageView) findViewById(R.id.map6_4);
            frontImages[34] = (ImageView) findViewById(R.id.map7_4);
            frontImages[35] = (ImageView) findViewById(R.id.map1_5);
            frontImages[36] = (ImageView) findViewById(R.id.map2_5);
            frontImages[37] = (ImageView) findViewById(R.id.map3_5);
            frontImages[38] = (ImageView) findViewById(R.id.map4_5);
            frontImages[39] = (ImageView) findViewById(R.id.map5_5);
            frontImages[40] = (ImageView) findViewById(R.id.map6_5);
            frontImages[41] = (ImageView) findViewById(R.id.map7_5);
            frontImages[42] = (ImageView) findViewById(R.id.map1_6);
            frontImages[43] = (ImageView) findViewById(R.id.map2_6);
            frontImages[44] = (ImageView) findViewById(R.id.map3_6);
            frontImages[45] = (ImageView) findViewById(R.id.map4_6);
            frontImages[46] = (ImageView) findViewById(R.id.map5_6);
            frontImages[47] = (ImageView) findViewById(R.id.map6_6);
            frontImages[48] = (ImageView) findViewById(R.id.map7_6);

            backImages[0] = (ImageView) findViewById(R.id.map1_0_lighting);
            backImages[1] = (ImageView) findViewById(R.id.map2_0_lighting);
            backImages[2] = (ImageView) findViewById(R.id.map3_0_lighting);
            backImages[3] = (ImageView) findViewById(R.id.map4_0_lighting);
            backImages[4] = (ImageView) findViewById(R.id.map5_0_lighting);
            backImages[5] = (ImageView) findViewById(R.id.map6_0_lighting);
            backImages[6] = (ImageView) findViewById(R.id.map7_0_lighting);
            backImages[7] = (ImageView) findViewById(R.id.map1_1_lighting);
            backImages[8] = (ImageView) findViewById(R.id.map2_1_lighting);
            backImages[9] = (ImageView) findViewById(R.id.map3_1_lighting);
            backImages[10] = (ImageView) findViewById(R.id.map4_1_lighting);
            backImages[11] = (ImageView) findViewById(R.id.map5_1_lighting);
            backImages[12] = (ImageView) findViewById(R.id.map6_1_lighting);
            backImages[13] = (ImageView) findViewById(R.id.map7_1_lighting);
            backImages[14] = (ImageView) findViewById(R.id.map1_2_lighting);
            backImages[15] = (ImageView) findViewById(R.id.map2_2_lighting);
            backImages[16] = (ImageView) findViewById(R.id.map3_2_lighting);
            backImages[17] = (ImageView) findViewById(R.id.map4_2_lighting);
            backImages[18] = (ImageView) findViewById(R.id.map5_2_lighting);
            backImages[19] = (ImageView) findViewById(R.id.map6_2_lighting);
            backImages[20] = (ImageView) findViewById(R.id.map7_2_lighting);
            backImages[21] = (ImageView) findViewById(R.id.map1_3_lighting);
            backImages[22] = (ImageView) findViewById(R.id.map2_3_lighting);
            backImages[23] = (ImageView) findViewById(R.id.map3_3_lighting);
            backImages[24] = (ImageView) findViewById(R.id.map4_3_lighting);
            backImages[25] = (ImageView) findViewById(R.id.map5_3_lighting);
            backImages[26] = (ImageView) findViewById(R.id.map6_3_lighting);
            backImages[27] = (ImageView) findViewById(R.id.map7_3_lighting);
            backImages[28] = (ImageView) findViewById(R.id.map1_4_lighting);
            backImages[29] = (ImageView) findViewById(R.id.map2_4_lighting);
            backImages[30] = (ImageView) findViewById(R.id.map3_4_lighting);
            backImages[31] = (ImageView) findViewById(R.id.map4_4_lighting);
            backImages[32] = (ImageView) findViewById(R.id.map5_4_lighting);
            backImages[33] = (ImageView) findViewById(R.id.map6_4_lighting);
            backImages[34] = (ImageView) findViewById(R.id.map7_4_lighting);
            backImages[35] = (ImageView) findViewById(R.id.map1_5_lighting);
            backImages[36] = (ImageView) findViewById(R.id.map2_5_lighting);
            backImages[37] = (ImageView) findViewById(R.id.map3_5_lighting);
            backImages[38] = (ImageView) findViewById(R.id.map4_5_lighting);
            backImages[39] = (ImageView) findViewById(R.id.map5_5_lighting);
            backImages[40] = (ImageView) findViewById(R.id.map6_5_lighting);
            backImages[41] = (ImageView) findViewById(R.id.map7_5_lighting);
            backImages[42] = (ImageView) findViewById(R.id.map1_6_lighting);
            backImages[43] = (ImageView) findViewById(R.id.map2_6_lighting);
            backImages[44] = (ImageView) findViewById(R.id.map3_6_lighting);
            backImages[45] = (ImageView) findViewById(R.id.map4_6_lighting);
            backImages[46] = (ImageView) findViewById(R.id.map5_6_lighting);
            backImages[47] = (ImageView) findViewById(R.id.map6_6_lighting);
            backImages[48] = (ImageView) findViewById(R.id.map7_6_lighting);

            enemySlotViews[0] = (ImageView) findViewById(R.id.mapDead1_0);
            enemySlotViews[1] = (ImageView) findViewById(R.id.mapDead2_0);
            enemySlotViews[2] = (ImageView) findViewById(R.id.mapDead3_0);
            enemySlotViews[3] = (ImageView) findViewById(R.id.mapDead4_0);
            enemySlotViews[4] = (ImageView) findViewById(R.id.mapDead5_0);
            enemySlotViews[5] = (ImageView) findViewById(R.id.mapDead6_0);
            enemySlotViews[6] = (ImageView) findViewById(R.id.mapDead7_0);
            enemySlotViews[7] = (ImageView) findViewById(R.id.mapDead1_1);
            enemySlotViews[8] = (ImageView) findViewById(R.id.mapDead2_1);
            enemySlotViews[9] = (ImageView) findViewById(R.id.mapDead3_1);
            enemySlotViews[10] = (ImageView) findViewById(R.id.mapDead4_1);
            enemySlotViews[11] = (ImageView) findViewById(R.id.mapDead5_1);
            enemySlotViews[12] = (ImageView) findViewById(R.id.mapDead6_1);
            enemySlotViews[13] = (ImageView) findViewById(R.id.mapDead7_1);
            enemySlotViews[14] = (ImageView) findViewById(R.id.mapDead1_2);
            enemySlotViews[15] = (ImageView) findViewById(R.id.mapDead2_2);
            enemySlotViews[16] = (ImageView) findViewById(R.id.mapDead3_2);
            enemySlotViews[17] = (ImageView) findViewById(R.id.mapDead4_2);
            enemySlotViews[18] = (ImageView) findViewById(R.id.mapDead5_2);
            enemySlotViews[19] = (ImageView) findViewById(R.id.mapDead6_2);
            enemySlotViews[20] = (ImageView) findViewById(R.id.mapDead7_2);
            enemySlotViews[21] = (ImageView) findViewById(R.id.mapDead1_3);
            enemySlotViews[22] = (ImageView) findViewById(R.id.mapDead2_3);
            enemySlotViews[23] = (ImageView) findViewById(R.id.mapDead3_3);
            enemySlotViews[24] = (ImageView) findViewById(R.id.mapDead4_3);
            enemySlotViews[25] = (ImageView) findViewById(R.id.mapDead5_3);
            enemySlotViews[26] = (ImageView) findViewById(R.id.mapDead6_3);
            enemySlotViews[27] = (ImageView) findViewById(R.id.mapDead7_3);
            enemySlotViews[28] = (ImageView) findViewById(R.id.mapDead1_4);
            enemySlotViews[29] = (ImageView) findViewById(R.id.mapDead2_4);
            enemySlotViews[30] = (ImageView) findViewById(R.id.mapDead3_4);
            enemySlotViews[31] = (ImageView) findViewById(R.id.mapDead4_4);
            enemySlotViews[32] = (ImageView) findViewById(R.id.mapDead5_4);
            enemySlotViews[33] = (ImageView) findViewById(R.id.mapDead6_4);
            enemySlotViews[34] = (ImageView) findViewById(R.id.mapDead7_4);
            enemySlotViews[28] = (ImageView) findViewById(R.id.mapDead1_4);
            enemySlotViews[29] = (ImageView) findViewById(R.id.mapDead2_4);
            enemySlotViews[30] = (ImageView) findViewById(R.id.mapDead3_4);
            enemySlotViews[31] = (ImageView) findViewById(R.id.mapDead4_4);
            enemySlotViews[32] = (ImageView) findViewById(R.id.mapDead5_4);
            enemySlotViews[33] = (ImageView) findViewById(R.id.mapDead6_4);
            enemySlotViews[34] = (ImageView) findViewById(R.id.mapDead7_4);
            enemySlotViews[35] = (ImageView) findViewById(R.id.mapDead1_5);
            enemySlotViews[36] = (ImageView) findViewById(R.id.mapDead2_5);
            enemySlotViews[37] = (ImageView) findViewById(R.id.mapDead3_5);
            enemySlotViews[38] = (ImageView) findViewById(R.id.mapDead4_5);
            enemySlotViews[39] = (ImageView) findViewById(R.id.mapDead5_5);
            enemySlotViews[40] = (ImageView) findViewById(R.id.mapDead6_5);
            enemySlotViews[41] = (ImageView) findViewById(R.id.mapDead7_5);
            enemySlotViews[42] = (ImageView) findViewById(R.id.mapDead1_6);
            enemySlotViews[43] = (ImageView) findViewById(R.id.mapDead2_6);
            enemySlotViews[44] = (ImageView) findViewById(R.id.mapDead3_6);
            enemySlotViews[45] = (ImageView) findViewById(R.id.mapDead4_6);
            enemySlotViews[46] = (ImageView) findViewById(R.id.mapDead5_6);
            enemySlotViews[47] = (ImageView) findViewById(R.id.mapDead6_6);
            enemySlotViews[48] = (ImageView) findViewById(R.id.mapDead7_6);

            if (gameState.bitsCount > 0) {
                for (int k = 0; k < 49; k++) {
                    frontImages[k].setColorFilter(colorFilter);
                }
            }
        }
        // MAP GENERATION

        // automatic array generation
        if (battleRecord.tileNames != null) {
            // When the Board supplies tile names, each tile gets its named image over the Board's
            // background, and its lighting layer is styled by applyTileImages; tileNames must hold
            // at least tileCount entries.
            for (int i = 0; i < battleRecord.tileCount; i++) {
                frontImages[i].setImageResource(getDrawableId(this,battleRecord.tileNames[i]));
                frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground));
                // Island backgrounds use an edge piece chosen by position: column 0 takes suffix
                // 7, column 6 takes 3, and the middle columns keep the plain background except on
                // the first and last rows. On seven by five, tile 14 gets 7 and tile 20 gets 3.
                if (battleRecord.tileBackground.contains("island")) {
                    //frontimage BG
                    if (i % battleRecord.columnCount == 0) {
                        frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "7"));
                        // The first-row and last-row checks come after the column piece, so a
                        // corner ends with its row-specific suffix: on seven by five tile 0 gets
                        // 6, tile 28 gets 8, tile 6 gets 4 and tile 34 gets 2.
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "6"));
                        }
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "8"));
                        }
                    }
                    if (i % battleRecord.columnCount == 6) {
                        frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "3"));
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "4"));
                        }
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "2"));
                        }
                    }
                    // Middle columns 1 to 5 get 1 on the last row and 5 on the first, so on seven
                    // by five tile 31 gets 1 and tile 3 gets 5.
                    if (i % battleRecord.columnCount > 0 && i % battleRecord.columnCount < 6) {
                        if (i >= battleRecord.tileCount - battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "1"));
                        }
                        if (i < battleRecord.columnCount) {
                            frontImages[i].setBackgroundResource(getDrawableId(this,battleRecord.tileBackground + "5"));
                        }
                    }
                }
                //backimage BG
                gameState.applyTileImages(battleRecord.tileNames[i], backImages[i], false);
            }
        } else { //MANUAL ARRAY GENERATION
            // Without tile names, the names are built from locationKey and the tile number, stored
            // back into the Board, and the background is fixed to tile_tower_bgd; on this path
            // only the front images are set.
            for (int j = 0; j < battleRecord.tileCount; j++)
            {
                    // Spaces become underscores, so a key of old crypt with j = 0 gives
                    // locations_old_crypt1.
                    String tempLabel = ("locations_" + battleRecord.locationKey + (j + 1)).replace(" ", "_");
                    if (j == 0)
                    {
                        // The first pass starts a fresh one-element array and each later pass
                        // appends to it, so after the loop tileNames holds tileCount entries in
                        // tile order.
                        battleRecord.tileNames = new String[]{tempLabel};
                    } else {
                        battleRecord.tileNames = appendString(battleRecord.tileNames, tempLabel);
                    }
                    battleRecord.tileBackground = "tile_tower_bgd";
                    Log.d("blah", tempLabel);
                    frontImages[j].setImageResource(getDrawableId(this,tempLabel));
            }
        }
        // Both power animation views share the stars frames as their background.
        animationPowerAttack.setBackgroundResource(R.drawable.stars_anim);
        animationPowerDefense.setBackgroundResource(R.drawable.stars_anim);
        // The immortal icon appears when the three counters sum above zero, for example 0 + 0 + 1.
        if (gameState.immortalCharges + gameState.heroGearIcon + gameState.immortalBonus > 0) {
            immortalImage.setVisibility(View.VISIBLE);
        }

        // --------------------------- START HANDLING THE CLASSES AND RENDERING

        //Diceboard 1st
        cardCombat = boardHelper.updateDiceDisplay(appContext, diceImage1, diceImage2, diceImage3, diceImage4, diceImage5, diceImage6, armorStatsText, armorStatsTextX, 0, bonusText, bonusTextX, levelStats[0], dice11Anim, dice12Anim, dice13Anim, dice14Anim, dice15Anim, dice16Anim, actionButton, orb3Icon, armorStatsIcon, orb3xIcon, armorStatsXIcon, easyHardSign, extraOrbIcon, false, setOrbIcon, bonusSetText, gameState);
        // Fills the hero card panel in a single call, which needs the name, skill, gold, level and
        // score views looked up earlier.
        gameState.updateStatsPanel(heroCardIcon,characterImage,characterPetIcon,playerNameText,playerRaceProfessionText,playerAttributesText,skillText1,skillText2,skillText3,skillText3b,skillText4,skillText5,skillText6,skillText7,skillText8,skillText9,cardsGoldHpText,hitpointsText,levelBarImage,heroChapterText,hitpointsStatsImage,true,characterIconImage,scoreText);

        //BOSS SLOT HANDLING
        if (gameState.charisma == 0 && gameState.counterH>0 )
        {
            if (gameState.baseConstitution != 0 ||
                    gameState.badCount != 0 ||
                    gameState.baseLuck != 0
            ) {
                if (adventureNr >= 9) {
                }
            }
        }
        // Slots are counted before they are marked long, and both steps run before the hand views
        // are bound.
        gameState.countSlots();
        gameState.markLongSlots();
        // update all cards views based on the current deck
        gameState.cards[0].bindCard(this,cardNameText1,cardUseText1,cardDiscardText1,cardArtImage1,cardUpperImage1,cardImage1,magicImage1,playerOrb1,playerCardValueText1,tabletMode,inactiveImage1,blinkAnimNew,playerLegend1,gameState.cardTheme,cardUpperAwakeningImage1);
        // Each hand card is bound to its own set of views with blinkAnimNew and the sheet's
        // cardTheme; cards[0] to cards[3] must all exist.
        gameState.cards[1].bindCard(this,cardNameText2Holder,cardUseText2,cardDiscardText2,cardArtImage2,cardUpperImage2,cardImage2Holder,magicImage2,playerOrb2,playerCardValueText2,tabletMode,inactiveImage2,blinkAnimNew,playerLegend2,gameState.cardTheme,cardUpperAwakeningImage2);
        gameState.cards[2].bindCard(this,cardNameText3Holder,cardUseText3,cardDiscardText3,cardArtImage3,cardUpperImage3,cardImage3Holder,magicImage3,playerOrb3,playerCardValueText3,tabletMode,inactiveImage3,blinkAnimNew,playerLegend3,gameState.cardTheme,cardUpperAwakeningImage3);
        gameState.cards[3].bindCard(this,cardNameText4Holder,cardUseText4,cardDiscardText4,cardArtImage4,cardUpperImage4,cardImage4Holder,magicImage4,playerOrb4,playerCardValueText4,tabletMode,inactiveImage4,blinkAnimNew,playerLegend4,gameState.cardTheme,cardUpperAwakeningImage4);

        // Only slot 1's vertical positions are sampled; the same 14-entry array goes to all four
        // layoutViews calls and again at end turn, with index 0 the card frame and index 13 the
        // bonus text for every slot.
        positions[0] = cardImage1.getY();
        positions[1] = cardUpperImage1.getY();
        positions[2] = cardNameText1.getY();
        positions[3] = cardUseText1.getY();
        positions[4] = cardDiscardText1.getY();
        positions[5] = cardArtImage1.getY();
        positions[6] = magicImage1.getY();
        positions[7] = cardArtAnimation1.getY();
        positions[8] = bonusAttributes[1].getY();
        positions[9] = shieldAttributes[1].getY();
        positions[10] = diceAttributes[1].getY();
        positions[11] = playerOrb1.getY();
        positions[12] = playerCardValueText1.getY();
        positions[13] = playerBonusText1.getY();

        gameState.cards[0].layoutViews(positions,cardNameText1,cardUseText1,cardDiscardText1,cardArtImage1,cardUpperImage1,cardImage1,magicImage1,cardArtAnimation1,inactiveImage1,bonusAttributes[1],shieldAttributes[1],diceAttributes[1],playerOrb1,playerCardValueText1,playerBonusText1,tabletMode,cardUpperAwakeningImage1);

        gameState.cards[1].layoutViews(positions,cardNameText2Holder,cardUseText2,cardDiscardText2,cardArtImage2,cardUpperImage2,cardImage2Holder,magicImage2,cardArtAnimation2,inactiveImage2,bonusAttributes[2],shieldAttributes[2],diceAttributes[2],playerOrb2,playerCardValueText2,playerBonusText2,tabletMode,cardUpperAwakeningImage2);

        gameState.cards[2].layoutViews(positions,cardNameText3Holder,cardUseText3,cardDiscardText3,cardArtImage3,cardUpperImage3,cardImage3Holder,magicImage3,cardArtAnimation3,inactiveImage3,bonusAttributes[3],shieldAttributes[3],diceAttributes[3],playerOrb3,playerCardValueText3,playerBonusText3,tabletMode,cardUpperAwakeningImage3);

        gameState.cards[3].layoutViews(positions,cardNameText4Holder,cardUseText4,cardDiscardText4,cardArtImage4,cardUpperImage4,cardImage4Holder,magicImage4,cardArtAnimation4,inactiveImage4,bonusAttributes[4],shieldAttributes[4],diceAttributes[4],playerOrb4,playerCardValueText4,playerBonusText4,tabletMode,cardUpperAwakeningImage4);

        // Slots 3, 2 and 1 are updated in descending order, each with true; slot 0 is not passed
        // here.
        updateCardSlot(3, true);
        updateCardSlot(2, true);
        updateCardSlot(1, true);
        // The stack receives fadeIn, card views five to ten and the deck counter.
        gameState.updateStackViews(fadeIn,cardImage5,cardImage6,cardImage7,cardImage8,cardImage9,cardImage10,deckText);

        // All twelve sprite views get an empty image in front, so only the background animations
        // attached below are seen.
        playerIcon.setImageResource(R.drawable.empty_40_40);
        playerArmorIcon.setImageResource(R.drawable.empty_40_40);
        playerWeapon.setImageResource(R.drawable.empty_40_40);
        playerShield.setImageResource(R.drawable.empty_40_40);
        playerHelmetIcon.setImageResource(R.drawable.empty_40_40);
        playerAlly.setImageResource(R.drawable.empty_40_40);
        playerIconRight.setImageResource(R.drawable.empty_40_40);
        playerArmorRight.setImageResource(R.drawable.empty_40_40);
        playerWeaponRight.setImageResource(R.drawable.empty_40_40);
        playerShieldRight.setImageResource(R.drawable.empty_40_40);
        playerHelmetRight.setImageResource(R.drawable.empty_40_40);
        playerAllyRight.setImageResource(R.drawable.empty_40_40);

        gameState.updateEquipmentAnimations();

        // Displays headgear on the card tiles of the hero card
        gameState.updateCardTiles(heroGearGender,heroGearTiles1,heroGearTiles2,heroGearTiles3,heroGearTiles4,heroGearTiles5,heroGearHead);
        gameState.updateGemViews(heroGearGem1,heroGearGem2,heroGearGem3,heroGearGem4,heroGearGem5,heroGearGem6,10,0,gemImages);

        // INITIALIZE AND ATTACH
        playerIcon.setBackground(gameState.idleAnimation);
        // Each view takes one of the sheet's animations as background: the left side gets idle,
        // walk, attack, hurt, death and cast, the right side block, armor, exit, two glows and
        // flee.
        playerArmorIcon.setBackground(gameState.walkAnimation);
        playerWeapon.setBackground(gameState.attackAnimation);
        playerShield.setBackground(gameState.hurtAnimation);
        playerHelmetIcon.setBackground(gameState.deathAnimation);
        playerAlly.setBackground(gameState.castAnimation);
        playerIconRight.setBackground(gameState.blockAnimation);
        playerArmorRight.setBackground(gameState.armorAnimation);
        playerWeaponRight.setBackground(gameState.exitAnimation);
        playerShieldRight.setBackground(gameState.glowAnim1);
        playerHelmetRight.setBackground(gameState.glowAnim2);
        playerAllyRight.setBackground(gameState.fleeAnimation);

        // PET
        PetManager petIcons = new PetManager(appContext, gameState.ageYears, gameState.animDelay, gameState.actionHint);
        // A second PetManager is built for the sprite filters; the pet animation name is pet, the
        // number and _w_icon_anim, so pet 2 loads pet2_w_icon_anim.
        if (gameState.ageYears > 0) {
            playerPetIcon.setBackgroundResource(getDrawableId(appContext, "pet" + gameState.ageYears + "_w_icon_anim"));
            playerPetRight.setBackgroundResource(getDrawableId(appContext, "pet" + gameState.ageYears + "_w_icon_anim"));
            if (gameState.animDelay == 1) {
                playerPetIcon.getBackground().setColorFilter(petIcons.normalFilter);
                playerPetRight.getBackground().setColorFilter(petIcons.normalFilter);
            }
            if (gameState.animDelay == 2) {
                playerPetIcon.getBackground().setColorFilter(petIcons.heroFilter);
                playerPetRight.getBackground().setColorFilter(petIcons.heroFilter);
            }
        }

        // Start the looping sprite animations
        gameState.idleAnimation.start();
        // Only the six left-side animations are started here; the right-side ones are attached but
        // not started in this method.
        gameState.walkAnimation.start();
        gameState.attackAnimation.start();
        gameState.hurtAnimation.start();
        gameState.deathAnimation.start();
        gameState.castAnimation.start();

        // Guarded by the same pet check, because only then was the background replaced by an
        // animation that this cast accepts.
        if (gameState.ageYears>0){
            ((AnimationDrawable) playerPetIcon.getBackground()).start();}


        //UPDATE CARD RIGHT
        if (battleRecord.visitedFlags[activeCard] == 0 && !battleRecord.cardSlots[activeCard].name.contains("EMPTY")) {
            // fill the encounter card
            battleRecord.cardSlots[activeCard].render(this,locationCardImage,locationCardNameText,locationCardUseText,locationCardDiscardText,locationCardArtImage,locationCardUpperImage,orb1Image,1,locationMagicImage,cardValueText,tabletMode,locationLegendImage,battleRecord.locationStyle,locationCardUpperImage);
            // Villain cards show at most one effect icon: the checks run in order and each match
            // overwrites the previous one, so an effect naming both Armor and Fear ends with the
            // fear icon.
            if (battleRecord.cardSlots[activeCard].category.contains("villain")) {
                bonusOrbIcon.setImageResource(R.drawable.empty_40_40);
                // tabletMode 0 uses the normal icons and any other value uses the _scaled
                // variants.
                if (tabletMode == 0) {
                    if (currentCard.effect.contains("Armor piercing")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_armor_piercing);
                    }
                    if (currentCard.effect.contains("Magic resistance")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_magic);
                    }
                    // Plain Armor matches only when Armor piercing is absent, since contains would
                    // otherwise also hit the piercing text.
                    if (currentCard.effect.contains("Armor") && !currentCard.effect.contains("Armor piercing")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_armor);
                    }
                    if (currentCard.effect.contains("Dragon fire")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_dragon);
                    }
                    if (currentCard.effect.contains("Fear")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_fear);
                    }
                } else {
                    if (currentCard.effect.contains("Armor piercing")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_armor_piercing_scaled);
                    }
                    if (currentCard.effect.contains("Magic resistance")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_magic_scaled);
                    }
                    if (currentCard.effect.contains("Armor") && !currentCard.effect.contains("Armor piercing")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_armor_scaled);
                    }
                    if (currentCard.effect.contains("Dragon fire")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_dragon_scaled);
                    }
                    if (currentCard.effect.contains("Fear")) {
                        bonusOrbIcon.setImageResource(R.drawable.bonus_fear_scaled);
                    }
                }
                // bringToFront keeps the icon above the location card views just rendered.
                bonusOrbIcon.setVisibility(View.VISIBLE);
                bonusOrbIcon.bringToFront();
            } else {
                // Non-villain cards hide the effect icon.
                bonusOrbIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // A visited tile or a card named EMPTY clears the location card views instead of
            // rendering them.
            battleRecord.cardSlots[activeCard].hideViews(this,locationCardImage,locationCardNameText,locationCardUseText,locationCardDiscardText,locationCardArtImage,locationCardUpperImage,orb1Image,1,locationMagicImage,cardValueText,locationLegendImage,locationCardUpperImage);
        }

        // From here on currentCard is the card in the active tile's slot, which the listeners and
        // later turn code read.
        currentCard = battleRecord.cardSlots[activeCard];  //initial set

        //-------------- DIALOG BOX FONTS AND STYLES
        hintText.setTypeface(customFont);
        updateButtonState(levelStats);

        // Turn 0 means play has not started: the location orb and value and the shield and bonus
        // indicators of slots 1 to 4 stay hidden.
        if (turn == 0) {
            orb1Image.setVisibility(View.INVISIBLE);
            cardValueText.setVisibility(View.INVISIBLE);
            for (int i = 1; i < 5; i++) {
                shieldAttributes[i].setVisibility(View.INVISIBLE);
                bonusAttributes[i].setVisibility(View.INVISIBLE);
                bonusTexts[i].setVisibility(View.INVISIBLE);
            }
        }

        // At the very start, with counterH 0 on tile 0, the start prompt appears with the shake
        // animation.
        if (gameState.counterH == 0 && activeCard == 0) {
            hintText.setText(" Press start! ");
            hintText.setVisibility(View.VISIBLE);
            hintText.startAnimation(shakeForward);
        }
        refreshTable();

        // The guide controller drives the step images named with the hint_guide_ prefix, which the
        // deck listener matches when it sets hint_guide_6.
        hintState = new GuideController(appContext, hintGuideIcon, imageHintGuideButton, cardImage7, "hint_guide_", 10, 5);
        // Guided help runs only on act 0 of adventures below 9 with hints on: a returning player
        // gets the dialog, while a first map gets the guide at step 0 with the end turn button
        // hidden until step 9.
        if (gameState.actIndex == 0 && this.showHint && adventureNr < 9) {
            if (gameState.counterH != 0 && (!this.firstLocationMap || this.gameState.bookIndex != 0)) {
                showHintDialog();
            } else {
                hintText.setVisibility(View.INVISIBLE);
                hintState.showGuide(this.gameState, 0);
                endTurnButton.setVisibility(View.INVISIBLE);
            }
        }

        //// ----------------------------------- IMAGE LISTENERS ---------------------------

        heroCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameState.showCharacterCard(false);
            }
        });

        heroCardTabsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click sound at volume 0.2 on both channels, priority 0, no loop and rate 1.5.
                if (soundEnabled) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                // The tab switches between stats and cards, its image shows which one is active,
                // and showCardTiles receives the new state.
                if (!showingStats) {
                    showingStats = true;
                    heroCardTabsIcon.setImageResource(R.drawable.characters_standard_complete_stats_active);
                } else {
                    showingStats = false;
                    heroCardTabsIcon.setImageResource(R.drawable.characters_standard_complete_cards_active);
                }
                gameState.showCardTiles(heroGearGender,heroGearTiles1,heroGearTiles2,heroGearTiles3,heroGearTiles4,heroGearTiles5,heroGearHead,heroCardGearIcon,showingStats);
            }
        });

        imageHintGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                // A step advances only if more than 500 ms have passed since
                // hintState.lastStepTime, so a quick double tap moves one step.
                if (currentClickTime - hintState.lastStepTime > 500) {  // debounce repeated clicks
                    if (soundEnabled) {
                        soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                    }

                    // advanceStep moves the guide on, and the step check that follows reads the
                    // updated value.
                    hintState.advanceStep();

                    // Reaching step 9 brings back the end turn button that was hidden when the
                    // guide started.
                    if (hintState.step == 9) {
                        endTurnButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        ///////////////////////////////////////// -------------- GAME LISTENERS  ------------------------

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a throw the flame hint disappears and the dice button becomes fully
                // transparent, which also disables the location card tap below.
                throwDices(v);
                flamingCardImage.setVisibility(View.INVISIBLE);
                actionButton.setAlpha(0);
            }
        });

        locationCardImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works as a second throw button only while the dice button is still visible, with
                // alpha above 0.5, and no battle is running.
                if (actionButton.getAlpha() > 0.5 && !battleOngoing) {
                    throwDices(v);
                    flamingCardImage.setVisibility(View.INVISIBLE);
                    actionButton.setAlpha(0);
                }
            }
        });

        endTurnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Ignored during a battle or within one second of lastMoveTime; the gap must be
                // strictly more than 1000 ms.
                if (currentTime - lastMoveTime > 1000 && !battleOngoing) {  // debounce double clicks
                    // Ending the turn at guide step 9 closes the guide by moving it to step 10 and
                    // hiding its views.
                    if(hintState.step == 9) {
                        hintState.step = 10;
                        hintGuideIcon.setVisibility(View.INVISIBLE);
                        imageHintGuideButton.setVisibility(View.INVISIBLE);
                    }
                    playerIcon.setVisibility(View.VISIBLE);
                    // The four hand slots are laid out again from the positions captured in
                    // onCreate.
                    gameState.cards[0].layoutViews(positions, cardNameText1, cardUseText1, cardDiscardText1, cardArtImage1, cardUpperImage1, cardImage1, magicImage1, cardArtAnimation1, inactiveImage1, bonusAttributes[1], shieldAttributes[1], diceAttributes[1], playerOrb1, playerCardValueText1, playerBonusText1, tabletMode, cardUpperAwakeningImage1);
                    gameState.cards[1].layoutViews(positions, cardNameText2Holder, cardUseText2, cardDiscardText2, cardArtImage2, cardUpperImage2, cardImage2Holder, magicImage2, cardArtAnimation2, inactiveImage2, bonusAttributes[2], shieldAttributes[2], diceAttributes[2], playerOrb2, playerCardValueText2, playerBonusText2, tabletMode, cardUpperAwakeningImage2);
                    gameState.cards[2].layoutViews(positions, cardNameText3Holder, cardUseText3, cardDiscardText3, cardArtImage3, cardUpperImage3, cardImage3Holder, magicImage3, cardArtAnimation3, inactiveImage3, bonusAttributes[3], shieldAttributes[3], diceAttributes[3], playerOrb3, playerCardValueText3, playerBonusText3, tabletMode, cardUpperAwakeningImage3);
                    gameState.cards[3].layoutViews(positions, cardNameText4Holder, cardUseText4, cardDiscardText4, cardArtImage4, cardUpperImage4, cardImage4Holder, magicImage4, cardArtAnimation4, inactiveImage4, bonusAttributes[4], shieldAttributes[4], diceAttributes[4], playerOrb4, playerCardValueText4, playerBonusText4, tabletMode, cardUpperAwakeningImage4);
                    // Every tile marked visible is shown at alpha 0, and its lighting layer is
                    // shown as well unless luck is 200.
                    for (int i = 0; i < battleRecord.tileCount; i++) {
                        if (battleRecord.visibleFlags[i] == 1) {
                            frontImages[i].setVisibility(View.VISIBLE);
                            frontImages[i].setAlpha(0);
                            if (gameState.luck != 200){
                            backImages[i].setVisibility(View.VISIBLE);}
                        }
                    }
                    // The end turn button's current position is stored in minX and maxY for later
                    // code.
                    minX = endTurnButton.getX();
                    maxY = endTurnButton.getY();

                    // LOAD MOVE CARD PATH /////////////////////////////////////////////////////////////////////
                    slideCards("up");
                    // The cards slide up twice and then right, before any tile is shifted.
                    slideCards("up");
                    slideCards("right");
                    //ALL BOARD POSITIONS MOVE REVERSE
                    if (battleRecord.tileCount == 16) {
                        // Each shiftTiles call names one tile and a direction; columns past index
                        // 2 get one call for each column beyond 2, so on four by four only column
                        // 3, tiles 3, 7, 11 and 15, gets a single call.
                        shiftTiles(3, "right");
                        shiftTiles(7, "right");
                        shiftTiles(11, "right");
                        shiftTiles(15, "right");
                    }
                    if (battleRecord.tileCount == 20) {
                        // On five by four, column 3 is called once and column 4, tiles 4, 9, 14
                        // and 19, twice.
                        shiftTiles(3, "right");
                        shiftTiles(8, "right");
                        shiftTiles(13, "right");
                        shiftTiles(18, "right");
                        shiftTiles(4, "right");
                        shiftTiles(9, "right");
                        shiftTiles(14, "right");
                        shiftTiles(19, "right");
                        shiftTiles(4, "right");
                        shiftTiles(9, "right");
                        shiftTiles(14, "right");
                        shiftTiles(19, "right");
                    }
                    if (battleRecord.tileCount == 28) {
                        // Seven by four: in every row, column 3 gets one call, column 4 two,
                        // column 5 three and column 6 four.
                        shiftTiles(3, "right");
                        shiftTiles(10, "right");
                        shiftTiles(17, "right");
                        shiftTiles(24, "right");

                        for (int i = 0; i < 2; i++) {
                            shiftTiles(4, "right");
                            shiftTiles(11, "right");
                            shiftTiles(18, "right");
                            shiftTiles(25, "right");
                        }
                        for (int i = 0; i < 3; i++) {
                            shiftTiles(5, "right");
                            shiftTiles(12, "right");
                            shiftTiles(19, "right");
                            shiftTiles(26, "right");
                        }
                        for (int i = 0; i < 4; i++) {
                            shiftTiles(6, "right");
                            shiftTiles(13, "right");
                            shiftTiles(20, "right");
                            shiftTiles(27, "right");
                        }
                    }
                    ///////////////////////////////////////////////////////////////////////////////////////////
                    if (battleRecord.tileCount == 35) {
                        // Seven by five first gives row 4, tiles 28 to 34, one upward call, then
                        // makes the column calls, which now include row 4.
                        shiftTiles(28, "up");
                        shiftTiles(29, "up");
                        shiftTiles(30, "up");
                        shiftTiles(31, "up");
                        shiftTiles(32, "up");
                        shiftTiles(33, "up");
                        shiftTiles(34, "up");
                        shiftTiles(3, "right");
                        shiftTiles(10, "right");
                        shiftTiles(17, "right");
                        shiftTiles(24, "right");
                        shiftTiles(31, "right");
                        for (int i = 0; i < 2; i++) {
                            shiftTiles(4, "right");
                            shiftTiles(11, "right");
                            shiftTiles(18, "right");
                            shiftTiles(25, "right");
                            shiftTiles(32, "right");
                        }
                        for (int i = 0; i < 3; i++) {
                            shiftTiles(5, "right");
                            shiftTiles(12, "right");
                            shiftTiles(19, "right");
                            shiftTiles(26, "right");
                            shiftTiles(33, "right");
                        }
                        for (int i = 0; i < 4; i++) {
                            shiftTiles(6, "right");
                            shiftTiles(13, "right");
                            shiftTiles(20, "right");
                            shiftTiles(27, "right");
                            shiftTiles(34, "right");
                        }
                    }
                    // Seven by seven: rows 4, 5 and 6 get one, two and three upward calls, then
                    // columns 3 to 6 get one to four right calls across all seven rows.
                    if (battleRecord.tileCount == 49) {
                        shiftTiles(28, "up");
                        shiftTiles(29, "up");
                        shiftTiles(30, "up");
                        shiftTiles(31, "up");
                        shiftTiles(32, "up");
                        shiftTiles(33, "up");
                        shiftTiles(34, "up");
                        for (int i = 0; i < 2; i++) {
                            shiftTiles(35, "up");
                            shiftTiles(36, "up");
                            shiftTiles(37, "up");
                            shiftTiles(38, "up");
                            shiftTiles(39, "up");
                            shiftTiles(40, "up");
                            shiftTiles(41, "up");
                        }
                        for (int i = 0; i < 3; i++) {
                            shiftTiles(42, "up");
                            shiftTiles(43, "up");
                            shiftTiles(44, "up");
                            shiftTiles(45, "up");
                            shiftTiles(46, "up");
                            shiftTiles(47, "up");
                            shiftTiles(48, "up");
                        }
                        shiftTiles(3, "right");
                        shiftTiles(10, "right");
                        shiftTiles(17, "right");
                        shiftTiles(24, "right");
                        shiftTiles(31, "right");
                        shiftTiles(38, "right");
                        shiftTiles(45, "right");
                        for (int i = 0; i < 2; i++) {
                            shiftTiles(4, "right");
                            shiftTiles(11, "right");
                            shiftTiles(18, "right");
                            shiftTiles(25, "right");
                            shiftTiles(32, "right");
                            shiftTiles(39, "right");
                            shiftTiles(46, "right");
                        }
                        for (int i = 0; i < 3; i++) {
                            shiftTiles(5, "right");
                            shiftTiles(12, "right");
                            shiftTiles(19, "right");
                            shiftTiles(26, "right");
                            shiftTiles(33, "right");
                            shiftTiles(40, "right");
                            shiftTiles(47, "right");
                        }
                        for (int i = 0; i < 4; i++) {
                            shiftTiles(6, "right");
                            shiftTiles(13, "right");
                            shiftTiles(20, "right");
                            shiftTiles(27, "right");
                            shiftTiles(34, "right");
                            shiftTiles(41, "right");
                            shiftTiles(48, "right");
                        }
                    }

                    // newTurn runs only after every tile shift for this map size.
                    newTurn(v);
                    // Adventure 10 plays itself: autoplay switches on, the button shows the pause
                    // image, autoMoves starts and the window keeps the screen on.
                    if (adventureNr == 10) {
                        autoPlayActive = true;
                        autoPlayButton.setVisibility(View.VISIBLE);
                        autoPlayButton.setBackgroundResource(R.drawable.sword_orb_pause);
                        autoMoves();
                        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
                    }
                }
            }
        });

        autoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shrink and grow are started one after the other on the button as tap feedback.
                autoPlayButton.startAnimation(shrinkToAppears);
                autoPlayButton.startAnimation(shrinkFromAppears);
                // When autoplay is off, a tap turns it on, and on adventure 10 it also starts
                // autoMoves; when it is on, the tap only sets autoStopRequested and leaves
                // autoPlayActive set.
                if (!autoPlayActive) {
                    autoPlayButton.setBackgroundResource(R.drawable.sword_orb_pause);
                    autoPlayActive = true;
                    if(adventureNr ==10) {
                        autoMoves();
                    }
                } else {
                    autoStopRequested = true;
                }
            }
        });

        actionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A move needs tileMoving set, no running battle, and more than 600 ms since
                // lastMoveTime.
                if (tileMoving && !battleOngoing) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastMoveTime > 600) {

                        // previousPosition keeps the tile being left, before activeCard changes.
                        previousPosition = activeCard;
                        // A value of 2 in this side's tiles entry marks an exit: input is locked
                        // and the marker shows the pressed exit image.
                        if (battleRecord.tiles[activeCard][3] == 2) {
                            inputLocked = true;
                            highlightMarker.setImageResource(R.drawable.button_exit_tile_pressed);
                        }
                        // updateActiveCardImage runs before activeCard changes, so it still sees
                        // the tile being left.
                        updateActiveCardImage();
                        // Left is one index down, so tile 10 becomes 9; selectedSlot records the
                        // direction as 2 for left, 4 right, 3 up and 1 down.
                        activeCard--;
                        selectedSlot = 2;
                        /////////////////////////////////////////////////////
                        newTurn(v);
                    }
                }
            }
        });

        actionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tileMoving && !battleOngoing) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastMoveTime > 600) {
                        previousPosition = activeCard;
                        // Same as the left button but checking the right entry, index 1.
                        if (battleRecord.tiles[activeCard][1] == 2) {
                            inputLocked = true;
                            highlightMarker.setImageResource(R.drawable.button_exit_tile_pressed);
                        }
                        updateActiveCardImage();
                        // Right is one index up, so tile 9 becomes 10.
                        activeCard++;
                        selectedSlot = 4;
                        /////////////////////////////////////////////////////
                        newTurn(v);
                    }
                }
            }
        });

        actionButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tileMoving && !battleOngoing) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastMoveTime > 600) {
                        previousPosition = activeCard;
                        // Same pattern, checking the up entry, index 0.
                        if (battleRecord.tiles[activeCard][0] == 2) {
                            inputLocked = true;
                            highlightMarker.setImageResource(R.drawable.button_exit_tile_pressed);
                        }
                        updateActiveCardImage();

                        // Up adds one row, so on seven columns tile 10 becomes 17.
                        activeCard += battleRecord.columnCount;
                        selectedSlot = 3;
                        ////////////////////////////////////////////
                        newTurn(v);
                    }
                }
            }
        });

        actionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tileMoving && !battleOngoing) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastMoveTime > 600) {
                        previousPosition = activeCard;
                        // Same pattern, checking the down entry, index 2.
                        if (battleRecord.tiles[activeCard][2] == 2) {
                            inputLocked = true;
                            highlightMarker.setImageResource(R.drawable.button_exit_tile_pressed);
                        }
                        updateActiveCardImage();

                        // Down subtracts one row, so on seven columns tile 17 becomes 10.
                        activeCard -= battleRecord.columnCount;
                        selectedSlot = 1;
                        //////////////////////////////////////////////////////
                        newTurn(v);
                    }
                }
            }
        });

        cardImageDeck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundEnabled) {
                    soundPool.play(clickSoundId, 0.2f, 0.2f, 0, 0, 1.5f);
                }
                // The deck dialog opens with tabletMode; at guide step 5 the tap also moves the
                // guide to step 6, shows its button and clears the animations on stack cards five
                // to seven.
                gameState.showCardDeckDialog(tabletMode);
                if(hintState.step == 5){
                    imageHintGuideButton.setVisibility(View.VISIBLE);
                    hintState.step = 6;
                    hintGuideIcon.setImageResource(R.drawable.hint_guide_6);
                    cardImage5.clearAnimation();
                    cardImage6.clearAnimation();
                    cardImage7.clearAnimation();
                }
            }
        });

        // Adventure 10 ends its first turn by itself after one second and hides the auto icon
        // after three; both delays run on a Handler created here on the thread running onCreate.
        if (adventureNr==10){
            Handler handler = new Handler();
            hintAutoIcon.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // performClick runs the end turn listener, so its one-second debounce and
                    // battle check still apply.
                    endTurnButton.performClick();  // This triggers the End Turn click manually
                }
            }, 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hintAutoIcon.setVisibility(View.INVISIBLE);
                }
            }, 3000);
        }

    }
}
